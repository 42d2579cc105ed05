/*
 * Stores and reads text files on external storage and in assets, and turns comma-separated numeric
 * id strings into comma-separated display names. The three lookup methods choose the zh or en data
 * file from the application's locale language, load it through getJson, and parse one JSON array
 * into beans with GsonUtil. Each bean is then compared against every id, and its name is appended
 * on a match. The output follows the data file's order rather than the input order. All methods
 * are static and share no state.
 */
package com.veltelio.company.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.google.gson.reflect.TypeToken;
import com.veltelio.company.widget.GlobalApplication;
import com.veltelio.company.widget.jobaddress.JobAddressBean;
import com.veltelio.company.widget.jobtype.JobTypeBean;
import com.veltelio.company.widget.profession.ProfessionTypeBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteAndReadSdk {
    /**
     * sd 卡存储
     */
    public static void writeSDcard(String inStr) {
        try {
            // When external storage is not mounted nothing is written, and the caller gets no
            // signal.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The directory is created first so that FileOutputStream can create the file
                // inside it.
                FileHelper.makeRootDirectory(Constants.PATHDATA);
                // Opened without append, so each call replaces the previous content.
                FileOutputStream fout = new FileOutputStream(Constants.PATHDATANAME);
                try {
                    // getBytes uses the platform default charset, which matches the
                    // default-charset reader in readSDcard.
                    byte[] bytes = inStr.getBytes();
                    fout.write(bytes);
                } finally {
                    fout.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readSDcard(Context context) {//在读取文件里面的内容时注意判断自己之前是否存过
        // Returns "" when storage is unmounted, the file is absent or opening fails; if reading
        // fails partway, the text read so far is returned.
        StringBuffer json = new StringBuffer();
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //判断文件是否存在，存在才进行读操作
                File file = new File(Constants.PATHDATANAME);
                if (file.exists()) {
                    FileInputStream fout = new FileInputStream(file);
                    try {
                        BufferedReader reads = new BufferedReader(new InputStreamReader(fout));
                        String st;
                        while ((st = reads.readLine()) != null) {
                            // Line breaks are dropped, so a file holding "a\nb" reads back as
                            // "ab".
                            json.append(st);
                        }
                    } finally {
                        fout.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json_data = json.toString();
        return json_data;
    }

    /**
     * 读取数据
     */
    public static String getJson(Context context, String fileName) {
        // A missing asset is caught as an IOException and yields "".
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /***
     * 求职地址，进行相应的转换
     */
    public static String getStrAdrress(String str, Context context) {
        // Start time for the elapsed time printed at the end.
        long starTime = System.currentTimeMillis();
        String ids = str;
        //添加求职地址
        String strNation = "";
        // Null, empty or the literal text "null" all return "".
        if (ids != null && !"".equals(ids) && !"null".equals(ids)) {
            String[] strArray = str.split(",");
            // The language comes from GlobalApplication's configuration, not from the context
            // passed in; any "zh" locale selects the Chinese file.
            String sta = GlobalApplication.getInstance().getResources().
                    getConfiguration().locale.getLanguage();   //获取当前的语言
            String fileName;//表示当前语言的文件名称
            String china;
            if ("zh".equals(sta)) {
                fileName = "zh_version_data.json";
                china = "中国";
            } else {
                fileName = "en_version_data.json";
                china = "China";

            }
            //读取相应的数据
            String json_data = getJson(context, fileName);
            // getJson never returns null, so parsing is skipped only when the asset is exactly
            // "{}". An empty asset makes JSONObject throw a JSONException, which is caught, and
            // the result stays "".
            if (json_data == null || !json_data.equals("{}")) {
                try {
                    JSONObject data = new JSONObject(json_data);
                    JSONArray jarrAddress;
                    JSONArray jarrAddress2;
                    JSONArray jarrAddress3;
                    jarrAddress = data.optJSONArray("chinaCityList");
                    jarrAddress2 = data.optJSONArray("usCityList");
                    jarrAddress3 = data.optJSONArray("countryList");
                    //国内
                    //对应的请求回来的求职地址
                    List<JobAddressBean> list = new ArrayList<>();
                    // The three arrays are combined in the order Chinese cities, US cities,
                    // countries, and that order fixes the order of the output names.
                    List<JobAddressBean> jobAddressBeans = GsonUtil.fromJson(jarrAddress.toString(), new TypeToken<List<JobAddressBean>>() {
                    }.getType());
                    //美国
                    List<JobAddressBean> usCityLists = GsonUtil.fromJson(jarrAddress2.toString(), new TypeToken<List<JobAddressBean>>() {
                    }.getType());
                    //国家
                    List<JobAddressBean> countryLists = GsonUtil.fromJson(jarrAddress3.toString(), new TypeToken<List<JobAddressBean>>() {
                    }.getType());
                    //code 表示类型
                    JobAddressBean jobBean = new JobAddressBean();
                    // A synthetic entry with code "100", named in the current language, is put at
                    // the front, so the id "100" resolves to "China" or "中国".
                    jobBean.setName(china);
                    jobBean.setIsChecked(false);
                    jobBean.setCode("100");
                    jobBean.setCodeType("100");
                    jobBean.setId(100);
                    jobBean.setIsDel(100);
                    jobBean.setSpelling("zhongguo");
                    jobAddressBeans.add(0, jobBean);
                    list.addAll(jobAddressBeans);//添加中国
                    list.addAll(usCityLists);//添加美国
                    list.addAll(countryLists);//添加国家
                    // Every bean is checked against every id. A repeated id such as "5,5"
                    // therefore adds the matching name twice, and beans that share a code each add
                    // their name.
                    for (int j = 0; j < list.size(); j++) {
                        JobAddressBean bean = list.get(j);
                        for (int a = 0; a < strArray.length; a++) {
                            String strId = strArray[a];
                            boolean isStr = "".equals(strId);
                            if (!isStr) {
                                // "[0-9]*" accepts digits only, so "12a" and " 12" with a space
                                // are skipped.
                                Pattern pattern = Pattern.compile("[0-9]*");
                                boolean isNum = pattern.matcher(strId).matches();
                                if (isNum) {
                                    // Codes are compared as strings, so "012" does not match code
                                    // "12".
                                    if (bean.getCode().equals(strId)) {
                                        strNation += bean.getName() + ",";

                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (strNation != null && !"".equals(strNation)) {
                    // Removes the trailing comma, turning for example "China,X," into "China,X".
                    strNation = strNation.substring(0, strNation.length() - 1);
                }

                // Elapsed milliseconds divided by 1000.0 are printed as seconds; 1500 ms prints
                // 1.5s.
                double endTime = System.currentTimeMillis();
                System.out.println("------------------------------------------------------------------------------程序运行时间： "
                        + (endTime - starTime) / 1000.0 + "s");
            }
        }
       return  strNation;
    }


    /***
     * 求职职业类型
     */
    public static String getStrJobType(String str, Context context) {
        //求职职业类型
        String strJobType = "";
        String ids = str;
        // Same filter as getStrAdrress: null, empty or "null" input returns "".
        if (ids != null && !"".equals(ids) && !"null".equals(ids)) {  //过滤空值
            String[] strArray = ids.split(",");
            String sta = GlobalApplication.getInstance().getResources().getConfiguration().locale.getLanguage();   //获取当前的语言
            String fileName;  //表示当前语言的文件名称
            if ("zh".equals(sta)) {
                fileName = "zh_version_data.json";
            } else {
                fileName = "en_version_data.json";
            }
            //读取相应的数据
            String json_data = getJson(context, fileName);
            // There is no "{}" check here; empty asset text throws a JSONException, which is
            // caught, leaving "".
            try {
                JSONObject data = new JSONObject(json_data);
                JSONArray jarrJobType = data.optJSONArray("jobList");        //职业类型

                //职业类型
                List<JobTypeBean> list = GsonUtil.fromJson(jarrJobType.toString(), new TypeToken<List<JobTypeBean>>() {
                }.getType());
                for (int j = 0; j < list.size(); j++) {
                    JobTypeBean bean = list.get(j);
                    for (int a = 0; a < strArray.length; a++) {
                        String strId = strArray[a];
                        boolean isStr = "".equals(strId);
                        if (!isStr) {
                            Pattern pattern = Pattern.compile("[0-9]*");
                            boolean isNum = pattern.matcher(strId).matches();
                            if (isNum) {
                                // Ids are compared as numbers, so "007" matches id 7. A digit
                                // string beyond int range makes parseInt throw
                                // NumberFormatException, which this JSONException catch does not
                                // handle, so it reaches the caller.
                                if (bean.getId() == Integer.parseInt(strId)) {
                                    strJobType += bean.getJobTypeName() + ",";
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (strJobType != null && !"".equals(strJobType)) {
                strJobType = strJobType.substring(0, strJobType.length() - 1);
            }
        }
        return strJobType;
    }

    /**
     * 求职对应的职业
     */
    public static String getProfessionType(String str, Context context) {
        // Works like getStrJobType but reads the "tradeList" array and appends trade type names.
        String strProfession = "";
        String ids = str;
        if (ids != null && !"".equals(ids) && !"null".equals(ids)) {  //过滤空值
            String[] strArray = ids.split(",");
            String sta = GlobalApplication.getInstance().getResources().getConfiguration().locale.getLanguage();   //获取当前的语言
            String fileName;  //表示当前语言的文件名称
            if ("zh".equals(sta)) {
                fileName = "zh_version_data.json";
            } else {
                fileName = "en_version_data.json";
            }
            //读取相应的数据
            String json_data = getJson(context, fileName);
            try {
                JSONObject data = new JSONObject(json_data);
                JSONArray jarrProfession = data.optJSONArray("tradeList");        //职业类型
                List<ProfessionTypeBean> list = GsonUtil.fromJson(jarrProfession.toString(), new TypeToken<List<ProfessionTypeBean>>() {
                }.getType());
                for (int j = 0; j < list.size(); j++) {
                    ProfessionTypeBean bean = list.get(j);
                    for (int a = 0; a < strArray.length; a++) {
                        String strId = strArray[a];
                        boolean isStr = "".equals(strId);
                        if (!isStr) {
                            Pattern pattern = Pattern.compile("[0-9]*");
                            boolean isNum = pattern.matcher(strId).matches();
                            if (isNum) {
                                // "007" matches id 7 here as well.
                                if (bean.getId() == Integer.parseInt(strId)) {
                                    strProfession += bean.getTradeTypeName() + ",";
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (strProfession != null && !"".equals(strProfession)) {
                strProfession = strProfession.substring(0, strProfession.length() - 1);
            }
        }

        return strProfession;
    }

    /**
     * sd 卡存储 解析指定路径下的文件
     */
    public static String readSDcards(String filePath) {
        // Works like readSDcard but reads the path the caller gives, returning "" when storage is
        // unmounted or the file is absent.
        StringBuffer json = new StringBuffer();
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //判断文件是否存在，存在才进行读操作
                File file = new File(filePath);
                if (file.exists()) {
                    FileInputStream fout = new FileInputStream(file);
                    try {
                        BufferedReader reads = new BufferedReader(new InputStreamReader(fout));
                        String st;
                        while ((st = reads.readLine()) != null) {
                            // Lines are joined with no separator, as in readSDcard.
                            json.append(st);
                        }
                    } finally {
                        fout.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json_data = json.toString();
        return json_data;
    }


}
