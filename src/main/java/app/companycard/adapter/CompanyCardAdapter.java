/*
 * Shows company-card part items as rows with a description, capital and capital percent. Both
 * numbers use a shared number of decimal places, 2 unless changed. Subclasses supply the row
 * layout and build the holder from the inflated view. The adapter keeps its own list of items and
 * redraws every row when setItems replaces it.
 */
package app.companycard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belmenex.dumrul.rest.models.companyCard.CompanyCardPartItem;

import app.format.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class CompanyCardAdapter<VH extends CompanyCardViewHolder> extends RecyclerView.Adapter<VH> {
    private LayoutInflater layoutInflater;

    /**
     * setItems copies into this list, so later adds or removes on the caller's list do not change
     * the rows.
     */
    private List<CompanyCardPartItem> items;
    private final NumberFormatter numberFormatHelper;
    private int decimalPlaces;


    public CompanyCardAdapter(NumberFormatter numberFormatHelper) {
        super();

        this.numberFormatHelper = numberFormatHelper;
        this.items = new ArrayList<>();
        this.decimalPlaces = 2;
    }

    public abstract VH createViewHolder(View itemView);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        CompanyCardPartItem item = this.items.get(position);
        TextView descriptionView = holder.getDescriptionView();
        // Each of the three views may be missing from a layout; a null view is skipped, so a
        // subclass can leave any of them out.
        if (descriptionView != null) {
            descriptionView.setText(item.getDescription());
        }

        TextView capitalView = holder.getCapitalView();
        if (capitalView != null) {
            capitalView.setText(numberFormatHelper.formatFixed(item.getCapital(), decimalPlaces));
        }

        TextView capitalPercentView = holder.getCapitalPercentView();
        if (capitalPercentView != null) {
            capitalPercentView.setText(numberFormatHelper.formatFixed(item.getCapitalPercent(), decimalPlaces));
        }
    }

    public abstract int getLayoutResId();

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater inflater = layoutInflater;
        View view = inflater.inflate(this.getLayoutResId(), parent, false);
        return createViewHolder(view);
    }

    public void setItems(List<CompanyCardPartItem> items) {
        this.items.clear();
        // A null list leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
        }
        super.notifyDataSetChanged();
    }

    public void setDecimalPlaces(int decimalPlaces) {
        // This applies only to rows bound after the change, because no redraw is triggered here.
        this.decimalPlaces = decimalPlaces;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
