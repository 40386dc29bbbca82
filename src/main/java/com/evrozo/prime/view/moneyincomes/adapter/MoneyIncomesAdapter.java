/*
 * Binds a list of money-income rows to a RecyclerView and sorts it by column. Subclasses supply
 * the row layout and holder: onCreateViewHolder inflates that layout, and onBindViewHolder fills
 * up to six text views. It shows four values in portrait and six otherwise, adding bid and ask
 * percentages of volume. The adapter owns the items list: setItems replaces its contents and
 * sortBy reorders it in place, and each then refreshes the whole list. In the non-portrait layout
 * a row tap records the selected row for highlighting and forwards it to the listener, while
 * sortBy reports the new column and direction to the same listener.
 */
package com.evrozo.prime.view.moneyincomes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.format.NumberFormatter;
import app.moneyflow.contract.MoneyIncomesCallback;
import app.moneyflow.model.ColumnType;
import app.moneyflow.model.Orientation;

import com.evrozo.prime.view.moneyincomes.MoneyIncomesDisplayModel;
import com.evrozo.prime.view.moneyincomes.holder.MoneyIncomeSixTextHolder;
import com.belmenex.dumrul.rest.models.moneyIncomes.MoneyIncomesAll;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class MoneyIncomesAdapter<VH extends MoneyIncomeSixTextHolder> extends RecyclerView.Adapter<VH> {
    private final MoneyIncomesDisplayModel resourceManager;
    private final NumberFormatter numberFormatHelper;
    private LayoutInflater inflater;
    /**
     * The adapter owns this list and never reassigns it. setItems copies into it and sortBy sorts
     * it in place, so the caller's list is not reordered.
     */
    private List<MoneyIncomesAll> items;
    private MoneyIncomesCallback listener;
    /**
     * Chooses both the view type and which branch of onBindViewHolder runs: PORTRAIT fills four
     * texts, any other value six.
     */
    private Orientation headerType;
    private ColumnType sortField;
    /**
     * Multiplier applied to comparator results, where -1 gives descending order and 1 ascending.
     * Besides the constructor, only sortBy changes it, by flipping it or resetting it to -1.
     */
    private int sortOrder;
    /**
     * Holds the row last tapped. It is matched against rows by symbol rather than identity, so
     * every row sharing that symbol is highlighted.
     */
    private MoneyIncomesAll selectedItem;

    public MoneyIncomesAdapter(MoneyIncomesDisplayModel resourceManager,
                               NumberFormatter numberFormatHelper) {
        super();
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(numberFormatHelper, "numberFormatHelper");
        this.resourceManager = resourceManager;
        this.numberFormatHelper = numberFormatHelper;
        items = new ArrayList<>();
        headerType = Orientation.PORTRAIT;
        sortField = ColumnType.SYMBOL;
        // With SYMBOL and -1 as defaults, the first sortBy(SYMBOL) flips sortOrder to 1 and sorts
        // ascending, while the first sort on any other column is descending.
        sortOrder = -1;
    }

    /**
     * Layout inflated for every row, whatever the view type.
     */
    public abstract int getLayoutResId();

    /**
     * Wraps each inflated row view; onCreateViewHolder calls it once per new holder.
     */
    public abstract VH createViewHolder(View view);

    @Override
    public int getItemViewType(int position) {
        // Maps each orientation to its own view type, so RecyclerView pools holders bound for one
        // layout apart from another; onCreateViewHolder does not read the type.
        switch (headerType) {
            case PORTRAIT:
                return 0;

            case LAND_SCAPE_1:
                return 1;

            default:
                return 2;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        String defaultText = "0.0";
        Intrinsics.checkNotNullParameter(holder, "holder");
        MoneyIncomesAll moneyIncomesAll = items.get(position);
        // Share of volume as a percentage: netBidV 25 and vol 200 give 12.5. It is null when
        // either value is missing. Vol 0 with netBidV 0 gives NaN, which the binding shows as the
        // default text, while vol 0 with a nonzero numerator gives an infinity that is passed on
        // to formatPercent.
        Double bidPercentOfVolume = moneyIncomesAll.getVol() != null && moneyIncomesAll.getNetBidV() != null
                ? moneyIncomesAll.getNetBidV() * 100 / moneyIncomesAll.getVol()
                : null;

        Double askPercentOfVolume = moneyIncomesAll.getVol() != null && moneyIncomesAll.getNetAskV() != null
                ? moneyIncomesAll.getNetAskV() * 100 / moneyIncomesAll.getVol()
                : null;

        // Portrait shows symbol, the PGC value, net bid and net ask; it sets no selection color
        // and no click listener. Each text is written only when the holder supplies it, so a
        // layout may omit any of the six views.
        if (headerType == Orientation.PORTRAIT) {
            if (holder.getFirstText() != null) {
                holder.getFirstText().setText(moneyIncomesAll.getSym());
            }

            if (holder.getSecondText() != null) {
                // Objects.toString falls back to 0.0 when the formatter returns null, and a
                // missing PGC also shows 0.0.
                holder.getSecondText().setText(
                        moneyIncomesAll.getPGC() != null
                                ? Objects.toString(numberFormatHelper.formatCompact(moneyIncomesAll.getPGC(), 0, 3), "0.0")
                                : "0.0"
                );
            }

            if (holder.getThirdText() != null) {
                // In both layouts, bid values use the getDefaultValue() color and ask values the
                // getIconSize() color.
                holder.getThirdText().setTextColor(resourceManager.getDefaultValue());
            }

            if (holder.getThirdText() != null) {
                holder.getThirdText().setText(
                        moneyIncomesAll.getNetBidV() != null
                                ? Objects.toString(numberFormatHelper.formatCompact(moneyIncomesAll.getNetBidV(), 0, 3), "0.0")
                                : "0.0"
                );
            }

            if (holder.getFourthText() != null) {
                holder.getFourthText().setTextColor(resourceManager.getIconSize());
            }

            if (holder.getFourthText() != null) {
                holder.getFourthText().setText(
                        moneyIncomesAll.getNetAskV() != null
                                ? Objects.toString(numberFormatHelper.formatCompact(moneyIncomesAll.getNetAskV(), 0, 3), defaultText)
                                : defaultText
                );
            }

        } else {
            // The wider layout adds the two percentage columns after net bid and net ask.
            if (holder.getFirstText() != null) {
                holder.getFirstText().setText(moneyIncomesAll.getSym());
            }

            if (holder.getSecondText() != null) {
                holder.getSecondText().setText(
                        moneyIncomesAll.getPGC() != null
                                ? Objects.toString(numberFormatHelper.formatCompact(moneyIncomesAll.getPGC(), 0, 3), defaultText)
                                : defaultText
                );
            }

            // Colors for the third to sixth texts are set before the selection block below, so a
            // selected row's highlight overrides them. Unselected rows keep these colors, and only
            // their first two texts are reset.
            if (holder.getThirdText() != null) {
                holder.getThirdText().setTextColor(resourceManager.getDefaultValue());
            }

            if (holder.getFourthText() != null) {
                holder.getFourthText().setTextColor(resourceManager.getDefaultValue());
            }

            if (holder.getFifthText() != null) {
                holder.getFifthText().setTextColor(resourceManager.getIconSize());
            }

            if (holder.getSixthText() != null) {
                holder.getSixthText().setTextColor(resourceManager.getIconSize());
            }

            if (holder.getThirdText() != null) {
                holder.getThirdText().setText(
                        moneyIncomesAll.getNetBidV() != null
                                ? Objects.toString(numberFormatHelper.formatCompact(moneyIncomesAll.getNetBidV(), 0, 3), defaultText)
                                : defaultText
                );
            }

            // A NaN percentage is shown as the default text rather than being formatted.
            if (holder.getFourthText() != null) {
                holder.getFourthText().setText(
                        bidPercentOfVolume != null
                                ? (Double.isNaN(bidPercentOfVolume)
                                ? defaultText
                                : Objects.toString(numberFormatHelper.formatPercent(bidPercentOfVolume, 2), defaultText))
                                : defaultText
                );
            }

            if (holder.getFifthText() != null) {
                holder.getFifthText().setText(
                        moneyIncomesAll.getNetAskV() != null
                                ? Objects.toString(numberFormatHelper.formatCompact(moneyIncomesAll.getNetAskV(), 0, 3), defaultText)
                                : defaultText
                );
            }

            if (holder.getSixthText() != null) {
                holder.getSixthText().setText(
                        askPercentOfVolume != null
                                ? (Double.isNaN(askPercentOfVolume)
                                ? defaultText
                                : Objects.toString(numberFormatHelper.formatPercent(askPercentOfVolume, 2), defaultText))
                                : defaultText
                );
            }

            // A row counts as unselected when nothing is selected, the selection has no symbol, or
            // the symbols differ; otherwise all six texts take the getTextSize() color. Holders
            // are recycled, so colors are set on both paths, which keeps a reused view from
            // carrying a previous row's highlight.
            if ((selectedItem == null
                    || selectedItem.getSym() == null
                    || !Objects.equals(selectedItem.getSym(), moneyIncomesAll.getSym()))) {
                if (holder.getFirstText() != null) {
                    holder.getFirstText().setTextColor(resourceManager.getTextColor());
                }

                if (holder.getSecondText() != null) {
                    holder.getSecondText().setTextColor(resourceManager.getTextColor());
                }
            } else {
                if (holder.getFirstText() != null) {
                    holder.getFirstText().setTextColor(resourceManager.getTextSize());
                }

                if (holder.getSecondText() != null) {
                    holder.getSecondText().setTextColor(resourceManager.getTextSize());
                }

                if (holder.getThirdText() != null) {
                    holder.getThirdText().setTextColor(resourceManager.getTextSize());
                }

                if (holder.getFourthText() != null) {
                    holder.getFourthText().setTextColor(resourceManager.getTextSize());
                }

                if (holder.getFifthText() != null) {
                    holder.getFifthText().setTextColor(resourceManager.getTextSize());
                }

                if (holder.getSixthText() != null) {
                    holder.getSixthText().setTextColor(resourceManager.getTextSize());
                }
            }

            // The handler is attached only when a listener exists at bind time, so a listener set
            // later reaches only rows bound after that. A tap stores the row as selected but does
            // not rebind, so its highlight appears on the next bind. The listener then receives
            // the row through onIncomesLoaded.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        selectedItem = moneyIncomesAll;
                        MoneyIncomesCallback callback = listener;
                        Intrinsics.checkNotNull(callback);
                        callback.onIncomesLoaded(moneyIncomesAll);
                    }
                });
            }
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The inflater is created once from the first parent's context and reused for every later
        // holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater layoutInflater = inflater;
        Intrinsics.checkNotNull(layoutInflater);

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(getLayoutResId(), parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "layoutInflater!!.inflate\u2026tByView(), parent, false)");

        return createViewHolder(view);
    }

    /**
     * A null list clears the adapter. Elements are copied into the adapter's own list, so later
     * changes to the argument are not seen. Rows appear in the given order until sortBy is called.
     */
    public final void setItems(List<MoneyIncomesAll> items) {
        this.items.clear();

        List<MoneyIncomesAll> list;
        if (items != null) {
            list = items;
        } else {
            list = new ArrayList<>();
        }

        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here, so rows already bound keep their layout until they are rebound,
     * for example by setItems or sortBy.
     */
    public final void setHeaderType(Orientation moneyIncomesHeader) {
        Intrinsics.checkNotNullParameter(moneyIncomesHeader, "moneyIncomesHeader");
        headerType = moneyIncomesHeader;
    }

    public final void setListener(MoneyIncomesCallback moneyIncomesListener) {
        Intrinsics.checkNotNullParameter(moneyIncomesListener, "moneyIncomesListener");
        listener = moneyIncomesListener;
    }

    /**
     * Switching to a new column always starts descending with sortOrder -1: sorting by
     * NET_ASK_VOLUME after SYMBOL puts the largest net ask first. On an empty list the new column
     * and direction are still stored, but no sort, callback or refresh happens.
     */
    public final void sortBy(final ColumnType column) {
        Intrinsics.checkNotNullParameter(column, "sortEnum");

        // Selecting the same column again flips the direction
        if (sortField == column) {
            sortOrder = sortOrder * -1;
        } else {
            sortOrder = -1;
        }

        sortField = column;
        List<MoneyIncomesAll> list = items;
        boolean isEmpty = list == null || list.isEmpty();
        if (!isEmpty) {
            CollectionsKt.sortWith(items, new Comparator<MoneyIncomesAll>() {
                @Override
                public final int compare(MoneyIncomesAll o1, MoneyIncomesAll o2) {

                    // Each case returns only when both rows hold the value, and for percentages
                    // both volumes; every other path breaks to the fallback below. That fallback
                    // is not multiplied by sortOrder, so rows missing the value stay at the end in
                    // both directions.
                    switch (column) {
                        case SYMBOL:
                            if (o1.getSym() != null) {
                                if (o2.getSym() != null) {
                                    return o1.getSym().compareTo(o2.getSym()) * sortOrder;
                                }
                            }
                            break;

                        case MONEY_INCOMES:
                            if (o1.getPGC() != null) {
                                if (o2.getPGC() != null) {
                                    return Double.compare(o1.getPGC(), o2.getPGC()) * sortOrder;
                                }
                            }
                            break;

                        case NET_BID_VOLUME:
                            if (o1.getNetBidV() != null) {
                                if (o2.getNetBidV() != null) {
                                    return Double.compare(o1.getNetBidV(), o2.getNetBidV()) * sortOrder;
                                }
                            }
                            break;

                        case NET_ASK_VOLUME:
                            if (o1.getNetAskV() != null) {
                                if (o2.getNetAskV() != null) {
                                    return Double.compare(o1.getNetAskV(), o2.getNetAskV()) * sortOrder;
                                }
                            }
                            break;

                        case PERCENT_ASK:
                            if (o1.getNetAskV() != null) {
                                if (o2.getNetAskV() != null) {
                                    if (o1.getVol() != null && o2.getVol() != null) {
                                        // Double.compare orders NaN above every number, so a row
                                        // computing 0/0 ranks as the largest percentage.
                                        return Double.compare(
                                                o1.getNetAskV() * 100 / o1.getVol(),
                                                o2.getNetAskV() * 100 / o2.getVol()
                                        ) * sortOrder;
                                    }
                                    break;
                                }
                                break;
                            }
                            break;

                        case PERCENT_BID:
                            if (o1.getNetBidV() != null) {
                                if (o2.getNetBidV() != null) {
                                    if (o1.getVol() != null && o2.getVol() != null) {
                                        return Double.compare(
                                                o1.getNetBidV() * 100 / o1.getVol(),
                                                o2.getNetBidV() * 100 / o2.getVol()
                                        ) * sortOrder;
                                    }
                                    break;
                                }
                                break;
                            }
                            break;
                    }
                    // When either side lacks the compared value, or for the percentage columns
                    // its volume, rows that have it come first and rows without it count as equal.
                    return Boolean.compare(!hasSortValue(o1, column), !hasSortValue(o2, column));
                }
            });

            MoneyIncomesCallback callback = listener;
            if (callback != null) {
                Intrinsics.checkNotNull(callback);
                // Reports the new column and direction to the listener before the list is
                // refreshed.
                callback.onItemSelected(sortField, sortOrder, null);
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Mirrors the null checks in the comparator cases, so the fallback ranks rows by whether that
     * case could have compared them. A column not listed gives false for both rows, which then
     * compare as equal.
     */
    private static boolean hasSortValue(MoneyIncomesAll item, ColumnType column) {
        switch (column) {
            case SYMBOL:
                return item.getSym() != null;
            case MONEY_INCOMES:
                return item.getPGC() != null;
            case NET_BID_VOLUME:
                return item.getNetBidV() != null;
            case NET_ASK_VOLUME:
                return item.getNetAskV() != null;
            case PERCENT_ASK:
                return item.getNetAskV() != null && item.getVol() != null;
            case PERCENT_BID:
                return item.getNetBidV() != null && item.getVol() != null;
            default:
                return false;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, so the count changes only through setItems.
        return items.size();
    }
}
