/*
 * Contract the list fragment uses to drive loading, paging and item actions; results come back
 * through NotificationListView.
 */
package notification.list;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationItem;

import app.nav.Presenter;

import java.util.List;

public interface NotificationListPresenter extends Presenter<NotificationListView> {

    void setLoginType(LoginType type);

    /**
     * True starts again from the first page; false asks for the page after the last one loaded.
     */
    void loadNotifications(boolean refresh);

    void deleteAll();

    void markAsRead(NotificationItem item);

    void markAllAsRead();

    void deleteItem(NotificationItem item);

    List<NotificationItem> filterNewItems(List<NotificationItem> items);

    void cacheItems(List<NotificationItem> items);
}
