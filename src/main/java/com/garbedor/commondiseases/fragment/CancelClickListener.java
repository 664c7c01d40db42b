/*
 * Dialog button listener that only cancels the dialog it belongs to, whichever button it is
 * attached to.
 */
package com.garbedor.commondiseases.fragment;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
