package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity, which the image loader asks about; the
 * screens here are plain activities, so it finds none.
 */
public class FragmentActivity extends Activity {
}
