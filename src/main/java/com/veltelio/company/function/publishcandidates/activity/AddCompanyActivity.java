/*
 * Collects a company's details and uploads them as one multipart request: name, address, city,
 * industry, nature (several choices), scale (one choice), description, an optional logo and a grid
 * of photos. initViews finds the views, builds the nature and scale option lists from their
 * checkboxes and wires every click handler. The pickers and image screens report back through
 * onActivityResult by request code: 5 is the city, 6 the industry, 3 and 4 a camera or gallery
 * logo that then goes to the crop screen, 1 the cropped logo, and 2 a grid photo. Saving turns the
 * form into a parameter map and a file list, starts the upload and disables the save button.
 * handleMessage then reads the reply under what 0, either closing the screen or re-enabling the
 * button. The grid's photo paths live in the static Bimp.drr list, and the photo and refresh flags
 * live in GlobalStates, so both are shared beyond this activity.
 */
package com.veltelio.company.function.publishcandidates.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltelio.company.R;
import com.veltelio.company.function.main.entity.KindModel;
import com.veltelio.company.function.publishcandidates.adapter.GridAdapter;
import com.veltelio.company.function.publishcandidates.entity.PositionNatureModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.widget.BaseActivity;
import com.veltelio.company.widget.BaseModel;
import com.veltelio.company.widget.CustomDialog;
import com.veltelio.company.widget.CustomToast;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.GlobalGridView;
import com.veltelio.company.widget.image.Bimp;
import com.veltelio.company.widget.image.CropPicActivity;
import com.veltelio.company.widget.image.ImageUtil;
import com.veltelio.company.widget.jobaddress.JobAddressActivity;
import com.veltelio.company.widget.popup.BottomCompanyPopup;
import com.veltelio.company.widget.popup.CompanyPopupWindow;
import com.veltelio.company.widget.profession.ProfessionTypeActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公司信息录入
 */
public class AddCompanyActivity extends BaseActivity implements AdapterView.OnItemLongClickListener, View.OnClickListener {
    /**
     * Free-text address. Line breaks are stripped before it is sent as "address".
     */
    private EditText address;

    private RelativeLayout relativeOne;                         //所在城市布局
    private RelativeLayout relayout_4;                          //所属行业布局

    /**
     * Ten nature options with ids "0" to "9" in list order, each paired with its CheckBox. Any
     * number may be checked, and the checked ids are joined with commas on save.
     */
    private List<PositionNatureModel> companyNatureList = new ArrayList<PositionNatureModel>();        // 公司性质  多选
    /**
     * Five scale options with ids "0" to "4". The shared listener keeps at most one of them
     * checked, and the checked id becomes scale on save.
     */
    private List<PositionNatureModel> scaleList = new ArrayList<PositionNatureModel>();        // 公司规模   单选

    /**
     * Shows the photo paths in Bimp.drr through adapter. Long-pressing an item offers to delete
     * that photo.
     */
    private GlobalGridView gridview;
    private CheckBox consition, joint_ventureBtn, people_prosecutionBtn, external_hopeBtn,
            pioneerBtn, good500Btn, governmentBtn, nonprofitBtn, marketBtn, otherBtn,
            fifty, twohundred, fivehundred, fivethousand, fivehundreds;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_company);
        init();
    }

    @Override
    protected void initObj() {
        // Bimp.drr is static, so it is emptied here to start the grid blank rather than showing
        // paths left over from an earlier screen.
        Bimp.drr.clear();
        adapter = new GridAdapter(this);

        // gridview is only assigned in initViews, so this relies on initViews having run before
        // initObj.
        gridview.setAdapter(adapter);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 0 is handled, the code the save upload passes to doUpload. The reply text in
        // msg.obj is parsed as a BaseModel, and code 0 means the company was saved.
        switch (msg.what) {
            case 0: {
                BaseModel bModel = GsonUtil.fromJson(msg.obj.toString(),
                        BaseModel.class);
                if (bModel.getCode() == 0) {
                    CustomToast.newToastLong(this, R.string.add_success_wait);
                    GlobalStates.COMPANYINFOANDADD = 1;   //公司信息添加
                    finish();
                } else {
                    // The save button was made unclickable when the upload started, so it is
                    // re-enabled here to let the user retry.
                    okBtnByTitle.setClickable(true);
                    CustomToast.newToastLong(this, R.string.add_fault_company_photo);
                }
            }
            break;

            default:
                break;
        }

        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Nothing in this class sets this flag to true, only clears it. Clearing it means the grid
        // is refreshed once for each photo chosen or taken.
        if (GlobalStates.SELECTPHOTOOROTHER) {//选中了照片或者采用直接拍照
            GlobalStates.SELECTPHOTOOROTHER = false;
            adapter.update();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
        // 声明final 这个类中匿名内部类使用的参数，必须声明成final
        final String name = Bimp.drr.get(arg2);
        showMsg(getResources().getString(R.string.delete_photo), name);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Asks for confirmation before deleting. name is the photo path captured from the long-pressed
     * item.
     */
    public void showMsg(String msg, final String name) {
        //弹出
        CustomDialog dialog1 = new CustomDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除数据源某个路径，再更新GrideView
                                Bimp.drr.remove(name);
                                adapter.update();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }
                ).create();
        dialog1.show();
        // Tapping outside the dialog also closes it, without deleting anything.
        dialog1.setCanceledOnTouchOutside(true);

    }

    /**
     * Runs before initObj, since that method needs gridview. Beyond finding views, it fills
     * companyNatureList and scaleList, so running it twice would duplicate their entries.
     */
    @Override
    protected void initViews() {
        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setText(R.string.publish_save);
        text_3 = (TextView) findViewById(R.id.text_3);
        text_4 = (TextView) findViewById(R.id.text_4);
        relativeOne = (RelativeLayout) findViewById(R.id.relativeOne);
        relayout_4 = (RelativeLayout) findViewById(R.id.relayout_4);
        relativeOne.setOnClickListener(this);
        relayout_4.setOnClickListener(this);

        //公司规模
        fifty = (CheckBox) findViewById(R.id.fifty);
        twohundred = (CheckBox) findViewById(R.id.twohundred);
        fivehundred = (CheckBox) findViewById(R.id.fivehundred);
        fivethousand = (CheckBox) findViewById(R.id.fivethousand);
        fivehundreds = (CheckBox) findViewById(R.id.fivehundreds);
        portrait = (ImageView) findViewById(R.id.portrait);

        title.setText(R.string.add_company);

        gridview = (GlobalGridView) findViewById(R.id.gridview);
        gridview.setOnItemLongClickListener(this);
        image = (ImageView) findViewById(R.id.image);

        companyName = (EditText) findViewById(R.id.search);
        address = (EditText) findViewById(R.id.editone);


        content = (EditText) findViewById(R.id.content);

        consition = (CheckBox) findViewById(R.id.consition);
        joint_ventureBtn = (CheckBox) findViewById(R.id.joint_ventureBtn);
        people_prosecutionBtn = (CheckBox) findViewById(R.id.people_prosecutionBtn);
        external_hopeBtn = (CheckBox) findViewById(R.id.external_hopeBtn);
        pioneerBtn = (CheckBox) findViewById(R.id.pioneerBtn);
        good500Btn = (CheckBox) findViewById(R.id.good500Btn);
        governmentBtn = (CheckBox) findViewById(R.id.governmentBtn);
        nonprofitBtn = (CheckBox) findViewById(R.id.nonprofitBtn);
        marketBtn = (CheckBox) findViewById(R.id.marketBtn);
        otherBtn = (CheckBox) findViewById(R.id.otherBtn);

        // Leaving calls finish without saving, so the back button asks for confirmation first.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出
                CustomDialog dialog1 = new CustomDialog.Builder(AddCompanyActivity.this)
                        .setMessage(getResources().getString(R.string.back_info))
                        .setPositiveButton(getResources().getString(R.string.confirm),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setNegativeButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }
                        ).create();
                dialog1.show();
            }
        });

        /*公司性质*/
        for (int i = 0; i < 10; i++) {
            PositionNatureModel positionNatureModel = new PositionNatureModel();
            switch (i) {
                case 0:
                    positionNatureModel.setId("0");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature0));
                    positionNatureModel.setCheckBox(consition);
                    break;
                case 1:
                    positionNatureModel.setId("1");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature1));
                    positionNatureModel.setCheckBox(joint_ventureBtn);
                    break;
                case 2:
                    positionNatureModel.setId("2");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature2));
                    positionNatureModel.setCheckBox(people_prosecutionBtn);
                    break;
                case 3:
                    positionNatureModel.setId("3");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature3));
                    positionNatureModel.setCheckBox(external_hopeBtn);
                    break;
                case 4:
                    positionNatureModel.setId("4");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature4));
                    positionNatureModel.setCheckBox(pioneerBtn);
                    break;
                case 5:
                    positionNatureModel.setId("5");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature5));
                    positionNatureModel.setCheckBox(good500Btn);
                    break;
                case 6:
                    positionNatureModel.setId("6");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature6));
                    positionNatureModel.setCheckBox(governmentBtn);
                    break;
                case 7:
                    positionNatureModel.setId("7");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature7));
                    positionNatureModel.setCheckBox(nonprofitBtn);
                    break;
                case 8:
                    positionNatureModel.setId("8");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature8));
                    positionNatureModel.setCheckBox(marketBtn);
                    break;
                case 9:
                    positionNatureModel.setId("9");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_nature9));
                    positionNatureModel.setCheckBox(otherBtn);
                    break;
            }

            companyNatureList.add(positionNatureModel);
        }
        /*公司规模*/
        for (int i = 0; i < 5; i++) {
            PositionNatureModel positionNatureModel = new PositionNatureModel();
            switch (i) {
                case 0:
                    positionNatureModel.setId("0");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_scale0));
                    positionNatureModel.setCheckBox(fifty);
                    break;
                case 1:
                    positionNatureModel.setId("1");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_scale1));
                    positionNatureModel.setCheckBox(twohundred);
                    break;
                case 2:
                    positionNatureModel.setId("2");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_scale2));
                    positionNatureModel.setCheckBox(fivehundred);
                    break;
                case 3:
                    positionNatureModel.setId("3");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_scale3));
                    positionNatureModel.setCheckBox(fivethousand);
                    break;
                case 4:
                    positionNatureModel.setId("4");
                    positionNatureModel.setName(getResources().getString(R.string.dict_company_scale4));
                    positionNatureModel.setCheckBox(fivehundreds);
                    break;
            }

            // listener is a field initialised when the activity is constructed, before onCreate
            // runs, so it is already set here.
            positionNatureModel.getCheckBox().setOnCheckedChangeListener(listener);
            scaleList.add(positionNatureModel);                //单选
        }
        /*  公司 logo 头像 */
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logoPopup == null) {
                    logoPopup = new CompanyPopupWindow(AddCompanyActivity.this, null);
                }

                logoPopup.showAtLocation((View) findViewById(R.id.linearLayout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused once the grid holds Bimp.maxCount paths. Case 2 of
                // onActivityResult checks the same limit before adding a path.
                if (Bimp.drr.size() == Bimp.maxCount) {
                    CustomToast.newToastLong(AddCompanyActivity.this, R.string.select_photo_four);
                } else {
                    if (popup == null) {
                        popup = new BottomCompanyPopup(AddCompanyActivity.this);
                    }
                    popup.showAtLocation((View) findViewById(R.id.linearLayout),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        okBtnByTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and description are required. Address, city, industry, nature and
                // scale may stay unset and then go out as empty strings, or as whatever value they
                // last held.
                if (AddCompanyActivity.this.companyName.getText().toString().length() > 0) {
                    if (AddCompanyActivity.this.content.getText().toString().length() > 0) {
                        //添加公司
                        okBtnByTitle.setClickable(false);
                        GlobalStates.COMPANYINFOANDADD = 1;   //公司信息添加  要刷新
                        // Reset on each save so the string is rebuilt from the current checkboxes.
                        str_company = "";
                        for (int i = 0; i < companyNatureList.size(); i++) {
                            PositionNatureModel positionNatureModel = companyNatureList.get(i);
                            if (positionNatureModel.getCheckBox().isChecked()) {
                                // Only the last list entry is appended without a comma. For
                                // example, boxes 1, 3 and 9 give "1,3,9", while boxes 1 and 3 give
                                // "1,3," and the trailing comma is trimmed below.
                                if (i == companyNatureList.size() - 1) {
                                    str_company += positionNatureModel.getId();
                                } else {
                                    str_company += positionNatureModel.getId() + ",";
                                }
                            }
                        }
                        if (str_company.length() > 0) {
                            // True only when the last character is a comma.
                            if (str_company.substring(str_company.length() - 1, str_company.length()).indexOf(",") > -1) {
                                //去掉末尾的逗号
                                str_company = str_company.substring(0, str_company.length() - 1);
                            }

                        }
                        /*公司规模单选*/
                        for (int i = 0; i < scaleList.size(); i++) {
                            PositionNatureModel positionNatureModel = scaleList.get(i);
                            if (positionNatureModel.getCheckBox().isChecked()) {
                                scale = positionNatureModel.getId();
                            }
                        }
                        // bitmap is assigned in cases 1 and 3 of onActivityResult. Whenever either
                        // of them decoded a picture, logoPath is added to fileList ahead of the
                        // grid photos. The list is rebuilt, so a retry doesn't send files twice.
                        fileList.clear();
                        if (bitmap != null) {
                            File file = new File(logoPath);
                            fileList.add(file);
                        }

                        for (String s : Bimp.drr) {
                            File file = new File(s);
                            fileList.add(file);
                        }
                        // Every value is sent as a text field. Line breaks are removed from the
                        // name and address but kept in the description.
                        HashMap<String, String> map = new HashMap<String, String>();
                        /*公司名称  地址  职业分类  规模  性质  公司描述  城市*/
                        map.put("companyName", companyName.getText().toString().replaceAll("\n", ""));
                        map.put("address", address.getText().toString().replaceAll("\n", ""));
                        // professionIDS and cityIDS hold the first id returned by the industry and
                        // city pickers, or "" if no picker has returned yet.
                        map.put("tradeIds", professionIDS); //"1,2,3,4"
                        map.put("scale", scale);
                        map.put("companyType", str_company); //"0,1,2,3,4,5,6,7,8,9"
                        map.put("description", content.getText().toString());
                        map.put("city", cityIDS);
                        map.put("access_token", GlobalApplication.getInstance().getAccessToken());

                        // The upload result comes back through handler as what 0. The part name
                        // "logo" tells the server that the files start with the logo.
                        HttpHelper.getInstance().doUpload(map, "http://www.app.example/compass/company/saveCompany?",
                                AddCompanyActivity.this, fileList, handler, bitmap != null ? "logo" : "file", 0);
                    } else {
                        CustomToast.newToastLong(AddCompanyActivity.this, R.string.input_company_description);
                    }
                } else {
                    CustomToast.newToastLong(AddCompanyActivity.this, R.string.input_company_name);
                }
            }
        });

    }

    /**
     * Also drawn in portrait. A failed decode in case 1 sets it back to null, which drops the logo
     * from the next save.
     */
    private Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results change nothing here.
        if (resultCode == -1) {
            switch (requestCode) {
                // The crop screen writes its output to Constants.COMPANYLOGO, and that file is
                // decoded and shown as the logo.
                case 1: {      //裁剪 头像完成
                    bitmap = BitmapFactory.decodeFile(Constants.COMPANYLOGO);
                    if (bitmap != null) {
                        portrait.setImageBitmap(bitmap);
                        // Clears the placeholder background so only the cropped image is drawn.
                        portrait.setBackgroundResource(0);
                        logoPath = Constants.COMPANYLOGO;
                    } else {
                        CustomToast.newToastLong(this, R.string.get_photo_fail);
                    }
                    break;
                }
                // popup.path is the path the photo popup prepared. It is added only while the grid
                // is below Bimp.maxCount.
                case 2: {
                    if (Bimp.drr.size() < Bimp.maxCount) {
                        String path = popup.path;
                        Bimp.drr.add(path);

                        adapter.update();
                    }
                    break;
                }
                case 3: {//拍照返回
                    // The camera image at Constants.COMPANYLOGO is loaded through
                    // ImageUtil.revitionImageSize. If readPictureDegree reports an angle above
                    // zero, the image is rotated by that angle. It is then sent to the crop
                    // screen, which writes to the same file and returns as request 1.
                    try {
                        bitmap = ImageUtil.revitionImageSize(Constants.COMPANYLOGO);
                        int imgAgree = ImageUtil.readPictureDegree(Constants.COMPANYLOGO);
                        if (imgAgree > 0) {
                            bitmap = ImageUtil.rotate(bitmap, imgAgree);
                        }
                        logoPath = Constants.COMPANYLOGO;
                        // The crop is started only when the image loaded. Otherwise the user sees
                        // the failure toast and bitmap stays null.
                        if (bitmap != null) {
                            Intent intent = new Intent(this, CropPicActivity.class);
                            intent.putExtra("photo", Constants.COMPANYLOGO);
                            intent.putExtra("localPicPath", Constants.COMPANYLOGO);
                            startActivityForResult(intent, 1);
                        } else {
                            CustomToast.newToastLong(this, R.string.get_photo_fail);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomToast.newToastLong(this, R.string.get_photo_fail);
                    }
                    break;
                }
                case 4: {//相册返回
                    // The gallery Uri is resolved to a file path. The crop reads from that path
                    // but writes to Constants.COMPANYLOGO, which is why case 1 always reads that
                    // file.
                    Uri uri = data.getData();
                    String img_path = ImageUtil.getRealPath(this, uri);
                    // logoPath and bitmap keep the current logo until case 1 sets them from
                    // Constants.COMPANYLOGO.
                    try {
                        // The decoded image serves only as a check that the file is readable. It
                        // is not kept or shown.
                        Bitmap picked = ImageUtil.revitionImageSize(img_path);
                        if (picked != null) {
                            Intent intent = new Intent(this, CropPicActivity.class);
                            intent.putExtra("photo", img_path);
                            intent.putExtra("localPicPath", Constants.COMPANYLOGO);
                            startActivityForResult(intent, 1);
                        } else {
                            CustomToast.newToastLong(this, R.string.get_photo_fail);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        CustomToast.newToastLong(this, R.string.get_photo_fail);
                    }
                    break;
                }

                //选择工作地点回调
                case 5: {      //选择工作地点完成
                    // The picker returns a serialized list, and only its first entry is used. That
                    // entry's P_id becomes cityIDS and its name is shown in text_3.
                    List<KindModel> name = (List<KindModel>) data.getExtras().getSerializable("name");

                        cityIDS = name.get(0).getP_id();
                        text_3.setText(name.get(0).getName());

                    break;
                }

                //选择职业类型回调
                case 6: {      //选择职业类型完成
                    // Same as case 5: the first entry's P_id becomes professionIDS and its name is
                    // shown in text_4.
                    List<KindModel> name = (List<KindModel>) data.getExtras().getSerializable("name");
                          professionIDS=name.get(0).getP_id();
                          text_4.setText(name.get(0).getName());
                    break;
                }
            }
        }
    }

    private CompanyPopupWindow logoPopup;   //公司头像选择弹出框
    /**
     * Photo popup for the grid. It is created on the first tap of image, and case 2 reads its path
     * field.
     */
    private BottomCompanyPopup popup;
    /**
     * Renders Bimp.drr. update() is called after every change to that list, whether an add, a
     * delete or a return from another screen.
     */
    private GridAdapter adapter;

    /**
     * Makes the scale boxes act like radio buttons: checking one unchecks all the others. Each
     * unchecking fires this listener again with isChecked false, which returns at once, so there
     * is no loop. Unchecking the selected box by hand leaves none checked.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for (PositionNatureModel fcpm : scaleList) {
                    // Boxes are matched by view id, so every scale checkbox needs a distinct id.
                    if (fcpm.getCheckBox().getId() == buttonView.getId()) {
                        fcpm.getCheckBox().setChecked(true);
                    } else {
                        fcpm.getCheckBox().setChecked(false);
                    }
                }
            }
        }
    };


    private EditText companyName, content;
    private ImageView portrait, image;
    private TextView text_3,text_4,okBtnByTitle;

    /**
     * Comma-joined ids of the checked nature boxes, rebuilt on each save. For example: "0,5".
     */
    private String str_company = "";
    /**
     * Id of the checked scale box. It is empty until a box has been checked.
     */
    private String scale="";
    /**
     * Path sent as the logo file. Cases 1 and 3 set it to Constants.COMPANYLOGO.
     */
    private String logoPath = "";
    private String professionIDS = "";  //所属行业
    /**
     * City id taken from case 5. It is also sent back to the city picker as "ids".
     */
    private String cityIDS="";
    private List<File> fileList = new ArrayList<File>();


    /**
     * Opens the city picker with code 5 or the industry picker with code 6, matching the cases in
     * onActivityResult. Each picker gets a title, a SelectNum value and the current ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeOne: { //工作地点
                String str_addftitle = getString(R.string.search_place);
                Bundle bundlePlace = new Bundle();
                bundlePlace.putString("str_proftitle", str_addftitle);
                bundlePlace.putString("SelectNum","1");
                bundlePlace.putString("ids", cityIDS);
                Go(JobAddressActivity.class, bundlePlace, 5);
                break;
            }

            //选择行业
            case R.id.relayout_4: {
                Bundle bundle = new Bundle();
                String str_proftitle = getString(R.string.search_trade);
                bundle.putString("str_proftitle", str_proftitle);
                // The industry picker gets SelectNum "3", while the city picker gets "1". Still,
                // only the first returned entry is kept.
                bundle.putString("SelectNum", "3");
                bundle.putString("ids", professionIDS);
                Go(ProfessionTypeActivity.class, bundle, 6);
                break;
            }
        }
    }
}
