/*
 * Shows and edits one visit record: start and end location stamps, derived times and duration, a
 * cancel flow and up to six photos. onCreate sets the keys the DetailsActivity base uses, and the
 * base calls the other* hooks to load, lay out, edit and save the record. Status, times and
 * duration change only through two location-field watchers; the start, end and cancel buttons show
 * or hide by which locations are already set. Saving uploads each new photo as Base64 first,
 * gathers the returned URLs by response count, then sends the form with photo keys bphoto1..6 and
 * sphoto1..6 filled in order.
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
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Visit.bean.PhotoBean;
import com.belneza.Visit.view_model.VisitPhotosModel;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CameraUtils;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each visit field is a PersonalDetailsModelItem from the base's allDetailsModelItempMap. Where
 * the form template lacks a field, otherButtonView makes a detached item so later code never needs
 * a null check.
 */
public class ActivityVisitDetails extends DetailsActivity implements OnClickListener {


    /**
     * Written by the end-location watcher from timeDifference(beginTime, endTime), and cleared
     * when a new start is stamped.
     */
    protected PersonalDetailsModelItem item_duration;
    protected PersonalDetailsModelItem item_end_local;
    private VisitPhotosModel photosModel;
    private PersonalDetailsModelItem item_state, item_unfinishReason, item_start_time, item_start_local, item_end_time,
            item_result;
    /**
     * Re-entry guard shared by both location watchers; it stays true while one of them rewrites
     * other fields.
     */
    protected boolean running;
    /**
     * Stays true until otherView(LinearLayout) has loaded the server photos, so text set while the
     * record loads does not count as a start or end.
     */
    protected boolean isFirst = true;
    /**
     * Set by otherEditBackFirst and read by the watchers; locations count as stamps only in edit
     * mode.
     */
    private boolean isEdit;
    private ButtonModel buttonModel_start, buttonModel_end, buttonModel_cancel, buttonModel_photograph;
    /**
     * Snapshots taken in otherButtonView; beginLocation and endLocation decide button visibility
     * and whether the map pickers stay locked.
     */
    private String status, unfinishReason, beginTime, beginLocation, endTime, endLocation, duration, result;
    /**
     * File name from camera(), kept until cameraNext() adds the captured picture to the photo
     * model.
     */
    private String picName;
    /**
     * URLs returned by the upload endpoint, one per response in arrival order; otherUp writes them
     * after the photos already kept.
     */
    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;
    /**
     * Photos parsed from the server record, re-added to the model on first layout and every time
     * edit mode is left.
     */
    private ArrayList<PhotoBean> oldPhotoList;
    /**
     * Request code passed to startActivityForResult for the camera intent.
     */
    private int REQUEST_CODE = 2101;
    /**
     * bitmaps holds the Base64 images still to upload. bPhotoList and sPhotoList are the six
     * original and thumbnail key names, paired by index.
     */
    private ArrayList<String> bitmaps,bPhotoList, sPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_details_no_head_img2);
        // scale is computed but not used; only the pixel size is stored.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        bundle = getIntent().getExtras();
        // getExtras() must not be null: primarykey, moduleId and next are all read from it.
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        // These base-class fields name the detail, save and comment commands and the
        // template-version key used by the shared detail flow.
        methedDetails = "visit_getinfobyid";
        formtemplateVerName = "visit_version";
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        AAD = "visit_cud";
        moduleType = getResources().getString(R.string.app_visit1);
        comments = "visit_comments";
        dataList = "visitlist";
        moduleId = bundle.getString("moduleId");
        next = bundle.getString("next");
        // Kept false while the form builds and set to true at the end of otherView(), once the
        // requested start or end action has been applied.
        BaseApplication.isInitialization = false;
        // initView runs before GetData, so the photo key lists exist when the response is parsed.
        initView();
        GetData();
    }

    @Override
    public void otherInitView() {
        originalUrlList = new ArrayList<String>();
        thumbnailUrlList = new ArrayList<String>();
        oldPhotoList = new ArrayList<PhotoBean>();
        sPhotoList = new ArrayList<String>();
        // i runs from 1 to 6, giving sphoto1..sphoto6 and bphoto1..bphoto6; index 0 of each list
        // is photo 1.
        for (int i = 1; i < 7; i++) {
            sPhotoList.add("sphoto" + i);
        }
        bPhotoList = new ArrayList<String>();
        for (int i = 1; i < 7; i++) {
            bPhotoList.add("bphoto" + i);
        }
    }

    @Override
    public void otherParse(String json) {
        try {
            // Photo URLs sit as plain fields of data.formInfo; any missing level throws
            // JSONException, which is logged and leaves oldPhotoList as it is.
            JSONObject jsonObjectContent = new JSONObject(json).getJSONObject("data").getJSONObject("formInfo");
            if (jsonObjectContent.length() != 0) {
                for (int i = 0; i < bPhotoList.size(); i++) {
                    // A photo is kept only when its original key is present and non-empty; its
                    // thumbnail is read from the sphoto key at the same index, so a present
                    // bphoto3 pairs with sphoto3.
                    if (jsonObjectContent.has(bPhotoList.get(i))) {
                        PhotoBean bean = new PhotoBean();
                        if (jsonObjectContent.getString(bPhotoList.get(i)).length() != 0) {
                            bean.setOriginalUrlList(jsonObjectContent.getString(bPhotoList.get(i)));
                            bean.setThumbnailUrlList(jsonObjectContent.getString(sPhotoList.get(i)));
                            oldPhotoList.add(bean);
                        }
                    }
                }
            }
        } catch (JSONException e1) {
            L.s("----拜访 -解析内容详情抛异常---");
        }
    }

    @Override
    public void otherView(LinearLayout layout) {
        photosModel = new VisitPhotosModel(myContext);
        // The camera tile enforces the same six-photo limit as the photograph button before
        // opening the camera.
        photosModel.setCameraListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photosModel.getPhotoNum() >= 6) {
                    ToastUtil.showToast(myContext, "最多只能上传 6 张照片!");
                } else {
                    camera();
                }
            }
        });
        photosModel.setOnMagnifyPhotoListener(new VisitPhotosModel.OnMagnifyPhotoListener() {
            @Override
            public void onMagnifyPhoto(ArrayList<Object> paths, int position) {
                methodManage.openPhotoView(mPager, paths, position);
            }
        });
        // Server photos go in through upDataWeb so they show without uploading; the take-photo
        // tile stays hidden until edit mode.
        for (int i = 0; i < oldPhotoList.size(); i++) {
            photosModel.upDataWeb(oldPhotoList.get(i));
        }
        layout.addView(photosModel);
        photosModel.getTake_photo().setVisibility(View.GONE);
        // From here on, location changes may stamp times and status.
        isFirst = false;
    }

    @Override
    public void otherView() {
        // next comes from the launching intent: "start" or "end" opens the record straight into
        // edit mode and starts locating for that step, as the matching button would.
        if (next.equals("start")) {
            editStatus();
            item_start_local.startLocation();
            item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
        } else if (next.equals("end")) {
            editStatus();
            item_end_local.startLocation();
        }
        BaseApplication.isInitialization = true;
    }

    @Override
    public HashMap<String, ButtonModel> otherButtonView(HashMap<String, ButtonModel> buttonMap, LinearLayout layout, RelativeLayout relaLayout, ImageView backView) {
        relaLayout.setVisibility(View.VISIBLE);
        // The photograph and cancel buttons have no setMyVisibility call here, so their default
        // visibility from ButtonModel decides whether photograph is listed; cancel is then
        // narrowed by the checks below.
        buttonModel_start = new ButtonModel(myContext, "start", "moduleType", "primarykey");
        layout.addView(buttonModel_start);
        buttonModel_start.setMyButtonOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editStatus();
                item_start_local.startLocation();
                item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
            }
        });

        buttonModel_end = new ButtonModel(myContext, "end", "moduleType", "primarykey");
        layout.addView(buttonModel_end);
        buttonModel_end.setMyVisibility(false);
        buttonModel_end.setMyButtonOnClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editStatus();
                item_end_local.startLocation();
            }
        });

        buttonModel_photograph = new ButtonModel(myContext, "photograph", "moduleType", "primarykey");
        buttonModel_photograph.setMyButtonOnClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (photosModel.getPhotoNum() >= 6) {
                    ToastUtil.showToast(myContext, "最多只能上传 6 张照片!");
                } else {
                    camera();
                }
            }
        });
        layout.addView(buttonModel_photograph);

        buttonModel_cancel = new ButtonModel(myContext, "cancel", "moduleType", "primarykey");
        buttonModel_cancel.setMyButtonOnClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        layout.addView(buttonModel_cancel);

        item_state = allDetailsModelItempMap.get("status");
        if (item_state == null) {
            item_state = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        status = item_state.getContent();

        item_unfinishReason = allDetailsModelItempMap.get("qxReason");
        if (item_unfinishReason != null) {
            unfinishReason = item_unfinishReason.getContent();
            // The cancel reason is shown only for a cancelled visit; for any other status it is
            // blanked and locked.
            if (!status.equals("取消")) {
                item_unfinishReason.setMyTextContent("");
                item_unfinishReason.setOnlyRead(true);
            }
        } else {
            item_unfinishReason = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }

        item_start_time = allDetailsModelItempMap.get("beginTime");
        if (item_start_time == null) {
            item_start_time = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        beginTime = item_start_time.getContent();

        item_start_local = allDetailsModelItempMap.get("beginLocation");
        if (item_start_local == null) {
            item_start_local = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        beginLocation = item_start_local.getContent();
        // setOnlyMap(false) leaves the start location open until a start is stamped, after which
        // the watcher locks it to the map.
        item_start_local.setOnlyMap(false);
        item_start_local.contentWatch(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only after the first layout, outside another watcher's rewrite, and in edit
                // mode. Example: in edit mode a new start location stamps beginTime from the time
                // in SP, sets the status to "进行中", swaps start for end and clears any old end
                // location, end time and duration.
                if (!isFirst && !running && isEdit) {
                    running = true;
                    beginTime = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(myContext));
                    L.s("----开始时间----" + beginTime);
                    item_start_time.setMyTextContent(beginTime);
                    item_state.setMyTextContent("进行中");
                    item_state.setOnlyRead(true);
                    buttonModel_start.setMyVisibility(false);
                    buttonModel_end.setMyVisibility(true);
                    item_start_local.getIv_content_map().setVisibility(View.VISIBLE);
                    item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
                    item_start_local.setOnlyMap(true);
                    // running is still true here, so if clearing the end location fires the
                    // end-location watcher, that watcher will not record a finish.
                    item_end_local.setMyTextContent("");
                    item_end_time.setMyTextContent("");
                    item_duration.setMyTextContent("");
                    running = false;
                }
            }
        });
        // Map pickers stay hidden until edit mode; otherEdit and editStatus show them again.
        item_start_local.getIv_content_map().setVisibility(View.GONE);

        item_end_time = allDetailsModelItempMap.get("endTime");
        if (item_end_time == null) {
            item_end_time = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        endTime = item_end_time.getContent();

        item_end_local = allDetailsModelItempMap.get("endLocation");
        if (item_end_local == null) {
            item_end_local = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        endLocation = item_end_local.getContent();
        item_end_local.getIv_content_map().setVisibility(View.GONE);
        item_end_local.setOnlyMap(false);
        item_end_local.contentWatch(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same guard as the start watcher. A new end location stamps endTime, sets the
                // status to "已完成" and derives the duration from the two stamped strings.
                if (!isFirst && !running && isEdit) {
                    running = true;
                    endTime = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(myContext));
                    item_end_time.setMyTextContent(endTime);
                    L.s("----结束时间----" + endTime);
                    item_state.setMyTextContent("已完成");
                    item_state.setOnlyRead(true);
                    try {
                        // When either time string cannot be parsed, the ParseException is only
                        // printed and the duration keeps its previous text.
                        item_duration.setMyTextContent(BaihuiTimeChange.timeDifference(beginTime, endTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    item_end_local.setOnlyMap(true);
                    running = false;
                }
            }
        });

        item_result = allDetailsModelItempMap.get("result");
        if (item_result == null) {
            item_result = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        result = item_result.getContent();

        item_duration = allDetailsModelItempMap.get("duration");
        if (item_duration == null) {
            item_duration = new PersonalDetailsModelItem(myContext, "", 0, false, parseBean);
        }
        duration = item_duration.getContent();

        // No start location means the visit is not begun, so only start is offered. Once it has
        // begun, status is locked and end is offered.
        if (beginLocation.trim().length() == 0) {
            buttonModel_start.setMyVisibility(true);
            buttonModel_end.setMyVisibility(false);
        } else {
            item_state.setOnlyRead(true);
            buttonModel_start.setMyVisibility(false);
            buttonModel_end.setMyVisibility(true);
        }
        // An end location means the visit is finished: no start, end or cancel, and status is
        // locked.
        if (endLocation.trim().length() != 0) {
            buttonModel_start.setMyVisibility(false);
            buttonModel_end.setMyVisibility(false);
            buttonModel_cancel.setMyVisibility(false);
            item_state.setOnlyRead(true);
        }

        // Cancel stays only while the status is "计划中", whatever the location checks above decided.
        if (!item_state.getContent().equals("计划中")) {
            buttonModel_cancel.setMyVisibility(false);
        }

        // Only visible buttons are put in the map; the keys are the labels shown to the user.
        if (buttonModel_start.getMyVisibility())
            buttonMap.put("开始", buttonModel_start);
        if (buttonModel_end.getMyVisibility())
            buttonMap.put("结束", buttonModel_end);
        if (buttonModel_photograph.getMyVisibility()){
            buttonMap.put("拍照", buttonModel_photograph);
        }

        if (buttonModel_cancel.getMyVisibility())
            buttonMap.put("取消计划", buttonModel_cancel);
        // A cancelled visit cannot be edited: single edit and canEdit are turned off, the buttons
        // are removed, and null is returned in place of the map.
        if (item_state.getContent().equals("取消")) {
            BaseApplication.isSingleEdit = false;
            canEdit = false;
            layout.removeAllViews();
            buttonMap = null;
        }
        return buttonMap;
    }

    @Override
    public void otherEdit() {
        // Enters edit mode: photos become deletable and the take-photo tile shows while fewer than
        // six are held.
        item_unfinishReason.setPage(1);
        isEdit = true;
        photosModel.isDelete(true);
        if (photosModel.getPhotoNum() < 6) {
            photosModel.getTake_photo().setVisibility(View.VISIBLE);
        }
        item_result.getTv_content_DetailsModelItem().setVisibility(View.GONE);
        item_result.getEt_content_DetailsModelItem().setVisibility(View.VISIBLE);
        // A start location already set stays read-only (map only); otherwise its map picker is
        // shown so a start can be taken.
        if (beginLocation.trim().length() != 0) {
            item_start_local.setOnlyMap(true);
        } else {
            item_start_local.getIv_content_map().setVisibility(View.VISIBLE);
            item_start_local.setOnlyMap(false);
        }
        if (endLocation.trim().length() != 0) {
            item_end_local.setOnlyMap(true);
        } else {
            // The end map picker appears only after the start location field has text, so the end
            // cannot be picked before the start.
            if (item_start_local.getTv_content_DetailsModelItem().length() != 0)
                item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
            item_end_local.setOnlyMap(false);
        }
        // An optional address field also gets its map picker in edit mode.
        if (allDetailsModelItempMap.containsKey("address")) {
            allDetailsModelItempMap.get("address").getIv_content_map().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public JSONArray otherFormFields(JSONArray array) {
        // Adds all twelve photo keys to the requested form fields, so the server returns them with
        // the record.
        for (int i = 0; i < bPhotoList.size(); i++) {
            array.put(bPhotoList.get(i));
            array.put(sPhotoList.get(i));
        }
        return array;
    }

    @Override
    public void editStatus() {
        item_unfinishReason.setPage(1);
        if (beginLocation.trim().length() != 0) {
            item_start_local.setOnlyMap(true);
        } else {
            item_start_local.getIv_content_map().setVisibility(View.VISIBLE);
            item_start_local.setOnlyMap(false);
        }
        if (endLocation.trim().length() != 0) {
            item_end_local.setOnlyMap(true);
        } else {
            if (item_start_local.getTv_content_DetailsModelItem().length() != 0)
                item_end_local.getIv_content_map().setVisibility(View.VISIBLE);
            item_end_local.setOnlyMap(false);
        }

        photosModel.isDelete(true);
        if (photosModel.getPhotoNum() < 6) {
            photosModel.getTake_photo().setVisibility(View.VISIBLE);
        }
        super.editStatus();
    }

    @Override
    public JSONObject otherUp(JSONObject object) {
        try {
            Iterator<PhotoBean> iterator = photosModel.getPhotoBeanMap().values().iterator();
            int k = 0;
            while (iterator.hasNext()) {
                PhotoBean beans = iterator.next();
                object.put(bPhotoList.get(k), beans.getOriginalUrlList());
                object.put(sPhotoList.get(k), beans.getThumbnailUrlList());
                k++;
            }
            // originalUrlList and thumbnailUrlList grow together in the upload handler, so index i
            // of each is the same photo.
            L.s("----新图片大小----" + originalUrlList.size());
            for (int i = 0; i < originalUrlList.size(); i++) {
                object.put(bPhotoList.get(k), originalUrlList.get(i));
                object.put(sPhotoList.get(k), thumbnailUrlList.get(i));
                L.s("----新图片上传----" + bPhotoList.get(k));
                k++;
            }
            for (int i = k; i < 6; i++) {
                object.put(bPhotoList.get(i), "");
                object.put(sPhotoList.get(i), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            L.s("----拜访模块添加新字段-抛异常----");
        }
        return object;
    }

    @Override
    public void otherEditBackFirst(boolean isEdit) {
        this.isEdit = isEdit;
        // For a cancelled visit the reason stays as it is; otherwise the reason item is reset to
        // page 0 and locked.
        if (item_state.getContent().equals("取消")) {

        } else if (item_unfinishReason != null) {
            item_unfinishReason.setPage(0);
            item_unfinishReason.setOnlyRead(true);
        }
        photosModel.isDelete(false);
        photosModel.getTake_photo().setVisibility(View.GONE);
        photosModel.deleteAllPhoto();
        item_start_local.getIv_content_map().setVisibility(View.GONE);
        item_end_local.getIv_content_map().setVisibility(View.GONE);
        item_result.getTv_content_DetailsModelItem().setVisibility(View.VISIBLE);
        item_result.getEt_content_DetailsModelItem().setVisibility(View.GONE);
        for (int i = 0; i < oldPhotoList.size(); i++) {
            photosModel.upDataWeb(oldPhotoList.get(i));
        }

        // Restores the start and end buttons from the loaded locations, as otherButtonView first
        // set them.
        if (beginLocation.trim().length() == 0) {
            buttonModel_start.setMyVisibility(true);
            buttonModel_end.setMyVisibility(false);
        } else {
            buttonModel_start.setMyVisibility(false);
            buttonModel_end.setMyVisibility(true);
        }
        if (endLocation.trim().length() != 0) {
            buttonModel_start.setMyVisibility(false);
            buttonModel_end.setMyVisibility(false);
            buttonModel_cancel.setMyVisibility(false);
        }
    }

    private void camera() {
        // CameraUtils returns the capture intent and its target file through the listener; the
        // file name is kept for cameraNext.
        new CameraUtils(context, "visit_", new CameraUtils.OnCameraListener() {
            @Override
            public void onCamera(Intent intent, File file) {
                picName = file.getName();
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * 拍照回调
     */
    @Override
    public void cameraNext() {
        // Adds the just-taken picture by name, then forces edit mode so it can be saved.
        photosModel.upData(picName);
        editStatus();
        // A task still pending from an earlier capture is cancelled, so quick captures send one
        // message.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        /**如果Timer为null 则重新实例化*/
        if (timer == null) {
            timer = new Timer();
        }
        // After 200 ms the base class handler receives message 1.
        timer.schedule(task, 200);
    }

    @Override
    public void onBackPressed() {
        // Back closes a full-screen photo pager first; only a second press leaves the screen.
        if (mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);
        } else super.onBackPressed();
    }

    @Override
    public void upBefore() {
        // Nothing is saved when doOnceTime returns false.
        if (!new MyTimer().doOnceTime(1000, "正在转换图片,请稍后...")) {
            return;
        }
        MyProgressDialog.getInstance().creatDialog(myContext, "保存中..", false, false);
        // The progress dialog is created before checkContent, which decides whether anything is
        // sent.
        if (detailsPresenter.checkContent()) {
            BaseApplication.isInitialization = true;
            bitmaps = photosModel.getBitmaps2Base64();
            originalUrlList.clear();
            thumbnailUrlList.clear();
            if (bitmaps == null || bitmaps.size() <= 0) {
                detailsPresenter.UpData(methodManage.getOwnerNameId().length() ==0 ? false : true, methodManage.getOwnerNameId(), primarykey, "update");
            } else {
                // pic_num counts responses, starting at 1 for the first image.
                pic_num = 1;
                MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
                originalUrlList.clear();
                thumbnailUrlList.clear();
                // After a 1000 ms delay every image upload request is fired in one loop; the
                // responses drive the rest.
                new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        for (int i = 0; i < bitmaps.size(); i++) {
                            setPicToView_R(bitmaps.get(i));
                        }
                    }
                });
            }
        }
    }

    private int pic_num = 1;
    private Handler timehandler = new Handler();
    /**
     * Uploads bitmaps[pic_num] and moves the counter and progress text on by one.
     */
    Runnable myTimer = new Runnable() {
        public void run() {
            setPicToView_R(bitmaps.get(pic_num));
            pic_num = pic_num + 1;
            MyProgressDialog.getInstance();
            MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
        }
    };

    /**
     * Builds one sys_uploadimg request with a Base64 image and the user id from baihui_tempdata
     * when present. XUtilsPost then reports the response to getuploadresult_2.
     */
    public void setPicToView_R(String someting) {
        JSONObject jsonObject_r = new JSONObject();
        try {
            // Logs the string length divided by 1024.
            L.s("----图片 大小---" + someting.length() / 1024);
            jsonObject_r.put("uploadfile", someting);
            jsonObject_r.put("requestcommand", "sys_uploadimg");
            jsonObject_r.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
            SharedPreferences shareInfo = this.getSharedPreferences("baihui_tempdata", 0);
            String un_1 = shareInfo.getString("userid", "");
            if (!un_1.equals("")) {
                jsonObject_r.put("userId", un_1);
            }
            XUtilsPost post_r = new XUtilsPost(this.getResources()
                    .getString(R.string.apiurllink), jsonObject_r, myContext, getuploadresult_2, "获取会话标识中...");
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ActivityVisitDetails.this.myContext, "错误信息：" + e.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles each image upload response. Only message 2 with a non-empty body is read, and a code
     * of 200 adds the returned URL and thumbnail URL to the lists.
     */
    Handler getuploadresult_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            String originalUrl = jsonObjectData.getString("url");
                            String thumbnailUrl = jsonObjectData.getString("thumbnailUrl");
                            originalUrlList.add(originalUrl);
                            thumbnailUrlList.add(thumbnailUrl);
                            // With three images, pic_num goes 1 to 2 to 3 over the first two
                            // replies. On the third, 3 < 4 holds and the form is saved with all
                            // three URLs present.
                            if (bitmaps.size() < pic_num + 1) {
                                detailsPresenter.UpData(methodManage.getOwnerNameId().length() ==0 ? false : true, methodManage.getOwnerNameId(), primarykey, "update");
                            } else {
                                pic_num = pic_num + 1;
                                MyProgressDialog.getInstance();
                                MyProgressDialog.setLoadingText("上传图片 [" + pic_num + "/" + bitmaps.size() + "]");
                            }
                        } else {
                            // A non-200 code closes the progress dialog and passes the code to
                            // ReturnLogin.
                            MyProgressDialog.cancel();
                            new ReturnLogin(jsonObject.getString("code"), (Activity) myContext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(myContext,
                            "服务器返回NULL! ");
                }
            }
        }
    };

    // 拜会的弹出窗
    private void showDialog() {
        final MyDialog.Builder builder = new MyDialog.Builder(myContext);
        final MyDialog myDialog = builder.create(6);

        builder.getEt_forward_who();
        final EditText et = builder.getEt_forward_content();

        builder.getForward_no().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        builder.getForward_yes().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sets the status to "取消", stores the reason and saves through
                // upBefore. cancel makes upDateEnd close the screen once the save completes.
                MyProgressDialog.getInstance().creatDialog(AutoLayoutActivity.context, "122221", false, false);
                MyProgressDialog.setLoadingText("正在取消计划...");
                BaseApplication.isInitialization = true;
                BaseApplication.isNewOrchanged = true;
                item_state.setMyTextContent("取消");
                item_unfinishReason.setMyTextContent(et.getText().toString());
                upBefore();
                cancel = true;
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    private boolean cancel;

    @Override
    public void upDateEnd() {
        BaseApplication.isNewOrchanged = true;
        if (cancel) finish();
    }

    // 拜访中不修改的数据
    @Override
    public boolean otherReadOnly(String tag) {
        if (tag.equals("endTime")
                || tag.equals("duration")
                || tag.equals("beginLocation")
                || tag.equals("endLocation")
                || tag.equals("beginTime")) {
            return true;
        }
        return false;
    }

    /**
     * Action extra from the launching intent: "start", "end" or anything else for plain viewing.
     */
    private String next = "";

    @Override
    protected void onResume() {
        // Turns single edit off again for a cancelled visit each time the screen returns.
        if (item_state != null && item_state.getContent().equals("取消")) BaseApplication.isSingleEdit = false;
        super.onResume();
    }

    @Override
    public void getPermissionsNext(int requestCode) {
        super.getPermissionsNext(requestCode);
        // Request code 112 restarts the camera flow once its permissions are granted; other codes
        // are left to the base class.
        switch (requestCode) {
            case 112:
                camera();
                break;
            default:
                break;
        }
    }
}
