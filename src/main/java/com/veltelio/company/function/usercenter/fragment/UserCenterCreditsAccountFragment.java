/*
 * Shows the first page of entries from hr/CompassFlow for the user ID held by GlobalApplication.
 * initObj creates the adapter and posts the request with code 0; handleMessage parses the reply
 * with Jackson into list, copies it into totalList and binds the adapter to the list view.
 */
package com.veltelio.company.function.usercenter.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.adapter.AccountAdapter;
import com.veltelio.company.function.usercenter.entity.CompassFlowModel;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 积分账户
 */
public class UserCenterCreditsAccountFragment extends BaseFragment {

	private ListView listview; // 列表
	private AccountAdapter adapter; // 适配器
	/**
	 * Stays 1 in this class, so only the first page of pageSize rows is ever requested.
	 */
	private int page = 1; // 页数
	private int pageSize = 10;
	private List<CompassFlowModel> list; // 集合
	private List<CompassFlowModel> totalList = new ArrayList<CompassFlowModel>(); // 綜合集合
	private View views;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and kept, so a recreated fragment view reuses the same list view.
		if (views == null) {
			views = inflater.inflate(R.layout.frag_user_center_credits_list,
					null);
			initNoTitle();
		}
		// Detaching from any earlier container is needed because Android refuses to add a view
		// that still has a parent.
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
			TypeReference<List<CompassFlowModel>> tr = new TypeReference<List<CompassFlowModel>>() {
			};
			list = JsonUtils.json2GenericObject(msg.obj.toString(), tr);
			// A null parse result shows no_have_data; an empty list still binds the adapter and
			// leaves the list blank.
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
	}

	@Override
	protected void initObj() {
		adapter = new AccountAdapter(getActivity());
		// The parameters go as one query string: hrId, pageNum and rowCountOfOnePage.
		postInternetData(
				"hr/CompassFlow?",
				"hrId=" + GlobalApplication.getInstance().getUserID()
						+ "&pageNum=" + page + "&rowCountOfOnePage=" + pageSize,
				0, true);
	}
}
