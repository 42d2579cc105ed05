/*
 * Lists the entries returned by CompassConversionStandard for the user ID held by
 * GlobalApplication and lets the user pick one. initObj creates the adapter and posts the request
 * with code 0; handleMessage parses the reply with Jackson into list, copies it into totalList and
 * binds the adapter. The buy button reads the adapter's selected position and looks that row up in
 * list.
 */
package com.veltelio.company.function.usercenter.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.adapter.BuyAdapter;
import com.veltelio.company.function.usercenter.entity.CompassConversionStandardModel;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 购买积分
 */
public class UserCenterCreditsBuyFragment extends BaseFragment {

	private ListView listview; // 列表
	private BuyAdapter adapter; // 适配器
	private List<CompassConversionStandardModel> list; // 集合
	/**
	 * Copy of the last reply's rows in the same order, handed to the adapter.
	 */
	private List<CompassConversionStandardModel> totalList = new ArrayList<CompassConversionStandardModel>(); // 綜合集合
	private View views;// 接收view对象
	private TextView buyBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree is inflated once and reused, so the list and buy button stay bound across
		// recreated views.
		if (views == null) {
			views = inflater.inflate(
					R.layout.frag_user_center_credits_buy_list, null);
			initNoTitle();
		}
		// A reused view may still be attached to an old container, and Android rejects adding it
		// again, so it is removed first.
		ViewGroup parent = (ViewGroup) views.getParent();
		if (parent != null) {
			parent.removeView(views);
		}
		return views;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 获取
			totalList.clear();
			TypeReference<List<CompassConversionStandardModel>> tr = new TypeReference<List<CompassConversionStandardModel>>() {
			};
			list = JsonUtils.json2GenericObject(msg.obj.toString(), tr);
			// A null parse result shows no_have_data; otherwise the rows replace whatever
			// totalList held before.
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					totalList.add(list.get(i));
				}
				adapter.setList(totalList);
				listview.setAdapter(adapter);
			} else {
				CustomToast.newToastLong(getActivity(), R.string.no_have_data);
			}
			break;
		}
		return false;
	}

	protected void initViews() {
		listview = (ListView) views.findViewById(android.R.id.list);
		buyBtn = (TextView) views.findViewById(R.id.evaluationBtn);
		buyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// -1 from the adapter means no row is selected; otherwise the position indexes
				// list, whose order matches totalList because case 0 copies it element by element.
				if (adapter != null && adapter.getSelectPosition() != -1) {
					CompassConversionStandardModel model = list.get(adapter
							.getSelectPosition());
					Bundle data = new Bundle();
					data.putSerializable("gold", model);
				}
			}
		});
	}

	@Override
	protected void initObj() {
		adapter = new BuyAdapter(getActivity());
		// The reply returns to handleMessage with request code 0, so the adapter has to exist
		// before this request is sent.
		postInternetData("CompassConversionStandard?", "hrId="
				+ GlobalApplication.getInstance().getUserID(), 0, true);
	}
}
