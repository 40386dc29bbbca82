/*
 * Holds the full record for a single research report as Gson reads it from a detail response, with
 * the same keys as a list entry in MTXBridgeCategoryReport but with date read as a number. Gson
 * writes the private fields directly from the keys named in @SerializedName, so the setters play
 * no part in parsing. Object and array fields start null and stay so when their key is missing,
 * and date starts at 0. Getters and setters pass stored references through without copying.
 */
package com.belmenex.bridgemodule.data.models.research;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeReportDetail {
    /**
     * These six fields pair capitalised JSON keys with capitalised Java names; each key string
     * must match the server's spelling and case exactly, or the value is dropped and the field
     * keeps its default.
     */
    @Expose
    @SerializedName("Location")
    private String Location;

    @Expose
    @SerializedName("Language")
    private String Language;

    @Expose
    @SerializedName("Copyright")
    private String Copyright;

    @Expose
    @SerializedName("Country")
    private String Country;

    @Expose
    @SerializedName("RelatedId")
    private String RelatedId;

    @Expose
    @SerializedName("Date2")
    private String Date2;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * A long, so a JSON number such as 12345 is stored whole; an absent key leaves 0, and a value
     * Gson cannot read as a number makes it fail to parse the whole response.
     */
    @Expose
    @SerializedName("date")
    private long date;

    /**
     * Sits next to the numeric date as separate text; nothing here keeps the two consistent.
     */
    @Expose
    @SerializedName("dateString")
    private String dateString;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("categoryUrl")
    private String categoryUrl;

    @Expose
    @SerializedName("subCategory")
    private String subCategory;

    @Expose
    @SerializedName("subCategoryUrl")
    private String subCategoryUrl;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subTitle")
    private String subTitle;

    @Expose
    @SerializedName("thumbnailImage")
    private String thumbnailImage;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("departmentName")
    private String departmentName;

    @Expose
    @SerializedName("reportPdfLink") // URL for PDF File
    private String reportPdfLink;

    @Expose
    @SerializedName("paraGarantiTvVideo")
    private String paraGarantiTvVideo;

    /**
     * An empty JSON array becomes a zero-length array and a missing key leaves null, so readers
     * must handle both.
     */
    @Expose
    @SerializedName("tags")
    private String[] tags;

    @Expose
    @SerializedName("securities")
    private String[] securities;

    @Expose
    @SerializedName("detail")
    private String detail;

    @Expose
    @SerializedName("videoImage")
    private String videoImage;

    @Expose
    @SerializedName("videoLargeImage")
    private String videoLargeImage;

    @Expose
    @SerializedName("videoDuration")
    private String videoDuration;

    @Expose
    @SerializedName("editorName")
    private String editorName;

    @Expose
    @SerializedName("editorProfileImage")
    private String editorProfileImage;

    @Expose
    @SerializedName("editorTitle")
    private String editorTitle;

    @Expose
    @SerializedName("homePagePlace")
    private String homePagePlace;

    @Expose
    @SerializedName("briefDesc")
    private String briefDesc;

    @Expose
    @SerializedName("briefDescPlace")
    private String briefDescPlace;

    /**
     * Kept as raw text; no allowed-value check happens here.
     */
    @Expose
    @SerializedName("cardShowSize")
    private String cardShowSize;

    /**
     * Getters return values exactly as stored; null means the key was absent, null in the JSON, or
     * cleared by a setter.
     */
    public String getBriefDesc() {
        return briefDesc;
    }

    public String getBriefDescPlace() {
        return briefDescPlace;
    }

    public String getCardShowSize() {
        return cardShowSize;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getCopyright() {
        return Copyright;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * Returns the long read from JSON, or 0 if the date key was missing.
     */
    public long getDate() {
        return date;
    }

    public String getDate2() {
        return Date2;
    }

    public String getDateString() {
        return dateString;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDetail() {
        return detail;
    }

    public String getEditorName() {
        return editorName;
    }

    public String getEditorProfileImage() {
        return editorProfileImage;
    }

    public String getEditorTitle() {
        return editorTitle;
    }

    public String getHomePagePlace() {
        return homePagePlace;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return Language;
    }

    public String getLocation() {
        return Location;
    }

    public String getParaGarantiTvVideo() {
        return paraGarantiTvVideo;
    }

    public String getRelatedId() {
        return RelatedId;
    }

    public String getReportPdfLink() {
        return reportPdfLink;
    }

    /**
     * Hands out the stored array itself, so edits by the caller change this object.
     */
    public String[] getSecurities() {
        return securities;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryUrl() {
        return subCategoryUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Shares the stored array the same way as getSecurities.
     */
    public String[] getTags() {
        return tags;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoLargeImage() {
        return videoLargeImage;
    }

    /**
     * Gson does not call setters while parsing; they serve code that builds or edits a detail
     * afterwards.
     */
    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public void setBriefDescPlace(String briefDescPlace) {
        this.briefDescPlace = briefDescPlace;
    }

    public void setCardShowSize(String cardShowSize) {
        this.cardShowSize = cardShowSize;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setCopyright(String copyright) {
        Copyright = copyright;
    }

    public void setCountry(String country) {
        Country = country;
    }

    /**
     * Takes an int that widens into the long field, so values above 2147483647 cannot be passed
     * through this setter even though getDate can return them after parsing.
     */
    public void setDate(int date) {
        this.date = date;
    }

    public void setDate2(String date2) {
        Date2 = date2;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEditorName(String editorName) {
        this.editorName = editorName;
    }

    public void setEditorProfileImage(String editorProfileImage) {
        this.editorProfileImage = editorProfileImage;
    }

    public void setEditorTitle(String editorTitle) {
        this.editorTitle = editorTitle;
    }

    public void setHomePagePlace(String homePagePlace) {
        this.homePagePlace = homePagePlace;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setParaGarantiTvVideo(String paraGarantiTvVideo) {
        this.paraGarantiTvVideo = paraGarantiTvVideo;
    }

    public void setRelatedId(String relatedId) {
        RelatedId = relatedId;
    }

    public void setReportPdfLink(String reportPdfLink) {
        this.reportPdfLink = reportPdfLink;
    }

    /**
     * Keeps the caller's array without copying, so later changes to it show through getSecurities.
     */
    public void setSecurities(String[] securities) {
        this.securities = securities;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryUrl(String subCategoryUrl) {
        this.subCategoryUrl = subCategoryUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Also keeps the caller's array reference as it is.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    /**
     * Replaces the reference only; passing null clears the value.
     */
    public void setVideoLargeImage(String videoLargeImage) {
        this.videoLargeImage = videoLargeImage;
    }
}
