/*
 * Lets the user pick a market from a spinner and passes the choice to the injected presenter.
 * onFragmentViewCreated wires the spinner and a debounced OK button, attaches itself as the
 * presenter's view and asks for the market names. The presenter answers through showMarkets,
 * showError or finishWithResult. selectedIndex tracks the spinner position and is what the OK
 * button sends, with -1 meaning no selection.
 */
package com.evrozo.mobileiq.view.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import app.logging.LogLevel;
import app.ui.click.DebouncedClickListener;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

public class MarketSelectFragment extends BaseChildFragment
        implements MarketSelectView, AdapterView.OnItemSelectedListener {

    MarketSelectPresenter presenter;
    private Spinner marketSpinner;
    /**
     * Starts at -1, so pressing OK before the spinner reports any selection leads to the
     * presenter's not-selected error.
     */
    private int selectedIndex = -1;

    @Override
    public void finishWithResult() {
        if (getActivity() != null) {
            // RESULT_OK with an empty Intent only tells the caller that a market was saved. The
            // choice itself is stored by the presenter, not carried in the result.
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showMarkets(String[] markets) {
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.spinner_dropdown_item,markets);
            marketSpinner.setAdapter(adapter);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView,final View view, int pos, long l) {
        // pos is the adapter index, which matches the ExchangeType.values() position because the
        // presenter builds the names in that order.
        selectedIndex = pos;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        selectedIndex = -1;
    }

    @Override
    public void showError(MarketSelectPresenterImpl.MarketNotSelectedException ex) {
        Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.select_market_fragment;
    }

    @Override
    protected void onFragmentViewCreated(final View view) {
        super.onFragmentViewCreated(view);

        closeActionBarPanel();
        getLogger().logMessage(LogLevel.INFO,this.getClass().getSimpleName(), "Maket Seçim");

        marketSpinner = view.findViewById(R.id.spn_market);
        marketSpinner.setOnItemSelectedListener(this);

        view.findViewById(R.id.tvOkBtn).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.selectMarket(selectedIndex);
            }
        });
        // The view is attached before loadMarketNames, because the presenter ignores the request
        // while getView() is null.
        presenter.attachView(this);
        presenter.loadMarketNames(getContext());
    }
}
