/*
 * Custom RelativeLayout that shows an error state with an icon, a message and a retry button, all
 * inflated from retry_view_layout into itself. Every constructor runs the same setup, which binds
 * the three child views, sets the button font and hides the view. The view stays GONE until
 * showDanger or showDangerWithButton sets the texts, colours the icon and message, attaches the
 * click handler and makes it VISIBLE.
 */
package com.solvovik.app.UI.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovik.app.R;
import com.solvovik.app.util.FontLoader;
import com.rey.material.widget.Button;

public class RetryView extends RelativeLayout {


    private TextView dangerIcon;

    private TextView retryMessage;

    private Button retryButton;

    public RetryView(Context context) {
        super(context);
        initViews();
    }

    public RetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RetryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){

        // Passing this as the root attaches the inflated children directly to this view, so the
        // findViewById calls below can find them.
        View.inflate(getContext(), R.layout.retry_view_layout,this);
        dangerIcon = findViewById(R.id.DangerIcon);
        retryMessage = findViewById(R.id.retryMessage);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setTypeface(FontLoader.loadFont(getContext(), FontLoader.fontPath));
        // Starts hidden, so the view takes no layout space until an error is shown.
        this.setVisibility(GONE);

    }

    public void showDanger(String message, String retryTitle, int color , RetryCallback retryCallback){
        // Uses the IconDanger string resource as the icon text, then sets everything else through
        // showDangerWithButton.
        showDangerWithButton(getResources().getString(R.string.IconDanger),message,retryTitle,color,retryCallback);

    }

    public void showDangerWithButton(String iconResource,String message, String retryTitle, int color , RetryCallback retryCallback){
        dangerIcon.setText(iconResource);
        retryMessage.setText(message);
        retryButton.setText(retryTitle);
        dangerIcon.setTextColor(color);
        retryMessage.setTextColor(color);
        // setOnClickListener replaces any earlier listener, so a repeated call binds the new
        // callback instead of adding a second handler. The color argument is not applied to the
        // button.
        retryButton.setOnClickListener(new RetryClickListener(this,retryCallback));
        this.setVisibility(VISIBLE);
    }


}
