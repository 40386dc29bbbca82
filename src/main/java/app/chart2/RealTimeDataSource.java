package app.chart2;

/** A study data source fed with live (real-time) data; the study dialog offers customized studies only to sources not of this kind. */
public interface RealTimeDataSource {
}
