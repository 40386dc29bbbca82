/*
 * Shows one side of an Akd's top agents in a RecyclerView: the bid list when the side is BUY, the
 * ask list otherwise, followed by one extra row built from the matching rest aggregate.
 * getItemCount reports the side's list size plus one, and getAgentInfo turns the position equal to
 * that size into a synthesized AgentInfo that carries the rest agent name from the view model.
 * onBindViewHolder writes agent text, formatted net quantity and net percent into whichever holder
 * views exist, and colors the row from the view model's buy or sell color list by position.
 * Subclasses supply the row layout id and the concrete holder.
 */
package com.evrozo.mobile.akdlibrary.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.akd.data.AkdTextLocalizer;
import app.akd.enums.AkdTradeSide;
import app.format.NumberFormatter;

import com.evrozo.mobile.akdlibrary.view.AkdViewModel;
import com.belmenex.dumrul.rest.models.akd.AgentInfo;
import com.belmenex.dumrul.rest.models.akd.Akd;
import com.belmenex.dumrul.rest.models.akd.RestAgentInfo;

public abstract class AgentAdapter<VH extends AgentViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Null until setAkd is called; while it is null the adapter reports zero rows.
     */
    private Akd akd;
    private LayoutInflater layoutInflater;
    /**
     * Chooses bid or ask data and the color list; the constructor starts it at BUY.
     */
    private AkdTradeSide akdSideType;
    private AkdTextLocalizer memberCodeConverter;

    private final AkdViewModel resources;
    private final NumberFormatter numberFormatter;

    public AgentAdapter(AkdViewModel resourceManager, NumberFormatter numberFormatHelper) {
        this.resources = resourceManager;
        this.numberFormatter = numberFormatHelper;

        akdSideType = AkdTradeSide.BUY;
    }

    /**
     * Positions below the side's list size return that list's entry, and the position equal to the
     * size returns the rest row. With 5 bids, positions 0 to 4 are bids and position 5 is the rest
     * row.
     */
    private AgentInfo getAgentInfo(int position) {
        AgentInfo agentInfo = null;

        if (akd != null) {
            if (akdSideType == AkdTradeSide.BUY) {
                if (position == akd.getTops().getBid().size()) {
                    agentInfo = new AgentInfo(); // Muhtelif olarak toparlanan agent

                    RestAgentInfo restAgentInfo = akd.getTops().getRest().getBid();

                    agentInfo.setAgent(resources.getRestAgentName());
                    agentInfo.setNetQuantity(restAgentInfo.getNetQuantity());
                    agentInfo.setNetPercent(restAgentInfo.getNetPercent());
                    // The rest row carries no cost, so its cost is fixed at zero.
                    agentInfo.setCost(0D);
                } else {
                    agentInfo = akd.getTops().getBid().get(position);
                }
            } else {
                if (position == akd.getTops().getAsk().size()) {
                    agentInfo = new AgentInfo(); // Muhtelif olarak toparlanan agent

                    RestAgentInfo restAgentInfo = akd.getTops().getRest().getAsk();

                    agentInfo.setAgent(resources.getRestAgentName());
                    agentInfo.setNetQuantity(restAgentInfo.getNetQuantity());
                    agentInfo.setNetPercent(restAgentInfo.getNetPercent());
                    agentInfo.setCost(0D);
                } else {
                    agentInfo = akd.getTops().getAsk().get(position);
                }
            }
        }

        // An empty AgentInfo is returned when akd is null or the list entry is null, so callers
        // never get null from here.
        return (agentInfo != null) ? agentInfo : new AgentInfo();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AgentInfo agentInfo = getAgentInfo(position);
        AkdTextLocalizer converter = memberCodeConverter;
        String agentText;

        // Without a converter the agent view is left untouched, while the other views are still
        // written.
        if (converter != null && holder.getAgentView() != null) {
            agentText = converter.localize(agentInfo.getAgent());
            holder.getAgentView().setText(agentText);
        }

        if (holder.getQuantityView() != null) {
            holder.getQuantityView().setText(numberFormatter.formatCompact(agentInfo.getNetQuantity(), 0, 2));
        }

        if (holder.getPercentView() != null) {
            holder.getPercentView().setText(numberFormatter.formatFixed(agentInfo.getNetPercent(), 2));
        }

        // Colors are indexed by adapter position, so the chosen color list needs an entry for
        // every row, the rest row included.
        if (akdSideType == AkdTradeSide.BUY) {
            int bgColor = resources.getBuyColors().get(position);

            if (holder.getColorView() != null) {
                holder.getColorView().setBackgroundColor(bgColor);
            }
        } else {
            int bgColor = resources.getSellColors().get(position);

            if (holder.getColorView() != null) {
                holder.getColorView().setBackgroundColor(bgColor);
            }
        }
    }

    @NonNull
    public abstract VH createAgentViewHolder(View view);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(getItemLayoutId(), parent, false);

        return createAgentViewHolder(view);
    }

    public abstract int getItemLayoutId();

    public void setAkd(Akd akd) {
        this.akd = akd;
        // A new Akd can change the row count, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setAkdSideType(@NonNull AkdTradeSide akdSideType) {
        // Only stores the side; the rows and the count follow it once the list is next rebound or
        // refreshed, for example by setAkd.
        this.akdSideType = akdSideType;
    }

    public void setMemberCodeConverter(@NonNull AkdTextLocalizer memberCodeConverter) {
        this.memberCodeConverter = memberCodeConverter;
    }

    @Override
    public int getItemCount() {
        int size = 0;

        if (akd != null) {
            if (akdSideType == AkdTradeSide.BUY) {
                // Muhtelif ekleniyor bu yüzden + 1
                size = akd.getTops().getBid().size() + 1;
            } else {
                // Muhtelif ekleniyor bu yüzden + 1
                size = akd.getTops().getAsk().size() + 1;
            }
        }

        return size;
    }
}
