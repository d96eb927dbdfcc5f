// Stand-in for an unknown cosmetic call on the main window (library not
// served). It changes nothing.
package f.i.a;

import android.view.Window;

public class g_2 {

    public static void b(Window window) {
    }
}
