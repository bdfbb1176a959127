package unnamed;

/**
 * Turns a model of type T into a DataFetcher that can fetch its data as Y.
 */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> getResourceFetcher(T model, int width, int height);
}
