/*
 * Gson model for a response whose "statuses" array becomes the list of tweets.
 */
package twitter.model;

import java.util.List;

public class Timeline {
    @com.google.gson.annotations.SerializedName("statuses")
    private List<Tweet> statuses;

    public List<Tweet> getStatuses () {
        return statuses;
    }
}
