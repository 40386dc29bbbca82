/*
 * Static helpers that connect chart drawings, studies and chart types to the chart API. They write
 * analysis drawings to XML, match studies and study classes to chart types, build the chart-type
 * popup menu, and create the data feed, the trading chart and the chart view. Several helpers wrap
 * a drawing in an API object chosen by its runtime type and pass it to a listener for selection.
 * Others cast a chart panel to the trading chart to reach its trading helper or its analysis
 * manager.
 */
package app.chart.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.chart.ChartHost;
import app.chart.drawing.Drawing;
import app.chart.drawing.FibonacciTool;
import app.chart.series.ChartPanel;
import app.chart.feed.SwsChartService;
import app.chart.plot.HlcSpec;
import app.chart.series2.CandlestickSeries;
import app.chart.series2.HeikinAshiStudy;
import app.chart.series2.LineAreaStudy;
import app.chart.series2.LineDotStudy;
import app.chart.series2.LineStudy;
import app.chart.series2.OhlcChartStudy;
import app.chart.series2.OhlcPlot;
import app.chart.series2.VolumeBarSeries;
import app.chart.ui.ChartToolbarListener;
import app.chart.xml.AnalysisInfo;
import app.chart.xml.ChartEvent;
import app.chart.xml.ChartIndicator;
import app.chart2.ChartApi;
import app.draw.AnalysisObject;
import app.chart.analysis.AnalysisChartPanel;
import app.draw.ChartNonSelectable;
import app.menu.popup.GroupedPopupMenu;
import app.menu.popup.MenuItem2;
import app.chart.params.LinePlotParams;
import chart.analysis.ui.AnalysisLineObject;
import app.chart.base.layout.ChartLayout;
import trading.chart.OrderLine;
import trading.chart.PositionLine;
import trading.chart.TradingChart;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartDataFeedProtocol;
import com.veldefen.common.NDChartFibonacciObject;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartObject;
import com.veldefen.common.NDChartOrderLineObject;
import com.veldefen.common.NDChartPositionLineObject;
import com.veldefen.common.NDChartTradingListener;
import com.veldefen.common.NDChartTrendLineObject;
import com.veldefen.common.NDChartType;
import com.veldefen.common.NDChartView;
import com.veldefen.common.NDChartViewTrading;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlSerializer;

public class ChartUtils {
    public static String getChartTag() {
        return "_ANNDChart_TT";
    }
    
    /**
     * Writes one empty analysis element whose id attribute is the given id, and returns that id.
     * For any drawing that is not an AnalysisObject, nothing is written and -1 is returned, so
     * callers can tell the two cases apart.
     */
    public static int writeAnalysis(Drawing annotation, XmlSerializer out, int id) throws IllegalArgumentException, IllegalStateException, IOException {
        if(annotation instanceof AnalysisObject) {
            AnalysisObject analysis = (AnalysisObject) annotation;
            out.startTag("", "analysis");
            out.attribute("", "partener", analysis.getAnalysis().getPartner().getName());
            out.attribute("", "id", Integer.toString(id));
            // The provider attribute is left out when the analysis has no provider.
            if(analysis.getAnalysis().getProvider() != null) {
                out.attribute("", "provider", analysis.getAnalysis().getProvider());
            }
            // Only non-local analyses write their key's aid, while the timeframe is written in
            // both cases.
            if(!analysis.isLocal()) {
                out.attribute("", "aid", Integer.toString(analysis.getAnalysis().getKey().getAid()));
            }
            out.attribute("", "atf", Integer.toString(analysis.getAnalysis().getKey().getTimeframe()));
            out.endTag("", "analysis");
            return id;
        }
        return -1;
    }
    
    public static NDChartApiConfig createStudyConfig() {
        return new NDChartApiConfig();
    }
    
    /**
     * Linear search that returns the first study matching the chart type, or null when none does.
     * Heikin-Ashi is matched by its study code rather than by the chart type in its params; every
     * other type compares the params' chart type. A null chartType never matches, because studies
     * whose type is null are skipped.
     */
    public static ChartIndicator findStudyByType(List<ChartIndicator> studies, NDChartType chartType) {
        for(int i = 0; i <studies.size(); i++) {
            ChartIndicator stParams = studies.get(i);
            if(chartType == NDChartType.HEIKIN_ASHI) {
                if(stParams.getStudyCode().equals(HeikinAshiProperty.STUDY_CODE)) {
                    return stParams;
                }
            }else {
                NDChartType stType = stParams.getParams().getChartType();
                if(stType!=null && stType == chartType) {
                    return stParams;
                }
            }
        }
        return null;
    }
    
    /**
     * Builds a popup menu with a single group and one item per known chart type, in the given
     * order. Each item is tagged with its NDChartType so the click listener can read the choice
     * back. An item is marked selected only when selectedStudy is exactly the class mapped to its
     * type; for example, LineStudy.class selects only the line chart item.
     */
    public static GroupedPopupMenu createChartTypeMenu(Context context, NDChartType[] chartTypes, View.OnClickListener listener, Class<?> selectedStudy, ImageView imageView) {
        ArrayList<MenuItem2> chartMenuItems = new ArrayList<MenuItem2>();
        for (int i = 0; i < chartTypes.length; i++) {
            String 		itemTitle 	= null;
            Class<?>	clazz 		= null;
            NDChartType chartType 	= chartTypes[i];
            if (chartType == NDChartType.CANDLE_STICK) {
                itemTitle 	= context.getString(R.string.candle_stick);
                clazz 		= CandlestickSeries.class;
            }else if(chartType == NDChartType.OHLC) {
                itemTitle 	= context.getString(R.string.ohlc_chart);
                clazz 		= OhlcPlot.class;
            }else if(chartType == NDChartType.HLC) {
                itemTitle 	= context.getString(R.string.hlc);
                clazz 		= OhlcChartStudy.class;
            }else if (chartType == NDChartType.LINE_CHART) {
                itemTitle 	= context.getString(R.string.line_chart);
                clazz 		= LineStudy.class;
            }else if(chartType == NDChartType.LINE_DOT) {
                itemTitle 	= context.getString(R.string.line_dot);
                clazz 		= LineDotStudy.class;
            }else if(chartType == NDChartType.HEIKIN_ASHI) {
                itemTitle 	= context.getString(R.string.heikin_ashi);
                clazz 		= HeikinAshiStudy.class;
            }else if(chartType == NDChartType.LINE_AREA_CHART) {
                itemTitle 	= context.getString(R.string.area_chart);
                clazz 		= LineAreaStudy.class;
            }else if(chartType == NDChartType.BAR_CHART) {
                itemTitle 	= context.getString(R.string.bar_chart);
                clazz 		= VolumeBarSeries.class;
            }
            // Chart types with no branch above leave clazz null and get no menu item.
            if(clazz != null) {
                boolean selected = isSameType(selectedStudy, clazz);
                MenuItem2 item = new MenuItem2(itemTitle, listener, false, selected);
                item.setTag(chartType);
                chartMenuItems.add(item);
            }
        }
        GroupedPopupMenu menu = new GroupedPopupMenu(context, imageView);
        menu.addGroup(chartMenuItems, 0);
        return menu;
    }
    
    public static SwsChartService createDataFeed(Context context, Executor mExecutor, NDChartDataFeedProtocol dataFeedProtocol, NDChartApiConfig config) {
        // the API config carries the data feed settings.
        return new SwsChartService(context, mExecutor, dataFeedProtocol, config);
    }
    
    /**
     * The listener is cast to NDChartTradingListener, so a listener of any other kind fails with a
     * ClassCastException.
     */
    public static ChartPanel createTradingChart(CheckThread checkThread, ChartLayout chartLayout, NDChartListener listener, ChartApi api, NDChartInstrument instrument, int timeFrame, ChartHost viewGroup, int vbo, ChartIndicator extraData) throws MarketDataException {
        return new TradingChart(checkThread, chartLayout, (NDChartTradingListener)listener, api, instrument, timeFrame, viewGroup, vbo, extraData);
    }
    
    /**
     * The checks run in order: any plotParams gives LINE_DOT even when lineType is also set, a
     * lineType alone gives LINE_AREA_CHART, and neither gives LINE_CHART.
     */
    public static NDChartType chartTypeFor(LinePlotParams plotParams, Integer lineType) {
        if(plotParams!=null) {
            return NDChartType.LINE_DOT;
        }else if(lineType!=null) {
            return NDChartType.LINE_AREA_CHART;
        }else {
            return NDChartType.LINE_CHART;
        }
    }
    
    /**
     * Maps a study or plot class to its chart type by exact class equality, so subclasses do not
     * match. Two classes each map to HLC and two to OHLC; any other class, or null, yields null.
     */
    public static NDChartType chartTypeOf(Class<?> clazz) {
        if(HeikinAshiStudy.class.equals(clazz)) {
            return NDChartType.HEIKIN_ASHI;
        }
        if(LineDotStudy.class.equals(clazz)) {
            return NDChartType.LINE_DOT;
        }
        if(OhlcChartStudy.class.equals(clazz) || HlcSpec.class.equals(clazz)) {
            return NDChartType.HLC;
        }
        if(OhlcPlot.class.equals(clazz) || ChartEvent.class.equals(clazz)) {
            return NDChartType.OHLC;
        }
        if(VolumeBarSeries.class.equals(clazz)) {
            return NDChartType.BAR_CHART;
        }
        return null;
    }
    public static NDChartView createChartView(Activity activity) {
        return new NDChartViewTrading(activity);
    }
    
    
    /**
     * Acts only on an OrderLine: it asks the panel's trading helper to update the line's stop
     * levels, passing time before price. Then, if the panel has a toolbar listener, it passes the
     * drawing to that listener's onChartRemoved. The panel must be a TradingChart or the cast
     * fails; any other drawing is ignored.
     */
    public static void updateObjectPosition(double price, double time, Drawing annotation, ChartPanel chartPanel) {
        if(annotation instanceof OrderLine) {
            ((TradingChart)chartPanel).getTradingHelper().updateStopLevels((OrderLine) annotation, time, price);
            ChartToolbarListener toolListener = chartPanel.getToolbarListener();
            if (toolListener != null) {
                toolListener.onChartRemoved(annotation);
            }
        }
    }
    
    /**
     * Wraps the drawing in the API object that matches its runtime type, marks it selected and
     * reports it to the listener with a null first argument. The instanceof checks run in order,
     * and any drawing not matched falls through to a trend line object. The listener must not be
     * null.
     */
    public static void selectObject(Drawing annotation, NDChartListener chartListener) {
        if(annotation instanceof FibonacciTool) {
            NDChartObject object = new NDChartFibonacciObject(annotation.getLabel());
            object.setSelected(true);
            chartListener.onSelectingObject(null, object);
        } else if(annotation instanceof OrderLine) {
            NDChartObject object = new NDChartOrderLineObject(annotation.getLabel(), ((OrderLine) annotation).getOrder());
            object.setSelected(true);
            chartListener.onSelectingObject(null, object);
        } else if(annotation instanceof PositionLine) {
            NDChartObject object = new NDChartPositionLineObject(annotation.getLabel(), ((PositionLine) annotation).getPosition());
            object.setSelected(true);
            chartListener.onSelectingObject(null, object);
        } else if(annotation instanceof AnalysisObject) {
            NDChartObject object = new AnalysisLineObject((AnalysisObject) annotation);
            object.setSelected(true);
            chartListener.onSelectingObject(null, object);
        } else {
            NDChartObject object = new NDChartTrendLineObject(annotation.getLabel());
            object.setSelected(true);
            chartListener.onSelectingObject(null, object);
        }
    }

    /**
     * The panel must be both an AnalysisChartPanel and a TradingChart, since it is cast to each.
     * The analyses are replaced only when an analysis manager exists; otherwise the call does
     * nothing.
     */
    public static void setStudies(List<AnalysisInfo> remoteStudies, ChartPanel chartPanel) {
        AnalysisChartPanel parent = (AnalysisChartPanel)chartPanel;
        if(parent.getAnalysisManager() != null) {
            TradingChart dataFeed = (TradingChart) chartPanel;
            dataFeed.getAnalysisManager().setAnalyses(remoteStudies);
        }
    }
    
    /**
     * Order lines, position lines and any drawing marked ChartNonSelectable cannot be moved; all
     * other drawings can.
     */
    public static boolean isMovable(Drawing annotation) {
        if(annotation instanceof OrderLine|| annotation instanceof PositionLine) {
            return false;
        }else if(annotation instanceof ChartNonSelectable) {
            return false;
        }
        return true;
    }
    
    /**
     * A null listener allows every selection. Otherwise the drawing is wrapped the same way as in
     * selectObject, but not marked selected, and the listener decides.
     */
    public static boolean canSelectObject(Drawing annotation, NDChartListener chartListener) {
        if(chartListener==null) {
            return true;
        }
        if(annotation instanceof FibonacciTool) {
            NDChartObject object = new NDChartFibonacciObject(annotation.getLabel());
            return chartListener.canSelectObject(null, object);
        } else if(annotation instanceof OrderLine) {
            NDChartObject object = new NDChartOrderLineObject(annotation.getLabel(), ((OrderLine) annotation).getOrder());
            return chartListener.canSelectObject(null, object);
        } else if(annotation instanceof PositionLine) {
            NDChartObject object = new NDChartPositionLineObject(annotation.getLabel(), ((PositionLine) annotation).getPosition());
            return chartListener.canSelectObject(null, object);
        } else if(annotation instanceof AnalysisObject) {
            NDChartObject object = new AnalysisLineObject((AnalysisObject) annotation);
            return chartListener.canSelectObject(null, object);
        } else {
            NDChartObject object = new NDChartTrendLineObject(annotation.getLabel());
            return chartListener.canSelectObject(null, object);
        }
        
    }
    
    /**
     * A null first class always gives false, even when the second is also null; otherwise the two
     * classes must be equal.
     */
    public static boolean isSameType(Class<?> clazz1, Class<?> clazz2) {
        if(clazz1!=null) {
            return clazz1.equals(clazz2);
        }
        return false;
    }
}
