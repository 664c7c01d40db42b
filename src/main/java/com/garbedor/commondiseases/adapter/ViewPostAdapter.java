/*
 * Binds a paged feed of posts to a RecyclerView. Each row shows the author (or an anonymous
 * placeholder), title, plain-text description, an image pager, comment and like counts, the
 * viewer's current reaction and how long ago the post was made. There are two row kinds: full post
 * rows, and one trailing progress row that exists only while hasLoadingFooter is set;
 * addLoadingFooter creates that row as an empty model and removeLoadingFooter drops it. Row
 * actions are not handled here: click handlers pass the shared postList and the bound position to
 * the host's interfaceListener, and edit and remove taps go through StoryClickListener. The user
 * id read from shared preferences at construction decides which rows show edit controls, and it
 * blocks direct messages to oneself.
 */
package com.garbedor.commondiseases.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.model.PostImageModel;
import com.garbedor.commondiseases.model.PostListModel;
import com.garbedor.commondiseases.utils.ExpandableTextView;
import com.garbedor.commondiseases.utils.PopoverView;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import html.HtmlUtils;
import app.adapter.listeners.ReactionLongClickListener;
import app.adapter.listeners.StoryClickListener;

/**
 * Also acts as a long-click handler that opens a popover, and as that popover's delegate, with
 * every delegate callback left empty.
 */
public class ViewPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener, PopoverView.PopoverViewDelegate {

    /**
     * View type codes. LOADING is returned only for the last position, and only while the footer
     * flag is set.
     */
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    public final interfaceListener listener;
    /**
     * Must stay in step with the placeholder at the end of postList. getItemViewType trusts this
     * flag alone, so setting it without appending the placeholder would draw the last real post as
     * a spinner.
     */
    public boolean hasLoadingFooter = false;
    /**
     * Handed by reference to every listener callback, so changes the listener makes to these
     * models show up on the next bind. setPostModels and setPostList replace it wholesale.
     */
    public ArrayList<PostListModel> postList;
    public String baseUrlStory;
    public final Context context;
    public String baseURL;
    /**
     * Overwritten in the constructor by the stored preference, which may be null; every comparison
     * below checks for null and empty first.
     */
    public String userId = "0";
    public final String[] reactionNames = new String[]{"like", "love", "happy", "surprise", "sad", "angry"};

    public ViewPostAdapter(Context context, ArrayList<PostListModel> postList, String baseUrlStory, String baseURL, interfaceListener listener) {
        this.context = context;
        this.postList = postList;
        this.baseUrlStory = baseUrlStory;
        this.baseURL = baseURL;
        this.listener = listener;
        userId = SharedPrefManager.getInstance(context).getStringPref("id");
        FirebaseFirestore.getInstance();
    }


    /**
     * Appends and reports a single insertion at the new last index, so only that row is laid out
     * and animated.
     */
    public void add(PostListModel r) {
        postList.add(r);
        notifyItemInserted(postList.size() - 1);
    }

    /**
     * Sends one insertion notice per element. If the loading footer is present, new items land
     * after the placeholder, so remove the footer before calling this.
     */
    public void addAll(ArrayList<PostListModel> moveResults) {
        for (PostListModel result : moveResults) {
            add(result);
        }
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
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    public PostListModel getItem(int position) {
        return postList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a view type or a binding.
        return postList == null ? 0 : postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five entries and the flag set, position 4 is LOADING and positions 0 to 3
        // are ITEM; with the flag cleared, all five are ITEM.
        return (position == postList.size() - 1 && hasLoadingFooter) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants. getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM: {
                View retryView = inflater.inflate(R.layout.row_rv_post, parent, false);
                viewHolder = new OriginalViewHolder(retryView);
                break;
            }
            case LOADING: {
                View v1 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingViewHolder(v1);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the switch; for the footer row this is the empty placeholder and none of
        // its fields are read.
        final PostListModel post = postList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                if (!(holder instanceof OriginalViewHolder)) {
                    break;
                }
                final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
                // Edit and remove controls appear only on the signed-in user's own posts. Both
                // branches set visibility because holders are recycled between posts.
                if (userId != null && userId.length() > 0 && userId.equals(post.getUser_id())) {
                    originalViewHolder.editLayout.setVisibility(View.VISIBLE);
                } else {
                    originalViewHolder.editLayout.setVisibility(View.GONE);
                }

                originalViewHolder.tvTitle.setText(post.getTitle());
                // A null description becomes empty. Raw newlines are turned into <br> because HTML
                // parsing folds them into spaces; for example "a\nb" becomes "a<br>b" and keeps
                // its line break.
                String postDescription = post.getDescription() == null ? "" : post.getDescription();
                if (postDescription != null) {
                    if (postDescription.contains("\n"))
                        postDescription = postDescription.replaceAll("(\\n)", "<br>");
                }
                Spanned descriptionSpan;
                // API 24 and above go through HtmlUtils.fromHtmlCompact; older devices use
                // Html.fromHtml. The toString below drops all styling, so only plain text with
                // line breaks reaches the ExpandableTextView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    descriptionSpan = HtmlUtils.fromHtmlCompact(postDescription);
                else
                    descriptionSpan = Html.fromHtml(postDescription);
                originalViewHolder.description.setOriginalText(descriptionSpan.toString());

                // True when the post has at least one image; this decides whether the pager area
                // is shown at all.
                Boolean isLessImage = post.getPostImageModels() != null && post.getPostImageModels().size() != 0;
                final Context context = this.context;
                View viewPagerContainer = originalViewHolder.pagerContainer;
                ViewPager vp = originalViewHolder.storyPager;
                SpringDotsIndicator dotsIndicator = originalViewHolder.dotsIndicator;
                if (isLessImage) {
                    vp.setVisibility(View.VISIBLE);
                    viewPagerContainer.setVisibility(View.VISIBLE);
                    dotsIndicator.setVisibility(View.VISIBLE);
                    // Copies only id, post_id and name into new models, so the pager adapter gets
                    // its own list rather than the post's.
                    ArrayList<PostImageModel> postImageModels = new ArrayList<>();
                    for (int ii = 0; ii < post.getPostImageModels().size(); ii++) {
                        PostImageModel postImageModel = new PostImageModel();
                        postImageModel.setId(post.getPostImageModels().get(ii).getId());
                        postImageModel.setPost_id(post.getPostImageModels().get(ii).getPost_id());
                        postImageModel.setName(post.getPostImageModels().get(ii).getName());
                        postImageModels.add(postImageModel);
                    }
                    // A new pager adapter is set on every bind, because a recycled holder's pager
                    // may still be showing another post's images.
                    vp.setAdapter(new ImagePostAdapter(context, postImageModels, baseUrlStory));
                    // The dots only make sense for several pages. For example, three images attach
                    // the indicator to the pager, while a single image hides it.
                    if (postImageModels.size() != 1) {
                        dotsIndicator.setVisibility(View.VISIBLE);
                        dotsIndicator.setViewPager(vp);
                    } else {
                        dotsIndicator.setVisibility(View.GONE);
                    }
                } else {
                    vp.setVisibility(View.GONE);
                    viewPagerContainer.setVisibility(View.GONE);
                    dotsIndicator.setVisibility(View.GONE);
                }

                String commentCount = post.getTotal_comment();
                // The comment total arrives as a string. "0" hides the label; any other value, for
                // example "3", is shown as "3 Comment".
                if (commentCount.equalsIgnoreCase("0")) {
                    originalViewHolder.cmpCount.setVisibility(View.GONE);
                } else {
                    originalViewHolder.cmpCount.setVisibility(View.VISIBLE);
                    originalViewHolder.cmpCount.setText(commentCount.concat(" Comment"));
                }

                String likeText = "";
                // The wording depends on whether the viewer liked the post. Examples: liked with a
                // total of 1 gives "You liked", liked with 3 gives "You and 2 others", not liked
                // with 4 gives "4 Liked".
                int totalLikes = post.getTotal_likes();
                Boolean isLikeUser = post.getLiked().equalsIgnoreCase("1");
                if (isLikeUser && totalLikes == 1) {
                    likeText = "You liked";
                } else if (isLikeUser && totalLikes == 2) {
                    int other = totalLikes -1;
                    likeText = "You and "+other+" other";
                } else if (isLikeUser && totalLikes > 2) {
                    int other = totalLikes -1;
                    likeText = "You and "+other+" others";
                } else if(!isLikeUser){
                    likeText = totalLikes + " Liked";
                }
                // When the viewer liked the post but the total is 0, likeText stays empty and the
                // recycled label keeps its old text; the zero-likes branch below hides that label
                // anyway.
                if (likeText != null && likeText.length() > 0) {
                    originalViewHolder.tvLikeCount.setText(likeText);
                }
                // Reaction codes "1" to "6" pick which active-reaction button replaces the plain
                // like button; any other value, such as "0", shows the plain like button.
                String reactionType = post.getReaction_type();
                boolean isLikeActive = reactionType.equalsIgnoreCase("1");
                View unlikeButton = originalViewHolder.unlikeButton;
                View angryButton = originalViewHolder.angryButton;
                View sadButton = originalViewHolder.sadButton;
                View shockButton = originalViewHolder.shockButton;
                View hahaButton = originalViewHolder.hahaButton;
                View loveButton = originalViewHolder.loveButton;
                View likeButton = originalViewHolder.likeButton;
                // Every active-reaction button is hidden first because the holder may still show
                // the previous post's reaction. likeButton is not reset here; each branch below
                // sets it.
                unlikeButton.setVisibility(View.GONE);
                loveButton.setVisibility(View.GONE);
                hahaButton.setVisibility(View.GONE);
                shockButton.setVisibility(View.GONE);
                sadButton.setVisibility(View.GONE);
                angryButton.setVisibility(View.GONE);
                if (isLikeActive) {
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
                // Built once per bind and captured by the chat listener and the Glide request
                // below.
                final String profileUrl = this.baseURL + post.getImage();
                final String userName = post.getFirstname() + " " + post.getLastname();
                final String isAnonymous = String.valueOf(post.getIsanonymous());

                // With zero likes, the count label and icon are hidden. Otherwise the icon follows
                // the viewer's own reaction code; two branches use raw integer resource ids rather
                // than R references.
                if (totalLikes == 0) {
                    originalViewHolder.tvLikeCount.setVisibility(View.GONE);
                    originalViewHolder.likeIcon.setVisibility(View.GONE);
                } else {
                    originalViewHolder.likeIcon.setVisibility(View.VISIBLE);
                    originalViewHolder.tvLikeCount.setVisibility(View.VISIBLE);
                    ImageView imageView = originalViewHolder.likeIcon;
                    int imageId;
                    if (reactionType.equalsIgnoreCase("1")) {
                        imageId= R.mipmap.like;
                    } else if (reactionType.equalsIgnoreCase("2")) {
                        imageId= 2131231148;
                    } else if (reactionType.equalsIgnoreCase("3")) {
                        imageId= R.drawable.haha;
                    } else if (reactionType.equalsIgnoreCase("4")) {
                        imageId= R.drawable.shock;
                    } else if (reactionType.equalsIgnoreCase("5")) {
                        imageId= R.drawable.sad;
                    } else if (reactionType.equalsIgnoreCase("6")) {
                        imageId= R.drawable.angry;
                    } else {
                        imageId= 2131231152;
                    }
                    imageView.setImageResource(imageId);
                }
                // Sends reaction "1" with the post id, then swaps to the unlike button at once,
                // without waiting for the listener. The model is not touched here, so the next
                // bind shows whatever the listener wrote into postList.
                likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String postId = post.getId();
                        String reactionType = "1";
                        listener.like(postList,postId,reactionType,position);
                        originalViewHolder.unlikeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.likeButton.setVisibility(View.GONE);
                    }
                });
                // A long press hands the position, this holder and this adapter to
                // ReactionLongClickListener.
                likeButton.setOnLongClickListener(new ReactionLongClickListener(position,originalViewHolder,this));

               // Removes the viewer's reaction through the listener and restores the plain like
               // button straight away.
               unlikeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.unlike(postList, position);
                        originalViewHolder.likeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.unlikeButton.setVisibility(View.GONE);
                    }
                });

                // Tapping any active reaction button (love, haha, shock, sad or angry) withdraws
                // the reaction through unlike. Each handler hides only its own button and
                // unlikeButton before showing the plain like button again.
                loveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.unlike(postList, position);
                        originalViewHolder.likeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.unlikeButton.setVisibility(View.GONE);
                        originalViewHolder.loveButton.setVisibility(View.GONE);
                    }
                });

                hahaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.unlike(postList, position);
                        originalViewHolder.likeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.unlikeButton.setVisibility(View.GONE);
                        originalViewHolder.hahaButton.setVisibility(View.GONE);
                    }
                });

                shockButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.unlike(postList, position);
                        originalViewHolder.likeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.unlikeButton.setVisibility(View.GONE);
                        originalViewHolder.shockButton.setVisibility(View.GONE);
                    }
                });

                sadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.unlike(postList, position);
                        originalViewHolder.likeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.unlikeButton.setVisibility(View.GONE);
                        originalViewHolder.sadButton.setVisibility(View.GONE);
                    }
                });

                angryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.unlike(postList, position);
                        originalViewHolder.likeButton.setVisibility(View.VISIBLE);
                        originalViewHolder.unlikeButton.setVisibility(View.GONE);
                        originalViewHolder.angryButton.setVisibility(View.GONE);
                    }
                });




                // The comment button and the comment-count label both open the same comment screen
                // through Com, with 1 as the from argument.
                View.OnClickListener commentOpenListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.Com(postList, postList.get(position), position, 1);
                    }
                };
                originalViewHolder.commentButton.setOnClickListener(commentOpenListener);

                // Reads the author id and the anonymity flag from the model at click time and
                // passes the raw flag on; this handler does not block profiles of anonymous
                // authors.
                View.OnClickListener openProfileListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userId = post.getUser_id();
                        String isAnonymous = post.getIsanonymous();
                        listener.ViewProfile(postList, userId, isAnonymous, position);
                    }
                };
                View view = originalViewHolder.userLayout;
                view.setOnClickListener(openProfileListener);

                View.OnClickListener openChatListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // userId here is the adapter field, the signed-in user, not the local
                        // variable in the profile listener above.
                        if (userId != null && userId.length() > 0 && userId.equals(post.getUser_id())) {
                            Toast.makeText(context, "Can not do direct message to self ", Toast.LENGTH_SHORT).show();
                        } else {
                            // Stores the avatar URL into the shared model before calling Chat, so
                            // the listener can read it from postList.
                            postList.get(position).setProfileUrl(profileUrl);
                            listener.Chat(postList, position, 1);
                        }
                    }
                };
                originalViewHolder.chatButton.setOnClickListener(openChatListener);

                originalViewHolder.cmpCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.Com(postList, postList.get(position), position, 1);
                    }
                });

                // StoryClickListener receives this adapter and the position; mode 0 is attached to
                // the edit icon and mode 1 to the remove icon.
                View.OnClickListener editListener = new StoryClickListener(this, position, 0);
                originalViewHolder.editIcon.setOnClickListener(editListener);

                View.OnClickListener removeListener = new StoryClickListener(this, position, 1);
                originalViewHolder.removeIcon.setOnClickListener(removeListener);

                // If created_at fails to parse, diff stays 0, the age is measured from the epoch
                // and a very large day count is shown.
                long diff = 0;
//convert to date
                DateFormat format = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
                try {
                    Date date1 = format.parse(post.getCreated_at());
                    diff = date1.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date date2 = Calendar.getInstance().getTime();

                // The elapsed milliseconds are split into whole days, then the hours, minutes and
                // seconds left over. Example: 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4
                // seconds.
                long difference = date2.getTime() - diff;

                long days = TimeUnit.MILLISECONDS.toDays(difference);
                difference = difference - TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(difference);
                difference = difference - TimeUnit.HOURS.toMillis(hours);

                long mins = TimeUnit.MILLISECONDS.toMinutes(difference);
                difference = difference - TimeUnit.MINUTES.toMillis(mins);

                long sec = TimeUnit.MILLISECONDS.toSeconds(difference);

                // Writes the breakdown to standard output only; the row's text is set further
                // down.
                System.out.printf(
                        "%d days, %d hours, %d minutes, %d seconds%n",
                        days,
                        hours,
                        mins,
                        sec);

                String day = String.valueOf(days);
                String hour = String.valueOf(hours);
                String minutes = String.valueOf(mins);
                String second = String.valueOf(sec);
                // Only the largest nonzero unit is shown, always with a plural word, e.g. "1 days
                // ago". Under one second, every unit is 0 and "0 seconds ago" is shown.
                if (day.equalsIgnoreCase("0")) {
                    if (hour.equalsIgnoreCase("0")) {
                        if (minutes.equalsIgnoreCase("0")) {
                            originalViewHolder.tvPostTime.setText(second.concat(" seconds ago"));
                        } else {
                            originalViewHolder.tvPostTime.setText(minutes.concat(" minutes ago"));
                        }
                    } else {
                        originalViewHolder.tvPostTime.setText(hour.concat(" hours ago"));
                    }
                } else {
                    originalViewHolder.tvPostTime.setText(day.concat(" days ago"));
                }
                // Anonymous posts get the placeholder avatar tinted with the primary color and the
                // name "Anonymous", and no image request is made for them.
                final boolean isAnonymousUser = isAnonymous.equalsIgnoreCase("1");
                ShapeableImageView shapeableImageView = originalViewHolder.userImage;
                if (isAnonymousUser) {
                    shapeableImageView.setImageResource(R.mipmap.user2);
                    shapeableImageView.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                    originalViewHolder.tvUserName.setText("Anonymous");
                } else {
                    // The tint is cleared because a recycled holder may still carry it from an
                    // anonymous post or a failed load.
                    originalViewHolder.userLayout.setVisibility(View.VISIBLE);
                    shapeableImageView.setImageTintList(null);
                    originalViewHolder.tvUserName.setText(userName);
                    // Shows the placeholder while loading. On failure the listener puts back the
                    // tinted placeholder; returning false in both callbacks lets Glide go on with
                    // its own handling of the result.
                    Glide.with(context)
                            .load(profileUrl)
                            .placeholder(R.mipmap.user2)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    originalViewHolder.userImage.setImageResource(R.mipmap.user2);
                                    originalViewHolder.userImage.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.colorPrimary)));
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(shapeableImageView);
                }
                break;
            case LOADING:
                // Footer rows need no data; they only make sure the spinner is visible.
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The flag is set before add, so the insertion notice binds the new last row as LOADING rather
     * than as an empty post.
     */
    public void addLoadingFooter() {
        hasLoadingFooter = true;
        add(new PostListModel());
    }

    /**
     * Clears the flag first, then removes whatever entry is last, so call it only while the footer
     * placeholder is at the end. On an empty list it only clears the flag.
     */
    public void removeLoadingFooter() {
        hasLoadingFooter = false;
        if (postList.size() == 0) {
            return;
        }
        int position = postList.size() - 1;
        PostListModel item = getItem(position);
        if (item != null) {
            postList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        PopoverView popoverView = new PopoverView(this.context, R.layout.demodialog);
        Point point = new Point();
        point.x = 320;
        point.y = 340;
        popoverView.setContentSizeForViewInPopover(point);

        popoverView.setDelegate(this);
        popoverView.showPopoverFromRectInViewGroup(null, PopoverView.getFrameForView(v), 15, true);
        return true;
    }

    /**
     * The four delegate callbacks do nothing; they exist only to satisfy PopoverViewDelegate.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {

    }

    @Override
    public void popoverViewDidShow(PopoverView view) {

    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {

    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {

    }

    /**
     * Replaces the list reference and redraws every row. hasLoadingFooter is left as it was, so
     * the new list must match it.
     */
    public void setPostModels(ArrayList<PostListModel> men) {
        postList = men;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so callers' edits change what the adapter shows.
     */
    public ArrayList<PostListModel> getPostData() {
        return postList;
    }

    /**
     * Behaves exactly like setPostModels.
     */
    public void setPostList(ArrayList<PostListModel> men) {
        postList = men;
        notifyDataSetChanged();
    }

    /**
     * Callbacks the host implements. Row clicks in this file call ViewProfile, like, unlike, Chat
     * and Com, always with the whole shared list and the bound adapter position.
     */
    public interface interfaceListener {
        void ViewProfile(ArrayList<PostListModel> movieBeans, String user_id, String isAnonymous, int position);

        void like(ArrayList<PostListModel> movieBeans, String post_id, String type, int position);

        void unlike(ArrayList<PostListModel> movieBeans, int position);

        void Chat(ArrayList<PostListModel> movieBeans, int position, int from);

        void Com(ArrayList<PostListModel> postListModels, PostListModel adapterModel, int adapterPosition, int from);

        void Image(ArrayList<PostListModel> movieBeans, int position, int from);

        void Longlike(ArrayList<PostListModel> movieBeans, int position, RelativeLayout rlLike, View lLytPost);

        void onStoryUpdate(ArrayList<PostListModel> movieBeans, int position);

        void onStoryDelete(ArrayList<PostListModel> movieBeans, int position);
    }

    /**
     * Holds only the spinner shown in the trailing footer row.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadMoreProgress);
        }
    }

    /**
     * Looks up every row view once per inflation so that each bind only sets values. lLytPost and
     * rlLike are looked up into locals and not kept.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout userLayout;
        public final LinearLayout commentButton;
        public final LinearLayout unlikeButton;
        public final LinearLayout hahaButton;
        public final LinearLayout likeButton;
        public final LinearLayout sadButton;
        public final LinearLayout shockButton;
        public final LinearLayout angryButton;
        public final LinearLayout loveButton;
        public final LinearLayout chatButton;
        public final SpringDotsIndicator dotsIndicator;
        public final FrameLayout pagerContainer;
        public final ViewPager storyPager;
        public TextView tvTitle;
        public TextView tvLikeCount;
        public TextView cmpCount;
        public TextView tvUserName;
        public TextView tvPostTime;
        public final ImageView likeIcon;
        public final ExpandableTextView description;
        public final RelativeLayout editLayout;
        public final ShapeableImageView userImage;
        public final ImageView editIcon;
        public final ImageView removeIcon;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            description = itemView.findViewById(R.id.tvContent);
            cmpCount = itemView.findViewById(R.id.cmpCount);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            LinearLayout lLytPost = itemView.findViewById(R.id.lLytPost);
            chatButton = itemView.findViewById(R.id.btChat);
            commentButton = itemView.findViewById(R.id.btComment);
            RelativeLayout rlLike = itemView.findViewById(R.id.rlLike);
            loveButton = itemView.findViewById(R.id.btLove);
            hahaButton = itemView.findViewById(R.id.btHaha);
            sadButton = itemView.findViewById(R.id.btSad);
            shockButton = itemView.findViewById(R.id.btShock);
            angryButton = itemView.findViewById(R.id.btAngry);
            likeIcon = itemView.findViewById(R.id.imLike);
            likeButton = itemView.findViewById(R.id.btLike);
            unlikeButton = itemView.findViewById(R.id.btUnLike);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            userImage = itemView.findViewById(R.id.civUser);
            userLayout = itemView.findViewById(R.id.ll_user);
            tvPostTime = itemView.findViewById(R.id.tvPostTime);
            storyPager = itemView.findViewById(R.id.viewPagerStory);
            dotsIndicator = itemView.findViewById(R.id.spring_dots_indicator);
            pagerContainer = itemView.findViewById(R.id.fmViewPager);

            editLayout = itemView.findViewById(R.id.idRlEditStory);
            editIcon = itemView.findViewById(R.id.idIvEdit);
            removeIcon = itemView.findViewById(R.id.idIvRemove);
        }
    }

}
