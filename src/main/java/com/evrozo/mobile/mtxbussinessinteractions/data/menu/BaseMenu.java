/*
 * Shared model for menu items read from JSON by Gson. The type parameter W is the concrete item
 * type, so a subclass that extends BaseMenu of itself gets a subMenu array of its own kind and a
 * tree of any depth. Fields are filled by reflection from the keys named in each @SerializedName.
 * Keys missing from the JSON leave booleans false, columnCount zero and references null. Most
 * fields have only getters, so after reading they change only through the three setters shown.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Implements Serializable so items can pass whole through Java serialization. Title is
 * Serializable too, and the subMenu elements must also be serializable for this to work.
 */
public abstract class BaseMenu<W> implements Serializable {

    @SerializedName("title")
    private Title title;

    @SerializedName("icon")
    private String iconName;

    /**
     * Null when the JSON has no subMenu key. W is resolved from the subclass's type argument when
     * Gson reads the JSON through that subclass.
     */
    @SerializedName("subMenu")
    private W[] subMenu;

    @SerializedName("adjustEvent")
    private String adjustEvent;

    @SerializedName("exchangeId")
    private String exchangeId;

    @SerializedName("type")
    private String type;

    @SerializedName("detailType")
    private String detailType;

    /**
     * Primitive boolean, so an absent key reads as false, with no way to tell it from an explicit
     * false.
     */
    @SerializedName("afterLogin")
    private boolean afterLogin;

    @SerializedName("url")
    private String url;

    @SerializedName("token")
    private String token;

    @SerializedName("tokenRequired")
    private boolean tokenRequired;

    @SerializedName("dateSelection")
    private boolean dateSelection;

    @SerializedName("symbolSelection")
    private boolean symbolSelection;

    @SerializedName("mailType")
    private String mailType;

    @SerializedName("columnKey")
    private String columnKey;

    /**
     * Zero when the JSON omits columnCount.
     */
    @SerializedName("columnCount")
    private int columnCount;

    @SerializedName("loginRequired")
    private boolean loginRequired;

    @SerializedName("multiSection")
    private boolean multiSection;

    @SerializedName("subType")
    private String subType;

    /**
     * The JSON key package cannot be a Java field name because it is a reserved word, hence
     * packageName.
     */
    @SerializedName("package")
    private String packageName;

    @SerializedName("saveAsWatchList")
    private boolean saveAsWatchList;

    @SerializedName("detailInfo")
    private String detailInfo;

    public BaseMenu() {
    }

    public String getAdjustEvent() {
        return adjustEvent;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public String getColumnKey() {
        return columnKey;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public String getIconName() {
        return iconName;
    }

    public String getMailType() {
        return mailType;
    }

    public String getPackageName() {
        return packageName;
    }

    public W[] getSubMenu() {
        return subMenu;
    }

    public String getSubType() {
        return subType;
    }

    public Title getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAfterLogin() {
        return afterLogin;
    }

    public boolean isDateSelection() {
        return dateSelection;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isMultiSection() {
        return multiSection;
    }

    public boolean isSaveAsWatchList() {
        return saveAsWatchList;
    }

    public boolean isSymbolSelection() {
        return symbolSelection;
    }

    public boolean isTokenRequired() {
        return tokenRequired;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setTokenRequired(boolean tokenRequired) {
        this.tokenRequired = tokenRequired;
    }

    /**
     * Lists most fields but leaves out iconName, adjustEvent, columnCount, saveAsWatchList and
     * detailInfo. subMenu is printed through Arrays.toString, which calls each child's toString
     * and prints null for a missing array.
     */
    @Override
    public String toString() {
        return "BaseMenu{" +
                "title=" + title +
                ", subMenu=" + Arrays.toString(subMenu) +
                ", exchangeId='" + exchangeId + '\'' +
                ", type='" + type + '\'' +
                ", detailType='" + detailType + '\'' +
                ", afterLogin=" + afterLogin +
                ", url='" + url + '\'' +
                ", token='" + token + '\'' +
                ", dateSelection=" + dateSelection +
                ", symbolSelection=" + symbolSelection +
                ", mailType=" + mailType +
                ", columnKey='" + columnKey + '\'' +
                ", loginRequired=" + loginRequired +
                ", tokenRequired=" + tokenRequired +
                ", multiSection=" + multiSection +
                ", subType='" + subType + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    /**
     * Localised title text: the tr key fills turkish and en fills english. With no setters, the
     * values come only from deserialization.
     */
    public static class Title implements Serializable {

        @SerializedName("tr")
        private String turkish;

        @SerializedName("en")
        private String english;

        public Title() {
        }

        public String getEnglish() {
            return english;
        }

        public String getTurkish() {
            return turkish;
        }

        @Override
        public String toString() {
            return "Title{" +
                    "turkish='" + turkish + '\'' +
                    ", english='" + english + '\'' +
                    '}';
        }
    }
}
