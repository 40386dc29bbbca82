/*
 * Keeps a list of content slots and derives a share count for each from a capital amount, the
 * slot's weight and a price. It also keeps running totals that the formatted getters display.
 * Price updates arrive through symbolUpdateListener, which looks up the symbol in
 * SymbolCacheManager, recomputes the matching slots and republishes the symbol. Changing the
 * capital reruns the same formula over every slot that has a stored price. Both paths share the
 * plain total fields, while fetchData only submits a request carrying the DumrulManager token.
 */
package com.belmenex.cmsuilibrary.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.listener.MtxSymbolUpdateListener;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.core.livedata.Resource;
import app.format.NumberFormatter;
import app.content.service.RequestService;
import app.ui.adapters.SymbolPickerAdapter;
import app.model.content.ContentSlot;

import java.util.List;

public class PortfolioViewModel extends ViewModel {
    RequestService api;
    NumberFormatter formatter;
    SymbolCacheManager symbolCache;
    DumrulManager dumrul;

    private List<ContentSlot> items;
    private double totalValue;
    private double totalQuantity;
    /**
     * Defaults to 10000; each slot is given weight percent of it, so weight 25 commits 2500.
     */
    private double capital = 10000d;
    private SymbolPickerAdapter symbolLiveData = new SymbolPickerAdapter();

    /**
     * Only slots of the updated symbol get a new price and rank. Both totals are rebuilt from
     * every slot, including slots that have no price yet.
     */
    private MtxSymbolUpdateListener symbolUpdateListener = new MtxSymbolUpdateListener() {
      @Override
      public void onSymbolUpdate(String symbolName, boolean snapshot) {
        MAKSymbol symbol = symbolCache.getSymbol(symbolName);

        totalValue = 0;
        totalQuantity = 0;

        for (ContentSlot item : items) {
            // Recompute the count from the item's share of the capital and the latest price
            if (item.getContent().getSymbolCode().equals(symbolName) && symbol.getLast() > 0) {
                item.setScore(symbol.getLast());
                // Example: capital 10000, weight 25 and last price 30 give 100 * 25 / 30 = 83.33,
                // which the int cast truncates to 83. A last price of 0 or less leaves the slot's
                // previous score and rank.
                item.setRank((int) ((getCapital() / 100) * item.getContent().getWeight() / symbol.getLast()));
            }
            totalQuantity += item.getContent().getWeight();
            totalValue += item.getRank();
        }

        // Published only after the totals are rebuilt, so observers reading the getters see
        // figures that include this price.
        symbolLiveData.postValue(symbol);
      }
    };

    private void recalculateTotals() {
        totalValue = 0;
        totalQuantity = 0;
        if (items != null) {
            for (ContentSlot item : items) {
                // Slots without a stored price are skipped entirely: they add neither weight nor
                // rank, and the division never sees a zero price.
                if (item.getScore() == 0) continue;
                item.setRank((int) ((getCapital() / 100) * item.getContent().getWeight() / item.getScore()));
                totalQuantity += item.getContent().getWeight();
                totalValue += item.getRank();
            }
        }
    }

    @SuppressWarnings("unused")
    public LiveData<Resource<List<ContentSlot>>> fetchData(String id, String lang) {
        MutableLiveData<Resource<List<ContentSlot>>> result = new MutableLiveData<>();

        api.submit(id, lang, dumrul.getToken(), new RequestService.Listener() {});

        return result;
    }

    public double getCapital() {
        return capital;
    }

    public List<ContentSlot> getItems() {
        return items;
    }

    @SuppressWarnings("unused")
    public String getFormattedPercent() {
        // totalQuantity is the summed weight of the counted slots, formatted with zero decimals
        // after a '% ' prefix.
        return "% " + formatter.formatFixed(totalQuantity, 0);
    }

    @SuppressWarnings("unused")
    public String getFormattedValue() {
        return formatter.formatFixed(totalValue, 0);
    }

    @SuppressWarnings("unused")
    public void setCapital(double value) {
        capital = value;
        // Ranks depend on capital, so every priced slot is recomputed with the new value.
        recalculateTotals();
    }
}
