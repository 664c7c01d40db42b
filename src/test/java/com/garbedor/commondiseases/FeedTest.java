/*
 * Robolectric tests cover PostActivity against the shared TestBackend server. Posts are seeded
 * through ApiClient calls, their ids are kept in added, and tearDown deletes them. The feed is
 * built signed in or out through the saved "id" preference. Rows are scrolled into view and laid
 * out before their buttons are clicked. Server-side effects are read back from TestBackend.server
 * rows for posts, reactions and comments, and ApiClient answers are collected in
 * ApiClientTest.Answer, whose get is called before going on.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.AddPostActivity;
import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.activity.PostActivity;
import com.garbedor.commondiseases.activity.ProfileActivity;
import com.garbedor.commondiseases.model.AddPostResModel;
import com.garbedor.commondiseases.model.PostListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.AddCommentResModel;
import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.github.pgreze.reactions.ReactionPopup;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** PostActivity: the feed and its paging and refresh, reactions, the comments popup, one's own posts, profiles. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Static because the static helpers feed and row use it as well.
     */
    private static final Application app = ApplicationProvider.getApplicationContext();
    // posts a test added to the shared server, deleted afterwards
    private final List<String> added = new ArrayList<>();

    /**
     * Deletes every post a test seeded so the shared server holds only its own data for the next
     * test. get is called on each delete's answer before the next one is sent.
     */
    @After
    public void tearDown() {
        for (String id : added) {
            ApiClientTest.Answer<DeleteModel> gone = new ApiClientTest.Answer<>();
            ApiClient.DeletePost(app, id, gone);
            gone.get();
        }
    }

    @Test
    public void addedPostsLeadTheFeedAndScrollingLoadsTheNextPage() throws Exception {
        // Ten posts are added before the feed is built, so all of them are on the server for its
        // first load.
        for (int i = 1; i <= 10; i++) {
            addPost("2", "Reading " + i);
        }
        PostActivity feed = feed(null);
        // The first load gives 11 entries, with the newest added post first.
        TestBackend.await(() -> feed.postAdapter.getPostData().size() == 11);
        assertEquals("Reading 10", feed.postAdapter.getItem(0).getTitle());
        // A loading footer means the screen expects a further page.
        assertTrue(feed.postAdapter.hasLoadingFooter);

        // the footer row coming into view asks for page 2, which follows the added posts
        feed.postList.scrollToPosition(10);
        // Runs the scroll's layout, which is what triggers the page 2 request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, feed.currentPage);
        TestBackend.await(() -> !feed.isLoading);
        // Position 10 now holds a post from page 2, one of the server's own rather than one of the
        // ten added.
        assertTrue(feed.postAdapter.getItem(10).getId() != null && !feed.postAdapter.getItem(10).getTitle().startsWith("Reading "));

        // pull to refresh starts again from the first page
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefreshLayout)).onRefresh();
        TestBackend.await(() -> feed.postAdapter.getPostData().size() == 11);
        // The refresh puts the page counter back to 1 along with the list.
        assertEquals(1, feed.currentPage);
        assertEquals("Reading 10", feed.postAdapter.getItem(0).getTitle());
    }

    @Test
    public void aPostAddedAfterPagingLeadsTheFeedOnReturn() {
        for (int i = 1; i <= 10; i++) {
            addPost("2", "Reading " + i);
        }
        // Signed in as user 1, which the + button needs to open the editor.
        SharedPrefManager.getInstance(app).saveStringPref("id", "1");
        // The controller is kept so the feed can be paused and resumed later, as when coming back
        // from the editor.
        ActivityController<PostActivity> controller = Robolectric.buildActivity(PostActivity.class).setup();
        PostActivity feed = controller.get();
        TestBackend.await(() -> feed.postAdapter.getPostData().size() == 11);
        feed.postList.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.await(() -> feed.currentPage == 2 && !feed.isLoading);

        // the + opens the editor; back from it, the feed starts again from its first page
        feed.addPostButton.performClick();
        // The editor is built from the intent the + button started, so it gets the same extras.
        AddPostActivity editor = Robolectric.buildActivity(AddPostActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        editor.titleInput.setText("Clinic day");
        editor.descriptionInput.setText("Readings checked.");
        editor.submitButton.performClick();
        TestBackend.await(editor::isFinishing);
        // The new post is the last row of the posts table; its id is recorded so tearDown deletes
        // it.
        added.add(PostEditorTest.last(TestBackend.server.rows("posts")).get("id").getAsString());
        // Pause then resume stands for coming back to the feed, which reloads it from the first
        // page.
        controller.pause().resume();
        TestBackend.await(() -> !feed.postAdapter.getPostData().isEmpty());
        assertEquals("Clinic day", feed.postAdapter.getItem(0).getTitle());
    }

    @Test
    public void aReactionAndItsUndoReachTheServer() {
        // Asha reacts to Ben's post "Salt" (id 2)
        PostActivity feed = feed("1");
        // row scrolls the post into view first, so the like button exists.
        View row = row(feed, "2");
        View like = row.findViewById(R.id.btLike);
        // A long click opens the reaction popup, which is installed as the button's touch listener
        // and fetched back here.
        like.performLongClick();
        ReactionPopup popup = (ReactionPopup) shadowOf(like).getOnTouchListener();
        // "love" is the second reaction, code "2"
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        // The post's own reaction field changes once the server has answered.
        TestBackend.await(() -> "2".equals(post(feed, "2").getReaction_type()));
        // The server keeps one reaction row per post and user; this one holds code "2".
        assertEquals("2", reaction("2", "1"));
        // A love reaction swaps the row's button to the love one.
        assertEquals(View.VISIBLE, row(feed, "2").findViewById(R.id.btLove).getVisibility());

        // Tapping the shown reaction undoes it.
        row(feed, "2").findViewById(R.id.btLove).performClick();
        // Undoing sets the post's liked flag to "0".
        TestBackend.await(() -> "0".equals(post(feed, "2").getLiked()));
        // The server row for this post and user is removed.
        assertNull(reaction("2", "1"));
        assertEquals(View.VISIBLE, row(feed, "2").findViewById(R.id.btLike).getVisibility());
    }

    @Test
    public void commentsPopupRepliesToAMember() {
        // The post belongs to user 1, and the comment below comes from user 2, so there is a
        // member to reply to.
        String id = addPost("1", "Evening readings");
        ApiClientTest.Answer<AddCommentResModel> bens = new ApiClientTest.Answer<>();
        // the argument order PostActivity uses: user, post, message id, text
        ApiClient.AddComment(app, "2", id, "0", "Mine are lower too.", bens);
        // Waits on the answer so the comment is stored before the feed opens.
        bens.get();
        PostActivity feed = feed("1");
        // Opens the comments popup, which fills commentAdapter for this post.
        row(feed, id).findViewById(R.id.btComment).performClick();
        TestBackend.await(() -> feed.commentAdapter != null && feed.commentAdapter.getItemCount() == 1);

        // reply: the member's name goes in front, and is sent as "@name~text"
        comment(feed, 0).findViewById(R.id.tvReply).performClick();
        // Tapping reply puts "@", the member's name and a space into the box.
        assertEquals("@Ben Cole ", feed.commentEditText.getText().toString());
        feed.commentEditText.append("thanks");
        feed.sendCommentButton.performClick();
        TestBackend.await(() -> feed.commentAdapter.getItemCount() == 2);
        // When sending, a "~" is put right after the name. For example, the prefix followed by
        // "thanks" goes to the server as the name, "~", a space and "thanks".
        assertEquals("@Ben Cole~ thanks", lastComment(id));
        // The shown comment drops the "~", so it reads as the name, a space and the text.
        assertEquals("@Ben Cole thanks", ((TextView) comment(feed, 1).findViewById(R.id.tvcmt)).getText().toString());
        // The row's counter now counts both comments.
        assertEquals("2 Comment", ((TextView) row(feed, id).findViewById(R.id.cmpCount)).getText().toString());

        // An empty box only raises a toast; nothing is sent.
        feed.commentEditText.setText("");
        feed.sendCommentButton.performClick();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCommentTypedWithAnAtSignIsSentAndShownAsTyped() {
        String id = addPost("1", "Morning readings");
        PostActivity feed = feed("1");
        row(feed, id).findViewById(R.id.btComment).performClick();
        // no name tapped: nothing to mark as a reply
        feed.commentEditText.setText("@Ben hello");
        feed.sendCommentButton.performClick();
        TestBackend.await(() -> feed.commentAdapter != null && feed.commentAdapter.getItemCount() == 1);
        // Without a tapped reply no "~" is added, so the server stores the text exactly as typed.
        assertEquals("@Ben hello", lastComment(id));
        assertEquals("@Ben hello", ((TextView) comment(feed, 0).findViewById(R.id.tvcmt)).getText().toString());
        // The row counter shows the singular form for a single comment.
        assertEquals("1 Comment", ((TextView) row(feed, id).findViewById(R.id.cmpCount)).getText().toString());
    }

    @Test
    public void aReplyWithNothingAfterTheNameShowsTheName() {
        String id = addPost("1", "Evening readings");
        PostActivity feed = feed("1");
        row(feed, id).findViewById(R.id.btComment).performClick();
        // The text is typed with a "~" and nothing after it.
        feed.commentEditText.setText("@Ben~");
        feed.sendCommentButton.performClick();
        TestBackend.await(() -> feed.commentAdapter != null && feed.commentAdapter.getItemCount() == 1);
        // With nothing after the "~", the shown comment is the name followed by one space.
        assertEquals("@Ben ", ((TextView) comment(feed, 0).findViewById(R.id.tvcmt)).getText().toString());
    }

    @Test
    public void ownPostsOfferEditAndDelete() {
        // The post is made by user 1, the user signed in below.
        String id = addPost("1", "Doctor visit");
        PostActivity feed = feed("1");
        // Another member's post keeps the edit and delete controls hidden.
        assertEquals(View.GONE, row(feed, "2").findViewById(R.id.idRlEditStory).getVisibility());
        assertEquals(View.VISIBLE, row(feed, id).findViewById(R.id.idRlEditStory).getVisibility());

        // Edit opens the editor with the post's id and title as extras, so it starts filled in.
        row(feed, id).findViewById(R.id.idIvEdit).performClick();
        Intent edit = shadowOf(feed).getNextStartedActivity();
        assertEquals(AddPostActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("postId"));
        assertEquals("Doctor visit", edit.getStringExtra("title"));

        row(feed, id).findViewById(R.id.idIvRemove).performClick();
        // Remove first asks for confirmation in an IOSDialog; its positive button sends the
        // delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogPositive).performClick();
        TestBackend.await(() -> "Deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The post is already gone, so it is dropped from added and tearDown does not delete it
        // again.
        added.remove(id);
        // Requiring a non-empty list keeps an emptied list from counting as the reload.
        TestBackend.await(() -> !titles(feed).isEmpty() && !titles(feed).contains("Doctor visit"));
        for (JsonObject post : TestBackend.server.rows("posts")) {
            // The server's posts table must no longer hold that id.
            assertTrue(!post.get("id").getAsString().equals(id));
        }
    }

    @Test
    public void aMemberOpensTheirProfileButAnAnonymousPostDoesNot() {
        // Signed in as user 2, so post 1 belongs to another member.
        PostActivity feed = feed("2");
        // Tapping the author area starts ProfileActivity with the author's id as "ProfileId".
        row(feed, "1").findViewById(R.id.ll_user).performClick();
        Intent profile = shadowOf(feed).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("ProfileId"));

        // Post 2 is shown as anonymous, and tapping its author area starts nothing.
        assertEquals("Anonymous", ((TextView) row(feed, "2").findViewById(R.id.tvUserName)).getText().toString());
        row(feed, "2").findViewById(R.id.ll_user).performClick();
        assertNull(shadowOf(feed).getNextStartedActivity());
    }

    @Test
    public void signedOutReactingOrCommentingAsksToLogIn() {
        // Signed out: no "id" is saved.
        PostActivity feed = feed(null);
        row(feed, "2").findViewById(R.id.btLike).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        // The like tap's intent was taken above, so this reads only the comment tap's intent.
        row(feed, "2").findViewById(R.id.btComment).performClick();
        Intent login = shadowOf(feed).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The comment path also puts "back" set to "1" on the login intent.
        assertEquals("1", login.getStringExtra("back"));
    }

    @Test
    public void offlineShowsTheConnectionHeader() {
        // No active network, so the screen reads as offline from its first load.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PostActivity feed = Robolectric.buildActivity(PostActivity.class).setup().get();
        assertEquals(View.VISIBLE, feed.internetHeaderView.getVisibility());
        assertEquals(View.GONE, feed.postList.getVisibility());
    }

    /** The feed as the More tab opens it, signed in as userId (null: signed out), once loaded. */
    private static PostActivity feed(String userId) {
        // null leaves no "id" in preferences, which is how the screen is opened signed out.
        if (userId != null) {
            SharedPrefManager.getInstance(app).saveStringPref("id", userId);
        }
        PostActivity feed = Robolectric.buildActivity(PostActivity.class).setup().get();
        // A non-empty list means the first page has arrived.
        TestBackend.await(() -> !feed.postAdapter.getPostData().isEmpty());
        return feed;
    }

    private String addPost(String userId, String title) {
        // ApiClient reports its answer through this callback object.
        ApiClientTest.Answer<AddPostResModel> answer = new ApiClientTest.Answer<>();
        // the argument order AddPostClickListener uses
        ApiClient.addPost(app, new MultipartBody.Part[0], TestBackend.text(userId), TestBackend.text("About " + title), TestBackend.text("0"), TestBackend.text(title),
                TestBackend.text("10"), answer);
        // The server sends success as the string "1".
        assertEquals("1", answer.get().getSuccess());
        String id = null;
        // The id is found by title, so if two posts share a title the last one in the table wins.
        for (JsonObject post : TestBackend.server.rows("posts")) {
            if (post.get("title").getAsString().equals(title)) id = post.get("id").getAsString();
        }
        // Recorded so tearDown deletes it after the test.
        added.add(id);
        return id;
    }


    private static List<String> titles(PostActivity feed) {
        List<String> titles = new ArrayList<>();
        for (PostListModel post : feed.postAdapter.getPostData()) titles.add(post.getTitle());
        return titles;
    }

    /**
     * An AssertionError naming the missing id fails the test clearly, rather than a null reaching
     * later steps.
     */
    private static PostListModel post(PostActivity feed, String id) {
        for (PostListModel post : feed.postAdapter.getPostData()) {
            if (id.equals(post.getId())) return post;
        }
        throw new AssertionError("no post " + id);
    }

    /** The feed row showing the post, scrolled into view. */
    private static View row(PostActivity feed, String id) {
        // Found through the model, so the position is that of the post and not of the id's place
        // in the server table.
        int at = feed.postAdapter.getPostData().indexOf(post(feed, id));
        feed.postList.scrollToPosition(at);
        // Runs the scroll's layout so the holder exists for that position.
        shadowOf(Looper.getMainLooper()).idle();
        return feed.postList.findViewHolderForAdapterPosition(at).itemView;
    }

    private static View comment(PostActivity feed, int at) {
        RecyclerView list = feed.commentsList;
        // The comments list is measured and laid out by hand at 480 by 800, because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String reaction(String postId, String userId) {
        // Returns the reaction code of the first row for this post and user, or null when there is
        // none.
        for (JsonObject row : TestBackend.server.rows("post_reactions")) {
            if (row.get("post_id").getAsString().equals(postId) && row.get("user_id").getAsString().equals(userId)) {
                return row.get("reaction_type").getAsString();
            }
        }
        return null;
    }

    private static String lastComment(String postId) {
        // Rows are read in table order, so the last matching row gives the newest comment on that
        // post.
        String last = null;
        for (JsonObject row : TestBackend.server.rows("post_comments")) {
            if (row.get("post_id").getAsString().equals(postId)) last = row.get("message").getAsString();
        }
        return last;
    }
}
