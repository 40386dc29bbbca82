package app.network.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.request.ResponseConverter;

public final class ResultMapper implements ResponseConverter {
    public static final ResultMapper INSTANCE = new ResultMapper();

    private ResultMapper() {
    }

    @Override
    public final Object convert(Object o) {
        BaseResponse response = (BaseResponse) o;
        OrderActionCallback.process(response);
        return response;
    }
}
