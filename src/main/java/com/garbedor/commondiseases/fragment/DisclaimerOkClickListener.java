/*
 * Click handler for an IOSDialog button that dismisses the dialog it belongs to and changes
 * nothing else.
 */
package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;

class DisclaimerOkClickListener implements IOSDialogClickListener {
    public DisclaimerOkClickListener() {}

    @Override // com.garbedor.commondiseases.IosDialog.IOSDialogClickListener
    public void onClick(IOSDialog iOSDialog) {
        iOSDialog.dismiss();
    }
}
