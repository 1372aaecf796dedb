/*
 * Keeps the current server, role and user names and reports online time on a repeating timer. The
 * first saveOnLineRoleInfo call after creation or a reset schedules OnLineTimeTask every
 * AppConfig.onlineReportMinutes. Each run calls sendOnLineTime, which signs the stored info, sends
 * it, and tracks the request in a CompositeSubscription. resetAlreadySave and shutDown stop the
 * timer, and shutDown also clears pending requests. The context from setContext is used by the
 * request's loading subscriber and by the reply's toast.
 */
package com.EldaLio.user;

import android.content.Context;
import android.support.annotation.NonNull;

import com.EldaLio.config.AppConfig;
import com.EldaLio.net.callback.LoadingSubscriber;
import com.EldaLio.net.http.ApiClient;
import com.EldaLio.net.http.RequestUtil;
import com.EldaLio.params.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class OnLineUser {
    private static OnLineUser onLineUser = null;
    /**
     * Package-visible so that OnLineTimeCallback can show its toast with it.
     */
    Context context;
    /**
     * Set once role info is saved. It gates sending reports and keeps the same task from being
     * scheduled a second time.
     */
    private boolean isAlreadySave = false;
    private OnLineTimeTask alarmTask;
    private String roleId;
    private String roleName;
    private CompositeSubscription subscriptions = null;
    private Timer timer;
    private String userName;
    private String serverId;
    private String serverName;


    public String getServerId() {
        return serverId;
    }
    public String getServerName() {
        return this.serverName;
    }

    public String getRoleId() {
        return this.roleId;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private OnLineUser() {
        this.subscriptions = new CompositeSubscription();
        this.timer = new Timer();
        this.alarmTask = new OnLineTimeTask();
    }
//  单例
    public static OnLineUser getInstance() {
        if (onLineUser == null) {
            synchronized (OnLineUser.class) {
                if (onLineUser == null) {
                    onLineUser = new OnLineUser();
                }
            }
        }
        return onLineUser;
    }

    //保存角色信息,首次保存时开始计时
    public void saveOnLineRoleInfo(@NonNull  String serverId,@NonNull  String serverName, @NonNull String roleId, @NonNull String roleName,  @NonNull String userName) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.userName = userName;
        // A value of zero or less turns reporting off, but the info is still stored and the flag
        // is still set.
        if (!this.isAlreadySave && AppConfig.onlineReportMinutes > 0) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so after a reset has
            // nulled them, fresh ones are made here.
            if (timer == null || alarmTask == null) {
                this.timer = new Timer();
                this.alarmTask = new OnLineTimeTask();
            }
            // The delay and the period are equal. For example, 5 minutes gives 300000 ms, so the
            // first report comes one period after the first save.
            this.timer.schedule(this.alarmTask, (long) (AppConfig.onlineReportMinutes * 60 * 1000), (long) (AppConfig.onlineReportMinutes * 60 * 1000));
        }
        this.isAlreadySave = true;
    }

    //查看保存状态。
    public boolean isAlreadySave() {
        return this.isAlreadySave;
    }

    //重置保存状态并停止计时
    public void resetAlreadySave() {
        this.isAlreadySave = false;
        if (this.timer == null && this.alarmTask == null) {
            return;
        }
        this.timer.cancel();
        this.timer = null;
        this.alarmTask.cancel();
        this.alarmTask = null;
    }

    //退出时关闭资源
    public void shutDown() {
        this.isAlreadySave = false;
        this.subscriptions.clear();
        if (this.timer == null && this.alarmTask == null) {
            return;
        }
        this.timer.cancel();
        this.timer = null;
        this.alarmTask.cancel();
        this.alarmTask = null;
    }

    //发送在线时长接口
    public void sendOnLineTime() {
        // Nothing is sent until role info has been saved. The uid comes from the current user in
        // UserManager.
        if (this.isAlreadySave) {
            String uid = UserManager.getInstance().getUser().getUid();
            String onLineSign = RequestUtil.signParams(RequestParams.onlineUserParams(getInstance(), uid), AppConfig.signKeyPrefix + AppConfig.signKeySuffix);
            Subscription subscription = ApiClient.getInstance().reportOnlineTime(onLineSign, uid, new LoadingSubscriber<>(false, this.context, new OnLineTimeCallback(this)));
            this.subscriptions.add(subscription);
        }
    }

    //计时器 执行任务的计时器
    private class OnLineTimeTask extends TimerTask {
        private OnLineTimeTask() {
        }

        @Override
        public void run() {
            OnLineUser.this.sendOnLineTime();
        }
    }
}
