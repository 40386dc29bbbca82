/*
 * Result screen for the warrant calculator. It takes the title from its arguments as its subtitle
 * and forwards every picker callback to the injected snack dialog. Once the view exists, it
 * inflates the dialog into the view's container and hands it the whole argument bundle. The dialog
 * is recycled when the fragment is destroyed.
 */
package com.evrozo.mobileiq.view.warrant;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;

import app.core.fragment.FragmentHost;
import app.core.fragment.PickerListener;
import app.core.fragment.SelectionItem;

import java.util.ArrayList;

public class WarrantCalculatorResultFragment extends BaseChildFragment implements PickerListener
{
    WarrantCalcSnackDialog snackDialog;

    private Bundle arguments;

    private String title;

    /**
     * Changes the given bundle and returns it rather than copying it, so a null bundle throws.
     */
    public static Bundle withTitle(Bundle arguments, String title)
    {
        arguments.putString("TITLE", title);
        return arguments;
    }

    @Override
    public void onDestroy() {
        // Recycles the dialog in onDestroy, before super, rather than when the view is destroyed.
        snackDialog.onRecycle();
        super.onDestroy();
    }

    @Override
    public void onBindItem(View view, SelectionItem item, FragmentHost host) {
        snackDialog.onBindItem(view, item, host);
    }

    @Override
    public int matchScore(String query, SelectionItem item, FragmentHost host) {
        return snackDialog.matchScore(query, item, host);
    }

    @Override
    public void highlightMatch(View view, SelectionItem item, String query, FragmentHost host) {
        snackDialog.highlightMatch(view, item, query, host);
    }

    @Override
    public void onDismissed(FragmentHost host) {
        snackDialog.onDismissed(host);
    }

    @Override
    protected int provideLayoutRes()
    {
        return R.layout.warrant_calculator_result_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With no arguments, both fields stay null, so getSubtitle returns null and readArguments
        // receives null.
        if(getArguments() != null)
        {
            arguments = getArguments();
            title = arguments.getString("TITLE");
        }
    }

    @Override
    public String getSubtitle()
    {
        return title;
    }

    @Override
    public void onSubmit(ArrayList<Object> list, FragmentHost host) {
        snackDialog.onSubmit(list, host);
    }

    @Override
    protected void onFragmentViewCreated(View view)
    {
        super.onFragmentViewCreated(view);

        snackDialog.setFragmentManager(getChildFragmentManager());

        ViewGroup parent  = view.findViewById(R.id.viewContainer);
        snackDialog.inflate2(parent);

        // Arguments are read only after the dialog has been inflated into viewContainer.
        snackDialog.readArguments(arguments);
    }

    @Override
    public void onActionClicked(String tag, FragmentHost host)
    {
        snackDialog.onActionClicked(tag, host);
    }

}
