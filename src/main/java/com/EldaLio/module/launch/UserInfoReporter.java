package com.EldaLio.module.launch;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.params.RequestParams;
import com.EldaLio.user.UserManager;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserInfoReporter {

    private CompositeSubscription subscriptions = null;

    public UserInfoReporter() {
        subscriptions = new CompositeSubscription();
    }

    public void reportUserInfo(Context context, ExtraDataInfo info) {
        String login_result = UserManager.getInstance()
                                         .getUser()
                                         .getUid();
        if (!TextUtils.isEmpty(info.getUserCode()))
        {
            login_result = info.getUserCode();
            UserManager.getInstance().saveUser(UserManager.getInstance().getUser().getUserName(),
                                               UserManager.getInstance().getUser().getPwd(),
                                               login_result);
        }

        HashMap<String, Object> roleParams = RequestParams.roleParams(context, info, login_result);
        String params = RequestUtil.signParams(roleParams,
                                               AppConfig.reportSignPrefix + AppConfig.appKey);

        Subscription subscribe = ApiClient.getInstance()
                                          .requestTypeWithArg15(params,
                                                                login_result,
                                                    new LoadingSubscriber(false,
                                                                          context,
                                                                          new ReportCallback(this,
                                                                                             info)));
        subscriptions.add(subscribe);

    }

}
