// Stand-in for android-reactions (com.github.pgreze.reactions): builds a ReactionsConfig.
package com.github.pgreze.reactions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public class ReactionsConfigBuilder {
    private int[] reactions = new int[0];
    private Function1<? super Integer, ? extends CharSequence> reactionTexts;
    private int popupColor = Color.WHITE;
    private Drawable textBackground;
    private int textColor = Color.BLACK;

    public ReactionsConfigBuilder(Context context) {
        // The popup takes its context separately; nothing here needs it.
    }

    public ReactionsConfigBuilder withReactions(int[] reactions) {
        this.reactions = reactions;
        return this;
    }

    public ReactionsConfigBuilder withReactionTexts(Function1<? super Integer, ? extends CharSequence> reactionTexts) {
        this.reactionTexts = reactionTexts;
        return this;
    }

    public ReactionsConfigBuilder withPopupColor(int popupColor) {
        this.popupColor = popupColor;
        return this;
    }

    public ReactionsConfigBuilder withTextBackground(Drawable textBackground) {
        this.textBackground = textBackground;
        return this;
    }

    public ReactionsConfigBuilder withTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ReactionsConfig build() {
        return new ReactionsConfig(reactions, reactionTexts, popupColor, textBackground, textColor);
    }
}
