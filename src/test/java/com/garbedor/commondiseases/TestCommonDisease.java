package com.garbedor.commondiseases;

import android.provider.Settings;

/**
 * The app's Application as the tests' host runs it (robolectric.properties): first the setup a
 * device would have — an ANDROID_ID, and the backend stand-in the start call reaches.
 */
public class TestCommonDisease extends CommonDisease {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        TestBackend.start();
        super.onCreate();
    }
}
