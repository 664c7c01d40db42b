/*
 * Takes the result of the comment request started in StoriesAdapter.onBindViewHolder and fills the
 * comment area of the row holder it was created for. On a successful response with status "1" and
 * a non-empty message list, it takes the list's last entry, loads the commenter's avatar with
 * Glide, sets the name and renders the message. A missing entry, another status, an unsuccessful
 * response or a network failure hides the comment area instead. The adapter is kept only for its
 * context, used for Glide and colour lookups.
 */
package com.garbedor.commondiseases.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.MessagesStoryResModel;
import com.garbedor.commondiseases.retrofitResModel.StoryCommentResModel;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import html.HtmlUtils;
import app.util.MiscUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;

class StoryCommentCallback implements Callback<StoryCommentResModel>
{
    public final StoriesAdapter adapter;
    /**
     * The holder captured at bind time; the response is written into it whenever it arrives.
     */
    public final StoriesAdapter.OriginalViewHolder holder;

    @Override
    public void onFailure(Call<StoryCommentResModel>
                                      call, Throwable t) {
        MiscUtils.logError("callCommentData Error : ", t.getMessage(), "StoriesAdapter");
        holder.commentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Call<StoryCommentResModel>
                                       call, Response<StoryCommentResModel> response) {

        // Status is compared as text, so only "1" counts as success; any other value falls to the
        // final else and hides the comment area.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {

            Log.e("StoriesAdapter", ""+response.body().getStatus());

            String baseUrlUser = null;
            String userName = "";

            ArrayList<MessagesStoryResModel> messagesStoryResModels = response.body().getMessagesStoryResModels();

            if (messagesStoryResModels != null && messagesStoryResModels.size() > 0) {

                baseUrlUser = response.body().getBase_url_user();

                // Only the last entry of the message list is shown.
                MessagesStoryResModel model = messagesStoryResModels.get(messagesStoryResModels.size() - 1);

                if (model != null) {

                    holder.commentLayout.setVisibility(View.VISIBLE);

                    // Built by concatenation, so it is never null and is empty only if both parts
                    // are empty.
                    String user_image = baseUrlUser + model.getUser_image();
                    ShapeableImageView commentImage = holder.commentProfileImage;

                    if (user_image != null && user_image.length() != 0) {
                        // The tint is cleared so a loaded photo keeps its colours; on load failure
                        // the listener restores the tinted default icon.
                        commentImage.setImageTintList(null);

                        Glide.with(adapter.context).load(user_image).
                                placeholder(R.mipmap.user2).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e,
                                                        Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.commentProfileImage.setImageResource(R.mipmap.user2);
                                holder.commentProfileImage.setImageTintList(ColorStateList.valueOf(adapter.context.getColor(R.color.colorPrimary)));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource
                                                                   dataSource, boolean isFirstResource) {
                                return false;
                            }
                        }).into(commentImage);

                    } else {
                        commentImage.setBackgroundResource(R.mipmap.user2);
                        commentImage.setImageTintList(ColorStateList.valueOf(adapter.context.getColor(R.color.colorPrimary)));
                    }

                    userName = AppUtils.concatPair("", model.getFirstname() + " " + model.getLastname());
                    holder.commentUserName.setText(userName);

                    String message = model.getMessage();
                    CharSequence cSequence = message;
                    // A message starting with "@" and containing "~" is split on "~": the first
                    // part shows in bold and the second after a space, and later parts are
                    // dropped; for example, "@nick~hello" shows a bold "@nick" then "hello".
                    // Without "~" both parts stay empty.
                    if (message.startsWith("@")) {

                        String nickName = "";
                        String content = "";
                        if (message.contains("~")) {
                            String[] arr = message.split("~");
                            nickName = arr[0];
                            content = arr.length > 1 ? arr[1] : "";
                        }

                        cSequence = Html.fromHtml("<b>" + nickName + "</b> " + content);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cSequence = HtmlUtils.fromHtmlLegacy(message);
                    }
                    holder.commentText.setText(cSequence);

                } else {
                    holder.commentLayout.setVisibility(View.GONE);
                }

            } else {
                holder.commentLayout.setVisibility(View.GONE);
            }

        } else
            holder.commentLayout.setVisibility(View.GONE);

    }

    StoryCommentCallback(StoriesAdapter adapter, StoriesAdapter.OriginalViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
}
