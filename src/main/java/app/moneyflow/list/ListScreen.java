/*
 * View contract that a list presenter drives: the item list, the empty state, the loader turned on
 * or off, errors, and a content state.
 */
package app.moneyflow.list;

import app.nav.View2;
import app.response.KeyValueItem;
import app.task.ResultException;

import java.util.List;

public interface ListScreen extends View2 {

    void showItems(List<KeyValueItem> items);

    void showEmpty();

    void hideLoader();

    void showLoader();

    void showError(ResultException exception);

    void showContent();
}
