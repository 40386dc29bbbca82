/*
 * Holds the notification-centre state (the categories, the current category and its messages) and
 * refreshes it through NotificationRepository callbacks. load fetches the categories, settles the
 * current category and then chains to loadMessages; selectCategory goes straight to loadMessages.
 * A successful loadMessages replaces the message list and notifies the listener. Read and delete
 * actions change local state and report to the service through send. Every request passes the
 * stored filterType and filterCode, which are null until setFilter is called, and every failure
 * reaches the listener as onMessagesError.
 */
package app.message.list;

import java.util.ArrayList;
import java.util.List;

import app.auth.session.NotificationRepository;
import app.response.KeyValueItem;
import app.response.KeyValueListResponse;
import app.response.NotificationItem2;
import app.response.NotificationListResponse;
import app.response.RecordFlagResponse;
import app.task.ResultException;

/**
 * The notification centre's data: categories, the messages of the chosen category, and the
 * read/delete changes, all through the notification service (NotificationRepository). Requests are
 * made for one app (filter type = package name, filter code = base URL).
 */
public class MessageListPresenter {

    public interface Listener {
        void onMessagesChanged();

        void onMessagesError(ResultException error);
    }

    private final NotificationRepository repository;
    /**
     * The categories and messages are handed out as live lists and are refilled in place by each
     * load.
     */
    private final List<KeyValueItem> categories = new ArrayList<>();
    private final List<NotificationItem2> messages = new ArrayList<>();
    private KeyValueItem category;
    private String filterType;
    private String filterCode;
    private Listener listener;

    public MessageListPresenter(NotificationRepository repository) {
        this.repository = repository;
    }

    void setFilter(String filterType, String filterCode) {
        this.filterType = filterType;
        this.filterCode = filterCode;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<KeyValueItem> getCategories() {
        return categories;
    }

    public List<NotificationItem2> getMessages() {
        return messages;
    }

    public KeyValueItem getCategory() {
        return category;
    }

    /**
     * Counts only the loaded messages of the current category.
     */
    public int getUnreadCount() {
        int n = 0;
        for (NotificationItem2 m : messages) if (m.isUnread()) n++;
        return n;
    }

    /** Reloads the categories (keeping the chosen one when it is still offered), then the messages. */
    public void load() {
        repository.sendMessage(filterType, filterCode, new NotificationRepository.ResponseCallback() {
            @Override
            public void onSuccess(KeyValueListResponse response) {
                categories.clear();
                categories.addAll(response.getItems());
                KeyValueItem kept = null;
                for (KeyValueItem c : categories) {
                    if (category != null && c.getKey().equals(category.getKey())) kept = c;
                }
                // Keeps the fresh item whose key matches the previous choice; otherwise it takes
                // the first category, or null when none are offered. For example, a previous key B
                // among A, B, C stays B, while a previous key D becomes A. If keys repeat, the
                // last match wins.
                category = kept != null || categories.isEmpty() ? kept : categories.get(0);
                loadMessages();
            }

            @Override
            public void onError(ResultException error) {
                fail(error);
            }
        });
    }

    public void selectCategory(KeyValueItem item) {
        category = item;
        loadMessages();
    }

    private String categoryKey() {
        // When there is no category, an empty key is sent.
        return category != null ? category.getKey() : "";
    }

    private void loadMessages() {
        repository.updateSettings(filterType, filterCode, categoryKey(), new NotificationRepository.CountCallback() {
            @Override
            public void onSuccess(NotificationListResponse response) {
                messages.clear();
                messages.addAll(response.getItems());
                // The target (action, symbol) travels as the push payload in jsonData.
                for (NotificationItem2 m : messages) {
                    // Messages with an empty jsonData are not parsed. The others get a
                    // SymbolAction parsed by Gson, and MessageViewHolder uses it to show the
                    // attachment icon.
                    if (!m.getJsonData().isEmpty()) m.setData(new com.google.gson.Gson().fromJson(m.getJsonData(), app.response.SymbolAction.class));
                }
                changed();
            }

            @Override
            public void onError(ResultException error) {
                fail(error);
            }
        });
    }

    /** Marks one message read; the row shows it at once, the service is told in the background. */
    public void markRead(NotificationItem2 item) {
        // A message that is already read makes no request.
        if (!item.isUnread()) return;
        item.setUnread(false);
        changed();
        // The row is flagged and the listener told before the service call, which has no
        // completion step. If the call fails, the row stays read and onMessagesError is reported.
        send(item.getRowId(), null, MessageStatus.READ, null);
    }

    public void markAllAsRead() {
        // Every loaded message is flagged locally at once, but the listener is notified only after
        // the service confirms.
        for (NotificationItem2 m : messages) m.setUnread(false);
        send(null, rowIds(), MessageStatus.READ, this::changed);
    }

    /** Deletes the listed messages of the chosen category. */
    public void deleteSelected() {
        // Collects the ids of every loaded message, and clears the local list only once the
        // service confirms the delete.
        List<String> ids = rowIds();
        send(null, ids, MessageStatus.DELETED, () -> {
            messages.clear();
            changed();
        });
    }

    private List<String> rowIds() {
        List<String> ids = new ArrayList<>();
        for (NotificationItem2 m : messages) ids.add(m.getRowId());
        return ids;
    }

    private void send(String id, List<String> ids, MessageStatus status, Runnable done) {
        // A single id is sent with null ids and a null category, while a list of ids is sent with
        // the current category key. The status goes as its numeric code, so READ is sent as 1.
        repository.sendBulkMessage(filterType, filterCode, id, ids, ids != null ? categoryKey() : null,
                status.getValue(), null, new NotificationRepository.ListCallback() {
                    @Override
                    public void onSuccess(RecordFlagResponse response) {
                        if (done != null) done.run();
                    }

                    @Override
                    public void onError(ResultException error) {
                        fail(error);
                    }
                });
    }

    private void changed() {
        if (listener != null) listener.onMessagesChanged();
    }

    private void fail(ResultException error) {
        if (listener != null) listener.onMessagesError(error);
    }
}
