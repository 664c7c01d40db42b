/*
 * Registers a heartbeat through the app's h provider each time the app returns to the foreground,
 * while the background branch only reads a constant and changes no state.
 */
package firebase;

import com.google.firebase.FirebaseApp;

public final class BackgroundStateListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public BackgroundStateListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        FirebaseApp firebaseApp = this.app;
        if (!background) {
            firebaseApp.h.get().registerHeartBeat();
            return;
        }
        String str = FirebaseApp.DEFAULT_APP_NAME;
        firebaseApp.getClass();
    }
}
