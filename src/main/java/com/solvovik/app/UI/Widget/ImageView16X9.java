/*
 * Image view that keeps the width its parent measured and sets its height to nine sixteenths of
 * that width.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageView16X9 extends ImageView {

    public ImageView16X9 (Context context) {
        super(context);
    }

    public ImageView16X9 (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView16X9 (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The division happens first, so a 100 px width gives 100 / 16 = 6, times 9 = 54 px rather
        // than 56.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 16 * 9);
    }
}
