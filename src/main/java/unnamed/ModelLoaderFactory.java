package unnamed;

import android.content.Context;

/**
 * Builds the ModelLoader for one model/data class pair.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, ModelLoaderRegistry factories);

    void teardown();
}
