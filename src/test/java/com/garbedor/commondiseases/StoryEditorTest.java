/*
 * Drives AddStoryActivity under Robolectric against the test backend in three cases: a new story
 * with a camera photo and a gallery picture, a story the server refuses, and an edit of a story
 * that already has two stored images. setUp starts the backend, resets the SharedPrefManager
 * instance and signs in before each test. Images are picked with the PostEditorTest helpers, which
 * choose a dialog option and then answer the activity with a result intent. After each submit the
 * test waits for the screen to finish or for a toast, then checks what the server stored.
 */
package com.garbedor.commondiseases;

import static com.garbedor.commondiseases.PostEditorTest.answer;
import static com.garbedor.commondiseases.PostEditorTest.choose;
import static com.garbedor.commondiseases.PostEditorTest.images;
import static com.garbedor.commondiseases.PostEditorTest.last;
import static com.garbedor.commondiseases.PostEditorTest.photo;
import static com.garbedor.commondiseases.PostEditorTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.AddStoryActivity;
import com.garbedor.commondiseases.model.StoryListModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.AddStoryResModel;
import com.garbedor.commondiseases.retrofitResModel.StoryResModel;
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

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** AddStoryActivity: a new story with camera and gallery images, and editing one with its images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryEditorTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.start();
        // Resetting the shared instance keeps an earlier test's SharedPrefManager from carrying
        // over into this one.
        SharedPrefManager.instance = null;
        AccountScreensTest.signIn(app, "asha@example.com");
        // Camera permission is granted beforehand so that the Take Photo choice can proceed
        // without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void newAnonymousStoryIsStoredWithItsCameraAndGalleryImages() throws IOException {
        AddStoryActivity activity = Robolectric.buildActivity(AddStoryActivity.class).setup().get();
        activity.imageCardView.performClick();
        choose("Take Photo");
        answer(activity, new Intent().putExtra("data", photo(Color.RED)));
        // The second pick starts from the image view inside an imagePager tile rather than from
        // imageCardView.
        tile(activity.imagePager, true).findViewById(R.id.imageView).performClick();
        choose("Choose from Gallery");
        answer(activity, new Intent().setData(Uri.fromFile(PostEditorTest.pictureFile(activity))));
        // Two picks give 3 entries in imageModels, yet the server later stores exactly 2 images.
        // So the list holds one entry beyond the pictures themselves.
        assertEquals(3, activity.imageModels.size());

        activity.descriptionEditText.setText("A year of daily readings.");
        // A checked box is stored as isanonymous "1", which is asserted below.
        activity.annoyanceCheckBox.setChecked(true);
        activity.submitButton.performClick();
        // isFinishing is the success signal: on success the screen closes and shows the toast
        // asserted next.
        TestBackend.await(activity::isFinishing);

        assertEquals("Story Add successfully :)", ShadowToast.getTextOfLatestToast());
        JsonObject story = last(TestBackend.server.rows("stories"));
        assertEquals("A year of daily readings.", story.get("description").getAsString());
        assertEquals("1", story.get("isanonymous").getAsString());
        assertEquals(2, images("story", story.get("id").getAsString()).size());
    }

    @Test
    public void refusedStoryKeepsTheScreenOpen() {
        // Overwriting the signed-in id with 999 is what makes this story refused. The test then
        // expects the Fail toast while the screen stays open.
        SharedPrefManager.getInstance(app).saveStringPref("id", "999");
        AddStoryActivity activity = Robolectric.buildActivity(AddStoryActivity.class).setup().get();
        activity.descriptionEditText.setText("Lost story");
        activity.submitButton.performClick();
        TestBackend.await(() -> "Fail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editedStoryLosesTheDeletedImageKeepsTheOtherAndGainsANewOne() {
        // The story is created through ApiClient first, so the edit starts from server data whose
        // images have real ids.
        StoryResModel feed = storyWithTwoImages();
        // Relies on the story just added coming first in the fetched list.
        StoryListModel story = feed.getStoryListModelArrayList().get(0);
        // the extras StoryMainActivity gives an edit
        Intent intent = new Intent(app, AddStoryActivity.class)
                .putExtra("image", story.getStoryImageListModels()).putExtra("desc", story.getDescription())
                .putExtra("annoyance", story.getIsanonymous()).putExtra("StoriesId", story.getId())
                .putExtra("baseUrlStory", feed.getBase_url_story());
        AddStoryActivity activity = Robolectric.buildActivity(AddStoryActivity.class, intent).setup().get();
        assertEquals("Two weeks in", activity.descriptionEditText.getText().toString());
        assertFalse(activity.annoyanceCheckBox.isChecked());
        // The two stored images plus the one extra entry give 3, the same count the new-story test
        // reaches after two picks.
        assertEquals(3, activity.imageModels.size());

        // Removing goes through a confirmation dialog. Its positive button deletes the image on
        // the server right away, before any submit, which is why the server count is awaited at 1.
        tile(activity.imagePager, false).findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogPositive).performClick();
        assertEquals(2, activity.imageModels.size());
        // After removal, index 1 holds the surviving stored image. Its id is later required to be
        // the first stored image, which shows it was kept and not uploaded again.
        String kept = activity.imageModels.get(1).getImageid();
        TestBackend.await(() -> images("story", story.getId()).size() == 1);

        activity.imageCardView.performClick();
        choose("Take Photo");
        answer(activity, new Intent().putExtra("data", photo(Color.BLUE)));
        activity.descriptionEditText.setText("Three weeks in");
        activity.submitButton.performClick();
        TestBackend.await(activity::isFinishing);

        assertEquals("Story Updated successfully :)", ShadowToast.getTextOfLatestToast());
        assertEquals("Three weeks in", PostEditorTest.row("stories", story.getId()).get("description").getAsString());
        List<JsonObject> now = images("story", story.getId());
        assertEquals(2, now.size());
        assertEquals(kept, now.get(0).get("id").getAsString());
        // The new camera photo is stored second with a .jpg name, while the seeded images were
        // sent as .png.
        assertTrue(now.get(1).get("name").getAsString().endsWith(".jpg"));
    }

    /**
     * Adds a story for user 1 with two image parts, then fetches it back so that its image entries
     * carry the ids the server assigned.
     */
    private StoryResModel storyWithTwoImages() {
        // The three bytes are only part content, not a decodable image.
        RequestBody png = RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3});
        MultipartBody.Part[] parts = {
                MultipartBody.Part.createFormData("image[]", "a.png", png),
                MultipartBody.Part.createFormData("image[]", "b.png", png)};
        // the argument order AddStoryClickListener uses
        ApiClientTest.Answer<AddStoryResModel> added = new ApiClientTest.Answer<>();
        ApiClient.addStory(app, parts, TestBackend.text("1"), TestBackend.text("Two weeks in"), TestBackend.text("0"), TestBackend.text("10"), added);
        assertEquals("1", added.get().getStatus());
        ApiClientTest.Answer<StoryResModel> feed = new ApiClientTest.Answer<>();
        ApiClient.getStory(app, "1", "0", "10", 1, feed);
        return feed.get();
    }

}
