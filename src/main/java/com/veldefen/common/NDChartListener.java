package com.veldefen.common;

/** What the chart tells its host: loading, object selection and editing, type and time scale changes. */
public interface NDChartListener {
    void onSuccessfullyLoadingChart(NDChartView view, NDChartController controller);

    void onFailedLoadingChart(NDChartView view);

    void onMainInstrumentDataRebuild();

    boolean canChangeChartType(NDChartView view, NDChartType from, NDChartType to);

    boolean canChangeTimeScale(NDChartView view, long oldTimeScale, long newTimeScale);

    boolean canSelectObject(NDChartView view, NDChartObject object);

    void onSelectingObject(NDChartView view, NDChartObject object);

    void onFinishEditingObject(NDChartView view, NDChartObject object);

    void onFinishAddingObjectFromUI(NDChartObject object);

    void onDoubleTap(NDChartView view);

    void chartBackButtonClicked();
}
