/*
 * Serves two unrelated callbacks whose three Object fields change meaning with the entry point. As
 * a scheduler critical section, execute treats them as a DefaultScheduler, a TransportContext and
 * an EventInternal, persisting the event and then scheduling its context. As a Remote Config
 * continuation, then treats them as a FirebaseRemoteConfig and two ConfigContainer tasks. It
 * writes the first container only when its fetch time differs from the second's.
 */
package app.transport;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.remoteconfig.FetchConfigContinuation;

public final class ConfigFetchTask implements SynchronizationGuard.CriticalSection, Continuation {
    public final Object remoteConfig;
    public final Object latestTask;
    public final Object previousTask;

    public ConfigFetchTask(Object obj, Object obj2, Object obj3) {
        this.remoteConfig = obj;
        this.latestTask = obj2;
        this.previousTask = obj3;
    }

    @Override
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.remoteConfig;
        TransportContext transportContext = (TransportContext) this.latestTask;
        EventInternal eventInternal = (EventInternal) this.previousTask;
        defaultScheduler.d.persist(transportContext, eventInternal);
        defaultScheduler.a.schedule(transportContext, 1);
        return null;
    }

    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.remoteConfig;
        Task task2 = (Task) this.latestTask;
        Task task3 = (Task) this.previousTask;
        // Throws NullPointerException early if the config field is null.
        firebaseRemoteConfig.getClass();
        if (task2.isSuccessful() && task2.getResult() != null) {
            ConfigContainer configContainer = (ConfigContainer) task2.getResult();
            // If the second task failed there is nothing to compare, so the first container is
            // written.
            if (task3.isSuccessful()) {
                ConfigContainer configContainer2 = (ConfigContainer) task3.getResult();
                boolean fetchTimeChanged;
                if (configContainer2 == null) {
                    fetchTimeChanged = true;
                } else {
                    fetchTimeChanged = !configContainer.getFetchTime().equals(configContainer2.getFetchTime());
                }
                // Example: both containers report the same fetch time, so FALSE is returned and
                // nothing is written.
                if (!fetchTimeChanged) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            // The write goes through e, and FetchConfigContinuation runs on executor c once the
            // write completes.
            return firebaseRemoteConfig.e.put(configContainer).continueWith(firebaseRemoteConfig.c, new FetchConfigContinuation(firebaseRemoteConfig));
        }
        return Tasks.forResult(Boolean.FALSE);
    }
}
