package app.instantiator;

/**
 * Constructor provider.
 */
public interface Instantiator<T> {
    /**
     * Creates instance.
     */
    T newInstance();
}
