package unnamed;

/**
 * What the service knows of one app.
 */
public final class AppInfo {
    public final String appInstanceId;

    public AppInfo(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }
}
