/*
 * Contract for the object that holds the balance screen's filter state and loads data for a
 * BalanceListView attached through Presenter. That state covers service type, year, period, type
 * and search text. BalanceListPresenter reads the option lists from it to fill its picker dialogs
 * and writes the user's choices back.
 */
package app.balance.ui;

import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.services.BalanceService;

import app.nav.Presenter;

import java.util.List;

public interface BalanceFilterController extends Presenter<BalanceListView> {

    void setType(BalanceParameters.Type type);

    List<BalanceParameters.Month> getPeriods();

    List<BalanceParameters.Type> getTypes();

    List<BalanceParameters.Year> getYears();

    void refreshData();

    void setPeriod(BalanceParameters.Month month);

    void setYear(BalanceParameters.Year year);

    void getParameters();

    String getSearchText();

    void notifyTabChanged();

    void setQuery(String newQuery);

    BalanceService.ServiceServiceType getServiceType();

    void setServiceType(BalanceService.ServiceServiceType serviceType);
}
