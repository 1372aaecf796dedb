package com.EldaLio.config;

import com.EldaLio.data.entity.InitResponse;

/**
 * SDK 运行时的静态状态与配置
 */
public class AppConfig {
    // 游戏传入的 id、key
    public static String appId;
    public static String appKey;
    public static String agent;
    public static String versionName;
    public static String gameVersion = "3.4";

    // 请求签名 / 3DES 密钥 (每个组合至少 24 字节)
    public static String signKey = "OkGameDefaultSignKey2017";
    public static String signPrefix = "OkGameInitSignPrefix2017";
    public static String signSuffix = "OkGameLoginSignSuffix017";
    public static String signKeyPrefix = "OkGamePaySignKeyPrefix17";
    public static String signKeySuffix = "OkGamePaySignKeySuffix17";
    public static String reportSignPrefix = "OkGameRoleReportPrefix17";
    public static String KEY_B = "OkGameUserCenterKeyB2017";
    public static String KEY_SUFFIX = "OkGameUserCenterSuffix17";
    public static String sendRecordKeyPrefix = "OkGameSendRecordKey";
    public static String sendRecordKeySuffix = "/2017/v3.4";

    // 初始化
    public static boolean initSuccess;
    public static boolean debug;
    public static int delaySeconds;
    public static boolean forceUpdate;
    public static String forceUpdateTag = "force";
    public static String channelId = "";
    public static boolean floatEnabled = true;
    public static int onlineReportMinutes;
    public static String customerServicePhone;
    public static String customerServiceQq;
    public static String customerServiceQqGroup;
    public static String customerServiceQqUrl;
    public static String agreementUrl;
    public static String privacyUrl;
    public static boolean clearUniqueId;

    // 第三方统计 / 广告
    public static boolean teaEnabled;
    public static boolean gdtEnabled;
    public static boolean vungleEnabled;

    // 登录用户
    public static String account;
    public static String uid;
    public static String userCode;
    public static String lastUserName;
    public static boolean loggingIn;
    public static boolean isSwitchAccount;
    public static boolean isGuest;
    public static boolean firstLogin;
    public static boolean adult;
    public static boolean noticeEnabled;
    public static String noticeContent;
    public static boolean floatPointShown;

    // 用户中心
    public static boolean HIDE_SWITCH_ACCOUNT;
    public static boolean isBindPhone;
    public static String boundPhoneNumber;
    public static boolean canBindPhone;
    public static boolean canBindAccount;
    public static boolean bindSuccess;
    public static boolean loginSuccess;

    // 支付
    public static boolean isPaying;
    public static String orderId;

    /**
     * 保存初始化返回的配置：客服信息、在线时长上报间隔（分钟）、渠道号
     */
    public static void applyInit(InitResponse config) {
        initSuccess = true;
        customerServicePhone = config.getPhone();
        customerServiceQq = config.getQq();
        customerServiceQqGroup = config.getQqGroup();
        customerServiceQqUrl = config.getQqUrl();
        onlineReportMinutes = config.getOnlineTime();
        channelId = config.getChannel();
        agreementUrl = config.getAgreement();
        privacyUrl = config.getPrivacy();
    }
}
