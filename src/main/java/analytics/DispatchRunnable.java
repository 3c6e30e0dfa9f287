/*
 * Packs an integer kind with an owner and a payload so that one Runnable class can carry several
 * unrelated jobs onto a worker thread; run() switches on kind and casts owner and payload to
 * whatever types that branch expects. Kind 0 fills empty fields of a measurement and delivers it
 * once per destination URI. Kind 1 sends a callback request to the remote service. Kind 2 stores a
 * config value in an AtomicReference and wakes its waiter. Kind 3 attaches a newly connected
 * remote service, and every other kind builds the upload controller's components, so a kind paired
 * with the wrong object types fails with ClassCastException.
 */
package analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.gtm.zzbe;
import com.google.android.gms.internal.gtm.zzbi;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ConfigFlags;
import measurement.ConfigLookup;
import measurement.EventProcessor;
import measurement.MeasurementLogger;
import measurement.MeasurementRuntime;
import measurement.NetworkReceiver;
import measurement.RemoteMeasurementService;
import measurement.RemoteServiceClient;
import measurement.RemoteServiceConnection;
import measurement.ServiceRequestTask;
import measurement.SessionTracker;
import measurement.UploadAlarm;
import measurement.UploadController;
import measurement.UploadDatabase;
import measurement.UploadMonitor;
import measurement.UploadPreferences;

/**
 * Runs one of several tasks, selected by kind, on the given owner and payload.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch of run(); any value other than 0 to 3, negatives included, falls through
     * to the upload setup in default.
     */
    public final int kind;

    /**
     * Cast to a different type in each branch, so its runtime type must match the chosen kind.
     */
    public final Object owner;
    public final Object payload;

    public DispatchRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Holds the connection's lock for the whole step, so clearing the connecting flag and
     * attaching the service happen together; the service is attached only when the client is not
     * already connected, so a repeated connect notice just clears the flag.
     */
    private final void onServiceConnected() {
        RemoteServiceConnection connection = (RemoteServiceConnection) owner;
        synchronized (connection) {
            connection.connecting = false;
            if (!((RemoteServiceConnection) owner).client.isConnected()) {
                MeasurementLogger logger = ((RemoteServiceConnection) owner).client.runtime.logger ;
                MeasurementRuntime.requireInitialized(logger);
                logger.debug.log("Connected to remote service");
                RemoteServiceClient client = ((RemoteServiceConnection) owner).client ;
                RemoteMeasurementService service = (RemoteMeasurementService) payload ;
                // The service is stored before onServiceAttached and processPendingTasks run, so
                // tasks queued while disconnected find it set.
                client.checkOnWorkerThread();
                Preconditions.checkNotNull(service);
                client.service = service;
                client.onServiceAttached();
                client.processPendingTasks();
            }
        }
    }

    @Override
    public final void run()  {
        switch(kind) {
            case 0:
                Measurement measurement = (Measurement) payload;
                MeasurementOwner source = measurement.owner;
                zzbe data = measurement.get(zzbe.class);
                // Fields are filled only when empty, so values already set on the measurement are
                // kept.
                if (TextUtils.isEmpty(data.zze())) {
                    data.zzj(source.context.zzi().zzb());
                }
                // Device info is added only when the owner enables it and that field is still
                // empty.
                if (source.fillDeviceInfo && TextUtils.isEmpty(data.zzd())) {
                    zzbi info = source.context.zze();
                    data.zzi(info.zza());
                    data.zzh(info.zzb());
                }
                // Listeners are told before the worker-thread and submitted checks, so they run
                // even when those checks then throw.
                for (MeasurementListener listener : ((MeasurementManager)owner).listeners) {
                    listener.onDispatch();
                }

                Preconditions.checkNotMainThread("deliver should be called from worker thread");
                Preconditions.checkArgument(measurement.submitted, "Measurement must be submitted");
                ArrayList<MeasurementTransport> transports = measurement.transports;
                if (!transports.isEmpty()) {
                    // Each destination URI receives the measurement only once
                    HashSet<Uri> uriSet = new HashSet<>();
                    // With transports at URIs A, B, A in list order, the first two send and the
                    // third is skipped, so list order decides which transport handles a shared
                    // URI.
                    for (MeasurementTransport transport : transports) {
                        Uri uri = transport.getDestinationUri();
                        if (!uriSet.contains(uri)) {
                            uriSet.add(uri);
                            transport.send(measurement);
                        }
                    }
                }
                break;
            case 1:
                zzcf callback = (zzcf) payload;
                RemoteServiceClient client = ((AppMeasurementDynamiteService) owner).a.getServiceClient();
                // Thread and initialization checks come first, so no metadata is built or request
                // queued when either fails.
                client.checkOnWorkerThread();
                client.checkInitialized();
                zzp appMetadata = client.buildAppMetadata(false);
                client.runOnService(new ServiceRequestTask(client, appMetadata, callback));
                break;
            case 2:
                AtomicReference reference = (AtomicReference) payload;
                // The lock is needed to call notify on this reference; notify sits in finally so a
                // waiting thread wakes even if getValue throws, leaving the reference unchanged.
                synchronized (reference) {
                    try {
                        reference.set(((ConfigLookup) owner).runtime.config.getValue(((ConfigLookup) owner).runtime.getAppInfo().getAppId(), ConfigFlags.LOOKUP_FLAG));
                    } finally {
                        reference.notify();
                    }
                }
                break;
            case 3:
                onServiceConnected();
                break;
            default:
                UploadController controller = (UploadController) owner;
                controller.getScheduler().checkOnWorkerThread();
                // Each component is created, initialized and only then stored on the controller,
                // in a fixed order; if an initialize call throws, the fields for it and later
                // components stay unset.
                controller.monitor = new UploadMonitor(controller);
                UploadDatabase database = new UploadDatabase(controller);
                database.initialize();
                controller.database = database;
                controller.getSettings().runtime = Preconditions.checkNotNull(controller.runtime);
                UploadPreferences preferences = new UploadPreferences(controller);
                preferences.initialize();
                controller.preferences = preferences;
                EventProcessor processor = new EventProcessor(controller);
                processor.initialize();
                controller.eventProcessor = processor;
                SessionTracker tracker = new SessionTracker(controller);
                tracker.initialize();
                controller.sessionTracker = tracker;
                UploadAlarm alarm = new UploadAlarm(controller);
                alarm.initialize();
                controller.uploadAlarm = alarm;
                controller.networkReceiver = new NetworkReceiver(controller);

                // A count mismatch is only logged; the controller is still marked initialized
                // below.
                if (controller.initializedComponents != controller.expectedComponents) {
                    controller.getLogger().error.logWithValues(controller.initializedComponents, "Not all upload components initialized", controller.expectedComponents);
                }
                controller.initialized = true;
                controller.getScheduler().checkOnWorkerThread();
                UploadDatabase currentDatabase = controller.database;
                UploadController.checkComponent(currentDatabase);
                currentDatabase.prepare();

                // Written only while zero, so an earlier stored init time is never overwritten
                // here.
                if (controller.preferences.initTime.get() == 0L) {
                    controller.preferences.initTime.set(controller.getClock().currentTimeMillis());
                }
                controller.onInitialized();
                break;
        }
    }
}
