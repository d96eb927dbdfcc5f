// Stand-in for the ad library's home pop-up ad callback.
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {

    void onCompleteHomePopAd();

    void onClickClose();

    void onShowHomePopAd();

    void getPopAdSuccess();
}
