/*
 * Gives chart listeners a shared base for the chart library's trading-listener callbacks. The
 * order, position and analysis callbacks do nothing, while the object-edit, selection, chart-type,
 * back-button, load-failure, double-tap and add-from-UI callbacks each write a debug line through
 * the logger given to the constructor. By default, selecting objects and changing the chart type
 * are both allowed. Subclasses override only the callbacks they need.
 */
package com.belmenex.mtxcharts.view.chart;

import com.veldefen.common.NDChartAnalysisObject;
import com.veldefen.common.NDChartAnalysisTimeFrame;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOrder;
import com.veldefen.common.NDChartPosition;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;

import app.logging.LogLevel;
import app.logging.Logger;

public abstract class BaseChartTradingListener implements NDChartTradingListener {

	/**
	 * Set once by the constructor, and every logging callback below dereferences it, so a null
	 * logger makes those callbacks throw NullPointerException.
	 */
	private Logger logger;

    /**
     * The empty overrides down to onAnalysesReceivedForTimeframe let a subclass react only to the
     * trading and analysis events it cares about.
     */
    @Override
    public void onRemoveTradingOrder(NDChartOrder tradingOrder) {

    }

    @Override
    public void onLastAnalysisUpdate(NDChartAnalysisObject analysisObject) {

    }

    @Override
    public void onFinishEditTradingPosition(NDChartPosition tradingPosition) {

    }

    @Override
    public void onFinishEditTradingOrder(NDChartOrder tradingOrder) {

    }

    @Override
    public void onFinishAddingTradingOrder(NDChartOrder tradingOrder) {

    }

    @Override
    public void onCloseTradingPosition(NDChartPosition tradingPosition) {

    }

    @Override
    public void onCancelEditTradingObject(NDChartPosition tradingPosition) {

    }

    @Override
    public void onCancelEditTradingObject(NDChartOrder tradingOrder) {

    }

    @Override
    public void onCancelAddingTradingObject(NDChartOrder tradingOrder) {

    }

    @Override
    public void onAnalysesReceivedForTimeframe(NDChartAnalysisTimeFrame analysisTimeframe) {

    }

    public BaseChartTradingListener(Logger logger) {
		this.logger = logger;
	}

	/**
	 * The object's name is read while building the message, so a null object throws before
	 * anything is logged.
	 */
	@Override
	public void onFinishEditingObject(NDChartView ndChartView, NDChartObject ndChartObject) {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"Done editing object: " + ndChartObject.getName());
	}

	@Override
	public void onSelectingObject(NDChartView ndChartView, NDChartObject ndChartObject) {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"Selected object: " + ndChartObject.getName());
	}

	/**
	 * Returns true without looking at the view or the object, so every object can be selected
	 * unless a subclass overrides this.
	 */
	@Override
	public boolean canSelectObject(NDChartView ndChartView, NDChartObject ndChartObject) {
		return true;
	}

	/**
	 * Logs both type names and then allows the switch; a null type throws on name().
	 */
	@Override
	public boolean canChangeChartType(NDChartView ndChartView, NDChartType ndChartType, NDChartType ndChartType2) {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"canChangeChartType from " + ndChartType.name() + " to " + ndChartType2.name());
		return true;
	}

	@Override
	public void chartBackButtonClicked() {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"Chart back button clicked!");
	}

	@Override
	public void onFailedLoadingChart(NDChartView ndChartView) {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"onFailedLoadingChart");
	}

	@Override
	public void onDoubleTap(NDChartView ndChartView) {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"Chart was double tapped");
	}

    @Override
    public void onFinishAddingObjectFromUI(NDChartObject object) {
		logger.logMessage(LogLevel.DEBUG,
				"MtxNDChartTradingListener",
				"onFinishAddingObjectFromUI");
    }

}
