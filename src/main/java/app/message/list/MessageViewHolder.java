/*
 * Fills one notification row when the adapter binds it, looking up each view by the subclass's id
 * on every bind.
 */
package app.message.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.response.NotificationItem2;

/**
 * One notification row: message text, date, and the read/unread icon. Subclasses give the ids.
 */
public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    public MessageViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract int getIconImageId();

    protected abstract int getSecondaryIconId();

    protected abstract int getDateTextId();

    protected abstract int getTitleTextId();

    protected abstract int getRowViewId();

    void bind(NotificationItem2 item, String date, int statusIconRes, View.OnClickListener onClick) {
        TextView title = itemView.findViewById(getTitleTextId());
        TextView dateText = itemView.findViewById(getDateTextId());
        ImageView status = itemView.findViewById(getSecondaryIconId());
        ImageView icon = itemView.findViewById(getIconImageId());
        // A view that the subclass layout lacks is skipped, because findViewById returns null for
        // it.
        if (title != null) title.setText(item.getMessage());
        if (dateText != null) dateText.setText(date);
        // A zero resource id leaves the current image in place.
        if (status != null && statusIconRes != 0) status.setImageResource(statusIconRes);
        // The icon is visible only when MessageListPresenter has parsed jsonData into data.
        // INVISIBLE keeps its space, so rows stay aligned.
        if (icon != null) icon.setVisibility(item.getData() != null ? View.VISIBLE : View.INVISIBLE);
        // Without a dedicated row view, the whole item view takes the click.
        View row = itemView.findViewById(getRowViewId());
        (row != null ? row : itemView).setOnClickListener(onClick);
    }
}
