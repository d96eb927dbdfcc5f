/*
 * Forwards the splash ad's skip signal to SplashActivity so the app moves to its next page; error,
 * show and click callbacks do nothing.
 */
package app.core;

import com.raldator.lifetimeplanningbureau_android.SplashActivity;
import com.bfy.adlibrary.impl.SplashAdCallBack;

/**
 * @description: 广告回调
 */
public class SplashCallback implements SplashAdCallBack {
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnError(boolean isAdShow, String message, int code) {
    }

    @Override
    public void OnShow() {

    }

    @Override
    public void OnClick() {

    }

    @Override
    public void skipNextPager() {
        // The only callback that acts.
        SplashActivity.jumpToNextPage(activity);
    }
}
