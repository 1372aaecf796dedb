/*
 * Interfaces for the gift bag display screen. The presenter's loadGiftBagData takes a context and
 * a length, and answers either showGiftBagData with the GiftBag list or getGiftBagFailed with an
 * error message.
 */
package com.EldaLio.module.user.contract;

import android.content.Context;

import com.EldaLio.data.entity.GiftBag;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

import java.util.List;

public class GiftBagShowContract {

    /** 礼包信息-视图 */
    public interface GiftBagShowView extends BaseView<GiftBagShowPresenter> {

        void showGiftBagData(List<GiftBag> giftBags);

        void getGiftBagFailed(String errorMsg);
    }

    /** 礼包信息-控制器 */
    public interface GiftBagShowPresenter extends BasePresenter {

        void loadGiftBagData(Context context, int length);

    }

}
