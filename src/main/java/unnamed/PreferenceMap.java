/*
 * Holds preferences as string keys mapped to arbitrary values in a HashMap, which callers reach
 * directly or through the static getMap accessor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map of preferences, iterable over its keys.
 */
public final class PreferenceMap implements Iterable<String> {
    public final Map<String, Object> map = new HashMap<>();

    public static Map<String, Object> getMap(PreferenceMap preferenceMap) {
        return preferenceMap.map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Iterator<String> iterator() {
        return new KeyIterator(this);
    }
}
