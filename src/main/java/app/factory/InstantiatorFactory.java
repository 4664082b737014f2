package app.factory;

import app.instantiator.Instantiator;

/**
 * Instantiator factory for type.
 */
public interface InstantiatorFactory {

    /**
     * Gets instantiator for type.
     */
    <T> Instantiator<T> newInstantiatorOf(Class<T> type);
}
