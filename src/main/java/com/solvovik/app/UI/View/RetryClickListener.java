package com.solvovik.app.UI.View;

import android.view.View;

/**
 * Hides the retry panel, then hands the tap on to its callback.
 */
public class RetryClickListener implements View.OnClickListener {

    private final RetryView retryView;
    private final RetryCallback retryCallback;

    public RetryClickListener(RetryView retryView, RetryCallback retryCallback) {
        this.retryView = retryView;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onClick(View view) {
        // The panel is hidden first, so a callback that fails again can show it once more.
        retryView.setVisibility(View.GONE);
        retryCallback.onRetry();
    }
}
