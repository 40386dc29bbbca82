/*
 * Callbacks the presenter calls on the list screen for loading and action spinners, errors, the
 * unread count, pages of items and the outcome of item and bulk actions.
 */
package notification.list;

import com.belmenex.bridgemodule.models.response.NotificationItem;

import app.nav.View2;
import app.task.ResultException;

import java.util.List;

public interface NotificationListView extends View2 {

    void showUnreadCount(int unreadCount);

    void clearList();

    void showActionLoading();

    void hideLoading();

    void showError(ResultException exception);

    void onItemMarkedRead(NotificationItem item);

    void showRefresh();

    void showItems(boolean refresh, List<NotificationItem> items);

    void onListCleared(boolean success);

    void onAllMarkedRead(boolean success);

    void hideActionLoading();

    void onItemDeleted(NotificationItem notificationItem);
}
