/*
 * Holds the settings of one IOSDialog. The dialog keeps a reference to this builder and reads its
 * fields in onCreate, so a setter called after build but before the dialog is first shown still
 * takes effect.
 */
package com.garbedor.commondiseases.IosDialog;

import android.content.Context;

/**
 * Collects the texts, colours and listeners of an IOSDialog. Each setter also changes this builder,
 * so callers may chain them or call them one by one.
 */
public class IOSDialogBuilder {
    /**
     * The Context the dialog is created with in build.
     */
    final Context context;
    String title;
    String subtitle;
    /**
     * Only the positive button can be made bold.
     */
    boolean boldPositiveLabel;
    boolean cancelable;
    /**
     * Each colour is parsed with Color.parseColor when the dialog is created; null keeps the
     * layout's colour.
     */
    String positiveButtonColor;
    String negativeButtonColor;
    String positiveLabel;
    String negativeLabel;
    /**
     * A null listener hides its button, and if either listener is null the divider between the
     * buttons is hidden too.
     */
    IOSDialogClickListener positiveListener;
    IOSDialogClickListener negativeListener;

    public IOSDialogBuilder(Context context) {
        this.context = context;
    }

    public IOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public IOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public IOSDialogBuilder setBoldPositiveLabel(boolean boldPositiveLabel) {
        this.boldPositiveLabel = boldPositiveLabel;
        return this;
    }

    public IOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** A colour string such as the theme colour "#RRGGBB". */
    public IOSDialogBuilder setPositiveButtonColor(String color) {
        this.positiveButtonColor = color;
        return this;
    }

    public IOSDialogBuilder setNegativeButtonColor(String color) {
        this.negativeButtonColor = color;
        return this;
    }

    public IOSDialogBuilder setPositiveListener(String label, IOSDialogClickListener listener) {
        this.positiveLabel = label;
        this.positiveListener = listener;
        return this;
    }

    public IOSDialogBuilder setNegativeListener(String label, IOSDialogClickListener listener) {
        this.negativeLabel = label;
        this.negativeListener = listener;
        return this;
    }

    public IOSDialog build() {
        return new IOSDialog(this);
    }
}
