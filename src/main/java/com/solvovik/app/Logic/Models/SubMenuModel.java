/*
 * Gson holder for one sub-menu entry: its title, id and icon, plus the colours listed under
 * available_colors.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubMenuModel {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public String id;

    @SerializedName("icon")
    public String icon;

    @SerializedName("available_colors")
    public List<FilterColorModel> colors;
}
