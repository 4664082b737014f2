package com.melrifen.twister.screens;

import com.melrifen.twister.SaveStorage;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Json;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoSerializable;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

/**
 * Shared screen base: lifecycle and input hooks all default to no-ops, input calls return false so
 * events are never consumed, and serialization writes nothing.
 */
public class BaseScreen implements InputProcessor, com.badlogic.gdx.n, com.badlogic.gdx.utils.n, KryoSerializable {

    private boolean initialized;

    /**
     * initialize runs only the first time the screen is shown, so later shows reuse resources
     * built the first time.
     */
    @Override
    public void c() {
        SaveStorage.logBlank();
        if (!initialized) {
            initialize();
            initialized = true;
        }
    }

    /**
     * Subclasses build resources here; it runs once, on first show, before any later show-time
     * work.
     */
    public void initialize() {

    }

    @Override
    public void a(float delta) {

    }

    @Override
    public void a(int width, int height) {
        SaveStorage.logBlank();
    }

    @Override
    public final void e() {
        SaveStorage.logBlank();
    }

    @Override
    public void f() {
        SaveStorage.logBlank();
    }

    @Override
    public void g() {
        SaveStorage.logBlank();
    }

    @Override
    public boolean a(int keycode) {

        return false;
    }

    @Override
    public final boolean b(int keycode) {
        return false;
    }

    @Override
    public final boolean a(char character) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean a(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean b(int screenX, int screenY) {
        return false;
    }

    @Override
    public final boolean c(int amount) {
        return false;
    }

    /**
     * Called by the back or escape key; does nothing unless a subclass overrides it.
     */
    public void onBack() {

    }

    @Override
    public void a(Json json, com.badlogic.gdx.utils.p jsonData) {

    }

    @Override
    public void write(Kryo kryo, Output output) {

    }

    @Override
    public void read(Kryo kryo, Input input) {

    }
}
