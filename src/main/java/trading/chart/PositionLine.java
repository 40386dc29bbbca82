/*
 * Draws an open position as a horizontal line at its open price, colored green for BUY, red for
 * SELL and with the base color otherwise.
 */
package trading.chart;

import android.graphics.Color;

import com.veldefen.common.NDChartOrderSide;
import com.veldefen.common.NDChartPosition;

import app.chart.drawing.Drawing;

public class PositionLine extends Drawing {
	
	public transient NDChartPosition position;
	/**
	 * This field is not transient, unlike position, so the id is kept by serialization while the
	 * position object is not.
	 */
	public String positionId;
 

	public PositionLine() {
		super(Integer.MAX_VALUE);
	}
	
	@Override
	public Drawing copy() {
		PositionLine target = new PositionLine();
		copyPropertiesTo(target);
		return target;
	}
	
 
	public NDChartPosition getPosition() {
		return position;
	}

	public void setPosition(NDChartPosition position) {
		this.position = position;
		positionId = position.getPositionId(); 
		// Both points take the open price, which keeps the line horizontal.
		this.startPoint.value = position.getOpenPrice();
		this.endPoint.value = position.getOpenPrice();
	}
 
	public String getPositionId() {
		return positionId;
	}

	@Override
	public int getColor() {
		if (position.getDirection() == NDChartOrderSide.BUY) {
			return Color.GREEN;
		}  
		if (position.getDirection() == NDChartOrderSide.SELL) {
			return Color.RED;
		} 
		return super.getColor();
	}

	@Override
	public boolean isVertical() {
		return true;
	}

	@Override
	public boolean isExtendable() {
		return true;
	}

}
