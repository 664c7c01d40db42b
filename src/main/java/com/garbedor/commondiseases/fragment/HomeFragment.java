/*
 * Builds and fills the home screen. onCreateView binds the views, requests a native ad, and either
 * asks the update endpoint once or calls loadData, which reads the refreshData preference and runs
 * HomeFragmentTask 0 to 3 on the UI thread or task 4 on a worker thread. The load methods fetch
 * content, descriptions, listings, doctors and photos, keep each reply in a list field, pass its
 * Gson JSON to a ContentUpdateTask with a per-kind index, and hand the list to a set method that
 * shows one to three cards. setAboutData clears refreshData once content has been drawn.
 */
package com.garbedor.commondiseases.fragment;

import android.content.Context;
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
import android.webkit.WebView;
import android.widget.Button;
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
import com.garbedor.commondiseases.model.VersionCheckResModelList;
import com.garbedor.commondiseases.model.WebViewListModel;
import com.garbedor.commondiseases.nativeAd.TemplateView;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.ContentModel;
import com.garbedor.commondiseases.retrofitResModel.DoctorResModel;
import com.garbedor.commondiseases.retrofitResModel.GetDescriptionResModel;
import com.garbedor.commondiseases.retrofitResModel.GetListionContentModel;
import com.garbedor.commondiseases.room.ContentDao;
import com.garbedor.commondiseases.room.ContentDatabase;
import com.garbedor.commondiseases.room.DatabaseBuilder;
import com.garbedor.commondiseases.room.UpdateTimeDao;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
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
 * Implements DoctorAdapter.OnUpdateListener so that setDoctorData can hand this fragment to the
 * adapter and taps on a doctor row arrive at onUpdateClick. Views and lists are public fields,
 * reachable from the helper runnables and listeners that are built with this fragment.
 */
public class HomeFragment extends Fragment implements DoctorAdapter.OnUpdateListener {
  public static boolean isHomeFirstTime = true;
  public View rootView;
  public CardView complicationCard1, complicationCard2, complicationCard3;
  public CardView contentCard1, contentCard2, contentCard3, webCard, doctorCard, photosCard, descCard1, descCard2, descCard3;
  public TextView conditionDescText, conditionDescText1, conditionDescText2, descText1, descText2, descText3, complicationText1, complicationText2, complicationText3, viewAllText, viewAllText2, viewAllText3, contentText, contentText1, contentText2, readMoreText, readMoreText2, readMoreText3, broadcastText, descViewAllText, descViewAllText2, descViewAllText3;
  public WebView contentWebView;
  /**
   * Latest content cards; loadContent replaces the whole list on a status "1" reply, and the same
   * list is serialized for ContentUpdateTask index 3.
   */
  public ArrayList<ContentDataListModel> contentItems = new ArrayList<>();
  /**
   * Replaced by loadDoctorsAndPhotos only on a status "1" reply; on any other reply the previous
   * list, empty at first, is what setDoctorData shows.
   */
  public ArrayList<DoctorListModel> doctors = new ArrayList<>();
  /**
   * Latest description cards from loadDescriptionContent, serialized for ContentUpdateTask index 0
   * when non-empty.
   */
  public ArrayList<DescriptionListModel> descriptions = new ArrayList<>();
  public ArrayList<WebViewListModel> webViewModels = new ArrayList<>();
  /**
   * Photos parsed from the "data" member of the image reply; the raw JSON of that member goes to
   * ContentUpdateTask index 10.
   */
  public ArrayList<DiesImageListModel> diesImages = new ArrayList<>();
  /**
   * Latest listing cards from loadListingContent, serialized for ContentUpdateTask index 4 when
   * non-empty.
   */
  public ArrayList<ListContentDataListModel> listContentItems = new ArrayList<>();
  /**
   * Lists that show a shimmer placeholder while loading; the set methods call hideShimmerAdapter
   * once an adapter or text is in place, so a list whose data never arrives keeps shimmering.
   */
  public ShimmerRecyclerView contentRecycler, contentRecycler1, contentRecycler2, complicationRecycler1, complicationRecycler2, complicationRecycler3, descRecycler1, descRecycler2, descRecycler3, doctorRecycler, photoRecycler;
  /**
   * Scroll container for all cards; loadContent swaps it with internetHeader when offline and with
   * serverHeader when the content request fails.
   */
  public NestedScrollView nestedContent;
  /**
   * Copy of the refreshData preference as read by the most recent loadData call.
   */
  public boolean isRefreshAll = false;
  public Intent launchIntent;
  public String firebaseToken;
  /**
   * Set in onCreateView from DatabaseBuilder, along with the two DAOs taken from it.
   */
  public ContentDatabase database;
  public ContentDao contentDao;
  public UpdateTimeDao updateTimeDao;
  public SwipeRefreshLayout swipeRefresh;
  public Button retryButton;
  public View serverHeader, internetHeader;
  public TemplateView nativeAdView;
  /**
   * Color string from Utility.getThemeColor; it must be in a form Color.parseColor accepts, such
   * as #RRGGBB, or onCreateView throws IllegalArgumentException.
   */
  public String themeColor;

  /**
   * Shows one card per description entry, up to three, with the entry's title parsed as HTML and
   * its View All link driven by the enableViewAll flag. Entry 0 fills the first list through
   * setRemediesData, entry 1 the second through setAltRemediesData, and entry 2 is bound inline
   * the same way. A null or empty list hides all three cards; a list of four or more matches no
   * branch, so every card keeps its current state.
   */
  public final void setDescriptionData(ArrayList<DescriptionListModel> descData) {
    if (descData != null && descData.size() != 0) {
      Log.e("HomeFragment", "setDescData : " + descData.size());
      int size = descData.size();
      if (size == 1) {
        // Only a flag equal to "1", compared ignoring case, shows the link; any other value hides
        // it.
        if (descData.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
          descViewAllText.setVisibility(View.VISIBLE);
        } else {
          descViewAllText.setVisibility(View.GONE);
        }
        // Html.fromHtml is used here on every SDK level, while the content and listing titles
        // switch to HtmlUtils.fromHtmlLegacy on N and up.
        descText1.setText(Html.fromHtml(descData.get(0).getTitle()));
        // The shimmer stops before setRemediesData runs, which can still hide this card again when
        // entry 0 has no child list.
        descRecycler1.hideShimmerAdapter();
        descCard1.setVisibility(View.VISIBLE);
        descCard2.setVisibility(View.GONE);
        descCard3.setVisibility(View.GONE);
        setRemediesData(descData.get(0).getDescriResModels());
      } else if (size == 2) {
        if (descData.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
          descViewAllText.setVisibility(View.VISIBLE);
        } else {
          descViewAllText.setVisibility(View.GONE);
        }
        if (descData.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
          descViewAllText2.setVisibility(View.VISIBLE);
        } else {
          descViewAllText2.setVisibility(View.GONE);
        }
        descCard1.setVisibility(View.VISIBLE);
        descCard2.setVisibility(View.VISIBLE);
        descCard3.setVisibility(View.GONE);
        descText1.setText(Html.fromHtml(descData.get(0).getTitle()));
        descText2.setText(Html.fromHtml(descData.get(1).getTitle()));
        descRecycler1.hideShimmerAdapter();
        descRecycler2.hideShimmerAdapter();
        setRemediesData(descData.get(0).getDescriResModels());
        setAltRemediesData(descData.get(1).getDescriResModels());
      } else if (size == 3) {
        if (descData.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
          descViewAllText.setVisibility(View.VISIBLE);
        } else {
          descViewAllText.setVisibility(View.GONE);
        }
        if (descData.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
          descViewAllText2.setVisibility(View.VISIBLE);
        } else {
          descViewAllText2.setVisibility(View.GONE);
        }
        if (descData.get(2).getEnableViewAll().equalsIgnoreCase("1")) {
          descViewAllText3.setVisibility(View.VISIBLE);
        } else {
          descViewAllText3.setVisibility(View.GONE);
        }
        descCard1.setVisibility(View.VISIBLE);
        descCard2.setVisibility(View.VISIBLE);
        descCard3.setVisibility(View.VISIBLE);
        descText1.setText(Html.fromHtml(descData.get(0).getTitle()));
        descText2.setText(Html.fromHtml(descData.get(1).getTitle()));
        descText3.setText(Html.fromHtml(descData.get(2).getTitle()));
        descRecycler1.hideShimmerAdapter();
        descRecycler2.hideShimmerAdapter();
        descRecycler3.hideShimmerAdapter();
        setRemediesData(descData.get(0).getDescriResModels());
        setAltRemediesData(descData.get(1).getDescriResModels());
        // A null child list for entry 2 hides both its list and its card, leaving two cards
        // visible.
        List<DescriResModel> thirdRes = descData.get(2).getDescriResModels();
        if (thirdRes != null) {
          HomeRemediesAdapter adapter = new HomeRemediesAdapter(getActivity(), thirdRes);
          descRecycler3.setLayoutManager(new LinearLayoutManager(getActivity()));
          descRecycler3.setAdapter(adapter);
          descRecycler3.hideShimmerAdapter();
        } else {
          descRecycler3.setVisibility(View.GONE);
          descCard3.setVisibility(View.GONE);
        }
      }
    } else {
      descCard1.setVisibility(View.GONE);
      descCard2.setVisibility(View.GONE);
      descCard3.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Every findViewById below reads from this root, so the inflate has to come first;
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
    String languageIDStr = SharedPrefManager.getInstance(getActivity()).getStringPref("id");
    requireActivity().getWindow().setSoftInputMode(3);
    this.internetHeader = this.rootView.findViewById(R.id.headerInternet);
    this.serverHeader = this.rootView.findViewById(R.id.headerServer);
    // The retry button sits inside the no-internet header, so it is looked up from that view
    // rather than from the root.
    this.retryButton = internetHeader.findViewById(R.id.btnAgain);
    this.swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
    this.nestedContent = rootView.findViewById(R.id.nested_content);
    this.contentText = rootView.findViewById(R.id.tvContent);
    this.contentText1 = rootView.findViewById(R.id.tvContent1);
    this.contentText2 = rootView.findViewById(R.id.tvContent2);
    this.descText1 = rootView.findViewById(R.id.tvDescContent);
    this.descText2 = rootView.findViewById(R.id.tvDescContent2);
    this.descText3 = rootView.findViewById(R.id.tvDescContent3);
    this.complicationText1 = rootView.findViewById(R.id.tvCmp1);
    this.complicationText2 = rootView.findViewById(R.id.tvCmp2);
    this.complicationText3 = rootView.findViewById(R.id.tvCmp3);
    this.conditionDescText = rootView.findViewById(R.id.tvcondes);
    this.conditionDescText1 = rootView.findViewById(R.id.tvcondes1);
    this.conditionDescText2 = rootView.findViewById(R.id.tvconDes2);
    this.readMoreText3 = rootView.findViewById(R.id.tvReadMore3);
    this.readMoreText2 = rootView.findViewById(R.id.tvReadMore2);
    this.readMoreText = rootView.findViewById(R.id.tvReadMore);
    this.viewAllText = rootView.findViewById(R.id.tvViewAll);
    this.viewAllText2 = rootView.findViewById(R.id.tvViewAll2);
    this.viewAllText3 = rootView.findViewById(R.id.tvViewAll3);
    this.descViewAllText = rootView.findViewById(R.id.tvViewAllDescContent);
    this.descViewAllText2 = rootView.findViewById(R.id.tvViewAllDescContent2);
    this.descViewAllText3 = rootView.findViewById(R.id.tvViewAllDescContent3);
    this.complicationRecycler1 = rootView.findViewById(R.id.rvComplication);
    this.complicationRecycler2 = rootView.findViewById(R.id.rvComplication2);
    this.complicationRecycler3 = rootView.findViewById(R.id.rvComplication3);
    this.contentRecycler = rootView.findViewById(R.id.rvContent);
    this.contentRecycler1 = rootView.findViewById(R.id.rvContent1);
    this.contentRecycler2 = rootView.findViewById(R.id.rvContent2);
    this.descRecycler1 = rootView.findViewById(R.id.rvDescContent);
    this.descRecycler2 = rootView.findViewById(R.id.rvDescContent2);
    this.descRecycler3 = rootView.findViewById(R.id.rvDescContent3);
    this.doctorRecycler = rootView.findViewById(R.id.rvDoctor);
    this.photoRecycler = rootView.findViewById(R.id.rvPhoto);
    this.complicationCard1 = rootView.findViewById(R.id.cardComplications1);
    this.complicationCard2 = rootView.findViewById(R.id.cardComplications2);
    this.complicationCard3 = rootView.findViewById(R.id.cardComplications3);
    this.contentCard1 = rootView.findViewById(R.id.card1);
    this.contentCard2 = rootView.findViewById(R.id.card2);
    this.contentCard3 = rootView.findViewById(R.id.card3);
    this.webCard = rootView.findViewById(R.id.cardWeb);
    this.photosCard = rootView.findViewById(R.id.cardPhotos);
    this.doctorCard = rootView.findViewById(R.id.cvDoctor);
    this.descCard1 = rootView.findViewById(R.id.cvDescContent);
    this.descCard2 = rootView.findViewById(R.id.cvDescContent2);
    this.descCard3 = rootView.findViewById(R.id.cvDescContent3);
    this.contentWebView = rootView.findViewById(R.id.webView);
    this.broadcastText = rootView.findViewById(R.id.tvBrodcastMessage);
    LinearLayout notificationLayout = rootView.findViewById(R.id.ll_noti);
    this.nativeAdView = rootView.findViewById(R.id.nativeTemplateView);
    // The theme color is read once and reused to tint every read-more and View All link below.
    this.themeColor = Utility.getThemeColor(requireActivity());
    this.firebaseToken = SharedPrefManager.getInstance(getActivity()).getStringPref("mFirebaseToken");
    this.readMoreText.setTextColor(Color.parseColor(themeColor));
    this.readMoreText3.setTextColor(Color.parseColor(themeColor));
    this.readMoreText2.setTextColor(Color.parseColor(themeColor));
    this.viewAllText.setTextColor(Color.parseColor(themeColor));
    this.viewAllText2.setTextColor(Color.parseColor(themeColor));
    this.viewAllText3.setTextColor(Color.parseColor(themeColor));
    this.descViewAllText2.setTextColor(Color.parseColor(themeColor));
    this.descViewAllText3.setTextColor(Color.parseColor(themeColor));
    this.descViewAllText.setTextColor(Color.parseColor(themeColor));
    this.broadcastText.setSelected(true);

    PackageInfo pInfo = null;
    try {
      pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    String version = pInfo.versionName;
    Context mContext = getActivity().getApplicationContext();
    // The content and update-time DAOs are taken once per view creation from the database that
    // DatabaseBuilder returns.
    this.database = DatabaseBuilder.getInstance(getActivity());
    this.contentDao = database.contentDao();
    this.updateTimeDao = database.updateTimeDao();

    // This is the view the listener reveals; a failed load is only logged, leaving the view's
    // visibility as the layout set it.
    TemplateView adView = nativeAdView;
    Context context = getActivity();
    // The ad unit id comes from the nativeId string resource, and TemplateAdLoader receives each
    // loaded native ad together with the template view.
    AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.nativeId));
    AdListener listener = new AdListener() {
      @Override
      public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Log.e("HomeFragment", " onAdFailedToLoad : " + adError.getMessage());
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("HomeFragment", " AdsLoaded");
        adView.setVisibility(View.VISIBLE);

      }
    };
    AdLoader adLoader = builder.withAdListener(listener).forNativeAd(new TemplateAdLoader(adView, 0)).build();
    // The ad request is sent before any content call, and its outcome has no effect on the data
    // flow below.
    adLoader.loadAd(new AdRequest.Builder().build());

    // The update check runs once; afterwards the stored data is loaded directly.
    if (!SharedPrefManager.getInstance(getActivity()).getBooleanPreference("isUpdateChecked")) {
      Log.e("HomeFragment", "callUpdateAppApi fire");
      // Every non-success outcome, whether a network failure, an HTTP error, a success value other
      // than "1", an empty data list or a blank lastUpdated, sets refreshData to true, so the
      // loadData that follows fetches everything from the network.
      ApiClient.update("10", new Callback<VersionCheckResModelList>() {
        @Override
        public void onFailure(Call<VersionCheckResModelList> call, Throwable t) {
          MiscUtils.logError("update_error", t.getMessage(), "HomeFragment");
          // The callback may arrive after the fragment has left its activity; the result is
          // dropped then, since both the preference write and loadData need an activity.
          if (getActivity() == null) {
            return;
          }
          SharedPrefManager.getInstance(getActivity()).setBooleanPreference("refreshData", true);
          loadData();
        }

        @Override
        public void onResponse(Call<VersionCheckResModelList> call, Response<VersionCheckResModelList> response) {
          if (getActivity() == null) {
            return;
          }
          if (response.isSuccessful()) {
            // Example: a body whose success is "0" or missing only sets refreshData and then falls
            // through to loadData at the end.
            if (response.body().getSuccess() == null || !response.body().getSuccess().equalsIgnoreCase("1")) {
              SharedPrefManager.getInstance(getActivity()).setBooleanPreference("refreshData", true);
            } else {
              ArrayList<VersionCheckResModelList.VersionResModel> versionResModelList2 = response.body().getData();
              if (versionResModelList2 == null || versionResModelList2.size() <= 0) {
                SharedPrefManager.getInstance(getActivity()).setBooleanPreference("refreshData", true);
              } else {
                // Only the first data entry's lastUpdated value is read.
                String contentLastUpdatedTime2 = versionResModelList2.get(0).getLastUpdated();
                if (contentLastUpdatedTime2 == null || contentLastUpdatedTime2.length() <= 0) {
                  SharedPrefManager.getInstance(getActivity()).setBooleanPreference("refreshData", true);
                } else {
                  // isUpdateChecked is written only on this path, so after any failure the update
                  // request is sent again the next time the view is created.
                  SharedPrefManager.getInstance(getActivity()).setBooleanPreference("isUpdateChecked", true);
                  // This path returns without calling loadData. The task receives the last-updated
                  // time and the fragment.
                  Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(contentLastUpdatedTime2, 1, HomeFragment.this));
                  return;
                }
              }
            }
          } else {
            Log.e("HomeFragment", "UpdateAppFalse---" + response.message());
            SharedPrefManager.getInstance(getActivity()).setBooleanPreference("refreshData", true);
          }
          loadData();
        }
      });
    } else {
      Log.e("HomeFragment", "update already checked, nothing to do. load existig data");
      // With the check already done, loadData decides from refreshData alone.
      loadData();
    }
    // Listeners receive an index plus this fragment: 1 for the swipe refresh; for the click
    // listener, 1 to 3 for the read-more links, 4 to 6 for the description View All links, 7 to 9
    // for the listing View All links, and 0 for the retry button.
    this.swipeRefresh.setOnRefreshListener(new IndexedFragmentRefreshListener(1, this));
    this.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.red, R.color.green);
    this.readMoreText.setOnClickListener(new IndexedFragmentClickListener(1, this));
    this.readMoreText2.setOnClickListener(new IndexedFragmentClickListener(2, this));
    this.readMoreText3.setOnClickListener(new IndexedFragmentClickListener(3, this));
    this.descViewAllText.setOnClickListener(new IndexedFragmentClickListener(4, this));
    this.descViewAllText2.setOnClickListener(new IndexedFragmentClickListener(5, this));
    this.descViewAllText3.setOnClickListener(new IndexedFragmentClickListener(6, this));
    this.viewAllText.setOnClickListener(new IndexedFragmentClickListener(7, this));
    this.viewAllText2.setOnClickListener(new IndexedFragmentClickListener(8, this));
    this.viewAllText3.setOnClickListener(new IndexedFragmentClickListener(9, this));
    this.retryButton.setOnClickListener(new IndexedFragmentClickListener(0, this));
    // Only whether a token is stored is logged, not its value.
    Log.e("notifyToken---", "" + (this.firebaseToken != null));
    return this.rootView;
  }

  /**
   * Chooses between a network refresh and the stored rows from the refreshData preference. With
   * the flag true, HomeFragmentTask 0 to 3 go through runOnUiThread; otherwise task 4 runs on a
   * new single-thread executor, off the UI thread. getActivity must not be null here; the update
   * callbacks check that before calling in.
   */
  public final void loadData() {
    this.isRefreshAll = SharedPrefManager.getInstance(getActivity()).getBooleanPreference("refreshData");
    Log.e("HomeFragment", "isRefreshAllData-- " + this.isRefreshAll);
    if (this.isRefreshAll) {
      // runOnUiThread runs a task at once when already on the UI thread and otherwise posts it, so
      // either way the four tasks run in order, 0 first.
      getActivity().runOnUiThread(new HomeFragmentTask(this, 0));
      getActivity().runOnUiThread(new HomeFragmentTask(this, 1));
      getActivity().runOnUiThread(new HomeFragmentTask(this, 2));
      getActivity().runOnUiThread(new HomeFragmentTask(this, 3));
      return;
    }
    Log.e("HomeFragment", "setLocaldata--");
    Executors.newSingleThreadExecutor().execute(new HomeFragmentTask(this, 4));
  }

  /**
   * Fills up to three content cards, each with a title and an HTML body, and hides the shimmer
   * lists in their place. A read-more link is shown only when the rendered body is longer than 300
   * characters: a 301-character body shows it, a 300-character one hides it. Null or empty input
   * only stops the shimmers, and four or more entries clear the flag but change no card.
   */
  public final void setAboutData(ArrayList<ContentDataListModel> descriptionModels) {
    contentRecycler.hideShimmerAdapter();
    contentRecycler1.hideShimmerAdapter();
    contentRecycler2.hideShimmerAdapter();
    if (descriptionModels != null && descriptionModels.size() != 0) {
      Log.e("HomeFragment", "setAboutData : " + descriptionModels.size());
      // Clearing the flag on the first non-empty content list means a later loadData reads stored
      // rows even when the description, listing, doctor or photo requests failed.
      SharedPrefManager.getInstance(getActivity()).setBooleanPreference("refreshData", false);
      if (descriptionModels.size() == 1) {
        contentCard1.setVisibility(View.VISIBLE);
        contentCard2.setVisibility(View.GONE);
        contentCard3.setVisibility(View.GONE);
        // A null or empty title hides the title view, and nothing here makes it visible again, so
        // a later call that has a title still leaves it hidden.
        String contentData1 = descriptionModels.get(0).getTitle();
        String contentData2 = descriptionModels.get(0).getDescription();
        if (contentData1 == null || contentData1.length() == 0) {
          this.contentText.setVisibility(View.GONE);
        } else {
          this.contentText.setText(contentData1);
        }
        MiscUtils.logError("", contentData1, "title---");
        // On N and up the body goes through HtmlUtils.fromHtmlLegacy, on older releases through
        // Html.fromHtml; either way the length test counts the rendered text, so tags do not count
        // toward the 300.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.contentRecycler.hideShimmerAdapter();
          this.contentRecycler.setVisibility(View.GONE);
          this.conditionDescText.setVisibility(View.VISIBLE);
          this.conditionDescText.setText(HtmlUtils.fromHtmlLegacy(contentData2));
          if (this.conditionDescText.getText().length() > 300) {
            this.readMoreText.setVisibility(View.VISIBLE);
            return;
          } else {
            this.readMoreText.setVisibility(View.GONE);
            return;
          }
        } else {
          this.contentRecycler.hideShimmerAdapter();
          this.contentRecycler.setVisibility(View.GONE);
          this.conditionDescText.setVisibility(View.VISIBLE);
          this.conditionDescText.setText(Html.fromHtml(contentData2));
          if (this.conditionDescText.getText().length() > 300) {
            this.readMoreText.setVisibility(View.VISIBLE);
            return;
          } else {
            this.readMoreText.setVisibility(View.GONE);
            return;
          }
        }
      } else if (descriptionModels.size() == 2) {
        contentCard1.setVisibility(View.VISIBLE);
        contentCard2.setVisibility(View.VISIBLE);
        contentCard3.setVisibility(View.GONE);
        String contentData12 = descriptionModels.get(0).getTitle();
        String contentData22 = descriptionModels.get(0).getDescription();
        String contentData3 = descriptionModels.get(1).getTitle();
        String contentData4 = descriptionModels.get(1).getDescription();
        if (contentData12 == null || contentData12.length() == 0) {
          this.contentText.setVisibility(View.GONE);
        } else {
          this.contentText.setText(contentData12);
        }
        // For two or more cards the first shimmer list is hidden and its body view shown before
        // the SDK branch, so only the text setter differs by release.
        this.contentRecycler.hideShimmerAdapter();
        this.contentRecycler.setVisibility(View.GONE);
        this.conditionDescText.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.conditionDescText.setText(HtmlUtils.fromHtmlLegacy(contentData22));
          if (this.conditionDescText.getText().length() <= 300) {
            this.readMoreText.setVisibility(View.GONE);
          } else {
            this.readMoreText.setVisibility(View.VISIBLE);
          }
        } else {
          this.conditionDescText.setText(Html.fromHtml(contentData22));
          if (this.conditionDescText.getText().length() <= 300) {
            this.readMoreText.setVisibility(View.GONE);
          } else {
            this.readMoreText.setVisibility(View.VISIBLE);
          }
        }
        if (contentData3 == null || contentData3.length() == 0) {
          this.contentText1.setVisibility(View.GONE);
        } else {
          this.contentText1.setText(contentData3);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.contentRecycler1.hideShimmerAdapter();
          this.contentRecycler1.setVisibility(View.GONE);
          this.conditionDescText1.setVisibility(View.VISIBLE);
          this.conditionDescText1.setText(HtmlUtils.fromHtmlLegacy(contentData4));
          Log.e("TAG", "LineCount " + this.conditionDescText1.getLineCount());
          Log.e("TAG", "LineCount Length " + this.conditionDescText1.getText().length());
          if (this.conditionDescText1.getText().length() > 300) {
            this.readMoreText2.setVisibility(View.VISIBLE);
            return;
          } else {
            this.readMoreText2.setVisibility(View.GONE);
            return;
          }
        } else {
          this.contentRecycler1.hideShimmerAdapter();
          this.contentRecycler1.setVisibility(View.GONE);
          this.conditionDescText1.setVisibility(View.VISIBLE);
          this.conditionDescText1.setText(Html.fromHtml(contentData4));
          if (this.conditionDescText1.getText().length() > 300) {
            this.readMoreText2.setVisibility(View.VISIBLE);
            return;
          } else {
            this.readMoreText2.setVisibility(View.GONE);
            return;
          }
        }
      } else if (descriptionModels.size() == 3) {
        contentCard1.setVisibility(View.VISIBLE);
        contentCard2.setVisibility(View.VISIBLE);
        contentCard3.setVisibility(View.VISIBLE);
        String contentData13 = descriptionModels.get(0).getTitle();
        String contentData23 = descriptionModels.get(0).getDescription();
        String contentData32 = descriptionModels.get(1).getTitle();
        String contentData42 = descriptionModels.get(1).getDescription();
        String contentData5 = descriptionModels.get(2).getTitle();
        String contentData6 = descriptionModels.get(2).getDescription();
        // In the three-card case the first two titles are parsed as HTML, while the third, like
        // the titles in the one- and two-card cases, is set as plain text.
        if (contentData13 == null || contentData13.length() == 0) {
          this.contentText.setVisibility(View.GONE);
        } else {
          this.contentText.setText(Html.fromHtml(contentData13));
        }
        this.contentRecycler.hideShimmerAdapter();
        this.contentRecycler.setVisibility(View.GONE);
        this.conditionDescText.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.conditionDescText.setText(HtmlUtils.fromHtmlLegacy(contentData23));
          if (this.conditionDescText.getText().length() <= 300) {
            this.readMoreText.setVisibility(View.GONE);
          } else {
            this.readMoreText.setVisibility(View.VISIBLE);
          }
        } else {
          this.conditionDescText.setText(Html.fromHtml(contentData23));
          if (this.conditionDescText.getText().length() <= 300) {
            this.readMoreText.setVisibility(View.GONE);
          } else {
            this.readMoreText.setVisibility(View.VISIBLE);
          }
        }
        if (contentData32 == null || contentData32.length() == 0) {
          this.contentText1.setVisibility(View.GONE);
        } else {
          this.contentText1.setText(Html.fromHtml(contentData32));
        }
        this.contentRecycler1.hideShimmerAdapter();
        this.contentRecycler1.setVisibility(View.GONE);
        this.conditionDescText1.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.conditionDescText1.setText(HtmlUtils.fromHtmlLegacy(contentData42));
          if (this.conditionDescText1.getText().length() <= 300) {
            this.readMoreText2.setVisibility(View.GONE);
          } else {
            this.readMoreText2.setVisibility(View.VISIBLE);
          }
        } else {
          this.conditionDescText1.setText(Html.fromHtml(contentData42));
          if (this.conditionDescText1.getText().length() <= 300) {
            this.readMoreText2.setVisibility(View.GONE);
          } else {
            this.readMoreText2.setVisibility(View.VISIBLE);
          }
        }
        if (contentData5 == null || contentData5.length() == 0) {
          this.contentText2.setVisibility(View.GONE);
        } else {
          this.contentText2.setText(contentData5);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.contentRecycler2.hideShimmerAdapter();
          this.contentRecycler2.setVisibility(View.GONE);
          this.conditionDescText2.setVisibility(View.VISIBLE);
          this.conditionDescText2.setText(HtmlUtils.fromHtmlLegacy(contentData6));
          if (this.conditionDescText2.getText().length() > 300) {
            this.readMoreText3.setVisibility(View.VISIBLE);
          } else {
            this.readMoreText3.setVisibility(View.GONE);
          }
        } else {
          this.contentRecycler2.hideShimmerAdapter();
          this.contentRecycler2.setVisibility(View.GONE);
          this.conditionDescText2.setVisibility(View.VISIBLE);
          this.conditionDescText2.setText(Html.fromHtml(contentData6));
          if (this.conditionDescText2.getText().length() > 300) {
            this.readMoreText3.setVisibility(View.VISIBLE);
          } else {
            this.readMoreText3.setVisibility(View.GONE);
          }
        }
      }
    }
  }

  /**
   * Shows up to three listing cards with HTML titles and View All links driven by enableViewAll
   * "1". One or two entries set their titles and fall through to setFirstComplications at the end,
   * with setSecondComplications called first when there are two. Three entries fill all three
   * lists and return before that last call. Four or more return without changing anything, and
   * null or empty input hides all three cards.
   */
  public final void setComplicationsData(ArrayList<ListContentDataListModel> complicationsDatas) {
    if (complicationsDatas != null && complicationsDatas.size() != 0) {
      Log.e("HomeFragment", "setComplicationsDatas : " + complicationsDatas.size());
      int size = complicationsDatas.size();
      if (size == 1) {
        this.complicationCard1.setVisibility(View.VISIBLE);
        this.complicationCard2.setVisibility(View.GONE);
        this.complicationCard3.setVisibility(View.GONE);
        if (complicationsDatas.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
          this.viewAllText.setVisibility(View.VISIBLE);
        } else {
          this.viewAllText.setVisibility(View.GONE);
        }
        // Titles go through HtmlUtils.fromHtmlLegacy on N and up and through Html.fromHtml on
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.complicationText1.setText(HtmlUtils.fromHtmlLegacy(complicationsDatas.get(0).getTitle()));
        } else {
          this.complicationText1.setText(Html.fromHtml(complicationsDatas.get(0).getTitle()));
        }
      } else if (size == 2) {
        this.complicationCard1.setVisibility(View.VISIBLE);
        this.complicationCard2.setVisibility(View.VISIBLE);
        this.complicationCard3.setVisibility(View.GONE);
        if (complicationsDatas.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
          this.viewAllText.setVisibility(View.VISIBLE);
        } else {
          this.viewAllText.setVisibility(View.GONE);
        }
        if (complicationsDatas.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
          this.viewAllText2.setVisibility(View.VISIBLE);
        } else {
          this.viewAllText2.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.complicationText1.setText(HtmlUtils.fromHtmlLegacy(complicationsDatas.get(0).getTitle()));
          this.complicationText2.setText(HtmlUtils.fromHtmlLegacy(complicationsDatas.get(1).getTitle()));
        } else {
          this.complicationText1.setText(Html.fromHtml(complicationsDatas.get(0).getTitle()));
          this.complicationText2.setText(Html.fromHtml(complicationsDatas.get(1).getTitle()));
        }
        setSecondComplications(complicationsDatas.get(1).getListResModels());
      } else if (size == 3) {
        this.complicationCard1.setVisibility(View.VISIBLE);
        this.complicationCard2.setVisibility(View.VISIBLE);
        this.complicationCard3.setVisibility(View.VISIBLE);
        if (complicationsDatas.get(0).getEnableViewAll().equalsIgnoreCase("1")) {
          this.viewAllText.setVisibility(View.VISIBLE);
        } else {
          this.viewAllText.setVisibility(View.GONE);
        }
        if (complicationsDatas.get(1).getEnableViewAll().equalsIgnoreCase("1")) {
          this.viewAllText2.setVisibility(View.VISIBLE);
        } else {
          this.viewAllText2.setVisibility(View.GONE);
        }
        if (complicationsDatas.get(2).getEnableViewAll().equalsIgnoreCase("1")) {
          this.viewAllText3.setVisibility(View.VISIBLE);
        } else {
          this.viewAllText3.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          this.complicationText1.setText(HtmlUtils.fromHtmlLegacy(complicationsDatas.get(0).getTitle()));
          this.complicationText2.setText(HtmlUtils.fromHtmlLegacy(complicationsDatas.get(1).getTitle()));
          this.complicationText3.setText(HtmlUtils.fromHtmlLegacy(complicationsDatas.get(2).getTitle()));
        } else {
          this.complicationText1.setText(Html.fromHtml(complicationsDatas.get(0).getTitle()));
          this.complicationText2.setText(Html.fromHtml(complicationsDatas.get(1).getTitle()));
          this.complicationText3.setText(Html.fromHtml(complicationsDatas.get(2).getTitle()));
        }
        setFirstComplications(complicationsDatas.get(0).getListResModels());
        setSecondComplications(complicationsDatas.get(1).getListResModels());
        ArrayList<ListResModel> listOfResModels3 = complicationsDatas.get(2).getListResModels();
        // A null third list hides only the third list; its card and title stay visible.
        if (listOfResModels3 != null) {
          this.complicationRecycler3.setVisibility(View.VISIBLE);
          ComplicationAdapter firstComplicationAdapter = new ComplicationAdapter(getActivity(), listOfResModels3);
          this.complicationRecycler3.setLayoutManager(new LinearLayoutManager(getActivity()));
          this.complicationRecycler3.setAdapter(firstComplicationAdapter);
          this.complicationRecycler3.hideShimmerAdapter();
          return;
        }
        this.complicationRecycler3.setVisibility(View.GONE);
        return;
      } else {
        return;
      }
      setFirstComplications(complicationsDatas.get(0).getListResModels());
    } else {
      this.complicationCard1.setVisibility(View.GONE);
      this.complicationCard2.setVisibility(View.GONE);
      this.complicationCard3.setVisibility(View.GONE);
    }
  }

  /**
   * Binds the first description list with a vertical HomeRemediesAdapter and makes it and its card
   * visible; a null list hides both. setDescriptionData calls this for entry 0 in every branch.
   */
  public final void setRemediesData(List<DescriResModel> dataResModelList) {
    if (dataResModelList != null) {
      this.descCard1.setVisibility(View.VISIBLE);
      this.descRecycler1.setVisibility(View.VISIBLE);
      HomeRemediesAdapter homeRemediesAdapter = new HomeRemediesAdapter(getActivity(), dataResModelList);
      this.descRecycler1.setLayoutManager(new LinearLayoutManager(getActivity()));
      this.descRecycler1.setAdapter(homeRemediesAdapter);
      this.descRecycler1.hideShimmerAdapter();
      return;
    }
    this.descRecycler1.setVisibility(View.GONE);
    this.descCard1.setVisibility(View.GONE);
  }

  /**
   * Null or empty input stops the shimmer and hides the doctor card. Otherwise the adapter gets
   * the whole list and only the first doctor's base URL, which matches the rest because
   * loadDoctorsAndPhotos sets the same value on every entry of a reply.
   */
  public final void setDoctorData(ArrayList<DoctorListModel> doctorDataList) {
    if (doctorDataList == null || doctorDataList.size() <= 0) {
      this.doctorRecycler.hideShimmerAdapter();
      this.doctorCard.setVisibility(View.GONE);
      return;
    }
    Log.e("HomeFragment", "setDoctorList : " + doctorDataList.size());
    this.doctorCard.setVisibility(View.VISIBLE);
    // Passing this fragment as the listener routes row taps to onUpdateClick. The photos load from
    // the base URL that loadDoctorsAndPhotos kept with each doctor.
    DoctorAdapter doctorAdapter = new DoctorAdapter(requireActivity(), doctorDataList, this, 1, doctorDataList.get(0).getBaseURL());
    this.doctorRecycler.setLayoutManager(new LinearLayoutManager(this.requireActivity()));
    this.doctorRecycler.setAdapter(doctorAdapter);
    this.doctorRecycler.hideShimmerAdapter();
  }

  /**
   * Shows the photo card as a grid of all images; null or empty input hides both the card and the
   * list.
   */
  public final void setPhotosData(ArrayList<DiesImageListModel> dataResModelList) {
    if (dataResModelList == null || dataResModelList.size() == 0) {
      this.photosCard.setVisibility(View.GONE);
      this.photoRecycler.setVisibility(View.GONE);
      return;
    }
    this.photosCard.setVisibility(View.VISIBLE);
    this.photoRecycler.setVisibility(View.VISIBLE);
    PhotosAdapter photosAdapter = new PhotosAdapter(getActivity(), dataResModelList, "");
    // Three columns per row: seven images take three rows, the last one holding a single image.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
    this.photoRecycler.setLayoutManager(layoutManager);
    this.photoRecycler.setAdapter(photosAdapter);
    this.photoRecycler.hideShimmerAdapter();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Opens DoctorProfileActivity for the tapped doctor; pos is not read, since the model carries
   * every value. The image extra joins base URL and image path, so base "B/" with image "d.jpg"
   * gives "B/d.jpg". The address extra joins address and country with a space, and a null part
   * becomes the text "null".
   */
  @Override
  public void onUpdateClick(int pos, DoctorListModel doctorListModel) {
    String docName = doctorListModel.getName();
    String docDegree = doctorListModel.getDegree();
    String docDescript = doctorListModel.getAbout();
    String docImage = doctorListModel.getImage();
    String docNo = doctorListModel.getMobile();
    String hospital_address = doctorListModel.getHospital_address();
    String country = doctorListModel.getCountry();
    String exprience = doctorListModel.getExperience();
    String department = doctorListModel.getDepartment();
    String award = doctorListModel.getAward();
    String membership = doctorListModel.getMembership();
    Intent intent = new Intent(getActivity(), DoctorProfileActivity.class);
    intent.putExtra("DoctorName", docName);
    intent.putExtra("DoctorDegree", docDegree);
    intent.putExtra("DoctorDesc", docDescript);
    intent.putExtra("DoctorImage", doctorListModel.getBaseURL() + docImage);
    intent.putExtra("DoctorMobile", docNo);
    intent.putExtra("hospital_address", hospital_address + " " + country);
    // These four keys end with a space, and the profile screen has to ask for them with that exact
    // spelling to get the values.
    intent.putExtra("experience ", exprience);
    intent.putExtra("Department ", department);
    intent.putExtra("Award ", award);
    intent.putExtra("Membership ", membership);
    startActivity(intent);
  }

  /**
   * Fetches the doctor and photo cards and stores them under the rows that HomeFragmentTask reads.
   * Each doctor keeps the reply's base URL, so the cached rows load their photos too.
   */
  public final void loadDoctorsAndPhotos() {
    ApiClient.Doctor("1", "10", new Callback<DoctorResModel>() {
      @Override
      public void onResponse(Call<DoctorResModel> call, Response<DoctorResModel> response) {
        // Any reply that is not a status "1" success leaves the previous doctors list in the
        // field, and that list is what gets drawn below.
        if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("1")) {
          HomeFragment.this.doctors = response.body().getDoctorListModelArrayList();
          for (DoctorListModel doctor : HomeFragment.this.doctors) {
            doctor.setBaseURL(response.body().getBase_url());
          }
          // The list is stored as Gson JSON under ContentUpdateTask index 9 on a new single-thread
          // executor, off the UI thread.
          Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(new Gson().toJson(HomeFragment.this.doctors), 9, HomeFragment.this));
        }
        // setDoctorData needs the activity, which a tab switch may have taken away.
        if (isAdded()) {
          HomeFragment.this.setDoctorData(HomeFragment.this.doctors);
        }
      }

      @Override
      public void onFailure(Call<DoctorResModel> call, Throwable t) {
        // A network failure hides the doctor card through the empty-input branch of setDoctorData.
        HomeFragment.this.setDoctorData(null);
      }
    });
    // The photo request runs alongside the doctor request; Gson reads the body as a generic map,
    // so its "data" member is turned back into JSON and then parsed as a typed list.
    ApiClient.GetDiseaseImages("10", "1", new Callback<Object>() {
      @Override
      public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
          // If "data" is absent, toJson(null) yields "null", fromJson then returns null, and
          // setPhotosData hides the card.
          String photosData = new Gson().toJson(((Map<?, ?>) response.body()).get("data"));
          HomeFragment.this.diesImages = new Gson().fromJson(photosData, new HomePhotoResponseListType().getType());
          if (HomeFragment.this.diesImages != null && HomeFragment.this.diesImages.size() > 0) {
            // The raw "data" JSON is stored under index 10 only when it held at least one photo.
            Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(photosData, 10, HomeFragment.this));
          }
        }
        // On an HTTP error diesImages keeps its previous contents, and those are what is shown.
        HomeFragment.this.setPhotosData(HomeFragment.this.diesImages);
      }

      @Override
      public void onFailure(Call<Object> call, Throwable t) {
        HomeFragment.this.setPhotosData(null);
      }
    });
  }

  /**
   * Resets the content area to its loading state, then fetches the content cards. With no
   * connection it shows the internet header and makes no request. A status "1" reply with items is
   * stored under ContentUpdateTask index 3 and drawn by setAboutData; other replies hide the three
   * content cards, and a network failure also swaps the content for the server header.
   */
  public final void loadContent() {
    this.contentRecycler.showShimmerAdapter();
    this.contentRecycler1.showShimmerAdapter();
    this.contentRecycler2.showShimmerAdapter();
    this.nestedContent.setVisibility(View.VISIBLE);
    // Clearing both headers here means an earlier error view disappears whenever this method runs
    // again.
    this.internetHeader.setVisibility(View.GONE);
    this.serverHeader.setVisibility(View.GONE);
    if (!ConnectionManager.checkInternetConnection(requireActivity())) {
      this.nestedContent.setVisibility(View.GONE);
      this.internetHeader.setVisibility(View.VISIBLE);
      return;
    }
    ApiClient.getContentData("1", "10", new Callback<ContentModel>() {
      @Override
      public void onResponse(Call<ContentModel> call, Response<ContentModel> response) {
        if (response.isSuccessful()) {
          Utility.dismissProgress();
          // A null status counts the same as any value other than "1".
          if (response.body().getStatus() == null || !response.body().getStatus().equalsIgnoreCase("1")) {
            HomeFragment.this.contentCard1.setVisibility(View.GONE);
            HomeFragment.this.contentCard2.setVisibility(View.GONE);
            HomeFragment.this.contentCard3.setVisibility(View.GONE);
          } else {
            HomeFragment.this.contentItems = response.body().getContentDataListModelArrayList();

            // An empty list on a status "1" reply is neither stored nor drawn, so the shimmer
            // placeholders stay on screen.
            if (HomeFragment.this.contentItems != null && HomeFragment.this.contentItems.size() > 0) {
              String contentJsonData = new Gson().toJson(HomeFragment.this.contentItems);
              Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(contentJsonData, 3, HomeFragment.this));
            }

            if (HomeFragment.this.contentItems != null && HomeFragment.this.contentItems.size() > 0) {
              HomeFragment.this.contentRecycler.hideShimmerAdapter();
              HomeFragment.this.contentRecycler1.hideShimmerAdapter();
              HomeFragment.this.contentRecycler2.hideShimmerAdapter();
              HomeFragment.this.setAboutData(HomeFragment.this.contentItems);
            }
          }
        } else {
          HomeFragment.this.contentCard1.setVisibility(View.GONE);
          HomeFragment.this.contentCard2.setVisibility(View.GONE);
          HomeFragment.this.contentCard3.setVisibility(View.GONE);
          Utility.dismissProgress();
        }
      }

      @Override
      public void onFailure(Call<ContentModel> call, Throwable t) {
        HomeFragment.this.nestedContent.setVisibility(View.GONE);
        HomeFragment.this.serverHeader.setVisibility(View.VISIBLE);
        HomeFragment.this.contentCard1.setVisibility(View.GONE);
        HomeFragment.this.contentCard2.setVisibility(View.GONE);
        HomeFragment.this.contentCard3.setVisibility(View.GONE);
        Utility.dismissProgress();
      }
    });
  }

  /**
   * Fetches the description cards when online; offline it returns before starting any shimmer,
   * leaving the cards as they were. A status "1" reply with items replaces descriptions, is stored
   * under ContentUpdateTask index 0 and is drawn by setDescriptionData, while non-"1" replies,
   * HTTP errors and network failures hide the three description cards.
   */
  public final void loadDescriptionContent() {
    if (!ConnectionManager.checkInternetConnection(getActivity())) {
      return;
    }
    this.descRecycler1.showShimmerAdapter();
    this.descRecycler2.showShimmerAdapter();
    this.descRecycler3.showShimmerAdapter();
    ApiClient.getDescriptionContentData("10", "1", new Callback<GetDescriptionResModel>() {
      @Override
      public void onResponse(Call<GetDescriptionResModel> call, Response<GetDescriptionResModel> response) {
        if (response.isSuccessful()) {
          Utility.dismissProgress();
          if (response.body().getStatus() == null || !response.body().getStatus().equalsIgnoreCase("1")) {
            HomeFragment.this.descCard1.setVisibility(View.GONE);
            HomeFragment.this.descCard2.setVisibility(View.GONE);
            HomeFragment.this.descCard3.setVisibility(View.GONE);
          } else {
            HomeFragment.this.descriptions = response.body().getDescriptionListModels();

            if (HomeFragment.this.descriptions != null && HomeFragment.this.descriptions.size() > 0) {
              String descriptionsData = new Gson().toJson(HomeFragment.this.descriptions);
              Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(descriptionsData, 0, HomeFragment.this));
            }

            if (HomeFragment.this.descriptions != null && HomeFragment.this.descriptions.size() > 0) {
              HomeFragment.this.setDescriptionData(HomeFragment.this.descriptions);
            }
          }
        } else {
          HomeFragment.this.descCard1.setVisibility(View.GONE);
          HomeFragment.this.descCard2.setVisibility(View.GONE);
          HomeFragment.this.descCard3.setVisibility(View.GONE);
          Utility.dismissProgress();
        }
      }

      @Override
      public void onFailure(Call<GetDescriptionResModel> call, Throwable t) {
        Log.e("error", String.valueOf(t.getMessage()));
        HomeFragment.this.descCard1.setVisibility(View.GONE);
        HomeFragment.this.descCard2.setVisibility(View.GONE);
        HomeFragment.this.descCard3.setVisibility(View.GONE);
        Utility.dismissProgress();
      }
    });
  }

  /**
   * Fetches the listing cards that setComplicationsData draws, storing a non-empty status "1"
   * reply under ContentUpdateTask index 4; offline it returns at once without touching the cards.
   */
  public final void loadListingContent() {
    if (!ConnectionManager.checkInternetConnection(getActivity())) {
      return;
    }
    this.complicationRecycler1.showShimmerAdapter();
    this.complicationRecycler2.showShimmerAdapter();
    this.complicationRecycler3.showShimmerAdapter();
    ApiClient.getListingContentData("1", "10", new Callback<GetListionContentModel>() {
      @Override
      public void onResponse(Call<GetListionContentModel> call, Response<GetListionContentModel> response) {
        if (response.isSuccessful()) {
          Utility.dismissProgress();
          if (response.body().getStatus().equalsIgnoreCase("1")) {

            HomeFragment.this.listContentItems = response.body().getListContentDataListModels();
            // The shimmers stop as soon as a status "1" reply arrives, so an empty list leaves the
            // lists blank rather than loading.
            HomeFragment.this.complicationRecycler1.hideShimmerAdapter();
            HomeFragment.this.complicationRecycler2.hideShimmerAdapter();
            HomeFragment.this.complicationRecycler3.hideShimmerAdapter();

            if (HomeFragment.this.listContentItems != null && HomeFragment.this.listContentItems.size() > 0) {
              String listingsContentData = new Gson().toJson(HomeFragment.this.listContentItems);
              Executors.newSingleThreadExecutor().execute(new ContentUpdateTask(listingsContentData, 4, HomeFragment.this));
            }

            if (HomeFragment.this.listContentItems != null && HomeFragment.this.listContentItems.size() > 0) {
              HomeFragment.this.setComplicationsData(HomeFragment.this.listContentItems);
            }

          } else {
            HomeFragment.this.complicationCard1.setVisibility(View.GONE);
            HomeFragment.this.complicationCard2.setVisibility(View.GONE);
            HomeFragment.this.complicationCard3.setVisibility(View.GONE);
          }

        } else {
          HomeFragment.this.complicationCard1.setVisibility(View.GONE);
          HomeFragment.this.complicationCard2.setVisibility(View.GONE);
          HomeFragment.this.complicationCard3.setVisibility(View.GONE);
          Utility.dismissProgress();
        }
      }

      @Override
      public void onFailure(Call<GetListionContentModel> call, Throwable t) {
        Log.e("error", String.valueOf(t.getMessage()));
        Utility.dismissProgress();
        HomeFragment.this.complicationCard1.setVisibility(View.GONE);
        HomeFragment.this.complicationCard2.setVisibility(View.GONE);
        HomeFragment.this.complicationCard3.setVisibility(View.GONE);
      }
    });
  }

  /**
   * Binds the first listing list with a vertical ComplicationAdapter; null hides only the list,
   * never the card, so a title can stay shown without items.
   */
  public final void setFirstComplications(ArrayList<ListResModel> listResModelList) {
    if (listResModelList != null) {
      this.complicationRecycler1.setVisibility(View.VISIBLE);
      ComplicationAdapter firstComplicationAdapter = new ComplicationAdapter(getActivity(), listResModelList);
      this.complicationRecycler1.setLayoutManager(new LinearLayoutManager(getActivity()));
      this.complicationRecycler1.setAdapter(firstComplicationAdapter);
      this.complicationRecycler1.hideShimmerAdapter();
      return;
    }
    this.complicationRecycler1.setVisibility(View.GONE);
  }

  /**
   * Same as setFirstComplications for the second listing list; null hides only that list.
   */
  public final void setSecondComplications(ArrayList<ListResModel> listResModelList) {
    if (listResModelList != null) {
      this.complicationRecycler2.setVisibility(View.VISIBLE);
      ComplicationAdapter secondComplicationAdapter = new ComplicationAdapter(getActivity(), listResModelList);
      this.complicationRecycler2.setLayoutManager(new LinearLayoutManager(getActivity()));
      this.complicationRecycler2.setAdapter(secondComplicationAdapter);
      this.complicationRecycler2.hideShimmerAdapter();
      return;
    }
    this.complicationRecycler2.setVisibility(View.GONE);
  }

  /**
   * Binds the second description list; unlike setRemediesData it does not make the list or card
   * visible, since setDescriptionData shows card 2 before calling it. A null list hides both.
   */
  public final void setAltRemediesData(List<DescriResModel> dataResModelList) {
    if (dataResModelList != null) {
      HomeRemediesAdapter altRemediesAdapter = new HomeRemediesAdapter(getActivity(), dataResModelList);
      this.descRecycler2.setLayoutManager(new LinearLayoutManager(getActivity()));
      this.descRecycler2.setAdapter(altRemediesAdapter);
      this.descRecycler2.hideShimmerAdapter();
      return;
    }
    this.descRecycler2.setVisibility(View.GONE);
    this.descCard2.setVisibility(View.GONE);
  }
}
