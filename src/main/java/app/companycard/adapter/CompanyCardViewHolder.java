/*
 * Looks up the description, capital and capital-percent text views of one company-card row, once,
 * by ids the subclass provides.
 */
package app.companycard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.uiframework.widgets.MtxTextView;

public abstract class CompanyCardViewHolder extends RecyclerView.ViewHolder {
    private MtxTextView descriptionView;
    private MtxTextView capitalView;
    private MtxTextView capitalPercentView;


    public CompanyCardViewHolder(View itemView) {
        super(itemView);
        // The id getters run inside this constructor, before any subclass field is set, so they
        // must return constants. An id missing from the layout gives a null view, which the
        // adapter skips.
        this.descriptionView = itemView.findViewById(this.getDescriptionViewId());
        this.capitalView = itemView.findViewById(this.getCapitalViewId());
        this.capitalPercentView = itemView.findViewById(this.getCapitalPercentViewId());

    }


    public abstract int getDescriptionViewId();

    public abstract int getCapitalViewId();

    public abstract int getCapitalPercentViewId();

    public MtxTextView getCapitalView() {
        return capitalView;
    }

    public MtxTextView getDescriptionView() {
        return descriptionView;
    }

    public MtxTextView getCapitalPercentView() {
        return capitalPercentView;
    }
}
