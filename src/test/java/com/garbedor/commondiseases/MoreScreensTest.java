/*
 * Drives three screens through Robolectric against a test backend that is started before each
 * test: the health tips list, the about-us screen with its list of other apps, and the feedback
 * form. Each test builds an activity with setup() and waits through TestBackend.await for an
 * asynchronous load or for the screen to finish. It then checks the shown text, the intents the
 * screen started, the toasts, or the rows the server stored. Offline cases unset the active
 * network on the shadow ConnectivityManager before building the screen, so the screen is created
 * with no connection.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.MoreActivity.FeedbackActivity;
import com.garbedor.commondiseases.MoreActivity.MoreAppsActivity;
import com.garbedor.commondiseases.MoreActivity.NewsActivity;
import com.garbedor.commondiseases.adapter.ClickActionListener;
import com.garbedor.commondiseases.adapter.NewsPhotosAdapter;
import com.garbedor.commondiseases.model.NewsListModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Health tips (NewsActivity), about us with the other apps (MoreAppsActivity) and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
    /**
     * The application context supplies the expected strings, the package name and the connectivity
     * service.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.start();
        // Drops the cached preference holder so each test starts with a fresh instance instead of
        // one left over from an earlier test.
        SharedPrefManager.instance = null;
    }

    /**
     * Casts the view to TextView, so an id that names some other view type fails with
     * ClassCastException.
     */
    static String shownText(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void healthTipsLoadPageByPage() {
        // setup() runs create, start and resume, so the first page request is already under way
        // when it returns.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertEquals(app.getString(R.string.health_tips), shownText(news, R.id.tvPage));
        // two a page: the second page follows once the list's end is on screen
        TestBackend.await(() -> news.lastPage);

        // Two tips a page gives page 1 two titles and page 2 one title, so three titles in server
        // order and currentPage 2.
        List<String> titles = new ArrayList<>();
        for (NewsListModel tip : news.newsAdapter.getGoldenTipsData()) {
            titles.add(tip.getTitle());
        }
        assertEquals(List.of("Drink water", "Sleep well", "Move more"), titles);
        assertEquals(2, news.currentPage);
        // The adapter's base URL comes from the response and is prefixed to each photo name.
        assertTrue(news.newsAdapter.getBaseURL().endsWith("/development/raredisease/uploads/"));

        // a photo that can't be had shows the app logo in the zoom
        new ClickActionListener(1, new NewsPhotosAdapter(news, new ArrayList<>(), "http://127.0.0.1:1/"), "missing.png").onClick(null);
        // The listener opens a zoom dialog; its adapter points at a local port that nothing
        // serves, so the photo fetch cannot succeed.
        ImageView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.imageView);
        // The test treats a tint list on the zoom image as the sign that the failed load has
        // settled.
        TestBackend.await(() -> zoom.getImageTintList() != null);
        // getCreatedFromResId shows the drawable was inflated from the logo resource and not from
        // a downloaded file.
        assertEquals(R.mipmap.app_logo, shadowOf(zoom.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aboutUsListsTheAppsAndEachRowOpensItsApp() {
        MoreAppsActivity about = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // The adapter is assigned only once the response arrives, so a null adapter means the load
        // is still running.
        TestBackend.await(() -> about.moreAppsAdapter != null);
        assertEquals(app.getString(R.string.title_about_us), shownText(about, R.id.tvPage));
        assertEquals("About us", about.titleView.getText().toString().trim());
        // Both the title and the description come from the server response, not from resources.
        assertEquals("We make free health guides.", about.descriptionView.getText().toString().trim());
        // the server's two apps and the "view all" row
        assertEquals(3, about.moreAppsAdapter.getItemCount());
        // The RecyclerView lays out its rows only when the main looper runs; without this, row()
        // gets a null view holder.
        shadowOf(Looper.getMainLooper()).idle();

        // not installed: its store page
        row(about, 0).findViewById(R.id.llApp).performClick();
        // Row 0's package has no launcher activity registered, so the click falls back to the
        // store URL. Each getNextStartedActivity call consumes the intent from the click just
        // before it.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.diabetes",
                shadowOf(about).getNextStartedActivity().getDataString());
        // installed: the app itself
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering an activity with a MAIN/LAUNCHER filter makes the package manager report
        // this package as launchable.
        ComponentName thyroid = new ComponentName("com.example.thyroid", "com.example.thyroid.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(thyroid);
        // The anonymous IntentFilter subclass adds the launcher category in its initializer block.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(thyroid, new IntentFilter(launcher.getAction()) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        row(about, 1).findViewById(R.id.llApp).performClick();
        assertEquals(thyroid, shadowOf(about).getNextStartedActivity().getComponent());
        // The "view all" row opens the developer page, not a single app.
        row(about, 2).findViewById(R.id.idllViewAllApps).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID",
                shadowOf(about).getNextStartedActivity().getDataString());

        // Rating opens the store page of this app's own package.
        about.ratingView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.ivAddPost).performClick();
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser built with
        // Intent.createChooser does.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        about.sendFeedbackView.performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsOfflineDoesNotKeepThePleaseWait() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MoreAppsActivity about = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // The dialog object must exist, since isShowing on null would throw; offline, the screen
        // must not leave it showing.
        assertFalse(about.progressDialog.isShowing());
    }

    static View row(MoreAppsActivity about, int position) {
        // Returns null's itemView and throws if the position is not laid out, so call it after the
        // looper has idled.
        return about.appRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static FeedbackActivity feedbackWith(String name, String email, String message) {
        // Only fills the three fields; the caller decides whether and when to submit.
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etUserName)).setText(name);
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.et_feedback)).setText(message);
        return form;
    }

    @Test
    public void feedbackIsSentWithTheAppsDiseaseAndTheScreenCloses() {
        FeedbackActivity form = feedbackWith("Asha", "asha@example.com", "Please add a salt tracker");
        form.submitButton.performClick();
        TestBackend.await(form::isFinishing);
        assertEquals("Thanks for the feedback.", ShadowToast.getTextOfLatestToast());

        // Scans every feedback row for this message, and the last match wins; if none matches,
        // sent stays null and the next line throws.
        JsonObject sent = null;
        for (JsonObject row : TestBackend.server.rows("feedback")) {
            if (row.get("message").getAsString().equals("Please add a salt tracker")) {
                sent = row;
            }
        }
        assertEquals("Asha", sent.get("name").getAsString());
        assertEquals("asha@example.com", sent.get("email").getAsString());
        // disease_id is not typed on the form, so the screen must add the app's own value.
        assertEquals("10", sent.get("disease_id").getAsString());
    }

    @Test
    public void feedbackChecksEachFieldInTurnAndSendsNothingOffline() {
        // Each case breaks exactly one check while the earlier fields are valid, so the toast
        // names the first failing check: a whitespace-only name counts as empty, and "asha@" fails
        // the email format.
        String[][] cases = {
                {" ", "asha@example.com", "Hi", "Please enter name"},
                {"Asha", "", "Hi", "Please enter email"},
                {"Asha", "asha@", "Hi", "Please enter valid email address"},
                {"Asha", "asha@example.com", "  ", "Please enter message"},
        };
        for (String[] c : cases) {
            FeedbackActivity form = feedbackWith(c[0], c[1], c[2]);
            form.submitButton.performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // A null progressDialog shows that validation stopped before any request began.
            assertNull(form.progressDialog);
        }

        // Clears the toasts left by the validation cases, so the null check below proves the
        // offline submit added none.
        ShadowToast.reset();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FeedbackActivity offline = feedbackWith("Asha", "asha@example.com", "Sent offline");
        offline.submitButton.performClick();
        assertNull(offline.progressDialog);
        // Offline, a valid form shows neither a dialog nor a toast, and nothing is sent.
        assertNull(ShadowToast.getLatestToast());
    }
}
