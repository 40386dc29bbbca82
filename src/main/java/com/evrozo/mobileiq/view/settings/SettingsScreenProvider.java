/*
 * Acts as the general settings view. It finds the row TextViews, wires their clicks either to the
 * presenter or to list dialogs built by choose, and attaches itself to the presenter last. The
 * presenter then fills the rows through the show and set callbacks, both on attach and after each
 * save. The fragment detaches from the presenter when its view is destroyed. setPresenter must be
 * called before the view is created.
 */
package com.evrozo.mobileiq.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.TradingOptions;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.ThemeProperty;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.settings.notification.NotificationSettingsFragment;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailTabType;

import app.settings.enums.OrderViewType;

import java.util.List;

/**
 * The settings screen of the side menu and the voice command (the general settings view): the
 * theme, chart, portfolio timeout, depth row count, depth totals and language rows, and rows opening
 * the push notification, notification settings and order quantity bar screens in a child activity.
 * The timeout and depth row choices are the config's (k012), each under its title in the user's
 * language. Values the screen has no row for are not shown.
 */
public class SettingsScreenProvider extends BaseChildFragment implements GeneralSettingsView {

    /**
     * Set through setPresenter and used by every row click and by title for the language.
     */
    private GeneralSettingsPresenter presenter;
    /**
     * The row fields are assigned in onFragmentViewCreated before attachView, because attaching
     * immediately calls setters that write to them.
     */
    private TextView themeRow;
    private TextView chartRow;
    private TextView portfolioTimeoutRow;
    private TextView depthRowCountRow;
    private TextView depthTotalRow;
    private TextView languageRow;

    public void setPresenter(GeneralSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.strSetting);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.settings_screen;
    }

    @Override
    protected void onFragmentViewCreated(View rootView) {
        super.onFragmentViewCreated(rootView);

        rootView.findViewById(R.id.settingsPushRow).setOnClickListener(v -> startChildActivity(PushNotificationSettingsFragment.class, null));
        rootView.findViewById(R.id.settingsNotificationRow).setOnClickListener(v -> startChildActivity(NotificationSettingsFragment.class, null));
        rootView.findViewById(R.id.settingsOrderQuantityBarRow).setOnClickListener(v -> startChildActivity(OrderQuantityBarFragment.class, null));
        themeRow = rootView.findViewById(R.id.settingsThemeRow);
        themeRow.setOnClickListener(v -> presenter.showThemeSelector());
        chartRow = rootView.findViewById(R.id.settingsChartRow);
        // The tapped position indexes ChartProvider.values(), so the item order must follow the
        // enum order: item 0 gives VELDEFEN and item 1 gives TRADING_VIEW.
        chartRow.setOnClickListener(v -> choose(R.string.settings_chart_row, new String[]{
                getString(R.string.str_settings_veldefen), getString(R.string.str_trading_view)},
                which -> presenter.setChartStyle(ChartProvider.values()[which])));
        portfolioTimeoutRow = rootView.findViewById(R.id.settingsPortfolioTimeoutRow);
        portfolioTimeoutRow.setOnClickListener(v -> presenter.showPortfolioTimeout());
        depthRowCountRow = rootView.findViewById(R.id.settingsDepthRowCountRow);
        depthRowCountRow.setOnClickListener(v -> presenter.showDepthSelector());
        depthTotalRow = rootView.findViewById(R.id.settingsDepthTotalRow);
        // Same index rule: item 0 gives ALL_ROWS and item 1 gives VISIBLE_ROWS.
        depthTotalRow.setOnClickListener(v -> choose(R.string.settings_depth_total_row, new String[]{
                getString(R.string.settings_depth_total_all), getString(R.string.settings_depth_total_visible)},
                which -> presenter.setRefreshInterval(TotalMode.values()[which])));
        languageRow = rootView.findViewById(R.id.settingsLanguageRow);
        // Items are listed TR then EN, and the tapped position indexes Language.values(), so the
        // list relies on the enum declaring the languages in that order.
        languageRow.setOnClickListener(v -> choose(R.string.settings_language_row, new String[]{
                SelectedLanguageProperty.Language.TR.getDescription(requireContext()), SelectedLanguageProperty.Language.EN.getDescription(requireContext())},
                which -> presenter.setLanguage(SelectedLanguageProperty.Language.values()[which])));
        // Must come after the rows are found, since the presenter writes to them during attach.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // After detach, the presenter's save callbacks find no view and skip their updates.
        presenter.detach();
        super.onDestroyView();
    }

    /**
     * Shows a plain list dialog and passes the tapped position to chosen. Callers turn that
     * position into a value by indexing an array or list built in the same order as the items.
     */
    private void choose(int title, String[] items, java.util.function.IntConsumer chosen) {
        new AlertDialog.Builder(requireContext()).setTitle(title)
                .setItems(items, (dialog, which) -> chosen.accept(which)).show();
    }

    /** A config title in the user's language. */
    private String title(String en, String tr) {
        // Language.TR selects the Turkish title; any other language gets the English one.
        return presenter.getLanguage() == SelectedLanguageProperty.Language.TR ? tr : en;
    }

    @Override
    public void showThemeSettings() {
        // The items are listed dark then light, and the tapped position indexes Theme.values().
        choose(R.string.settings_theme_row, new String[]{getString(R.string.settings_theme_dark), getString(R.string.settings_theme_light)},
                which -> presenter.setTheme(ThemeProperty.Theme.values()[which]));
    }

    @Override
    public void setTheme(ThemeProperty.Theme theme, boolean value) {
        // Any theme other than DARK is shown as light.
        themeRow.setText(getString(R.string.settings_theme_row) + ": "
                + getString(theme == ThemeProperty.Theme.DARK ? R.string.settings_theme_dark : R.string.settings_theme_light));
    }

    @Override
    public void showChartStyle(ChartProvider chartStyle) {
        chartRow.setText(getString(R.string.settings_chart_row) + ": "
                + getString(chartStyle == ChartProvider.VELDEFEN ? R.string.str_settings_veldefen : R.string.str_trading_view));
    }

    @Override
    public void showMessage(String message) {
        // Shows failure messages from the presenter's save callbacks as a short toast.
        android.widget.Toast.makeText(requireContext(), message, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSettingsSaved() {
    }

    @Override
    public void setAutoRefresh(boolean autoRefresh) {
    }

    @Override
    public void setSoundEnabled(Boolean b) {
    }

    @Override
    public void setDefaultScreen(SymbolDetailTabType symbolDetailTab) {
    }

    @Override
    public void showVersion(String versionName) {
    }

    @Override
    public void setNotificationsEnabled(Boolean notificationFlag) {
    }

    @Override
    public void showLanguage(SelectedLanguageProperty.Language curLang, boolean isShouldChangeApp) {
        languageRow.setText(getString(R.string.settings_language_row) + ": " + curLang.getDescription(requireContext()));
    }

    @Override
    public void showDataSource(OrderViewType value) {
    }

    @Override
    public void setAlertEnabled(Boolean aBoolean) {
    }

    @Override
    public void setBiometricLogin(Boolean aBoolean) {
    }

    @Override
    public void showLogoutDialog() {
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void setPushEnabled(Boolean push) {
    }

    @Override
    public void showLoginRequired() {
    }

    @Override
    public void showPortfolioTimeouts(List<TradingOptions.PortfolioTimeout> timeOuts) {
        String[] titles = new String[timeOuts.size()];
        // The titles follow the list order, so position which maps back to the same option. For
        // example, with three options, tapping the second passes timeOuts.get(1).
        for (int i = 0; i < titles.length; i++) titles[i] = title(timeOuts.get(i).getAgreement().getEn(), timeOuts.get(i).getAgreement().getTr());
        choose(R.string.settings_portfolio_timeout_row, titles, which -> presenter.setPortfolioTimeout(timeOuts.get(which)));
    }

    @Override
    public void showPortfolioTimeout(TradingOptions.PortfolioTimeout timeOut) {
        // For null, only the row label is shown, without the colon.
        portfolioTimeoutRow.setText(getString(R.string.settings_portfolio_timeout_row)
                + (timeOut == null ? "" : ": " + title(timeOut.getAgreement().getEn(), timeOut.getAgreement().getTr())));
    }

    @Override
    public void setVibrationEnabled(Boolean b) {
    }

    @Override
    public void showDepthRowCounts(List<TradingOptions.DepthRowCount> rowCounts) {
        String[] titles = new String[rowCounts.size()];
        // Same position-to-option rule as showPortfolioTimeouts, using each option's own title.
        for (int i = 0; i < titles.length; i++) titles[i] = title(rowCounts.get(i).getTitle().getEn(), rowCounts.get(i).getTitle().getTr());
        choose(R.string.settings_depth_row_count_row, titles, which -> presenter.setDepthRowCount(rowCounts.get(which)));
    }

    @Override
    public void showDepthRowCount(TradingOptions.DepthRowCount rowCount) {
        depthRowCountRow.setText(getString(R.string.settings_depth_row_count_row)
                + (rowCount == null ? "" : ": " + title(rowCount.getTitle().getEn(), rowCount.getTitle().getTr())));
    }

    @Override
    public void setStartupView(ColumnLayout rowCount) {
    }

    @Override
    public void showRefreshInterval(TotalMode totalModeInterval) {
        // Any mode other than VISIBLE_ROWS is shown as all rows.
        depthTotalRow.setText(getString(R.string.settings_depth_total_row) + ": " + getString(
                totalModeInterval == TotalMode.VISIBLE_ROWS ? R.string.settings_depth_total_visible : R.string.settings_depth_total_all));
    }

    @Override
    public void showSettings() {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void hideLoader() {
    }

    @Override
    public void showLoader() {
    }

    @Override
    public void setLocked(boolean value) {
    }
}
