/*
 * Builds the action menu for one selected New order, maps a tapped label back to its action, and
 * filters the order list for the bulk actions. buildOrderMenu writes orderMenuItems and
 * selectedExchange, which onMenuItemSelected and getExchange then read, so a menu must be built
 * before a selection is handled. Alongside the menu, the presenter formats dates as yyyyMMdd, ties
 * submitting to the login session, and reports whether order chains are enabled for the shares
 * exchange.
 */
package com.evrozo.mobileiq.view.order;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.model.OrderActionType;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeExchangeListItem;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.UserSettings;
import app.format.LocaleFormatter;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.order.model.OrderPayload;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderStatus;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import static com.evrozo.mobileiq.data.model.OrderActionType.ALL_CANCEL;
import static com.evrozo.mobileiq.data.model.OrderActionType.ALL_CANCEL_PRICE;
import static com.evrozo.mobileiq.data.model.OrderActionType.ALL_MODIFY;
import static com.evrozo.mobileiq.data.model.OrderActionType.ALL_MODIFY_PRICE;
import static com.evrozo.mobileiq.data.model.OrderActionType.CANCEL;
import static com.evrozo.mobileiq.data.model.OrderActionType.CHAIN_ORDER;
import static com.evrozo.mobileiq.data.model.OrderActionType.MODIFY;

public class OrderMenuPresenterImpl extends BasePresenter<OrderMenuView> implements
		OrderMenuPresenter {
	/**
	 * Read only by isSubmitEnabled.
	 */
	private final LoginManager loginManager;
	private final LocaleFormatter dateFormatter;
	private final CompanyLoginManager companyLoginManager;
	private final NumberFormatter priceFormatter;
	/**
	 * Holds the label for each offered action, iterated in enum declaration order because it is a
	 * TreeMap with enum keys. It is rebuilt by buildOrderMenu and searched by label in
	 * findMenuType.
	 */
	SortedMap<OrderActionType, String> orderMenuItems = new TreeMap<>();
	/**
	 * Holds ISE_Shares until a New order's menu is built, then holds that order's segment.
	 */
	private MarketSegment selectedExchange = MarketSegment.ISE_Shares;

	public OrderMenuPresenterImpl(NumberFormatter priceFormatter, CompanyLoginManager companyLoginManager,
								  UserSettings settings,
								  LoginManager auth,
								  LocaleFormatter dateFormatter) {
		loginManager = auth;
		this.companyLoginManager = companyLoginManager;
		this.dateFormatter = dateFormatter;
		this.priceFormatter = priceFormatter;
	}

	/**
	 * Returns the segment of the latest built menu, or ISE_Shares if no menu has been built yet.
	 */
	@Override
	public MarketSegment getExchange() {
		return selectedExchange;
	}

	/**
	 * The tapped label must exactly match a value sent to showMenu, otherwise findMenuType throws
	 * IllegalStateException. When no view is attached, no lookup happens at all.
	 */
	@Override
	public void onMenuItemSelected(String type, OrderPayload selectedOrder, List<OrderPayload> orderList) {

		if (getView() != null) {

			OrderActionType currentSelected = findMenuType(type);

			// The single-order cases ignore orderList and pass an empty list, so only the type
			// reaches the view.
			switch (currentSelected) {

				case CANCEL:
					getView().showOrderList(new ArrayList<>(), OrderActionType.CANCEL);
					break;

				case MODIFY:
					getView().showOrderList(new ArrayList<>(), OrderActionType.MODIFY);
					break;

				case CHAIN_ORDER:
					getView().showOrderList(new ArrayList<>(), OrderActionType.CHAIN_ORDER);
					break;

				case ALL_MODIFY:
					// Example: for a selected sell order on symbol S, this keeps every non-market,
					// editable sell order on S. The price variant below also needs an equal limit
					// price.
					getView().showOrderList(filterEditableOrders(selectedOrder, orderList, false), ALL_MODIFY);
					break;

				case ALL_MODIFY_PRICE:
					getView().showOrderList(filterEditableOrders(selectedOrder, orderList, true),
							ALL_MODIFY_PRICE);
					break;

				// Market orders stay eligible here, unlike in the modify filter.
				case ALL_CANCEL:
					getView().showOrderList(filterCancelableOrders(selectedOrder, orderList, false),
							ALL_CANCEL);
					break;

				case ALL_CANCEL_PRICE:
					getView().showOrderList(filterCancelableOrders(selectedOrder, orderList, true),
							ALL_CANCEL_PRICE);
					break;

				// Any other type found in the map yields an empty list and a null type.
				default:
					getView().showOrderList(new ArrayList<>(), null);
					break;
			}
		}

	}

	/**
	 * Rebuilds the menu only for a non-null order with OrderStatus.New's code. For any other
	 * order, both the map and selectedExchange keep their previous values and no menu is shown.
	 */
	@Override public void buildOrderMenu(OrderPayload selectedOrder) {

		if (getView() != null && selectedOrder != null) {

			if (OrderStatus.New.getCode().equals(selectedOrder.getOrderItem().getOrderStatus())) {
				orderMenuItems.clear();
				selectedOrder.getOrderItem().getCancelOrEdit();

				// Set before the configuration lookup below, which chooses the shares or futures
				// entry from this value.
				selectedExchange = MarketSegment.fromValue(selectedOrder.getOrderItem().getExchangeId());

				// Order Edit ve Cancel Menu Item kontrolu
				boolean isOrderCancelable = selectedOrder.getOrderItem().isCancelable();
				boolean isOrderEditable = selectedOrder.getOrderItem().isEditable();

				// Tekli order cancel islemi Menu Item
				if (isOrderCancelable) {
					orderMenuItems.put(CANCEL, getView().getString(CANCEL.getDescriptionStrId()));
				}

				// Tekli order modify islemi Menu Item
				if (isOrderEditable) {
					orderMenuItems.put(MODIFY, getView().getString(MODIFY.getDescriptionStrId()));
				}

				// Order chains enabled kontrolu
				if (companyLoginManager.getBridgeConfiguration() != null) {
					// Adds CHAIN_ORDER only with bridge configuration present, a non-null symbol,
					// and order chains enabled on the matching exchange entry. Any segment other
					// than ISE_Shares uses the futures entry.
					MTXBridgeExchangeListItem selectedExchangeLimit;
					if (selectedExchange.equals(MarketSegment.ISE_Shares)) {
						selectedExchangeLimit =
								companyLoginManager.getBridgeConfiguration().getExchangeList().getISEShares();
					} else {
						selectedExchangeLimit =
								companyLoginManager.getBridgeConfiguration().getExchangeList().getISEFutures();
					}

					// Emir zinciri islemi Menu Item
					if (selectedOrder.getSymbol() != null
							&& selectedExchangeLimit.getOrderChainsEnabled()) {
						orderMenuItems
								.put(CHAIN_ORDER, getView().getString(CHAIN_ORDER.getDescriptionStrId()));
					}
				}

				//Alis/Satis buyuk harfle string karsilastirma
				String exchangeSide =
						(selectedOrder.getOrderItem().getSide().equals(Side.Buy.getStringValue())
								? getView().getString(R.string.str_buying_UPPERCASE)
								: getView().getString(R.string.str_selling_UPPERCASE));

				// Kisi portfoyundeki agactaki tum emirleri cancel etme Menu Item
				if (selectedOrder.getSymbol() != null && isOrderCancelable
						&& !selectedOrder.getSymbol().isViop()) {
					// The side label is the uppercase buying string only for Side.Buy's string
					// value, and the selling string for any other side. With description D, symbol
					// S and side label L, the entry reads 'D [S - L]'.
					orderMenuItems.put(ALL_CANCEL,
							String.format("%s [%s - %s]",
									getView().getString(ALL_CANCEL.getDescriptionStrId()),
									selectedOrder.getOrderItem().getSymbol(), exchangeSide));
				}

				// Kisi portfoyundeki agactaki tum emirleri cancel etme Menu Item
				if (selectedOrder.getSymbol() != null && isOrderCancelable
						&& !selectedOrder.getSymbol().isViop()) {
					// Only limit-type orders get the price-matched cancel entry, labelled 'D [S -
					// L - P]' with P formatted to the symbol's fraction digits.
					if (!selectedOrder.getOrderItem().isTypeMarket()) {
						orderMenuItems.put(ALL_CANCEL_PRICE,
								String.format("%s [%s - %s - %s]",
										getView().getString(ALL_CANCEL_PRICE.getDescriptionStrId()),
										selectedOrder.getOrderItem().getSymbol(), exchangeSide,
										priceFormatter.formatFixed(selectedOrder.getOrderItem().getLimitPrice(),
												selectedOrder.getSymbol().getFraction())));
					}
				}

				// Kisi portfoyundeki agactaki tum emirleri modify etme Menu Item
				if (selectedOrder.getSymbol() != null && isOrderEditable
						&& !selectedOrder.getSymbol().isViop()
						&& !selectedOrder.getOrderItem().isTypeMarket()) {
					// Bulk modify entries need an editable, non-market order whose symbol reports
					// isViop() false.
					orderMenuItems.put(ALL_MODIFY,
							String.format("%s [%s - %s]",
									getView().getString(ALL_MODIFY.getDescriptionStrId()),
									selectedOrder.getOrderItem().getSymbol(), exchangeSide));
				}

				// Kisi portfoyundeki agactaki tum EDITABLE emirleri modify etme Menu Item
				if (selectedOrder.getSymbol() != null && isOrderEditable
						&& !selectedOrder.getSymbol().isViop()
						&& !selectedOrder.getOrderItem().isTypeMarket()) {
					// Uses the same conditions as ALL_MODIFY, and the label also carries the
					// formatted limit price.
					orderMenuItems.put(ALL_MODIFY_PRICE,
							String.format("%s [%s - %s - %s]",
									getView().getString(ALL_MODIFY_PRICE.getDescriptionStrId()),
									selectedOrder.getOrderItem().getSymbol(), exchangeSide,
									priceFormatter.formatFixed(selectedOrder.getOrderItem().getLimitPrice(),
											selectedOrder.getSymbol().getFraction())));
				}

				// Olusturulan Menu Item'larin view'a gonderilmesi
				getView().showMenu(orderMenuItems);
			}

		}
	}

	/**
	 * No attach or detach work is needed, since the fields hold all state.
	 */
	@Override protected void onViewAttached2() {

	}

	@Override protected void onViewDetached2() {

	}

	/**
	 * Keeps, in input order, each non-market, editable order with the selected order's symbol
	 * string and a side equal after trimming. With filterByPrice, the limit prices must also be
	 * equal by ==. An empty list gives an empty result, and a non-market listed order with a null
	 * symbol throws NullPointerException.
	 */
	private List<OrderPayload> filterEditableOrders(OrderPayload selectedOrder,
													List<OrderPayload> orderList,
													boolean filterByPrice) {
		String selectedOrderSymbol = selectedOrder.getOrderItem().getSymbol();
		List<OrderPayload> filteredOrders = new ArrayList<>();

		for (OrderPayload order : orderList) {
			order.getOrderItem().getCancelOrEdit();
			boolean isOrderEditableInList = order.getOrderItem().isEditable();

			if (filterByPrice) {
				if (!order.getOrderItem().isTypeMarket()
						&& order.getOrderItem().getSymbol().equals(selectedOrderSymbol)
						&& selectedOrder.getOrderItem().getLimitPrice() == order.getOrderItem()
						.getLimitPrice()
						&& isOrderEditableInList
						&& selectedOrder.getOrderItem().getSide().trim()
						.equals(order.getOrderItem().getSide().trim())) {
					filteredOrders.add(order);
				}
			} else {
				if (!order.getOrderItem().isTypeMarket() && order.getOrderItem().getSymbol()
						.equals(selectedOrderSymbol) && isOrderEditableInList
						&& selectedOrder.getOrderItem().getSide().trim()
						.equals(order.getOrderItem().getSide().trim())) {
					filteredOrders.add(order);
				}
			}
		}
		return filteredOrders;
	}

	/**
	 * Follows filterEditableOrders but checks the cancelable flag and does not exclude market
	 * orders. The symbol is compared first, so any listed order with a null symbol throws
	 * NullPointerException.
	 */
	private List<OrderPayload> filterCancelableOrders(OrderPayload selectedOrder,
													  List<OrderPayload> orderList,
													  boolean filterByPrice) {
		String selectedOrderSymbol = selectedOrder.getOrderItem().getSymbol();
		List<OrderPayload> filteredOrders = new ArrayList<>();

		for (OrderPayload order : orderList) {
			order.getOrderItem().getCancelOrEdit();
			boolean isOrderCancelableInList = order.getOrderItem().isCancelable();
			if (filterByPrice) {
				if (order.getOrderItem().getSymbol().equals(selectedOrderSymbol) && selectedOrder
						.getOrderItem().getLimitPrice() == order.getOrderItem().getLimitPrice()
						&& isOrderCancelableInList
						&& selectedOrder.getOrderItem().getSide().trim()
						.equals(order.getOrderItem().getSide().trim())) {
					filteredOrders.add(order);
				}
			} else {
				if (order.getOrderItem().getSymbol().equals(selectedOrderSymbol)
						&& isOrderCancelableInList && selectedOrder.getOrderItem().getSide().trim()
						.equals(order.getOrderItem().getSide().trim())) {
					filteredOrders.add(order);
				}
			}
		}
		return filteredOrders;
	}

	/**
	 * Returns the first action in enum order whose label equals itemValue, so identical labels
	 * resolve to the earlier action. An unmatched label throws IllegalStateException.
	 */
	private OrderActionType findMenuType(String itemValue) {
		for (Map.Entry<OrderActionType, String> entry : orderMenuItems.entrySet()) {
			if (entry.getValue().equals(itemValue)) {
				return entry.getKey();
			}
		}
		throw new IllegalStateException(itemValue + " orderMenuHashMap mapinde bulunamad\u0131!!!");
	}

	/**
	 * Passes the fixed pattern yyyyMMdd to the locale formatter.
	 */
	@Override public String formatDate(Date date) {
		return dateFormatter.formatDate(date, "yyyyMMdd");
	}

	/**
	 * Submitting is enabled exactly while the login session is active.
	 */
	@Override public boolean isSubmitEnabled() {
		return loginManager.isSessionActive();
	}

	/**
	 * Reads the ISE_Shares entry regardless of selectedExchange, so for a futures order this flag
	 * can differ from whether the menu offered CHAIN_ORDER.
	 */
	@Override public boolean isOrderChainsEnabled() {
		return companyLoginManager.getBridgeConfiguration().getExchangeList().getISEShares()
				.getOrderChainsEnabled();
	}

}
