/*
 * Tells the base agent holder which views of a row hold the agent's colour marker, the agent name,
 * the net lot and the net percent.
 */
package com.evrozo.mobileiq.view.symboldetail.akd.f0;

import android.view.View;

import com.evrozo.mobile.akdlibrary.view.holder.AgentViewHolder;
import com.evrozo.mobileiq.R;

public class AgentRowHolder extends AgentViewHolder {

    public AgentRowHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getColorViewId() {
        return R.id.ivAkdCompanyColor;
    }

    @Override
    public int getAgentViewId() {
        return R.id.tvCompany;
    }

    @Override
    public int getQuantityViewId() {
        return R.id.tvNetLot;
    }

    @Override
    public int getPercentViewId() {
        return R.id.tvNetPercent;
    }
}
