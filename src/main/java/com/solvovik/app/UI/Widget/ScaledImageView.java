package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose height is 1.057 times the width measured in the previous pass.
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

        // Read before super.onMeasure, so this is the width from the last measure pass and is 0 on
        // the first one.
        double newHeight = getMeasuredWidth();

        // Height is 1.057 times the previously measured width.
        newHeight *= 1.057;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw width spec, mode bits included, is passed as the width, not a measured pixel
        // size.
        setMeasuredDimension(widthMeasureSpec, (int) Math.round(newHeight));
    }
}
