/*
 * Gson deserializer that scans every ServiceAction in declaration order for the one whose service
 * key equals the JSON string. An unmatched string yields null rather than an exception.
 */
package app.content.service;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ServiceActionDeserializer implements JsonDeserializer<ServiceAction> {
	@Override
	public ServiceAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		for (ServiceAction serviceAction: ServiceAction.values()) {
			if (serviceAction.getServiceKey().equals(json.getAsString())) {
				return serviceAction;
			}
		}
		return null;
	}
}
