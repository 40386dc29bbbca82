/*
 * Receives a feed error as a plain text message.
 */
package app.feed.listener;

public interface MessageListener {

    void onError(String message);
}
