package unnamed;

/**
 * Supplies a value of type T.
 */
public interface Provider<T> {
    T get();
}
