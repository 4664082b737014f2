package com.melrifen.twister.screens;

import com.melrifen.twister.Assets;
import com.melrifen.twister.MainGame;
import com.melrifen.twister.SaveStorage;
import com.melrifen.twister.Theme;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Loads assets in small time slices each frame while a shader fills the screen with progress;
 * switches screen once loading is done.
 */
public class LoadingScreen extends BaseScreen {

    private Texture blankTexture;

    private com.badlogic.gdx.graphics.g2d.g batch;

    private long startNanos;

    private com.badlogic.gdx.graphics.glutils.p shader;
    private int progressLocation;
    private int timeLocation;
    private float elapsedTime;
    private int resolutionLocation;
    private com.badlogic.gdx.graphics.a_2 camera;
    private Viewport viewport;

    public LoadingScreen() {
        camera = new com.badlogic.gdx.graphics.k();
        // Fixed world size for the loading view, in the same units the game screen uses.
        viewport = new com.badlogic.gdx.utils.viewport.a_2(7.561f, 11.908001f, camera);
    }

    @Override
    public final void a(int width, int height) {
        viewport.a(width, height, false);
        // The shader is bound only to set the resolution uniform and then unbound.
        shader.c();
        shader.a(resolutionLocation, width, height);
        com.badlogic.gdx.graphics.glutils.p.d();
    }

    @Override
    public final void c() {
        super.c();
        startNanos = System.nanoTime();
    }

    @Override
    public final void initialize() {
        super.initialize();
        batch = MainGame.batch;
        blankTexture = new Texture(1, 1, Pixmap.Format.RGBA8888);

        shader = new com.badlogic.gdx.graphics.glutils.p(
                com.badlogic.gdx.utils.b.a_2.e.b("shaders/loading.vert"),
                com.badlogic.gdx.utils.b.a_2.e.b("shaders/loading.frag"));

        // Turns off the library's shader-code prepend before the compile log is read.
        com.badlogic.gdx.graphics.glutils.p.a = false;
        // Logs any non-empty compile log from the shader.
        if (!shader.a().isEmpty()) {
            SaveStorage.log(shader.a());
        }
        timeLocation = shader.c("time");
        progressLocation = shader.c("progress");
        resolutionLocation = shader.c("resolution");

        // Every draw by the shared batch uses this shader until hide sets it back to null.
        batch.a(shader);
    }

    @Override
    public final void g() {
        super.g();
        batch.a((com.badlogic.gdx.graphics.glutils.p) null);
    }

    @Override
    public final void a(float delta) {
        AssetManager manager = Assets.manager;
        // Loading gets about 12 ms per frame so the animation keeps running while assets load.
        long start = System.currentTimeMillis() + 12;
        boolean complete;
        // Yields between load steps so other threads get time while the budget runs.
        while (!(complete = manager.a())) {
            if (System.currentTimeMillis() > start) {
                break;
            }
            Thread.yield();
        }
        if (complete) {
            SaveStorage.log(String.format("%d assets loaded in %.0f ms",
                    Assets.manager.c(),
                    (System.nanoTime() - startNanos) / 1000000f));
            // On first launch the tutorial opens; later launches restore the saved screen or fall
            // back to the main menu.
            if (MainGame.launchCount == 0) {
                MainGame.showScreen(TutorialScreen.class).reset();
            } else {
                if (!MainGame.restoreState()) {
                    MainGame.showScreen(MainMenuScreen.class).animateIn();
                }
            }
            MainGame.clearColor = Theme.active.background;
        }

        shader.c();
        // Time wraps at 8 seconds so the float uniform stays small and keeps its precision.
        elapsedTime = (elapsedTime + delta) % 8;
        shader.a(timeLocation, elapsedTime);
        shader.a(progressLocation, Assets.manager.d());
        com.badlogic.gdx.graphics.glutils.p.d();

        batch.a();
        // A one-pixel texture is stretched over the whole screen so the shader runs on every
        // pixel.
        batch.a(blankTexture,
                0.0f, 0.0f, com.badlogic.gdx.utils.b.a_2.b.a(), com.badlogic.gdx.utils.b.a_2.b.b());
        batch.b();
    }
}
