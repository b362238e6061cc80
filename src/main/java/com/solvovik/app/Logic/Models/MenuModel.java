/*
 * Gson root of the menu response, holding category entries, slides, zones, buy methods and report
 * items, each read from its JSON key. The key buy_method fills the field buyMethods.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuModel {

    @SerializedName("menu")
    public List<CategoryModel> menu;

    @SerializedName("slider")
    public List<SlideModel> slider;

    @SerializedName("zones")
    public List<ZoneModel> zones;

    @SerializedName("buy_method")
    public List<BuyMethodModel> buyMethods;

    @SerializedName("reportItems")
    public List<IDTitleModel> reportItems;
}
