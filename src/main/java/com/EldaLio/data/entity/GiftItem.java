/*
 * Describes one gift entry read by Gson, where each JSON key matches its field name exactly. Every
 * field is a String, so even needLevel and value keep numbers as text, and a caller comparing them
 * must parse them first. A missing key leaves its field null, because no field has an initializer.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class GiftItem extends BaseResponse {
    @SerializedName("content")
    private String content;

    @SerializedName("receiveTime")
    private String receiveTime;

    /**
     * Because this is text, a plain string comparison orders "10" before "9", so numeric checks
     * need a parse first.
     */
    @SerializedName("needLevel")
    private String needLevel;

    @SerializedName("value")
    private String value;

    @SerializedName("effectiveTime")
    private String effectiveTime;

    /**
     * The getter returns this exactly as received from useDescription, with no trimming or
     * default.
     */
    @SerializedName("useDescription")
    private String useDescription;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getNeedLevel() {
        return needLevel;
    }

    public void setNeedLevel(String needLevel) {
        this.needLevel = needLevel;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getUseDescription() {
        return useDescription;
    }

    public void setUseDescription(String useDescription) {
        this.useDescription = useDescription;
    }
}
