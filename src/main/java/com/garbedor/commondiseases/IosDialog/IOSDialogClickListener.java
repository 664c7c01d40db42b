package com.garbedor.commondiseases.IosDialog;

/**
 * Called when a button of an IOSDialog is tapped; the listener decides whether to dismiss it.
 */
public interface IOSDialogClickListener {
    void onClick(IOSDialog dialog);
}
