/*
 * Shows a dropdown popup that lists three labels loaded from string resources; tapping a row hands
 * that row's map to the registered listener and then dismisses the popup. init() loads the labels,
 * inflates the content and sets its size and dismissal behaviour. It then calls loadControl(),
 * which binds dataList to a SimpleAdapter and wires the click handler. Callers fill the rows with
 * setData() before showing the popup. Only the Activity constructor runs init().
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

public class MyPublishPopup extends PopupWindow implements CompoundButton.OnCheckedChangeListener {
    private Context cxt;
    private ListView list;
    private View popupView;
    /**
     * Backs the SimpleAdapter directly, so it is changed in place and followed by
     * notifyDataSetChanged; replacing the list object would leave the adapter reading the old one.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private OnMyPublishPopupListener startFilterListener;
    private SimpleAdapter adapter;
    /**
     * Filled by init() in resource order; setData turns index i into the row id, so ids 0, 1 and 2
     * map to these three labels.
     */
    private String[] arr = new String[3];

    public MyPublishPopup(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.cxt = context;
        init();
    }

    public MyPublishPopup(Context context) {
        super(context);
        this.cxt = context;
    }

    private void init() {
        String one = cxt.getResources().getString(R.string.refresh_reset);
        String two = cxt.getResources().getString(R.string.share);
        String three = cxt.getResources().getString(R.string.close);
        arr[0] = one;
        arr[1] = two;
        arr[2] = three;
        LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup_post_resume, null);
        setContentView(popupView);
        // 80 dp converted to pixels for the device density; the height follows the rows.
        setWidth(DensityUtil.dip2px(cxt, 80));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable and outside-touchable lets a touch outside
        // the popup or the back key close it; the drawable itself has no bitmap to draw.
        setBackgroundDrawable(new BitmapDrawable(cxt.getResources(), (Bitmap) null));
        setFocusable(true);
        setOutsideTouchable(true);
        loadControl();
    }

    private void loadControl() {
        list = (ListView) popupView.findViewById(android.R.id.list);
        // Only the "name" key is bound to the row's text view; "id" stays in the map for the
        // listener.
        adapter = new SimpleAdapter(cxt, dataList, R.layout.item_my_publish_popup,
                new String[] { "name" },
                new int[] { R.id.positionOperation });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> map = dataList.get(position);
                // The listener must be set before a row is tapped; it receives the same map object
                // held in dataList.
                startFilterListener.onStartFilter(map);
                dismiss();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public interface OnMyPublishPopupListener {
        void onStartFilter(Map<String, Object> map);
    }

    public void setOnStartFilterListener(OnMyPublishPopupListener listener) {
        startFilterListener = listener;
    }

    /**
     * Clears first so repeated calls don't duplicate rows, then builds one map per label; for
     * example, index 1 becomes name = second label, id = 1.
     */
    public void setData() {
        dataList.clear();
        for (int i = 0; i < arr.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", arr[i]);
            map.put("id", i);
            dataList.add(map);
        }
        adapter.notifyDataSetChanged();
    }
}
