package com.garbedor.commondiseases.nativeAd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbedor.bp.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A native ad laid out in a fixed template: icon, headline, body, media and call to action inside
 * a NativeAdView. Layouts place it by id and call setStyles, then setNativeAd.
 */
public class TemplateView extends FrameLayout {

    private final NativeAdView nativeAdView;
    private final View background;
    private final ImageView iconView;
    private final TextView headlineView;
    private final TextView bodyView;
    private final MediaView mediaView;
    private final Button callToActionView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.native_template_view, this, true);
        nativeAdView = findViewById(R.id.template_native_ad_view);
        background = findViewById(R.id.template_background);
        iconView = findViewById(R.id.template_icon);
        headlineView = findViewById(R.id.template_headline);
        bodyView = findViewById(R.id.template_body);
        mediaView = findViewById(R.id.template_media);
        callToActionView = findViewById(R.id.template_call_to_action);

        // Registered once, so the ad view knows its asset views before any ad arrives.
        nativeAdView.setIconView(iconView);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setBodyView(bodyView);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(callToActionView);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            background.setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Assets an ad lacks are hidden rather than left with an earlier ad's content.
        bind(headlineView, nativeAd.getHeadline());
        bind(bodyView, nativeAd.getBody());
        bind(callToActionView, nativeAd.getCallToAction());
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
            mediaView.setVisibility(View.VISIBLE);
        } else {
            mediaView.setVisibility(View.GONE);
        }
        // Last, as the SDK asks: the asset views are filled before the ad is attached.
        nativeAdView.setNativeAd(nativeAd);
    }

    private static void bind(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
