/*
 * Serves pager pages from a fragment list the caller builds, so page order and page count follow
 * that list; FragmentPagerAdapter asks getItem for a position only when it holds no fragment for
 * that page yet.
 */
package com.dordario.parents.loveread.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(), which is the list size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The size is read on each call, so if the list changes later the pager needs
        // notifyDataSetChanged before it sees the new count.
        return fragments.size();
    }
}
