/*
 * A Retrofit service with one GET to AppConstants.PATH, whose response body is read as a String.
 */
package com.example.cleanup;

import com.example.cleanup.app.AppConstants;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The ad switch: its body "0" turns the result page's ads off.
 */
public interface Engine {
    @GET(AppConstants.PATH)
    Call<String> getSwitch();
}
