package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.notification.NotificationAction;

import h.b.b.j_2;
import h.b.b.k_2;
import h.b.b.l_2;
import h.b.b.p_2;

import java.lang.reflect.Type;

public class NotificationActionDeserializer implements k_2<NotificationAction> {

    @Override
    public NotificationAction deserialize(l_2 json, Type type, j_2 context) throws p_2 {
        //matching with action type
        for ( NotificationAction action : NotificationAction.values()) {
            // The first constant whose service key equals json.x() wins; json.x() is read again on
            // every iteration.
            if (action.getServiceKey().equals(json.x())) {
                return action;
            }
        }
        // No match yields null rather than throwing.
        return null;
    }
}
