/*
 * Shows a dropdown filter popup whose rows come from one of several fixed label sets, chosen by
 * the type passed to setData(). The Activity constructor runs init(), which inflates the popup
 * layout, sizes it and makes it close on an outside touch. init() then calls loadControl(), which
 * binds dataList to a SimpleAdapter and routes a row tap to the listener before dismissing.
 * Callers set the listener, call setData(type) and then show the popup. Only the Activity
 * constructor runs init(), so only it creates the list and adapter that setData uses.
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
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.veltelio.company.R;
import com.veltelio.company.widget.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostResumePopup extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private Context cxt;
    private ListView list;
    private View popupView;
    /**
     * Held by reference in the adapter, so setData edits it in place rather than replacing it.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private OnPostSortListener startFilterListener;
    private SimpleAdapter adapter;
    /**
     * All four label sets begin with the same label, and each row's id is its index in the chosen
     * set, so id 0 always means that first label whatever the type.
     */
    private String[] arr = new String[] { "全部", "未读", "已读" };
    private String[] arrOne = new String[] { "全部", "拒绝", "没回复", "接受" };
    private String[] arrTwo = new String[] { "全部", "相关率", "准确率" };
    private String[] arrThree = new String[] { "全部", "近7天", "近14天", "近30天" };

    public PostResumePopup(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.cxt = context;
        init();
    }

    public PostResumePopup(Context context) {
        super(context);
        this.cxt = context;
    }

    public void setOnStartFilterListener(OnPostSortListener listener) {
        startFilterListener = listener;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup_post_resume, null);
        setContentView(popupView);
        // 设置宽度与高度（高度包裹内容）
        setWidth(DensityUtil.dip2px(cxt, 80));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets an outside
        // touch or the back key dismiss the popup; the drawable has no bitmap to draw.
        setBackgroundDrawable(new BitmapDrawable(cxt.getResources(), (Bitmap) null));
        setFocusable(true);
        setOutsideTouchable(true);
        loadControl();
    }

    // 加载控件
    private void loadControl() {
        list = (ListView) popupView.findViewById(android.R.id.list);
        // Only "name" is shown, in the evaluationNum view; "id" is carried in the map for the
        // listener.
        adapter = new SimpleAdapter(cxt, dataList, R.layout.item_post_resume_popup,
                new String[] { "name" },
                new int[] { R.id.evaluationNum });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = dataList.get(position);
                // The listener must be set before any tap; it gets the row's map holding "name"
                // and its index "id".
                startFilterListener.onStartFilter(map);
                dismiss();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public interface OnPostSortListener {
        void onStartFilter(Map<String, Object> map);
    }

    /**
     * type selects the labels: 0 uses arr, 1 and 2 use arrOne, 3 uses arrTwo and 4 uses arrThree.
     * Any other value leaves the list empty after the clear. For example, setData(4) yields four
     * rows with ids 0 to 3.
     */
    public void setData(int type) {
        dataList.clear();
        if (type == 0) {
            for (int i = 0; i < arr.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", arr[i]);
                map.put("id", i);
                dataList.add(map);
            }
        } else if (type == 1) {
            for (int i = 0; i < arrOne.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", arrOne[i]);
                map.put("id", i);
                dataList.add(map);
            }
        } else if (type == 2) {
            for (int i = 0; i < arrOne.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", arrOne[i]);
                map.put("id", i);
                dataList.add(map);
            }
        } else if (type == 3) {
            for (int i = 0; i < arrTwo.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", arrTwo[i]);
                map.put("id", i);
                dataList.add(map);
            }
        } else if (type == 4) {
            for (int i = 0; i < arrThree.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("name", arrThree[i]);
                map.put("id", i);
                dataList.add(map);
            }
        }
        // Without this the adapter keeps drawing the old rows even though dataList has changed.
        adapter.notifyDataSetChanged();
    }
}
