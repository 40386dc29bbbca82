/*
 * Callbacks a balance filter controller uses to push screen state: title, type, description,
 * result lists, loader visibility and errors. BalanceListPresenter implements it and forwards its
 * updates to the UI thread.
 */
package app.balance.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.balance.BalanceCategory;
import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;

import app.nav.View2;
import app.task.ResultException;

import java.util.List;

public interface BalanceListView extends View2 {

    void showTitle(String title);

    void showType(BalanceParameters.Type type);

    void showMessage(ResultException ex);

    void hideLoader();

    void showBalanceItems(List<BalanceResponseItem> items, List<BalanceCategory> categories);

    void showDescription(String description);

    void showLoader();
}
