/*
 * Copies a finished Task's outcome, or a direct success value or failure, into a
 * TaskCompletionSource. As a Continuation, types 0 and 1 use the try-set methods, which do nothing
 * if the source is already complete. Any other type uses setResult and setException, which throw
 * in that case. onSuccess and onFailure set the source directly for every type.
 */
package firebase.crashlytics.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.ExecutorService;

public final class TaskResultForwarder implements Continuation, OnSuccessListener, OnFailureListener {
    public final int type;
    public final TaskCompletionSource source;

    public TaskResultForwarder(int type, TaskCompletionSource taskCompletionSource) {
        this.type = type;
        this.source = taskCompletionSource;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.source.setException(exception);
    }

    @Override
    public final Object then(Task task) {
        if (this.type == 0 || this.type == 1) {
            ExecutorService executorService = Utils.a;
            if (task.isSuccessful()) {
                this.source.trySetResult(task.getResult());
            } else if (task.getException() != null) {
                this.source.trySetException(task.getException());
            }
            // The continuation Task itself resolves to null; the forwarded result is carried by
            // the source.
            return null;
        }
        ExecutorService executorService = Utils.a;
        if (task.isSuccessful()) {
            this.source.setResult(task.getResult());
        } else if (task.getException() != null) {
            this.source.setException(task.getException());
        }
        return null;
    }

    @Override
    public final void onSuccess(Object object) {
        this.source.setResult(object);
    }
}
