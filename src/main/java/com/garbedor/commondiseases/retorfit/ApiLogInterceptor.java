package com.garbedor.commondiseases.retorfit;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response. When the system property "backend.url" is set (e.g.
 * "http://127.0.0.1:8080"), every request goes to that server instead, path and query kept; unset,
 * the URLs in the code stand.
 */
public class ApiLogInterceptor implements Interceptor {

    public static final String BACKEND_PROPERTY = "backend.url";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend != null && !backend.isEmpty()) {
            HttpUrl target = HttpUrl.get(backend);
            request = request.newBuilder()
                    .url(request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                    .build();
        }
        Log.d("ApiLog", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d("ApiLog", "<-- " + response.code() + " " + request.url());
        return response;
    }
}
