/*
 * Gson holder for one contact entry, whose phone string may hold several numbers joined by
 * hyphens.
 */
package com.solvovik.app.Logic.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContactModel {

    @SerializedName("phone")
    public String phone;

    @SerializedName("address")
    public String address;


    /**
     * Splits only when a hyphen appears after the first character. For example, "111-222" gives
     * [111, 222], while "-111" stays whole. split drops trailing empty parts, and phone must not
     * be null.
     */
    public List<String> getPhones(){
        List<String> result = new ArrayList<>();
        int separatorIndex = phone.indexOf("-");
        if(separatorIndex > 0){
            String[] splittedNumbers = phone.split("-");
            for(String item:splittedNumbers){
                result.add(item);
            }
        }else{
            result.add(phone);
        }
        return result;
    }
}
