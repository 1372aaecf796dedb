/*
 * OkHttp interceptor that replaces the body of each response passing through it with a JSON string
 * before Retrofit converts it. For a 200 response, a Code other than 0 or 3 that carries a Msg is
 * returned as an error envelope. Otherwise the Data field is decrypted into decodedData. Any other
 * status is reported to AppConfig and replaced by a fixed failure JSON.
 */
package com.EldaLio.net.http;

import android.text.TextUtils;

import com.EldaLio.config.SdkConfig;
import com.EldaLio.network.AppConfig;
import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.util.crypto.DesCipher;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Function: 返回结果拦截器
 *
 */

public class ResponseInterceptor implements Interceptor {

    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    //解密数据
    private String decryptBody(InputStream input) {

        // The byte-order mark is stripped so it cannot break the JSONObject parse below.
        String result = RequestUtil.stripBom(RequestUtil.readStream(input));

        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("Code");
            // Example: {"Code":5,"Msg":"bad"} returns a BaseResponse with code 5, msg "bad" and
            // decodedData {"Msg":"bad"}, with no decryption. If Code or Msg is absent, a
            // JSONException falls through to the decryption path; an empty Msg also falls through.
            if (!(code == 0 || code==3)){//非 0、3 且有 Msg 时直接返回错误信息，不解密
                String msg = jsonObject.getString("Msg");
                if (!TextUtils.isEmpty(msg)){
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setCode(code);
                    baseResponse.setMsg(msg);
                    baseResponse.setDecodedData("{\"Msg\":" + JSONObject.quote(msg) + "}");
                    return new Gson().toJson(baseResponse);
                }
            }
        } catch (JSONException e) {
        }

        Gson gson = new Gson();
        BaseResponse baseData = gson.fromJson(result, BaseResponse.class);

        String decode = "";
        try {
            // Decrypts Data with the primary key and, on any exception, retries with the backup
            // key. If both fail, decodedData is set to an empty string.
            decode = DesCipher.decrypt(baseData.getData().toString(), SdkConfig.keyPrefix + SdkConfig.keySuffix);
        } catch (Exception ex) {
            try {
                decode = DesCipher.decrypt(baseData.getData().toString(), SdkConfig.backupKeyPrefix + SdkConfig.keySuffix);
            } catch (Exception e) {

            }
        }
        baseData.setDecodedData(decode);
        return gson.toJson(baseData);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body;
        String rawJson;
        // Only status 200 is decrypted. Every other status, other 2xx codes included, becomes a
        // failure JSON with the status appended; for example, 500 gives Msg " network error500".
        if (response.code() == 200) {
            rawJson = decryptBody(response.body().byteStream());
        } else {
            AppConfig.getInstance().reportFailure();
            rawJson = "{\"Result\": false, \"Msg\": \" network error" + response.code() + "\"}";
        }


        response.body().close();
        body = ResponseBody.create(mediaType, rawJson);//重构response body

        Response newResponse = response.newBuilder().body(body).build();
        body.close();
        return newResponse;
    }

}
