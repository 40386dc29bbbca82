/*
 * Binds the level analysis list to this app's row layout: the base adapter takes the number
 * formatter, and this subclass names the layout and wraps each inflated row in a view holder.
 */
package com.evrozo.mobileiq.view.symboldetail.stageAnalysis;

import android.view.View;

import com.evrozo.mobile.levelanalysislibrary.view.defaults.DistributionAdapter;
import com.evrozo.mobileiq.R;

import app.format.NumberFormatter;

public class MLABusinessAdapter extends DistributionAdapter<MLABusinessViewHolder> {

    public MLABusinessAdapter(NumberFormatter numberFormatter) {
        super(numberFormatter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.level_analysis_listview_item;
    }

    @Override
    public MLABusinessViewHolder createHolder(View view) {
        return new MLABusinessViewHolder(view);
    }

}
