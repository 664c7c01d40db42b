package ads;

import android.content.Context;
import android.util.Log;

import androidx.core.util.Predicate;

import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One class for two uses, picked by kind. As the FCM token listener (CommonDisease.getFirebaseToken,
 * kind 0, target a Context) it stores the token. As a Predicate (Predicates) kind 0 matches
 * objects equal to target and kind 1 negates the target predicate.
 */
public final class TaskCompleteListener implements OnCompleteListener<String>, Predicate {
    public final Object target;
    public final int kind;

    public TaskCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A failed fetch keeps any earlier token; the screens that send it read "mFirebaseToken".
        if (!task.isSuccessful()) {
            Log.e("TaskCompleteListener", "Fetching FCM registration token failed", task.getException());
            return;
        }
        SharedPrefManager.getInstance((Context) target).saveStringPref(SharedPrefManager.FIREBASE_TOKEN, task.getResult());
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // target is never null here: Predicates.isNullOrEqual handles a null target itself.
                return this.target.equals(obj);
            default:
                return !((Predicate) this.target).test(obj);
        }
    }
}
