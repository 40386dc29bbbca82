/*
 * Receives a feed message together with its error in a single callback.
 */
package app.feed.listener;

import app.data.error.model.FeedError;
import app.data.net.message.FeedMessage;

public interface ResponseListener2 {

    void onResponse(FeedMessage message, FeedError error);
}
