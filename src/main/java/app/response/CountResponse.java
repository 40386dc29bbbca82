package app.response;

import h.b.b.x.c_2;
import java.io.Serializable;

public class CountResponse implements Serializable {
	@c_2("number")
	private int number;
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

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Primitive int, so it reads 0 when never set.
	 */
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
