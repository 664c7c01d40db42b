/*
 * Merges two DeferredHandlers into one. When the deferred dependency becomes available, the same
 * Provider is handed to the first handler and then to the second, always in that order.
 */
package firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CombinedDeferredHandler implements Deferred.DeferredHandler {
    public final Deferred.DeferredHandler first;
    public final Deferred.DeferredHandler second;

    public CombinedDeferredHandler(Deferred.DeferredHandler deferredHandler, Deferred.DeferredHandler deferredHandler2) {
        this.first = deferredHandler;
        this.second = deferredHandler2;
    }

    @Override
    public final void handle(Provider provider) {
        // If the first handler throws, the second one is not called.
        this.first.handle(provider);
        this.second.handle(provider);
    }
}
