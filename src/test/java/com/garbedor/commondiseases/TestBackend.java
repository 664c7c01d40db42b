package com.garbedor.commondiseases;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retorfit.ApiLogInterceptor;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import backend.BackendServer;

/** Starts the backend stand-in once and points the app at it, as the start does. */
public final class TestBackend {
    public static BackendServer server;

    private TestBackend() {
    }

    public static BackendServer start() {
        // Retrofit posts callbacks to the main looper only on a device
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty(ApiLogInterceptor.BACKEND_PROPERTY, "http://127.0.0.1:" + server.port());
        ApiClient.mRetrofit = null;
        ApiClient.mRetrofitCommon = null;
        return server;
    }

    /** Runs the main looper until done holds, as a device would while a call is in flight. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A plain-text multipart part, as the app's post and story screens build them. */
    public static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/*"), value);
    }
}
