/*
 * Reply holding a list of notifications plus the shared error fields, read by Gson.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationListResponse implements Serializable {
	@SerializedName("errFlag")
	private boolean errorFlag;
	@SerializedName("isException")
	private boolean exceptionFlag;
	@SerializedName("errCode")
	private String errorCode;
	@SerializedName("errMsg")
	private String errorMessage;
	/**
	 * Starts as an empty list, so a reply without "items" still gives a non-null list; getItems
	 * returns it without copying.
	 */
	@SerializedName("items")
	private List<NotificationItem2> items = new ArrayList<>();

	public String getErrorMessage() {
		return errorMessage;
	}

	public List<NotificationItem2> getItems() {
		return items;
	}

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public boolean isExceptionFlag() {
		return exceptionFlag;
	}

} // End of Response
