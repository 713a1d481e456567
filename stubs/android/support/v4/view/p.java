package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support library's pager adapter (shrunk name p), as ViewPager calls it. */
public abstract class p {

    /** The number of pages. */
    public abstract int a();

    /** Whether the view is the page that the key object stands for. */
    public abstract boolean a(View view, Object object);

    /** Makes the page at the position, adds its view to the container and returns its key. */
    public abstract Object a(ViewGroup container, int position);

    /** Drops the page that the key stands for. */
    public abstract void a(ViewGroup container, int position, Object object);
}
