package com.garbedor.commondiseases.IosDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garbedor.bp.R;

/**
 * An iOS-style alert: a rounded card with a bold title, a subtitle and one or two buttons side by side.
 * A button only dismisses the dialog if its listener does so.
 */
public class IOSDialog extends Dialog {
    private final IOSDialogBuilder builder;

    IOSDialog(IOSDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ios_dialog);
        // the layout draws its own rounded card
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(builder.cancelable);

        ((TextView) findViewById(R.id.iosDialogTitle)).setText(builder.title);
        ((TextView) findViewById(R.id.iosDialogSubtitle)).setText(builder.subtitle);

        TextView positive = findViewById(R.id.iosDialogPositive);
        bindButton(positive, builder.positiveLabel, builder.positiveButtonColor, builder.positiveListener);
        if (builder.boldPositiveLabel) {
            positive.setTypeface(Typeface.DEFAULT_BOLD);
        }
        bindButton((TextView) findViewById(R.id.iosDialogNegative), builder.negativeLabel,
                builder.negativeButtonColor, builder.negativeListener);
        // the divider between the buttons only when both are shown
        if (builder.positiveListener == null || builder.negativeListener == null) {
            findViewById(R.id.iosDialogButtonDivider).setVisibility(View.GONE);
        }
    }

    private void bindButton(TextView button, String label, String color, final IOSDialogClickListener listener) {
        // a dialog given one listener (e.g. a plain "OK") shows one button
        if (listener == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(label);
        if (color != null) {
            button.setTextColor(Color.parseColor(color));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(IOSDialog.this);
            }
        });
    }
}
