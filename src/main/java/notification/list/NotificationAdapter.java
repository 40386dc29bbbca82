/*
 * Binds notification rows for a paged RecyclerView list, where one shared placeholder item stands
 * in for the loading row at the end. Subclasses supply the date pattern, the compact or full
 * layout, and the read and unread colours and drawables, and onBindViewHolder picks among them by
 * each item's status. Row clicks and swipe deletes go to the ItemActionListener and also change
 * the local list or status, so setListener must be called before a row can be touched. The list
 * owner adds and removes the placeholder around each page load.
 */
package notification.list;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.notification.NotificationModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public abstract class NotificationAdapter<VH extends NotificationViewHolder> extends BaseAdapter<NotificationItem, VH> {

    // Placeholder row shown at the end of the list while the next page loads
    private NotificationItem progressItem = new NotificationItem();
    private ItemActionListener listener;

    public NotificationAdapter(Context context) {
        super(context);
        // The marker text is how onBindViewHolder recognises the placeholder, so any item whose
        // text equals it is drawn as a loader row.
        progressItem.setText("PROGRESS_ITEM_TEXT");
    }

    /**
     * Parses the first argument with the fixed US-locale input pattern and reformats it with the
     * subclass pattern in the default locale. Any failure, including a null or differently shaped
     * value, is printed and yields "-" instead of throwing, so one bad record does not stop
     * binding.
     */
    private static String formatDate(String recordId, String pattern) {
        String date = "-";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            date = new SimpleDateFormat(pattern).format(sdf.parse(recordId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    protected abstract String getDateFormat();

    protected abstract boolean isCompact();

    protected abstract int getUnreadColor();

    protected abstract int getReadColor();

    protected abstract int getUnreadBackgroundRes();

    protected abstract int getReadBackgroundRes();

    /**
     * Reports the read to the listener first, then sets the item to READ and rebinds only that
     * row, so it shows the read colour or drawable.
     */
    private void onItemClicked(NotificationItem item, NotificationViewHolder holder, View view) {
        listener.onItemRead(item);
        item.setStatus(NotificationItem.NotificationStatus.READ);
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * Appends after whatever is already listed; on the presenter's success path hideLoading
     * removes the placeholder before showItems adds the page.
     */
    void addItems(List<NotificationItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list field, not a copy, so changes made through it change what the
     * adapter shows.
     */
    public List<NotificationItem> getItems() {
        return items;
    }

    /**
     * Removing an absent placeholder changes nothing, but the whole list is rebound either way.
     */
    void removeProgressItem() {
        items.remove(progressItem);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        NotificationItem item = getItem(position);
        if (item.getText().equals("PROGRESS_ITEM_TEXT")) {
            holder.getLoaderView().show();
        } else {
            holder.getLoaderView().hide();
            holder.getTextView().setText(item.getText());
            NotificationModel model = item.getNotificationModel();
            // The action arrow appears only when the item has parameters and its model has an
            // action with a non-empty service key; INVISIBLE rather than GONE keeps the space the
            // arrow takes in the row.
            if (model != null && item.getParameters() != null && model.getNotificationAction() != null && !model.getNotificationAction().getServiceKey().isEmpty()) {
                holder.getActionIndicator().setVisibility(View.VISIBLE);
            } else {
                holder.getActionIndicator().setVisibility(View.INVISIBLE);
            }
            // Compact rows show status through the content background colour and hide the status
            // dot, while full rows keep the dot and swap its drawable.
            if (isCompact()) {
                holder.getStatusIndicator().setVisibility(View.GONE);
                if (item.getStatus() == NotificationItem.NotificationStatus.READ) {
                    holder.getContentLayout().setBackgroundColor(getReadColor());
                } else {
                    holder.getContentLayout().setBackgroundColor(getUnreadColor());
                }
            } else {
                holder.getStatusIndicator().setVisibility(View.VISIBLE);
                if (item.getStatus() == NotificationItem.NotificationStatus.READ) {
                    holder.getStatusIndicator().setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), getReadBackgroundRes()));
                } else {
                    holder.getStatusIndicator().setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), getUnreadBackgroundRes()));
                }
            }
            holder.getDateView().setText(formatDate(item.getRecordDate(), getDateFormat()));
            // Listeners are set again on every bind because holders are recycled and would
            // otherwise act on the item they were first bound to.
            holder.getContentLayout().setOnClickListener(v -> onItemClicked(item, holder, v));
            holder.getSwipeView().findMenuItem("DELETE").setOnActionListener(new MtxSwipeView.OnActionListener() {
                @Override
                public void onAction() {
                    // The listener hears of the delete before the item leaves the local list; the
                    // removal happens whatever the listener does with it.
                    listener.onItemDeleted(item);
                    items.remove(item);
                    notifyDataSetChanged();
                }
            });
        }
    }

    void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    void addProgressItem() {
        // The contains check keeps at most one placeholder even if a load starts while another is
        // still showing it.
        if (!items.contains(progressItem)) {
            items.add(progressItem);
            notifyDataSetChanged();
        }
    }

    public interface ItemActionListener {

        void onItemDeleted(NotificationItem item);

        void onItemRead(NotificationItem item);
    }
}
