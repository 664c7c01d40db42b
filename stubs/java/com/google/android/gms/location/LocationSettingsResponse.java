// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location): the callers only receive it.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
