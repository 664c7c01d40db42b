/*
 * Connects Firebase App Check to Firestore's App Check token provider. When the deferred App Check
 * component becomes available, handle stores the resolved interop provider on the shared
 * FirebaseAppCheckTokenProvider and registers that provider's own listener with it. Each later
 * token change arrives at onAppCheckTokenChanged and is forwarded to the provider's value
 * listener. Both callbacks lock the same provider object, so a token change cannot interleave with
 * the component being installed.
 */
package app.credentials;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class AppCheckTokenObserver implements AppCheckTokenListener, Deferred.DeferredHandler {
    public final FirebaseAppCheckTokenProvider tokenProvider;

    public AppCheckTokenObserver(FirebaseAppCheckTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        FirebaseAppCheckTokenProvider firebaseAppCheckTokenProvider = tokenProvider;
        synchronized (firebaseAppCheckTokenProvider) {
            firebaseAppCheckTokenProvider.b = (InteropAppCheckTokenProvider) provider.get();
            InteropAppCheckTokenProvider interopAppCheckTokenProvider = firebaseAppCheckTokenProvider.b;
            // Because of the null check, no listener is registered when the provider yields
            // nothing.
            if (interopAppCheckTokenProvider != null) {
                interopAppCheckTokenProvider.addAppCheckTokenListener(firebaseAppCheckTokenProvider.d);
            }
        }
    }

    @Override // com.google.firebase.appcheck.interop.AppCheckTokenListener
    public void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        FirebaseAppCheckTokenProvider firebaseAppCheckTokenProvider = tokenProvider;
        synchronized (firebaseAppCheckTokenProvider) {
            // An error is only logged, and the token in the result is still forwarded below, as
            // the message says.
            if (appCheckTokenResult.getError() != null) {
                Logger.warn("FirebaseAppCheckTokenProvider", "Error getting App Check token; using placeholder token instead. Error: " + appCheckTokenResult.getError());
            }
            Listener listener = firebaseAppCheckTokenProvider.a;
            if (listener != null) {
                listener.onValue(appCheckTokenResult.getToken());
            }
        }
    }
}
