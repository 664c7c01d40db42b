/*
 * Acts as one ComponentFactory for many Firebase component registrations, with the index given at
 * construction deciding what create builds. Each index maps to one registrar helper or one shared
 * executor. The component registry calls create with its ComponentContainer, and container-based
 * helpers read their dependencies from it. A separate instance is needed for each component
 * backed, since the index is fixed.
 */
package app.firebase;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseComponentFactory implements ComponentFactory {
    /**
     * Selects the branch in create: 0 to 11 pick a named case, and any other value, negatives
     * included, falls to the remote config registrar.
     */
    public final int index;

    public FirebaseComponentFactory(int i) {
        this.index = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.index) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                // Cases 1 to 3 unwrap three different lazily built scheduled executors held by
                // ExecutorsRegistrar; the casts only narrow the static type returned by get.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                Lazy<ScheduledExecutorService> lazy = ExecutorsRegistrar.a;
                // Case 4 returns the single UiExecutor instance and reads nothing from the
                // container.
                return UiExecutor.INSTANCE;
            case 5:
                // Indices 5 to 7 go to three separate TransportRegistrar helpers, each given the
                // same container.
                return TransportRegistrar.b(componentContainer);
            case 6:
                return TransportRegistrar.c(componentContainer);
            case 7:
                return TransportRegistrar.a(componentContainer);
            case 8:
                return FirestoreRegistrar.a(componentContainer);
            case 9:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 10:
                return FirebasePerfRegistrar.a(componentContainer);
            case 11:
                return DefaultUserAgentPublisher.a(componentContainer);
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }
}
