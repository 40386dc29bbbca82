/*
 * Presenter contract: a view attaches, then loadSymbol loads one symbol code.
 */
package pivot.ui;

import app.nav.Presenter;

public interface PivotPresenter extends Presenter<PivotView> {
    void loadSymbol(String symbolCode);
}
