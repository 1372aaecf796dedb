/*
 * Carries the IDCard int that Gson reads from the IDCard key. code has no @SerializedName or
 * setter, so it stays 0 unless the JSON holds a key named code under default naming.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class ProfileResult extends BaseResponse {
    @SerializedName("IDCard")
    int IDCard;
    private int code;

    public int getCode() {
        return code;
    }

    public int getIdCard() {
        return IDCard;
    }

    public void setIdCard(int idCard) {
        this.IDCard = idCard;
    }

    @Override
    public String toString() {
        // Prints only IDCard, for example IDCardDao{IDCard=1}, leaving out code.
        return "IDCardDao{" +
                "IDCard=" + IDCard +
                '}';
    }
}
