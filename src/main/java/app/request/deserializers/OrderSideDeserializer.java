/*
 * Gson deserializer for OrderSide that scans OrderSide.values() in declaration order and returns
 * the first side whose getCode() equals the element's string. When no code matches it returns
 * null, so the field ends up null instead of the parse failing.
 */
package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class OrderSideDeserializer implements JsonDeserializer<OrderSide> {

    @Override
    public OrderSide deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        //matching with order side code
        for (OrderSide orderSide : OrderSide.values()) {
            // The first side whose code equals json.getAsString() wins.
            if (orderSide.getCode().equals(json.getAsString())) {
                return orderSide;
            }
        }
        return null;
    }
}
