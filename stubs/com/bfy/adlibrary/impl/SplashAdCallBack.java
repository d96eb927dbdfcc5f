// Stand-in for the ad library's splash-ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {

    void OnError(boolean isAdShow, String message, int code);

    void OnShow();

    void OnClick();

    void skipNextPager();
}
