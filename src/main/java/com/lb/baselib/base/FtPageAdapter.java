/*
 * Serves a fixed list of fragments to a ViewPager as a FragmentPagerAdapter, with optional page
 * titles and an optional Bundle handed to each fragment. The constructors differ only in how
 * fragments, titles and arguments are passed in; array inputs are wrapped or copied into lists.
 */
package com.lb.baselib.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FtPageAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> list_fragment;
    private List<String> list_Title;
    private String[] titles;


    public FtPageAdapter(FragmentManager fm, List<? extends Fragment> list_fragment) {
        super(fm);
        // With no title list, getPageTitle returns an empty string for every page.
        this.list_fragment = list_fragment;
    }

    public FtPageAdapter(FragmentManager fm,List<? extends Fragment> list_fragment, List<String> list_Title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    public FtPageAdapter(FragmentManager fm, List<? extends Fragment> list_fragment, String[] titles) {
        super(fm);
        this.list_fragment = list_fragment;
        // Title arrays are copied into a new ArrayList, while the List overloads store the
        // caller's own list.
        this.list_Title = new ArrayList<>(Arrays.asList(titles));
    }

    public FtPageAdapter(FragmentManager fm, Fragment[] frag, String[] titles) {
        super(fm);
        this.list_fragment = Arrays.asList(frag);
        this.list_Title = new ArrayList<>(Arrays.asList(titles));
    }

    public FtPageAdapter(FragmentManager fm, Fragment[] frag, List<String> list) {
        super(fm);
        this.list_fragment = Arrays.asList(frag);
        this.list_Title = list;
    }

    public FtPageAdapter(FragmentManager fm, Fragment[] frag, String[] titles, Bundle arguments) {
        super(fm);
        this.list_fragment = Arrays.asList(frag);
        this.list_Title = new ArrayList<>(Arrays.asList(titles));
        this.arguments = arguments;
    }

    public FtPageAdapter(FragmentManager fm, List<? extends Fragment> list_fragment, String[] titles, Bundle arguments) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = new ArrayList<>(Arrays.asList(titles));
        this.arguments = arguments;
    }

    /**
     * When non-null, getItem passes this same Bundle instance to every fragment it returns,
     * replacing that fragment's arguments.
     */
    Bundle  arguments;

    @Override
    public Fragment getItem(int pos) {
        Fragment fragment = list_fragment.get(pos);
        if (null != arguments){
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list only; the title list does not limit it.
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty title list is indexed by position, so it needs an entry for each page; a
        // null or empty list yields the empty string.
        if (null != list_Title && !list_Title.isEmpty()) {
            return list_Title.get(position);
        } else {
            return "";
        }
    }
}
