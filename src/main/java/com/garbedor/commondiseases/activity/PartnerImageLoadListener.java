/*
 * Glide listener for the chat partner's avatar in ChatActivity. When loading fails, it puts the
 * default user2 image into profileImage and tints it with the activity's theme color, the same
 * look as the no-image path in onCreate. Both methods return false, so Glide still performs its
 * normal handling of the target.
 */
package com.garbedor.commondiseases.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;

class PartnerImageLoadListener implements RequestListener<Drawable> {
    public final ChatActivity activity;

    public PartnerImageLoadListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.activity.profileImage.setImageResource(R.mipmap.user2);
        this.activity.profileImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(this.activity.themeColor)));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
