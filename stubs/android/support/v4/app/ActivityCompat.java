package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support library's ActivityCompat. */
public class ActivityCompat {

    /** Asks the user for the permissions. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
