/*
 * Serializer backed by a default Gson: deserialize parses JSON into the given class, and serialize
 * writes any object as JSON.
 */
package app.network.json;

import app.core.livedata.Serializer;
import com.google.gson.Gson;

public class GsonConverter implements Serializer {

    private Gson gson = new Gson();

    @Override
    public <T> T deserialize(String data, Class<T> clazz) {
        return gson.fromJson(data, clazz);
    }

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }
}
