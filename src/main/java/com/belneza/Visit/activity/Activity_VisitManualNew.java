/*
 * Form for creating a visit record, built on the shared ManualNewActivity. onCreate runs initInfo
 * to set the request names, cache and template keys, then initView, then GetData_model; otherView
 * wires the visit-specific fields into the form. Filling the begin location stamps the begin time
 * and an in-progress status, and filling the end location stamps the end time, a completed status
 * and the duration. On submit, upBefore sends every photo from the VisitPhotosModel strip for
 * upload and collects the returned URLs. Once the last reply arrives it calls preUpData, and
 * otherUp copies the URLs into the bphotoN/sphotoN request fields.
 */
package com.belneza.Visit.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Visit.view_model.VisitPhotosModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CameraUtils;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.uitools.Utils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_VisitManualNew extends ManualNewActivity implements View.OnClickListener {

    /**
     * Status field; the location watchers write its text and make it read-only.
     */
    private PersonalDetailsModelItem item_state;
    private VisitPhotosModel photosModel;
    /**
     * Request code passed with the camera intent to startActivityForResult.
     */
    private int REQUEST_CODE = 2101;
    /**
     * File name of the latest camera shot; cameraNext hands it to photosModel.
     */
    private String picName;
    /**
     * Base64 photo strings taken at submit time; their count decides when every upload has
     * answered.
     */
    private ArrayList<String> bitmaps;
    /**
     * 1-based count of uploads answered so far plus one, shown in the progress text and compared
     * with bitmaps.size().
     */
    int pic_num = 1;
    /**
     * Filled in response order by the upload handler; entry i is sent as bphoto(i+1), and the
     * thumbnail list's entry i as sphoto(i+1).
     */
    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;
    /**
     * Request field names sphoto1 to sphoto6 and bphoto1 to bphoto6, built in initInfo.
     */
    private ArrayList<String> sPhotoList;
    private ArrayList<String> bPhotoList;
    private PersonalDetailsModelItem item_start_time;
    private PersonalDetailsModelItem item_start_local;
    private PersonalDetailsModelItem item_end_time;
    private PersonalDetailsModelItem item_end_local;
    private PersonalDetailsModelItem item_result;
    private PersonalDetailsModelItem item_duration;
    /**
     * Re-entry guard: while one location watcher is writing other fields, both watchers skip their
     * stamping logic.
     */
    protected boolean running;
    /**
     * Formatted begin time, kept so the end watcher can compute the duration from it.
     */
    protected String time_start;
    protected String time_end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.pulic_pool_manual_new_no_head_img);
        initInfo();
        initView();
        L.s(getClass().getCanonicalName());

        GetData_model();
    }

    /**
     * Sets the request names, cache name and template version key that ManualNewActivity uses,
     * reads the launch extras, and prepares the URL lists and photo field names.
     */
    public void initInfo() {
        method = "visit_getinfobyid";
        upDate = "visit_cud";
        bundle = getIntent().getExtras();
        moduleId = bundle.getString("moduleId", "");
        dataList = "visitlist";
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.app_visit1);
        cacheName = "visit_cache";
        formtemplateVerName = "visit_version";
        // Falls back to none when no template version has been stored yet.
        formtemplateVer = SPManager.getString(this, formtemplateVerName, "none");
        relationModular = bundle.getString("relationModular");
        // Only when a related module is given are primarykey and moduleId reread from the extras.
        if (relationModular.trim().length() != 0) {
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }
        originalUrlList = new ArrayList<>();
        thumbnailUrlList = new ArrayList<>();
        sPhotoList = new ArrayList<>();
        // i runs from 1 to 6, so six names are made and up to six photos map to request fields.
        for (int i = 1; i < 7; i++) {
            sPhotoList.add("sphoto" + i);
        }
        bPhotoList = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            bPhotoList.add("bphoto" + i);
        }
    }

    @Override
    public void otherView(LinearLayout liear_layout) {
        // Each field comes from allDetailsModelItempMap; when the template lacks it, a detached
        // placeholder item is made so later calls on the field have an object to act on.
        item_state = allDetailsModelItempMap.get("status");
        if (item_state == null) {
            item_state = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        //qxReason
        PersonalDetailsModelItem item_qxReason = allDetailsModelItempMap.get("qxReason");
        if(item_qxReason!=null)
        {
            // 清空原有的数据
            item_qxReason.setMyTextContent("");
            item_qxReason.setOnlyRead(true);
        }
        //对 beginTime 的一些处理
        item_start_time = allDetailsModelItempMap.get("beginTime");
        if (item_start_time == null) {
            item_start_time = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        // Times, locations, result and duration start blank so every new visit is stamped afresh.
        item_start_time.setMyTextContent("");// 清空数据

        item_start_local = allDetailsModelItempMap.get("beginLocation");
        if (item_start_local == null) {
            item_start_local = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        item_start_local.setMyTextContent("");
        // While the begin location's map icon is visible, a change to its text stamps the begin
        // time from GetTimeBySP and sets the status to in progress. It also shows the end
        // location's map icon and clears any earlier end location, end time and duration.
        item_start_local.getTv_content_DetailsModelItem().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item_start_local.getIv_content_map().getVisibility() == View.VISIBLE && !running) {
                    running = true;
                    item_start_local.setOnlyMap(false);
                    // Showing the end map icon is what lets the end watcher act, since it needs
                    // both icons visible.
                    item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
                    item_start_local.getIv_content_map().setVisibility(View.VISIBLE);
                    BaihuiTimeChange timeChange = new BaihuiTimeChange();
                    time_start = timeChange.StampToDateString(timeChange.GetTimeBySP(AutoLayoutActivity.context));
                    item_start_time.setMyTextContent(time_start);
                    item_state.setMyTextContent("进行中");
                    item_state.setOnlyRead(true);
                    item_end_local.setMyTextContent("");
                    item_end_time.setMyTextContent("");
                    item_duration.setMyTextContent("");
                    running = false;
                }

            }
        });
        item_end_time = allDetailsModelItempMap.get("endTime");
        if (item_end_time == null) {
            item_end_time = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        item_end_time.setMyTextContent("");
        item_end_local = allDetailsModelItempMap.get("endLocation");
        if (item_end_local == null) {
            item_end_local = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        item_end_local.setMyTextContent("");
        // The hidden end map icon keeps the end watcher idle until a begin location has been
        // filled.
        item_end_local.getIv_content_map().setVisibility(View.GONE);
        item_end_local.getTv_content_DetailsModelItem().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both map icons must be visible, so an end location only counts after a begin
                // location.
                if (item_start_local.getIv_content_map().getVisibility() == View.VISIBLE && item_end_local.getIv_content_map().getVisibility() == View.VISIBLE && !running) {
                    running = true;
                    BaihuiTimeChange timeChange = new BaihuiTimeChange();
                    time_end = timeChange.StampToDateString(timeChange.GetTimeBySP(AutoLayoutActivity.context));
                    item_end_local.setOnlyMap(false);
                    item_end_time.setMyTextContent(time_end);
                    item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
                    item_state.setMyTextContent("已完成");
                    item_state.setOnlyRead(true);
                    try {
                        // Duration comes from the stored begin and end strings; a ParseException
                        // leaves the duration field as it was.
                        item_duration.setMyTextContent(timeChange.timeDifference(time_start, time_end));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    running = false;
                }
            }
        });
        item_result = allDetailsModelItempMap.get("result");
        if (item_result == null) {
            item_result = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        item_result.setMyTextContent("");
        item_duration = allDetailsModelItempMap.get("duration");
        if (item_duration == null) {
            item_duration = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        item_duration.setMyTextContent("");


        // The photo strip is added last to the layout. Its camera button opens the camera, and
        // tapping a photo opens the pics in the mPager viewer at the tapped position.
        photosModel = new VisitPhotosModel(context);
        photosModel.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
        photosModel.setOnMagnifyPhotoListener(new VisitPhotosModel.OnMagnifyPhotoListener() {
            @Override
            public void onMagnifyPhoto(ArrayList<Object> pics, int position) {
                methodManage.openPhotoView(mPager, pics, position);
            }
        });
        liear_layout.addView(photosModel);
    }

    /**
     * Adds each uploaded photo's URLs to the request, e.g. two uploads fill bphoto1, sphoto1,
     * bphoto2 and sphoto2; with no uploads the request comes back unchanged.
     */
    @Override
    public JSONObject otherUp(JSONObject requestobj) {
        try {
            for (int i = 0; i < originalUrlList.size(); i++) {
                requestobj.put(bPhotoList.get(i), originalUrlList.get(i));
                requestobj.put(sPhotoList.get(i), thumbnailUrlList.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.s("----拜访模块添加新字段-抛异常----");
        }
        return requestobj;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open photo viewer, and only leaves the screen when the viewer is
        // hidden.
        if (mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void camera() {
        //调用相机拍照
        CameraUtils cameraUtils = new CameraUtils(context, "visit_new_", new CameraUtils.OnCameraListener() {
            @Override
            public void onCamera(Intent intent, File file) {
                // picName must be recorded here so cameraNext adds the file that this intent
                // writes.
                picName = file.getName();
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * Adds the last captured file to the strip, then after 200 ms scrolls to the bottom, so the
     * scroll runs once the new photo has been added to the layout.
     */
    @Override
    public void cameraNext() {
        photosModel.upData(picName);
        MyTimer myTimer = new MyTimer();
        myTimer.doTimeEnd(200, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                manual_new_scrollview.fullScroll(ScrollView.FOCUS_DOWN);//滚动到底部
            }
        });
    }

    /**
     * Runs on submit. It shows a progress dialog and, only if checkContent passes, either uploads
     * the photos first or goes straight to preUpData.
     */
    @Override
    public void upBefore() {
        MyProgressDialog.getInstance().creatDialog(context, "请稍后", false, false);
        //先判断内容是否已经填写
        if (newPresenter.checkContent()) {
            //上传照片
            bitmaps = photosModel.getBitmaps2Base64();
            // With photos, the counter and URL lists are reset, and after one second every upload
            // is sent at once. The handler calls preUpData when the last reply has arrived.
            if (bitmaps != null && bitmaps.size() > 0) {
                pic_num = 1;
                MyProgressDialog.getInstance();
                MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
                // Clearing keeps URLs from an earlier submit attempt out of this request.
                originalUrlList.clear();
                thumbnailUrlList.clear();
                MyTimer myTimer = new MyTimer();
                myTimer.doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        for (int i = 0; i < bitmaps.size(); i++) {
                            setPicToView_R(bitmaps.get(i));
                        }
                    }
                });
            } else {
                preUpData();
            }
        }
    }

    // 上传图片的结果
    Handler getuploadresult_2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (!msg.obj.toString().equals("")) {
                        L.s("msg.toString is " + msg.obj.toString());
                        JSONObject data = null;
                        try {
                            data = new JSONObject(msg.obj.toString());
                            int ret = data.getInt("code");//200 成功
                            switch (ret) {
                                case 200:
                                    // 保存下返回的url到list中 用于填写到新数据
                                    JSONObject j_data = data.getJSONObject("data");
                                    String u = j_data.getString("url");
                                    String tu = j_data.getString("thumbnailUrl");
                                    originalUrlList.add(u);
                                    thumbnailUrlList.add(tu);
                                    // Example with 3 photos: the first reply tests 3 < 2, which is
                                    // false, so pic_num becomes 2; the second tests 3 < 3, false,
                                    // so it becomes 3. The third tests 3 < 4, which is true, and
                                    // submits the record.
                                    if (bitmaps.size() < pic_num + 1) {
                                        preUpData();
                                    } else {
                                        pic_num++;
                                        MyProgressDialog.getInstance();
                                        MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
                                    }
                                    break;
                                default:
                                    new ReturnLogin(data.getString("code"), (Activity) AutoLayoutActivity.context);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(AutoLayoutActivity.context, "服务器返回NULL! ");
                    }
                    break;
            }
        }
    };

    /**
     * 将图片的Base64数据传入数据包并上传
     **/
    public void setPicToView_R(String base64Pic) {
        // Builds a sys_uploadimg request holding the Base64 image, the request time and the stored
        // userid, which is left out when empty. It posts this to the apiurllink endpoint, and the
        // reply goes to getuploadresult_2.
        JSONObject requestobj = new JSONObject();
        try {
            // The logged size is the Base64 length divided by 1024 in integer division, e.g. 5000
            // characters gives 4.
            L.s("----图片 大小---" + base64Pic.length()/1024);
            requestobj.put("uploadfile", base64Pic);
            // 预设发出请求  预设发出时间
            requestobj.put("requestcommand", "sys_uploadimg");
            BaihuiTimeChange mu = new BaihuiTimeChange();
            requestobj.put("requesttime", mu.GetTimeBySP(context));
            SharedPreferences userinfo = getSharedPreferences("baihui_tempdata", 0);
            String usid = userinfo.getString("userid", "");
            // 预设授权凭证
            if (!usid.equals("")) {
                requestobj.put("userId", usid);
            }
            // 运行网络请求
            new XUtilsPost(getResources().getString(R.string.apiurllink), requestobj, context, getuploadresult_2, "获取会话标识中...");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean otherReadOnly(String s) {
        // True for begin/end time, begin/end location and duration, whose values otherView's
        // watchers write; any other field name gives false.
        return s.equals("endTime")
                || s.equals("duration")
                || s.equals("beginLocation")
                || s.equals("endLocation")
                || s.equals("beginTime")
                ;
    }

    @Override
    public void getPermissionsNext(int code) {
        // After the base handling, permission code 112 opens the camera; other codes do nothing
        // further here.
        super.getPermissionsNext(code);
        switch (code) {
            case 112:
                camera();
                break;
        }
    }
}
