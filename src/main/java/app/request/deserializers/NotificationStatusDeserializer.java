package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.NotificationItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class NotificationStatusDeserializer implements JsonDeserializer<NotificationItem.NotificationStatus> {

    @Override
    public NotificationItem.NotificationStatus deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        //matching with status code
        for (NotificationItem.NotificationStatus notificationStatus : NotificationItem.NotificationStatus.values()) {
            // The code is compared with json.getAsInt() by ==, and with duplicate codes the first status
            // in declaration order wins.
            if (notificationStatus.getCode() == json.getAsInt()) {
                return notificationStatus;
            }
        }
        // No match returns null instead of throwing.
        return null;
    }
}
