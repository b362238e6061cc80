/*
 * Text view that applies the regular font from FontLoader in each constructor, so every instance
 * shares that typeface however it is created.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvovik.app.SolvovikApp;
import com.solvovik.app.util.FontLoader;

public class SolvovikTextView extends TextView {

    public SolvovikTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public SolvovikTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public SolvovikTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    void applyTypeface() {
        // Takes its context from SolvovikApp rather than from the context the view was built with.
        super.setTypeface(FontLoader.getTypeface(SolvovikApp.getContext(), FontLoader.REGULAR_FONT));
    }
}
