package trading.chart;

import app.chart.ui.ChartToolbarListener;

/**
 * Implemented by the chart's toolbar listener, which TradingChart casts to this type.
 */
public interface TradingCallback extends ChartToolbarListener {
	
	/**
	 * confirms the current editing operation
	 */ 
	void confirmEdit();
	
	/**
	 * finishes the current editing operation
	 */
	void finishEdit();
	
	/**
	 * cancels order editing
	 */
	void cancelEdit();

}
