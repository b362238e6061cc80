/*
 * Logs the answer of a category request under the tag FakeRequests, and holds the log helper that
 * ProductCallback also uses.
 */
package com.solvovik.app.Logic.API;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the category that FakeRequests loaded, or the failure.
 */
public class CategoryCallback implements Callback<ResponseBody> {

    static final String TAG = "FakeRequests";

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        log("Category", response);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e(TAG, "Category failed: " + t);
    }

    /**
     * A 2xx answer is logged at info level with its whole body and any other code at error level,
     * e.g. "Product failed: HTTP 404"; an IOException while reading the body is logged as a
     * failure too.
     */
    static void log(String what, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                Log.i(TAG, what + " loaded: " + response.body().string());
            } else {
                Log.e(TAG, what + " failed: HTTP " + response.code());
            }
        } catch (IOException e) {
            Log.e(TAG, what + " failed: " + e);
        }
    }
}
