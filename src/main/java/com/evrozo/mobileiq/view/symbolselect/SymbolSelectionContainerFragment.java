/*
 * Hosts the symbol selection fragment and turns its selections into results for the enclosing
 * activity. The factory methods build the argument bundle and onCreate reads it.
 * onFragmentViewCreated then shows the child fragment with translated arguments and registers this
 * fragment as its listener. In single-select mode the first selected symbol is sent back at once,
 * or it opens the symbol detail screen. In multi-select mode selections are only stored, and they
 * are sent back when the user presses back or taps the confirm menu action.
 */
package com.evrozo.mobileiq.view.symbolselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrozo.mobile.symbolselectionlibrary.view.SymbolSelectionListener;
import com.evrozo.mobile.framework.ui.popup.alert.DialogData;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;

import app.ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.Arrays;

public class SymbolSelectionContainerFragment extends BaseChildFragment implements SymbolSelectionListener {

   /**
    * Used as is only when the fragment has no arguments. Otherwise onCreate overwrites it, and
    * Bundle.getBoolean yields false if SINGLE_SELECT is absent, though every factory here sets it.
    */
   private boolean singleSelect = true;
   private boolean openSymbolDetail;

   private String pageTitle;
   /**
    * Replaced in onCreate by the SYMBOL_LIST argument, which is null when the factory got a null
    * or empty list, so readers must allow null. In multi-select mode it then holds a copy of the
    * latest selection.
    */
   private ArrayList<String> symbolList = new ArrayList<>();
   private String initialFilterQuery;
   /**
    * Must be non-null whenever initialFilterQuery is set, because onFragmentViewCreated passes it
    * to Arrays.asList, which throws on a null array.
    */
   private String[] initialFilterParams;

   /**
    * Creates the arguments of this fragment. The symbol list is only stored when it is not empty.
    * See also {@link #createSingleSelectArguments(String, boolean)} and
    * {@link #createFilteredArguments(String, boolean, String, String[])}.
    */
   public static Bundle createArguments(
         @Nullable String pageTitle,
         @Nullable ArrayList<String> symbolList,
         boolean singleSelect,
         @Nullable String filterQuery,
         @Nullable String[] filterParams) {

      Bundle bundle = new Bundle();
      bundle.putString("PAGE_TITLE", pageTitle);
      bundle.putBoolean("SINGLE_SELECT", singleSelect);
      bundle.putString("INITIAL_FILTER_QUERY", filterQuery);
      bundle.putStringArray("INITIAL_FILTER_PARAMS", filterParams);
      if (symbolList != null && !symbolList.isEmpty()) {
         bundle.putStringArrayList("SYMBOL_LIST", symbolList);
      }
      return bundle;
   }

   /**
    * Creates arguments without an initial symbol list or filter.
    */
   public static Bundle createSingleSelectArguments(@Nullable String pageTitle, boolean singleSelect) {
      return createArguments(pageTitle, null, singleSelect, null, null);
   }

   /**
    * Creates arguments for a search mode that starts with an initial filter.
    */
   public static Bundle createFilteredArguments(
         @Nullable String pageTitle,
         boolean singleSelect,
         @Nullable String filterQuery,
         @Nullable String[] filterParams) {

      return createArguments(pageTitle, null, singleSelect, filterQuery, filterParams);
   }

   /**
    * Forces single-select and opening the detail screen on selection. No filter keys are set, so
    * the child starts in category mode.
    */
   public static Bundle createSymbolDetailArguments(@Nullable String pageTitle) {
      Bundle bundle = new Bundle();
      bundle.putString("PAGE_TITLE", pageTitle);
      bundle.putBoolean("SINGLE_SELECT", true);
      bundle.putBoolean("OPEN_SYMBOL_DETAIL", true);
      return bundle;
   }

   @Override
   public boolean handlesBackPress() {
      // Only multi-select returns a list on back, because single-select sends its result as soon
      // as a symbol is chosen. Unlike the confirm action's intent, this one carries no
      // CLOSED_BY_CONFIRM_BUTTON extra.
      if (!singleSelect) {
         Intent returnIntent = new Intent();   // Return the result (SymbolList)
         returnIntent.putStringArrayListExtra("MULTI_SELECT_INTENT_DATA_KEY", symbolList);
         sendIntentToActivity(returnIntent);
      }
      return super.handlesBackPress();
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Keeps the soft keyboard hidden when the screen opens. getActivity() must be non-null at
      // this point.
      getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      if (getArguments() != null) {
         pageTitle = getArguments().getString("PAGE_TITLE");
         singleSelect = getArguments().getBoolean("SINGLE_SELECT");
         symbolList = getArguments().getStringArrayList("SYMBOL_LIST");
         openSymbolDetail = getArguments().getBoolean("OPEN_SYMBOL_DETAIL", false);
         initialFilterQuery = getArguments().getString("INITIAL_FILTER_QUERY", null);
         initialFilterParams = getArguments().getStringArray("INITIAL_FILTER_PARAMS");
      }

      // The confirm action is needed only for multi-select, so only then does the fragment request
      // the options menu, which makes onCreateOptionsMenu run.
      if (!singleSelect) setHasOptionsMenu(true);
   }

   @Override
   protected int provideLayoutRes() {
      return R.layout.symbol_selection_container_fragment;
   }

   @Override public void onPresenterReady(boolean initialized) {
   }

   @Nullable @Override public String getSubtitle() {
      return pageTitle;
   }

   @Override public void onViewAttached(boolean showLoader, boolean showError) {
   }

   @Override public void onViewDetached() {
   }

   @Override public boolean showBusinessAlert(DialogData dialogData) {
      return false;
   }

   @Override
   public void updateSelectedSymbolList(ArrayList<String> symbolList) {
      // Example: single-select with openSymbolDetail and the list ["AAA", "BBB"] opens the detail
      // screen for "AAA". Without openSymbolDetail, "AAA" is sent under
      // SINGLE_SELECT_INTENT_DATA_KEY. In both cases an empty list does nothing, and symbols after
      // the first are ignored.
      if (singleSelect) {
         if (openSymbolDetail) {
            if (symbolList.size() > 0) {
               startActivityClearTop(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(symbolList.get(0)));
            }
         } else {
            if (symbolList.size() > 0) {
               Intent returnIntent = new Intent();   // Return the result
               returnIntent.putExtra("SINGLE_SELECT_INTENT_DATA_KEY", symbolList.get(0));
               sendIntentToActivity(returnIntent);
            }
         }
      } else {
         // Copies the list, so later changes to the caller's list do not alter what back or
         // confirm will return.
         this.symbolList = new ArrayList<>(symbolList);
      }
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.menu_symbol_select, menu);
      MenuItem confirm = menu.findItem(R.id.confirm);
      // A custom action view replaces the default item view, so clicks are handled by the listener
      // set on that view just below.
      confirm.setActionView(R.layout.menu_item_confirm);

      confirm.getActionView().setOnClickListener(new DebouncedClickListener() {
         @Override public void onDebouncedClick(View v) {
            if (confirm.getItemId() == R.id.confirm) {
               Intent returnIntent = new Intent();   // Return the result (SymbolList)
               returnIntent.putStringArrayListExtra("MULTI_SELECT_INTENT_DATA_KEY", symbolList);
               // Marks this result as coming from the confirm action; the back-press result lacks
               // this extra.
               returnIntent.putExtra("CLOSED_BY_CONFIRM_BUTTON", true);
               sendIntentToActivity(returnIntent);
            }
         }
      });
   }

   @Override protected void onFragmentViewCreated(@NonNull View view) {
      super.onFragmentViewCreated(view);
      // Symbol type codes handed to the child under SORT_SYMBOL_TYPE_LIST; the order of this array
      // is the order passed on.
      String[] initialSortedSymbolTypeList = new String[] {
            "S",
            "R",
            "M",
            "I",
            "B",
            "X",
            "E",
            "F",
            "D",
            "V",
            "O",
            "Z",
      };

      Bundle args = new Bundle();
      // The child starts in category mode only when no initial filter query was given.
      args.putBoolean("CATEGORIES", initialFilterQuery == null);
      args.putBoolean("single_select", singleSelect);
      // An ArrayList is Serializable, so the list, which may be null, is stored under the child's
      // own lowercase key.
      args.putSerializable("symbol_list", symbolList);
      args.putStringArrayList("SORT_SYMBOL_TYPE_LIST", new ArrayList<>(Arrays.asList(initialSortedSymbolTypeList)));
      if (initialFilterQuery != null) {
         args.putString("INITIAL_FILTER_QUERY", initialFilterQuery);
         args.putStringArrayList("INITIAL_FILTER_PARAMS", new ArrayList<>(Arrays.asList(initialFilterParams)));
      }

      // The cast assumes showFragment returns an instance of the requested class. Registering this
      // fragment as the child's listener connects the child to the callbacks this class
      // implements, such as updateSelectedSymbolList.
      SymbolSelectionBusinessFragmentImp child = (SymbolSelectionBusinessFragmentImp) getNavigationHelper()
            .showFragment(R.id.container, SymbolSelectionBusinessFragmentImp.class, "SymbolSelection", args);
      child.setViewListener(this);
   }

}
