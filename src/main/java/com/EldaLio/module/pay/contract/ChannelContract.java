package com.EldaLio.module.pay.contract;

import android.content.Context;

import com.EldaLio.data.entity.PayChannelItem;
import com.EldaLio.module.BaseView;
import com.EldaLio.module.VisibilityCallback;

import java.util.ArrayList;

public class ChannelContract {
    public interface View2 extends BaseView<Presenter> {
        void showChannels(ArrayList<PayChannelItem> channelItems);
        void showMessage(String msg);
    }

    public interface Presenter extends VisibilityCallback {
        void loadChannels(Context context, int type);
    }
}
