/*
 * Binds the rows of a ranked-symbol table whose layout depends on whether the volume feed's
 * service name is "volume". bindSecondaryRow fills the texts: the description with the symbol key
 * as fallback, an optional option line, the last price, and the value and price-change columns.
 * bindPrimaryRow then colours whichever column holds the signed number, but only in list mode.
 * Holders come from the swipe row layout, and the swipe menu binds nothing.
 */
package com.evrozo.mobileiq.view.raisingfallingvolume;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.datatable.ui.rankMessage.DataTableWithRankMessageView;
import com.evrozo.mobile.datatable.ui.rankMessage.RankMessageAdapter;
import com.evrozo.mobile.datatable.ui.rankMessage.RankMessageViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.mobileiq.R;
import com.evrozo.radix.messages.Ranker;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.support.ThemeAttributeHelper;

public class RaisingFallingVolumeAdapter extends RankMessageAdapter {
    public RaisingFallingVolumeAdapter(DataTableWithRankMessageView view, MarketDataRequester symbolRepository, NumberFormatter numberFormatter, LoginManager permissions) {
        super(view, symbolRepository, numberFormatter, permissions);
    }

    @Override
    protected void bindPrimaryRow(RankMessageViewHolder holder, Ranker.Symbol symbolData, MAKSymbol symbolDetail, boolean tradeable) {

        // Colouring happens only in list mode; other modes leave the text colours as they are.
        // Zero counts as rising, because both tests use >= 0.
        if (getViewMode() == DataTableView.ViewMode.LIST) {
            // This test matches the one in bindSecondaryRow, so the coloured column is the one
            // holding the signed number. In "volume" mode that is the fifth text (price change);
            // otherwise it is the fourth text (value).
            if ("volume".equals(getVolume().getServiceName())) {
                if (symbolData.getPriceChange() >= 0) {
                    holder.getFifthText().setTextColor(ThemeAttributeHelper.getThemeColor(holder.itemView.getContext(),R.attr.bid));
                } else {
                    holder.getFifthText().setTextColor(ThemeAttributeHelper.getThemeColor(holder.itemView.getContext(),R.attr.ask));
                }
            } else {
                if (symbolData.getValue() >= 0) {
                    holder.getFourthText().setTextColor(ThemeAttributeHelper.getThemeColor(holder.itemView.getContext(),R.attr.bid));
                } else {
                    holder.getFourthText().setTextColor(ThemeAttributeHelper.getThemeColor(holder.itemView.getContext(),R.attr.ask));
                }
            }
        }
    }

    @Override
    protected void bindSecondaryRow(RankMessageViewHolder holder, Ranker.Symbol symbolData, MAKSymbol symbolDetail, boolean tradeable) {

        // The defaults apply when the symbol has no detail: the raw key as the description, no
        // second line, and two decimals for the last price.
        String description = symbolData.getKey();
        String secondLine = null;

        int fraction = 2;
        if (symbolDetail != null) {
            description = symbolDetail.getDescription();

            if (symbolDetail.getFraction() != null) {
                fraction = symbolDetail.getFraction();
            }

            // The second line is built only for options with a non-empty underlying, for example
            // the underlying followed by a space and the option class description.
            if (symbolDetail.getOptionClass() != null && !symbolDetail.getUnderlying().isEmpty()) {
                secondLine = symbolDetail.getUnderlying() + " " + symbolDetail.getOptionClassDescription();
            }

        }

        holder.getFirstText().setText(description);
        // The last price uses the symbol's own fraction, so a fraction of 4 shows four decimals
        // and a missing fraction shows two.
        holder.getThirdText().setText(getFormatter().formatFixed(symbolData.getLast(), fraction));

        if (secondLine != null) {
            holder.getSecondText().setVisibility(View.VISIBLE);
            holder.getSecondText().setText(secondLine);
        } else {
            holder.getSecondText().setVisibility(View.GONE);
        }

        // In "volume" mode the value is shown as a whole number and the price change with two
        // decimals, and both the last price and the change are hidden for non-tradeable symbols.
        // In any other mode the value gets two decimals and the fifth text is always gone.
        if ("volume".equals(getVolume().getServiceName())) {

            holder.getThirdText().setVisibility(tradeable ? View.VISIBLE : View.GONE);
            holder.getFifthText().setVisibility(tradeable ? View.VISIBLE : View.GONE);
            holder.getFifthText().setText(getFormatter().formatFixed(symbolData.getPriceChange(), 2));
            holder.getFourthText().setText(getFormatter().formatFixed(symbolData.getValue(), 0));
        } else {
            holder.getFourthText().setText(getFormatter().formatFixed(symbolData.getValue(), 2));
            holder.getFifthText().setVisibility(View.GONE);
        }

    }

    @Override
    public RankMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the list attaches the
        // row itself.
        return new RankMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_table_with_rank_message_swipe, parent, false));
    }

    @Override
    protected void bindSwipeMenu(MtxSwipeView swipeView, Ranker.Symbol symbolData, MAKSymbol symbolDetail) {

    }
}
