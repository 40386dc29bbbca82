/*
 * Shows balance categories as rows with a description and a value formatted to zero decimals.
 * Tapping a row inserts that category's sub-categories into the shared item list right after it,
 * or takes them out again. Each category's expanded flag records which of the two the next tap
 * does. Row view types tell sub-categories, parents with children and plain rows apart.
 */
package app.balance.adapter;

import android.content.Context;
import android.view.View;

import com.evrozo.mobile.framework.ui.BaseAdapter;
import com.evrozo.mobile.mtxbussinessinteractions.data.balance.BalanceCategory;

import app.format.NumberFormatter;
import app.ui.click.DebouncedClickListener;

public abstract class BalanceCategoryAdapter<VH extends BalanceCategoryViewHolder> extends BaseAdapter<BalanceCategory, VH> {

    private NumberFormatter numberFormatHelper;

    public BalanceCategoryAdapter(Context context, NumberFormatter numberFormatHelper) {
        super(context);
        this.numberFormatHelper = numberFormatHelper;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        BalanceCategory category = getItem(position);
        // A null item leaves the holder as it is: no text is set and no click listener is
        // attached.
        if (category == null) {
            return;
        }
        holder.getTitleView().setText(category.getDescription());

        // Zero decimal places means the value is shown with no fractional digits; the grouping and
        // rounding come from NumberFormatter.
        holder.getValueView().setText(numberFormatHelper.formatFixed(category.getValue(), 0));

        // Expands or collapses the sub-categories right below the tapped category
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (!category.getExpanded()) {

                    // A category with a null sub-list stays collapsed and the list is not changed.
                    if (category.getSubBalanceCategory() != null) {
                        // indexOf finds the first equal entry, so index + 1 places the children
                        // directly under that parent in the list.
                        int index = items.indexOf(category);
                        items.addAll(index + 1, category.getSubBalanceCategory());
                        category.setExpanded(true);
                        notifyDataSetChanged();
                    }

                } else {
                    // Collapsing removes one equal entry per child, then clears the flag so the
                    // next tap expands again.
                    for (BalanceCategory subCategory : category.getSubBalanceCategory()) {
                        items.remove(subCategory);
                    }
                    category.setExpanded(false);
                    notifyDataSetChanged();

                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isSubCategory()) {
            // A sub-category gets 2 even when it has children of its own, because this check comes
            // first; a parent with at least one child gets 0, and any other row gets 1.
            return 2;
        } else if (getItem(position).getSubBalanceCategory() != null && !getItem(position).getSubBalanceCategory().isEmpty()) {
            return 0;
        } else {
            return 1;
        }
    }
}
