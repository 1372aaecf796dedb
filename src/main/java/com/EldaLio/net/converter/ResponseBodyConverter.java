/*
 * Turns a Retrofit response body into T with a Gson TypeAdapter, reading leniently and absorbing
 * failures. Instead of throwing, it returns the parsed value, a fixed failure object or null.
 * readText drains what is left of a reader into a string for the error path.
 */
package com.EldaLio.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 *
 * Function: 自定义 ResponseBodyConverter
 *
 */

public class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private TypeAdapter<T> adapter;
    private Gson gson;

    ResponseBodyConverter() {
    }

    ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }


    @Override
    public T convert(ResponseBody value) throws IOException {

        return readBody(value);
    }

    public T readBody(ResponseBody value) throws IOException {
        T result = null;
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        jsonReader.setLenient(true);
        try {
            result = adapter.read(jsonReader);
        } catch (JsonSyntaxException e) {
            // On a syntax error the rest of the same char stream is read. If nothing is left, a
            // fixed JSON with Result false is parsed so the caller still gets an object; otherwise
            // result stays null.
            String string = readText(value.charStream()) ;
            if ("".equals(string)) {
                String str = "{\"Result\": false, \"Msg\": \"unknown error:3\",\"Data\":null}";
                jsonReader = gson.newJsonReader(new StringReader(str));
                jsonReader.setLenient(true);
                result = adapter.read(jsonReader);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Because the return sits in finally, any exception from the try or catch blocks or
            // from closing is discarded and result is returned.
            jsonReader.close();
            value.close();
            // 任何失败都返回当前已解析的结果
            return result;
        }
    }


    public String readText(Reader input) throws IOException {
        if (input == null) {
            return null;
        }

        try {
            StringBuilder result = new StringBuilder();
            char[] buf = new char[1000];
            // Reads in 1000-char chunks only while the reader reports ready, and returns the fixed
            // failure JSON instead if reading throws.
            while (input.ready()) {
                result.append(buf, 0, input.read(buf));
            }
            return result.toString();
        } catch (Exception e) {
            return "{ \"Result\":false,\"Msg\":\"unknown error:2\", \"Data\":null}";
        } finally {
            input.close();
        }

    }


}
