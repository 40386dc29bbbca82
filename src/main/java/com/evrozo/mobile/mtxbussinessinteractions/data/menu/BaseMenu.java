package com.evrozo.mobile.mtxbussinessinteractions.data.menu;

import h.b.b.x.c_2;

import java.io.Serializable;
import java.util.Arrays;

/**
 * W is the element type of subMenu, and subclasses pass themselves. No serialVersionUID is
 * declared, so Java derives one from the class shape. Adding or removing fields makes earlier
 * serialized instances unreadable.
 */
public abstract class BaseMenu<W> implements Serializable {

    @c_2("title")
    private Title title;

    @c_2("icon")
    private String iconName;

    /**
     * Elements must be Serializable at runtime, or writing this object fails with
     * NotSerializableException.
     */
    @c_2("subMenu")
    private W[] subMenu;

    @c_2("adjustEvent")
    private String adjustEvent;

    @c_2("exchangeId")
    private String exchangeId;

    @c_2("type")
    private String type;

    @c_2("detailType")
    private String detailType;

    /**
     * Primitive fields default to false or 0 when never set, so a missing value can't be told
     * apart from an explicit false or 0.
     */
    @c_2("afterLogin")
    private boolean afterLogin;

    @c_2("url")
    private String url;

    @c_2("token")
    private String token;

    @c_2("tokenRequired")
    private boolean tokenRequired;

    @c_2("dateSelection")
    private boolean dateSelection;

    @c_2("symbolSelection")
    private boolean symbolSelection;

    @c_2("mailType")
    private String mailType;

    @c_2("columnKey")
    private String columnKey;

    @c_2("columnCount")
    private int columnCount;

    @c_2("loginRequired")
    private boolean loginRequired;

    @c_2("multiSection")
    private boolean multiSection;

    @c_2("subType")
    private String subType;

    @c_2("package")
    private String packageName;

    @c_2("saveAsWatchList")
    private boolean saveAsWatchList;

    @c_2("detailInfo")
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

    /**
     * Returns the internal array itself, not a copy, so element changes by a caller show up in
     * this menu. It may be null.
     */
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

    /**
     * Only columnCount, iconName and tokenRequired have setters; the other fields are read-only
     * here.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setTokenRequired(boolean tokenRequired) {
        this.tokenRequired = tokenRequired;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing subMenu and calls toString on each nested
        // menu, so deep trees give long output. adjustEvent, iconName, columnCount,
        // saveAsWatchList and detailInfo are left out.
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
     * Either text may be null, and there are no setters.
     */
    public static class Title implements Serializable {

        @c_2("tr")
        private String turkish;

        @c_2("en")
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
