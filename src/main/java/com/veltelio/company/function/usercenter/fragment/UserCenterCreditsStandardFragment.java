/*
 * Shows the credit standard list for the logged-in user by requesting the CompassStandard endpoint
 * with the user's hrId and filling a ListView through a StandardAdapter. handleMessage takes a
 * message with what 0 and a JSON string in obj, parses it into CompassStandardModel items and
 * hands them to the adapter. The root view is inflated once and reused when the view is recreated.
 * initViews needs onCreateView to have set views first, and initObj must create the adapter before
 * a response is handled.
 */
package com.veltelio.company.function.usercenter.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.veltelio.company.R;
import com.veltelio.company.function.usercenter.adapter.StandardAdapter;
import com.veltelio.company.function.usercenter.entity.CompassStandardModel;
import com.veltelio.company.util.JsonUtils;
import com.veltelio.company.widget.BaseFragment;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * @Decreption 积分标准
 */
public class UserCenterCreditsStandardFragment extends BaseFragment {

    /**
     * Root view cached across onCreateView calls; null until the first inflate.
     */
    private View views;
    private ListView listview;
    private StandardAdapter adapter;
    private List<CompassStandardModel> list;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds the items currently shown; the adapter gets this same list object, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<CompassStandardModel> totalList = new ArrayList<CompassStandardModel>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate and run initNoTitle only on the first call; later calls reuse the same view and
        // its state.
        if (views == null) {
            views = inflater.inflate(R.layout.frag_user_center_credits_list,
                    null);
            initNoTitle();
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) views.getParent();
        if (parent != null) {
            parent.removeView(views);
        }
        return views;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Clear first so each response replaces the shown items instead of adding to them:
                // two responses of 5 items show 5, not 10.
                totalList.clear();
                TypeReference<List<CompassStandardModel>> tr = new TypeReference<List<CompassStandardModel>>() {
                };
                // msg.obj must be non-null, since toString is called on it; a null parse result
                // takes the toast branch below.
                list = JsonUtils.json2GenericObject(msg.obj.toString(), tr);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        totalList.add(list.get(i));
                    }
                    // Setting the adapter again after setList makes the ListView rebuild its rows
                    // from the refilled list.
                    adapter.setList(totalList);
                    listview.setAdapter(adapter);
                } else {
                    CustomToast.newToastLong(getActivity(), R.string.no_have_data);
                }
                break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }


    @Override
    protected void initViews() {
        listview = (ListView) views.findViewById(android.R.id.list);
    }


    @Override
    protected void initObj() {
        adapter = new StandardAdapter(getActivity());
        // The 0 here is the same value handleMessage switches on; the query is built by plain
        // concatenation of the user ID.
        postInternetData("CompassStandard?", "hrId=" + GlobalApplication.getInstance().getUserID(), 0, true);
    }

}
