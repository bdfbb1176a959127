/*
 * Loader from string models to input streams, wrapped around a loader from Uri to InputStream. Its
 * factory gets that Uri loader from the registry at build time, and its teardown does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class StringStreamLoader extends StringLoader<InputStream>
    implements StreamModelLoader<String> {

  public StringStreamLoader(ModelLoader<Uri, InputStream> uriLoader) {
    super(uriLoader);
  }

  public static class Factory implements ModelLoaderFactory<String, InputStream> {

    @Override
    public void teardown() {
    }

    @Override
    public ModelLoader<String, InputStream> build(Context context, ModelLoaderRegistry factories) {
      return new StringStreamLoader(factories.getLoader(Uri.class, InputStream.class));
    }
  }
}
