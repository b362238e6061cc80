/*
 * Gson holder for the title, id and icon strings that describe the category of one menu entry.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class CategoryDetailModel {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public String id;

    @SerializedName("icon")
    public String icon;
}
