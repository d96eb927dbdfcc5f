/*
 * A progress dialog that can't be cancelled and has no title. It inflates view_progress, shows one
 * message line and runs the spinner's frame animation; on large screens it caps its width at 360
 * dp. initView runs from the constructor and stores the context that the metric helpers read
 * later, so those helpers work only after construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.suvc.cbh.q1b.R;

public class LoadingDialog extends Dialog {
    public TextView messageView;

    /**
     * Static, so it is worked out on the first isTabletLayout call and reused by every later
     * dialog in the process.
     */
    public static Boolean cachedTablet;

    public Context context;

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public float dpToPx(float dp) {
        // densityDpi / 160 is the dp scale: at 480 dpi, dpToPx(360) = 360 × 3 = 1080 px.
        return dp * (getDisplayMetrics().densityDpi / 160F);
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public final void initView(Context mContext) {
        // Back presses and outside taps can't close it; it has to be dismissed in code.
        setCancelable(false);
        // requestWindowFeature has to come before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_progress, null);
        messageView = view.findViewById(R.id.waiting_tv);
        this.context = mContext;
        setContentView(view);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }


    public float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public final boolean isTabletLayout() {
        if (cachedTablet == null) {
            // True for SCREENLAYOUT_SIZE_LARGE and XLARGE, since the masked size values rise with
            // screen size.
            cachedTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
        return cachedTablet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTabletLayout()) {
            int width = (int) dpToPx(360);
            // The width is narrowed only when 360 dp is less than the screen width. For example,
            // 1080 px on a 1600 px wide screen is applied, while on a 1080 px screen the default
            // width stays.
            if (width < getScreenWidth()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = width;
                getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView spinnerImageView = findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) spinnerImageView.getBackground();
        // The spinner's background must be an AnimationDrawable or the cast fails. start runs on
        // every focus change, whether focus is gained or lost.
        spinner.start();
    }
}
