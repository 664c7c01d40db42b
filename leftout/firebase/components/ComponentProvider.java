/*
 * Supplies one of two Firebase values, chosen by the type code: for 0 the stored value must be a
 * String and is passed to ComponentDiscovery.a, and for any other code it must be a FirebaseApp
 * and is wrapped in a new IidStore.
 */
package firebase.components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.local.IidStore;

public final class ComponentProvider implements Provider {
    public final int type;
    public final Object value;

    public ComponentProvider(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object get() {
        int type = this.type;
        Object value = this.value;
        if (type == 0) {
            return ComponentDiscovery.a((String)value);
        }
        // Any non-zero type reaches this point, so the value given to the constructor must then be
        // a FirebaseApp, or this cast throws ClassCastException.
        FirebaseApp app = (FirebaseApp) value;
        // Reads a static of FirebaseInstallations so the class is initialized first
        Object ignored = FirebaseInstallations.m;
        // Nothing is cached, so each get call builds a fresh IidStore.
        return new IidStore(app);
    }
}
