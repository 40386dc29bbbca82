/*
 * Wraps RequestData under the JSON key requestData, so Gson nests it inside the params object of a
 * request. Equality and the hash code delegate to that single field.
 */
package app.calendar.request;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Params {
    @SerializedName("requestData")
    private final RequestData requestData;

    public Params(RequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Params) {
                Params other = (Params) o;
                if (Objects.equals(requestData, other.requestData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RequestData data = requestData;
        // A null payload hashes to 0, which is consistent with equals treating two null payloads
        // as equal.
        return data != null ? data.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Params(requestData=" + requestData + ")";
    }
}
