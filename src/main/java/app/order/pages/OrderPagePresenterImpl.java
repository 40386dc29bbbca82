/*
 * Turns an order payload's formatted label/value map into rows for the detail view and marks the
 * side row for colouring. The column set is chosen by the order's exchange id: stockOrder for ISE
 * shares, viopOrder for any other id. Columns are matched to map entries by position, so the
 * params must follow that same column order.
 */
package app.order.pages;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;

import app.auth.session.CompanyLoginManager;
import app.nav.BasePresenter;
import app.order.model.OrderPayload;
import app.trading.codes.MarketSegment;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderPagePresenterImpl extends BasePresenter<OrderPageView> implements OrderPagePresenter {


    private CompanyLoginManager companyLoginManager;

    OrderPagePresenterImpl(CompanyLoginManager companyLoginManager) {
        this.companyLoginManager = companyLoginManager;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void loadOrderDetail(OrderPayload orderItem) {

        Company.Column[] columns;
        if (orderItem.getOrderItem().getExchangeId().equals(MarketSegment.ISE_Shares.getValue())) {
            columns = companyLoginManager.getSelectedCompany().getColumns().get("stockOrder");
        } else {
            columns = companyLoginManager.getSelectedCompany().getColumns().get("viopOrder");
        }
        List<String[]> params = new ArrayList<>();
        int index = 0;


        for (Map.Entry<String,String> entry : orderItem.getParams().entrySet()){
            params.add(new String[] {entry.getKey(),entry.getValue()});

            // When the column at this position has the field SideDesc, the view learns that key's
            // side so it can colour the row before showOrders runs.
            if (columns[index].getField().equals("SideDesc")){
                getView().putValue(entry.getKey(),Side.fromCode(orderItem.getOrderItem().getSide()));
            }
            index++;
        }

        this.getView().showOrders(params);
    }
}
