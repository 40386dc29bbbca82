/*
 * Action attached to a notification through NotificationItem2.data, naming a service action
 * together with a symbol, an item id and a url. Gson fills it and callers only read it.
 */
package app.response;

import app.content.service.ServiceAction;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SymbolAction implements Serializable {
	/**
	 * The fields have only getters and may be null.
	 */
	@SerializedName("action")
	private ServiceAction action;
	@SerializedName("symbol")
	private String symbol;
	@SerializedName("itemId")
	private String itemId;
	@SerializedName("url")
	private String url;

	public ServiceAction getAction() {
		return action;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getItemId() {
		return itemId;
	}

	public String getUrl() {
		return url;
	}

} // End of Response
