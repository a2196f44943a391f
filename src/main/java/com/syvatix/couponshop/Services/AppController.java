/*
 * Application that publishes itself through a static accessor, which is set in onCreate. It also
 * builds one Volley queue on first use. The queue's HTTP stack rewrites every request URL,
 * swapping the BASE_URL prefix for the current server setting.
 */
package com.syvatix.couponshop.Services;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The Application. It holds the one Volley queue; its requests go to the server that
 * RestApiClient's setting names.
 */
public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        // The queue is built lazily, on the first request, and is then reused for every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    // serverUrl is read again for each request, so changing the property redirects
                    // later requests. When the property is unset, serverUrl equals BASE_URL and
                    // the URL stays unchanged.
                    return originalUrl.replace(RestApiClient.BASE_URL, RestApiClient.serverUrl());
                }
            }));
        }
        requestQueue.add(request);
    }
}
