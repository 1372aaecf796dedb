/*
 * Wraps the list response. Code goes to code, and the Gift array becomes a List of MyGiftBag,
 * which getData returns and which is null when the key is missing.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyGiftBagResult extends BaseResponse {
    @SerializedName("Code")
    private int code;
    @SerializedName("Gift")
    List<MyGiftBag> gift;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MyGiftBag> getData() {
        return gift;
    }

    public void setGift(List<MyGiftBag> gift) {
        this.gift = gift;
    }
}
