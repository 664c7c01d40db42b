/*
 * Static pass-throughs onto a Guava ListeningScheduledExecutorService for one-shot and repeating
 * schedules, each returning the ScheduledFuture that can cancel the task.
 */
package executors;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorHelper {
    public static ScheduledFuture scheduleRunnable(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(runnable, delay, timeUnit);
    }

    public static ScheduledFuture scheduleCallable(ListeningScheduledExecutorService listeningScheduledExecutorService, Callable callable, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.schedule(callable, delay, timeUnit);
    }

    /**
     * Start times are fixed from the first run, so an initialDelay of 5 and a period of 10 seconds
     * give runs at 5, 15 and 25 seconds. An overrunning run delays the next one rather than
     * overlapping it.
     */
    public static ScheduledFuture scheduleAtFixedRateRunnable(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit);
    }

    /**
     * The delay counts from the end of each run, so with a delay of 10 a run lasting 3 seconds
     * puts the next start 13 seconds after the previous one began.
     */
    public static ScheduledFuture scheduleWithFixedDelayRunnable(ListeningScheduledExecutorService listeningScheduledExecutorService, Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        return listeningScheduledExecutorService.scheduleWithFixedDelay(runnable, initialDelay, delay, timeUnit);
    }
}
