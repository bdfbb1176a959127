package unnamed;

import java.io.InputStream;

/**
 * A ModelLoader whose data is an InputStream.
 */
public interface StreamModelLoader<T> extends ModelLoader<T, InputStream> {
}
