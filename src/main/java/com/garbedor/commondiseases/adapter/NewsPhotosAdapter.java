/*
 * Shows a news entry's images in a grid, loading each one with Glide from baseURL joined to the
 * image path. When a load fails, the app logo is shown tinted with the primary colour. A tap on an
 * image goes to a ClickActionListener built with kind 1, this adapter and that image path.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.NewsListModel;

import java.util.ArrayList;

public class NewsPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor argument, so the list is the one the caller passed in, and
     * getItemCount reads its size directly.
     */
    public ArrayList<NewsListModel.NewsImagesModel> images = new ArrayList<>();
    public final Context context;
    public final String baseURL;

    public NewsPhotosAdapter(Context context, ArrayList<NewsListModel.NewsImagesModel> images, String baseURL) {
        this.context = context;
        this.images = images;
        this.baseURL = baseURL;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_news_photos, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder viewHolder = (OriginalViewHolder) holder;

            NewsListModel.NewsImagesModel data = images.get(position);
            String image = data.getImage();
            // Clears any tint that a failed load left on this recycled view; otherwise a fresh
            // photo would be drawn under the primary colour tint.
            viewHolder.ivNewsImage.setImageTintList(null);
            // The URL is plain concatenation, so no separator is added or removed between baseURL
            // and the image path.
            Glide.with(context).load(baseURL + image)
                    .placeholder(R.mipmap.app_logo)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Puts the logo in the view and tints it, then returns false so Glide
                            // still runs its own failure handling on the target.
                            viewHolder.ivNewsImage.setImageResource(R.mipmap.app_logo);
                            viewHolder.ivNewsImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(viewHolder.ivNewsImage);

            // A new listener on each bind carries this row's image path, so a recycled view
            // reports the image it currently shows.
            viewHolder.ivNewsImage.setOnClickListener(new ClickActionListener(1, this, image));
        }


    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder {


        public ImageView ivNewsImage;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            ivNewsImage = itemView.findViewById(R.id.ivNewsImage);

        }



    }
}
