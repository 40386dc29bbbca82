/*
 * Requests balance rows for the service type, symbols, dates and flag held in the cell's Params,
 * then turns the flat response into a two-level tree of BalanceCategory objects. Rows whose dotted
 * item code has exactly two parts become parents, and longer codes become children. Each child is
 * attached by prefix to a parent before the parent list goes to the callback. Service failures
 * reach the callback as a GeneralError.
 */
package h.d.d.f.b.a.balance;

import com.evrozo.mobile.mtxbussinessinteractions.data.balance.BalanceCategory;
import com.belmenex.dumrul.rest.listener.ResponseListener;
import com.belmenex.dumrul.rest.models.balance.BalanceResponseItem;
import com.belmenex.dumrul.rest.services.BalanceService;

import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.GeneralError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class BalanceCategoriesUseCase extends ValueCell<BalanceCategoriesUseCase.Params, List<BalanceCategory>> {

    private BalanceService balanceService;

    public BalanceCategoriesUseCase(BalanceService balanceService) {
        this.balanceService = balanceService;
    }

    public static class Params {
        private List<Date> dates;
        private List<String> symbols;
        private BalanceService.ServiceServiceType serviceType;
        private boolean enabled;

        public Params(BalanceService.ServiceServiceType serviceType, List<String> symbols, List<Date> dates, boolean enabled) {
            this.serviceType = serviceType;
            this.symbols = symbols;
            this.dates = dates;
            this.enabled = enabled;
        }
    }

    public void requestCategories(TaskCallback<List<BalanceCategory>> callback) {

        // Params must be set on the cell before requestCategories runs, because each of the four
        // arguments is read through its own getValue() call when the request is built.
        balanceService.requestBalance(getValue().symbols, getValue().dates, getValue().enabled, getValue().serviceType, new ResponseListener<List<BalanceResponseItem>>() {
            @Override
            public void onSuccess(List<BalanceResponseItem> data) {
                List<BalanceCategory> balanceParentList = new ArrayList<>();
                List<BalanceCategory> balanceSubCategoryList = new ArrayList<>();

                for (int i = 0; i < data.size(); i++) {

                    // split takes a regex, so the dot is quoted. An unquoted "." would match every
                    // character and leave no parts. For example, "3.4" gives 2 parts, "3.4.9"
                    // gives 3, and a code with no dot gives 1, so that row is skipped.
                    String[] array_s  = data.get(i).getItem().split(Pattern.quote("."));

                    // A category object is made for every row, but only rows with two or more
                    // parts are added to a list.
                    BalanceCategory category = new BalanceCategory();

                    // Items with two dotted parts are parents, deeper ones are sub categories
                    if(array_s.length == 2){

                        category.setDescription(data.get(i).getDescription());
                        category.setItemName(data.get(i).getItem());
                        // Only the first entry of getValues() is read, so each kept row needs at
                        // least one value, and any further columns are ignored.
                        category.setColumName(data.get(i).getValues().get(0).getColumnName());
                        category.setValue(data.get(i).getValues().get(0).getValue());
                        category.setIsSubCategory(false);
                        // This null is replaced by a list in the second loop, so afterwards no
                        // parent holds null, while sub categories keep null.
                        category.setSubBalanceCategory(null);
                        balanceParentList.add(category);

                    }else if(array_s.length  > 2){

                        category.setDescription(data.get(i).getDescription());
                        category.setColumName(data.get(i).getValues().get(0).getColumnName());
                        category.setValue(data.get(i).getValues().get(0).getValue());
                        category.setItemName(data.get(i).getItem());
                        category.setIsSubCategory(true);
                        category.setSubBalanceCategory(null);
                        balanceSubCategoryList.add(category);
                    }
                }

                // Attach each sub category to the parent whose item name it starts with
                for (int i = 0; i < balanceParentList.size(); i++) {

                    List<BalanceCategory> subBalanceCategoryList = new ArrayList<>();

                    for(int j = 0 ; j<balanceSubCategoryList.size() ; j++){

                        // Matching is the parent item name followed by a dot, so "1.10.2" lands
                        // under "1.10" and not under "1.1". Sub categories with no matching
                        // parent are dropped.
                        if(balanceSubCategoryList.get(j).getItemName().startsWith(balanceParentList.get(i).getItemName() + ".")){

                            subBalanceCategoryList.add(balanceSubCategoryList.get(j));
                        }
                    }

                    balanceParentList.get(i).setSubBalanceCategory(subBalanceCategoryList);
                }

                // Only parents are returned. Sub categories reach the caller only through their
                // parent's list, in the order the response gave them.
                callback.onResult(new TaskResult<>(balanceParentList));
            }

            @Override
            public void onFail(String message, Throwable throwable) {
                // The service's message and throwable go straight into a GeneralError without
                // passing through ErrorHandler, so nothing is logged here.
                callback.onResult(new TaskResult<>(new GeneralError(message,  throwable)));
            }
        });

    }
}
