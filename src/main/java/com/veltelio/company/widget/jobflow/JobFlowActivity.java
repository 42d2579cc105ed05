/*
 * Shows a read-only list of steps passed in the launching Intent's "data" extra as one
 * comma-separated string. onCreate sets the layout, then initData finds the views, splits the
 * string into the list field and attaches the inner adapter. When the extra is missing or empty,
 * it shows the empty-state text instead. The adapter reads that shared list and draws each step in
 * a row whose image is hidden on the last row. The back button finishes the activity.
 */
package com.veltelio.company.widget.jobflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltelio.company.R;

import java.util.ArrayList;
import java.util.List;

public class JobFlowActivity extends Activity {
    private List<String> list;
    private LinearLayout backBtn;
    private TextView tvNone,tvTittle;
    private ListView flowList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_flow);
        initData();
    }

    private void initData() {
        list = new ArrayList<>();
        String data = getIntent().getStringExtra("data");
        flowList = (ListView)findViewById(R.id.job_flow_list);
        backBtn = (LinearLayout) findViewById(R.id.backBtn);
        tvNone = (TextView)findViewById(R.id.tv_flow);
        tvTittle = (TextView)findViewById(R.id.title);
        tvTittle.setText(R.string.publish_audition_circuit);

        // Null and "" both count as no data. Trailing commas add no rows because String.split
        // drops trailing empty strings, so "a,b," gives two steps.
        if (data != null && !"".equals(data)){
            String arr[]=data.split(",");

            for (int i=0;i<arr.length;i++){
                list.add(arr[i]);
            }
            // The adapter is set only in this branch, so with no data the ListView never gets one.
            flowList.setAdapter(new MyAdapter());
        }else{
            tvNone.setVisibility(View.VISIBLE);
        }


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              JobFlowActivity.this.finish();
            }
        });
    }

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given; its views are looked up again each time
            // because no holder is stored on it.
            if (convertView == null){
                convertView = LayoutInflater.from(JobFlowActivity.this).inflate(R.layout.item_process,null);
            }
            TextView text = (TextView) convertView.findViewById(R.id.text);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView);

            text.setText(list.get(position));
            // Both branches are needed because rows are recycled: without the else, a row first
            // used as the last row would keep its image hidden at other positions.
            if (position == list.size()-1){
                image.setVisibility(View.INVISIBLE);
            }else{
                image.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Returning false here and from isEnabled makes every step row non-clickable.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
