package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.NotificationItem;

import h.b.b.j_2;
import h.b.b.k_2;
import h.b.b.l_2;
import h.b.b.p_2;

import java.lang.reflect.Type;

public class NotificationStatusDeserializer implements k_2<NotificationItem.NotificationStatus> {

    @Override
    public NotificationItem.NotificationStatus deserialize(l_2 json, Type type, j_2 context) throws p_2 {
        //matching with status code
        for (NotificationItem.NotificationStatus notificationStatus : NotificationItem.NotificationStatus.values()) {
            // The code is compared with json.k() by ==, and with duplicate codes the first status
            // in declaration order wins.
            if (notificationStatus.getCode() == json.k()) {
                return notificationStatus;
            }
        }
        // No match returns null instead of throwing.
        return null;
    }
}
