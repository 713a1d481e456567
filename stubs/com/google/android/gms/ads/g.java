package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the ads service's interstitial (shrunk name g), with no network: a request loads
 * an ad at once, and showing it opens a plain dialog and uses it up.
 */
public class g {
    private final Context context;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** The ad unit id, which this stand-in does not need. */
    public void a(String adUnitId) {
    }

    public void a(c_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Whether an ad is loading; here a load is done at once. */
    public boolean b() {
        return false;
    }

    public void c() {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(context).setMessage("Ad").show();
        }
    }
}
