package com.EldaLio.data.entity;

/**
 * 返回数据的基类：服务端附带的提示信息
 */
public class BaseResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
