/*
 * Shows the HR user's position list and collects the current resume into whichever position is
 * tapped. onCreate wires the list in initViews, reads uid, resumeId and resumeType from the extras
 * in initObj, and then calls getDataNet, which must come last because its request needs uid.
 * handleMessage splits on the request tag: tag 0 fills positionModelList from the list reply and
 * then turns numeric city codes into names off the UI thread, and tag 1 handles the outcome of the
 * collect request sent by an item tap.
 */
package com.veltelio.company.function.main.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veltelio.company.R;
import com.veltelio.company.function.main.adapter.ResumeDetailCollectAdapter;
import com.veltelio.company.function.main.entity.EffectivePositionModel;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResumeDetailCollectActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private ResumeDetailCollectAdapter adapter;
    private List<EffectivePositionModel> positionModelList = new ArrayList<EffectivePositionModel>();
    private String uid;
    private String resumeId;
    private String resumeType;

    private Bundle bundle;
    private TextView confirmTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_resume_detail_collect);
        initViews();
        initObj();
        getDataNet();
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.list_view_content);
        confirmTextView=(TextView) findViewById(R.id.text_view_confirm);
        adapter = new ResumeDetailCollectAdapter(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes positionModelList directly, since the adapter is
                // given this same list.
                EffectivePositionModel model = positionModelList.get(position);
                Map<String, String> map = new HashMap<String, String>();
                map.put("positionId",model.getId());
                map.put("positionName",model.getPositionName());
                map.put("resumeId",resumeId);
                map.put("resumeType",resumeType);
                map.put("uid",uid);
                HttpHelper.getInstance().getData("hr/HrCollectionResume?",ResumeDetailCollectActivity.this,handler,1,true,map);
            }
        });

    }

    @Override
    protected void initObj() {
        bundle = getIntent().getExtras();
        uid = bundle.getString("uid");
        resumeId = bundle.getString("resumeId");
        resumeType = bundle.getString("resumeType");
    }


    private void getDataNet() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid",uid);
        // The list is requested with type "2", and its reply comes back with tag 0.
        map.put("type","2");
        HttpHelper.getInstance().getData("hr/GetHrPositionList?",this,handler,0,true,map);
    }

    @Override
    public boolean handleMessage(Message msg) {
        String data = msg.obj.toString();
        switch (msg.what) {
            case 0:
                try {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonElement el = parser.parse(data);

                    // Any reply that is not a JSON array, an object included, becomes an empty
                    // array, which adds nothing to the list.
                    if (el.isJsonObject()) {
                        el.getAsJsonObject();
                    }
                    JsonArray pjsonarr = null;
                    if (el.isJsonArray()) {
                        pjsonarr = el.getAsJsonArray();
                    } else {
                        pjsonarr = new JsonArray();
                    }
                    Iterator it = pjsonarr.iterator();
                    while (it.hasNext()) {
                        JsonElement e = (JsonElement) it.next();
                        EffectivePositionModel bean = gson.fromJson(e, EffectivePositionModel.class);
                        // Items are appended without clearing the list first, so each tag-0 reply
                        // adds to what is already there.
                        positionModelList.add(bean);
                    }


                    adapter.setList(positionModelList);
                    listView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // City conversion runs even when parsing threw, and it works on whatever the list
                // already holds.
                setCityCode();

                break;
            case 1:
                BaseModel baseModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                // Code 0 means the resume was collected, so the screen closes; code 1009 shows a
                // toast saying it is already collected, and any other code is ignored without a
                // message.
                if (baseModel.getCode() == 0) {
                    CustomToast.newToastShort(this, R.string.store_success);
                    finish();
                }else{
                    if(1009 == baseModel.getCode()){
                        CustomToast.newToastShort(this, R.string.collected_resume);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    // 将数字城市编码转换为城市名称
    private void setCityCode() {
        new AsyncTask<Integer, String, Integer>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // The city names were rewritten in place on a worker thread, so the adapter is
                // told to refresh here on the UI thread.
                adapter.notifyDataSetChanged();
            }

            @Override
            protected Integer doInBackground(Integer... params) {
                for (EffectivePositionModel model : positionModelList) {
                    String strCity = model.getCity();
                    // Only all-digit values are looked up; a city that is already a name is left
                    // as it is.
                    if (strCity.matches("[0-9]+")) {
                        strCity = WriteAndReadSdk.getStrAdrress(strCity, ResumeDetailCollectActivity.this);
                        model.setCity(strCity);
                    }

                }

                return null;
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_view_confirm:
                break;
        }
    }
}
