/*
 * Declares the Retrofit GET endpoints of the main backend: settings and menu lookups, paged
 * product listings, shop search, statistics events, a profile upload and a product report. Each
 * @Path value is URL-encoded before it goes into its template segment, so a slash or space in an
 * id or keyword cannot add path segments. Methods with a model return type get their body parsed
 * into that model by the registered converter. ResponseBody methods hand the body back raw, and
 * the caller must read and close it.
 */
package com.solvovik.app.Logic.API;

import okhttp3.ResponseBody;

import com.solvovik.app.Logic.Models.SolvovikSearchItemModel;
import com.solvovik.app.Logic.Models.MenuModel;
import com.solvovik.app.Logic.Models.ProductResponseModel;
import com.solvovik.app.Logic.Models.SettingModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SolvovikAPI {

    @GET("setting/UID/{UID}")
    Call<SettingModel> getSetting(@Path("UID") String userId);

    @GET("menu/UID/{UID}")
    Call<MenuModel> getMenu(@Path("UID") String UserId);

    /**
     * Same endpoint as getMenu, but the body is returned raw, so the JSON can be kept or parsed
     * without going through MenuModel.
     */
    @GET("menu/UID/{UID}")
    Call<ResponseBody> getMenuRaw(@Path("UID") String UserId);

    /**
     * The int and boolean arguments are written as text, so page=2 and hasSendAtHome=true give
     * .../page/2/.../delivery/true/...; a null path argument makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET("category/{category}/product/page/{page}/price/{filter}/zone/{zone}/color/{color}/delivery/{delivery}/UID/{UID}")
    Call<ProductResponseModel> getCategory(@Path("category") String categoryID ,
                                           @Path("page") int page,
                                           @Path("filter") String filterType,
                                           @Path("zone") String zoneTitle,
                                           @Path("color") String colorName,
                                           @Path("delivery") boolean hasSendAtHome,
                                           @Path("UID") String UserId);

    @GET("solvovik/{solvovik}/product/page/{page}/UID/{UID}")
    Call<ProductResponseModel> getSolvovik(@Path("solvovik") String solvovik,
                                         @Path("page") int page,
                                         @Path("UID") String UserId);

    @GET("latest/page/{page}/UID/{UID}")
    Call<ProductResponseModel> getLatest(@Path("page") int page,
                                         @Path("UID") String UserId);

    /**
     * The endpoint answers with a JSON array, so the result type is a List of search items rather
     * than a wrapper object.
     */
    @GET("allboticks/q/{searchKeyWords}/page/{page}/UID/{UID}")
    Call<List<SolvovikSearchItemModel>> searchBoticks(@Path("searchKeyWords") String searchKeyWords,
                                                  @Path("page") int page,
                                                  @Path("UID") String UserId);

    /**
     * The five statistics calls share the pattern statistics/<event>/{id}/UID/{UID} and return raw
     * bodies with no typed data.
     */
    @GET("statistics/log_telegram/{id}/UID/{UID}")
    Call <ResponseBody> logContactTelegram(@Path("id") String positionId, @Path("UID") String userId);

    @GET("statistics/log_show_number/{id}/UID/{UID}")
    Call <ResponseBody> logContactPhone(@Path("id") String positionId, @Path("UID") String userId);

    @GET("statistics/log_AddToFavorite/{id}/UID/{UID}")
    Call <ResponseBody> logAddToFavorite(@Path("id") String positionId, @Path("UID") String userId);

    @GET("statistics/log_ViewProduct/{id}/UID/{UID}")
    Call <ResponseBody> logViewProduct(@Path("id") String itemId, @Path("UID") String userId);

    @GET("statistics/log_contact/{id}/UID/{UID}")
    Call <ResponseBody> logContactInfo(@Path("id") String itemId, @Path("UID") String userId);

    @GET("profile/")
    Call<ResponseBody> sendProfile(@Query("email") String email,
                                   @Query("mobile") String mobile,
                                   @Query("age") String age,
                                   @Query("gender") String Gender,
                                   @Query("UID") String userId);

    /**
     * The free-text report detail travels as a path segment and is therefore percent-encoded; the
     * template names are used exactly as spelled.
     */
    @GET("report/product_id/{product_id}/report_type/{type}/descprtion/{descrption}/UID/{UID}")
    Call<ResponseBody> sendReport(@Path("product_id") String adsId,
                                   @Path("type") String reportType,
                                   @Path("descrption") String reportDetail,
                                   @Path("UID") String userId);



}
