/*
 * Application subclass that, when the process starts, stores itself as a static singleton, builds
 * the Room database and the two tracker repositories, and fetches a theme color. It also
 * initializes ads and analytics, requests the messaging token and increments a persisted launch
 * counter. Activities then reach shared services through getInstance and the getters. They also
 * call the static helpers to log analytics events, show an update dialog, place adaptive banners
 * and swap fragments. All loggers share the static analytics field, and each creates it if
 * onCreate has not run yet.
 */
package com.garbedor.commondiseases;

import app.util.AppUtils;

import ads.AdsInitListener;
import ads.TaskCompleteListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.ads.AppOpenManager;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.GetThemeResponseModel;
import com.garbedor.commondiseases.utiTrackers.room.database.AppDatabase;
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerDataRepo;
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerRepo;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonDisease extends Application {
 
    public static Boolean notificationDontAllow = false;
    /**
     * Set at the start of onCreate and null before the Application is created, so static callers
     * of getInstance must run after that point.
     */
    public static CommonDisease instance;
    public AppOpenManager appOpenManager;
    /**
     * Shared by every log helper; onCreate fills it, and each helper creates it from its own
     * context if it is still null.
     */
    public static FirebaseAnalytics analytics;
    public TrackerDataRepo trackerDataRepo;
    public TrackerRepo trackerRepo;
    public AppDatabase database;
   
    /**
     * Stays -1 until onCreate or isReviewPopupShow loads the persisted launch count.
     */
    public int reviewCount = -1;


    /**
     * Builds a dialog that cannot be canceled, so Back and outside taps do not close it. A Cancel
     * button is added only when allowCancel is exactly 0, ignoring case. The update button opens
     * the store listing for this package, and any exception, such as no app to handle the link, is
     * swallowed.
     */
    public static void updateApp(final Activity activity, String updatemsg, String allowCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog);
        builder.setTitle("New Version Available");

        // Setting Dialog Message
        builder.setMessage(updatemsg);
        builder.setCancelable(false);
        builder.setPositiveButton("Update from Play Store", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(i);
                } catch (Exception e) {
                }
            }
        });
        if (allowCancel.equalsIgnoreCase("0")) {
            builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        }

        // Showing Alert Message
        builder.show();
    }

    /**
     * Loads the persisted count into reviewCount and returns true only when it is above 15.
     * onCreate adds one on each process start, so a stored value of 16 is the first that shows the
     * popup.
     */
    public boolean isReviewPopupShow(Activity activity) {
        boolean isPopupShow = false;
        reviewCount = SharedPrefManager.getInstance(activity).geReviewCount("reviewCount");
        AppUtils.appendIntAndLog(new StringBuilder("reviewCount"), reviewCount, "CommonDisease");
        if (reviewCount > 15) {
            isPopupShow = true;
        }
        return isPopupShow;
    }

    public TrackerDataRepo getTrackerDataRepo() {
        return trackerDataRepo;
    }

    public TrackerRepo getTrackerRepo() {
        return trackerRepo;
    }

    public boolean hasChatSupport() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Order matters here: instance is set before anything below calls getInstance, and the
        // database exists before the repositories are built on its DAOs.
        instance = this;

        database = AppDatabase.Companion.getDatabase(CommonDisease.this);
        trackerRepo = new TrackerRepo(database.trackerDao());
        trackerDataRepo = new TrackerDataRepo(database.trackerDataDao());

        // Logs the MD5 hash of the device's ANDROID_ID, not the raw id.
        Log.e("CommonDisease", "DeviceId : " + CommonDisease.getAndroidDeviceId(CommonDisease.getInstance()));

        // Starts the theme request now; it returns at once when there is no network connection.
        CommonDisease.callThemeColorApi(CommonDisease.getInstance());

        MobileAds.initialize(CommonDisease.this, new AdsInitListener());
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setAnalyticsCollectionEnabled(true);

        // These ids go into the ads request configuration, so ad requests from those devices are
        // served as test ads.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(Utility.TestDeviceId);
        testDeviceIds.add(Utility.TestDeviceId2);
        testDeviceIds.add(Utility.TestDeviceId3);
        testDeviceIds.add(Utility.TestDeviceId4);
        testDeviceIds.add(Utility.TestDeviceId5);
        testDeviceIds.add(Utility.TestDeviceId6);
        testDeviceIds.add(Utility.TestDeviceId7);
        testDeviceIds.add(Utility.TestDeviceId8);

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        getFirebaseToken(CommonDisease.this);
        appOpenManager = new AppOpenManager(this);

        // Launch counter: reads the stored count, adds one and writes it back, so a stored 15
        // becomes 16 and isReviewPopupShow then returns true.
        reviewCount = SharedPrefManager.getInstance(getApplicationContext()).geReviewCount("reviewCount");
        AppUtils.appendIntAndLog(new StringBuilder("ReviewCount"), reviewCount, "CommonDisease");
        reviewCount++;
        Log.e("CommonDisease", "ReviewCount ++ " + reviewCount);
        SharedPrefManager.getInstance(getApplicationContext()).setReviewCount(reviewCount, "reviewCount");
    }

    public static void FirebaseAnalytics(Context context, String name) {
    }

    /**
     * Logs an event named itename whose bundle maps element to value; for example, element item
     * with value home gives the bundle item=home.
     */
    public static void logCustomEvent(Context context, String value, String itename, String element) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = new Bundle();
        bundle.putString(element, value);
        analytics.logEvent(itename, bundle);
    }

    /**
     * Like the ad loggers below, creates and enables analytics from the given context when
     * onCreate has not set it, then logs one fixed event with one fixed key and value.
     */
    public static void logBackPressedEvent(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("BackPressed", "fireBackPressed");
        analytics.logEvent("back_pressed_custom", bundle);
    }


    public static void showLogError(String tag, String msg) {
    }

    public static void logAdRequestedEvent(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("AdRequest", "requested");
        analytics.logEvent("ad_requested_custom", bundle);
    }

    public static void logAdImpressionEvent(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("AdImpression", "impression");
        analytics.logEvent("ad_impression_custom", bundle);
    }

    public static void logAdLoadedEvent(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("AdLoaded", "loaded");
        analytics.logEvent("ad_loaded_custom", bundle);
    }

    /**
     * Chooses the event name from the error text. A non-empty text containing frequency cap
     * reached in any case, such as Frequency cap reached, logs ad_load_error_freq_cap_ followed by
     * the app name. Any other non-empty text is appended to ad_load_error_custom_, and a null or
     * empty text logs plain ad_load_error_custom.
     */
    public static void logAdErrorEvent(Context context, String erroretxt) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        if (erroretxt != null && erroretxt.length() > 0) {
            String errorTxt = erroretxt;
            if (errorTxt.toLowerCase().contains("frequency cap reached")) {
                bundle.putString("AdLoadErrorFreq", "loaderrorfrecap");
                analytics.logEvent("ad_load_error_freq_cap_" + context.getString(R.string.app_name), bundle);
            } else {
                bundle.putString("AdLoadError", "loaderror");
                if (erroretxt != null && erroretxt.length() > 0) {
                    analytics.logEvent("ad_load_error_custom_" + erroretxt, bundle);
                } else {
                    analytics.logEvent("ad_load_error_custom", bundle);
                }
            }
        } else {
            bundle.putString("AdLoadError", "loaderror");
            if (erroretxt != null && erroretxt.length() > 0) {
                analytics.logEvent("ad_load_error_custom_" + erroretxt, bundle);
            } else {
                analytics.logEvent("ad_load_error_custom", bundle);
            }
        }
    }

    /**
     * Stores erroretxt unchanged under AdShowError and always uses the same event name.
     */
    public static void logAdShowErrorEvent(Context context, String erroretxt) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("AdShowError", erroretxt);
        analytics.logEvent("ad_show_error_custom", bundle);
    }

    public static void logAdTryShowing(Context context) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("AdTryShowing", "showing");
        analytics.logEvent("ad_try_showing", bundle);
    }

    public static CommonDisease getInstance() {
        return instance;
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    /**
     * Creates a banner with the unit id from resources and attaches it to the container. It sizes
     * the banner to the screen width through getAdSize, starts loading and returns the AdView. The
     * listener only logs whether loading succeeded or failed.
     */
    public static AdView setAdaptiveBannerAd(FrameLayout adContainerView, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.bannerId));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(activity);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("CommonDisease", " AdsLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e("CommonDisease", " onAdFailedToLoad : " + loadAdError.getMessage());
            }
        });
        return adView;
    }

    /**
     * Sends a new, empty AdRequest to an existing AdView; it sets no unit id or size, so the view
     * must already have both.
     */
    public static void setMobAd(AdView adView, Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    public static com.google.android.gms.ads.AdSize getAdSize(Activity activity) {
        // Converts the screen width from pixels to dp by dividing by density and truncating; for
        // example, 1080 px at density 2.625 gives 411 dp, the width requested for the anchored
        // adaptive size.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Replaces whatever is in frame_container with the fragment and adds the change to the back
     * stack, so Back returns to the previous fragment; the activity's layout must contain that
     * container.
     */
    public static void loadFragment(Fragment fragment, Activity activity) {
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Hashes ANDROID_ID with md5 and upper-cases the result, giving 32 hex digits, or an empty
     * string if MD5 is unavailable.
     */
    public static String getAndroidDeviceId(Context ctx) {
        return md5(Settings.Secure.getString(ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID)).toUpperCase();
    }

    public static final String md5(final String s) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes encodes with the platform default charset.
            messageDigest.update(s.getBytes());
            byte[] bArr = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bArr.length; i++) {
                // Masking with 255 turns a signed byte into a value from 0 to 255, and the loop
                // pads it to two digits: byte -1 becomes ff, and byte 10 becomes a and then 0a.
                String hexString = Integer.toHexString(bArr[i] & 255);
                while (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                stringBuffer.append(hexString);
            }
            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // Reached only if the runtime has no MD5 implementation; callers then get an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fetches the theme color with argument 10 and stores it under themeColor. It does nothing
     * when offline. It stores only when the call succeeds, success equals 1 ignoring case, data is
     * present and primary_color is non-empty.
     */
    public static void callThemeColorApi(final CommonDisease context) {

        final Boolean aBoolean = ConnectionManager.checkInternetConnection(context);

        if (!aBoolean) {
            return;
        }

        ApiClient.getThemeColor("10", new Callback<GetThemeResponseModel>() {
            @Override
            public void onResponse(Call<GetThemeResponseModel> call, Response<GetThemeResponseModel> response) {
                // Both callbacks dismiss the shared progress indicator, whether or not the
                // response is used.
                Utility.dismissProgress();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() != null && (response.body().getSuccess().equalsIgnoreCase("1"))) {
                        GetThemeResponseModel.ThemeRespModel responModel = response.body().getData();
                        if(responModel != null) {
                            String strThemeColor = responModel.getPrimary_color();
                            if (strThemeColor != null && strThemeColor.length() > 0) {
                                Log.e("CommonDisease--", "strThemeColor--" + strThemeColor);
                                SharedPrefManager.getInstance(context).saveStringPref("themeColor", strThemeColor);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetThemeResponseModel> call, Throwable t) {
                Utility.dismissProgress();
                t.getMessage();
            }
        });
    }

    /**
     * Requests the Firebase Messaging registration token as a Task; TaskCompleteListener, built
     * with this context and 0, receives the result.
     */
    public void getFirebaseToken(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskCompleteListener(context, 0));
    }
}
