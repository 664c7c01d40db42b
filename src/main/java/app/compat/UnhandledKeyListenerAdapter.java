/*
 * Adapts an androidx OnUnhandledKeyEventListenerCompat to the platform listener by passing each
 * view and key event straight through. The boolean is returned as is, so true from the compat
 * listener marks the event consumed.
 */
package app.compat;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyListenerAdapter implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat listenerCompat;

    public UnhandledKeyListenerAdapter(ViewCompat.OnUnhandledKeyEventListenerCompat onUnhandledKeyEventListenerCompat) {
        this.listenerCompat = onUnhandledKeyEventListenerCompat;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        return this.listenerCompat.onUnhandledKeyEvent(view, keyEvent);
    }
}
