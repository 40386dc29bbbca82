/*
 * Holds the title and value text views of one balance row, looked up once by ids the subclass
 * supplies.
 */
package app.balance.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class BalanceCategoryViewHolder extends RecyclerView.ViewHolder {

    private MtxTextView titleView;
    private MtxTextView valueView;

    public BalanceCategoryViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(getTitleViewId());
        this.valueView = view.findViewById(getValueViewId());
    }

    /**
     * Called from the constructor before subclass fields are set, so both id getters must return
     * constants.
     */
    protected abstract int getTitleViewId();

    protected abstract int getValueViewId();

    public MtxTextView getTitleView() {
        return titleView;
    }

    public MtxTextView getValueView() {
        return valueView;
    }
}
