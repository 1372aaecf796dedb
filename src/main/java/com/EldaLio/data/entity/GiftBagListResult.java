/*
 * Wraps the gift bag list response. Code goes to code, and the Gift array becomes a List of
 * GiftBag, which is null when the key is missing.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftBagListResult extends BaseResponse {
    @SerializedName("Gift")
    List<GiftBag> gift;
    @SerializedName("Code")
    private int code;

    public List<GiftBag> getGift() {
        return gift;
    }

    public void setGift(List<GiftBag> gift) {
        this.gift = gift;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
