/*
 * Builds the action menu for one selected order and turns a chosen menu label into the list of
 * orders that action applies to. buildOrderMenu fills the shared orderMenuItems map and records
 * the order's segment. onMenuItemSelected later looks the label up in that same map, so it only
 * works after a menu has been built. Single-order actions reach the view with an empty list. The
 * four bulk actions filter the supplied list by symbol, side, cancel or edit flag and, optionally,
 * limit price, and nothing is sent while no view is attached.
 */
package com.evrozo.mobileiq.view.order;

import com.evrozo.mobileiq.R;
import com.evrozo.mobileiq.data.model.OrderActionType;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeExchangeListItem;

import app.auth.session.CompanyLoginManager;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.order.model.OrderPayload;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderStatus;
import app.trading.codes.Side;

import java.util.ArrayList;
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

public class OrderCancelPresenterImpl extends BasePresenter<OrderCancelView> implements
		OrderCancelPresenter {
	private NumberFormatter priceFormatter;
	/**
	 * Holds the label for each offered action. Because it is a TreeMap with enum keys, it iterates
	 * in the enum's declaration order, which sets both the order showMenu receives and which key
	 * findMenuType finds first.
	 */
	SortedMap<OrderActionType, String> orderMenuItems = new TreeMap<>();
	/**
	 * Stays ISE_Shares until buildOrderMenu sees a New order, then holds that order's segment.
	 */
	private MarketSegment selectedExchange = MarketSegment.ISE_Shares;
	private CompanyLoginManager companyLoginManager;
	
	public OrderCancelPresenterImpl(NumberFormatter priceFormatter, CompanyLoginManager companyLoginManager) {
		this.priceFormatter = priceFormatter;
		this.companyLoginManager = companyLoginManager;
	}

	/**
	 * Returns the segment of the latest order whose menu was built.
	 */
	@Override
	public MarketSegment getExchange() {
		return selectedExchange;
	}

	/**
	 * Throws IllegalStateException through findMenuType when the label is not in the current map.
	 * CANCEL, MODIFY and CHAIN_ORDER pass an empty list, so the view learns only the action type.
	 */
	@Override
	public void onMenuItemSelected(String type, OrderPayload selectedOrder, List<OrderPayload> orderList) {

		if (getView() != null) {

			OrderActionType currentSelected = findMenuType(type);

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
					// Example: for a selected buy order on symbol S, this keeps every non-market,
					// editable order in orderList whose symbol is S and whose trimmed side
					// matches.
					getView().showOrderList(filterEditableOrders(selectedOrder, orderList, false), ALL_MODIFY);
					break;

				case ALL_MODIFY_PRICE:
					getView().showOrderList(filterEditableOrders(selectedOrder, orderList, true),
							ALL_MODIFY_PRICE);
					break;

				// Unlike the modify filter, the cancel filter does not drop market orders.
				case ALL_CANCEL:
					getView().showOrderList(filterCancelableOrders(selectedOrder, orderList, false),
							ALL_CANCEL);
					break;

				case ALL_CANCEL_PRICE:
					getView().showOrderList(filterCancelableOrders(selectedOrder, orderList, true),
							ALL_CANCEL_PRICE);
					break;

				// Any other type found in the map gives the view an empty list and a null type.
				default:
					getView().showOrderList(new ArrayList<>(), null);
					break;
			}
		}

	}

	/**
	 * Acts only for a non-null order whose status equals OrderStatus.New's code. For any other
	 * order the map keeps the previous menu and showMenu is not called, so later selections still
	 * resolve against that older menu.
	 */
	@Override public void buildOrderMenu(OrderPayload selectedOrder) {

		if (getView() != null && selectedOrder != null) {

			if (OrderStatus.New.getCode().equals(selectedOrder.getOrderItem().getOrderStatus())) {
				selectedOrder.getOrderItem().getCancelOrEdit();

				selectedExchange = MarketSegment.fromValue(selectedOrder.getOrderItem().getExchangeId());

				// Clearing drops entries that applied only to the previously selected order.
				orderMenuItems.clear();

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
					// The chain-order entry needs bridge configuration, a symbol, and order chains
					// enabled on the exchange entry. Any segment other than ISE_Shares reads the
					// futures entry.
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
					// The side label is the uppercase buying string only when the side equals
					// Side.Buy's string value, and the selling string otherwise. With description
					// D, symbol S and side label L, the label reads 'D [S - L]'.
					orderMenuItems.put(ALL_CANCEL,
							String.format("%s [%s - %s]",
									getView().getString(ALL_CANCEL.getDescriptionStrId()),
									selectedOrder.getOrderItem().getSymbol(), exchangeSide));
				}

				// Kisi portfoyundeki agactaki tum emirleri cancel etme Menu Item
				if (selectedOrder.getSymbol() != null && isOrderCancelable
						&& !selectedOrder.getSymbol().isViop()) {
					// Market orders get no price-matched cancel entry. For other orders the label
					// adds the limit price formatted with the symbol's fraction, as 'D [S - L -
					// P]'.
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
					// Both bulk modify entries require an editable, non-market order whose symbol
					// has isViop() false.
					orderMenuItems.put(ALL_MODIFY,
							String.format("%s [%s - %s]",
									getView().getString(ALL_MODIFY.getDescriptionStrId()),
									selectedOrder.getOrderItem().getSymbol(), exchangeSide));
				}

				// Kisi portfoyundeki agactaki tum EDITABLE emirleri modify etme Menu Item
				if (selectedOrder.getSymbol() != null && isOrderEditable
						&& !selectedOrder.getSymbol().isViop()
						&& !selectedOrder.getOrderItem().isTypeMarket()) {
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
	 * Attach and detach need no work, since all state lives in the fields.
	 */
	@Override protected void onViewAttached2() {

	}

	@Override protected void onViewDetached2() {

	}

	/**
	 * Keeps, in input order, each non-market, editable order with the selected order's symbol
	 * string and the same side after trimming. With filterByPrice, the limit prices must also
	 * compare equal with ==. An empty orderList gives an empty list, and a non-market listed order
	 * with a null symbol throws NullPointerException.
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
	 * Applies the same rules as filterEditableOrders, but checks the cancelable flag and keeps
	 * market orders too. Here the symbol is compared first, so a listed order with a null symbol
	 * throws NullPointerException.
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
	 * Returns the first action, in enum order, whose label equals itemValue, so duplicate labels
	 * resolve to the earlier action. A label that is not in the map throws IllegalStateException.
	 */
	private OrderActionType findMenuType(String itemValue) {
		for (Map.Entry<OrderActionType, String> entry : orderMenuItems.entrySet()) {
			if (entry.getValue().equals(itemValue)) {
				return entry.getKey();
			}
		}
		throw new IllegalStateException(itemValue + " orderMenuHashMap mapinde bulunamad\u0131!!!");
	}
}
