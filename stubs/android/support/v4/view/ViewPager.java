package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: shows one page at a time, keeps the pages beside
 * it made, and moves to the next or previous page on a horizontal swipe of a quarter of its width.
 */
public class ViewPager extends ViewGroup {

    /** Hears the pager move. */
    public interface OnPageChangeListener {
        /** While the pager moves: the leftmost page shown and how far the next one has come in. */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** A page has been selected. */
        void onPageSelected(int position);

        /** The scroll state changed: 0 idle, 1 dragging. */
        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Drops the pages more than one away from the current one and makes the missing neighbours. */
    private void populate() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (Math.abs(pages.keyAt(i) - current) > 1) {
                adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        int last = Math.min(adapter.getCount() - 1, current + 1);
        for (int position = Math.max(0, current - 1); position <= last; position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    private void setCurrentItem(int item) {
        boolean changed = item != current;
        current = item;
        populate();
        scrollTo(item * getWidth(), 0);
        scrolled();
        if (changed) {
            for (OnPageChangeListener listener : listeners) listener.onPageSelected(item);
        }
        // This stub jumps with no animation and reports idle at once, while the support library's
        // pager animates a settle and reports settling (2) before idle.
        for (OnPageChangeListener listener : listeners) listener.onPageScrollStateChanged(0);
    }

    private void scrolled() {
        int width = getWidth();
        if (width == 0) return;
        int position = getScrollX() / width;
        int offset = getScrollX() - position * width;
        for (OnPageChangeListener listener : listeners) listener.onPageScrolled(position, offset / (float) width, offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int k = 0; k < pages.size(); k++) {
                if (adapter.isViewFromObject(child, pages.valueAt(k))) {
                    child.layout(pages.keyAt(k) * width, 0, (pages.keyAt(k) + 1) * width, b - t);
                }
            }
        }
        scrollTo(current * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes every touch in this stub, so pages never get taps; the support library's pager
        // intercepts only once a horizontal drag starts.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth();
        float dx = downX - event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                for (OnPageChangeListener listener : listeners) listener.onPageScrollStateChanged(1);
                break;
            case MotionEvent.ACTION_MOVE:
                int max = (adapter.getCount() - 1) * width;
                scrollTo(Math.max(0, Math.min(max, current * width + (int) dx)), 0);
                scrolled();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only distance counts here: a release past a quarter width turns one page, where
                // the support library's pager also weighs fling speed.
                int target = Math.abs(dx) > width / 4f ? current + (dx > 0 ? 1 : -1) : current;
                setCurrentItem(Math.max(0, Math.min(adapter.getCount() - 1, target)));
                break;
        }
        return true;
    }
}
