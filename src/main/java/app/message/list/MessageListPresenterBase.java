package app.message.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;

import app.response.KeyValueItem;
import app.response.NotificationItem2;
import app.task.ResultException;

/**
 * Puts the notification centre into a container: the category bar, unread count, the list
 * (pull to refresh) and the empty text, kept in step with a MessageListPresenter.
 */
public abstract class MessageListPresenterBase<L extends MessageListLayout> implements MessageListPresenter.Listener {

    private final L layout;
    private final MessageListPresenter messages;
    private Context context;
    private MessageAdapter<? extends MessageViewHolder> adapter;
    private MessageAdapter.ItemActionListener itemActionListener;
    private Runnable clickListener;
    private MtxLoaderView loader;
    private SwipeRefreshLayout refreshLayout;
    private TextView categoryText;
    private TextView emptyText;
    private TextView unreadText;

    protected MessageListPresenterBase(L layout, MessageListPresenter messages) {
        this.layout = layout;
        this.messages = messages;
    }

    protected abstract String getFilterType();

    protected abstract String getFilterCode();

    public abstract void showError(ResultException error);

    protected abstract int getLayoutResId();

    protected abstract boolean isRefreshEnabled();

    protected abstract MessageAdapter<? extends MessageViewHolder> createAdapter();

    public Context getContext2() {
        return context;
    }

    public void attachToContainer(ViewGroup container) {
        context = container.getContext();
        View root = LayoutInflater.from(context).inflate(getLayoutResId(), container, true);
        loader = root.findViewById(layout.getLoaderViewId());
        refreshLayout = root.findViewById(layout.getRefreshLayoutId());
        categoryText = root.findViewById(layout.getCategoryTextId());
        emptyText = root.findViewById(layout.getEmptyTextId());
        unreadText = root.findViewById(layout.getUnreadCountTextId());
        RecyclerView list = root.findViewById(layout.getRecyclerViewId());
        adapter = createAdapter();
        adapter.setItemActionListener(new MessageAdapter.ItemActionListener() {
            @Override
            public void onItemSelected(NotificationItem2 item) {
                if (itemActionListener != null) itemActionListener.onItemSelected(item);
            }

            @Override
            public void onItemClicked(NotificationItem2 item) {
                messages.markRead(item);
                if (itemActionListener != null) itemActionListener.onItemClicked(item);
            }
        });
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(isRefreshEnabled());
            refreshLayout.setOnRefreshListener(this::reload);
        }
        View retry = root.findViewById(layout.getRetryButtonId());
        if (retry != null) retry.setOnClickListener(v -> {
            if (clickListener != null) clickListener.run();
        });
        messages.setFilter(getFilterType(), getFilterCode());
        messages.setListener(this);
    }

    public void setItemActionListener(MessageAdapter.ItemActionListener listener) {
        itemActionListener = listener;
    }

    /** Called on a tap of the category bar. */
    public void setClickListener(Runnable listener) {
        clickListener = listener;
    }

    public void selectCategory(KeyValueItem item) {
        if (loader != null) loader.show();
        messages.selectCategory(item);
    }

    /** Loads categories and messages again; the host calls it each time the screen shows. */
    public void reload() {
        if (loader != null) loader.show();
        messages.load();
    }

    @Override
    public void onMessagesChanged() {
        stopLoading();
        KeyValueItem category = messages.getCategory();
        if (categoryText != null) categoryText.setText(category != null ? category.getValue() : "");
        if (unreadText != null) unreadText.setText(String.valueOf(messages.getUnreadCount()));
        if (emptyText != null) emptyText.setVisibility(messages.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setItems(messages.getMessages());
    }

    @Override
    public void onMessagesError(ResultException error) {
        stopLoading();
        showError(error);
    }

    private void stopLoading() {
        if (loader != null) loader.hide();
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }
}
