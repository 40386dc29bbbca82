/*
 * Represents a trading order as a draggable horizontal chart line whose start and end points both
 * sit at the order's price. setOrder binds the order, syncs the points, picks a side from the
 * parent order or position, derives a clamping trigger price and chooses a color. While the line
 * is selected, movePoints consults isTriggered and pins a dependent stop or limit at the trigger
 * price instead of letting it pass. commitPrice writes the dragged point back, as an absolute
 * price for standalone orders or as a signed distance from the parent.
 */
package trading.chart;

import android.graphics.Color;

import app.chart.drawing.Drawing;
import app.chart.series.ChartPanel;
import app.chart.util2.NumberFormats;

import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartTheme;

public class OrderLine extends Drawing {
	
	public transient NDChartOrder order;
	/**
	 * Unlike order, side, triggerPrice and adding, this field is not transient, so it is the only
	 * order state here that Java serialization keeps; setOrder takes it from order.hashCode().
	 */
	public int orderHash;
	public transient NDChartOrderSide side;
	public transient double triggerPrice;
	public transient boolean adding = false;

	public OrderLine() {
		super(Integer.MAX_VALUE);
	}
	
	@Override
	public Drawing copy() {
		OrderLine target = new OrderLine();
		copyPropertiesTo(target);
		return target;
	}
	
	public NDChartOrder getOrder() {
		return order;
	}
	
	// price one pip beyond the parent's price, past which the line cannot be dragged
	public void updateTriggerPrice(double transactionPrice) {
		NDChartOrder parent = order.getParentOrder();
		NDChartPosition parentPos = order.getParentPosition();
 
		if (parent != null) {
			side = parent.getOrderSide();
		} else if (parentPos != null) {
			side = parentPos.getDirection();
		} else {
			side = null;
		}
		// With pipDecimals 4 this is 10^-4 = 0.0001; triggerPrice stays 0 when there is no side or
		// the order is neither a stop nor a limit.
		double pipSize = 1d * Math.pow(10, -order.getInstrument().getPipDecimals());
		triggerPrice = 0;
		if (side == NDChartOrderSide.BUY) {
			if (order.isStop()) {
				triggerPrice = transactionPrice - pipSize;
			} else if (order.isLimit()) {
				triggerPrice = transactionPrice + pipSize;
			}
		}
		if (side == NDChartOrderSide.SELL) {
			if (order.isStop()) {
				triggerPrice = transactionPrice + pipSize;
			} else if (order.isLimit()){
				triggerPrice = transactionPrice - pipSize;
			}
		}

	}
	
	public void setOrder(NDChartOrder order) {
		this.order = order;
		orderHash = order.hashCode();
		if (startPoint != null) {
			startPoint.value = order.getPrice();
			endPoint.value = order.getPrice();
		}
		// The trigger comes from the parent's price, not from this order's own price.
		updateTriggerPrice(getReferencePrice());
		NDChartTheme config = ChartPanel.getTheme();
		setColor(!order.isRelatedToPosition() && !order.isRelatedToOrder() ? Color.parseColor("#ff88ff88") :
			order.isLimit() ? config.getLimitColor() : 
				order.isStop() ? config.getStopColor() : config.getDefaultLineColor());
	}
	
	/**
	 * Answers whether the line may move to bid freely; an unselected line or one without a side
	 * always may. Example: BUY parent at 1.2000 with a stop trigger of 1.1999; a drag to 1.2005
	 * fails triggerPrice >= bid, so movePoints pins the line at 1.1999.
	 */
	public final boolean isTriggered(double horizontal, double bid) {
		if (side == null || !isSelected()) {
			return true;
		} 
		if (side == NDChartOrderSide.BUY) {
			if (order.isStop() && triggerPrice >= bid)
				return true;
			if (order.isLimit() && triggerPrice <= bid)
				return true;
		} 
		if (side == NDChartOrderSide.SELL) {
			if (order.isStop() && triggerPrice <= bid)
				return true;
			if (order.isLimit() && triggerPrice >= bid)
				return true;
		} 
		return false;
	}
	
	public final double getReferencePrice() {
		NDChartOrder parent = order.getParentOrder();
		NDChartPosition parentPos = order.getParentPosition();
		return parent != null ? parent.getPrice() : parentPos != null ? parentPos.getOpenPrice() : 0;
	}

	/**
	 * Copies the order's current price into the start and end points, and into the anchor when it
	 * exists, then recomputes the trigger only for orders with a parent.
	 */
	public void refreshPrices() {
		double newPrice = order.getPrice();
		startPoint.value = newPrice;
		endPoint.value = newPrice;
		if (anchorPoint != null) {
			anchorPoint.value = newPrice;
		}
		if (order.getParentOrder() != null || order.getParentPosition() != null) {
			// update visual order trigger
			updateTriggerPrice(getReferencePrice());
		}

	}

	/**
	 * Unlike refreshPrices, this leaves the anchor point and the trigger price unchanged.
	 */
	public void setOrderPrice(double newPrice) {
		order.setPrice(newPrice);
		startPoint.value = newPrice;
		endPoint.value = newPrice;
	}
	
	public void commitPrice() {
		if (order.getParentOrder() == null && order.getParentPosition() == null) {
			// Rounds to the instrument's full decimals by formatting and reparsing; if the text
			// does not parse, the unrounded value is stored.
			try {
				order.setPrice(Double.valueOf(NumberFormats.getDecimalFormat(order.getInstrument().getAllDecimals()).format(startPoint.value)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				order.setPrice(startPoint.value);
			}
		} else {
			double newVal = startPoint.value;
			double ref = order.getParentOrder() != null ? order.getParentOrder().getPrice() : order.getParentPosition().getOpenPrice();
			// Example: with reference 1.2000, the line at 1.1950 and sign -1, the distance is -1 ×
			// (1.1950 - 1.2000) = 0.0050.
			order.setPriceDistance(order.getOrderSign() * (newVal - ref));
		}
	}
	
	public void setAdding(boolean value) {
		adding = value;
	}
	
	public int getOrderHash() {
		return orderHash;
	}
	public boolean isAdding() {
		return adding;
	}
	 
	public boolean hasParent() {
		return order.getParentOrder() != null || order.getParentPosition() != null;
	}

	@Override
	public void setSelected(boolean value) {
		super.setSelected(value);
		// While adding, every selection change, on or off, writes the current point back to the
		// order.
		if (adding) {
			commitPrice();
		}
	}

	@Override
	public void movePoints(double horizontal, double vertical) {
		if (isTriggered(horizontal, vertical)) {
			super.movePoints(horizontal, vertical);
		} else {
			if (side != null) {
				super.movePoints(horizontal, triggerPrice);
			}
		}
	}

	@Override
	public boolean isVertical() {
		return true;
	}

	@Override
	public boolean isExtendable() {
		return false;
	}

	@Override
	public String toString() {
		return super.toString() + " ";
	}

}
