/*
 * Chart view for the NdChart screen. It extends BaseChartView with this screen's layout, toolbar
 * and settings-button ids and its popup menu. Errors passed to showError are moved to the UI
 * thread and shown in a dialog. The dialog text is the exception's own message for a
 * ResultException and a generic unknown-error string otherwise. Save and delete successes each
 * show a fixed info dialog.
 */
package com.evrozo.mobileiq.view.ndchart;

import app.logging.Logger;
import app.task.ResultException;

import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.belmenex.mtxcharts.view.chart.BaseChartView;
import com.belmenex.mtxcharts.view.chart.ChartPresenter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class NdChartPresenterImpl extends BaseChartView<NdChartContainer> {

    public NdChartPresenterImpl(NdChartContainer container, ChartPresenter chartPresenter, ExecutorService exec, Logger logger) {

        super(container, chartPresenter, exec, logger);
    }

    @Override
    public void showError(final Throwable ex) {

        // The dialog is built on the UI thread, because Android views must be created there.
        runOnUiThread2(()-> showErrorMessage(ex));
    }

    @Override
    public void onSaveSuccess() {

        // Unlike showError, the success dialogs are built directly on the calling thread.
        DialogUtils.showInfoDialog(getContext2(), getContext2().getString(R.string.chart_settings_stored),
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void onDeleteSuccess() {

        DialogUtils.showInfoDialog(getContext2(), getContext2().getString(R.string.chart_settings_deleted),
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    protected int getToggleViewId() {

        return R.id.titleHolder;
    }

    @Override
    protected int getSettingsButtonId() {

        return R.id.tb_hamburger;
    }

    @Override
    protected int[] getToolbarIds() {

        // Only the search button is listed, and NdChartFragment reacts to it by the R.id.tb_search
        // id.
        return new int[]{R.id.tb_search};
    }

    @Override
    protected boolean shouldShowToolbar() {

        return true;
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.nd_chart_container;
    }

    @Override
    protected List<String> buildPopupItems(ChartSettings chartConfig) {
        // symbolCode is inherited from BaseChartView. With a non-empty per-symbol config the menu
        // has four items, otherwise three. For example, with no map entry for the symbol,
        // delete_symbol_default is left out.
        final String symbolConfig = chartConfig.getSymbolChartSettingsMap().get(symbolCode);

        if (symbolConfig == null || symbolConfig.isEmpty()) {
            return Arrays.asList(
                    getContext2().getString(R.string.str_compare_symbol),
                    getContext2().getString(R.string.save_as_default),
                    getContext2().getString(R.string.save_as_symbol_default));
        } else {
            return Arrays.asList(
                    getContext2().getString(R.string.str_compare_symbol),
                    getContext2().getString(R.string.save_as_default),
                    getContext2().getString(R.string.save_as_symbol_default),
                    getContext2().getString(R.string.delete_symbol_default));
        }
    }

    private void showErrorMessage(Throwable ex) {

        String message;

        // Only ResultException messages are shown to the user, and any other Throwable's message
        // is replaced by the generic string.
        if (ex instanceof ResultException) {
            message = ex.getMessage();
        } else {
            message = this.getContext2().getString(R.string.unknow_error);
        }

        DialogUtils.showErrorDialog(this.getContext2(), message, (dialog, which) -> {
            dialog.dismiss();
        });
    }
}
