package unnamed;

/**
 * A pair of classes, equal to any other key of the same pair, for use as a map key.
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MultiClassKey)) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }
}
