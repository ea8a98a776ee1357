/*
 * Base activity that shows a fixed list of pre-built page views in a pager and steps through them
 * with next, back and gotoItem. Subclasses fill pages and then call initPager, which installs an
 * adapter over that list and restores the saved page index; pages must hold at least one entry by
 * then. Each page may carry a delegate that is told when the page is left or entered. Back presses
 * walk the pages backward until the first one, then leave the activity.
 */
package com.altazo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;
import com.skylab.newage2.R;

import java.util.ArrayList;
import java.util.List;

public class PagerActivity extends BaseActivity {

    protected DisableSwipeViewPager pager;
    protected List<PageData> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initPager(Bundle savedInstanceState) {
        pager = (DisableSwipeViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position).view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A view can have only one parent, so the page is detached from any previous
                // container before it is added; the adapter reuses the same view objects instead
                // of building new ones.
                if (pages.get(position).view.getParent() != null)
                    ((ViewGroup) pages.get(position).view.getParent()).removeView(pages.get(position).view);
                container.addView(pages.get(position).view);
                return pages.get(position).view;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                pager.requestLayout();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        gotoItem(savedInstanceState != null ? savedInstanceState.getInt("currentItem") : 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentItem", pager.getCurrentItem());
    }

    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else
            back();
    }

    public void next() {
        gotoItem(pager.getCurrentItem() + 1);
    }

    public void back() {
        gotoItem(pager.getCurrentItem() - 1);
    }

    public void gotoItem(int item) {
        int lastItem = pager.getCurrentItem();
        // onExit fires before the range check, so an out-of-range target such as -1 still tells
        // the current page it was left while the pager stays put.
        if (lastItem != item && pages.get(lastItem).delegate != null)
            pages.get(lastItem).delegate.onExit();

        // onEnter runs before the pager switches to the new page.
        if (item >= 0 && item < pager.getAdapter().getCount()) {
            if (pages.get(item).delegate != null)
                pages.get(item).delegate.onEnter();
            pager.setCurrentItem(item);
        }
    }

    protected void checkFinish() {
    }

    public static class PageData {
        public View view;
        public PageDelegate delegate;

        public PageData(View view, PageDelegate d) {
            super();
            this.view = view;
            this.delegate = d;
            // Links the delegate back to its page so the delegate can reach its view.
            if (d != null)
                d.pageData = this;
        }
    }

    public static abstract class PageDelegate {
        public PageData pageData;

        public abstract void onEnter();

        public abstract void onExit();
    }
}
