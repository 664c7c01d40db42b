/*
 * Shows a paged feed of posts from the server and lets the user like, unlike, comment on, edit and
 * delete them, and open chat, profile and full-size image views. onResume builds a fresh
 * ViewPostAdapter and scroll listener and calls loadPosts(false) for page 1. After that, the
 * listener raises currentPage and calls loadPosts(true), and the two coordinate through the shared
 * isLoading, isLastPage and currentPage fields. Row and comment taps come back through the adapter
 * interface methods. A userId of "0" means no stored id, so account-only actions open
 * LoginActivity instead. Comments are shown in a PopupWindow whose views are kept in fields so
 * later callbacks can reach them.
 */
package com.garbedor.commondiseases.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.Spotlight.SpotlightView;
import com.garbedor.commondiseases.adapter.CommentAdapter;
import com.garbedor.commondiseases.adapter.ViewPostAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.MessagesResModel;
import com.garbedor.commondiseases.model.PostCommentResModel;
import com.garbedor.commondiseases.model.PostImageModel;
import com.garbedor.commondiseases.model.PostListModel;
import com.garbedor.commondiseases.model.PostResModel;
import com.garbedor.commondiseases.nativeAd.AdmobNativeAdAdapter;
import com.garbedor.commondiseases.pagination.PaginationScrollListener;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.AddCommentResModel;
import com.garbedor.commondiseases.retrofitResModel.AddLikeModel;
import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.PopoverView;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.dialog.ActivityEventListener;
import app.dialog.NotificationPermissionCallback;
import app.dialog.PostActivityClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostActivity extends BaseActivity implements ViewPostAdapter.interfaceListener, CommentAdapter.interfaceListener, PopoverView.PopoverViewDelegate {
    /**
     * Name of the preferences file opened in onCreate; the preferences object returned there is
     * not kept.
     */
    public static final String Tap = "TapTargetView";
    /**
     * Color string from Utility, parsed with Color.parseColor for the header background, so it
     * must be in a format that method accepts, such as "#RRGGBB".
     */
    public String themeColor;
    public boolean showFullScreenAd;
    public ImageView addPostButton;
    public EditText commentEditText;
    public RecyclerView commentsList;
    public ImageView sendCommentButton;
    public ImageView likeImage;
    public ImageView unlikeImage;
    /**
     * Backing list for the comment adapter; loadComments clears it and then replaces it with the
     * list the server returns.
     */
    public ArrayList<MessagesResModel> comments = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public Button retryButton;
    /**
     * Overwritten by both the post response (its user base URL) and the comment response (its base
     * URL); Image prefixes post image names with whichever value was stored last.
     */
    public String baseUrl = "";
    /**
     * User base URL from the comment response, handed to each new CommentAdapter.
     */
    public String userBaseUrl = "";
    public FrameLayout adContainer;
    /**
     * Set only by name() to "@" plus the tapped commenter's name; the send handler uses it to
     * rewrite a reply before posting.
     */
    public String mentionPrefix;
    public ShimmerRecyclerView postList;
    public PopupWindow popupWindow;
    /**
     * Cleared each time Com opens a comment popup.
     */
    public final ArrayList<MessagesResModel> pendingComments = new ArrayList<>();
    public ViewPostAdapter postAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * popupView is replaced on every Com call; the header views are swapped in place of postList
     * to show the offline, server-error and no-data states.
     */
    public View headerView, internetHeaderView, serverHeaderView, noDataHeaderView, popupView;
    /**
     * currentPage is 1-based and is the page loadPosts requests; totalPages comes from the last
     * successful response and marks the final page.
     */
    public int totalPages = 0, currentPage = 1, fullScreenAdsCount = 0;
    /**
     * Base URL for post media from the post response; passed to the adapter and, when editing, to
     * AddPostActivity.
     */
    public String storyBaseUrl = "";
    /**
     * Holds the stored "id" preference, or "0" when none exists; every account-only action
     * compares against "0".
     */
    public String userId;
    /**
     * Shared with the scroll listener: true while a next-page request is outstanding, so scrolling
     * does not start a second request for the same page.
     */
    public boolean isLoading = false;
    /**
     * Shared with the scroll listener: true once the loaded page equals totalPages, which stops
     * further page requests.
     */
    public boolean isLastPage = false;
    /**
     * Kept so onResume can remove the previous listener before adding a new one; otherwise
     * listeners would pile up across resumes and one scroll could trigger several page loads.
     */
    private PaginationScrollListener postScrollListener;
    /**
     * Selects what launchAddPost opens: 1 opens an empty AddPostActivity, 2 opens it filled from
     * posts at selectedPosition, and any other value opens nothing.
     */
    public int actionType = -1;
    /**
     * List handed in by onStoryUpdate; launchAddPost reads the post at selectedPosition from it.
     */
    public ArrayList<PostListModel> posts = new ArrayList<>();
    public int selectedPosition = -1;
    /**
     * Read once in onCreate; loadPosts uses it to decide whether to wrap the post adapter in a
     * native-ad adapter.
     */
    public boolean nativeAdEnabled = false;

    /**
     * Sets up the header, the click and refresh listeners, the add-post highlight and the banner
     * ad. Loading data is left to onResume, so the feed is reloaded every time the screen returns
     * to the foreground.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.garbedor.bp.R.layout.activity_post);
        // Keeps the keyboard hidden on entry, because the comment box lives in the popup and not
        // in this layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        themeColor = Utility.getThemeColor(this);

        headerView = findViewById(com.garbedor.bp.R.id.header);
        RelativeLayout mainLayout = headerView.findViewById(com.garbedor.bp.R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // theme value fails here during creation.
        mainLayout.setBackgroundColor(Color.parseColor(themeColor));
        internetHeaderView = findViewById(com.garbedor.bp.R.id.headerInternet);
        serverHeaderView = findViewById(com.garbedor.bp.R.id.headerServer);
        noDataHeaderView = findViewById(com.garbedor.bp.R.id.headerNoData);
        ImageView ivBack = headerView.findViewById(com.garbedor.bp.R.id.ivBack);
        ImageView ivAddPost = headerView.findViewById(com.garbedor.bp.R.id.ivAddPost);
        TextView tvPage = headerView.findViewById(com.garbedor.bp.R.id.tvPage);
        ivAddPost.setVisibility(View.INVISIBLE);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(com.garbedor.bp.R.string.feeds));

        ivBack.setVisibility(View.VISIBLE);

        // This looks up the same R.id.ivAddPost view as ivAddPost above, so the VISIBLE set here
        // overrides the earlier INVISIBLE and the add button ends up shown; it is also the
        // highlight's target.
        addPostButton = headerView.findViewById(com.garbedor.bp.R.id.ivAddPost);
        addPostButton.setVisibility(View.VISIBLE);
        retryButton = internetHeaderView.findViewById(com.garbedor.bp.R.id.btnAgain);

        //Back button click
        ivBack.setOnClickListener(new PostActivityClickListener(this, 0));
        addPostButton.setOnClickListener(new PostActivityClickListener(this, 1));

        // The returned preferences are discarded; the call only makes sure the file named by Tap
        // is opened.
        getSharedPreferences(Tap, Context.MODE_PRIVATE);
        String usageId = "AddPost";
        // Draws a masked highlight around addPostButton with heading and subheading text,
        // dismissed by touch or back press and tagged with usageId "AddPost".
        new SpotlightView.Builder(this)
                .introAnimationDuration(400L)
                .enableRevealAnimation(true)
                .performClick(true)
                .fadeinTextDuration(400L)
                .headingTvColor(Color.parseColor("#eb273f"))
                .headingTvSize(32)
                .headingTvText("Add post")
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .subHeadingTvText("Tap on + to add a post")
                .maskColor(Color.parseColor("#dc000000"))
                .target(addPostButton)
                .lineAnimDuration(400L)
                .lineAndArcColor(Color.parseColor("#eb273f"))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId(usageId)
                .show();

        // Read only here, so a change to this preference takes effect the next time the activity
        // is created.
        nativeAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("native_ad");
        postList = findViewById(com.garbedor.bp.R.id.rvPost);
        // Shows placeholder rows until the first loadPosts response hides them.
        postList.showShimmerAdapter();
        swipeRefreshLayout = findViewById(com.garbedor.bp.R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(new ActivityEventListener(this, 2));
        retryButton.setOnClickListener(new PostActivityClickListener(this, 2));

        adContainer = findViewById(com.garbedor.bp.R.id.adContainerView);
        // When banner ads are on, the container stays as laid out until the ad reports back:
        // hidden on load failure, shown on success. When banner ads are off, it is hidden at once.
        if (Utility.bannerAd) {
            CommonDisease.setAdaptiveBannerAd(adContainer, this).setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new empty adapter is built on every resume, and loadPosts(false) below refills it
        // from page 1. Posts added or edited in AddPostActivity therefore show up on return.
        postAdapter = new ViewPostAdapter(this, new ArrayList<>(), baseUrl, storyBaseUrl, this);
        // Resets paging together with the fresh adapter, so the listener and loadPosts start again
        // from page 1 with no stale loading flag.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Tells the RecyclerView that item changes do not resize it, so it can skip relayout of
        // the list bounds on adapter updates.
        postList.setHasFixedSize(true);
        postList.setLayoutManager(layoutManager);
        postList.setAdapter(postAdapter);
        // Removes the listener added by the previous resume before a new one is attached.
        if (postScrollListener != null) {
            postList.removeOnScrollListener(postScrollListener);
        }
        // loadMoreItems sets isLoading before raising currentPage, so scroll events that arrive
        // while the request is in flight see isLoading and do nothing. For example, with page 1
        // shown, the next request is for page 2; if it fails, loadPosts lowers currentPage back to
        // 1.
        postList.addOnScrollListener(postScrollListener = new PaginationScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                Log.e("PostActivity", "loadMoreItems : " + currentPage);
                isLoading = true;

                currentPage += 1;
                //get data here
                if (userId == null || userId.length() == 0) {
                    userId = "0";
                }
                loadPosts(true);
            }

            @Override
            public boolean isLastPage() {
                return PostActivity.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return PostActivity.this.isLoading;
            }
        });

        // userId is read after the listener is attached but before the first load; the listener
        // only runs on later scrolls, by which time userId is set.
        userId = SharedPrefManager.getInstance(this).getStringPref("id");
        if (userId == null || userId.length() == 0) {
            userId = "0";
        }
        loadPosts(false);

        // Preloads an interstitial on every resume. Both a dismissed ad and an ad that fails to
        // show pass the back press on to the back-pressed dispatcher, so leaving the screen
        // continues after the ad; the other callbacks do nothing.
        InterstitialAdManager.INSTANCE.loadAd(PostActivity.this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdAlreadyLoaded() {

            }

            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdError(@NonNull String message) {

            }

            @Override
            public void onAdShowError(@NonNull String message) {
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdShow() {

            }
        });
    }

    /**
     * id is an index into models. Without chat support, a click event is logged and a toast is
     * shown instead. With chat support, a user without an id is sent to LoginActivity, and anyone
     * else opens ChatActivity with the poster's mobile, id, image and a display name that is
     * "Anonymous" when isanonymous is "1".
     */
    @Override
    public void Chat(ArrayList<PostListModel> models, int id, int type) {
        if (CommonDisease.getInstance().hasChatSupport()) {
            if (userId.equalsIgnoreCase("0")) {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("back", "1");
                startActivity(intent);
            } else {
                String name = models.get(id).getIsanonymous().equalsIgnoreCase("1") ? "Anonymous" : models.get(id).getFirstname() + " " + models.get(id).getLastname();
                Intent i = new Intent(this, ChatActivity.class);
                i.putExtra("chatWith", models.get(id).getMobile());
                i.putExtra("Name", name);
                i.putExtra("Id", models.get(id).getUser_id());
                i.putExtra("image", models.get(id).getProfileUrl());
                startActivity(i);
            }
        } else {
            Utility.logChatClickEvent(this, "bloodpressure", "chat_click");
            Toast.makeText(this, getString(com.garbedor.bp.R.string.chat_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the list and index for launchAddPost, then opens the editor in edit mode (actionType
     * 2); a post with a null or empty id is ignored.
     */
    @Override
    public void onStoryUpdate(ArrayList<PostListModel> models, int position) {
        posts = models;
        selectedPosition = position;
        String postId = models.get(position).getId();
        if (postId != null && postId.length() > 0) {
            actionType = 2;
            launchAddPost();
        }
    }

    /**
     * Asks for confirmation first; only "Yes" calls deletePost with the post id captured here. A
     * post with a null or empty id gets no dialog.
     */
    @Override
    public void onStoryDelete(ArrayList<PostListModel> models, int id) {
        String postId = models.get(id).getId();
        if (postId != null && postId.length() > 0) {
            IOSDialogBuilder iosDialogBuilder = new IOSDialogBuilder(this);
            iosDialogBuilder.setTitle(getString(com.garbedor.bp.R.string.appp_name));
            iosDialogBuilder.setSubtitle("Are you sure you want to delete this Post?");
            iosDialogBuilder.setBoldPositiveLabel(true);
            iosDialogBuilder.setCancelable(true);
            iosDialogBuilder.setNegativeListener("No", new NotificationPermissionCallback(13));
            iosDialogBuilder.setPositiveListener("Yes", dialog -> deletePost(this, postId, dialog));
            iosDialogBuilder.build().show();
        }
    }

    /**
     * @param context activity whose post list is reloaded after the delete
     * @param postId  id of the post that we want to delete
     * @param dialog  iOSDialog to dismiss
     */
    public static void deletePost(PostActivity context, String postId, IOSDialog dialog) {
        // Static, so the activity is passed in explicitly and its paging fields are changed
        // directly. The dialog is dismissed at the end in every case, including when offline,
        // which is before the asynchronous response arrives.
        if (!ConnectionManager.checkInternetConnection(context)) {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        } else {
            Utility.showProgress("Please Wait...", context);
            ApiClient.DeletePost(context, postId, new Callback<DeleteModel>() {
                @Override
                public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
                    Utility.dismissProgress();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            // A status of "1" resets to page 1, empties the adapter and reloads,
                            // so the deleted post disappears without a manual refresh. Any other
                            // status only hides the progress dialog.
                            context.currentPage = 1;
                            // The reload runs only when the adapter exists; otherwise only
                            // currentPage is reset.
                            if (context.postAdapter != null) {
                                context.postAdapter.setPostModels(new ArrayList<>());
                                context.loadPosts(false);
                            }
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<DeleteModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                }
            });
        }
        dialog.dismiss();
    }

    /**
     * Always sends likeStatus "1" with the chosen reaction. On success, the else branch below runs
     * and changes the row in place: liked becomes "1", the reaction is stored and the count goes
     * up by one, for example 4 to 5, and then the adapter redraws.
     */
    @Override
    public void like(ArrayList<PostListModel> models, String postId, String reactionType, int id) {
        if (userId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("back", "1");
            startActivity(intent);
        } else {
            final String likeStatus = "1";
            ApiClient.AddLike(this, postId, userId, reactionType, likeStatus, new Callback<AddLikeModel>() {
                @Override
                public void onResponse(Call<AddLikeModel> call, Response<AddLikeModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (likeStatus.equalsIgnoreCase("0")) {
                                int likeCount = models.get(id).getTotal_likes();
                                Log.e("totalLike--", "" + likeCount);
                                PostListModel postListModel = models.get(id);
                                postListModel.setLiked("0");
                                postListModel.setReaction_type("0");
                                postListModel.setTotal_likes(likeCount - 1);
                                models.set(id, postListModel);
                            } else {
                                int likeCount = models.get(id).getTotal_likes();
                                Log.e("totalLike--", "" + likeCount);
                                PostListModel postListModel = models.get(id);
                                postListModel.setLiked("1");
                                postListModel.setReaction_type(reactionType);
                                postListModel.setTotal_likes(likeCount + 1);
                                models.set(id, postListModel);
                            }
                            postAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-2xx reply only dismisses the progress dialog; the row is left as
                        // it was.
                        Utility.dismissProgress();
                    }
                }

                @Override
                public void onFailure(Call<AddLikeModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                }
            });
        }
    }

    /**
     * Sends likeStatus "0" with reaction "1". On success, the first branch below runs: liked and
     * reaction_type become "0" and the count goes down by one, for example 5 to 4.
     */
    @Override
    public void unlike(ArrayList<PostListModel> models, int id) {
        if (userId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("back", "1");
            startActivity(intent);
        } else {
            final String likeStatus = "0";
            ApiClient.AddLike(this, models.get(id).getId(), userId, "1", likeStatus, new Callback<AddLikeModel>() {
                @Override
                public void onResponse(Call<AddLikeModel> call, Response<AddLikeModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            if (likeStatus.equalsIgnoreCase("0")) {
                                int likeCount = models.get(id).getTotal_likes();
                                Log.e("totalLike--", "" + likeCount);
                                PostListModel postListModel = models.get(id);
                                postListModel.setLiked("0");
                                postListModel.setReaction_type("0");
                                postListModel.setTotal_likes(likeCount - 1);
                                models.set(id, postListModel);
                            } else {
                                int likeCount = models.get(id).getTotal_likes();
                                Log.e("totalLike--", "" + likeCount);
                                PostListModel postListModel = models.get(id);
                                postListModel.setLiked("1");
                                postListModel.setReaction_type("1");
                                postListModel.setTotal_likes(likeCount + 1);
                                models.set(id, postListModel);
                            }
                            postAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Utility.dismissProgress();
                    }
                }

                @Override
                public void onFailure(Call<AddLikeModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                }
            });
        }
    }

    /**
     * Opens the comment popup for the post at index id. loadComments starts before commentsList is
     * assigned below; its response handler then uses commentsList, so it depends on running after
     * this method has built the popup.
     */
    @Override
    public void Com(ArrayList<PostListModel> models, PostListModel model, int id, int type) {
        if (userId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("back", "1");
            startActivity(intent);
        } else {
            String postId = models.get(id).getId();
            pendingComments.clear();
            loadComments(postId);
            String post_id = models.get(id).getId();
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, so the popup window, not a view group, decides the layout
            // size.
            popupView = inflater.inflate(com.garbedor.bp.R.layout.popup_layout, null, false);

            commentsList = popupView.findViewById(com.garbedor.bp.R.id.commentsListView);
            LinearLayout headerLayout = popupView.findViewById(com.garbedor.bp.R.id.headerLayout);

            ImageView imaCancel = popupView.findViewById(com.garbedor.bp.R.id.imaClose);
            ImageView smile = popupView.findViewById(com.garbedor.bp.R.id.smile);
            sendCommentButton = popupView.findViewById(com.garbedor.bp.R.id.sendComment);
            likeImage = popupView.findViewById(com.garbedor.bp.R.id.imgLike);
            unlikeImage = popupView.findViewById(com.garbedor.bp.R.id.imgunlike);
            commentEditText = popupView.findViewById(com.garbedor.bp.R.id.etCommnet);

            imaCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            sendCommentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String comment = commentEditText.getText().toString();
                    if (comment != null) {
                        // a reply to a user is sent as "@name~text"
                        if (comment.startsWith("@") && mentionPrefix != null) {
                            // mentionPrefix is set only by name(), when a commenter's name is
                            // tapped. With prefix "@Ann", the text "@Ann hello" splits at the first
                            // prefix into "" and " hello" and is sent as "@Ann~ hello". Text typed
                            // without that prefix, or with nothing after it, is sent as it stands.
                            String[] mention = comment.split(Pattern.quote(mentionPrefix), 2);
                            comment = mention.length > 1 && mention[1].length() > 0 ? mentionPrefix + "~" + mention[1] : comment;
                        }

                        String commentPostId = models.get(id).getId();
                        // The check is on the raw field text, so an empty box shows the toast even
                        // after the mention rewrite above.
                        if (commentEditText != null && commentEditText.length() != 0) {
                            Utility.showProgress("Please Wait...", PostActivity.this);
                            ApiClient.AddComment(PostActivity.this, userId, commentPostId, "0", comment, new Callback<AddCommentResModel>() {
                                @Override
                                public void onResponse(Call<AddCommentResModel> call, Response<AddCommentResModel> response) {
                                    Utility.dismissProgress();
                                    if (response.isSuccessful()) {
                                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                            commentEditText.setText("");
                                            commentEditText.setHint("Write a Comment");
                                            // total_comment must be a numeric string, or parseInt
                                            // throws. For example, "7" becomes "8" in the row, and
                                            // the feed adapter redraws to show it.
                                            int commentCount = Integer.parseInt(models.get(id).getTotal_comment());
                                            Log.e("totalLike--", "" + commentCount);
                                            PostListModel postListModel = models.get(id);
                                            postListModel.setTotal_comment(String.valueOf(commentCount + 1));
                                            models.set(id, postListModel);
                                            postAdapter.notifyDataSetChanged();

                                            // Reloads the whole comment list so the new comment
                                            // appears in the popup.
                                            loadComments(post_id);
                                        }
                                    } else {
                                        Toast.makeText(PostActivity.this, response.message(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<AddCommentResModel> call, Throwable t) {
                                    Log.e("error", String.valueOf(t.getMessage()));
                                    Utility.dismissProgress();
                                }
                            });
                        } else {
                            Toast.makeText(PostActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                            Utility.dismissProgress();
                        }

                    } else {
                        Toast.makeText(PostActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // These two icons only swap visibility with each other; no request is sent and no
            // count changes.
            likeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unlikeImage.setVisibility(View.VISIBLE);
                    likeImage.setVisibility(View.GONE);
                }
            });

            unlikeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    likeImage.setVisibility(View.VISIBLE);
                    unlikeImage.setVisibility(View.GONE);
                }
            });


            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Width is the full screen width. The height given here is replaced by WRAP_CONTENT a
            // few lines below, so the popup sizes to its content. The true flag makes it
            // focusable, so the comment box can take input.
            popupWindow = new PopupWindow(popupView, width, height - 50, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(com.garbedor.bp.R.drawable.bg_rounded_blue_flow));
            // Lets the keyboard open for the comment box while the popup is showing.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setClippingEnabled(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSplitTouchEnabled(true);
            popupWindow.setTouchable(true);
            popupWindow.setAnimationStyle(com.garbedor.bp.R.style.PopupAnimation);
            // Anchored to the window's decor view at the bottom, raised by 80 pixels.
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 80);
        }
    }

    /**
     * Raises the stored full-screen-ad counter on every call, even when actionType matches neither
     * branch; for example, a stored 3 is saved as 4. For actionType 2, posts and selectedPosition
     * must already be set by onStoryUpdate, since the post's images, text, anonymity flag, title,
     * id and storyBaseUrl are passed to the editor.
     */
    public final void launchAddPost() {
        fullScreenAdsCount = SharedPrefManager.getInstance(this).getFullScreenAdsCount("fullScreenAdsCount");
        Log.e("PostActivity", "AddCount" + fullScreenAdsCount);
        fullScreenAdsCount++;
        Log.e("PostActivity", "AddCount ++ " + fullScreenAdsCount);
        SharedPrefManager.getInstance(PostActivity.this).setFullScreenAdsCount(fullScreenAdsCount, "fullScreenAdsCount");
        if (actionType == 1) {
            Intent intent1 = new Intent(this, AddPostActivity.class);
            startActivity(intent1);
        } else if (actionType == 2) {
            Intent intent1 = new Intent(this, AddPostActivity.class);
            intent1.putExtra("PostImageModel", posts.get(selectedPosition).getPostImageModels());
            intent1.putExtra("desc", posts.get(selectedPosition).getDescription());
            intent1.putExtra("annoyance", posts.get(selectedPosition).getIsanonymous());
            intent1.putExtra("title", posts.get(selectedPosition).getTitle());
            intent1.putExtra("postId", posts.get(selectedPosition).getId());
            intent1.putExtra("BaseURl", storyBaseUrl);
            startActivity(intent1);
        }
    }

    /**
     * isPagination false means a first or full reload: the placeholders are shown and the state
     * headers hidden. true means one more page is appended behind the loading footer. Pages are
     * requested 10 at a time, numbered by currentPage.
     */
    public final void loadPosts(boolean isPagination) {
        if (userId == null || userId.length() == 0) {
            userId = "0";
        }
        if (!isPagination) {
            postList.showShimmerAdapter();
            postList.setVisibility(View.VISIBLE);
            internetHeaderView.setVisibility(View.GONE);
            serverHeaderView.setVisibility(View.GONE);
            noDataHeaderView.setVisibility(View.GONE);
        }
        // When offline, the list is replaced by the internet header and no request is made.
        if (!ConnectionManager.checkInternetConnection(this)) {
            swipeRefreshLayout.setRefreshing(false);
            postList.setVisibility(View.GONE);
            internetHeaderView.setVisibility(View.VISIBLE);
        } else {
            String pageSize = "10";
            ApiClient.getPost(this, userId, "0", pageSize, currentPage, new Callback<PostResModel>() {
                @Override
                public void onResponse(@NonNull Call<PostResModel> call, @NonNull Response<PostResModel> response) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Log.e("PostActivity", "getPost : " + new Gson().toJson(response.body()));
                        // A status of "1" carries the base URLs and totalPages, which are pushed
                        // into the adapter before the rows are added, so the new rows can build
                        // their image URLs.
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            baseUrl = response.body().getBaseUserUrl();
                            storyBaseUrl = response.body().getBase_url();
                            totalPages = response.body().getTotalPage();
                            postAdapter.setBaseURL(baseUrl);
                            postAdapter.setBaseUrlStory(storyBaseUrl);
                            if (isPagination) {
                                Log.e("PostActivity", "current page : " + currentPage);
                                Log.e("PostActivity", "total page : " + totalPages);
                                // The loading footer is removed before appending and added back
                                // afterwards only if more pages remain, so it always stays below
                                // the last post.
                                postAdapter.removeLoadingFooter();
                                isLoading = false;
                                postAdapter.addAll(response.body().getPostListModels());
                                // Once at least 3 posts are loaded, the RecyclerView adapter is
                                // set again: either a native-ad adapter wrapping postAdapter, with
                                // ads every Utility.NativeAdsLoadCount items, or postAdapter
                                // itself. Later addAll calls still go to postAdapter, which the
                                // wrapper reads from.
                                if (postAdapter.getPostData() != null && postAdapter.getPostData().size() >= 3) {
                                    if (nativeAdEnabled) {
                                        AdmobNativeAdAdapter admobAdapter = AdmobNativeAdAdapter.Builder
                                                .with(getString(com.garbedor.bp.R.string.nativeId),
                                                        postAdapter,
                                                        "medium")
                                                .adItemInterval(Utility.NativeAdsLoadCount)
                                                .isFromSingleAds(false)
                                                .build();
                                        postList.setAdapter(admobAdapter);
                                    } else {
                                        postList.setAdapter(postAdapter);
                                    }
                                }

                                // For example, with totalPages 3, pages 1 and 2 add a footer and
                                // keep paging open, while page 3 sets isLastPage and the listener
                                // stops.
                                if (currentPage == totalPages)
                                    isLastPage = true;
                                else {
                                    postAdapter.addLoadingFooter();
                                    isLastPage = false;
                                }
                            } else {
                                Log.e("PostActivity", "current page : " + currentPage);
                                Log.e("PostActivity", "total page : " + totalPages);
                                // A first load appends to the empty adapter from onResume or
                                // deletePost, then makes the same ad-wrapping and last-page
                                // decisions as the paged case.
                                postAdapter.addAll(response.body().getPostListModels());
                                if (postAdapter.getPostData() != null && postAdapter.getPostData().size() >= 3) {
                                    if (nativeAdEnabled) {
                                        AdmobNativeAdAdapter admobAdapter = AdmobNativeAdAdapter.Builder
                                                .with(getString(com.garbedor.bp.R.string.nativeId),
                                                        postAdapter,
                                                        "medium")
                                                .adItemInterval(Utility.NativeAdsLoadCount)
                                                .isFromSingleAds(false)
                                                .build();
                                        postList.setAdapter(admobAdapter);
                                    } else {
                                        postList.setAdapter(postAdapter);
                                    }
                                }

                                if (currentPage == totalPages)
                                    isLastPage = true;
                                else {
                                    postAdapter.addLoadingFooter();
                                    isLastPage = false;
                                }
                            }
                        } else {
                            // A status other than "1" shows the server's message only on a first
                            // load; on a page load it just drops the footer.
                            if (!isPagination) {
                                Log.e("PostActivity", "Success 0 : " + response.body().getMessage());
                                Toast.makeText(PostActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                postAdapter.removeLoadingFooter();
                            }
                        }
                        // Runs after every parsed reply: the placeholders are hidden, and if the
                        // adapter holds no posts the list is swapped for the no-data header.
                        if (postAdapter.getPostData() != null && postAdapter.getPostData().size() > 0) {
                            postList.hideShimmerAdapter();
                        } else {
                            postList.hideShimmerAdapter();
                            postList.setVisibility(View.GONE);
                            noDataHeaderView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-2xx reply on a page load clears isLoading and moves currentPage
                        // back one. For example, a failed page 3 leaves currentPage at 2, so the
                        // next scroll asks for page 3 again.
                        if (!isPagination) {
                            Utility.dismissProgress();
                            Log.e("PostActivity", "Success false : " + response.message());
                            Toast.makeText(PostActivity.this, response.message(), Toast.LENGTH_LONG).show();
                        } else {
                            isLoading = false;
                            currentPage -= 1;
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PostResModel> call, @NonNull Throwable t) {
                    // A transport failure on a first load shows the server header and hides the
                    // list. On a paginated load, the footer stays and the page can be requested
                    // again.
                    swipeRefreshLayout.setRefreshing(false);
                    if (!isPagination) {
                        serverHeaderView.setVisibility(View.VISIBLE);
                        postList.setVisibility(View.GONE);
                        postAdapter.removeLoadingFooter();
                    } else {
                        isLoading = false;
                        currentPage -= 1;
                    }
                    Utility.dismissProgress();
                }
            });
        }
    }

    /**
     * Each call clears the list first and, on status "1", builds a new CommentAdapter over the
     * server's list, binding it to commentsList with a new layout manager. The adapter reports
     * name taps back through name().
     */
    public final void loadComments(String postId) {
        comments.clear();
        if (!ConnectionManager.checkInternetConnection(PostActivity.this)) {
            Toast.makeText(PostActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        } else {
            // retrieves all comments of the post
            ApiClient.getPostCommant(PostActivity.this, postId, new Callback<PostCommentResModel>() {
                @Override
                public void onResponse(Call<PostCommentResModel> call, Response<PostCommentResModel> response) {

                    if (response.isSuccessful()) {

                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            comments = response.body().getMessagesResModels();
                            Log.e("getStatus---", "" + response.body().getStatus());
                            // This also overwrites baseUrl, which the post load set, so Image uses
                            // the comment response's base URL if comments were loaded last.
                            baseUrl = response.body().getBase_url();
                            userBaseUrl = response.body().getBase_url_user();
                            commentAdapter = new CommentAdapter(PostActivity.this, comments, userBaseUrl, PostActivity.this);
                            final LinearLayoutManager layoutManager = new LinearLayoutManager(PostActivity.this);
                            commentsList.setLayoutManager(layoutManager);
                            commentsList.setItemAnimator(new DefaultItemAnimator());
                            commentsList.setAdapter(commentAdapter);
                        }
                    } else {
                        Utility.dismissProgress();
                        Toast.makeText(PostActivity.this, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<PostCommentResModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                }
            });
        }
    }


    /**
     * Opens a profile only when the post's isanonymous is exactly "0", and passes the user_id
     * argument rather than reading it from the model. Any other value, including null, only logs.
     */
    @Override
    public void ViewProfile(ArrayList<PostListModel> models, String user_id, String anonymous, int id) {
        String isanonymous = models.get(id).getIsanonymous();
        if (isanonymous != null && isanonymous.equalsIgnoreCase("0")) {
            Log.e("id---", "" + user_id);
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("ProfileId", user_id);
            intent.putExtra("isanonymous", isanonymous);
            startActivity(intent);
        } else {
            Log.e("PostActivity", "isAnonymous");
        }
    }

    /**
     * A long press on a like control is only logged.
     */
    @Override
    public void Longlike(ArrayList<PostListModel> models, int id, RelativeLayout longClickRL, View longClickView) {
        Log.e("click--", "Long Click");
    }

    /**
     * Fills the comment box with "@" plus the name and a trailing space, places the cursor at the
     * end and forces the keyboard open. mentionPrefix is stored without the space, which is what
     * the send handler splits on. commentEditText must already come from the popup built in Com,
     * where the comment rows are shown.
     */
    @Override
    public void name(ArrayList<MessagesResModel> models, int id, String name) {
        Log.e("id----", "" + models.get(id).getId());
        commentEditText.setText("@" + name + " ");
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        commentEditText.setCursorVisible(true);
        commentEditText.setSelection(commentEditText.getText().length());
        this.mentionPrefix = "@" + name;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }

    /**
     * Shows only the first image of the post in a zoomable dialog, so the post's image list must
     * not be empty. The URL is baseUrl plus the image name, with a user mipmap as placeholder and
     * error image. An empty name leaves the placeholder view unloaded.
     */
    @Override
    public void Image(ArrayList<PostListModel> models, int id, int base) {
        List<PostImageModel> postImageModels = models.get(id).getPostImageModels();
        String urlImage = postImageModels.get(0).getName();
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(com.garbedor.bp.R.layout.dialogphotoview);
        dialog.setCanceledOnTouchOutside(true);
        PhotoView imageView = dialog.findViewById(com.garbedor.bp.R.id.imageView);
        if (urlImage != null && urlImage.length() != 0) {
            Log.e("urlImage", urlImage);
            Picasso.get()
                    .load(baseUrl + urlImage)
                    .error(com.garbedor.bp.R.mipmap.user2)
                    .placeholder(com.garbedor.bp.R.mipmap.user2)
                    .into(imageView);
        }
        // A transparent window background lets the photo layout fill the dialog without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The ad preference is read on every back press. When ads are on, super.onBackPressed is not
     * called here; leaving the screen then depends on the ad callbacks registered in onResume
     * passing the back press on.
     */
    @Override
    public void onBackPressed() {
        showFullScreenAd = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (showFullScreenAd) {
            InterstitialAdManager.INSTANCE.showAd(PostActivity.this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("PostActivity", "onBackPressed");
        }
    }

    /**
     * These popover delegate callbacks only log each stage of showing and dismissing.
     */
    @Override
    public void popoverViewWillShow(PopoverView view) {
        Log.i("POPOVER", "Will show");
    }

    @Override
    public void popoverViewDidShow(PopoverView view) {
        Log.i("POPOVER", "Did show");
    }

    @Override
    public void popoverViewWillDismiss(PopoverView view) {
        Log.i("POPOVER", "Will dismiss");
    }

    @Override
    public void popoverViewDidDismiss(PopoverView view) {
        Log.i("POPOVER", "Did dismiss");
    }
}
