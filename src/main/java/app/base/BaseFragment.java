/*
 * Base fragment that gives subclasses a layout hook, a Realm handle, EventBus messaging and click
 * binding, as the activity base does but without a loading dialog. The parent class calls
 * getBaseLayoutId for the layout and initBaseView for setup, which opens the database before
 * initData. Subscription starts in setMessageListener and ends in onDestroyView, so it follows the
 * fragment's view, not the fragment itself.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import app.dialog.ValueHolder;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description fragment基类
 */
public abstract class BaseFragment extends BFYBaseFragment {

    public Realm database;

    /**
     * 返回当前Fragment的layout  id
     *
     * @return Layout id
     */
    @LayoutRes
    public abstract int getLayoutId();

    public EventListener messageListener;

    public void setMessageListener(EventListener messageListener) {
        EventBus.getDefault().register(this);
        this.messageListener = messageListener;
    }

    /**
     * Static and separate from BaseActivity's field, so fragment clicks and activity clicks are
     * throttled independently across all fragments.
     */
    public static long lastClickTime;

    // 距上次有效调用不足500毫秒时返回true
    public static synchronized boolean isDoubleClick() {
        long cur = System.currentTimeMillis();
        // Rejected calls do not move the timestamp, so the 500 ms window always counts from the
        // last accepted click.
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
        // Runs on the main thread, so the listener may touch the fragment's views.
        messageListener.onMessage(appEvent);
    }

    public void handleText(String text) {
    }

    /**
     * 初始化Fragment数据
     * @param savedInstanceState Bundle
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化布局
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Opened before initData so subclass setup can read the database.
        database = Realm.getDefaultInstance();
        initData(savedInstanceState);
    }

    /**
     * 返回当前Fragment的layout  id
     *
     * @return Fragment Layout id
     */
    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    /**
     * 绑定 View 点击事件
     *
     * @param ids      多个id
     * @param listener 点击事件收到id
     */
    public void bindClicks(@IdRes int[] ids, BaseFragment.ClickListener listener) {
        for (int id : ids) {
            // Views are looked up in the fragment's own view, which exists once onViewCreated runs.
            requireView().findViewById(id).setOnClickListener(listener::onClick);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration ends with the view, so a recreated view gets no events until
        // setMessageListener is called again.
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
