/*
 * Gson deserializer that turns a JSON number into a SuggestionItem.ActionColor by passing
 * json.getAsInt() to the enum's getEnum lookup. A non-numeric element makes getAsInt throw before
 * getEnum is reached, so the exception propagates out of the parse and fails it.
 */
package app.request.deserializers;

import com.belmenex.bridgemodule.data.models.suggestion.SuggestionItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ActionColorDeserializer implements JsonDeserializer<SuggestionItem.ActionColor> {

    @Override
    public SuggestionItem.ActionColor deserialize(JsonElement json, Type type, JsonDeserializationContext context)
            throws JsonParseException {
        // Whatever getEnum returns for json.getAsInt() is used as is; nothing is checked here.
        return SuggestionItem.ActionColor.getEnum(json.getAsInt());
    }
}
