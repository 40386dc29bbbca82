/*
 * Pairs an OrderPayload with an active flag and offers onWarning, onInfo and onError hooks that
 * take a message string.
 */
package app.order.model;

public class OrderSession {
    private OrderPayload payload;
    private boolean active;

    public OrderPayload getPayload() {
        return payload;
    }

    public boolean isActive() {
        return active;
    }

    public void setPayload(OrderPayload payload) {
        this.payload = payload;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void onWarning(String message) {

    }

    public void onInfo(String message) {

    }

    public void onError(String message) {

    }
}
