/*
 * Gson model of the server's response envelope, with SerializedName mapping the capitalized JSON
 * keys onto lowercase fields. decodedData has no annotation, so it is written and read under its
 * own field name. That is how the payload decrypted by ResponseInterceptor survives the JSON round
 * trip to the converter.
 */
package com.EldaLio.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable{
	/*
	 * 错误信息
	 */
	@SerializedName("Msg")
	public String msg="";
    @SerializedName("Data")
    public String data;
    
    /*
     * 返回码
     */
    @SerializedName("Code")
    public int code;
    /**
     * The empty-string defaults hold for keys absent from the JSON, because Gson builds the object
     * through its no-argument constructor.
     */
    @SerializedName("Gid")
    public String gid="";
    @SerializedName("Version")
    public String version="";
	@SerializedName("UID")
	public String uid="";
	public String decodedData;
	public String getUid() {
		return this.uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getDecodedData() {
		return decodedData;
	}

	public void setDecodedData(String decodedData) {
		this.decodedData = decodedData;
	}

	/**
	 * Returns msg; the setter for the same field is setMsg.
	 */
	public String getMessage() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "Msg='" + msg + '\'' +
                ", Data='" + data + '\'' +
                ", Code=" + code +
                ""+gid  +'\''+
                ", Version='" + version + '\'' +
                ", decodeData=" + decodedData +
                ", UID=" + uid +
                '}';
    }

}
