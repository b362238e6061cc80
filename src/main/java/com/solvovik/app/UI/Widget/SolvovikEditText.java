/*
 * Edit text that applies the regular font from FontLoader in each constructor, so fields inflated
 * from XML and fields created in code get the same typeface.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.solvovik.app.SolvovikApp;
import com.solvovik.app.util.FontLoader;

public class SolvovikEditText extends EditText {

    public SolvovikEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public SolvovikEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public SolvovikEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    void applyTypeface() {
        // Takes its context from SolvovikApp rather than from the context the view was built with.
        super.setTypeface(FontLoader.getTypeface(SolvovikApp.getContext(), FontLoader.REGULAR_FONT));
    }
}
