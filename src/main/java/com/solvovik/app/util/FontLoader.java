/*
 * Caches typefaces loaded from the app's assets by asset path, so each path is read once and every
 * caller asking for that path gets the same Typeface instance.
 */
package com.solvovik.app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets and keeps each loaded one for reuse by name.
 */
public class FontLoader {

    public static final String REGULAR_FONT = "fonts/regular.ttf";
    public static final String ICON_FONT = "fonts/icons.ttf";
    public static String fontPath = REGULAR_FONT;

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized because the shared HashMap is not thread-safe; the first call for a path loads
     * the typeface, and later calls return the cached one.
     */
    public static synchronized Typeface loadFont(Context context, String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            typefaces.put(path, typeface);
        }
        return typeface;
    }

    public static Typeface getTypeface(Context context, String name) {
        return loadFont(context, name);
    }
}
