package unnamed;

/**
 * Names the app that a request is about.
 */
public final class AppMetadata {
    public final String packageName;

    public AppMetadata(String packageName) {
        this.packageName = packageName;
    }
}
