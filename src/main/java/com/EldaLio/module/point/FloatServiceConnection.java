/*
 * Links PointManager to FloatViewService. On connect the binder is cast to
 * FloatViewService.FloatBinder and the service is stored in PointManager.service; an unexpected
 * disconnect clears the field, so PointManager's calls do nothing again.
 */
package com.EldaLio.module.point;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class FloatServiceConnection implements ServiceConnection {

    final PointManager manager;
    FloatServiceConnection(PointManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.service = ((FloatViewService.FloatBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.service = null;
    }
}
