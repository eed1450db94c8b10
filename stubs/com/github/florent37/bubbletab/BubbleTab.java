package com.github.florent37.bubbletab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for the tab strip library (not served): its child views are the tabs of the pager's pages. */
public class BubbleTab extends LinearLayout {
    private final ViewPager.OnPageChangeListener marker = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mark(position);
        }
    };

    public BubbleTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(final ViewPager pager) {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(position));
        }
        pager.removeOnPageChangeListener(marker);
        pager.addOnPageChangeListener(marker);
        mark(pager.getCurrentItem());
    }

    /**
     * Marks the selected tab only with flat background colours and no animation, whereas the
     * library's BubbleTab draws a circle behind the selected tab.
     */
    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? 0xFFFFC107 : 0xFFE0E0E0);
        }
    }
}
