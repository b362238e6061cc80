/*
 * Gson wrapper for a product list under the key item; the list starts empty, so a response without
 * that key leaves an empty list.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoriteModel {

    @SerializedName("item")
    public List<ProductModel> item = new ArrayList<>();
}
