/*
 * Feeds a ViewPager one PageFragment for each ClassPage in the list it was given.
 */
package com.shopping.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.shopping.data.ClassPage;
import com.shopping.fragment.PageFragment;

import java.util.List;

/** One PageFragment a category page. */
public class TestFragmentAdapter extends FragmentPagerAdapter {
	private List<ClassPage> pages;

	/**
	 * The list is kept, not copied, and getCount reads its size on each call. FragmentPagerAdapter
	 * calls getItem only for positions it has no fragment for yet.
	 */
	public TestFragmentAdapter(FragmentManager fm, List<ClassPage> pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return PageFragment.newInstance(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
