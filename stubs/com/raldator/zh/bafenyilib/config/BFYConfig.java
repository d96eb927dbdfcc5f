// Stand-in for the Raldator SDK's configuration: keeps what init is given.
// There are no online parameters here; a test may put values in otherParams.
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BFYConfig {

    public static String channel;
    public static String version;
    public static String appId;
    public static String appSecret;
    public static String deviceId;
    public static String versionCode;
    public static String market;
    public static Application application;

    // Online parameters; empty unless a test puts a value in.
    public static Map<String, String> otherParams = new HashMap<>();

    public static String adServer = "";

    public static List<String> moreAppPics = new ArrayList<>();

    public static void init(String channel, String version, String appId, String appSecret,
                            String deviceId, String versionCode, String market, Application app) {
        BFYConfig.channel = channel;
        BFYConfig.version = version;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.deviceId = deviceId;
        BFYConfig.versionCode = versionCode;
        BFYConfig.market = market;
        BFYConfig.application = app;
        // utilcode (SPUtils, ToastUtils, ...) works on this application from now on.
        Utils.init(app);
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = otherParams.get(key);
        return value != null ? value : defaultValue;
    }

    public static String getAdServer() {
        return adServer;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }

    public static List<String> getMoreAppPics() {
        return moreAppPics;
    }
}
