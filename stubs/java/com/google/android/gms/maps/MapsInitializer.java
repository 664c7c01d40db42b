// Stand-in for com.google.android.gms.maps.MapsInitializer (play-services-maps): nothing to load here.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    // The stand-in map needs no renderer or Play services, so it is always ready.
    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
