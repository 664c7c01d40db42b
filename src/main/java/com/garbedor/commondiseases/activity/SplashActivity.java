/*
 * Splash screen that shows a GIF, resets stored update-check and type values on a normal launch,
 * then either waits for an app-open ad or opens MainActivity after 2 seconds. showAdOrProceed
 * compares a stored launch counter with a stored limit. The ad path hands control to a listener
 * registered on AppOpenManager, while the timer path keeps a Runnable that onPause cancels and
 * onResume re-posts, restarting the delay each time the screen returns. startMainActivity is the
 * exit in both paths and finishes the splash. Location and permission callbacks mostly log, except
 * that a cancelled result for request 214 runs showAdOrProceed again.
 */
package com.garbedor.commondiseases.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.ads.AppOpenManager;
import com.garbedor.commondiseases.ads.OnShowAdCompleteListener;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends BaseActivity implements LocationListener {

    public static final String mypreference = "mypref";
    public AppOpenManager appOpenManager;
    public CommonDisease application;
    public int appOpenAdCount;
    public int appOpenAdViewLimit;
    /**
     * Request code compared in onRequestPermissionsResult.
     */
    public final int permissionRequestCode = 44;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main thread.
     */
    private final Handler splashHandler = new Handler();
    /**
     * Stays null on the ad path, so onResume and onPause only touch the timer when the timer path
     * was taken.
     */
    private Runnable proceedRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_gif);


        // A launch from a notification keeps the stored "type" and "type_detail" values, and every
        // other launch clears them.
        if (getIntent() == null || !getIntent().getBooleanExtra("isFromNotification", false)) {
            SharedPrefManager.getInstance(getApplicationContext()).setBooleanPreference("isUpdateChecked", false);
            SharedPrefManager.getInstance(getApplicationContext()).saveStringPref("type", "");
            SharedPrefManager.getInstance(getApplicationContext()).saveStringPref("type_detail", "");
        }

        Utility.getThemeColor(SplashActivity.this);
        application = (CommonDisease) getApplicationContext();
        CommonDisease.FirebaseAnalytics(this, "SplashActivity");

        SharedPrefManager.getInstance(getApplicationContext()).getStringPref("id");


        final ImageView img = findViewById(R.id.image);
        GifImageView gifImageView = findViewById(R.id.gifSplash);
        gifImageView.setVisibility(View.VISIBLE);

        img.setVisibility(View.GONE);
        showAdOrProceed();


    }


    // Waits for the app-open ad once enough launches were counted, otherwise opens the main screen after a delay
    public final void showAdOrProceed() {
        appOpenAdCount = SharedPrefManager.getInstance(this).getFullScreenAdsCount("appOpenAdCount");
        // This 5 is overwritten at once by the stored "appOpenAdViewCount" value.
        appOpenAdViewLimit = 5;
        appOpenAdViewLimit = SharedPrefManager.getInstance(this).getIntPref("appOpenAdViewCount");
        appOpenManager = application.getAppOpenManager();
        // With a stored limit of 5, a count of 4 gives 4 >= 4 and waits for the ad, while a count
        // of 3 takes the 2-second timer.
        if (appOpenAdCount >= (appOpenAdViewLimit - 1)) {
            // The listener is registered on the companion, so the main screen opens only when the
            // ad completes or loads without a manager.
            AppOpenManager.Companion.setOnShowAdCompleteListener(new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                    Log.e("SplashActivity", "onShowAdComplete");
                    startMainActivity(SplashActivity.this);
                }

                @Override
                public void onAdLoaded() {
                    Log.e("SplashActivity", "onAdsLoaded");
                    if (appOpenManager != null) {
                        // With no manager available, the main screen opens straight away instead
                        // of waiting on an ad.
                        appOpenManager.showAdIfAvailable(SplashActivity.this);
                    } else {
                        startMainActivity(SplashActivity.this);
                    }


                }
            });
        } else {
            proceedRunnable = new Runnable() {
                @Override
                public void run() {
                    startMainActivity(SplashActivity.this);
                }
            };
            splashHandler.postDelayed(proceedRunnable, 2000);
        }
    }

    /**
     * Finishing the splash removes it from the back stack, so back from MainActivity does not
     * return here.
     */
    public static void startMainActivity(SplashActivity splashActivity) {
        Intent mainIntent = new Intent(splashActivity, MainActivity.class);
        mainIntent.putExtra("isSplash", true);
        splashActivity.startActivity(mainIntent);
        splashActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.getThemeColor(this);
        // Removing before posting leaves one pending run and restarts the full 2-second delay
        // after each resume.
        if (proceedRunnable != null) {
            splashHandler.removeCallbacks(proceedRunnable);
            splashHandler.postDelayed(proceedRunnable, 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending start so MainActivity is not launched while the splash is in the
        // background.
        if (proceedRunnable != null) {
            splashHandler.removeCallbacks(proceedRunnable);
        }
    }


    @Override
    public void onProviderEnabled(String s) {
        Log.e("provide En-", "onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderDisabled(String s) {
        Log.e("provide Di-", "onProviderDisabled");
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            location.getLatitude();
            location.getLongitude();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A cancelled result for this request code falls back to the normal ad-or-timer flow.
            case 214:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.e("a", "Done");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("a", "User denied to access location");
                        showAdOrProceed();
                        break;
                    default:
                        break;
                }
                break;
            // Reopens the location settings screen with the same request code until GPS reports
            // enabled.
            case 516:
                LocationManager LocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean statusOfGPS = LocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!statusOfGPS) {
                    Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(callGPSSettingIntent, 516);
                } else {
                    Log.e("a", "Done");
                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The length check covers an interrupted request, where Android returns an empty
            // results array.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.e("a", "grantResults");
            }
        }
    }
}
