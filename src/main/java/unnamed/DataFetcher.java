package unnamed;

/**
 * Fetches the data of one model as T.
 */
public interface DataFetcher<T> {
}
