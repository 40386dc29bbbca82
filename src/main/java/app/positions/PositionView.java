/*
 * Calls the presenter makes on the screen: showing rows and loaders, refreshing after a sell,
 * ending a sell run, and raising risk dialogs whose listener's start() or stop() continues the
 * run.
 */
package app.positions;

import app.nav.View2;
import h.d.d.d.h.business.LifecycleListener;
import app.trade.order.panel.AlertType;

import java.util.List;

public interface PositionView extends View2 {
    void showPositions(List<PositionRow> positionList);
    void resetSelectionState();
    void notifyDataChanged();
    void hideSellButton();
    void hideLoader();
    void onSellFinished();
    void showLoader();
    void showRiskDialog(AlertType alertType, String message, LifecycleListener lifecycleListener);
}
