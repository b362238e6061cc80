/*
 * Gson target for one product, with its id, title, price and description, four image strings, the
 * solvovik fields, a telegram string, its contact entries and two delivery flags.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductModel {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("price")
    public String price;

    @SerializedName("description")
    public String description;

    @SerializedName("image")
    public String image;

    @SerializedName("image2")
    public String image2;

    @SerializedName("image3")
    public String image3;

    @SerializedName("image4")
    public String image4;

    @SerializedName("solvovik")
    public String solvovik;

    @SerializedName("logo_ul")
    public String logo_ul;

    @SerializedName("solvovik_des")
    public String solvovik_des;

    @SerializedName("solvovik_title")
    public String solvovik_title;


    @SerializedName("telegram")
    public String telegram;

    @SerializedName("call_detail")
    public List<ContactModel> call_detail;

    /**
     * This is a primitive boolean, so it stays false when the JSON omits it.
     */
    @SerializedName("has_send_at_home")
    public boolean has_send_at_home;

    @SerializedName("has_in_person_sell")
    public boolean has_in_person_sell;

    /**
     * This is the only constructor, so Gson creates instances without running it; fields missing
     * from the JSON stay null or false. Code can call it to build a product that has only an id
     * and a title.
     */
    public ProductModel(String productId, String productTitle){
        this.id=productId;
        this.title=productTitle;
    }
}
