/*
 * Pairs a view that shows a list of pay channel items, or an empty-state message, with a presenter
 * that loads them given a context and an int length.
 */
package com.EldaLio.module.pay.contract;

import android.content.Context;

import com.EldaLio.data.entity.PayChannelItem;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.BasePresenter;

import java.util.ArrayList;

public class RechargeRecordContract {
    public interface View extends BaseView<Presenter> {
        void showRecords(ArrayList<PayChannelItem> channelItems);
        void showEmpty(String msg);
    }

    public interface Presenter extends BasePresenter {
        void loadRecords(Context context, int length);
    }
}
