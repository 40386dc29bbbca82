package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symbolchart.SymbolChartFragment;

public interface SymbolChartFragmentSubcomponent extends i.b.b<SymbolChartFragment> {
    public interface Builder extends i.b.b.a_2<SymbolChartFragment> {}
}
