/*
 * Maps banner settings into two BannerNode groups, read from the keys rt and dl and exposed as
 * getRealTime and getDelayed. Each group holds full and small arrays of Banner entries.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.appconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class K003 implements Serializable {

    @SerializedName("rt")
    private BannerNode realTime;

    @SerializedName("dl")
    private BannerNode delayed;

    public BannerNode getDelayed() {
        return delayed;
    }

    public BannerNode getRealTime() {
        return realTime;
    }


    /**
     * A static nested class, so a Banner holds no reference to a K003. The id and ratio fields are
     * primitive ints that default to zero when missing.
     */
    public static class Banner implements Serializable {
        @SerializedName("id")
        private int id;

        /**
         * The JSON keys imageURL and targetURL differ in case from the Java names imageUrl and
         * targetUrl.
         */
        @SerializedName("imageURL")
        private String imageUrl;

        @SerializedName("ratio")
        private int ratio;

        @SerializedName("targetURL")
        private String targetUrl;

        public int getId() {
            return id;
        }


        public String getImageUrl() {
            return imageUrl;
        }

        public int getRatio() {
            return ratio;
        }

        public String getTargetUrl() {
            return targetUrl;
        }
    }

    public static class BannerNode implements Serializable {
        @SerializedName("full")
        private Banner[] full;

        /**
         * Either array is null when its key is absent, so callers that iterate full or small must
         * check for null first.
         */
        @SerializedName("small")
        private Banner[] small;

        public Banner[] getFull() {
            return full;
        }

        public Banner[] getSmall() {
            return small;
        }
    }

}
