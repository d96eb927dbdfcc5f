// Stand-in for the Raldator SDK's BFYMethod: ad/review state, update and
// score/share prompts, and the store, share and web-page intents.
// The online answers are plain public static fields a test may set.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;

import java.util.List;

public class BFYMethod {

    public static boolean showAdState = true;
    public static boolean reviewState = false;
    public static Enum.ShowUpdateType updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
    public static Enum.ShowActiveWindowType activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;

    public interface UpdateTypeCallback {
        void onResult(Enum.ShowUpdateType showUpdateType);
    }

    public interface ActiveWindowCallback {
        void onResult(Enum.ShowActiveWindowType showActiveWindowType);
    }

    public static boolean isShowAdState() {
        return showAdState;
    }

    public static boolean isReviewState() {
        return reviewState;
    }

    public static void getUpdateType(boolean isHome, boolean isManual, UpdateTypeCallback callback) {
        callback.onResult(updateType);
    }

    public static void showScoreOrShare(Activity activity, Fragment fragment, ActiveWindowCallback callback) {
        callback.onResult(activeWindowType);
    }

    public static void updateApk(Activity activity) {
        openStorePage(activity);
    }

    public static void score(Activity activity) {
        openStorePage(activity);
    }

    public static void share(Activity activity) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, appName);
        activity.startActivity(Intent.createChooser(send, appName));
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType urlType) {
        String url = BFYConfig.getOtherParamsForKey(urlType.name(), defaultUrl(urlType));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void setShowMoreApp(View view) {
        List<String> pics = BFYConfig.getMoreAppPics();
        view.setVisibility(pics != null && !pics.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // Finds the SDK's own line, e.g. "implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:2.7.6'",
    // and returns the version after the name ("2.7.6"); "" if there is none.
    public static String getRelyVersion(String[] dependencies) {
        String marker = "Android_RaldatorSdk_cn:";
        for (String line : dependencies) {
            int start = line.indexOf(marker);
            if (start < 0) {
                continue;
            }
            String rest = line.substring(start + marker.length());
            int end = 0;
            while (end < rest.length() && rest.charAt(end) != '\'' && rest.charAt(end) != '"') {
                end++;
            }
            return rest.substring(0, end).trim();
        }
        return "";
    }

    private static void openStorePage(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private static String defaultUrl(Enum.UrlType urlType) {
        switch (urlType) {
            case UrlTypeUserAgreement:
                return "https://example.com/user-agreement";
            case UrlTypePrivacy:
                return "https://example.com/privacy-policy";
            case UrlTypeFeedBack:
                return "https://example.com/feedback";
            default:
                return "https://example.com/more-apps";
        }
    }
}
