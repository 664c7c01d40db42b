/*
 * Tests MapActivity against TestBackend's local server, with both location permissions granted,
 * location and GPS on, and a last known fix at 51.5, -0.1. The marker test waits until markerUsers
 * is filled, then reads each marker's title and position in the map's order and taps an info
 * window. The settings test turns location off before the build and reads the activity it starts
 * for a result. The header test checks the two header buttons.
 */
package com.garbedor.commondiseases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MapActivity: nearby members as markers once location is granted and on (its settings when off), and the header. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.start();
        // Granted in setUp for every test, so each build goes straight to location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.1);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void membersBecomeMarkersAndATapSaysChatIsComingSoon() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Waits until the members have arrived; the farther member's marker comes first, so the
        // markers are not sorted by distance.
        TestBackend.await(() -> !activity.markerUsers.isEmpty());

        // Each marker becomes "title lat,lng", so one list comparison checks order, titles and
        // positions together.
        List<String> markers = new ArrayList<>();
        for (Marker marker : activity.googleMap.getMarkers()) {
            markers.add(marker.getTitle() + " " + marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        assertEquals(Arrays.asList("Asha Rao 19.076,72.8777", "Ben Cole 51.5072,-0.1276"), markers);
        // latitude holds the last known fix set in setUp.
        assertEquals(51.5, activity.latitude, 1e-9);

        // Clicking the first marker's info window shows the chat_coming_soon toast rather than
        // opening a chat.
        activity.googleMap.clickInfoWindow(activity.googleMap.getMarkers().get(0));
        assertEquals(app.getString(R.string.chat_coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationOffOpensItsSettingsAndPlacesNoOne() {
        // This overrides setUp's setting before the build, so the activity starts the location
        // source settings for a result and places no markers.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(214, settings.requestCode);
        assertTrue(activity.googleMap.getMarkers().isEmpty());
    }

    @Test
    public void headerOpensTheMembersListAndBackLeaves() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // The header's ivAddPost opens the members list screen.
        activity.findViewById(R.id.ivAddPost).performClick();
        assertEquals(ChatHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Interstitials are off, so the back arrow leaves at once.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
