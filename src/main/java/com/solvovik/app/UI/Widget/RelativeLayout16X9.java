/*
 * Relative layout that keeps its measured width and sets its own height to nine sixteenths of it.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayout16X9 extends RelativeLayout {

    public RelativeLayout16X9 (Context context) {
        super(context);
    }

    public RelativeLayout16X9 (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout16X9 (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only this layout's size is overridden; its children were measured by super.onMeasure
        // against the height the parent offered. A 320 px width gives 20 * 9 = 180 px.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 16 * 9);
    }
}
