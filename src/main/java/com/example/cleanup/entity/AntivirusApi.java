/*
 * Looks up a file's SHA-256 through a Retrofit report service and delivers the parsed list to an
 * observer supplied by the caller, on the Android main thread. A lazily created singleton holds
 * the one client and service.
 */
package com.example.cleanup.entity;

import com.example.cleanup.bean.VirusResult2;
import com.example.cleanup.service.AntivirusService;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 微步在线威胁情报平台
 */

public class AntivirusApi {
    /**
     * Sent as the first argument of every report request.
     */
    private static final String apiKey = "YOUR_API_KEY";
    private Retrofit reportRetrofit;
    private AntivirusService antivirusService;
    private static AntivirusApi instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static AntivirusApi getInstance() {
        if (instance == null) {
            instance = new AntivirusApi();
        }
        return instance;
    }

    /**
     * One Retrofit client and one service instance are reused for all report requests. The system
     * property antivirus.api.url points them at another server.
     */
    private AntivirusApi () {
        // Gson turns the JSON response into VirusResult2 objects, and the RxJava2 adapter lets the
        // service method return a Single.
        reportRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("antivirus.api.url", "https://x.threatbook.cn/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        antivirusService = reportRetrofit.create(AntivirusService.class);
    }

    public void getReport(String sha256, SingleObserver<List<VirusResult2>> singleObserver) {
        // observeOn moves only the delivery of results to the main thread. No subscribeOn is set
        // here, so the request runs wherever the service's Single runs it.
        antivirusService.getReport(apiKey, sha256)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);

    }
}
