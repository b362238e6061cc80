/*
 * Gson holder for one slider slide: an image, a url and an embedded ProductModel read from
 * sampleProduct.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class SlideModel {

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    @SerializedName("sampleProduct")
    public ProductModel sampleProduct;

}
