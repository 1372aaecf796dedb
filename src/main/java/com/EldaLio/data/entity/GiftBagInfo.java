/*
 * Carries one gift bag as Gson reads it from the keys giftBagCode, name, description and endTime,
 * all kept as strings. Each getter and setter only reads or writes its own field, so this class
 * parses and checks nothing.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class GiftBagInfo extends BaseResponse {
    @SerializedName("giftBagCode")
    private String giftBagCode;   //礼包激活码
    @SerializedName("name")
    private String name;    //礼包名字
    @SerializedName("description")
    private String description;   //礼包描述
    /**
     * Kept as the raw string from the JSON, so a caller that needs a date must parse it.
     */
    @SerializedName("endTime")
    private String endTime;   //有效期

    public String getGiftBagCode() {
        return giftBagCode;
    }

    public void setGiftBagCode(String giftBagCode) {
        this.giftBagCode = giftBagCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
