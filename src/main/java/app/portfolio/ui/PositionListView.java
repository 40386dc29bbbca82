/*
 * Callbacks a position list presenter uses to push results: list rows or card states, column
 * definitions, a message, errors and loader visibility, which the adapter routes to its card or
 * list adapter.
 */
package app.portfolio.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.nav.View2;
import app.position.detail.PositionParams;
import app.position.detail.PositionState;
import app.task.ResultException;

import java.util.List;

public interface PositionListView extends View2 {
    void showItems(List<PositionParams> items);

    void showColumns(Company.Column columns[]);

    void showMessage(String text);

    void showLoadedItems(List<PositionParams> items);

    void showError(ResultException e);

    void showCardItems(List<PositionState> cardItems);

    void hideLoader();

    void showLoader();
}
