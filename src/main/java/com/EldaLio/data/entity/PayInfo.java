/*
 * Describes a payment order. Gson fills five strings and a PayChannel array from capitalised keys,
 * while twelve private numbered extra fields carry no @SerializedName. Those numbered fields are
 * reached in this class only through accessors with descriptive names, paired in no numeric order.
 * toString shows only the JSON-backed fields.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class PayInfo extends BaseResponse {
    @SerializedName("OrderId")
    String orderId;
    @SerializedName("Channel")
    String channel;
    /**
     * Kept as text, so "6.00" stays that exact string, and any arithmetic needs the caller to
     * parse it.
     */
    @SerializedName("Amount")
    String amount;
    @SerializedName("Subject")
    String subject;
    @SerializedName("Ext")
    String ext;
    /**
     * The JSON array is stored as an array, which getChannels returns; it is null when the PayType
     * key is absent.
     */
    @SerializedName("PayType")
    PayChannel[] payType;
    /**
     * Accessor mapping: extra1 bill number, extra2 product id, extra3 extra info, extra4 server
     * name, extra5 server id, extra6 role name, extra7 role id, extra8 level, extra9 vip, extra10
     * balance, extra11 currency, extra12 party name. Any change must keep each getter and setter
     * pair pointing at the same field.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    private String extra7;
    private String extra8;
    private String extra9;
    private String extra10;
    private String extra11;
    private String extra12;

    public PayChannel[] getChannels() {
        return payType;
    }

    public void setPayType(PayChannel[] payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * getChannelId reads channel, filled from the Channel key, while setChannel writes it, so the
     * getter and setter names differ.
     */
    public String getChannelId() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Currency lives in extra11, not next to amount, so moving it means updating both getCurrency
     * and setCurrency.
     */
    public String getCurrency() {
        return extra11;
    }

    public void setCurrency(String extra11) {
        this.extra11 = extra11;
    }

    public String getProductId() {
        return extra2;
    }

    public void setProductId(String extra2) {
        this.extra2 = extra2;
    }

    public String getBalance() {
        return extra10;
    }

    public void setBalance(String extra10) {
        this.extra10 = extra10;
    }

    public String getRoleName() {
        return extra6;
    }

    public void setRoleName(String extra6) {
        this.extra6 = extra6;
    }

    public String getServerId() {
        return extra5;
    }

    public void setServerId(String extra5) {
        this.extra5 = extra5;
    }

    public String getRoleId() {
        return extra7;
    }

    public void setRoleId(String extra7) {
        this.extra7 = extra7;
    }

    public String getBillNo() {
        return extra1;
    }

    public void setBillNo(String extra1) {
        this.extra1 = extra1;
    }

    public String getVip() {
        return extra9;
    }

    public void setVip(String extra9) {
        this.extra9 = extra9;
    }

    public String getPartyName() {
        return extra12;
    }

    public void setPartyName(String extra12) {
        this.extra12 = extra12;
    }

    public String getServerName() {
        return extra4;
    }

    public void setServerName(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtraInfo() {
        return extra3;
    }

    public void setExtraInfo(String extra3) {
        this.extra3 = extra3;
    }

    public String getLevel() {
        return extra8;
    }

    public void setLevel(String extra8) {
        this.extra8 = extra8;
    }

    @Override
    public String toString() {
        // Leaves out every numbered extra field, so role, server, product and currency values
        // never appear in this output.
        return "PayOrderDao{" +
                "OrderId='" + orderId + '\'' +
                ", Channel='" + channel + '\'' +
                ", Amount='" + amount + '\'' +
                ", Subject='" + subject + '\'' +
                ", Ext='" + ext + '\'' +
                ", PayType='" + payType + '\'' +
                '}';
    }
}
