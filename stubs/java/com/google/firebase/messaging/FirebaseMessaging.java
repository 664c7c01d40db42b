// Stand-in for Firebase Cloud Messaging (firebase-messaging): a registration token made once per install; no messages arrive.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    // The SDK takes its context from the default FirebaseApp, which the FirebaseInitProvider of
    // the merged manifest sets up; no library manifest is merged here (and Robolectric creates
    // providers only on first use), so the running Application is asked directly. The token
    // lives in preferences, so a fresh instance per call still answers the same token.
    public static FirebaseMessaging getInstance() {
        return new FirebaseMessaging(ActivityThread.currentApplication());
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // Made once per install; it changes only when the app's data is cleared.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        source.setResult(token);
        return source.getTask();
    }
}
