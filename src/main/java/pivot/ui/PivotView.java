/*
 * Contract the presenter drives: loader and error state, seven formatted price-level texts, the
 * band signal, and posting work to the UI thread.
 */
package pivot.ui;

import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.rest.models.pivotanalysis.Pivot;

import app.nav.View2;
import app.task.ResultException;

public interface PivotView extends View2 {
    void runOnUiThread(Runnable action);

    void showError(ResultException exception);

    void showLoader();

    void hideLoader();

    void setPivotValue(String value);

    void setSupport1(String value);

    void setSupport2(String value);

    void setSupport3(String value);

    void setResistance1(String value);

    void setResistance2(String value);

    void setResistance3(String value);

    void showPivotSignal(Pivot pivot, MAKSymbol symbol);
}
