/*
 * Holds a configuration response that Gson reads from capitalised JSON keys into strings, two
 * ints, nested UpdateInfo, NoticeInfo and PatchInfo objects, and a list of AdverParam entries.
 * Each getter returns its stored field as it is. So the nested objects and the list are null when
 * their keys are absent, and the ints are 0. toString labels its output InitDao and prints only
 * part of the fields.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitResult extends BaseResponse {
    @SerializedName("QQ")
    String QQ;
    @SerializedName("Phone")
    String Phone;
    @SerializedName("Agreement")
    String Agreement;
    @SerializedName("Privacy")
    String Privacy;
    @SerializedName("Login")
    String Login;
    @SerializedName("Update")
    UpdateInfo Update;
    @SerializedName("Notice")
    NoticeInfo Notice;
    @SerializedName("Channel")
    String Channel;
    /**
     * onlineTime and andOnlineTime are ints, so Gson fails on a non-numeric string for them and
     * leaves 0 when the key is absent.
     */
    @SerializedName("onlineTime")
    int onlineTime;
    @SerializedName("andOnlineTime")
    int andOnlineTime;
    @SerializedName("Patch")
    PatchInfo patch;
    @SerializedName("QQGroup")
    String QQGroup;
    @SerializedName("NewQQ")
    String NewQQ;
    @SerializedName("AdverParam")
    List<AdverParam> adverParam;
    @SerializedName("H5LoginLink")
    String h5LoginLink;

    @Override
    public String toString() {
        // Quotes the two ints as if they were strings, for example onLineTime='30'. It relies on
        // each nested object's own toString, and it leaves out Patch, AdverParam and H5LoginLink.
        return "InitDao{" +
                "QQ='" + QQ + '\'' +
                ", phone='" + Phone + '\'' +
                ", agreement='" + Agreement + '\'' +
                ", privacy='" + Privacy + '\'' +
                ", Login='" + Login + '\'' +
                ", onLineTime='" + onlineTime + '\'' +
                ", andOnlineTime='" + andOnlineTime + '\'' +
                ", Update=" + Update +
                ", Notice=" + Notice +
                ", Channel='" + Channel + '\'' +
                ", qqGroup='" + QQGroup + '\'' +
                ", newQQ='" + NewQQ + '\'' +
                '}';
    }

    public NoticeInfo getNotice() {
        return Notice;
    }

    public void setNotice(NoticeInfo notice) {
        this.Notice = notice;
    }

    public String getChannel() {
        return Channel;
    }

    /**
     * Assigning without this. works here because the capitalised field Channel differs from the
     * parameter channel.
     */
    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public UpdateInfo getUpdate() {
        return Update;
    }

    public void setUpdate(UpdateInfo update) {
        Update = update;
    }

    public String getAgreement() {
        return Agreement;
    }

    public void setAgreement(String agreement) {
        Agreement = agreement;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(String privacy) {
        Privacy = privacy;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onLineTime) {
        this.onlineTime = onLineTime;
    }

    public String getQqGroup() {
        return QQGroup;
    }

    public void setQqGroup(String qqGroup) {
        QQGroup = qqGroup;
    }

    public PatchInfo getPatch() {
        return patch;
    }

    public void setPatch(PatchInfo patch) {
        this.patch = patch;
    }

    public String getNewQQ() {
        return NewQQ;
    }

    public void setNewQQ(String newQQ) {
        NewQQ = newQQ;
    }

    public List<AdverParam> getAdverParam() {
        return adverParam;
    }

    public void setAdverParam(List<AdverParam> adverParam) {
        this.adverParam = adverParam;
    }

    public String getH5LoginLink() {
        return h5LoginLink;
    }

    public void setH5LoginLink(String h5LoginLink) {
        this.h5LoginLink = h5LoginLink;
    }

    public int getAndOnlineTime() {
        return andOnlineTime;
    }

    public void setAndOnlineTime(int andOnLineTime) {
        this.andOnlineTime = andOnLineTime;
    }
}
