// Stand-in for android-reactions (com.github.pgreze.reactions): how a reaction popup looks, made by ReactionsConfigBuilder.
package com.github.pgreze.reactions;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class ReactionsConfig {
    final int[] reactions;
    final Function1<? super Integer, ? extends CharSequence> reactionTexts;
    final int popupColor;
    final Drawable textBackground;
    final int textColor;

    ReactionsConfig(int[] reactions, Function1<? super Integer, ? extends CharSequence> reactionTexts, int popupColor,
                    Drawable textBackground, int textColor) {
        this.reactions = reactions;
        this.reactionTexts = reactionTexts;
        this.popupColor = popupColor;
        this.textBackground = textBackground;
        this.textColor = textColor;
    }
}
