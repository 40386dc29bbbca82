/*
 * One key/value entry reused by the list, set and batch responses and by AuthorizedRequest.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class KeyValueItem implements Serializable {
	@SerializedName("key")
	private String key;
	@SerializedName("value")
	private String value;
	@SerializedName("status")
	private int status;
	@SerializedName("unread")
	private int unread;

	/**
	 * A null key is replaced by "" and stored, so this getter and later calls never return null;
	 * getValue follows the same rule.
	 */
	public String getKey() {
		if (key == null) {
			key = "";
		}
		return key;
	}

	public int getStatus() {
		return status;
	}

	public int getUnread() {
		return unread;
	}

	public String getValue() {
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * Lets the caller change the status locally after parsing; key and value have no setters.
	 */
	public void setStatus(int value) {
		status = value;
	}

} // End of Response
