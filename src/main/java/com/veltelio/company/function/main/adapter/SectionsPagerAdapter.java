package com.veltelio.company.function.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager adapter over a fixed list of fragments (the resume tabs of one position, or the
 * history tabs of the user center). Every page gets the argument "id", which the fragments read
 * with getArguments().getString("id").
 * <p>A state pager adapter: the pages are the fragments of the list given here. PostResumeActivity
 * builds new fragments and a new adapter in every onResume, and those new pages load their lists
 * again (on the tab that getFromIndex names); a FragmentPagerAdapter would put back the old
 * fragments with their old views.</p>
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragmentsList;
	private String id;

	public SectionsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentsList, String id) {
		super(fm);
		this.fragmentsList = fragmentsList;
		this.id = id;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = fragmentsList.get(position);
		// getItem is only asked for pages this adapter has not added yet, so the fragment is not
		// active and may still take new arguments.
		Bundle args = fragment.getArguments();
		if (args == null) {
			args = new Bundle();
			args.putString("id", id);
			fragment.setArguments(args);
		} else {
			args.putString("id", id);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return fragmentsList == null ? 0 : fragmentsList.size();
	}
}
