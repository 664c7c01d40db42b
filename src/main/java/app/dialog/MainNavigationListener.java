/*
 * Handles three MainActivity callbacks: the PermissionX result of the notification permission
 * request, bottom navigation item selection, and failures of Play review tasks. Denied
 * notification requests are counted in shared preferences to decide whether to ask again.
 * Navigation swaps the fragment and header, and the profile tab first needs location permission
 * and an enabled provider. The failure handler only logs.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.fragment.ArticlesFragment;
import com.garbedor.commondiseases.fragment.HomeFragment;
import com.garbedor.commondiseases.fragment.MapFragment;
import com.garbedor.commondiseases.fragment.MoreFragment;
import com.garbedor.commondiseases.fragment.TreatmentFragment;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

// Notification permission result, bottom navigation and review flow failure handlers for MainActivity
public final class MainNavigationListener implements RequestCallback, BottomNavigationView.OnNavigationItemSelectedListener, OnFailureListener {
    public final MainActivity activity;
    /**
     * Only onFailure reads action; the permission and navigation callbacks ignore it.
     */
    public final int action;

    public MainNavigationListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        if (!allGranted) {
            // The denial counter persists across launches and grows by one on each denied result,
            // for example from stored 2 to 3; a granted result leaves it unchanged.
            int intPref = SharedPrefManager.getInstance(activity).getIntPref("notiDeniedCount") + 1;
            SharedPrefManager.getInstance(activity).saveIntPref("notiDeniedCount", intPref);
            Log.e(activity.className, "deniedCount " + intPref);
            // If the threshold in Utility.notificationDeniedCount were 3, the first two denials
            // would set notificationDontAllow to true, and the third would clear it and call
            // requestNotificationPermission(true).
            if (intPref >= Utility.notificationDeniedCount) {
                CommonDisease.notificationDontAllow = false;
                activity.requestNotificationPermission(true);
            } else {
                CommonDisease.notificationDontAllow = true;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Returning true marks the tapped item as selected in the bottom bar; false for an unknown
        // ID leaves the selection unchanged.
        switch (menuItem.getItemId()) {
            case R.id.nav_Treatment:
                activity.showFragment(new TreatmentFragment(), activity, "treatment_fragment");
                activity.setHeader("Treatment", activity.strThemeColor);
                return true;
            case R.id.nav_article:
                activity.showFragment(new ArticlesFragment(), activity, "article_fragment");
                activity.setHeader(activity.getString(R.string.articles), activity.strThemeColor);
                return true;
            case R.id.nav_home:
                Log.e(activity.className, "onNavigateItem Home");
                activity.showFragment(new HomeFragment(), activity, "home_fragment");
                activity.setHeader(activity.getResources().getString(R.string.appp_name), activity.strThemeColor);
                return true;
            case R.id.nav_more:
                activity.showFragment(new MoreFragment(), activity, "more_fragment");
                activity.setHeader("More", activity.strThemeColor);
                return true;
            case R.id.nav_profile:
                // z first holds whether both coarse and fine location are granted, and is then
                // reused for whether a provider is enabled.
                boolean z = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (z) {
                    LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // Either the GPS or the network provider being enabled is enough.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // The map is only shown while a location provider is enabled
                    if (z) {
                        activity.showSpotlight(activity.findViewById(R.id.nav_profile));
                        activity.setHeader(activity.getString(R.string.nearby_users), activity.strThemeColor);
                        activity.showFragment(new MapFragment(), activity, "map_fragment");
                    }
                    // True is returned even when no provider is enabled and no fragment is shown,
                    // so the tab still shows as selected.
                    return true;
                }
                // Without both permissions, the system is asked for them with
                // activity.permissionRequestCode; the answer arrives in the activity's
                // onRequestPermissionsResult, not in this listener.
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, activity.permissionRequestCode);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Action 2 marks a failed review-info request; any other action marks a failed review
        // flow. Both only log the exception message.
        if (this.action == 2) {
            MainActivity mainActivity = (MainActivity) this.activity;
            Log.e(mainActivity.className, "reviewInfo Exception: " + exc.getMessage());
            return;
        }
        MainActivity mainActivity2 = (MainActivity) this.activity;
        Log.e(mainActivity2.className, "completeFlow Exception: " + exc.getMessage());
    }
}
