/*
 * Pairs a saved-state owner with a newly created registry and forwards save and restore calls to
 * it. Restore must run while the owner's lifecycle is still INITIALIZED: it first attaches a
 * Recreator observer to that lifecycle and then passes the lifecycle and bundle to the registry.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class SavedStateController {

    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    public static SavedStateController create(SavedStateRegistryOwner owner) {
        return new SavedStateController(owner);
    }

    public SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }

    public void performSave(Bundle bundle) {
        this.savedStateRegistry.performSave(bundle);
    }

    public void performRestore(Bundle bundle) {
        Lifecycle lifecycle = owner.getLifecycle();
        // Any later lifecycle state throws, so callers must restore before the owner's lifecycle
        // advances past initialization.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else {
            lifecycle.addObserver(new Recreator(owner));
            savedStateRegistry.performRestore(lifecycle, bundle);
        }
    }
}
