/*
 * Keeps one Property per key in a HashMap; setProperty builds a tag, value and timestamp triple
 * and replaces any earlier entry for that key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Properties by key, each with its tag, value and timestamp.
 */
public class PropertyStore {
    public final Map<String, Property> properties = new HashMap<>();

    public void setProperty(String key, String tag, Object value, long timestamp) {
        properties.put(key, new Property(tag, value, timestamp));
    }

    /**
     * All fields are final, so a stored property changes only by putting a new one under its key.
     */
    public static final class Property {
        public final String tag;
        public final Object value;
        public final long timestamp;

        public Property(String tag, Object value, long timestamp) {
            this.tag = tag;
            this.value = value;
            this.timestamp = timestamp;
        }
    }
}
