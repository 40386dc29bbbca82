/*
 * Gson deserializer that turns a JSON string into a LicenseList.LicenseStatusType by passing
 * json.getAsString() to the enum's getEnum lookup. getAsString throws on a JSON object, so such
 * input fails the parse before any lookup happens.
 */
package app.request.deserializers;

import com.belmenex.bridgemodule.models.response.licensemodel.LicenseList;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LicenseStatusTypeDeserializer implements JsonDeserializer<LicenseList.LicenseStatusType> {

    @Override
    public LicenseList.LicenseStatusType deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // This reads json.getAsString(), not json.getAsInt(); mapping unknown input is left entirely to getEnum.
        return LicenseList.LicenseStatusType.getEnum(json.getAsString());
    }
}
