/*
 * Holds the calculator screen's views, which are looked up once in onViewSet and then served to
 * the fragment through getters. Every lookup id comes from a protected method, so a subclass can
 * point the holder at a different layout by overriding the ids.
 */
package warrant.calculator.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.evrozo.mobile.framework.ui.BaseViewHolder;
import com.evrozo.mobile.uiframework.widgets.MtxTextView;
import com.belmenex.mtxcharts.view.LineChartWebView;

import app.warrant.res.ResourceIds;

public class CalculatorViewHolder extends BaseViewHolder {

    /**
     * All of these fields stay null until onViewSet runs.
     */
    private MtxTextView breakEvenView;
    private MtxTextView gammaView;
    private MtxTextView warrantPriceView;
    private MtxTextView sensitivityView;
    private MtxTextView intrinsicValueView;
    private MtxTextView thetaView;
    private MtxTextView deltaView;
    private MtxTextView vegaView;
    private MtxTextView omegaView;
    private MtxTextView greekTitleView;
    private LinearLayout resultContainer;
    private LineChartWebView chart;

    protected int getWarrantPriceId() {
        return ResourceIds.WARRANT_PRICE_ID;
    }

    @Override
    public void onViewSet(View view) {
        // Each lookup result is cast to its expected widget type, so the layout must use that type
        // for the id or the cast throws ClassCastException. An id absent from the layout leaves
        // its field null.
        resultContainer = (LinearLayout) view.findViewById(getResultContainerId());
        chart = (LineChartWebView) view.findViewById(getChartId());
        warrantPriceView = (MtxTextView) view.findViewById(getWarrantPriceId());
        intrinsicValueView = (MtxTextView) view.findViewById(getIntrinsicValueId());
        sensitivityView = (MtxTextView) view.findViewById(getSensitivityId());
        omegaView = (MtxTextView) view.findViewById(getOmegaId());
        breakEvenView = (MtxTextView) view.findViewById(getBreakEvenId());
        deltaView = (MtxTextView) view.findViewById(getDeltaId());
        gammaView = (MtxTextView) view.findViewById(getGammaId());
        thetaView = (MtxTextView) view.findViewById(getThetaId());
        vegaView = (MtxTextView) view.findViewById(getVegaId());
        greekTitleView = (MtxTextView) view.findViewById(getGreekTitleId());
    }

    /**
     * This is the chart WebView that the fragment loads graph HTML into and keeps hidden until the
     * page finishes.
     */
    public LineChartWebView getChart() {
        return chart;
    }

    protected int getChartId() {
        return ResourceIds.CHART_ID;
    }

    /**
     * The fragment toggles this container between visible and gone to show or hide the results.
     */
    public LinearLayout getResultContainer() {
        return resultContainer;
    }

    protected int getResultContainerId() {
        return ResourceIds.RESULT_CONTAINER_ID;
    }

    public MtxTextView getBreakEvenView() {
        return breakEvenView;
    }

    protected int getBreakEvenId() {
        return ResourceIds.BREAK_EVEN_ID;
    }

    public MtxTextView getDeltaView() {
        return deltaView;
    }

    protected int getDeltaId() {
        return ResourceIds.DELTA_ID;
    }

    public MtxTextView getGammaView() {
        return gammaView;
    }

    protected int getGammaId() {
        return ResourceIds.GAMMA_ID;
    }

    public MtxTextView getIntrinsicValueView() {
        return intrinsicValueView;
    }

    protected int getIntrinsicValueId() {
        return ResourceIds.INTRINSIC_VALUE_ID;
    }

    public MtxTextView getOmegaView() {
        return omegaView;
    }

    protected int getOmegaId() {
        return ResourceIds.OMEGA_ID;
    }

    /**
     * This view shows the series title and is also the tap target that opens the graph-type
     * picker.
     */
    public MtxTextView getGreekTitleView() {
        return greekTitleView;
    }

    protected int getGreekTitleId() {
        return ResourceIds.GREEK_TITLE_ID;
    }

    public MtxTextView getSensitivityView() {
        return sensitivityView;
    }

    protected int getSensitivityId() {
        return ResourceIds.SENSITIVITY_ID;
    }

    public MtxTextView getThetaView() {
        return thetaView;
    }

    protected int getThetaId() {
        return ResourceIds.THETA_ID;
    }

    public MtxTextView getVegaView() {
        return vegaView;
    }

    protected int getVegaId() {
        return ResourceIds.VEGA_ID;
    }

    public MtxTextView getWarrantPriceView() {
        return warrantPriceView;
    }
}
