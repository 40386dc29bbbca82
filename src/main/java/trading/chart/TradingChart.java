/*
 * Extends the chart panel so that a MainChartTradingHelper draws and labels order and position
 * lines, while every other drawing goes through the base panel. The helper is built in the
 * constructor around this panel. The same trading listener is returned both as the trading
 * listener and as the general chart listener. After the base chart is drawn, the helper paints its
 * arrows on top, and edit confirmations go to the toolbar listener viewed as a TradingCallback.
 */
package trading.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import app.chart.ChartHost;
import app.chart.analysis.AnalysisChartPanel;
import app.chart.drawing.Drawing;
import app.chart.base.layout.ChartLayout;
import app.chart2.ChartApi;
import app.chart.xml.ChartIndicator;
import app.chart.series.ChartPanel;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.tradeonchart.MainChartTradingHelper;

import java.util.ArrayList;

public class TradingChart extends ChartPanel implements AnalysisChartPanel {
	
	public MainChartTradingHelper tradingHelper;
	public NDChartTradingListener listener;
	/** Stays null: no partner-analysis feed runs in this app (see LiveFeedProtocol). */
	public AnalysisChartPanel.AnalysisManager analysisManager;
	
	public TradingChart(CheckThread checkThread,
			ChartLayout canvas, NDChartTradingListener listener,
			ChartApi api, NDChartInstrument instrument, int timeFrame,
			ChartHost markets, int preLoad, ChartIndicator setup) throws MarketDataException {
		super(checkThread, canvas, listener, api, instrument, timeFrame,
				markets, preLoad, setup);
		this.listener = listener;
		// The helper is created after the base constructor has run and the listener field is set.
		this.tradingHelper = new MainChartTradingHelper(this);
	}

	@Override
	public boolean drawSeriesItem(Canvas canvas, Paint paint,
			TextPaint textPaint, Drawing drawing, int seriesIndex, float[] screenX,
			float[] screenY, int leftIndex, int rightIndex, int bar,
			int startIndex, int endIndex, int fontSize, float zoomRatio,
			ArrayList<String[]> labels, double widthPerPair) {
		
		// Whichever branch runs, its result is returned unchanged as the reload hint.
		boolean reloadTickHint = false;
		
		if (drawing instanceof PositionLine) {
			PositionLine trade = (PositionLine) drawing;
			reloadTickHint = tradingHelper.drawPositionItem(canvas, paint, textPaint, trade, seriesIndex, screenX, screenY, 
					leftIndex, rightIndex, bar, startIndex, endIndex, fontSize, zoomRatio, labels, widthPerPair, this.chart);
		} else if (drawing instanceof OrderLine) {
			OrderLine trade = (OrderLine) drawing;
			reloadTickHint = tradingHelper.drawOrderItem(canvas, paint, textPaint, trade, seriesIndex, screenX, screenY, 
					leftIndex, rightIndex, bar, startIndex, endIndex, fontSize, zoomRatio, labels, widthPerPair, this.chart);
		} else {
			reloadTickHint = super.drawSeriesItem(canvas, paint, textPaint, drawing, seriesIndex, screenX, screenY,
					leftIndex, rightIndex, bar, startIndex, endIndex, fontSize,
					zoomRatio, labels, widthPerPair);
		}
		return reloadTickHint;
	}
	
	public TradingCallback getTradingCallback() {
		// The toolbar listener must implement TradingCallback, or this cast throws
		// ClassCastException.
		return (TradingCallback) getToolbarListener();
	}
	
	public NDChartTradingListener getListener() {
		return listener;
	}

	/**
	 * Returns the same trading listener that was passed to the base constructor, typed as its
	 * general chart listener.
	 */
	@Override
	public NDChartListener getChartListener() {
		return listener;
	}
	
	public MainChartTradingHelper getTradingHelper() {
		return tradingHelper;
	}

	@Override
	public AnalysisChartPanel.AnalysisManager getAnalysisManager() {
		return analysisManager;
	}

	public void confirmCurrentEdit() {
		getTradingCallback().confirmEdit();
	}


	@Override
	public String formatLabel(Drawing drawing, int padding, double price) {
		// The helper's label is also stored on the line, where the controller reads it through
		// getLabel; a null label falls back to the base formatting.
		String label = null;
		if (drawing instanceof PositionLine) {
			PositionLine trade = (PositionLine) drawing;
			label = tradingHelper.formatPositionLabel(trade, drawing.startPoint.value);
			trade.setLabel(label);
		} else if (drawing instanceof OrderLine) {
			OrderLine trade = (OrderLine) drawing;
			label = tradingHelper.formatOrderLabel(trade, drawing.startPoint.value);
			trade.setLabel(label);
		}
		return label == null ? super.formatLabel(drawing, padding, price) : label;
	}

	@Override
	public void draw(Canvas canvas, int x, int y,
			int width, int height, Paint paint, TextPaint textPaint) {
		super.draw(canvas, x, y, width, height, paint, textPaint);
		// Arrows are painted after the base chart so they appear over it, and they are skipped
		// while no helper is set.
		if (tradingHelper != null) {
			tradingHelper.drawArrows(canvas, paint, chart, 0);
		}
	}

}
