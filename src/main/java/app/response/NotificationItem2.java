/*
 * One notification read by Gson: text fields come straight from the JSON, and the getters for the
 * date, jsonData, message and row id replace a null value with "" and keep it. The read flag can
 * be changed locally with setUnread.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NotificationItem2 implements Serializable {
	@SerializedName("title")
	private String title;
	@SerializedName("message")
	private String message;
	@SerializedName("jsonData")
	private String jsonData;
	private app.response.SymbolAction data;
	/**
	 * Read as a boolean here, unlike the int unread count in KeyValueItem.
	 */
	@SerializedName("unread")
	private boolean unread;
	@SerializedName("dateInsert")
	private String dateInsert;
	@SerializedName("rowId")
	private String rowId;
	@SerializedName("text")
	private String text;
	
	public String getDateInsert() {
		if (dateInsert == null) {
			dateInsert = "";
		}
		return dateInsert;
	}

	public String getJsonData() {
		if (jsonData == null) {
			jsonData = "";
		}
		return jsonData;
	}

	public String getMessage() {
		if (message == null) {
			message = "";
		}
		return message;
	}

	public app.response.SymbolAction getData() {
		return data;
	}

	public  String getRowId() {
		if (rowId == null) {
			rowId = "";
		}
		return rowId;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setData(app.response.SymbolAction value) {
		data = value;
	}

	public void setUnread(boolean value) {
		unread = value;
	}

} // End of Response
