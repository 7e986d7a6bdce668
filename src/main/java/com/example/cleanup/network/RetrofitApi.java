/*
 * Retrofit declaration of one GET call: the joined hash string goes out as the resources query
 * parameter and the reply is parsed into VirusResult.
 */
package com.example.cleanup.network;

import com.example.cleanup.bean.VirusResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The check service: verdicts on a list of apk hashes joined by '*'.
 */
public interface RetrofitApi {
    @GET("virus/check")
    Observable<VirusResult> checkVirus(@Query("resources") String shaList);
}
