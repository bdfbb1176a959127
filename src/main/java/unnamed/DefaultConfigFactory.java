package unnamed;

/**
 * Gives the default config, with the feature off.
 */
public final class DefaultConfigFactory implements Provider<ConfigState> {
    @Override
    public ConfigState get() {
        return new ConfigState(false);
    }
}
