package unnamed;

public final class Providers {
    /**
     * A provider that asks the given one once and then hands out that same value.
     */
    public static <T> Provider<T> of(final Provider<T> provider) {
        return new Provider<T>() {
            public boolean asked;
            public T value;

            @Override
            public synchronized T get() {
                if (!asked) {
                    value = provider.get();
                    asked = true;
                }
                return value;
            }
        };
    }
}
