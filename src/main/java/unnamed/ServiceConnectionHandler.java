package unnamed;

/**
 * Reports connection events to its client.
 */
public class ServiceConnectionHandler {
    public final ServiceClient client;

    public ServiceConnectionHandler(ServiceClient client) {
        this.client = client;
    }
}
