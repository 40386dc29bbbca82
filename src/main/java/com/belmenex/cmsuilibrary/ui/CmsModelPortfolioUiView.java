/*
 * Drives a model portfolio screen backed by PortfolioViewModel: an editable capital amount, a list
 * of rows, two summary labels and two click targets that hand off to the host's view interface.
 * setupView inflates the layout, binds handlers, seeds the amount field from the current capital
 * and attaches the row adapter. Pressing Done normalises the typed amount, parses it, stores it as
 * the new capital and refreshes the rows and labels. Fetching runs separately through
 * getModelPortfolioData.
 */
package com.belmenex.cmsuilibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.uiframework.widgets.MtxEditText;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.cmsuilibrary.ui.view.PortfolioView;
import com.belmenex.cmsuilibrary.ui.view.SymbolUpdateListener;

import app.cms.ui.R;
import app.ui.adapters.rows.PriceRowAdapter;
import app.model.content.ContentSlot;
import app.nav.ClientIdentity;
import app.logging.LogLevel;
import app.logging.Logger;
import app.format.NumberFormatter;

import javax.inject.Inject;

public class CmsModelPortfolioUiView extends CustomView<PortfolioViewModel, PortfolioView> implements SymbolUpdateListener {

    /**
     * These are injected rather than passed to the constructors, so they stay null until the
     * host's injector has run; setupView and the handlers depend on them.
     */
    @Inject
    NumberFormatter numberFormatter;
    @Inject
    ClientIdentity localeSettings;
    @Inject
    Logger logger;

    private MtxTextView costText;
    private MtxTextView valueText;
    private MtxEditText amountField;
    private PriceRowAdapter portfolioAdapter;
    private MtxLoaderView loaderView;
    /**
     * Both stay null until their setters run, and getModelPortfolioData will not fetch while
     * either is null or empty.
     */
    private String baseUrl;
    private String applicationId;

    public CmsModelPortfolioUiView(Context context) {
        super(context);
    }

    public CmsModelPortfolioUiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CmsModelPortfolioUiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Class<PortfolioViewModel> getViewModelClass() {
        return PortfolioViewModel.class;
    }

    @Override
    protected void onViewAttached() {

    }

    @Override
    protected void onViewDetached() {

    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {

    }

    /**
     * Inflation must come first because every lookup below searches the inflated views. The amount
     * field must also be found before setTotalTextFormat writes the capital into it.
     */
    @Override
    public void setupView(Context context, Bundle args) {

        LayoutInflater.from(context).inflate(R.layout.cms_model_portfolio_view, this, true);

        //Get Views
        final RecyclerView recyclerView = getRootView().findViewById(R.id.recycler_view);
        amountField = getRootView().findViewById(R.id.amount_edit_text);
        costText = getRootView().findViewById(R.id.cost_text);
        valueText = getRootView().findViewById(R.id.value_text);
        final LinearLayout notesPageLayout = getRootView().findViewById(R.id.notes_layout);
        final Button portfolioBuyingButton = getRootView().findViewById(R.id.buying_button);

        //Bind Action
        portfolioBuyingButton.setOnClickListener(this::onBuyingClick);
        notesPageLayout.setOnClickListener(this::onNotesClick);

        setTotalTextFormat(
                viewModel.getCapital()
        );

        amountField.setOnEditorActionListener((v, actionId, event) -> {

            return onEditorAction(v, actionId, event);
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Registering this view as the adapter's listener routes row events to
        // onPortfolioItemUpdated.
        portfolioAdapter = new PriceRowAdapter(numberFormatter);
        recyclerView.setAdapter(portfolioAdapter);
        portfolioAdapter.setListener(this);

    }

    /**
     * Both click handlers ignore clicks while no view interface is attached.
     */
    private void onBuyingClick(View view) {
        if (viewInterface != null) {
            logger.logMessage(LogLevel.INFO, "Model", "Model portfolio buying - onClick");

            viewInterface.showItems(viewModel.getItems());
        }
    }

    private void onNotesClick(View view) {
        if (viewInterface != null) {
            logger.logMessage(LogLevel.INFO, "Model", "Model portfolio notes - onClick");

            viewInterface.onDataEmpty();
        }
    }

    /**
     * Only IME_ACTION_DONE triggers a recalculation. The method returns false on every path, so
     * the TextView's own editor-action handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            amountField.clearFocus();
            String value = amountField.getText().toString();

            value = validateInput(value);

            if (!value.isEmpty()) {
                double capital;
                try {
                    capital = Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    // Text that cannot be parsed keeps the old capital and only resets the hint.
                    // For example, "1.2.3" under a dot separator passes validateInput unchanged
                    // and fails here.
                    amountField.setHint("0,00");
                    return false;
                }
                // setCapital must run before refresh and the two getters, because the rows and
                // labels are recomputed from the view model's capital.
                setTotalTextFormat(capital);
                viewModel.setCapital(capital);
                portfolioAdapter.refresh();
                valueText.setText(viewModel.getFormattedValue());
                costText.setText(viewModel.getFormattedPercent());

            } else {
                amountField.setHint("0,00");
            }
        }

        return false;
    }

    /**
     * Converts locale-formatted input into the dot-decimal form parseDouble accepts. With a comma
     * separator, "1.234,56" becomes "1234.56" and "12,5" becomes "12.5". With a dot separator,
     * "1,234.56" becomes "1234.56". Under a comma locale every dot counts as grouping, so "12.5"
     * becomes "125", and empty input stays empty.
     */
    private String validateInput(String input) {
        String validatedInput = "";

        if (input.contains(".") && localeSettings.getDecimalSeparator().equals(",")) {
            validatedInput = input.replace(".", "").replace(",", ".");
        } else if (input.contains(",") && localeSettings.getDecimalSeparator().equals(".")) {
            validatedInput = input.replace(",", "");
        } else {
            validatedInput = localeSettings.getDecimalSeparator().equals(",") ?
                    input.replace(",", ".") : input;
        }

        return validatedInput;
    }

    private void moveCursorToEnd() {
        amountField.setSelection(amountField.getText().length());
    }

    /**
     * Replaces whatever was typed with the value fixed at two decimals. The cursor move is posted
     * so it runs after setText, leaving the caret after the last digit.
     */
    private void setTotalTextFormat(Double value) {

        amountField.setText(
                numberFormatter.formatFixed(value, 2)
        );

        amountField.post(this::moveCursorToEnd);
    }

    /**
     * Does nothing, silently, unless setBaseUrl and setApplicationId were both given non-empty
     * values first.
     */
    public void getModelPortfolioData() {

        if (baseUrl != null && !baseUrl.isEmpty() && applicationId != null && !applicationId.isEmpty())
            viewModel.fetchData(applicationId, baseUrl);

    }

    /**
     * Reached through the listener registered on the adapter; it logs the row's content title and
     * passes the item itself to the host.
     */
    @Override
    public void onPortfolioItemUpdated(ContentSlot item) {

        logger.logMessage(LogLevel.INFO, "Model", "Model portfolio Row Click - " + item.getContent().getTitle());
        viewInterface.showItem(item);
    }


    @Override
    public void onClick(View v) {

    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setLoaderView(MtxLoaderView loaderView) {
        this.loaderView = loaderView;
    }
}
