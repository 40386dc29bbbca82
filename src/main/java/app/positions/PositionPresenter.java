/*
 * Contract for loading a market segment's positions into a PositionView and selling a chosen list
 * of rows.
 */
package app.positions;

import app.nav.Presenter;
import app.trading.codes.MarketSegment;

import java.util.List;

public interface PositionPresenter extends Presenter<PositionView> {

    void sellPositions(List<PositionRow> rows);

    void loadPositions(MarketSegment marketType, boolean justFetch);
}
