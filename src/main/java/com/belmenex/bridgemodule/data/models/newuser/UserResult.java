package com.belmenex.bridgemodule.data.models.newuser;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The USERNEW reply: the envelope plus the user record.
 */
public class UserResult extends BaseResponse {
    @Expose
    @SerializedName("Item")
    private User user;

    public User getUser() {
        return user;
    }
}
