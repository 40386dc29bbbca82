/*
 * Shows the notification center by placing a NotificationListFragmentBase subclass inside this
 * fragment's layout. The presenter must be injected before the view is created, because
 * onFragmentViewCreated passes it into ListView. Each nested class supplies one part to the base
 * classes: Holder gives the screen's view ids, Adapter gives the row layout, date format and read
 * and unread styling, and Row gives the row's view ids and its swipe action. On view creation the
 * list is inflated into the container, given an item listener and then loaded.
 */
package com.evrozo.mobileiq.view.notification.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.task.ResultException;
import notification.list.NotificationAdapter;
import notification.list.NotificationListFragmentBase;
import notification.list.NotificationListHolder;
import notification.list.NotificationListPresenter;
import notification.list.NotificationViewHolder;

/**
 * The notification list over the bridge (BaseMainActivity.openNotificationList): the list screen of
 * notification.list, paged, refreshed by a pull, rows marked read by a tap and deleted by a swipe.
 */
public class NotificationListFragment extends BaseChildFragment {

    /** Set by the injector before onFragmentViewCreated. */
    NotificationListPresenter presenter;

    /**
     * Writes the package-private field directly. It has to run before onFragmentViewCreated, or
     * ListView is built with a null presenter.
     */
    public static void injectPresenter(NotificationListFragment fragment, NotificationListPresenter presenter) {
        fragment.presenter = presenter;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.notification_center_view;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.notification_center);
    }

    @Override
    protected void onFragmentViewCreated(View mainView) {
        super.onFragmentViewCreated(mainView);
        // Built anew on each view creation, so a recreated view gets a fresh list that is bound to
        // the same presenter.
        ListView list = new ListView(presenter);
        list.inflate2(mainView.findViewById(R.id.container));
        list.setItemListener(new NotificationAdapter.ItemActionListener() {
            @Override
            public void onItemDeleted(com.belmenex.bridgemodule.models.response.NotificationItem item) {
            }

            @Override
            public void onItemRead(com.belmenex.bridgemodule.models.response.NotificationItem item) {
            }
        });
        list.reloadList();
    }

    /**
     * Passes a new Holder to the base class, which reads from it the ids of the views it drives:
     * the recycler, refresh layout, empty text and loader.
     */
    static class ListView extends NotificationListFragmentBase<Holder> {

        ListView(NotificationListPresenter presenter) {
            super(new Holder(), presenter);
        }

        @Override
        protected NotificationAdapter<? extends NotificationViewHolder> createAdapter() {
            return new Adapter(getContext2());
        }

        @Override
        protected boolean isRefreshEnabled() {
            // Turns on pull-to-refresh through the refresh layout named by
            // Holder.getRefreshLayoutId.
            return true;
        }

        @Override
        protected Drawable getDivider() {
            return null;
        }

        @Override
        protected int getLayoutResId() {
            // The layout that must contain every id Holder returns.
            return R.layout.notification_list_view;
        }

        @Override
        public void showError(ResultException exception) {
            // Presenter errors appear as a dialog with the exception message, and its button only
            // dismisses the dialog.
            DialogUtils.showErrorDialog(getContext2(), exception.getMessage(), (dialog, which) -> dialog.dismiss());
        }
    }

    static class Holder extends NotificationListHolder {
        @Override
        protected int getEmptyTextId() {
            return R.id.tv_empty;
        }

        @Override
        protected int getRecyclerViewId() {
            return R.id.rv_notification;
        }

        @Override
        protected int getRefreshLayoutId() {
            return R.id.swr_notification;
        }

        @Override
        protected int getLoaderViewId() {
            return R.id.loader_view;
        }
    }

    /**
     * Stores the context so the color getters can resolve color resources through ContextCompat.
     */
    static class Adapter extends NotificationAdapter<Row> {
        private final Context context;

        Adapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int getLayoutResId(int viewType) {
            return R.layout.notification_list_row;
        }

        @Override
        public Row createViewHolder(View view) {
            return new Row(view);
        }

        @Override
        protected String getDateFormat() {
            // Pattern for the row dates: two-digit day, month, four-digit year, then 24-hour hours
            // and minutes.
            return "dd/MM/yyyy HH:mm";
        }

        @Override
        protected boolean isCompact() {
            return false;
        }

        @Override
        protected int getUnreadColor() {
            // Unread rows use the buy color and read rows use transparent, which is how read and
            // unread rows differ besides their icons.
            return ContextCompat.getColor(context, R.color.colorBuy);
        }

        @Override
        protected int getReadColor() {
            return ContextCompat.getColor(context, android.R.color.transparent);
        }

        @Override
        protected int getUnreadBackgroundRes() {
            return R.drawable.icon_notification_un_read;
        }

        @Override
        protected int getReadBackgroundRes() {
            return R.drawable.icon_notification_read;
        }
    }

    static class Row extends NotificationViewHolder {
        Row(View itemView) {
            super(itemView);
            // Adds one swipe action, keyed "DELETE", with the delete icon and swipe background. It
            // is added each time a row holder is created, not each time a row is bound.
            getSwipeView().addSwipeItem("DELETE", "", R.drawable.ic_delete, 0, R.drawable.color_swipe_area_bg, 0, null);
        }

        /**
         * The id getters below name views inside notification_list_row, the layout that
         * Adapter.getLayoutResId returns for every view type.
         */
        @Override
        protected int getDateViewId() {
            return R.id.tv_date;
        }

        @Override
        protected int getTextViewId() {
            return R.id.tv_alert_desc;
        }

        @Override
        protected int getContentLayoutId() {
            return R.id.container;
        }

        @Override
        protected int getActionIndicatorId() {
            return R.id.iv_go;
        }

        @Override
        protected int getLoaderViewId() {
            return R.id.loader_view;
        }

        @Override
        protected int getStatusIndicatorId() {
            return R.id.iv_read;
        }
    }
}
