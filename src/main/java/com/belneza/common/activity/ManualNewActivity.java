/*
 * Builds a form for creating a new record from a server-supplied template, then validates what the
 * user entered and packs it into JSON for saving. initView reads the bundle extras and wires the
 * presenter and MethodManage. GetData_model asks the presenter for the template. upDataUI parses
 * the reply with DetailParse, and GeneratingLayout draws one PersonalDetailsModel per form page,
 * registering single fields in allDetailsModelItempMap and multi-field groups in
 * multiselectModelsMap; a cached unsaved draft in SPManager is restored when present. On save,
 * preUpData hands control to the presenter, and the view callbacks getNewDetailsContent and
 * getNewDetailsUpParameter build the payload; cudSuccessIntent handles the reply. The empty
 * methods otherReadOnly, otherView, otherUp and cameraNext are hooks a subclass can override, and
 * bundle must be set before initView runs.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.riyol.MaterialAlertDialog;
import com.riyol.Optional;
import com.riyol.PermissionHelper;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.Contract.DetailsNewContract;
import com.belneza.common.mvp.presenter.NewPresenterImpl;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.SPManager;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualNewActivity extends ShowHeadImageActivity implements DetailsNewContract.NewDetailsView, View.OnClickListener,
        RelationAddressView.OnRelationAddressListener, PersonalDetailsModelItem.OnPersonalDetailsModelItemListener {
    /**
     * Compared against the result code in onActivityResult, not the request code, so any address
     * screen that returns it is handled as an address choice for both request code 0 (new) and 1
     * (edit).
     */
    public final int ADDRESS_CHOICE = 44;
    /**
     * Sent back as the result code through setResult after a successful save when the screen was
     * opened for select-and-create.
     */
    private final int REQUEST = 100;

    private final CharSequence[] items = new CharSequence[]{"拍照", "相册", "取消"};
    private final int DEFAULT_ADDRESS_CODE = 45;

    /**
     * Per-screen settings: from drives the template name, the module id lookup and the cache key;
     * cacheName and dataList locate a cached draft; oldModule keys the source field in the shared
     * temp maps; addressKey is the identification of the address field; a non-empty otherPara adds
     * otherUp() to the up parameters; a non-empty relationModular opens Link_Clue after saving;
     * mainTask is passed to specialTypeRestriction for every single field.
     */
    public String oldModule = "", addressKey = "", dataList, cacheName = "",
            relationModular = "", formtemplateVer, formtemplateVerName,
            primarykey = "", from, otherPara = "", upDate, method, mainTask = "0";
    /**
     * Filled through setLatLong and sent with the address only when both are non-empty.
     */
    protected String latitude = "", longitude = "";
    /**
     * Every drawn single field; this class looks entries up by field identification, such as
     * "picture", "name", "ownerName" or addressKey, and getNewDetailsContent walks them in
     * insertion order.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /**
     * Every drawn multi-field group; in getNewDetailsContent each key is written into the payload
     * under the group's module type property.
     */
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    public RoundImageView ri_headImg;
    public LinearLayout ll_activity_personal_details, ll_more_personal_details;
    public ViewPager mPager;
    public ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    public Button upload_attachments;
    public DetailParseBean parseBean;
    public NewPresenterImpl newPresenter;
    public ListScrollView manual_new_scrollview;
    public Bundle bundle;
    public MethodManage methodManage;
    public RelationAddressView relationAddressView;
    private CalendarTool calendarTool;
    /**
     * Stay null unless the bundle carries "copy" or "oldModule", in which case both point at the
     * maps held in BaseApplication.
     */
    private HashMap<String, MultiselectModel> mapTempM;
    private HashMap<String, PersonalDetailsModelItem> mapTempN;
    private boolean isCopy;
    private ImageView calendars_remind;//日历提醒
    /**
     * Stays empty when from matches the app_customer1 string, otherwise is taken from the parsed
     * template.
     */
    private String hasCustomerName = "";
    private String toName, toModuleInvefield;
    private boolean isSelectNew = false;
    /**
     * Remembered by onEdit so that an address result with request code 1 updates this exact item.
     */
    private RelationAddressItemView editAddressItemView;
    private String defaultProvince = "", defaultCity = "", defaultDistrict = "", defaultAddress = "";
    public String moduleId;//模块编号
    /**
     * Read from the template's address position list at the address field's index and forwarded to
     * CityActivity.
     */
    private String addressPosition;

    /**
     * Set while getNewDetailsContent walks the date fields and compared once all fields are read,
     * to enforce start, sign and end order.
     */
    protected Calendar endCalendar;
    protected Calendar startCalendar;
    protected Calendar secondCalendar;

    /**
     * Created lazily by permissionHelper(); the two dialog fields keep each dialog from being
     * built a second time.
     */
    private PermissionHelper permissionHelper;
    private MaterialAlertDialog rationaleDialog;
    private MaterialAlertDialog deniedDialog;

    /**
     * Must run after bundle is assigned, and before GetData_model, because the presenter,
     * MethodManage and the views it binds are used by every later step.
     */
    public void initView() {
        newPresenter = new NewPresenterImpl(this, this);
        newPresenter.setConstant(primarykey, from);

        methodManage = new MethodManage(context);
        // The same status value 1 is also passed to addressRelation, lookUpNIntent and
        // chioceLookUpReturn10081 further down.
        methodManage.setStatus(1);//判断是 新建/编辑
        methodManage.setNewPresenter(newPresenter);

        primarykey = bundle.getString("primarykey");

        // Only the presence of the key matters; its value is never read.
        if (bundle.containsKey("isSelectNew")) {//来自 新建/选择
            isSelectNew = true;
        }

        // A copied record takes the field maps left in BaseApplication and prebuilds the address
        // list with copyAddress; setCopyContent later fills the new fields from those maps.
        if (bundle.containsKey("copy")) {//增加复制
            isCopy = true;
            mapTempN = BaseApplication.detailsModelItemMapTemp;
            mapTempM = BaseApplication.multiselectModelsMapTemp;

            relationAddressView = methodManage.copyAddress(context, primarykey, from);
        }

        // Opened from a related record: the source field lives in the temp map under oldModule,
        // and toName and toModuleInvefield are forwarded to Link_Clue after saving.
        if (bundle.containsKey("oldModule")) {
            toName = bundle.getString("toName");
            oldModule = bundle.getString("oldModule");
            toModuleInvefield = bundle.getString("toModuleInvefield");
            mapTempN = BaseApplication.detailsModelItemMapTemp;
            mapTempM = BaseApplication.multiselectModelsMapTemp;
        }

        // Fresh containers on each call, so GeneratingLayout and the attachment handler always
        // start from empty collections.
        allDetailsModelItempMap = new LinkedHashMap<>();
        multiselectModelsMap = new LinkedHashMap<>();
        upLoadFileMoudles = new ArrayList<>();

        // These views are optional in the layout, so they are bound only when present; the save
        // button, back button, reminder icon and pager are bound directly.
        if (findViewById(R.id.ll_activity_personal_details) != null) {
            ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        }
        if (findViewById(R.id.manual_new_scrollview) != null) {
            manual_new_scrollview = (ListScrollView) findViewById(R.id.manual_new_scrollview);
        }

        ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);
        TextView save = (TextView) findViewById(R.id.topview1_forward_ppmn);
        ImageView image_back = (ImageView) findViewById(R.id.topview1_back_ppmn);

        if (findViewById(R.id.upload_attachments) != null) {
            upload_attachments = (Button) findViewById(R.id.upload_attachments);
        }

        calendars_remind = (ImageView) findViewById(R.id.calendars_remind);

        mPager = (ViewPager) findViewById(R.id.pager);

        save.setOnClickListener(this);
        upload_attachments.setOnClickListener(this);
        image_back.setOnClickListener(this);
        calendars_remind.setOnClickListener(this);

        // A moduleId already set on the field is kept; otherwise it is derived from the module
        // type in from.
        if (moduleId == null || moduleId.length() == 0) {
            moduleId = CheckMoudleIdType.GetModuleIdByModuleType(context, from);
        }

        if (mPager != null) {
            // Keeps up to six pages on each side of the current one alive instead of rebuilding
            // them on swipe.
            mPager.setOffscreenPageLimit(6);
        }
        // The template name derived from from is used again when parsing the template and when
        // applying matched content.
        formtemplateVerName = MethodName.GET_FORMTEMPLATE_VER_NAME(from);

        // Hook run after every view is bound and before any template is loaded.
        otherView();
    }

    /*查询模板*/
    public void GetData_model() {
        // Non-cancelable dialog that upDataUI closes once the template reply has been processed.
        MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
        newPresenter.getModelContent();

    }

    /**
     * Walks parallel lists from the parsed template using three counters. m is the offset into
     * parseList of the current page's first entry, n counts single fields ("1" entries) and
     * indexes identificationList, nameList and the other per-field lists, and z counts multi-field
     * groups ("2" entries) and indexes maHashMaps. Example: pageCountList [3,2] and parseList
     * ["1","2","1","1","1"] give page 0 n=0, z=0, n=1, then m=3, and page 1 n=2, n=3.
     */
    protected void GeneratingLayout(DetailParseBean detailParseBean) {
        detailParseBean.setModuleType(from);//设置模块类型
        method = detailParseBean.getMethod();
        int formSize = detailParseBean.getFormsSize();  //多少页面
        ArrayList<String> allNameList = detailParseBean.getBoardTitleOnlyList();  //页面的名字
        ArrayList<String> nameList = detailParseBean.getPojoPropertyNameList();  //对应的名字
        ArrayList<String> identificationList = detailParseBean.getPojoPropertyList();  //对应的标识
        detailParseBean.getDefaultValNameList();  //默认名字
        ArrayList<Integer> pageCountList = detailParseBean.getFieldSetSizeList();  //每个页面的名字数量
        ArrayList<String> fieldTypeList = detailParseBean.getFieldTypeList();  //控件类型
        ArrayList<Boolean> isInvokPortList = detailParseBean.getIsInvokPortList();  //调用接口的内容
        ArrayList<Boolean> isHiddenList = detailParseBean.getIsHiddenList();  //是否隐藏
        ArrayList<String> parseList = detailParseBean.getPojoPropertyTypeList();  //控件类型
        ArrayList<HashMap<String, MultiselectBean>> maHashMaps = detailParseBean.getMultiselectBeanMapList();  //多字段
        ArrayList<Boolean> readOnlyList = detailParseBean.getReadOnlyList();  //是否只读
        // The customer module itself does not read hasCustomerName from the template.
        if (!from.equals(context.getResources().getString(R.string.app_customer1))) {
            hasCustomerName = detailParseBean.getHasCustomerName();
        }
        String dataBeans = "";
        // No cache name means no draft is read and every field starts empty.
        if (cacheName.trim().length() != 0) {
            dataBeans = SPManager.getString(context, cacheName, "");
        }
        L.s("----新建 缓存的数据----" + dataBeans);
        // A cached draft is a JSON object whose dataList array holds the saved values in its first
        // element; they are copied into mapInfo keyed by field identification.
        if (dataBeans.trim().length() != 0) {
            mapInfo = new HashMap<>();
            JSONObject jsonObject = null;
            String iconPath = null;
            try {
                jsonObject = new JSONObject(dataBeans).getJSONArray(dataList).getJSONObject(0);
                if (jsonObject.length() != 0) {
                    for (int m = 0; m < identificationList.size(); m++) {
                        if (jsonObject.has(identificationList.get(m))) {
                            // Time fields are stored as objects with a "time" stamp and are turned
                            // into date strings; a malformed value becomes an empty string instead
                            // of aborting the restore.
                            if (identificationList.get(m).equals("modifiedTime")) {
                                try {
                                    JSONObject jsonObject_modifiedTime = jsonObject.getJSONObject("modifiedTime");
                                    mapInfo.put(identificationList.get(m), BaihuiTimeChange.StampToDateString(jsonObject_modifiedTime.getString("time")));
                                } catch (JSONException e) {
                                    L.s("----解析 modifiedTime时-抛异常--");
                                    mapInfo.put(identificationList.get(m), "");
                                }
                            } else if (identificationList.get(m).equals("createdTime")) {
                                try {
                                    JSONObject jsonObject_createdTime = jsonObject.getJSONObject("createdTime");
                                    mapInfo.put(identificationList.get(m), BaihuiTimeChange.StampToDateString(jsonObject_createdTime.getString("time")));
                                } catch (JSONException e) {
                                    mapInfo.put(identificationList.get(m), "");
                                    L.s("----解析创建时间-抛异常--");
                                }

                            } else if (identificationList.get(m).endsWith("Name") && jsonObject.has(identificationList.get(m).replace("Name", "Id"))) {
                                mapInfo.put(identificationList.get(m).replace("Name", "Id"), jsonObject.get(identificationList.get(m).replace("Name", "Id")));

                                try {
                                    mapInfo.put(identificationList.get(m), jsonObject.getString(identificationList.get(m)));
                                } catch (JSONException e) {
                                    L.s("----解析 普通内容时-抛异常--");
                                    mapInfo.put(identificationList.get(m), "");
                                }
                            } else {
                                try {
                                    mapInfo.put(identificationList.get(m), jsonObject.getString(identificationList.get(m)));
                                } catch (JSONException e) {
                                    L.s("----解析 普通内容时-抛异常--");
                                    mapInfo.put(identificationList.get(m), "");
                                }
                            }
                        }
                    }

                    // Only a draft that carries iconPath marks the bean as having an icon, which
                    // gates the header image below.
                    if (jsonObject.has("iconPath")) {
                        iconPath = jsonObject.getString("iconPath");
                        detailParseBean.setHasIcon(true);
                    } else {
                        detailParseBean.setHasIcon(false);
                    }

                    // Restores multi-field groups: content comes from the bean's property, while
                    // the chosen module name and id are filled only when the property ends in
                    // "Name" and the cached "...Type" value equals the bean's module. Example:
                    // property "relName" with cached relType equal to getModule() sets chioce to
                    // getModuleName() and id to the cached "relId".
                    for (int n = 0; n < maHashMaps.size(); n++) {
                        for (MultiselectBean multiselectBean : maHashMaps.get(n).values()) {
                            String content = "", name = "", id = "";
                            if (jsonObject.has(multiselectBean.getPojoProperty())) {
                                content = jsonObject.get(multiselectBean.getPojoProperty()).toString();
                                if (multiselectBean.getPojoProperty().endsWith("Name") &&
                                        jsonObject.has(multiselectBean.getPojoProperty().replace("Name", "Type")) &&
                                        multiselectBean.getModule().equals(jsonObject.get(multiselectBean.getPojoProperty().replace("Name", "Type")).toString())) {
                                    name = multiselectBean.getModuleName();
                                    id = jsonObject.get(multiselectBean.getPojoProperty().replace("Name", "Id")).toString();
                                }
                                multiselectBean.setContent(content);
                                multiselectBean.setChioce(name);
                                multiselectBean.setId(id);
                            }
                        }
                    }

                }
                // Reached only when parsing got this far without a JSONException, including when
                // the first element was empty.
                toast("已恢复上次未上传数据!");
            } catch (JSONException e) {
                L.s("----解析内容详情抛异常-数据缓存--");
            }

            // The image URL is the imgurllink resource joined with the cached iconPath, and it is
            // loaded only when both the template's icon path and the draft's icon are present.
            if (detailParseBean.getIconPath().trim().length() != 0 && detailParseBean.isHasIcon()) {
                BitmapUtils bitmapUtils = new BitmapUtils(context);
                bitmapUtils.display(ri_headImg, getResources().getString(R.string.imgurllink) + iconPath);
            }
            // mapInfo goes onto the bean even after a partial parse, so fields restored before an
            // exception keep their values.
            detailParseBean.setMapInfo(mapInfo);
        }

        int m = 0;
        int n = 0;
        int z = 0;
        for (int i = 0; i < formSize; i++) {
            PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(context);
            personalDetailsModel.setMyTextTitle(allNameList.get(i));
            for (int j = 0; j < pageCountList.get(i); j++) {
                if (parseList.get(m + j).equals("1")) {
                    // A single field is drawn only if it is visible, not hidden, allowed by
                    // specialTypeRestriction for mainTask, and permitted by checkModule for its
                    // type and module.
                    if (detailParseBean.getVisibleList().get(n)) {//控件是否显示
                        if (!isHiddenList.get(n)) {//是否隐藏
                            if (methodManage.specialTypeRestriction(identificationList.get(n), mainTask)) {//新建/编辑
                                if (CheckMoudleIdType.checkModule(detailParseBean.getFieldTypeList().get(n), detailParseBean.getModuleList().get(n))) {//有模块权限
                                    String name;
                                    int addType;
                                    // addType 2 means the field is filled from the restored draft
                                    // and 1 means a blank new field; a field without a cached
                                    // value gets an empty name.
                                    if (dataBeans.trim().length() != 0) {
                                        addType = 2;
                                        name = mapInfo.containsKey(identificationList.get(n)) ? mapInfo.get(identificationList.get(n)).toString() : "";
                                    } else {
                                        addType = 1;
                                        name = "";
                                    }

                                    boolean isReadOnly = readOnlyList.get(n);//默认控件 是否只读
                                    // The otherReadOnly hook forces a field read-only and switches
                                    // it to addType 0, whatever the template says.
                                    if (otherReadOnly(identificationList.get(n))) {
                                        isReadOnly = true;
                                        addType = 0;
                                    }

                                    // Runs before the field is added so addressKey,
                                    // addressPosition and the calendar tool are set when the view
                                    // is built.
                                    isHaveStType(n, identificationList, fieldTypeList);
                                    personalDetailsModel.addMyView_1(nameList.get(n), identificationList.get(n),
                                            name, isInvokPortList.get(n), fieldTypeList.get(n), addType, isReadOnly, detailParseBean, n, allDetailsModelItempMap);
                                    personalDetailsModel.setMyOnPersonalDetailsModelItemListener(this);
                                }
                            }
                        }
                    }
                    // Advances for every single-field entry, drawn or skipped, so n stays aligned
                    // with the per-field lists.
                    n++;

                } else if (parseList.get(m + j).equals("2")) {
                    if (z <= maHashMaps.size()) {//多字段选择
                        // Captured so the lookup request for this group carries the group's index
                        // back through lookUpMIntent.
                        final int number = z;
                        int addType;
                        // Multi-field groups use addType 0 when a draft exists and 1 otherwise,
                        // unlike single fields, which use 2 for a draft.
                        if (dataBeans.trim().length() != 0) {
                            addType = 0;
                        } else {
                            addType = 1;
                        }
                        //如果设置都隐藏起来 就不画上去
                        boolean isShow = false;
                        if (maHashMaps.get(z).size() != 0) {
                            isShow = true;
                            for (MultiselectBean multiselectBean : maHashMaps.get(z).values()) {
                                if (isShow) {
                                    isShow = multiselectBean.isVisible();
                                }
                            }
                        }

                        if (isShow) {
                            // Uses the parseBean field rather than the parameter; upDataUI passes
                            // that same object, so they match there.
                            personalDetailsModel.addViewMultiselect(maHashMaps.get(z), addType, multiselectModelsMap, parseBean);
                            personalDetailsModel.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {
                                @Override
                                public void onCleanContent() {

                                }

                                @Override
                                public void onContentChange() {

                                }

                                @Override
                                public void titleChange() {
                                    // Recomputes linked multi-field content through
                                    // titleChangeOther, which does nothing until
                                    // BaseApplication.isInitialization is true.
                                    titleChangeOther();
                                }

                                @Override
                                public void setEditStatus() {

                                }

                                @Override
                                public void lookUp(String name, String to) {
                                    Bundle bundle = new Bundle();
                                    startActivityForResult(methodManage.lookUpMIntent(bundle, from, name, moduleId, "", to, number, detailParseBean), 1078);

                                }
                            });
                        }
                        // Advances for every group reached through the size check, drawn or not,
                        // keeping z aligned with maHashMaps.
                        z++;
                    }
                }
            }
            m = m + pageCountList.get(i);

            // A page whose fields were all filtered out is not added to the container.
            if (personalDetailsModel.getMyChildCount() > 0) {
                ll_activity_personal_details.addView(personalDetailsModel);
            }
        }

        otherView(ll_activity_personal_details);

        // Handed over only after every page is built, because the copy, relation, multi-field and
        // address steps below read these maps through MethodManage.
        methodManage.setAllDetailsModelItempMap(allDetailsModelItempMap);
        methodManage.setMultiselectModelsMap(multiselectModelsMap);


        // A copy fills fields from the temp maps. Otherwise, if the source field for oldModule
        // exists, a match request is sent with its selected id when checkMaching allows it, and
        // related content is copied in with the inherited mySharedPreferences.
        if (isCopy) {
            methodManage.setCopyContent(mapTempN, mapTempM);
        } else {
            if (mapTempN != null && mapTempN.containsKey(oldModule)) {
                if (methodManage.checkMaching(oldModule, detailParseBean)) {
                    newPresenter.getMatchContent(mapTempN.get(oldModule).getNameOfId(), oldModule);
                }

                methodManage.getRelationContent(mapTempN, mapTempM, oldModule, addressKey, from, mySharedPreferences);
            }
        }

        methodManage.multiselectModelsChange(oldModule);//多字段关联变化
        // Runs last so addressKey has been set by isHaveStType; the returned view replaces any
        // list built by copyAddress.
        relationAddressView = methodManage.addressRelation(relationAddressView, addressKey, context, primarykey, from,
                ll_activity_personal_details, 1, this);
    }


    /**
     * 匹配
     *
     * @param content
     */
    public void match(Intent data, String to, String content) {
        // A lookup returned with selLookupType "2" skips matching; otherwise the matched content
        // arrives later in matching(String).
        if (!data.getStringExtra("selLookupType").equals("2")) {
            MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
            MyProgressDialog.setLoadingText("匹配字段...");
            newPresenter.getMatchContent(content, to);
        }
    }

    public void titleChangeOther() {
        // This class sets the flag only when save is tapped, so relation updates before that are
        // skipped.
        if (!BaseApplication.isInitialization) {
            return;
        }
        methodManage.multiselectModelsChange(oldModule);//多字段关联变化
    }

    /**
     * 是否有 特殊类型
     * <p>
     * 地址: 记录地址字段
     * <p>
     * 日期: 开启日历提醒
     */
    private void isHaveStType(int n, ArrayList<String> identificationList, ArrayList<String> fieldTypeList) {
        // When several address fields exist, the last one drawn wins addressKey and
        // addressPosition.
        if (fieldTypeList.get(n).equals("address")) {
            addressKey = identificationList.get(n);
            addressPosition = parseBean.getAddressPositionList().get(n);
        }
        if (fieldTypeList.get(n).equals("datetime") || fieldTypeList.get(n).equals("date")) {
            // The reminder tool is created only when the "calendar_set" preference is on, and it
            // is recreated for each date field; its title is read from the "name" field at the
            // moment it is requested.
            if (SPManager.getBoolean(context, "calendar_set", false)) {
                calendarTool = new CalendarTool(context, 1, new CalendarTool.onGetCalendarMsgListener() {
                    @Override
                    public String getTitle() {
                        return allDetailsModelItempMap.get("name").getContent();
                    }
                });
                calendars_remind.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 新建地址
     */
    private void intentNewAddress(String identification) {
        // Request code 0 makes an ADDRESS_CHOICE result append a new address item instead of
        // editing one.
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", from);
        intent.putExtra("isDefault", true);
        intent.putExtra("identification", identification);
        intent.putExtra("addressPosition", addressPosition);
        startActivityForResult(intent, 0);
    }

    /**
     * 保存按钮
     */
    public void upBefore() {
        preUpData();
    }

    /*上传数据 之前*/
    public void preUpData() {
        // Passes the owner's selected id to the presenter only when the ownerName field exists and
        // has a non-empty id.
        boolean isHaveName = false;
        String namevalue = "";

        // Cleared before every save attempt and set to true again only in cudSuccessIntent after a
        // success reply.
        BaseApplication.isNewOrchanged = false;

        MyProgressDialog.getInstance().creatDialog(context, "保存中...", false, false);
        if (allDetailsModelItempMap != null && allDetailsModelItempMap.containsKey("ownerName")) {
            if (allDetailsModelItempMap.get("ownerName").getNameOfId().length() != 0) {
                namevalue = allDetailsModelItempMap.get("ownerName").getNameOfId();
                isHaveName = true;
            }
        }
        newPresenter.UpData(isHaveName, namevalue, "", "add");
    }

    /*新建需要的参数*/
    public JSONObject otherUp() {
        // Default extra payload is an empty object, so a non-empty otherPara nests {} in the up
        // parameters; an override returning null makes getNewDetailsUpParameter return null.
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void toast(String str) {
        ToastUtil.showToast(context, str);
    }

    /**
     * Restored draft values keyed by field identification, plus the paired "...Id" entries; null
     * until a draft has been restored.
     */
    private HashMap<String, Object> mapInfo;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calendars_remind) {
            // The reminder icon is made visible only where isHaveStType creates calendarTool.
            calendarTool.openTimeSelecter();
        } else if (id == R.id.ri_headImg) {
            showReviseHeadImage(ri_headImg, context, false);
        } else if (id == R.id.upload_attachments) {//上传附件
            // Request code 100 matches the RESULT_OK branch in onActivityResult that turns the
            // chosen files into attachment rows.
            FileHomeActivity.actionStart(ManualNewActivity.this, Environment.getDataDirectory().getAbsolutePath(), 100, "files");
        } else if (id == R.id.topview1_back_ppmn) {//退出
            onBackPressed();
        } else if (id == R.id.topview1_forward_ppmn) {//保存点击事件
            // A false result from MyTimer.doOnceTime ends the tap without saving, which stops
            // repeated taps from starting several saves.
            if(!new MyTimer().doOnceTime(2000, "点的太快啦~")){
                return;
            }
            MyProgressDialog.getInstance().creatDialog(context, "上传中...", false, false);
            // Set before saving so titleChangeOther starts updating linked multi-field content
            // from here on.
            BaseApplication.isInitialization = true;
            upBefore();
        }
    }

    /**
     * 新建地址 选择是否默认
     * 更新上一页的值
     */
    @Override
    public void onSetDefaultCheckBox(String defaultProvince, String defaultCity, String defaultDistrict, String defaultAddress) {
        // Writes the parts joined with no separator into the address field, for example province
        // "P", city "C", district "D" and address "X" give "PCDX"; the ADDRESS_CHOICE path joins
        // them with addDividingLine instead.
        this.defaultAddress = defaultAddress;
        this.defaultProvince = defaultProvince;
        this.defaultCity = defaultCity;
        this.defaultDistrict = defaultDistrict;
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText(defaultProvince + defaultCity + defaultDistrict + defaultAddress);
        allDetailsModelItempMap.get(addressKey).changeTextColor(1);
    }

    /*取消对应 默认地址*/
    @Override
    public void onCleanAddress() {
        // Only the visible text is cleared; the stored default parts keep their last values.
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().setText("");
    }

    /*修改地址*/
    @Override
    public void onEdit(RelationAddressItemView addressItemView) {
        // Kept so the result of request code 1 can be applied to this item.
        editAddressItemView = addressItemView;
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", from);
        intent.putExtra("defaultAddress", addressItemView.getDefaultAddress());
        intent.putExtra("defaultCity", addressItemView.getDefaultCity());
        intent.putExtra("defaultDistrict", addressItemView.getDefaultDistrict());
        intent.putExtra("defaultProvince", addressItemView.getDefaultProvince());
        intent.putExtra("isDefault", addressItemView.isDefault());
        intent.putExtra("addressPosition", addressPosition);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onAdd() {
        intentNewAddress(addressKey);
    }

    @Override
    public JSONArray getNewDetailsContent() {
        // Collects every single field into one JSON object, then multi-field groups, the icon and
        // the otherUp(JSONObject) hook, and returns it wrapped in a one-element array. Any
        // validation failure shows an error and returns null, which ends the save. Fields are read
        // in one of four ways: text shown in the text view for picker-style types, the checkbox
        // for decisionbox, a range check for taxRate, or the editor content for everything else.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String key;
        for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
            key = detailsModelItem.getIdentification();
            Object content;
            if (detailsModelItem.getIsInvokPort() ||
                    detailsModelItem.getFieldType().equals("datetime") ||
                    detailsModelItem.getIdentification().equals(addressKey) ||
                    detailsModelItem.getIdentification().equals("endLocation") ||
                    detailsModelItem.getIdentification().equals("beginLocation") ||
                    detailsModelItem.getIdentification().equals("actualVisitAddress") ||
                    detailsModelItem.getIdentification().equals("actualEndAddress") ||
                    detailsModelItem.getFieldType().equals("date") ||
                    detailsModelItem.getFieldType().equals("multiselect") ||
                    detailsModelItem.getFieldType().equals("dropDown") ||
                    detailsModelItem.getFieldType().equals("lookup")) {
                content = detailsModelItem.getTv_content_DetailsModelItem().getText().toString();

                // A field still showing its placeholder is sent as a single space, which the
                // trimmed checks below treat as empty, so a required field left at its default
                // fails.
                if (content.equals(detailsModelItem.getDefaultValName())) {
                    content = " ";
                }

                if (key.trim().equals("startDate") ||
                        key.trim().equals("contractStartDate") ||
                        key.trim().equals("beginTime")) {
                    // timeJudge parses the shown text; the start, end and sign values are compared
                    // after the loop.
                    startCalendar = methodManage.timeJudge(content);
                }
                if (key.trim().equals("endDate") ||
                        key.trim().equals("endTime") ||
                        key.trim().equals("contractEndDate")) {
                    endCalendar = methodManage.timeJudge(content);
                }
                if (key.trim().equals("contractSignDate")) {
                    secondCalendar = methodManage.timeJudge(content);
                }

                if (detailsModelItem.getIdentification().equals(addressKey)) {
                    // Coordinates go with the address only when the address text and both
                    // coordinates are non-empty.
                    if (content.toString().length() != 0 && longitude.length()!=0 && latitude.length()!=0) {
                        try {
                            jsonObject.put("longitude", longitude);
                            jsonObject.put("latitude", latitude);
                        } catch (JSONException e) {
                            L.s("----存入经纬度 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            } else if (detailsModelItem.getFieldType().equals("decisionbox")) {
                // A Boolean whose text "true" or "false" is never empty, so it always passes the
                // required check and is always sent.
                content = detailsModelItem.getCheck_box_content().isChecked();
            } else if(key.equals("taxRate")){
                content = allDetailsModelItempMap.get("taxRate").getContent();
                // Accepts 0 to 100 inclusive: "100" passes, "-1" and "100.5" are rejected; an
                // empty rate skips the upper check. This branch skips the duplicate and type
                // checks.
                if(content.toString().startsWith("-")){
                    SnackbarTools.showErrorMsg( "税率不能小于0");
                    return null;
                }else if(content.toString().length()>0 && new BigDecimal(content.toString()).compareTo(BigDecimal.valueOf(100))==1){
                    SnackbarTools.showErrorMsg("税率不能大于100%");
                    return null;
                }
            }else {
                content = detailsModelItem.getContent();
                if (detailsModelItem.getFieldType().equals("currency")) {
                    // Grouping commas are removed, so "1,234.50" is sent as "1234.50".
                    content = content.toString().replace(",", "");
                }

                // A field marked as a duplicate stops the save only when it actually has content.
                if (detailsModelItem.isRepeat()) {
                    if(content.toString().length()!=0) {
                        SnackbarTools.showErrorMsg(content + ",  已存在,请重新填写!");
                        MyProgressDialog.cancel();
                        return null;
                    }
                }

                // isType validates the content against the field type; a failure stops the save.
                if (!methodManage.isType(detailsModelItem.getFieldType(), content.toString())) {
                    MyProgressDialog.cancel();
                    return null;
                }
            }
            try {
                // Required fields must have non-blank content; optional fields left blank are left
                // out of the payload.
                if (detailsModelItem.getIsRequired() && content.toString().trim().length() == 0) {
                    SnackbarTools.showErrorMsg("请填写必填项 : " + detailsModelItem.getTitle());
                    MyProgressDialog.cancel();
                    return null;
                } else if (content.toString().trim().length() != 0) {
                    jsonObject.put(key, content);

                    // A field backed by a lookup service also sends its selected id under
                    // getIsInvokId when one is set; a lookup field otherwise always sends
                    // getNameOfId under its id property, even when that id is empty.
                    if (content.toString().length() != 0 && detailsModelItem.getIsInvokPort() && detailsModelItem.getNameOfId().length() != 0) {
                        jsonObject.put(detailsModelItem.getIsInvokId(), detailsModelItem.getNameOfId());
                    } else if (detailsModelItem.getFieldType().equals("lookup")) {
                        jsonObject.put(detailsModelItem.getPojoPropertyId(), detailsModelItem.getNameOfId());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                L.s("----新建保存按钮-抛异常-----");
            }
        }

        try {
            for (String name : multiselectModelsMap.keySet()) {//上传 多字段
                MultiselectModel multiselectModel = multiselectModelsMap.get(name);
                // The required check is made on the group's editor text, and the error names the
                // group by its selector text.
                if(multiselectModel.getItem_editor().getText().length() ==0 &&multiselectModel.isRequired()){
                    SnackbarTools.showErrorMsg("请填写必填项 : "+multiselectModel.getItem_selecter().getText().toString() );
                    MyProgressDialog.cancel();
                    return null;
                }
                String keyName = multiselectModel.getName();
                // A group is sent only when its name differs from its default and is not blank;
                // then the name, the map key (under the module type property, if there is one) and
                // the selected id are written.
                if (!multiselectModel.getName().equals(multiselectModel.getDefaultVal()) && multiselectModel.getName().trim().length() != 0) {
                    jsonObject.put(multiselectModel.getPojoProperty(), keyName);
                    if (multiselectModel.getPojoPropertyModuleType().length() != 0) {
                        jsonObject.put(multiselectModel.getPojoPropertyModuleType(), name);
                    }
                    jsonObject.put(multiselectModel.getPojoPropertyId(), multiselectModel.getNameOfId());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.s("---- 多字段 选择 上传 -抛异常---");
        }

        // Rejects a start before the sign date or a start after the end; any of the three left
        // unset is skipped by the null checks.
        if((startCalendar!=null &&secondCalendar !=null && startCalendar.getTime().getTime()<secondCalendar.getTime().getTime()) ||
                (startCalendar!=null &&endCalendar !=null && startCalendar.getTime().getTime()>endCalendar.getTime().getTime())){
            SnackbarTools.showErrorMsg("起始时间应小于结束时间");
            MyProgressDialog.cancel();
            return null;
        }

        // Uses the inherited headOriginalUrl, set when a new header image was chosen.
        if (headOriginalUrl.trim().length() != 0) {
            try {
                jsonObject.put("iconPath", headOriginalUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The hook is called twice and its second result is what gets sent; the default returns
        // the same object both times.
        if (otherUp(jsonObject) == null) {
            return null;
        }

        jsonArray.put(otherUp(jsonObject));
        return jsonArray;
    }

    /**
     * Hook for adding extra fields to the save object; returning null aborts the save.
     */
    public JSONObject otherUp(JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public JSONObject getNewDetailsUpParameter() {
        // Describes the relation for the save request: this module's id, relId from primarykey,
        // relName taken from the source field's text view on page 0 or its editor otherwise, and
        // moduleType from oldModule. With no source field, relName is empty.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("moduleId", moduleId);
            jsonObject.put("relId", primarykey);
            String relname;
            if (mapTempN != null && mapTempN.get(oldModule) != null) {
                if (mapTempN.get(oldModule).getPage() == 0) {
                    relname = mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString();
                } else {
                    relname = mapTempN.get(oldModule).getEt_content_DetailsModelItem().getText().toString();
                }
            } else {
                relname = "";
            }
            jsonObject.put("relName", relname);
            jsonObject.put("moduleType", oldModule);
            if (otherUp() == null) {
                return null;
            }
            // The extra object is nested under otherPara only when a key is configured.
            if (otherPara.length() != 0) {
                jsonObject.put(otherPara, otherUp());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /*保存 之后 上传附件*/
    @Override
    public boolean uploadFile() {
        // Hands the rows added through the file picker to UploadFileTool with the record key and
        // module; true means there were files to send.
        if (upLoadFileMoudles.size() != 0) {//上传附件
            UploadFileTool.getInstance(context).setUpLoadFile(upLoadFileMoudles, primarykey, from);
            return true;
        }
        return false;
    }

    @Override
    public boolean upPicture() {
        // Only a path under "/storage/" or "/sdcard/" counts as a new local picture; a value
        // already holding a server URL is not uploaded again.
        if (allDetailsModelItempMap.containsKey("picture")) {
            if (allDetailsModelItempMap.get("picture").getContent().startsWith("/storage/") ||
                    allDetailsModelItempMap.get("picture").getContent().startsWith("/sdcard/")) {
                ArrayList<UpLoadFileMoudle> upLoadFileMoudles = new ArrayList<>();
                upLoadFileMoudles.add(new UpLoadFileMoudle(context, allDetailsModelItempMap.get("picture").getContent()));
                UploadFileTool.getInstance(context).setUpLoadFile(upLoadFileMoudles, primarykey, from);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean upPictureSucceed(String url) {
        // Replaces the local path with the returned URL; always returns false.
        allDetailsModelItempMap.get("picture").setMyTextContent(url);
        return false;
    }

    @Override
    public void setLatLong(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /*获取模板 之后*/
    @Override
    public void upDataUI(String postContactInfo) {
        // An empty reply skips layout, but the relation update and the closing of the dialog from
        // GetData_model still run.
        if (!postContactInfo.equals("")) {
            DetailParse detailParse = new DetailParse();
            parseBean = detailParse.parse(postContactInfo, formtemplateVerName, context);
            GeneratingLayout(parseBean);
        }
        titleChangeOther();
        MyProgressDialog.cancel();
    }

    @Override
    public void matching(String content) {
        // The matched content is applied twice, first by quoteMaching and then by maching, both
        // against the same template name.
        methodManage.quoteMaching(content, formtemplateVerName);
        methodManage.maching(content, formtemplateVerName);
    }

    @Override
    public void cudSuccessIntent(String postContactInfo) {
        try {
            JSONObject mJsonObject = new JSONObject(postContactInfo);
            // Only code 200 counts as success; any other code leaves the cached draft in place and
            // shows the cache message.
            if (mJsonObject.getInt("code") == 200) {//上传成功

                /*清除缓存*/
                SPManager.removeData(context, MethodName.GET_CACHE_NAME(from));

                JSONObject data = null;
                if (mJsonObject.has("data")) {
                    data = mJsonObject.getJSONObject("data");
                }

                // Inserts the reminder only when a date field created calendarTool.
                if (calendarTool != null) {
                    calendarTool.insetRemind();
                }

                // With a relation target configured, the next screen is Link_Clue carrying the
                // source module, target module, record key, module id, toName and
                // toModuleInvefield.
                if (relationModular.trim().length() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(context, Link_Clue.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", oldModule);
                    bundle.putString("to", relationModular);
                    bundle.putString("primarykey", primarykey);
                    bundle.putString("moduleId", moduleId);
                    bundle.putString("toName", toName);
                    bundle.putString("toModuleInvefield", toModuleInvefield);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    BaseApplication.isNewOrchanged = true;
                } else {
                    BaseApplication.isNewOrchanged = true;

                    // Select-and-create callers get the new record's id, name, address and phone
                    // back. "phone" is put after "mobilePhone", so it wins when both are
                    // non-empty.
                    if (isSelectNew) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("mId", JsonParseUtil.getInstance(context).getString("id", data));
                        bundle.putString("mName", JsonParseUtil.getInstance(context).getString("name", data));
                        bundle.putString("mAddress", JsonParseUtil.getInstance(context).getString("address", data));
                        if (JsonParseUtil.getInstance(context).getString("mobilePhone", data).length() != 0) {
                            bundle.putString("mPhone", JsonParseUtil.getInstance(context).getString("mobilePhone", data));
                        }
                        if (JsonParseUtil.getInstance(context).getString("phone", data).length() != 0) {
                            bundle.putString("mPhone", JsonParseUtil.getInstance(context).getString("phone", data));
                        }
                        setResult(REQUEST, intent.putExtras(bundle));
                    }
                }
            } else {
                SnackbarTools.showErrorMsg("上传不成功,已将内容缓存本地.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RelationAddressView isUpAddress() {
        // Returns the address view only when it holds at least one address; null tells the caller
        // there is nothing to upload.
        if (relationAddressView != null) {
            if (relationAddressView.getAddressList() != null) {
                if (relationAddressView.getAddressList().size() != 0) {
                    return relationAddressView;
                }
            }
        }
        return null;
    }

    @Override
    public void finishMyActivity() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A visible pager is hidden, and the shared address view is cleared before the screen
        // closes, so the next form does not reuse it.
        if (mPager != null) {
            if (mPager.getVisibility() == View.VISIBLE) {
                mPager.setVisibility(View.GONE);
            }
        }
        BaseApplication.relationAddressView = null;
        super.onBackPressed();
    }

    /*获取地址 为了新增关联*/
    @Override
    public String getAddress() {
        // Empty when the template has no address field.
        String address = "";
        if (allDetailsModelItempMap.containsKey(addressKey)) {
            address = allDetailsModelItempMap.get(addressKey).getContent();
        }
        return address;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The outer switch tests the result code: RESULT_OK results are then split by request
        // code, while ADDRESS_CHOICE, 10079, 10080 and 10081 come back as result codes from the
        // screens opened here, whatever request code was used.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2101://摄像头 照相
                        // Hook that is empty in this class.
                        cameraNext();
                        break;
                    case 100://获取上传的 附件资料
                        if (data == null) {
                            break;
                        }
                        try {
                            // The "files" extra is a JSON array of paths; each becomes an
                            // attachment row appended to the form and to upLoadFileMoudles, and
                            // its delete action removes both, so uploadFile sends only the rows
                            // that remain.
                            JSONArray jsonArray = new JSONArray(data.getStringExtra("files"));
                            StringBuilder files = new StringBuilder();
                            int len = jsonArray.length();

                            for (int k = 0; k < len; k++) {
                                final UpLoadFileMoudle fileMoudle = new UpLoadFileMoudle(context, jsonArray.get(k).toString());
                                upLoadFileMoudles.add(fileMoudle);
                                fileMoudle.setUpFileDeleteListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ll_activity_personal_details.removeView(fileMoudle);
                                        upLoadFileMoudles.remove(fileMoudle);
                                    }
                                });
                                ll_activity_personal_details.addView(fileMoudle);
                            }
                            // Scrolls after a short delay so the scroll uses the layout that
                            // includes the new rows.
                            new MyTimer().doTimeEnd(100, new MyTimer.OnTimeEndListener() {
                                @Override
                                public void onTimeEnd() {
                                    manual_new_scrollview.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        } catch (JSONException e) {
                            L.s("----上传附件 返回新建- 抛异常----");
                        }
                        break;
                }
                break;
            case ADDRESS_CHOICE:
                if (data == null) {
                    break;
                }
                String identification = data.getStringExtra("identification");

                defaultProvince = data.getStringExtra("province");
                defaultCity = data.getStringExtra("city");
                defaultDistrict = data.getStringExtra("district");
                defaultAddress = data.getStringExtra("address");

                boolean isDefault = data.getBooleanExtra("isDefault", false);
                String provinceID = data.getStringExtra("provinceId");
                String cityId = data.getStringExtra("cityId");
                String districtId = data.getStringExtra("districtId");

                AddressBean addressBean = new AddressBean();
                addressBean.setProvince(defaultProvince);
                addressBean.setCity(defaultCity);
                addressBean.setDistrict(defaultDistrict);
                addressBean.setAddress(defaultAddress);
                addressBean.setProvinceId(provinceID);
                addressBean.setDistrictId(districtId);
                addressBean.setCityId(cityId);
                // A new default address clears the default mark on every existing item before this
                // one is added or updated.
                if (isDefault) {
                    addressBean.setDefault(true);
                    relationAddressView.clearAllCheck();
                }
                // The id is always empty here, whether the item is added or edited.
                addressBean.setId("");

                if (requestCode == 0) {//新增

                    relationAddressView.addAddressItem(addressBean, false);
                } else if (requestCode == 1) {//编辑返回
                    editAddressItemView.upDateAddress(addressBean);
                }

                // Only a default address is written into the form field, with its parts joined by
                // addDividingLine, followed by the street part.
                if (isDefault) {
                    allDetailsModelItempMap.get(identification).getTv_content_DetailsModelItem().setText(methodManage.addDividingLine(defaultProvince,
                            defaultCity, defaultDistrict) + defaultAddress);
                    allDetailsModelItempMap.get(identification).changeTextColor(1);
                }

                break;
            case 10079:
                if (data == null) {
                    return;
                }
                String to = data.getStringExtra("To");
                String content = "";
                // The text returned by chioceLookUpReturn10079 is used as the match key when
                // checkMaching allows matching for the target.
                content = methodManage.chioceLookUpReturn10079(data, hasCustomerName, addressKey, from);
                if (methodManage.checkMaching(to, parseBean)) {//是否匹配
                    match(data, to, content);
                }
                break;
            case 10080:
                if (data == null) {
                    break;
                }
                to = data.getStringExtra("To");
                content = methodManage.chioceLookUpReturn10080(data, addressKey, from);
                if (methodManage.checkMaching(to, parseBean)) {//是否匹配
                    match(data, to, content);
                }
                break;
            case 10081:
                if (data == null) {
                    break;
                }
                // The same status value 1 passed to setStatus in initView.
                methodManage.chioceLookUpReturn10081(data,1);
                break;
        }


        // Checked apart from the result-code switch; the first chosen path goes into the picture
        // field, and the selector's shared result list is emptied so the next pick starts empty.
        if (requestCode == 1011) {
            if (data != null) {
                ArrayList<String> mSelectPath1 = data.getStringArrayListExtra("select_result");
                if (mSelectPath1 != null) {
                    if (mSelectPath1.size() > 0) {
                        String picturePath = mSelectPath1.get(0);
                        if (allDetailsModelItempMap.containsKey("picture")) {
                            allDetailsModelItempMap.get("picture").setMyTextContent(picturePath);
                        }
                    }
                    MultiImageSelectorActivity.resultList.clear();
                }
            }
        }
    }

    @Override
    public void getPermissionsNext(int requestPermission) {
        super.getPermissionsNext(requestPermission);
        // Request 112 continues to the inherited cameraF once permission is granted.
        if (requestPermission == 112) {
            cameraF();
        }
    }

    /**
     * Called after a camera result with request code 2101; empty here.
     */
    public void cameraNext() {

    }

    @Override
    public void setDropDownNext(String name, String val) {//下拉选择
        // Forwards the chosen option name and value to MethodManage together with the module type.
        methodManage.myDropDownNext(name, val, from);
    }

    @Override
    public void addressChoice(String conten, String fieldName) {
        // The current content is ignored; the address screen always opens as a new entry for the
        // given field.
        intentNewAddress(fieldName);
    }

    @Override
    public void lookUp(String to, String to_trim, String identification) {
        Bundle bundle = new Bundle();
        // Builds the lookup intent with status 1 and the parsed template; the result comes back
        // through the result-code cases above.
        startActivityForResult(methodManage.lookUpNIntent(bundle, from, to, moduleId, to_trim, identification, 1, parseBean), 1077);
    }

    @Override
    public void addressField(String addressKey) {
        // Lets the item view redirect which field the address flows treat as the address field.
        this.addressKey = addressKey;
    }

    @Override
    public void textChange(String name) {
        // Relation updates run first, then an address field whose text is back at its placeholder
        // clears every default mark in the address list.
        methodManage.changeNext(name);

        if (allDetailsModelItempMap.get(name).getFieldType().equals("address")) {
            if (allDetailsModelItempMap.get(name).getTv_content_DetailsModelItem().getText().toString().trim().equals(allDetailsModelItempMap.get(name).getDefaultValName())) {
                relationAddressView.clearAllCheck();
            }
        }
    }

    /**
     * Built once; the rationale, denied and prohibit callbacks are attached only at creation.
     */
    protected final PermissionHelper permissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper.create();
            permissionHelper.onRationale(rationaleCallback)
                    .onDenied(deniedCallback)
                    .onProhibit(prohibitCallback);
        }
        return permissionHelper;
    }

    /**
     * The dialog field is not cleared in this class, so the rationale is shown at most once per
     * activity instance; confirming asks the helper to request the permissions again.
     */
    PermissionHelper.RationaleCallback rationaleCallback = permissions -> {
        if (rationaleDialog != null) return;
        List<CharSequence> format = PermissionHelper.transformText(getApplicationContext(), permissions);
        rationaleDialog
                = MaterialAlertDialog.newBuilder(getApplicationContext())
                .setTitle(R.string.permission_rationale_title)
                .setMessage(String.format(getString(R.string.permission_rationale_message),
                        TextUtils.join("\n", format)))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Optional.ofNullable(permissionHelper).ifPresent(permissionHelper -> permissionHelper.requestDisallowIntercept(ManualNewActivity.this));
                }).build();
        rationaleDialog.show(this);
    };

    /**
     * Shown at most once per activity instance; the settings button opens the helper's default
     * settings screen and closes this form.
     */
    PermissionHelper.DeniedCallback deniedCallback = permissions -> {
        if (deniedDialog != null) return;
        List<CharSequence> format = PermissionHelper.transformText(getApplicationContext(), permissions);
        deniedDialog = MaterialAlertDialog.newBuilder(getApplicationContext())
                .setTitle(R.string.permission_denied_title)
                .setMessage(String.format(getString(R.string.permission_rationale_message),
                        TextUtils.join("\n", format)))
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    startActivity(PermissionHelper.defaultApi(getApplicationContext()));
                    ManualNewActivity.this.finish();
                }).build();
        deniedDialog.show(this);
    };

    /**
     * A permanently refused permission is handled the same way as a denial.
     */
    PermissionHelper.ProhibitCallback prohibitCallback = permissions -> {
        deniedCallback.onPermissionDenied(permissions);
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper handles the result first; the base class gets it only when no helper exists
        // or the helper did not consume it.
        if (permissionHelper == null || !permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void chiocePicture() {
        // Single-selection picker; its result is read in the request-code 1011 block of
        // onActivityResult.
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("select_count_mode", 0);//单选
        startActivityForResult(intent, 1011);
    }

    @Override
    public void editTextChange(String content) {

    }

    /**
     * Hook: returning true makes a field read-only and sets its addType to 0 in GeneratingLayout.
     */
    public boolean otherReadOnly(String pojoProperty) {
        return false;
    }

    /**
     * Hook run after every page has been added, with the form container.
     */
    public void otherView(LinearLayout llo) {

    }
    /**
     * Hook run at the end of initView, before any template is loaded.
     */
    public void otherView() {

    }

    @Override
    public void setEditStatus() {

    }

    @Override
    public void onCleanContent() {

    }
}
