/*
 * Stand-in for LoopingViewPager (not served here): the pager the app's promo banner uses; the app
 * does its own wrap-around (first and last pages duplicate the ends), so this is a plain ViewPager.
 */
package com.kenilt.loopingviewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
