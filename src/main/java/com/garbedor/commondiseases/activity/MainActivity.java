/*
 * Hosts the app's main screen: a bottom navigation bar that swaps fragments in one shared
 * container, a header bar tinted with the theme color, and an exit confirmation dialog. onCreate
 * may start an in-app review request and asks for notification permission; when online it also
 * checks the server version and wires the bottom bar. onResume consumes a one-shot "type"
 * preference to jump to a fragment or another activity. Two seconds later it registers the device
 * and push token with the server if the stored token changed or registration hasn't succeeded yet.
 * Shared preferences hold the token, the previous token and the "deviceAdd" flag, linking onResume
 * with callAddDeviceInfoApi, while CommonDialog answers return through handleInfoResponse, where
 * pendingAction chooses what a positive answer does.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.MoreActivity.NewsActivity;
import com.garbedor.commondiseases.Spotlight.SpotlightView;
import com.garbedor.commondiseases.common.CommonDialog;
import com.garbedor.commondiseases.fragment.ArticlesFragment;
import com.garbedor.commondiseases.fragment.HomeFragment;
import com.garbedor.commondiseases.fragment.MapFragment;
import com.garbedor.commondiseases.manager.ConnectionManager;
import com.garbedor.commondiseases.model.VersionCheckResModelList;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.DeviceInfoModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.permissionx.guolindev.PermissionX;

import app.util.AppUtils;
import app.util.MiscUtils;
import app.task.DispatchRunnable;
import app.dialog.ActivityEventListener;
import app.dialog.ButtonClickListener;
import app.dialog.MainNavigationListener;
import app.dialog.NotificationPermissionCallback;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements CommonDialog.CommonInfoHandler {

    public static final String Tap;

    static {
        Tap = "TapTargetView";
    }

    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored there.
     */
    public final int permissionRequestCode = 44;
    /**
     * Static, so it is shared by every instance of this activity; onCreate overwrites it from the
     * launching intent's "isSplash" extra, defaulting to false.
     */
    public static boolean isSplash = false;
    public ReviewInfo reviewInfo;
    public final String className = getClass().getName();
    public BottomNavigationView bottomNavigationView;
    public CommonDialog activeDialog;
    public String strThemeColor;
    public boolean isDeviceAdded = false;
    /**
     * firebaseToken is re-read from preferences on each resume and sent by callAddDeviceInfoApi;
     * oldFirebaseToken is the token last registered, used to detect a change.
     */
    public String firebaseToken, oldFirebaseToken, pendingText, pendingTemp;
    public int versionCode;
    public ArrayList<VersionCheckResModelList.VersionResModel> versionList = new ArrayList<VersionCheckResModelList.VersionResModel>();
    public CommonDialog exitDialog;
    /**
     * Selects what a positive answer in handleInfoResponse does: 1 exits the app, 2 opens the
     * store page; onBackPressed resets it to 1.
     */
    public int pendingAction = 1;
    public FrameLayout adViewContainer;
    public AdView adView;
    public String screenType;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        bottomNavigationView = findViewById(R.id.navigation);
        adViewContainer = findViewById(R.id.ad_view_container);
        // The review request runs only when the application says the popup is due; the task gets
        // completion and failure listeners, and a separate runnable holding the manager is posted
        // 2000 ms later on the main looper.
        if (CommonDisease.getInstance().isReviewPopupShow(this)) {
            ReviewManager manager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new ActivityEventListener(this, 0));
            request.addOnFailureListener(new MainNavigationListener(this, 2));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new DispatchRunnable(7, this, manager), 2000L);
        }

        Intent extraIntent = getIntent();
        isSplash = extraIntent.getBooleanExtra("isSplash", false);


        CommonDisease commonDisease = (CommonDisease) getApplicationContext();
        CommonDisease.FirebaseAnalytics(MainActivity.this, "MainActivity");

        strThemeColor = Utility.getThemeColor(this);
        Log.e("MainActivity---", "strThemeColor--" + strThemeColor);
        PackageInfo pInfo = Utility.getPackageInfo(this);
        String versionName = pInfo.versionName;
        versionCode = pInfo.versionCode;

        // Passing false takes the branch that requests the permission directly, without
        // explanation or settings callbacks.
        requestNotificationPermission(false);

        // Everything below, including the version check, the bottom bar color and its selection
        // listener, runs only if a connection is reported at creation time.
        if (ConnectionManager.checkInternetConnection(this)) {
            ApiClient.update("10", new Callback<VersionCheckResModelList>() {
                @Override
                public void onResponse(Call<VersionCheckResModelList> call, Response<VersionCheckResModelList> response) {
                    if (response.isSuccessful()) {
                        // The success flag is compared to "1" ignoring case. versionList is
                        // replaced only then, and network failures leave it unchanged. Its search
                        // keyword is what the articles screens search for; a newer version asks
                        // for the update.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            versionList = response.body().getData();
                            SharedPrefManager.getInstance(MainActivity.this).saveStringPref(SharedPrefManager.KEY_SEARCH_KEYWORD, versionList.get(0).getSearch_keyword());
                            // Versions are compared as decimal numbers, e.g. server "3.5" against
                            // installed "3.4" gives 3.5 > 3.4, so updateApp is called with the
                            // update text and force flag from the first list entry.
                            if (Double.parseDouble(versionList.get(0).getCurrent_version()) > Double.parseDouble(versionName)) {
                                CommonDisease.updateApp(MainActivity.this, versionList.get(0).getUpdate_text(), versionList.get(0).getIs_force_update());
                            }
                        } else {
                            Log.e(className, "Get Version Response false");
                        }
                    } else {
                        Log.e(className, "Get Version Success false");
                    }
                }

                @Override
                public void onFailure(Call<VersionCheckResModelList> call, Throwable t) {
                }
            });

            // When the stored theme color is null or empty, the default is written back into
            // strThemeColor, so later setHeader calls from this activity get the same color.
            if (strThemeColor != null && strThemeColor.length() > 0) {
                bottomNavigationView.setBackgroundColor(Color.parseColor(strThemeColor));
            } else {
                strThemeColor = "#05284d";
                bottomNavigationView.setBackgroundColor(Color.parseColor(strThemeColor));
            }


            // The listener is registered before setSelectedItemId below, because selecting an item
            // programmatically is delivered to the listener just like a tap.
            bottomNavigationView.setOnNavigationItemSelectedListener(new MainNavigationListener(MainActivity.this, 1));

            // Any extras, such as the "isSplash" extra set by the permission-denied restart, make
            // the activity open on Home with the app-name header.
            if (extraIntent.getExtras() != null) {
                setHeader(getResources().getString(R.string.appp_name), strThemeColor);
                bottomNavigationView.setSelectedItemId(R.id.nav_home);
            }
        }
    }

    /**
     * Registers this device and its push token with the server; callers are the delayed check in
     * onResume. Without a connection it returns at once and no preference changes.
     */
    public void callAddDeviceInfoApi() {
        if (!ConnectionManager.checkInternetConnection(this))
            return;

        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.MANUFACTURER;
        // Defaults sent when the package lookup below fails with NameNotFoundException.
        String appVersion = "1.0.0";
        String buildVersion = "1";
        String androidOS = "" + Build.VERSION.RELEASE;
        String deviceName = "";


        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
            buildVersion = "" + pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A null manufacturer leaves deviceName as the model alone.
        if (deviceManufacturer != null) {
            deviceName = AppUtils.concatThreeStrings(deviceManufacturer, " ", deviceModel);

        } else {
            deviceName = deviceModel;
        }
        Log.e("", "model name " + deviceName + "steOs" + androidOS);

        // A missing token is sent as an empty string rather than null.
        if (firebaseToken == null) {
            firebaseToken = "";
        }


        ApiClient.getDeviceInfo("10", deviceName, "android", androidOS, firebaseToken, appVersion, buildVersion, new Callback<DeviceInfoModel>() {
            @Override
            public void onResponse(Call<DeviceInfoModel> call, Response<DeviceInfoModel> response) {
                if (response.isSuccessful()) {
                    // On success the flag is set and the sent token is stored as the old token, so
                    // onResume's next comparison finds them equal and skips re-registration.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        SharedPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", true);
                        SharedPrefManager.getInstance(MainActivity.this).saveStringPref("mFirebaseTokenOld", firebaseToken);
                        Log.e(className, "message" + response.body().getMsg());

                    } else {
                        // A rejection whose message contains "already" in any letter case still
                        // counts as registered, but the old token is not updated; any other
                        // rejection clears the flag so the next resume retries.
                        if (response.body().getMsg() != null && response.body().getMsg().toLowerCase().contains("already")) {
                            SharedPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", true);

                        } else {
                            SharedPrefManager.getInstance(MainActivity.this).setBooleanPreference("deviceAdd", false);
                        }
                        Log.e(className, "Get Response false");
                    }
                } else {
                    // HTTP errors and network failures leave both preferences unchanged.
                    Log.e(className, " Get Success false");
                }
            }

            @Override
            public void onFailure(Call<DeviceInfoModel> call, Throwable t) {
                MiscUtils.logError("info_error", t.getMessage(), className);
            }
        });
    }


    @Override
    public final void onResume() {
        super.onResume();

        // The "type" preference is a one-shot request to open a screen.
        screenType = SharedPrefManager.getInstance(this).getStringPref("type");
        Log.e("TAG", " type : " + screenType);

        if (screenType != null && screenType.length() > 0) {
            // Cleared before dispatching, so the same request isn't replayed on the next resume.
            SharedPrefManager.getInstance(this).saveStringPref("type", "");

            // Codes "1" and "2" swap fragments in place; "3" to "8" start other activities, with
            // "5" to "8" opening OthersInfoActivity with a different "For" extra, e.g. "6" passes
            // "Toxins". Unknown codes fall back to Home.
            if (screenType.equalsIgnoreCase("1")) {
                Log.e(className, "onNavigateItem Home 1");

                Fragment fragment = new HomeFragment();
                showFragment(fragment, this, "home_fragment");

                String strPage = getResources().getString(R.string.appp_name);
                setHeader(strPage, strThemeColor);

            } else if (screenType.equalsIgnoreCase("2")) {
                Fragment fragment = new ArticlesFragment();
                showFragment(fragment, this, "article_fragment");
                String strPage = getString(R.string.articles);
                setHeader(strPage, strThemeColor);

            } else if (screenType.equalsIgnoreCase("3")) {
                Intent intent = new Intent(this, StoryMainActivity.class);
                startActivity(intent);

            } else if (screenType.equalsIgnoreCase("4")) {
                Intent intent = new Intent(this, NewsActivity.class);
                startActivity(intent);

            } else if (screenType.equalsIgnoreCase("5")) {
                Intent intent = new Intent(this, OthersInfoActivity.class);
                intent.putExtra("For", "Food As Medicine");
                startActivity(intent);

            } else if (screenType.equalsIgnoreCase("6")) {
                Intent intent = new Intent(this, OthersInfoActivity.class);
                intent.putExtra("For", "Toxins");
                startActivity(intent);

            } else if (screenType.equalsIgnoreCase("7")) {
                Intent intent = new Intent(this, OthersInfoActivity.class);
                intent.putExtra("For", "Minerals");
                startActivity(intent);

            } else if (screenType.equalsIgnoreCase("8")) {
                Intent intent = new Intent(this, OthersInfoActivity.class);
                intent.putExtra("For", "Meditations");
                startActivity(intent);

            } else {

                Log.e(className, "onNavigateItem Home screenType : " + screenType);

                Fragment fragment = new HomeFragment();
                showFragment(fragment, this, "home_fragment");

                String strPage = getResources().getString(R.string.appp_name);
                setHeader(strPage, strThemeColor);
            }

        }


        if (adView != null) {
            adView.resume();
        }
        firebaseToken = SharedPrefManager.getInstance(this).getStringPref("mFirebaseToken");
        if (firebaseToken == null) {
            // With no stored token, the application is asked to obtain one; the delayed check
            // below re-reads preferences so a token saved meanwhile is picked up.
            CommonDisease.getInstance().getFirebaseToken(this);
        }

        // Runs on the main thread 2000 ms after resume; all three values are read fresh from
        // preferences rather than taken from the fields.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                oldFirebaseToken = SharedPrefManager.getInstance(MainActivity.this).getStringPref("mFirebaseTokenOld");
                firebaseToken = SharedPrefManager.getInstance(MainActivity.this).getStringPref("mFirebaseToken");
                isDeviceAdded = SharedPrefManager.getInstance(MainActivity.this).getBooleanPreference("deviceAdd");


                // Already registered: re-register only when the old token exists and differs
                // ignoring case; otherwise record the current token as the old one. An empty token
                // skips both.
                if (isDeviceAdded) {
                    if (firebaseToken != null && firebaseToken.length() > 0) {
                        if (oldFirebaseToken != null && !oldFirebaseToken.equalsIgnoreCase(firebaseToken)) {
                            callAddDeviceInfoApi();

                        } else {
                            SharedPrefManager.getInstance(MainActivity.this).saveStringPref("mFirebaseTokenOld", firebaseToken);
                        }
                    }

                } else {
                    // Not yet registered: any non-null token, even empty, triggers registration.
                    if (firebaseToken != null) {
                        callAddDeviceInfoApi();
                    }
                }

            }
        }, 2000);

    }

    /**
     * Acts only while notifications are disabled and the application's dont-allow flag is false,
     * and requests only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission.
     * With isSetting true the request also explains its reason and can forward the user to
     * settings.
     */
    public final void requestNotificationPermission(boolean isSetting) {
        // 1. Check current status
        boolean settingsStatus = NotificationManagerCompat.from(MainActivity.this).areNotificationsEnabled();

        if (!settingsStatus && !CommonDisease.notificationDontAllow) {
            if (isSetting) {

                // 2. API 33+ Only: Request POST_NOTIFICATIONS permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.POST_NOTIFICATIONS)  // Add the notification permission
                            .explainReasonBeforeRequest()
                            .onExplainRequestReason(new NotificationPermissionCallback(8))
                            .onForwardToSettings(new NotificationPermissionCallback(9))
                            .request(new NotificationPermissionCallback(10));
                }
            } else {
                Log.e(className, "areNotificationsEnabled " + settingsStatus + "notificationDontAllow "
                        + CommonDisease.notificationDontAllow);

                // 2. API 33+ Only: Request POST_NOTIFICATIONS permission
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.POST_NOTIFICATIONS)  // Add the notification permission
                            .request(new MainNavigationListener(this, 0));
                }
            }

        }
    }

    /**
     * Replaces whatever is in frame_container and adds the change to the back stack, then checks
     * the bottom-bar item matching the tag. Tags not listed leave the checked item as it was;
     * "map_fragment" maps to nav_profile.
     */
    public final void showFragment(Fragment fragment, AppCompatActivity context, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, fragmentTag);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        BottomNavigationView bottomNavigationView = context.findViewById(R.id.navigation);
        if (fragmentTag.equals("home_fragment")) {
            bottomNavigationView.getMenu().findItem(R.id.nav_home).setChecked(true);

        } else if (fragmentTag.equals("treatment_fragment")) {
            bottomNavigationView.getMenu().findItem(R.id.nav_Treatment).setChecked(true);

        } else if (fragmentTag.equals("article_fragment")) {
            bottomNavigationView.getMenu().findItem(R.id.nav_article).setChecked(true);

        } else if (fragmentTag.equals("map_fragment")) {
            bottomNavigationView.getMenu().findItem(R.id.nav_profile).setChecked(true);

        } else if (fragmentTag.equals("more_fragment")) {
            bottomNavigationView.getMenu().findItem(R.id.nav_more).setChecked(true);
        }
    }

    /**
     * The header is hidden for the Articles title and shown for every other page. The color
     * parameter falls back to the default when null or empty; a string Color.parseColor can't read
     * makes it throw.
     */
    public final void setHeader(String strPage, String strThemeColor) {
        View header = findViewById(R.id.header);
        if (strPage.equalsIgnoreCase(getString(R.string.articles))) {
            header.setVisibility(View.GONE);
        } else {
            header.findViewById(R.id.header).setVisibility(View.VISIBLE);
        }

        if (strThemeColor == null || strThemeColor.length() == 0) {
            strThemeColor = "#05284d";  // Set the default color
        }

        RelativeLayout rlHeader = header.findViewById(R.id.rlHeader);
        rlHeader.setBackgroundColor(Color.parseColor(strThemeColor));

        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivAdd = header.findViewById(R.id.ivAddPost);
        TextView tvPage = header.findViewById(R.id.tvPage);

        // Only the nearby-users page shows the menu button with its click listener; every other
        // page hides it.
        if (strPage.equalsIgnoreCase(getString(R.string.nearby_users))) {

            ivAdd.setImageResource(R.mipmap.menu);
            ivAdd.setVisibility(View.VISIBLE);
            ivAdd.setOnClickListener(new ButtonClickListener(MainActivity.this, 2));

        } else {
            ivAdd.setVisibility(View.GONE);

        }

        tvPage.setVisibility(View.VISIBLE);
        tvPage.setText(strPage);
        // INVISIBLE rather than GONE keeps the back button's space in the layout, so the title
        // doesn't shift.
        ivBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Called after location permission is granted, pointing at the nav_profile tab that hosts the
     * map.
     */
    public final void showSpotlight(View target) {
        new SpotlightView.Builder(this)
                .introAnimationDuration(400)
                .enableRevealAnimation(true)
                .performClick(true)
                .fadeinTextDuration(400)
                .headingTvColor(Color.parseColor("#eb273f"))
                .headingTvSize(32)
                .headingTvText("Members")
                .subHeadingTvColor(Color.parseColor("#ffffff"))
                .subHeadingTvSize(16)
                .subHeadingTvText("Tap to see near by members")
                .maskColor(Color.parseColor("#dc000000"))
                .target(target)
                .lineAnimDuration(400)
                .lineAndArcColor(Color.parseColor("#eb273f"))
                .dismissOnTouch(true)
                .dismissOnBackPress(true)
                .enableDismissAfterShown(true)
                .usageId("Members") //UNIQUE ID
                .show();
    }


    @Override
    public void handleInfoResponse(boolean isPositive) {
        // Both references are dropped first, so a later back press builds a fresh dialog; a
        // negative answer does nothing else.
        activeDialog = null;
        exitDialog = null;
        if (isPositive) {
            if (pendingAction == 1) {
                // finish() alone would leave the process running; System.exit(0) also ends it.
                finish();
                System.exit(0);

            } else if (pendingAction == 2) {
                // Exceptions, such as no app able to handle the store link, are printed and
                // otherwise ignored.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * super.onBackPressed() is not called, so the back key never pops the fragment back stack or
     * finishes the activity directly; leaving goes through the dialog's positive answer.
     */
    @Override
    public void onBackPressed() {
        // Dismiss any currently shown dialog
        if (activeDialog != null && activeDialog.isVisible()) {
            activeDialog.dismissAllowingStateLoss();
            activeDialog = null;
        }

        // Show exit confirmation dialog
        if (getSupportFragmentManager().findFragmentByTag("ExitDialog") == null) {
            String themeColor = Utility.getThemeColor(this);
            exitDialog = new CommonDialog(
                    getString(R.string.info),
                    getString(R.string.exit_info),
                    getString(R.string.yes),
                    getString(R.string.no),
                    themeColor,
                    this
            );
            // A freshly constructed dialog is not yet visible, so this check passes each time it
            // is reached; pendingAction is set so that "yes" exits.
            if (!exitDialog.isVisible()) {
                exitDialog.show(getSupportFragmentManager(), "ExitDialog");
                pendingAction = 1;
            }
        }
    }


    @Override
    public void onDestroy() {
        // The ad view is released before the activity's own teardown, and only if one was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing the ad before super.onPause stops its work while the activity is not in the
        // foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            // An empty result array, as when the request is cancelled, is treated as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, show the map fragment under the Nearby header, as the tab does
                Log.e("a", "grantResults");
                showSpotlight(findViewById(R.id.nav_profile));
                setHeader(getString(R.string.nearby_users), strThemeColor);

                Fragment fragment = new MapFragment();
                showFragment(fragment, this, "map_fragment");
            } else {
                // Permission denied, restart the activity with the splash's extra, so onCreate
                // selects Home
                Log.e("a", "Fil");
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("isSplash", true);
                startActivity(intent);
                finish();
            }
        }
    }


}
