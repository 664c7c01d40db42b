package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.model.UserListModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.Comparator;

/**
 * Sorts users nearest first by great-circle distance in metres from the activity's current
 * latitude and longitude.
 */
public final class DistanceComparator implements Comparator {

    public final ChatHistoryUsersCallback callback;

    public DistanceComparator(ChatHistoryUsersCallback callback) {
        this.callback = callback;
    }

    // Orders users by their distance from the activity's current location
    @Override
    public int compare(Object o, Object o1) {
        return Double.compare(distance((UserListModel) o), distance((UserListModel) o1));
    }

    // Coordinates are parsed from strings on every comparison. A null or non-numeric value
    // counts as farthest, so such users sort last.
    private double distance(UserListModel user) {
        ChatHistoryActivity activity = this.callback.activity;
        try {
            return SphericalUtil.computeDistanceBetween(new LatLng(activity.latitude, activity.longitude),
                    new LatLng(Double.parseDouble(user.getLatitude()), Double.parseDouble(user.getLongitude())));
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
    }
}
