/*
 * An abstract RecyclerView adapter for a list of ranked symbols whose subclasses draw the rows and
 * the swipe menu. updateSymbols swaps in each new list and notifies only the rows that changed
 * when the size is unchanged. setVolume records the volume and recomputes the details flag for
 * share and warrant volumes. onBindViewHolder wires clicks to the owner view's openSymbol, looks
 * up the full symbol by key and hands both to the subclass hooks, secondary row first. View type 0
 * means list and 1 means grid, so a subclass's onCreateViewHolder can pick a layout for each mode.
 */
package com.evrozo.mobile.datatable.ui.rankMessage;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.datatable.ui.DataTableView;
import com.evrozo.mobile.uiframework.widgets.MtxSwipeView;
import com.evrozo.radix.messages.Ranker;
import com.belmenex.dumrul.mqtt.response.RaisingFallingVolume;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.trading.codes.LicenseType;

import java.util.ArrayList;
import java.util.List;

public abstract class RankMessageAdapter extends RecyclerView.Adapter<RankMessageViewHolder> {

    private LoginManager userSettings;
    private DataTableWithRankMessageView owner;
    private MarketDataRequester symbolProvider;
    private NumberFormatter formatter;
    private RaisingFallingVolume volume;
    /**
     * Starts empty, so getItemCount is 0 until the first update.
     */
    private List<Ranker.Symbol> symbols = new ArrayList<>();

    private DataTableView.ViewMode viewMode = DataTableView.ViewMode.LIST;

    public RankMessageAdapter(DataTableWithRankMessageView owner, MarketDataRequester symbolProvider, NumberFormatter formatter, LoginManager userSettings) {
        this.userSettings = userSettings;
        this.symbolProvider = symbolProvider;
        this.formatter = formatter;
        this.owner = owner;
    }

    /**
     * menuOpen starts true and follows the latest swipe menu event from any row.
     * showDetails changes only for share and warrant volumes.
     */
    private boolean menuOpen = true;
    private boolean showDetails = true;

    /**
     * A row counts as changed if its key differs or if any of value, last, price change or
     * additional value differs.
     */
    private boolean hasChanged(Ranker.Symbol old, Ranker.Symbol apply) {
        return !old.getKey().equals(apply.getKey())
                || old.getValue() != apply.getValue()
                || old.getLast() != apply.getLast()
                || old.getPriceChange() != apply.getPriceChange()
                || old.getAdditionalValue() != apply.getAdditionalValue();
    }

    /**
     * A different size replaces the list and rebinds everything. With the same size, the list is
     * replaced and only changed rows are notified.
     */
    public void updateSymbols(List<Ranker.Symbol> symbols) {
        // Example: 10 rows replaced by 10 rows where only row 3's last price differs gives a
        // single notifyItemChanged(3), while 10 replaced by 9 rebinds everything. The caller's
        // list is stored as is.
        if (this.symbols.size() != symbols.size()) {
            this.symbols = symbols;
            notifyDataSetChanged();
        } else {
            List<Integer> of = new ArrayList<>();
            for (int i = 0; i < symbols.size(); i++) {
                if (hasChanged(this.symbols.get(i), symbols.get(i))) {
                    of.add(i);
                }
            }
            // The list is swapped before the notifications so that rebound rows read the new data.
            this.symbols = symbols;
            for (Integer index: of) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * For any other volume showDetails keeps its previous value, which starts as true.
     */
    void setVolume(RaisingFallingVolume volume) {
        this.volume = volume;

        if (volume.equals(RaisingFallingVolume.SHARE_VOLUME) || volume.equals(RaisingFallingVolume.WARRANT_VOLUME)) {
            showDetails = isDelayed();
        }
    }

    /**
     * By Java precedence this is pool OR (no PD1 AND no KD1). It is true when the user has the
     * pool, or holds neither licence.
     */
    private boolean isDelayed() {
        return userSettings.hasPd2OrPd1Pool()
        || !userSettings.hasLicense(LicenseType.PD1)
                && !userSettings.hasLicense(LicenseType.KD1);
    }

    void setViewMode(DataTableView.ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RankMessageViewHolder holder, int position) {
        Ranker.Symbol symbol = symbols.get(position);

        // Rows with a swipe view open the symbol from their content view and update menuOpen from
        // menu events. Plain rows open it from the whole item.
        if (holder.getSwipeView() != null) {
            holder.getSwipeView().getContentView().setOnClickListener(v -> onContentClick(symbol, v));

            holder.getSwipeView().setMenuListener(new MtxSwipeView.MenuListener() {
                @Override
                public void onMenuOpened() {
                    menuOpen = true;
                }

                @Override
                public void onMenuClosed() {
                    menuOpen = false;
                }
            });
        } else {
            holder.itemView.setOnClickListener(v -> onItemClick(symbol, v));
        }

        // The full symbol is fetched from the provider by the rank entry's key on every bind.
        MAKSymbol makSymbol = symbolProvider.getSymbol(symbol.getKey());

        // Both hooks receive showDetails as their isDelayed argument, the secondary row before the
        // primary.
        bindSecondaryRow(holder, symbol, makSymbol, showDetails);
        bindPrimaryRow(holder, symbol, makSymbol, showDetails);

        if (holder.getSwipeView() != null) {
            bindSwipeMenu(holder.getSwipeView(), symbol, makSymbol);
        }
    }


    protected abstract void bindSwipeMenu(MtxSwipeView holder, Ranker.Symbol symbol, MAKSymbol makSymbol);

    private void onContentClick(Ranker.Symbol symbol, View view) {

        owner.getViewInterface().openSymbol(symbol);
    }

    private void onItemClick(Ranker.Symbol symbol, View view) {
        owner.getViewInterface().openSymbol(symbol);
    }


    @Override
    public void onViewRecycled(RankMessageViewHolder holder) {
        // Closes the swipe menu of a recycled row so that a reused holder does not carry over an
        // open menu.
        if (holder.getSwipeView() != null)
            holder.getSwipeView().close(false);
    }


    protected abstract void bindSecondaryRow(RankMessageViewHolder holder, Ranker.Symbol symbol, MAKSymbol makSymbol, boolean isDelayed);

    protected abstract void bindPrimaryRow(RankMessageViewHolder holder, Ranker.Symbol symbol, MAKSymbol makSymbol, boolean isDelayed);

    protected NumberFormatter getFormatter() {
        return formatter;
    }

    protected RaisingFallingVolume getVolume() {
        return volume;
    }

    protected DataTableView.ViewMode getViewMode() {
        return viewMode;
    }

    @Override
    public int getItemCount() {
        return symbols.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for list mode and 1 otherwise, so setViewMode followed by notifyDataSetChanged
        // makes RecyclerView create holders of the new type.
        return viewMode.equals(DataTableView.ViewMode.LIST) ? 0 : 1;
    }

}
