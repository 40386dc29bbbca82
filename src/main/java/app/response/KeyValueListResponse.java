/*
 * Reply holding a list of key/value items plus the shared error fields, read by Gson.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeyValueListResponse implements Serializable {
    @SerializedName("errFlag")
    private boolean errorFlag;
    @SerializedName("isException")
    private boolean exceptionFlag;
    @SerializedName("errCode")
    private String errorCode;
    @SerializedName("errMsg")
    private String errorMessage;
    /**
     * Preset to an empty list so that a reply with no "items" key gives an empty list rather than
     * null; getItems returns this same list object.
     */
    @SerializedName("items")
    private List<KeyValueItem> items = new ArrayList<>();

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<KeyValueItem> getItems() {
        return items;
    }

    public boolean isErrorFlag() {
        return errorFlag;
    }

    public boolean isExceptionFlag() {
        return exceptionFlag;
    }

}
