/*
 * Shows and edits the detail page of one outdoor visit record by filling in the hook methods of
 * DetailsActivity, after onCreate has set the server commands and keys it uses. otherParse takes
 * saved photos from the parsed form, and otherButtonView wires the status, time and address items
 * to start, end, photograph and cancel buttons. Starting or ending asks for a location, and text
 * watchers on the two address items then stamp times, status and duration. Saving runs through
 * upBefore: each new photo is uploaded in its own request, getuploadresult_2 collects the replies,
 * and otherUp writes old and new photo URLs into six bphoto/sphoto slot pairs.
 */
package com.belneza.RoomService.activity;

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
 * 描述：    行动-行动的详情Activity
 */
public class ActivityRoomServiceDetails extends DetailsActivity implements View.OnClickListener {
    /**
     * Buttons built in otherButtonView; which ones show depends on whether the start and end
     * addresses already hold text.
     */
    private ButtonModel buttonModel_start,buttonModel_end,buttonModel_cancel,buttonModel_photograph;
    private VisitPhotosModel photosModel;
    private String picName;
    /**
     * Photos read from the saved record by otherParse; otherView and otherEditBackFirst reload the
     * photo strip from this list, so leaving edit mode restores it.
     */
    private ArrayList<PhotoBean>oldPhotoList;
    /**
     * Snapshots of item contents taken in otherButtonView; the watchers later overwrite beginTime
     * and endTime and combine them into the duration.
     */
    private String beginLocation,endLocation,beginTime,endTime,unfinishReason,duration,status;
    /**
     * Form items looked up by field name in otherButtonView; a field missing from the map is
     * replaced by a detached item, so later calls on these never meet null.
     */
    private PersonalDetailsModelItem actualVisitTime,actualVisitAddress,actualEndTime,actualEndAddress,serviceTime,item_state,item_unfinishReason;
    /**
     * Request code passed to startActivityForResult with the camera intent.
     */
    private int REQUEST_CODE = 2101;
    /**
     * Read from the intent extras; "start" or "end" makes otherView enter edit mode and ask for a
     * location at once, as if that button had been tapped.
     */
    private String next = "";
    /**
     * originalUrlList and thumbnailUrlList collect URLs returned for photos uploaded in this save;
     * sPhotoList and bPhotoList hold the field names, matched by index.
     */
    private ArrayList<String>originalUrlList,thumbnailUrlList,sPhotoList,bPhotoList;
    /**
     * Set by editStatus and otherEdit; the address watchers act only while it is true.
     */
    private boolean isEdit;
    /**
     * Guard held while an address watcher runs, because the start watcher clears the end address,
     * which would otherwise fire the end watcher from inside it.
     */
    protected boolean running;
    /**
     * Stays true until the photo strip is built in otherView(LinearLayout), so text set while the
     * page is first filled does not stamp times.
     */
    protected boolean isFirst = true;
    protected String time_start;
    protected String time_end;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        setContentView(R.layout.activity_personal_details_no_head_img2);

        //获取屏幕的大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        // Screen size goes into fields inherited from DetailsActivity.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The extras bundle is used directly, so it must be present; primarykey and moduleId
        // identify the record and its module.
        bundle = getIntent().getExtras();//取活动上的消息
        primarykey = bundle.getString("primarykey");
        activity = this;
        // These inherited fields name the server commands, comment key and list this page works
        // with; they are set before initView() and GetData() so those calls see them.
        AAD = "outdoor_cud";
        moduleType = getResources().getString(R.string.app_outdoor1);//（StringModuleType）
        comments = "outdoor_comments";
        dataList = "outdoorlist";
        moduleId = bundle.getString("moduleId");
        myContext = this;
        methedDetails = "outdoor_getinfobyid";//获取详情页数据源的方法
        formtemplateVerName = "outdoor_version";//保存的数据所属的模板的版本
        // Template version stored under outdoor_version, or "none" when nothing has been stored.
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
        next = bundle.getString("next");
        // Cleared here and set back to true at the end of otherView(), after any automatic start
        // or end step.
        BaseApplication.isInitialization = false;
        initView();
        GetData();
    }

    // 初始化图片字段名列表
    @Override
    public void otherInitView() {
        // Both name lists are built in step: index i holds "bphoto" + (i+1) and "sphoto" + (i+1),
        // so slot 0 is bphoto1/sphoto1 and slot 5 is bphoto6/sphoto6.
        originalUrlList = new ArrayList<>();
        thumbnailUrlList = new ArrayList<>();
        oldPhotoList = new ArrayList<>();
        sPhotoList = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            sPhotoList.add("sphoto" + i);
        }
        bPhotoList = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            bPhotoList.add("bphoto" + i);
        }
    }

    @Override
    public void otherParse(String sResult) {
        // For each slot whose bphoto field exists and is non-empty, a PhotoBean pairs it with the
        // sphoto field of the same index. Example: bphoto1 and bphoto3 filled, bphoto2 empty gives
        // two beans, from slots 1 and 3. A JSON error here, including a missing sphoto field, goes
        // to the catch below and is only logged; beans added before it stay in the list.
        try {
            JSONObject jsonResult = new JSONObject(sResult);
            JSONObject jsonFormInfo = jsonResult.getJSONObject("data").getJSONObject("formInfo");

            if (jsonFormInfo.length() != 0) {
                for (int i = 0; i < bPhotoList.size(); i++) {
                    if (jsonFormInfo.has(bPhotoList.get(i))) {
                        PhotoBean s = new PhotoBean();
                        if (jsonFormInfo.getString(bPhotoList.get(i)).length() != 0) {
                            s.setOriginalUrlList(jsonFormInfo.getString(bPhotoList.get(i)));
                            s.setThumbnailUrlList(jsonFormInfo.getString(sPhotoList.get(i)));
                            oldPhotoList.add(s);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            L.s("----拜访 -解析内容详情抛异常---");
        }
    }

    @Override
    public void otherView(LinearLayout head_img) {
        // Photo strip shown in the head area; its camera control and the photograph button share
        // the same six-photo check.
        photosModel=new VisitPhotosModel(myContext);
        photosModel.setCameraListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Six matches the slot count built in otherInitView, so every photo has a
                // bphoto/sphoto pair in otherUp.
                if (photosModel.getPhotoNum() >= 6) {
                    ToastUtil.showToast(myContext, "最多只能上传 6 张照片!");
                } else {
                    camera();
                }
            }
        });
        photosModel.setOnMagnifyPhotoListener(new VisitPhotosModel.OnMagnifyPhotoListener() {
            @Override
            public void onMagnifyPhoto(ArrayList<Object> list, int index) {
                // Tapping a photo opens the viewer in the inherited pager at the tapped index.
                methodManage.openPhotoView(mPager,list,index);
            }
        });
        // Saved photos are loaded as web photos, and the add-photo control stays hidden until edit
        // mode.
        for (int i=0;i<oldPhotoList.size();i++){
            photosModel.upDataWeb(oldPhotoList.get(i));
        }
        head_img.addView(photosModel);
        photosModel.getTake_photo().setVisibility(View.GONE);
        // From here on the address watchers may react to text changes.
        isFirst = false;
    }

    @Override
    public void otherView() {
        // Repeats the start and end button handlers from otherButtonView so the page can open
        // already in that step.
        if(next.equals("start")){
            editStatus();
            actualVisitAddress.startLocation();
            actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);
        }else if(next.equals("end")){
            //结束
            editStatus();
            actualEndAddress.startLocation();
        }
        // Marks the page initialised, balancing the false set in onCreate.
        BaseApplication.isInitialization = true;
    }

    @Override
    public HashMap <String, ButtonModel> otherButtonView(HashMap <String, ButtonModel> buttonList, final LinearLayout myButtonLL, RelativeLayout bottom_info, ImageView camera_bt) {
        //底部按钮有内容显示
        bottom_info.setVisibility(View.VISIBLE);
        // Start: enters edit mode and requests a location for the start address; the start watcher
        // then stamps the start time once the address text arrives.
        buttonModel_start = new ButtonModel(myContext, "start", "moduleType", "primarykey");
        myButtonLL.addView(buttonModel_start);
        buttonModel_start.setMyButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进个编辑状态
                editStatus();
                actualVisitAddress.startLocation();
                actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);
            }
        });
        buttonModel_end = new ButtonModel(myContext, "end", "moduleType", "primarykey");
        myButtonLL.addView(buttonModel_end);
        // Hidden at first; the address checks below decide whether start or end is shown.
        buttonModel_end.setMyVisibility(false);

        buttonModel_end.setMyButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束
                editStatus();
                actualEndAddress.startLocation();
            }
        });

        // The photograph button shares the camera listener's six-photo limit.
        buttonModel_photograph = new ButtonModel(myContext, "photograph", "moduleType", "primarykey");
        buttonModel_photograph.setMyButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(photosModel.getPhotoNum()>=6){
                    ToastUtil.showToast(myContext,"最多只能上传 6 张照片!");
                }else {
                    camera();
                }
            }
        });
        myButtonLL.addView(buttonModel_photograph);

        buttonModel_cancel = new ButtonModel(myContext, "cancel", "moduleType", "primarykey");
        buttonModel_cancel.setMyButtonOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reason dialog that cancels the plan.
                showDialog();
            }

        });

        myButtonLL.addView(buttonModel_cancel);
        item_state = allDetailsModelItempMap.get("status");

        // A missing status field is replaced by a detached item, so status becomes that item's
        // content.
        if (item_state == null) {
            item_state = new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }
        status = item_state.getContent();
        item_unfinishReason = allDetailsModelItempMap.get("unfinishReason");
        if (item_unfinishReason != null) {
            unfinishReason = item_unfinishReason.getContent();
            // The unfinished reason is shown only for a cancelled plan; for any other status it is
            // blanked and made read-only.
            if(!status.equals("取消")){
                item_unfinishReason.setMyTextContent("");
                item_unfinishReason.setOnlyRead(true);
            }
        } else {
            item_unfinishReason=new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }
        actualVisitTime = allDetailsModelItempMap.get("actualVisitTime");
        if (actualVisitTime == null) {
            actualVisitTime = new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }
        beginTime = actualVisitTime.getContent();
        actualVisitAddress = allDetailsModelItempMap.get("actualVisitAddress");

        if (actualVisitAddress == null) {
            actualVisitAddress = new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }

        beginLocation = actualVisitAddress.getContent();
        actualVisitAddress.setOnlyMap(false);
        // The watcher bodies run later, after actualEndAddress, actualEndTime and serviceTime have
        // been assigned further down.
        actualVisitAddress.contentWatch(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence newStr, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Acts only after setup (isFirst false), outside another watcher (running false)
                // and in edit mode. When the located start address arrives it takes the current
                // time from GetTimeBySP as the start time and marks the state in progress. It also
                // clears end address, end time and duration, so a new start drops any earlier end.
                if (!isFirst&&!running&&isEdit) {
                    running=true;
                    beginTime = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(myContext));
                    L.s("----开始时间----"+ beginTime);
                    actualVisitTime.setMyTextContent(beginTime);

                    item_state.setMyTextContent("处理中");
                    item_state.setOnlyRead(true);
                    actualVisitAddress.getIv_content_map().setVisibility(View.VISIBLE);
                    actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);

                    actualVisitAddress.setOnlyMap(true);
                    actualEndAddress.setMyTextContent("");
                    actualEndTime.setMyTextContent("");
                    serviceTime.setMyTextContent("");
                    running=false;

                }
            }
        });
        // Map icon stays hidden until edit mode shows it.
        actualVisitAddress.getIv_content_map().setVisibility(View.GONE);
        actualEndTime = allDetailsModelItempMap.get("actualEndTime");
        if (actualEndTime == null) {
            actualEndTime = new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }
        endTime = actualEndTime.getContent();
        actualEndAddress = allDetailsModelItempMap.get("actualEndAddress");
        if (actualEndAddress == null) {
            actualEndAddress = new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }
        endLocation = actualEndAddress.getContent();
        actualEndAddress.getIv_content_map().setVisibility(View.GONE);
        actualEndAddress.setOnlyMap(false);
        actualEndAddress.contentWatch(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence newStr, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Same guards as the start watcher. Stamps the end time, marks the state completed
                // and sets the duration from timeDifference(beginTime, endTime); a ParseException
                // is printed and leaves the duration text unchanged.
                if (!isFirst&&!running&&isEdit) {
                    running=true;
                    endTime = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(myContext));
                    actualEndTime.setMyTextContent(endTime);
                    L.s("----结束时间----"+ endTime);
                    item_state.setMyTextContent("已完成");
                    item_state.setOnlyRead(true);
                    try {
                        serviceTime.setMyTextContent(BaihuiTimeChange.timeDifference(beginTime,endTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    actualEndAddress.setOnlyMap(true);
                    running=false;
                }
            }
        });
        serviceTime =  allDetailsModelItempMap.get("serviceTime");
        if (serviceTime == null) {
            serviceTime = new PersonalDetailsModelItem(myContext, "", 0,false,parseBean);
        }
        duration = serviceTime.getContent();
        // A completed record turns off single-item editing.
        if(status.equals("已完成")) {
            BaseApplication.isSingleEdit = false;
        }
        // Button state follows the saved addresses: no start address shows start only, a start
        // address shows end only, and an end address hides start, end and cancel. Example: start
        // address filled, end empty, so only end (plus photograph and cancel) stays visible.
        if (beginLocation.trim().length() == 0) {
            buttonModel_start.setMyVisibility(true);
            buttonModel_end.setMyVisibility(false);
        } else {
            item_state.setOnlyRead(true);
            buttonModel_start.setMyVisibility(false);
            buttonModel_end.setMyVisibility(true);
        }
        if (endLocation.trim().length() != 0) {
            item_state.setOnlyRead(true);
            buttonModel_start.setMyVisibility(false);
            buttonModel_end.setMyVisibility(false);
            buttonModel_cancel.setMyVisibility(false);
        }
        // In-progress and completed states cannot be changed by hand.
        if (item_state.getContent().equals("处理中") ||item_state.getContent().equals("已完成")) {
            item_state.setOnlyRead(true);
        }
        // Only visible buttons go into the returned map, keyed by their display label.
        if (buttonModel_start.getMyVisibility()) {
            buttonList.put("开始", buttonModel_start);
        }
        if (buttonModel_end.getMyVisibility()) {
            buttonList.put("结束", buttonModel_end);
        }
        if (buttonModel_photograph.getMyVisibility()) {
            buttonList.put("拍照", buttonModel_photograph);
        }
        if (buttonModel_cancel.getMyVisibility()) {
            buttonList.put("取消计划", buttonModel_cancel);
        }
        // A cancelled record drops every other button and keeps only delete, which is added to the
        // layout directly; this branch returns null instead of buttonList.
        if (item_state.getContent().equals("取消")) {
            BaseApplication.isSingleEdit = false;
            canEdit = false;
            myButtonLL.removeAllViews();
            buttonList.clear();
            final ButtonModel delete = new ButtonModel(myContext, "delete", activity, primarykey, AAD, "ActivityClueDetails", null, parseBean, moduleId, moduleType);
            delete.setText("删除",1);
            delete.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {
                @Override
                public boolean delete() {
                    // Deletion is handed to otherDelete from the parent class.
                    return otherDelete();
                }
            });
            buttonList.put("删除", delete);
            delete.setText("删除",1);
            myButtonLL.addView(delete);
            bottom_info.setVisibility(View.VISIBLE);
            return  null;
        }
        return buttonList;
    }

    @Override
    public void otherEdit() {
        // Same steps as editStatus without calling super.editStatus: unlocks address fields that
        // are still empty, shows the end map icon only once the start address has text, and
        // enables photo deletion and the add control while fewer than six photos are held.
        item_unfinishReason.setPage(1);
        isEdit = true;
        photosModel.isDelete(true);
        if(photosModel.getPhotoNum()<6){
            photosModel.getTake_photo().setVisibility(View.VISIBLE);
        }
        if (beginLocation.trim().length() != 0) {
            actualVisitAddress.setOnlyMap(true);
        } else {
            actualVisitAddress.getIv_content_map().setVisibility(View.VISIBLE);
            actualVisitAddress.setOnlyMap(false);
        }
        if (endLocation.trim().length() != 0) {
            actualEndAddress.setOnlyMap(true);
        } else {
            if(actualVisitAddress.getTv_content_DetailsModelItem().length() != 0){
                actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);
            }
            actualEndAddress.setOnlyMap(false);
        }
    }

    @Override
    public JSONArray otherFormFields(JSONArray jsonArrayaadFormFields) {
        // Appends twelve names, bphoto then sphoto for each slot, to the field list, so all photo
        // fields are requested.
        for (int i = 0; i < bPhotoList.size(); i++) {
            jsonArrayaadFormFields.put(bPhotoList.get(i));
            jsonArrayaadFormFields.put(sPhotoList.get(i));
        }
        return jsonArrayaadFormFields;
    }

    @Override
    public void editStatus() {
        // isEdit is set before super.editStatus runs, so location results arriving afterwards
        // reach the watchers.
        item_unfinishReason.setPage(1);
        if (beginLocation.trim().length() != 0) {
            actualVisitAddress.setOnlyMap(true);
        } else {
            actualVisitAddress.getIv_content_map().setVisibility(View.VISIBLE);
            actualVisitAddress.setOnlyMap(false);
        }
        if (endLocation.trim().length() != 0) {
            actualEndAddress.setOnlyMap(true);
        } else {
            // The end location can only be chosen once the start address shows text.
            if(actualVisitAddress.getTv_content_DetailsModelItem().length() != 0){
                actualEndAddress.getIv_content_map().setVisibility(View.VISIBLE);
            }
            actualEndAddress.setOnlyMap(false);
        }

        photosModel.isDelete(true);
        if(photosModel.getPhotoNum()<6){
            photosModel.getTake_photo().setVisibility(View.VISIBLE);
        }
        isEdit = true;
        super.editStatus();
    }

    @Override
    public JSONObject otherUp(JSONObject sendContent) {
        try {
            // Fills slots in order: photos already held in the photo map, then URLs uploaded in
            // this save, then empty strings up to six. Example: two held photos and one upload
            // give bphoto1 and bphoto2 from the map, bphoto3 from the upload, and bphoto4 to
            // bphoto6 as "".
            int i = 0;
            Iterator<PhotoBean> iterator = photosModel.getPhotoBeanMap().values().iterator();
            while (iterator.hasNext()) {
                PhotoBean photoBean = iterator.next();
                sendContent.put(bPhotoList.get(i), photoBean.getOriginalUrlList());
                sendContent.put(sPhotoList.get(i), photoBean.getThumbnailUrlList());
                ++i;
            }

            L.s("----新图片大小----"+originalUrlList.size());
            int j = 0;
            // j indexes both upload lists, which getuploadresult_2 fills in pairs.
            for (; j < originalUrlList.size(); j++) {
                sendContent.put(bPhotoList.get(i), originalUrlList.get(j));
                sendContent.put(sPhotoList.get(i), thumbnailUrlList.get(j));
                L.s("----新图片上传----"+bPhotoList.get(i));
                ++i;
            }
            // Slots left over are sent as empty strings, so photos removed while editing are
            // blanked in the saved record.
            for (; i < 6; i++) {
                sendContent.put(bPhotoList.get(i), "");
                sendContent.put(sPhotoList.get(i), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.s("----拜访模块添加新字段-抛异常----");
        }
        return sendContent;
    }

    @Override
    public void otherEditBackFirst(boolean isEdit) {
        // Leaving edit mode without saving: the photo strip is rebuilt from oldPhotoList, dropping
        // photos added meanwhile, and both map icons are hidden.
        this.isEdit = isEdit;
        photosModel.isDelete(false);
        photosModel.getTake_photo().setVisibility(View.GONE);
        photosModel.deleteAllPhoto();
        actualVisitAddress.getIv_content_map().setVisibility(View.GONE);
        actualEndAddress.getIv_content_map().setVisibility(View.GONE);
        for(int i = 0; i<oldPhotoList.size();i++){
            photosModel.upDataWeb(oldPhotoList.get(i));
        }
    }
    @Override
    public void otherEditBackSecond() {
        // The state item becomes editable again unless it is in progress or completed; the reason
        // goes back to read-only unless the status is cancelled.
        if (item_state.getTv_content_DetailsModelItem().equals("处理中") || item_state.getTv_content_DetailsModelItem().equals("已完成")) {
            item_state.setOnlyRead(true);
        }else {
            item_state.setOnlyRead(false);
        }
        item_unfinishReason.setPage(0);
        if(!status.equals("取消"))item_unfinishReason.setOnlyRead(true);
        if(allDetailsModelItempMap.containsKey("address")){
            allDetailsModelItempMap.get("address").getIv_content_map().setVisibility(View.GONE);
        }
    }

    //照相
    private void camera() {
        // CameraUtils hands over the capture intent and target file for the "outdoor_new_" prefix;
        // only the file name is kept, for cameraNext to pass to the photo strip.
        new CameraUtils(context, "outdoor_new_", new CameraUtils.OnCameraListener() {
            @Override
            public void onCamera(Intent intent, File file) {
                picName = file.getName();
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    //把图片的存储名称传过去
    @Override
    public void cameraNext() {
        // Adds the new picture by name and enters edit mode, then 200 ms later posts message 1 to
        // the inherited handler. Any pending task is cancelled first so quick repeats leave one
        // message; the timer is created once and reused.
        photosModel.upData(picName);
        editStatus();
        if (task != null) task.cancel();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        if (timer == null)timer = new Timer();
        timer.schedule(task, 200);
    }

    @Override
    public void upDateEnd() {
        // Marks data as changed; after a save started by cancelling the plan, the page closes.
        BaseApplication.isNewOrchanged = true;
        if (cancel) {
            finish();
        }
    }

    @Override
    public boolean otherReadOnly(String sAADFormFields) {
        // These five fields are read-only in the form; on this page only the address watchers fill
        // them.
        return sAADFormFields.equals("actualVisitTime")||sAADFormFields.equals("actualVisitAddress")
                ||sAADFormFields.equals("actualEndTime")||sAADFormFields.equals("actualEndAddress")
                ||sAADFormFields.equals("serviceTime");
    }

    @Override
    public void upBefore() {
        // Returns at once when MyTimer's doOnceTime check fails, showing its waiting text instead
        // of saving.
        if(!new MyTimer().doOnceTime(1000,"正在转换图片,请稍后...")){
            return;
        }
        BaseApplication.isInitialization = true;

        // Runs only when checkContent passes. With new bitmaps, both URL lists are cleared, the
        // progress reads "[1/n]", and after a one-second delay each image is posted through
        // setPicToView_R; getuploadresult_2 sends the update after the last reply. Without new
        // bitmaps the update is sent at once.
        if (detailsPresenter.checkContent()) {
            MyProgressDialog.getInstance().creatDialog(myContext, "保存中...", false, false);
            bitmaps = photosModel.getBitmaps2Base64();
            originalUrlList.clear();
            thumbnailUrlList.clear();
            if (bitmaps != null && bitmaps.size() > 0) {
                pic_num = 1;
                MyProgressDialog.getInstance();
                MyProgressDialog.setLoadingText("上传图片 ["+pic_num+"/"+bitmaps.size()+"]");
                originalUrlList.clear();
                thumbnailUrlList.clear();
                new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        for (int i = 0; i < bitmaps.size(); i++) {
                            setPicToView_R(bitmaps.get(i));
                        }
                    }
                });
            } else {
                // The first argument is true only when an owner id is set.
                detailsPresenter.UpData(methodManage.getOwnerNameId().length()==0?false:true,methodManage.getOwnerNameId(),primarykey,"update");
            }
        }
    }

    private ArrayList<String> bitmaps;
    /**
     * Counts upload replies; getuploadresult_2 compares it with the bitmap count.
     */
    private int pic_num = 1; // 当前是第几张图片
    /**
     * 上传图片
     */
    public void setPicToView_R(String s) {
        // Builds a sys_uploadimg request holding the Base64 image and request time, plus userId
        // from the baihui_tempdata preferences when it is non-empty. XUtilsPost sends it to the
        // API URL resource, and the reply reaches getuploadresult_2.
        JSONObject jsonObject_data_send = new JSONObject();
        try {
            // Logs the encoded string length divided by 1024, roughly its size in KB.
            L.s("----图片 大小---" + s.length() / 1024);
            jsonObject_data_send.put("uploadfile", s);
            jsonObject_data_send.put("requestcommand", "sys_uploadimg");
            jsonObject_data_send.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
            // 登录部分 中 userid
            String preference = "baihui_tempdata";
            String name = "userid";
            SharedPreferences settings = this.getSharedPreferences(preference, 0);
            String userid = settings.getString(name, "");
            if (!userid.equals("")) {
                jsonObject_data_send.put("userId", userid);
            }
            // (来源，要发送的json对象，上下文，处理返回值的类的对象，加载时的文字提示)
            new XUtilsPost(getResources().getString(R.string.apiurllink),
                    jsonObject_data_send, myContext, getuploadresult_2, "获取会话标识中...");

        } catch (JSONException e1) {
            // A JSON error is shown to the user as a short toast.
            e1.printStackTrace();
            Toast.makeText(myContext,
                    "错误信息：" + e1.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    private Handler timehandler=new Handler();
    Runnable myTimer = new Runnable() {
        @Override
        public void run() {
            setPicToView_R(bitmaps.get(pic_num));
            pic_num++;
            MyProgressDialog.getInstance();
            MyProgressDialog.setLoadingText("上传图片 ["+pic_num+"/"+bitmaps.size()+"]");
        }
    };
    Handler getuploadresult_2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Handles upload replies with what 2: code 200 appends url and thumbnailUrl to the
            // lists in reply order, any other code goes to ReturnLogin, and an empty reply shows a
            // toast.
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    L.s("msg.toString is " + msg.obj.toString());
                    try {
                        JSONObject jsonObject_userinfo = new JSONObject(msg.obj.toString());
                        int messagecode = jsonObject_userinfo.getInt("code");
                        /************************解析返回值并保存**********************/
                        if (messagecode == 200) {
                            JSONObject jsonObject_data = jsonObject_userinfo.getJSONObject("data");
                            String url = jsonObject_data.getString("url");
                            String thumbnailUrl = jsonObject_data.getString("thumbnailUrl");
                            originalUrlList.add(url);
                            thumbnailUrlList.add(thumbnailUrl);
                            // pic_num starts at 1 and counts replies. With three images: first
                            // reply 3<2 false, pic_num 2; second 3<3 false, pic_num 3; third 3<4
                            // true, so the update goes out once all three URLs are in.
                            if(bitmaps.size()<pic_num+1){
                                detailsPresenter.UpData(methodManage.getOwnerNameId().length()==0?false:true,methodManage.getOwnerNameId(),primarykey,"update");
                            }else {
                                pic_num++;
                                MyProgressDialog.getInstance();
                                MyProgressDialog.setLoadingText("上传图片 ["+pic_num+"/"+bitmaps.size()+"]");
                            }
                        } else
                            new ReturnLogin(jsonObject_userinfo.getString("code"), (Activity) myContext);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    Utils.showToast(myContext, "服务器返回NULL! ");
                }
            }
        }
    };
    //--------------------------------------取消计划 -----------------------start
    protected boolean cancel;
    /**
     * Dialog type 6 with a text box for the reason. Confirming sets the state to cancelled, writes
     * the reason into its item and saves through upBefore; the cancel flag then makes upDateEnd
     * close the page.
     */
    private void showDialog() {
        final MyDialog.Builder builder = new MyDialog.Builder(myContext);
        final com.belneza.uitools.MyDialog createall = builder.create(6);
        builder.getEt_forward_who();
        final EditText forward_content = builder.getEt_forward_content();
        builder.getForward_no().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createall.dismiss();
            }
        });
        builder.getForward_yes().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyProgressDialog.getInstance().creatDialog(AutoLayoutActivity.context, "122221", false, false);
                MyProgressDialog.setLoadingText("正在取消计划...");
                BaseApplication.isInitialization = true;
                BaseApplication.isNewOrchanged = true;
                item_state.setMyTextContent("取消");
                item_unfinishReason.setMyTextContent(forward_content.getText().toString());
                upBefore();
                cancel = true;
                createall.dismiss();
            }
        });
        createall.show();
    }
    //--------------------------------------取消计划 -----------------------end
    @Override
    protected void onResume() {
        // item_state stays null until otherButtonView has run, hence the check; cancelled or
        // completed records turn off single-item editing before the parent resumes.
        if(item_state!=null && item_state.getContent().equals("取消")) {
            BaseApplication.isSingleEdit = false;
        }
        if(status.equals("已完成")) {
            BaseApplication.isSingleEdit = false;
        }
        super.onResume();
    }

    @Override
    public void getPermissionsNext(int code) {
        super.getPermissionsNext(code);
        // Code 112 leads back into camera() once the parent has handled the permission result.
        if (code == 112) {
            camera();
        }
    }
}
