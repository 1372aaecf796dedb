package com.EldaLio.module.point.manager;

import android.content.Context;

/**
 * 浮标管理: 启动浮标服务前保存应用上下文
 */
public class FloatPointManager {

    private static FloatPointManager instance;

    private Context context;

    private FloatPointManager() {
    }

    public static FloatPointManager getInstance() {
        if (instance == null) {
            synchronized (FloatPointManager.class) {
                instance = new FloatPointManager();
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
