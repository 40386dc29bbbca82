/*
 * Holds a response whose JSON "UTCDate" value Gson reads into a string with only a getter, on top
 * of BaseResponse.
 */
package com.belmenex.bridgemodule.data.models;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class DateResponse extends BaseResponse {

    @SerializedName("UTCDate")
    private String utcDate;

    public String getUtcDate() {
        return utcDate;
    }
}
