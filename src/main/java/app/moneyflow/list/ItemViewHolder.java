/*
 * Base row holder that keeps the row's root view and looks up its title and value text views once,
 * using ids that subclasses supply.
 */
package app.moneyflow.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    private final MtxTextView valueView;

    private final MtxTextView titleView;

    private final View root;

    public ItemViewHolder(View view) {
        super(view);

        root = view;

        // getTitleViewId and getValueViewId are called from this constructor before any subclass
        // constructor body runs, so they must not depend on subclass fields.
        titleView = view.findViewById(getTitleViewId());

        valueView = view.findViewById(getValueViewId());
    }

    public View getRoot() {
        return this.root;
    }

    public TextView getValueView() {
        return valueView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    protected abstract int getValueViewId();

    protected abstract int getTitleViewId();
}
