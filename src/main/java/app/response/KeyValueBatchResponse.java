package app.response;

import h.b.b.x.c_2;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeyValueBatchResponse implements Serializable {
	@c_2("errFlag")
	private boolean errorFlag;
	@c_2("isException")
	private boolean exceptionFlag;
	/**
	 * errorCode has no getter in this class.
	 */
	@c_2("errCode")
	private String errorCode;
	@c_2("errMsg")
	private String errorMessage;
	/**
	 * Starts as an empty list rather than null.
	 */
	@c_2("items")
	private List<KeyValueItem> items = new ArrayList<>();

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<KeyValueItem> getItems() {
		return items;
	}

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public boolean isExceptionFlag() {
		return exceptionFlag;
	}

} // End of Response
