package com.garbedor.commondiseases.fragment;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;

/**
 * Dialog button that only dismisses the dialog and does nothing else.
 */
class MoreFragment$1 implements IOSDialogClickListener {
    public MoreFragment$1() {}

    @Override // com.garbedor.commondiseases.IosDialog.IOSDialogClickListener
    public void onClick(IOSDialog iOSDialog) {
        iOSDialog.dismiss();
    }
}
