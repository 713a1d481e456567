package android.support.v4.a;

import android.app.Activity;

/** Stand-in for the support library's activity compat helper (shrunk name a_2). */
public class a_2 {

    /** Asks the user for the permissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
