/*
 * Supplies the pages of a ViewPager showing a story's photos, one ImageModel per page. A model
 * whose image is "Test" is the add-photo slot and shows a tinted camera icon. Other models show a
 * remote image loaded from baseUrl plus the image path when their type is "1", or a local file
 * otherwise. Taps go to an OnItemClickListener: button 0 for the add slot, button 1 for a photo's
 * remove icon. The constructor's context serves as that listener.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddStoriesPhotoAdapter extends PagerAdapter {
    public final String baseUrl;
    public final Context context;
    public final LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    /**
     * The constructor replaces this with the caller's own list, so changes to that list reach the
     * pager only after notifyDataSetChanged.
     */
    public List<ImageModel> images = new ArrayList<>();

    public interface OnItemClickListener {
        /**
         * position is the page index, button is 0 for add and 1 for remove, and imageId is the
         * model's image id.
         */
        void onItemClick(int position, int button, String imageId);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Rebuild every page after a data change so each page holds its current position.
        return POSITION_NONE;
    }

    public AddStoriesPhotoAdapter(Context context, List<ImageModel> imageList, String url) {
        this.context = context;
        this.images = imageList;
        this.baseUrl = url;
        // The context must implement OnItemClickListener, or this cast throws ClassCastException.
        setOnItemClickListener((OnItemClickListener) context);
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, then added to the container by hand below before the page is
        // returned.
        View itemView = this.inflater.inflate(R.layout.item, container, false);
        final ImageModel imageModel = this.images.get(position);
        final ImageView imageView = itemView.findViewById(R.id.imageView);
        final ImageView remove = itemView.findViewById(R.id.remove);
        Log.e("image---", "" + imageModel.getImage());
        String type = imageModel.getType();
        // "Test" marks the placeholder slot used to add a new photo
        if (imageModel.getImage().equalsIgnoreCase("Test")) {
            imageView.setImageResource(R.mipmap.camera);
            // -2 is WRAP_CONTENT, so the camera icon keeps its own width. Real photos below use -1
            // (MATCH_PARENT) with FIT_XY to fill the page.
            imageView.getLayoutParams().width = -2;
            remove.setVisibility(View.GONE);
            imageView.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.colorPrimary)));
        } else {
            remove.setVisibility(View.VISIBLE);
            // The file URI is built for every photo but used only in the local-file branch.
            Uri uriImage = Uri.fromFile(new File(imageModel.getImage()));
            // Type "1" is a remote image, otherwise a local file
            if (type.equalsIgnoreCase("1")) {
                Glide.with(this.context).load(this.baseUrl + imageModel.getImage()).placeholder(R.mipmap.camera).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imageView.setImageResource(R.mipmap.camera);
                        imageView.setImageTintList(ColorStateList.valueOf(AddStoriesPhotoAdapter.this.context.getColor(R.color.colorPrimary)));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
            } else {
                Glide.with(this.context).load(uriImage).into(imageView);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.getLayoutParams().width = -1;
        }
        container.addView(itemView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a real photo does nothing; only the add slot reports button 0.
                if (imageModel.getImage().equalsIgnoreCase("Test") && AddStoriesPhotoAdapter.this.itemClickListener != null) {
                    AddStoriesPhotoAdapter.this.itemClickListener.onItemClick(position, 0, imageModel.getImageid());
                }
            }
        });
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AddStoriesPhotoAdapter.this.itemClickListener != null) {
                    AddStoriesPhotoAdapter.this.itemClickListener.onItemClick(position, 1, imageModel.getImageid());
                }
                // After the listener runs, the pager refreshes, and because getItemPosition
                // returns POSITION_NONE, every page is rebuilt with fresh captured positions and
                // models.
                AddStoriesPhotoAdapter.this.notifyDataSetChanged();
            }
        });
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is cast to LinearLayout, so the root view of R.layout.item must be one.
        container.removeView((LinearLayout) object);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
