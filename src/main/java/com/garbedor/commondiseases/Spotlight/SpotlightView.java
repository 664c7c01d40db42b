/*
 * Draws a one-time coach mark over an activity's window. Builder.show checks a SharedPreferences
 * flag for the usageId, sets it, adds this view to the decor view and focuses it. The first
 * onLayout finds the target's place relative to this view, builds a mask path with a hole, and
 * starts a chain of animations: the mask is revealed or faded in, then the arc and line grow with
 * lineProgress, then the texts fade in and set shown. Touch and back-key handling read shown and
 * the builder's flags to decide when the view may remove itself from its parent.
 */
package com.garbedor.commondiseases.Spotlight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A one-time coach mark: a mask over the whole window with a round hole on the target, an arc
 * around the hole, a line to a heading and a sub-heading. Each usageId is shown once per install.
 */
public class SpotlightView extends FrameLayout {
    // the usageIds already shown, each kept as a true boolean
    private static final String PREFS = "SpotlightView";
    /**
     * Space in dp between the target's longer half-side and the hole's edge; it is multiplied by
     * density in onLayout.
     */
    private static final float HOLE_PADDING_DP = 8;
    /**
     * Length in dp of the line that runs from the hole to the texts.
     */
    private static final float LINE_LENGTH_DP = 48;

    private final Builder builder;
    private final float density;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF arcBounds = new RectF();
    private final LinearLayout texts;
    private float centerX;
    private float centerY;
    private float radius;
    private float lineStartY;
    private float lineEndY;
    /**
     * Fraction from 0 to 1 of the arc sweep and line length that is drawn. It stays 0 until the
     * intro animation ends, so only the mask is drawn before then.
     */
    private float lineProgress;
    /**
     * Makes the intro run on the first layout only; later layouts recompute the geometry without
     * restarting it.
     */
    private boolean introStarted;
    /**
     * Set once the texts have faded in; when enableDismissAfterShown is on, taps before this are
     * ignored.
     */
    private boolean shown;

    private SpotlightView(Builder builder) {
        super(builder.activity);
        this.builder = builder;
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        // the overlay keeps the screen beneath from touches and takes the back key
        setClickable(true);
        // Focusable in touch mode, so the requestFocus in show succeeds and back-key events reach
        // dispatchKeyEvent.
        setFocusableInTouchMode(true);

        maskPaint.setColor(builder.maskColor);
        // the target's circle, added after the full rect, becomes a hole
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        linePaint.setColor(builder.lineAndArcColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp wide: at a density of 3 that is 6 px.
        linePaint.setStrokeWidth(2 * density);

        texts = new LinearLayout(builder.activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        texts.setPadding(padding, padding / 2, padding, padding / 2);
        texts.addView(text(builder.headingTvText, builder.headingTvColor, builder.headingTvSize));
        texts.addView(text(builder.subHeadingTvText, builder.subHeadingTvColor, builder.subHeadingTvSize));
        // The texts start invisible and appear only in the last animation step.
        texts.setAlpha(0f);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String text, int color, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        return view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the target is laid out by now: the decor view lays out the content before this last child
        View target = builder.target;
        int[] targetAt = new int[2];
        int[] selfAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(selfAt);
        // The target's centre in this view's coordinates. For example, a target at window x 100
        // that is 60 px wide, with this view at x 0, gives centerX = 100 - 0 + 30 = 130.
        centerX = targetAt[0] - selfAt[0] + target.getWidth() / 2f;
        centerY = targetAt[1] - selfAt[1] + target.getHeight() / 2f;
        // The circle covers the target's longer side plus padding: a 60 by 40 px target at density
        // 2 gives 30 + 16 = 46 px.
        radius = Math.max(target.getWidth(), target.getHeight()) / 2f + HOLE_PADDING_DP * density;
        maskPath.reset();
        // A rectangle plus a circle under even-odd filling leaves the circle unpainted, so the
        // target shows through.
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // The arc is traced on the hole's own edge.
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // the texts go to the side of the target with more room, a line's length away from the hole
        if (centerY < getHeight() / 2f) {
            // Target in the upper half: the line runs down from the bottom of the hole and the
            // texts hang below its end.
            lineStartY = centerY + radius;
            lineEndY = lineStartY + LINE_LENGTH_DP * density;
            texts.setY(lineEndY);
        } else {
            lineStartY = centerY - radius;
            lineEndY = lineStartY - LINE_LENGTH_DP * density;
            // Target in the lower half: the line runs up, and the texts sit with their bottom at
            // its end, using the height super.onLayout has already given them.
            texts.setY(lineEndY - texts.getHeight());
        }

        if (!introStarted) {
            introStarted = true;
            startIntro();
        }
    }

    /** Reveal or fade the mask in, then draw the arc and line, then fade the texts in. */
    private void startIntro() {
        Animator intro;
        if (builder.enableRevealAnimation) {
            // The reveal grows from the target's centre to the length of the screen diagonal,
            // which reaches every corner as long as the centre lies inside the view.
            intro = ViewAnimationUtils.createCircularReveal(this, (int) centerX, (int) centerY, 0,
                    (float) Math.hypot(getWidth(), getHeight()));
        } else {
            // Without the reveal, the whole overlay fades from alpha 0 to 1.
            setAlpha(0f);
            intro = ValueAnimator.ofFloat(0f, 1f);
            ((ValueAnimator) intro).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAlpha((float) animation.getAnimatedValue());
                }
            });
        }
        // The same duration applies to either intro, and the end of the intro starts the line
        // animation.
        intro.setDuration(builder.introAnimationDuration);
        intro.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startLine();
            }
        });
        intro.start();
    }

    private void startLine() {
        ValueAnimator line = ValueAnimator.ofFloat(0f, 1f);
        line.setDuration(builder.lineAnimDuration);
        line.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineProgress = (float) animation.getAnimatedValue();
                // Redraws on every frame so that onDraw extends the arc and line.
                invalidate();
            }
        });
        line.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The text fade starts only after the arc and line are complete.
                texts.animate().alpha(1f).setDuration(builder.fadeinTextDuration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        shown = true;
                    }
                });
            }
        });
        line.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(maskPath, maskPaint);
        if (lineProgress > 0f) {
            // The sweep starts at 270 degrees, the top of the circle, and grows clockwise; a
            // lineProgress of 0.5 draws a half circle.
            canvas.drawArc(arcBounds, 270f, 360f * lineProgress, false, linePaint);
            // The line grows from the hole's edge toward lineEndY by the same fraction as the arc.
            canvas.drawLine(centerX, lineStartY, centerX, lineStartY + (lineEndY - lineStartY) * lineProgress, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap counts. Without dismissOnTouch, or before shown while
        // enableDismissAfterShown is set, the tap does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && builder.dismissOnTouch
                && (shown || !builder.enableDismissAfterShown)) {
            // The tap is inside the hole when its distance to the centre is at most the radius;
            // this is measured before the view is removed.
            boolean onTarget = Math.hypot(event.getX() - centerX, event.getY() - centerY) <= radius;
            dismiss();
            // a tap in the hole also does what a tap on the target would
            if (onTarget && builder.performClick) {
                builder.target.performClick();
            }
        }
        // Every touch is consumed, so nothing under the mask receives it.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both key down and key up, but only key up removes the overlay; with
        // dismissOnBackPress off, the key passes on.
        if (builder.dismissOnBackPress && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Removing the view from its parent is the only way it is dismissed; the usageId flag stays
     * set.
     */
    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    /** Setters change this builder and return it, so they may be chained or called one by one. */
    public static class Builder {
        private final Activity activity;
        private long introAnimationDuration;
        private boolean enableRevealAnimation;
        private boolean performClick;
        private long fadeinTextDuration;
        private int headingTvColor;
        private int headingTvSize;
        private String headingTvText;
        private int subHeadingTvColor;
        private int subHeadingTvSize;
        private String subHeadingTvText;
        private int maskColor;
        /**
         * Must be set before show, because onLayout reads this view's location and size.
         */
        private View target;
        private long lineAnimDuration;
        private int lineAndArcColor;
        private boolean dismissOnTouch;
        private boolean dismissOnBackPress;
        private boolean enableDismissAfterShown;
        /**
         * The key under which the shown flag is stored in the SpotlightView preferences file.
         */
        private String usageId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder introAnimationDuration(long duration) {
            introAnimationDuration = duration;
            return this;
        }

        public Builder enableRevealAnimation(boolean enable) {
            enableRevealAnimation = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            this.performClick = performClick;
            return this;
        }

        public Builder fadeinTextDuration(long duration) {
            fadeinTextDuration = duration;
            return this;
        }

        public Builder headingTvColor(int color) {
            headingTvColor = color;
            return this;
        }

        public Builder headingTvSize(int sizeSp) {
            headingTvSize = sizeSp;
            return this;
        }

        public Builder headingTvText(String text) {
            headingTvText = text;
            return this;
        }

        public Builder subHeadingTvColor(int color) {
            subHeadingTvColor = color;
            return this;
        }

        public Builder subHeadingTvSize(int sizeSp) {
            subHeadingTvSize = sizeSp;
            return this;
        }

        public Builder subHeadingTvText(String text) {
            subHeadingTvText = text;
            return this;
        }

        public Builder maskColor(int color) {
            maskColor = color;
            return this;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder lineAnimDuration(long duration) {
            lineAnimDuration = duration;
            return this;
        }

        public Builder lineAndArcColor(int color) {
            lineAndArcColor = color;
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            dismissOnTouch = dismiss;
            return this;
        }

        public Builder dismissOnBackPress(boolean dismiss) {
            dismissOnBackPress = dismiss;
            return this;
        }

        public Builder enableDismissAfterShown(boolean enable) {
            enableDismissAfterShown = enable;
            return this;
        }

        /** The name under which this spotlight is remembered as shown. */
        public Builder usageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        /** Adds the overlay on top of the activity's window, unless this usageId was shown before. */
        public void show() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // A usageId already stored as true returns without creating a view.
            if (prefs.getBoolean(usageId, false)) {
                return;
            }
            // The usageId is marked as shown before the view is added, so a spotlight cut short by
            // leaving the screen does not appear again.
            prefs.edit().putBoolean(usageId, true).apply();
            SpotlightView view = new SpotlightView(this);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Focus lets the view receive the back key through dispatchKeyEvent.
            view.requestFocus();
        }
    }
}
