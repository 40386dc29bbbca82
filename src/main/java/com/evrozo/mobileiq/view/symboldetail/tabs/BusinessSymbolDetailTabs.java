/*
 * Business-specific symbol detail screen that adds popup menu entries, a formation analysis tab
 * and child screens opened from those entries. populateMenuItems adds the entry titles, and
 * handleExtraPopupItem maps a tapped title back to a screen by comparing it with the same string
 * resources, so the two methods must stay in step.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import android.os.Bundle;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.f.tabs.TabModel;
import com.evrozo.mobileiq.view.pivot.PivotAnalysisFragment;
import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisBusinessFragmentImp;
import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisContainerFragment;
import com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragment;
import com.evrozo.mobileiq.view.swapanalysis2.SwapAnalysisSymbolFragment;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import java.util.List;

public class BusinessSymbolDetailTabs extends SymbolDetailFragment {
    @Override
    protected void populateMenuItems(MAKSymbol symbol, List<String> items) {
        // Balance analysis is offered only for shares and swap analysis only when
        // isBistShareMarket holds. Pivot analysis is always appended last, so a symbol matching
        // neither check still gains one item.
        if (symbol.isShare()) items.add(getString(R.string.symbol_detail_balance_analysis));
        if (symbol.isBistShareMarket()) items.add(getString(R.string.symbol_detail_swap_analysis));
        items.add(getString(R.string.symbol_detail_pivot_analysis));
    }

    @Override
    public TabModel createOptionalTab(Bundle args) {
        // Reads the symbol code under the "SYMBOL" key, so args must not be null; the boolean
        // passed to createArguments is fixed to true here.
        return new TabModel(
                FormationAnalysisContainerFragment.class,
                getString(R.string.formation_analysis),
                FormationAnalysisBusinessFragmentImp.createArguments(args.getString("SYMBOL"), true),
                DetailTab.FORMATION_ANALYSIS);
    }

    @Override
    protected void handleExtraPopupItem(MAKSymbol symbol, String title) {
        // Titles are matched by their text. A title not among these three falls through and
        // nothing is opened.
        if (title.equals(getString(R.string.symbol_detail_balance_analysis))) {
            startChildActivity(BalanceAnalysisFragment.class, BalanceAnalysisFragment.createArguments(symbol.getSymbolCode(), Boolean.FALSE));
        } else if (title.equals(getString(R.string.symbol_detail_pivot_analysis))) {
            // Pivot analysis takes a plain Bundle keyed "SYMBOL", the same key that
            // createOptionalTab reads.
            final Bundle args = new Bundle();
            args.putString("SYMBOL", symbol.getSymbolCode());
            startChildActivity(PivotAnalysisFragment.class, args);
        } else if (title.equals(getString(R.string.symbol_detail_swap_analysis))) {
            startChildActivity(SwapAnalysisSymbolFragment.class, SwapAnalysisSymbolFragment.createArguments(symbol.getSymbolCode()));
        }
    }

    @Override
    public List<DetailTab> getHiddenPages() {
        // No pages are listed as hidden; callers receive null, not an empty list.
        return null;
    }
}
