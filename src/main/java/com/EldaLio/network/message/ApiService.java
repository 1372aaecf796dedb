package com.EldaLio.network.message;

import com.EldaLio.net.model.BaseResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 访问接口
 */
public interface ApiService {

    /**
     * 以流的方式下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadStream(@Url String url);


    /**
     * 下载文件
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 上传文件
     */
    @Multipart
    @POST
    Observable<BaseResponse<String>> uploadFile(@Url String url, @Part MultipartBody.Part file);

    /**
     * 提交Json数据
     */
    @POST
    Observable<BaseResponse<String>> postJson(@Url String url, @Body JSONObject jsonObject);
}
