package com.garbedor.commondiseases.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popover: the given layout in a PopupWindow next to a rectangle of the screen. A tap outside
 * closes it; the delegate hears each step.
 */
public class PopoverView {

    public interface PopoverViewDelegate {
        void popoverViewWillShow(PopoverView view);

        void popoverViewDidShow(PopoverView view);

        void popoverViewWillDismiss(PopoverView view);

        void popoverViewDidDismiss(PopoverView view);
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private PopoverViewDelegate delegate;

    public PopoverView(Context context, int layoutId) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // a background is needed for outside touches to close the window
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (delegate != null) {
                delegate.popoverViewWillDismiss(this);
                delegate.popoverViewDidDismiss(this);
            }
        });
    }

    // The size is in dp, like the point sizes of the popover it mirrors
    public void setContentSizeForViewInPopover(Point size) {
        float density = context.getResources().getDisplayMetrics().density;
        popupWindow.setWidth(Math.round(size.x * density));
        popupWindow.setHeight(Math.round(size.y * density));
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows the popover below rect (screen coordinates), or above it when it does not fit below.
     * With no parent it is shown over the activity the popover was made with. The arrow
     * directions are not drawn.
     */
    public void showPopoverFromRectInViewGroup(ViewGroup parent, Rect rect, int arrowDirections, boolean animated) {
        View anchor = parent != null ? parent : ((Activity) context).getWindow().getDecorView();
        // WRAP_CONTENT (negative) when no size was set
        int height = Math.max(popupWindow.getHeight(), 0);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int y = rect.bottom + height <= screenHeight ? rect.bottom : Math.max(0, rect.top - height);
        popupWindow.setAnimationStyle(animated ? android.R.style.Animation_Dialog : 0);
        if (delegate != null) {
            delegate.popoverViewWillShow(this);
        }
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.START, rect.left, y);
        if (delegate != null) {
            delegate.popoverViewDidShow(this);
        }
    }

    // The view's frame in screen coordinates
    public static Rect getFrameForView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
