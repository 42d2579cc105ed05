/*
 * A focusable popup window showing a title and a grid of choices built from the caller's list of
 * maps. The constructors store the context and list, then init inflates R.layout.popup_store,
 * fixes the window size, animation and dismissal settings, and loadControl binds the grid. A tap
 * on a grid cell is passed, with the cell view and its position in the list, to the
 * OnPopupItemClickListener the caller sets. setTitle writes straight into the title view found
 * during init, so it works any time after construction.
 */
package com.veltelio.company.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.interfaces.OnPopupItemClickListener;
import com.veltelio.company.widget.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class StorePopup extends PopupWindow {

    private Context cxt;

    private View popupView;

    private GridView gridView;

    private TextView titleTextView;

    private OnPopupItemClickListener popupItemClick;

    private int resumeId;

    private String title;

    // adapter
    private SimpleAdapter adapter;

    private List<HashMap<String, Object>> dataList;

    public StorePopup(Context context, List<HashMap<String, Object>> dataList) {

        super(context);

        this.cxt = context;

        this.dataList = dataList;

        init();
    }

    public StorePopup(Activity context, AttributeSet attrs, List<HashMap<String, Object>> dataList) {

        super(context, attrs);

        this.cxt = context;

        this.dataList = dataList;

        init();
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener popupItemClick) {

        this.popupItemClick = popupItemClick;
    }

    public void setResumeId(int resumeId) {

        this.resumeId = resumeId;
    }

    public void setTitle(String title) {

        this.title = title;

        titleTextView.setText(title);
    }

    /**
     * popup view 初始化
     */
    private void init() {

        LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popupView = inflater.inflate(R.layout.popup_store, null);

        titleTextView = (TextView) popupView.findViewById(R.id.text_view_title);

        setContentView(popupView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setHeight(DensityUtil.dip2px(cxt, 200.0F));

        setAnimationStyle(R.style.bottom_style);

        // An empty BitmapDrawable gives the window a background that draws nothing; older platform
        // versions need a background before outside touches or the back key dismiss a PopupWindow.
        setBackgroundDrawable(new BitmapDrawable(cxt.getResources(), (Bitmap) null));

        setFocusable(true);

        setOutsideTouchable(true);

        loadControl();
    }

    /**
     * 加载控件的数据的
     */
    private void loadControl() {
        // grid view 初始化
        gridView = (GridView) popupView.findViewById(R.id.gridview);

        // Each map's "name" value fills the evaluationNum text view of one grid cell; maps without
        // that key leave the cell text empty.
        adapter = new SimpleAdapter(cxt, dataList, R.layout.item_post_resume_popup, new String[] {"name" },
                new int[] {R.id.evaluationNum });

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Called without a null check, so the listener must be set before the user can tap
                // a cell.
                popupItemClick.onPopupItemClick(view, position);
            }
        });
    }
}
