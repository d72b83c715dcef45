package com.lb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * ViewPager that keeps only the current page: the pages beside it are empty views, so a page is
 * built (and a fragment loads its data) only when it is selected, and it is released when another
 * page is selected.
 */
public class NoCacheViewPager extends ViewPager {

    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swaps the new page's empty view for the real page and the old page for an empty view.
                getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new CurrentOnlyAdapter(adapter));
    }

    /** Stands in for a page that is not the current one. */
    private static class Blank extends View {
        Blank(Context context) {
            super(context);
        }
    }

    /**
     * Passes the current position to the real adapter and gives a Blank for every other one.
     */
    private class CurrentOnlyAdapter extends PagerAdapter {
        private final PagerAdapter pages;
        private final Map<Object, Integer> positions = new IdentityHashMap<>();

        CurrentOnlyAdapter(PagerAdapter pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            pages.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item;
            if (position == getCurrentItem()) {
                item = pages.instantiateItem(container, position);
            } else {
                item = new Blank(getContext());
                container.addView((View) item);
            }
            positions.put(item, position);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            positions.remove(object);
            if (object instanceof Blank) {
                container.removeView((View) object);
            } else {
                pages.destroyItem(container, position, object);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (!(object instanceof Blank)) {
                pages.setPrimaryItem(container, position, object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            pages.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object instanceof Blank ? view == object : pages.isViewFromObject(view, object);
        }

        /**
         * A Blank at the current position and a real page elsewhere are replaced.
         */
        @Override
        public int getItemPosition(Object object) {
            boolean current = positions.get(object) == getCurrentItem();
            return current == (object instanceof Blank) ? POSITION_NONE : POSITION_UNCHANGED;
        }
    }
}
