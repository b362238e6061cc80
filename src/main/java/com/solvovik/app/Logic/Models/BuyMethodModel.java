/*
 * Gson target for one purchase-method entry in the menu, with a title and a value as text.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class BuyMethodModel {

    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public String value;
}
