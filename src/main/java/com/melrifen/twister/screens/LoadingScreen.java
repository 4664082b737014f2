/*
 * Shows a shader-drawn loading animation while the shared AssetManager loads, spending a bounded
 * slice of each frame on loading. initialize compiles the shader and installs it on the shared
 * batch; hide removes it and frees the texture and shader. When loading completes, render moves to
 * the tutorial on the first launch, and otherwise to a restored session or the main menu.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.Assets;
import com.melrifen.twister.MainGame;
import com.melrifen.twister.SaveStorage;
import com.melrifen.twister.Theme;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.viewport.Viewport;

public class LoadingScreen extends BaseScreen {

    private Texture blankTexture;

    private SpriteBatch batch;

    private long startNanos;

    private ShaderProgram shader;
    private int progressLocation;
    private int timeLocation;
    private float elapsedTime;
    private int resolutionLocation;
    private Camera camera;
    private Viewport viewport;

    public LoadingScreen() {
        camera = new OrthographicCamera();
        viewport = new ExtendViewport(7.561f, 11.908001f, camera);
    }

    @Override
    public final void resize(int width, int height) {
        viewport.update(width, height, false);
        shader.bind();
        // The shader gets the window size in pixels, not world units.
        shader.setUniformf(resolutionLocation, width, height);
        shader.end();
    }

    @Override
    public final void show() {
        super.show();
        startNanos = System.nanoTime();
    }

    @Override
    public final void initialize() {
        super.initialize();
        batch = MainGame.batch;
        // A 1x1 texture that render stretches over the whole window, so the shader runs for every
        // pixel.
        blankTexture = new Texture(1, 1, Pixmap.Format.RGBA8888);

        shader = new ShaderProgram(
                Gdx.files.internal("shaders/loading.vert"),
                Gdx.files.internal("shaders/loading.frag"));

        ShaderProgram.pedantic = false;
        // A non-empty log holds compiler messages; it is only logged, and loading carries on.
        if (!shader.getLog().isEmpty()) {
            SaveStorage.log(shader.getLog());
        }
        timeLocation = shader.getUniformLocation("time");
        progressLocation = shader.getUniformLocation("progress");
        resolutionLocation = shader.getUniformLocation("resolution");

        // Every draw through the shared batch uses this shader until hide resets it.
        batch.setShader(shader);
    }

    @Override
    public final void hide() {
        super.hide();
        batch.setShader(null);
        // The loading screen is shown once per launch, so its texture and shader go with it.
        blankTexture.dispose();
        shader.dispose();
    }

    @Override
    public final void render(float delta) {
        AssetManager manager = Assets.manager;
        // Loads for about 12 ms per frame: update returns true once everything is loaded, and the
        // loop yields between steps so other threads can run.
        long deadline = System.currentTimeMillis() + 12;
        boolean complete;
        while (!(complete = manager.update())) {
            if (System.currentTimeMillis() > deadline) {
                break;
            }
            Thread.yield();
        }
        if (complete) {
            SaveStorage.log(String.format("%d assets loaded in %.0f ms",
                    Assets.manager.getLoadedAssets(),
                    (System.nanoTime() - startNanos) / 1000000f));
            // A launchCount of 0 sends a first launch to the tutorial; later launches try
            // restoreState and fall back to the animated main menu when it returns false.
            if (MainGame.launchCount == 0) {
                MainGame.showScreen(TutorialScreen.class).reset();
            } else {
                if (!MainGame.restoreState()) {
                    MainGame.showScreen(MainMenuScreen.class).animateIn();
                }
            }
            MainGame.clearColor = Theme.active.background;
        }

        shader.bind();
        // Wraps the time at 8 seconds: 7.99 plus a 0.02 delta gives 0.01.
        elapsedTime = (elapsedTime + delta) % 8;
        shader.setUniformf(timeLocation, elapsedTime);
        shader.setUniformf(progressLocation, Assets.manager.getProgress());
        shader.end();

        batch.begin();
        batch.draw(blankTexture,
                0.0f, 0.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
    }
}
