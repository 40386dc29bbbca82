package app.response;

import h.b.b.x.c_2;

public class RpcResponse {
    @c_2("id")
    private int id;
    /**
     * Typed as Object; callers must cast or convert it.
     */
    @c_2("result")
    private Object result;

    public Object getResult() {
        return result;
    }
}
