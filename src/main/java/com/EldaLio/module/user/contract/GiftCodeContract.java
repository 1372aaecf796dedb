package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class GiftCodeContract {

    public interface RedeemView extends BaseView<RedeemPresenter> {

        void showRedeemSuccess(String info);

        void showRedeemFail(String error);
    }

    public interface RedeemPresenter extends VisibilityCallback {

        void redeem(Context context, String gameId, String castCode);

    }

}
