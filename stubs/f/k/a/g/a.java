// Stand-in for an unknown cosmetic call made before an activity's layout is
// set (library not served). It changes nothing.
package f.k.a.g;

import android.app.Activity;

public class a {

    public static void a(Activity activity) {
    }
}
