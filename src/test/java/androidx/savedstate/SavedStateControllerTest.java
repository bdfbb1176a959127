/*
 * Checks SavedStateController on a minimal owner. A provider registered after restore is written
 * by performSave, a fresh owner that restores that bundle reads the value back, and restoring
 * after the lifecycle has reached CREATED fails.
 */
package androidx.savedstate;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {
    static class Owner implements SavedStateRegistryOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final SavedStateController controller = SavedStateController.create(this);
        public Lifecycle getLifecycle() { return lifecycle; }
        public SavedStateRegistry getSavedStateRegistry() { return controller.getSavedStateRegistry(); }
    }

    @Test
    public void restoresWhileInitializedThrowsLaterAndSavesProviders() {
        Owner first = new Owner();
        // This restore runs while the lifecycle is still INITIALIZED, the state the last part of
        // the test shows is required.
        first.controller.performRestore(null);
        Bundle state = new Bundle();
        state.putString("v", "x");
        first.getSavedStateRegistry().registerSavedStateProvider("k", () -> state);
        Bundle saved = new Bundle();
        first.controller.performSave(saved);

        Owner second = new Owner();
        second.controller.performRestore(saved);
        // The provider's bundle is saved under key k, so consuming k on the second owner returns
        // it with v equal to x.
        assertEquals("x", second.getSavedStateRegistry().consumeRestoredStateForKey("k").getString("v"));

        Owner late = new Owner();
        late.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // The message must mention initialization, which ties the failure to the lifecycle state
        // rather than to some other IllegalStateException.
        assertTrue(assertThrows(IllegalStateException.class, () -> late.controller.performRestore(null))
                .getMessage().contains("initialization"));
    }
}
