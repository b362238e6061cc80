/*
 * Gson wrapper for one page of products under the key products, the shape returned by the paged
 * listing calls.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductResponseModel {

    @SerializedName("products")
    public List<ProductModel> products;
}
