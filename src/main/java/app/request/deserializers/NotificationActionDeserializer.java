package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.notification.NotificationAction;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class NotificationActionDeserializer implements JsonDeserializer<NotificationAction> {

    @Override
    public NotificationAction deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        //matching with action type
        for ( NotificationAction action : NotificationAction.values()) {
            // The first constant whose service key equals json.getAsString() wins; json.getAsString() is
            // read again on every iteration.
            if (action.getServiceKey().equals(json.getAsString())) {
                return action;
            }
        }
        // No match yields null rather than throwing.
        return null;
    }
}
