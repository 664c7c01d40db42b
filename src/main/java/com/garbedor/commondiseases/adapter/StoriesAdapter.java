/*
 * Feeds a RecyclerView with a paged list of story posts, each drawn as a story row or, for the
 * last position while a footer flag is set, as a progress spinner. The host fills the list through
 * add, addAll or setStoriesModels, and brackets each page load with addLoadingFooter and
 * removeLoadingFooter, which append and then drop a blank StoryListModel at the end.
 * onBindViewHolder fills a row from its model: author and avatar, description text, like summary
 * and reaction button, comment count, image pager and a relative age. It also starts a comment
 * request whose StoryCommentCallback later fills or hides the row's comment area. Row taps go to
 * the OnUpdateListener and to listener classes that receive this adapter, the bound position and
 * often the holder.
 */
package com.garbedor.commondiseases.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.StoryImageListModel;
import com.garbedor.commondiseases.model.StoryListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.ExpandableTextView;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.github.pgreze.reactions.ReactionPopup;
import com.github.pgreze.reactions.ReactionsConfigBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import html.HtmlUtils;
import app.adapter.listeners.AdapterClickListener;
import app.adapter.listeners.OptionClickListener;
import app.adapter.listeners.StoryActionListener;

public class StoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int LOADING = 0;
    private static final int ITEM = 1;

    /**
     * Backing list; setStoriesModels swaps in the caller's list object itself, so later add calls
     * append to that same list.
     */
    public ArrayList<StoryListModel> storyModels = new ArrayList<>();
    public final Context context;
    /**
     * While true, the last item in storyModels is the blank footer model and is drawn with the
     * loading layout.
     */
    public boolean loadingFooterAdded = false;
    public OnUpdateListener mOnUpdateClickListener;
    /**
     * Prefix joined with each model's image name to form avatar URLs; it stays empty until
     * setBaseURL is called.
     */
    public String baseURL = "";
    /**
     * Prefix handed to each row's ImageAdapter so it can build the story image addresses.
     */
    public String baseUrlStory;

    /**
     * Reaction labels, in the same order as the six drawables offered by the like button's
     * reaction popup.
     */
    public final String[] reactionNames = {
            "like",
            "love",
            "happy",
            "surprise",
            "sad",
            "angry"
    };
    /**
     * Signed-in user's id, read once from shared preferences under the key "id"; a row shows its
     * edit and remove controls only when this equals the story's owner id.
     */
    public final String userId;


    public StoriesAdapter(Context context, ArrayList<StoryListModel> storyListModels, OnUpdateListener callBack,
                          String baseUrl, int fontPx, int fontId, String baseUrlStory) {
        this.context = context;
        this.storyModels = new ArrayList<>();
        this.baseUrlStory = baseUrlStory;
        mOnUpdateClickListener = callBack;
        // The context is cast to Activity here, so passing any other kind of Context throws
        // ClassCastException.
        Utility.getThemeColor((Activity) context);

        userId = SharedPrefManager.getInstance(context).getStringPref("id");
    }

    /**
     * Used for pagination
     */
    public void add(StoryListModel storyListModel) {
        // Each insert is announced on its own, so only the new last row is added to the view;
        // addAll relies on this one notify per item.
        storyModels.add(storyListModel);
        notifyItemInserted(storyModels.size() - 1);
    }

    public void addAll(ArrayList<StoryListModel> storyListModels) {
        for (StoryListModel storyListModel : storyListModels) {
            add(storyListModel);
        }
    }

    /**
     * The flag is set before the blank model is appended, so when the insert is announced the new
     * last position already reports the LOADING type.
     */
    public void addLoadingFooter() {
        loadingFooterAdded = true;
        add(new StoryListModel());
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getBaseUrlStory() {
        return baseUrlStory;
    }

    public void setBaseUrlStory(String baseUrlStory) {
        this.baseUrlStory = baseUrlStory;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; removeLoadingFooter checks
     * the size before calling it.
     */
    public StoryListModel getItem(int position) {
        return storyModels.get(position);
    }

    @Override
    public int getItemCount() {
        return (storyModels == null) ? 0 : storyModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while the flag is set; for example,
        // with 11 items and the flag on, position 10 is LOADING and 0 to 9 are ITEM.
        return (position == storyModels.size() - 1 && loadingFooterAdded) ? LOADING : ITEM;
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);

            progressBar = view.findViewById(R.id.loadMoreProgress);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The view type picks the layout: the progress row for LOADING, the story row for ITEM.
        switch (viewType) {
            case LOADING:
                View viewLoading = layoutInflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(viewLoading);
                break;
            case ITEM:
                View viewItem = layoutInflater.inflate(R.layout.row_rv_story, parent, false);
                viewHolder = new OriginalViewHolder(viewItem);
                break;
        }
        return viewHolder;

    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvTime, tvLike, tvLikeCount, cmpCount;
        public final ExpandableTextView contentText;
        public final ImageView likeIcon, editButton, removeButton;
        public final ShapeableImageView profileImage;
        public final LinearLayout storyLayout, likeButton, unlikeButton, commentButton, chatButton,
        loveButton, angryButton, hahaButton, sadButton, shockButton;
        public final SpringDotsIndicator dotsIndicator;
        public final ViewPager viewPager;
        public final LinearLayout commentLayout;
        public final ShapeableImageView commentProfileImage;
        public final TextView commentUserName, commentText;
        public final RelativeLayout editLayout;
        public final FrameLayout viewPagerContainer;

        /**
         * Every view is looked up once per holder, so each later bind reuses these references.
         */
        public OriginalViewHolder(View view) {
            super(view);

            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            contentText = view.findViewById(R.id.tvContent);
            profileImage = view.findViewById(R.id.ivProfile);
            storyLayout = view.findViewById(R.id.lLytStory);

            RelativeLayout commentIconLayout = view.findViewById(R.id.rl_Comment);

            commentButton = view.findViewById(R.id.btComment);
            likeButton = view.findViewById(R.id.btLike);
            unlikeButton = view.findViewById(R.id.btUnLike);
            chatButton = view.findViewById(R.id.btChat);
            tvLike = view.findViewById(R.id.tvLike);
            tvLikeCount = view.findViewById(R.id.tvLikeCount);
            likeIcon = view.findViewById(R.id.imLike);
            cmpCount = view.findViewById(R.id.cmpCount);
            viewPager = view.findViewById(R.id.viewPagerStory);
            dotsIndicator = view.findViewById(R.id.spring_dots_indicator);
            viewPagerContainer = view.findViewById(R.id.fmViewPager);

            loveButton = view.findViewById(R.id.btLove);
            hahaButton = view.findViewById(R.id.btHaha);
            sadButton = view.findViewById(R.id.btSad);
            shockButton = view.findViewById(R.id.btShock);
            angryButton = view.findViewById(R.id.btAngry);

            commentLayout = view.findViewById(R.id.idLLComment);
            commentProfileImage = view.findViewById(R.id.ivCommentUProfile);
            commentUserName = view.findViewById(R.id.idTvCUName);
            commentText = view.findViewById(R.id.idTvComment);

            editLayout = view.findViewById(R.id.idRlEditStory);
            editButton = view.findViewById(R.id.idIvEdit);
            removeButton = view.findViewById(R.id.idIvRemove);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // For the footer this is the blank model, which the LOADING branch never reads.
        StoryListModel model = storyModels.get(position);

        // The switch uses the same rule as getItemViewType, so the cast in each branch matches the
        // holder that onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {
            case LOADING:

                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);

                break;
            case ITEM:
                if (holder instanceof OriginalViewHolder)
                {
                    OriginalViewHolder viewHolder = (OriginalViewHolder) holder;

                    String userStoryId = model.getUser_id();
                    // Visibility is set both ways because holders are recycled; without the else,
                    // a row reused from the owner's story would keep its edit controls.
                    if (userId != null && userId.length() > 0  &&  userId.equals(userStoryId))
                        viewHolder.editLayout.setVisibility(View.VISIBLE);
                    else
                        viewHolder.editLayout.setVisibility(View.GONE);

                    // Holds the model's isanonymous value; "0" shows the author's name and avatar,
                    // anything else shows "Anonymous" with the tinted default icon.
                    String userImage = storyModels.get(position).getIsanonymous();
                    // Built by string concatenation, so it is never null and is empty only when
                    // both the base URL and the image name are empty.
                    String profileUrl = getBaseURL() + model.getImage();

                    String storyId = model.getId();

                    // A comment request goes out on every bind while online, including rebinding
                    // the same row; the result arrives later in StoryCommentCallback, which shows
                    // or hides this holder's comment area.
                    if (ConnectionManager.checkInternetConnection(context)) {
                        ApiClient.getCommant(context, storyId, new StoryCommentCallback(this, viewHolder));
                    }

                    if (userImage.equalsIgnoreCase("0")) {

                        viewHolder.tvName.setText(model.getFirstname() + " " + model.getLastname());
                        ShapeableImageView profileView = viewHolder.profileImage;
                        // The tint is cleared so a loaded photo keeps its own colours; the
                        // fallback paths reapply the primary-colour tint to the default icon.
                        profileView.setImageTintList(null);

                        if (profileUrl != null && profileUrl.length() > 0) {
                            Log.e("StoriesAdapter", "ProfileUrl : " + profileUrl);
                            Glide.with(context).load(profileUrl).placeholder(R.mipmap.user2).
                                    listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e,
                                                                    Object model, Target<Drawable> target, boolean isFirstResource) {
                                            // On failure the default icon is set with the primary
                                            // tint; returning false still lets Glide finish its
                                            // own failure handling on the target.
                                            viewHolder.profileImage.setImageResource(R.mipmap.user2);
                                            viewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model,
                                                                       Target<Drawable> target, DataSource
                                                                               dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).into(profileView);
                            // Stores the built avatar URL back on the model in the list.
                            storyModels.get(position).setProfileUrl(profileUrl);
                        } else {
                            // With no URL, the default icon is loaded and tinted in the primary
                            // colour, as in the anonymous branch.
                            Glide.with(context).load(R.mipmap.user2).placeholder(R.mipmap.user2).into(profileView);
                            profileView.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                        }
                    } else {
                        viewHolder.tvName.setText("Anonymous");
                        Glide.with(context).load(R.mipmap.user2).placeholder(R.mipmap.user2).into(viewHolder.profileImage);
                        viewHolder.profileImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                    }

                    String content = model.getDescription() == null ? "" : model.getDescription();
                    if (content != null && content.contains("\n")) {
                        // HTML parsing collapses raw newlines, so each one is turned into a <br>
                        // first to keep the line breaks.
                        content = content.replaceAll("(\\n)", "<br>");
                    }
                    Spanned spanned = null;
                    // On API 24 and up the HtmlUtils helper parses the text; older versions use
                    // the single-argument Html.fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = HtmlUtils.fromHtmlCompact(content);
                    } else {
                        spanned = Html.fromHtml(content);
                    }


                    // Only the plain text of the parsed HTML is kept, so tags such as bold lose
                    // their styling while entities such as &amp; come out decoded.
                    viewHolder.contentText.setOriginalText(spanned.toString());


                    int like = model.getTotal_likes();
                    boolean isLiked = model.getLiked().equalsIgnoreCase("1");

                    String likeTxt = "";

                    // Worked cases: liked with 1 like gives "You liked", with 2 gives "You and 1
                    // other", with 5 gives "You and 5 others"; not liked with 3 gives "3 Liked".
                    if (isLiked && like == 1) {
                        likeTxt = "You liked";
                    } else if (isLiked && like == 2) {
                        likeTxt = "You and 1 other";
                    } else if (isLiked && like > 2) {
                        likeTxt = "You and " + like + " others";
                    } else if (isLiked) {
                        likeTxt = "";
                    } else {
                        likeTxt = like + " Liked";
                    }


                    if (likeTxt != null && likeTxt.length() > 0)
                        viewHolder.tvLikeCount.setText(likeTxt);

                    String reactionType = model.getReaction_type();

                    // Reaction codes, matching the buttons shown below: "1" like, "2" love, "3"
                    // haha, "4" shock, "5" sad, "6" angry; any other value means no reaction.
                    boolean isLikeReactionValue = reactionType.equalsIgnoreCase("1");
                    LinearLayout angryButton = viewHolder.angryButton;
                    LinearLayout sadButton = viewHolder.sadButton;
                    LinearLayout shockButton = viewHolder.shockButton;
                    LinearLayout hahaButton = viewHolder.hahaButton;
                    LinearLayout loveButton = viewHolder.loveButton;
                    LinearLayout unlikeButton = viewHolder.unlikeButton;
                    LinearLayout likeButton = viewHolder.likeButton;

                    // All reaction buttons are hidden first so a recycled row ends with one of
                    // them showing: the button for the current reaction, or the plain like button
                    // when there is none.
                    unlikeButton.setVisibility(View.GONE);
                    loveButton.setVisibility(View.GONE);
                    hahaButton.setVisibility(View.GONE);
                    shockButton.setVisibility(View.GONE);
                    sadButton.setVisibility(View.GONE);
                    angryButton.setVisibility(View.GONE);
                    if (isLikeReactionValue) {
                        // Code "1" shows the unlike button, whose click listener is built with
                        // reaction 0.
                        unlikeButton.setVisibility(View.VISIBLE);
                        likeButton.setVisibility(View.GONE);
                    } else if (reactionType.equalsIgnoreCase("2")) {
                        loveButton.setVisibility(View.VISIBLE);
                        likeButton.setVisibility(View.GONE);
                    } else if (reactionType.equalsIgnoreCase("3")) {
                        hahaButton.setVisibility(View.VISIBLE);
                        likeButton.setVisibility(View.GONE);
                    } else if (reactionType.equalsIgnoreCase("4")) {
                        shockButton.setVisibility(View.VISIBLE);
                        likeButton.setVisibility(View.GONE);
                    } else if (reactionType.equalsIgnoreCase("5")) {
                        sadButton.setVisibility(View.VISIBLE);
                        likeButton.setVisibility(View.GONE);
                    } else if (reactionType.equalsIgnoreCase("6")) {
                        angryButton.setVisibility(View.VISIBLE);
                        likeButton.setVisibility(View.GONE);
                    } else {
                        likeButton.setVisibility(View.VISIBLE);
                        unlikeButton.setVisibility(View.GONE);
                    }

                    ImageView imLike = viewHolder.likeIcon;
                    // With no likes both the count and its icon are hidden; otherwise the icon
                    // follows the same code mapping, falling back to the thumb-up drawable when
                    // there is no reaction.
                    if (like == 0) {
                        viewHolder.tvLikeCount.setVisibility(View.GONE);
                        imLike.setVisibility(View.GONE);
                    } else {
                        imLike.setVisibility(View.VISIBLE);
                        viewHolder.tvLikeCount.setVisibility(View.VISIBLE);
                        imLike.setImageResource((reactionType.equalsIgnoreCase("1")) ? R.mipmap.like : ((reactionType.equalsIgnoreCase("2"))) ?
                                R.drawable.ic_love_rect : ((reactionType.equalsIgnoreCase("3"))) ?
                                R.drawable.haha : ((reactionType.equalsIgnoreCase("4"))) ?
                                R.drawable.shock : ((reactionType.equalsIgnoreCase("5"))) ?
                                R.drawable.sad : ((reactionType.equalsIgnoreCase("6"))) ?
                                R.drawable.angry : R.drawable.ic_like_thub_up);

                    }

                    String totalComment = model.getTotal_comment();
                    // The count is compared as text: "0" hides the label, "1" gives "1 Comment",
                    // and any other value such as "12" gives "12 Comments".
                    if (totalComment.equalsIgnoreCase("0")) {
                        viewHolder.cmpCount.setVisibility(View.GONE);
                    } else if (totalComment.equalsIgnoreCase("1")) {
                        viewHolder.cmpCount.setText(totalComment + " Comment");
                        viewHolder.cmpCount.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.cmpCount.setText(totalComment + " Comments");
                        viewHolder.cmpCount.setVisibility(View.VISIBLE);
                    }

                    // A tap anywhere on the story row goes to the host's ViewProfile with the
                    // whole list, the owner id and anonymity flag read at click time, and the
                    // bound position.
                    viewHolder.storyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(@NonNull View view) {
                            String userId = model.getUser_id();
                            String isAnonymous = model.getIsanonymous();
                            mOnUpdateClickListener.ViewProfile(storyModels, userId, isAnonymous, position);
                        }
                    });

                    // StoryActionListener takes an action code: 1 for edit, 2 for remove, 3 for
                    // the comment button, and 0 for the comment count further down; each listener
                    // keeps the position from this bind.
                    StoryActionListener editListener = new StoryActionListener(this, position, 1);
                    viewHolder.editButton.setOnClickListener(editListener);

                    StoryActionListener removeListener = new StoryActionListener(this, position, 2);
                    viewHolder.removeButton.setOnClickListener(removeListener);

                    StoryActionListener favouriteListener = new StoryActionListener(this, position, 3);
                    viewHolder.commentButton.setOnClickListener(favouriteListener);

                    // The reaction popup is built on long press and then installed as the like
                    // button's touch listener, so from then on it receives that button's touches;
                    // inside this listener, this is the LongClickListener that ItemLookup and
                    // LikeClickHandler are given.
                    viewHolder.likeButton.setOnLongClickListener(new LongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            ReactionPopup popup = new ReactionPopup(context, new ReactionsConfigBuilder(context)
                                    .withReactions(new int[]{
                                            R.drawable.ic_like_thub_up,
                                            R.drawable.ic_love_rect,
                                            R.drawable.ic_happy,
                                            R.drawable.ic_surprise,
                                            R.drawable.ic_sad,
                                            R.drawable.ic_angry
                                    }).withReactionTexts(new ItemLookup(this, 0))

                                    .build());

                            popup.setReactionSelectedListener(new LikeClickHandler(this, viewHolder, position, 0));
                            viewHolder.likeButton.setOnTouchListener(popup);

                            return true;
                        }
                    });

                    // The like button uses a constructor without a reaction code; the other
                    // reaction buttons pass their code from 2 to 6, and the unlike button passes
                    // 0.
                    viewHolder.likeButton.setOnClickListener(new OptionClickListener(this, model, position, viewHolder));
                    viewHolder.loveButton.setOnClickListener(new OptionClickListener(this, position, model, viewHolder, 2));
                    viewHolder.hahaButton.setOnClickListener(new OptionClickListener(this, position, model, viewHolder, 3));
                    viewHolder.shockButton.setOnClickListener(new OptionClickListener(this, position, model, viewHolder, 4));
                    viewHolder.sadButton.setOnClickListener(new OptionClickListener(this, position, model, viewHolder, 5));
                    viewHolder.angryButton.setOnClickListener(new OptionClickListener(this, position, model, viewHolder, 6));
                    viewHolder.unlikeButton.setOnClickListener(new OptionClickListener(this, position, model, viewHolder, 0));

                    // The chat button is routed through AdapterClickListener with code 1.
                    AdapterClickListener chatListener = new AdapterClickListener(this, model, position, 1);
                    viewHolder.chatButton.setOnClickListener(chatListener);

                    // Tapping the comment count uses the same StoryActionListener with code 0.
                    viewHolder.cmpCount.setOnClickListener(new StoryActionListener(this, position, 0));

                    ArrayList<StoryImageListModel> imageList = model.getStoryImageListModels();
                    FrameLayout mainFrame = viewHolder.viewPagerContainer;
                    ViewPager viewPager = viewHolder.viewPager;
                    SpringDotsIndicator indicator = viewHolder.dotsIndicator;

                    // imageList is checked for null before its size is read, so a story without
                    // images hides the pager, its frame and the dots.
                    if (imageList == null || model.getStoryImageListModels().size() == 0) {
                        viewPager.setVisibility(View.GONE);
                        mainFrame.setVisibility(View.GONE);
                        indicator.setVisibility(View.GONE);
                    } else {
                        viewPager.setVisibility(View.VISIBLE);
                        mainFrame.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.VISIBLE);

                        // Each image entry is copied field by field into a new model, so the pager
                        // adapter gets its own list instead of the story's.
                        ArrayList<StoryImageListModel> imageModelList = new ArrayList<>();

                        for (int i = 0; i < model.getStoryImageListModels().size(); i++) {
                            StoryImageListModel resultModel = new StoryImageListModel();
                            resultModel.setId(model.getStoryImageListModels().get(i).getId());
                            resultModel.setStory_id(model.getStoryImageListModels().get(i).getStory_id());
                            resultModel.setName(model.getStoryImageListModels().get(i).getName());
                            resultModel.setCreated_at(model.getStoryImageListModels().get(i).getCreated_at());
                            resultModel.setUpdated_at(model.getStoryImageListModels().get(i).getUpdated_at());
                            imageModelList.add(resultModel);
                        }

                        // A new ImageAdapter is set on every bind, replacing the pages the
                        // recycled holder showed before.
                        ImageAdapter imageAdapter = new ImageAdapter(context, imageModelList, baseUrlStory);
                        viewPager.setAdapter(imageAdapter);

                        // The dots are linked to the pager only for two or more images; a single
                        // image hides them.
                        if (imageModelList.size() != 1) {
                            indicator.setVisibility(View.VISIBLE);
                            indicator.setViewPager(viewPager);
                        } else
                            indicator.setVisibility(View.GONE);
                    }

                    // Creation time in epoch milliseconds.
                    long different = 0;
                    // Parsed in the device's default time zone; HH is the 24-hour field (0 to 23).
                    // If parsing fails, the start stays 0, so the elapsed time is counted from the
                    // epoch.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                    try {
                        String date = model.getCreated_at();
                        // parse throws ParseException on text that does not match; the single "M"
                        // accepts both one- and two-digit months.
                        Date d = simpleDateFormat.parse(date);
                        different = d.getTime();

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Current device time, compared with the creation time in milliseconds.
                    Calendar c = Calendar.getInstance();
                    Date d2 = c.getTime();

                    // Time elapsed since the story was created, split into whole days and remaining hours, minutes, seconds
                    long diff = d2.getTime() - different;

                    // Worked example: a difference of 93,784,000 ms is 93,784 seconds, 1,563
                    // minutes, 26 hours and 1 day, leaving 2 hours, 3 minutes and 4 seconds, so
                    // the row shows "1 days ago".
                    long seconds = diff / 1000;
                    long minutes = seconds / 60;
                    long hours = minutes / 60;
                    long days = hours / 24;

                    long diffSeconds = seconds % 60;
                    long diffMinutes = minutes % 60;
                    long diffHours = hours % 24;

                    // Prints the breakdown to standard output; it has no effect on the row.
                    System.out.printf("%d days, %d hours, %d minutes, %d seconds%n",
                            days, diffHours, diffMinutes, diffSeconds);

                    // The parts are compared as strings below, so only the exact text "0" counts
                    // as zero.
                    String dayTxt = String.valueOf(days);
                    String hourTxt = String.valueOf(diffHours);
                    String minutesTxt = String.valueOf(diffMinutes);
                    String secondsTxt = String.valueOf(diffSeconds);

                    // Only the largest non-zero unit is shown. If every part is 0, the row shows
                    // "0 seconds ago".
                    if (dayTxt.equalsIgnoreCase("0")) {
                        if (hourTxt.equalsIgnoreCase("0")) {
                            if (minutesTxt.equalsIgnoreCase("0")) {
                                viewHolder.tvTime.setText(secondsTxt + " seconds ago");
                            } else {
                                viewHolder.tvTime.setText(minutesTxt + " minutes ago");
                            }
                        } else {
                            viewHolder.tvTime.setText(hourTxt + " hours ago");
                        }
                    } else {
                        // Days are never rolled up into weeks or months, so a story 40 days old
                        // shows "40 days ago".
                        viewHolder.tvTime.setText(dayTxt + " days ago");
                    }
                }
                break;
        }

    }

    /**
     * The flag is cleared first; the last item is then removed without checking that it is the
     * blank footer, so this is meant to follow addLoadingFooter, and an empty list is left
     * untouched.
     */
    public void removeLoadingFooter() {
        loadingFooterAdded = false;

        if (storyModels.size() == 0) return;

        int position = storyModels.size() - 1;
        StoryListModel model = getItem(position);

        if (model != null) {
            storyModels.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the notify calls.
     */
    public ArrayList<StoryListModel> getStoryData() {
        return storyModels;
    }

    /**
     * Replaces the list reference and redraws every row; loadingFooterAdded keeps its current
     * value.
     */
    public void setStoriesModels(ArrayList<StoryListModel> storyListModels) {
        this.storyModels = storyListModels;
        notifyDataSetChanged();
    }

    /**
     * The like button's long-press listener type, named so that ItemLookup and LikeClickHandler,
     * which are handed the listener, reach this adapter through outer.
     */
    public abstract class LongClickListener implements View.OnLongClickListener {
        public final StoriesAdapter outer = StoriesAdapter.this;
    }

    /**
     * Callbacks the host implements; of these, the adapter's own code calls only ViewProfile, from
     * a tap on the story row.
     */
    public interface OnUpdateListener {
        public void onUpdateClick(int position, StoryListModel model, List<StoryListModel> storyModels);

        public void Like(String storyId, String status, ArrayList<StoryListModel> storyModels, int position);

        public void UnLike(int position, StoryListModel model, ArrayList<StoryListModel> storyModels);

        public void Chat(int position, StoryListModel model, ArrayList<StoryListModel> storyModels);

        public void Cmp(ArrayList<StoryListModel> storyModels, StoryListModel model, int position, int fromWhere);

        public void ViewProfile(ArrayList<StoryListModel> storyModels, String userId, String isAnonymous, int position);

        public void onStoryUpdate(ArrayList<StoryListModel> storyModels, int position);

        public void onStoryDelete(ArrayList<StoryListModel> storyModels, int position);

    }
}
