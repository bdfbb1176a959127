package unnamed;

import android.content.ComponentName;
import android.content.Context;

/**
 * A client of a bound service: it keeps the connected service and the component last lost.
 */
public class ServiceClient {
    public final Context context;
    public Object service;
    public ComponentName disconnectedComponent;
    public boolean ready;

    public ServiceClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void ensureReady() {
        ready = true;
    }

    public static void onServiceDisconnected(ServiceClient client, ComponentName name) {
        client.service = null;
        client.disconnectedComponent = name;
    }
}
