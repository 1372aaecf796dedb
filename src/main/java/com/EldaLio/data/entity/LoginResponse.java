/*
 * Holds a login result that Gson fills from capitalised keys. The five strings with initializers
 * stay "" rather than null when their keys are absent. Many getters are aliases: getUid returns
 * UserCode, getPhone returns MobileNum, and getAccount and getLoginName both return AccountName.
 * Fields without @SerializedName are matched by their Java names under Gson's default naming.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
    @SerializedName("OneKey")
    int OneKey;
    String extra = "";
    @SerializedName("UserCode")
    String UserCode = "";
    @SerializedName("UserName")
    String UserName = "";
    @SerializedName("LoginToken")
    String LoginToken = "";
    @SerializedName("SecretToken")
    String SecretToken = "";
    /**
     * Exposed by both getBindPhoneFlag and getBindState, so those two always return the same
     * value.
     */
    @SerializedName("Mobile")
    int Mobile;
    /**
     * Read back through getAdultState and written by setIdCard, whose names differ from the key
     * IDCard.
     */
    @SerializedName("IDCard")
    int IDCard;
    /**
     * MobileNum and AccountName have no initializer, unlike the strings above, so they are null
     * when their keys are absent.
     */
    @SerializedName("MobileNum")
    String MobileNum;
    @SerializedName("AccountName")
    String AccountName;
    @SerializedName("LoginStatus")
    int LoginStatus;
    @SerializedName("Register")
    int Register;
    int firstLoginState;
    int noticeState;
    String noticeContent;

    @Override
    public String toString() {
        // Includes both token strings in full and quotes the ints LoginStatus and Register as
        // text, for example register='1'. It leaves out extra and the three notice fields.
        return "LoginDao{" +
                "UserCode='" + UserCode + '\'' +
                ", UserName='" + UserName + '\'' +
                ", LoginToken='" + LoginToken + '\'' +
                ", SecretToken='" + SecretToken + '\'' +
                ", Mobile=" + Mobile +
                ", IDCard=" + IDCard +
                ", OneKey=" + OneKey +
                ", MobileNum=" + MobileNum +
                ", AccountName='" + AccountName + '\'' +
                ", loginStatus='" + LoginStatus + '\'' +
                ", register='" + Register + '\'' +
                '}';
    }

    public int getOneKey() {
        return OneKey;
    }

    public void setOneKey(int oneKey) {
        this.OneKey = oneKey;
    }

    public String getPassword() {
        return extra;
    }

    public void setPassword(String extra) {
        this.extra = extra;
    }


    public String getUserCode() {
        return UserCode;
    }

    public String getUid() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getLoginToken() {
        return LoginToken;
    }

    public void setLoginToken(String loginToken) {
        LoginToken = loginToken;
    }

    /**
     * The only getter for SecretToken. It returns "" when the key was absent, because the field
     * starts empty.
     */
    public String getSignKey() {
        return SecretToken;
    }

    // Ignores the given value; the token is only filled in from the response.
    public void setSecretToken(String secretToken) {
    }

    public int getBindPhoneFlag() {
        return Mobile;
    }

    public int getBindState() {
        return Mobile;
    }

    public void setMobile(int mobile) {
        this.Mobile = mobile;
    }

    public int getAdultState() {
        return IDCard;
    }

    public void setIdCard(int idCard) {
        this.IDCard = idCard;
    }

    public String getMobileNum() {
        return MobileNum;
    }

    public String getPhone() {
        return MobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.MobileNum = mobileNum;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getAccount() {
        return AccountName;
    }

    public String getLoginName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    /**
     * Returns LoginStatus under the shorter name getStatus; there is no getLoginStatus.
     */
    public int getStatus() {
        return LoginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        LoginStatus = loginStatus;
    }

    public int getRegisterType() {
        return Register;
    }

    public int getFirstLoginState() {
        return firstLoginState;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setRegister(int register) {
        this.Register = register;
    }


}
