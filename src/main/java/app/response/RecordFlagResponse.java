package app.response;

import h.b.b.x.c_2;
import java.io.Serializable;

public class RecordFlagResponse implements Serializable {
	/**
	 * recordId has no getter; only the two flags can be read.
	 */
	@c_2("recordId")
	private String recordId;
	@c_2("errFlag")
	private boolean errorFlag;
	@c_2("isException")
	private boolean exceptionFlag;

	public boolean isErrorFlag() {
		return errorFlag;
	}

	public boolean isExceptionFlag() {
		return exceptionFlag;
	}

} // End of Response
