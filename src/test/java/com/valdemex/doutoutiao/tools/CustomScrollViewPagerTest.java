/*
 * Checks that CustomScrollViewPager turns no page on a swipe by default and does turn one after
 * setSlide(false). A three-page adapter of plain views fills a 480 by 800 pager that is measured
 * and laid out by hand. swipeLeft drags from x 400 to x 50, and the test reads the current page
 * after each swipe.
 */
package com.valdemex.doutoutiao.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomScrollViewPagerTest {

    /**
     * Drags right to left: down at x 400, ten moves of 35 px at 10 ms steps reaching x 50 at 100
     * ms, and up at x 50 at 120 ms, a 350 px drag, well over half the 480 px width.
     */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 35, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void swipeTurnsNoPageUntilSlidingIsSwitchedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomScrollViewPager pager = new CustomScrollViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Measuring and laying out by hand gives the pager its 480 px width; at zero width there
        // is no page size to scroll by.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);

        swipeLeft(pager);
        // The default state consumes the swipe without leaving page 0.
        assertEquals(0, pager.getCurrentItem());

        // setSlide(false) is what enables paging here; the same swipe then lands on page 1.
        pager.setSlide(false);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }
}
