/*
 * Builds and hands out one shared Retrofit adapter that sends requests through an OkHttp client to
 * the address held in Constants.BASE_URL. The first getRestAdapter call creates the holder
 * instance under a lock, then the OkHttp client, then an adapter with full logging.
 * addRequestInterceptor replaces that shared adapter with one that adds a Cookie header to every
 * request, reusing the same client and endpoint, so it expects getRestAdapter to have run first.
 * After the first build, getRestAdapter only returns the static field, so once a cookie adapter is
 * installed, every later getRestAdapter call returns it.
 */
package com.telmelia.mepl.consumableissuedonline.RestAdapter;

import com.telmelia.mepl.consumableissuedonline.Constants.Constants;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;
import retrofit.client.OkClient;

public class RestAdapter {

    /**
     * Volatile so that the unlocked null test in getInstance sees an instance fully published by
     * another thread.
     */
    private static volatile RestAdapter instance= null;
    // Read on every request, so a link saved later in the run is the one used.
    private static final Endpoint baseUrl = new Endpoint() {
        @Override
        public String getUrl() {
            return Constants.BASE_URL;
        }

        @Override
        public String getName() {
            return "default";
        }
    };
    private static OkHttpClient okHttpClient;
    /**
     * Shared adapter: set once by createRestAdapter, then overwritten by each
     * addRequestInterceptor call.
     */
    private static retrofit.RestAdapter restAdapter;

    // Singleton instance of this class
    private RestAdapter() { }
    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building everything twice.
     */
    private static RestAdapter getInstance() {
        if (null == instance) {
            synchronized(RestAdapter.class) {
                if (null == instance) {
                    instance = new RestAdapter();
                    // Initialize and configure the Retrofit client...
                    initOkHttpClient();
                    createRestAdapter();
                }}}
        return instance;
    }

    private static void initOkHttpClient() {
        okHttpClient = new OkHttpClient();
    }
    private static void createRestAdapter() {
        restAdapter = new retrofit.RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(baseUrl).setLogLevel(retrofit.RestAdapter.LogLevel.FULL).build();
    }
    /**
     * getInstance is called only for its one-time side effect of building the client and adapter;
     * the result comes from the static field, not from the instance.
     */
    public static retrofit.RestAdapter getRestAdapter() {
        getInstance();
        return restAdapter;
    }

    /**
     * Each call builds a fresh adapter and replaces the shared one, so a second login with a new
     * cookie simply swaps in another adapter.
     */
    public static retrofit.RestAdapter addRequestInterceptor(final String cookieValue) {
        // BASIC keeps the session cookie header out of the log
        restAdapter = new retrofit.RestAdapter.Builder()
                .setClient(new OkClient(okHttpClient))
                .setEndpoint(baseUrl).setRequestInterceptor(getRequestInterceptor(cookieValue)).setLogLevel(retrofit.RestAdapter.LogLevel.BASIC).build();
        return restAdapter;
    }
    /**
     * The cookie string is captured when the interceptor is built, so a changed cookie needs
     * another addRequestInterceptor call.
     */
    private static RequestInterceptor getRequestInterceptor(final String cookieValue) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Runs for every outgoing request and sends the cookie value exactly as passed in,
                // with no parsing or encoding.
                request.addHeader("Cookie", cookieValue);
            }
        };
    }
}
