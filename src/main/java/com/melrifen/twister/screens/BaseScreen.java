/*
 * Base for all screens: it is both the libGDX Screen and an InputProcessor, and can be saved with
 * either libGDX Json or Kryo. Every hook is a no-op or returns false, so a subclass overrides only
 * what it needs; show runs initialize once, on first display, not in the constructor.
 */
package com.melrifen.twister.screens;

import com.melrifen.twister.SaveStorage;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoSerializable;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class BaseScreen implements InputProcessor, Screen, Json.Serializable, KryoSerializable {

    /**
     * Guards initialize so it runs once per instance even though show runs on every display.
     */
    private boolean initialized;

    @Override
    public void show() {
        SaveStorage.logBlank();
        if (!initialized) {
            initialize();
            initialized = true;
        }
    }

    /**
     * Called once, from the first show; subclasses put setup here that must wait until the screen
     * is displayed.
     */
    public void initialize() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {
        SaveStorage.logBlank();
    }

    @Override
    public final void pause() {
        SaveStorage.logBlank();
    }

    @Override
    public void resume() {
        SaveStorage.logBlank();
    }

    @Override
    public void hide() {
        SaveStorage.logBlank();
    }

    @Override
    public void dispose() {

    }

    /**
     * Returning false leaves the event unconsumed, so an InputMultiplexer passes it to the next
     * processor.
     */
    @Override
    public boolean keyDown(int keycode) {

        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Hook for the back action; it is empty here, so screens that don't override it ignore back.
     */
    public void onBack() {

    }

    @Override
    public void read(Json json, JsonValue jsonData) {

    }

    @Override
    public void write(Json json) {

    }

    @Override
    public void write(Kryo kryo, Output output) {

    }

    @Override
    public void read(Kryo kryo, Input input) {

    }
}
