/*
 * Glide request listener bound to one PhotoView and one NewsPhotosAdapter, whose context supplies
 * the tint colour. A failed load shows the app logo tinted with the primary colour. A successful
 * load returns false, so Glide puts the drawable into its target as usual.
 */
package com.garbedor.commondiseases.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.github.chrisbanes.photoview.PhotoView;

class PhotoLoadListener implements RequestListener<Drawable> {
    /**
     * Held only to reach its context when resolving the tint colour.
     */
    public final  NewsPhotosAdapter adapter;
    public final  PhotoView view;

    public PhotoLoadListener(NewsPhotosAdapter adapter,PhotoView view){
        this.adapter = adapter;
        this.view = view;

    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        PhotoView local = this.view;
        local.setImageResource(R.mipmap.app_logo);
        local.setImageTintList(ColorStateList.valueOf(this.adapter.context.getColor(R.color.colorPrimary)));
        // Returning true keeps Glide from putting its placeholder over the logo.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
