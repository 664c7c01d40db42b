/*
 * Holds back hardware bitmaps until an activity has drawn its first frame. Each newly registered
 * activity gets a draw listener on its decor view. The first draw posts work to the UI thread that
 * unblocks hardware bitmaps, sets the done flag so later registrations return at once, detaches
 * that listener and empties the set of registered activities.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class FirstFrameWaiter implements FrameWaiter {
    /**
     * Set on the UI thread after the first draw and read by registerSelf; volatile so a reader on
     * another thread sees the change.
     */
    public volatile boolean b;
    /**
     * Activities that already have a listener, kept in a set backed by weak keys so that being
     * registered here does not keep an activity from being garbage collected.
     */
    public final Set<Activity> a = Collections.newSetFromMap(new WeakHashMap());

    public FirstFrameWaiter() {
    }

    @Override // com.bumptech.glide.manager.FrameWaiter
    public void registerSelf(final Activity activity) {
        if (this.b) {
            return;
        }
        // add returns false for an activity already in the set, so a repeated call never attaches
        // a second listener.
        if (!this.a.add(activity)) {
            return;
        }
        final View windowDecorView = activity.getWindow().getDecorView();
        final ViewTreeObserver.OnDrawListener viewTreeObserverOnDrawListener = new ViewTreeObserver.OnDrawListener() {
            @Override // android.view.ViewTreeObserver.OnDrawListener
            public void onDraw() {
                final ViewTreeObserver.OnDrawListener drawListener = this;
                // The removal is posted instead of done here because ViewTreeObserver throws if an
                // OnDrawListener is removed from inside onDraw.
                Util.postOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        HardwareConfigState.getInstance().unblockHardwareBitmaps();
                        FirstFrameWaiter.this.b = true;
                        windowDecorView.getViewTreeObserver().removeOnDrawListener(drawListener);
                        FirstFrameWaiter.this.a.clear();
                    }
                });
            }
        };
        windowDecorView.getViewTreeObserver().addOnDrawListener(viewTreeObserverOnDrawListener);
    }
}
