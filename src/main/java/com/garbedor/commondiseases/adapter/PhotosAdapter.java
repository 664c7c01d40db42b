/*
 * Shows a disease's images as thumbnails loaded with Glide from baseURL plus each image path, with
 * the user2 icon tinted in the primary colour when a load fails. Tapping a thumbnail opens a
 * dialog holding a zoomable PhotoView that Picasso fills from the same URL. A tap on the dialog's
 * idView is handed to a DismissDialogListener built with that dialog.
 */
package com.garbedor.commondiseases.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listeners.DismissDialogListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.DiesImageListModel;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held by reference, so getItemCount follows its size at each call.
     */
    public final List<DiesImageListModel> images;
    public final Context context;
    public final String baseURL;
    public PhotosAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(OriginalViewHolder viewHolder, DiesImageListModel venueData, int position, int clickType);
    }

    public PhotosAdapter(Context context, List<DiesImageListModel> images, String baseURL) {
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
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder viewHolder = (OriginalViewHolder) holder;

            DiesImageListModel data = images.get(position);
            String image = data.getImage();
            // Clears a tint left by an earlier failed load on this recycled holder, so a good
            // image is not drawn tinted.
            viewHolder.ivImage.setImageTintList(null);
            Glide.with(context).load(baseURL + image)
                    .placeholder(R.mipmap.user2)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Sets the fallback icon and tint, then returns false so Glide's own
                            // failure handling on the target still runs.
                            viewHolder.ivImage.setImageResource(R.mipmap.user2);
                            viewHolder.ivImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(viewHolder.ivImage);

            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read again at click time from the same model that was captured
                    // for this bind.
                    String image= data.getImage();
                    // A new dialog is built on every tap, and a touch outside it dismisses it.
                    final Dialog d = new Dialog(context);
                    d.setContentView(R.layout.dialogphotoview);
                    d.setCanceledOnTouchOutside(true);


                    ImageView idView = (ImageView) d
                            .findViewById(R.id.idView);
                    PhotoView imageView = d.findViewById(R.id.imageView);

                    // A null or empty path skips the Picasso load, so the dialog still opens but
                    // no image is requested.
                    if(!(null == image || image.length() == 0)) {
                        // Logs the path at error level under the tag "urlImage" before each load.
                        Log.e("urlImage",image);
                        Picasso.get().load(baseURL + image).into(imageView);
                    }

                    idView.setOnClickListener(new DismissDialogListener(d));
                    // The transparent window background leaves only the dialog layout's own
                    // content visible around the photo.
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    d.show();
                }
            });

        }
    }

    public void setOnItemClickListener(PhotosAdapter.OnItemClickListener viewClickListener) {
        this.itemClickListener = viewClickListener;
    }



    /**
     * Holder for one thumbnail; its ImageView is what both Glide and the click listener act on.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {


        public ImageView ivImage;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);

        }



    }
}
