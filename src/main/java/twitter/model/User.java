/*
 * Gson model for a tweet's author, filled from the JSON keys id_str, name, screen_name and
 * profile_image_url_https.
 */
package twitter.model;

public class User {
    @com.google.gson.annotations.SerializedName("id_str")
    private String idStr;
    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("screen_name")
    private String screenName;
    @com.google.gson.annotations.SerializedName("profile_image_url_https")
    private String profileImageUrl;

    public String getIdStr() {
        return idStr;
    }

    public String getName() {
        return name;
    }

    /**
     * TweetAdapter loads the author's avatar from this URL and skips the load when it is null or
     * empty.
     */
    public String getProfileImageUrl () {
        return profileImageUrl;
    }

    public String getScreenName() {
        return screenName;
    }
}
