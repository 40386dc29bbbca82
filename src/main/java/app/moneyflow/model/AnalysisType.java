/*
 * Kinds of analysis, as six named constants with no data attached.
 */
package app.moneyflow.model;

public enum AnalysisType {
    GrowthRatesAndRatios,
    TrentMeter,
    BHAdvices,
    PivotAnalysis,
    IndicatorSignals,
    Swap
}
