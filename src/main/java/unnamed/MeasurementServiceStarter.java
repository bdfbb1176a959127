/*
 * Runnable that takes the handler's client, makes it ready, and then reports a disconnection for a
 * fixed service component name built with the client's context.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class MeasurementServiceStarter implements Runnable {
    public final ServiceConnectionHandler handler;

    public MeasurementServiceStarter(ServiceConnectionHandler handler) {
        this.handler = handler;
    }

    public final void run() {
        ServiceClient client = this.handler.client;
        Context context = client.getContext();
        client.ensureReady();
        ServiceClient.onServiceDisconnected(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
