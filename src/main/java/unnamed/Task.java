package unnamed;

/**
 * A unit of work that a Dispatcher hands on.
 */
public interface Task {
}
