/*
 * Provides a sort and filter panel, built as a RelativeLayout, with four sections of option rows;
 * showView() makes one section visible. Tapping an option updates its check marks and reports that
 * section's whole selection as a string to OnValueChanged. The (Context, int) constructor inflates
 * the layout into this view, shows the requested section and attaches this as the click listener
 * of every option row. onClick works from the tapped row's parent id and from idType. Selection
 * state lives in image visibility, ImageView tags and friveInt, so the reported string includes
 * earlier taps.
 */
package com.veltelio.company.widget.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltelio.company.R;

import java.util.ArrayList;

public class SearchPositionPopup extends RelativeLayout implements View.OnClickListener {
	RelativeLayout fiveTypeLayout1,fiveTypeLayout2,fiveTypeLayout3,forthTypeLayout1,forthTypeLayout2,forthTypeLayout3;
	public interface OnValueChanged {
		public void callBackData(String data);
	}

	/**
	 * Called after every option tap, and may receive null when the tapped row matches none of the
	 * branches in onClick.
	 */
	public OnValueChanged mOnValueChanged;
	private RelativeLayout layout = null;
	/**
	 * Holds the section last passed to showView; onClick uses the value 4 to choose the checkbox
	 * and three-way handling.
	 */
	private int idType = 0;
	/**
	 * Current choice in the three-way group, from 1 to 3. It starts at 1 and changes only on taps
	 * on the fiveType rows.
	 */
	int friveInt = 1;
	/**
	 * Only this constructor inflates the layout and binds the clicks; the AttributeSet
	 * constructors do neither.
	 */
	public SearchPositionPopup(Context context, int idType) {
		super(context);
		if (null == layout) {
			layout = (RelativeLayout) ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popup_searchposition_sort, this);
		}
		// Must run after inflation, because showView and InitViewEvent look up views by id in the
		// inflated content.
		showView(idType);
		InitViewEvent();
	}

	public SearchPositionPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchPositionPopup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Values 1 to 4 show only LinearLayoutN and draw only imageTopN, at alpha 100 of 255. Any
	 * other value still records idType but changes no views.
	 */
	public void showView(int idType) {
		this.idType = idType;
		LinearLayout LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout LinearLayout2 = (LinearLayout) findViewById(R.id.LinearLayout2);
		LinearLayout LinearLayout3 = (LinearLayout) findViewById(R.id.LinearLayout3);
		LinearLayout LinearLayout4 = (LinearLayout) findViewById(R.id.LinearLayout4);
		ImageView imageTop1 = (ImageView) findViewById(R.id.imageTop1);
		ImageView imageTop2 = (ImageView) findViewById(R.id.imageTop2);
		ImageView imageTop3 = (ImageView) findViewById(R.id.imageTop3);
		ImageView imageTop4 = (ImageView) findViewById(R.id.imageTop4);
		switch (idType) {
			case 1:
				LinearLayout1.setVisibility(View.VISIBLE);
				LinearLayout2.setVisibility(View.GONE);
				LinearLayout3.setVisibility(View.GONE);
				LinearLayout4.setVisibility(View.GONE);
				imageTop1.setAlpha(100);
				imageTop2.setAlpha(0);
				imageTop3.setAlpha(0);
				imageTop4.setAlpha(0);
				break;
			case 2:
				LinearLayout1.setVisibility(View.GONE);
				LinearLayout2.setVisibility(View.VISIBLE);
				LinearLayout3.setVisibility(View.GONE);
				LinearLayout4.setVisibility(View.GONE);
				imageTop1.setAlpha(0);
				imageTop2.setAlpha(100);
				imageTop3.setAlpha(0);
				imageTop4.setAlpha(0);
				break;
			case 3:
				LinearLayout1.setVisibility(View.GONE);
				LinearLayout2.setVisibility(View.GONE);
				LinearLayout3.setVisibility(View.VISIBLE);
				LinearLayout4.setVisibility(View.GONE);
				imageTop1.setAlpha(0);
				imageTop2.setAlpha(0);
				imageTop3.setAlpha(100);
				imageTop4.setAlpha(0);
				break;
			case 4:
				LinearLayout1.setVisibility(View.GONE);
				LinearLayout2.setVisibility(View.GONE);
				LinearLayout3.setVisibility(View.GONE);
				LinearLayout4.setVisibility(View.VISIBLE);
				imageTop1.setAlpha(0);
				imageTop2.setAlpha(0);
				imageTop3.setAlpha(0);
				imageTop4.setAlpha(100);
				break;
			default:
				break;
		}
	}

	private void InitViewEvent() {
		// Every id listed here must exist in the inflated layout; a missing one gives null, and
		// the listener loop below would then throw.
		ArrayList<View> clickedBtnList = new ArrayList<View>() {
			{
				add(findViewById(R.id.firstTypeLayout));
				add(findViewById(R.id.firstTypeLayout11));
				add(findViewById(R.id.firstTypeLayout12));
				add(findViewById(R.id.firstTypeLayout21));
				add(findViewById(R.id.firstTypeLayout22));
				add(findViewById(R.id.econdTypeLayout1));
				add(findViewById(R.id.econdTypeLayout2));
				add(findViewById(R.id.econdTypeLayout3));
				add(findViewById(R.id.econdTypeLayout4));
				add(findViewById(R.id.econdTypeLayout5));
				add(findViewById(R.id.econdTypeLayout6));
				add(findViewById(R.id.econdTypeLayout7));
				add(findViewById(R.id.thirdTypeLayout1));
				add(findViewById(R.id.thirdTypeLayout2));
				add(findViewById(R.id.thirdTypeLayout3));
				add(findViewById(R.id.thirdTypeLayout4));
				add(findViewById(R.id.thirdTypeLayout5));
				add(findViewById(R.id.thirdTypeLayout6));
				add(findViewById(R.id.forthTypeLayout1));
				add(findViewById(R.id.forthTypeLayout2));
				add(findViewById(R.id.forthTypeLayout3));
				add(findViewById(R.id.fiveTypeLayout1));
				add(findViewById(R.id.fiveTypeLayout2));
				add(findViewById(R.id.fiveTypeLayout3));
			}
		};
		// 绑定公共监听事件
		for (View view : clickedBtnList) {
			// One shared handler for all rows; onClick tells them apart by parent id and view id.
			view.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// For sections 1 to 3, the tapped row's direct parent decides which branch runs, so each
		// option row must sit directly inside its section's LinearLayout.
		ViewGroup view = (ViewGroup) v.getParent();
		int currentID = view.getId();
		String Data = null;
		// Single-choice sections: each ImageView inside a child group is shown only in the tapped
		// child, so just one check mark remains. The result is (index + 1) / 2 in integer
		// division: index 0 gives "0", 1 and 2 give "1", and 3 gives "2".
		if (currentID == R.id.LinearLayout2
				|| currentID == R.id.LinearLayout3) {
			for (int i = 0; i < view.getChildCount(); i++) {
				View childViewGroup = view.getChildAt(i);
				if (childViewGroup instanceof ViewGroup) {
					for (int n = 0; n < ((ViewGroup) childViewGroup).getChildCount(); n++) {
						View images = ((ViewGroup) childViewGroup).getChildAt(n);
						if (images instanceof ImageView) {
							images.setVisibility(childViewGroup.equals(v) ? View.VISIBLE : View.GONE);
							if (childViewGroup.equals(v))
								Data = ((i + 1) / 2) + "";
						}
					}
				}
			}
		}

		// Section 1 has a reset row and two exclusive pairs, 11/12 and 21/22. The result is four
		// 0/1 flags in the order 11, 12, 21, 22, with the untouched pair read from its current
		// check marks.
		if (currentID == R.id.LinearLayout1) {
			ImageView firstTypeImg = (ImageView) findViewById(R.id.firstType);
			ImageView firstTypeImg21 = (ImageView) findViewById(R.id.firstType21);
			ImageView firstTypeImg22 = (ImageView) findViewById(R.id.firstType22);
			ImageView firstTypeImg11 = (ImageView) findViewById(R.id.firstType11);
			ImageView firstTypeImg12 = (ImageView) findViewById(R.id.firstType12);
			// Hidden on every tap in this section; only the reset row shows it again.
			firstTypeImg.setVisibility(View.GONE);
			switch (v.getId()) {
				case R.id.firstTypeLayout:
					Data = "0,0,0,0";
					firstTypeImg.setVisibility(View.VISIBLE);
					firstTypeImg11.setVisibility(View.GONE);
					firstTypeImg12.setVisibility(View.GONE);
					firstTypeImg21.setVisibility(View.GONE);
					firstTypeImg22.setVisibility(View.GONE);
					break;
				case R.id.firstTypeLayout11:
					// Example: with 22 checked, tapping 11 gives "1,0,0,1" and hides the 12 mark.
					Data = "1,0,"
							+ ((firstTypeImg21.getVisibility() == View.VISIBLE) ? 1 : 0) + "," +
							((firstTypeImg22.getVisibility() == View.VISIBLE) ? 1 : 0);
					firstTypeImg12.setVisibility(View.GONE);
					firstTypeImg11.setVisibility(View.VISIBLE);
					break;
				case R.id.firstTypeLayout12:
					Data = "0,1,"
							+ ((firstTypeImg21.getVisibility() == View.VISIBLE) ? 1 : 0) + "," +
							((firstTypeImg22.getVisibility() == View.VISIBLE) ? 1 : 0);
					firstTypeImg11.setVisibility(View.GONE);
					firstTypeImg12.setVisibility(View.VISIBLE);
					break;
				case R.id.firstTypeLayout21:
					// Example: with 12 checked, tapping 21 gives "0,1,1,0" and hides the 22 mark.
					Data = ((firstTypeImg11.getVisibility() == View.VISIBLE) ? 1 : 0) + ","
							+ ((firstTypeImg12.getVisibility() == View.VISIBLE) ? 1 : 0) + ",1,0";
					firstTypeImg22.setVisibility(View.GONE);
					firstTypeImg21.setVisibility(View.VISIBLE);
					break;
				case R.id.firstTypeLayout22:
					Data = ((firstTypeImg11.getVisibility() == View.VISIBLE) ? 1 : 0) + ","
							+ ((firstTypeImg12.getVisibility() == View.VISIBLE) ? 1 : 0) + ",0,1";
					firstTypeImg21.setVisibility(View.GONE);
					firstTypeImg22.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}
		// Section 4 has three independent checkboxes, whose state is stored as 0 or 1 in each
		// ImageView's tag, plus a three-way group tracked in friveInt. Data is always rebuilt
		// here, replacing any value set above.
		if (idType == 4) {
			ImageView forthType1 = (ImageView) findViewById(R.id.forthType1);
			ImageView forthType2 = (ImageView) findViewById(R.id.forthType2);
			ImageView forthType3 = (ImageView) findViewById(R.id.forthType3);
			ImageView fiveType1 = (ImageView) findViewById(R.id.fiveType1);
			ImageView fiveType2 = (ImageView) findViewById(R.id.fiveType2);
			ImageView fiveType3 = (ImageView) findViewById(R.id.fiveType3);
			switch (v.getId()) {
				case R.id.forthTypeLayout1:
					// The tag must already hold an integer string, or parseInt throws. A tag of 1
					// switches to the unchecked image and stores 0; any other value switches to
					// the checked image and stores 1.
					forthType1.setImageResource(Integer.parseInt(forthType1.getTag().toString()) == 1 ? R.drawable.checkbox_nocheckd_bg : R.drawable.publish_checked);
					forthType1.setTag(Integer.parseInt(forthType1.getTag().toString()) == 1 ? 0 : 1);
					break;
				case R.id.forthTypeLayout2:
					forthType2.setImageResource(Integer.parseInt(forthType2.getTag().toString()) == 1 ? R.drawable.checkbox_nocheckd_bg : R.drawable.publish_checked);
					forthType2.setTag(Integer.parseInt(forthType2.getTag().toString()) == 1 ? 0 : 1);
					break;
				case R.id.forthTypeLayout3:
					forthType3.setImageResource(Integer.parseInt(forthType3.getTag().toString()) == 1 ? R.drawable.checkbox_nocheckd_bg : R.drawable.publish_checked);
					forthType3.setTag(Integer.parseInt(forthType3.getTag().toString()) == 1 ? 0 : 1);
					break;
				case R.id.fiveTypeLayout1:
					// Only the tapped mark in the group is shown, and friveInt records 1, 2 or 3
					// for the result.
					fiveType1.setVisibility(View.VISIBLE);
					fiveType2.setVisibility(View.GONE);
					fiveType3.setVisibility(View.GONE);
					friveInt = 1;
					break;
				case R.id.fiveTypeLayout2:
					fiveType1.setVisibility(View.GONE);
					fiveType2.setVisibility(View.VISIBLE);
					fiveType3.setVisibility(View.GONE);
					friveInt = 2;
					break;
				case R.id.fiveTypeLayout3:
					fiveType1.setVisibility(View.GONE);
					fiveType2.setVisibility(View.GONE);
					fiveType3.setVisibility(View.VISIBLE);
					friveInt = 3;
					break;
			}


			// Three checkbox tags, then a dash and the group choice; for example, tags 1, 0, 1
			// with the second group row give "1,0,1-2". The string is rebuilt on every section-4
			// tap.
			Data = forthType1.getTag().toString()+","+forthType2.getTag().toString()+","+forthType3.getTag().toString()+"-"+friveInt;
		}
		// The listener is optional; Data is logged whether or not one is set.
		if (mOnValueChanged != null)
			mOnValueChanged.callBackData(Data);
		Log.w("`````````","-------------"+Data);
	}

	public void setOnValueChanged(OnValueChanged changed) {
		mOnValueChanged = changed;
	}
}
