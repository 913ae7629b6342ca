/*
 * Feeds a ViewPager from a list of fragments owned by the caller, where the page index is the list
 * index. The list is held by reference, so getCount and getItem read its current contents.
 */
package com.peldevo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldevo.base.BaseFragment;

import java.util.ArrayList;

/**
 * 按给定的顺序，一页一个 Fragment
 */
public class MyActivityFragmentPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<BaseFragment> fragments;

	public MyActivityFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
