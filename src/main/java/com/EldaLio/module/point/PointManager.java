package com.EldaLio.module.point;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.EldaLio.module.point.manager.FloatPointManager;

public class PointManager {

    private static PointManager instance;

    private PointManager() {
    }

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

    public void startFloat(Context context) {
        FloatPointManager.getInstance().init(context);

        Intent intent = new Intent(context, FloatViewService.class);
        //启动服务
        context.startService(intent);
        //绑定服务
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

    }


    public void showFloatWindow() {
        if (service != null) {
            service.showFloat();
        }
    }

    public void hideFloatWindow() {
        if (service != null) {
            service.hideFloat();
        }
    }


    /**
     * 停止浮标.
     */
    public void stopFloat(Context context) {
        try {
            context.stopService(new Intent(context, FloatViewService.class));
            context.unbindService(connection);
        } catch (Exception e) {
        }
    }
}
