/*
 * Lists every agent's bid or ask figures in a RecyclerView and sorts them. Each All entry carries
 * an agent plus bid and ask AllAgentInfo; the side picks which one is read, and the header type
 * decides both the layout (row layout for HEADER_ALL, header layout otherwise) and which figures
 * bindRow puts in the holder's text slots. setAkdList copies the data and puts it in default
 * order, descending by net quantity; sortByColumn re-sorts by a chosen column with a direction
 * that toggles on repeated selection, and setAkdSideType re-applies whichever order is active for
 * the new side.
 */
package com.evrozo.mobile.akdlibrary.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.akd.data.AkdHeaderListener;
import app.akd.data.AkdTextLocalizer;
import app.akd.enums.AkdHeaderType;
import app.akd.enums.AkdTradeSide;
import app.akd.enums.AkdViewMode;
import app.format.NumberFormatter;

import com.belmenex.dumrul.rest.models.akd.All;
import com.belmenex.dumrul.rest.models.akd.AllAgentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class AkdListAdapter<VH extends DataRowViewHolder> extends RecyclerView.Adapter<VH> {
    private AkdHeaderType akdHeader;
    private AkdHeaderListener headerListener;
    /**
     * Owned list: setAkdList copies entries into it, so later changes to the caller's list are not
     * seen here.
     */
    private List<All> akdList;
    private AkdTradeSide akdSideType;
    private AkdViewMode akdSortBy;
    private LayoutInflater layoutInflater;
    /**
     * Multiplier applied to comparator results: 1 keeps ascending order, -1 reverses it.
     */
    private int sortDirection;
    private AkdTextLocalizer memberCodeConverter;

    private final NumberFormatter numberFormatter;

    public AkdListAdapter(NumberFormatter numberFormatHelper) {
        numberFormatter = numberFormatHelper;

        akdHeader = AkdHeaderType.HEADER_ALL;
        akdSideType = AkdTradeSide.BUY;
        akdSortBy = AkdViewMode.DEFAULT;
        sortDirection = -1;
        akdList = new ArrayList<>();
    }

    // Default order: descending by net quantity of the selected side
    private void sortAkdList() {
        if (!akdList.isEmpty()) {
            // Returns -1 when o1 has the larger net quantity, so larger values come first; net
            // quantities 300, -50 and 1200 end up as 1200, 300, -50. Collections.sort is stable,
            // so equal values keep their previous order.
            Collections.sort(akdList, (o1, o2) -> {
                AllAgentInfo agentInfo1;
                AllAgentInfo agentInfo2;

                switch (akdSideType) {
                    case BUY:
                        agentInfo1 = o1.getBid();
                        agentInfo2 = o2.getBid();
                        break;
                    case SELL:
                        agentInfo1 = o1.getAsk();
                        agentInfo2 = o2.getAsk();
                        break;
                    default:
                        // Any side other than BUY or SELL throws from inside the sort.
                        throw new NoWhenBranchMatchedException();
                }

                long agentInfoNetQuantity1 = agentInfo1.getNetQuantity();
                long agentInfoNetQuantity2 = agentInfo2.getNetQuantity();

                return agentInfoNetQuantity2 < agentInfoNetQuantity1 ? -1 : (agentInfoNetQuantity2 == agentInfoNetQuantity1 ? 0 : 1);
            });
        }
    }

    public final AkdViewMode getAkdSortBy() {
        return akdSortBy;
    }

    public abstract int getRowLayoutId();

    public abstract int getHeaderLayoutId();

    public abstract VH createDataRowViewHolder(@NonNull View view);

    /**
     * Fills one holder from the entry at position using the current side and header; it is not an
     * override, so RecyclerView does not call it by itself.
     */
    public void bindRow(@NonNull VH holder, int position) {
        AllAgentInfo agentInfo;
        String agentVal;
        String netLotVal;
        String netPercentVal;
        String buyCostVal;
        String buyLotVal;
        String sellCostVal;
        String sellLotVal;

        All agent = akdList.get(position);

        if (akdSideType == AkdTradeSide.BUY) {
            agentInfo = agent.getBid();
        } else {
            agentInfo = agent.getAsk();
        }

        // Without a converter the first text is left untouched, but the selected flag below is set
        // either way.
        if (memberCodeConverter != null && holder.getFirstText() != null) {
            agentVal = memberCodeConverter.localize(agent.getAgent());
            holder.getFirstText().setText(agentVal);
        }

        if (holder.getFirstText() != null) {
            holder.getFirstText().setSelected(true);
        }

        netLotVal = numberFormatter.formatCompact(agentInfo.getNetQuantity(), 0, 2);
        netPercentVal = numberFormatter.formatFixed(agentInfo.getNetPercent(), 2);
        // Cost comes from the selected side's info for both BUY and SELL.
        buyCostVal = numberFormatter.formatCompact(agentInfo.getCost(), 3, 2);

        // Only quantity and net quantity are stored, so the opposite side's lot is derived. On BUY
        // with quantity 1000 and net 400, buy lot shows 1000 and sell lot 600; on SELL the two are
        // swapped.
        if (akdSideType == AkdTradeSide.BUY) {
            buyLotVal = numberFormatter.formatCompact(agentInfo.getQuantity(), 0, 2);
            sellLotVal = numberFormatter.formatCompact(agentInfo.getQuantity() - agentInfo.getNetQuantity(), 0, 2);
        } else {
            buyLotVal = numberFormatter.formatCompact(agentInfo.getQuantity() - agentInfo.getNetQuantity(), 0, 2);
            sellLotVal = numberFormatter.formatCompact(agentInfo.getQuantity(), 0, 2);
        }

        // Each header maps figures to slots starting at the second text: HEADER_ALL uses five
        // slots and the other listed headers three, while any other header value leaves them
        // untouched.
        switch (akdHeader) {
            case HEADER_ALL:
                if (holder.getSecondText() != null) {
                    holder.getSecondText().setText(netLotVal);
                }
                if (holder.getThirdText() != null) {
                    holder.getThirdText().setText(netPercentVal);
                }
                if (holder.getFourthText() != null) {
                    holder.getFourthText().setText(buyCostVal);
                }
                if (holder.getFifthText() != null) {
                    holder.getFifthText().setText(buyLotVal);
                }
                if (holder.getSixthText() != null) {
                    holder.getSixthText().setText(sellLotVal);
                }
                break;
            case HEADER_BUY:
                if (holder.getSecondText() != null) {
                    holder.getSecondText().setText(netPercentVal);
                }
                if (holder.getThirdText() != null) {
                    holder.getThirdText().setText(buyCostVal);
                }
                if (holder.getFourthText() != null) {
                    holder.getFourthText().setText(buyLotVal);
                }
                break;
            case HEADER_SELL:
                if (holder.getSecondText() != null) {
                    holder.getSecondText().setText(buyCostVal);
                }
                if (holder.getThirdText() != null) {
                    holder.getThirdText().setText(buyLotVal);
                }
                if (holder.getFourthText() != null) {
                    holder.getFourthText().setText(sellLotVal);
                }
                break;
            case HEADER_COST:
                if (holder.getSecondText() != null) {
                    holder.getSecondText().setText(netLotVal);
                }
                if (holder.getThirdText() != null) {
                    holder.getThirdText().setText(netPercentVal);
                }
                if (holder.getFourthText() != null) {
                    holder.getFourthText().setText(buyCostVal);
                }
                break;
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder;

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Type 1 inflates the header layout; both layouts go through createDataRowViewHolder, so
        // the subclass holder must work with either.
        if (viewType == 1) {
            View view = layoutInflater.inflate(getHeaderLayoutId(), parent, false);

            holder = createDataRowViewHolder(view);
        } else {
            View view = layoutInflater.inflate(getRowLayoutId(), parent, false);

            holder = createDataRowViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the header alone, so every row shares one type at a time and
        // changing the header needs a full refresh to swap layouts.
        switch (akdHeader) {
            case HEADER_ALL:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Unlike updateAkdHeader, this neither notifies the listener nor refreshes the rows.
     */
    public final void setAkdHeader(@NonNull AkdHeaderType akdHeader) {
        this.akdHeader = akdHeader;
    }

    public final void setAkdHeaderListener(@NonNull AkdHeaderListener akdHeaderListener) {
        this.headerListener = akdHeaderListener;
    }

    public final void setAkdList(@NonNull List<All> akdList) {
        this.akdList.clear();
        this.akdList.addAll(akdList);
        // New data always goes into default net-quantity order here, even after a column sort was
        // chosen; akdSortBy and sortDirection keep their values.
        sortAkdList();
        notifyDataSetChanged();
    }

    public final void setAkdSideType(@NonNull AkdTradeSide akdSideType) {
        this.akdSideType = akdSideType;

        // With an empty list only the side is stored, and the next setAkdList sorts by the new
        // side.
        if (!akdList.isEmpty()) {
            switch (akdSortBy) {
                case DEFAULT:
                    sortAkdList();
                    notifyDataSetChanged();
                    break;
                default:
                    // sortByColumn reverses the direction for the same column, so invert it
                    // first to keep the current direction.
                    sortDirection *= -1;
                    // Example: sorted by COST with direction 1; it becomes -1 here and
                    // sortByColumn flips it back to 1, so the list is re-sorted by the new side's
                    // cost, still ascending. sortByColumn also does the refresh.
                    sortByColumn(akdSortBy);
                    break;
            }
        }
    }

    // Selecting the same column again flips the direction; a new column starts
    // ascending for the agent and descending for everything else.
    public final void sortByColumn(@NonNull AkdViewMode akdSortBy) {
        // From DEFAULT, choosing NET_LOT gives -1 (descending) and choosing it again gives 1;
        // choosing AGENT as a new column gives 1 (ascending).
        if (this.akdSortBy == akdSortBy) {
            sortDirection *= -1;
        } else {
            sortDirection = (akdSortBy == AkdViewMode.AGENT) ? 1 : -1;
        }

        // Stored even when the list is empty, so a later call for the same column still toggles.
        this.akdSortBy = akdSortBy;

        if (!akdList.isEmpty()) {
            Collections.sort(akdList, new Comparator<All>() {
                @Override
                public final int compare(@NonNull All o1, @NonNull All o2) {
                    AllAgentInfo agentInfo1;
                    AllAgentInfo agentInfo2;
                    long agentInfoQuantity1;
                    long agentInfoQuantity2;
                    long quantity1;
                    long quantity2;
                    long quantity12;
                    long quantity22;
                    double netQuantity1;
                    double netQuantity2;
                    double netPercent1;
                    double netPercent2;
                    double cost1;
                    double cost2;

                    // The side is read at compare time, so the sort uses the side set when
                    // sortByColumn runs.
                    if (akdSideType == AkdTradeSide.BUY) {
                        agentInfo1 = o1.getBid();
                    } else {
                        agentInfo1 = o1.getAsk();
                    }

                    if (akdSideType == AkdTradeSide.BUY) {
                        agentInfo2 = o2.getBid();
                    } else {
                        agentInfo2 = o2.getAsk();
                    }

                    switch (akdSortBy) {
                        case AGENT:
                            // Agent values compare by their natural order; AGENT starts at
                            // direction 1, so its first selection is ascending.
                            return o1.getAgent().compareTo(o2.getAgent()) * sortDirection;
                        case NET_LOT:
                            netQuantity1 = agentInfo1.getNetQuantity();

                            netQuantity2 = agentInfo2.getNetQuantity();

                            return Double.compare(netQuantity1, netQuantity2) * sortDirection;
                        case NET_PERCENTAGE:
                            netPercent1 = agentInfo1.getNetPercent();

                            netPercent2 = agentInfo2.getNetPercent();

                            return Double.compare(netPercent1, netPercent2) * sortDirection;
                        case COST:
                            cost1 = agentInfo1.getCost();

                            cost2 = agentInfo2.getCost();

                            return Double.compare(cost1, cost2) * sortDirection;
                        // Lots are derived the same way bindRow derives them, so the sort matches
                        // the shown columns: on SELL the buy lot is quantity minus net quantity.
                        case BUY_LOT:
                            if (akdSideType == AkdTradeSide.BUY) {
                                // Alis lotları arasında sıralama
                                quantity1 = agentInfo1.getQuantity();

                                quantity2 = agentInfo2.getQuantity();

                                agentInfoQuantity1 = quantity1;
                                agentInfoQuantity2 = quantity2;
                            } else {
                                // Alis lotları arasında sıralama
                                quantity12 = agentInfo1.getQuantity() - agentInfo1.getNetQuantity();

                                quantity22 = agentInfo2.getQuantity() - agentInfo2.getNetQuantity();

                                agentInfoQuantity1 = quantity12;
                                agentInfoQuantity2 = quantity22;
                            }

                            // Three-way long comparison, then scaled by the direction.
                            return ((agentInfoQuantity1 < agentInfoQuantity2) ? -1 : ((agentInfoQuantity1 == agentInfoQuantity2) ? 0 : 1)) * sortDirection;
                        case SELL_LOT:
                            if (akdSideType == AkdTradeSide.BUY) {
                                // Satış lotları arasında sıralama
                                quantity12 = agentInfo1.getQuantity() - agentInfo1.getNetQuantity();

                                quantity22 = agentInfo2.getQuantity() - agentInfo2.getNetQuantity();

                                agentInfoQuantity1 = quantity12;
                                agentInfoQuantity2 = quantity22;
                            } else {
                                // Satış lotları arasında sıralama
                                quantity1 = agentInfo1.getQuantity();

                                quantity2 = agentInfo2.getQuantity();

                                agentInfoQuantity1 = quantity1;
                                agentInfoQuantity2 = quantity2;
                            }

                            return ((agentInfoQuantity1 < agentInfoQuantity2) ? -1 : ((agentInfoQuantity1 == agentInfoQuantity2) ? 0 : 1)) * sortDirection;
                    }

                    // Reached for DEFAULT or any other mode; returning 0 for every pair leaves the
                    // stable sort's order unchanged.
                    return 0;
                }
            });

            // The refresh happens only when there was something to sort.
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the header, reports it to the listener if one is set, then refreshes all rows, since
     * the header changes the view type and the filled slots.
     */
    public final void updateAkdHeader(@NonNull AkdHeaderType akdHeader) {
        this.akdHeader = akdHeader;
        AkdHeaderListener listener = headerListener;
        if (listener != null) {
            listener.onHeaderSelected(akdHeader);
        }
        notifyDataSetChanged();
    }

    public final void setMemberCodeConverter(@NonNull AkdTextLocalizer memberCodeConverter) {
        this.memberCodeConverter = memberCodeConverter;
    }

    @Override
    public int getItemCount() {
        // The header choice changes the row layout but adds no extra row, so the count is just the
        // list size.
        return akdList.size();
    }

}
