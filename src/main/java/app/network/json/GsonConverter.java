package app.network.json;

import app.core.livedata.Serializer;
import h.b.b.f_2;

public class GsonConverter implements Serializer {

    /**
     * One gson instance is created per converter and reused for every serialize and deserialize
     * call.
     */
    private f_2 gson = new f_2();

    @Override
    public <T> T deserialize(String data, Class<T> clazz) {
        return gson.k(data, clazz);
    }

    @Override
    public String serialize(Object object) {
        return gson.t(object);
    }
}
