/*
 * Entry point for the SDK floating icon. setActivity starts and binds FloatViewService,
 * FloatServiceConnection fills the service field once binding completes, and the show and hide
 * calls forward to that service. Until the connection arrives, service is null, so showFloat,
 * hideFloat, pause and reportPageResume do nothing.
 */
package com.EldaLio.module.point;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.EldaLio.bridge.OkGameSdkManager;
import com.EldaLio.module.point.manager.FloatPointManager;
import com.EldaLio.util.Dialogs;

public class PointManager {

    private static PointManager instance;

    private PointManager() {
    }

    /**
     * Creates the instance on the first call and returns the stored one afterwards.
     */
    public static PointManager getInstance() {
        if (instance == null) {
            synchronized (PointManager.class) {
                instance = new PointManager();
            }
        }
        return instance;
    }


    FloatViewService service;

    private final ServiceConnection connection = new FloatServiceConnection(PointManager.this);

    /**
     * Binding is asynchronous, so a showFloat made right after this returns is dropped while
     * service is still null.
     */
    public void setActivity(Context context) {
        FloatPointManager.getInstance().init(context);

        Intent intent = new Intent(context, FloatViewService.class);
        //启动服务
        context.startService(intent);
        //绑定服务
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }


    public void showFloat() {
        if (service != null) {
            service.showFloat();
        }
    }

    public void hideFloat() {
        if (service != null) {
            service.hideFloat();
        }
    }

    /**
     * 游戏界面暂停时收起浮标.
     */
    public void pause() {
        hideFloat();
    }

    /**
     * 游戏界面恢复时显示浮标, 浮标服务已随界面停止时重新启动.
     */
    public void resume() {
        // With no connection, the service is started and bound again instead of shown; otherwise
        // the icon is shown unless Dialogs.hideFloatConfirmed is set.
        if (service == null) {
            setActivity(OkGameSdkManager.getInstance().activity);
        } else if (!Dialogs.hideFloatConfirmed) {
            showFloat();
        }
    }

    /**
     * 登录界面显示时收起浮标.
     */
    public void reportPageResume() {
        hideFloat();
    }


    /**
     * 停止浮标.
     */
    public void stopAt(Context context) {
        // Errors from stopping or unbinding, such as unbinding a connection that is not bound, are
        // ignored. service is cleared here because unbinding does not call onServiceDisconnected.
        try {
            context.stopService(new Intent(context, FloatViewService.class));
            context.unbindService(connection);
        } catch (Exception e) {
        }
        service = null;
    }
}
