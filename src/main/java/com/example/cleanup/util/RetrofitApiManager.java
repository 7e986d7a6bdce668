/*
 * Builds a new Retrofit on every call, with Gson conversion and the RxJava 2 call adapter, so
 * interfaces may return Observable or Single.
 */
package com.example.cleanup.util;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiManager {

    /**
     * A Retrofit for the base URL that reads JSON and answers through RxJava 2; a null client
     * takes Retrofit's own.
     */
    public static Retrofit provideClient(String baseUrl, OkHttpClient client) {
        // baseUrl throws IllegalArgumentException when the URL's path does not end in a slash.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Without a client, build creates its own default OkHttpClient, so no connection pool is
        // shared across calls.
        if (client != null) builder.client(client);
        return builder.build();
    }
}
