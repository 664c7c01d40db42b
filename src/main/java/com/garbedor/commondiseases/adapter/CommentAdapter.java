/*
 * Shows comments in a RecyclerView, one row per MessagesResModel, all using the same row layout.
 * Each bind sets the commenter's name, loads the profile picture with Glide, shows the message
 * with a bolded mention for replies of the form "@name~text", and turns created_at into a relative
 * time such as "3 hours ago". Tapping the reply view hands the list, the row position and the
 * shown name to the host through interfaceListener.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.MessagesResModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.util.AppUtils;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final interfaceListener listener;
    public final Context context;
    /**
     * The constructor replaces this empty list with the caller's list. The reply click casts it to
     * ArrayList, so the list passed in must be an ArrayList.
     */
    public List<MessagesResModel> messages = new ArrayList<>();
    /**
     * Prefix joined to each message's image name to build the profile picture URL.
     */
    public final String imageBaseUrl;

    public CommentAdapter(Context context, List<MessagesResModel> messageList, String imageBaseUrl, interfaceListener listener) {
        this.context = context;
        this.messages = messageList;
        this.listener = listener;
        this.imageBaseUrl = imageBaseUrl;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // There is only one row type, so viewType is ignored.
        View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rv_comment, parent,
                false);
        viewHolder = new CommentAdapter.OriginalViewHolder(v2);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            MessagesResModel messagesResModel = messages.get(position);
            // A null first or last name shows as the word null, as Java string concatenation
            // gives.
            String userName = messagesResModel.getFirstname() + " " + messagesResModel.getLastname();
            // The concatenation is never null, and it is empty only when the base and the image
            // name are both empty strings; only that case reaches the default-picture branch.
            String imageUrl = imageBaseUrl + messagesResModel.getImage();
            originalViewHolder.tvName.setText(userName);
            if (imageUrl != null && imageUrl.length() != 0) {
                // Clears any tint left in this reused holder by an earlier failed load.
                originalViewHolder.profileImage.setImageTintList(null);
                Glide.with(context).load(imageUrl).
                        placeholder(R.mipmap.user2)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure user2 is shown tinted with colorPrimary; returning
                                // false keeps Glide's default failure handling.
                                originalViewHolder.profileImage.setImageResource(R.mipmap.user2);
                                originalViewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(originalViewHolder.profileImage);
            } else {
                originalViewHolder.profileImage.setBackgroundResource(R.mipmap.user2);
            }

            String Description = messagesResModel.getMessage();
            String first = "", second = "";
            // Example: "@ann~thanks" shows "@ann" in bold, then "thanks". Only the first two split
            // pieces are used, so "@ann~a~b" shows "a" and not "b". Without a "~", the text shows
            // as typed.
            if (Description.startsWith("@") && Description.contains("~")) {
                // reply messages have the form "@name~text"
                if (Description.contains("~")) {
                    String[] splits = Description.split("~");
                    first = splits[0];
                    // split drops trailing empty pieces, so "@ann~" gives one piece and second
                    // falls back to an empty string.
                    second = splits.length > 1 ? splits[1] : "";
                }
                // The bold name and the reply text are passed to AppUtils.concatQuad, and the
                // result is rendered through Html.fromHtml.
                String htmlText = AppUtils.concatQuad("<b>", first, "</b> ", second);
                originalViewHolder.tvcmt.setText(Html.fromHtml(htmlText));
            } else {
                originalViewHolder.tvcmt.setText(messagesResModel.getMessage());
            }
            String dateTime = messagesResModel.getCreated_at();
            // The pattern reads the text in the device's default time zone and accepts a one-digit
            // month with a two-digit day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            long dateMillis;
            try {
                Date date = simpleDateFormat.parse(dateTime);
                dateMillis = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                // A failed parse counts as time zero, so the row then shows the number of days
                // since the epoch.
                dateMillis = 0L;
            }
            Date currentDate = Calendar.getInstance().getTime();
            // in milliseconds
            long different = Math.max(0L, currentDate.getTime() - dateMillis);

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second. Each remainder feeds
            // the next smaller unit, and the row shows "1 days ago".
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;

            different = different % hoursInMilli;
            long elapsedMinutes = different / minutesInMilli;

            different = different % minutesInMilli;
            long elapsedSeconds = different / secondsInMilli;

            String days = String.valueOf(elapsedDays);
            String hours = String.valueOf(elapsedHours);
            String minute = String.valueOf(elapsedMinutes);
            String seconds = String.valueOf(elapsedSeconds);
            // The largest non-zero unit is the one shown. When every unit is 0, seconds are shown.
            if (days.equalsIgnoreCase("0")) {
                if (hours.equalsIgnoreCase("0")) {
                    if (minute.equalsIgnoreCase("0")) {
                        originalViewHolder.tvTime.setText(seconds.concat(" seconds ago"));
                    } else {
                        originalViewHolder.tvTime.setText(minute.concat(" minutes ago"));
                    }
                } else {
                    originalViewHolder.tvTime.setText(hours.concat(" hours ago"));
                }
            } else {
                originalViewHolder.tvTime.setText(days.concat(" days ago"));
            }

            // Made visible on every bind, whatever state the layout was in before.
            originalViewHolder.commentLayout.setVisibility(View.VISIBLE);

            originalViewHolder.tvReply.setOnClickListener(new AdapterClickListener(this,originalViewHolder,position));
        }
    }

    /**
     * Static, so it holds only the adapter, holder and position it is given. A new instance
     * replaces the previous listener on every bind.
     */
    private static class AdapterClickListener implements View.OnClickListener
    {
        private final int position;
        private final CommentAdapter adapter;
        private final OriginalViewHolder originalViewHolder;

        private AdapterClickListener(CommentAdapter adapter, OriginalViewHolder holder, int position)
        {
            this.adapter = adapter;
            this.originalViewHolder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The name is read back from the text view, so it is whatever the row currently shows.
            String Name = originalViewHolder.tvName.getText().toString();
            // Raw cast of the adapter's list, which works only when messages is an ArrayList.
            adapter.listener.name((ArrayList) adapter.messages, position, Name);
        }
    }

    /**
     * Host callback for reply taps; Tag receives the commenter's shown name.
     */
    public interface interfaceListener {
        void name(ArrayList<MessagesResModel> messages, int position, String Tag);
    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvcmt;
        public TextView tvTime;
        public TextView tvReply;
        public final ShapeableImageView profileImage;

        public final LinearLayout commentLayout;

        public OriginalViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvcmt = itemView.findViewById(R.id.tvcmt);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvReply = itemView.findViewById(R.id.tvReply);
            profileImage = itemView.findViewById(R.id.ivProfile);
            commentLayout = itemView.findViewById(R.id.lLytCom);
        }
    }
}
