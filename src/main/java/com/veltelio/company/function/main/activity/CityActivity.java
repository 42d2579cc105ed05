/*
 * Shows a searchable list of cities read from a raw text resource and returns the chosen one to
 * the caller. onCreate loads every line of the resource into citysData and citys, then
 * showCityList binds CityNameAdapter, which always renders whatever citys currently holds. Typing
 * in the input box calls select, which swaps citys for a filtered array and refreshes the adapter.
 * A click on a city row puts its name into a one-element KindModel list under the key "name" and
 * finishes with RESULT_OK.
 */
package com.veltelio.company.function.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.interfaces.PubCall;
import com.veltelio.company.widget.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CityActivity
 * @Description: 元数据管理模块 > 选择城市
 *
 */
public class CityActivity extends BaseActivity implements PubCall {
	/**
	 * 适配器对象
	 */
	private CityNameAdapter adapter = null;
	/**
	 * 存解析出城市
	 */
	private String[] citys;
	/**
	 * 用于适配器
	 */
	private TextView text2;
	/**
	 * 用于适配器
	 */
	private LayoutInflater mInflater;
	/**
	 * 输入框
	 */
	private TextView edit1;
	/**
	 * 列表
	 */
	private ListView listview;
	/**
	 * 默认
	 */
	private String[] citysData;

	/**
	 * Reused for every result intent; each selection overwrites its "name" entry before finish().
	 */
	private Bundle bundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_citys_list);
		mInflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		init();
		// Must run before showCityList, because the adapter reads citys, which stays null until
		// this call.
		initCitys(R.raw.cities);
		showCityList();
	}

	// 提取城市并且解析出来
	private void initCitys(int cityFileID) {
		// getFromRaw ends every line with "\n", so splitting on it yields one entry per resource
		// line, and split drops the trailing empty entries.
		citys = getFromRaw(cityFileID).split("\n");
		// citysData keeps the full list so select can restore it when the filter text is cleared;
		// at this point both fields refer to the same array.
		citysData = citys; // 默认城市

	}

	// 根据cityID建立城市列表
	private void showCityList() {
		listview = (ListView) findViewById(R.id.publiclist);
		text2 = (TextView) findViewById(R.id.texttwo);
		edit1 = (EditText) findViewById(R.id.editone);
		adapter = new CityNameAdapter();
		listview.setAdapter(adapter);
		listview.setItemsCanFocus(false);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// Rows of one character, or equal to the hot_city string, are section headers and
				// ignore clicks.
				if (citys[index].length() == 1 || citys[index]
						.equals(getResources().getString(R.string.hot_city))) {
				} else {
					// Fields are comma separated: a single-field line uses that field as the name,
					// otherwise the second field is used, so "x,y,z" returns "y".
					String[] city = citys[index].split(",");
					Intent intent = new Intent();
					List models = new ArrayList<KindModel>();
					KindModel km = new KindModel();
					models.add(km);
					if (city.length == 1) {
						km.setName(city[0]);
					} else {
						km.setName(city[1]);
					}
					bundle.putSerializable("name", (Serializable) models);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
					// Called right after finish() so the fade applies to this closing transition.
					overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
		});
		edit1.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
				select(s.toString());
			}
		});
	}

	/**
	 * Filters citysData by prefix: a line matches when field 1 starts with the text, and also when
	 * field 0 or, failing that, field 2 starts with it, so a line can be added twice. For text
	 * "b", "a,b,c" is added once and "b,b,c" twice. One-character lines and single-field lines are
	 * never included.
	 */
	public void select(String text) {
		ArrayList<String> mArray = new ArrayList<String>();
		if (!text.equals("")) {
			for (int i = 0; i < citysData.length; i++) {
				if (citysData[i].length() == 1) {

				} else {
					String[] city = citysData[i].split(",");
					if (city.length == 1) {

					} else {
						if (city[1].indexOf(text) == 0) {
							mArray.add(citysData[i]);
						}
						if (city[0].indexOf(text) == 0) {
							mArray.add(citysData[i]);
						} else if (city[2].indexOf(text) == 0) {
							mArray.add(citysData[i]);
						}
					}
				}
			}
			citys = new String[mArray.size()];
			mArray.toArray(citys);
			// The label shows the typed text while filtering and the hot_city string when the box
			// is empty.
			text2.setText(text);
		} else {
			citys = citysData;
			text2.setText(R.string.hot_city);
		}
		// The adapter reads citys directly, so this redraws the list from the new array.
		adapter.notifyDataSetChanged();
	}

	// 读取城市资料到String
	public String getFromRaw(int cityFileID) {
		// Stays empty if opening or reading the resource throws, since it is assigned only after
		// the whole stream has been read.
		String Result = "";
		InputStream rawStream = null;
		try {
			rawStream = getResources().openRawResource(cityFileID);
			InputStreamReader inputReader = new InputStreamReader(
					rawStream, "UTF-8");
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			StringBuffer Result1 = new StringBuffer();
			while ((line = bufReader.readLine()) != null)
				Result1.append(line + "\n");

			Result = Result1.toString();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the raw stream also releases the readers wrapped around it.
			if (rawStream != null) {
				try {
					rawStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return Result;
	}

	/**
	 * @ClassName: CityNameAdapter
	 * @Description: 城市搜索引擎列表适配器
	 *
	 */
	@SuppressLint("DefaultLocale")
	class CityNameAdapter extends BaseAdapter {
		/**
		 * 适配器负责的view
		 */
		private View convertView;

		@Override
		public int getCount() {
			return citys.length;
		}

		@Override
		public Object getItem(int position) {
			return citys[position];
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * Inflates a new row on each call instead of reusing convertView. Header rows use the
		 * index layout and show the entry upper-cased with the default locale. They also write the
		 * entry into text2, so that label follows the last header drawn. City rows show the same
		 * field that a click returns.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			this.convertView = convertView;
			if (citys[position].length() == 1 || citys[position]
					.equals(getResources().getString(R.string.hot_city))) {
				this.convertView = mInflater.inflate(
						R.layout.item_city_list_city_index, null);
				TextView tv1 = (TextView) this.convertView
						.findViewById(R.id.textthree);
				text2.setText(citys[position]);
				tv1.setText(citys[position].toUpperCase());
			} else {
				this.convertView = mInflater.inflate(
						R.layout.item_city_list_city, null);
				TextView tv2 = (TextView) this.convertView
						.findViewById(R.id.textfour);
				String[] city = citys[position].split(",");
				if (city.length == 1) {
					tv2.setText(city[0]);
				} else {
					tv2.setText(city[1]);
				}
			}
			return this.convertView;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void initViews() {
		title.setText(R.string.select_city);
		
	}

	@Override
	protected void initObj() {

	}

	@Override
	public void finishIng() {
		
		
	}

	@Override
	public void jumps() {
		
		
	}
}
