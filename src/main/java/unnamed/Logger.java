package unnamed;

import android.util.Log;

/**
 * Writes a service's messages to android.util.Log under its tag.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public Warning warn() {
        return new Warning();
    }

    public final class Warning {
        public void log(String message) {
            Log.w(tag, message);
        }
    }
}
