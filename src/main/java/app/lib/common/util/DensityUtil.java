package app.lib.common.util;

import android.content.res.Resources;

public class DensityUtil {
    /**
     * dp to pixels at the system display density, rounded: 10dp at density 3.0 gives 30.
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds half up for non-negative dp.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
