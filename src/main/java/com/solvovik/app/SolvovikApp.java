package com.solvovik.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.solvovik.app.Logic.API.SolvovikAPI;

import java.util.UUID;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps the application context and builds the one SolvovikAPI client of the app.
 */
public class SolvovikApp extends Application {

    private static Context context;
    private static SolvovikAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept rather than an activity, so this static field holds no
        // screen.
        context = getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Built once, in onCreate; getApi returns null before it has run.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Answers are delivered on the main thread, as Retrofit does on a phone.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(SolvovikAPI.class);
    }

    public static Context getContext() {
        return context;
    }

    public static SolvovikAPI getApi() {
        return api;
    }

    /**
     * The id of this install, made on first use and kept in the app's preferences.
     */
    public static String getInstallId() {
        // Needs onCreate to have run, because context is set there.
        SharedPreferences preferences = context.getSharedPreferences("solvovik", MODE_PRIVATE);
        String userId = preferences.getString("UID", null);
        // A new UUID is made only when none is stored. apply writes in the background, and the new
        // id is returned at once.
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("UID", userId).apply();
        }
        return userId;
    }
}
