/*
 * Tells the base data row holder where to find the six text slots of a restriction row. The first
 * slot maps to tvColumn0 and each following slot to the next id, up to tvColumn5 for the sixth.
 */
package com.evrozo.mobileiq.view.symboldetail.akd.f0;

import android.view.View;

import com.evrozo.mobile.akdlibrary.view.holder.DataRowViewHolder;
import com.evrozo.mobileiq.R;

public class AgentRestrictionHolder extends DataRowViewHolder {

    public AgentRestrictionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getFirstTextId() {
        return R.id.tvColumn0;
    }

    @Override
    public int getSecondTextId() {
        return R.id.tvColumn1;
    }

    @Override
    public int getThirdTextId() {
        return R.id.tvColumn2;
    }

    @Override
    public int getFourthTextId() {
        return R.id.tvColumn3;
    }

    @Override
    public int getFifthTextId() {
        return R.id.tvColumn4;
    }

    @Override
    public int getSixthTextId() {
        return R.id.tvColumn5;
    }
}
