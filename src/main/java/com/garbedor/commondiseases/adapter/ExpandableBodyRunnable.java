package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Posted by BaseAdapterNative.makeExpandable once the ad body is laid out: a body longer than
 * three lines is cut to three with an ellipsis, and a tap on it shows or cuts the whole text.
 */
public class ExpandableBodyRunnable implements Runnable {
    private static final int COLLAPSED_LINES = 3;
    private final TextView textView;

    public ExpandableBodyRunnable(TextView textView, String description, Context context) {
        this.textView = textView;
    }

    @Override
    public void run() {
        if (textView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        textView.setMaxLines(COLLAPSED_LINES);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(v -> textView.setMaxLines(
                textView.getMaxLines() == COLLAPSED_LINES ? Integer.MAX_VALUE : COLLAPSED_LINES));
    }
}
