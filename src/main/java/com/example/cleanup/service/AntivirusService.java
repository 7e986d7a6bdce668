/*
 * Retrofit declaration of one GET call that sends the key and one hash as query parameters; the
 * Single emits the parsed list once, or an error.
 */
package com.example.cleanup.service;

import com.example.cleanup.bean.VirusResult2;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The threat-report service: the reports on a file hash, one per resource asked.
 */
public interface AntivirusService {
    @GET("file/report")
    Single<List<VirusResult2>> getReport(@Query("apikey") String apiKey, @Query("resource") String sha256);
}
