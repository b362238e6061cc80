/*
 * Logs the answer of a product request through CategoryCallback.log under the same tag, so
 * category and product lines can be read together.
 */
package com.solvovik.app.Logic.API;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the product that FakeRequests loaded, or the failure.
 */
public class ProductCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        CategoryCallback.log("Product", response);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e(CategoryCallback.TAG, "Product failed: " + t);
    }
}
