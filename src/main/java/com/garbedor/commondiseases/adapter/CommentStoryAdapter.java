/*
 * Shows story comments in a RecyclerView, one row_rv_comment row per MessagesStoryResModel, with
 * the profile picture built from user_image. Each bind sets the name, loads the picture with
 * Glide, renders the message as HTML (bolding the name in "@name~text" replies) and shows
 * created_at as a relative time. The reply view's click hands the list, the position and the shown
 * name to the host through interfaceListener.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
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
import com.garbedor.commondiseases.model.MessagesStoryResModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import html.HtmlUtils;

public class CommentStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final interfaceListener listener;
    public final Context context;
    /**
     * The constructor replaces this empty list with the caller's list. The reply click casts it to
     * ArrayList, so the list passed in must be an ArrayList.
     */
    public List<MessagesStoryResModel> messages = new ArrayList<>();
    /**
     * Prefix joined to each message's user_image to build the profile picture URL.
     */
    public final String imageBaseUrl;

    public CommentStoryAdapter(Context context, List<MessagesStoryResModel> messageList, String imageBaseUrl, interfaceListener listener) {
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
        viewHolder = new OriginalViewHolder(v2);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            MessagesStoryResModel messagesResModel = messages.get(position);
            // A null first or last name shows as the word null, as Java string concatenation
            // gives.
            String userName = messagesResModel.getFirstname() + " " + messagesResModel.getLastname();
            // The concatenation is never null, so the default-picture branch runs only when the
            // base and user_image are both empty strings.
            String imageUrl = imageBaseUrl + messagesResModel.getUser_image();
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
            // pieces are used, so "@ann~a~b" drops "b". Without a "~", the text shows as typed.
            if (Description.startsWith("@") && Description.contains("~")) {
                Log.e("CommentDesc---", Description);
                // reply messages have the form "@name~text"
                if (Description.contains("~")) {
                    // The limit of -1 keeps trailing empty pieces, so a message containing "~"
                    // always has at least two pieces and splits[1] exists. For example, "@ann~"
                    // gives "@ann" and an empty text.
                    String[] splits = Description.split("~", -1);
                    first = splits[0];
                    second = splits[1];
                }
                Log.e("first---", first + "");
                // The bold tags are added by plain concatenation here, and the result is rendered
                // by Html.fromHtml.
                String htmlText = "<b>" + first + "</b> " + second;
                originalViewHolder.tvcmt.setText(Html.fromHtml(htmlText));
            } else {
                // Plain text goes through HtmlUtils.fromHtmlLegacy only on API N and above. Below
                // that, it goes through Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    originalViewHolder.tvcmt.setText(HtmlUtils.fromHtmlLegacy(messagesResModel.getMessage()));
                } else {
                    originalViewHolder.tvcmt.setText(Html.fromHtml(messagesResModel.getMessage()));
                }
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
            long different = currentDate.getTime() - dateMillis;

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Example: 150000 ms gives 0 days, 0 hours and 2 minutes, so the row shows "2 minutes
            // ago".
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
            // The largest non-zero unit is the one shown. When all units are 0, seconds are shown.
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

            // A new listener is set on every bind. It captures this bind's position and reads the
            // name from the text view at click time.
            originalViewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String Name = originalViewHolder.tvName.getText().toString();
                    // This cast works only when messages is an ArrayList.
                    listener.name((ArrayList<MessagesStoryResModel>) messages, position, Name);
                }
            });
        }
    }

    /**
     * Host callback for reply taps; Tag receives the commenter's shown name.
     */
    public interface interfaceListener {
        void name(ArrayList<MessagesStoryResModel> messages, int position, String Tag);
    }


    /**
     * Looks up the comment row's views once for each inflated row, so binds reuse them.
     */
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
