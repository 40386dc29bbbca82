/*
 * The contract the presenter drives: loader and content visibility, text for each result field,
 * graph data, errors and risk. The place getters let the view choose decimal precision, and 0
 * selects the presenter's shared two-place format.
 */
package warrant.calculator.ui;

import com.belmenex.dumrul.rest.models.warrant.calculator.Graph;
import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import app.nav.View2;
import app.task.ResultException;

import java.util.ArrayList;

public interface CalculatorView extends View2 {
    void hideContent();

    void hideLoader();

    int getWarrantPricePlaces();

    int getLeveragePlaces();

    int getThetaPlaces();

    int getDeltaPlaces();

    int getVegaPlaces();

    int getGammaPlaces();

    int getSensitivityPlaces();

    void showContent();

    void showLoader();

    void setSelectedGraphType(GraphType graphType);

    void setResultValue(ResultField field, String value);

    void showGraphs(ArrayList<Graph> graphs);

    void showError(ResultException exception);

    void showRisk(Risk risk);
}
