package com.EldaLio.data.entity;

import java.util.List;

/**
 * 初始化返回的配置
 */
public class InitResponse extends BaseResponse {
    private PopupInfo popupInfo;
    private UpdateInfo updateInfo;
    private List<AdConfig> adConfigs;
    private String debugFlag;
    private int delaySeconds;
    private int defaultDelaySeconds;
    private String forceUpdateTag;
    // 客服信息、在线时长上报间隔（分钟）、渠道号
    private String phone;
    private String qq;
    private String qqGroup;
    private String qqUrl;
    private int onlineTime;
    private String channel = "";
    // 服务协议、隐私声明的地址
    private String agreement;
    private String privacy;
    // 需要下载的补丁（下载地址与补丁版本），没有补丁时为空
    private UploadData patch;

    public PopupInfo getPopupInfo() {
        return popupInfo;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public List<AdConfig> getAdConfigs() {
        return adConfigs;
    }

    public String getDebugFlag() {
        return debugFlag;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public int getDefaultDelaySeconds() {
        return defaultDelaySeconds;
    }

    public String getForceUpdateTag() {
        return forceUpdateTag;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public String getChannel() {
        return channel;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getPrivacy() {
        return privacy;
    }

    public UploadData getPatch() {
        return patch;
    }
}
