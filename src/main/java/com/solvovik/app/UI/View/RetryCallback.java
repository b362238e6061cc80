package com.solvovik.app.UI.View;

/**
 * Called when the retry button of a {@link RetryView} is tapped.
 */
public interface RetryCallback {
    /**
     * Called after RetryClickListener has hidden the panel.
     */
    void onRetry();
}
