/*
 * Lists users with name, profile picture and distance from a fixed point given to the constructor.
 * At each bind, SphericalUtil measures the distance from that point to the user's stored
 * coordinates, shown in metres or kilometres. The picture is loaded with Glide from baseURL plus
 * the image path, and the joined URL is written back into the user model. Tapping the chat area,
 * when chat support is off, logs a chat click event and shows a toast.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.maps.android.SphericalUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class UserDataListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by the constructor argument; the models in it are changed in place at bind time
     * through setProfileImage.
     */
    public ArrayList<UserListModel> users = new ArrayList<>();
    public final Context context;
    public final String baseURL;
    /**
     * Reference point for distances. The constructor takes longitude before latitude, while LatLng
     * below takes latitude first.
     */
    public final double longitude;
    public final double latitude;
    /**
     * Overwritten at each bind, so it holds whichever user was bound last; the chat listener does
     * not read it.
     */
    public UserListModel currentUser;

    public UserDataListAdapter(Context context, ArrayList<UserListModel> users, String baseURL, double longitude, double latitude) {
        this.context = context;
        this.users = users;
        this.baseURL = baseURL;
        this.longitude = longitude;
        this.latitude = latitude;
    }


    @Override
    public int getItemCount() {
        return users.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OriginalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_user_only, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder viewHolder = (OriginalViewHolder) holder;


            currentUser = users.get(position);
            // A null first or last name prints as "null" through string concatenation.
            viewHolder.tvUserName.setText(currentUser.getFirstname() + " " + currentUser.getLastname());

            LatLng start = new LatLng(latitude, longitude);
            try {
                // User coordinates arrive as strings. A null or non-numeric value throws from
                // Double.parseDouble, and the distance is then hidden.
                LatLng end = new LatLng(Double.parseDouble(currentUser.getLatitude()),
                        Double.parseDouble(currentUser.getLongitude()));
                double distance = SphericalUtil.computeDistanceBetween(start, end);
                // Distances over 1000 m are scaled to kilometres before formatting. For example,
                // 2500 m becomes "2.50", while 850.456 m stays in metres and becomes "850.46".
                if (distance > 1000.0) {
                    distance /= 1000;
                }
                // The "0.00" pattern always prints two decimals, rounding half-even as
                // DecimalFormat does by default.
                DecimalFormat df = new DecimalFormat("0.00");
                String formattedDistance = df.format(distance);

                viewHolder.tvDistance.setVisibility(View.VISIBLE);
                // The distance is computed again from the same two points to pick the unit word,
                // so this comparison is in metres even after the division above.
                if (SphericalUtil.computeDistanceBetween(start, end) < 1000.0) {
                    viewHolder.tvDistance.setText(formattedDistance + " Meters away");
                    Log.e("ViewPosttAdapter", "meters away---" + formattedDistance);
                } else {
                    viewHolder.tvDistance.setText(formattedDistance + " Km away");
                    Log.e("ViewPosttAdapter", "distance---" + formattedDistance);
                }
            } catch (NumberFormatException | NullPointerException e) {
                viewHolder.tvDistance.setVisibility(View.GONE);
            }
            String image = currentUser.getImage();
            // In the empty-image branch, Glide's pending request on this view is cleared first, so
            // a load started for an earlier user cannot replace the icon.
            if (image != null && image.length() > 0) {
                viewHolder.profileImage.setImageTintList(null);
                Glide.with(context).load(baseURL + image)
                        .placeholder(R.mipmap.user2)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                viewHolder.profileImage.setImageResource(R.mipmap.user2);
                                viewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(viewHolder.profileImage);
                // Writes the joined URL back into this user's model at every bind.
                users.get(position).setProfileImage(baseURL + image);
            } else {
                // With no image, the user2 icon is set as both the image source and the background.
                Glide.with(context).clear(viewHolder.profileImage);
                viewHolder.profileImage.setImageResource(R.mipmap.user2);
                viewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                viewHolder.profileImage.setBackgroundResource(R.mipmap.user2);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With chat support present the tap does nothing here; without it, the click
                    // is logged under "bloodpressure" and "chat_click" before the toast is shown.
                    if (!CommonDisease.getInstance().hasChatSupport()) {
                        Utility.logChatClickEvent(context, "bloodpressure", "chat_click");
                        Toast.makeText(context, context.getString(R.string.chat_coming_soon), Toast.LENGTH_SHORT).show();
                    }

                }

            };
            viewHolder.chatLayout.setOnClickListener(onClickListener);
        }

    }


    /**
     * Holder for one user row, including the chat area that receives the click listener.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {


        public final ShapeableImageView profileImage;
        public final LinearLayout chatLayout;
        public TextView tvUserName, tvmsg, tvDistance;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            profileImage = itemView.findViewById(R.id.civUser);
            tvmsg = itemView.findViewById(R.id.tvmsg);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            chatLayout = itemView.findViewById(R.id.llChatLayout);

        }

    }
}
