/*
 * Shows swap analysis for a chosen company (member) in a library CompanySwapAnalysisView, with
 * refresh and search menu items. Search and the view's refreshData go to the presenter. The
 * presenter loads members once, shows the loader, and then calls showMemberList, which opens a
 * searchable picker dialog. As PickerListener, this class binds picker rows, filters them by
 * display name, and on submit puts the member code into the page title and the view. The injector
 * sets the presenter, onFragmentViewCreated attaches it and onDestroyView detaches it.
 */
package com.evrozo.mobileiq.view.swapanalysis.company;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evrozo.mobile.framework.ui.CustomView;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.ui.DrawableUtils;
import com.belmenex.dumrul.rest.models.Member;
import com.belmenex.swapanalysislibrary.ui.company.CompanySwapAnalysisView;
import com.belmenex.swapanalysislibrary.ui.company.CompanySwapView;

import app.core.fragment.FragmentBuilder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class CompanySwapAnalysisFragment extends BaseChildFragment implements CompanySwapView, PickerListener , CompanySwapAnalysisMvpView{

    private MtxLoaderView loaderView;

    private CompanySwapAnalysisView companyView;

    CompanySwapAnalysisPresenter presenter;

    private String buildTitle(String member) {
        // For a member code "ABC" this gives "ABC - " followed by the swap analysis string.
        return String.format("%s - %s", member, getString(R.string.symbol_detail_swap_analysis));
    }

    @Override
    public Drawable getBuyIcon() {
        // Buy uses the passive down arrow tinted with icon_passive; sell and neutral use active
        // arrows tinted with icon_default_color.
        return DrawableUtils.getTintedIcon(getActivity(), R.drawable.icon_arrow_list_down_passive, R.attr.icon_passive);
    }

    @Override
    public Drawable getSellIcon() {
        return DrawableUtils.getTintedIcon(getActivity(), R.drawable.icon_arrow_list_down_active, R.attr.icon_default_color);
    }

    @Override
    public Drawable getNeutralIcon() {
        return DrawableUtils.getTintedIcon(getActivity(), R.drawable.icon_arrow_list_up_active, R.attr.icon_default_color);
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost host) {
    }

    @Override
    public void onDismissed(FragmentHost host) {
    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost host) {
        // The match is a case-sensitive substring: query "Ban" scores 1 against "Bank A" but -1
        // against "BANK".
        return item.getValue(Member.class).getDisplayName().contains(query) ? 1 : -1;
    }

    @Override
    public <CV extends CustomView> void attachView(CV view) {
        if (view instanceof CompanySwapAnalysisView) {
            BaseApplication.getAppComponent().getCompanySwapComponent().getInjector().inject((CompanySwapAnalysisView) view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the refresh and search items never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view goes away, so it stops holding this fragment
        // as its view.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_menu_refresh) {
            companyView.refreshData();
        } else if (item.getItemId() == R.id.btn_menu_search) {
            presenter.searchMembers();
        }
        // Both handled items still fall through to the super result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_symbol);
        tvTitle.setText(item.getValue(Member.class).getDisplayName());
        // Removes any compound drawables from the row title, leaving only the name.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.symbol_detail_swap_analysis);
    }

    @Override
    public void onSubmit(ArrayList<Object> values, FragmentHost host) {
        // Only the first selected value is used; its member code goes to both the title and the
        // view.
        setPageTitle(buildTitle(((Member) values.get(0)).getMemberCode()));
        companyView.setSelectedFound(((Member) values.get(0)).getMemberCode());
    }

    @Override
    public void onActionClicked(String action, FragmentHost host) {
        // "BACK_BTN" is the action that showMemberList registers for the back button.
        if ("BACK_BTN".equals(action)) {
            host.refresh();
        }
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        companyView.refreshData();
    }

    @Override
    public void refreshData() {
        // When the view asks for a refresh, the member search runs, which opens the picker.
        presenter.searchMembers();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.swap_analysis_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);
        loaderView = view.findViewById(R.id.loaderView);
        companyView = view.findViewById(R.id.company_swap_analysis_view);
        companyView.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));
        // The loader is set before attach, and the presenter is attached last, after loaderView is
        // assigned for showLoading and hideLoading.
        companyView.attach(this, new Bundle(), this);
        presenter.attachView(this);
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.swap_analysis_company_fragment;
    }

    @Override
    public void hideLoading() {
        loaderView.hide();
    }

    @Override
    public void showLoading() {
        loaderView.show();
    }

    @Override
    public void showMemberList(List<Member> members) {
        // The dialog is tagged "DlgSearch" and lists the members as its items, using the dialog
        // style and the list and cell layouts.
        FragmentBuilder builder = new FragmentBuilder(getChildFragmentManager(), "DlgSearch", members.toArray(), null, false, R.style.Dialog, R.layout.simple_list_dialog, R.layout.cell_search_insrument_view_multiline);
        builder.addOption(R.id.tv_title, getActivity().getString(R.string.strCompanySelected));
        builder.setTransitionStyle(R.id.tv_search);
        builder.addEntry(R.id.btn_back, "BACK_BTN");
        builder.build().reset();
    }

    @Override
    public void showAlert(DialogData dialogData) {
        // An alert without a button listener just closes on its button.
        DialogUtils.showDialog(getContext(), dialogData);
    }
}
