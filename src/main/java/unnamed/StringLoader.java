package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Loads String models by turning them into a Uri, an absolute path or one with no scheme into a
 * file Uri, and asking the Uri loader for the fetcher.
 */
public class StringLoader<T> implements ModelLoader<String, T> {
    public final ModelLoader<Uri, T> uriLoader;

    public StringLoader(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> getResourceFetcher(String model, int width, int height) {
        if (TextUtils.isEmpty(model) || uriLoader == null) {
            return null;
        }
        Uri uri = Uri.parse(model);
        if (model.startsWith("/") || uri.getScheme() == null) {
            uri = Uri.fromFile(new File(model));
        }
        return uriLoader.getResourceFetcher(uri, width, height);
    }
}
