/*
 * Sends one launch event to the host controller's remote service, then marks the launch in the
 * tracker and has the host bind and finish it; if the service is missing or throws
 * RemoteException, the error is logged and the event is not sent again.
 */
package app.events.dispatch;

import android.os.RemoteException;

import java.util.Objects;

public final class AppLaunchTask implements Runnable {
    public final LaunchEvent payload;

    public AppLaunchTask(EventController host,
                                LaunchEvent payload) {
        this.host = host;
        this.payload = payload;
    }

    @Override public final void run() {
        final EventController host = this.host;
        // The service is read once, so the null check and the calls below use the same reference.
        final RemoteEventService service = host.service;
        if (service == null) {host.app.logs().error.log(
                "Discarding data. Failed to send app launch"); return;}
        try {
            Objects.requireNonNull(this.payload, "null reference");
            service.sendLaunch(this.payload);
            host.app.tracker().markLaunch();
            host.bindLaunch(service, null, this.payload);
            host.finishLaunch();
        } catch (RemoteException r) {host.app.logs().error.logWithArg(
                "Failed to send app launch to the service", r);}
    }

    public final EventController host;
}
