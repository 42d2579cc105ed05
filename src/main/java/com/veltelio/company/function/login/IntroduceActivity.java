/*
 * Shows the first-run guide as pages in a ViewPager. initObj fills arr with three drawable ids and
 * creates an empty list. setData then inflates one item_introduce view per id and passes the views
 * and ids to IntroduceAdapter. The number of pages follows arr.length.
 */
package com.veltelio.company.function.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.veltelio.company.R;
import com.veltelio.company.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends Activity {

	private ViewPager viewPager;
	private LayoutInflater inflater;
	private List<View> viewList;
	private IntroduceAdapter adapter;
	private int[] arr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		BaseActivity.setActivity(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		initObj();
		setData();
	}

	private void initObj() {
		arr = new int[] { R.drawable.img_user_guide_one,
				R.drawable.img_user_guide_two, R.drawable.img_user_guide_three };
		viewList = new ArrayList<View>();
	}

	private void setData() {
		inflater = LayoutInflater.from(this);
		for (int i = 0; i < arr.length; i++) {
			 
			// Inflated with a null parent, so the item's root layout parameters are not applied;
			// the pager gives each page its size.
			viewList.add(inflater.inflate(R.layout.item_introduce, null));

		}
		adapter = new IntroduceAdapter(this, viewList, arr);
		viewPager.setAdapter(adapter);
	}

}
