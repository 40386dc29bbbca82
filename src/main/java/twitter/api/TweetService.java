/*
 * Repository contract for fetching a Timeline of tweets for a symbol from a given URL, reported
 * through an error-aware callback.
 */
package twitter.api;

import net.soltevik.Repository;
import net.renladex.ErrorAwareCallback;
import twitter.model.Timeline;

public interface TweetService extends Repository {
    void fetchTweets(String tweetServiceUrl, String symbol, ErrorAwareCallback<Timeline> callback);
}
