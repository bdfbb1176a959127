/*
 * Contract for dispatching tasks, testing whether one is accepted, removing one, and reporting
 * emptiness.
 */
package unnamed;

public interface Dispatcher {

	public void dispatch(Task task);

	public boolean accept(Task task);

	public boolean remove(Task task);

	public boolean isEmpty();

}
