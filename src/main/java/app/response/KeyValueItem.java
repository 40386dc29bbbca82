package app.response;

import h.b.b.x.c_2;
import java.io.Serializable;

public class KeyValueItem implements Serializable {
	@c_2("key")
	private String key;
	@c_2("value")
	private String value;
	@c_2("status")
	private int status;
	@c_2("unread")
	private int unread;

	public String getKey() {
		// Replaces null with "" and stores it, so the field and all later calls hold "".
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
		// Same null handling as getKey.
		if (value == null) {
			value = "";
		}
		return value;
	}

	public void setStatus(int value) {
		status = value;
	}

} // End of Response
