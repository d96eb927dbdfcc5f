/*
 * Callback with one method, for reporting that a reward was shown.
 */
package app.dialog;

public interface RewardListener {
    void onRewardSuccessShow();
}
