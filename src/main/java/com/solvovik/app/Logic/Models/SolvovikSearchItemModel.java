/*
 * Gson target for one shop search hit, with the shop's name, description and logo. The products
 * field holds one ProductModel, not a list, so its JSON value must be an object.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class SolvovikSearchItemModel {

    @SerializedName("solvovik")
    public String solvovik;

    @SerializedName("shopname")
    public String shopName;

    @SerializedName("descrption")
    public String descrption;

    @SerializedName("logo")
    public String logo;

    @SerializedName("products")
    public ProductModel products;

}
