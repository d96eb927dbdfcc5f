// Stand-in for the ad library. There are no ads here: every request answers
// at once as "no ad", so the app's own code carries on.
package com.bfy.adlibrary;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    public static boolean initialized;

    public static void initAd(Application app, String channel, boolean isDebug, String adJson, boolean isPro) {
        initialized = true;
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isPro,
                                     String popAd, HomePopAdCallback callback) {
        callback.onCompleteHomePopAd();
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowLoading, String adServer,
                                         String adJson, RewardVideoAdCallBack callback) {
        callback.onErrorRewardVideo(false, "no ad", 0, false);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, View skipView,
                                    String adServer, String adJson, SplashAdCallBack callback) {
        callback.OnError(false, "no ad", 0);
        callback.skipNextPager();
    }
}
