package app.request.deserializers;

import com.belmenex.bridgemodule.data.models.suggestion.SuggestionItem;

import h.b.b.j_2;
import h.b.b.k_2;
import h.b.b.l_2;
import h.b.b.p_2;

import java.lang.reflect.Type;

public class ActionColorDeserializer implements k_2<SuggestionItem.ActionColor> {

    @Override
    public SuggestionItem.ActionColor deserialize(l_2 json, Type type, j_2 context)
            throws p_2 {
        // Whatever getEnum returns for json.k() is used as is; nothing is checked here.
        return SuggestionItem.ActionColor.getEnum(json.k());
    }
}
