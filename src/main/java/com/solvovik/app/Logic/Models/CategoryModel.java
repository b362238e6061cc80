/*
 * Gson target for one top-level menu entry, grouping the category details with its sub-menus,
 * price filters and colour options. The JSON key filter_color fills the field named colors.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryModel {
    @SerializedName("category_detail")
    public CategoryDetailModel category_detail;

    @SerializedName("sub_menu")
    public List <SubMenuModel> sub_menu;

    @SerializedName("filter")
    public List <CategoryFilterModel> filter;

    @SerializedName("filter_color")
    public List<FilterColorModel> colors;
}
