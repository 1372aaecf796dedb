/*
 * Wraps the gift bag detail response. Gson reads the Code key into code and the Gift object into a
 * GiftBagDetail, which getData returns; getData returns null when Gift is absent.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class GiftBagDetailResult extends BaseResponse {
    @SerializedName("Code")
    private int code;
    @SerializedName("Gift")
    private GiftBagDetail gift;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public GiftBagDetail getData() {
        return gift;
    }

    public void setGift(GiftBagDetail gift) {
        this.gift = gift;
    }
}
