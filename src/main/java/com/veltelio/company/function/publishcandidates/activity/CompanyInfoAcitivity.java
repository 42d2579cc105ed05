/*
 * Lists the companies tied to the current HR account and lets the user pick, add or delete one.
 * initObj and onRestart request the list with what code 0, and handleMessage case 0 rebinds it. A
 * long press asks for confirmation and sends a delete with what code 2; its success reply appends
 * the id to delIds and reloads the list. Tapping a row returns that company as a one-item
 * KindModel list. The title back button and the hardware back key both return delIds, so the
 * caller learns which companies were removed.
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.publishcandidates.adapter.CompanyInfoAdapter;
import com.veltelio.company.function.publishcandidates.entity.CompanyKindModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoAcitivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener {
    private ListView listview;
    private TextView addBtn;
    private CompanyInfoAdapter adapter;
    /**
     * Replaced wholesale by each list reply, and null if that reply fails to parse.
     */
    private List<CompanyKindModel> resultList;
    /** 要删除数据的ID */
    private String cId;
    /** 保存删除的ID */
    private String delIds;

    /**
     * delIds starts empty so that the first successful delete sets it without a leading comma.
     */
    public CompanyInfoAcitivity() {
        resultList = new ArrayList<CompanyKindModel>();
        delIds = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_companyinfo);
        init();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // The TypeToken tells Gson to parse the reply as a JSON array of CompanyKindModel.
            resultList = GsonUtil.fromJson(msg.obj.toString(), new TypeToken<List<CompanyKindModel>>() { }.getType());
            if (resultList != null) {
                // The adapter comes from initObj, so it exists before any reply and is reused
                // across reloads.
                adapter.setList(resultList);
                listview.setAdapter(adapter);
            } else {
                CustomToast.newToastLong(this, R.string.no_have_data);
            }
            break;
        case 2:
            // Success is judged only by the reply code matching Constants.CODE_SUCCEED.
            BaseModel baseModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
            if (baseModel.getCode() == Constants.CODE_SUCCEED) {
                // Deleted ids build up comma-separated: deleting "7" and then "12" gives "7,12".
                if (delIds != null && !delIds.equals("")) {
                    delIds = delIds + "," + cId;
                } else {
                    delIds = cId;
                }
                CustomToast.newToastShort(this, R.string.delete_success);
                // The list request carries no parameters, the same as in initObj and onRestart.
                Map<String, String> map = new HashMap<String, String>();

                // Reloads with what code 0, so the deleted row disappears once case 0 rebinds the
                // list.
                HttpHelper.getInstance().getData("company/GetCompanyByHr?", this, handler, 0,true, map);
            } else {
                CustomToast.newToastShort(this, R.string.delete_fail);
            }
            break;
        }
        return false;
    }

    @Override
    protected void initViews() {
        title.setText(R.string.company_information);
        listview = (ListView) findViewById(android.R.id.list);
        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The row model is read from the adapter at the pressed position.
                CompanyKindModel model = (CompanyKindModel) parent.getAdapter().getItem(position);
                final String companyId = model.getId();
                // cId is read when the delete reply arrives. It holds the most recently
                // confirmed row, set when the delete is sent. companyId captures the id
                // for this request.
                CustomDialog dialog = new CustomDialog.Builder(CompanyInfoAcitivity.this).setMessage(getResources().getString(R.string.del_company_info)).setPositiveButton("" + getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("companyId", companyId);
                        cId = companyId;
                        // What code 2 sends the reply to the delete branch of handleMessage.
                        HttpHelper.getInstance().getData("hr/DeleteCompany?", CompanyInfoAcitivity.this, handler, 2, false, map);
                        dialog.cancel();
                    }
                }).setNegativeButton("" + getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
                dialog.show();
                // Returning true consumes the long press, so the same touch is not also delivered
                // as an item click.
                return true;
            }
        });
        addBtn = (TextView) findViewById(R.id.okBtnByTitle);
        addBtn.setText(R.string.add);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接跳转到添加页面
                Intent in = new Intent(CompanyInfoAcitivity.this, AddCompanyActivity.class);
                // Started without a result request; the list is refreshed on return through the
                // COMPANYINFOANDADD flag in onRestart.
                startActivity(in);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delIds == null) {
                    delIds = "";
                }
                // 把删除的公司id传回去
                Intent in = new Intent();
                // The caller reads deleted ids under "delCompanyIds" as one comma-separated
                // string, or "" if none were deleted.
                in.putExtra("delCompanyIds", delIds);
                setResult(RESULT_OK, in);
                finish();
            }
        });
    }

    /**
     * 点击系统返回键执行
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first down event of the back key acts; auto-repeat events go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (delIds == null) {
                delIds = "";
            }
            // 把删除的公司id传回去
            Intent in = new Intent();
            in.putExtra("delCompanyIds", delIds);
            setResult(RESULT_OK, in);
            finish();
            handled = true;
        } else {
            // Every other key keeps the base class behaviour.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void initObj() {
        // The adapter is built before the request is sent, so case 0 can bind it when the reply
        // arrives.
        adapter = new CompanyInfoAdapter(this, 5);
        Map<String, String> map = new HashMap<String, String>();

        HttpHelper.getInstance().getData("company/GetCompanyByHr?", this, handler, 0,true, map);
    }

    /**
     * 点击列表项时把选中的公司作为结果返回
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CompanyKindModel model = (CompanyKindModel) parent.getAdapter().getItem(position);
        // The selected company is wrapped in a one-element KindModel list holding only its name
        // and id.
        KindModel models = new KindModel();// 公司
        models.setName(model.getCompanyName());
        models.setId(model.getId());
        List<KindModel> list = new ArrayList<KindModel>();
        list.add(models);
        Bundle bundle = new Bundle();
        // The list is returned under the key "name", the same key InterviewProcessActivity uses
        // for its result.
        bundle.putSerializable("name", (Serializable) list);
        GoResult(bundle, RESULT_OK);
    }

    /** 用于发布后在返回时刷新数据 */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading, so each time it is set the list is fetched once.
        if (GlobalStates.COMPANYINFOANDADD == 1) {
            GlobalStates.COMPANYINFOANDADD = 0;
            Map<String, String> map = new HashMap<String, String>();
            HttpHelper.getInstance().getData("company/GetCompanyByHr?", this, handler, 0, true, map);

        }
    }

}
