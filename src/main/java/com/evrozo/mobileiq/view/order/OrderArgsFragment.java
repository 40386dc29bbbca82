/*
 * Hosts a fragment stack whose first screen is always ViopOrderFragment, and passes that screen
 * this fragment's own arguments unchanged. The static builders write a key only for each non-null
 * value, so the receiving onCreate keeps its defaults for anything left out.
 */
package com.evrozo.mobileiq.view.order;

import android.os.Bundle;

import com.evrozo.mobileiq.view.security.SecurityMarker;

import app.nav.BaseFragment;
import app.nav.FragmentStackNavigator;
import app.trading.codes.Side;

public class OrderArgsFragment extends FragmentStackNavigator implements SecurityMarker {

    public static Bundle createArguments(String instrument, Side initialSide) {
        return buildArguments(instrument,initialSide,null,null);
    }

    public static Bundle createArgumentsWithPrice(String instrument, Side initialSide, Double initialPrice) {
        return buildArguments(instrument,initialSide,initialPrice,null);
    }

    /**
     * ViopOrderFragment.onCreate reads every key written here. IS_REVERSE is never written, so the
     * reverse flag stays false for stacks started this way.
     */
    public static Bundle buildArguments(String instrument, Side initialSide, Double initialPrice,Double initialQuantity) {
        Bundle bundle = new Bundle();

        if (instrument != null)
            bundle.putString("INITIAL_INSTRUMENT", instrument);

        if (initialSide != null)
            bundle.putSerializable("INITIAL_SIDE", initialSide);

        if (initialPrice != null)
            bundle.putDouble("INITIAL_PRICE", initialPrice);
        if (initialQuantity != null)
            bundle.putDouble("INITIAL_QUANTITY", initialQuantity);

        return bundle;

    }


    @Override
    public Bundle getInitialArgs() {
        // Hands the builder's keys straight to the first fragment.
        return getArguments();
    }

    @Override
    public Class<? extends BaseFragment> getInitialFragmentClass() {
        return ViopOrderFragment.class;
    }
}
