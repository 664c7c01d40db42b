/*
 * Tests the nearby users screen against the local backend that TestBackend starts, with
 * Robolectric's LocationManager giving a fix near London. setUp turns location and the GPS
 * provider on and sets the last known fix. Each test grants or withholds both location permissions
 * before building the activity, so the permission flow decides whether the list and the map get
 * data. The list test waits for userAdapter and checks the nearest user comes first. The map test
 * toggles between the list and map containers. The denied test walks PermissionX's reason dialog
 * and its settings dialog.
 */
package com.garbedor.commondiseases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.TestBackend;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ChatHistoryActivity: the nearby users list, its map and the location permission. */
@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Kept as a field because the map test feeds it a new fix after the activity is built.
     */
    private LocationManager manager;
    // Near London: Ben (London) comes before Asha (Mumbai) though the server sends Asha first.
    private final Location here = new Location(LocationManager.GPS_PROVIDER);

    @Before
    public void setUp() {
        TestBackend.start();
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last known fix and the fix simulated later both report latitude 51.5, longitude
        // -0.1.
        here.setLatitude(51.5);
        here.setLongitude(-0.1);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void usersAreListedNearestFirstAndAChatTapSaysComingSoon() {
        // Both permissions are granted before the build, so the activity goes to location without
        // permission dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        // TestBackend.await runs the main looper for up to 15 s until the adapter exists; the
        // extra idle lets the list lay out its first row.
        TestBackend.await(() -> activity.userAdapter != null);
        shadowOf(Looper.getMainLooper()).idle();

        // findViewByPosition returns null until the list is laid out, which the idle above
        // ensures.
        View first = activity.userRecyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("Ben Cole", ((TextView) first.findViewById(R.id.tvUserName)).getText().toString());
        // About 2 km from here
        assertEquals("2.07 Km away", ((TextView) first.findViewById(R.id.tvDistance)).getText().toString());
        // The distance shows two decimals followed by " Km away"; tapping the row's chat layout
        // opens no chat, only the chat_coming_soon toast.
        first.findViewById(R.id.llChatLayout).performClick();
        assertEquals(app.getString(R.string.chat_coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMapShowsTheCurrentPositionAndTheListComesBack() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // ivMap hides the list, shows the map and makes ivMenu the way back.
        activity.findViewById(R.id.ivMap).performClick();
        assertEquals(View.VISIBLE, activity.mapContainer.getVisibility());
        assertEquals(View.GONE, activity.userListContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivMenu).getVisibility());

        // A fix reaches the map through the location client the map's readiness connected.
        shadowOf(manager).simulateLocation(here);
        // Idling delivers the fix on the main thread; the map's first marker is then the current
        // position, with the camera moved onto it.
        shadowOf(Looper.getMainLooper()).idle();
        Marker current = activity.googleMap.getMarkers().get(0);
        assertEquals("Current Position", current.getTitle());
        assertEquals(51.5, activity.googleMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(11f, activity.googleMap.getCameraPosition().zoom, 0f);

        // ivMenu reverses the toggle and shows ivMap again.
        activity.findViewById(R.id.ivMenu).performClick();
        assertEquals(View.GONE, activity.mapContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.userListContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivMap).getVisibility());
    }

    @Test
    public void deniedLocationLeadsToTheAppsSettingsAndListsNoOne() {
        // Robolectric's package manager knows no permission groups; the permission dialog lists them.
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.LOCATION";
        // A framework string serves only to give the group a label resource.
        group.labelRes = android.R.string.unknownName;
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
        // Nothing is granted in this test, so building the activity starts PermissionX's request
        // flow.
        ChatHistoryActivity activity = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The reason first, then the system's request, which the user denies.
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("Common Diseases needs following permissions to continue",
                ((TextView) reason.findViewById(com.permissionx.guolindev.R.id.messageText)).getText().toString());
        // The reason dialog's positive button makes the system request, which Robolectric records
        // instead of answering.
        reason.findViewById(com.permissionx.guolindev.R.id.positiveBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The recorded request code and permissions are answered by hand, one denial for each of
        // the two requested permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The settings prompt has no way out but the app's settings page.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("Please allow following permissions in settings",
                ((TextView) settings.findViewById(com.permissionx.guolindev.R.id.messageText)).getText().toString());
        // Its positive button opens the app's details settings; with both permissions denied, no
        // adapter is built and the map holds no markers.
        settings.findViewById(com.permissionx.guolindev.R.id.positiveBtn).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.userAdapter);
        assertTrue(activity.googleMap.getMarkers().isEmpty());
    }
}
