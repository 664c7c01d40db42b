/*
 * Pages through post images in a ViewPager the same way as the story image pager. Each page
 * inflates itemimage, Glide loads baseUrl plus the image name into it, and the app logo is used on
 * error. Taps are handled by a separate listener class, which opens a dialog at 90% of the display
 * size with the image in a zoomable PhotoView. Each returned page view is the object ViewPager
 * tracks, so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.garbedor.commondiseases.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.PostImageModel;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ImagePostAdapter extends PagerAdapter {

    public final Context context;
    public final List<PostImageModel> images;

    public final LayoutInflater layoutInflater;

    public final String baseUrl;

    public ImagePostAdapter(Context context, List<PostImageModel> images, String baseUrl) {
        this.context = context;
        this.images = images;
        this.baseUrl = baseUrl;
        // The inflater is obtained once and reused to inflate every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = layoutInflater.inflate(R.layout.itemimage, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);

        PostImageModel model = images.get(position);
        Glide
                .with(context)
                .load(baseUrl + model.getName())
                .error(R.mipmap.app_logo)
                .into(imageView);
        // A new listener is created for each page and holds that page's model, so the dialog shows
        // the image of the page that was tapped.
        imageView.setOnClickListener(new ImageZoomClickListener(this, model));
        // ViewPager requires the page to be added to the container here, before it is returned.
        container.addView(view);
        return view;
    }

    // Opens the tapped image in a zoomable dialog.
    private class ImageZoomClickListener implements View.OnClickListener {

        private final ImagePostAdapter adapter;
        private final PostImageModel model;

        public ImageZoomClickListener(ImagePostAdapter adapter, PostImageModel model) {
            this.adapter = adapter;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            final Dialog dialog = new Dialog(adapter.context);
            dialog.setContentView(R.layout.dialogphotoview);
            dialog.setCanceledOnTouchOutside(true);
            final PhotoView photoView = dialog.findViewById(R.id.imageView);
            Glide
                    .with(context)
                    .load(baseUrl + model.getName())
                    .error(R.mipmap.app_logo)
                    .into(photoView);
            // Truncates 90% of the display size to whole pixels, so a 2400-pixel-high display
            // gives a dialog 2160 pixels high.
            int width = (int)(context.getResources().getDisplayMetrics().widthPixels*0.90);
            int height = (int)(context.getResources().getDisplayMetrics().heightPixels*0.90);
            dialog.getWindow().setLayout(width, height);
            // Clearing the default window background means the dialog draws no frame around the
            // photo.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((LinearLayout) object);
    }
}
