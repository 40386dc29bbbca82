package com.evrozo.mobileiq.view.orderlist.portfolio;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;

/**
 * Portfolio screen of the dynamic menu (PRE_ORDER_LIST, and the international-trade entry once its
 * mode is chosen). The menu opens it without arguments, behind the broker session check.
 */
public class PortfolioFragment extends BaseChildFragment implements SecurityMarker {

    @Override
    protected int provideLayoutRes() {
        return R.layout.portfolio_fragment;
    }
}
