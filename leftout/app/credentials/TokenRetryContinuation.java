/*
 * Completes an Auth token request only if no token change happened in the meantime. Under the
 * credentials provider's lock, then compares the stored version with the provider's d field. On a
 * mismatch it starts a fresh getToken and returns that task. On a match, a successful
 * GetTokenResult becomes a task holding the token string, and a failure is passed on as a failed
 * task.
 */
package app.credentials;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.firestore.util.Logger;

public final class TokenRetryContinuation implements Continuation {
    public final FirebaseAuthCredentialsProvider credentialsProvider;
    public final int requestVersion;

    public TokenRetryContinuation(FirebaseAuthCredentialsProvider credentialsProvider, int requestVersion) {
        this.credentialsProvider = credentialsProvider;
        this.requestVersion = requestVersion;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Task forResult;
        FirebaseAuthCredentialsProvider firebaseAuthCredentialsProvider = this.credentialsProvider;
        int version = this.requestVersion;
        synchronized (firebaseAuthCredentialsProvider) {
            if (version != firebaseAuthCredentialsProvider.d) {
                Logger.debug("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
                // Example: built with 3 while d is now 4, so the finished result is dropped and
                // the caller's chain waits on the new request.
                forResult = firebaseAuthCredentialsProvider.getToken();
            } else if (task.isSuccessful()) {
                forResult = Tasks.forResult(((GetTokenResult) task.getResult()).getToken());
            } else {
                forResult = Tasks.forException(task.getException());
            }
        }
        return forResult;
    }
}
