/*
 * Loads notification pages from the repository, sends item, read and delete actions to it, and
 * reports each result to the attached view. The paging cursor is lastItem, the last notification
 * of the most recent non-empty page, which is passed to the repository; null means the first page.
 * Every callback checks getView first, since the view can detach while a request runs. cachedItems
 * holds the rows the view showed before the latest page and is used to drop repeats from it.
 */
package notification.list;

import android.os.Handler;
import android.os.Looper;

import app.auth.session.NotificationRepository;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.task.ResultException;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationListPresenterImpl extends BasePresenter<NotificationListView> implements NotificationListPresenter {

    private Logger logger;
    private NotificationRepository repository;
    private LoginType loginType;
    private NotificationItem lastItem;
    /**
     * Bound to the main looper, so posted work runs on the UI thread after the current call
     * returns.
     */
    private Handler handler;
    private List<NotificationItem> cachedItems;

    NotificationListPresenterImpl(NotificationRepository repository, Logger logger) {
        lastItem = null;
        this.cachedItems = new ArrayList<>();
        this.repository = repository;
        this.logger = logger;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void setLoginType(LoginType type) {
        loginType = type;
    }

    @Override
    public void loadNotifications(boolean refresh) {
        // The placeholder row is added before the request; the error path and the success path
        // with a response remove it through hideLoading.
        if (getView() != null) {
            getView().showRefresh();
        }
        // A refresh clears the cursor before the fetch, so the repository is asked for the first
        // page.
        if (refresh) {
            lastItem = null;
            if (getView() != null) {
                getView().clearList();
            }
        }
        repository.fetchNotifications(loginType, lastItem, new NotificationRepository.NotificationListCallback() {
            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(exception);
                }
            }

            @Override
            public void onSuccess(NotificationListResponseItem response) {
                if (getView() != null && response != null) {
                    if (response.getNotificationItems().size() > 0) {
                        // The unread count is only reported for the first page
                        if (lastItem == null) {
                            getView().showUnreadCount(response.getUnreadMessageCount());
                        }
                        // The cursor moves only on a non-empty page, so an empty response leaves
                        // the next request at the same place; a page of 20 makes its 20th item the
                        // cursor.
                        lastItem = response.getNotificationItems().get(response.getNotificationItems().size() - 1);
                    }
                    getView().hideLoading();
                    // The refresh flag from the call tells the view whether the page replaces the
                    // rows or extends them.
                    getView().showItems(refresh, response.getNotificationItems());
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        // Deferred to the main thread instead of running inside the caller's frame.
        handler.post(this::performDeleteAll);
    }

    private void performDeleteAll() {
        if (getView() != null) {
            getView().showActionLoading();
        }
        // On success the server's boolean goes to the view, which clears its rows only when it is
        // true.
        repository.deleteNotification(loginType, new NotificationRepository.BooleanCallback() {
            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    logger.logWithThrowable(LogLevel.ERROR, "NotificationsViewPresenter", exception.getMessage(), exception);
                    getView().hideActionLoading();
                    getView().showError(exception);
                }
            }

            @Override
            public void onSuccess(boolean success) {
                if (getView() != null) {
                    getView().hideActionLoading();
                    getView().onListCleared(success);
                }
            }
        });
    }

    @Override
    public void markAsRead(NotificationItem item) {
        if (getView() != null) {
            getView().showActionLoading();
        }
        // Sends the record id to the repository's markDeleted call and reports onItemMarkedRead
        // when it succeeds.
        repository.markDeleted(loginType, item.getRecordID(), new NotificationRepository.StringCallback() {
            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    getView().hideActionLoading();
                    getView().showError(exception);
                }
            }

            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().hideActionLoading();
                    getView().onItemMarkedRead(item);
                }
            }
        });
    }

    @Override
    public void markAllAsRead() {
        handler.post(this::performMarkAllRead);
    }

    private void performMarkAllRead() {
        repository.readNotification(loginType, new NotificationRepository.BooleanCallback() {
            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    getView().showError(exception);
                }
            }

            @Override
            public void onSuccess(boolean success) {
                // The info log runs on a false result and also when the view has detached, even
                // after success.
                if (success && getView() != null) {
                    getView().onAllMarkedRead(success);
                } else {
                    logger.logMessage(LogLevel.INFO, "NotificationsViewPresenter", "Bildirimlerin Tümü Okunamadı.");
                }
            }
        });
    }

    @Override
    public void deleteItem(NotificationItem item) {
        // Uses the repository's markRead call; errors are only logged and the view is not told of
        // them.
        repository.markRead(loginType, item.getRecordID(), new NotificationRepository.StringCallback() {
            @Override
            public void onError(ResultException exception) {
                logger.logWithThrowable(LogLevel.ERROR, "NotificationsViewPresenter", exception.getMessage(), exception);
            }

            @Override
            public void onSuccess(String success) {
                if (getView() != null) {
                    getView().onItemDeleted(item);
                }
            }
        });
    }

    // Removes from the given list every item whose record id is already cached
    @Override
    public List<NotificationItem> filterNewItems(List<NotificationItem> items) {
        // The list must be mutable, or iterator.remove throws UnsupportedOperationException. With
        // cached ids a and b, an input of b and c comes back holding only c.
        Iterator<NotificationItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            NotificationItem item = iterator.next();
            if (containsItem(item)) {
                iterator.remove();
            }
        }
        return items;
    }

    @Override
    public void cacheItems(List<NotificationItem> items) {
        // Copies the element references, so later changes to the caller's list leave the cache
        // unchanged.
        this.cachedItems.clear();
        this.cachedItems.addAll(items);
    }

    private boolean containsItem(NotificationItem item) {
        boolean containsItem = false;
        // Linear scan by record id equality, so each filterNewItems call makes up to cache size
        // times input size comparisons.
        for (NotificationItem cachedItem : cachedItems) {
            if (item.getRecordID().equals(cachedItem.getRecordID())) {
                containsItem = true;
                break;
            }
        }
        return containsItem;
    }
}
