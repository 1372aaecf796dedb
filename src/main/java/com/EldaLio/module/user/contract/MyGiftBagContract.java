package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.data.entity.MyGiftBag;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

import java.util.List;

/**
 * Interfaces for the screen of gift bags the user has already received. loadMyGiftBag takes a
 * context and a length, and answers either loadMyGiftBagSuccess with MyGiftBag entries or
 * loadMyGiftBagFail with a tip text.
 */
public class MyGiftBagContract {
    public interface MyGiftBagView extends BaseView<MyGiftBagPresenter> {

        void loadMyGiftBagSuccess(List<MyGiftBag> giftBags);

        void loadMyGiftBagFail(String tips);

    }

    public interface MyGiftBagPresenter extends BasePresenter {

        void loadMyGiftBag(Context context, int length);

    }
}
