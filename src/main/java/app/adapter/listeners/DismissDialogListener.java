/*
 * Dismisses the Dialog given at construction each time the view this listener is set on is
 * clicked.
 */
package app.adapter.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog object;

    public DismissDialogListener(Dialog object) {
        this.object = object;
    }

    @Override
    public final void onClick(View v) {
        this.object.dismiss();
    }
}
