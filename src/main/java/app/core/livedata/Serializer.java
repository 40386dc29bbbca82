/*
 * Converts objects to strings and back; FileStorage and MemoryCache accept one.
 */
package app.core.livedata;

public interface Serializer {
    <T> T deserialize(String data, Class<T> clazz);

    String serialize(Object obj);
}
