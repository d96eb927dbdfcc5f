/*
 * Application entry point that sets up shared services once per process. A static initializer
 * configures touch feedback for every view type before any instance exists. onCreate then records
 * the singleton, installs the default Realm configuration with schema version 0 and
 * MemorialMigration, and initialises the BFY config, the ad library and crash reporting, in that
 * order.
 */
package com.raldator.lifetimeplanningbureau_android.app;

import android.app.Application;
import android.content.Context;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.lky.toucheffectsmodule.TouchEffectsManager;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;
import com.tencent.bugly.crashreport.CrashReport;

import app.dialog.DateUtils;
import app.dialog.MemorialMigration;
import common.support.device.info.AppInfo;

import io.realm.RealmConfiguration;
import io.realm.Realm;

public class app extends Application {
    /**
     * Assigned in onCreate, so it is null for any code that runs before the Application has been
     * created.
     */
    public static app instance;

    static {
        TouchEffectsManager.build(TouchEffectsWholeType.SCALE)
                .addViewType("ALL")
                .setListWholeType(TouchEffectsWholeType.NONE);
    }

    public static boolean initialized;

    public static app getInstance() {
        return instance;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Realm must be initialised before setDefaultConfiguration, and the config is fully built before
        // being handed over.
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(0L);
        builder.migration(new MemorialMigration());
        Realm.setDefaultConfiguration(builder.build());
        BFYConfig.init(AppInfo.getChannel(), AppInfo.getVersion(), "YOUR_BFY_APP_ID",
                "YOUR_BFY_APP_SECRET",
                AppInfo.getDeviceId(), String.valueOf(AppInfo.getVersionCode()),
                "vivo", this);
        // The ad channel id is the channel followed by "_android", so a channel of abc gives
        // abc_android.
        BFYAdMethod.initAd(this, AppInfo.getChannel() + "_" + "android", true, DateUtils.getAdIdsJson(), false);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
