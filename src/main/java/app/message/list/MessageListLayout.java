package app.message.list;

/**
 * View ids of the notification-centre layout, supplied by the app (see MessageListPresenterBase.attachToContainer).
 */
public abstract class MessageListLayout {

    protected abstract int getLoaderViewId();

    protected abstract int getRecyclerViewId();

    protected abstract int getRefreshLayoutId();

    protected abstract int getCategoryTextId();

    protected abstract int getEmptyTextId();

    protected abstract int getUnreadCountTextId();

    protected abstract int getRetryButtonId();
}
