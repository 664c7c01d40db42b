/*
 * Each Builder owns one NativeTemplateStyle: withMainBackgroundColor sets its color and returns
 * the same Builder for chaining, and build hands back that instance.
 */
package com.garbedor.commondiseases.nativeAd;

import android.graphics.drawable.ColorDrawable;

/**
 * How a TemplateView looks. A null main background keeps the template's own.
 */
public class NativeTemplateStyle {

    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {

        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        /**
         * Returns the same object on every call, so setting a color after build also changes
         * styles already handed out.
         */
        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
