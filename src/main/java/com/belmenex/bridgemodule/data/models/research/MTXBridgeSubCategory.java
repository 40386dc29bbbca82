/*
 * Holds one sub-category entry as description, ID and name strings read from the
 * CategoryDescription, CategoryId and CategoryName keys.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeSubCategory {

    @Expose
    @SerializedName("CategoryDescription")
    private String CategoryDescription;

    @Expose
    @SerializedName("CategoryId")
    private String CategoryId;

    @Expose
    @SerializedName("CategoryName")
    private String CategoryIdName;

    public String getCategoryDescription() {
        return CategoryDescription;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryIdName() {
        return CategoryIdName;
    }

    public void setCategoryDescription(String categoryDescription) {
        // Assigns without this because the parameter differs from the field only in case; giving
        // the parameter the field's exact name would make it assign to itself.
        CategoryDescription = categoryDescription;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryIdName(String categoryIdName) {
        CategoryIdName = categoryIdName;
    }
}
