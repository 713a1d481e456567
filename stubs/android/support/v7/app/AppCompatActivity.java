package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/** Stand-in for the support library's AppCompatActivity, on the framework Activity. */
public class AppCompatActivity extends Activity {

    /** Makes the toolbar this screen's action bar, so that the options menu shows on it. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
