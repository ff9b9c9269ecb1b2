/*
 * Serves a fixed list of fragments to a ViewPager by position, and takes the page count from the
 * list size.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RegistPagerAdapter extends FragmentPagerAdapter {
	
	/**
	 * Page positions for the three steps: 0, 1 and 2.
	 */
	protected static int INDEX_FIRST = 0;
	protected static int INDEX_SECOND = 1;
	protected static int INDEX_THIRD = 2;
	private FragmentManager fragmentManager;
	/**
	 * Raw list whose elements must all be Fragments, because getItem casts each one and any other
	 * type throws ClassCastException.
	 */
	private ArrayList fragments;

	public RegistPagerAdapter(FragmentManager fm, ArrayList fragments) {
		super(fm);
		this.fragmentManager=fm;
		this.fragments=fragments;
	}

	// item position: POSITION_NONE makes the pager always rebuild its pages
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	// item at the given index
	@Override
	public Fragment getItem(int index) {
		// An index outside 0..size-1 throws from the list's get.
		return (Fragment) fragments.get(index);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Only delegates; FragmentPagerAdapter reuses a fragment it has already added for this
		// position instead of calling getItem again.
		return super.instantiateItem(container, position);
	}

	// page count
	@Override
	public int getCount() {
		return fragments.size();
	}
}
