package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support library's PagerAdapter, as ViewPager calls it. */
public abstract class PagerAdapter {

    public abstract int getCount();

    /** Whether the view is the page that the key object stands for. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Makes the page at the position, adds its view to the container and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Drops the page that the key stands for. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
