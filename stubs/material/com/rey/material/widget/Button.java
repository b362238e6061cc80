/*
 * Stand-in for the Button of rey5137's material library, which Maven Central serves only as an aar
 * built on AndroidX AppCompat and its resources, which this build doesn't link: a plain Android
 * button, as RetryView uses it.
 */
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        // Plain button: unlike the library's Button, no ripple or other styling is applied from
        // the attributes.
        super(context, attrs);
    }
}
