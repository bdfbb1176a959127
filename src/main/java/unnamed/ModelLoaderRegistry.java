/*
 * Maps a model class and data class pair to a loader factory, and caches the loaders those
 * factories build. getLoader checks the cache, then looks for a factory by the exact model class
 * or by any registered supertype, builds the loader and caches it. A miss is cached as
 * NULL_LOADER, so later lookups return null without searching again. Registering a factory clears
 * the whole loader cache, so neither old loaders nor cached misses outlive a registration.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ModelLoaderRegistry {
    /**
     * Sentinel cached for pairs that have no factory; getLoader turns it into null, so its fetcher
     * method is never meant to run.
     */
    public static final ModelLoader NULL_LOADER = new ModelLoader() {
	@Override
	public DataFetcher getResourceFetcher(Object o, int width, int height) {
	    throw new NoSuchMethodError("This should never be called!");
	}

	@Override
	public String toString() {
	    return "NULL_MODEL_LOADER";
	}
    };
    public final Context context;
    public final Map<Class, Map<Class, ModelLoaderFactory>> factories = new HashMap<>();
    public final Map<Class, Map<Class, ModelLoader>> loaders = new HashMap<>();

    public ModelLoaderRegistry(Context context) {
	// Only the application context is kept, and it is passed to every factory build.
	this.context = context.getApplicationContext();
    }

    /**
     * Returns the factory this one replaced for the same pair, but only if no pair still maps to
     * it; if it is still registered elsewhere, null is returned.
     */
    public synchronized <T, Y> ModelLoaderFactory<T, Y> registerFactory(Class<T> modelClass, Class<Y> dataClass, ModelLoaderFactory<T, Y> factory) {
	loaders.clear();
	Map<Class, ModelLoaderFactory> dataClassToFactories = factories.get(modelClass);
	if (dataClassToFactories == null) {
	    dataClassToFactories = new HashMap<Class, ModelLoaderFactory>();
	    factories.put(modelClass, dataClassToFactories);
	}
	ModelLoaderFactory previous = dataClassToFactories.put(dataClass, factory);
	if (previous != null) {
	    for (Map<Class, ModelLoaderFactory> currentDataClassToFactories : factories.values()) {
		if (currentDataClassToFactories.containsValue(previous)) {
		    previous = null;
		    break;
		}
	    }
	}
	return previous;
    }

    public final <T, Y> void registerNullLoader(Class<T> modelClass, Class<Y> dataClass) {
	cacheLoader(modelClass, dataClass, NULL_LOADER);
    }

    public final <T, Y> ModelLoader<T, Y> getCachedLoader(Class<T> modelClass, Class<Y> dataClass) {
	Map<Class, ModelLoader> dataClassToLoaders = loaders.get(modelClass);
	return dataClassToLoaders != null ? (ModelLoader<T, Y>) dataClassToLoaders.get(dataClass) : null;
    }

    /**
     * Tries an exact match first, then scans the registered model classes that are supertypes of
     * the requested one and takes the first that has a factory for the data class. HashMap
     * iteration order makes the choice among several matching supertypes unspecified.
     */
    public final <T, Y> ModelLoaderFactory<T, Y> findFactory(Class<T> modelClass, Class<Y> dataClass) {
	ModelLoaderFactory<T, Y> factory = null;
	Map<Class, ModelLoaderFactory> dataClassToFactories = factories.get(modelClass);
	if (dataClassToFactories != null) {
	    factory = dataClassToFactories.get(dataClass);
	}
	if (factory == null) {
	    for (Class<?> registeredModelClass : factories.keySet()) {
		if (registeredModelClass.isAssignableFrom(modelClass)) {
		    dataClassToFactories = factories.get(registeredModelClass);
		    if (dataClassToFactories != null) {
			factory = dataClassToFactories.get(dataClass);
			if (factory != null) {
			    break;
			}
		    }
		}
	    }
	}
	return factory;
    }

    /**
     * A factory's build can call getLoader again, as the string stream factory does; this works
     * under the lock because synchronized is reentrant.
     */
    public synchronized <T, Y> ModelLoader<T, Y> getLoader(Class<T> modelClass, Class<Y> dataClass) {
	    ModelLoader cached = getCachedLoader(modelClass, dataClass);
	    if (cached != null) {
		if (NULL_LOADER.equals(cached)) {
		    return null;
		} else {
		    return cached;
		}
	    }else
	    {
		ModelLoaderFactory factory = findFactory(modelClass, dataClass);

		ModelLoader result;
		if (factory != null) {
		    result = factory.build(context, this);
		    cacheLoader(modelClass, dataClass, result);
		} else {
		    registerNullLoader(modelClass, dataClass);
		    result = null;
		}
		return result;
	    }
    }

    public final <T, Y> void cacheLoader(Class<T> modelClass, Class<Y> dataClass, ModelLoader<T, Y> loader) {
	Map<Class, ModelLoader> dataClassToLoaders = loaders.get(modelClass);
	if (dataClassToLoaders == null) {
	    dataClassToLoaders = new HashMap<Class, ModelLoader>();
	    loaders.put(modelClass, dataClassToLoaders);
	}
	dataClassToLoaders.put(dataClass, loader);
    }
}
