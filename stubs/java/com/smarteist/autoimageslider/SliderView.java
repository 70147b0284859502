// Stand-in for com.smarteist:autoimageslider's SliderView: a swipeable pager showing its adapter's pages.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    private final ViewPager viewPager;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Pages go to a plain ViewPager, so no auto-cycling or indicator.
     */
    public void setSliderAdapter(SliderViewAdapter<?> pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
    }
}
