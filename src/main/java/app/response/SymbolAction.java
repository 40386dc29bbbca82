package app.response;

import app.content.service.ServiceAction;
import h.b.b.x.c_2;
import java.io.Serializable;

public class SymbolAction implements Serializable {
	/**
	 * Both fields have only getters and may be null.
	 */
	@c_2("action")
	private ServiceAction action;
	@c_2("symbol")
	private String symbol;

	public ServiceAction getAction() {
		return action;
	}

	public String getSymbol() {
		return symbol;
	}

} // End of Response
