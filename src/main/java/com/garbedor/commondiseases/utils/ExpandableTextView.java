package com.garbedor.commondiseases.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.click.ClickActionListener;

/**
 * Post and story text: cut to a few lines with an ellipsis, a tap opens it in full and a second
 * tap closes it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 4;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        // any id other than 0 and 1 makes ClickActionListener call toggle() on this view
        setOnClickListener(new ClickActionListener(this, 2));
    }

    // Rows are recycled, so new text always starts collapsed
    public void setOriginalText(CharSequence text) {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        setText(text);
    }

    public void toggle() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
