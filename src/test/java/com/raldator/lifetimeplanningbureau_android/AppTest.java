package com.raldator.lifetimeplanningbureau_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyipaylib.PayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.AppDialogs;
import io.realm.Realm;

/**
 * Shared ground of the tests: each test starts from a fresh install (preferences, records and the
 * stand-ins' answers at their defaults) and activities are started from the intents the app sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Every started activity is kept so teardown can destroy it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void freshInstall() {
        // utilcode's SPUtils keeps the first test's preferences object for the whole run.
        SPUtils.getInstance().clear(true);
        // Static fields keep their values between tests in a run, so each is set back to its
        // fresh-process value.
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        AppDialogs.isShowing = false;
        AppDialogs.currentDialog = null;
        com.raldator.lifetimeplanningbureau_android.app.app.initialized = false;
        BFYMethod.showAdState = true;
        BFYMethod.reviewState = false;
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
        BFYMethod.activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
        BFYConfig.otherParams.clear();
        BFYConfig.moreAppPics.clear();
        // No payment from an earlier test is left to complete.
        PayUtil.pendingPayment = null;
    }

    @After
    public void closeActivities() {
        // Destroying unregisters them from EventBus, whose default instance outlives the test.
        for (ActivityController<?> controller : controllers) {
            // Activities already destroyed by the test are skipped.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Work posted during startup runs before the test looks at the screen.
        idle();
        return controller.get();
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The activity the given one started last, started from its intent. */
    public <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started. The class name must match exactly; a subclass does not
        // count.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /** MainActivity as the splash starts it, after the privacy agreement. */
    public MainActivity main() {
        return start(MainActivity.class);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, clear of the app's double-tap guards. */
    public static void click(View view) {
        // Clearing both guard clocks lets back-to-back taps through.
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        // performClick returns false when no listener is set.
        if (!view.performClick()) throw new AssertionError("nothing handles a click on " + view);
        // 1.5 s of simulated time lets delayed work after the tap, such as a dialog, appear.
        idleFor(1500);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Turns a wheel to the item as a user's scroll does: through NumberPicker's own change path, which tells the listener. */
    public static void turn(View wheel, int item) {
        // The private method is reached by reflection; true asks it to tell the listener, which
        // setValue does not.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, item), ClassParameter.from(boolean.class, true));
        idle();
    }

    /** The list after a layout pass tall enough to lay out every row. */
    public static RecyclerView laidOut(RecyclerView list) {
        idle();
        // 1080 by 20000 px lays out every row of any list shorter than that.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The dialog shown last over the activity: the window's top layer. */
    public static ViewGroup top(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's most recently added child.
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }

    /** The shown view whose text is the given one. */
    public static View text(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no view shows " + text);
        return found;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Children are walked last first, so a view drawn on top is found before one beneath
            // it with the same text.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the last toast, as utilcode's ToastUtils or a plain Toast shows it. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        // A Toast with no custom view carries plain text; otherwise the texts of its view are
        // joined.
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return String.join("", texts);
    }

    static void collect(View view, List<String> texts) {
        // Unlike find, hidden views count here.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    public static Realm db() {
        // Each call opens a reference to the default Realm; Realm counts them, so each one should
        // be closed.
        return Realm.getDefaultInstance();
    }
}
