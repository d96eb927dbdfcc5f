/*
 * Base activity that gives subclasses a layout hook, a Realm handle, a loading dialog, EventBus
 * messaging and click binding. The parent class asks getBaseLayout for the layout and calls
 * initBaseView for setup, which opens the database before the subclass's initData runs and builds
 * the dialog after it. Messages travel as ValueHolder objects: postEvent publishes one, and an
 * activity receives them only between setMessageListener, which registers it, and onDestroy.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.dialog.LoadingDialog;
import app.dialog.LoadingDialogs;
import app.dialog.ValueHolder;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description activity基类
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * 返回当前Activity的layout  id
     *
     * @return Layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Set only through setMessageListener, which is also the call that subscribes this activity,
     * so no events arrive before it.
     */
    public EventListener messageListener;

    public void setMessageListener(EventListener messageListener) {
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    /**
     * Static, so one timestamp is shared by every BaseActivity subclass; BaseFragment keeps its
     * own.
     */
    public static long lastClickTime;

    // 距上次有效调用不足500毫秒时返回true
    public static synchronized boolean isDoubleClick() {
        long cur = System.currentTimeMillis();
        // Example: calls at 1000, 1300 and 1600 ms return false, true, false, because the rejected
        // call at 1300 leaves lastClickTime at 1000.
        if (cur - lastClickTime < 500) {
            return true;
        }
        lastClickTime = cur;
        return false;
    }

    public void postEvent(int value) {
        EventBus.getDefault().post(new ValueHolder(value));
    }

    /**
     * 接收数据监听
     *
     * @param appEvent 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder appEvent) {
        // Delivered on the main thread by the MAIN thread mode, so the listener may update views.
        messageListener.onMessage(appEvent);
    }

    public void handleText(String text) {
    }

    /**
     * 初始化数据
     * @param savedInstanceState Bundle
     */
    public abstract void initData(Bundle savedInstanceState);

    public LoadingDialog loadingDialog;

    /**
     * 初始化布局
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Opened before initData so subclasses can already query the database in their own setup.
        database = Realm.getDefaultInstance();
        initData(savedInstanceState);

        loadingDialog = LoadingDialogs.createLoadingDialog(this, "loading...");
    }

    @Override
    public void onPrepareCreate() {
        f.k.a.g.a.a(this);
    }

    @Override
    public void initAnylayerShow() {
        
    }

    /**
     * 返回当前Activity的layout  id
     *
     * @return Activity Layout id
     */
    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    /**
     * 数据库
     */
    public Realm database;

    /**
     * 绑定 View 点击事件
     *
     * @param ids      多个id
     * @param listener 点击事件收到id
     */
    public void bindClicks(@IdRes int[] ids, ClickListener listener) {
        for (int id : ids) {
            // Each id must be present in the current layout; the listener gets the clicked View
            // and can tell buttons apart by its id.
            findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because an activity that never set a listener was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface EventListener {
        void onMessage(ValueHolder eventHolder);
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
