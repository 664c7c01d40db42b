/*
 * Small wrappers around Android calls for receiver registration, notification channel lookup, date
 * formatting and the configuration's color mode.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import java.time.format.DateTimeFormatter;

public final class NotificationHelper {

    public static Intent registerReceiverWithFlags(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Passes flags value 4 to the three-argument registerReceiver and returns the sticky
        // intent that call yields.
        return context.registerReceiver(receiver, filter, 4);
    }

    public static Intent registerFilterOnly(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // intent matching the filter, or null.
        return context.registerReceiver(null, filter, 4);
    }

    public static NotificationChannel findOfflineChannel(NotificationManager manager) {
        // Returns null when no channel with this id exists.
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static DateTimeFormatter createDateFormatter() {
        return DateTimeFormatter.ofPattern("dd MMM yyyy");
    }

    public static void registerReceiverQuietly(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }

    public static void setColorMode(Configuration config, int mode) {
        config.colorMode = mode;
    }
}
