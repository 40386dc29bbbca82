/*
 * Callbacks for a chart feed connection: opened, closed, and each incoming message.
 */
package app.feed.listener;

import app.data.net.message.FeedMessage;

public interface ChartListener {

    void onOpen();

    void onClose();

    void onUpdate(FeedMessage message);
}
