/*
 * Callable that asks the service for app info for the held metadata and returns that info's app
 * instance id. If no info comes back, it logs a warning through the service's logger and returns
 * null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
    public final AppMetadata metadata;
    public final AppDataService service;

    public AppInstanceIdTask(AppDataService service, AppMetadata metadata) {
        this.service = service;
        this.metadata = metadata;
    }

    @Override
    public final Object call() {
        AppInfo appInfo = this.service.getAppInfo(this.metadata);
        if (appInfo != null) {
            return appInfo.getAppInstanceId();
        }
        this.service.getLogger().warn().log("App info was null when attempting to get app instance id");
        return null;
    }
}
