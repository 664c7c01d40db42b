/*
 * Adapts a Runnable to a Callable: call runs it on the calling thread and then returns the value
 * fixed at construction. An unchecked exception from run propagates out of call, and no value is
 * returned.
 */
package app.concurrent;

import java.util.concurrent.Callable;

public final class RunnableValueCallable implements Callable {

    public final int type;
    public final Runnable runnable;
    public final Object value;

    public RunnableValueCallable(Runnable runnable, Object value, int type) {
        this.type = type;
        this.runnable = runnable;
        this.value = value;
    }

    @Override
    public final Object call() {
        this.runnable.run();
        return this.value;
    }
}
