/*
 * Shows one row per money-income summary item in a RecyclerView, with the columns chosen by a
 * shared orientation mode. setMoneyIncomesHeader stores the mode, tells the optional listener and
 * forces a full rebind. getItemViewType maps the mode to 0, 1 or 2, and onCreateViewHolder
 * inflates the subclass's portrait layout for 0 and 1 and its landscape layout for 2.
 * onBindViewHolder works out each item's percentage shares of the total, then writes formatted
 * amounts and shares into the holder's numbered text views, showing "0.0" wherever a value is
 * missing. Subclasses supply the two layout ids and the holder factory.
 */
package com.evrozo.prime.view.moneyincomes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeEightTextHolder;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesSumItem;
import app.format.NumberFormatter;
import app.moneyflow.model.Orientation;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row reads the single headerMode field, so all rows share one view type at any moment. The
 * binder null-checks each numbered text view it uses, so a layout may leave out any of them.
 */
public abstract class MoneyIncomesSumAdapter<VH extends MoneyIncomeEightTextHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Receives each orientation passed to setMoneyIncomesHeader, before the rebind of the rows is
     * requested.
     */
    public interface HeaderListener {
        void onHeaderChanged(Orientation headerMode);

    }

    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for every
     * later inflation.
     */
    private LayoutInflater layoutInflater;
    /**
     * Owned by the adapter: setItems replaces its contents in place rather than the reference, so
     * the field is never null.
     */
    private List<MoneyIncomesSumItem> items;
    private final MoneyIncomesDisplayModel resourceManager;
    private final NumberFormatter numberFormatHelper;
    /**
     * Starts at PORTRAIT, so rows bind the portrait column set until setMoneyIncomesHeader is
     * called.
     */
    private Orientation headerMode = Orientation.PORTRAIT;
    /**
     * Optional; while null, orientation changes are not reported to anyone.
     */
    private HeaderListener landTopListener;

    public MoneyIncomesSumAdapter(MoneyIncomesDisplayModel resourceManager,
                                  NumberFormatter numberFormatHelper) {
        this.resourceManager = resourceManager;
        this.numberFormatHelper = numberFormatHelper;
        this.items = new ArrayList<>();
    }

    /**
     * Layout inflated for view types 0 and 1, that is, for both PORTRAIT and LAND_SCAPE_1.
     */
    public abstract int getPortraitLayoutId();

    /**
     * Layout inflated for view type 2, which every orientation other than PORTRAIT and
     * LAND_SCAPE_1 uses.
     */
    public abstract int getLandLayoutId();

    /**
     * Called once for each inflated row view; the holder it returns is the one onBindViewHolder
     * fills.
     */
    public abstract VH createViewHolder(View view);

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public final void setLandTopListener(HeaderListener moneyIncomesLandTopListener) {
        landTopListener = moneyIncomesLandTopListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The mode changes the view type and the column layout of every row at once.
     * notifyDataSetChanged is therefore required; without it, visible rows would keep their old
     * holders and text.
     */
    public final void setMoneyIncomesHeader(Orientation moneyIncomesHeader) {
        this.headerMode = moneyIncomesHeader;
        HeaderListener listener = landTopListener;
        if (listener != null) {
            listener.onHeaderChanged(moneyIncomesHeader);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: LAND_SCAPE_1 gives 1, and any Orientation value not listed here gives 2.
        switch (headerMode) {
            case PORTRAIT:
                return 0;
            case LAND_SCAPE_1:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached so the inflater is built only once, from the context of the first parent seen.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view;
        // Types 0 and 1 share the portrait layout; they differ only in how many text views
        // onBindViewHolder fills.
        if (viewType == 0 || viewType == 1) {
            view = layoutInflater.inflate(getPortraitLayoutId(), parent, false);
            return createViewHolder(view);
        } else {
            view = layoutInflater.inflate(getLandLayoutId(), parent, false);
            return createViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // position must lie within items. This holds as long as items changes only through
        // setItems, which notifies the adapter.
        MoneyIncomesSumItem moneyIncomesSumItem = items.get(position);

        TextView firstText = holder.getFirstText();
        if (firstText != null) {
            firstText.setText(moneyIncomesSumItem.getName());
        }

        // Each share is value * 100 / total and is null when either operand is null. For example,
        // PGC 250 with TotV 1000 gives 25, which formatPercent later shows with two decimals.
        Number pgcPerc = moneyIncomesSumItem.getTotV() != null ? moneyIncomesSumItem.getPGC() != null ?
                (moneyIncomesSumItem.getPGC() * 100) / moneyIncomesSumItem.getTotV() :
                null : null;
        Number netBidPerc = moneyIncomesSumItem.getTotV() != null ? moneyIncomesSumItem.getNetBidV() != null ?
                (moneyIncomesSumItem.getNetBidV() * 100) / moneyIncomesSumItem.getTotV() : null :
                null;
        Number netAskPerc = moneyIncomesSumItem.getTotV() != null ? moneyIncomesSumItem.getNetAskV() != null ?
                (moneyIncomesSumItem.getNetAskV() * 100) / moneyIncomesSumItem.getTotV() :
                null : null;
        // Boxed zero keeps a null inner result from being unboxed
        Number netTotalPerc = moneyIncomesSumItem.getNetBidV() != null && moneyIncomesSumItem.getTotV() != null ?
                moneyIncomesSumItem.getNetAskV() != null ? ((moneyIncomesSumItem.getNetAskV() + moneyIncomesSumItem.getNetBidV()) * 100) / moneyIncomesSumItem.getTotV()
                        : null : Double.valueOf(0.0);

        switch (headerMode) {
            case PORTRAIT: {
                TextView secondText = holder.getSecondText();
                if (secondText != null) {
                    // Dividing by 1.0 turns the amount into a double for formatCompact. A null
                    // amount or a null formatter result both display as "0.0".
                    String formattedText = moneyIncomesSumItem.getPGC() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getPGC() / 1.0), 0, 3) : "0.0";
                    secondText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView thirdText = holder.getThirdText();
                if (thirdText != null) {
                    // A NaN share is shown as "0.0" instead of being passed to formatPercent, and
                    // so is a null share.
                    String formattedText = pgcPerc != null ? Double.isNaN(pgcPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(pgcPerc.doubleValue(), 2) : "0.0";
                    thirdText.setText(formattedText == null ? "0.0" : formattedText);
                }
                break;
            }
            // Uses the portrait layout but fills the text views up to the eighth: amount and share
            // for PGC, net bid and net ask, then the total amount, with no combined share.
            case LAND_SCAPE_1: {
                TextView secondText = holder.getSecondText();
                if (secondText != null) {
                    String formattedText = moneyIncomesSumItem.getPGC() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getPGC() / 1.0), 0, 3) : "0.0";
                    secondText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView thirdText = holder.getThirdText();
                if (thirdText != null) {
                    String formattedText = pgcPerc != null ? Double.isNaN(pgcPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(pgcPerc.doubleValue(), 2) : "0.0";
                    thirdText.setText(formattedText == null ? "0.0" : formattedText);
                }
                // The fourth and fifth views are coloured with resourceManager.getDefaultValue()
                // before the net bid amount and share are written into those same views.
                TextView fourthText = holder.getFourthText();
                if (fourthText != null) {
                    fourthText.setTextColor(resourceManager.getDefaultValue());
                }
                TextView fifthText = holder.getFifthText();
                if (fifthText != null) {
                    fifthText.setTextColor(resourceManager.getDefaultValue());
                }

                TextView netBidText = holder.getFourthText();
                if (netBidText != null) {
                    String formattedText = moneyIncomesSumItem.getNetBidV() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getNetBidV() / 1.0), 0, 3) : "0.0";
                    netBidText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView netBidPercText = holder.getFifthText();
                if (netBidPercText != null) {
                    String formattedText = netBidPerc != null ? Double.isNaN(netBidPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(netBidPerc.doubleValue(), 2) : "0.0";
                    netBidPercText.setText(formattedText == null ? "0.0" : formattedText);
                }
                // The sixth and seventh views take their colour from resourceManager.getIconSize()
                // and then hold the net ask amount and share.
                TextView sixthText = holder.getSixthText();
                if (sixthText != null) {
                    sixthText.setTextColor(resourceManager.getIconSize());
                }
                TextView seventhText = holder.getSeventhText();
                if (seventhText != null) {
                    seventhText.setTextColor(resourceManager.getIconSize());
                }

                TextView netAskText = holder.getSixthText();
                if (netAskText != null) {
                    String formattedText = moneyIncomesSumItem.getNetAskV() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getNetAskV() / 1.0), 0, 3) : "0.0";
                    netAskText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView netAskPercText = holder.getSeventhText();
                if (netAskPercText != null) {
                    String formattedText = netAskPerc != null ? Double.isNaN(netAskPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(netAskPerc.doubleValue(), 2) : "0.0";
                    netAskPercText.setText(formattedText == null ? "0.0" : formattedText);
                }

                // A missing total leaves formattedText null, which the fallback below turns into
                // "0.0".
                TextView totalText = holder.getEighthText();
                if (totalText != null) {
                    // NumberFormatter para formatı
                    String formattedText = null;
                    if (moneyIncomesSumItem.getTotV() != null) {
                        formattedText = numberFormatHelper.formatCompact(moneyIncomesSumItem.getTotV() / 1.0, 0, 3);
                    }
                    totalText.setText(formattedText == null ? "0.0" : formattedText);
                }
                break;
            }
            // Landscape layout: PGC shows only its share. The net bid, net ask and total values
            // each sit one view earlier than in LAND_SCAPE_1, which leaves the eighth view for the
            // combined net share.
            default: {
                TextView secondText = holder.getSecondText();
                if (secondText != null) {
                    String formattedText = pgcPerc != null ? Double.isNaN(pgcPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(pgcPerc.doubleValue(), 2) : "0.0";
                    secondText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView thirdText = holder.getThirdText();
                if (thirdText != null) {
                    thirdText.setTextColor(resourceManager.getDefaultValue());
                }
                TextView fourthText = holder.getFourthText();
                if (fourthText != null) {
                    fourthText.setTextColor(resourceManager.getDefaultValue());
                }
                // The third view is the same one just coloured above, so it ends up showing the
                // net bid amount in that colour.
                TextView netBidText = holder.getThirdText();
                if (netBidText != null) {
                    String formattedText = moneyIncomesSumItem.getNetBidV() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getNetBidV() / 1.0), 0, 3) : "0.0";
                    netBidText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView netBidPercText = holder.getFourthText();
                if (netBidPercText != null) {
                    String formattedText = netBidPerc != null ? Double.isNaN(netBidPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(netBidPerc.doubleValue(), 2) : "0.0";
                    netBidPercText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView fifthText = holder.getFifthText();
                if (fifthText != null) {
                    fifthText.setTextColor(resourceManager.getIconSize());
                }
                TextView sixthText = holder.getSixthText();
                if (sixthText != null) {
                    sixthText.setTextColor(resourceManager.getIconSize());
                }
                TextView netAskText = holder.getFifthText();
                if (netAskText != null) {
                    String formattedText = moneyIncomesSumItem.getNetAskV() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getNetAskV() / 1.0), 0, 3) : "0.0";
                    netAskText.setText(formattedText == null ? "0.0" : formattedText);
                }
                TextView netAskPercText = holder.getSixthText();
                if (netAskPercText != null) {
                    String formattedText = netAskPerc != null ? Double.isNaN(netAskPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(netAskPerc.doubleValue(), 2) : "0.0";
                    netAskPercText.setText(formattedText == null ? "0.0" : formattedText);
                }


                // Unlike LAND_SCAPE_1, the total amount goes into the seventh view here, not the
                // eighth.
                TextView totalText = holder.getSeventhText();
                if (totalText != null) {
                    String formattedText = moneyIncomesSumItem.getTotV() != null ? numberFormatHelper.formatCompact((moneyIncomesSumItem.getTotV() / 1.0), 0, 3) : "0.0";
                    totalText.setText(formattedText == null ? "0.0" : formattedText);
                }
                // netTotalPerc is (net ask + net bid) * 100 / total; for example, 300 plus 200
                // over 1000 gives 50. It is zero when net bid or the total is missing. It is null,
                // and so shown as "0.0", when only net ask is missing.
                TextView netTotalPercText = holder.getEighthText();
                if (netTotalPercText != null) {
                    String formattedText = netTotalPerc != null ? Double.isNaN(netTotalPerc.doubleValue()) ? "0.0"
                            : numberFormatHelper.formatPercent(netTotalPerc.doubleValue(), 2) : "0.0";
                    netTotalPercText.setText(formattedText == null ? "0.0" : formattedText);
                }
                break;
            }
        }
    }

    /**
     * A null list empties the adapter. The elements are copied into the adapter's own list, so
     * later changes to the caller's list are not seen until setItems is called again.
     */
    public final void setItems(List<MoneyIncomesSumItem> moneyIncomesSumItems) {
        items.clear();
        items.addAll(moneyIncomesSumItems == null ? new ArrayList<>() : moneyIncomesSumItems);
        // A full refresh, since no difference between the old and new contents is computed.
        notifyDataSetChanged();
    }
}
