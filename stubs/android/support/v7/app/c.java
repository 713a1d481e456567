package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

/** Stand-in for the support library's compat activity (shrunk name c), on the framework Activity. */
public class c extends Activity {

    /** Makes the toolbar this screen's action bar, so that the options menu shows on it. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
