package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.uitools.RoundImageView;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen built from form JSON. It creates one section per form, per-field edit callbacks
 * and a bottom button bar.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener, GestureDetector.OnGestureListener, RelationAddressView.OnRelationAddressListener, AdapterView.OnItemClickListener {

    public Activity activity;
    public Bundle bundle;
    public DetailParseBean parseBean;
    PersonalDetailsModel detailsModel;
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    public HashMap<String, ButtonModel> buttonModelItempMap;
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    public String primarykey,// 模块记录主键
            moduleType,// 模块名称
            moduleId,// 模块id
            dataList,
            apply,
            methedDetails,
            formtemplateVerName,
            AAD,
            singleSelectCustomerNameId;// 关联客户id

    public static String mainTask;// 是否是主任务-活动任务
    public Context myContext;
    public SharedPreferences mySharedPreferences;
    private String hasCustomerName, addressKey;
    public String detailJsonData;
    public HashMap<String, Object> mapInfo;

    protected RelativeLayout group_bottom_rl;
    public LinearLayout ll_activity_personal_details;

    private TextView personal_details_name;
    public RoundImageView ri_headImg;
    private LinearLayout personal_details_hsv_group_bottom_sv;// 底部按钮布局
    private ImageView mhsv_rr;
    private TextView praise_num;
    private TextView comment_num;
    public ImageView like;
    private ImageView iv_praise;
    private int praiseNum;
    protected int commentNum;
    private boolean ispraise;
    private boolean isLike;
    private long startTime, endTime;
    private BitmapUtils bitmapUtils;
    protected boolean isUpdate;

    protected ArrayList<String> praisesNameList;
    private ArrayList<String> pojoPropertyList;
    protected ArrayList<String> fieldTypeList;

    private RelationAddressView relationAddressView;
    Handler getLocaltion;
    private ArrayList<String> portList;
    private ArrayList<String> portListNew;


    /**
     * Collects every modulePort into portList. Ports whose headoperations include "create" also go
     * into portListNew, once for each such operation. An empty preference throws at once and
     * leaves both lists empty. A later JSON error keeps the entries read so far.
     */
    private void initRelative() {

        portList = new ArrayList<String>();
        portListNew = new ArrayList<String>();
        String functionlist = mySharedPreferences.getString("functionlist", "");
        try {
            JSONArray array = new JSONArray(functionlist);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                portList.add(object.getString("modulePort"));
                JSONArray array2 = object.getJSONArray("headoperations");
                for (int j = 0; j < array2.length(); j++) {
                    JSONObject object1 = array2.getJSONObject(j);
                    // A missing "identif" throws JSONException, and parsing stops for the
                    // remaining modules.
                    if (object1.get("identif").equals("create")) {
                        portListNew.add(object.getString("modulePort"));
                    }
                }
            }
        } catch (JSONException e) {
            L.s("----普通详情--添加权限数据抛异常----");
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout from the detailJsonData field, which must be set beforehand.
     */
    public void GetData() {
        generatingLayout(detailJsonData);
    }

    /**
     * 动态生成layout
     */
    public void generatingLayout(String detailJsonData) {

        // The subclass hook otherParse runs on the same JSON right after the shared parse.
        parseBean = new DetailParse().parse(detailJsonData, formtemplateVerName, myContext);
        otherParse(detailJsonData);

        parseBean.setModuleType(moduleType);
        parseBean.setMethodDetails(methedDetails);
        parseBean.setUpDate(AAD);
        parseBean.setDataList(dataList);
        parseBean.setId(primarykey);
        // The record id is always sent under the key "id".
        parseBean.setIdKey("id");
        parseBean.getMethod();

        int formsSize = parseBean.getFormsSize();

        headOriginalUrl = parseBean.getIconPath();
        // The head image is loaded only for a non-blank icon path. The URL is the resource prefix
        // followed by that path.
        if (headOriginalUrl.trim().length() != 0) {
            bitmapUtils.display(ri_headImg, getResources().getString(R.string.imgurllink) + headOriginalUrl);
        }
        ArrayList<String> boardTitleOnlyList = parseBean.getBoardTitleOnlyList();
        ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();
        pojoPropertyList = parseBean.getPojoPropertyList();

        ArrayList<Integer> fieldSetSizeList = parseBean.getFieldSetSizeList();

        fieldTypeList = parseBean.getFieldTypeList();
        ArrayList<Boolean> isInvokPortList = parseBean.getIsInvokPortList();

        if (parseBean.getMapInfo() != null) {
            mapInfo = parseBean.getMapInfo();
        }
        parseBean.getResIsShowHideListMap();
        commentNum = parseBean.getCommentNum();

        ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
        hasCustomerName = parseBean.getHasCustomerName();

        // 是否喜欢
        String isAttention = parseBean.getIsAttention();
        // A null isAttention leaves isLike unchanged. Any value other than "yes" clears isLike but
        // does not change the icon.
        if (isAttention != null) {
            if (isAttention.equals("yes")) {
                like.setImageResource(R.drawable.like);
                isLike = true;
            } else
                isLike = false;
        }
        comment_num.setText(commentNum + "");
        praisesNameList = parseBean.getPraisesNameList();
        praiseNum = praisesNameList.size();
        praise_num.setText(praiseNum + "");

        ArrayList<String> buttonName = parseBean.getButtonName();
        ArrayList<String> abbrName = parseBean.getAbbrName();
        isUpdate = parseBean.isUpdate();

        // A record that cannot be updated turns off the app-wide single-field edit flag.
        if (!isUpdate) {
            BaseApplication.isSingleEdit = false;
        }

        String isLock = parseBean.getIsLock();
        ArrayList<String> pojoPropertyTypeList = parseBean.getPojoPropertyTypeList();
        ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean.getMultiselectBeanMapList();
        ArrayList<Boolean> isHiddenList = parseBean.getIsHiddenList();
        String userId = mySharedPreferences.getString("userid", "");
        ArrayList<String> praisesUserIdList = parseBean.getPraisesUserIdList();
        // ispraise and the blue icon are set when the current user is among the praisers. This
        // loop never resets them to false.
        for (int i = 0; i < praisesUserIdList.size(); i++) {
            if (userId.equals(praisesUserIdList.get(i))) {
                iv_praise.setImageResource(R.drawable.dianzan_blue);
                ispraise = true;

            }

        }
        // Both containers are cleared first so that calling this again does not duplicate forms or
        // buttons.
        personal_details_hsv_group_bottom_sv.removeAllViews();
        ll_activity_personal_details.removeAllViews();
        int sizeNumber = 0;

        int itemMap = 0, mapMultiselect = 0;
        for (int m = 0; m < formsSize; m++) {
            detailsModel = new PersonalDetailsModel(myContext);
            ll_activity_personal_details.addView(detailsModel);

            detailsModel.setMyTextTitle(boardTitleOnlyList.get(m));
            for (int n = 0; n < fieldSetSizeList.get(m); n++) {

                // Field types come from one flat list covering all forms. sizeNumber is the offset
                // of form m in that list. For example, with fieldSetSizeList [3, 2], form 0 reads
                // indices 0 to 2 and form 1 reads indices 3 to 4.
                if (pojoPropertyTypeList.get(n + sizeNumber).equals("1")) {// detail

                    String valueString = "";
                    // valueString stays empty when the record has no value for the property.
                    // mapInfo is replaced only when the parser returns a non-null map. Otherwise
                    // the previous map is reused.
                    if (mapInfo.containsKey(pojoPropertyList.get(itemMap))) {
                        valueString = mapInfo.get(pojoPropertyList.get(itemMap)).toString();
                    }

                    // For the assignment module, static mainTask is set while reading each detail
                    // field. It becomes "2" when fatherName is non-blank, and "1" otherwise.
                    if (moduleType.equals(getResources().getString(R.string.app_assignment1))) {
                        if (mapInfo.containsKey("fatherName")
                                && mapInfo.get("fatherName").toString().trim().length() != 0)
                            mainTask = "2";
                        else
                            mainTask = "1";
                    }

                    if (pojoPropertyList.get(itemMap).trim().equals("name")) {
                        personal_details_name.setText(valueString);
                    }

                    // A field is added only if it is visible, passes the subclass restriction and
                    // passes the module type check. Otherwise it gets no view at all.
                    if ((Boolean) parseBean.getVisibleList().get(itemMap) && specialTypeRestriction(pojoPropertyList.get(itemMap))
                            && CheckMoudleIdType.checkModule((String) parseBean.getFieldTypeList().get(itemMap), (String) parseBean.getModuleList().get(itemMap))) {
                        boolean isHidden = isHiddenList.get(itemMap);
                        // A record that cannot be updated forces every field into the hidden
                        // branch. That branch always adds the view as read-only.
                        if (!isUpdate) {
                            isHidden = true;
                        }
                        if (!isHidden) {
                            boolean resIsView = readOnlyList.get(itemMap);

                            // The owner field is forced read-only unless the record allows
                            // changing the owner.
                            if (pojoPropertyList.get(itemMap).equals("ownerName")
                                    && !parseBean.isChangeOwner()) {
                                resIsView = true;
                            }
                            // The otherReadOnly hook can force further fields to be read-only.
                            if (otherReadOnly(pojoPropertyList.get(itemMap))) {
                                resIsView = true;
                            }
                            isHaveStType(itemMap);
                            detailsModel.addMyView_1(pojoPropertyNameList.get(itemMap), pojoPropertyList.get(itemMap),
                                    valueString, isInvokPortList.get(itemMap), fieldTypeList.get(itemMap), 0, resIsView,
                                    parseBean, itemMap, allDetailsModelItempMap);
                            // The current index is copied into a local variable so the listener
                            // can capture it. itemMap keeps changing after this point.
                            int number = itemMap;

                            detailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {

                                @Override
                                public void setEditStatus() {

                                }

                                @Override
                                public void onCleanContent() {
                                    singleSelectCustomerNameId = "";
                                }

                                @Override
                                public void editTextChange(String content) {
                                }

                                @Override
                                public void setDropDownNext(String value, String field) {
                                    myDropDownNext(value, field);
                                    // In full edit mode the change is only applied locally.
                                    // Nothing is uploaded until the edit is saved.
                                    if (BaseApplication.isEdit)
                                        return;
                                    if (BaseApplication.isFather && BaseApplication.isSingleEdit) {
                                        upData();
                                    }
                                }

                                @Override
                                public void lookUp(String identification, String strContent, String toName) {

                                    Intent intent = new Intent();
                                    intent.setClass(myContext, Activity_ListSelector.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from", moduleType);
                                    bundle.putString("to", identification);
                                    bundle.putString("toName", toName);
                                    bundle.putString("identification", strContent);
                                    bundle.putString("primarykey", primarykey);
                                    bundle.putString("moduleId", moduleId);
                                    getRelativeId(identification, bundle);
                                    bundle.putInt("number", number);
                                    bundle.putString("type", "N");
                                    bundle.putString("selLookupType", allDetailsModelItempMap.get(strContent).getSelLookupType());
                                    bundle.putBoolean("hasCustomer", parseBean.isHasCustomer());
                                    intent.putExtras(bundle);
                                    // Request code 1076 marks a single-field lookup ("type" N).
                                    // Its result is matched by "number".
                                    startActivityForResult(intent, 1076);

                                }

                                @Override
                                public void chiocePicture() {
                                }

                                @Override
                                public void textChange(String content) {
                                    // Auto-upload runs only in single-field edit, never in full
                                    // edit. If a non-blank address field has been recorded, it
                                    // geocodes first, with a progress dialog and the getLocaltion
                                    // handler. Otherwise it uploads directly, but only when
                                    // isFather is set.
                                    if (!BaseApplication.isEdit && BaseApplication.isSingleEdit) {
                                        if (allDetailsModelItempMap.containsKey(addressKey)
                                                && allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().getText().toString().trim().length() != 0) {
                                            MyProgressDialog.getInstance().creatDialog(myContext, "上传中...", false, false);
                                            new BaiduGeoCoder(myContext, getLocaltion);
                                        } else if (BaseApplication.isFather) {
                                            upData();
                                        }
                                    }
                                    // content is used as a key into allDetailsModelItempMap.
                                    // Clearing an address field also clears the related-address
                                    // selections.
                                    if (allDetailsModelItempMap.get(content).getFieldType().equals("address") && allDetailsModelItempMap.get(content).getTv_content_DetailsModelItem().getText().toString().trim().length() == 0) {
                                        // 地址字段内容为空时，清空关联地址组件
                                        relationAddressView.clearAllCheck();
                                    }
                                }

                                @Override
                                public void addressField(String strContent) {
                                    addressKey = strContent;// 记录地址字段
                                }

                                @Override
                                public void addressChoice(String strContent, String idContent) {
                                    intentNewAddress(idContent);
                                }
                            });

                        } else {
                            detailsModel.addMyView_1(pojoPropertyNameList.get(itemMap),
                                    pojoPropertyList.get(itemMap), valueString, isInvokPortList.get(itemMap),
                                    fieldTypeList.get(itemMap), 0, true, parseBean, itemMap, allDetailsModelItempMap);
                        }
                    }

                    // itemMap advances for every type "1" field, even ones that are not shown.
                    // This keeps it aligned with pojoPropertyList and the other per-field lists,
                    // which skip no entries.
                    itemMap++;

                } else if (pojoPropertyTypeList.get(n + sizeNumber).equals("2")) {// multiselect

                    boolean isShow = false;
                    // A group is shown only if its map is not empty and every bean in it is
                    // visible. After the first invisible bean, isShow stays false.
                    if (multiselectBeanMapList.get(mapMultiselect).size() != 0) {
                        isShow = true;
                        for (MultiselectBean bean : multiselectBeanMapList.get(mapMultiselect).values()) {
                            if (isShow) {
                                isShow = bean.isVisible();

                            }

                        }
                    }

                    if (isShow) {
                        detailsModel.addViewMultiselect(multiselectBeanMapList.get(mapMultiselect), 0,
                                multiselectModelsMap, parseBean);
                        // The index is copied for the listener for the same reason. It is sent
                        // back as "number" with request 1080.
                        int number = mapMultiselect;

                        detailsModel.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {

                            @Override
                            public void titleChange() {
                                titleChangeOther();
                                if (BaseApplication.isEdit)
                                    return;
                                if (BaseApplication.isSingleEdit) {
                                    upData();
                                }
                            }

                            @Override
                            public void setEditStatus() {

                            }

                            @Override
                            public void onCleanContent() {

                            }

                            @Override
                            public void onContentChange() {
                                if (BaseApplication.isSingleEdit && !BaseApplication.isEdit) {
                                    upData();
                                }
                            }

                            @Override
                            public void lookUp(String identification, String toName) {
                                Intent intent = new Intent();
                                intent.setClass(myContext, Activity_ListSelector.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", moduleType);
                                bundle.putString("to", identification);
                                bundle.putString("toName", toName);
                                getRelativeId(identification, bundle);
                                bundle.putString("moduleId", moduleId);
                                bundle.putInt("number", number);
                                bundle.putString("type", "M");
                                // For multiselect lookups, hasCustomer means the customer group is
                                // present.
                                bundle.putBoolean("hasCustomer", multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1)));
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1080);
                            }
                        });

                    }
                    // mapMultiselect advances even when the group is not shown, so it stays
                    // aligned with multiselectBeanMapList.
                    mapMultiselect++;
                }

            }
            sizeNumber = fieldSetSizeList.get(m) + sizeNumber;
        }

        otherView(ll_activity_personal_details);

        cluePoolAndCustPoolRejecterSeting();

        buttonModelItempMap = otherButtonView(buttonModelItempMap, personal_details_hsv_group_bottom_sv, group_bottom_rl, mhsv_rr);

        ButtonModel editButtonModel = null;
        // The approval path applies if apply is non-empty or the record is under approval. A
        // non-empty apply alone hides the bottom bar. Only isApply shows the single 审批 button, and
        // it disables single-field edit.
        if (apply.length() != 0 || parseBean.isApply()) {
            if (parseBean.isApply()) {
                BaseApplication.isSingleEdit = false;
                group_bottom_rl.setVisibility(View.VISIBLE);
                ButtonModel buttonModel = new ButtonModel(myContext, "apply", moduleType, primarykey);
                buttonModel.setText("审批", 1);
                personal_details_hsv_group_bottom_sv.addView(buttonModel);
            } else {
                group_bottom_rl.setVisibility(View.GONE);
            }
        } else {

            // isLock "1" hides the bottom bar and turns off single-field edit. isLock must not be
            // null here.
            if (!isLock.equals("1")) {
                group_bottom_rl.setVisibility(View.VISIBLE);

                if (buttonModelItempMap != null) {
                    ButtonModel buttonModel = null;
                    // The edit button is added first and only when single-field edit is on. Its
                    // listener is attached after the bar is built.
                    if (BaseApplication.isSingleEdit) {
                        editButtonModel = new ButtonModel(myContext, "edit", parseBean);
                        buttonModelItempMap.put("编辑", editButtonModel);
                        personal_details_hsv_group_bottom_sv.addView(editButtonModel);

                    }

                    for (int j = 0; j < buttonName.size(); j++) {
                        buttonModel = new ButtonModel(myContext, abbrName.get(j), activity,
                                primarykey, AAD, "ActivityClueDetails", null, parseBean, moduleId, moduleType);

                        // buttonName and abbrName are read as parallel lists, so the same index
                        // refers to the same button.
                        buttonModelItempMap.put(buttonName.get(j), buttonModel);
                        personal_details_hsv_group_bottom_sv.addView(buttonModel);

                        if (buttonName.get(j).equals("删除")) {
                            buttonModel.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                                @Override
                                public boolean delete() {

                                    return otherDelete();
                                }
                            });
                        }
                        // If a claim fails, this screen is closed.
                        buttonModel.setClaimDaHuiFailListener(new ButtonModel.ClaimDaHuiFailListener() {
                            @Override
                            public void openCloseSuccess() {
                            }

                            @Override
                            public void claimDaHuiFail() {
                                onBackPressed();
                            }
                        });
                    }

                    // 如果不是拜訪或外勤模組 添加複製事件
                    if (!moduleType.equals(getResources().getString(R.string.app_visit1))
                            && !moduleType.equals(getResources().getString(R.string.app_outdoor1))) {
                        buttonModel = new ButtonModel(myContext, "copy", parseBean);
                        buttonModel.setCopyListener(new ButtonModel.CopyListener() {
                            @Override
                            public void copy() {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The copy screen gets the live field maps and the address view
                                // through BaseApplication static fields, not through the Intent.
                                BaseApplication.detailsModelItemMapTemp = allDetailsModelItempMap;
                                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                                BaseApplication.relationAddressView = relationAddressView;
                                intentNew(intent, moduleType, bundle);
                                intent.putExtra("copy", "");// 复制标识
                                intent.putExtra("relationModular", "");// 关联模块 用来复制添加模块区分用的
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                        });

                        buttonModelItempMap.put("复制", buttonModel);
                        personal_details_hsv_group_bottom_sv.addView(buttonModel);
                    }
                    // With more than four buttons, the scroll hint is shown and each button uses
                    // the compact label. Otherwise the label is laid out for the actual button
                    // count. HashMap order affects only this pass; the views were already added in
                    // order.
                    for (String btText : buttonModelItempMap.keySet()) {
                        ButtonModel buttonModel2 = buttonModelItempMap.get(btText);
                        if (buttonModelItempMap.size() > 4) {
                            mhsv_rr.setVisibility(View.VISIBLE);
                            buttonModel2.setTextFour(btText);

                        } else {
                            buttonModel2.setText(btText, buttonModelItempMap.size());
                        }

                    }
                } else {
                    // Without a button map, only a delete button can appear, and only if the
                    // operations include "delete".
                    if (abbrName.contains("delete")) {
                        ButtonModel buttonModel = new ButtonModel(myContext, "delete", activity,
                                primarykey, AAD, "ActivityClueDetails", null, parseBean, moduleId, moduleType);

                        buttonModel.setText("删除", 1);
                        buttonModel.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                            @Override
                            public boolean delete() {

                                return otherDelete();
                            }
                        });

                        personal_details_hsv_group_bottom_sv.addView(buttonModel);

                    }
                }

            } // 当isLock = 1 底部按钮布局为 隐藏
            else {
                group_bottom_rl.setVisibility(View.GONE);
                BaseApplication.isSingleEdit = false;
            }
        }

        // editButtonModel stays null on the approval path, on the locked path and when
        // single-field edit is off.
        if (editButtonModel != null)
            editButtonModel.setEditStatusListener_1(new ButtonModel.EditStatusListenerBt() {

                @Override
                public void setEditStatus() {
                    Activity_Details.this.editStatus();
                }
            });
        otherView();

        titleChangeOther();

        addressRelation();

        MyProgressDialog.cancel();

        // Elapsed time is endTime minus startTime, and startTime is set elsewhere. For example,
        // 1000 and 1350 log 350 ms.
        endTime = System.currentTimeMillis();
        Date sDate = new Date(startTime);
        Date endDate = new Date(endTime);
        L.s("--本次详情解析时长--" + (endDate.getTime() - sDate.getTime()) + " 毫秒");

    }

}
