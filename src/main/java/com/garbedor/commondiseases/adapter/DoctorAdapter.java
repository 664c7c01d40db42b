/*
 * Shows doctors in a RecyclerView, either the whole list or only its first two entries. Each row
 * gets the doctor's name, degree and about text, plus a profile photo that Glide fetches from
 * baseUrl joined with the doctor's image path. Rows with no image path, and rows whose load fails,
 * show the default photo tinted with the primary colour. Tapping a row passes its bound position
 * and doctor to the OnUpdateListener given to the constructor.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.DoctorListModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<DoctorListModel> doctors;
    public final Context context;

    public final int displayMode; // 1 = show all, otherwise at most 2 * pageSize items
    public final String baseUrl;

    /**
     * With this value of 1, the limited mode shows at most two rows.
     */
    public final int pageSize=1;

    public final OnUpdateListener updateListener;

    /**
     * The categories list is stored as doctors and read on every count and bind. updateListener is
     * called on every row tap, so it must not be null.
     */
    public DoctorAdapter(Context context, List<DoctorListModel> categories, OnUpdateListener updateListener, int displayMode, String baseUrl) {
        this.context = context;
        this.doctors = categories;
        this.displayMode = displayMode;
        this.baseUrl = baseUrl;
        this.updateListener = updateListener;
    }

    @Override
    public int getItemCount() {
        if (displayMode == 1) return doctors.size();
        else {
            // Caps the count at 2 * pageSize. With pageSize 1 and five doctors this returns 2, and
            // with one doctor it returns 1.
            return 2*pageSize > doctors.size() ? doctors.size() : 2*pageSize;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_doctor, parent, false);
        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder viewHolder = (OriginalViewHolder) holder;
            final DoctorListModel doctor = doctors.get(position);

            viewHolder.tvName.setText(doctor.getName());
            viewHolder.tvDegree.setText(doctor.getDegree());
            viewHolder.tvInfo.setText(doctor.getAbout());


            String img_url = doctor.getImage();
            // A null or empty image path starts no load and shows the default photo.
            if (img_url != null && img_url.length() != 0) {
                // Clears any tint a recycled view kept from the default-photo path, so the loaded
                // photo shows in its own colours.
                viewHolder.profileImage.setImageTintList(null);
                Glide
                        .with(context)
                        .load(baseUrl + img_url)
                        .placeholder(R.mipmap.user3)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                viewHolder.profileImage.setImageResource(R.mipmap.user3);
                                viewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded image into the view as
                                // usual.
                                return false;
                            }
                        })
                        .into(viewHolder.profileImage);
            } else {
                // Cancels any load still pending from this view's earlier binding, so a late
                // result cannot replace the default photo.
                Glide.with(context).clear(viewHolder.profileImage);
                viewHolder.profileImage.setImageResource(R.mipmap.user3);
                viewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound.
                    updateListener.onUpdateClick(position, doctor);
                }
            };
            viewHolder.doctorLayout.setOnClickListener(listener);
        }
    }
    /**
     * Holds the three text views, the profile photo and the clickable container of one
     * row_rv_doctor row.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvDegree;
        public TextView tvInfo;
        public final ShapeableImageView profileImage;
        public final LinearLayout doctorLayout;

        public OriginalViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvDegree = view.findViewById(R.id.tvDegree);
            tvInfo = view.findViewById(R.id.tvInfo);
            profileImage = view.findViewById(R.id.ivProfile);
            doctorLayout = view.findViewById(R.id.lLytDoctor);
        }
    }

    public interface OnUpdateListener {
        void onUpdateClick(int position, DoctorListModel model);
    }
}
