// Stand-in for the app-info helper: channel, version and device id, handed on
// to the PackageManager and utilcode.
package common.support.device.info;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;

public class AppInfo {

    // The "CHANNEL" meta-data of the manifest's <application>; "" if absent.
    public static String getChannel() {
        Application app = Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get("CHANNEL") == null) {
                return "";
            }
            return String.valueOf(info.metaData.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersion() {
        return AppUtils.getAppVersionName();
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }
}
