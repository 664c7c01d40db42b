/*
 * Checks what MainActivity's bottom tabs show and which screens their items start, against the
 * test backend. main() opens MainActivity with isSplash set and waits for Home's heading text.
 * Tests then switch tabs through bottomNavigationView, idle the main looper and fetch the fragment
 * by its tag. The Home test also reads the Room cache off the main thread, cuts the network and
 * checks that Home rebuilds from the cache alone. Started screens are usually checked by reading
 * the next started intent from the shadow activity. The doctor list and doctor profile are the
 * exception: they are actually built from those intents.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.MoreActivity.FeedbackActivity;
import com.garbedor.commondiseases.MoreActivity.MoreAppsActivity;
import com.garbedor.commondiseases.MoreActivity.NewsActivity;
import com.garbedor.commondiseases.activity.ArticleWebViewActivity;
import com.garbedor.commondiseases.activity.DoctorAlldataActivity;
import com.garbedor.commondiseases.activity.DoctorProfileActivity;
import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.NotesListActivity;
import com.garbedor.commondiseases.activity.OthersInfoActivity;
import com.garbedor.commondiseases.activity.PostActivity;
import com.garbedor.commondiseases.activity.StoryMainActivity;
import com.garbedor.commondiseases.activity.ViewAllDataActivity;
import com.garbedor.commondiseases.adapter.ArticlesAdapter;
import com.garbedor.commondiseases.adapter.DoctorAdapter;
import com.garbedor.commondiseases.adapter.PhotosAdapter;
import com.garbedor.commondiseases.fragment.ArticlesFragment;
import com.garbedor.commondiseases.fragment.HomeFragment;
import com.garbedor.commondiseases.fragment.TreatmentFragment;
import com.garbedor.commondiseases.room.ContentDao;
import com.garbedor.commondiseases.room.DatabaseBuilder;
import com.garbedor.commondiseases.utils.DataType;
import com.garbedor.commondiseases.utils.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** What the tabs show and open: Home and its doctors and photos, from the network and from the Room cache, Treatment's photos, "view all", an article, the More rows. */
@RunWith(RobolectricTestRunner.class)
public class TabContentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void homeFetchesDoctorsAndPhotosThenShowsEverythingFromTheCacheOffline() throws Exception {
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home_fragment");
        // Both recyclers holding their real adapter types marks the network data as shown.
        TestBackend.await(() -> home.photoRecycler.getAdapter() instanceof PhotosAdapter && home.doctorRecycler.getAdapter() instanceof DoctorAdapter);
        // The backend serves one photo.
        assertEquals(1, home.photoRecycler.getAdapter().getItemCount());
        String photo = openFirstDoctor(main, home);

        ContentDao cache = DatabaseBuilder.getInstance(app).contentDao();
        // Waits until all three cache entries under "1" are written before going offline, so the
        // offline pass can only draw on the cache.
        TestBackend.await(() -> offMain(() -> cache.getContentData("1", "Doctors") != null && cache.getContentData("1", "Photos") != null
                && cache.getContentData("1", "contentDataList") != null));
        // A null active network info makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Switching to Treatment and back makes Home build again, now offline. The fragment is
        // looked up again afterwards because the earlier instance may have been replaced.
        main.bottomNavigationView.setSelectedItemId(R.id.nav_Treatment);
        main.bottomNavigationView.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment cached = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home_fragment");
        // "Causes" is text that only the cached content can bring back once the network is cut.
        TestBackend.await(() -> AppStartTest.texts(main).contains("Causes") && cached.photoRecycler.getAdapter() instanceof PhotosAdapter);
        assertEquals(View.VISIBLE, cached.contentCard2.getVisibility());
        assertEquals(View.VISIBLE, cached.photosCard.getVisibility());
        // The cached doctor gives the same photo URL as the networked one.
        assertEquals(photo, openFirstDoctor(main, cached));
    }

    /** Taps the first doctor on Home and returns the photo URL that their profile gets. */
    private static String openFirstDoctor(MainActivity main, HomeFragment home) {
        assertEquals(View.VISIBLE, home.doctorCard.getVisibility());
        View doctor = item(home.doctorRecycler, 0);
        assertEquals("Dr. Meera Shah", ((TextView) doctor.findViewById(R.id.tvName)).getText().toString());
        doctor.findViewById(R.id.lLytDoctor).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(DoctorProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("12 Park Road, Mumbai India", profile.getStringExtra("hospital_address"));
        // The key includes a trailing space and must match exactly.
        assertEquals("Cardiology", profile.getStringExtra("Department "));
        String photo = profile.getStringExtra("DoctorImage");
        // The URL must point at the loopback host on whatever port the backend took and end in
        // sample.png. The assertion message shows the actual URL on failure.
        assertTrue(photo, photo.matches("http://127\\.0\\.0\\.1:\\d+/.*sample\\.png"));
        return photo;
    }

    @Test
    public void treatmentShowsItsPhotosAfterAPull() throws Exception {
        MainActivity main = main();
        main.bottomNavigationView.setSelectedItemId(R.id.nav_Treatment);
        shadowOf(Looper.getMainLooper()).idle();
        TreatmentFragment treatment = (TreatmentFragment) main.getSupportFragmentManager().findFragmentByTag("treatment_fragment");
        // Home has filled the cache, which has no Treatment photos yet
        assertEquals(View.GONE, treatment.cardPhotos.getVisibility());
        // A pull-to-refresh fetches Treatment's photos from the server.
        ArticlesScreensTest.pull(treatment.swipeRefreshLayout);
        TestBackend.await(() -> treatment.cardPhotos.getVisibility() == View.VISIBLE);
        // the grid is filled 2 s after the card shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, treatment.rvPhoto.getAdapter().getItemCount());
        // The adapter and the fragment's diseaseImageList both hold the single served photo.
        assertEquals(1, treatment.diseaseImageList.size());
    }

    @Test
    public void theArticlesTabSearchesTheKeywordTheServerGives() {
        MainActivity main = main();
        // The Articles tab searches with the stored keyword, so the test waits for the server's
        // value to reach prefs before opening it.
        TestBackend.await(() -> "blood pressure".equals(SharedPrefManager.getInstance(app).getStringPref("search_keyword")));
        main.bottomNavigationView.setSelectedItemId(R.id.nav_article);
        shadowOf(Looper.getMainLooper()).idle();
        ArticlesFragment articles = (ArticlesFragment) main.getSupportFragmentManager().findFragmentByTag("article_fragment");
        RecyclerView list = articles.requireView().findViewById(R.id.rvArticles);
        TestBackend.await(() -> list.getAdapter() instanceof ArticlesAdapter);
        // The expected titles, in this order, are the three articles whose titles contain the
        // keyword.
        assertEquals(List.of("Potassium and blood pressure", "Breathing to lower blood pressure", "Beetroot and blood pressure"),
                ArticlesScreensTest.titles(((ArticlesAdapter) list.getAdapter()).getArticleData()));
    }

    @Test
    public void viewAllOpensTheWholeList() {
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home_fragment");
        // Both links become visible only once Home's data has loaded.
        TestBackend.await(() -> home.viewAllText.getVisibility() == View.VISIBLE && home.descViewAllText.getVisibility() == View.VISIBLE);

        home.viewAllText.performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewAllDataActivity.class.getName(), listing.getComponent().getClassName());
        // The first listing link sends LISTING_CONTENT1 with pageType and dataPos both "1".
        assertEquals(DataType.LISTING_CONTENT1, listing.getSerializableExtra("dataType"));
        assertEquals("1", listing.getStringExtra("pageType"));
        assertEquals("1", listing.getStringExtra("dataPos"));

        home.descViewAllText.performClick();
        assertEquals(DataType.DESC_CONTENT1, shadowOf(main).getNextStartedActivity().getSerializableExtra("dataType"));
        // the second listing card is not there, so its link opens nothing
        home.viewAllText2.performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anArticleOpensInTheWebViewAndCountsForAds() {
        MainActivity main = main();
        main.bottomNavigationView.setSelectedItemId(R.id.nav_article);
        shadowOf(Looper.getMainLooper()).idle();
        ArticlesFragment articles = (ArticlesFragment) main.getSupportFragmentManager().findFragmentByTag("article_fragment");
        TestBackend.await(() -> AppStartTest.texts(main).contains("Potassium and blood pressure"));
        // The count is read before the tap so that the test can require an increase of exactly
        // one.
        int before = SharedPrefManager.getInstance(app).getFullScreenAdsCount("fullScreenAdsCount");

        item(articles.requireView().findViewById(R.id.rvArticles), 0).findViewById(R.id.llArticle).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://articles.example/health/potassium-and-blood-pressure", web.getStringExtra("articleLink"));
        assertEquals(before + 1, SharedPrefManager.getInstance(app).getFullScreenAdsCount("fullScreenAdsCount"));
    }

    @Test
    public void moreRowsOpenTheirScreens() {
        MainActivity main = main();
        main.bottomNavigationView.setSelectedItemId(R.id.nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        // signed out: no logout or password rows, and the profile row asks to log in
        assertEquals(View.GONE, main.findViewById(R.id.llLogout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llChangePwd).getVisibility());
        // Signed out, the profile row opens LoginActivity with back "1", as the stories screen
        // does.
        Intent login = opens(main, R.id.llProfile, LoginActivity.class);
        assertEquals("1", login.getStringExtra("back"));

        opens(main, R.id.llNews, NewsActivity.class);
        opens(main, R.id.llPost, PostActivity.class);
        opens(main, R.id.llStories, StoryMainActivity.class);
        opens(main, R.id.llNotes, NotesListActivity.class);
        opens(main, R.id.llMoreApps, MoreAppsActivity.class);
        opens(main, R.id.llFeedback, FeedbackActivity.class);
        // The Toxins row opens OthersInfoActivity, telling it which topic through the For extra.
        assertEquals("Toxins", opens(main, R.id.llToxins, OthersInfoActivity.class).getStringExtra("For"));

        main.findViewById(R.id.llShare).performClick();
        // Share starts a chooser, and the actual share intent sits inside it as EXTRA_INTENT. Its
        // text is the store page for this package.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        main.findViewById(R.id.llSetting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // Settings opens the system notification settings for this package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        main.findViewById(R.id.llDisclaimer).performClick();
        IOSDialog disclaimer = (IOSDialog) ShadowDialog.getLatestDialog();
        // The disclaimer is an IOSDialog, and its positive button closes it.
        disclaimer.findViewById(R.id.iosDialogPositive).performClick();
        assertTrue(!disclaimer.isShowing());
    }

    @Test
    public void moreOpensTheDoctorsListAndADoctorsProfile() {
        MainActivity main = main();
        main.bottomNavigationView.setSelectedItemId(R.id.nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        Intent doctors = opens(main, R.id.llDoctors, DoctorAlldataActivity.class);
        // The intent from the More row is used to build the list screen, and its first doctor's
        // intent then builds the profile.
        DoctorAlldataActivity list = Robolectric.buildActivity(DoctorAlldataActivity.class, doctors).setup().get();
        TestBackend.await(() -> list.doctorList.getAdapter() instanceof DoctorAdapter);
        item(list.doctorList, 0).findViewById(R.id.lLytDoctor).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        DoctorProfileActivity doctor = Robolectric.buildActivity(DoctorProfileActivity.class, profile).setup().get();
        assertEquals("Dr. Meera Shah", doctor.nameView.getText().toString());
    }

    /**
     * Taps a row and requires the next started intent to target the given screen, then returns it
     * so the caller can check extras. A tap that starts nothing fails on getComponent.
     */
    private static Intent opens(MainActivity main, int row, Class<?> screen) {
        main.findViewById(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static MainActivity main() {
        // Waits for the Home heading, so every test starts with Home loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isSplash", true)).setup().get();
        TestBackend.await(() -> AppStartTest.texts(main).contains("What is high blood pressure?"));
        return main;
    }

    /** Room refuses queries on the main thread. */
    private static <T> T offMain(java.util.concurrent.Callable<T> query) {
        try {
            // Uses a new single-thread executor for each call. get blocks the test thread until
            // the query returns, and any failure, Room's included, becomes an AssertionError.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at position, laid out. */
    private static View item(RecyclerView list, int at) {
        // A 1600 px height gives enough room for the early positions the tests ask for to have
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }
}
