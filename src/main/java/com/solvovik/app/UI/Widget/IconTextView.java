/*
 * Text view that sets the icon font from FontLoader in each of its three constructors, so it uses
 * that typeface whether it is inflated from XML or created in code.
 */
package com.solvovik.app.UI.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solvovik.app.SolvovikApp;
import com.solvovik.app.util.FontLoader;

public class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);
        applyIconTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyIconTypeface();
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyIconTypeface();
    }

    void applyIconTypeface() {
        // Takes its context from SolvovikApp rather than from the context passed to the
        // constructor.
        setTypeface(FontLoader.getTypeface(SolvovikApp.getContext(), FontLoader.ICON_FONT));
    }
}
