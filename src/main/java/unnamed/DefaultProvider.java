/*
 * Supplies a ConfigState through a wrapped provider and keeps a shared static instance built from
 * a DefaultConfigFactory. isEnabled reads the enabled flag from whatever that shared instance
 * returns.
 */
package unnamed;

public final class DefaultProvider implements Provider {

    public final Provider<ConfigState> provider;

    // Singleton instance
    public static DefaultProvider instance = new DefaultProvider();

    // Constructor
    public DefaultProvider(Provider<ConfigState> provider) {
        this.provider = Providers.of(provider);
    }

    // No-arg constructor
    public DefaultProvider() {
        this(Providers.of(new DefaultConfigFactory()));
    }

    // Provider implementation
    @Override
    public final Object get() {
        return (ConfigState) this.provider.get();
    }

    // Static method to check if enabled
    public static boolean isEnabled() {
        return ((ConfigState) instance.get()).isEnabled();
    }
}
