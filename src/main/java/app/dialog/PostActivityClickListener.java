/*
 * Each instance drives one PostActivity button, reading and writing the activity's fields
 * directly. userId decides between the login screen and the add-post flow, while currentPage and
 * postAdapter control the reload.
 */
package app.dialog;

import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.activity.PostActivity;

import java.util.ArrayList;

// Click handlers for PostActivity; action 0 shows an ad, action 1 adds a post (or asks to log in), any other action reloads the posts
public final class PostActivityClickListener implements android.view.View.OnClickListener {
    public final PostActivity activity; public final int action;
    public PostActivityClickListener(PostActivity activity, int action) { this.activity = activity; this.action = action; }
    @Override public void onClick(android.view.View v) {
        switch (action) {
            case 0: com.garbedor.commondiseases.ads.InterstitialAdManager.INSTANCE.showAd(activity); break;
            case 1: android.util.Log.e("id--", "" + activity.userId);
                // A userId equal to "0" in any letter case sends the user to LoginActivity with
                // extra back="1". A null userId skips this branch and goes on to add a post.
                if (activity.userId != null && activity.userId.equalsIgnoreCase("0")) {
                    android.content.Intent intent = new android.content.Intent(activity, LoginActivity.class); intent.putExtra("back", "1"); activity.startActivity(intent);
                } else {
                    // actionType is assigned first, so it already holds 1 when launchAddPost runs.
                    activity.actionType = 1; activity.launchAddPost();
                }
                break;
            // Same reload as the post branch of the swipe-refresh handler: reset to page 1, empty
            // the adapter, then loadPosts(false). No spinner is shown here, and nothing happens
            // while postAdapter is null.
            default: activity.currentPage = 1; if (activity.postAdapter != null) { activity.postAdapter.setPostModels(new ArrayList()); activity.loadPosts(false); } break;
        }
    }
}
