/*
 * Top-level JSON-RPC style body sent to the calendar endpoint, serialized by Gson into the keys
 * id, method, params and jsonrpc. Two requests are equal only when all four fields match.
 */
package app.calendar.request;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RequestMain {
    @SerializedName("id")
    private final int requestId;
    @SerializedName("method")
    private final String methodName;
    @SerializedName("params")
    private final Params params;
    @SerializedName("jsonrpc")
    private final String jsonrpcVersion;

    public RequestMain(int requestId, String methodName, Params params, String jsonrpcVersion) {
        this.requestId = requestId;
        this.methodName = methodName;
        this.params = params;
        this.jsonrpcVersion = jsonrpcVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RequestMain) {
                RequestMain other = (RequestMain) o;
                if (requestId == other.requestId && Objects.equals(methodName, other.methodName)
                        && Objects.equals(params, other.params)
                        && Objects.equals(jsonrpcVersion, other.jsonrpcVersion)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The int id seeds the hash directly, then each object field is added and the sum
        // multiplied by 31, with nulls contributing 0. With id 5 and every other field null: 5*31
        // = 155, 155*31 = 4805, 4805*31 = 148955.
        int result = requestId * 31;
        result = (result + (methodName != null ? methodName.hashCode() : 0)) * 31;
        result = (result + (params != null ? params.hashCode() : 0)) * 31;
        return result + (jsonrpcVersion != null ? jsonrpcVersion.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels use the JSON keys id, method and jsonrpc rather than the field names.
        return "RequestMain(id=" + requestId + ", method=" + methodName + ", params=" + params
                + ", jsonrpc=" + jsonrpcVersion + ")";
    }
}
