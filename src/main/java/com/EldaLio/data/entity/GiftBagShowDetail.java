package com.EldaLio.data.entity;

/**
 * 礼包详情中的一项内容
 */
public class GiftBagShowDetail {
    private String key;
    private String value;

    public GiftBagShowDetail(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
