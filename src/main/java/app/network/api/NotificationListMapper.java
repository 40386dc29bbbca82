/*
 * Stateless shared converter that casts the body to NotificationListResponseItem, lets
 * NotificationListCallback.process act on it, and returns the same object; unlike the other
 * mappers it does not set the session key.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import app.request.ResponseConverter;

public final class NotificationListMapper implements ResponseConverter {
    public static final NotificationListMapper INSTANCE = new NotificationListMapper();

    private NotificationListMapper() {
    }

    @Override
    public final Object convert(Object o) {
        // Any other input type throws ClassCastException.
        NotificationListResponseItem response = (NotificationListResponseItem) o;
        NotificationListCallback.process(response);
        return response;
    }
}
