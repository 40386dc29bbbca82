/*
 * Reply that carries a record id with the full error fields; callers read the flags and the
 * message, since recordId and errCode have no getters.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RecordResponse implements Serializable {
	@SerializedName("recordId")
	private String recordId;
	@SerializedName("errFlag")
	private boolean errorFlag;
	@SerializedName("isException")
	private boolean exceptionFlag;
	@SerializedName("errCode")
	private String errorCode;
	@SerializedName("errMsg")
	private String errorMessage;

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
