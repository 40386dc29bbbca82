/*
 * Keeps the wanted trading orders and positions in two pending sets and reconciles them, in
 * reloadItems, with the OrderLine and PositionLine drawings on layer 0 of the chart's item editor.
 * The register, unregister and remove methods only edit those sets under the chart lock, so the
 * drawings change only when reloadItems runs afterwards. Drawing callbacks place each line's
 * anchor, join a position or order to its limit and stop lines with pip-labelled connectors, and
 * draw cached edge arrows for lines priced outside the visible range. Selecting such an arrow
 * widens the layer's price range toward those lines. Label helpers build the price and profit/loss
 * text from the currency and scale set by setProfitCurrency.
 */
package com.veldefen.tradeonchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.drawing.Drawing;
import app.chart.drawing.ItemEditor;

import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartOrderType;
import com.veldefen.common.NDChartPosition;

import app.chart.model.ChartPoint;
import app.chart.base.layout.ChartLayout;

import trading.chart.OrderLine;
import trading.chart.PositionLine;
import trading.chart.TradingChart;
import app.chart.util2.NumberFormats;
import app.chart.util2.PositionUtils;
import app.chart.config.ChartConstants;
import app.chart.ui.ChartResources;
import app.chart.ui.OverlayComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered with the chart's item editor in the constructor; of the listener callbacks only
 * onPlaced does any work.
 */
public class MainChartTradingHelper implements ItemEditor.Listener {
	
	/**
	 * Owner of the lock that guards every pending set and map here, and of the item editor whose
	 * layer 0 holds all trading lines.
	 */
	public final TradingChart chart;

	/**
	 * Scratch list of the lines reloadItems creates in one pass; it is cleared at the start of
	 * each pass before being handed to the editor.
	 */
	public List<Drawing> chartItems = new ArrayList<Drawing>();

	/**
	 * Keyed by order hashCode, not by order id, and only filled inside reloadItems; entries
	 * matched to an existing line are removed, so whatever remains needs a new line.
	 */
	public HashMap<Integer, NDChartOrder> ordersById = new HashMap<Integer, NDChartOrder>();
	
	/**
	 * Same role as ordersById but keyed by position id; positions are not filtered by symbol when
	 * it is filled.
	 */
	public HashMap<String, NDChartPosition> positionsById = new HashMap<String, NDChartPosition>();

	/**
	 * Arrows already drawn in the current drawArrows pass; cleared at the start of each pass so
	 * that a cached arrow is drawn at most once per pass.
	 */
	public Set<OverlayComponent> drawnArrows = new HashSet<OverlayComponent>();

	/**
	 * One arrow overlay per colour and direction, keyed by arrowKey, reused across passes so
	 * overlays are not rebuilt on every frame.
	 */
	public HashMap<String, OverlayComponent> arrowCache = new HashMap<String, OverlayComponent>();

	/**
	 * Lines created by reloadItems, dropped again when reloadItems removes their line from the
	 * editor.
	 */
	public Map<String, PositionLine> positionItems = new HashMap<String, PositionLine>();
	public Map<Integer, OrderLine> orderItems = new HashMap<Integer, OrderLine>();

	/**
	 * Appended to every profit/loss figure; set together with profitScale through
	 * setProfitCurrency.
	 */
	public String currency = "";

	/**
	 * Multiplies the contract-scaled price distance in formatProfitLoss; 1.0 leaves the figure
	 * unscaled.
	 */
	public double profitScale = 1.0;

	/**
	 * The wanted state: register and unregister methods edit these sets, and reloadItems makes the
	 * chart's lines match them.
	 */
	public Set<NDChartOrder> pendingOrders = new HashSet<NDChartOrder>();
	public Set<NDChartPosition> pendingPositions = new HashSet<NDChartPosition>();

	/**
	 * Subscribes to the item editor so onPlaced runs when an item being added is dropped on the
	 * chart.
	 */
	public MainChartTradingHelper(TradingChart chart) {
		this.chart = chart;
		chart.getListener();
		chart.getItemEditor().addListener(this);
	}

	/**
	 * Returns a new list built under the chart lock, so callers can iterate it without holding the
	 * lock while the editor's own list changes.
	 */
	public List<PositionLine> getPositionItems() {
		List<PositionLine> lines = new ArrayList<PositionLine>();
		synchronized (chart.getLock()) {
			ArrayList<Drawing> items = chart.getItemEditor().itemsByLayer.get(0);
			for (Drawing item : items) {
				if (item instanceof PositionLine) {
					lines.add((PositionLine) item);
				}
			}
		}
		return lines;

	}

	public void refreshChart() {
		chart.refresh();
	}

	/**
	 * Starts an interactive add: the line is flagged as adding, which onPlaced checks on drop, and
	 * is selected so the editor lets the user drag it. Refresh runs after the lock is released.
	 */
	public final void addOrderItem(NDChartOrder order) {
		final OrderLine orderItem = createOrderItem(order);
		orderItem.setAdding(true);
		orderItem.dirty = true;
		List<Drawing> items = new ArrayList<Drawing>();
		items.add(orderItem);
		synchronized (chart.getLock()) {
			ItemEditor itemEditor = chart.getItemEditor();
			itemEditor.addItems(0, items);
			itemEditor.setVisible(true);
			itemEditor.select(orderItem, 0);
		}
		chart.refresh();
	}

	/**
	 * Only edits pendingOrders, dropping the order together with its current limit and stop; the
	 * drawn lines stay until reloadItems runs.
	 */
	public void removeOrder(NDChartOrder order) {
		synchronized (chart.getLock()) {
			pendingOrders.remove(order);
			NDChartOrder limitOrder = order.getLimitOrder();
			if (null != limitOrder) {
				pendingOrders.remove(limitOrder);
			}
			NDChartOrder stopOrder = order.getStopOrder();
			if (null != stopOrder) {
				pendingOrders.remove(stopOrder);
			}
		}
	}

	/**
	 * Removal before registration means the order is re-added with whatever limit and stop it
	 * holds at this moment.
	 */
	public void refreshOrder(NDChartOrder order) {
		removeOrder(order);
		registerOrder(order);
	}

	/**
	 * Returns false and changes nothing when no layer-0 line carries an order equal to this one.
	 */
	public boolean showOrder(NDChartOrder order) {
		final OrderLine orderItem = this.findOrderItem(order);
		if (orderItem == null) {
			return false;
		}
		synchronized (chart.getLock()) {
			ItemEditor itemEditor = chart.getItemEditor();
			itemEditor.setVisible(true);
			itemEditor.select(orderItem, 0);
		}
		chart.refresh();
		return true;
	}

	/**
	 * Goes through removeOrderItem, which hands a freshly built line to the editor as its pending
	 * item; the pending sets are not touched.
	 */
	public void cancelOrder(NDChartOrder order) {
		removeOrderItem(order);
	}

	/**
	 * Orders whose isRelational() is true are skipped; each other order goes to removeOrder, which
	 * also drops its limit and stop.
	 */
	public void removeOrders(Set<NDChartOrder> orders) {
		synchronized (chart.getLock()) {
			for (NDChartOrder order : orders) {
				if (order.isRelational()) {
					continue;
				}
				removeOrder(order);
			}
		}
	}

	public void removePositions(Set<NDChartPosition> positions) {
		unregisterPositions(positions);
	}

	/**
	 * Builds a flat line from x 0 to x 1 at the order price with both points fixed, so it cannot
	 * be dragged by its ends. No anchor is set here; the draw methods assign one through
	 * adjustItemPosition on first draw.
	 */
	public final OrderLine createOrderItem(NDChartOrder order) {
		OrderLine orderLine = new OrderLine();

		double price = order.getPrice();
		ChartPoint startPoint = orderLine.startPoint = new ChartPoint(0, price);
		ChartPoint endPoint = orderLine.endPoint = new ChartPoint(1, price);
		startPoint.movable = false;
		endPoint.movable = false;
		orderLine.lineType = 4;
		orderLine.dirty = true;
		orderLine.setOrder(order);
		orderLine.setLabel(order.getOrderID());
		return orderLine;
	}

	public void removePosition(NDChartPosition position) {
		unregisterPosition(position);
	}

	/**
	 * Same remove-then-register sequence as refreshOrder, applied to the set, with relational
	 * orders skipped on both steps.
	 */
	public void refreshOrders(Set<NDChartOrder> orders) {
		removeOrders(orders);
		registerOrders(orders);
	}

	/**
	 * Mirrors showOrder: returns false when no position line matches, otherwise selects the line
	 * and refreshes.
	 */
	public boolean showPosition(NDChartPosition position) {
		final PositionLine positionLine = this.findPositionItem(position);
		if (positionLine == null) {
			return false;
		}
		synchronized (chart.getLock()) {
			ItemEditor itemEditor = chart.getItemEditor();
			itemEditor.setVisible(true);
			itemEditor.select(positionLine, 0);
		}
		chart.refresh();
		return true;
	}

	/**
	 * One lock is held across the whole loop so the sets are not seen half-updated; the lock is
	 * re-entered inside unregisterPosition.
	 */
	public void unregisterPositions(Set<NDChartPosition> positions) {
		synchronized (chart.getLock()) {
			for (NDChartPosition position : positions) {
				unregisterPosition(position);
			}
		}
	}

	/**
	 * Matches with PositionUtils.isSamePosition rather than equals and returns the first match in
	 * layer order, or null.
	 */
	public PositionLine findPositionItem(NDChartPosition position) {
		List<PositionLine> lines = new ArrayList<PositionLine>();
		synchronized (chart.getLock()) {
			ArrayList<Drawing> items = chart.getItemEditor().itemsByLayer.get(0);
			for (Drawing item : items) {
				if (item instanceof PositionLine
						&& PositionUtils.isSamePosition(position, ((PositionLine) item).getPosition())) {
					return (PositionLine) item;
				}
			}
		}
		return null;
	}

	/**
	 * Same flat, fixed two-point line as createOrderItem, placed at the position's open price and
	 * labelled with the position id.
	 */
	public final PositionLine createPositionItem(NDChartPosition position) {
		PositionLine positionItem = new PositionLine();
		final double openPrice = position.getOpenPrice();
		ChartPoint startPoint = positionItem.startPoint = new ChartPoint(0, openPrice);
		ChartPoint endPoint = positionItem.endPoint = new ChartPoint(1, openPrice);
		startPoint.movable = false;
		endPoint.movable = false;
		positionItem.lineType = 4;
		positionItem.dirty = true;
		positionItem.setPosition(position);
		positionItem.setLabel(position.getPositionId());
		return positionItem;
	}

	/**
	 * Returns the first layer-0 OrderLine whose order equals the given one, or null when none
	 * does.
	 */
	public OrderLine findOrderItem(NDChartOrder order) {
		List<OrderLine> lines = new ArrayList<OrderLine>();
		synchronized (chart.getLock()) {
			ArrayList<Drawing> items = chart.getItemEditor().itemsByLayer.get(0);
			for (Drawing item : items) {
				if (item instanceof OrderLine
						&& order.equals(((OrderLine) item).getOrder())) {
					return (OrderLine) item;
				}
			}
		}
		return null;
	}

	/**
	 * Takes no lock, so it is meant for callers already inside drawing or editing. The given line
	 * must carry an order; when that order has no stop, equals(null) matches nothing and null is
	 * returned.
	 */
	public OrderLine findStopOrderItem(OrderLine orderItem) {
		ArrayList<Drawing> items = this.chart.getItemEditor().itemsByLayer.get(0);
		if (items != null) {
			for (Drawing item : items) {
				if (item instanceof OrderLine) {
					OrderLine trItem = (OrderLine) item;
					if (trItem.getOrder() != null) {
						if (trItem.getOrder().equals(orderItem.getOrder().getStopOrder())) {
							return trItem;
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Keeps only lines whose order has neither a parent position nor a parent order, that is,
	 * orders placed on their own.
	 */
	public List<OrderLine> getStandaloneOrderItems() {
		List<OrderLine> lines = new ArrayList<OrderLine>();
		synchronized (chart.getLock()){
			ArrayList<Drawing> items = chart.getItemEditor().itemsByLayer.get(0);
			for (Drawing item : items) {
				if (item instanceof OrderLine) {
					NDChartOrder order = ((OrderLine)item).getOrder();
					if(order.getParentPosition() == null && order.getParentOrder() == null){
						lines.add((OrderLine)item);
					}
				}
			}
		}
		return lines;
	}

	/**
	 * Collects every order line whose order is among the position's stop orders; the stop list is
	 * rebuilt for each line examined, and no lock is taken.
	 */
	public List<OrderLine> getStopItems(PositionLine positionItem) {

		List<OrderLine> stopItems = new ArrayList<OrderLine>();

		ArrayList<Drawing> items = this.chart.getItemEditor().itemsByLayer.get(0);
		if (items != null) {
			for (Drawing item : items) {
				if (item instanceof OrderLine) {
					OrderLine orderItem = (OrderLine) item;
					if (orderItem.getOrder() != null) {
						NDChartOrder order = orderItem.getOrder();
						if (this.getStopOrders(positionItem.getPosition()).contains(order)) {
							stopItems.add(orderItem);
						}
					}
				}
			}
		}
		return stopItems;
	}
	
	/**
	 * The line is built with dirty false and given to the editor as its pending item rather than
	 * added to a layer.
	 */
	public final void removeOrderItem(NDChartOrder order) {
		final OrderLine orderItem = createOrderItem(order);
		orderItem.setAdding(true);
		orderItem.dirty = false;
		ItemEditor itemEditor = chart.getItemEditor();
		itemEditor.setVisible(true);
		itemEditor.setPending(orderItem);
	}

	/**
	 * Walks the position's related-order iterator once and keeps those with isStop(); a new list
	 * is returned on each call.
	 */
	public final List<NDChartOrder> getStopOrders(NDChartPosition position) {

		Iterator<NDChartOrder> relatedOrdersIterator = position.getRelatedOrders();
		List<NDChartOrder> stopOrders = new ArrayList<NDChartOrder>();
		while (relatedOrdersIterator.hasNext()) {
			NDChartOrder next = relatedOrdersIterator.next();
			if (next.isStop()) {
				stopOrders.add(next);
			}
		}
		return stopOrders;
	}

	/**
	 * Reconciles layer 0 with the pending sets. For example, with pending orders A and B and
	 * existing lines for A and C, A's line gets the fresh order object, C's line is removed, and a
	 * new line is created for B.
	 */
	public void reloadItems() {

		synchronized (chart.getLock()) {
			// Local names shadow the fields for readability; they refer to the same sets.
			Set<NDChartOrder> pendingOrders = this.pendingOrders;
			Set<NDChartPosition> pendingPositions = this.pendingPositions;
			// The maps are rebuilt from scratch on each pass, so entries from an earlier reload
			// never survive.
			chartItems.clear();
			ordersById.clear();
			positionsById.clear();

			Set<Drawing> removedOrderItems = new HashSet<Drawing>();
			Set<Drawing> removedPositionItems = new HashSet<Drawing>();
			String chartSymbol = chart.getSymbolInfo().getSymbol();

			// Only orders for the symbol shown on this chart are drawn, compared
			// case-insensitively; positions are taken without that filter.
			if(pendingOrders != null){
				for (NDChartOrder order : pendingOrders) {
					if(order.getInstrument().getSymbol().equalsIgnoreCase(chartSymbol)){
						// Two orders with the same hashCode share one key, and the one put last
						// wins.
						ordersById.put(order.hashCode(), order);
					}
				}
			}
			
			if(pendingPositions != null){
				for (NDChartPosition position : pendingPositions) {
					positionsById.put(position.getPositionId(), position);
				}
				
			}
			
			ArrayList<Drawing> items = chart.getItemEditor().itemsByLayer.get(0);
			if (items != null) {
				for (Drawing item : items) {
					if (item instanceof OrderLine) {
						// Lines are matched through the hash they stored for their order. A match
						// gets the current order object, and removing it from the map marks that
						// order as already drawn.
						NDChartOrder order = ordersById.get(((OrderLine) item).getOrderHash());
						if (order != null) {
							((OrderLine) item).setOrder(order);
							ordersById.remove(order.hashCode());
						} else {
							// Unmatched lines are only collected here and removed after the loop,
							// which keeps the list being iterated unchanged.
							removedOrderItems.add(item);
							orderItems.remove(((OrderLine) item).getOrderHash());
							// The selection is cleared later on the UI handler rather than inside
							// this loop and lock.
							if(item.isSelected()){
								ChartResources.uiHandler.post(new Runnable(){
									@Override
									public void run(){
										chart.getItemEditor().clearSelection();
									}
								});
							}
						}
					} 
					// A plain if rather than else-if; the two instanceof tests exclude each other
					// anyway.
					if(item instanceof PositionLine) {
						String positionId = ((PositionLine) item).getPositionId();
						NDChartPosition position = positionsById.get(positionId);
						if (position != null) {
							((PositionLine) item).setPosition(position);
							positionsById.remove(position.getPositionId());
						} else {
							removedPositionItems.add(item);
							positionItems.remove(positionId);
							if(item.isSelected()){
								ChartResources.uiHandler.post(new Runnable(){
									@Override
									public void run(){
										chart.getItemEditor().clearSelection();
									}
								});
							}
						}
					}
				}
			}
			// Every key left in the map is an order without a line, so a line is created and
			// recorded in orderItems under the same hash.
			for (int orderId : ordersById.keySet()) {
				OrderLine orderLine = createOrderItem(ordersById.get(orderId));
				chartItems.add(orderLine);
				orderItems.put(orderId, orderLine);
			}
			for (String positionId : positionsById.keySet()) {
				PositionLine positionLine = createPositionItem(positionsById.get(positionId));
				chartItems.add(positionLine);
				positionItems.put(positionId, positionLine);
			}
			// New lines are added before stale ones are removed; the removal sets hold only lines
			// that existed before this pass, so the new ones are unaffected.
			chart.getItemEditor().addItems(0, chartItems);
			chart.getItemEditor().removeItems(0, removedOrderItems);
			chart.getItemEditor().removeItems(0, removedPositionItems);
		}
		// Confirming the edit and refreshing happen after the lock is released.
		chart.confirmCurrentEdit();
		chart.refresh();
	}

	/**
	 * Creates a take-profit order on the opposite side with the same amount and an id of the
	 * parent id plus "LTP", links it to the order, stores the pip distance and starts an
	 * interactive add of its line.
	 */
	public void addTakeProfit(NDChartOrder order, double pips) {
		NDChartOrder relatedOrder = new NDChartOrder(NDChartOrderType.LIMIT_TP, order.getInstrument(),
				order.getOrderID() + "LTP", order.getOrderSide().getOpposite(), order.getAmount(), 0);
		order.setRelatedOrder(relatedOrder);
		relatedOrder.setPipsDistance(pips);
		addOrderItem(relatedOrder);
	}

	/**
	 * Position variant of addTakeProfit: the new order takes the position's instrument, opposite
	 * direction and amount, and is added to the position's related orders.
	 */
	public void addPositionTakeProfit(NDChartPosition position, double pips) {
		NDChartOrder relatedOrder = new NDChartOrder(NDChartOrderType.LIMIT_TP,
				position.getInstrumentInformation(), position.getPositionId()+"LTP",
				position.getDirection().getOpposite(), position.getAmount(), 0);
		position.addRelatedOrder(relatedOrder);
		relatedOrder.setPipsDistance(pips);
		addOrderItem(relatedOrder);
	}

	/**
	 * Adds the order with its limit and stop; the sets ignore duplicates, so registering again is
	 * harmless.
	 */
	public void registerOrder(NDChartOrder order) {
		synchronized (chart.getLock()) {
			pendingOrders.add(order);
			NDChartOrder limitOrder = order.getLimitOrder();
			if (null != limitOrder) {
				pendingOrders.add(limitOrder);
			}
			NDChartOrder stopOrder = order.getStopOrder();
			if (null != stopOrder) {
				pendingOrders.add(stopOrder);
			}
		}
	}

	/**
	 * Registers each position and its related orders without removing anything first, unlike
	 * refreshOrders.
	 */
	public void refreshPositions(Set<NDChartPosition> positions) {
		synchronized (chart.getLock()) {
			for (NDChartPosition position : positions) {
				registerPosition(position);
			}
		}
	}

	/**
	 * Empties both wanted sets; the next reloadItems then removes every trading line from layer 0.
	 */
	public void clearPending() {
		synchronized (chart.getLock()) {
			pendingOrders.clear();
			pendingPositions.clear();
		}
	}

	/**
	 * Drops the position and each of its related orders from the pending sets.
	 */
	public void unregisterPosition(NDChartPosition position) {
		synchronized (chart.getLock()) {
			pendingPositions.remove(position);
			Iterator<NDChartOrder> relatedIter = position.getRelatedOrders();
			while (relatedIter.hasNext()) {
				pendingOrders.remove(relatedIter.next());
			}
		}
	}

	/**
	 * Ensures an anchor, then draws a vertical connector from the position's anchor to each limit
	 * and stop line at the same x, with a pip label on each. Stroke width and colour are restored
	 * before returning; several parameters are not read.
	 */
	public boolean drawPositionItem(android.graphics.Canvas canvas, Paint paint, TextPaint textPaint,
			PositionLine pendingItem, int ch, float[] xPixels, float[] dummy, int verticalSlots,
			int layer, int st, int lastVisibleIndex, int top, int itemBase, float ew, ArrayList<String[]> evenItems,
			double topPrice, ChartLayout lo) {

		// Anchors are placed lazily on first draw, because createPositionItem leaves them unset.
		if (pendingItem.anchorPoint == null) {
			// Place the anchor in a free horizontal gap between the other trading items
			adjustItemPosition(lo, layer, pendingItem);
		}
		// Check for related Stops, Limits
		List<OrderLine> limitItems = getLimitItems(pendingItem);
		List<OrderLine> stopItems = getStopItems(pendingItem);

		// Stroke width and colour are saved so the loops below can recolour the shared paint and
		// then restore it.
		final float oldStroke = paint.getStrokeWidth();
		paint.setStrokeWidth(ChartResources.density);
		final int color = paint.getColor();

		NDChartPosition position = pendingItem.getPosition();
		DecimalFormat decimalFormat = NumberFormats.DECIMAL_FORMAT;
		
		double x = pendingItem.anchorPoint.x;
		double y = pendingItem.startPoint.y;
		// Screen point of the position anchor, where every connector starts.
		float[] screenPositionItem = lo.toScreen(new double[] { x, y }, layer, verticalSlots);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);

		// Draw Limit lines
		for (int j = 0; j < limitItems.size(); j++) {
			OrderLine orderItem = limitItems.get(j);
			paint.setColor(orderItem.getColor());
			x = pendingItem.anchorPoint.x;
			y = orderItem.startPoint.y;
			float[] localScreenItem = lo.toScreen(new double[] { x, y }, layer, verticalSlots);

			// Compares prices: a limit priced below the position gets a DOWN arrow, for example a
			// position at 1.2000 with a limit at 1.1950.
			if (pendingItem.startPoint.y > orderItem.startPoint.y) {
				drawArrow(canvas, pendingItem.anchorPoint.x, orderItem.startPoint.y, layer, verticalSlots, paint, lo,
						ARROW_DIRECTION.DOWN);
			} else {
				drawArrow(canvas, pendingItem.anchorPoint.x, orderItem.startPoint.y, layer, verticalSlots, paint, lo,
						ARROW_DIRECTION.UP);
			}
			canvas.drawLine(localScreenItem[0], localScreenItem[1], screenPositionItem[0], screenPositionItem[1],
					paint);

			// Draw pipDifference text
			float midPointX = localScreenItem[0];
			// The connector is vertical because both ends use the anchor x, so the label sits at
			// its vertical midpoint and on the same x.
			float midPointY = (localScreenItem[1] + screenPositionItem[1]) / 2;
			// The pip distance comes from NumberFormats.scaledDifference applied to the open price
			// and the limit price with the instrument's pip decimals.
			String limitText = decimalFormat.format(NumberFormats.scaledDifference(position.getOpenPrice(), orderItem.startPoint.y,
					position.getInstrumentInformation().getPipDecimals()))
					+ " pips";
			drawRotatedText(limitText, midPointY, midPointX, canvas, textPaint, orderItem.getColor());
		}

		// Draw Stop Lines
		for (int j = 0; j < stopItems.size(); j++) {
			OrderLine orderItem = stopItems.get(j);
			paint.setColor(orderItem.getColor());
			double t = pendingItem.anchorPoint.x;
			double u = orderItem.startPoint.y;
			float[] localScreenItem = lo.toScreen(new double[] { t, u }, layer, verticalSlots);

			// Draw small circle in place of triangle arrow
			canvas.drawCircle(localScreenItem[0], localScreenItem[1], lo.unitSize / 8, paint);

			canvas.drawLine(localScreenItem[0], localScreenItem[1], screenPositionItem[0], screenPositionItem[1],
					paint);

			// Draw pipDifference text
			float midPointX = localScreenItem[0];
			float midPointY = (localScreenItem[1] + screenPositionItem[1]) / 2;
			String stopText = decimalFormat.format(NumberFormats.scaledDifference(position.getOpenPrice(), orderItem.startPoint.y,
					position.getInstrumentInformation().getPipDecimals()))
					+ " pips";
			drawRotatedText(stopText, midPointY, midPointX, canvas, textPaint, orderItem.getColor());
		}

		// Draw a ring around the item if a Limit or Stop exists
		if (!limitItems.isEmpty() || !stopItems.isEmpty()) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			// The white ring has radius unitSize/4, twice the stop dot, and is drawn only when at
			// least one limit or stop line exists.
			canvas.drawCircle(screenPositionItem[0], screenPositionItem[1], lo.unitSize / 4, paint);

		}

		paint.setColor(color);
		paint.setStrokeWidth(oldStroke);

		// This runs after the restore, so when the position or its related-order iterator is
		// missing the caller's paint is left red and dashed.
		if (pendingItem.getPosition() == null
				|| ( pendingItem.getPosition().getRelatedOrders() == null)) {
			paint.setColor(Color.RED);
			paint.setPathEffect(lo.dashEffect);
		}
		return true;
	}

	// Helper method to place the item's anchor in the larger free gap between other trading items

	public final void adjustItemPosition(ChartLayout lo, int layer, Drawing pendingItem) {
		double left = (lo.getMaxY() + lo.getMinY()) / 2;
		double right = left;
		ArrayList<Drawing> items = this.chart.getItemEditor().itemsByLayer.get(layer);
		for (int i = 0; i < items.size(); i++) {
			Drawing item = items.get(i);
			if (item instanceof PositionLine || item instanceof OrderLine) {
				if (item.anchorPoint != null) {
					if (item.anchorPoint.x < left && item.anchorPoint.x > lo.getMinY()) {
						left = item.anchorPoint.x;
					}
					if (item.anchorPoint.x > right && item.anchorPoint.x < lo.getMaxY()) {
						right = item.anchorPoint.x;
					}
				}
			}
		}
		double newX = -1;
		if (left - lo.getMinY() > lo.getMaxY() - right) {
			newX = (left + lo.getMinY()) / 2;
		} else {
			newX = (right + lo.getMaxY()) / 2;
		}
		pendingItem.setAnchor(new ChartPoint(newX, pendingItem.startPoint.y));
	}

	/**
	 * Rotates the canvas -90 degrees about a point half the text size left of the connector and
	 * draws the text centred there. save/restore keeps the rotation from leaking, but the
	 * alignment and colour stay set on textPaint.
	 */
	public final void drawRotatedText(String text, float midPointY, float midPointX, Canvas canvas, TextPaint textPaint,
			int color) {
		textPaint.setTextAlign(Paint.Align.CENTER);

		textPaint.setColor(color);
		canvas.save();
		canvas.rotate(-90, midPointX - textPaint.getTextSize() / 2, midPointY);
		canvas.drawText(text, midPointX - textPaint.getTextSize() / 2, midPointY, textPaint);
		canvas.restore();
	}

	public enum ARROW_DIRECTION {
		UP, DOWN;
	}

	/**
	 * Draws a filled triangle whose tip is 2 px from the price point and whose base lies
	 * unitSize/4 away, with a half-width of unitSize/9. DOWN puts the base above the point so the
	 * tip points down. The paint is left in fill-and-stroke style with anti-aliasing on.
	 */
	public final void drawArrow(android.graphics.Canvas canvas, double anchorX, double y, int layer, int verticalSlots,
			Paint paint, ChartLayout lo, ARROW_DIRECTION arrowDirection) {
		float[] localScreenItem = lo.toScreen(new double[] { anchorX, y }, layer, verticalSlots);
		ChartPoint tan = null;
		ChartPoint leftSide = null;
		ChartPoint rightSide = null;
		if (arrowDirection == ARROW_DIRECTION.DOWN) {
			tan = new ChartPoint(localScreenItem[0], localScreenItem[1] - 2);
			leftSide = new ChartPoint(localScreenItem[0] - lo.unitSize / 9, localScreenItem[1] - lo.unitSize / 4);
			rightSide = new ChartPoint(localScreenItem[0] + lo.unitSize / 9, localScreenItem[1] - lo.unitSize / 4);
		} else {
			tan = new ChartPoint(localScreenItem[0], localScreenItem[1] + 2);
			leftSide = new ChartPoint(localScreenItem[0] - lo.unitSize / 9, localScreenItem[1] + lo.unitSize / 4);
			rightSide = new ChartPoint(localScreenItem[0] + lo.unitSize / 9, localScreenItem[1] + lo.unitSize / 4);
		}
		// Draw inside of triangle
		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.moveTo((float) tan.x, (float) tan.y);
		path.lineTo((float) leftSide.x, (float) leftSide.y);
		path.lineTo((float) rightSide.x, (float) rightSide.y);
		path.close();
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);

	}

	/**
	 * Order counterpart of drawPositionItem with at most one limit and one stop line. The pip
	 * distance is measured from the order's own line price rather than an open price.
	 */
	public boolean drawOrderItem(android.graphics.Canvas canvas, Paint paint, TextPaint textPaint,
			OrderLine orderItem, int ch, float[] xPixels, float[] dummy, int verticalSlots, int layer,
			int st, int lastVisibleIndex, int top, int itemBase, float ew, ArrayList<String[]> evenItems,
			double topPrice, ChartLayout lo) {

		if (orderItem.anchorPoint == null) {
			// Place the anchor in a free horizontal gap between the other trading items
			adjustItemPosition(lo, layer, orderItem);
		}

		NDChartOrder order = orderItem.getOrder();
		DecimalFormat decimalFormat = NumberFormats.DECIMAL_FORMAT;
		OrderLine limitItem = this.findLimitItem(orderItem);
		OrderLine stopItem = this.findStopOrderItem(orderItem);
		final float oldStroke = paint.getStrokeWidth();
		paint.setStrokeWidth(ChartResources.density);
		final int color = paint.getColor();
		double x = orderItem.anchorPoint.x;
		double y = orderItem.startPoint.y;
		float[] screenPositionItem = lo.toScreen(new double[] { x, y }, layer, verticalSlots);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		// Draw Limit lines
		if (limitItem != null) {
			// The limit line gets its own anchor for later drawing and dragging, although the
			// connector drawn here uses the order's anchor x.
			if (limitItem.anchorPoint == null) {
				adjustItemPosition(lo, layer, limitItem);
			}
			paint.setColor(limitItem.getColor());
			double t = orderItem.anchorPoint.x;
			double u = limitItem.startPoint.y;
			float[] localScreenItem = lo.toScreen(new double[] { t, u }, layer, verticalSlots);

			if (orderItem.startPoint.y > limitItem.startPoint.y) {
				drawArrow(canvas, orderItem.anchorPoint.x, limitItem.startPoint.y, layer, verticalSlots, paint, lo,
						ARROW_DIRECTION.DOWN);
			} else {
				drawArrow(canvas, orderItem.anchorPoint.x, limitItem.startPoint.y, layer, verticalSlots, paint, lo,
						ARROW_DIRECTION.UP);
			}
			canvas.drawLine(localScreenItem[0], localScreenItem[1], screenPositionItem[0], screenPositionItem[1],
					paint);

			// Draw pipDifference text
			float midPointX = localScreenItem[0];
			float midPointY = (localScreenItem[1] + screenPositionItem[1]) / 2;
			String limitText = decimalFormat.format(NumberFormats.scaledDifference(orderItem.startPoint.y, limitItem.startPoint.y,
					order.getInstrument().getPipDecimals())) + " pips";
			drawRotatedText(limitText, midPointY, midPointX, canvas, textPaint, limitItem.getColor());
		}

		// Draw Stop Lines
		if (stopItem != null) {
			if (stopItem.anchorPoint == null) {
				adjustItemPosition(lo, layer, stopItem);
			}

			paint.setColor(stopItem.getColor());
			double t = orderItem.anchorPoint.x;
			double u = stopItem.startPoint.y;
			float[] localScreenItem = lo.toScreen(new double[] { t, u }, layer, verticalSlots);

			// Draw small circle in place of triangle arrow
			canvas.drawCircle(localScreenItem[0], localScreenItem[1], lo.unitSize / 8, paint);

			canvas.drawLine(localScreenItem[0], localScreenItem[1], screenPositionItem[0], screenPositionItem[1],
					paint);

			// Draw pipDifference text
			float midPointX = localScreenItem[0];
			float midPointY = (localScreenItem[1] + screenPositionItem[1]) / 2;
			String stopText = decimalFormat.format(NumberFormats.scaledDifference(orderItem.startPoint.y, stopItem.startPoint.y,
					order.getInstrument().getPipDecimals())) + " pips";
			drawRotatedText(stopText, midPointY, midPointX, canvas, textPaint, stopItem.getColor());
		}
		// Draw a ring around the item if a Limit or Stop exists
		if (stopItem != null || limitItem != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			canvas.drawCircle(screenPositionItem[0], screenPositionItem[1], lo.unitSize / 4, paint);
		}
		paint.setColor(color);
		paint.setStrokeWidth(oldStroke);
		return true;
	}

	/**
	 * Shifts the order's limit and stop lines by the distance the order's anchor moved. For
	 * example, with the anchor at 1.1000 and margin 1.1010 the shift is 0.0010, so a limit
	 * anchored at 1.1050 moves to 1.1060. The order's anchor must already be set.
	 */
	public void updateStopLevels(OrderLine item, double x, double margin) {

		// Since we store separate Items locally based on this base
		// order item, we need to get the related items and update them.
		if (item.getOrder().hasLimit() || item.getOrder().hasStop()) {
			OrderLine limitItem = this.findLimitItem(item);
			OrderLine stopItem = this.findStopOrderItem(item);
			// Calculate the price mouse moved
			double priceShift = margin - item.anchorPoint.y;
			// A limit or stop line without an anchor first gets one at the new x and its own
			// price, so the shift starts from its line.
			if (limitItem != null) {
				if (limitItem.anchorPoint == null) {
					limitItem.setAnchor(new ChartPoint(x, limitItem.startPoint.y));
				}
				limitItem.movePoints(x, limitItem.anchorPoint.y + priceShift);
				limitItem.updateTriggerPrice(margin);
			}
			if (stopItem != null) {
				if (stopItem.anchorPoint == null) {
					stopItem.setAnchor(new ChartPoint(x, stopItem.startPoint.y));
				}
				stopItem.movePoints(x, stopItem.anchorPoint.y + priceShift);
				stopItem.updateTriggerPrice(margin);
			}
		}
	}

	/**
	 * Limit counterpart of findStopOrderItem, with the same conditions: no lock, the given line
	 * must carry an order, and null is returned when the order has no limit.
	 */
	public OrderLine findLimitItem(OrderLine orderItem) {
		ArrayList<Drawing> items = this.chart.getItemEditor().itemsByLayer.get(0);
		if (items != null) {
			for (Drawing item : items) {
				if (item instanceof OrderLine) {
					OrderLine trItem = (OrderLine) item;
					if (trItem.getOrder() != null) {
						if (trItem.getOrder().equals(orderItem.getOrder().getLimitOrder())) {
							return trItem;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Limit counterpart of getStopItems; the limit list is rebuilt for each line examined, and no
	 * lock is taken.
	 */
	public List<OrderLine> getLimitItems(PositionLine positionItem) {

		List<OrderLine> limitItems = new ArrayList<OrderLine>();

		ArrayList<Drawing> items = this.chart.getItemEditor().itemsByLayer.get(0);
		if (items != null) {
			for (Drawing item : items) {
				if (item instanceof OrderLine) {
					OrderLine orderItem = (OrderLine) item;
					if (orderItem.getOrder() != null) {
						NDChartOrder order = orderItem.getOrder();
						if (this.getLimitOrders(positionItem.getPosition()).contains(order)) {
							limitItems.add(orderItem);
						}
					}
				}
			}
		}
		return limitItems;
	}

	/**
	 * Keeps the related orders for which isLimit() is true.
	 */
	public final List<NDChartOrder> getLimitOrders(NDChartPosition position) {

		Iterator<NDChartOrder> relatedOrdersIterator = position.getRelatedOrders();
		List<NDChartOrder> limitOrders = new ArrayList<NDChartOrder>();
		while (relatedOrdersIterator.hasNext()) {
			NDChartOrder next = relatedOrdersIterator.next();
			if (next.isLimit()) {
				limitOrders.add(next);
			}
		}

		return limitOrders;
	}

	/**
	 * Related orders get a "Limit:" or "Stop:" label with side, formatted volume and profit/loss;
	 * other orders get "Buy:" or "Sell:". The label is empty when no branch matches, and d is the
	 * price to show, formatted with the instrument's full decimals.
	 */
	public String formatOrderLabel(OrderLine ol, double d) {
		NDChartOrder order = ol.getOrder();
		String label = "";

		DecimalFormat decimalFormat = NumberFormats
				.getDecimalFormat(order.getInstrument().getAllDecimals());
		if (order.isRelatedToPosition() || order.isRelatedToOrder()) {
			String qty = NumberFormats.formatVolume(order.getAmount());
			if (order.isLimit()) {
				label = "Limit: " + decimalFormat.format(d) + " [" + order.getOrderSide().toString() +" "+ qty + "]" +
						" (P/L: " + formatProfitLoss(order) + ")";
			} else if (order.isStop()) {
				label = "Stop: " + decimalFormat.format(d) + " [" + order.getOrderSide().toString() +" "+ qty + "]" +
						" (P/L: " + formatProfitLoss(order) + ")";
			}
		} else {
			NDChartOrderSide orderSide = order.getOrderSide();
			if (orderSide == NDChartOrderSide.BUY) {
				label = "Buy: " + decimalFormat.format(d);
			} else if (orderSide == NDChartOrderSide.SELL) {
				label = "Sell: " + decimalFormat.format(d);
			}
		}
		return label;
	}

	/**
	 * P/L is the price distance times the contract multiplier (1.0 without an instrument) times
	 * profitScale. Zero shows the placeholder; otherwise the figure is multiplied by the amount
	 * and made negative for non-limits. For example, a distance of 0.0050 with multiplier 100000,
	 * scale 1 and amount 2 gives 1000.00 for a limit and -1000.00 for a stop.
	 */
	public final String formatProfitLoss(NDChartOrder order) {
		String unknownProfitLossPlaceholder = ChartConstants.DEFAULT_PROFIT_LOSS;
		String tradingCurrency = currency;
		double scale = profitScale;
		final double mul = order.getInstrument() != null ? order.getInstrument().getContractMultiplier() : 1.0;
		double pl = order.getPriceDistance() * mul * scale;	
		DecimalFormat plf = NumberFormats.TWO_DECIMAL_FORMAT;
		
		final String plStr= pl == 0 ? unknownProfitLossPlaceholder : plf.format(pl * order.getAmount() * (order.isLimit() ? 1 : -1)) + " " + tradingCurrency;
		return plStr;
	}

	/**
	 * Shows the price d with the instrument's decimals and the position's open P/L with two
	 * decimals and the currency. The label is empty when the direction is neither BUY nor SELL.
	 */
	public String formatPositionLabel(PositionLine pl, double d) {
		NDChartPosition position = pl.getPosition();
		String label = "";
			
			NDChartOrderSide direction = position.getDirection();
			DecimalFormat profitLossDecimalFormat = NumberFormats.TWO_DECIMAL_FORMAT;
			DecimalFormat decimalFormat = NumberFormats.getDecimalFormat(position.getInstrumentInformation().getAllDecimals());
			String tradingCurrency = currency;
			if (NDChartOrderSide.SELL == direction) {
				label = "Sold: " + decimalFormat.format(d) +"(P/L: " + profitLossDecimalFormat.format(position.getOpenProfitLoss())+ " "+ tradingCurrency +")";
			} else if (NDChartOrderSide.BUY == direction) {
				label = "Bought: " + decimalFormat.format(d) + "(P/L:  " + profitLossDecimalFormat.format(position.getOpenProfitLoss())+ " "+ tradingCurrency +")";
			}
		return label;
	}

	/**
	 * For each anchored trading line priced outside the layer's lower and upper bounds, one arrow
	 * per colour and direction is drawn along the row's top or bottom edge, stacked right to left.
	 */
	public void drawArrows(Canvas canvas, Paint paint, ChartLayout lo, int layer) {
		drawnArrows.clear();
		final double upperBound = lo.getUpperY(layer);
		final double lowerBound = lo.getLowerY(layer);
		int arrowHeight = (int) (lo.unitSize * 2);
		int slot = lo.getSlotIndex(layer);
		Rect rect = lo.getRowLayout().getRow(slot);
		// The counters start at -1 so the first arrow on an edge gets index 0 and sits flush with
		// rect.right.
		int topArrows = -1;
		int bottomArrows = -1;
		ArrayList<Drawing> items = this.chart.getItemEditor().itemsByLayer.get(0);
		if (items == null) {
			return;
		}
		for (Drawing item : items) {
			if (item.anchorPoint != null) {
				if (item instanceof OrderLine || item instanceof PositionLine) {
					double itemY = item.getStartPoint().value;
					ARROW_DIRECTION arrowDirection;
					if (itemY < lowerBound) {
						arrowDirection = ARROW_DIRECTION.DOWN;
					} else if (itemY > upperBound) {
						arrowDirection = ARROW_DIRECTION.UP;
					} else {
						continue;
					}
					OverlayComponent drawnArrow = arrowCache.get(this.arrowKey(item.getColor(), arrowDirection));
					if (drawnArrow == null) {
						drawnArrow = this.createArrow(item.getColor(), arrowDirection, lo, layer);
						arrowCache.put(this.arrowKey(item.getColor(), arrowDirection), drawnArrow);
					}
					// A line whose colour and direction already has an arrow this pass adds
					// nothing, so each edge shows one arrow per colour.
					if (this.drawnArrows.contains(drawnArrow)) {
						// skip this one
						continue;
					}
					if (arrowDirection == ARROW_DIRECTION.DOWN) {
						bottomArrows++;
					} else {
						topArrows++;
					}
					int arrowSpacing = 0;
					int arrowRight = 0;
					int arrowBottom;
					int arrowTop;
					if (arrowDirection == ARROW_DIRECTION.UP) {
						// Arrows are arrowHeight wide with no gap between them. For example, with
						// unitSize 20 the height is 40, so the third top arrow spans
						// rect.right-120 to rect.right-80.
						arrowRight = (rect.right - (topArrows * arrowHeight)) + (arrowSpacing * topArrows);
						arrowBottom = rect.top + arrowHeight;
						arrowTop = rect.top;
					} else {
						arrowRight = (rect.right - (bottomArrows * arrowHeight)) + (arrowSpacing * bottomArrows);
						arrowBottom = rect.bottom;
						arrowTop = rect.bottom - arrowHeight;
					}
					int arrowLeft = arrowRight - arrowHeight;
					drawnArrow.setBounds(arrowLeft, arrowTop, arrowRight, arrowBottom);
					drawnArrow.draw(canvas, paint);
					this.drawnArrows.add(drawnArrow);
				}
			}
		}

	}

	/**
	 * Joins the colour's decimal value with the direction name, for example 255 and UP give
	 * "255UP".
	 */
	public final String arrowKey(int color, ARROW_DIRECTION arrowDirection) {
		return color + arrowDirection.toString();
	}

	/**
	 * Builds an arrow overlay whose isSelectable call also widens the layer's price range toward
	 * the nearest line of its colour beyond that edge. The overlay adds itself to the cache, so
	 * the put in drawArrows only overwrites the same entry.
	 */
	public final OverlayComponent createArrow(final int color, final ARROW_DIRECTION direction, final ChartLayout lo,
			final int layer) {
		OverlayComponent overlay = new OverlayComponent() {

			@Override
			public boolean isSelectable() {
				ArrayList<Drawing> items = chart.getItemEditor().itemsByLayer.get(0);
				if (items == null) {
					return super.isSelectable();
				}
				int slot = lo.getSlotIndex(layer);

				double newBoundary = -1;
				if (direction == ARROW_DIRECTION.UP) {
					double upperLimit = lo.getUpperY(layer);
					newBoundary = upperLimit;
					for (Drawing item : items) {
						if (item instanceof OrderLine || item instanceof PositionLine) {
							double itemY = item.getStartPoint().value;
							// Hit selected color or new
							if (color == item.getColor() && itemY > upperLimit) {
								// The starting boundary serves as a "none found yet" marker, and
								// min keeps the line closest to the edge. For example, with an
								// upper limit of 1.20 and lines at 1.25 and 1.22 the boundary
								// becomes 1.22, plus the layout offset.
								if (newBoundary == upperLimit) {
									newBoundary = itemY;
								} else {
									newBoundary = Math.min(itemY, newBoundary);
								}
							}

						}
					}
					double offset = lo.computeOffset(slot, layer, lo.unitSize);
					// The slot flag is cleared before the new upper limit is set.
					lo.setFlagAt(slot, false);
					lo.setUpperLimit(newBoundary + offset, layer);
				} else {
					double lowerLimit = lo.getLowerY(layer);
					newBoundary = lowerLimit;
					for (Drawing item : items) {
						if (item instanceof OrderLine || item instanceof PositionLine) {
							double itemY = item.getStartPoint().value;
							// Hit selected color or new
							if (color == item.getColor() && itemY < lowerLimit) {
								if (newBoundary == lowerLimit) {
									newBoundary = itemY;
								} else {
									// Lower-edge mirror: max keeps the closest line below, and the
									// offset is subtracted so that line ends up inside the range.
									newBoundary = Math.max(itemY, newBoundary);
								}
							}
						}
					}
					double offset = lo.computeOffset(slot, layer, lo.unitSize);
					lo.setFlagAt(slot, false);
					lo.setLowerLimit(newBoundary - offset, layer);
				}
				return super.isSelectable();
			}

			@Override
			public void draw(Canvas canvas, Paint paint) {
				// A visible arrow draws in the layout's highlight colour; the old style is
				// restored before the base class draws.
				Paint.Style oldStyle = paint.getStyle();
				if (this.isVisible()) {
					paint.setColor(lo.highlightColor);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
				}
				if (direction == ARROW_DIRECTION.UP) {
					drawUpArrow(canvas, paint);
				} else {
					drawDownArrow(canvas, paint);
				}
				paint.setStyle(oldStyle);
				super.draw(canvas, paint);
			}

			// The arrow base sits a quarter of the height below the top and the right edge is
			// inset by a quarter of the width. For example, bounds from 0 to 40 give a base at y
			// 10. A filled triangle rises unitSize/2 above its line, and three bars unitSize/8
			// apart sit at the base.
			public final void drawUpArrow(Canvas canvas, Paint paint) {
				// The overlay's own colour is applied only when it is not visible; a visible arrow
				// keeps the highlight set in draw.
				if (!this.isVisible()) {
					paint.setColor(color);
				}

				Rect bounds = this.getBounds();
				float lineSpacing = lo.unitSize / 8;
				float ArrowTopBase = bounds.bottom - (bounds.bottom - bounds.top) * 3 / 4;
				float arrowSizeWidth = (bounds.right - bounds.left) / 4;
				float ArrowRightBase = bounds.right - arrowSizeWidth;
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				float rightX = ArrowRightBase - 1;
				float fillRightX = rightX - 1;
				float baseY = ArrowTopBase - lo.unitSize / 4;
				float leftX = ArrowRightBase - lo.unitSize;
				float tipY = ArrowTopBase - lo.unitSize / 2;
				// inside of arrow
				Path path = new Path();
				path.setFillType(Path.FillType.EVEN_ODD);
				path.moveTo(fillRightX, baseY);
				path.lineTo(leftX, baseY);
				path.lineTo(ArrowRightBase - lo.unitSize / 2, tipY);
				path.lineTo(fillRightX, baseY);
				path.close();
				canvas.drawPath(path, paint);
				canvas.drawLine(leftX, baseY, ArrowRightBase, baseY, paint);
				float tipX = rightX - lo.unitSize / 2;
				canvas.drawLine(rightX, baseY, tipX, tipY, paint);
				canvas.drawLine(rightX - lo.unitSize, baseY, tipX, tipY, paint);
				canvas.drawLine(leftX, ArrowTopBase - lineSpacing, rightX, ArrowTopBase - lineSpacing, paint);
				canvas.drawLine(leftX, ArrowTopBase, rightX, ArrowTopBase, paint);
				canvas.drawLine(leftX, ArrowTopBase + lineSpacing, rightX, ArrowTopBase + lineSpacing, paint);
			}

			// Mirror of drawUpArrow: the base sits a quarter of the height above the bottom and
			// the tip points down by unitSize/2 below the three bars.
			public final void drawDownArrow(Canvas canvas, Paint paint) {
				if (!this.isVisible()) {
					paint.setColor(color);
				}

				Rect bounds = this.getBounds();
				float lineSpacing = lo.unitSize / 8;
				float arrowSizeHeight = (bounds.bottom - bounds.top) / 4;
				float ArrowTopBase = bounds.bottom - arrowSizeHeight;
				float arrowSizeWidth = (bounds.right - bounds.left) / 4;
				float ArrowRightBase = bounds.right - arrowSizeWidth;
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				float rightX = ArrowRightBase - 1;
				float fillRightX = rightX - 1;
				float baseY = ArrowTopBase + lo.unitSize / 4;
				float leftX = ArrowRightBase - lo.unitSize;
				float tipY = ArrowTopBase + lo.unitSize / 2;
				// inside of arrow

				Path path = new Path();
				path.setFillType(Path.FillType.EVEN_ODD);
				path.moveTo(fillRightX, baseY);
				path.lineTo(leftX, baseY);
				path.lineTo(ArrowRightBase - lo.unitSize / 2, tipY);
				path.lineTo(fillRightX, baseY);
				path.close();
				canvas.drawPath(path, paint);
				canvas.drawLine(leftX, ArrowTopBase - lineSpacing, rightX, ArrowTopBase - lineSpacing, paint);
				canvas.drawLine(leftX, ArrowTopBase, rightX, ArrowTopBase, paint);
				canvas.drawLine(leftX, ArrowTopBase + lineSpacing, rightX, ArrowTopBase + lineSpacing, paint);
				canvas.drawLine(leftX, baseY, rightX, baseY, paint);
				float tipX = rightX - lo.unitSize / 2;
				canvas.drawLine(rightX - lo.unitSize, baseY, tipX, tipY, paint);
				canvas.drawLine(rightX, baseY, tipX, tipY, paint);
			}
		};
		this.arrowCache.put(this.arrowKey(color, direction), overlay);

		return overlay;
	}

	/**
	 * Returns the live set that drawArrows clears and refills, not a copy.
	 */
	public Set<OverlayComponent> getArrowSet() {
		return this.drawnArrows;
	}

	@Override
	public void onSelected(Drawing item) {
	}

	@Override
	public void onDeselected(Drawing item) {
	}

	/**
	 * For a line flagged as adding, the drop y becomes the order price unless the line has a
	 * parent. Lines for the order's limit and stop are then created, flagged as adding but not
	 * dirty, and added to layer 0 under the lock.
	 */
	@Override
	public void onPlaced(Drawing newItem, double x, double y, int layer) {
		// Set the order Price when it is dropped
		if (newItem instanceof OrderLine && ((OrderLine) newItem).isAdding()) {
			OrderLine orderLine = (OrderLine) newItem;
			// check for parent order
			if (!orderLine.hasParent()) {
				orderLine.setOrderPrice(y);
			}
			NDChartOrder order = orderLine.getOrder();
			List<Drawing> items = new ArrayList<Drawing>();
			if (order.getLimitOrder() != null) {
				NDChartOrder limitOrder = order.getLimitOrder();
				OrderLine limitOrderline = createOrderItem(limitOrder);
				limitOrderline.setAdding(true);
				limitOrderline.dirty = false;
				items.add(limitOrderline);
			}
			if (order.getStopOrder() != null) {
				NDChartOrder stopOrder = order.getStopOrder();
				OrderLine stopOrderLine = createOrderItem(stopOrder);
				stopOrderLine.setAdding(true);
				stopOrderLine.dirty = false;
				items.add(stopOrderLine);
			}
			synchronized (chart.getLock()) {
				chart.getItemEditor().addItems(0, items);
			}
			chart.refresh();
		}
	}

	/**
	 * Same as addTakeProfit but creates a STOP_LOSS order with an "SL" id suffix; here the pip
	 * distance is set before the order is linked.
	 */
	public void addStopLoss(NDChartOrder order, double pips) {
		NDChartOrder relatedOrder = new NDChartOrder(NDChartOrderType.STOP_LOSS, order.getInstrument(),
				order.getOrderID() + "SL", order.getOrderSide().getOpposite(), order.getAmount(), 0);
		relatedOrder.setPipsDistance(pips);
		order.setRelatedOrder(relatedOrder);
		addOrderItem(relatedOrder);
	}

	/**
	 * Position variant of addStopLoss; the new order is added to the position's related orders
	 * before its line is added interactively.
	 */
	public void addPositionStopLoss(NDChartPosition position, double pips) {
		NDChartOrder relatedOrder = new NDChartOrder(NDChartOrderType.STOP_LOSS,
				position.getInstrumentInformation(), position.getPositionId()+"SL",
				position.getDirection().getOpposite(), position.getAmount(), 0);
		relatedOrder.setPipsDistance(pips);
		position.addRelatedOrder(relatedOrder);
		addOrderItem(relatedOrder);
	}

	/**
	 * Written under the lock, while formatProfitLoss and formatPositionLabel read these fields
	 * without it.
	 */
	public void setProfitCurrency(double scale, String currency) {
		synchronized (chart.getLock()) {
			this.profitScale = scale;
			this.currency = currency;
		}
	}

	/**
	 * Related orders are registered with the position so reloadItems draws them too, subject to
	 * its symbol filter.
	 */
	public void registerPosition(NDChartPosition position) {
		synchronized (chart.getLock()) {
			pendingPositions.add(position);
			Iterator<NDChartOrder> relatedIter = position.getRelatedOrders();
			while (relatedIter.hasNext()) {
				pendingOrders.add(relatedIter.next());
			}
		}
	}

	/**
	 * One lock is held across the loop; orders whose isRelational() is true are skipped, and each
	 * other order brings its limit and stop through registerOrder.
	 */
	public void registerOrders(Set<NDChartOrder> orders) {
		synchronized (chart.getLock()) {
			for (NDChartOrder order : orders) {
				if (order.isRelational()) {
					continue;
				}
				registerOrder(order);
			}
		}
	}

}
