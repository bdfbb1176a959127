/*
 * Callable that, when run, first makes the owner's controller prepare itself. It then runs a
 * storage query with the three stored strings and returns that query's result.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DeferredCallTask implements Callable {

    public final ServiceHost owner;
    public final String name;
    public final String value;
    public final String extra;
    
    public DeferredCallTask(ServiceHost owner, String name, String value, String extra) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.extra = extra;

    }

    @Override
    public final Object call() {
        ServiceHost.getController(owner).prepare();
        return ServiceHost.getController(owner).getStorage().query(this.name, this.value, this.extra);
    }
}
