package com.garbedor.commondiseases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.TestBackend;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** MapActivity: nearby members as markers once location is granted and on, and the header. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.start();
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
        TestBackend.await(() -> !activity.markerUsers.isEmpty());

        Set<String> titles = new HashSet<>();
        for (Marker marker : activity.googleMap.getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Asha Rao") && titles.contains("Ben Cole"));
        assertEquals(51.5, activity.latitude, 1e-9);

        activity.googleMap.clickInfoWindow(activity.googleMap.getMarkers().get(0));
        assertEquals(app.getString(R.string.chat_coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerOpensTheMembersListAndBackLeaves() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        activity.findViewById(R.id.ivAddPost).performClick();
        assertEquals(ChatHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Interstitials are off, so the back arrow leaves at once.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
