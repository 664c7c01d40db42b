/*
 * Runs when the chat history map is ready. It stores the GoogleMap on the activity and builds and
 * connects a GoogleApiClient for Location services, with the activity as both connection and
 * failure listener. It then turns on the my-location layer only if a location permission is
 * granted.
 */
package app.dialog;

import android.util.Log;

import com.garbedor.commondiseases.activity.ChatHistoryActivity;
import com.google.android.gms.location.LocationServices;

// Sets up the location API client and the my-location layer once the map of ChatHistoryActivity is ready
public final class ChatMapReadyListener implements com.google.android.gms.maps.OnMapReadyCallback {
    public final ChatHistoryActivity activity;
    public ChatMapReadyListener(ChatHistoryActivity activity) { this.activity = activity; }
    @Override public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        activity.googleMap = googleMap; Log.e("ChatHistory", " GoogleMapReady : ");
        // The client is built and connected while holding the activity's monitor; the activity
        // receives connection success and failure callbacks.
        synchronized (activity) { activity.apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(activity).addConnectionCallbacks(activity).addOnConnectionFailedListener(activity).addApi(LocationServices.API).build(); activity.apiClient.connect(); }
        // Either fine or coarse permission is enough. setMyLocationEnabled throws
        // SecurityException without one, so the call sits inside this check.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            activity.googleMap.setMyLocationEnabled(true);
        }
    }
}
