/*
 * Converts notification extras into a NotificationModel and routes that model to the matching
 * NotificationHandler callback. parse() unpacks an optional JSON payload held under "pr1", maps
 * the "action" string to a NotificationAction and copies the routing fields. It also keeps the
 * result as the current model, which getCurrentMessageId() reads. dispatch() then calls one
 * handler method per action, passing the fields that action needs.
 */
package h.d.e.push;

import android.os.Bundle;

import com.belmenex.bridgemodule.models.response.notification.NotificationAction;
import com.belmenex.bridgemodule.models.response.notification.NotificationModel;
import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBundleParser {
    /**
     * Set by each parse() and reset to null by clear(); getCurrentMessageId() reads it.
     */
    private NotificationModel currentModel;

    NotificationBundleParser() {
    }

    /**
     * Flattens the top-level keys of a JSON object into a string map. If the payload fails to
     * parse as JSON, the map comes back empty; if reading a value fails partway, the entries read
     * before the failure are kept.
     */
    private HashMap<String, String> parseExtras(String payload) {
        HashMap<String, String> extras = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(payload);
            Iterator<String> ite=obj.keys();
            while(ite.hasNext()) {
                String key = ite.next();
                extras.put(key, obj.getString(key));
            }
        } catch (JSONException e) {
            // Malformed payload: keep whatever was parsed so far.
        }
        return extras;
    }

    public void clear() {
        this.currentModel = null;
    }

    /**
     * Builds a new model on every call and never modifies the input bundle.
     */
    public NotificationModel parse(Bundle extras) {
        NotificationModel model = new NotificationModel();

        // When "pr1" is present, its JSON replaces the whole bundle. Keys outside that JSON,
        // including a top-level messageId, are then ignored.
        if (extras.containsKey("pr1")) {
            HashMap<String, String> pr = parseExtras(extras.getString("pr1"));
            Bundle newExtras = new Bundle();
            Iterator<Map.Entry<String, String>> iterator = pr.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                newExtras.putSerializable(entry.getKey(), entry.getValue());
            }

            extras = newExtras;
        }

        if (extras.containsKey("messageId")) {
            model.setMessageId(extras.getString("messageId"));
        }

        // Looks up the action by comparing service keys across NotificationAction.values() and
        // stops at the first match.
        if (extras.containsKey("action")) {
            boolean actionFound = false;
            NotificationAction[] notificationActions = NotificationAction.values();
            for (NotificationAction action : notificationActions) {
                if (action.getServiceKey().equals(extras.getString("action"))) {
                    model.setNotificationAction(action);
                    actionFound = true;
                    break;
                }
            }
            // Routing fields are copied only for a recognised action. A missing or unknown action
            // gives NO_ACTION, so itemId, symbol and similar keys are dropped; for example, action
            // "xyz" with itemId "5" yields NO_ACTION and no itemId.
            if (actionFound) {
                if (extras.containsKey("itemId"))
                    model.setItemId(extras.getString("itemId"));
                if (extras.containsKey("exchangeId"))
                    model.setExchangeId(extras.getString("exchangeId"));
                if (extras.containsKey("symbol"))
                    model.setSymbol(extras.getString("symbol"));
                // Only an exact match of OrderSide.BUY's code gives BUY. Any other value,
                // including an empty string, gives SELL.
                if (extras.containsKey("orderSide")) {
                    if (OrderSide.BUY.getCode().equals(extras.getString("orderSide")))
                        model.setOrderSide(OrderSide.BUY);
                    else
                        model.setOrderSide(OrderSide.SELL);
                }
                if (extras.containsKey("url"))
                    model.setUrl(extras.getString("url"));
            } else {
                model.setNotificationAction(NotificationAction.NO_ACTION);
            }
        } else {
            model.setNotificationAction(NotificationAction.NO_ACTION);
        }

        // Stores the model so a later getCurrentMessageId() can read its message id.
        this.currentModel = model;
        return model;
    }

    /**
     * Each action passes the handler only the fields it needs: symbol-based actions get the
     * symbol, the order actions also get the order side, and the list and portfolio actions get
     * the exchange id. Models from parse() always have an action set.
     */
    public void dispatch(NotificationModel model, NotificationHandler handler) {
        switch (model.getNotificationAction()) {
            case NEWS_DETAIL:
                handler.onNewsDetail(model.getMessageId(), model.getItemId());
                break;
            case SYMBOL_DETAIL:
                handler.onSymbolDetail(model.getMessageId(), model.getSymbol());
                break;
            case SYMBOL_GRAPH:
                handler.onSymbolGraph(model.getMessageId(), model.getSymbol());
                break;
            case SYMBOL_DEPTH:
                handler.onSymbolDepth(model.getMessageId(), model.getSymbol());
                break;
            case SYMBOL_DISTRIBUTION:
                handler.onSymbolDistribution(model.getMessageId(), model.getSymbol());
                break;
            case STOCK_ORDER:
                handler.onStockOrder(model.getMessageId(), model.getSymbol(), model.getOrderSide());
                break;
            case ORDER_LIST:
                handler.onOrderList(model.getMessageId(), model.getExchangeId());
                break;
            case PORTFOLIO:
                handler.onPortfolio(model.getMessageId(), model.getExchangeId());
                break;
            case VIOP_ORDER:
                handler.onViopOrder(model.getMessageId(), model.getSymbol(), model.getOrderSide());
                break;
            case TRADE_IDEA:
                handler.onTradeIdea(model.getMessageId(), model.getItemId(), model.getSymbol(), model.getOrderSide());
                break;
            case MODEL_PORTFOLIO:
                handler.onModelPortfolio(model.getMessageId());
                break;
            case OPEN_WATCH_LIST:
                handler.onOpenWatchList(model.getMessageId());
                break;
            case OPEN_SYMBOL_LIST:
                handler.onOpenSymbolList(model.getMessageId());
                break;
            case OFFER_LIST:
                handler.onOfferList(model.getMessageId());
                break;
            case CONTENT:
                handler.onContent(model.getMessageId(), model.getItemId());
                break;
            case OPEN_URL:
                handler.onOpenUrl(model.getMessageId(), model.getUrl());
                break;
            case NO_ACTION:
                handler.onNoAction(model.getMessageId());
                break;
            default:
                break;
        }
    }

    /**
     * Call parse() before this method. Before the first parse or after clear(), currentModel is
     * null and this call throws NullPointerException.
     */
    public String getCurrentMessageId() {
        return currentModel.getMessageId();
    }
}
