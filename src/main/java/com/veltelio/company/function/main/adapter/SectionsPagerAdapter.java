package com.veltelio.company.function.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager adapter over a fixed list of fragments (the resume tabs of one position, or the
 * history tabs of the user center). Every page gets the argument "id", which the fragments read
 * with getArguments().getString("id").
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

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
		// getItem is only asked for pages the FragmentManager does not hold yet, so the fragment
		// is not active and may still take new arguments.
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
