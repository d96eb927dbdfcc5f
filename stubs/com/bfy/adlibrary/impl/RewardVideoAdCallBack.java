// Stand-in for the ad library's reward-video callback.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {

    void onErrorRewardVideo(boolean isVideoCached, String errorMsg, int errCode, boolean errShow);

    void onCloseRewardVideo(boolean isReward);

    void onGetReward(boolean isReward, int rewardType, String rewardName, int rewardAmount, String msg);

    void onShowRewardVideo();
}
