/*
 * Stand-in for LoopingViewPager's AutoScroller (not served here): while the lifecycle is resumed,
 * moves the pager to the next page every interval, back to the first after the last.
 */
package com.kenilt.loopingviewpager.scroller;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;

/**
 * Keeps one pending tick: onResume drops any queued one before posting, and each tick reposts
 * itself even when the adapter has fewer than two pages, so scrolling starts once pages appear.
 */
public class AutoScroller implements DefaultLifecycleObserver {

    private final LoopingViewPager viewPager;
    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int page = viewPager.getCurrentItem() + 1;
                if (page < adapter.getCount()) {
                    viewPager.setCurrentItem(page, true);
                } else {
                    viewPager.setCurrentItem(0, false);
                }
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    public AutoScroller(LoopingViewPager viewPager, Lifecycle lifecycle, long intervalMs) {
        this.viewPager = viewPager;
        this.intervalMs = intervalMs;
        lifecycle.addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        handler.removeCallbacks(next);
        handler.postDelayed(next, intervalMs);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        handler.removeCallbacks(next);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        handler.removeCallbacks(next);
        owner.getLifecycle().removeObserver(this);
    }
}
