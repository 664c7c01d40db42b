/*
 * Builds a treatment screen from server-driven sections: up to three HTML text cards, description
 * cards with HomeRemediesAdapter lists, listing cards with ComplicationAdapter lists, a
 * three-column photo grid, a web card and a native ad. onCreateView binds the views, tints action
 * labels, starts the ad load and runs TreatmentUpdateRunnable with 0, while clicks and
 * pull-to-refresh go by number to TreatmentClickListener and IndexedFragmentRefreshListener. Each
 * load method calls ApiClient, hands the JSON of a non-empty list to ContentUpdateTask on a
 * background executor and passes the list to the matching set or show method. A successful
 * response replaces the matching list field.
 */
package com.garbedor.commondiseases.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.activity.DoctorProfileActivity;
import com.garbedor.commondiseases.adapter.ComplicationAdapter;
import com.garbedor.commondiseases.adapter.DoctorAdapter;
import com.garbedor.commondiseases.adapter.HomeRemediesAdapter;
import com.garbedor.commondiseases.adapter.PhotosAdapter;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.ContentDataListModel;
import com.garbedor.commondiseases.model.DescriResModel;
import com.garbedor.commondiseases.model.DescriptionListModel;
import com.garbedor.commondiseases.model.DiesImageListModel;
import com.garbedor.commondiseases.model.DoctorListModel;
import com.garbedor.commondiseases.model.ListContentDataListModel;
import com.garbedor.commondiseases.model.ListResModel;
import com.garbedor.commondiseases.model.WebViewListModel;
import com.garbedor.commondiseases.nativeAd.TemplateView;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.ContentModel;
import com.garbedor.commondiseases.retrofitResModel.GetDescriptionResModel;
import com.garbedor.commondiseases.retrofitResModel.GetListionContentModel;
import com.garbedor.commondiseases.room.ContentDao;
import com.garbedor.commondiseases.room.ContentDatabase;
import com.garbedor.commondiseases.room.DatabaseBuilder;
import com.garbedor.commondiseases.room.UpdateTimeDao;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import app.util.MiscUtils;
import html.HtmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Public fields and methods are shared with the package's helper classes;
 * TreatmentWebCardCallback, for one, writes webViewList and toggles webView and cardWeb directly.
 * onUpdateClick is the DoctorAdapter.OnUpdateListener callback.
 */
public class TreatmentFragment extends Fragment implements DoctorAdapter.OnUpdateListener {

    /**
     * rootView is the inflated layout; headerInternet replaces the scroll content when there is no
     * connection and headerServer when the content request fails.
     */
    public View rootView, headerInternet, headerServer;
    /**
     * Static, so one value is shared by every TreatmentFragment instance for the life of the
     * process and outlives a recreated fragment.
     */
    public static boolean isTreatementFirstTime = true;
    /**
     * themeColor comes from Utility.getThemeColor and is passed to Color.parseColor for each
     * tinted label, so it must be a form that method accepts, such as a hash followed by six hex
     * digits; anything else throws IllegalArgumentException in onCreateView.
     */
    public String notifyToken, themeColor;
    /**
     * Each list starts empty and is replaced wholesale by its response rather than appended to;
     * the new value can be null when the response carries no list.
     */
    public ArrayList<DescriptionListModel> descriptionList = new ArrayList<>();
    public ArrayList<DiesImageListModel> diseaseImageList = new ArrayList<>();
    public ArrayList<ListContentDataListModel> listingContentList = new ArrayList<>();
    public ArrayList<ContentDataListModel> contentList = new ArrayList<>();
    public ArrayList<WebViewListModel> webViewList = new ArrayList<>();
    /**
     * rvContent, rvContent1 and rvContent2 serve only as shimmer placeholders and are hidden once
     * text arrives; rvDescContent, 2 and 3 hold HomeRemediesAdapter lists; rvComplication, 2 and 3
     * hold ComplicationAdapter lists; rvPhoto holds the photo grid.
     */
    public ShimmerRecyclerView rvComplication, rvContent, rvContent1, rvContent2, rvComplication2, rvPhoto, rvDescContent, rvDescContent3, rvDescContent2, rvComplication3;
    /**
     * Suffixes do not line up with list positions: contentLabel, contentLabel1 and contentLabel2
     * show items 0, 1 and 2, as do condesLabel, 1 and 2, descContentLabel, 2 and 3, and
     * complicationLabel1, 2 and 3. viewAllDescContent and viewAllLabel (no suffix, 2, 3) also
     * follow items 0, 1 and 2.
     */
    public TextView contentLabel, contentLabel1, contentLabel2, condesLabel, condesLabel1, condesLabel2, descContentLabel, descContentLabel2, descContentLabel3,
            complicationLabel1, complicationLabel2, complicationLabel3, readMoreLabel, readMoreLabel2, readMoreLabel3, viewAllLabel, viewAllLabel2, viewAllLabel3;
    /**
     * card1 to card3 are shown for text items 0 to 2, cvDescContent to cvDescContent3 for
     * description items and cardComplications1 to 3 for listing items; cardWeb is toggled together
     * with webView.
     */
    public CardView cardComplications1, card1, card2, card3, cardWeb, cvDescContent, cardComplications2, cardComplications3,cardPhotos,
            cvDescContent2, cvDescContent3;
    /**
     * Hidden along with every section inside it when there is no connection or the content request
     * fails.
     */
    public NestedScrollView nestedContent;
    public TextView viewAllDescContent, viewAllDescContent3, viewAllDescContent2, broadcastMessage;
    public Intent intent;
    /**
     * Read from the refreshData preference at the start of each refreshTreatmentData call; false
     * before the first call.
     */
    public boolean isRefreshAllData = false;
    /**
     * Assigned in onCreateView from DatabaseBuilder; both DAOs come from this one database and are
     * null before onCreateView runs.
     */
    public ContentDatabase contentDatabase;
    public ContentDao contentDao;
    public UpdateTimeDao updateTimeDao;
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button retryButton;

    public TreatmentFragment() {
        // Required empty public constructor
    }
    /**
     * Native ad container; TreatmentAdListener makes it visible when an ad loads and
     * TemplateAdLoader receives the ad for it.
     */
    public TemplateView templateView;
    /**
     * Field lookups come first because the tinting, the ad loader and the listeners below read the
     * fields they fill; moving those calls above the lookups would pass them null views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_treatment, container, false);
        SharedPrefManager.getInstance(getActivity()).getStringPref("id");
        CommonDisease commonDisease = (CommonDisease) getActivity().getApplicationContext();
        // Reports this screen to CommonDisease.FirebaseAnalytics under the name TreatmentFragment
        // each time the view is created.
        CommonDisease.FirebaseAnalytics(getActivity(), "TreatmentFragment");
        // The header views are looked up inside the included header layout rather than rootView,
        // so ivBack, ivAddPost and tvPage resolve within that header.
        View view = rootView.findViewById(R.id.header);
        headerInternet = rootView.findViewById(R.id.headerInternet);
        headerServer = rootView.findViewById(R.id.headerServer);
        ImageView iv_back = view.findViewById(R.id.ivBack);
        ImageView iv_addpost = view.findViewById(R.id.ivAddPost);
        TextView TvPage = view.findViewById(R.id.tvPage);

        // The add-post icon is removed from layout, while the back arrow is made INVISIBLE, which
        // keeps its space in the layout unlike GONE.
        iv_addpost.setVisibility(View.GONE);
        TvPage.setVisibility(View.VISIBLE);
        TvPage.setText("Treatment");
        iv_back.setVisibility(View.INVISIBLE);
        // The retry button is a child of headerInternet, so it is only on screen while that header
        // is shown.
        retryButton = headerInternet.findViewById(R.id.btnAgain);
        nestedContent = rootView.findViewById(R.id.nested_content);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        contentLabel = rootView.findViewById(R.id.tvContent);
        contentLabel1 = rootView.findViewById(R.id.tvContent1);
        contentLabel2 = rootView.findViewById(R.id.tvContent2);
        descContentLabel = rootView.findViewById(R.id.tvDescContent);
        descContentLabel2 = rootView.findViewById(R.id.tvDescContent2);
        descContentLabel3 = rootView.findViewById(R.id.tvDescContent3);
        complicationLabel1 = rootView.findViewById(R.id.tvCmp1);
        complicationLabel2 = rootView.findViewById(R.id.tvCmp2);
        complicationLabel3 = rootView.findViewById(R.id.tvCmp3);
        condesLabel = rootView.findViewById(R.id.tvcondes);
        condesLabel1 = rootView.findViewById(R.id.tvcondes1);
        condesLabel2 = rootView.findViewById(R.id.tvconDes2);
        readMoreLabel3 = rootView.findViewById(R.id.tvReadMore3);
        readMoreLabel2 = rootView.findViewById(R.id.tvReadMore2);
        readMoreLabel = rootView.findViewById(R.id.tvReadMore);
        viewAllLabel = rootView.findViewById(R.id.tvViewAll);
        viewAllLabel2 = rootView.findViewById(R.id.tvViewAll2);
        viewAllLabel3 = rootView.findViewById(R.id.tvViewAll3);
        viewAllDescContent = rootView.findViewById(R.id.tvViewAllDescContent);
        viewAllDescContent2 = rootView.findViewById(R.id.tvViewAllDescContent2);
        viewAllDescContent3 = rootView.findViewById(R.id.tvViewAllDescContent3);
        rvComplication = rootView.findViewById(R.id.rvComplication);
        rvComplication2 = rootView.findViewById(R.id.rvComplication2);
        rvComplication3 = rootView.findViewById(R.id.rvComplication3);
        rvContent = rootView.findViewById(R.id.rvContent);
        rvContent1 = rootView.findViewById(R.id.rvContent1);
        rvContent2 = rootView.findViewById(R.id.rvContent2);
        rvDescContent = rootView.findViewById(R.id.rvDescContent);
        rvDescContent2 = rootView.findViewById(R.id.rvDescContent2);
        rvDescContent3 = rootView.findViewById(R.id.rvDescContent3);
        rvPhoto = rootView.findViewById(R.id.rvPhoto);
        cardComplications1 = rootView.findViewById(R.id.cardComplications1);
        cardComplications2 = rootView.findViewById(R.id.cardComplications2);
        cardComplications3 = rootView.findViewById(R.id.cardComplications3);
        card1 = rootView.findViewById(R.id.card1);
        card2 = rootView.findViewById(R.id.card2);
        card3 = rootView.findViewById(R.id.card3);
        cardWeb = rootView.findViewById(R.id.cardWeb);
        cardPhotos = rootView.findViewById(R.id.cardPhotos);
        cvDescContent = rootView.findViewById(R.id.cvDescContent);
        cvDescContent2 = rootView.findViewById(R.id.cvDescContent2);
        cvDescContent3 = rootView.findViewById(R.id.cvDescContent3);
        webView = rootView.findViewById(R.id.webView);
        broadcastMessage = rootView.findViewById(R.id.tvBrodcastMessage);
        LinearLayout llNotification = rootView.findViewById(R.id.ll_noti);

        templateView = rootView.findViewById(R.id.nativeTemplateView);

        // Each label parses the same string again; an unparsable theme colour throws here, before
        // any listener is attached.
        themeColor = Utility.getThemeColor(requireActivity());
        readMoreLabel.setTextColor(Color.parseColor(themeColor));
        readMoreLabel3.setTextColor(Color.parseColor(themeColor));
        readMoreLabel2.setTextColor(Color.parseColor(themeColor));
        viewAllLabel.setTextColor(Color.parseColor(themeColor));
        viewAllLabel2.setTextColor(Color.parseColor(themeColor));
        viewAllLabel3.setTextColor(Color.parseColor(themeColor));
        viewAllDescContent2.setTextColor(Color.parseColor(themeColor));
        viewAllDescContent3.setTextColor(Color.parseColor(themeColor));
        viewAllDescContent.setTextColor(Color.parseColor(themeColor));
        PackageInfo pinfo = null;

        // Selecting the TextView lets it scroll as a marquee if its layout sets marquee
        // ellipsizing.
        broadcastMessage.setSelected(true);

        // Looks up this app's own package with no extra flags to read its versionName.
        try {
            pinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = pinfo.versionName;
        getActivity().getApplicationContext();
        // DatabaseBuilder.getInstance receives the activity; contentDao and updateTimeDao are
        // taken from that same database instance.
        contentDatabase = DatabaseBuilder.getInstance(getActivity());
        contentDao = contentDatabase.contentDao();
        updateTimeDao = contentDatabase.updateTimeDao();

        // The photo card and grid start hidden; showPhotos makes them visible only for a non-empty
        // list.
        cardPhotos.setVisibility(View.GONE);
        rvPhoto.setVisibility(View.GONE);

        // The ad unit id comes from R.string.nativeId. TreatmentAdListener reveals templateView on
        // success and TemplateAdLoader, built with templateView and 1, takes the loaded native ad;
        // the request uses the builder's defaults.
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.nativeId));
        builder.withAdListener(new TreatmentAdListener(templateView))
                .forNativeAd(new TemplateAdLoader(templateView,1)).build()
                .loadAd(new AdRequest.Builder().build());

        // runOnUiThread runs the action at once when called on the UI thread, as onCreateView is,
        // so this runnable finishes before the refresh and click listeners below are attached.
        getActivity().runOnUiThread(new TreatmentUpdateRunnable(this, 0));

        swipeRefreshLayout.setOnRefreshListener(new IndexedFragmentRefreshListener(3, this));

        // The refresh spinner cycles through these three colours in order.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.red, R.color.green);

        // Each TreatmentClickListener gets this fragment and a number: 1 to 3 for the read-more
        // labels, 4 to 6 for the description view-all labels, 7 to 9 for the listing view-all
        // labels, and 0 for the retry button.
        readMoreLabel.setOnClickListener(new TreatmentClickListener(this, 1));
        readMoreLabel2.setOnClickListener(new TreatmentClickListener(this, 2));
        readMoreLabel3.setOnClickListener(new TreatmentClickListener(this, 3));
        viewAllDescContent.setOnClickListener(new TreatmentClickListener(this, 4));
        viewAllDescContent2.setOnClickListener(new TreatmentClickListener(this, 5));
        viewAllDescContent3.setOnClickListener(new TreatmentClickListener(this, 6));
        viewAllLabel.setOnClickListener(new TreatmentClickListener(this, 7));
        viewAllLabel2.setOnClickListener(new TreatmentClickListener(this, 8));
        viewAllLabel3.setOnClickListener(new TreatmentClickListener(this, 9));
        retryButton.setOnClickListener(new TreatmentClickListener(this, 0));


        // May be null, which the log line below allows for.
        notifyToken = SharedPrefManager.getInstance(getActivity()).getStringPref("mFirebaseToken");
        // The token itself is not written to the log
        Log.e("notifyToken---", notifyToken != null ? "present" : "null");


        // Applies to the hosting activity's window, not only this fragment, so the soft keyboard
        // is hidden whenever that window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return rootView;
    }

    /**
     * Chooses a reload path from the refreshData preference. When it is false,
     * TreatmentUpdateRunnable with 6 runs on a newly created single-thread executor, away from the
     * UI thread. When it is true, runnables 1 to 4 go to runOnUiThread; called from the UI thread
     * they run immediately in that order, and from any other thread they are queued in that order.
     */
    public final void refreshTreatmentData() {
        isRefreshAllData = SharedPrefManager.getInstance(getActivity()).getBooleanPreference("refreshData");
        Log.e("TreatmentFragment", "isRefreshAllData-- " + isRefreshAllData);
        if (!isRefreshAllData) {
            Log.e("TreatmentFragment", "localTreatementData--");
            Executors.newSingleThreadExecutor().execute(new TreatmentUpdateRunnable(TreatmentFragment.this, 6));

        } else {
            getActivity().runOnUiThread(new TreatmentUpdateRunnable(this, 1));
            getActivity().runOnUiThread(new TreatmentUpdateRunnable(this, 2));
            getActivity().runOnUiThread(new TreatmentUpdateRunnable(this, 3));
            getActivity().runOnUiThread(new TreatmentUpdateRunnable(this, 4));
        }


    }

    /**
     * Without a connection this shows the internet header in place of the content.
     */
    public final void loadContentData() {
        // Shimmers start, and the scroll content and both error headers are reset, before the
        // connection check, so a retry after a failure begins from the normal layout.
        rvContent.showShimmerAdapter();
        rvContent1.showShimmerAdapter();
        rvContent2.showShimmerAdapter();
        nestedContent.setVisibility(View.VISIBLE);
        headerInternet.setVisibility(View.GONE);
        headerServer.setVisibility(View.GONE);
        // When offline no request is made, and the shimmers keep running inside the hidden scroll
        // content.
        if (!ConnectionManager.checkInternetConnection(getContext())) {
           headerInternet.setVisibility(View.VISIBLE);
            nestedContent.setVisibility(View.GONE);
            return;
        }

        // The arguments go as "2" then "10"; loadDescriptionData and loadPhotos pass "10" then
        // "2".
        ApiClient.getContentData("2","10", new Callback<ContentModel>() {
            @Override
            public void onResponse(Call<ContentModel> call, Response<ContentModel> response) {
                // The progress dialog is dismissed on every response, before the status is
                // checked.
                Utility.dismissProgress();
               // Both the HTTP status and the body's status field must pass; the status must equal
               // "1", ignoring case.
               if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
                    contentList = response.body().getContentDataListModelArrayList();
                    // Only a non-empty list is serialised and handed to ContentUpdateTask with
                    // code 8 on a new single-thread executor, keeping that work off the UI thread;
                    // a null or empty reply is not passed on.
                    if (null != contentList && !contentList.isEmpty() && contentList.size() > 0) {
                        String json = new Gson().toJson(contentList);
                        Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(json, 8, TreatmentFragment.this));
                    }
                    // Shimmers are hidden only for a non-empty list; a status "1" reply with no
                    // items leaves the placeholders and cards as they were.
                    if (null != contentList && !contentList.isEmpty() && contentList.size() > 0) {
                        rvContent.hideShimmerAdapter();
                        rvContent1.hideShimmerAdapter();
                        rvContent2.hideShimmerAdapter();
                        setAboutData(contentList);
                    }
                } else {
                    card1.setVisibility(View.GONE);
                    card2.setVisibility(View.GONE);
                    card3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ContentModel> call, Throwable t) {
                card1.setVisibility(View.GONE);
                card2.setVisibility(View.GONE);
                card3.setVisibility(View.GONE);

                nestedContent.setVisibility(View.GONE);
                headerServer.setVisibility(View.VISIBLE);

                Utility.dismissProgress();
            }
        });
    }

    /**
     * Offline it returns before starting shimmers and leaves the cards unchanged; loadContentData
     * is the one that shows the internet header.
     */
    public final void loadDescriptionData() {
        if (!ConnectionManager.checkInternetConnection(getActivity())) {
            return;
        }
        rvDescContent.showShimmerAdapter();
        rvDescContent2.showShimmerAdapter();
        rvDescContent3.showShimmerAdapter();
        ApiClient.getDescriptionContentData("10","2", new Callback<GetDescriptionResModel>() {
            @Override
            public void onResponse(Call<GetDescriptionResModel> call, Response<GetDescriptionResModel> response) {
                Utility.dismissProgress();
                // Same gate as loadContentData: a successful HTTP status and body status "1". The
                // shimmers are stopped later inside setDescriptionData, not here.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
                    descriptionList = response.body().getDescriptionListModels();
                    // Non-empty lists go to ContentUpdateTask with code 6 on their own background
                    // executor.
                    if (null != descriptionList && !descriptionList.isEmpty() && descriptionList.size() > 0) {
                        String json = new Gson().toJson(descriptionList);
                        Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(json, 6, TreatmentFragment.this));
                    }
                    if (null != descriptionList && !descriptionList.isEmpty() && descriptionList.size() > 0) {
                        setDescriptionData(descriptionList);
                    }

                } else {
                    cvDescContent.setVisibility(View.GONE);
                    cvDescContent2.setVisibility(View.GONE);
                    cvDescContent3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetDescriptionResModel> call, Throwable t) {
                cvDescContent.setVisibility(View.GONE);
                cvDescContent2.setVisibility(View.GONE);
                cvDescContent3.setVisibility(View.GONE);
                Utility.dismissProgress();

            }
        });
    }

    /**
     * Offline it returns before any shimmer starts, like loadDescriptionData.
     */
    public final void loadListingData() {
        if (!ConnectionManager.checkInternetConnection(getActivity())) {
            return;
        }
        rvComplication.showShimmerAdapter();
        rvComplication2.showShimmerAdapter();
        rvComplication3.showShimmerAdapter();
        ApiClient.getListingContentData("2","10", new Callback<GetListionContentModel>() {
            @Override
            public void onResponse(Call<GetListionContentModel> call, Response<GetListionContentModel> response) {
                Utility.dismissProgress();
                // Unlike the other loaders, status "1" stops all three shimmers before the list is
                // checked, so an empty list leaves stopped recyclers with no new data.
                if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
                    listingContentList = response.body().getListContentDataListModels();
                    rvComplication.hideShimmerAdapter();
                    rvComplication2.hideShimmerAdapter();
                    rvComplication3.hideShimmerAdapter();
                    // Non-empty lists are passed to ContentUpdateTask with code 5.
                    if (null != listingContentList && !listingContentList.isEmpty() && listingContentList.size() > 0) {
                        String json = new Gson().toJson(listingContentList);
                        Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(json, 5, TreatmentFragment.this));
                    }
                    if (null != listingContentList && !listingContentList.isEmpty() && listingContentList.size() > 0) {
                        setComplicationsData(listingContentList);
                    }
                } else {
                    cardComplications1.setVisibility(View.GONE);
                    cardComplications2.setVisibility(View.GONE);
                    cardComplications3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetListionContentModel> call, Throwable t) {
                // Logs the failure message before hiding the cards.
                Log.e("TreatmentFragment", "getListingContentData " + t.getMessage());
                Utility.dismissProgress();
                cardComplications1.setVisibility(View.GONE);
                cardComplications2.setVisibility(View.GONE);
                cardComplications3.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the text cards from the first three items, with the list size picking how many cards
     * show. For example, two items show card1 and card2 with items 0 and 1 and hide card3. A list
     * longer than three matches no branch, so nothing after the log line changes. For each item, a
     * null or empty title hides its label, and the description is rendered from HTML into its
     * condes label while the matching placeholder recycler is stopped and hidden.
     */
    public final void setAboutData(ArrayList<ContentDataListModel> contentList) {
        // Null or empty hides all three cards and returns; the shimmers are left as they are.
        if (null == contentList || contentList.size() == 0) {
            card1.setVisibility(View.GONE);
            card2.setVisibility(View.GONE);
            card3.setVisibility(View.GONE);
            return;
        }
        Log.e("TreatmentFragment", "setAboutData : " + contentList.size());
        String title, description;
        if (contentList.size() == 1) {
            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.GONE);
            card3.setVisibility(View.GONE);
            title = contentList.get(0).getTitle();
            description = contentList.get(0).getDescription();

            // Only the title label is hidden; the item's description below is still shown.
            if ((null == title || title.length() == 0)) {
                contentLabel.setVisibility(View.GONE);
            } else {
                contentLabel.setText(title);
            }


            MiscUtils.logError("", title, "title---");
            // From Android N the description goes through HtmlUtils.fromHtmlLegacy; older versions
            // use the one-argument Html.fromHtml, which is deprecated from N. Both branches also
            // stop and hide rvContent and show condesLabel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvContent.hideShimmerAdapter();
                rvContent.setVisibility(View.GONE);
                condesLabel.setVisibility(View.VISIBLE);
                condesLabel.setText(HtmlUtils.fromHtmlLegacy(description));
            } else {
                rvContent.hideShimmerAdapter();
                rvContent.setVisibility(View.GONE);
                condesLabel.setVisibility(View.VISIBLE);
                condesLabel.setText(Html.fromHtml(description));
            }

        } else if (contentList.size() == 2) {
            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.VISIBLE);
            card3.setVisibility(View.GONE);
            title = contentList.get(0).getTitle();
            description = contentList.get(0).getDescription();

            String title1 = contentList.get(1).getTitle();
            String description1 = contentList.get(1).getDescription();

            if ((null == title || title.length() == 0)) {
                contentLabel.setVisibility(View.GONE);
            } else {
                contentLabel.setText(title);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvContent.hideShimmerAdapter();
                rvContent.setVisibility(View.GONE);
                condesLabel.setVisibility(View.VISIBLE);
                condesLabel.setText(HtmlUtils.fromHtmlLegacy(description));
            } else {
                rvContent.hideShimmerAdapter();
                rvContent.setVisibility(View.GONE);
                condesLabel.setVisibility(View.VISIBLE);
                condesLabel.setText(Html.fromHtml(description));
            }

            // Item 1's title and description go to contentLabel1 and condesLabel1, with rvContent1
            // stopped and hidden.
            if ((null == title1 || title1.length() == 0)) {
                contentLabel1.setVisibility(View.GONE);
            } else {
                contentLabel1.setText(title1);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvContent1.hideShimmerAdapter();
                rvContent1.setVisibility(View.GONE);
                condesLabel1.setVisibility(View.VISIBLE);
                condesLabel1.setText(HtmlUtils.fromHtmlLegacy(description1));
            } else {
                rvContent1.hideShimmerAdapter();
                rvContent1.setVisibility(View.GONE);
                condesLabel1.setVisibility(View.VISIBLE);
                condesLabel1.setText(Html.fromHtml(description1));
            }

        } else if (contentList.size() == 3) {
            // Three items fill every card; item 2 uses contentLabel2, condesLabel2 and rvContent2.
            card1.setVisibility(View.VISIBLE);
            card2.setVisibility(View.VISIBLE);
            card3.setVisibility(View.VISIBLE);

            title = contentList.get(0).getTitle();
            description = contentList.get(0).getDescription();

            String title1 = contentList.get(1).getTitle();
            String description1 = contentList.get(1).getDescription();
            String title2 = contentList.get(2).getTitle();
            String description2 = contentList.get(2).getDescription();

            if ((null == title || title.length() == 0)) {
                contentLabel.setVisibility(View.GONE);
            } else {
                contentLabel.setText(title);
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvContent.hideShimmerAdapter();
                rvContent.setVisibility(View.GONE);
                condesLabel.setVisibility(View.VISIBLE);
                condesLabel.setText(HtmlUtils.fromHtmlLegacy(description));
            } else {
                rvContent.hideShimmerAdapter();
                rvContent.setVisibility(View.GONE);
                condesLabel.setVisibility(View.VISIBLE);
                condesLabel.setText(Html.fromHtml(description));
            }


            if ((null == title1 || title1.length() == 0)) {
                contentLabel1.setVisibility(View.GONE);
            } else {
                contentLabel1.setText(title1);
            }


            rvContent1.hideShimmerAdapter();
            rvContent1.setVisibility(View.GONE);
            condesLabel1.setVisibility(View.VISIBLE);
            // Same SDK choice as the other items, written as one conditional.
            condesLabel1.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? HtmlUtils.fromHtmlLegacy(description1) : Html.fromHtml(description1));
            if ((null == title2 || title2.length() == 0)) {
                contentLabel2.setVisibility(View.GONE);
            } else {
                contentLabel2.setText(title2);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                rvContent2.hideShimmerAdapter();
                rvContent2.setVisibility(View.GONE);
                condesLabel2.setVisibility(View.VISIBLE);
                condesLabel2.setText(HtmlUtils.fromHtmlLegacy(description2));
            } else {
                rvContent2.hideShimmerAdapter();
                rvContent2.setVisibility(View.GONE);
                condesLabel2.setVisibility(View.VISIBLE);
                condesLabel2.setText(Html.fromHtml(description2));
            }

        }

    }


    /**
     * Adds nothing beyond the superclass; no data is reloaded when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies the tapped doctor's fields from savedData into string extras and starts
     * DoctorProfileActivity, which reads them back by key.
     */
    @Override
    public void onUpdateClick(int position, DoctorListModel savedData) {
        String DcotorName = savedData.getName();
        String Designation = savedData.getDegree();
        String DoctorDesc = savedData.getAbout();
        String DoctorImage = savedData.getImage();
        String DoctorMobile = savedData.getMobile();


        String DoctorAddress = savedData.getHospital_address();
        String country = savedData.getCountry();


        String DoctorExperience = savedData.getExperience();

        String DoctorDepartment = savedData.getDepartment();

        String DoctorAward = savedData.getAward();
        String DoctorMembership = savedData.getMembership();
        Intent intent = new Intent(getActivity(), DoctorProfileActivity.class);
        intent.putExtra("DoctorName", DcotorName);
        intent.putExtra("DoctorDegree", Designation);
        intent.putExtra("DoctorDesc", DoctorDesc);
        // The image extra is getBaseURL() and the image path joined with nothing between them, so
        // the base must end with any separator the path needs; a null path appends the text null.
        intent.putExtra("DoctorImage", savedData.getBaseURL() + DoctorImage);
        intent.putExtra("DoctorMobile", DoctorMobile);
        // Address and country are joined with one space; a null part appears as the text null,
        // since Java string concatenation turns null into that word.
        intent.putExtra("hospital_address", DoctorAddress + " " + country);
        // These four keys end with a space, so DoctorProfileActivity must read them with that
        // trailing space included.
        intent.putExtra("experience ", DoctorExperience);
        intent.putExtra("Department ", DoctorDepartment);
        intent.putExtra("Award ", DoctorAward);
        intent.putExtra("Membership ", DoctorMembership);
        startActivity(intent);
    }

    /**
     * Fills up to three description cards; size 1, 2 or 3 picks how many are visible, and a longer
     * list matches no branch and changes nothing after the log line. For each shown item,
     * getEnableViewAll equal to "1" in any case shows its view-all label, the title is rendered
     * from HTML, the shimmer is stopped and the card shown. The remedy lists then go through
     * showHomeRemediesFirst, showHomeRemediesSecond or inline code for the third, and each of
     * these hides its card again when the item's list is null.
     */
    public final void setDescriptionData(ArrayList<DescriptionListModel> descriptionList1) {
        if (null == descriptionList1 || descriptionList1.size() == 0) {
            cvDescContent.setVisibility(View.GONE);
            cvDescContent2.setVisibility(View.GONE);
            cvDescContent3.setVisibility(View.GONE);
            return;
        }
        Log.e("TreatmentFragment", "setDescData : " + descriptionList1.size());
        if (descriptionList1.size() == 1) {
            if (descriptionList1.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllDescContent.setVisibility(View.VISIBLE);
            } else {
                viewAllDescContent.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descContentLabel.setText(HtmlUtils.fromHtmlLegacy(descriptionList1.get(0).getTitle()));
            } else {
                descContentLabel.setText(Html.fromHtml(descriptionList1.get(0).getTitle()));
            }
            rvDescContent.hideShimmerAdapter();
            cvDescContent.setVisibility(View.VISIBLE);
            cvDescContent2.setVisibility(View.GONE);
            cvDescContent3.setVisibility(View.GONE);

            // Runs after the card is made visible, so a null remedy list here hides cvDescContent
            // again; swapping the two steps would leave the card shown.
            showHomeRemediesFirst(descriptionList1.get(0).getDescriResModels());

        } else if (descriptionList1.size() == 2) {
            if (descriptionList1.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllDescContent.setVisibility(View.VISIBLE);
            } else {
                viewAllDescContent.setVisibility(View.GONE);
            }
            if (descriptionList1.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllDescContent2.setVisibility(View.VISIBLE);
            } else {
                viewAllDescContent2.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descContentLabel.setText(HtmlUtils.fromHtmlLegacy(descriptionList1.get(0).getTitle()));
            } else {
                descContentLabel.setText(Html.fromHtml(descriptionList1.get(0).getTitle()));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descContentLabel2.setText(HtmlUtils.fromHtmlLegacy(descriptionList1.get(1).getTitle()));
            } else {
                descContentLabel2.setText(Html.fromHtml(descriptionList1.get(1).getTitle()));
            }

            rvDescContent.hideShimmerAdapter();
            rvDescContent2.hideShimmerAdapter();
            cvDescContent.setVisibility(View.VISIBLE);
            cvDescContent2.setVisibility(View.VISIBLE);
            cvDescContent3.setVisibility(View.GONE);

            showHomeRemediesFirst(descriptionList1.get(0).getDescriResModels());
            showHomeRemediesSecond(descriptionList1.get(1).getDescriResModels());

        } else if (descriptionList1.size() == 3) {
            if (descriptionList1.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllDescContent.setVisibility(View.VISIBLE);
            } else {
                viewAllDescContent.setVisibility(View.GONE);
            }
            if (descriptionList1.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllDescContent2.setVisibility(View.VISIBLE);
            } else {
                viewAllDescContent2.setVisibility(View.GONE);
            }
            if (descriptionList1.get(2).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllDescContent3.setVisibility(View.VISIBLE);
            } else {
                viewAllDescContent3.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descContentLabel.setText(HtmlUtils.fromHtmlLegacy(descriptionList1.get(0).getTitle()));
            } else {
                descContentLabel.setText(Html.fromHtml(descriptionList1.get(0).getTitle()));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descContentLabel2.setText(HtmlUtils.fromHtmlLegacy(descriptionList1.get(1).getTitle()));
            } else {
                descContentLabel2.setText(Html.fromHtml(descriptionList1.get(1).getTitle()));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                descContentLabel3.setText(HtmlUtils.fromHtmlLegacy(descriptionList1.get(2).getTitle()));
            } else {
                descContentLabel3.setText(Html.fromHtml(descriptionList1.get(2).getTitle()));
            }
            rvDescContent.hideShimmerAdapter();
            rvDescContent2.hideShimmerAdapter();
            rvDescContent3.hideShimmerAdapter();

            cvDescContent.setVisibility(View.VISIBLE);
            cvDescContent2.setVisibility(View.VISIBLE);
            cvDescContent3.setVisibility(View.VISIBLE);

            showHomeRemediesFirst(descriptionList1.get(0).getDescriResModels());
            showHomeRemediesSecond(descriptionList1.get(1).getDescriResModels());

            // The third list is set up inline the same way as the two helpers: a non-null list,
            // even an empty one, shows the card and list, and null hides both.
            List<DescriResModel> data3 = descriptionList1.get(2).getDescriResModels();
            if (data3 != null) {
                cvDescContent3.setVisibility(View.VISIBLE);
                rvDescContent3.setVisibility(View.VISIBLE);
                HomeRemediesAdapter homeRemediesAdapter = new HomeRemediesAdapter(getActivity(), data3);
                rvDescContent3.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvDescContent3.setAdapter(homeRemediesAdapter);
                rvDescContent3.hideShimmerAdapter();
            } else {
                rvDescContent3.setVisibility(View.GONE);
                cvDescContent3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the listing cards. Sizes 1 and 2 show that many cards; any size from 3 up shows all
     * three and ignores items past index 2, so five items show items 0, 1 and 2. The first item's
     * list is collected in data and applied once after the branch through setComplicationList; the
     * second goes through setComplicationList2 and the third is set up inline. A null sub-list
     * hides only its recycler, not its card.
     */
    public final void setComplicationsData(ArrayList<ListContentDataListModel> listingContentList) {
        ArrayList<ListResModel> data = null;
        // Null or empty hides all three cards and returns before setComplicationList is reached.
        if (null == listingContentList || listingContentList.size() == 0) {
            cardComplications1.setVisibility(View.GONE);
            cardComplications2.setVisibility(View.GONE);
            cardComplications3.setVisibility(View.GONE);
            return;
        }
        Log.e("TreatmentFragment", "setComplicationsDatas : " + listingContentList.size());

        if (listingContentList.size() == 1) {
            cardComplications1.setVisibility(View.VISIBLE);
            cardComplications2.setVisibility(View.GONE);
            cardComplications3.setVisibility(View.GONE);
            if (listingContentList.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllLabel.setVisibility(View.VISIBLE);
            } else {
                viewAllLabel.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                complicationLabel1.setText(HtmlUtils.fromHtmlLegacy(listingContentList.get(0).getTitle()));
            } else {
                complicationLabel1.setText(Html.fromHtml(listingContentList.get(0).getTitle()));
            }
            data = listingContentList.get(0).getListResModels();
        } else if (listingContentList.size() == 2) {
            cardComplications1.setVisibility(View.VISIBLE);
            cardComplications2.setVisibility(View.VISIBLE);
            cardComplications3.setVisibility(View.GONE);

            if (listingContentList.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllLabel.setVisibility(View.VISIBLE);
            } else {
                viewAllLabel.setVisibility(View.GONE);
            }
            if (listingContentList.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllLabel2.setVisibility(View.VISIBLE);
            } else {
                viewAllLabel2.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                complicationLabel1.setText(HtmlUtils.fromHtmlLegacy(listingContentList.get(0).getTitle()));
            } else {
                complicationLabel1.setText(Html.fromHtml(listingContentList.get(0).getTitle()));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                complicationLabel2.setText(HtmlUtils.fromHtmlLegacy(listingContentList.get(1).getTitle()));
            } else {
                complicationLabel2.setText(Html.fromHtml(listingContentList.get(1).getTitle()));
            }
            data = listingContentList.get(0).getListResModels();

            ArrayList<ListResModel> llData = listingContentList.get(1).getListResModels();
            setComplicationList2(llData);

        } else if (listingContentList.size() == 3 || listingContentList.size() > 3) {
            cardComplications1.setVisibility(View.VISIBLE);
            cardComplications2.setVisibility(View.VISIBLE);
            cardComplications3.setVisibility(View.VISIBLE);

            if (listingContentList.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllLabel.setVisibility(View.VISIBLE);
            } else {
                viewAllLabel.setVisibility(View.GONE);
            }
            if (listingContentList.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllLabel2.setVisibility(View.VISIBLE);
            } else {
                viewAllLabel2.setVisibility(View.GONE);
            }
            if (listingContentList.get(2).getEnableViewAll().equalsIgnoreCase("1")) {
                viewAllLabel3.setVisibility(View.VISIBLE);
            } else {
                viewAllLabel3.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                complicationLabel1.setText(HtmlUtils.fromHtmlLegacy(listingContentList.get(0).getTitle()));
            } else {
                complicationLabel1.setText(Html.fromHtml(listingContentList.get(0).getTitle()));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                complicationLabel2.setText(HtmlUtils.fromHtmlLegacy(listingContentList.get(1).getTitle()));
            } else {
                complicationLabel2.setText(Html.fromHtml(listingContentList.get(1).getTitle()));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                complicationLabel3.setText(HtmlUtils.fromHtmlLegacy(listingContentList.get(2).getTitle()));
            } else {
                complicationLabel3.setText(Html.fromHtml(listingContentList.get(2).getTitle()));
            }

            data = listingContentList.get(0).getListResModels();
            ArrayList<ListResModel> llData = listingContentList.get(1).getListResModels();
            setComplicationList2(llData);

            ArrayList<ListResModel> llData2 = listingContentList.get(2).getListResModels();
            if (llData2 != null) {
                rvComplication3.setVisibility(View.VISIBLE);
                ComplicationAdapter complicationAdapter = new ComplicationAdapter(getActivity(), llData2);
                rvComplication3.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvComplication3.setAdapter(complicationAdapter);
                rvComplication3.hideShimmerAdapter();
            } else {
                rvComplication3.setVisibility(View.GONE);
            }
        }
        // Reached for every non-empty size, so the first card's list is filled in all three
        // branches.
        setComplicationList(data);


    }

    /**
     * Builds a fresh ComplicationAdapter and LinearLayoutManager on each call; a non-null list,
     * even an empty one, shows rvComplication2 and stops its shimmer, while null hides the
     * recycler and leaves cardComplications2 as it is.
     */
    public final void setComplicationList2(ArrayList<ListResModel> llData) {
        if (llData != null) {
            rvComplication2.setVisibility(View.VISIBLE);
            ComplicationAdapter complicationAdapter = new ComplicationAdapter(getActivity(), llData);
            rvComplication2.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvComplication2.setAdapter(complicationAdapter);
            rvComplication2.hideShimmerAdapter();
        } else {
            rvComplication2.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setComplicationList2 for the first list; null hides rvComplication but not
     * cardComplications1.
     */
    public final void setComplicationList(ArrayList<ListResModel> data) {
        if (data != null) {
            rvComplication.setVisibility(View.VISIBLE);
            ComplicationAdapter complicationAdapter = new ComplicationAdapter(getActivity(), data);
            rvComplication.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvComplication.setAdapter(complicationAdapter);
            rvComplication.hideShimmerAdapter();
        } else {
            rvComplication.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the photo card and stores it under the row that TreatmentUpdateRunnable reads.
     */
    public final void loadPhotos() {
        // Arguments go as "10" then "2". The body is requested as a plain Object, so it is cast to
        // a Map below and converted in two steps.
        ApiClient.GetDiseaseImages("10", "2", new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // The data entry is written back to JSON and read into ArrayList of
                    // DiesImageListModel through TreatmentPhotoResponseListType, turning the
                    // generic map entries into model objects.
                    String json = new Gson().toJson(((Map<?, ?>) response.body()).get("data"));
                    diseaseImageList = new Gson().fromJson(json, new TreatmentPhotoResponseListType().getType());
                    // Only a non-empty list reaches ContentUpdateTask with code 11, and it
                    // receives the same JSON text that was just parsed.
                    if (null != diseaseImageList && !diseaseImageList.isEmpty()) {
                        Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(json, 11, TreatmentFragment.this));
                    }
                }
                // Runs for every response; after an unsuccessful HTTP status diseaseImageList
                // still holds its earlier value, empty on a first load, so showPhotos shows
                // whatever was there before.
                showPhotos(diseaseImageList);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A transport failure passes null, which hides the photo card.
                showPhotos(null);
            }
        });
    }

    public final void showPhotos(ArrayList<DiesImageListModel> diseaseImageList) {
        // Null or empty hides only cardPhotos; rvPhoto's visibility is left as is.
        if (null == diseaseImageList || diseaseImageList.size() == 0) {
            cardPhotos.setVisibility(View.GONE);
            return;
        } else {
            cardPhotos.setVisibility(View.VISIBLE);
            rvPhoto.setVisibility(View.VISIBLE);
            // Three columns: seven images lay out as rows of 3, 3 and 1.
            int numberOfColumns = 3;
            PhotosAdapter photosAdapter = new PhotosAdapter(getActivity(), diseaseImageList, "");
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
            // The layout manager and adapter are attached 2000 ms later through rvPhoto's message
            // queue on the UI thread, so the grid stays empty for about two seconds after the card
            // appears.
            rvPhoto.postDelayed(() -> {
                rvPhoto.setLayoutManager(mLayoutManager);
                rvPhoto.setAdapter(photosAdapter);
            }, 2000L);
        }
    }

    /**
     * A non-null list, even an empty one, shows cvDescContent and its recycler with a new
     * HomeRemediesAdapter and stops the shimmer; null hides both the recycler and the card.
     */
    public final void showHomeRemediesFirst(List<DescriResModel> descriResModels) {
        if (descriResModels != null) {
            cvDescContent.setVisibility(View.VISIBLE);
            rvDescContent.setVisibility(View.VISIBLE);
            HomeRemediesAdapter homeRemediesAdapter = new HomeRemediesAdapter(getActivity(), descriResModels);
            rvDescContent.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvDescContent.setAdapter(homeRemediesAdapter);
            rvDescContent.hideShimmerAdapter();
        } else {
            rvDescContent.setVisibility(View.GONE);
            cvDescContent.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showHomeRemediesFirst, for the second description card.
     */
    public final void showHomeRemediesSecond(List<DescriResModel> descriResModels) {
        if (descriResModels != null) {
            rvDescContent2.setVisibility(View.VISIBLE);
            cvDescContent2.setVisibility(View.VISIBLE);
            HomeRemediesAdapter homeRemediesAdapter = new HomeRemediesAdapter(getActivity(), descriResModels);
            rvDescContent2.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvDescContent2.setAdapter(homeRemediesAdapter);
            rvDescContent2.hideShimmerAdapter();
        } else {
            rvDescContent2.setVisibility(View.GONE);
            cvDescContent2.setVisibility(View.GONE);
        }
    }
}
