/*
 * Gives each host one Controller whose Storage is created lazily by prepare, so getStorage returns
 * null until prepare has run. Storage keeps three-string records, and query returns those that
 * match all three given values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Owns a controller whose storage is opened on first use.
 */
public class ServiceHost {
    public final Controller controller = new Controller();

    public static Controller getController(ServiceHost host) {
        return host.controller;
    }

    public static class Controller {
        public Storage storage;

        public void prepare() {
            // Repeated calls keep the existing Storage, so earlier records survive.
            if (storage == null) {
                storage = new Storage();
            }
        }

        public Storage getStorage() {
            return storage;
        }
    }

    /**
     * Records of three values each.
     */
    public static class Storage {
        public final List<String[]> records = new ArrayList<>();

        public List<String[]> query(String name, String value, String extra) {
            List<String[]> result = new ArrayList<>();
            String[] wanted = {name, value, extra};
            for (String[] record : records) {
                // Arrays.equals also compares lengths, so a record with other than three entries
                // never matches; a null counts as equal only to a null in the same slot.
                if (Arrays.equals(record, wanted)) {
                    result.add(record);
                }
            }
            return result;
        }
    }
}
