/*
 * Runs one of two deferred jobs, picked by kind. Kind 0 hands a transport event to its registered
 * backend: the backend is looked up by the context's backend name, and the event is decorated,
 * then persisted and scheduled inside the scheduler's critical section. The callback then learns
 * the outcome. Any other kind starts a Firestore aggregate query and routes its success or failure
 * into a TaskCompletionSource.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.Query;

import java.util.List;
import java.util.logging.Logger;

import firebase.crashlytics.tasks.TaskResultForwarder;

public final class SchedulerTask implements Runnable {

    /**
     * 0 selects the transport path, and every other value selects the aggregate query path.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.target;
                TransportContext transportContext = (TransportContext) this.first;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.second;
                EventInternal eventInternal = (EventInternal) this.third;
                defaultScheduler.getClass();
                Logger logger = DefaultScheduler.f;
                try {
                    TransportBackend transportBackend = defaultScheduler.c.get(transportContext.getBackendName());
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException, and nothing is persisted.
                    if (transportBackend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        logger.warning(format);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(format));
                    } else {
                        EventInternal decorate = transportBackend.decorate(eventInternal);
                        // Decoration happens outside the critical section; only the persist and
                        // schedule steps run inside it.
                        defaultScheduler.e.runCriticalSection(new ConfigFetchTask(defaultScheduler, transportContext, decorate));
                        transportScheduleCallback.onSchedule(null);
                    }
                } catch (Exception e2) {
                    logger.warning("Error scheduling event " + e2.getMessage());
                    transportScheduleCallback.onSchedule(e2);
                }
                return;
            }
            default: {
                FirestoreClient firestoreClient = (FirestoreClient) this.target;
                Query query = (Query) this.first;
                List list = (List) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                // Both forwarders share the completion source, so it ends with whichever outcome
                // the query task reaches.
                firestoreClient.i.runAggregateQuery(query, list).addOnSuccessListener(new TaskResultForwarder(3, taskCompletionSource)).addOnFailureListener(new TaskResultForwarder(4, taskCompletionSource));
            }
        }
    }

    /**
     * Arguments map in order to target, first, second and third, with kind last.
     */
    public SchedulerTask(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj4;
    }
}
