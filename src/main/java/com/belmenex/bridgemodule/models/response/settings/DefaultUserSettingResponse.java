package com.belmenex.bridgemodule.models.response.settings;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of the user-settings calls: the envelope plus the setting rows. */
public class DefaultUserSettingResponse extends BaseResponse {
    @Expose
    @SerializedName("Item")
    private ArrayList<SettingItem> settingItems = new ArrayList<>();

    public ArrayList<SettingItem> getSettingItems() {
        return settingItems;
    }
}
