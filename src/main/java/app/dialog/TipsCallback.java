/*
 * Two-outcome callback used by the permission and privacy dialogs for their agree and decline
 * buttons.
 */
package app.dialog;

public interface TipsCallback {
    //同意按钮点击
    void onConfirm();

    //取消按钮点击
    void onCancel();
}
