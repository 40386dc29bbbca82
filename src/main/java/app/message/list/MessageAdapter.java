/*
 * Binds a list of notifications to RecyclerView rows. Subclasses supply the layouts, view holders,
 * date pattern and icons. setItems replaces the list and trims the selection to the items still
 * listed. onBindViewHolder picks each row's icon, formats its date and gives the holder a click
 * handler that leads to onRowClicked. onRowClicked either toggles the row's selection or passes
 * the tap to the listener, depending on isEditMode at the moment of the tap.
 */
package app.message.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.response.NotificationItem2;

/**
 * Rows of the notification centre. A tap reports onItemClicked; in edit mode it toggles the row's
 * selection and reports onItemSelected instead.
 */
public abstract class MessageAdapter<VH extends MessageViewHolder> extends RecyclerView.Adapter<VH> {

    public interface ItemActionListener {
        void onItemSelected(NotificationItem2 item);

        void onItemClicked(NotificationItem2 item);
    }

    /** dateInsert as the notification service sends it. */
    private static final String SERVICE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final Context context;
    private final List<NotificationItem2> items = new ArrayList<>();
    /**
     * This is the live selection in edit mode, and getSelectedItems hands out this same list, so
     * callers see later toggles. Membership is decided by NotificationItem2.equals.
     */
    private final List<NotificationItem2> selected = new ArrayList<>();
    private ItemActionListener listener;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    public abstract VH createViewHolder(View rowView);

    public abstract int getLayoutResId(int viewType);

    protected abstract String getDateFormat();

    protected abstract int getUnreadBackgroundRes();

    protected abstract int getReadBackgroundRes();

    protected abstract boolean isEditMode();

    protected abstract boolean isAttachmentEnabled();

    protected abstract int getEditUnselectedBackgroundRes();

    protected abstract int getEditSelectedBackgroundRes();

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<NotificationItem2> messages) {
        items.clear();
        items.addAll(messages);
        // Drops any selected item that is not in the new list, so a refresh cannot leave a
        // vanished row selected.
        selected.retainAll(items);
        notifyDataSetChanged();
    }

    public List<NotificationItem2> getSelectedItems() {
        return selected;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(context).inflate(getLayoutResId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        NotificationItem2 item = items.get(position);
        int icon;
        // In edit mode the icon shows selection state; otherwise it shows read state.
        if (isEditMode()) {
            icon = selected.contains(item) ? getEditSelectedBackgroundRes() : getEditUnselectedBackgroundRes();
        } else {
            icon = item.isUnread() ? getUnreadBackgroundRes() : getReadBackgroundRes();
        }
        holder.bind(item, formatDate(item.getDateInsert()), icon, v -> onRowClicked(item));
    }

    private void onRowClicked(NotificationItem2 item) {
        if (isEditMode()) {
            // remove returns false when the item was not selected, so one tap adds it and the next
            // tap removes it.
            if (!selected.remove(item)) selected.add(item);
            // Rebinds only this row so that its selection icon updates.
            notifyItemChanged(items.indexOf(item));
            if (listener != null) listener.onItemSelected(item);
        } else if (listener != null) {
            listener.onItemClicked(item);
        }
    }

    /**
     * Parses the service timestamp and reformats it with the subclass pattern in the device
     * locale. parse reads from the start and ignores trailing text, so extra characters after the
     * seconds do not cause a fallback.
     */
    String formatDate(String dateInsert) {
        try {
            return new SimpleDateFormat(getDateFormat(), Locale.getDefault())
                    .format(new SimpleDateFormat(SERVICE_DATE_FORMAT, Locale.ROOT).parse(dateInsert));
        } catch (ParseException e) {
            // Text that does not start with the service pattern is shown exactly as received.
            return dateInsert;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
