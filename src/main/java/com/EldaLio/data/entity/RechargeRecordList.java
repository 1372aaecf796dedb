package com.EldaLio.data.entity;

/**
 * 充值记录列表
 */
public class RechargeRecordList {
    private PayChannelItem[] records;

    public PayChannelItem[] getRecords() {
        return records;
    }
}
