/*
 * Gson target for the settings response. getAppVersion and getForeceURL turn a missing value into
 * an empty string, but getBaseURL returns base_url as it is, which may be null.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

public class SettingModel {

    @SerializedName("name")
    public String name;

    @SerializedName("base_url")
    public String base_url;

    @SerializedName("menu_version")
    public String menu_version;

    @SerializedName("app_version")
    public String app_version;

    @SerializedName("show_like")
    public String show_like;

    @SerializedName("foreceURL")
    public String foreceURL;

    public String getAppVersion(){
        return (app_version==null)?"":app_version;
    }

    public String getBaseURL(){
        return base_url;
    }

    /**
     * Returns "" when the field is absent, so callers can test isEmpty without checking for null
     * first.
     */
    public String getForeceURL(){
        return (foreceURL==null)?"":foreceURL;
    }

}
