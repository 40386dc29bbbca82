/*
 * Base binder for a notification list screen. It wires a RecyclerView, adapter, pull-to-refresh
 * and scroll paging, and implements the view side of the presenter contract. The presenter reports
 * back through showRefresh, hideLoading and showItems, which add the adapter placeholder, drop it
 * and then fill the rows. The scroll listener asks for the next page and uses the loading flag and
 * lastRecordId to avoid repeat requests. Row actions from the adapter go to the presenter and then
 * to the outer itemListener. bindHolder must run before any presenter callback, because it creates
 * the adapter.
 */
package notification.list;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationListFragmentBase<VH extends NotificationListHolder> extends BaseHolderBinder<VH> implements NotificationListView {

    private NotificationAdapter<? extends NotificationViewHolder> adapter;
    private NotificationListPresenter presenter;
    private NotificationAdapter.ItemActionListener itemListener;
    private UnreadCountListener unreadListener;
    /**
     * Record id of the last row when the previous page was requested. It is null until clearList
     * sets it to empty, which the presenter's refresh load does.
     */
    private String lastRecordId;
    /**
     * True from the moment a page is requested until showItems arrives, and it blocks further
     * scroll requests in between.
     */
    private boolean loading;

    public NotificationListFragmentBase(VH holder, NotificationListPresenter presenter) {
        super(holder);
        this.presenter = presenter;
        // The view is attached to the presenter at construction, but the adapter the callbacks use
        // exists only after bindHolder.
        presenter.attachView(this);
    }

    protected abstract NotificationAdapter<? extends NotificationViewHolder> createAdapter();

    protected abstract boolean isRefreshEnabled();

    protected abstract Drawable getDivider();

    private void setupRecycler() {
        DividerItemDecoration divider = new DividerItemDecoration(getContext2(), DividerItemDecoration.VERTICAL);
        // getDivider is called twice, so a subclass should return the same drawable each time;
        // with null, no decoration is added.
        if (getDivider() != null) {
            divider.setDrawable(getDivider());
            getHolder().getRecyclerView().addItemDecoration(divider);
        }
        getHolder().getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext2()));
        adapter = createAdapter();
        // Each adapter event goes first to the presenter and then to itemListener, so
        // setItemListener must be called before any row is clicked or deleted. A delete calls
        // presenter.markAsRead and a read calls presenter.deleteItem.
        adapter.setListener(new NotificationAdapter.ItemActionListener() {
            @Override
            public void onItemDeleted(NotificationItem item) {
                presenter.markAsRead(item);
                itemListener.onItemDeleted(item);
            }

            @Override
            public void onItemRead(NotificationItem item) {
                presenter.deleteItem(item);
                itemListener.onItemRead(item);
            }
        });
        getHolder().getRecyclerView().setAdapter(adapter);
        // Must follow setLayoutManager, since setupPaging reads the layout manager once and keeps
        // it.
        setupPaging(getHolder().getRecyclerView());
    }


    private void setupPaging(RecyclerView recyclerView) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page is requested once the end of a full page of 20 items is reached
                    int itemCount = layoutManager != null ? layoutManager.getItemCount() : 0;
                    int lastVisibleItemPosition = layoutManager != null ? layoutManager.findLastVisibleItemPosition() : -1;
                    // For example, with 40 rows, the first visible at 25 and the last at 39, 40 <=
                    // 40 and 40 % 20 == 0, so a request is made; with 35 rows the last page was
                    // short and paging stops. Requiring the first visible position to be above 0
                    // skips lists that fit without scrolling.
                    boolean lastItemVisible = layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 0 && lastVisibleItemPosition > 0 && itemCount <= (lastVisibleItemPosition + 1) && itemCount % 20 == 0;
                    if (!loading && lastItemVisible) {
                        loading = true;
                        // The request is skipped when the last row's record id equals the one
                        // already requested, so the same page is not fetched twice; lastRecordId
                        // must be non-null here.
                        if (!lastRecordId.equals(adapter.getItem(itemCount - 1).getRecordID())) {
                            lastRecordId = adapter.getItem(itemCount - 1).getRecordID();
                            presenter.loadNotifications(false);
                        }
                    }
                }
            }
        });
    }

    private void setupRefresh() {
        getHolder().getRefreshLayout().setOnRefreshListener(() -> refreshList());
    }

    private void refreshList() {
        presenter.loadNotifications(true);
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        if (unreadListener != null) {
            unreadListener.onCountChanged(unreadCount);
        }
    }

    public void setLoginType(LoginType loginType) {
        presenter.setLoginType(loginType);
    }

    /**
     * Also disables pull-to-refresh until showContent enables it again.
     */
    protected void showEmptyState() {
        getHolder().getRefreshLayout().setEnabled(false);
        getHolder().getRecyclerView().setVisibility(View.GONE);
        getHolder().getEmptyText().setVisibility(View.VISIBLE);
    }

    public void setItemListener(NotificationAdapter.ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void clearList() {
        // Only resets the paging guard; the rows are replaced when the refreshed page reaches
        // showItems.
        lastRecordId = "";
    }

    @Override
    public void showActionLoading() {

    }

    public void onDeleteAllClicked() {
        presenter.deleteAll();
    }

    @Override
    public void onItemMarkedRead(NotificationItem item) {

    }

    @Override
    public void hideLoading() {
        // Drops the placeholder row the adapter shows while a page is in flight.
        adapter.removeProgressItem();
    }

    public void reloadList() {
        presenter.loadNotifications(true);
    }

    @Override
    public void showRefresh() {
        // Called by the presenter at the start of every load, refresh or next page, to append the
        // loader row.
        adapter.addProgressItem();
    }

    @Override
    public void showItems(boolean refresh, List<NotificationItem> items) {
        // Stops the pull-to-refresh spinner and reopens paging for every result, including an
        // empty one.
        getHolder().getRefreshLayout().setRefreshing(false);
        loading = false;
        if (refresh) {
            // A refresh replaces the rows and then asks the presenter to mark everything read.
            adapter.setItems(items);
            presenter.markAllAsRead();
        } else {
            // The current rows are cached first, so filterNewItems drops any incoming item whose
            // record id is already shown; the incoming list is edited in place.
            presenter.cacheItems(adapter.getItems());
            if (!items.isEmpty()) {
                adapter.addItems(presenter.filterNewItems(items));
            }
        }
        // An empty or null list is replaced with an empty one before the empty state is shown.
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            adapter.setItems(new ArrayList<>());
            showEmptyState();
        } else {
            showContent();
        }
    }

    @Override
    public void onListCleared(boolean success) {
        // After a failed delete-all the rows stay as they are.
        if (success) {
            clearList();
            adapter.setItems(new ArrayList<>());
        }
    }

    @Override
    public void onAllMarkedRead(boolean success) {

    }

    @Override
    public void hideActionLoading() {

    }

    protected void showContent() {
        getHolder().getRefreshLayout().setEnabled(true);
        getHolder().getRecyclerView().setVisibility(View.VISIBLE);
        getHolder().getEmptyText().setVisibility(View.GONE);
    }

    @Override
    public void onItemDeleted(NotificationItem notificationItem) {

    }

    @Override
    public void bindHolder(VH holder) {
        // The recycler is set up before refresh, so the adapter exists before a pull can start a
        // load.
        setupRecycler();
        if (isRefreshEnabled()) {
            setupRefresh();
        }
    }

    public interface UnreadCountListener {
        void onCountChanged(int count);
    }
}
