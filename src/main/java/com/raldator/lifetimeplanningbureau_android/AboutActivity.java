/*
 * Runs the About screen: it shows the app name and a version string, a badge on the privacy entry,
 * and an update check on entry. It also wires the menu clicks. The badge state is shared between
 * initData and the privacy click through the stored "HomeFragment_point" preference, which is
 * compared against the remote "PrivacyPolicy" parameter. Update results arrive in callbacks that
 * open the update dialog.
 */
package com.raldator.lifetimeplanningbureau_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.suvc.cbh.q1b.R;

import app.base.BaseActivity;
import app.core.Dependencies;
import app.dialog.AppDialogs;
import app.dialog.ValueHolder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity {
    /**
     * Badge view; it is visible only while the stored preference differs from the remote
     * parameter, and a privacy click hides it again.
     */
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.tvVersionCode)
    public TextView tvVersionCode;
    @BindView(R.id.text_view_app_name)
    public TextView text_view_app_name;
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both sides default to "0", so with no remote value and nothing stored the strings match
        // and the badge stays hidden. A remote "2" against a stored "1" shows it.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        text_view_app_name.setText(AppUtils.getAppName());
        // Produces "<version label> <app version>/<dependency version>", e.g. a label "Version", "1.2"
        // and "3.0" give "Version 1.2/3.0".
        tvVersionCode.setText(String.format("%s %s", getString(R.string.version), AppUtils.getAppVersionName()) + "/" + BFYMethod.getRelyVersion(Dependencies.dependencies));
        BFYMethod.getUpdateType(false, false, showUpdateType -> {
            // Any result other than None opens the update dialog on entry; showUpdate gets true
            // only for a forced update.
            if (showUpdateType != com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                AppDialogs.showUpdate(this, showUpdateType == com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }
        });
        bindClickListeners();
    }

    public void bindClickListeners() {
        // One listener serves all six ids and dispatches on the clicked view's id. isDoubleClick
        // drops repeated taps before any action runs.
        bindClicks(new int[]{R.id.pop_icon, R.id.push_update, R.id.push_contact, R.id.push_termsofuse, R.id.push_privacy, R.id.push_attention}, v -> {
            if (isDoubleClick()) return;
            Intent intent;
            switch (v.getId()) {
                case R.id.pop_icon:
                    finish();
                    break;
                case R.id.push_update:
                    // Manual check: a None result becomes a latest-version toast, and any other
                    // result opens the dialog with the forced flag always false.
                    BFYMethod.getUpdateType(false, true, showUpdateType -> {
                        if (showUpdateType == com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                            ToastUtils.showShort(getResources().getString(R.string.toast_latest_version));
                        } else {
                            AppDialogs.showUpdate(this, false);
                        }
                    });
                    break;
                case R.id.push_contact:
                    intent = new Intent(AboutActivity.this, ContactUsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.push_termsofuse:
                    BFYMethod.openUrl(AboutActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
                    break;
                case R.id.push_privacy:
                    // Storing the current remote value makes the initData check match on later
                    // opens; a "0" remote value is not stored. The badge is hidden in either case
                    // before the event is posted and the page opens.
                    if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0")) {
                        PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                    }
                    iv_point.setVisibility(View.GONE);
                    // broadcast event 11 once the privacy badge has been cleared
                    EventBus.getDefault().post(new ValueHolder(11));
                    BFYMethod.openUrl(AboutActivity.this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
                    break;
                case R.id.push_attention:
                    intent = new Intent(AboutActivity.this, AttentionActivity.class);
                    startActivity(intent);
                    break;
            }
        });
    }
}
