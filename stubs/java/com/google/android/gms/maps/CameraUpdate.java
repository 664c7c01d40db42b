// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): a camera move the map applies.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    // null keeps the current target; NaN keeps the current zoom.
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
