package com.EldaLio.module.point;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.EldaLio.util.Dialogs;

/**
 * 浮标服务: 创建并持有浮标, 由 PointManager 启动并绑定
 */
public class FloatViewService extends Service {

    private FloatView floatView;
    private final IBinder binder = new FloatBinder();

    public class FloatBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatView = new FloatView(this);
        // 用户已确认隐藏浮标时, 重新启动后仍保持隐藏
        if (Dialogs.hideFloatConfirmed) {
            floatView.dismiss();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void showFloat() {
        if (floatView != null) {
            floatView.restore();
        }
    }

    public void hideFloat() {
        if (floatView != null) {
            floatView.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatView != null) {
            floatView.destroy();
            floatView = null;
        }
    }
}
