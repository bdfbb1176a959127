package unnamed;

/**
 * Whether the configured feature is on.
 */
public class ConfigState {
    public final boolean enabled;

    public ConfigState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
