/*
 * Drives AddPostActivity against the test backend, signed in with the camera permission granted.
 * NATIVE graphics mode makes bitmaps hold real pixels, so test photos can be compressed to PNG.
 * Helpers imitate the user and the picker apps: choose taps an entry in the photo-source dialog,
 * answer returns a result to the activity started for a result, and tile finds a page in the image
 * pager. Other helpers, last, row and images, read back the backend's stored rows. An edit is
 * opened with the same extras as a real edit, and server rows are checked once the screen
 * finishes.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.AddPostActivity;
import com.garbedor.commondiseases.model.AddPostResModel;
import com.garbedor.commondiseases.model.PostListModel;
import com.garbedor.commondiseases.model.PostResModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** AddPostActivity: a new post with camera and gallery images, and editing one with its images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostEditorTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.start();
        SharedPrefManager.instance = null;
        // Signs in as the test user, whose id becomes user_id on each new post.
        AccountScreensTest.signIn(app, "asha@example.com");
        // Grants the camera permission up front, so taking a photo is not held at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void newAnonymousPostIsStoredWithItsCameraAndGalleryImages() throws IOException {
        AddPostActivity activity = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        // Tapping the image card shows the photo-source dialog that choose() answers.
        activity.imageCard.performClick();
        choose("Take Photo");
        // A camera result carries its picture as a Bitmap in the "data" extra.
        answer(activity, new Intent().putExtra("data", photo(Color.RED)));
        // the pager's add tile asks again through its own permission callback
        tile(activity.imagePager, true).findViewById(R.id.imageView).performClick();
        choose("Choose from Gallery");
        // A gallery result carries a file Uri, not a bitmap.
        answer(activity, new Intent().setData(Uri.fromFile(pictureFile(activity))));
        // Two picked images plus the pager's add tile make 3 entries.
        assertEquals(3, activity.images.size());

        activity.titleInput.setText("Evening walk");
        activity.descriptionInput.setText("Twenty minutes after dinner.");
        // The checked box is stored on the server as isanonymous "1".
        activity.annoyanceCheckbox.setChecked(true);
        activity.submitButton.performClick();
        TestBackend.await(activity::isFinishing);

        assertEquals("Add Post successfully :)", ShadowToast.getTextOfLatestToast());
        JsonObject post = last(TestBackend.server.rows("posts"));
        assertEquals("Evening walk", post.get("title").getAsString());
        assertEquals("Twenty minutes after dinner.", post.get("description").getAsString());
        assertEquals("1", post.get("isanonymous").getAsString());
        assertEquals("1", post.get("user_id").getAsString());
        // Only real images are uploaded, so the add tile does not count: two post_images rows
        // point at this post.
        assertEquals(2, images("post", post.get("id").getAsString()).size());
    }

    @Test
    public void postWithoutTitleOrImagesGetsTheDefaultTitle() {
        AddPostActivity activity = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        activity.descriptionInput.setText("Only words today.");
        activity.submitButton.performClick();
        TestBackend.await(activity::isFinishing);

        JsonObject post = last(TestBackend.server.rows("posts"));
        // With no title typed, the post is stored under a default title.
        assertEquals("Blood Pressure Guide", post.get("title").getAsString());
        assertEquals("0", post.get("isanonymous").getAsString());
        assertEquals(0, images("post", post.get("id").getAsString()).size());
    }

    @Test
    public void refusedPostKeepsTheScreenOpen() {
        // a signed-in id the server no longer knows
        SharedPrefManager.getInstance(app).saveStringPref("id", "999");
        // Counts the posts first, so the end of the test can prove the refused post added no row.
        int before = TestBackend.server.rows("posts").size();
        AddPostActivity activity = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        activity.descriptionInput.setText("Lost post");
        activity.submitButton.performClick();
        // A refused post gives no finish signal to wait on, so the test waits for the failure
        // toast.
        TestBackend.await(() -> "Post not added successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(before, TestBackend.server.rows("posts").size());
    }

    @Test
    public void editedPostLosesTheDeletedImageKeepsTheOtherAndGainsANewOne() {
        PostResModel feed = postWithTwoImages();
        PostListModel post = feed.getPostListModels().get(0);
        // the extras PostActivity.launchAddPost gives an edit
        Intent intent = new Intent(app, AddPostActivity.class)
                .putExtra("PostImageModel", post.getPostImageModels()).putExtra("desc", post.getDescription())
                .putExtra("annoyance", post.getIsanonymous()).putExtra("title", post.getTitle())
                .putExtra("postId", post.getId()).putExtra("BaseURl", feed.getBase_url());
        // The extras switch the screen into edit mode and preload the post's fields and images.
        AddPostActivity activity = Robolectric.buildActivity(AddPostActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.edit_post), activity.pageTitle.getText().toString());
        assertEquals("Walking", activity.titleInput.getText().toString());
        // Two stored images plus the add tile.
        assertEquals(3, activity.images.size());

        // tile(false) picks the first laid-out image page; its remove button asks for
        // confirmation.
        tile(activity.imagePager, false).findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogPositive).performClick();
        assertEquals(2, activity.images.size());
        // The test expects the remaining image at index 1, after the add tile at index 0.
        String kept = activity.images.get(1).getImageid();
        // The removal reaches the server right away, before any submit.
        TestBackend.await(() -> images("post", post.getId()).size() == 1);
        assertEquals(kept, images("post", post.getId()).get(0).get("id").getAsString());

        activity.imageCard.performClick();
        choose("Take Photo");
        answer(activity, new Intent().putExtra("data", photo(Color.BLUE)));
        activity.titleInput.setText("Walking, week two");
        activity.submitButton.performClick();
        TestBackend.await(activity::isFinishing);

        assertEquals("Post Updated successfully :)", ShadowToast.getTextOfLatestToast());
        // Finds the post by id, because an edit updates the existing row instead of adding one.
        JsonObject saved = row("posts", post.getId());
        assertEquals("Walking, week two", saved.get("title").getAsString());
        List<JsonObject> now = images("post", post.getId());
        // The kept image plus the new photo; the kept image still comes first.
        assertEquals(2, now.size());
        assertEquals(kept, now.get(0).get("id").getAsString());
    }

    private PostResModel postWithTwoImages() {
        // Two tiny 3-byte parts are enough for the server to record two image rows.
        RequestBody png = RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3});
        MultipartBody.Part[] parts = {
                MultipartBody.Part.createFormData("image[]", "a.png", png),
                MultipartBody.Part.createFormData("image[]", "b.png", png)};
        ApiClientTest.Answer<AddPostResModel> added = new ApiClientTest.Answer<>();
        // Creates the post straight through ApiClient, bypassing the screen; its title, Walking,
        // is what the edit screen shows later.
        ApiClient.addPost(app, parts, TestBackend.text("1"), TestBackend.text("Morning walk"), TestBackend.text("0"), TestBackend.text("Walking"), TestBackend.text("10"), added);
        assertEquals("1", added.get().getSuccess());
        ApiClientTest.Answer<PostResModel> feed = new ApiClientTest.Answer<>();
        ApiClient.getPost(app, "1", "0", "10", 1, feed);
        // The test takes the first post on the fetched page as the one just created.
        return feed.get();
    }


    /** Taps an entry of the photo-source list the screen shows (platform or AppCompat dialog). */
    static void choose(String item) {
        // Runs pending main-thread work so the dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The screen may use either the platform or the AppCompat AlertDialog, so both getListView
        // calls are covered.
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // The item's own view comes from the adapter, so the click takes the list's normal
                // item-click path.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Names the missing entry when no list item matches.
        throw new AssertionError(item);
    }

    /** Answers the camera or gallery the screen just started, as the picker app would. */
    static void answer(Activity activity, Intent data) {
        // Takes the intent the screen started for a result, which a result must be matched
        // against.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        // Lets the work that onActivityResult posts run before the caller checks the images.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap photo(int color) {
        // A small 32 by 24 bitmap in one colour; a different colour in each test keeps the photos
        // apart.
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File pictureFile(Activity activity) throws IOException {
        // The file goes in the activity's external cache directory and is read back through a file
        // Uri.
        File file = File.createTempFile("picked", ".png", activity.getExternalCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // The PNG format is lossless, so the quality value of 100 has no effect.
            photo(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The add tile (placeholder) or the first image page the pager has laid out. */
    static View tile(ViewPager pager, boolean placeholder) {
        // The pager creates its page views only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The add tile is the page whose remove button is GONE, and the comparison against
            // placeholder picks that page or an image page.
            if ((page.findViewById(R.id.remove).getVisibility() == View.GONE) == placeholder) {
                return page;
            }
        }
        throw new AssertionError("no such page");
    }

    static JsonObject last(List<JsonObject> rows) {
        // An empty table fails here with an assertion and not with an index error.
        assertTrue(rows.size() > 0);
        return rows.get(rows.size() - 1);
    }

    static JsonObject row(String table, String id) {
        for (JsonObject row : TestBackend.server.rows(table)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        // Names the table and id when no row matches.
        throw new AssertionError(table + " " + id);
    }

    /**
     * The image table is named kind + "_images" and its link column kind + "_id"; for "post" that
     * is post_images and post_id.
     */
    static List<JsonObject> images(String kind, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject image : TestBackend.server.rows(kind + "_images")) {
            if (image.get(kind + "_id").getAsString().equals(id)) {
                found.add(image);
            }
        }
        return found;
    }
}
