/*
 * Drives the year, period and type filters of the balance screen for one symbol, and loads the
 * statement that matches them. getParameters fetches the available parameters. onParametersLoaded
 * then picks the year list for the current service type, preselects the first year, period and
 * type, and calls notifyTabChanged. notifyTabChanged builds a yyyyMM date and asks the categories
 * use case (balance) or the items use case (income and cash) for data. setYear, setPeriod and
 * setType change the selection and reload the same way. setServiceType and setQuery are read when
 * the request is sent and when the reply is handled, so they need to be set first.
 */
package app.balance.ui;

import com.belmenex.dumrul.rest.models.balance.BalanceParameters;
import com.belmenex.dumrul.rest.services.BalanceService;

import app.format.LocaleFormatter;
import app.nav.BasePresenter;
import app.task.TaskResult;
import h.d.d.f.b.a.balance.BalanceCategoriesUseCase;
import h.d.d.f.b.a.balance.BalanceItemsUseCase;
import h.d.d.f.b.a.balance.BalanceParametersUseCase;
import h.d.d.f.b.a.error.GeneralError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BalanceParametersPresenterImpl extends BasePresenter<BalanceListView> implements BalanceFilterController {

    /**
     * The current selection is null until parameters load, and again after refreshData.
     */
    private BalanceParameters.Year selectedYear;
    private BalanceParameters.Month selectedMonth;
    private BalanceParameters.Type selectedType;
    private String symbol;
    private LocaleFormatter dateHelper;
    private BalanceService.ServiceServiceType serviceType;
    /**
     * The last loaded parameters, kept so getYears can answer for the current service type without
     * fetching again.
     */
    private BalanceParameters parameters;

    private final BalanceItemsUseCase incomeCashInteractor;
    private final BalanceParametersUseCase parametersInteractor;
    private final BalanceCategoriesUseCase balanceInteractor;

    public BalanceParametersPresenterImpl(BalanceItemsUseCase incomeCashInteractor, BalanceParametersUseCase balanceParametersUseCase,BalanceCategoriesUseCase balanceInteractor ,LocaleFormatter dateHelper) {
        this.dateHelper = dateHelper;
        this.incomeCashInteractor = incomeCashInteractor;
        this.parametersInteractor = balanceParametersUseCase;
        this.balanceInteractor = balanceInteractor;
    }

    /**
     * Balance results fill only the second list argument of showBalanceItems and pass null for the
     * first. If the view has detached before the reply, the result is dropped.
     */
    private void onBalanceLoaded(TaskResult result) {
        if (getView() != null) {
            getView().hideLoader();
            if (result.isSuccess()) {
                getView().showBalanceItems(null, (List) result.getValue());
            } else {
                getView().showMessage(result.getError());
            }
        }
    }

    /**
     * Income and cash results fill only the first list argument; the second is null.
     */
    private void onIncomeCashLoaded(TaskResult result) {
        if (getView() != null) {
            getView().hideLoader();
            if (result.isSuccess()) {
                getView().showBalanceItems((List) result.getValue(), null);
            } else {
                getView().showMessage(result.getError());
            }
        }
    }


    /**
     * Stores the parameters, then chooses the year list by service type. A service type not listed
     * in the switch leaves years null, which ends in the empty-year message.
     */
    private void onParametersLoaded(TaskResult result) {
        if (getView() != null) {
            getView().hideLoader();
            if (result.isSuccess()) {
                 parameters = (BalanceParameters) result.getValue();
                List<BalanceParameters.Year> years = null;
                switch (serviceType) {
                    case INCOME:
                        years = ((BalanceParameters) result.getValue()).getINCYear();
                        this.serviceType = BalanceService.ServiceServiceType.INCOME;
                        break;

                    case BALANCE:
                        years = ((BalanceParameters) result.getValue()).getBSYear();
                        this.serviceType = BalanceService.ServiceServiceType.BALANCE;
                        break;

                    case CASH:
                        years = ((BalanceParameters) result.getValue()).getCFYear();
                        this.serviceType = BalanceService.ServiceServiceType.CASH;
                        break;

                }
                // Preselect the first year, its first period and that period's first type
                if (years != null && !years.isEmpty()) {
                    selectedYear = years.get(0);
                    // This assumes the first year has at least one month and that month has at
                    // least one type; get(0) on an empty list throws IndexOutOfBoundsException.
                    selectedMonth = selectedYear.getMonths().get(0);
                    selectedType = selectedYear.getMonths().get(0).getType().get(0);
                } else {
                    getView().showMessage(new GeneralError("Year list empty", new Throwable()));
                    // Returns before the view is updated, so the previous selection stays in place
                    // and no data is requested.
                    return;
                }

                // The labels are updated before the reload starts, so they change while data is
                // still loading.
                updateViewSelection();
                notifyTabChanged();

            } else {
                getView().showMessage(result.getError());
            }
        }
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void setQuery(String symbol) {
        // The symbol is used for the parameter fetch and as the only entry of the symbols list in
        // notifyTabChanged.
        this.symbol= symbol;
    }

    private void updateViewSelection() {
        if (getView() != null) {
            getView().showDescription(selectedYear.getYear());
            getView().showTitle(selectedMonth.getMonth());
            getView().showType(selectedType);
        }
    }

    @Override
    public List<BalanceParameters.Year> getYears() {
        // Returns null before parameters load or after refreshData. A service type not named in
        // the switch falls back to the cash year list.
        if (parameters != null){
        switch (serviceType) {
            case CASH:
               return parameters.getCFYear();

            case INCOME:
                return parameters.getINCYear();

            case BALANCE:
               return parameters.getBSYear();

            default:
                return parameters.getCFYear();
        }
        }
        return null;
    }

    @Override
    public String getSearchText() {
        return symbol;
    }

    @Override
    public BalanceService.ServiceServiceType getServiceType() {
        return this.serviceType;
    }

    /**
     * Clears the selection and the cached parameters without fetching. getYears, getPeriods and
     * getTypes return null until getParameters runs again, while serviceType and symbol are kept.
     */
    @Override
    public void refreshData() {
        selectedYear = null;
        selectedMonth = null;
        selectedType = null;
        parameters= null;
        if (getView() != null) {
            getView().showDescription("");
            getView().showTitle("");
            // selectedType was just cleared, so showType receives null.
            getView().showType(selectedType);
        }
    }

    @Override
    public List<BalanceParameters.Month> getPeriods() {
        return selectedYear != null ? selectedYear.getMonths() : null;
    }

    @Override
    public void setType(BalanceParameters.Type type) {
        this.selectedType = type;
        updateViewSelection();
        notifyTabChanged();
    }

    @Override
    public void setServiceType(BalanceService.ServiceServiceType serviceType){
        this.serviceType= serviceType;
    }

    @Override
    public List<BalanceParameters.Type> getTypes() {
        return selectedMonth != null ? selectedMonth.getType() : null;
    }

    @Override
    public void getParameters() {
        getView().showLoader();
        // The params are set before fetchParameters starts, and the reply arrives in
        // onParametersLoaded.
        parametersInteractor.setValue(new BalanceParametersUseCase.Params(symbol));
        parametersInteractor.fetchParameters(this::onParametersLoaded);

    }

    @Override
    public void setYear(BalanceParameters.Year year) {
        this.selectedYear = year;
        // Choosing a year resets the period and type to the first ones of that year, so a period
        // from another year is never kept.
        this.selectedMonth = selectedYear.getMonths().get(0);
        this.selectedType = selectedYear.getMonths().get(0).getType().get(0);
        updateViewSelection();
        notifyTabChanged();
    }

    @Override
    public void notifyTabChanged() {
        // The loader is shown first. It is hidden at once when there is no period, or in the
        // result callback while the view is still attached.
        getView().showLoader();
        List<String> symbols = new ArrayList<>();
        symbols.add(symbol);

        boolean isConsolide;
        // Only KOSOLIDE sets the flag; any other type, or null, gives false.
        if (selectedType == BalanceParameters.Type.KOSOLIDE) {
            isConsolide = true;
        } else {
            isConsolide = false;
        }

        // The period is built from the selected year and month, e.g. "2020" + "12"
        List<Date> periods = new ArrayList<>();
        if (selectedMonth != null) {
            if (selectedMonth.getMonth() != null) {
                if (selectedYear != null && selectedYear.getYear() != null){
                // If the year, the month or the selected month is null, periods stays empty.
                String date = selectedYear.getYear() + selectedMonth.getMonth();
                periods.add(dateHelper.parseDate(date, "yyyyMM"));}
            }

        }

        if (periods.isEmpty()) {
            getView().hideLoader();
            // With no period, both lists are shown empty and no request is made.
            getView().showBalanceItems(new ArrayList<>(), new ArrayList<>());
            return;
        }

        // Balance goes to the categories use case; every other service type goes to the items use
        // case with the same parameters.
        if (serviceType.equals(BalanceService.ServiceServiceType.BALANCE)) {


            BalanceCategoriesUseCase.Params balanceParam = new BalanceCategoriesUseCase.Params(
                    serviceType,
                    symbols,
                    periods,
                    isConsolide
            );


            balanceInteractor.setValue(balanceParam);
            balanceInteractor.requestCategories(this::onBalanceLoaded);
        } else {
            BalanceItemsUseCase.Params balanceParam = new BalanceItemsUseCase.Params(
                    serviceType,
                    symbols,
                    periods,
                    isConsolide
            );


            incomeCashInteractor.setValue(balanceParam);
            incomeCashInteractor.requestItems((this::onIncomeCashLoaded));
        }


    }

    @Override
    public void setPeriod(BalanceParameters.Month month) {
        this.selectedMonth = month;
        // Picking a period resets the type to that period's first type.
        this.selectedType = month.getType().get(0);
        updateViewSelection();
        notifyTabChanged();
    }


}
