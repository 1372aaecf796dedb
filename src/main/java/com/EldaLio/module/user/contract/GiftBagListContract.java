/*
 * Interfaces for the gift bag list screen. The presenter's loadGiftBagList answers through the
 * view, with either showGiftBagList for the loaded GiftBagInfo entries or showListFail with an
 * error text.
 */
package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.data.entity.GiftBagInfo;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

import java.util.List;

public class GiftBagListContract {
    public interface GiftBagListView extends BaseView<GiftBagListPresenter> {

        void showGiftBagList(List<GiftBagInfo> giftBags);

        void showListFail(String error);

    }

    public interface GiftBagListPresenter extends BasePresenter {

        void loadGiftBagList(Context context);

    }
}
