/*
 * Gson holder for an id and title pair; MenuModel uses it for its reportItems.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class IDTitleModel {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;
}
