/*
 * Maps the NDChartControllerTrading calls onto the main trading chart, fetched again through
 * getMainChartTotalTrader on every call. Changes to orders, positions and the profit currency go
 * to the chart's MainChartTradingHelper and are followed by reloadItems, so the chart's line items
 * are rebuilt from the helper's updated data. Edit lifecycle calls go to the chart's
 * TradingCallback. The adding and editing queries are answered from the drawing currently selected
 * in the chart's series store. The only state held here is the pair of default take-profit and
 * stop-loss distances.
 */
package trading.chart;

import android.app.Activity;

import app.chart.drawing.Drawing;
import trading.chart.ui.main.task.ChartController;

import com.veldefen.common.NDChartControllerTrading;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderLineObject;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartPositionLineObject;
import com.veldefen.common.NDChartTradingObject;
import com.veldefen.common.NDChartView;

import java.util.Collections;
import java.util.Set;

public abstract class TradingChartController extends ChartController implements NDChartControllerTrading {

	/**
	 * Default distances in pips: 100 for limits and 50 for stops until setDefaultDistancesPips
	 * replaces them.
	 */
	public double defaultLimitPips = 100d;
	public double defaultStopPips = 50d;

	public TradingChartController(Activity activity,
			NDChartView view) {
		super(activity, view);
	}
	
	
	/**
	 * Subclasses supply the chart; it is looked up again on each call rather than cached.
	 */
	public abstract TradingChart getMainChartTotalTrader();
	
	@Override
	public void addTradingOrder(NDChartOrder order) {
		getMainChartTotalTrader().getTradingHelper().registerOrder(order);
		// Each change is followed by reloadItems so the drawn lines match the helper's updated
		// data.
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void addTradingOrders(Set<NDChartOrder> set) {
		getMainChartTotalTrader().getTradingHelper().registerOrders(set);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void addTradingPosition(NDChartPosition position) {
		getMainChartTotalTrader().getTradingHelper().registerPosition(position);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void addTradingPositions(Set<NDChartPosition> set) {
		// Unlike the single-position add, the set goes to refreshPositions, the same call the
		// refresh methods use.
		getMainChartTotalTrader().getTradingHelper().refreshPositions(set);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void cancelAddingOrderUi() {
		getMainChartTotalTrader().getTradingCallback().cancelEdit();
		// Reloads after cancelling, which cancelEditingTradingObjectUi does not do.
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void cancelEditingTradingObjectUi() {
		getMainChartTotalTrader().getTradingCallback().cancelEdit();
	}

	@Override
	public void deleteAllChartItems() {
		// Pending helper items are cleared and the lines reloaded before the base class deletes
		// the remaining chart items.
		getMainChartTotalTrader().getTradingHelper().clearPending();
		getMainChartTotalTrader().getTradingHelper().reloadItems();
		super.deleteAllChartItems();
	}

	@Override
	public void deleteTradingOrder(NDChartOrder order) {
		getMainChartTotalTrader().getTradingHelper().removeOrder(order);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void deleteTradingOrders(Set<NDChartOrder> set) {
		getMainChartTotalTrader().getTradingHelper().removeOrders(set);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void deleteTradingPosition(NDChartPosition position) {
		getMainChartTotalTrader().getTradingHelper().unregisterPosition(position);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void deleteTradingPositions(Set<NDChartPosition> set) {
		getMainChartTotalTrader().getTradingHelper().unregisterPositions(set);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}
 
	@Override
	public void finishAddingOrderUi() {
		getMainChartTotalTrader().getTradingCallback().finishEdit();
	}
 
	@Override
	public void finishEditingTradingObjectUi() {
		getMainChartTotalTrader().getTradingCallback().finishEdit();
	}

	public double getDefaultLimitPips() {
		return defaultLimitPips;
	}

	public double getDefaultStopPips() {
		return defaultStopPips;
	}

	@Override
	public NDChartOrderLineObject getTradingObjectForOrder(NDChartOrder order) {
		OrderLine line = getMainChartTotalTrader().getTradingHelper().findOrderItem(order);
		// Null when the helper has no line for the order; otherwise the line's current label is
		// paired with its order.
		return line == null ? null : new NDChartOrderLineObject(line.getLabel(), line.getOrder());
	}

	@Override
	public NDChartPositionLineObject getTradingObjectForPosition(NDChartPosition position) {
		PositionLine line = getMainChartTotalTrader().getTradingHelper().findPositionItem(position);
		return line == null ? null : new NDChartPositionLineObject(line.getLabel(), line.getPosition());
	}

	@Override
	public boolean isAddingOrder() {
		Drawing selected = getMainChartTotalTrader().getSeriesStore().getSelected();
		// An order line counts as adding only while its adding flag is set; isEditingOrder covers
		// every other selected order line.
		return selected instanceof OrderLine ? ((OrderLine) selected).isAdding() : false;
	}


	@Override
	public boolean isEditingOrder() {
		Drawing selected = getMainChartTotalTrader().getSeriesStore().getSelected();
		return (selected instanceof OrderLine) && !((OrderLine) selected).isAdding();
	}


	@Override
	public boolean isEditingPosition() {
		Drawing selected = getMainChartTotalTrader().getSeriesStore().getSelected();
		// True for a selected position line or for an order tied to a parent position, so an order
		// being added to a position also counts.
		return (selected instanceof PositionLine) || ((selected instanceof OrderLine) && ((OrderLine) selected).getOrder().getParentPosition() != null);
	}


	@Override
	public void refreshTradingOrder(NDChartOrder order) {
		getMainChartTotalTrader().getTradingHelper().refreshOrder(order);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void refreshTradingOrders(Set<NDChartOrder> set) {
		 getMainChartTotalTrader().getTradingHelper().refreshOrders(set);
		 getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void refreshTradingPosition(NDChartPosition position) {
		// A refresh goes through refreshPositions, while a delete uses
		// unregisterPosition.
		getMainChartTotalTrader().getTradingHelper().refreshPositions(Collections.singleton(position));
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public void refreshTradingPositions(Set<NDChartPosition> set) {
		getMainChartTotalTrader().getTradingHelper().refreshPositions(set);
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}

	@Override
	public boolean selectTradingObject(NDChartTradingObject object) {
		// Dispatches on the object's type to the helper's show method; any other type returns
		// false without touching the chart.
		if (object instanceof NDChartOrderLineObject) {
			return getMainChartTotalTrader().getTradingHelper().showOrder(((NDChartOrderLineObject)object).getOrder());
		}
		if (object instanceof NDChartPositionLineObject) {
			return getMainChartTotalTrader().getTradingHelper().showPosition(((NDChartPositionLineObject) object).getPosition());
		}
		return false;
	}


	@Override
	public void setDefaultDistancesPips(double takeProfitPips, double stopLossPips) {
		// The values are only stored here and read back through the two getters.
		defaultLimitPips = takeProfitPips;
		defaultStopPips = stopLossPips;
	}


	@Override
	public void setExchangeCurrency(double exchangeRate, String currency) {
		getMainChartTotalTrader().getTradingHelper().setProfitCurrency(exchangeRate, currency);
		// The rate and currency are handed to the helper, then the items reload so they are
		// rebuilt with them.
		getMainChartTotalTrader().getTradingHelper().reloadItems();
	}


	@Override
	public boolean startAddingOrderUi(NDChartOrder order) {		
		// Passes the order to the helper's cancelOrder and returns true whatever that call does.
		getMainChartTotalTrader().getTradingHelper().cancelOrder(order);	
		return true;
	}

	@Override
	public boolean startEditingTradingObjectUI(NDChartTradingObject object) {
		// Starting an edit is the same as selecting the object, so the result is whether the
		// helper could show it.
		return selectTradingObject(object);
	}
 

}
