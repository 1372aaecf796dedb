/*
 * Holds the notice nested under InitResult's Notice key: an int read from Notice and the text read
 * from Content.
 */
package com.EldaLio.data.entity;

import com.google.gson.annotations.SerializedName;

public class NoticeInfo extends BaseResponse {
    @SerializedName("Notice")
    int notice;
    @SerializedName("Content")
    String content;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Unlike InitResult's toString, it prints without quotes, for example NoticeDao{Notice=1,
        // Content=null} when Content is absent.
        return "NoticeDao{Notice=" + notice + ", Content=" + content + "}";
    }
}
