/*
 * Robolectric tests call ApiClient directly against the backend started before each test and wait
 * for each Retrofit callback through Answer. They check that login accepts only the seeded
 * password, that a post with two images is stored and comes back first on the feed, and that a
 * page past the total is answered with status 0.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.commondiseases.model.AddPostResModel;
import com.garbedor.commondiseases.model.PostListModel;
import com.garbedor.commondiseases.model.PostResModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.LoginResModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The app's own calls, through ApiClient, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Each test starts the backend first so its calls have a server to answer.
        TestBackend.start();
    }

    /** Collects one callback's answer. */
    static class Answer<T> implements Callback<T> {
        /**
         * Set by the callbacks and polled by get.
         */
        T body;
        Throwable error;

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            body = response.body();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            error = t;
        }

        T get() {
            // Waits until either field is set and turns a failure into an AssertionError with its
            // cause; a response with a null body leaves both unset, so the wait sees no result. A
            // second get returns the stored body at once.
            TestBackend.await(() -> body != null || error != null);
            if (error != null) {
                throw new AssertionError(error);
            }
            return body;
        }
    }

    @Test
    public void loginAcceptsOnlyTheRightPassword() {
        Answer<LoginResModel> right = new Answer<>();
        ApiClient.login(context, "asha@example.com", "secret1", "token", "10", right);
        // Status comes as the string 1 for accepted and 0 for a refused password.
        assertEquals("1", right.get().getStatus());
        assertEquals("asha@example.com", right.get().getProfileListModel().getEmail());

        Answer<LoginResModel> wrong = new Answer<>();
        ApiClient.login(context, "asha@example.com", "secret2", "token", "10", wrong);
        assertEquals("0", wrong.get().getStatus());
    }

    @Test
    public void addedPostWithTwoImagesComesBackOnTheFeed() {
        // The first users row supplies the poster's id.
        String userId = TestBackend.server.rows("users").get(0).get("id").getAsString();
        // One three-byte body is sent twice under the image[] field, with the file names a.png and
        // b.png.
        RequestBody png = RequestBody.create(MediaType.parse("image/*"), new byte[]{1, 2, 3});
        MultipartBody.Part[] parts = {
                MultipartBody.Part.createFormData("image[]", "a.png", png),
                MultipartBody.Part.createFormData("image[]", "b.png", png)};
        // the argument order AddPostClickListener uses
        Answer<AddPostResModel> added = new Answer<>();
        ApiClient.addPost(context, parts, TestBackend.text(userId), TestBackend.text("Morning walk"), TestBackend.text("0"), TestBackend.text("Walking"), TestBackend.text("10"), added);
        assertEquals("1", added.get().getSuccess());

        Answer<PostResModel> feed = new Answer<>();
        ApiClient.getPost(context, userId, "0", "10", 1, feed);
        // The new post must be first on page 1, with both images, and image names ending in the
        // uploaded file names, a.png first.
        PostListModel first = feed.get().getPostListModels().get(0);
        assertEquals("Walking", first.getTitle());
        assertEquals(2, first.getPostImageModels().size());
        assertTrue(first.getPostImageModels().get(0).getName().endsWith("a.png"));
    }

    @Test
    public void pagingStopsAtTotalPage() {
        Answer<PostResModel> first = new Answer<>();
        ApiClient.getPost(context, "0", "0", "10", 1, first);
        // totalPage is read from page 1; the page one past it must be answered with status 0.
        int totalPage = first.get().getTotalPage();
        assertTrue(totalPage >= 1);

        Answer<PostResModel> past = new Answer<>();
        ApiClient.getPost(context, "0", "0", "10", totalPage + 1, past);
        assertEquals("0", past.get().getStatus());
    }

}
