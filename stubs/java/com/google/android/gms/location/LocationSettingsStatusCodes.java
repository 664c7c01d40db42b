// Stand-in for com.google.android.gms.location.LocationSettingsStatusCodes (play-services-location).
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    // Settings are not satisfied and no dialog can fix them.
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
