/*
 * Shows ContentEntry rows in a RecyclerView. Each row is inflated from the content row layout and
 * its title is set to the entry's content name. A tap hands the tapped entry to the
 * ItemClickListener, if one is set. setItems swaps the list and redraws every row, and with no
 * list the adapter reports zero rows.
 */
package app.ui.adapters.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cms.ui.LayoutIds;
import app.cms.ui.ViewIds;
import app.model.content.ContentEntry;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.cmsuilibrary.ui.view.ItemClickListener;

import java.util.List;

public class ContentListAdapter extends RecyclerView.Adapter<ContentListAdapter.ContentViewHolder> {

    private List<ContentEntry> items;

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Reads the name through getContentItem, so an entry whose content item is null throws
        // NullPointerException here.
        holder.titleView.setText(items.get(position).getContentItem().getContentName());
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(LayoutIds.contentRow, viewGroup, false);

        return new ContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<ContentEntry> items) {
        this.items = items;
        // Every row is rebound because notifyDataSetChanged says nothing about which rows changed.
        // The list is held by reference, so later edits to it appear only after another notify.
        notifyDataSetChanged();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MtxTextView titleView;
        private ImageView imageView;

        ContentViewHolder(View view) {
            super(view);

            titleView = (MtxTextView) view.findViewById(ViewIds.contentTitle);
            if (imageView != null) {
                imageView = (ImageView) view.findViewById(ViewIds.contentImage);
            }
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or before
            // layout, so the check keeps the list from being indexed with -1.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemSelected(items.get(position));
            }
        }
    }
}
