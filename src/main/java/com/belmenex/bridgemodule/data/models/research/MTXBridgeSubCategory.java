package com.belmenex.bridgemodule.data.models.research;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

public class MTXBridgeSubCategory {

    @a_2
    @c_2("CategoryDescription")
    private String CategoryDescription;

    @a_2
    @c_2("CategoryId")
    private String CategoryId;

    /**
     * The field name CategoryIdName differs from its annotation string CategoryName. Renaming the
     * field or its accessors leaves that string unchanged.
     */
    @a_2
    @c_2("CategoryName")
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
        CategoryDescription = categoryDescription;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public void setCategoryIdName(String categoryIdName) {
        CategoryIdName = categoryIdName;
    }
}
