/*
 * Holds the application configuration that Gson reads from JSON, with each field bound to the key
 * in its @SerializedName. Scalar version numbers and string payloads sit beside typed sections
 * such as K001 to K005, and beside raw JsonObject or JsonArray sections that stay unparsed until a
 * caller reads them. The getters hand out the stored references directly, so any change made
 * through them is seen by every holder of this object. copyK006 is the one method that returns an
 * independent copy, and only some fields have setters that let callers replace them after parsing.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Uygulama konfigürasyonu.
 */

public class AppConfig  {


    @SerializedName("version")
    private int version;


    /**
     * The JSON key is config while the Java name is detailConfig. Renaming the field does no harm,
     * but changing the annotation string stops Gson from filling it.
     */
    @SerializedName("config")
    private String detailConfig;


    @SerializedName("versionCode")
    private int versionCode;

    @SerializedName("update")
    private int update;


    @SerializedName("cacheConfigVersion")
    private int cacheConfigVersion;

    /**
     * Read from the key configBridge and reached only through getBridge, since it has no setter.
     */
    @SerializedName("configBridge")
    private String bridge;

    @SerializedName("userConfig")
    private String userConfig;

    @SerializedName("ndConfig")
    private String ndConfig;

    @SerializedName("store")
    private String store;


    @SerializedName("k001")
    private K001 k001;

    @SerializedName("k002")
    private K002 k002;

    @SerializedName("k003")
    private K003 k003;

    @SerializedName("k004")
    private K004 k004;

    @SerializedName("k005")
    private K005 k005;

    /**
     * getK006 returns this same array, so writes made through it change the configuration;
     * copyK006 gives a detached copy instead.
     */
    @SerializedName("k006")
    private Watchlist[] k006;


    /**
     * Kept as a raw JsonObject, as are k009, k013 and k015, so its inner structure is not checked
     * during parsing and callers must read its members themselves.
     */
    @SerializedName("k007")
    private JsonObject k007;

    /**
     * A raw JsonArray whose elements are not mapped to any type here.
     */
    @SerializedName("k008")
    private JsonArray k008;



    @SerializedName("k009")
    private JsonObject k009;

    @SerializedName("k010")
    private K010 k010;

    @SerializedName("k011")
    private Company[] k011;

    @SerializedName("k012")
    private K012 k012;

    @SerializedName("k013")
    private JsonObject k013;

    @SerializedName("k014")
    private ActionMenu[] k014;

    @SerializedName("k015")
    private JsonObject k015;

    @SerializedName("k016")
    private K016 k016;

    @SerializedName("k017")
    private K017 k017;

    @SerializedName("k018")
    private K018 k018;

    /**
     * Gson takes the element type K019 from this field's generic declaration, so each list entry
     * becomes a K019.
     */
    @SerializedName("k019")
    private List<K019> k019;


    @SerializedName("timeZone")
    private String timeZone;

    /**
     * The key is spelled timeOut while the field is timeout, and the annotation keeps the two
     * linked.
     */
    @SerializedName("timeOut")
    private Timeout timeout;

    private MTXBridgeConfiguration selectedCompanyConfiguration;

    /** Deep copy of the watchlists via a JSON round trip. */
    public Watchlist[] copyK006() {
        // A default Gson is used, so fields that Gson skips by default, such as transient or
        // static ones, are not carried into the copy.
        Gson gson = new Gson();
        // If k006 is null this produces the text null, and the next step then returns null rather
        // than an empty array.
        String watchlistsJson = gson.toJson(k006);
        // Parsing builds a new array and new Watchlist objects. For example, two watchlists give
        // JSON with two objects and a fresh array of length two, whose elements can be edited
        // without touching k006.
        Watchlist[] copiedWatchlists = gson.fromJson(watchlistsJson, Watchlist[].class);
        return copiedWatchlists;
    }

    // Getters
    public String getBridge() {
        return bridge;
    }

    public int getCacheConfigVersion() {
        return cacheConfigVersion;
    }

    public String getDetailConfig() {
        return detailConfig;
    }

    public K001 getK001() {
        return k001;
    }

    public K002 getK002() {
        return k002;
    }

    public K003 getK003() {
        return k003;
    }

    public K004 getK004() {
        return k004;
    }

    public K005 getK005() {
        return k005;
    }

    public Watchlist[] getK006() {
        return k006;
    }

    public JsonObject getK007() {
        return k007;
    }

    public JsonArray getK008() {
        return k008;
    }

    public JsonObject getK009() {
        return k009;
    }

    public K010 getK010() {
        return k010;
    }

    public Company[] getK011() {
        return k011;
    }

    public K012 getK012() {
        return k012;
    }

    public JsonObject getK013() {
        return k013;
    }

    public ActionMenu[] getK014() {
        return k014;
    }

    public JsonObject getK015() {
        return k015;
    }

    public K016 getK016() {
        return k016;
    }

    public K017 getK017() {
        return k017;
    }

    public K018 getK018() {
        return k018;
    }

    public List<K019> getK019() {
        return k019;
    }

    public String getNdConfig() { return ndConfig; }


    public MTXBridgeConfiguration getSelectedCompanyConfiguration() {
        return selectedCompanyConfiguration;
    }


    public String getStore() {
        return store;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public Timeout getTimeout() {
        return timeout;
    }


    /**
     * This is the top-level update value; K001 reads a separate update key inside its own section.
     */
    public int getUpdate() {
        return update;
    }

    public String getUserConfig() {
        return userConfig;
    }

    public int getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    // Setters
    public void setCacheConfigVersion(int cacheConfigVersion) {
        this.cacheConfigVersion = cacheConfigVersion;
    }

    public void setDetailConfig(String detailConfig) {
        this.detailConfig = detailConfig;
    }

    public void setK001(K001 k001) {
        this.k001 = k001;
    }

    public void setK002(K002 k002) {
        this.k002 = k002;
    }

    public void setK003(K003 k003) {
        this.k003 = k003;
    }

    public void setK004(K004 k004) {
        this.k004 = k004;
    }

    public void setK005(K005 k005) {
        this.k005 = k005;
    }

    public void setK006(Watchlist[] k006) {
        // Stores the caller's array itself, so later edits to that array show through getK006.
        this.k006 = k006;
    }

    public void setK007(JsonObject k007) {
        this.k007 = k007;
    }

    public void setK008(JsonArray k008) {
        this.k008 = k008;
    }

    public void setK009(JsonObject k009) {
        this.k009 = k009;
    }

    public void setK010(K010 k010) {
        this.k010 = k010;
    }

    public void setK011(Company[] k011) {
        this.k011 = k011;
    }

    public void setK012(K012 k012) {
        this.k012 = k012;
    }

    public void setK013(JsonObject k013) {
        this.k013 = k013;
    }

    public void setK014(ActionMenu[] k014) {
        this.k014 = k014;
    }

    public void setK015(JsonObject k015) {
        this.k015 = k015;
    }

    public void setK016(K016 k016) {
        this.k016 = k016;
    }

    public void setK017(K017 k017) {
        this.k017 = k017;
    }

    public void setK018(K018 k018) {
        this.k018 = k018;
    }

    public void setK019(List<K019> k019) {
        this.k019 = k019;
    }

    public void setSelectedCompanyConfiguration(MTXBridgeConfiguration selectedCompanyConfiguration) {
        // Stores the given configuration unchanged, and getSelectedCompanyConfiguration returns
        // this same object.
        this.selectedCompanyConfiguration = selectedCompanyConfiguration;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
