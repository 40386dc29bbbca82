package app.response;

import h.b.b.x.c_2;
import java.io.Serializable;

public class RecordResponse implements Serializable {
	/**
	 * recordId and errorCode have no getter in this class.
	 */
	@c_2("recordId")
	private String recordId;
	@c_2("errFlag")
	private boolean errorFlag;
	@c_2("isException")
	private boolean exceptionFlag;
	@c_2("errCode")
	private String errorCode;
	@c_2("errMsg")
	private String errorMessage;

	/**
	 * May be null.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public boolean isExceptionFlag() {
		return exceptionFlag;
	}

} // End of Response
