/*
 * Gson-bound list of notifications with an unread count, read from the Item and UnreadMessageCount
 * keys on top of the BaseResponse result.
 */
package com.belmenex.bridgemodule.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponseItem extends BaseResponse {

    /**
     * A primitive int starting at 0: a missing key or a JSON null leaves it at 0, since Gson does
     * not assign null to primitive fields.
     */
    @SerializedName("UnreadMessageCount")
    private int unreadMessageCount = 0;

    @SerializedName("Item")
    private List<NotificationItem> notificationItems;

    public List<NotificationItem> getNotificationItems() {
        return notificationItems;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setNotificationItems(List<NotificationItem> notificationItems) {
        this.notificationItems = notificationItems;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public String toString() {
        return "UnreadMessageCount = " + String.valueOf(unreadMessageCount) + " NotificationListResponseItem { " +
                "notificationItems = " + notificationItems +
                " } " + super.toString();
    }
}
