package com.EldaLio.net.converter;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 *
 * Function: 自定义 RequestBodyConverter，请求体为 JSON
 *
 */

class RequestBodyConverter implements Converter<JSONObject, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    RequestBodyConverter() {
    }

    @Override
    public RequestBody convert(JSONObject value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, value.toString());
    }
}
