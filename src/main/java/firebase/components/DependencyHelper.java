/*
 * Static shortcuts over a Firebase ComponentContainer for looking up single values, providers,
 * deferred values and sets. The Class-taking variants wrap the class in Qualified.unqualified
 * before the lookup, and the others take a Qualified key directly.
 */
package firebase.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public final class DependencyHelper {
    public static Object getNullable(ComponentContainer componentContainer, Qualified qualified) {
        // When getProvider returns null, this method returns null instead of calling get on it.
        Provider provider = componentContainer.getProvider(qualified);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object getUnqualified(ComponentContainer componentContainer, Class clazz) {
        return componentContainer.get(Qualified.unqualified(clazz));
    }

    public static Deferred getDeferredUnqualified(ComponentContainer componentContainer, Class clazz) {
        return componentContainer.getDeferred(Qualified.unqualified(clazz));
    }

    public static Provider getProviderUnqualified(ComponentContainer componentContainer, Class clazz) {
        return componentContainer.getProvider(Qualified.unqualified(clazz));
    }

    public static Set getSetQualified(ComponentContainer componentContainer, Qualified qualified) {
        // The set provider is resolved immediately here. getSetProviderUnqualified instead returns
        // the provider and leaves it to the caller to resolve later.
        return (Set)componentContainer.setOfProvider(qualified).get();
    }

    public static Set getSetUnqualified(ComponentContainer componentContainer, Class clazz) {
        return componentContainer.setOf(Qualified.unqualified(clazz));
    }

    public static Provider getSetProviderUnqualified(ComponentContainer componentContainer, Class clazz) {
        return componentContainer.setOfProvider(Qualified.unqualified(clazz));
    }
}
