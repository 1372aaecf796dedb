package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

public class GiftBagExchangeContract {

    public interface GiftBagExchangeView extends BaseView<GiftBagExchangePresenter> {

        void showExchangeSuccess(String giftTitle, String giftContent);

        void showExchangeFail(String error);

        void showExchangeCancel(String error);
    }

    public interface GiftBagExchangePresenter extends VisibilityCallback {

        void exchangeGift(Context context, String giftCode);

        void exchangeGiftWithCode(Context context, String giftCode, String castCode);

    }
}
