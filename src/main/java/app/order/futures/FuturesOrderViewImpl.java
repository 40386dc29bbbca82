/*
 * Android view for the futures order form that inflates the futures layout and turns each
 * FuturesOrderError from the presenter into a localized message. The message goes first to the
 * listener as a warning. It falls back to a short Toast when there is no listener or the listener
 * returns false.
 */
package app.order.futures;

import android.widget.Toast;

import app.core.config.DefaultConfig;
import app.order.view.OrderViewPresenter;
import h.d.d.resourceids.LayoutIds;
import h.d.d.resourceids.StringIds;

public class FuturesOrderViewImpl<VH extends FuturesOrderViewHolder> extends OrderViewPresenter<VH> implements FuturesOrderView {
    public FuturesOrderViewImpl(VH holder,  DefaultConfig config, FuturesOrderPresenter presenter) {
        super(holder,config, presenter);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.futures_order;
    }

    protected int getMatchColor() {
        throw  new AbstractMethodError() ;
    }

    protected int getMismatchColor() {
        throw  new AbstractMethodError() ;
    }

    @Override
    public void showError(FuturesOrderError orderError) {
        // Stays empty for any value the switch does not map.
        String error = "";
        switch (orderError) {
            case ORDER_TIME_ERROR:
                error = getContext2().getResources().getString(StringIds.order_time_error );
                break;
            case ORDER_TYPE_ERROR:
                error = getContext2().getResources().getString(StringIds.order_type_error);
                break;
            case MISSING_DATE:
                error = getContext2().getResources().getString(StringIds.missing_date);

                break;
            case MISSING_QUANTITY:
                error = getContext2().getResources().getString(StringIds.missing_quantity);
                break;
            case MISSING_PRICE:
                error = getContext2().getResources().getString(StringIds.missing_price);
                break;
            default:break;
        }



        // A false result from showMessage falls through to the Toast, so a message the listener
        // declines still reaches the user.
        if (getListener() != null) {
            if (!getListener().showMessage(MessageType.WARNING, error )) {
                Toast.makeText(getContext2(), error, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getContext2(), error, Toast.LENGTH_SHORT).show();
        }


    }
}
