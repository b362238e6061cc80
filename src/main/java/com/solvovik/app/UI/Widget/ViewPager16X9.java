/*
 * View pager whose height is always nine sixteenths of its measured width.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPager16X9 extends ViewPager {

    public ViewPager16X9 (Context context) {
        super(context);
    }

    public ViewPager16X9 (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The division happens first, so a 360 px width gives 360 / 16 = 22, times 9 = 198 px;
        // pages were measured by super.onMeasure before this height is set.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 16 * 9);
    }
}
