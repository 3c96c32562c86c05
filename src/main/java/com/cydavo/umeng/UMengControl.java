package com.cydavo.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 友盟初始化入口：初始化友盟基础组件（推送、分享共用）并登记分享平台。用户同意协议后才调用。
 */
public class UMengControl {

    private UMengControl() {
    }

    /**
     * @param appKey     友盟 AppKey
     * @param channel    渠道
     * @param deviceType 设备类型（1 手机）
     * @param pushSecret 推送密钥
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.init(context, appKey, channel, deviceType, pushSecret);
        // 微信好友/朋友圈分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    public static void setDebugMode(boolean debug) {
        UMConfigure.setLogEnabled(debug);
    }
}
