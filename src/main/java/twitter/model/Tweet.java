/*
 * Gson model for one tweet, filled from the JSON keys id_str, text, created_at and user. Every
 * field except the id has a getter.
 */
package twitter.model;

import java.util.Date;

public class Tweet {
    @com.google.gson.annotations.SerializedName("id_str")
    private String idStr;
    @com.google.gson.annotations.SerializedName("text")
    private String text;
    @com.google.gson.annotations.SerializedName("created_at")
    private Date createdAt;
    @com.google.gson.annotations.SerializedName("user")
    private User user;

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }
}
