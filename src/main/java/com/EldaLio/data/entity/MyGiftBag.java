/*
 * Represents one entry of the list in MyGiftBagResult, read by Gson from id, gift, time and card.
 * The getters rename them: getName returns gift, getPickTime returns time and getCode returns
 * card.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class MyGiftBag extends BaseResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("gift")
    private String gift;    //名字
    @SerializedName("time")
    private String time;   //领取时间
    @SerializedName("card")
    private String card;   //激活码
    private String progress;   //领取进度

    public String getName() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getPickTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCode() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getProgress() {
        return progress;
    }
}
