/*
 * Lists portfolio positions for the request type and menu in its arguments, optionally narrowed to
 * one symbol, and routes each row's actions. Buy, sell, close and reverse go to
 * PositionListPresenter, which answers through the PositionListRouter methods here to open order
 * screens. Summary either pushes another copy of this fragment for a consolidated row's symbol or
 * opens PortfolioDetailFragment. For that detail screen, the menu's detail-info string names a
 * field of the position item; the field is read by reflection and its text is split into key/value
 * pairs. The options menu refreshes the list or offers a filter popup; account changes and a
 * restored network also reload it.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.menu.sort.ColumnSortListManager.SortOption;
import app.portfolio.ui.PortfolioViewHolder;
import app.portfolio.ui.PositionListAdapter;
import app.trading.codes.Side;
import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;
import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.f.tabs.KeyValueObject;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.AccountSelectionListener;
import com.evrozo.mobileiq.view.datatable.StringListView;
import com.evrozo.mobileiq.view.order.OrderEntryActivity;
import com.evrozo.mobileiq.view.order.StockOrderFragment;
import com.evrozo.mobileiq.view.order.ViopOrderFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PositionListFragment extends BaseChildFragment implements SecurityMarker, AccountSelectionListener, PositionListRouter {

    private RequestSymbolType requestType;
    private ActionMenu menu;
    /**
     * Null for the top-level list; set when a consolidated row opens a nested list for one symbol.
     */
    private String symbol;

    /**
     * The three injected fields are package-private and are assigned by PositionListInjector.
     */
    PositionListAdapter<PortfolioViewHolder> listPresenter;
    PositionListPresenter positionPresenter;
    SelectedLanguageProperty languageProperty;
    private LinearLayout filterButton;

    public static Bundle createArguments(RequestSymbolType requestType, ActionMenu menu) {
        // Delegates with a null symbol, so the list is not narrowed.
        return createArgumentsWithSymbol(requestType, menu, null);
    }

    public static Bundle createArgumentsWithSymbol(RequestSymbolType requestType, ActionMenu menu, String symbol) {
        final Bundle bundle = new Bundle();

        bundle.putSerializable("REQUEST_TYPE_KEY", requestType);
        bundle.putSerializable("MENU", menu);
        // A null symbol is stored as null and read back as null in onCreate.
        bundle.putString("SYMBOL_KEY", symbol);

        return bundle;
    }

    @Override
    protected int provideLayoutRes() {
        return R.layout.fragment_view_container_with_loader;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

		// Refresh reloads with CacheType.REFRESH and consumes the event.
		if (item.getItemId() == R.id.refresh) {
			listPresenter.loadData(CacheType.REFRESH);
			return true;
		}

		// The filter item shows the popup and then still falls through to the superclass.
		if (item.getItemId() == R.id.filter_list) {
			showFilterPopup();
		}

        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		final MenuItem filterItem = menu.findItem(R.id.filter_list);

		// The filter item's action view must be a LinearLayout. It is kept as the popup anchor,
		// and a tap on it re-enters onOptionsItemSelected through onFilterClick.
		filterButton = (LinearLayout) filterItem.getActionView();
		filterButton.setOnClickListener(view -> onFilterClick(filterItem, view));
		// The filter is hidden when the list has multiple sections.
		filterItem.setVisible(!listPresenter.isMultiSection());

        super.onPrepareOptionsMenu(menu);
    }


	@Override
	public void onNetworkRestored() {
		super.onNetworkRestored();
		// Both the network restore and an account change reload with CacheType.APPPEAR.
		listPresenter.loadData(CacheType.APPPEAR);
	}

	@Override
	public void onAccountChanged(String newSelectedCode) {
		listPresenter.loadData(CacheType.APPPEAR);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle bundle = getArguments();

        if (Objects.nonNull(bundle)) {
            requestType = (RequestSymbolType) bundle.getSerializable("REQUEST_TYPE_KEY");
			menu = (ActionMenu) bundle.getSerializable("MENU");
			symbol = bundle.getString("SYMBOL_KEY");
		}
	}

    @Override
    public String getSubtitle() {
		// Turkish title for TR; every other language gets the English title. menu must be non-null
		// here.
		return languageProperty.getValue().equals(SelectedLanguageProperty.Language.TR) ? menu.getTitle().getTurkish() : menu.getTitle().getEnglish();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.refresh_menu, menu);
    }

    @Override
    protected void onFragmentViewCreated(final View view) {
        super.onFragmentViewCreated(view);

        // The router is attached before any row action can reach the presenter.
        positionPresenter.attachView(this);

        setHasOptionsMenu(true);

        MtxLoaderView loaderView = (MtxLoaderView) view.findViewById(R.id.loaderView);

        // Configuration runs before inflate2 at the end of this method; the width setters receive
        // attribute ids.
        listPresenter.setShowEmpty(false);
        listPresenter.setLoaderView(loaderView);
        listPresenter.configureWithoutFilter(requestType, menu, symbol);
        listPresenter.setWidth(R.attr.bid);
        listPresenter.setFirstColumnWidth(R.attr.ask);
        listPresenter.setSecondColumnWidth(R.attr.table_row_font);
        // Rows map onCancelItem to buyPosition, onEditItem to sellPosition, onDeleteItem to
        // closePosition and onOpenItem to reversePosition; detail and summary are handled here.
        listPresenter.setListener(new PositionListAdapter.PositionItemListener() {
            @Override
            public void onCancelItem(MTXBridgePositionItem item) {
                positionPresenter.buyPosition(item);
            }

            @Override
            public void onEditItem(MTXBridgePositionItem item) {
                positionPresenter.sellPosition(item);

            }

            @Override
            public void onDeleteItem(MTXBridgePositionItem item) {
                positionPresenter.closePosition(item);

            }

            @Override
            public void onDetailItem(MTXBridgePositionItem item) {
                startActivityClearTop(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(item.getSymbol()));
            }

            @Override
            public void onSummaryItem(MTXBridgePositionItem item, ArrayList<String> requestTitles, ArrayList<String> requestData) {


				// A consolidated row opens a nested list with the same request type and menu,
				// narrowed to its symbol; the return skips the detail screen.
				if (item.isConsolidated()) {

					navigateTo("ConsolidatedPortfolioList", PositionListFragment.class, true, createArgumentsWithSymbol(requestType, menu, item.getSymbol()));

					return;

				}

				// There are pairs only when the menu names a detail field; if reading or parsing
				// yields null, the detail screen gets no pairs and no info menu.
				final ArrayList<KeyValueObject> pairList = menu.getDetailInfo() != null && menu.getDetailInfo().length() > 0 ? parsePairs(readDetailField(menu.getDetailInfo(), item)) : null;

				// The title is null, so the detail screen uses its default subtitle.
				navigateTo(PortfolioDetailFragment.class.getCanonicalName(), PortfolioDetailFragment.class, true, PortfolioDetailFragment.createArguments(requestTitles, requestData, item.getSymbol(), pairList, item, null));

            }

            @Override
            public void onOpenItem(MTXBridgePositionItem item) {
                positionPresenter.reversePosition(item);

			}
        });
        // Inflated after the adapter is fully configured above.
        listPresenter.inflate2((ViewGroup) view.findViewById(R.id.rlViewContainer));
    }

    /**
     * Bu sınıfın kullandığı kaynakları temizler.
     */
    @Override
    public void onDestroyView() {
        // The presenter is detached first, then the adapter is recycled.
        positionPresenter.detach();
        listPresenter.onRecycle();
        super.onDestroyView();
    }

    @Override
    public void openOrderDialog(final String symbol, final Side side, final Double quantity, final boolean isEdit) {
        navigateTo(ViopOrderFragment.class.getCanonicalName(), ViopOrderFragment.class, true, ViopOrderFragment.createArguments(symbol, side, quantity, isEdit));
    }

    @Override
    public void openOrder(final String symbol, final Side side, final Double quantity) {
        navigateTo(OrderEntryActivity.class.getCanonicalName(), OrderEntryActivity.class, true, StockOrderFragment.createArguments(symbol, side, quantity));
    }

	/**
	 * Looks up a field declared on the item's runtime class itself (getDeclaredField ignores
	 * inherited fields) and returns its toString(). Any exception, including a missing field or a
	 * null value, returns null.
	 */
	private String readDetailField(final String fieldName, final MTXBridgePositionItem item) {
		try {
			final Field declaredField = item.getClass().getDeclaredField(fieldName);
			declaredField.setAccessible(true);
			return declaredField.get(item).toString();
		}
		catch (Exception e) {
			return null;
		}
	}
	private ArrayList<KeyValueObject> parsePairs(final String description) {

		if (Objects.isNull(description) || description.length() == 0) {
			return null;
		}

		final ArrayList<KeyValueObject> pairList = new ArrayList<>();
		// Pairs are separated by "~" and keys from values by "=". For example, "net qty=100~lot"
		// gives ("Net Qty", "100") and ("Lot", "-"); with "a=b=c" only "b" is kept as the value.
		final String[] pairs = description.split("~");

		for (String pair : pairs) {

			final String[] split = pair.split("=");
			// A pair without "=" gets "-" as its value.
			final String desc = split.length > 1 ? split[1] : "-";
			pairList.add(new KeyValueObject(capitalizeWords(split[0]), desc));
		}

		return pairList;
	}
	/**
	 * Trims the text, splits on single spaces, skips the empty words that repeated spaces produce,
	 * uppercases each first letter and rejoins with one space: "  net  qty " becomes "Net Qty".
	 */
	private String capitalizeWords(final String text) {

		final StringBuilder builder = new StringBuilder();

		for (String word : text.trim().split(" ")) {
			if (word.isEmpty()) {
				continue;
			}
			builder.append(Character.toUpperCase(word.charAt(0)) + word.substring(1));
			builder.append(" ");
		}

		return builder.toString().trim();
	}

	/**
	 * Lists the labels of the adapter's parked sort options; with none, no popup appears. The
	 * popup is 270dp wide and anchored to the filterButton set in onPrepareOptionsMenu.
	 */
	private void showFilterPopup () {

		final List<String> data = new ArrayList<>();
		final List<SortOption> parkedItems = listPresenter.getParkedItems();

		for (SortOption item : parkedItems ) {
			data.add(item.getLabel());
		}

		if (!data.isEmpty()) {
			final View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_list_with_arrow, null);
			final StringListView popupDialog = new StringListView(view, data);
			popupDialog.setWidthDp(270);
			popupDialog.setOnItemClickListener((position, itemValue) -> onFilterSelected(popupDialog, position, itemValue));
			popupDialog.showAsDropDown(filterButton);
		}
	}

	private void onFilterClick (final MenuItem filterItem, final View view) {
		onOptionsItemSelected(filterItem);
	}

	private void onFilterSelected (final StringListView popupDialog, final int position, final String item) {
		// The popup closes before the chosen label is passed to the adapter's search.
		popupDialog.dismiss();
		listPresenter.onSearch(item);
	}
}
