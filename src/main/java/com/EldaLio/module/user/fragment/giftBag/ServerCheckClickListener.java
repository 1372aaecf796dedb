/*
 * Handles taps on the detail screen's operate button. With a cached server list it opens the
 * selection dialog; with none it shows a confirm dialog whose retry action is a
 * ServerRetryListener built around this listener. Nothing happens when the fragment is detached.
 */
package com.EldaLio.module.user.fragment.giftBag;

import android.view.View;

import com.EldaLio.util.Dialogs;

class ServerCheckClickListener implements View.OnClickListener {
    final GiftBagDetailFragment fragment;

    ServerCheckClickListener(GiftBagDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {//需要判断是否已经获取到区服列表
        if (fragment.getActivity() != null) {
            if (fragment.mGameServerList == null || fragment.mGameServerList.size() == 0) {//区服信息 请求无数据
                Dialogs.showConfirm(fragment.getActivity(), "无法获取区服列表，请先获取区服列表", new ServerRetryListener(this), "获取", "取消", true);
            } else {//区服不为空
                fragment.showSelectDialog();
            }
        }
    }
}
