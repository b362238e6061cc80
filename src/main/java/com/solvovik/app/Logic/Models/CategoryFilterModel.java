/*
 * Gson holder for one price filter option, made of a display title and a value string.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class CategoryFilterModel {
    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public String value;
}
