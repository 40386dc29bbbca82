/*
 * Holds one news item parsed from JSON by Gson and lets it move between Android components as a
 * Parcelable. Gson fills the fields through their @SerializedName keys. writeToParcel flattens
 * them in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Apart from plain access, the only logic is in isFlash, which treats a
 * missing flag as false, and in the parcel round trip, which stores a missing flag as false.
 */
package com.belmenex.dumrul.rest.models.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class News implements Parcelable {

    /**
     * Starts null, so a response without a "category" key leaves null here rather than an empty
     * list.
     */
    @Expose
    @SerializedName("category")
    private List<String> category = null;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("dailyNewsNo")
    private String dailyNewsNo;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("language")
    private String language;
    /**
     * A primitive long, so a missing "timestamp" key gives 0, not null.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * Boxed so that Gson can leave it null when the key is absent; isFlash and writeToParcel both
     * read null as false.
     */
    @Expose
    @SerializedName("isFlash")
    private Boolean isFlash;
    /**
     * Has no getter or setter here; it is filled only by Gson or by the Parcel constructor, and
     * writeToParcel passes it on.
     */
    @Expose
    @SerializedName("source")
    private List<String> source = null;

    public News() {
    }

    public List<String> getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getDailyNewsNo() {
        return dailyNewsNo;
    }

    public String getDate() {
        return date;
    }

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isFlash() {
        // A missing "isFlash" value counts as not flash
        return Boolean.TRUE.equals(isFlash);
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDailyNewsNo(String dailyNewsNo) {
        this.dailyNewsNo = dailyNewsNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFlash(boolean flash) {
        isFlash = flash;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in News(Parcel) field by field. Swapping two
     * writeString calls, such as language and dailyNewsNo, still compiles but silently swaps their
     * values on the way back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeLong(this.timestamp);
        // A null list is written as a null marker, and createStringArrayList turns it back into
        // null rather than an empty list.
        dest.writeStringList(this.category);
        dest.writeString(this.language);
        dest.writeString(this.dailyNewsNo);
        // Null and false both become byte 0, and true becomes 1.
        dest.writeByte((byte) (Boolean.TRUE.equals(this.isFlash) ? 1 : 0));
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.headline);
        dest.writeStringList(this.source);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected News(Parcel in) {
        this.date = in.readString();
        this.timestamp = in.readLong();
        this.category = in.createStringArrayList();
        this.language = in.readString();
        this.dailyNewsNo = in.readString();
        // Any non-zero byte reads as true. A flag that was null before parceling comes back as
        // Boolean.FALSE, not null.
        this.isFlash = in.readByte() != 0;
        this.id = in.readString();
        this.content = in.readString();
        this.headline = in.readString();
        this.source = in.createStringArrayList();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild News objects. createFromParcel
     * delegates to the protected constructor, and newArray backs typed arrays of News.
     */
    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
