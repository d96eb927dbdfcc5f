/*
 * Drives the app from its launch intent through each activity it starts, one screen at a time,
 * until MainActivity appears, and fails if the chain ends first. For each screen, start builds the
 * activity, lets the main looper run, and passes the screen to show. show lists the visible texts
 * via collect and saves a drawing of the window. Then start looks for a shown "同意" button with
 * find, taps it, and follows the next intent the activity started.
 */
package com.raldator.lifetimeplanningbureau_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: Robolectric creates the Application of the manifest, this
 * starts the manifest's launcher activity and then each activity that one starts, until
 * MainActivity shows. On a fresh app the user agrees to the privacy prompt. Each screen's visible
 * texts are printed and the screen is saved under target/screens/.
 * Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Null when the manifest declares no launcher activity; the loop is then skipped and the
        // assertion below fails.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int screen = 0;
        while (intent != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs main-looper tasks due within two seconds of virtual time, so delayed work has
            // taken effect before the screen is captured.
            settle();
            show(activity, ++screen);
            // Tapping agree can start the next activity, so the looper settles again before
            // started intents are read.
            View agree = find(activity.getWindow().getDecorView(), "同意");
            if (agree != null) {
                agree.performClick();
                settle();
            }
            // Checked after show, so MainActivity's screen is still printed and saved.
            if (type.getSimpleName().equals("MainActivity")) {
                return;
            }
            // Null when this activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        throw new AssertionError("MainActivity never showed");
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + screen + " " + activity.getClass().getSimpleName() + ": " + texts);
        // Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
        // height, which a window that was never laid out can have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like 1-SplashActivity.png, numbered in the order the screens appeared.
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static View find(View view, String text) {
        // Needs an exact text match; children are searched depth-first in order, so the first
        // match found wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
