/*
 * Lets the user reorder, sort, rename and re-pick the symbols of a page, and returns the result to
 * the calling activity. onCreate reads the title and symbols from the arguments and builds the
 * adapter. View setup binds that adapter to a RecyclerView with drag-to-reorder. A-Z/Z-A sorting
 * and the symbol picker both replace the adapter's items through the presenter's code-to-item
 * conversion, and the toolbar edit icon renames the title. Confirm returns the adapter's codes and
 * the title with RESULT_OK; cancel only presses back.
 */
package com.evrozo.mobileiq.view.mypagesort;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.ui.DialogUtils;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

import app.ui.click.DebouncedClickListener;
import app.ui.reorder.ReorderCallback;
import app.nav.ClientIdentity;
import app.nav.View2;
import app.auth.session.MarketDataRequester;
import app.symbol.model.SymbolItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPageSortFragment extends BaseChildFragment implements View2 {

    /**
     * appSettings and dataStore are set by MyPageSortFragmentInjector and passed to the adapter in
     * onCreate, so they must be injected before onCreate runs.
     */
    ClientIdentity appSettings;
    MarketDataRequester dataStore;
    MyPageSortPresenter presenter;
    /**
     * Built only in onCreate, when the arguments hold "SCREEN_LIST"; the sort, search,
     * picker-result, drag and confirm paths all read it.
     */
    private MyPageSortAdapter adapter = null;
    /**
     * The list last shown; it is replaced after each sort or symbol pick.
     */
    private List<SymbolItem> symbols;
    /**
     * Starts from the "TITLE" argument, changes only on a non-blank rename, and is returned
     * together with the codes.
     */
    private String title;
    /**
     * Action view of the sort menu item, captured in onCreateOptionsMenu and used as the anchor of
     * the sort popup.
     */
    private LinearLayout list_toogle_filter;

    /**
     * Cancel path: it only triggers a back press and, unlike returnSelection, sets no result
     * itself.
     */
    private void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns the adapter's current order, including drag moves and sorts, with the possibly
     * renamed title. Does nothing when getActivity() is null.
     */
    private void returnSelection() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("SCREEN_LIST", adapter.getCodes());
            intent.putExtra("TITLE", title);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }

    /**
     * Keys must match those read in onCreate; without "SCREEN_LIST" no adapter is built.
     */
    public static Bundle createArguments(String title, ArrayList<SymbolItem> symbolArrayList) {
        Bundle result = new Bundle();
        result.putString("TITLE", title);
        result.putParcelableArrayList("SCREEN_LIST", symbolArrayList);
        return result;
    }

    private void onConfirmClicked(View view) {
        returnSelection();
    }


    private void onCancelClicked(View view) {
        goBack();
    }

    private void onFilterMenuClicked(MenuItem menuItem, View view) {
        onOptionsItemSelected(menuItem);
    }

    /**
     * Index 0 is the first popup entry (A-Z) and sorts the codes ascending by String.compareTo;
     * any other index sorts them descending. The comparison is case-sensitive and character by
     * character, so "ABC" comes before "abc" and "B10" before "B2". The sorted codes are rebuilt
     * into new SymbolItems by the presenter, so each item is recreated from its code alone.
     */
    private void onSortSelected(StringListView listView, int index, String item){
        listView.dismiss();

        ArrayList<String> codes = adapter.getCodes();

        if(index == 0){
            Collections.sort(codes, (s1, s2) -> s1.compareTo(s2));
        }else {
            Collections.sort(codes, (s1, s2) -> s2.compareTo(s1));
        }
        symbols = presenter.toSymbolItems(codes);
        // The cast holds because toSymbolItems returns an ArrayList.
        adapter.setItems((ArrayList<SymbolItem>) symbols);
    }

    /**
     * The current title fills the input. Every button closes the dialog, but the title changes
     * only on the positive button with non-blank text. The text is stored untrimmed, so " Page "
     * is kept exactly as typed, and the page title is updated at once.
     */
    private void showRenameDialog() {
        DialogUtils.showInputDialog(
                getActivity(),
                getString(R.string.change_page_name),
                null,
                title,
                title,
                10,
                true,
                getString(R.string.ok),
                getString(R.string.cancel),
                null,
                new DialogUtils.OnInputListener() {
                    @Override
                    public void onResult(ButtonWhich which, DialogInterface dialog, String editTextValue) {
                        dialog.cancel();
                        if (which == ButtonWhich.POSITIVE && !editTextValue.trim().equals("")) {
                            title = editTextValue;
                            setPageTitle(title);
                        }
                    }
                }
        );
    }

    /**
     * The two options are in a fixed order that matches the index test in onSortSelected: position
     * 0 is A-Z and position 1 is Z-A. The popup is anchored on the menu action view, so
     * onCreateOptionsMenu must have run first.
     */
    private void showSortPopup() {

        List<String> filters = new ArrayList<>();
        filters.add(getContext().getString(R.string.symbolAZ));
        filters.add(getContext().getString(R.string.symbolZA));

        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);
        StringListView filterPopup = new StringListView(popupView, filters);
        filterPopup.setWidthDp(270);
        filterPopup.setOnItemClickListener((index , item )-> onSortSelected(filterPopup , index , item));
        filterPopup.showAsDropDown(list_toogle_filter);
    }

    /**
     * Search opens the symbol picker with the current codes and request code 101, which
     * onActivityResult checks. The sort item opens the popup and then still falls through to
     * super, while search returns true at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            Bundle bundle = SymbolSelectionContainerFragment.createArguments
                    (
                            getString(R.string.choose_symbol),
                            adapter.getCodes(),
                            false, null, null
                    );

            startActivityForResult
                    (
                            SymbolSelectionContainerFragment.class, bundle, 101
                    );
            return true;
        } else if (item.getItemId() == R.id.my_page_filter_list) {
            showSortPopup();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the request code of the symbol selection screen opened from the search item
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {

            // The picked list replaces the adapter items completely, dropping any earlier drag
            // order or sort; a null list gives an empty page, because toSymbolItems returns an
            // empty list for null.
            ArrayList<String> list = data.getExtras().getStringArrayList("MULTI_SELECT_INTENT_DATA_KEY");
            boolean confirm = data.getBooleanExtra("CLOSED_BY_CONFIRM_BUTTON", false);

            symbols = presenter.toSymbolItems(list);

            adapter.setItems((ArrayList<SymbolItem>) symbols);

            // If the picker was closed with its confirm button, this screen returns the selection
            // straight away, without waiting for confirm here.
            if (confirm) {
                returnSelection();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        symbols =  getArguments().getParcelableArrayList("SCREEN_LIST");
        title = getArguments().getString("TITLE");

        // Makes the system call onCreateOptionsMenu, which sets up the sort popup anchor.
        setHasOptionsMenu(true);

        if (getArguments() != null && getArguments().containsKey("SCREEN_LIST")) {
            adapter = new MyPageSortAdapter(
                    getContext(),
                    symbols,
                    appSettings,
                    dataStore);
        }
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.my_page_sort_fragment;
    }

    @Override
    public String getSubtitle() {
        return this.title;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.my_page_sort_menu, menu);

        // Clicks on the action view are passed to onOptionsItemSelected by hand; the view is also kept as the sort
        // popup anchor.
        MenuItem menuItem = menu.findItem(R.id.my_page_filter_list);
        list_toogle_filter = (LinearLayout) menuItem.getActionView();
        list_toogle_filter.setOnClickListener(v -> onFilterMenuClicked(menuItem, v));
    }

    @Override
    protected void onFragmentViewCreated(View view) {
        super.onFragmentViewCreated(view);

        // Confirm returns the current order and title; cancel leaves without setting a result
        // here.
        view.findViewById(R.id.myPageSortFragment_textView_confirm).setOnClickListener(this::onConfirmClicked);
        view.findViewById(R.id.myPageSortFragment_textView_cancel).setOnClickListener(this::onCancelClicked);

        presenter.attachView(this);
        setupToolbarIcon(R.drawable.ic_edit, getString(R.string.edit), new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showRenameDialog();
            }
        });

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setHasFixedSize(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        rv.addItemDecoration(itemDecoration);

        rv.setAdapter(adapter);

        // Only onItemMoved changes the adapter, while onItemMoving and onReset do nothing, so the
        // final drag order lives in the adapter and is read back through getCodes.
        ReorderCallback.attach(rv, new ReorderCallback.ReorderActionListener() {
            @Override
            public void onItemMoved(int from, int to) {
                adapter.moveItem(from, to);
            }

            @Override
            public void onItemMoving(int from, int to) {

            }

            @Override
            public void onReset() {

            }
        });
    }
    /**
     * The presenter is attached in onFragmentViewCreated but detached only here, in onDestroy
     * rather than onDestroyView.
     */
    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
