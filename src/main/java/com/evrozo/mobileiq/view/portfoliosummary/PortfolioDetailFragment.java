/*
 * Shows one portfolio position as a two-column table of titles and values and, depending on its
 * symbol, offers buttons to buy, sell, close or reverse it or to open the symbol's detail screen.
 * Arguments built by createArguments are read back in onCreate. onFragmentViewCreated then
 * attaches this view to the detail presenter, fills the list presenter with the rows, and passes
 * the symbol and position to the detail presenter, which toggles the buttons through the
 * PortfolioDetailView callbacks. Both presenters come from PortfolioDetailInjector and are used
 * from view creation until onDestroyView releases them.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.order.loader.OrderLoaderFragment;
import app.order.loader.OrderLoaderViewHolder;
import app.trading.codes.Side;
import app.ui.click.DebouncedClickListener;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.f.tabs.KeyValueObject;
import com.evrozo.mobileiq.infrastructure.app.BaseChildFragment;
import com.evrozo.mobileiq.view.order.OrderEntryActivity;
import com.evrozo.mobileiq.view.order.StockOrderFragment;
import com.evrozo.mobileiq.view.order.ViopOrderFragment;
import com.evrozo.mobileiq.view.security.SecurityMarker;
import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;
import com.evrozo.mobileiq.view.symboldetail.tabs.SymbolDetailFragment;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PortfolioDetailFragment extends BaseChildFragment implements SecurityMarker, PortfolioDetailView {
	/**
	 * Parallel to requestData: row i pairs requestTitles[i] with requestData[i], so this list must
	 * be at least as long as requestData.
	 */
	private ArrayList<String> requestTitles;
	private ArrayList<String> requestData;
	/**
	 * Symbol code passed to the detail presenter and to the symbol detail screen; it stays null
	 * for the nested copy opened from the info menu.
	 */
	private String buySellSymbol;
	private String title;
	/**
	 * Extra key/value pairs; a non-empty list turns on the info menu that opens a nested copy of
	 * this fragment.
	 */
	private ArrayList<KeyValueObject> pairList;
	private MTXBridgePositionItem positionItem;

	private Button openDetailButton;
	private LinearLayout buySellLayout;
	private LinearLayout viopButtonsLayout;

	private MtxLoaderView loaderView;

	/**
	 * Package-private so PortfolioDetailInjector can assign it; must be set before the view is
	 * created.
	 */
	OrderLoaderFragment<OrderLoaderViewHolder> listPresenter;

	PortfolioDetailPresenter detailPresenter;

	/**
	 * The two lists are always stored, even when null. The other four values are stored only when
	 * non-null, so onCreate's containsKey checks leave their fields null otherwise. The keys must
	 * match the ones onCreate reads.
	 */
	public static Bundle createArguments(ArrayList<String> requestTitles, ArrayList<String> requestData, String buySellSymbol, ArrayList<KeyValueObject> pairList, MTXBridgePositionItem positionItem, String title) {
		final Bundle bundle = new Bundle();
		bundle.putStringArrayList("REQUEST_TITLE_KEY", requestTitles);
		bundle.putStringArrayList("REQUEST_DATA_KEY", requestData);
        if (Objects.nonNull(buySellSymbol)) {
            bundle.putString("BUY_SELL_SYMBOL_KEY", buySellSymbol);
        }
        if(Objects.nonNull(pairList)){
			bundle.putSerializable("PAIR_LIST", pairList);
		}
        if (Objects.nonNull(positionItem)) {
			bundle.putSerializable("MTX_POSITION_ITEM", positionItem);
		}
		if (Objects.nonNull(title)) {
			bundle.putString("TITLE", title);
		}

		return bundle;
	}


	@Override
	protected int provideLayoutRes() {
		return R.layout.fragment_portfolio_detail_view;
	}


	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
        // The options menu is enabled only when pairList is non-empty, so pairList is non-null
        // when this item is chosen.
        if (item.getItemId() == R.id.info_menu_info) {

            final ArrayList<String> titleList = new ArrayList<>();
            final ArrayList<String> dataList = new ArrayList<>();

            // Each pair becomes one row: for example, the pair ("Cost", "12.5") gives the title
            // "Cost" and the value "12.5".
            for (KeyValueObject pair : pairList) {
                titleList.add(pair.getKey());
                dataList.add(pair.getValue());
            }

            // The nested copy gets no symbol and no pairs, so its own info menu stays off; the
            // desc string becomes its subtitle through getSubtitle.
            startChildActivity(PortfolioDetailFragment.class, PortfolioDetailFragment.createArguments(titleList, dataList, null, null, positionItem,getString(R.string.desc)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle bundle = getArguments();

        if (Objects.nonNull(bundle)) {
            requestData = bundle.getStringArrayList("REQUEST_DATA_KEY");
			requestTitles = bundle.getStringArrayList("REQUEST_TITLE_KEY");
            // Keys are read only when present, because createArguments omits null values and the
            // fields must then stay null.
            if (bundle.containsKey("MTX_POSITION_ITEM")) {
				positionItem = (MTXBridgePositionItem) bundle.getSerializable("MTX_POSITION_ITEM");
			}
            if (bundle.containsKey("BUY_SELL_SYMBOL_KEY")) {
				buySellSymbol = bundle.getString("BUY_SELL_SYMBOL_KEY");
			}
            if (bundle.containsKey("PAIR_LIST")) {
				// The cast matches the ArrayList<KeyValueObject> that createArguments stores under
				// this key.
				pairList = (ArrayList<KeyValueObject>) bundle.getSerializable("PAIR_LIST");
			}
            if (bundle.containsKey("TITLE")) {
				title = bundle.getString("TITLE");
			}
		}
	}

	@Override
	public String getSubtitle() {
        // A null or empty title falls back to the generic detail subtitle.
        if (Objects.isNull(title) || title.length() == 0) {
			return getString(R.string.symbol_detail_detail);
		}
		else {
			return title;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is always inflated, but it is shown only after setHasOptionsMenu(true) in
		// onFragmentViewCreated.
		inflater.inflate(R.menu.info, menu);
	}

	@Override
	protected void onFragmentViewCreated(final View view) {
		super.onFragmentViewCreated(view);

		// Attached first because setSymbol, called at the end of this method, uses the view to
		// show or hide buttons.
		detailPresenter.attachView(this);

		loaderView = (MtxLoaderView) view.findViewById(R.id.loaderView);

		final LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.container);
		final Button buttonBuy = (Button) view.findViewById(R.id.btnBuy);
		final Button buttonSell = (Button) view.findViewById(R.id.btnSell);
		final Button buttonReverse = (Button) view.findViewById(R.id.btnReverse);
		final Button buttonClose = (Button) view.findViewById(R.id.btnClose);
		openDetailButton = (Button) view.findViewById(R.id.btnOpenDetail);
		buySellLayout = (LinearLayout) view.findViewById(R.id.llBuySell);
		viopButtonsLayout = (LinearLayout) view.findViewById(R.id.llViopButtons);

		// Each button's listener forwards the press to the matching presenter action; the
		// presenter chooses the order screen and the quantity.
		buttonBuy.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				detailPresenter.buy();
			}
		});
		buttonSell.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				detailPresenter.sell();
			}
		});
		buttonReverse.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				detailPresenter.reverseOrder();
			}
		});
		buttonClose.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				detailPresenter.close();
			}
		});
		openDetailButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// Opens the symbol detail screen for this position's symbol.
				startActivityClearTop(BusinessSymbolDetailTabs.class, SymbolDetailFragment.createArguments(buySellSymbol));
			}
		});

		// The list is inflated into the container, then given the loader, then filled with rows
		// below.
		listPresenter.inflate2(containerLayout);
		listPresenter.attachLoader(loaderView);

		final List<String[]> list = new ArrayList<>();

		// Bounded by requestData's size, so both lists must be present in the arguments. For
		// example, titles [Qty, Cost] and data [100, 12.5] give the rows [Qty, 100] and [Cost,
		// 12.5].
		for (int i = 0; i < requestData.size(); i++) {
			list.add(new String[] { requestTitles.get(i), requestData.get(i) });
		}

		// The info menu appears only when there are pairs to show.
		setHasOptionsMenu(Objects.nonNull(pairList) && !pairList.isEmpty());

		listPresenter.setOrders(list);

        // The symbol is set after attachView because it drives button visibility. The position is
        // stored for the later close and reverse presses, which read its net quantity.
        detailPresenter.setSymbol(buySellSymbol);
        detailPresenter.setPosition(positionItem);
    }

    /**
     * Bu sınıfın kullandığı kaynakları temizler.
     */
    @Override
    public void onDestroyView() {
        // The list presenter is recycled before the detail presenter is detached; both were set up
        // in onFragmentViewCreated.
        listPresenter.onRecycle();
        detailPresenter.detach();
        super.onDestroyView();
    }

	@Override
	public void openOrderDialog(final String symbol, final Side side, final Double quantity, final boolean isEdit) {
		// Viop order path; the presenter passes isEdit as true for close and reverse and false for
		// plain buy and sell.
		navigateTo(ViopOrderFragment.class.getCanonicalName(), ViopOrderFragment.class, true, ViopOrderFragment.createArguments(symbol, side, quantity, isEdit));
	}

	@Override
	public void openOrder(final String symbol, final Side side, final Double quantity) {
		// Stock order path; quantity may be null, and then no quantity is preset.
		navigateTo(OrderEntryActivity.class.getCanonicalName(), OrderEntryActivity.class, true, StockOrderFragment.createArguments(symbol, side, quantity));
	}

	@Override
	public void showBuySellButtons() {
		buySellLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showViopButtons() {
		viopButtonsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideOpenDetailButton() {
		// GONE also removes the button's space from the layout.
		openDetailButton.setVisibility(View.GONE);
	}

	@Override
	public void hideBuySellButtons() {
		buySellLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideViopButtons() {
		viopButtonsLayout.setVisibility(View.GONE);
	}
}
