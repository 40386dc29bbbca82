/*
 * A generic id-plus-result envelope. Gson must be given the full parameterized type, for example
 * through a TypeToken, to decode result as T rather than as a map.
 */
package app.models.wrapper;

import com.google.gson.annotations.SerializedName;

public class GenericResultWrapper<T> {
    @SerializedName("id")
    @com.google.gson.annotations.Expose
    private Integer id;

    @SerializedName("result")
    @com.google.gson.annotations.Expose
    private T result;

    public GenericResultWrapper()   {

    }

    public T getResult() {
        return result;
    }
}
