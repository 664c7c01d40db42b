/*
 * Relays Firebase Auth ID token changes to a FirebaseAuthCredentialsProvider: each change calls
 * that provider's b method, and the InternalTokenResult itself is not passed on.
 */
package app.credentials;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.internal.InternalTokenResult;

public final class IdTokenForwarder implements IdTokenListener {
    /**
     * Every notification goes to this one instance.
     */
    public final FirebaseAuthCredentialsProvider credentialsProvider;

    public IdTokenForwarder(FirebaseAuthCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    @Override // com.google.firebase.auth.internal.IdTokenListener
    public void onIdTokenChanged(InternalTokenResult internalTokenResult) {
        this.credentialsProvider.b();
    }
}
