/*
 * Refresh and task-completion callbacks shared by several activities, with the int action fixed at
 * construction deciding which branch runs. Each branch casts the stored BaseActivity to the
 * concrete type it expects, so the activity and action must match or the cast throws
 * ClassCastException. onRefresh shows the spinner and reloads an activity's list through that
 * activity's own fields and load methods. onComplete handles three kinds of Play Services tasks: a
 * review-info request, a finished review flow, and a location lookup.
 */
package app.dialog;

import android.location.Location;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garbedor.commondiseases.activity.ArticlesActivity;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.MapActivity;
import com.garbedor.commondiseases.activity.OthersInfoActivity;
import com.garbedor.commondiseases.activity.PostActivity;
import com.garbedor.commondiseases.activity.StoryMainActivity;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

import java.util.ArrayList;

import app.util.AppUtils;

// Refresh and task-completion handlers for several activities, selected by action
public final class ActivityEventListener implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener {
    /**
     * Typed as BaseActivity so one class can serve every screen; each branch downcasts it to the
     * activity type that branch expects.
     */
    public final BaseActivity activity;
    /**
     * onRefresh handles 0, 1 and 2, and any other value goes to the story branch; onComplete
     * handles 0 and 1, and any other value is treated as a location task.
     */
    public final int action;

    public ActivityEventListener(BaseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onRefresh() {
        switch (this.action) {
            case 0: {
                ArticlesActivity articlesActivity = (ArticlesActivity) this.activity;
                articlesActivity.swipeRefresh.setRefreshing(true);
                if (articlesActivity.articlesAdapter != null) {
                    // Articles reload from the activity's current offset and the adapter's list is
                    // not cleared here, unlike the page-based branches below.
                    articlesActivity.loadArticles(articlesActivity.offset, false);
                    break;
                }
                break;
            }
            case 1: {
                OthersInfoActivity othersInfoActivity = (OthersInfoActivity) this.activity;
                othersInfoActivity.swipeRefreshLayout.setRefreshing(true);
                // Resetting currentPage to 1 and requesting page "1" makes a refresh start again
                // from the first page.
                othersInfoActivity.currentPage = 1;
                if (othersInfoActivity.articlesAdapter != null) {
                    othersInfoActivity.loadArticles(String.valueOf(1), false);
                    break;
                }
                break;
            }
            case 2: {
                PostActivity postActivity = (PostActivity) this.activity;
                postActivity.swipeRefreshLayout.setRefreshing(true);
                postActivity.currentPage = 1;
                if (postActivity.postAdapter != null) {
                    // The old posts are emptied out of the adapter before page 1 is loaded again
                    // with loadPosts(false).
                    postActivity.postAdapter.setPostModels(new ArrayList());
                    postActivity.loadPosts(false);
                    break;
                }
                break;
            }
            // Any action other than 0, 1 or 2 lands here, so such instances must be built with a
            // StoryMainActivity.
            default: {
                StoryMainActivity storyMainActivity = (StoryMainActivity) this.activity;
                storyMainActivity.swipeRefreshLayout.setRefreshing(true);
                storyMainActivity.currentPage = 1;
                if (storyMainActivity.storiesAdapter != null) {
                    storyMainActivity.storiesAdapter.setStoriesModels(new ArrayList());
                    storyMainActivity.loadStories(false);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                MapActivity mapActivity = (MapActivity) this.activity;
                // A failed task is handled like a null location: in both cases the stored
                // coordinates are left unchanged.
                Location location = task.isSuccessful() ? (Location) task.getResult() : null;
                if (location != null) {
                    Log.e("MapActivity", "getLatitude : " + location.getLatitude());
                    Log.e("MapActivity", "getLongitude : " + location.getLongitude());
                    mapActivity.longitude = location.getLongitude();
                    mapActivity.latitude = location.getLatitude();
                    return;
                }
                return;
            }
            MainActivity mainActivity = (MainActivity) this.activity;
            if (!task.isSuccessful()) {
                // The failure exception is cast to ReviewException to read its Play review error
                // code.
                Log.e(mainActivity.className, "completeFlow error : " + ((ReviewException) task.getException()).getErrorCode());
                return;
            }
            Log.e(mainActivity.className, "completeFlow : " + task.getResult());
            // The stored "reviewCount" preference is cleared only after the review flow completes
            // successfully.
            SharedPrefManager.getInstance(mainActivity.getApplicationContext()).cleaReviewCount("reviewCount");
            return;
        }
        MainActivity mainActivity = (MainActivity) this.activity;
        if (task.isSuccessful()) {
            // The ReviewInfo is kept on MainActivity; when the request fails, reviewInfo is left
            // untouched and only the error code is logged.
            mainActivity.reviewInfo = (ReviewInfo) task.getResult();
            return;
        }
        Log.e(mainActivity.className, AppUtils.concatWithInt("ReviewDialog : ", ((ReviewException) task.getException()).getErrorCode()));
    }
}
