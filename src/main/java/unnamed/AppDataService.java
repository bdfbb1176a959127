package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the AppInfo of each app by package name.
 */
public class AppDataService {
    public final Map<String, AppInfo> apps = new HashMap<>();
    public final Logger logger = new Logger("AppDataService");

    public AppInfo getAppInfo(AppMetadata metadata) {
        return apps.get(metadata.packageName);
    }

    public Logger getLogger() {
        return logger;
    }
}
