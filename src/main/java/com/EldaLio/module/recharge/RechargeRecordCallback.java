/*
 * Handles the recharge-record request. It parses the JSON into a RechargeRecordList, copies its
 * records array into a list and shows either the records or an empty-state message. Error text
 * also goes to showEmpty, so a failure and an empty history end in the same view state.
 */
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
        // The array is copied into an ArrayList because showRecords takes a list.
        ArrayList<PayChannelItem> recordList = new ArrayList<>();
        for (PayChannelItem record : records) {
            recordList.add(record);
        }

        // Example: a response with zero records gives size 0, which shows the fixed empty message
        // instead of an empty list.
        if (recordList != null && recordList.size() > 0) {
            presenter.view.showRecords(recordList);
        } else {
            presenter.view.showEmpty("暂无充值记录");
        }

    }
}
