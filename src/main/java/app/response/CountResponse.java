/*
 * Gson fills this from a reply that carries one count plus error fields. Absent booleans read as
 * false and an absent number as 0, so callers should check the flags before trusting getNumber.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CountResponse implements Serializable {
	@SerializedName("number")
	private int number;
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

	public int getNumber() {
		return number;
	}

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public boolean isExceptionFlag() {
		return exceptionFlag;
	}

} // End of Response
