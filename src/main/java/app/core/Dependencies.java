/*
 * Holds dependency declarations as plain build-script text lines, each kept with its leading
 * four-space indent. Inline comments group the entries by purpose, such as touch ripples, the
 * wheel picker, the banner, image loading, the event bus, layer dialogs, plist parsing and crash
 * reporting.
 */
package app.core;

/**
 * Only static data; the array is public and mutable, so any reader sees the lines exactly as
 * listed here.
 */
public final class Dependencies {

    /**
     * 软件依赖库
     */
    public static final String[] dependencies = {
            "    implementation fileTree(dir: 'libs', include: ['*.jar', '*.aar'])",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'androidx.viewpager2:viewpager2:1.0.0'",
            "    implementation 'com.android.support:multidex:1.0.3'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorSdk_cn:2.7.6'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorAd_cn:2.6.0'",
            "    implementation 'com.gitee.dvoyages:Android_RaldatorPay_cn:2.0.3'",
            // 触摸波纹
            "    implementation 'com.github.likaiyuan559:TouchEffects:0.4.1'",
            // 时间滚动选择器
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            // 轮播Banner
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            // 图片加载
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            // 事件总线
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            // Layer弹框
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            // plist解析工具
            "    implementation 'com.googlecode.plist:dd-plist:1.21'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",
            //bugly
            "    implementation 'com.tencent.bugly:crashreport:3.2.1'",
            "        if (line.contains('implementation')) {"
    };

}
