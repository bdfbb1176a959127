/*
 * Iterates the keys of a PreferenceMap's backing map, which it gets through PreferenceMap.getMap
 * at construction. It rejects removal, so the map is never changed through this iterator.
 */
package unnamed;

import java.util.Iterator;

public final class KeyIterator implements Iterator {

    public Iterator<String> keys;

    public final PreferenceMap preferenceMap;

    public KeyIterator(PreferenceMap preferenceMap) {
        this.preferenceMap = preferenceMap;
        keys = PreferenceMap.getMap(preferenceMap).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public final Object next() {
        return keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
