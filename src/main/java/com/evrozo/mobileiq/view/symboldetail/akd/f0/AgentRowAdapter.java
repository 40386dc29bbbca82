/*
 * Adapts the library agent adapter to this app. Rows are inflated from akd_row_item, the same row
 * layout the restriction adapter uses, and are wrapped in AgentRowHolder. The view model and the
 * number formatter are passed unchanged to the base adapter.
 */
package com.evrozo.mobileiq.view.symboldetail.akd.f0;

import android.view.View;

import app.format.NumberFormatter;

import com.evrozo.mobile.akdlibrary.view.AkdViewModel;
import com.evrozo.mobile.akdlibrary.view.holder.AgentAdapter;
import com.evrozo.mobileiq.R;

public class AgentRowAdapter extends AgentAdapter<AgentRowHolder> {

    public AgentRowAdapter(AkdViewModel akdViewModel, NumberFormatter numberFormatter) {
        super(akdViewModel, numberFormatter);
    }

    @Override
    public AgentRowHolder createAgentViewHolder(View view) {
        return new AgentRowHolder(view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.akd_row_item;
    }
}
