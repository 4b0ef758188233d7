/*
 * Form for creating or editing a home-service record on top of ManualNewActivity, adding a visit
 * sign-in/sign-out flow and a photo panel. Changing the visit address while its map icon is
 * visible stamps the start time and sets the status to in progress; a later change of the end
 * address stamps the end time, marks the record completed and fills the service duration. Before
 * submitting, upBefore uploads each photo as base64 through sys_uploadimg, and getuploadresult_2
 * collects the returned URLs and calls preUpData once the last expected response arrives. otherUp
 * then adds those URLs to the submitted JSON under bphotoN and sphotoN keys.
 */
package com.belneza.RoomService.activity;

import android.app.Activity;
import android.content.Context;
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

public class Activity_RoomServiceManualNew extends ManualNewActivity implements View.OnClickListener {

    private PersonalDetailsModelItem item_state;
    private PersonalDetailsModelItem actualVisitTime;
    private PersonalDetailsModelItem unfinishReason;
    private PersonalDetailsModelItem actualVisitAddress;
    private PersonalDetailsModelItem actualEndTime;
    private PersonalDetailsModelItem actualEndAddress;
    private PersonalDetailsModelItem serviceTime;
    private VisitPhotosModel photosModel;
    private String picName;
    /**
     * Request code for the camera intent started in camera().
     */
    private int REQUEST_CODE = 2101;
    /**
     * True while a text watcher is writing other fields, so the writes it makes, such as clearing
     * the end address, do not start another sign-in or sign-out.
     */
    protected boolean running;
    /**
     * End stamp set at sign-out; with time_start it gives the service duration.
     */
    protected String time_end;
    protected String time_start;

    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;
    private ArrayList<String> bitmaps;
    private ArrayList<String> sPhotoList;
    private ArrayList<String> bPhotoList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pulic_pool_manual_new_no_head_img);

        // Runs first so the command names, cache keys and intent values are assigned before
        // initView and GetData_model.
        initInfo();

        L.s(getClass().getCanonicalName());

        initView();
        GetData_model();

    }

    public void initInfo() {
        method = "outdoor_getinfobyid";
        upDate = "outdoor_cud";
        dataList = "outdoorlist";
        cacheName = "outdoor_cache";
        formtemplateVerName = "outdoor_version";
        // Stored form template version, "none" when nothing has been saved.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");//模板版本号

        bundle = getIntent().getExtras();
        relationModular=bundle.getString("relationModular");
        // primarykey is taken only when relationModular is non-blank; moduleId is read again right
        // after in every case.
        if(relationModular.trim().length() !=0){
            primarykey= bundle.getString("primarykey");
            moduleId =  bundle.getString("moduleId");
        }
        moduleId = bundle.getString("moduleId");
        from = getResources().getString(R.string.app_outdoor1);

        originalUrlList = new ArrayList<>();
        thumbnailUrlList = new ArrayList<>();
        sPhotoList = new ArrayList<>();
        // Builds the keys sphoto1 to sphoto6 and bphoto1 to bphoto6; otherUp pairs upload j with
        // index j, so the first upload goes to bphoto1 and sphoto1.
        for (int i = 1; i < 7; i++) {
            sPhotoList.add("sphoto" + i);
        }
        bPhotoList = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            bPhotoList.add("bphoto" + i);
        }
    }



    /**
     *拜访地点的地图获取地理位置，选择标注时 改变时间、拜访状态
     *重新选择拜访地理位置时，清空其他、签签退
     *拜访签到、签退
     */
    @Override
    public void otherView(LinearLayout manual_new_none_head) {

        // Each item is looked up by field name; a missing one is replaced by a placeholder that is
        // never added to the form, so the watchers below can write to it without null checks.
        item_state = allDetailsModelItempMap.get("status");
        if (item_state == null) {
            item_state = new PersonalDetailsModelItem(context, "", 1,  false, parseBean);
        }


        actualVisitTime = allDetailsModelItempMap.get("actualVisitTime");
        if (actualVisitTime == null) {
            actualVisitTime = new PersonalDetailsModelItem(context, "", 1,  false, parseBean);
        }
        actualVisitTime.setMyTextContent("");

        unfinishReason = allDetailsModelItempMap.get("unfinishReason");
        if (unfinishReason != null) {
            unfinishReason.setMyTextContent("");
            unfinishReason.setOnlyRead(true);
        }
        actualVisitAddress = allDetailsModelItempMap.get("actualVisitAddress");
        if (actualVisitAddress == null) {
            actualVisitAddress = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        // Cleared before the watcher is attached, so this reset cannot trigger a sign-in.
        actualVisitAddress.setMyTextContent("");
        actualVisitAddress.getTv_content_DetailsModelItem().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Sign-in only happens while the visit address's map icon is visible.
                if (actualVisitAddress.getIv_content_map().getVisibility() == View.VISIBLE) {
                    if (!running) {
                        running = true;
                        actualVisitAddress.setOnlyMap(false);
                        // Revealing the end address's map icon is what allows sign-out, since the
                        // end watcher needs both icons visible.
                        actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);
                        actualVisitAddress.getIv_content_map().setVisibility(View.VISIBLE);
                        // Start stamp from the time source stored for the app, formatted as a date
                        // string and kept for the duration calculation at sign-out.
                        time_start = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(AutoLayoutActivity.context));
                        actualVisitTime.setMyTextContent(time_start);
                        item_state.setMyTextContent("处理中");
                        item_state.changeTextColor(0);
                        item_state.setOnlyRead(true);
                        // Clearing the end address fires the end watcher; running is still true
                        // then, so that watcher skips instead of signing out.
                        actualEndAddress.setMyTextContent("");
                        actualEndTime.setMyTextContent("");
                        serviceTime.setMyTextContent("");
                        if (unfinishReason != null) {
                            unfinishReason.setOnlyRead(true);
                            unfinishReason.setMyTextContent(" ");
                        }
                        running = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        actualEndTime = allDetailsModelItempMap.get("actualEndTime");
        if (actualEndTime == null) {
            actualEndTime = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        actualEndTime.setMyTextContent("");

        actualEndAddress = allDetailsModelItempMap.get("actualEndAddress");
        if (actualEndAddress == null) {
            actualEndAddress = new PersonalDetailsModelItem(context, "", 1, false, parseBean);
        }
        actualEndAddress.setMyTextContent("");
        // The end address's icon starts hidden, so sign-out cannot occur until a sign-in on this
        // screen has set time_start.
        actualEndAddress.getIv_content_map().setVisibility(View.GONE);
        actualEndAddress.getTv_content_DetailsModelItem().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Sign-out requires both map icons visible, which only happens after a sign-in.
                if (actualVisitAddress.getIv_content_map().getVisibility() == View.VISIBLE
                        && actualEndAddress.getIv_content_map().getVisibility() == View.VISIBLE) {

                    if (!running) {
                        running = true;
                        time_end = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(AutoLayoutActivity.context));
                        actualEndAddress.setOnlyMap(false);
                        actualEndTime.setMyTextContent(time_end);
                        actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);
                        item_state.setMyTextContent("已完成");
                        item_state.setOnlyRead(true);
                        try {
                            // Duration between the two stamps; on a ParseException it is only
                            // logged and serviceTime keeps the empty value set at sign-in.
                            serviceTime.setMyTextContent(BaihuiTimeChange.timeDifference(time_start, time_end));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        running = false;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        serviceTime = allDetailsModelItempMap.get("serviceTime");
        serviceTime.setMyTextContent("");

        photosModel = new VisitPhotosModel(context);
        // The panel's camera button opens the camera through camera().
        photosModel.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera();
            }
        });
        photosModel.setOnMagnifyPhotoListener(new VisitPhotosModel.OnMagnifyPhotoListener() {
            @Override
            public void onMagnifyPhoto(ArrayList<Object> urls, int currentItem) {
                // Tapping a photo opens the pager viewer at the tapped index.
                methodManage.openPhotoView(mPager, urls, currentItem);
            }
        });
        manual_new_none_head.addView(photosModel);
    }

    /**
     * CameraUtils prepares an image file with the prefix "outdoor_new_"; the callback keeps only
     * the file name in picName, which cameraNext later hands to the photo panel.
     */
    private void camera() {
        new CameraUtils(context, "outdoor_new_", new CameraUtils.OnCameraListener() {
            @Override
            public void onCamera(Intent intent, File picture) {
                picName = picture.getName();

                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void cameraNext() {
        // Called after the camera returns; adds the last taken picture, then after 200 ms scrolls
        // the form's scroll view to the bottom.
        photosModel.upData(picName);
        new MyTimer().doTimeEnd(200, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                manual_new_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public boolean otherReadOnly(String itemname) {
        // These five fields are filled only by the sign-in and sign-out watchers, so the form
        // shows them read-only.
        if (itemname.equals("actualVisitTime") || itemname.equals("actualVisitAddress")
                || itemname.equals("actualEndTime") || itemname.equals("actualEndAddress")
                || itemname.equals("serviceTime")) {
            return true;
        }
        return false;
    }

    /**
     * One-based number of the upload being waited for, used in the progress text and compared with
     * the photo count to detect the last response.
     */
    int pic_num = 1;

    @Override
    public void upBefore() {
        // The progress dialog is shown before validation runs.
        MyProgressDialog.getInstance().creatDialog(context,"请稍后",false,false);
        if (newPresenter.checkContent()) {
            // Each entry is one photo encoded as a base64 string.
            bitmaps = photosModel.getBitmaps2Base64();
            if (bitmaps != null && bitmaps.size() > 0) {
                pic_num = 1;
                MyProgressDialog.getInstance();
                MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
                // URL lists are emptied so a repeated submit does not carry over earlier uploads.
                originalUrlList.clear();
                thumbnailUrlList.clear();
                // After a 1000 ms delay all uploads are sent back to back in one loop; their
                // responses then reach getuploadresult_2 one at a time.
                new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        for (int i = 0; i < bitmaps.size(); i++) {
                            setPicToView_R(bitmaps.get(i));
                        }
                    }
                });
            } else {
                // No photos to upload, so the record is submitted directly.
                preUpData();
            }

        }
    }


    /**
     * Posts one base64 photo with the sys_uploadimg command to the API address; the response goes
     * to getuploadresult_2.
     */
    public void setPicToView_R(String picPath) {
        JSONObject jsonobject = new JSONObject();

        try {
            // Logs the string length divided by 1024, so a 204800-character string logs 200.
            L.s("----图片 大小---"+picPath.length()/1024);
            jsonobject.put("uploadfile", picPath);
            jsonobject.put("requestcommand", "sys_uploadimg");
            jsonobject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));

            // userId is added only when a non-empty one is stored in baihui_tempdata.
            SharedPreferences sp = this.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            String userid = sp.getString("userid", "");
            if (!userid.equals("")) {
                jsonobject.put("userId", userid);
            }
            new XUtilsPost(getResources().getString(R.string.apiurllink), jsonobject, context, getuploadresult_2, "获取会话标识中...");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles each upload response; msg.what 2 carries the response body, and other values are
     * ignored.
     */
    Handler getuploadresult_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                JSONObject json1 = null;

                if (!msg.obj.toString().equals("")) {
                    L.s("msg.toString is " + msg.obj.toString());
                    try {
                        json1 = new JSONObject(msg.obj.toString());
                        // Only code 200 records URLs and counts the upload as done.
                        if (json1.getInt("code") == 200) {
                            JSONObject jsonObject = json1.getJSONObject("data");
                            String data = jsonObject.getString("url");
                            String thumbnailUrl = jsonObject.getString("thumbnailUrl");
                            // URLs are appended in the order responses arrive, and otherUp assigns
                            // keys by that order.
                            originalUrlList.add(data);
                            thumbnailUrlList.add(thumbnailUrl);

                            // With 3 photos: the first response sees 3 < 2 false and moves pic_num
                            // to 2, the second sees 3 < 3 false and moves it to 3, and the third
                            // sees 3 < 4 true and submits through preUpData.
                            if (bitmaps.size() < pic_num + 1) {
                                preUpData();
                            } else {
                                pic_num++;
                                MyProgressDialog.getInstance();
                                MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
                            }
                        } else {
                            // Any other code is passed to ReturnLogin together with the current
                            // activity.
                            new ReturnLogin(json1.getString("code"), (Activity) AutoLayoutActivity.context);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty body shows a toast and does not count toward the uploads, so
                    // preUpData is not reached from it.
                    Utils.showToast(AutoLayoutActivity.context, "服务器返回NULL! ");
                }

            }
        }

    };


    @Override
    public JSONObject otherUp(JSONObject jsonObject) {
        try {
            // Adds the original URL under bphotoN and the thumbnail under sphotoN for each
            // finished upload, in list order.
            for (int j = 0; j < originalUrlList.size(); j++) {
                jsonObject.put(bPhotoList.get(j), originalUrlList.get(j));
                jsonObject.put(sPhotoList.get(j), thumbnailUrlList.get(j));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.s("----拜访模块添加新字段-抛异常----");
        }
        return jsonObject;
    }

    private Handler timehandler=new Handler();

    /**
     * Uploads the photo at list index pic_num, which is zero-based, so with pic_num 1 it sends the
     * second photo; it then advances the counter and the progress text.
     */
    Runnable myTimer = new Runnable() {
        @Override
        public void run() {
            setPicToView_R(bitmaps.get(pic_num));
            pic_num++;

            MyProgressDialog.getInstance();
            MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
        }
    };

    @Override
    public void getPermissionsNext(int requestCode) {
        super.getPermissionsNext(requestCode);
        // After the base handling, request code 112 opens the camera.
        if (requestCode == 112) {
            camera();
        }
    }
}
