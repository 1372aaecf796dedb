/*
 * Builds Retrofit converters around a Gson instance. Each response body is decoded by a
 * ResponseBodyConverter holding the Gson TypeAdapter for the service method's declared return
 * type. Each request body is encoded by a RequestBodyConverter whatever the parameter's type, and
 * string conversion is left to Retrofit's default.
 */
package com.EldaLio.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 *
 * Function: 自定义converter
 *
 */

public final class GsonConverterFactory<T> extends Converter.Factory {

    private Gson gson;

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory() {
    }

    private String cacheKey = null;
    private GsonConverterFactory(Gson gson) {
        this();
        // A null Gson is rejected here, so the failure shows when the factory is created rather
        // than on the first response.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return super.stringConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new RequestBodyConverter();
    }


}
