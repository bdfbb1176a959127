/*
 * Unit checks of small pieces in the unnamed package, run under Robolectric so a real Context is
 * available. The pieces are the model-loader registry with its string loader, the transcoder
 * registry, several task classes run against in-memory services, the swappable DefaultProvider
 * instance, KeyIterator over a PreferenceMap, and CompoundButtonCompat on a CheckBox. Each test
 * builds its own objects, except DefaultProvider.instance, which is static and is restored after
 * its test.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.Log;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    final Context app = RuntimeEnvironment.getApplication();

    static <T> ModelLoaderFactory<T, InputStream> factory(ModelLoader<T, InputStream> loader) {
        // build ignores its context and registry and returns the same loader each time, and
        // teardown has nothing to release.
        return new ModelLoaderFactory<T, InputStream>() {
            public ModelLoader<T, InputStream> build(Context c, ModelLoaderRegistry r) { return loader; }
            public void teardown() { }
        };
    }

    @Test
    public void registryLoadsStringsViaUriLoaderCachesMissesFindsSuperclass() throws Exception {
        ModelLoaderRegistry registry = new ModelLoaderRegistry(app);
        // No methods are overridden; the fetcher serves only as an identity to compare with
        // assertSame.
        DataFetcher<InputStream> fetcher = new DataFetcher<InputStream>() { };
        List<Uri> asked = new ArrayList<>();
        // The Uri loader records each Uri it is asked for, so the test can see what the string
        // loader passed on.
        registry.registerFactory(Uri.class, InputStream.class, factory((uri, w, h) -> { asked.add(uri); return fetcher; }));
        registry.registerFactory(String.class, InputStream.class, new StringStreamLoader.Factory());
        ModelLoader<String, InputStream> loader = registry.getLoader(String.class, InputStream.class);
        assertTrue(loader instanceof StringStreamLoader);
        assertSame(fetcher, loader.getResourceFetcher("/sdcard/a.png", 10, 10));
        assertEquals(Arrays.asList(Uri.parse("file:///sdcard/a.png")), asked);
        // A path with a space and a colon; reading the recorded Uri's path gives back the file's
        // byte 7, so the path survives the conversion intact.
        File colon = new File(app.getCacheDir(), "x/IMG 10:15.jpg");
        colon.getParentFile().mkdirs();
        Files.write(colon.toPath(), new byte[] {7});
        assertSame(fetcher, loader.getResourceFetcher(colon.getAbsolutePath(), 10, 10));
        assertEquals(7, new FileInputStream(asked.get(1).getPath()).read());
        // An empty string yields no fetcher.
        assertNull(loader.getResourceFetcher("", 10, 10));

        assertNull(registry.getLoader(Integer.class, InputStream.class));
        // With nothing registered for Integer, the lookup gives null and NULL_LOADER is cached as
        // the miss.
        assertSame(ModelLoaderRegistry.NULL_LOADER, registry.getCachedLoader(Integer.class, InputStream.class));
        ModelLoader<Number, InputStream> numbers = (n, w, h) -> fetcher;
        registry.registerFactory(Number.class, InputStream.class, factory(numbers));
        // After Number is registered, Integer resolves to it through its superclass, so the cached
        // miss does not hide the new factory.
        assertSame(numbers, registry.getLoader(Integer.class, InputStream.class));
    }

    @Test
    public void transcoderRegistryGivesRegisteredOrUnitAndRejectsUnknown() {
        TranscoderRegistry registry = new TranscoderRegistry();
        ResourceTranscoder<Integer, String> toText = r -> null;
        registry.register(Integer.class, String.class, toText);
        assertSame(toText, registry.getTranscoder(Integer.class, String.class));
        // Equal source and target types fall back to the unit transcoder, and an unregistered pair
        // throws.
        assertSame(UnitTranscoder.get(), registry.getTranscoder(String.class, String.class));
        assertThrows(IllegalArgumentException.class, () -> registry.getTranscoder(String.class, Integer.class));
    }

    @Test
    public void tasksRunAgainstTheirServices() {
        AppDataService service = new AppDataService();
        service.apps.put("known", new AppInfo("id-1"));
        // Known metadata gives the stored instance id; unknown metadata gives null and logs a
        // warning.
        assertEquals("id-1", new AppInstanceIdTask(service, new AppMetadata("known")).call());
        assertNull(new AppInstanceIdTask(service, new AppMetadata("other")).call());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.WARN && l.msg.startsWith("App info was null")));

        PropertyStore store = new PropertyStore();
        new DeferredPutTask(store, "k", "tag", 5, 7L).run();
        // Running the task stores the value 5 under key k.
        assertEquals(5, store.properties.get("k").value);

        ServiceHost host = new ServiceHost();
        ServiceHost.getController(host).prepare();
        String[] match = {"a", "b", "c"};
        host.controller.storage.records.addAll(Arrays.asList(match, new String[] {"a", "b", "x"}));
        // Only the record equal to a, b, c is returned; the a, b, x record is left out.
        assertEquals(Collections.singletonList(match), new DeferredCallTask(host, "a", "b", "c").call());

        ServiceClient client = new ServiceClient(app);
        client.service = new Object();
        // Running the starter through the connection handler clears the client's service and
        // records which component disconnected.
        new MeasurementServiceStarter(new ServiceConnectionHandler(client)).run();
        assertNull(client.service);
        assertEquals("com.google.android.gms.measurement.AppMeasurementService", client.disconnectedComponent.getClassName());
    }

    @Test
    public void defaultProviderFollowsInjectedInstance() {
        // The static instance is saved and restored in finally, so later tests see the original
        // provider.
        DefaultProvider saved = DefaultProvider.instance;
        try {
            // isEnabled follows whichever instance is installed: a supplier of ConfigState(true)
            // gives true, and the no-argument constructor gives false.
            DefaultProvider.instance = new DefaultProvider(() -> new ConfigState(true));
            assertTrue(DefaultProvider.isEnabled());
            DefaultProvider.instance = new DefaultProvider();
            assertFalse(DefaultProvider.isEnabled());
        } finally {
            DefaultProvider.instance = saved;
        }
    }

    @Test
    public void keyIteratorWalksKeysAndRefusesRemove() {
        PreferenceMap prefs = new PreferenceMap();
        // Entries go into the map behind prefs, which the iterator walks.
        PreferenceMap.getMap(prefs).put("a", 1);
        PreferenceMap.getMap(prefs).put("b", 2);
        Set<Object> keys = new HashSet<>();
        KeyIterator it = new KeyIterator(prefs);
        while (it.hasNext()) keys.add(it.next());
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), keys);
        // remove is refused, and the map still holds both entries.
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertEquals(2, prefs.map.size());
    }

    @Test
    public void compoundButtonCompatTintsCheckBox() {
        CheckBox box = new CheckBox(app);
        ColorStateList red = ColorStateList.valueOf(Color.RED);
        CompoundButtonCompat.setTintList(box, red);
        CompoundButtonCompat.setTintMode(box, PorterDuff.Mode.SRC_IN);
        // Tint list and mode show up on the CheckBox's own getters, and the compat button-drawable
        // getter returns the CheckBox's drawable.
        assertSame(red, box.getButtonTintList());
        assertEquals(PorterDuff.Mode.SRC_IN, box.getButtonTintMode());
        assertNotNull(box.getButtonDrawable());
        assertSame(box.getButtonDrawable(), CompoundButtonCompat.getButtonDrawable(box));
    }
}
