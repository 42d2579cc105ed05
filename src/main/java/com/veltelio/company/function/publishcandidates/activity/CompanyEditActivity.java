/*
 * Lets a user edit an existing company profile: its name, address, description, city, industry,
 * scale, nature tags, logo and gallery images. initObj fills the form from a CompanyDetailModel
 * passed in the intent and seeds the shared Bimp.drr path list from its images. Server requests go
 * through HttpHelper with an integer code, and handleMessage routes each reply by that same code.
 * onActivityResult handles the camera, gallery, crop and picker results and starts uploads.
 * onRestart uploads any images the picker appended to Bimp.drr. Successful changes set the
 * GlobalStates flags before the screen finishes.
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
import com.veltelio.company.function.publishcandidates.adapter.CompanyImageAdapter;
import com.veltelio.company.function.publishcandidates.entity.CompanyDetailModel;
import com.veltelio.company.function.publishcandidates.entity.ImageModel;
import com.veltelio.company.function.publishcandidates.entity.PositionNatureModel;
import com.veltelio.company.util.Constants;
import com.veltelio.company.util.GlobalStates;
import com.veltelio.company.util.GsonUtil;
import com.veltelio.company.util.HttpHelper;
import com.veltelio.company.util.WriteAndReadSdk;
import com.veltelio.company.widget.AnimateFirstDisplayListener;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class itself is registered on the nature checkboxes, and its onCheckedChanged is empty, so
 * those boxes toggle freely. The scale boxes use the separate listener field, which makes them
 * behave as a single choice.
 */
public class CompanyEditActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{
    /**
     * One entry per nature checkbox, ids "0" to "9" in layout order, built in initViews; initObj
     * and the save button both look boxes up through this list.
     */
    private List<PositionNatureModel> companyNatureList = new ArrayList<>();
    /**
     * One entry per scale checkbox, ids "0" to "4", built in initViews; at most one entry is
     * checked at a time because of the listener field.
     */
    private List<PositionNatureModel> companyScaleList = new ArrayList<>();
    private GlobalGridView gridview;
    private CheckBox consition, joint_ventureBtn,
                     people_prosecutionBtn, external_hopeBtn,
                     pioneerBtn, good500Btn, governmentBtn,
                     nonprofitBtn, marketBtn, otherBtn;
    private CheckBox fifty, twohundred, fivehundred, fivethousand,fivehundreds;
    /**
     * Rebuilt from empty on every save as the comma-joined ids of the checked nature boxes.
     */
    private String str_company="";
    private String logoPath= "";
    private TextView okBtnByTitle;
    private ImageView image, portrait;
    private TextView text_4;
    private RelativeLayout relayout_4,relativeOne;
    private TextView text_3;
    private List<KindModel> industryList = new ArrayList<KindModel>();
    private List<KindModel> cityList = new ArrayList<KindModel>();
    private CompanyPopupWindow logoPopup;
    /**
     * Holds the latest decoded logo image; handleMessage case 2 shows it once the server confirms
     * the upload.
     */
    private Bitmap bitmap;
    private EditText companyName, address, content;
    private ImageLoadingListener imageLoadinglistener = new AnimateFirstDisplayListener();
    /**
     * The company being edited; its id is sent with every request. handleMessage case 3 replaces
     * it with fresh server data.
     */
    private CompanyDetailModel model;
    private String workPlace;
    private String professionType;
    private TextView deleteBtn;
    /**
     * Server-side gallery images. Its size marks where entries appended to Bimp.drr by the picker
     * begin, which onRestart depends on.
     */
    private List<ImageModel> imageList;
    /**
     * Ids sent on save; they start from the model and are replaced by the picker results for
     * request codes 5 and 6.
     */
    private String workPlaceId, professionTypeId;
    private CompanyImageAdapter adapter;
    /**
     * Files batched for a multi-image upload; refilled in onRestart just before uploadPortrait(2,
     * null) reads it.
     */
    private List<File> fileList= new ArrayList<>();
    /**
     * The image chosen by a long press; showMsg sends its id and handleMessage case 1 removes it
     * once the delete succeeds.
     */
    private ImageModel imageModel;
    private BottomCompanyPopup popup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_company);
        init();

    }
    /**
     * Each case matches the int code given to HttpHelper with this handler: 0 delete company, 1
     * delete image, 2 logo upload, 3 fetch details, 4 save, 5 image upload. msg.obj is parsed as
     * JSON, and a null parse result counts as failure.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0://删除公司
                BaseModel model = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if(model!=null){
                    if(model.getCode()==0){
                        CustomToast.newToastLong(this, R.string.delete_company_success);
                        // The three flags are left at 1 so that other screens can tell the company
                        // changed, and also that it was removed.
                        GlobalStates.COMPANYINFOANDADD = 1;
                        GlobalStates.COMPANYDELETE = 1;
                        GlobalStates.EDITCOMPANY =1;
                        finish();
                    }else{
                        CustomToast.newToastLong(this, model.getError());
                    }

                }else{
                    CustomToast.newToastLong(this, R.string.delete_company_fault);
                }
                break;
            case 1://删除企业图片
                BaseModel models = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if(models!=null && models.getCode()==0){
                    GlobalStates.COMPANYINFOANDADD = 1;
                    GlobalStates.EDITCOMPANY =1;
                    // Removing the same image from both imageList and Bimp.drr keeps the two lists
                    // aligned index by index, which onRestart relies on.
                    imageList.remove(imageModel);
                    Bimp.drr.remove(imageModel.getPath());
                    adapter.notifyDataSetChanged();
                    CustomToast.newToastLong(this, R.string.delete_photo_success);
                }else{
                    CustomToast.newToastLong(this, R.string.delete_photo_fault);
                }
                break;
            case 2: //添加公司logo
                BaseModel logoModels = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if(logoModels!=null && logoModels.getCode()==0){
                    portrait.setImageBitmap(bitmap);
                    portrait.setBackgroundResource(0);
                    GlobalStates.COMPANYINFOANDADD = 1;
                    GlobalStates.EDITCOMPANY =1;
                    CustomToast.newToastLong(this, R.string.add_success_company_photo);
                }else{
                    CustomToast.newToastLong(this, R.string.add_fault_company_photo);
                }
                 break;
            case 3: //获取公司信息
                // A reply to the re-fetch that case 5 starts after an upload. It replaces the
                // model and rebuilds Bimp.drr from scratch, so drr again holds exactly the server
                // image paths in server order.
                CompanyDetailModel detailModel = GsonUtil.fromJson(msg.obj.toString(), CompanyDetailModel.class);
                if(detailModel != null){
                    this.model = detailModel;
                    Bimp.drr.clear();
                    GlobalStates.COMPANYINFOANDADD = 1;
                    GlobalStates.EDITCOMPANY = 1;
                    imageList = this.model.getCompanyImgFile();
                    if(imageList!=null){
                        for(int i=0; i<imageList.size(); i++){
                            Bimp.drr.add(imageList.get(i).getPath());
                        }
                    }
                    // The adapter is pointed at the new list object because imageList was
                    // reassigned rather than mutated.
                    adapter.setListSize(imageList);
                    adapter.notifyDataSetChanged();
                }else{
                    CustomToast.newToastLong(this, R.string.no_have_data);
                }
                break;
            case 4:// 修改公司 信息
                BaseModel updateModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                if(updateModel!=null&&updateModel.getCode()==0){
                    GlobalStates.COMPANYINFOANDADD = 1;
                    GlobalStates.EDITCOMPANY = 1;
                    CustomToast.newToastLong(this, R.string.save_success);
                    finish();
                }else{
                    CustomToast.newToastLong(this, R.string.save_fault);
                }
                break;
            case 5:
                BaseModel uploadModel = GsonUtil.fromJson(msg.obj.toString(), BaseModel.class);
                // After a successful upload the details are fetched again under code 3, so the
                // gallery shows the images the server now holds, with their ids, before any of
                // them is deleted.
                if(uploadModel!=null&&uploadModel.getCode()==0){
                    CustomToast.newToastLong(this, R.string.add_success_company_photo);
                    GlobalStates.COMPANYINFOANDADD = 1;
                    Map<String ,String> map = new HashMap<String ,String>();
                    map.put("companyId" , this.model.getId());
                    HttpHelper.getInstance().getData("company/ViewCompany?",this,handler,3,true,map);
                }else{
                    CustomToast.newToastLong(this, R.string.add_fault_company_photo);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Makes the scale checkboxes act like radio buttons. When a box becomes checked, every other
     * box in companyScaleList is unchecked. Those uncheck events arrive here with isChecked false
     * and do nothing, so there is no recursion. Example: with "fifty" checked, ticking
     * "fivehundred" unchecks "fifty".
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                for(PositionNatureModel model:companyScaleList ){
                    if (model.getCheckBox().getId() == buttonView.getId()) {
                        model.getCheckBox().setChecked(true);
                    } else
                        model.getCheckBox().setChecked(false);

                }
            }
        }
    };
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


    /**
     * Needs the views and both checkbox lists to exist already, so it must run after initViews;
     * before that the loops find empty lists and the text fields are null.
     */
    @Override
    protected void initObj() {
        // Reset first because Bimp.drr is shared static state that may still hold paths from an
        // earlier screen; EDITCOMPANY starts at 0 and becomes 1 only when something changes here.
        Bimp.drr.clear();
        GlobalStates.EDITCOMPANY = 0;
        model = (CompanyDetailModel) getIntent().getExtras().get("model");
        companyName.setText(model.getCompanyName());
        address.setText(model.getAddress());
        content.setText(model.getDescription());
        // The stored city and industry values are ids; the WriteAndReadSdk lookups turn them into
        // display names, while the raw ids are kept for the save request.
        workPlace = WriteAndReadSdk.getStrAdrress(model.getCity(), this);
        text_3.setText(workPlace);
        workPlaceId = model.getCity();
        professionType = WriteAndReadSdk.getProfessionType(model.getTradeIds(), this);
        text_4.setText(professionType);
        professionTypeId = model.getTradeIds();
        for(int i=0; i<companyScaleList.size(); i++){
            PositionNatureModel models = companyScaleList.get(i);
            // The scale is a single id; for example "2" matches the entry holding the fivehundred
            // box and checks it.
            if(model.getScale().equals(models.getId())){
                models.getCheckBox().setChecked(true);
            }
        }
        // companyType is a comma-separated list of nature ids; for example "1,5" checks
        // joint_ventureBtn and good500Btn. Ids that match no entry are ignored.
        String[] natureArr = model.getCompanyType().split(",");
        for(int i=0; i<natureArr.length; i++){
            for(int j=0; j<companyNatureList.size(); j++){
                PositionNatureModel models = companyNatureList.get(j);
             if(natureArr[i].equals(models.getId())){
                 models.getCheckBox().setChecked(true);
             }
            }
        }
        ImageModel logo = model.getCoverImg();
        if(logo != null){
            // The logo path from the model is relative and is appended to the service base address
            // before loading.
            ImageLoader.getInstance().displayImage("http://www.company.example/compass/"+logo.getPath(), portrait, imageLoadinglistener);
        }else{
            ImageLoader.getInstance().displayImage("", portrait, imageLoadinglistener);
        }
        imageList = model.getCompanyImgFile();
        // Seeds Bimp.drr with each server image path in order, so its first imageList.size()
        // entries mirror imageList.
        for (int i = 0; i < imageList.size(); i++) {
            Bimp.drr.add(imageList.get(i).getPath());
        }
        // The adapter is created only here; handleMessage cases 1 and 3 and the add-image click
        // handler all use it.
        adapter = new CompanyImageAdapter(this);
        adapter.setListSize(imageList);
        gridview.setAdapter(adapter);



    }
    /**
     * type 0 asks to delete the whole company; any other value deletes imageModel. The type is
     * also the handler code, so the reply reaches handleMessage case 0 or 1.
     */
    public void showMsg(String msg, final int type) {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (type == 0) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("companyId", model.getId());
                                    HttpHelper.getInstance().getData("company/DeleteCompany?", CompanyEditActivity.this, handler, type, true, map);
                                } else {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("companyId", model.getId());
                                    map.put("imageId", imageModel.getId());
                                    HttpHelper.getInstance().getData("company/DeleteCompanyImg?", CompanyEditActivity.this, handler, type, true, map);
                                }
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create();
        dialog.show();
        // Set after show(), so tapping outside the dialog dismisses it without sending a request.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is dropped before data is read, so the cases below can
        // assume a successful return.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1: //裁剪截图
                // Request code 1 is the crop screen's result; the cropped logo is expected at
                // Constants.COMPANYLOGO, which is uploaded as the logo (handler code 2) and shown
                // immediately.
                bitmap = BitmapFactory.decodeFile(Constants.COMPANYLOGO);
                if (bitmap != null) {
                    File file = new File(Constants.COMPANYLOGO);
                    uploadPortrait(0, file);
                    portrait.setImageBitmap(bitmap);
                    portrait.setBackgroundResource(0);
                } else {
                    CustomToast.newToastLong(this, R.string.get_photo_fail);
                }
                break;
            case 2:
                // Code 2 takes a single photo whose path the bottom popup holds; it is appended to
                // Bimp.drr only while below Bimp.maxCount, then uploaded alone with reply code 5.
                if (Bimp.drr.size() < Bimp.maxCount) {
                    Bimp.drr.add((String) popup.path);
                    File file = new File(popup.path);
                    uploadPortrait(1, file);
                }
                break;
            case 3: //系统相机获取图片
                try {
                    // Camera capture: the image written to Constants.COMPANYLOGO is loaded at
                    // reduced size and turned by its stored rotation degrees, then sent to the
                    // crop screen with request code 1, so it ends up in case 1.
                    bitmap = ImageUtil.revitionImageSize(Constants.COMPANYLOGO);
                    int imgAgree = ImageUtil.readPictureDegree(Constants.COMPANYLOGO);
                    if (imgAgree > 0) //照片旋转问题
                        bitmap = ImageUtil.rotate(bitmap, imgAgree);
                    logoPath = Constants.COMPANYLOGO;
                    if (bitmap != null) {
                        Intent i = new Intent(this, CropPicActivity.class);
                        i.putExtra("photo", Constants.COMPANYLOGO);
                        i.putExtra("localPicPath", Constants.COMPANYLOGO);
                        startActivityForResult(i, 1);
                    } else {
                        CustomToast.newToastLong(this, R.string.get_photo_fail);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    CustomToast.newToastLong(this, R.string.get_photo_fail);
                }
                break;
            case 4:
                // Gallery pick: the content URI is resolved to a file path for the crop screen,
                // which is given Constants.COMPANYLOGO as its output path so that case 1 finds the
                // result there.
                Uri uri = data.getData();
                String img_path = ImageUtil.getRealPath(this, uri);
                logoPath = Constants.COMPANYLOGO;
                try {
                    bitmap = ImageUtil.revitionImageSize(img_path);
                    if (bitmap != null) {
                        Intent i = new Intent(this, CropPicActivity.class);
                        i.putExtra("photo", img_path);
                        i.putExtra("localPicPath", Constants.COMPANYLOGO);
                        startActivityForResult(i, 1);
                    } else {
                        CustomToast.newToastLong(this, R.string.get_photo_fail);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    CustomToast.newToastLong(this, R.string.get_photo_fail);
                }
                break;
            case 5:// 工作地点回调
                // The address picker returns a list under "name"; only its first entry is used,
                // for both the label and the id sent on save.
                List<KindModel> name = (List<KindModel>) data.getExtras().getSerializable("name");
                cityList = name;
                text_3.setText(cityList.get(0).getName());
                workPlaceId =  cityList.get(0).getP_id();
                break;
            case 6:// 行业类型回调
                // The industry picker returns its choice the same way; the first entry's name and
                // p_id replace the current industry.
                List<KindModel> list = (List<KindModel>) data.getExtras().getSerializable("name");
                industryList = list;
                text_4.setText(industryList.get(0).getName());
                professionTypeId = industryList.get(0).getP_id();

                break;
        }
    }

    // Upload the photos newly added to Bimp.drr after returning from the photo picker
    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before uploading so a later restart does not send the same files
        // again.
        if(GlobalStates.SELECTPHOTOOROTHER){
            GlobalStates.SELECTPHOTOOROTHER = false;
            fileList.clear();
            // Only paths past the server images are new. For example, with 3 server images and 5
            // drr entries, indexes 3 and 4 are uploaded.
            for(int i=imageList.size(); i<Bimp.drr.size(); i++){
                File file = new File(Bimp.drr.get(i));
                fileList.add(file);
            }
            uploadPortrait(2, null);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeOne: //选择工作地点
                String str_addftitle = getString(R.string.search_place);
                Bundle place = new Bundle();
                place.putString("str_proftitle", str_addftitle);
                // The current id is passed as "ids" so the picker can start from it; the result
                // comes back as request code 5, and the industry picker below as 6.
                place.putString("SelectNum", "1");
                place.putString("ids", workPlaceId);
                Go(JobAddressActivity.class, place, 5);
                break;
            case R.id.relayout_4:
                Bundle bundle = new Bundle();
                String str_proftitle = getString(R.string.search_trade);
                bundle.putString("str_proftitle", str_proftitle);
                bundle.putString("SelectNum", "3");
                bundle.putString("ids", professionTypeId);
                Go(ProfessionTypeActivity.class, bundle, 6);
                break;
        }
    }
    /**
     * type 0 uploads one file in the "logo" field with reply code 2; type 1 uploads one gallery
     * file; any other type uploads every file in fileList. Both gallery cases reply with code 5,
     * which triggers a refresh of the details.
     */
    private void uploadPortrait(int type, File file){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("companyId" , model.getId());
        map.put("access_token", GlobalApplication.getInstance().getAccessToken());
        if(type == 0){
            HttpHelper.getInstance().doUploadSingle(map, "http://www.company.example/compass/company/UploadCompanyImg?", this, file, handler, "logo", 2);
        }else if(type == 1){
            HttpHelper.getInstance().doUploadSingle(map, "http://www.company.example/compass/company/UploadCompanyImg?", this, file, handler, "", 5);
        }else{
            HttpHelper.getInstance().doUpload(map, "http://www.company.example/compass/company/UploadCompanyImg?", this, fileList, handler, "", 5);
        }
    }
    @Override
    protected void initViews() {
        text_3 = (TextView) findViewById(R.id.text_3);
        text_4 = (TextView) findViewById(R.id.text_4);
        okBtnByTitle = (TextView) findViewById(R.id.okBtnByTitle);
        okBtnByTitle.setText(getResources().getString(R.string.publish_save));
        // title is not declared here and is used without lookup in this method.
        title.setText(getResources().getString(R.string.edit_company));

        relativeOne=(RelativeLayout) findViewById(R.id.relativeOne);
        relativeOne.setOnClickListener(this);
        relayout_4 = (RelativeLayout) findViewById(R.id.relayout_4);
        relayout_4.setOnClickListener(this);

        companyName=(EditText) findViewById(R.id.search);
        address=(EditText) findViewById(R.id.editone);
        content=(EditText) findViewById(R.id.content);
        portrait = (ImageView)findViewById(R.id.portrait);
        // The logo popup is created on first tap and reused; its results come back through
        // onActivityResult.
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logoPopup==null){
                    logoPopup = new CompanyPopupWindow(CompanyEditActivity.this, null);
                }
                logoPopup.showAtLocation((View) findViewById(R.id.linearLayout),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        gridview = (GlobalGridView)findViewById(R.id.gridview);
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the pressed image so the confirm dialog and then handleMessage case 1
                // know which image to delete; returning false reports the long click as not
                // consumed.
                imageModel = (ImageModel)parent.getAdapter().getItem(position);
                showMsg(getResources().getString(R.string.delete_photo), 1);
                return false;
            }
        });
        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter already holds 6 items the popup is not opened and a toast is
                // shown instead.
                if(adapter.getCount() == 6) {
                    CustomToast.newToastLong(CompanyEditActivity.this, R.string.select_photo_four);
                } else {
                    if(popup == null) {
                        popup = new BottomCompanyPopup(CompanyEditActivity.this);
                    }
                    popup.showAtLocation((View) findViewById(R.id.linearLayout),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        okBtnByTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and description must be non-empty before anything is sent; the address may
                // be empty.
                if(companyName.getText().toString().length()>0){
                    if(content.getText().toString().length()>0){
                        Map<String,String> map = new HashMap<String, String>();
                        map.put("companyId", model.getId());
                        // Line breaks are stripped from the name and the address but kept in the
                        // description.
                        map.put("companyName", companyName.getText().toString().replaceAll("\n" , ""));
                        map.put("tradeId", professionTypeId);
                        // Because the scale boxes act as a single choice, at most one id is put
                        // under "scale"; if none is checked the key is left out.
                        for (int i=0;i<companyScaleList.size();i++){
                            PositionNatureModel model=companyScaleList.get(i);
                            if(model.getCheckBox().isChecked()){
                                map.put("scale", model.getId());
                            }
                        }
                        map.put("city", workPlaceId);

                        str_company = "";
                        // Joins the checked nature ids with commas. For example, with boxes 1 and
                        // 5 checked the loop gives "1,5," and the trim below makes it "1,5". When
                        // the last box (9) is checked no comma follows it.
                        for(int i=0;i<companyNatureList.size();i++){
                            PositionNatureModel model = companyNatureList.get(i);
                            if(model.getCheckBox().isChecked()){
                                if(i==companyNatureList.size()-1)
                                    str_company =str_company +model.getId();
                                else
                                    str_company =str_company +model.getId()+",";
                            }
                        }
                        if(str_company.length()>0&&str_company.substring(str_company.length()-1,str_company.length()).indexOf(",")>-1){
                            str_company =str_company.substring(0,
                                    str_company.length() - 1);
                        }
                        map.put("companyType", str_company);
                        map.put("description", content.getText().toString());
                        map.put("address", address.getText().toString().replaceAll("\n", ""));
                        // The reply arrives as handler code 4; on success the screen finishes.
                        HttpHelper.getInstance().getData("company/UpdateCompanyInfo?",CompanyEditActivity.this,handler,4,true,map);
                    }else{
                        CustomToast.newToastLong(CompanyEditActivity.this, R.string.input_company_description);
                    }
                }else{
                    CustomToast.newToastLong(CompanyEditActivity.this, R.string.input_company_name);
                }

            }
        });
        consition=(CheckBox) findViewById(R.id.consition);
        joint_ventureBtn=(CheckBox) findViewById(R.id.joint_ventureBtn);
        people_prosecutionBtn=(CheckBox) findViewById(R.id.people_prosecutionBtn);
        external_hopeBtn=(CheckBox) findViewById(R.id.external_hopeBtn);
        pioneerBtn=(CheckBox) findViewById(R.id.pioneerBtn);
        good500Btn=(CheckBox) findViewById(R.id.good500Btn);
        governmentBtn=(CheckBox) findViewById(R.id.governmentBtn);
        nonprofitBtn=(CheckBox) findViewById(R.id.nonprofitBtn);
        marketBtn=(CheckBox) findViewById(R.id.marketBtn);
        otherBtn=(CheckBox) findViewById(R.id.otherBtn);
        // Builds the nature entries with ids "0" to "9" in layout order; these ids are what
        // initObj matches and what the save request sends.
        for(int i=0;i<10;i++){
            PositionNatureModel model=new PositionNatureModel();
            switch (i){
                case 0: model.setId("0"); model.setName(getResources().getString(R.string.dict_company_nature0)); model.setCheckBox(consition);break;
                case 1: model.setId("1"); model.setName(getResources().getString(R.string.dict_company_nature1));model.setCheckBox(joint_ventureBtn);break;
                case 2: model.setId("2"); model.setName(getResources().getString(R.string.dict_company_nature2));model.setCheckBox(people_prosecutionBtn);break;
                case 3: model.setId("3"); model.setName(getResources().getString(R.string.dict_company_nature3));model.setCheckBox(external_hopeBtn);break;
                case 4: model.setId("4"); model.setName(getResources().getString(R.string.dict_company_nature4));model.setCheckBox(pioneerBtn);break;
                case 5: model.setId("5"); model.setName(getResources().getString(R.string.dict_company_nature5));model.setCheckBox(good500Btn);break;
                case 6: model.setId("6"); model.setName(getResources().getString(R.string.dict_company_nature6));model.setCheckBox(governmentBtn);break;
                case 7: model.setId("7"); model.setName(getResources().getString(R.string.dict_company_nature7));model.setCheckBox(nonprofitBtn);break;
                case 8: model.setId("8"); model.setName(getResources().getString(R.string.dict_company_nature8));model.setCheckBox(marketBtn);break;
                case 9: model.setId("9"); model.setName(getResources().getString(R.string.dict_company_nature9));model.setCheckBox(otherBtn);break;

            }
            // Uses the class's empty listener, so each nature box keeps its own state and any
            // number can be checked.
            model.getCheckBox().setOnCheckedChangeListener(this);
            companyNatureList.add(model);
        }
        fifty=(CheckBox) findViewById(R.id.fifty);
        twohundred=(CheckBox) findViewById(R.id.twohundred);
        fivehundred=(CheckBox) findViewById(R.id.fivehundred);
        fivethousand=(CheckBox) findViewById(R.id.fivethousand);
        fivehundreds=(CheckBox) findViewById(R.id.fivehundreds);
        // Builds the five scale entries with ids "0" to "4"; each gets the single-choice listener
        // field.
        for(int i=0;i<5;i++){
            PositionNatureModel model=new PositionNatureModel();
            switch (i){
                case 0: model.setId("0"); model.setName(getResources().getString(R.string.dict_company_scale0)); model.setCheckBox(fifty);break;
                case 1: model.setId("1"); model.setName(getResources().getString(R.string.dict_company_scale1));model.setCheckBox(twohundred);break;
                case 2: model.setId("2"); model.setName(getResources().getString(R.string.dict_company_scale2));model.setCheckBox(fivehundred);break;
                case 3: model.setId("3"); model.setName(getResources().getString(R.string.dict_company_scale3));model.setCheckBox(fivethousand);break;
                case 4: model.setId("4"); model.setName(getResources().getString(R.string.dict_company_scale4));model.setCheckBox(fivehundreds);break;
            }
            model.getCheckBox().setOnCheckedChangeListener(listener);
            companyScaleList.add(model);
        }

        
    }

}
