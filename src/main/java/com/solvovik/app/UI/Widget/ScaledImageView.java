/*
 * Image view that keeps its measured width and derives its height from it by a fixed ratio.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height is 1.057 times its measured width.
 */
public class ScaledImageView extends ImageView {

    public ScaledImageView (Context context) {
        super(context);
    }

    public ScaledImageView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        double newHeight = getMeasuredWidth();

        // Height is 1.057 times the measured width.
        newHeight *= 1.057;

        // The height is rounded rather than truncated, so a 300 px width gives 317.1, stored as
        // 317 px.
        setMeasuredDimension(getMeasuredWidth(), (int) Math.round(newHeight));
    }
}
