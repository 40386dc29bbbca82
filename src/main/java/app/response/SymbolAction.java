package app.response;

import app.content.service.ServiceAction;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SymbolAction implements Serializable {
	/**
	 * Both fields have only getters and may be null.
	 */
	@SerializedName("action")
	private ServiceAction action;
	@SerializedName("symbol")
	private String symbol;

	public ServiceAction getAction() {
		return action;
	}

	public String getSymbol() {
		return symbol;
	}

} // End of Response
