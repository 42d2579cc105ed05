/*
 * Shows four history lists in a swipeable pager, with a row of four text tabs and a thin red
 * indicator line under the active tab. onCreate locks portrait mode, then InitTextView binds the
 * tabs and finds the pager, InitViewPager builds the four fragments and the adapter, and InitWidth
 * sizes and places the indicator. InitViewPager must run after InitTextView because it uses the
 * viewPager found there. Tapping a tab changes the pager page, and the page-change listener slides
 * the indicator from the old tab to the new one, keeping currIndex in step.
 */
package com.veltelio.company.function.usercenter.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.SectionsPagerAdapter;
import com.veltelio.company.function.usercenter.fragment.JobSeekerFragment;
import com.veltelio.company.function.usercenter.fragment.RecentFragment;
import com.veltelio.company.function.usercenter.fragment.RemarkFragment;
import com.veltelio.company.function.usercenter.fragment.SearchFragment;
import com.veltelio.company.widget.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class UserCenterHistoryActivity extends FragmentActivity implements View.OnClickListener ,RecentFragment.ViewPagerUniformTreatmentRecent,
	JobSeekerFragment.ViewPagerUniformTreatmentJobSeeker{
	private TextView title;
	private LinearLayout backBtn;
	
	/**
	 * Indicator line under the active tab; it is found by R.id.refreshImg and sized in InitWidth.
	 */
	private ImageView ivBottomLine;
	private TextView recentHistory,jobSeekerHistory,searchHistory,remarkHistory;
	
	
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager viewPager;
	private List<TextView> textList;
	public static final int num = 4;
	/**
	 * Index of the tab the indicator sits under; it starts at 0 and onPageSelected updates it
	 * after each move.
	 */
	private int currIndex = 0;
	/**
	 * Indicator geometry in pixels: offset is the left margin, avg is one tab's width,
	 * position_one is the target x and offsetActivite is the start x of a slide.
	 */
	private int bottomLineWidth;
	private int offset = 0;
	private int position_one;
	private int avg;
	private int offsetActivite = 0;
	private FragmentManager manager;
	private ArrayList<Fragment> fragmentsList;
	
	
	/**
	 * Kept as plain Fragment references and cast back to their own types in
	 * UniformTreatmentFragmentRecent.
	 */
	private Fragment recentFragment,jobSeekerFragment,searchFragment ,remarkFragment;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.act_user_center_history);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏

		textList=new ArrayList<TextView>(); 
		manager = getSupportFragmentManager();
		InitTextView();
		InitViewPager();
		InitWidth();
		BaseActivity.setActivity(this);
	}
	
	private void InitTextView() {	
		title = (TextView)findViewById(R.id.title);
		title.setText(R.string.history);
		backBtn = (LinearLayout)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UserCenterHistoryActivity.this.finish();
				
			}
		});
		
		recentHistory = (TextView)findViewById(R.id.recentHistory);
		jobSeekerHistory = (TextView)findViewById(R.id.jobSeekerHistory);
		searchHistory = (TextView)findViewById(R.id.searchHistory);
		remarkHistory = (TextView)findViewById(R.id.remarkHistory);
		
		recentHistory.setOnClickListener(this);
		jobSeekerHistory.setOnClickListener(this);
		searchHistory.setOnClickListener(this);
		remarkHistory.setOnClickListener(this);
		
		// Tab order here matches the fragment order in InitViewPager and the page indexes used in
		// onClick.
		textList.add(recentHistory);
		textList.add(jobSeekerHistory);
		textList.add(searchHistory);
		textList.add(remarkHistory);
		
		viewPager = (ViewPager)findViewById(R.id.viewpager);
	}
	
	private void InitViewPager() {
			
		recentFragment = new RecentFragment();
		jobSeekerFragment = new JobSeekerFragment();
		searchFragment = new SearchFragment();
		remarkFragment = new RemarkFragment();
		
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(recentFragment);
		fragmentsList.add(jobSeekerFragment);
		fragmentsList.add(searchFragment);
		fragmentsList.add(remarkFragment);
		
		
		// The adapter also receives the "id" extra from the Intent that opened this screen.
		mSectionsPagerAdapter = new SectionsPagerAdapter(manager, fragmentsList,getIntent().getStringExtra("id"));
		viewPager.setAdapter(mSectionsPagerAdapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setCurrentItem(0);
		// Keeps up to two pages on each side of the current one alive, so from page 0 the first
		// three fragments stay created.
		viewPager.setOffscreenPageLimit(2);
	}
	
	private void InitWidth() {
		
		ivBottomLine = (ImageView)findViewById(R.id.refreshImg);
		
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        int screenW = dm.widthPixels; 
        // On a 1080 px wide screen avg is 270 and the line is 262 px wide and 2 px high, leaving 4
        // px on each side within its tab.
        bottomLineWidth = screenW/4 - 8;
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(bottomLineWidth, 2); 
        ivBottomLine.setLayoutParams(param); 
        ivBottomLine.setBackgroundColor(getResources().getColor(R.color.red));
        offset = 4;
        avg = screenW / 4;
        position_one = offset 
        		+ avg
        		* currIndex;
        // With currIndex still 0 both ends equal offset, so this only places the line under the
        // first tab; setFillAfter keeps it there.
        Animation animation = new TranslateAnimation(position_one, offset, 0, 0);
        animation.setFillAfter(true);// True:图片停在动画结束位置 
        animation.setDuration(300);
        ivBottomLine.startAnimation(animation);
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			if (currIndex!=position) {
				// Tab k starts at offset + avg * k; on a 1080 px screen, going from tab 0 to tab 2
				// slides the line from x 4 to x 544.
				position_one = offset
		        		+ avg
		        		* position;
				offsetActivite = offset
		        		+ currIndex
		        		*avg;
				
				animation = new TranslateAnimation(offsetActivite,position_one, 0, 0);
				
			}
			// Stored so that the next slide starts from this tab.
			currIndex = position;
			animation.setFillAfter(true);
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
		}
	
	};

	@Override
	public void onClick(View v) {
		// Each tab only sets the pager page; the indicator then moves through
		// MyOnPageChangeListener.onPageSelected.
		switch (v.getId()) {
		case R.id.recentHistory:
			viewPager.setCurrentItem(0);
			
			break;
		case R.id.jobSeekerHistory:
			viewPager.setCurrentItem(1);
			
			break;
		case R.id.searchHistory:
			viewPager.setCurrentItem(2);
			
			break;
		case R.id.remarkHistory:
			viewPager.setCurrentItem(3);
			
			break;

		default:
			break;
		}

	}
	
	/**
	 * Empties the backing list of the recent, job-seeker and search fragments and reattaches each
	 * adapter so their list views show nothing; the remark fragment is left as it is. Each
	 * fragment must already have built its list, adapter and list view.
	 */
	@Override
	public void UniformTreatmentFragmentRecent() {
		//对各fragment中数据进行统一的处理
		((RecentFragment)recentFragment).getTotalList().clear();			
		((RecentFragment)recentFragment).getAdapter().setList(((RecentFragment)recentFragment).getTotalList());	
		((RecentFragment)recentFragment).getListview().setAdapter(((RecentFragment)recentFragment).getAdapter());		

		((JobSeekerFragment)jobSeekerFragment).getTotalList().clear();			
		((JobSeekerFragment)jobSeekerFragment).getAdapter().setList(((JobSeekerFragment)jobSeekerFragment).getTotalList());	
		((JobSeekerFragment)jobSeekerFragment).getListview().setAdapter(((JobSeekerFragment)jobSeekerFragment).getAdapter());	
		
		((SearchFragment)searchFragment).getTotalList().clear();			
		((SearchFragment)searchFragment).getAdapter().setList(((SearchFragment)searchFragment).getTotalList());	
		((SearchFragment)searchFragment).getListview().setAdapter(((SearchFragment)searchFragment).getAdapter());	
	}

	@Override
	public void UniformTreatmentFragmentJobSeeker() {
		
	}

}
