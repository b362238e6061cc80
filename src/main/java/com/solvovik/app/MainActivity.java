/*
 * Requests the menu for this install as soon as the activity is created and lists the category
 * titles on success. On an HTTP error or a failure it shows a retry panel whose button repeats the
 * request. While resumed, it registers itself in PushState so push messages can be shown over it.
 */
package com.solvovik.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvinix.sdk.PushState;
import com.solvovik.app.Logic.Models.CategoryModel;
import com.solvovik.app.Logic.Models.MenuModel;
import com.solvovik.app.UI.View.RetryCallback;
import com.solvovik.app.UI.View.RetryView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen: loads the menu and lists its categories, or shows the retry panel.
 */
public class MainActivity extends Activity implements Callback<MenuModel>, RetryCallback {

    private TextView menuText;
    private RetryView retryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menuText = findViewById(R.id.menuText);
        retryView = findViewById(R.id.retryView);
        // The first load goes through the same path as a retry.
        onRetry();
    }

    @Override
    public void onRetry() {
        // Asynchronous; SolvovikApp's executor posts the answer to the main thread, so the
        // callbacks may touch views.
        SolvovikApp.getApi().getMenu(SolvovikApp.getInstallId()).enqueue(this);
    }

    @Override
    public void onResponse(Call<MenuModel> call, Response<MenuModel> response) {
        if (!response.isSuccessful()) {
            showRetry();
            return;
        }
        StringBuilder titles = new StringBuilder();
        // Each title is followed by a newline, e.g. Clothes and Phones give "Clothes\nPhones\n".
        for (CategoryModel category : response.body().menu) {
            titles.append(category.category_detail.title).append('\n');
        }
        menuText.setText(titles);
    }

    @Override
    public void onFailure(Call<MenuModel> call, Throwable t) {
        showRetry();
    }

    private void showRetry() {
        retryView.showDanger(getString(R.string.menu_error), getString(R.string.retry),
                getResources().getColor(R.color.danger), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushState.setCurrentActivity(this);
        PushState.setActiveState(1);
        PushState.setNotificationActivityClass(MainActivity.class);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so PushState does not keep this activity once it is paused.
        PushState.setCurrentActivity(null);
        super.onPause();
    }
}
