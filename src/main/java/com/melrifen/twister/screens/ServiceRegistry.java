/*
 * Caches one instance per runtime class, creating it on the first get with the no-argument
 * constructor.
 */
package com.melrifen.twister.screens;

import com.badlogic.gdx.utils.ObjectMap;

public final class ServiceRegistry {

    private ObjectMap<Class, Object> instances = new ObjectMap<Class, Object>();

    public final ServiceRegistry register(Object o) {
        instances.put(o.getClass(), o);
        return this;
    }

    public final <T> T get(Class<T> clazz) {
        T instance = (T) instances.get(clazz);
        if (instance == null) {
            try {
                instance = clazz.newInstance();
                instances.put(clazz, instance);
            } catch (Exception e) {
                // If construction throws, get returns null and caches nothing, so a later call
                // tries again.
                instance = null;
            }
        }

        return instance;
    }
}
