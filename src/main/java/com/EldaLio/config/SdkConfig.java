package com.EldaLio.config;

/**
 * SDK 固定配置：请求信封的 Gid 与响应数据的 3DES 密钥（前缀 + 后缀，至少 24 字节）
 */
public class SdkConfig {
    public static String appId;
    public static String keyPrefix = "OkGameSdkResp";
    public static String keySuffix = "Key2017v3.4!";
    public static String backupKeyPrefix = "OkGameSdkBack";
}
