/*
 * ViewPager whose swiping can be switched off at run time.
 */
package com.valdemex.doutoutiao.tools;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomScrollViewPager extends ViewPager {
    /**
     * True by default, and while it is true both touch handlers return false, so the pager neither
     * intercepts nor handles swipes; setSlide(false) restores normal paging.
     */
    private boolean xScroll = true;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean sliding) {
        xScroll = sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (xScroll) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the whole gesture to the child views.
        if (xScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
