/*
 * Runs one round of play: it owns a GameMode, steps and draws it each frame through the shared
 * GameRenderer, and layers a pause icon and pause and game-over overlays on top. Input arrives
 * through a multiplexer whose gesture detector runs before the screen itself, and touch positions
 * are unprojected into world units first. Only the game object is saved and restored, and
 * subclasses choose its type through createGame.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.DebugOverlay;
import com.melrifen.twister.GameOverScreen;
import com.melrifen.twister.MainGame;
import com.melrifen.twister.PauseScreen;
import com.melrifen.twister.PulseSprite;
import com.melrifen.twister.SaveStorage;
import com.melrifen.twister.SoundManager;
import com.melrifen.twister.board.GameMode;
import com.melrifen.twister.graphics.GameRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.ArrayList;

public class GameScreen extends BaseScreen implements GestureDetector.GestureListener {

    private DebugOverlay debugOverlay;
    private PauseScreen pauseScreen;
    private GameOverScreen gameOverScreen;
    private InputMultiplexer inputMultiplexer;

    private GameMode game;
    private GameRenderer renderer;
    PulseSprite cornerIcon;
    private ArrayList<PulseSprite> sprites = new ArrayList<PulseSprite>(4);


    private transient float frameMillis;
    /**
     * Set by resume so the next render runs with a zero delta instead of the time spent paused.
     */
    private transient boolean skipFrame;

    @Override
    public final void onBack() {
        MainGame.showScreen(MainMenuScreen.class);
    }

    /**
     * Factory called from initialize only when no game was restored; subclasses override it to
     * choose the mode.
     */
    public GameMode createGame() {
        return new GameMode();
    }

    @Override
    public void initialize() {
        renderer = MainGame.getRenderer();
        if (game == null) {
            game = createGame();
        }
        debugOverlay = new DebugOverlay();
        pauseScreen = new PauseScreen();
        gameOverScreen = new GameOverScreen();

        sprites.add((cornerIcon = new PulseSprite("pause", 0.5f)));

        SoundManager.loadSounds();
        // In libGDX order: a 32 dp tap square half-size, 0.6 s between taps of a multi-tap, 2 s
        // for a long press and a 0.15 s fling delay.
        GestureDetector gestureDetector =
                new GestureDetector(32 * Gdx.graphics.getDensity(), 0.6f, 2, 0.15f, this);
        inputMultiplexer = new InputMultiplexer();
        // The gesture detector is added first, so it handles each event before this screen's own
        // InputProcessor methods.
        inputMultiplexer.addProcessor(gestureDetector);
        inputMultiplexer.addProcessor(this);
        renderer.refresh();
    }

    @Override
    public final void show() {
        super.show();

        Gdx.input.setInputProcessor(inputMultiplexer);

        if (game.isPaused()) {
            pauseScreen.showResult(game);
        }
        if (game.isEnded()) {
            gameOverScreen.showResult(game);
        }
    }

    @Override
    public final void render(float delta) {
        // Consumes the resume flag once, so that frame advances the game by 0 seconds.
        if (skipFrame) {
            skipFrame = false;
            delta = 0;
        }
        long startTime = System.nanoTime();
        renderer.batch.begin();
        game.update(delta);
        game.render(renderer, delta);

        for (PulseSprite sprite : sprites) {
            sprite.draw(renderer.batch, delta);
        }
        renderer.batch.end();
        pauseScreen.update(delta);
        if (game.ended) {
            gameOverScreen.showResult(game);
            MainGame.saveMaxLong(game.getModeName(), game.score);
        }
        gameOverScreen.update(delta);
        frameMillis = (System.nanoTime() - startTime) / 1000000f;
    }

    /**
     * Restarts an existing game and refreshes the renderer; it returns this so callers can chain
     * it after showScreen, as the menu listeners do.
     */
    public final GameScreen reset() {
        if (game != null) {
            game.start();
            renderer.refresh();
        }
        return this;
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        // The renderer is resized first because the HUD layout and the icon position below read
        // its new viewport size.
        renderer.resize(width, height);
        game.layoutHud(renderer);
        // Places the icon from the world size: a world 7.561 wide and 11.908 high gives a center
        // near (3.28, 5.40).
        cornerIcon.setCenter((renderer.viewport.getWorldWidth() + 83.159996f) / 24f - 0.5f,
                (renderer.viewport.getWorldHeight() * 3f + 11.907001f) / 8f - 0.55f);
        pauseScreen.resize(width, height);
        gameOverScreen.resize(width, height);
        SaveStorage.log("height: " + renderer.viewport.getWorldHeight() + " width: " + renderer.viewport.getWorldWidth());
    }

    /**
     * Last touch-down point in world units; tap reads this instead of its own coordinates.
     */
    Vector2 touchPosition = new Vector2();
    private Vector2 dragPosition = new Vector2();
    private Vector2 releasePosition = new Vector2();

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer, int button) {
        // Unprojects screen pixels into world units in place, reusing one vector so no object is
        // created per touch.
        renderer.viewport.unproject(touchPosition.set(x, y));
        // A sprite that takes the touch consumes it, and the game then never sees that touch.
        for (PulseSprite sprite : sprites) {
            if (sprite.onTouch(touchPosition.x, touchPosition.y)) {
                return true;
            }
        }

        game.onTouchDown(touchPosition.x, touchPosition.y);
        return false;
    }


    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Uses the position stored by touchDown, which the gesture detector calls before tap for
        // the same touch.
        if (cornerIcon.containsPoint(touchPosition.x, touchPosition.y)) {
            game.pause();
            pauseScreen.showResult(game);
        }
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        dragPosition.set(screenX, screenY);
        renderer.viewport.unproject(dragPosition);
        for (PulseSprite sprite : sprites) {
            if (sprite.onTouch(touchPosition.x, touchPosition.y)) {
                return true;
            }
        }

        game.onTouchMove(dragPosition.x, dragPosition.y);
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        releasePosition.set(screenX, screenY);
        renderer.viewport.unproject(releasePosition);
        game.onTouchUp(releasePosition.x, releasePosition.y);
        return false;
    }

    @Override
    public final boolean longPress(float x, float y) {

        return false;
    }

    @Override
    public final boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public final boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
                           Vector2 pointer2) {
        return false;
    }

    @Override
    public final void pinchStop() {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Space toggles: a paused game is reset and a running one paused; back, Escape and menu
        // pause and show the overlay; other keys go to the base, which returns false.
        switch (keycode) {
            case Keys.SPACE:
                if (game.isPaused()) {
                    game.reset();
                    break;
                }
                game.pause();
                break;
            case Keys.ESCAPE:
            case Keys.BACK:
                game.pause();
                pauseScreen.showResult(game);
                return true;
            case Keys.MENU:
                game.pause();
                pauseScreen.showResult(game);
                return true;
            default:
                return super.keyDown(keycode);
        }

        return true;
    }

    @Override
    public final void resume() {
        super.resume();
        skipFrame = true;
    }

    @Override
    public final void read(Json json, JsonValue jsonData) {
        // Only the game is restored; everything else is rebuilt in initialize, which keeps this
        // game because it is no longer null.
        game = json.readValue("game", GameMode.class, jsonData);
    }

    @Override
    public void write(Kryo kryo, Output output) {
        // Writes the class along with the object, so a subclass game such as the timed mode reads
        // back as its own type.
        kryo.writeClassAndObject(output, game);
    }

    @Override
    public void read(Kryo kryo, Input input) {
        game = (GameMode) kryo.readClassAndObject(input);
    }
}
