/*
 * Retrofit converter factory for plain String bodies: String request parameters become text/plain
 * bodies, and String return types are read as the whole response text. For any other type it
 * returns null, so Retrofit tries the next registered factory.
 */
package com.belmenex.dumrul.rest.services.jsonConvertors;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ToStringConverterFactory extends Converter.Factory {
    /**
     * Because MEDIA_TYPE is static, the charset constructor changes it for every instance,
     * including ones already built.
     */
    private static MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public ToStringConverterFactory() {

    }

    public ToStringConverterFactory(String charsetName) {
        // An empty name keeps the current media type, so "" leaves "text/plain", while "UTF-8"
        // gives "text/plain; charset=UTF-8".
        if (charsetName.length() > 0) {
            MEDIA_TYPE = MediaType.parse("text/plain; charset=" + charsetName);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        } else return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        } else return null;
    }
}
