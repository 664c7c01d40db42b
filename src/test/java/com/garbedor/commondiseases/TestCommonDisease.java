package com.garbedor.commondiseases;

import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app's Application as the tests' host runs it (robolectric.properties): first the setup a
 * device would have: an ANDROID_ID, the backend stand-in the start call reaches, and the manifest's
 * providers' work (Robolectric creates providers only on first use): the startup provider, so that
 * ProcessLifecycleOwner sends ON_START, and Picasso's, which gives Picasso.get() its context.
 */
public class TestCommonDisease extends CommonDisease {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        // A new process has no preferences singleton; an earlier test's would keep its context.
        SharedPrefManager.instance = null;
        TestBackend.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.garbedor.bp.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.garbedor.bp.com.squareup.picasso");
        super.onCreate();
    }
}
