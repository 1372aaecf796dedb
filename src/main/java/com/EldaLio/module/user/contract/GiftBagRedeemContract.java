package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class GiftBagRedeemContract {
    public interface GiftBagRedeemView extends BaseView<GiftBagRedeemPresenter> {

        void showRedeemSuccess(String code);

        void showRedeemFail(String error);

        void showRedeemCancel(String error);

    }

    public interface GiftBagRedeemPresenter extends VisibilityCallback {

        void redeemGiftBag(Context context, String giftCode);

        void redeemGiftBagDetail(Context context, String giftCode, String serverNo, String playerName);

    }
}
