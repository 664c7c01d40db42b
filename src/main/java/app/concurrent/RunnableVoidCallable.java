/*
 * Adapts a Runnable to a Callable that runs it on the calling thread and returns null, so it can
 * be passed where a Callable is required.
 */
package app.concurrent;

import java.util.concurrent.Callable;

public final class RunnableVoidCallable implements Callable {

    public final int type;
    public final Runnable runnable;

    public RunnableVoidCallable(Runnable runnable, int type) {
        this.type = type;
        this.runnable = runnable;
    }

    @Override
    public final Object call() {
        this.runnable.run();
        return null;
    }
}
