/*
 * Exercises StoryMainActivity under Robolectric against the shared test backend. It covers feed
 * order, likes and reactions, the comments popup, edit and delete on one's own story, opening
 * another member's profile, and the sign-in check before adding. Stories are created directly
 * through ApiClient.addStory, recorded in added and deleted in tearDown, so the server's stories
 * table is restored after each test. The helpers sign in by saving an id in SharedPrefManager,
 * open the screen and wait for its adapter to fill. Rows are found by story id, with the
 * RecyclerView scrolled so that their holder exists, and server effects are read back from
 * TestBackend.server rows.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.AddStoryActivity;
import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.activity.ProfileActivity;
import com.garbedor.commondiseases.activity.StoryMainActivity;
import com.garbedor.commondiseases.model.StoryListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.AddCommentStoryModel;
import com.garbedor.commondiseases.retrofitResModel.AddStoryResModel;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** StoryMainActivity: stories on the feed, likes and reactions, the comments popup, one's own stories, profiles. */
@RunWith(RobolectricTestRunner.class)
public class StoryFeedTest {
    /**
     * Static so that the static helpers below can use it.
     */
    private static final Application app = ApplicationProvider.getApplicationContext();
    // stories a test added to the shared server, deleted afterwards
    private final List<String> added = new ArrayList<>();

    @After
    public void tearDown() {
        // A test that deletes its own story removes that id from added first, so teardown does not
        // delete it again.
        for (String id : added) {
            ApiClientTest.Answer<DeleteModel> gone = new ApiClientTest.Answer<>();
            ApiClient.DeleteStories(app, id, gone);
            // Reading each answer makes every deletion finish before the next one starts and
            // before the next test runs.
            gone.get();
        }
    }

    @Test
    public void addedStoryLeadsAndLikesAndReactionsReachTheServer() {
        String id = addStory("2", "Down to 128/82 this week.");
        StoryMainActivity stories = stories("1");
        // A newly added story is expected first in the feed, at index 0.
        assertEquals(id, stories.storiesAdapter.storyModels.get(0).getId());

        row(stories, id).findViewById(R.id.btLike).performClick();
        // The like is confirmed twice: the model's liked flag turns "1", and a story_reactions row
        // of type "1" exists for member 1. After the unlike, the flag is "0" and no row exists.
        TestBackend.await(() -> "1".equals(story(stories, id).getLiked()));
        assertEquals("1", reaction(id));
        row(stories, id).findViewById(R.id.btUnLike).performClick();
        TestBackend.await(() -> "0".equals(story(stories, id).getLiked()));
        assertNull(reaction(id));

        View like = row(stories, id).findViewById(R.id.btLike);
        // The long click opens the ReactionPopup. The library installs that popup as the button's
        // touch listener, which is how the next line reaches its option views.
        like.performLongClick();
        // "happy" is the third reaction, code "3"
        ((ViewGroup) ((ReactionPopup) shadowOf(like).getOnTouchListener()).getContentView()).getChildAt(2).performClick();
        TestBackend.await(() -> "3".equals(story(stories, id).getReaction_type()));
        assertEquals("3", reaction(id));
        // After the reaction with code "3", the row shows btHaha.
        assertEquals(View.VISIBLE, row(stories, id).findViewById(R.id.btHaha).getVisibility());
    }

    @Test
    public void commentsPopupRepliesToAMember() {
        String id = addStory("1", "Cut salt for a month.");
        ApiClientTest.Answer<AddCommentStoryModel> bens = new ApiClientTest.Answer<>();
        // the argument order StoryMainActivity uses: user, story, message id, text
        ApiClient.AddStoryComment(app, "2", id, "0", "Did it help?", bens);
        // The other member's comment is stored before the screen opens, so the popup loads it as
        // its only comment.
        bens.get();
        StoryMainActivity stories = stories("1");
        row(stories, id).findViewById(R.id.btComment).performClick();
        TestBackend.await(() -> stories.commentAdapter != null && stories.commentAdapter.getItemCount() == 1);

        // Reply fills the input with "@", the commenter's name and a space. The stored message has
        // "~" after the name, as the assertion on the sent text shows.
        comment(stories, 0).findViewById(R.id.tvReply).performClick();
        assertEquals("@Ben Cole ", stories.commentEditText.getText().toString());
        stories.commentEditText.append("yes, a lot");
        stories.sendCommentImage.performClick();
        TestBackend.await(() -> stories.commentAdapter.getItemCount() == 2);
        assertEquals("@Ben Cole~ yes, a lot", lastComment(id));
        // The row's count is 2: the seeded comment plus the reply.
        assertEquals("2 Comments", ((TextView) row(stories, id).findViewById(R.id.cmpCount)).getText().toString());

        // With empty input, sending shows a toast instead of posting.
        stories.commentEditText.setText("");
        stories.sendCommentImage.performClick();
        assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownStoriesOfferEditAndDelete() {
        String id = addStory("1", "New cuff, same numbers.");
        StoryMainActivity stories = stories("1");
        row(stories, id).findViewById(R.id.idIvEdit).performClick();
        // Edit starts AddStoryActivity with these extras. Only the intent is checked; the editor
        // is not launched.
        Intent edit = shadowOf(stories).getNextStartedActivity();
        assertEquals(AddStoryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("StoriesId"));
        assertEquals("New cuff, same numbers.", edit.getStringExtra("desc"));

        row(stories, id).findViewById(R.id.idIvRemove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogPositive).performClick();
        TestBackend.await(() -> "Deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Dropped from added because the server has already deleted it, so tearDown does not try
        // again.
        added.remove(id);
        // Waits until the reloaded feed leads with a different story. The deleted id must then be
        // missing from every server row.
        TestBackend.await(() -> !stories.storiesAdapter.storyModels.isEmpty() && !id.equals(stories.storiesAdapter.storyModels.get(0).getId()));
        for (JsonObject story : TestBackend.server.rows("stories")) {
            assertFalse(story.get("id").getAsString().equals(id));
        }
    }

    @Test
    public void othersStoriesOpenTheirProfile() {
        // Signed in as member 2, the row for story "1" shows no edit controls, and tapping it
        // opens ProfileActivity with ProfileId "1".
        StoryMainActivity stories = stories("2");
        View seeded = row(stories, "1");
        assertEquals(View.GONE, seeded.findViewById(R.id.idRlEditStory).getVisibility());
        seeded.findViewById(R.id.lLytStory).performClick();
        Intent profile = shadowOf(stories).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("ProfileId"));
    }

    @Test
    public void addingAStoryNeedsASignedInMember() {
        // No id is saved in this test before the first tap, and that tap leads to LoginActivity
        // with back set to "1".
        ActivityController<StoryMainActivity> controller = Robolectric.buildActivity(StoryMainActivity.class).setup();
        StoryMainActivity stories = controller.get();
        stories.addPostImage.performClick();
        Intent login = shadowOf(stories).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("back"));

        SharedPrefManager.getInstance(app).saveStringPref("id", "1");
        // The pause/resume cycle lets the screen pick up the id saved just above before the second
        // tap.
        controller.pause().resume();
        stories.addPostImage.performClick();
        assertEquals(AddStoryActivity.class.getName(), shadowOf(stories).getNextStartedActivity().getComponent().getClassName());
    }

    /** The stories screen as the More tab opens it, signed in as userId, once loaded. */
    private static StoryMainActivity stories(String userId) {
        // The id must be saved before the activity is built so that the screen loads as that
        // member.
        SharedPrefManager.getInstance(app).saveStringPref("id", userId);
        StoryMainActivity stories = Robolectric.buildActivity(StoryMainActivity.class).setup().get();
        // Returns only after the first stories have reached the adapter.
        TestBackend.await(() -> !stories.storiesAdapter.storyModels.isEmpty());
        return stories;
    }

    private String addStory(String userId, String text) {
        ApiClientTest.Answer<AddStoryResModel> answer = new ApiClientTest.Answer<>();
        // the argument order AddStoryActivity uses: user, description, anonymous, disease
        ApiClient.addStory(app, new MultipartBody.Part[0], body(userId), body(text), body("0"), body("10"), answer);
        assertEquals("1", answer.get().getStatus());
        String id = null;
        // The id is found by its description, so each test uses distinct text. If several rows
        // match, the last one wins; if none match, id stays null and null is recorded.
        for (JsonObject story : TestBackend.server.rows("stories")) {
            if (story.get("description").getAsString().equals(text)) id = story.get("id").getAsString();
        }
        added.add(id);
        return id;
    }

    private static RequestBody body(String value) {
        return RequestBody.create(MediaType.parse("text/*"), value);
    }

    private static StoryListModel story(StoryMainActivity stories, String id) {
        for (StoryListModel story : stories.storiesAdapter.storyModels) {
            if (id.equals(story.getId())) return story;
        }
        // Fails the test with the missing id instead of returning null.
        throw new AssertionError("no story " + id);
    }

    /** The row showing the story, scrolled into view. */
    private static View row(StoryMainActivity stories, String id) {
        // indexOf finds the very object that story() returned from the same list.
        int at = stories.storiesAdapter.storyModels.indexOf(story(stories, id));
        stories.storyRecyclerView.scrollToPosition(at);
        // Idling the main looper lets the scroll lay the row out, so that
        // findViewHolderForAdapterPosition returns a holder.
        shadowOf(Looper.getMainLooper()).idle();
        return stories.storyRecyclerView.findViewHolderForAdapterPosition(at).itemView;
    }

    private static View comment(StoryMainActivity stories, int at) {
        RecyclerView list = stories.commentsRecyclerView;
        // Measuring and laying the list out by hand at 480 by 800 px creates holders for the
        // positions that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static String reaction(String storyId) {
        for (JsonObject row : TestBackend.server.rows("story_reactions")) {
            // Only member 1's reaction is read, because the reaction test is signed in as 1.
            if (row.get("story_id").getAsString().equals(storyId) && row.get("user_id").getAsString().equals("1")) {
                return row.get("reaction_type").getAsString();
            }
        }
        return null;
    }

    private static String lastComment(String storyId) {
        String last = null;
        for (JsonObject row : TestBackend.server.rows("story_comments")) {
            // Rows are scanned in table order, and the last match for the story is kept as the
            // newest comment.
            if (row.get("story_id").getAsString().equals(storyId)) last = row.get("message").getAsString();
        }
        return last;
    }
}
