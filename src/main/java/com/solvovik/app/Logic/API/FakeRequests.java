/*
 * Gives callers one shared Retrofit proxy of FakeApi, built on first use, plus two loaders that
 * send category and product GETs through it. getApi creates the OkHttp client, the Retrofit
 * instance and the proxy once and keeps the proxy in a static field, so later calls reuse it. Each
 * loader calls getApi, then enqueues the request asynchronously and passes the response to a new
 * callback object.
 */
package com.solvovik.app.Logic.API;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Lazily builds a second Retrofit client with its own fixed base URL, separate from SolvovikAPI.
 */
public class FakeRequests {
    private static FakeApi api;

    public static FakeApi getApi(){
        if(api == null) {
            // 15 second timeouts on the underlying HTTP client
            OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(15L, TimeUnit.SECONDS).connectTimeout(15L, TimeUnit.SECONDS).build();
            // A Gson converter is registered, but both FakeApi methods return ResponseBody, which
            // Retrofit passes back unparsed.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("http://www.marketplace.example/").addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();
            api = retrofit.create(FakeApi.class);
        }
        return api;
    }

    public static void loadCategory(String categoryID){
        getApi().viewCategory(categoryID).enqueue(new CategoryCallback());
    }

    public static void loadProduct(String productId){
        getApi().viewProduct(productId).enqueue(new ProductCallback());
    }

    public interface FakeApi {

        @GET("category/{id}")
        Call<ResponseBody> viewCategory(@Path("id") String categoryId);

        @GET("product/{id}")
        Call<ResponseBody> viewProduct(@Path("id") String productId);

    }

}
