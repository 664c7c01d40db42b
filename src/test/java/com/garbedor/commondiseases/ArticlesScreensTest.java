/*
 * Robolectric tests drive the article screens against the test backend: a category list opened by
 * its "For" extra, the searched-articles screen, the main screen's article tab and the web view
 * for one article. Each test starts the backend and clears the cached preferences manager, then
 * builds activities and acts on them through the static helpers: taps, pulls to refresh and
 * connectivity changes. It then checks adapter contents, paging fields and header visibility.
 * Asynchronous loads are checked by handing TestBackend.await conditions on the screens' public
 * fields. The pull helper reaches into SwipeRefreshLayout by reflection, so it depends on that
 * library's private field name.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.ArticleWebViewActivity;
import com.garbedor.commondiseases.activity.ArticlesActivity;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.OthersInfoActivity;
import com.garbedor.commondiseases.adapter.ArticlesAdapter;
import com.garbedor.commondiseases.model.ArticleListModel;
import com.garbedor.commondiseases.retorfit.ApiLogInterceptor;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A category's article list (OthersInfoActivity), the searched articles (ArticlesActivity) and one article. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesScreensTest {
    /**
     * Application context used to build intents, switch connectivity and reach the preferences
     * manager in every test.
     */
    private final Context app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Runs before every test so each one has a backend to answer. The offline test points
        // requests elsewhere and calls start again itself.
        TestBackend.start();
        // Clears the static instance so getInstance in this test builds a new manager rather than
        // reusing one an earlier test left behind.
        SharedPrefManager.instance = null;
    }

    /** Opens a category as MoreFragment and MainActivity do. */
    OthersInfoActivity category(String name) {
        // The category name travels in the "For" extra, and the screen shows it as its page title,
        // as the first test checks. setup() takes the activity through create, start and resume,
        // so the first page request is already under way when this returns.
        Intent intent = new Intent(app, OthersInfoActivity.class).putExtra("For", name);
        return Robolectric.buildActivity(OthersInfoActivity.class, intent).setup().get();
    }

    /**
     * Keeps only real article rows, dropping other item kinds and the load-more row. For example,
     * two articles followed by a load-more item give a list of two titles, so page counts in
     * assertions are not thrown off by the footer.
     */
    static List<String> titles(List<Object> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ArticleListModel && !((ArticleListModel) item).isLoadMore()) {
                titles.add(((ArticleListModel) item).getTitle());
            }
        }
        return titles;
    }

    /**
     * A pull to refresh: SwipeRefreshLayout calls its listener when the spinner's settle animation
     * ends, an animation Robolectric does not run, so the listener the screen set is called here.
     */
    static void pull(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // Looked up by its private name; if the library renames the field, getDeclaredField throws
        // NoSuchFieldException, which the tests declare.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, so tests can wait for the screen to turn it off once
        // its reload answers.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Runs the main-looper work the listener posted, so requests it starts are sent before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Offline is modelled as no active network at all (null). Online installs a connected Wi-Fi
     * NetworkInfo, the state the screens' connectivity check reads.
     */
    static void setOnline(Context context, boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * position must already be on screen. The click goes to the row's llArticle view, the part
     * that carries the row's listener.
     */
    static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llArticle).performClick();
    }

    @Test
    public void aCategoryLoadsItsPagesAndATapOpensTheArticle() {
        OthersInfoActivity minerals = category("Minerals");
        // The "For" extra comes back as the title in tvPage.
        assertEquals("Minerals", ((TextView) minerals.findViewById(R.id.tvPage)).getText().toString());
        // two a page: the second page follows once the list's end is on screen
        TestBackend.await(() -> minerals.isLastPage);
        assertEquals(List.of("Potassium and blood pressure", "Magnesium: what it does", "Calcium and your arteries"),
                titles(minerals.articlesAdapter.getArticleData()));
        // Three articles at two a page: page 1 holds the first two, page 2 the third, after which
        // isLastPage is set and currentPage stays at 2.
        assertEquals(2, minerals.currentPage);

        // Row 1 is the second article, so its link is what the started intent carries.
        tapRow(minerals.articlesRecyclerView, 1);
        Intent opened = shadowOf(minerals).getNextStartedActivity();
        assertEquals(ArticleWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://articles.example/health/magnesium", opened.getStringExtra("articleLink"));
        // A single article tap leaves the full-screen ad counter in preferences at 1.
        assertEquals(1, SharedPrefManager.getInstance(app).getFullScreenAdsCount("fullScreenAdsCount"));

        // a row taken again for an article without a thumbnail keeps no image of the one before
        RecyclerView.ViewHolder first = minerals.articlesRecyclerView.findViewHolderForAdapterPosition(0);
        ImageView image = first.itemView.findViewById(R.id.ivArticle);
        // Before rebinding, the first row shows the first article's thumbnail.
        assertNotNull(image.getDrawable());
        ((ArticleListModel) minerals.articlesAdapter.getArticleData().get(1)).setThumbnail(null);
        // Rebinds the same holder with position 1 after that item's thumbnail was cleared, which
        // is what happens when a recycled row is reused.
        minerals.articlesAdapter.onBindViewHolder(first, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void thePushedArticleLeadsOnlyItsOwnCategory() {
        SharedPrefManager prefs = SharedPrefManager.getInstance(app);
        // a push about minerals (type 7) was opened
        prefs.saveStringPref("type_detail", "7");
        prefs.saveStringPref("push_notification_thumbnail", "https://articles.example/zinc.png");
        prefs.saveStringPref("push_notification_link", "https://articles.example/health/zinc");
        prefs.saveStringPref("push_notification_title", "Zinc and the heart");

        // Both categories are opened while the same push details are saved in preferences.
        OthersInfoActivity minerals = category("Minerals");
        OthersInfoActivity meditations = category("Meditations");
        TestBackend.await(() -> minerals.isLastPage && meditations.isLastPage);
        // The pushed article is put in front of the minerals pages because its saved type matches
        // that category.
        assertEquals(List.of("Zinc and the heart", "Potassium and blood pressure", "Magnesium: what it does",
                "Calcium and your arteries"), titles(minerals.articlesAdapter.getArticleData()));
        // Meditations has a different type, so it lists only its own article without the pushed
        // one.
        assertEquals(List.of("Breathing to lower blood pressure"), titles(meditations.articlesAdapter.getArticleData()));
    }

    @Test
    public void pullingACategoryReloadsFromTheFirstPage() throws Exception {
        OthersInfoActivity minerals = category("Minerals");
        TestBackend.await(() -> minerals.isLastPage);

        // Starts the reload from a list that already holds both pages.
        pull(minerals.swipeRefreshLayout);
        // the spinner stops with the first page's answer; the list is replaced, not appended to
        TestBackend.await(() -> minerals.isLastPage && !minerals.swipeRefreshLayout.isRefreshing());
        // Three titles, not six: had the reload appended, the first page's two articles would
        // appear twice.
        assertEquals(3, titles(minerals.articlesAdapter.getArticleData()).size());
        assertEquals(2, minerals.currentPage);
    }

    @Test
    public void pullingTheArticlesTabAfterPagingShowsTheFirstPageAgain() throws Exception {
        // pages of two rows: the three articles on the server's keyword take a second page
        Utility.articleLimit = 2;
        // The try/finally puts the static page size back to 30. The searched-articles test counts
        // on a single page of 30, so a limit left at 2 would break it.
        try {
            // The isSplash extra is set, and the next step waits until the main screen has saved a
            // search keyword in preferences, which the article tab's search needs.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isSplash", true)).setup().get();
            TestBackend.await(() -> SharedPrefManager.getInstance(app).getStringPref("search_keyword") != null);
            main.bottomNavigationView.setSelectedItemId(R.id.nav_article);
            // Lets the fragment transaction from the tab selection run so the tab's view exists.
            shadowOf(Looper.getMainLooper()).idle();
            View tab = main.getSupportFragmentManager().findFragmentByTag("article_fragment").requireView();
            RecyclerView list = tab.findViewById(R.id.rvArticles);
            // The list gets an ArticlesAdapter only after the first answer, so it is waited for
            // before the cast.
            TestBackend.await(() -> list.getAdapter() instanceof ArticlesAdapter);
            ArticlesAdapter rows = (ArticlesAdapter) list.getAdapter();
            // Bringing the last row into view is what asks for the next page.
            list.scrollToPosition(rows.getItemCount() - 1);
            TestBackend.await(() -> titles(rows.getArticleData()).size() == 4);

            SwipeRefreshLayout swipe = tab.findViewById(R.id.swipeContainer);
            pull(swipe);
            TestBackend.await(() -> !swipe.isRefreshing());
            // After the pull the list starts again with the first page's first article, not the
            // paged rows.
            assertEquals("Potassium and blood pressure", titles(rows.getArticleData()).get(0));
        } finally {
            Utility.articleLimit = 30;
        }
    }

    @Test
    public void offlineOrUnreachableACategoryShowsItsHeaderAndRetryReloads() throws Exception {
        // With no network the screen shows its connection header and hides the list without
        // sending a request.
        setOnline(app, false);
        OthersInfoActivity toxins = category("Toxins");
        assertEquals(View.VISIBLE, toxins.internetHeader.getVisibility());
        assertEquals(View.GONE, toxins.articlesRecyclerView.getVisibility());

        // online, but nothing answers
        setOnline(app, true);
        // Requests now go to the backend the interceptor reads from this system property, where
        // nothing answers.
        System.setProperty(ApiLogInterceptor.BACKEND_PROPERTY, "http://127.0.0.1:1");
        toxins.retryButton.performClick();
        // The connection header is hidden as soon as retry is tapped, before any answer or failure
        // arrives.
        assertEquals(View.GONE, toxins.internetHeader.getVisibility());
        TestBackend.await(() -> toxins.serverErrorHeader.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, toxins.articlesRecyclerView.getVisibility());

        // the server header has no button: a pull loads again
        TestBackend.start();
        // A pull is the only way to load again once the server header is showing.
        pull(toxins.swipeRefreshLayout);
        // The server header is hidden as soon as the pull starts.
        assertEquals(View.GONE, toxins.serverErrorHeader.getVisibility());
        TestBackend.await(() -> toxins.articlesAdapter.getItemCount() == 1);
        assertEquals(List.of("Lead exposure and the heart"), titles(toxins.articlesAdapter.getArticleData()));
    }

    @Test
    public void searchedArticlesLoadNewestFirstRefreshAndOpen() throws Exception {
        // The keyword is saved before the screen is built, because setup already runs the search
        // with it.
        SharedPrefManager.getInstance(app).saveStringPref("search_keyword", "blood pressure");
        ActivityController<ArticlesActivity> controller = Robolectric.buildActivity(ArticlesActivity.class).setup();
        ArticlesActivity articles = controller.get();
        TestBackend.await(() -> articles.articlesAdapter.getItemCount() == 3);
        // The expected order is the order the screen lists them in, newest first.
        assertEquals(List.of("Potassium and blood pressure", "Breathing to lower blood pressure", "Beetroot and blood pressure"),
                titles(articles.articlesAdapter.getArticleData()));
        // all three came in one page of 30, so no further page is asked for
        assertTrue(articles.isLastPage);

        // Row 2 is the third article, so its link is the one the started intent must carry.
        tapRow(articles.articlesList, 2);
        assertEquals("https://articles.example/health/beetroot",
                shadowOf(articles).getNextStartedActivity().getStringExtra("articleLink"));

        // a pull starts the screen again
        pull(articles.swipeRefresh);
        // The pull recreates the activity, so the controller now hands back a new instance, which
        // the identity check confirms.
        ArticlesActivity fresh = controller.get();
        assertTrue(fresh != articles);
        TestBackend.await(() -> fresh.articlesAdapter.getItemCount() == 3);
    }

    @Test
    public void offlineArticlesOfferRetry() {
        setOnline(app, false);
        ActivityController<ArticlesActivity> controller = Robolectric.buildActivity(ArticlesActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().internetHeader.getVisibility());

        setOnline(app, true);
        // Retry recreates the screen, so the new instance is fetched from the controller after the
        // looper has run.
        controller.get().retryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArticlesActivity fresh = controller.get();
        assertEquals(View.GONE, fresh.internetHeader.getVisibility());
        TestBackend.await(() -> fresh.articlesAdapter.getItemCount() > 0);
    }

    @Test
    public void anArticleShowsInTheWebViewAndItsLinksOpenOutside() {
        // The article address arrives in the "articleLink" extra, the same extra the list rows
        // put.
        Intent intent = new Intent(app, ArticleWebViewActivity.class)
                .putExtra("articleLink", "https://articles.example/health/calcium");
        ArticleWebViewActivity article = Robolectric.buildActivity(ArticleWebViewActivity.class, intent).setup().get();
        // The page title is the fixed article-details string, whatever the article.
        assertEquals(app.getString(R.string.article_details), ((TextView) article.findViewById(R.id.tvPage)).getText().toString());
        WebView web = article.webView;
        // The WebView was told to load the address from the extra.
        assertEquals("https://articles.example/health/calcium", shadowOf(web).getLastLoadedUrl());

        // A link tapped inside the page makes the client return true, so the WebView does not load
        // it itself; the screen instead starts an ACTION_VIEW intent for that address.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://articles.example/health/lead"));
        Intent outside = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://articles.example/health/lead", outside.getDataString());
    }
}
