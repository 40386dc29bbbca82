/*
 * A RecyclerView adapter base that shows one side of a MoneyIncomesAll snapshot, either its bids
 * or its asks, as rows of four text cells, and sorts that side's list in place when a column is
 * chosen. Subclasses supply the row layout and holder; onCreateViewHolder inflates the row and
 * onBindViewHolder fills the code, net value, percent and net quantity cells. transactionSide
 * decides which list getItemCount, getItem and sortBy read. Each side keeps its own sort column
 * and direction. setTransactionSide does not notify the view by itself; a later setMoneyIncomesAll
 * or sortBy does.
 */
package com.evrozo.prime.view.moneyincomes.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;
import com.evrozo.prime.view.moneyincomes.holder.compact.MoneyIncomeFourTextHolder;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesBuySellItem;

import app.format.NumberFormatter;
import app.moneyflow.contract.MoneyIncomesCallback;
import app.moneyflow.contract.Translator;
import app.moneyflow.model.ColumnType;
import app.trading.codes.Side;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class MoneyIncomesBaseAdapter<VH extends MoneyIncomeFourTextHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Supplies the first cell's text colour: the getDefaultValue result on the buy side, the
     * getIconSize result on the other.
     */
    private final MoneyIncomesDisplayModel resourceManager;
    private final NumberFormatter numberFormatHelper;
    private MoneyIncomesCallback moneyIncomesListener;
    private MoneyIncomesAll moneyIncomesAll;
    private LayoutInflater layoutInflater;
    private Side transactionSide;
    /**
     * Either -1 or 1, multiplied into every comparator result, so -1 reverses the natural
     * ascending order.
     */
    private int bidSortDirection;
    private int askSortDirection;
    /**
     * The column last sorted on each side; it decides whether sortBy toggles or resets that side's
     * direction.
     */
    private ColumnType bidSort;
    private ColumnType askSort;
    /**
     * Optional; when set it gives the shown code text and the company sort key, otherwise raw
     * codes are compared and the first cell's text is left untouched.
     */
    private Translator memberCodeConverter;

    public abstract VH createViewHolder(View view);

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Starts on the buy side, sorted by company with direction -1 on both sides, so the first
     * company toggle flips to ascending.
     */
    public MoneyIncomesBaseAdapter(MoneyIncomesDisplayModel resourceManager, NumberFormatter numberFormatHelper) {
        this.resourceManager = resourceManager;
        this.numberFormatHelper = numberFormatHelper;
        this.transactionSide = Side.Buy;
        this.bidSort = this.askSort = ColumnType.COMPANY;

        this.bidSortDirection = this.askSortDirection = -1;
    }

    @Nullable
    private MoneyIncomesBuySellItem getItem(int position) {

        if (moneyIncomesAll != null) {
            return transactionSide == Side.Buy
                    ? moneyIncomesAll.getBids().get(position)
                    : moneyIncomesAll.getAsks().get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {

        final MoneyIncomesBuySellItem moneyIncomesBuySellItem = getItem(position);

        // Null only when no data has been set yet, in which case the row is left as inflated.
        if (moneyIncomesBuySellItem == null) {
            return;
        }

        if (transactionSide == Side.Buy) {
            if (holder.getFirstText() != null) {
                holder.getFirstText().setTextColor(resourceManager.getDefaultValue());
            }
        } else {
            if (holder.getFirstText() != null) {
                holder.getFirstText().setTextColor(resourceManager.getIconSize());
            }
        }

        // Both checks are needed: without a converter no code text is written, and a layout may
        // lack the first cell.
        if (memberCodeConverter != null && holder.getFirstText() != null) {
            holder.getFirstText().setText(memberCodeConverter.translate(moneyIncomesBuySellItem.getCode()));
        }

        TextView netBidText = holder.getSecondText();
        if (netBidText != null) {
            // A missing net value shows "0.0" rather than an empty cell; the same fallback applies
            // to the other two numeric cells.
            String netBid = moneyIncomesBuySellItem.getNetV() != null ? numberFormatHelper.formatCompact(moneyIncomesBuySellItem.getNetV().doubleValue(), 0, 3) : null;
            netBidText.setText(netBid != null ? netBid : "0.0");
        }

        TextView bidPercentText = holder.getThirdText();
        if (bidPercentText != null) {
            String percent = moneyIncomesBuySellItem.getPer() != null ? numberFormatHelper.formatPercent(moneyIncomesBuySellItem.getPer().doubleValue(), 2) : null;
            bidPercentText.setText(percent != null ? percent : "0.0");
        }

        TextView netLotText = holder.getFourthText();
        if (netLotText != null) {
            // intValue drops any fraction of the quantity before it is formatted, matching the int
            // comparison used when sorting.
            String netLot = moneyIncomesBuySellItem.getNetQ() != null ? numberFormatHelper.formatCompact(moneyIncomesBuySellItem.getNetQ().intValue(), 0, 3) : null;
            netLotText.setText(netLot != null ? netLot : "0.0");
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Created once from the first parent's context and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(getLayoutResId(), parent, false);

        return createViewHolder(view);
    }

    @Override
    public int getItemCount() {

        // Zero when no data is set or when the chosen side's list is null, so getItem is never
        // reached then.
        if (moneyIncomesAll != null) {

            List<MoneyIncomesBuySellItem> items = transactionSide == Side.Buy ? moneyIncomesAll.getBids() : moneyIncomesAll.getAsks();
            return items != null ? items.size() : 0;
        }

        return 0;
    }

    public final void setMoneyIncomesAll(MoneyIncomesAll moneyIncomesAll) {

        // A null argument becomes an empty MoneyIncomesAll, so after any call the field is
        // non-null; notifyDataSetChanged redraws every row.
        this.moneyIncomesAll = moneyIncomesAll != null ? moneyIncomesAll : new MoneyIncomesAll();
        notifyDataSetChanged();
    }

    public final void setMemberCodeConverter(Translator memberCodeConverter) {
        this.memberCodeConverter = memberCodeConverter;
    }

    public final void setMoneyIncomesListener(MoneyIncomesCallback moneyIncomesListener) {
        this.moneyIncomesListener = moneyIncomesListener;
    }

    public final void setTransactionSide(@NonNull Side transactionSide) {
        this.transactionSide = transactionSide;
    }

    /**
     * Sorts the Bid or Ask list of moneyIncomesAll, depending on the current transaction side,
     * by the given column. Repeating a column or choosing a value column toggles the direction.
     *
     * @param sortEnum column to sort by
     */
    public final void sortBy(@NonNull final ColumnType sortEnum) {

        // The side is read once so the toggle and the sort below always act on the same list.
        Side transactionSide = this.transactionSide;

        if (transactionSide == Side.Buy) {

            // Example: bid side on COMPANY at -1; sortBy(COMPANY) gives 1; then
            // sortBy(PERCENT_BID) toggles to -1 instead of resetting; sortBy(PERCENT_BID) again
            // gives 1; back to COMPANY resets to -1.
            if (bidSort == sortEnum || sortEnum == ColumnType.NET_LOT_BID || sortEnum == ColumnType.NET_BID_VOLUME || sortEnum == ColumnType.PERCENT_BID) {
                bidSortDirection *= -1;
            } else {
                bidSortDirection = -1;
            }
            // Column and direction are stored before the data checks, so they change even when
            // there is nothing to sort.
            bidSort = sortEnum;
        } else {

            if (askSort == sortEnum || sortEnum == ColumnType.NET_LOT_ASK || sortEnum == ColumnType.NET_ASK_VOLUME || sortEnum == ColumnType.PERCENT_ASK) {
                askSortDirection *= -1;
            } else {
                askSortDirection = -1;
            }
            askSort = sortEnum;
        }

        if (moneyIncomesAll == null) {
            return;
        }

        if (transactionSide == Side.Buy) {

            if (moneyIncomesAll.getBids() == null || moneyIncomesAll.getBids().isEmpty()) {
                return;
            }

            // Sorts the snapshot's own bid list, the same list getItem reads, so the new order
            // shows after notifyDataSetChanged.
            Collections.sort(moneyIncomesAll.getBids(), new Comparator<MoneyIncomesBuySellItem>() {

                @Override
                public int compare(MoneyIncomesBuySellItem o1, MoneyIncomesBuySellItem o2) {

                    int result = 0;

                    // Any other column, such as an ask column, gives 0 for every pair;
                    // Collections.sort is stable, so the order is then kept.
                    switch (sortEnum) {

                        case COMPANY: {
                            if (memberCodeConverter != null) {
                                // Comparing translated codes makes the order follow the text the
                                // user sees, not the raw codes.
                                result = memberCodeConverter.translate(o1.getCode()).compareTo(memberCodeConverter.translate(o2.getCode())) * bidSortDirection;
                            } else {
                                result = o1.getCode().compareTo(o2.getCode()) * bidSortDirection;
                            }
                            break;
                        }
                        case NET_LOT_BID: {
                            // A null netQ, netV or per counts as 0 here, matching binding, which
                            // falls back to "0.0".
                            result = Integer.compare(o1.getNetQ() != null ? o1.getNetQ().intValue() : 0, o2.getNetQ() != null ? o2.getNetQ().intValue() : 0) * bidSortDirection;
                            break;
                        }
                        case NET_BID_VOLUME: {
                            result = Double.compare(o1.getNetV() != null ? o1.getNetV().doubleValue() : 0d, o2.getNetV() != null ? o2.getNetV().doubleValue() : 0d) * bidSortDirection;
                            break;
                        }
                        case PERCENT_BID: {
                            result = Double.compare(o1.getPer() != null ? o1.getPer().doubleValue() : 0d, o2.getPer() != null ? o2.getPer().doubleValue() : 0d) * bidSortDirection;
                            break;
                        }
                    }
                    return result;
                }
            });

            //Side = Buy is defined for Bids
            if (moneyIncomesListener != null) {
                // Reports the stored column and direction after sorting, not the requested ones,
                // so a listener sees the toggled direction.
                moneyIncomesListener.onItemSelected(this.bidSort, this.bidSortDirection, Side.Buy);
            }
            // Called only after a real sort; the early returns above skip both the listener and
            // the refresh.
            notifyDataSetChanged();
        } else {

            // The ask branch mirrors the bid branch using askSort, askSortDirection and the ask
            // columns.
            if (moneyIncomesAll.getAsks() == null || moneyIncomesAll.getAsks().isEmpty()) {
                return;
            }

            Collections.sort(moneyIncomesAll.getAsks(), new Comparator<MoneyIncomesBuySellItem>() {

                @Override
                public int compare(MoneyIncomesBuySellItem o1, MoneyIncomesBuySellItem o2) {

                    int result = 0;

                    // Bid columns fall through here with 0, leaving the ask order unchanged.
                    switch (sortEnum) {

                        case COMPANY: {
                            if (memberCodeConverter != null) {
                                result = memberCodeConverter.translate(o1.getCode()).compareTo(memberCodeConverter.translate(o2.getCode())) * askSortDirection;
                            } else {
                                result = o1.getCode().compareTo(o2.getCode()) * askSortDirection;
                            }
                            break;
                        }
                        case NET_LOT_ASK: {
                            result = Integer.compare(o1.getNetQ() != null ? o1.getNetQ().intValue() : 0, o2.getNetQ() != null ? o2.getNetQ().intValue() : 0) * askSortDirection;
                            break;
                        }
                        case NET_ASK_VOLUME: {
                            result = Double.compare(o1.getNetV() != null ? o1.getNetV().doubleValue() : 0d, o2.getNetV() != null ? o2.getNetV().doubleValue() : 0d) * askSortDirection;
                            break;
                        }
                        case PERCENT_ASK: {
                            result = Double.compare(o1.getPer() != null ? o1.getPer().doubleValue() : 0d, o2.getPer() != null ? o2.getPer().doubleValue() : 0d) * askSortDirection;
                            break;
                        }
                    }
                    return result;
                }
            });

            //Side = Sell is defined for Asks
            if (moneyIncomesListener != null) {
                // The ask side is reported as Side.Sell, while the adapter's own side check only
                // tests for Side.Buy.
                moneyIncomesListener.onItemSelected(this.askSort, this.askSortDirection, Side.Sell);
            }
            // Redraws the rows so the sorted ask order is shown.
            notifyDataSetChanged();
        }
    }
}
