package com.garbedor.commondiseases;

import android.os.SystemClock;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.room.DatabaseBuilder;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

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
        // A new process has no preferences or database singleton; an earlier test's would keep
        // its context and its rows.
        SharedPrefManager.instance = null;
        DatabaseBuilder.database = null;
        TestBackend.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.garbedor.bp.androidx-startup");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.garbedor.bp.com.squareup.picasso");
        super.onCreate();
    }

    /**
     * Robolectric ends each test here, then empties the main looper: calls still in flight answer
     * first, so that no answer runs in the next test's set-up.
     */
    @Override
    public void onTerminate() {
        for (Retrofit retrofit : new Retrofit[]{ApiClient.mRetrofit, ApiClient.mRetrofitCommon}) {
            long end = System.currentTimeMillis() + 5000;
            while (retrofit != null && ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0
                    && System.currentTimeMillis() < end) {
                SystemClock.sleep(10);
            }
        }
        super.onTerminate();
    }
}
