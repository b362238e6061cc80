/*
 * Gson holder for one zone, made of a title and an id.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class ZoneModel {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public String id;

}
