/*
 * Specialises the library calendar fragment for this app. It names the presenter, model and filter
 * view-holder classes, the layouts and styles of the country, importance and sort pickers, and the
 * buttons each picker wires. Three hooks write the chosen country, importance and sort order back
 * into picker rows. The list adapter is built once from the three injected collaborators plus the
 * model cast to EcoCalendarThemedView. The fragment itself serves as the screen contract.
 */
package com.evrozo.mobileiq.view.news.economic;

import android.view.View;
import android.widget.TextView;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarScreen;
import com.belmenex.mtxecocalendarlibrary.view.EcoCalendarThemedView;
import com.belmenex.mtxecocalendarlibrary.view.MECAdapter;
import com.belmenex.mtxecocalendarlibrary.view.MECBusinessFragment;
import com.belmenex.mtxecocalendarlibrary.view.MecItemViewHolder;

import app.calendar.mapping.DateFormatter;
import app.model.calendar.enums.ImportanceLevel;
import app.model.calendar.enums.SortOrder;
import app.format.LocaleFormatter;
import h.d.d.d.h.business.BusinessView;
import app.core.fragment.FragmentBuilder;

public class MECBusinessFragmentImp extends MECBusinessFragment implements EcoCalendarScreen {
    /**
     * Package-private so MECBusinessFragmentInjector can assign them. createAdapter reads them
     * only on its first call, so they must be set before then. Later reassignments do not reach
     * the adapter.
     */
    LocaleFormatter numberFormatHelper;
    SelectedLanguageProperty languageProperty;
    DateFormatter itemProvider;
    private EconomicCalendarAdapter adapter = null;

    /**
     * Writes the country name into tv_title. That view must be an MtxTextView or the cast fails.
     */
    @Override
    protected void onCountrySelected(View view, String country) {
        ((MtxTextView) view.findViewById(R.id.tv_title)).setText(country);
    }

    @Override
    protected void onImportanceSelected(View view, ImportanceLevel importance) {
        MtxTextView textView = view.findViewById(R.id.tv_title);

        // ALL replaces the title text with the localised "all" string. ONE to THREE keep the text,
        // put a checkbox selector on the left and put the matching rating icon on the right. Any
        // value not listed leaves the row unchanged.
        switch (importance) {
            case ALL: {
                String allStr = getContext().getString(R.string.global_all);
                textView.setText(allStr);
                break;
            }

            case ONE:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_checkbox_3, 0, R.drawable.icon_rate_one, 0);
                break;
            case TWO:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_checkbox_3, 0, R.drawable.icon_rate_two, 0);
                break;
            case THREE:
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_checkbox_3, 0, R.drawable.icon_rate_three, 0);
                break;
        }
    }

    @Override
    protected void onCurrencySelected(View view, SortOrder sortOrder) {
        TextView textViewDesc = (MtxTextView) view.findViewById(R.id.tv_desc);

        // Each of the four sort orders picks its own description string for tv_desc. Any other
        // value keeps the previous text.
        switch (sortOrder) {
            case ASCENDING_SORT_DATE:
                textViewDesc.setText(getContext().getString(R.string.str_ascending_sort_date));
                break;
            case DESCENDING_SORT_DATE:
                textViewDesc.setText(getContext().getString(R.string.str_descending_sort_date));
                break;
            case ASCENDING_SORT_IMPORT:
                textViewDesc.setText(getContext().getString(R.string.str_ascending_sort_import));
                break;
            case DESCENDING_SORT_IMPORT:
                textViewDesc.setText(getContext().getString(R.string.str_descending_sort_import));
                break;
        }
    }

    @Override
    protected FragmentBuilder buildCountryPicker() {
        // Adds the done, back and cancel button ids with their keys to the library's builder.
        FragmentBuilder countryPicker = super.buildCountryPicker();
        countryPicker.addEntry(R.id.btn_done, "BTN_DONE");
        countryPicker.addEntry(R.id.btn_menu_back, "BTN_BACK");
        countryPicker.addEntry(R.id.btn_cancel, "BTN_CANCEL");
        return countryPicker;
    }

    @Override
    protected FragmentBuilder buildImportancePicker() {
        FragmentBuilder importancePicker = super.buildImportancePicker();
        importancePicker.addEntry(R.id.btn_done, "BTN_DONE");
        // On top of the three keys the country picker uses, btn_country is mapped to BTN_NEXT
        // here.
        importancePicker.addEntry(R.id.btn_country, "BTN_NEXT");
        importancePicker.addEntry(R.id.btn_menu_back, "BTN_BACK");
        importancePicker.addEntry(R.id.btn_cancel, "BTN_CANCEL");
        return importancePicker;
    }

    @Override
    protected MECAdapter<? extends MecItemViewHolder> createAdapter() {
        // Only the first call builds the adapter, so later calls return the same instance with the
        // collaborators captured then. The model must be an EcoCalendarThemedView, and the adapter
        // then casts it to EconomicCalendarStyle, the class getModelClass names.
        if (adapter == null) {
            adapter = new EconomicCalendarAdapter(
                    true,
                    itemProvider,
                    (EcoCalendarThemedView) getModel(),
                    numberFormatHelper,
                    languageProperty
            );
        }
        return adapter;
    }

    @Override
    protected FragmentBuilder buildCurrencyPicker() {
        FragmentBuilder currencyPicker = super.buildCurrencyPicker();
        // Sets a fixed title literal on tv_title of the sort picker.
        currencyPicker.addOption(R.id.tv_title, "Sıralama Seçiniz");
        return currencyPicker;
    }

    @Override
    protected Class<EconomicCalendarView> getPresenterClass() {
        return EconomicCalendarView.class;
    }

    @Override
    protected Class<EconomicCalendarStyle> getModelClass() {
        return EconomicCalendarStyle.class;
    }

    @Override
    protected BusinessView getContract() {
        getCalendarContract();
        return this;
    }

    @Override
    protected Class<EconomicCalendarFilterViewHolder> getViewHolderClass() {
        return EconomicCalendarFilterViewHolder.class;
    }

    /**
     * Country picker: a row layout, a full-screen dialog style and a selection view layout.
     */
    @Override
    protected int getCountryBackLabelRes() {
        return R.layout.economic_calendar_country_row;
    }

    @Override
    protected int getCountryTitleRes() {
        return R.style.FullScreenDialog;
    }

    @Override
    protected int getCountryDoneLabelRes() {
        return R.layout.economic_calendar_selection_country_view;
    }

    /**
     * Importance picker: a selection row layout, the same full-screen style and a full-screen
     * filter view layout.
     */
    @Override
    protected int getImportanceBackLabelRes() {
        return R.layout.economic_calendar_selection_importance_row;
    }

    @Override
    protected int getImportanceTitleRes() {
        return R.style.FullScreenDialog;
    }

    @Override
    protected int getImportanceDoneLabelRes() {
        return R.layout.economic_calendar_filter_full_screen_view;
    }

    /**
     * Sort picker: a snack dialog style, a snack cell layout and a dialog layout.
     */
    @Override
    protected int getCurrencyTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getCurrencyBackLabelRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getCurrencyDoneLabelRes() {
        return R.layout.simple_dialog_4;
    }

    protected EcoCalendarScreen getCalendarContract() {
        return this;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.economic_calendar_view;
    }
}
