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
        String userCode = UserManager.getInstance()
                                         .getUser()
                                         .getUid();
        if (!TextUtils.isEmpty(info.getUserCode()))
        {
            userCode = info.getUserCode();
            UserManager.getInstance().saveUser(UserManager.getInstance().getUser().getUserName(),
                                               UserManager.getInstance().getUser().getPwd(),
                                               userCode);
        }

        HashMap<String, Object> roleParams = RequestParams.roleParams(context, info, userCode);
        String params = RequestUtil.signParams(roleParams,
                                               AppConfig.reportSignPrefix + AppConfig.appKey);

        Subscription subscription = ApiClient.getInstance()
                                          .reportRole(params,
                                                                userCode,
                                                    new LoadingSubscriber(false,
                                                                          context,
                                                                          new ReportCallback(this,
                                                                                             info)));
        subscriptions.add(subscription);

    }

}
