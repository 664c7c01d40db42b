/*
 * Runs a Callable that yields a Task and forwards that Task's outcome into a TaskCompletionSource,
 * with the continuation running on the given Executor. Any non-zero type uses ResultSetter and
 * also turns non-Exception throwables into a failure. Type 0 uses TaskResultForwarder with code 2
 * and catches only Exceptions.
 */
package firebase.crashlytics.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

import firebase.continuations.ResultSetter;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CallTaskRunnable implements Runnable {
    public final Callable callable;
    public final Executor executor;
    public final int type;
    public final TaskCompletionSource source;

    public CallTaskRunnable(Callable callable, Executor executor, TaskCompletionSource taskCompletionSource, int type) {
        this.type = type;
        this.callable = callable;
        this.executor = executor;
        this.source = taskCompletionSource;
    }

    @Override
    public final void run() {
        int type = this.type;
        TaskCompletionSource taskCompletionSource = this.source;
        Executor executor = this.executor;
        Callable callable = this.callable;
        // Only type 0 skips this branch and falls through to the TaskResultForwarder path below.
        if (type != 0) {
            try {
                Task task = (Task)callable.call();
                task.continueWith(executor, new ResultSetter(taskCompletionSource));
            }
            catch (Exception exception) {
                taskCompletionSource.setException(exception);
            }
            catch (Throwable throwable) {
                // setException accepts only an Exception, so Errors and other throwables are
                // wrapped; this way the source still completes and anything waiting on it is not
                // left pending.
                taskCompletionSource.setException((Exception)new IllegalStateException("Unhandled throwable in callTask.", throwable));
            }
            return;
        }
        ExecutorService executorService = Utils.a;
        try {
            Task task = (Task)callable.call();
            // Code 2 selects the forwarder branch that uses setResult and setException, which
            // throw if the source has already been completed.
            task.continueWith(executor, new TaskResultForwarder(2, taskCompletionSource));
        }
        catch (Exception exception) {
            // An exception thrown by call itself, before any Task exists, goes straight to the
            // source. A Throwable that is not an Exception escapes run on this path.
            taskCompletionSource.setException(exception);
        }
    }
}
