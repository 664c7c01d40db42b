/*
 * Shows a paged feed of user stories from the server and lets the user add, edit, delete, like and
 * comment on them, with banner, native and interstitial ads around the feed. onResume builds a
 * fresh StoriesAdapter and scroll listener, reads the user id ("0" for a guest) and calls
 * loadStories for page 1. After that, the scroll listener raises currentPage and calls
 * loadStories(true) to append pages until the server's page count is reached. StoriesAdapter and
 * CommentStoryAdapter call back into this activity through their listener interfaces, and those
 * callbacks send a guest to LoginActivity before any action that needs an account. State shared
 * between calls lives in fields: the paging flags, pendingAction with storyList and
 * selectedPosition for openAddStory, and mentionPrefix, which name() writes and the comment send
 * handler reads.
 */
package com.garbedor.commondiseases.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Selection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.Spotlight.SpotlightView;
import com.garbedor.commondiseases.adapter.CommentStoryAdapter;
import com.garbedor.commondiseases.adapter.StoriesAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.MessagesStoryResModel;
import com.garbedor.commondiseases.model.StoryListModel;
import com.garbedor.commondiseases.nativeAd.AdmobNativeAdAdapter;
import com.garbedor.commondiseases.pagination.PaginationScrollListener;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.AddCommentStoryModel;
import com.garbedor.commondiseases.retrofitResModel.AddLikeModel;
import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.retrofitResModel.StoryCommentResModel;
import com.garbedor.commondiseases.retrofitResModel.StoryResModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import app.util.AppUtils;
import app.util.MiscUtils;
import app.dialog.ActivityEventListener;
import app.dialog.ButtonClickListener;
import app.dialog.NotificationPermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryMainActivity extends BaseActivity implements StoriesAdapter.OnUpdateListener, CommentStoryAdapter.interfaceListener {

    /**
     * Comment popup built by Cmp; each Cmp call replaces it, and the close icon dismisses
     * whichever popup the field holds at that moment.
     */
    public PopupWindow popupWindow;
    public CommentStoryAdapter commentAdapter;
    public View popupView;
    FirebaseFirestore db = FirebaseFirestore.getInstance();
    public ImageView addPostImage, likeImage, unlikeImage;
    public ShimmerRecyclerView storyRecyclerView;
    public RecyclerView commentsRecyclerView;
    public String userId, mentionPrefix, baseUrl;
    /**
     * Replaced by loadComments with the list from the server, so the comment adapter works on the
     * list from the latest response.
     */
    public ArrayList<MessagesStoryResModel> comments = new ArrayList<>();
    /**
     * Passed to the StoriesAdapter constructor in onResume; the page request in loadStories sends
     * its own fixed arguments.
     */
    public final int pageSize = 6;
    public Button btnAgain;
    /**
     * Page count from the last successful feed response; loadStories marks the last page when
     * currentPage equals it.
     */
    public int totalPages = 0;
    public StoriesAdapter storiesAdapter;
    public boolean fullScreenAdEnabled;
    /**
     * Persisted through SharedPrefManager and raised by one on every openAddStory call.
     */
    public int fullScreenAdsCount = 0;
    /**
     * The pagination scroll listener reads both flags and asks for more only while isLoading and
     * isLastPage are false.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * Page number starting at 1 that is sent with each feed request; onResume and a successful
     * delete set it back to 1.
     */
    public int currentPage = 1;
    public boolean bannerAdEnabled = false;
    public ImageView sendCommentImage;
    public EditText commentEditText;
    public FrameLayout adContainer;
    /**
     * -1 means nothing pending, 1 opens AddStoryActivity for a new story, and 2 opens it to edit
     * storyList[selectedPosition]; for any other value openAddStory only raises the ad counter.
     */
    public int pendingAction = -1;
    public SwipeRefreshLayout swipeRefreshLayout;
    public NestedScrollView nestedScrollView;
    /**
     * Name of the SharedPreferences file that onCreate reads.
     */
    public static final String Tap = "TapTargetView";
    /**
     * storyList and selectedPosition are set by onStoryUpdate and read only by case 2 of
     * openAddStory.
     */
    public ArrayList<StoryListModel> storyList = new ArrayList<>();
    public int selectedPosition = -1;
    public String themeColor;
    /**
     * Kept so that onResume can remove the previous listener before adding a new one; otherwise
     * each resume would stack another listener on the same RecyclerView.
     */
    private PaginationScrollListener storyScrollListener;

    // Header layouts
    public View headerInternet, headerServer, headerNoData;

    /**
     * Builds the parts of the screen that do not change: themed header, back and add buttons,
     * banner ad, refresh and retry listeners, and a spotlight tip over the add button. Stories are
     * not loaded here; onResume loads them, so userId is still unset when onCreate ends.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_main);

        // Apply the theme color from CommonDiseases
        themeColor = com.garbedor.commondiseases.utils.Utility.getThemeColor(this);
        View headerView = findViewById(R.id.header);
        RelativeLayout rlHeader = headerView.findViewById(R.id.rlHeader);
        // Color.parseColor throws IllegalArgumentException if the theme color string is not a
        // color it can parse.
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));

        // Initialize header layouts
        headerInternet = findViewById(R.id.headerInternet);
        // headerInternet, headerServer and headerNoData are the no-connection, failure and empty
        // states that loadStories shows in place of the list.
        headerServer = findViewById(R.id.headerServer);
        headerNoData = findViewById(R.id.headerNoData);

        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        addPostImage = headerView.findViewById(R.id.ivAddPost);
        TextView tvPage = headerView.findViewById(R.id.tvPage);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(getString(R.string.stories));
        addPostImage.setVisibility(View.VISIBLE);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow calls showAd without checking the full_screen_ad preference;
                // leaving the screen then depends on the onAdDismissed and onAdShowError callbacks
                // registered in onResume.
                InterstitialAdManager.INSTANCE.showAd(StoryMainActivity.this);
            }
        });

        // Initialize Button after header is present
        btnAgain = headerInternet.findViewById(R.id.btnAgain);

        addPostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("strUserId----", "" + userId);
                // userId is set in onResume, which runs before the user can tap; "0" marks a
                // guest, who is sent to LoginActivity with back set to "1".
                if (userId.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(StoryMainActivity.this, LoginActivity.class);
                    intent.putExtra("back", "1");
                    startActivity(intent);
                } else {
                    // pendingAction has to be set before openAddStory runs, because openAddStory
                    // switches on it.
                    pendingAction = 1;
                    openAddStory();
                }
            }
        });
        db.collection("Users");
        storyRecyclerView = findViewById(R.id.rvStory);
        adContainer = findViewById(R.id.adContainerView);
        nestedScrollView = findViewById(R.id.nested_content);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);

        // Both ad switches are read once here, so a changed preference takes effect only when the
        // activity is created again.
        bannerAdEnabled = SharedPrefManager.getInstance(StoryMainActivity.this).getBooleanPreference("banner_screen_ad");
        nativeAdEnabled = SharedPrefManager.getInstance(StoryMainActivity.this).getBooleanPreference("native_ad");
        // The container becomes visible only when the banner reports it has loaded, and it is
        // hidden if loading fails, so no empty strip shows.
        if (bannerAdEnabled) {
            CommonDisease.setAdaptiveBannerAd(adContainer, StoryMainActivity.this).setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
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

        swipeRefreshLayout.setOnRefreshListener(new ActivityEventListener(this, 3));

        // Button listeners
        btnAgain.setOnClickListener(new ButtonClickListener(this, 5));

        SharedPreferences prefs = getSharedPreferences(Tap, MODE_PRIVATE);
        String strToolTip_text = prefs.getString("Addstory", "");
        Log.e("StoryFragment", "strUserId : " + userId);

        SpotlightView.Builder spotlightView = new SpotlightView.Builder(this);
        spotlightView.introAnimationDuration(400);
        spotlightView.enableRevealAnimation(true);
        spotlightView.performClick(true);
        spotlightView.fadeinTextDuration(400);
        spotlightView.headingTvColor(Color.parseColor("#eb273f"));
        spotlightView.headingTvSize(32);
        spotlightView.headingTvText("Add story");
        spotlightView.subHeadingTvColor(Color.parseColor("#ffffff"));
        spotlightView.subHeadingTvSize(16);
        spotlightView.subHeadingTvText("Tap on + to add story");
        spotlightView.maskColor(Color.parseColor("#dc000000"));
        // The tip is anchored to addPostImage, so it has to be built after the header views are
        // looked up.
        spotlightView.target(addPostImage);
        spotlightView.lineAnimDuration(400);
        spotlightView.lineAndArcColor(Color.parseColor("#eb273f"));
        spotlightView.dismissOnTouch(true);
        spotlightView.dismissOnBackPress(true);
        spotlightView.enableDismissAfterShown(true);
        spotlightView.usageId("AddStory"); //UNIQUE ID
        spotlightView.show();

        // Keeps the keyboard closed when the screen opens; name() forces it open later for the
        // comment box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Resets paging to page 1 with an empty StoriesAdapter, replaces the scroll listener, reads
     * the user id, starts the first loadStories and preloads the interstitial. Because this runs
     * on every resume, returning from AddStoryActivity, a profile or a chat reloads the feed from
     * the start.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<StoryListModel> storyListModels = new ArrayList<>();
        // Every resume replaces the adapter with an empty one. loadStories(false) below then fills
        // it from the server from page 1.
        storiesAdapter = new StoriesAdapter(StoryMainActivity.this, storyListModels, StoryMainActivity.this, "", pageSize, 0, "");
        currentPage = 1;
        isLastPage = false;
        isLoading = false;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StoryMainActivity.this, RecyclerView.VERTICAL, false);
        storyRecyclerView.setLayoutManager(linearLayoutManager);
        storyRecyclerView.setAdapter(storiesAdapter);
        if (storyScrollListener != null) {
            storyRecyclerView.removeOnScrollListener(storyScrollListener);
        }
        // loadMoreItems sets isLoading before raising currentPage, so the listener does not ask
        // again until loadStories clears the flag; after page 1, for example, it requests page 2.
        storyRecyclerView.addOnScrollListener(storyScrollListener = new PaginationScrollListener(linearLayoutManager) {
            @Override
            public void loadMoreItems() {
                AppUtils.appendIntAndLog(new StringBuilder("loadMoreItems : "), currentPage, "StoryFragment");
                isLoading = true;
                currentPage = currentPage + 1;
                if (userId != null && userId.length() > 0) {
                    loadStories(true);
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Read after the listener is attached and before loadStories, which sends the id with the
        // request; a missing or empty id becomes the guest id "0".
        userId = SharedPrefManager.getInstance(StoryMainActivity.this).getStringPref("id");
        if (userId == null || userId.length() == 0) {
            userId = "0";
        }

        loadStories(false);

        InterstitialAdManager.INSTANCE.loadAd(StoryMainActivity.this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdAlreadyLoaded() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(String errorMessage) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdDismissed() {
                // When an interstitial closes or fails to show, a back press is sent through the
                // dispatcher, and that is how the screen exits after onBackPressed or the back
                // arrow asked for an ad.
                getOnBackPressedDispatcher().onBackPressed();
            }

            @Override
            public void onAdShowError(String errorMessage) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    /**
     * Fetches currentPage of the feed and appends it to storiesAdapter; callers set currentPage
     * first. With isRefresh false it is a first load: the shimmer shows and all state headers are
     * hidden. With isRefresh true it is a next page: the loading footer is swapped out and the
     * headers are left as they are.
     */
    public final void loadStories(boolean isRefresh) {
        if (userId == null || userId.length() == 0) {
            userId = "0";
        }
        if (!isRefresh) {
            storyRecyclerView.showShimmerAdapter();
            storyRecyclerView.setVisibility(View.VISIBLE);
            headerInternet.setVisibility(View.GONE);
            headerServer.setVisibility(View.GONE);
            headerNoData.setVisibility(View.GONE);
        }
        // Without a connection the list is hidden, the no-internet header is shown and isLoading
        // is cleared, so a later scroll or retry can try again.
        if (!ConnectionManager.checkInternetConnection(getApplicationContext())) {
            storyRecyclerView.setVisibility(View.GONE);
            headerInternet.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            isLoading = false;
            return;
        }

        // The user id goes with every page request, so a guest fetches with "0". The swipe-refresh
        // spinner is stopped in both callbacks, whatever the result.
        ApiClient.getStory(StoryMainActivity.this, userId, "0", "10", currentPage, new Callback<StoryResModel>() {
            @Override
            public void onResponse(Call<StoryResModel> call, Response<StoryResModel> response) {
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    Log.e("StoryFragment", "getStory : " + new Gson().toJson(response.body()));
                    // A status other than "1" is an error reported by the server: a first load
                    // shows its message as a toast, while a page load only removes the footer.
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        baseUrl = response.body().getBase_url();
                        baseUrlStory = response.body().getBase_url_story();
                        // Both base URLs are handed to the adapter before rows are appended, so
                        // new rows can build their image addresses.
                        totalPages = response.body().getTotalPage();
                        storiesAdapter.setBaseURL(baseUrl);
                        storiesAdapter.setBaseUrlStory(baseUrlStory);
                        Log.e("StoryFragment", "getBaseURL : " + storiesAdapter.getBaseURL());
                        Log.e("StoryFragment", "getBaseUrlStory : " + storiesAdapter.getBaseUrlStory());
                        Log.e("StoryFragment", "current page : " + currentPage);
                        Log.e("StoryFragment", "total page : " + totalPages);
                        ArrayList<StoryListModel> storyListModelArrayList = response.body().getStoryListModelArrayList();
                        if (isRefresh) {
                            // The previous page's footer is removed before the new rows go in, so
                            // it does not end up between two pages.
                            storiesAdapter.removeLoadingFooter();
                            isLoading = false;

                            storiesAdapter.addAll(storyListModelArrayList);
                            // Once the adapter holds 3 or more stories, the RecyclerView gets
                            // either a new native-ad wrapper around storiesAdapter, with an ad
                            // every Utility.NativeAdsLoadCount items, or storiesAdapter itself.
                            // This is rebuilt after every page. With fewer than 3 stories, the
                            // plain adapter set in onResume stays in place.
                            if (storiesAdapter.getStoryData() != null && storiesAdapter.getStoryData().size() >= 3) {
                                if (nativeAdEnabled) {
                                    AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                                            .with(getString(R.string.nativeId), storiesAdapter, "medium")
                                            .adItemInterval(Utility.NativeAdsLoadCount)
                                            .isFromSingleAds(false)
                                            .build();
                                    storyRecyclerView.setAdapter(admobNativeAdAdapter);
                                } else {
                                    storyRecyclerView.setAdapter(storiesAdapter);
                                }
                            }

                            // Example: with totalPages 3, loading page 2 adds a footer and leaves
                            // isLastPage false; loading page 3 sets isLastPage, and the scroll
                            // listener stops asking.
                            if (currentPage == totalPages) {
                                isLastPage = true;
                            } else {
                                storiesAdapter.addLoadingFooter();
                                isLastPage = false;
                            }
                        } else {
                            storiesAdapter.addAll(storyListModelArrayList);
                            if (storiesAdapter.getStoryData() != null && storiesAdapter.getStoryData().size() >= 3) {
                                if (nativeAdEnabled) {
                                    AdmobNativeAdAdapter admobNativeAdAdapter = AdmobNativeAdAdapter.Builder
                                            .with(getString(R.string.nativeId), storiesAdapter,"medium")
                                            .adItemInterval(Utility.NativeAdsLoadCount)
                                            .isFromSingleAds(false)
                                            .build();
                                    storyRecyclerView.setAdapter(admobNativeAdAdapter);
                                } else {
                                    storyRecyclerView.setAdapter(storiesAdapter);
                                }
                            }
                            // On status "1" both paths end with isLoading false: a page load
                            // clears it right after removing the footer, a first load clears it
                            // after appending.
                            isLoading = false;
                            if (currentPage == totalPages) {
                                isLastPage = true;
                            } else {
                                storiesAdapter.addLoadingFooter();
                                isLastPage = false;
                            }
                        }
                    } else {
                        if (!isRefresh) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            storiesAdapter.removeLoadingFooter();
                        }
                    }
                    // Whether the list or the no-data header shows depends on everything the
                    // adapter holds after this response, not on this page alone.
                    if (storiesAdapter.getStoryData() != null && storiesAdapter.getStoryData().size() > 0) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        storyRecyclerView.hideShimmerAdapter();
                    } else {
                        storyRecyclerView.hideShimmerAdapter();
                        nestedScrollView.setVisibility(View.GONE);
                        storyRecyclerView.setVisibility(View.GONE); // Hide RecyclerView
                        headerNoData.setVisibility(View.VISIBLE); // Show no data header
                    }
                } else {
                    // An HTTP error status: a first load dismisses any progress dialog and shows
                    // the status message, while a page load only removes the footer.
                    if (!isRefresh) {
                        Utility.dismissProgress();
                        Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_LONG).show();
                    } else {
                        storiesAdapter.removeLoadingFooter();
                    }
                }
            }

            @Override
            public void onFailure(Call<StoryResModel> call, Throwable t) {
                // A network failure or an unreadable body shows the server-error header in place
                // of the list, and clears isLoading and the footer.
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                headerServer.setVisibility(View.VISIBLE); // Show server error header
                storyRecyclerView.setVisibility(View.GONE); // Hide RecyclerView
                storiesAdapter.removeLoadingFooter();
                Utility.dismissProgress();
            }
        });
    }

    /**
     * Asks for confirmation before deleting, and shows no dialog for a story with a null or empty
     * id. The Yes listener receives this activity and the story id.
     */
    @Override
    public void onStoryDelete(ArrayList<StoryListModel> storyListModelArrayList, int position) {
        String id = storyListModelArrayList.get(position).getId();
        if (id != null && id.length() > 0) {
            IOSDialogBuilder builder = new IOSDialogBuilder(StoryMainActivity.this)
                    .setTitle(getString(R.string.appp_name))
                    .setSubtitle("Are you sure you want to delete this Story?")
                    .setBoldPositiveLabel(true)
                    .setCancelable(true)
                    .setNegativeListener("No", new NotificationPermissionCallback(16))
                    .setPositiveListener("Yes", new DeleteStoryClickListener(2, this, id));

            // Build the dialog from the modified builder
            IOSDialog dialog = builder.build();
            dialog.show();
        }
    }

    /**
     * Static, so the activity is passed in explicitly. The dialog is dismissed right after the
     * request starts or after the no-internet toast, not when the response arrives. On status "1"
     * the adapter's list is emptied and page 1 is loaded again, so the deleted story disappears
     * with the fresh data.
     */
    public static void deleteStory(StoryMainActivity activity, String id, IOSDialog iosDialog) {
        if (!ConnectionManager.checkInternetConnection(activity)) {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog started here is dismissed in both response branches and on
            // failure.
            Utility.showProgress("Please Wait...", activity);
            ApiClient.DeleteStories(activity, id, new Callback<DeleteModel>() {
                @Override
                public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
                    if (response.isSuccessful()) {
                        Utility.dismissProgress();
                        // With a status other than "1", only the progress dialog is dismissed and
                        // no message is shown.
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            // currentPage goes back to 1 first, because loadStories otherwise
                            // requests whatever page the user had scrolled to.
                            activity.currentPage = 1;
                            if (activity.storiesAdapter != null) {
                                activity.storiesAdapter.setStoriesModels(new ArrayList<>());
                                activity.loadStories(false);
                            }
                        }
                    } else {
                        Utility.dismissProgress();
                        Toast.makeText(activity, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<DeleteModel> call, Throwable t) {
                    Log.e("error", String.valueOf(t.getMessage()));
                    Utility.dismissProgress();
                }
            });
        }
        iosDialog.dismiss();
    }

    /**
     * Opens the poster's profile only when isanonymous equals "0", ignoring case; a null value or
     * any other value only logs, so a profile is never opened from an anonymous story.
     */
    @Override
    public void ViewProfile(ArrayList<StoryListModel> storyListModelArrayList, String userId, String userFullName, int position) {
        String strIsAnonymous = storyListModelArrayList.get(position).getIsanonymous();
        MiscUtils.logError("isAnonymous---", strIsAnonymous, "StoryFragment");
        if (strIsAnonymous != null && strIsAnonymous.equalsIgnoreCase("0")) {
            Intent intent = new Intent(StoryMainActivity.this, ProfileActivity.class);
            intent.putExtra("ProfileId", userId);
            intent.putExtra("isanonymous", strIsAnonymous);
            startActivity(intent);
        } else {
            Log.e("StoryFragment", "isAnonymous");
        }
    }

    @Override
    public void Like(String storyId, String reaction, ArrayList<StoryListModel> storyListModelArrayList, int position) {
        // A guest goes to LoginActivity instead of sending a reaction.
        if (userId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(StoryMainActivity.this, LoginActivity.class);
            intent.putExtra("back", "1");
            startActivity(intent);
        } else {
            MiscUtils.logError("PostID--", storyId, "StoryFragment");
            // storyLiked is fixed at "1". A success reply of "1" therefore sets liked to "1",
            // stores the chosen reaction and raises total likes by one (4 becomes 5), then
            // notifyDataSetChanged redraws the feed without reloading it.
            final String storyLiked = "1";
            ApiClient.AddStoryLike(StoryMainActivity.this, storyId, userId, reaction, storyLiked, new Callback<AddLikeModel>() {
                @Override
                public void onResponse(Call<AddLikeModel> call, Response<AddLikeModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Log.e("msg---", "" + response.body().getMsg());
                            if (storyLiked.equalsIgnoreCase("0")) {
                                int totalStoryLike = storyListModelArrayList.get(position).getTotal_likes() - 1;
                                StoryListModel storyModel = storyListModelArrayList.get(position);
                                storyModel.setLiked("0");
                                storyModel.setReaction_type("0");
                                storyModel.setTotal_likes(totalStoryLike);
                                storyListModelArrayList.set(position, storyModel);
                            } else {
                                int totalStoryLike = storyListModelArrayList.get(position).getTotal_likes();
                                Log.e("totalLike--", "" + totalStoryLike);
                                StoryListModel storyModel = storyListModelArrayList.get(position);
                                storyModel.setLiked("1");
                                storyModel.setReaction_type(reaction);
                                storyModel.setTotal_likes(totalStoryLike + 1);
                                storyListModelArrayList.set(position, storyModel);
                            }
                            storiesAdapter.notifyDataSetChanged();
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
     * Sends the same like request with the liked flag "0" and reaction "1". With storyUnLiked
     * fixed at "0", success marks the row not liked with reaction "0" and lowers its total by one,
     * so 5 becomes 4.
     */
    @Override
    public void UnLike(int position, StoryListModel storyListModelArrayList, ArrayList<StoryListModel> Arraylist) {
        if (userId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(StoryMainActivity.this, LoginActivity.class);
            intent.putExtra("back", "1");
            startActivity(intent);
        } else {
            // The story id is taken from the list at position.
            final String storyId = Arraylist.get(position).getId();
            final String storyUnLiked = "0";
            MiscUtils.logError("PostID--", storyId, "StoryFragment");
            final String reaction = "1";
            ApiClient.AddStoryLike(StoryMainActivity.this, storyId, userId, reaction, storyUnLiked, new Callback<AddLikeModel>() {
                @Override
                public void onResponse(Call<AddLikeModel> call, Response<AddLikeModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            Log.e("msg---", "" + response.body().getMsg());
                            if (storyUnLiked.equalsIgnoreCase("0")) {
                                int totalStoryLike = Arraylist.get(position).getTotal_likes() - 1;
                                StoryListModel storyModel = Arraylist.get(position);
                                storyModel.setLiked("0");
                                storyModel.setReaction_type("0");
                                storyModel.setTotal_likes(totalStoryLike);
                                Arraylist.set(position, storyModel);
                            } else {
                                int totalStoryLike = Arraylist.get(position).getTotal_likes();
                                Log.e("totalLike--", "" + totalStoryLike);
                                StoryListModel storyModel = Arraylist.get(position);
                                storyModel.setLiked("1");
                                storyModel.setReaction_type(reaction);
                                storyModel.setTotal_likes(totalStoryLike + 1);
                                Arraylist.set(position, storyModel);
                            }
                            storiesAdapter.notifyDataSetChanged();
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
     * Chat opens only when CommonDisease reports chat support; otherwise a chat_click event is
     * logged and a coming-soon toast is shown. A guest goes to LoginActivity first.
     */
    @Override
    public void Chat(int position, StoryListModel storyListModel, ArrayList<StoryListModel> chatModelArrayList) {
        if (CommonDisease.getInstance().hasChatSupport()) {
            if (userId.equalsIgnoreCase("0")) {
                Intent intent = new Intent(StoryMainActivity.this, LoginActivity.class);
                intent.putExtra("back", "1");
                startActivity(intent);
            } else {
                String strUserName = "";
                // A poster whose isanonymous is "1" is shown as "Anonymous"; otherwise first and
                // last name are joined with one space. The poster's mobile number is sent as
                // chatWith, together with the user id and profile image.
                if (chatModelArrayList.get(position).getIsanonymous().equalsIgnoreCase("1")) {
                    strUserName = "Anonymous";
                } else {
                    String firstName = chatModelArrayList.get(position).getFirstname();
                    String lastName = chatModelArrayList.get(position).getLastname();
                    String userFullName = firstName + " " + lastName;
                    strUserName = userFullName;
                }
                Intent intent = new Intent(StoryMainActivity.this, ChatActivity.class);
                intent.putExtra("chatWith", chatModelArrayList.get(position).getMobile());
                intent.putExtra("Name", strUserName);
                intent.putExtra("Id", chatModelArrayList.get(position).getUser_id());
                intent.putExtra("image", chatModelArrayList.get(position).getProfileUrl());
                startActivity(intent);
            }
        } else {
            Utility.logChatClickEvent(this, "bloodpressure", "chat_click");
            Toast.makeText(this, getString(R.string.chat_coming_soon), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The position indexes the story's own image list, not the feed, so it has to be within the
     * range of getStoryImageListModels or get throws IndexOutOfBoundsException.
     */
    @Override
    public void onUpdateClick(int position, StoryListModel storiesModel, List<StoryListModel> storyImageListModelList) {
        String description = storiesModel.getDescription();
        String userImage = storiesModel.getStoryImageListModels().get(position).getName();

        String isanonymous = storiesModel.getIsanonymous();
        Log.e("StoryFragment", "UserImage--");
    }

    /**
     * Stores the list and the position for openAddStory, which reads them when pendingAction is 2;
     * a story with a null or empty id does nothing.
     */
    @Override
    public void onStoryUpdate(ArrayList<StoryListModel> storyListModels, int position) {
        storyList = storyListModels;
        selectedPosition = position;
        String id = storyListModels.get(position).getId();
        if (id != null && id.length() > 0) {
            pendingAction = 2;
            openAddStory();
        }
    }

    /**
     * Story image base URL from the last successful feed response; openAddStory passes it to
     * AddStoryActivity when editing.
     */
    public String baseUrlStory = "";

    /**
     * Opens the comment popup for the story at position, after sending a guest to login.
     * loadComments is started first, and its callback fills commentsRecyclerView, which is
     * assigned only further down. This relies on the response arriving after Cmp returns. Each
     * call inflates a new popup and points the shared view fields, such as commentEditText, at it.
     */
    @Override
    public void Cmp(final ArrayList<StoryListModel> StoryModels, StoryListModel storyListModel, final int position, final int totalComment) {
        if (userId.equalsIgnoreCase("0")) {
            Intent intent = new Intent(StoryMainActivity.this, LoginActivity.class);
            intent.putExtra("back", "1");
            startActivity(intent);
        } else {
            loadComments(StoryModels.get(position).getId());
            String storyID = StoryModels.get(position).getId();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.popup_layout, null, false);
            commentsRecyclerView = popupView.findViewById(R.id.commentsListView);
            LinearLayout headderLayout = popupView.findViewById(R.id.headerLayout);
            ImageView imaSmile = popupView.findViewById(R.id.smile);
            sendCommentImage = popupView.findViewById(R.id.sendComment);
            likeImage = popupView.findViewById(R.id.imgLike);
            unlikeImage = popupView.findViewById(R.id.imgunlike);
            commentEditText = popupView.findViewById(R.id.etCommnet);
            ImageView imaClose = popupView.findViewById(R.id.imaClose);
            imaClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the popup the field holds, which is the one opened here unless Cmp
                    // has run again.
                    popupWindow.dismiss();
                }
            });
            sendCommentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = commentEditText.getText().toString();
                    if (text != null) {
                        String commentTxt;
                        if (text.startsWith("@") && mentionPrefix != null) {
                            // Mark the mention as "@name~rest of the comment"
                            String[] t_arr = text.split(Pattern.quote(mentionPrefix), 2);
                            // When a mention was picked through name(), the text is split at the
                            // first literal mention prefix and joined again with "~". For mentionPrefix
                            // "@Ann" and text "@Ann hi", the split gives ["", " hi"], so
                            // commentTxt becomes "@Ann~ hi". For text that is exactly "@Ann",
                            // the second piece is empty, so the
                            // text is sent unchanged. Pattern.quote keeps characters in a name
                            // from being read as regex syntax.
                            commentTxt = t_arr.length > 1 && t_arr[1].length() > 0 ? mentionPrefix + "~" + t_arr[1] : text;
                        } else {
                            commentTxt = text;
                        }
                        Utility.showProgress("Please Wait...", StoryMainActivity.this);
                        // An empty box produces a toast and no request, and on that path the
                        // progress dialog is dismissed again.
                        String id = StoryModels.get(position).getId();
                        if (commentEditText != null && commentEditText.getText().length() != 0) {
                            Utility.showProgress("Please Wait...", StoryMainActivity.this);
                            ApiClient.AddStoryComment(StoryMainActivity.this, userId, id, "0", commentTxt, new Callback<AddCommentStoryModel>() {
                                @Override
                                public void onResponse(Call<AddCommentStoryModel> call, Response<AddCommentStoryModel> response) {
                                    if (response.isSuccessful()) {
                                        Utility.dismissProgress();
                                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                            // On success the comments are fetched again, the box
                                            // is cleared, and the row's total_comment string goes
                                            // up by one, so "7" becomes "8". Integer.parseInt
                                            // throws NumberFormatException if that string is not a
                                            // whole number.
                                            loadComments(storyID);

                                            commentEditText.setText("");
                                            commentEditText.setHint("Write a Comment");

                                            int totalStoryComment = Integer.parseInt(StoryModels.get(position).getTotal_comment());
                                            Log.e("totalLike--", "" + totalStoryComment);
                                            StoryListModel storyModel = StoryModels.get(position);
                                            storyModel.setTotal_comment(String.valueOf(totalStoryComment + 1));
                                            StoryModels.set(position, storyModel);
                                            storiesAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        Utility.dismissProgress();
                                        Toast.makeText(StoryMainActivity.this, response.message(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<AddCommentStoryModel> call, Throwable t) {
                                    Log.e("error", String.valueOf(t.getMessage()));
                                    Utility.dismissProgress();
                                }
                            });

                        } else {
                            Toast.makeText(StoryMainActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                            Utility.dismissProgress();
                        }
                    } else {
                        Toast.makeText(StoryMainActivity.this, "Please enter comment", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The like and unlike icons in the popup only swap visibility; no request is sent.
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
            try {
                // The popup starts at full screen width and at screen height minus 50 px, then its
                // height is switched to WRAP_CONTENT. Focusable true lets the comment box get
                // keyboard input. It is shown from the bottom of the window, raised 80 px.
                popupWindow = new PopupWindow(popupView, width, height - 50, true);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_rounded_blue_flow));
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setClippingEnabled(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setSplitTouchEnabled(true);
                popupWindow.setTouchable(true);
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 80);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the comment list, then on status "1" replaces it with the server's list and sets a
     * new CommentStoryAdapter on commentsRecyclerView, which must already point at the open
     * popup's list. Without a connection it only shows a toast.
     */
    public final void loadComments(String storyId) {
        comments.clear();
        if (!ConnectionManager.checkInternetConnection(getApplicationContext())) {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getCommant(this, storyId, new Callback<StoryCommentResModel>() {
            @Override
            public void onResponse(Call<StoryCommentResModel> call, Response<StoryCommentResModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("1")) {
                        comments = response.body().getMessagesStoryResModels();
                        Log.e("getStatus---", "" + response.body().getStatus());

                        // baseUrl is overwritten with the user image base URL; loadStories fills
                        // the same field with the story base URL.
                        baseUrl = response.body().getBase_url_user();
                        commentAdapter = new CommentStoryAdapter(StoryMainActivity.this, comments, baseUrl, StoryMainActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StoryMainActivity.this);
                        commentsRecyclerView.setLayoutManager(linearLayoutManager);
                        commentsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        commentsRecyclerView.setAdapter(commentAdapter);
                    }
                } else {
                    Utility.dismissProgress();
                    Toast.makeText(StoryMainActivity.this, response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<StoryCommentResModel> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                Utility.dismissProgress();
            }
        });
    }

    /**
     * Read from the native_ad preference in onCreate; loadStories checks it to decide whether to
     * wrap the adapter.
     */
    public boolean nativeAdEnabled = false;

    /**
     * Reads full_screen_ad again on every press. When it is set, the interstitial is shown instead
     * of finishing, and the ad callbacks registered in onResume send the back press afterwards;
     * when it is not set, the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        fullScreenAdEnabled = SharedPrefManager.getInstance(StoryMainActivity.this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(StoryMainActivity.this);
        if (fullScreenAdEnabled) {

            InterstitialAdManager.INSTANCE.showAd(StoryMainActivity.this);

        } else {
            super.onBackPressed();
            CommonDisease.showLogError("StoryFragment", "onBackPressed");
        }


    }

    /**
     * Counts every call in the persisted fullScreenAdsCount, so a stored 4 becomes 5, then starts
     * AddStoryActivity according to pendingAction. For case 2 the selected story's images,
     * description, anonymity flag and id go along as extras with the story base URL, so
     * onStoryUpdate must have set storyList and selectedPosition.
     */
    public final void openAddStory() {
        fullScreenAdsCount = SharedPrefManager.getInstance(StoryMainActivity.this).getFullScreenAdsCount("fullScreenAdsCount");
        AppUtils.appendIntAndLog(new StringBuilder("AddCount"), fullScreenAdsCount, "StoryFragment");
        //increment FullScreenAds count
        fullScreenAdsCount = fullScreenAdsCount + 1;

        Log.e("StoryFragment", "AddCount ++ " + fullScreenAdsCount);
        SharedPrefManager.getInstance(StoryMainActivity.this).setFullScreenAdsCount(fullScreenAdsCount, "fullScreenAdsCount");

        switch (pendingAction) {
            case 1:
                startActivity(new Intent(StoryMainActivity.this, AddStoryActivity.class));
                break;
            case 2:
                Intent intent = new Intent(StoryMainActivity.this, AddStoryActivity.class);
                intent.putExtra("image", storyList.get(selectedPosition).getStoryImageListModels());
                intent.putExtra("desc", storyList.get(selectedPosition).getDescription());
                intent.putExtra("annoyance", storyList.get(selectedPosition).getIsanonymous());
                intent.putExtra("StoriesId", storyList.get(selectedPosition).getId());
                intent.putExtra("baseUrlStory", baseUrlStory);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void name(ArrayList<MessagesStoryResModel> messagesStoryResModels, int position, String mentionComment) {
        Log.e("id----", "" + messagesStoryResModels.get(position).getId());
        commentEditText.setText("@" + mentionComment + " ");
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();
        commentEditText.setCursorVisible(true);
        int length = commentEditText.getText().length();
        Selection.setSelection(commentEditText.getText(), length);
        mentionPrefix = "@" + mentionComment;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
