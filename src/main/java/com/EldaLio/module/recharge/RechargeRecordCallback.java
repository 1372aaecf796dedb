package com.EldaLio.module.recharge;

import com.EldaLio.data.entity.PayChannelItem;
import com.EldaLio.data.entity.RechargeRecordList;
import com.EldaLio.net.callback.ResultCallback;
import com.google.gson.Gson;

import java.util.ArrayList;

class RechargeRecordCallback implements ResultCallback<String> {
    final RechargeRecordPresenter presenter;

    RechargeRecordCallback(RechargeRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String msg) {
        presenter.view.showEmpty(msg);
    }

    @Override
    public void onSuccess(String response) {

        Gson gson = new Gson();
        RechargeRecordList list = gson.fromJson(response, RechargeRecordList.class);
        PayChannelItem[] records = list.getRecords();
        ArrayList<PayChannelItem> final_records = new ArrayList<>();
        for (PayChannelItem vp : records) {
            final_records.add(vp);
        }

        if (final_records != null && final_records.size() > 0) {
            presenter.view.showRecords(final_records);
        } else {
            presenter.view.showEmpty("暂无充值记录");
        }

    }
}
