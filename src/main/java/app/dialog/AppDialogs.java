/*
 * Builds the app's modal layers on top of an activity with AnyLayer: a permission explanation, an
 * update prompt, a share prompt and a guide that leads to the decoration screen. Each method sets
 * up a centered layer with the same in and out animations, binds its text or visibility, wires its
 * button clicks and shows it at once. Two static fields carry state between calls: isShowing holds
 * off overlapping permission layers, and currentDialog keeps the last update layer so a visible
 * one is not shown twice. Permission layers also save a preference flag for each type, so once a
 * type is answered, later requests only get a toast.
 */
package app.dialog;

import android.animation.Animator;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.lifetimeplanningbureau_android.DecorationActivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AppDialogs {
    //是否弹窗中
    public static boolean isShowing;
    //当前的更新弹窗，防止重复弹出
    public static AnyLayer currentDialog;

    /**
     * 权限弹窗
     *
     * @param type 0:启动页内存权限，1:日历权限，2:联系人权限，3:设置中头像保存，4:保存图片页面
     */
    public static void showPermission(BaseActivity activity, int type, TipsCallback callback) {
        // Each type has its own preference key, the same key the click handlers below set to true.
        // Once a type's key is set, the user gets a toast pointing to system settings instead of
        // the explanation. A type outside 0 to 4 matches no case and goes straight on to the
        // layer.
        switch (type) {
            case 0:
                //判断状态
                if (PreferenceUtil.getBoolean("is_splash_phone", false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 1:
                //判断状态
                if (PreferenceUtil.getBoolean("is_home_location", false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 2:
                //判断状态
                if (PreferenceUtil.getBoolean("is_Shard_Activity", false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 3:
                //判断状态
                if (PreferenceUtil.getBoolean("is_SettingFragment", false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
            case 4:
                //判断状态
                if (PreferenceUtil.getBoolean("is_WallPaperActivity", false)){
                    ToastUtils.showShort("请到系统设置中开启相关权限！");
                    return;
                }
                break;
        }
        // isShowing is static, so every caller shares it. It is set just below and cleared by this
        // layer's visibility listener, and while it is true a new call returns here. It is checked
        // after the per-type flags, so a type that was already answered still gets its toast.
        if (isShowing) {
            return;
        }
        // Set before the layer is built, so a second call that arrives before the layer is up is
        // dropped.
        isShowing = true;
        // Neither back nor an outside tap closes this layer. It goes away only through tvKnow or
        // tvNotKnow, which are also the only places the per-type flag is saved.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_permission)
                .cancelableOnTouchOutside(false)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.color_000000_80))
                .gravity(Gravity.CENTER)
                .onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer dialog) {
                        isShowing = false;
                    }

                    @Override
                    public void onDismiss(AnyLayer dialog) {
                        isShowing = false;
                    }
                })
                .contentAnim(new LayerManager.AnimListener() {
                    @Override
                    public Animator inAnim(View baseView) {
                        return AnimHelper.createInAnim(baseView);
                    }

                    @Override
                    public Animator outAnim(View baseView) {
                        return AnimHelper.createOutAnim(baseView);
                    }
                })
                .bindData(dialog -> {
                    // The text is chosen by the same type codes as the preference keys. For an
                    // unknown type the lambda returns before setText, which leaves whatever text
                    // the layout defines.
                    TextView tvContent = (TextView) dialog.getView(R.id.tvContent);
                    String content = "";
                    switch (type) {
                        case 0:
                            content = "存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n" +
                                    "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n";
                            break;
                        case 1:
                            content = "日历权限：用于将创建的时间写进手机日程，便于提醒！";
                            break;
                        case 2:
                            content = "联系人权限：用于设置真实联系人姓名";
                            break;
                        case 3:
                            content = "存储权限：用于设置本地头像资源";
                            break;
                        case 4:
                            content = "存储权限：用于图片的保存与分享功能！";
                            break;
                        default:
                            return;
                    }
                    tvContent.setText(content);
                })
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer dialogBuilder, View view) {
                        // The shared BaseActivity double-click check keeps a fast double tap from
                        // firing onConfirm twice.
                        if (BaseActivity.isDoubleClick()) {
                            return;
                        }
                        // The callback runs first, then the layer is dismissed and the flag saved.
                        // The callback must not be null.
                        callback.onConfirm();
                            dialogBuilder.dismiss();
                            // For example, type 0 writes is_splash_phone = true, and the next
                            // showPermission(activity, 0, ...) only shows the toast. A type
                            // outside 0 to 4 saves nothing, so its layer can appear on every call.
                            switch (type) {
                                case 0:
                                    PreferenceUtil.put("is_splash_phone", true);
                                    break;
                                case 1:
                                    PreferenceUtil.put("is_home_location", true);
                                    break;
                                case 2:
                                    PreferenceUtil.put("is_Shard_Activity", true);
                                    break;
                                case 3:
                                    PreferenceUtil.put("is_SettingFragment", true);
                                    break;
                                case 4:
                                    PreferenceUtil.put("is_WallPaperActivity", true);
                                    break;
                                default:
                                    return;
                            }
                    }
                }, R.id.tvKnow)
                .onClick(new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer dialogBuilder, View view) {
                        if (BaseActivity.isDoubleClick()) {
                            return;
                        }
                        // Declining saves the same flag as agreeing, so either answer ends the
                        // explanation for that type; only the callback differs.
                        callback.onCancel();
                            dialogBuilder.dismiss();
                            switch (type) {
                                case 0:
                                    PreferenceUtil.put("is_splash_phone", true);
                                    break;
                                case 1:
                                    PreferenceUtil.put("is_home_location", true);
                                    break;
                                case 2:
                                    PreferenceUtil.put("is_Shard_Activity", true);
                                    break;
                                case 3:
                                    PreferenceUtil.put("is_SettingFragment", true);
                                    break;
                                case 4:
                                    PreferenceUtil.put("is_WallPaperActivity", true);
                                    break;
                                default:
                                    return;
                            }
                    }
                }, R.id.tvNotKnow)
                .show();
    }


    /**
     * 更新弹窗
     *
     * @param activity
     * @param isMust   是否强制更新
     */
    public static void showUpdate(BaseActivity activity, boolean isMust) {
        // currentDialog is read and written only here. A new layer is built only when none exists
        // yet or the last one is no longer shown; a call made while it is on screen is ignored.
        if (currentDialog != null && currentDialog.isShow()) {
            return;
        }
        // Stored before it is configured, so the guard above sees this layer as soon as it is
        // shown.
        currentDialog = AnyLayer.with(activity);
        // Back never closes either kind of update layer, and outside taps close only an optional
        // one. Both animations run for 1000 ms.
        currentDialog.contentView(R.layout.dialog_update)
                .cancelableOnTouchOutside(!isMust)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerManager.AnimListener() {
                    @Override
                    public Animator inAnim(View baseView) {
                        return AnimHelper.createInAnim(baseView);
                    }

                    @Override
                    public Animator outAnim(View baseView) {
                        return AnimHelper.createOutAnim(baseView);
                    }
                })
                .bindData(dialog -> {
                    ImageView iv_cancle = (ImageView) dialog.getView(R.id.iv_cancle);
                    // INVISIBLE rather than GONE keeps the close icon's space, so the layout looks
                    // the same whether or not the update is forced.
                    iv_cancle.setVisibility(isMust ? View.INVISIBLE : View.VISIBLE);
                })
                .setOnClick(R.id.iv_cancle, (dialog, view) -> {
                    // A forced update can't be closed: neither this icon nor an outside tap closes it.
                    if (!isMust) {
                        dialog.dismiss();
                    }
                })
                .setOnClick(R.id.btn_update, (dialog, view) -> {
                    // An optional update is dismissed first. A forced one keeps the layer up after
                    // the tap, so the user stays blocked while updateApk runs.
                    if (!isMust) {
                        dialog.dismiss();
                    }
                    //进行更新跳转
                    BFYMethod.updateApk(activity);
                })
                .show();
    }

    /**
     * 分享弹窗
     */
    public static void showShare(BaseActivity activity) {
        // Unlike showUpdate there is no guard here, so every call builds and shows a new layer.
        // Outside taps dismiss it; back does not.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_share)
                .cancelableOnTouchOutside(true)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerManager.AnimListener() {
                    @Override
                    public Animator inAnim(View baseView) {
                        return AnimHelper.createInAnim(baseView);
                    }

                    @Override
                    public Animator outAnim(View baseView) {
                        return AnimHelper.createOutAnim(baseView);
                    }
                })
                .onClickToDismiss(R.id.iv_cancle)
                .setOnClickToDismiss(R.id.tv_share, (dialog, view) -> {
                    // Tapping tv_share both dismisses the layer and calls BFYMethod.share with the
                    // activity.
                    BFYMethod.share(activity);
                })
                .show();
    }

    /**
     * 引导弹窗
     *
     * @param activity
     */
    public static void showGuide(BaseActivity activity) {
        // Same layer style as showShare, again with no repeat guard. tv_get_immediately dismisses
        // the layer and opens DecorationActivity, while rtl_back only dismisses it.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_guide_to_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnBack(false)
                .backgroundColor(activity.getResources().getColor(R.color.black_30))
                .gravity(Gravity.CENTER)
                .animDuration(1000L)
                .contentAnim(new LayerManager.AnimListener() {
                    @Override
                    public Animator inAnim(View baseView) {
                        return AnimHelper.createInAnim(baseView);
                    }

                    @Override
                    public Animator outAnim(View baseView) {
                        return AnimHelper.createOutAnim(baseView);
                    }
                })
                .setOnClickToDismiss(R.id.tv_get_immediately, (dialog, view) -> {
                    //跳转到装修页面
                    activity.startActivity(new Intent(activity, DecorationActivity.class));
                })
                .onClickToDismiss(R.id.rtl_back)
                .show();
    }

}
