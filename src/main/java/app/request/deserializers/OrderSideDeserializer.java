package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import h.b.b.j_2;
import h.b.b.k_2;
import h.b.b.l_2;
import h.b.b.p_2;

import java.lang.reflect.Type;

public class OrderSideDeserializer implements k_2<OrderSide> {

    @Override
    public OrderSide deserialize(l_2 json, Type type, j_2 context) throws p_2 {
        //matching with order side code
        for (OrderSide orderSide : OrderSide.values()) {
            // The first side whose code equals json.x() wins.
            if (orderSide.getCode().equals(json.x())) {
                return orderSide;
            }
        }
        // An unmatched code yields null, not an error.
        return null;
    }
}
