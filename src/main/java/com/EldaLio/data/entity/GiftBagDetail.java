/*
 * Holds one gift bag's detail, filled by Gson from the keys id, gift, surplus, end and show and
 * nested inside GiftBagDetailResult. Three getters use names other than their keys: getName
 * returns gift, getLeaveCount returns surplus and getLeaveTime returns end.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class GiftBagDetail extends BaseResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("gift")
    private String gift;
    @SerializedName("surplus")
    private int surplus;
    @SerializedName("end")
    private String end;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives; for example, a number becomes a
     * Double and an object becomes a map.
     */
    @SerializedName("show")
    private Object show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public int getLeaveCount() {
        return surplus;
    }

    public void setSurplus(int surplus) {
        this.surplus = surplus;
    }

    public String getLeaveTime() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public Object getSummary() {
        return show;
    }

    public void setShow(Object show) {
        this.show = show;
    }
}
