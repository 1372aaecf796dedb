package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class ReceiveGiftContract {

    public interface ReceiveView extends BaseView<ReceivePresenter> {

        void showReceiveSuccess(String result);

        void showReceiveFail(String error);

        void showReceiveCancel(String error);

    }

    public interface ReceivePresenter extends VisibilityCallback {

        void receiveGift(Context context, String gameId);

        void receiveGiftWithDetail(Context context, String gameId, String serverId, String roleName);

    }
}
