package com.EldaLio.data.entity;

import java.util.List;

/**
 * 礼包列表结果
 */
public class GiftBagResponse extends BaseResponse {
    private int code;
    private List<GiftBag> giftBags;

    public int getCode() {
        return code;
    }

    public List<GiftBag> getGiftBags() {
        return giftBags;
    }
}
