package app.models.wrapper;

import h.b.b.x.c_2;

public class GenericResultWrapper<T> {
    @c_2("id")
    @h.b.b.x.a_2
    private Integer id;

    @c_2("result")
    @h.b.b.x.a_2
    private T result;

    public GenericResultWrapper()   {

    }

    /**
     * T is erased at runtime; a mismatched T surfaces as ClassCastException at the caller.
     */
    public T getResult() {
        return result;
    }
}
