/*
 * Runs the formation-analysis filter screen as a subclass of the shared filter fragment. It
 * supplies the presenter, view-holder and model classes, plus the layout and dialog resources, and
 * it fills in the hooks the base calls. When a picker row is bound, the matching open…Picker hook
 * writes the chosen option's label into that row. The clear-filter menu item opens a confirmation
 * dialog, and accepting it asks the presenter to reset the filter. The presenter calls back
 * through this fragment, which it receives as the contract, to show error alerts and to hide the
 * period and exchange rows.
 */
package com.evrozo.mobileiq.view.symboldetail.formation.filter;

import com.evrozo.mobile.mtxformationanalysis.view.filter.FilterView;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.evrozo.mobile.framework.ui.popup.alert.AlertType;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.mtxformationanalysis.view.filter.FilterViewHolder;
import com.evrozo.mobile.mtxformationanalysis.view.filter.FormationAnalysisFilterBusinessFragment;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.ui.DialogUtils;

import app.models.scanner.FilterOptionsResponse;
import app.models.scanner.SymbolListResponse;
import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.SelectionItem;
import h.d.d.d.h.business.BusinessView;
import h.d.d.d.h.business.BusinessViewHolder;

public class FormationAnalysisFilterBusinessFragmentImp extends FormationAnalysisFilterBusinessFragment implements FormationAnalysisFilterContract {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onBindItem(final View v, final SelectionItem item, final FragmentHost hostFragment) {
        super.onBindItem(v, item, hostFragment);
    }

    /**
     * The only item handled here is the one whose id matches the view holder's getLayoutResource,
     * which is the clear-filter button. Its dialog calls onDeleteAccepted on accept. Decline only
     * dismisses the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == ((FormationAnalysisFilterViewIds) getViewHolder()).getLayoutResource()) {
            DialogUtils.buildDialog(
                    getActivity(),
                    getString(R.string.dialog_title_warn),
                    getString(R.string.str_filter_delete_question),
                    false,
                    getString(R.string.strRootAccept),
                    this::onDeleteAccepted,
                    getString(R.string.strRootDecline),
                    (final DialogInterface dialog, final int which) -> {
                        dialog.dismiss();
                    },
                    null, null);
        }
        // Returns false for every item, including the clear item, so Android carries on with its
        // normal menu processing.
        return false;
    }

    /**
     * Scores a picker row against the search text: 1 means a match and 0 means no match. Only a
     * host titled SYMBOL_PICKER is scored at all; any other host gets 0 for every row.
     */
    @Override
    public int matchScore(final String filterText, final SelectionItem item, final FragmentHost hostFragment) {
        int returnIndex = 0;
        if (hostFragment.getTitle().equals("SYMBOL_PICKER")) {
            SymbolListResponse.SymbolItem obj = item.getValue(SymbolListResponse.SymbolItem.class);
            // Case-insensitive prefix test: filter "ab" against symbol "ABC" compares "abc" with
            // "ab" and scores 1, while filter "bc" scores 0.
            boolean result = obj.getSembol().toLowerCase().startsWith(filterText.toLowerCase());
            if (result) {
                returnIndex = 1;
            }
        }
        return returnIndex;
    }

    @Override
    public void onActionClicked(final String tag, final FragmentHost hostFragment) {
        super.onActionClicked(tag, hostFragment);

        // The base handling runs first. After that, the back button tagged in createSymbolPicker
        // submits the host's current selection.
        if ("BACK_BTN_TAG".equals(tag)) {
            hostFragment.submitSelection();
        }
    }

    @Override
    public void showBusinessAlert(final DialogData dialogData) {
        // Only error-type alerts are shown, as an error dialog that closes when its button is
        // pressed. Alerts of any other type are dropped without a message.
        if(dialogData.getType().equals(AlertType.AlertTypeError)){
            DialogUtils.showErrorDialog(getContext(), dialogData.getMessage(), (c,i)-> c.dismiss());
        }
    }

    /**
     * Each row is hidden only when isPresent accepts it, so a layout that lacks either row is left
     * as it is.
     */
    @Override
    public void hideFilterViews() {
        if(isPresent(((FormationAnalysisFilterViewIds) getViewHolder()).getPeriodRow())) {
            ((FormationAnalysisFilterViewIds) getViewHolder()).getPeriodRow().setVisibility(View.GONE);
        }
        if(isPresent(((FormationAnalysisFilterViewIds) getViewHolder()).getExchangeRow())) {
            ((FormationAnalysisFilterViewIds) getViewHolder()).getExchangeRow().setVisibility(View.GONE);
        }
    }

    /**
     * asFilterContract is protected, so a subclass can hand the base a different contract than
     * this fragment.
     */
    @Override
    protected FilterView getContract() {
        return asFilterContract();
    }

    /**
     * The classes returned here must agree with the casts used in this fragment. Results of
     * getViewHolder are cast to FormationAnalysisFilterViewIds and results of getPresenter to
     * FormationAnalysisFilterPresenter, and any other class would throw ClassCastException.
     */
    @Override
    protected Class<FormationAnalysisFilterPresenter> getPresenterClass() {
        return FormationAnalysisFilterPresenter.class;
    }

    @Override
    protected Class<FormationAnalysisFilterViewIds> getViewHolderClass() {
        return FormationAnalysisFilterViewIds.class;
    }

    @Override
    protected Class<FormationAnalysisFilterResourceManagerImp> getModelClass() {
        return FormationAnalysisFilterResourceManagerImp.class;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.formation_analysis_filter_business_fragment;
    }

    /**
     * Each open…Picker hook writes the option's text into the MtxTextView with id tv_desc inside
     * the given row view, so every row layout needs that view.
     */
    @Override
    protected void openPeriodPicker(View view, FilterOptionsResponse.PeriodOption dataSourceItem) {
        MtxTextView textview = view.findViewById(R.id.tv_desc);
        textview.setText(dataSourceItem.getPeriod());
    }

    @Override
    protected void openExchangePicker(View view, FilterOptionsResponse.IndexOption dataSourceItem) {
        MtxTextView textview = view.findViewById(R.id.tv_desc);
        textview.setText(dataSourceItem.getIndex());
    }

    @Override
    protected void openFormationTypePicker(View view, FilterOptionsResponse.FormationType dataSourceItem) {
        MtxTextView textview = view.findViewById(R.id.tv_desc);
        textview.setText(dataSourceItem.getFormationType());
    }

    @Override
    protected void openStatusPicker(View view, FilterOptionsResponse.StatusOption dataSourceItem) {
        MtxTextView textview = view.findViewById(R.id.tv_desc);
        textview.setText(dataSourceItem.getStatus());
    }

    @Override
    protected void openSizePicker(View view, FilterOptionsResponse.SizeOption dataSourceItem) {
        MtxTextView textview = view.findViewById(R.id.tv_desc);
        textview.setText(dataSourceItem.getSize());
    }

    @Override
    protected void openSymbolPicker(final View view,
                                  final SymbolListResponse.SymbolItem dataSourceItem,
                                  final SelectionItem item,
                                  final FragmentHost hostFragment) {
        MtxTextView textview = view.findViewById(R.id.tv_desc);
        textview.setText(dataSourceItem.getSembol());
        // An id of -1 flags the item as select-all. Any other id leaves the item's flag untouched.
        if(dataSourceItem.getSembolId()==-1){
            item.setSelectAll(true);
        }
    }

    @Override
    protected FragmentBuilder createSymbolPicker() {
        // Extends the base symbol picker with a title and tags btn_back with "BACK_BTN_TAG", which
        // onActionClicked uses to dismiss the picker.
        FragmentBuilder fragmentBuilder = super.createSymbolPicker();
        fragmentBuilder.addOption(R.id.tv_title, getString(R.string.str_symbol_selected));
        fragmentBuilder.addEntry(R.id.btn_back, "BACK_BTN_TAG");
        fragmentBuilder.setTransitionStyle(R.id.tv_search);
        return fragmentBuilder;
    }

    /**
     * Both base overloads narrow the holder to FormationAnalysisFilterViewIds and meet in the
     * single overload below. A holder of any other type throws at the cast.
     */
    @Override
    protected void bindViewHolder(final FilterViewHolder view) {
        bindViewHolder((FormationAnalysisFilterViewIds) view);
    }

    protected void bindViewHolder(final FormationAnalysisFilterViewIds view) {
        super.bindViewHolder(view);
    }

    @Override
    protected void bindViewHolder(final BusinessViewHolder view) {
        bindViewHolder((FormationAnalysisFilterViewIds) view);
    }

    /**
     * Dismisses the dialog first and then has the presenter reset the filter.
     */
    private void onDeleteAccepted(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ((FormationAnalysisFilterPresenter)getPresenter()).resetFilter();
    }


    protected FormationAnalysisFilterContract asFilterContract() {
        return this;
    }

    /**
     * The exchange, period, formation-type, size and status pickers all share the snack dialog
     * cell and list layouts and the DialogSnack style.
     */
    @Override
    protected int getExchangeSelectedRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getExchangeTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getExchangeItemsRes() {
        return R.layout.simple_snack_dialog;
    }

    @Override
    protected int getPeriodSelectedRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getPeriodTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getPeriodItemsRes() {
        return R.layout.simple_snack_dialog;
    }

    @Override
    protected int getFormationTypeSelectedRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getFormationTypeTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getFormationTypeItemsRes() {
        return R.layout.simple_snack_dialog;
    }

    @Override
    protected int getSizeSelectedRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getSizeTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getSizeItemsRes() {
        return R.layout.simple_snack_dialog;
    }

    @Override
    protected int getStatusSelectedRes() {
        return R.layout.simple_snack_dialog_cell;
    }

    @Override
    protected int getStatusTitleRes() {
        return R.style.DialogSnack;
    }

    @Override
    protected int getStatusItemsRes() {
        return R.layout.simple_snack_dialog;
    }

    /**
     * The symbol picker instead uses the list dialog layouts and the FullScreenDialog style.
     */
    @Override
    protected int getSymbolSelectedRes() {
        return R.layout.simple_list_dialog_cell;
    }

    @Override
    protected int getSymbolTitleRes() {
        return R.style.FullScreenDialog;
    }

    @Override
    protected int getSymbolItemsRes() {
        return R.layout.simple_list_dialog;
    }
}
