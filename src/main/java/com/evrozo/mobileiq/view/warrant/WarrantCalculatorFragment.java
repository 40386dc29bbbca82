/*
 * Screen hosting the warrant calculator's symbol list. It reads the menu from its arguments, uses
 * it for the subtitle, and forwards every picker callback to the injected list dialog. When its
 * view is made, it gives the dialog the child fragment manager, the loader view and a container to
 * inflate into. It then registers a listener that adds the subtitle to the result bundle and opens
 * the result screen. The dialog is recycled when the view is destroyed.
 */
package com.evrozo.mobileiq.view.warrant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.menu.sort.MenuFinder;
import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;

public class WarrantCalculatorFragment extends BaseChildFragment implements PickerListener
{

    MenuFinder presenter;

    WarrantSymbolListDialog listDialog;

    private ActionMenu menu;

    /**
     * Uses the same key that onCreate reads, so arguments for this fragment should come from here.
     */
    public static Bundle newArguments(ActionMenu menu)
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable("WARRANT_MENU", menu);

        return arguments;
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host)
    {
        listDialog.onBindItem(view, item, host);
    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost host) {
        return listDialog.matchScore(query, item, host);
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost host) {
        listDialog.highlightMatch(view, item, query, host);
    }

    @Override
    public void onDismissed(FragmentHost host) {
        listDialog.onDismissed(host);
    }

    @Override
    protected int provideLayoutRes()
    {
        return R.layout.warrant_calculator_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments, getArguments returns null and this line throws. A bundle that lacks
        // the key leaves menu null, and that null is then passed to getMenuTitle.
        menu = (ActionMenu)getArguments().getSerializable("WARRANT_MENU");

    }

    @Override
    public String getSubtitle()
    {
        return presenter.getMenuTitle(menu);
    }

    @Override
    public void onSubmit(ArrayList<Object> list, FragmentHost host) {
        listDialog.onSubmit(list, host);
    }

    @Override
    protected void onFragmentViewCreated(View view)
    {
        super.onFragmentViewCreated(view);

        // The manager and the loader are handed over before the dialog inflates into rlWcContainer
        // and before the result listener is set.
        listDialog.setFragmentManager(getChildFragmentManager());
        listDialog.setLoaderView((MtxLoaderView) view.findViewById(R.id.loaderView));

        ViewGroup parent  = view.findViewById(R.id.rlWcContainer);
        listDialog.inflate2(parent);

        listDialog.setResultListener(this::openResultScreen);
    }
    private void openResultScreen(Bundle bundle)
    {
        // withTitle writes the subtitle into the same bundle it receives and returns it, so the
        // result screen reads it as its title.
        bundle = WarrantCalculatorResultFragment.withTitle(bundle, getSubtitle());
        startChildActivity(WarrantCalculatorResultFragment.class, bundle);
    }

    @Override
    public boolean isDebug() {
        return true;
    }

    @Override
    public void onActionClicked(String tag, FragmentHost host)
    {
        listDialog.onActionClicked(tag, host);
    }

    @Override
    public void onDestroyView() {
        listDialog.onRecycle();
        super.onDestroyView();
    }
}
