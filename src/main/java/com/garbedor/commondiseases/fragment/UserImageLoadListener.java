/*
 * Glide request listener that swaps the user avatar to the default user image when the remote
 * picture fails to load.
 */
package com.garbedor.commondiseases.fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.Circleimageview.CircleImageView;

class UserImageLoadListener implements RequestListener<Drawable> {
    public final CircleImageView imageUser;

    public UserImageLoadListener(CircleImageView imageUser) {
        this.imageUser = imageUser;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        imageUser.setImageResource(R.mipmap.user2);
        // Returning false does not consume the event, so Glide goes on to update the target as it
        // normally would.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the view itself.
        return false;
    }
}
