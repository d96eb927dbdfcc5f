package app.dialog;

import android.content.Context;

import com.suvc.cbh.q1b.R;

public class LoadingDialogs {
    /**
     * A loading dialog in the app's dialog style, showing the message; the caller shows it.
     */
    public static LoadingDialog createLoadingDialog(Context context, String message) {
        // The dialog is returned unshown.
        LoadingDialog dialog = new LoadingDialog(context, R.style.loading_dialog);
        dialog.setMessage(message);
        return dialog;
    }
}
