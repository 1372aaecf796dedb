/*
 * Holds one Retrofit-backed ApiService and turns each SDK request into an Rx subscription. Each
 * request method reads its endpoint from an AppConfig slot and wraps the caller's data with
 * MessageBuilder and SdkConfig.appId, adding a uid for account-bound calls. It posts the message
 * through the shared service and passes the observable to execute, which schedules it and maps the
 * BaseResponse to a String for the subscriber. Responses pass through ResponseInterceptor and the
 * package's Gson converter first. File and image downloads use a separate Retrofit whose plain
 * Call callbacks run on a thread pool.
 */
package com.EldaLio.net.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.EldaLio.config.SdkConfig;
import com.EldaLio.network.AppConfig;
import com.EldaLio.rx.ResponseObservables;
import com.EldaLio.net.converter.GsonConverterFactory;
import com.EldaLio.net.model.BaseResponse;
import com.EldaLio.network.message.ApiService;
import com.EldaLio.network.message.MessageBuilder;
import com.EldaLio.util.ResourceUtils;
import com.EldaLio.wight.Loading.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * Function: api客户端，封装了retrofit
 *
 */

public class ApiClient {

    /**
     * Built once in the constructor, so its base URL is whatever AppConfig slot 0 held at that
     * moment. The long-timeout and callback Retrofits re-read slot 0 each time they are built.
     */
    private ApiService service;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed client
     * to other threads.
     */
    private static volatile ApiClient instance;
    /**
     * Given to createCallbackRetrofit as its callback executor, so download and image callbacks
     * run on pool threads rather than the main thread. A cached pool creates threads as needed and
     * reuses idle ones.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * The first call constructs the client and its Retrofit, so AppConfig must already return a
     * usable slot 0 URL by then. Once instance is set, later calls return it without taking the
     * lock.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * 创建retrofit
     *
     * @return retrofit
     */
    private Retrofit createRetrofit() {
        // ResponseInterceptor rewrites each body before the converter reads it. Connects time out
        // after 15 s and reads and writes after 10 s, and OkHttp may retry after a connection
        // failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ResponseInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);

        // The converter is this package's GsonConverterFactory, and the RxJava adapter lets
        // ApiService methods return Observables.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getUrl(0))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private ApiClient() {
        Retrofit retrofit = createRetrofit();
        service = retrofit.create(ApiService.class);
    }

    /**
     * The HTTP call and interceptor run on an io thread, and unsubscription, which cancels the
     * call, happens there too. Results are observed on the main thread, so the responseMapper step
     * and every subscriber callback run there. Retrofit's observable emits one response and
     * completes, and debounce releases a pending item when its source completes, so a lone
     * response is not held for the full second.
     */
    private Subscription execute(Observable<BaseResponse<String>> observable,
                                 Subscriber<String> subscriber) {
        Observable<String> ob = observable
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ResponseObservables.responseMapper());
        // The returned Subscription lets the caller cancel the request; a LoadingSubscriber can
        // also cancel itself through cancel.
        return ob.subscribe(subscriber);
    }

    public Subscription init(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(1);
        // Methods without a uid parameter build their message with buildMessage, passing appId,
        // the caller's data and an empty third argument. The AppConfig slot value is passed to
        // postJson as the URL.
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription login(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(2);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription tokenLogin(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(3);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription register(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(4);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription sendSmsCode(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(5);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription queryDevice(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(10);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription oneKeyLogin(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(11);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription uploadLog(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(23);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    /**
     * Methods that take a uid build their message with buildMessageWithUid, passing the same
     * appId, data and empty third argument plus the uid. Apart from the AppConfig slot, these
     * methods are identical.
     */
    public Subscription submitRealName(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(9);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription bindAccount(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(8);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription changePassword(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(7);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription bindMobile(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(6);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getProfileInfo(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(12);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription reportRole(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(15);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription createOrder(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(13);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription queryOrder(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(14);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription unbindMobile(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(16);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription reportOnlineTime(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(17);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getGiftBags(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(18);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getGiftDetail(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(19);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getServerList(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(20);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getServerRoleList(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(22);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription receiveGiftBag(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(24);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getMyGiftBags(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(26);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    /**
     * Though placed among the uid-bound calls, this method and findAccounts send no uid.
     */
    public Subscription resetPassword(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(25);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription findAccounts(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(28);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    /**
     * Same client setup as createRetrofit, including the interceptor and converter, but with 60 s
     * read and write timeouts. A new OkHttpClient and Retrofit are built on every call and not
     * kept.
     */
    public Retrofit createLongTimeoutRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ResponseInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);

        return new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getUrl(0))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Uses a freshly built long-timeout Retrofit and ApiService instead of the shared service, so
     * only this request gets the 60 s limits. It still goes through execute for scheduling and
     * mapping.
     */
    public Subscription requestType27(String data, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(27);
        Observable<BaseResponse<String>> observable = createLongTimeoutRetrofit().create(ApiService.class).postJson(url, MessageBuilder.buildMessage(SdkConfig.appId, data, ""));
        return execute(observable, subscriber);
    }

    public Subscription requestShareResources(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(30);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription reportShare(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(29);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    /**
     * Adds no interceptor, converter factory or call adapter. Service methods used through it must
     * therefore return Call<ResponseBody>, which Retrofit handles with its built-in converter, and
     * bodies reach callbacks unchanged. Read and write timeouts stay at OkHttp's defaults.
     */
    public Retrofit createCallbackRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().getUrl(0))
                .client(builder.build())
                .callbackExecutor(executorService)
                .build();
    }

    public void downloadPatch(Context context, String url, String patchFile, int patchIndex) {
        // Enqueues the download asynchronously and returns at once. PatchDownloadCallback receives
        // this client, the context and patchIndex, and it is invoked on executorService threads.
        Call<ResponseBody> call = createCallbackRetrofit().create(ApiService.class).downloadFile(url);
        PatchDownloadCallback callback = new PatchDownloadCallback(this, context, patchIndex);
        call.enqueue(callback);
    }

    /**
     * Result callback for loadImage, passed on to ShareImageCallback.
     */
    public interface ImageCallback {

        void onSuccess(Bitmap bitmap);

        void onError(String error);

    }

    /**
     * 通过url加载图片
     */
    public void loadImage(Activity context, String url,
                            final ImageCallback callback) {
        // A dialog is built only when an Activity is given. It ignores outside touches but is not
        // made non-cancelable, so the back key can still close it.
        LoadingDialog loadingDialog = null;
        if (context != null) {
            loadingDialog = new LoadingDialog.Builder(context).setStyle(
                    ResourceUtils.getResId(context, "OkGame_Dialog_theme", "style"))
                    .build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        Retrofit retrofit = createCallbackRetrofit();
        Call<ResponseBody> call = retrofit.create(ApiService.class).downloadStream(url);
        // The dialog is shown before the request is queued. It is then handed, possibly null, to
        // ShareImageCallback together with the caller's callback.
        if (loadingDialog != null)
            loadingDialog.show();
        call.enqueue(new ShareImageCallback(this,callback,loadingDialog));
    }


    /**
     * The remaining methods follow the uid-bound pattern, each with its own AppConfig slot and the
     * shared service.
     */
    public Subscription requestShareConfig(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(31);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription requestGameConfig(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(32);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription addCard(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(33);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getRechargeRecords(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(34);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getBalance(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(35);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription deleteCard(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(36);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getTradeDetail(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(37);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getTradeList(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(38);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

    public Subscription getTradeSummary(String data, String uid, Subscriber<String> subscriber) {
        String url = AppConfig.getInstance().getUrl(39);
        Observable<BaseResponse<String>> observable = service.postJson(url, MessageBuilder.buildMessageWithUid(SdkConfig.appId, data, "", uid));
        return execute(observable, subscriber);
    }

}
