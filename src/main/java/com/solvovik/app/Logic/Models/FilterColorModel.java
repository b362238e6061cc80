/*
 * Gson holder for one colour option: its id, its display title, and the colour as a hex string
 * from color_hex.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class FilterColorModel {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("color_hex")
    public String color_hex;

}
