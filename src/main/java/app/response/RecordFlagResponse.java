/*
 * Reply that carries a record id and two error flags, with no error code or message; missing flags
 * read as false.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RecordFlagResponse implements Serializable {
	@SerializedName("recordId")
	private String recordId;
	@SerializedName("errFlag")
	private boolean errorFlag;
	@SerializedName("isException")
	private boolean exceptionFlag;

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public boolean isExceptionFlag() {
		return exceptionFlag;
	}

} // End of Response
