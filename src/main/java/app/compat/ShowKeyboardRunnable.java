/*
 * When run, asks the input method manager to show the soft keyboard for the stored view.
 */
package app.compat;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The manager comes from the view's own context, and the flag value 0 passes no show
        // flags.
        View view = this.view;
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
    }
}
