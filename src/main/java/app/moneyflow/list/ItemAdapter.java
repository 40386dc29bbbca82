/*
 * Abstract RecyclerView adapter over KeyValueItem rows that fills each holder's value and title
 * text and reports row clicks. The title comes from one of three subclass labels, chosen by the
 * item's status. Clicks go to the listener that BaseListFragment installs through setListener.
 */
package app.moneyflow.list;

import android.content.Context;
import android.view.View;

import app.response.KeyValueItem;

import com.evrozo.mobile.framework.ui.BaseAdapter;

public abstract class ItemAdapter<VH extends ItemViewHolder> extends BaseAdapter<KeyValueItem, VH> {

    private OnItemClickListener listener;

    public ItemAdapter(Context context) {
        super(context);
    }

    /**
     * Drops the clicked view and passes on the item and position; the listener must already be set
     * when a click happens.
     */
    private void dispatchItemClick(KeyValueItem item, int postion, View view) {
        listener.onItemClick(item, postion);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final KeyValueItem item = getItem(position);

        if (isPresent(holder.getValueView()))
            holder.getValueView().setText(item.getValue());

        // The title depends on the item's status code
        if (isPresent(holder.getTitleView())) {
            // Status 0 gives getDefaultLabel, 1 gives getSecondLabel and 2 gives getThirdLabel.
            // Any other status leaves the title untouched, so a recycled holder keeps the previous
            // row's title.
            switch (item.getStatus()) {
                case 0:
                    holder.getTitleView().setText(getDefaultLabel());
                    break;
                case 1:
                    holder.getTitleView().setText(getSecondLabel());
                    break;
                case 2:
                    holder.getTitleView().setText(getThirdLabel());
                    break;
            }
        }

        if (isPresent(holder.getRoot()))
            holder.getRoot().setOnClickListener(view -> dispatchItemClick(item, position, view));
    }

    protected abstract String getSecondLabel();

    protected abstract String getThirdLabel();

    protected abstract String getDefaultLabel();

    /**
     * Package-private, so only code in this package, such as BaseListFragment, can install the
     * listener.
     */
    void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected boolean isPresent(Object value) {
        return value != null;
    }

    public interface OnItemClickListener {

        void onItemClick(KeyValueItem keyValueItem, int postion);
    }
}
