package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.MyTimer;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener,
        GestureDetector.OnGestureListener, RelationAddressView.OnRelationAddressListener,
        AdapterView.OnItemClickListener {
    public String AAD;//请求命令
    public int screenWidth;// 屏幕宽度（像素）

    public String dataList;//JSON数组名称

    public View iv_more;//详细资料操作面板

    public String moduleId;//模块ID

    public JSONObject uploadfile;
    public String primarykey;// XUtilsPost 上传的主键id


    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;//所有的model

    public HashMap<String, ButtonModel> buttonModelItempMap;//按钮集合


    public HashMap<String, Object> mapInfo;

    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;//所有多选的model


    public Context myContext;
    public String moduleType;// 模块的标识 标记
    public TextView edit_save;// 编辑 保存键
    public ImageView like;// 关注

    public SharedPreferences mySharedPreferences;

    public LinearLayout praise_and_comment;

    public Handler getlistresult_update;
    /***************************************
     * 滑动界面部分的
     **************************/
    private float xDown;
    private float xUp;
    private boolean isMenuVisible;
    /**
     * 侧边菜单栏内边距
     */
    private int menuPadding;
    /**
     * 速度取样器
     */
    private VelocityTracker mVelocityTracker;
    protected RelativeLayout group_bottom_rl;
    protected String latitude;// 纬度
    protected String longitude;// 经度
    /**
     * 编辑状态下是否有关联数据被修改
     */
    private boolean isRelevanceContentChange;
    /**
     * 当前界面数据是否有变化
     */
    protected boolean ischanged;// 原数据是否有变化 默认false
    /**
     * 识别 模块 比如 账户 联系人
     */
    public static String mainTask;
    private String tempMainTask;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private boolean isHasStartTime;
    private boolean isHasEndTime;
    private MultiDirectionSlidingDrawer mDrawer1;
    private CalendarTool calendarTool;
    private String addressPosition;
    private ViewPager mPager;
    private ArrayList<String> pojoPropertyList;


    /**
     * 关联模块关联第一个Theme形式
     */
    private void getRelativeId(String relational_module, Bundle bundle) {
        // An opportunity takes its primary key from the linked contact. A contact takes it from
        // the linked customer, and otherwise from the first detail field whose module is customer.
        if (relational_module.equals(getResources().getString(R.string.app_opportunity1))
                && multiselectModelsMap
                .containsKey(getResources().getString(
                        R.string.app_contact1))) {
            bundle.putString(
                    "primarykey",
                    multiselectModelsMap.get(
                            getResources().getString(R.string.app_contact1)).getNameOfId());

        } else if (relational_module
                .equals(getResources().getString(R.string.app_contact1))
                && multiselectModelsMap
                .containsKey(getResources().getString(
                        R.string.app_customer1))) {
            bundle.putString(
                    "primarykey",
                    multiselectModelsMap.get(
                            getResources().getString(R.string.app_customer1)).getNameOfId());
        } else if (relational_module.equals(getResources().getString(
                R.string.app_contact1))) {
            Iterator it = allDetailsModelItempMap.values().iterator();
            while (it.hasNext()) {
                PersonalDetailsModelItem detailsModelItem = (PersonalDetailsModelItem) it
                        .next();
                if (detailsModelItem.getModule().equals(
                        getResources().getString(R.string.app_customer1))) {
                    bundle.putString("primarykey", detailsModelItem.getNameOfId()
                    );
                    break;
                }
            }
        }
    }

    private void intentNewAddress(String modlueId) {
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("identification", modlueId);
        intent.putExtra("addressPosition", addressPosition);
        // Request code 0, so the chosen address comes back through onActivityResult with code 0.
        startActivityForResult(intent, 0);

    }

    /**
     * 有线索关联时其余关联只读，否则全部可选
     */
    public void titleChangeOther() {
        // With a clue linked, every other relation becomes read-only and uses color 0; without
        // one, all relations are selectable and use color 2.
        if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_clue1))) {
            for (String key : multiselectModelsMap.keySet()) {
                if (!key.equals(getResources().getString(R.string.app_clue1))) {
                    multiselectModelsMap.get(key).setOnlyRead(true, false);
                    multiselectModelsMap.get(key).changeTextColor(0);
                }
            }
        } else {
            for (MultiselectModel model : multiselectModelsMap.values()) {
                model.setOnlyRead(false, false);
                model.changeTextColor(2);
            }
        }
    }

    /**
     * 外勤状态为取消时才可填写未完成原因
     */
    protected void myDropDownNext(String identification, String value) {
        // Only applies to the outdoor module's status field, and only when an unfinishReason field
        // exists.
        if (moduleType.equals(getResources().getString(R.string.app_outdoor1)) && identification.equals("status")
                && allDetailsModelItempMap.containsKey("unfinishReason")) {
            PersonalDetailsModelItem reasonModel = allDetailsModelItempMap.get("unfinishReason");
            // Choosing "取消" makes the reason editable with its default hint. Any other status
            // clears it and locks it.
            if (value.equals("取消")) {
                reasonModel.setOnlyRead(false);
                reasonModel.getEt_content_DetailsModelItem().setText("");
                reasonModel.getEt_content_DetailsModelItem().setHint(reasonModel.getDefaultValName());
            } else {
                reasonModel.setOnlyRead(true);
                reasonModel.getEt_content_DetailsModelItem().setText("");
                reasonModel.getEt_content_DetailsModelItem().setHint("");
            }
        }
    }

    /**
     * Returns the stored button map; the arguments are not used here.
     */
    public HashMap<String, ButtonModel> otherButtonView(HashMap<String, ButtonModel> buttonMap,
            LinearLayout buttonLayout, RelativeLayout bottomLayout, ImageView moreView) {
        return buttonModelItempMap;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBackPressed() {
        // An open image pager is closed first, and the press ends there.
        if (mPager != null
                && mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);
            return;
        }

        if (BaseApplication.isEdit) {// --是编辑状态
            // In edit mode the first press only shows a hint; leaving edit mode needs a second
            // press within 2000 ms.
            if (!MyTimer.getInstance().doInTime(2000, "再次点击,退出编辑状态!", context)) {
                return;
            }

            otherEditBackFirst(false);
            if (calendarTool != null) {
                calendarTool.setStatus(0);
            }
            edit_save.setVisibility(View.GONE);
            group_bottom_rl.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            praise_and_comment.setVisibility(View.VISIBLE);
            // 恢复各字段的显示内容
            Iterator iterator = allDetailsModelItempMap.values().iterator();
            while (iterator.hasNext()) {

                PersonalDetailsModelItem model = (PersonalDetailsModelItem) iterator.next();
                model.visibleSuffixIcon(true);


                // Fields that have a saved value get it back, which throws away any edit. A
                // decision box is checked only when the saved value is the string "true".
                if (mapInfo.containsKey(model.getIdentification())) {

                    Object obj = mapInfo.get(model.getIdentification());
                    String propertyValue = obj.toString();

                    if (model.getFieldType().equals("decisionbox")) {
                        if (propertyValue.equals("true")) {
                            model.getCheck_box_content().setChecked(true);
                        } else {
                            model.getCheck_box_content().setChecked(false);
                        }
                    } else {
                        model.getTv_content_DetailsModelItem().setText(propertyValue);
                        model.getEt_content_DetailsModelItem().setVisibility(
                                View.GONE);
                        model.getTv_content_DetailsModelItem().setVisibility(
                                View.VISIBLE);
                    }

                } else {
                    model.getEt_content_DetailsModelItem().setVisibility(
                            View.GONE);
                    model.getTv_content_DetailsModelItem().setVisibility(
                            View.VISIBLE);
                }
                // Only editable lookup fields that are not port-backed keep the highlighted color;
                // all others use color 0.
                if (model.getFieldType().equals("lookup") && !model.getIsInvokPort() && (!model.getReadOnly())) {
                    model.changeTextColor(2);
                } else {
                    model.changeTextColor(0);
                }
                model.aboutDeleteSearch(false);
                model.checkSetVisibility(false);
            }
            // 关联内容设置为不可编辑
            for (MultiselectModel model : multiselectModelsMap.values()) {

                model.aboutDeleteSearch(false);

                model.backRecovery();
                if (!model.isOnlyRead()) {
                    model.changeTextColor(2);
                }

            }

            // addressRelation runs before isEdit is cleared, so it still sees edit mode.
            addressRelation();
            BaseApplication.isEdit = false;
            otherEditBackSecond();


        } else {

            // Flags a change for the screen underneath only when this screen modified data.
            if (ischanged) {// 原数据是否有变化
                BaseApplication.isNewOrchanged = true;
            }
            BaseApplication.isSingleEdit = true;


            // mainTask is static and shared by all screens, so it is cleared and then restored to
            // the value held before this screen.
            mainTask = null;

            // 恢复之前的mainTask
            if (tempMainTask != null && tempMainTask.length() != 0) {
                mainTask = tempMainTask;
            }
            // Clears the application-wide temporary models so the next details screen starts
            // empty.
            BaseApplication.detailsModelItemMapTemp = null;
            BaseApplication.multiselectModelsMapTemp = null;
            BaseApplication.relationAddressView = null;

            super.onBackPressed();
        }
    }

    /**
     * 提交数据，负责人有变化时先校验用户
     */
    public void upData() {

        // While linked content is marked as changed, the save stops here and only the progress
        // dialog is closed.
        if (isRelevanceContentChange) {
            MyProgressDialog.cancel();
        } else {
            if (allDetailsModelItempMap != null) {

                if (allDetailsModelItempMap.containsKey("ownerName")) {
                    // When the owner changed to a non-empty id, the user is checked first and the
                    // dialog is opened here, so upDataIng is not called on this path.
                    if (allDetailsModelItempMap.get("ownerName").isChange() && allDetailsModelItempMap.get("ownerName").getNameOfId().length() != 0) {
                        MyProgressDialog.getInstance()
                                .creatDialog(myContext, "保存中...", false, false);
                        checkUser(allDetailsModelItempMap.get("ownerName")
                                .getNameOfId());
                    } else {
                        upDataIng();
                    }
                } else {
                    upDataIng();
                }
            } else {
                upDataIng();
            }


        }


    }

    /**
     * 真正的提交数据
     */
    private void upDataIng() {
        MyProgressDialog.getInstance().creatDialog(myContext, "保存中...", false,
                false);
        MyProgressDialog.getInstance().setLoadingText("保存中...");

        JSONArray dataList = new JSONArray();
        uploadfile = new JSONObject();
        JSONArray formFields = new JSONArray();
        if (headOriginalUrl.trim().length() != 0) {
            try {
                uploadfile.put("iconPath",
                        headOriginalUrl);
            } catch (JSONException e) {
                MyProgressDialog.getInstance().cancel();
                e.printStackTrace();
            }
        }

        // --小数据的model标记
        Iterator xiaoiterator = allDetailsModelItempMap.values().iterator();
        while (xiaoiterator.hasNext()) {

            PersonalDetailsModelItem xiaoModel = (PersonalDetailsModelItem) xiaoiterator.next();
            String propertyValue;
            String identification;
            // In edit mode plain text fields are read from the edit box and validated. Datetime,
            // address, date, multiselect, dropDown, lookup and port-backed fields are read from
            // their display text instead, because their value is set by a picker rather than
            // typed.
            if (BaseApplication.isEdit) {
                if (!xiaoModel.getIsInvokPort() && !xiaoModel.getFieldType().equals("datetime") && !xiaoModel.getFieldType().equals("address") && !xiaoModel.getFieldType().equals("date") && !xiaoModel.getFieldType().equals("multiselect")
                        && !xiaoModel.getFieldType().equals("dropDown") && !xiaoModel.getFieldType().equals("lookup")) {


                    // A read-only field never shows its edit box, so its value has to come from
                    // the text view.
                    if (xiaoModel.getReadOnly()) {
                        propertyValue = xiaoModel.getTv_content_DetailsModelItem().getText().toString();
                    } else {
                        propertyValue = xiaoModel.getEt_content_DetailsModelItem().getText().toString();
                    }
                    // A value already flagged as a duplicate stops the whole save; an empty value
                    // is allowed through even when flagged.
                    if (xiaoModel.isRepeat() && propertyValue.toString().length() != 0) {
                        ToastUtil.showToast(myContext, propertyValue + ",  已存在,请重新填写!");
                        MyProgressDialog.cancel();
                        return;
                    }

                    identification = xiaoModel.getIdentification().toString();
                    if (xiaoModel.getFieldType().equals("address")) {
                        L.s("----经纬度----" + longitude + "---" + latitude);
                        if (propertyValue.length() != 0 && longitude.length() != 0 && latitude.length() != 0) {
                            try {
                                L.s("----劲如龙入----" + longitude + "---" + latitude);
                                uploadfile.put("longitude",
                                        longitude);
                                uploadfile.put("latitude",
                                        latitude);
                            } catch (JSONException e) {
                                L.s("----存入经纬度 抛异常-----");
                                MyProgressDialog.getInstance().cancel();
                                e.printStackTrace();
                            }

                        }
                    }

                    // Any value that fails the type check aborts the save before any request is
                    // built, and the dialog is closed.
                    if (!isType(xiaoModel.getFieldType(), propertyValue)) {
                        MyProgressDialog.cancel();
                        return;
                    }
                } else {
                    propertyValue = xiaoModel.getTv_content_DetailsModelItem()
                            .getText().toString();
                    identification = xiaoModel.getIdentification().toString();
                    if (identification.trim().equals("startDate") || identification.trim().equals("beginTime")) {
                        timeJudge(propertyValue, 0);
                    } else if (identification.trim().equals("endDate") || identification.trim().equals("endTime")) {
                        timeJudge(propertyValue, 1);
                    }
                }
                // 不可编辑控制
                if(otherReadOnly(identification)){
                	propertyValue = xiaoModel.getTv_content_DetailsModelItem().getText().toString();
                }
            } else {
                propertyValue = xiaoModel.getTv_content_DetailsModelItem()
                        .getText().toString();
                identification = xiaoModel.getIdentification().toString();
                if (xiaoModel.getFieldType().equals("address")) {
                    L.s("----经纬度----" + longitude + "---" + latitude);
                    if (propertyValue.length() != 0 && longitude.length() != 0 && latitude.length() != 0) {
                        try {
                            L.s("----劲如龙入----" + longitude + "---" + latitude);
                            uploadfile.put("longitude",
                                    longitude);
                            uploadfile.put("latitude",
                                    latitude);
                        } catch (JSONException e) {
                            L.s("----存入经纬度 抛异常-----");
                            MyProgressDialog.getInstance().cancel();
                            e.printStackTrace();
                        }

                    }
                }
            }
            if (identification.trim().equals("startDate") || identification.trim().equals("beginTime")) {
                timeJudge(propertyValue, 0);
            } else if (identification.trim().equals("endDate") || identification.trim().equals("endTime")) {
                timeJudge(propertyValue, 1);
            }


            // The first empty required field stops the save, so later fields are never checked or
            // uploaded.
            if (xiaoModel.getIsRequired()
                    && propertyValue.trim().length() == 0) {

                ToastUtil.showToast(myContext, "请填写必填项 : "
                        + xiaoModel.getTitle());
                MyProgressDialog.cancel();
                return;
            }
            // Checkbox fields are sent as a JSON boolean, not as the string shown in the view.
            if (xiaoModel.getFieldType().equals("decisionbox")) {
                try {

                    uploadfile.put(identification, xiaoModel.getCheck_box_content().isChecked());
                    formFields.put(identification);
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.s("详情添加复选框抛异常");
                }

            } else {
                // System-maintained fields (created/modified time and name) are never sent back.
                if (!identification.trim().equals("modifiedTime") && !identification.trim().equals("createdTime") && !identification.trim().equals("modifierName") && !identification.trim().equals("creatorName")) {
                    try {
                        uploadfile.put(identification, propertyValue);
                        // The linked id is sent only when both the display value and the id are
                        // non-empty, so clearing a lookup's text drops its id from the request.
                        if (propertyValue.length() != 0 && xiaoModel.getNameOfId().length() != 0) {
                            uploadfile.put(xiaoModel.getPojoPropertyId(), xiaoModel.getNameOfId());
                            formFields.put(xiaoModel.getPojoPropertyId());
                        }
                    } catch (JSONException e) {
                        MyProgressDialog.getInstance().cancel();
                        e.printStackTrace();

                    }
                }

            }
        }

        // --多数据的model标记---------
        try {
            Iterator moreIterator = multiselectModelsMap.keySet().iterator();
            while (moreIterator.hasNext()) {
                String key = (String) moreIterator.next();
                MultiselectModel multiModel = multiselectModelsMap
                        .get(key);
                // Multiselect entries put their map key under the module-type property only when
                // that property name is set.
                if (multiModel.getPojoPropertyModuleType().length() != 0) {
                    uploadfile.put(multiModel.getPojoPropertyModuleType(), key);
                    formFields
                            .put(multiModel.getPojoPropertyModuleType());
                }

                uploadfile.put(multiModel.getPojoProperty(), multiModel
                        .getName());
                uploadfile.put(multiModel.getPojoPropertyId(), multiModel
                        .getNameOfId());
                formFields.put(multiModel.getPojoProperty());
                formFields.put(multiModel.getPojoPropertyId());
                // A required multiselect with an empty name stops the save here, after the fields
                // before it were already written into uploadfile.
                if (multiModel.isRequired()
                        && multiModel.getName().toString().length() == 0) {
                    ToastUtil.showToast(myContext, "请填写必填项 : "
                            + multiModel.getItem_selecter().getText()
                            .toString());
                    MyProgressDialog.cancel();
                    return;

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MyProgressDialog.getInstance().cancel();
            L.s("---- 多字段 选择 上传 -抛异常---");
        }
        if (isHasStartTime && isHasEndTime) {
            // Start and end are compared only when both were parsed; the check sits after all
            // fields are collected because timeJudge fills the two calendars while the loop walks
            // the fields.
            if (startCalendar.getTime().getTime() > endCalendar.getTime().getTime()) {
                ToastUtil.showToast(myContext, "上传失败,起始时间应小于结束时间");
                MyProgressDialog.cancel();
                return;
            }
        }
        for (int i = 0; i < pojoPropertyList.size(); i++) {
            String pojoProperty = pojoPropertyList.get(i).toString();
            // The same system fields excluded above are also left out of formFields here.
            if (!pojoProperty.trim().equals("modifiedTime") && !pojoProperty.trim().equals("createdTime") && !pojoProperty.trim().equals("modifierName") && !pojoProperty.trim().equals("creatorName")) {
                formFields.put(pojoPropertyList.get(i).toString());
            }

        }
        // Coordinate names are listed in formFields only when both values are non-empty.
        if (longitude.length() != 0 && latitude.length() != 0) {
            formFields.put("longitude");
            formFields.put("latitude");
        }


        if (headOriginalUrl.trim().length() != 0) {
            formFields.put("iconPath");

        }
        // uploadfile goes through otherUp first, and formFields through otherFormFields below, so
        // these two steps decide the final payload.
        dataList.put(otherUp(uploadfile));
        try {
            String currentuserid = mySharedPreferences.getString("userid", "");
            String clientversion = mySharedPreferences.getString("name", "");
            // Nothing is sent without a stored user id; only a toast is shown.
            if (!(currentuserid.equals(""))) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", AAD);
                jsonObject.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(this.myContext));
                jsonObject.put("userId", currentuserid);
                jsonObject.put("isCUD", "update");
                jsonObject.put("id", primarykey);
                jsonObject.put("moduleId",
                        moduleId);
                jsonObject.put(this.dataList, dataList);
                jsonObject.put("formFields", otherFormFields(formFields));


                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        jsonObject, this.myContext, getlistresult_update,
                        "正在上传,请稍后..");

            } else {
                ToastUtil.showToast(this.myContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
            ToastUtil.showToast(this.myContext, "错误信息：" + e.toString());
        }


    }

    Handler like_date;

    public void likeData() {
        try {
            String currentuserid = mySharedPreferences.getString("userid", "");
            String clientversion = mySharedPreferences.getString("name", "");
            if (!(currentuserid.equals(""))) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("requestcommand", "sys_attention");
                jsonObject.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(this.myContext));
                jsonObject.put("userId", currentuserid);
                jsonObject.put("moduleType", moduleType);
                jsonObject.put("moduleId", moduleId);
                jsonObject.put("identif", isLike());
                jsonObject.put("id", primarykey);


                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        jsonObject, this.myContext, like_date,
                        "关注ing..,wait..");

            } else {
                ToastUtil.showToast(this.myContext, "未能关注成功!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(this.myContext, "错误信息：" + e.toString());
        }
    }

    private boolean isLike;

    /**
     * Sends "cancel" when already followed and "save" otherwise, so each request toggles the
     * follow state.
     */
    private String isLike() {
        if (isLike) {
            return "cancel";
        } else {
            return "save";
        }
    }


    public void opendrawer(boolean isOpen, boolean isLook) {
        // The drawer can only be opened outside edit mode and only when both flags are true; this
        // method never closes it.
        if (!BaseApplication.isEdit) {
            if (isLook) {
                if (isOpen) {
                    // 打开面板
                    mDrawer1.animateOpen();
                }
            }
        } else {
            ToastUtil.showToast(myContext, "不能操作关联面板");
        }

    }

    /**
     * A negative difference means the finger moved left.
     */
    private boolean wantToShowContent() {
        // 手指想要显示ContentView时手指移动的距离<0并且菜单栏是显示时
        return xUp - xDown < 0 && isMenuVisible;
    }

    private boolean wantToShowMenu() {
        // 手指想要显示菜单栏时手指移动的距离>0并且菜单栏是隐藏时
        return xUp - xDown > 0 && !isMenuVisible;
    }

    /**
     * 判断是否应该滚动将菜单展示出来。
     *
     * @return 如果手指移动距离大于屏幕的1/2，或者手指移动速度大于200，
     * 就认为应该滚动将菜单展示出来。
     */
    private boolean shouldScrollToMenu() {
        // screenWidth / 2 is integer division; on a 1080 px screen the drag must pass 540 px,
        // unless the speed exceeds 200 px/s.
        return xUp - xDown > screenWidth / 2 || getScrollVelocity() > 200;
    }

    /**
     * 判断是否应该滚动将内容展示出来。
     *
     * @return 如果手指移动距离加上menuPadding大于屏幕的1/2，或者手指移动速度大于200，
     * 就认为应该滚动将内容展示出来。
     */
    private boolean shouldScrollToContent() {
        // menuPadding counts toward the leftward distance. With a 1080 px screen and 100 px
        // padding, a 441 px drag is enough.
        return xDown - xUp + menuPadding > screenWidth / 2
                || getScrollVelocity() > 200;
    }

    /**
     * 创建VelocityTracker对象，并将触摸content界面的滑动事件加入到VelocityTracker当中。
     *
     * @param event content界面的滑动事件
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 获取手指在content界面滑动的速度。
     */
    private int getScrollVelocity() {
        // Units of 1000 give pixels per second. The absolute value is taken, so either direction
        // counts toward the 200 threshold.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * 回收VelocityTracker。
     */
    private void recycleVelocityTracker() {
        // The reference is cleared after recycling so the next createVelocityTracker obtains a
        // fresh tracker.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }


}
