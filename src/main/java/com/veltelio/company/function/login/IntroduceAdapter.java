/*
 * Pages a fixed list of prepared views and gives page i the background arr[i], so arr needs at
 * least as many entries as views. Each view is added to the pager when instantiated, removed when
 * destroyed, and serves as its own key object. Only the last page shows its start button. That
 * button either just closes the guide or marks the app as opened and starts the main screen,
 * finishing the activity either way.
 */
package com.veltelio.company.function.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.veltelio.company.MainActivity;
import com.veltelio.company.R;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.widget.GlobalApplication;

import java.util.List;

/**
 * 引导页: 每页显示一张引导图, 最后一页的按钮进入应用
 */
public class IntroduceAdapter extends PagerAdapter {
    private Activity activity;
    private List<View> views;
    private int[] arr;

    public IntroduceAdapter(Activity activity, List<View> views, int[] arr) {
        this.activity = activity;
        this.views = views;
        this.arr = arr;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        view.setBackgroundResource(arr[position]);
        View start = view.findViewById(R.id.btn_start);
        // Views can be instantiated again, so visibility is set on every call instead of being
        // left from an earlier one.
        if (position == views.size() - 1) {
            start.setVisibility(View.VISIBLE);
            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 从设置进入时只关闭引导页
                    if (GlobalStates.WELCOMEORLOADING == 1) {
                        GlobalStates.WELCOMEORLOADING = 0;
                    } else {
                        GlobalApplication.getInstance().isOpenApp(true);
                        activity.startActivity(new Intent(activity, MainActivity.class));
                    }
                    activity.finish();
                }
            });
        } else {
            start.setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
