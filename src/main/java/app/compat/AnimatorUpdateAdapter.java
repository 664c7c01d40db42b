/*
 * Bridges a platform ValueAnimator to an androidx ViewPropertyAnimatorUpdateListener by forwarding
 * each frame update as a callback that names the stored view.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener listener;
    public final View view;

    public AnimatorUpdateAdapter(ViewPropertyAnimatorUpdateListener viewPropertyAnimatorUpdateListener, View view) {
        this.listener = viewPropertyAnimatorUpdateListener;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The listener receives the view, not the animator, so it cannot read the animated
        // fraction or value from this call.
        this.listener.onAnimationUpdate(this.view);
    }
}
