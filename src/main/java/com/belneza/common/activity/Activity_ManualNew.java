package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.MyTimer;
import com.belneza.tools.SPManager;
import com.belneza.tools.UploadFileTool;
import com.belneza.tools.UriTools;
import com.belneza.tools.Validator;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.PlaceHolderImageView;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ShowHeadImageActivity, from which it inherits members it uses without declaring them,
 * such as context, mySharedPreferences, getModelData, maching and cameraF. It implements
 * OnClickListener for the fixed buttons and OnRelationAddressListener so the address panel can
 * report default, cleared, edited and added addresses through onSetDefaultCheckBox,
 * onCleanAddress, onEdit and onAdd.
 */
public class Activity_ManualNew extends ShowHeadImageActivity implements View.OnClickListener, RelationAddressView.OnRelationAddressListener {

    /**
     * Container that receives every PersonalDetailsModel section built by GeneratingLayout, then
     * the address panel from addressRelation and one row per picked attachment; GeneratingLayout
     * and onActivityResult add to it directly, so a layout used with them must contain it.
     */
    public LinearLayout ll_activity_personal_details,//详情-总线布局
            ll_more_personal_details;// 循环出一张白色的view , 用户添加 个人详情model
    /**
     * Full-screen image pager shown by openPhotoView and hidden by a tap on a page or by
     * onBackPressed.
     */
    private ViewPager mPager;
    //需要上传的表单数据
    private JSONArray js;
    /**
     * Form items that setAddressPhone picks as targets for a looked-up address and phone; that
     * method refers to them as this.address and this.phone because its parameters use the same
     * names.
     */
    private PersonalDetailsModelItem phone, address;
    /**
     * Scroll container for the form; the handler's what == 1 message scrolls it to the bottom
     * after attachments are added, so it must be present when attachments are picked.
     */
    public ListScrollView manual_new_scrollview;
    /**
     * from is the module type of the record being created and selects moduleId, the lookup filters
     * and the outdoor or visit behaviour; primarykey is read from the bundle and sent as relId; a
     * non-empty relationModular makes a successful save open Link_Clue; formtemplateVer goes to
     * getModelData with the template request.
     */
    public String from, relationModular = "", primarykey = "", formtemplateVer;
    public Context myContext;
    /**
     * Template parsed by getlistresult and read by the lookup listeners; matchingFieldResult
     * replaces it with the result of maching after a lookup selection.
     */
    public DetailParseBean parseBean;
    /**
     * Rebuilt on each showReviseHeadImage call.
     */
    private android.app.AlertDialog.Builder builder;
    /**
     * timeJudge chooses between these by the trimmed value's length: a 10-character value, the
     * length of FORMAT_STR, parses as a date, and anything else, such as a 16-character value,
     * parses with FORMAT_STR_2.
     */
    public final String FORMAT_STR = "yyyy-MM-dd", FORMAT_STR_2 = "yyyy-MM-dd HH:mm";
    /*数据*/
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /**
     * Multi-module pickers keyed by module type; getRelationContent may move an entry to the key
     * of the module it was prefilled with. The map above is keyed by field identification. Both
     * are LinkedHashMaps, so upDataIng walks fields and pickers in the order they were added.
     */
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    /*成员*/
    private ArrayList<String> pojoPropertyList;
    /**
     * Parallel to pojoPropertyList and indexed by the single-field counter p of GeneratingLayout,
     * which fills them from the template.
     */
    protected ArrayList<String> defaultValNameList, fieldTypeList;
    /**
     * Per-field flags from the template, indexed like the lists above; isInvokPortList is passed
     * to addMyView_1.
     */
    private ArrayList<Boolean> isInvokPortList, isOptionParasList;
    /**
     * Attachments picked through the file selector, each also shown as a row in
     * ll_activity_personal_details; after UploadFileTool finishes, upDataIng replaces the list
     * with the one its callback returns, and upData writes each entry into the files array.
     */
    public ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    /**
     * Launch extras; initView reads from it on its first line, so it must be set before initView
     * runs.
     */
    public Bundle bundle;
    /**
     * Icon path restored from the cached request; GeneratingLayout appends it to the imgurllink
     * resource to show the avatar.
     */
    private String iconPath;
    /**
     * dataList is the key under which the form array is sent and later read back from the cache;
     * method is the template request passed to getModelData; upDate is the requestcommand of the
     * save; moduleId is derived from from in initView when left empty.
     */
    public String dataList, method, upDate, moduleId;
    /**
     * isCopy makes GeneratingLayout prefill with setCopyContent instead of getRelationContent;
     * isNew records which drawer tab is showing.
     */
    private boolean isCopy, isNew;
    /**
     * otherPara is the key under which upData stores the result of otherUp(); formtemplateVerName
     * is handed to the template parser and to maching.
     */
    public String formtemplateVerName, otherPara = "";
    private String avatral;
    /**
     * Created by isHaveStType only for date or datetime fields while the calendar_set preference
     * is on; the reminder button opens it, and a successful save calls insetRemind when it exists.
     */
    private CalendarTool calendarTool;
    /**
     * Avatar view: setPicToView shows the cropped bitmap in it and GeneratingLayout loads the
     * cached icon into it.
     */
    public RoundImageView ri_headImg;
    /**
     * One pending scroll task at a time: onActivityResult cancels the previous task before
     * scheduling a new one on the lazily created timer.
     */
    public TimerTask task;
    public Timer timer;
    public Button upload_attachments;
    /**
     * upData caches and posts the request only while this is true.
     */
    public boolean isOk = true;

    /**
     * Address panel; copyAddress creates it with copied addresses before the layout exists, and
     * addressRelation creates it only if still null, so copied addresses carry into the form.
     */
    private RelationAddressView relationAddressView;
    /**
     * Address row being edited; set by onEdit so the address picker result with request code 1
     * updates this row instead of adding a new one.
     */
    private RelationAddressItemView editAddressItemView;

    /**
     * Reads the launch bundle, picks up copy or related-record state, binds the fixed views and
     * resolves moduleId, ending with the otherView() hook.
     */
    public void initView() {

        // Both maps are recreated here, so anything registered in them before initView is dropped.
        allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();
        primarykey = bundle.getString("primarykey");
        // Only the key's presence counts; with it, a successful save returns the new record's id,
        // name, address and phone through setResult(100).
        if (bundle.containsKey("isSelectNew")) {
            isSelectNew = true;
        }
        // Copy launch: takes the item maps BaseApplication holds for the record being copied and
        // clones its addresses into a fresh RelationAddressView before any view is bound.
        if (bundle.containsKey("copy")) {
            isCopy = true;
            mapTempN = BaseApplication.detailsModelItemMapTemp;
            mapTempM = BaseApplication.multiselectModelsMapTemp;
            copyAddress();
        }
        // Launched from a record of another module: oldModule names that module, is sent as
        // moduleType in upData and drives the prefill in getRelationContent, while the same
        // BaseApplication maps supply the source values.
        if (bundle.containsKey("oldModule")) {
            oldModule = bundle.getString("oldModule");
            toName = bundle.getString("toName");
            toModuleInvefield = bundle.getString("toModuleInvefield");
            mapTempN = BaseApplication.detailsModelItemMapTemp;
            mapTempM = BaseApplication.multiselectModelsMapTemp;
        }
        upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // The scroll view and the section container are looked up only if present, so layouts
        // without them leave those fields null.
        if (findViewById(R.id.manual_new_scrollview) != null) {
            manual_new_scrollview = (ListScrollView) findViewById(R.id.manual_new_scrollview);
        }

        outermost_layout = (LinearLayout) findViewById(R.id.outermost_layout);
        if (findViewById(R.id.ll_activity_personal_details) != null) {

            ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        }
        ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);

        // The attachment button, the reminder button and both top bar views get listeners
        // directly, so the layout must contain them.
        upload_attachments = (Button) findViewById(R.id.upload_attachments);
        upload_attachments.setOnClickListener(this);

        ImageView topview1_back_cfcm = (ImageView) findViewById(R.id.topview1_back_ppmn);
        calendars_remind = (ImageView) findViewById(R.id.calendars_remind);
        calendars_remind.setOnClickListener(this);
        TextView topview1_forward_cfcm = (TextView) findViewById(R.id.topview1_forward_ppmn);
        topview1_forward_cfcm.setOnClickListener(this);
        topview1_back_cfcm.setOnClickListener(this);

        // When no caller set moduleId, it is derived from the module type in from.
        if (moduleId == null || moduleId.length() == 0) {
            moduleId = CheckMoudleIdType.GetModuleIdByModuleType(myContext, from);
        }
        if (mPager != null) {

            mPager = (ViewPager) findViewById(R.id.pager);
            mPager.setOffscreenPageLimit(6);

            in.setDuration(200);
            out.setDuration(300);
        }

        // otherView() is empty here; it runs last so an override can use the views bound above.
        bitmapUtils = new BitmapUtils(context);
        otherView();
    }

    /**
     * Drawer state: two adapters over relevanceList and newRelevanceList share drawer_content_1,
     * and the tab clicks in onClick swap which one it shows.
     */
    private DrawerRelationGridView contentGridView, contentGridView_New;
    private MultiDirectionSlidingDrawer mDrawer1;
    private LinearLayout content1, outermost_layout;
    private CustomGridView drawer_content_1;
    private ArrayList<RelevanceBean> relevanceList, newRelevanceList;
    private TextView drawer_notification, correlation_title_new, correlation_title_guanlian;
    private ImageView calendars_remind;
    private int screenHeight;

    /**
     * Builds the relation drawer: the adapter in mode 0 over relevanceList is shown first and the
     * one in mode 1 over newRelevanceList backs the new-record tab; both lists start empty.
     */
    private void initDrawer() {

        relevanceList = new ArrayList<RelevanceBean>();
        newRelevanceList = new ArrayList<RelevanceBean>();

        contentGridView = new DrawerRelationGridView(myContext, relevanceList, 0);
        contentGridView_New = new DrawerRelationGridView(myContext, newRelevanceList, 1);

        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);
        content1 = (LinearLayout) findViewById(R.id.content1);
        drawer_content_1 = (CustomGridView) content1
                .findViewById(R.id.drawer_content_details);
        drawer_content_1.setAdapter(contentGridView);
        drawer_notification = (TextView) content1.findViewById(R.id.drawer_notification);
        correlation_title_guanlian = (TextView) content1.findViewById(R.id.correlation_title_guanlian);
        correlation_title_new = (TextView) content1.findViewById(R.id.correlation_title_new);
        correlation_title_guanlian.setOnClickListener(this);
        correlation_title_new.setOnClickListener(this);

        // A tap on the drawer's content area closes the drawer.
        content1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mDrawer1.animateClose();
            }
        });
        drawer_content_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

                if (isNew) {

                }

            }
        });

    }

    /**
     * Starts loading the form template: shows the progress dialog, then getModelData posts the
     * request and its reply goes to getlistresult, which builds the layout and cancels the dialog.
     */
    public void GetData_model() {
        MyProgressDialog.getInstance().creatDialog(context, "sss", false, false);
        // The third argument is empty here; the lookup handlers in onActivityResult pass the
        // picked transId in this position.
        getModelData(mySharedPreferences, method, "", formtemplateVer, moduleId, getlistresult);
        JSONObject js = new JSONObject();


    }

    /**
     * Turns a parsed template into form sections. pojoPropertyTypeList covers every slot of every
     * section in order and ii holds the start of the current section; a type "1" slot takes the
     * next single-field index p into the other per-field lists and a type "2" slot takes the next
     * picker index multiselect_n. Example: section sizes [3, 2] with types 1,2,1,1,1 give p = 0
     * and 1 in the first section with picker 0 between them, then ii = 3 and p = 2 and 3 in the
     * second.
     */
    protected void GeneratingLayout(DetailParseBean parseBean2) {

        parseBean2.setModuleType(from);
        ArrayList<String> boardTitleOnlyList;
        ArrayList<String> pojoPropertyNameList;
        ArrayList<String> pojoPropertyTypeList;
        ArrayList<Boolean> isHiddenList;

        Boolean isReadOnly;// 是否只读

        // formsSize sections, with fieldSetSizeList.get(m) slots in section m.
        int formsSize = parseBean2.getFormsSize();

        String otherHand = parseBean2.getMethod();


        boardTitleOnlyList = parseBean2.getBoardTitleOnlyList();
        pojoPropertyNameList = parseBean2.getPojoPropertyNameList();
        pojoPropertyList = parseBean2.getPojoPropertyList();
        defaultValNameList = parseBean2.getDefaultValNameList();
        ArrayList<Integer> fieldSetSizeList = parseBean2.getFieldSetSizeList();

        parseBean2.getOptionParasNameMap();
        fieldTypeList = parseBean2.getFieldTypeList();
        isInvokPortList = parseBean2.getIsInvokPortList();
        parseBean2.getResIsShowHideListMap();
        isHiddenList = parseBean2.getIsHiddenList();
        pojoPropertyTypeList = parseBean2.getPojoPropertyTypeList();
        ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean2.getMultiselectBeanMapList();
        ArrayList<Boolean> readOnly_2List = parseBean2.getReadOnlyList();
        // Identification of the form's customer field; result 10079 uses it to fill the customer
        // alongside a picked record.
        hasCustomerName = parseBean2.getHasCustomerName();

        // A blank cacheName turns restoring off, since dataStr stays empty.
        String dataStr = "";
        if (cacheName.trim().length() != 0) {
            dataStr = SPManager.getString(myContext, cacheName, "");
        }
        L.s("----新建 缓存的数据----" + dataStr);
        // The cache holds the whole request upData saved before posting, so the field values sit
        // in the first object of the array stored under dataList.
        if (dataStr.trim().length() != 0) {
            mapInfo = new HashMap<String, String>();
            try {
                // Any JSONException here ends the restore early; the values read so far stay in
                // mapInfo and later steps still treat the form as restored because dataStr is not
                // empty.
                JSONObject js = new JSONObject(dataStr).getJSONArray(dataList).getJSONObject(0);
                if (js.length() != 0) {
                    // 用缓存的上次未上传数据恢复各字段内容
                    for (int i = 0; i < pojoPropertyList.size(); i++) {
                        // Only properties present in the cache get an entry; absent ones later
                        // show as empty, not as their defaults.
                        if (js.has(pojoPropertyList.get(i))) {
                            // The two time properties are stored as objects whose time value is
                            // converted by BaihuiTimeChange.StampToDateString; a malformed object
                            // becomes an empty string instead of ending the restore.
                            if (pojoPropertyList.get(i).equals("modifiedTime")) {//修改时间
                                try {
                                    String timer = js.getJSONObject("modifiedTime").getString("time");
                                    mapInfo.put(pojoPropertyList.get(i), BaihuiTimeChange.StampToDateString(timer));
                                } catch (JSONException e) {
                                    L.s("----解析 modifiedTime时-抛异常--");
                                    mapInfo.put(pojoPropertyList.get(i), "");
                                }
                            } else if (pojoPropertyList.get(i).equals("createdTime")) {//创建时间
                                try {
                                    JSONObject tempjs = js.getJSONObject("createdTime");
                                    String timer = tempjs.getString("time");
                                    String timestr = BaihuiTimeChange.StampToDateString(timer);
                                    mapInfo.put(pojoPropertyList.get(i), timestr);
                                } catch (JSONException e) {
                                    mapInfo.put(pojoPropertyList.get(i), "");
                                    L.s("----解析创建时间-抛异常--");
                                }
                            } else {
                                try {
                                    mapInfo.put(pojoPropertyList.get(i), js.getString(pojoPropertyList.get(i)));
                                } catch (JSONException e) {
                                    L.s("----解析 普通内容时-抛异常--");
                                    mapInfo.put(pojoPropertyList.get(i), "");
                                }
                            }
                        }
                    }

                    // hasIcon is set either way, so the avatar below is shown only when the cached
                    // request carried an iconPath.
                    if (js.has("iconPath")) {
                        iconPath = js.getString("iconPath");
                        parseBean2.setHasIcon(true);
                    } else {
                        parseBean2.setHasIcon(false);
                    }

                    // Restores picker values. For a property ending in Name, the sibling Type
                    // property must equal the bean's module before its module name and the sibling
                    // Id are taken: for customerName, the cache must hold customerType equal to
                    // getModule(), and customerId supplies the id.
                    for (int ii = 0; ii < multiselectBeanMapList.size(); ii++) {

                        for (Object multoObj : multiselectBeanMapList.get(ii).values()) {
                            MultiselectBean Multsel = (MultiselectBean) multoObj;
                            String mapContent = "";
                            String moduleName = "";
                            String idName = "";
                            if (js.has(Multsel.getPojoProperty())) {
                                mapContent = js.get(Multsel.getPojoProperty()).toString();
                                if (Multsel.getPojoProperty().endsWith("Name")) {
                                    if (js.has(Multsel.getPojoProperty().replace("Name", "Type")) &&
                                            Multsel.getModule().equals(js.get(Multsel.getPojoProperty().replace("Name", "Type")).toString())) {
                                        moduleName = Multsel.getModuleName();
                                        idName = js.get(Multsel.getPojoProperty().replace("Name", "Id")).toString();
                                    }
                                }
                                // The content is set whenever the property is cached; the choice
                                // and id become empty strings when the Type check fails.
                                Multsel.setContent(mapContent);
                                Multsel.setChioce(moduleName);
                                Multsel.setId(idName);
                            }


                        }
                    }
                }
                // Reached after any parse that did not throw, including an empty first object.
                ToastUtil.showToast(myContext, "已恢复上次未上传数据!");
            } catch (JSONException e) {
                L.s("----解析内容详情抛异常-数据缓存--");
            }
            // The URL is the imgurllink resource followed by the cached path, shown only when the
            // bean carries an icon path and the restore found an iconPath.
            if ((parseBean2.getIconPath().trim().length() != 0) && parseBean2.isHasIcon()) {
                new BitmapUtils(myContext).display(ri_headImg, getResources().getString(R.string.imgurllink) + iconPath);
            }

        }
        // p indexes single fields, multiselect_n indexes picker groups and ii is the offset of the
        // current section in pojoPropertyTypeList.
        int p = 0;
        int multiselect_n = 0;
        int ii = 0;
        for (int m = 0; m < formsSize; m++) {
            // One PersonalDetailsModel per template section, added in template order.
            PersonalDetailsModel model = new PersonalDetailsModel(myContext);
            ll_activity_personal_details.addView(model);

            model.setMyTextTitle(boardTitleOnlyList.get(m));//大标题即竖向的


            for (int l = 0; l < fieldSetSizeList.get(m); l++) {
                if (pojoPropertyTypeList.get(ii + l).equals("1")) {
                    // A single field is shown only if the template marks it visible and not
                    // hidden, specialTypeRestriction allows it, and CheckMoudleIdType.checkModule
                    // accepts its field type for its module.
                    if ((Boolean) parseBean2.getVisibleList().get(p) && (!isHiddenList.get(p)) && specialTypeRestriction(pojoPropertyList.get(p)) && CheckMoudleIdType.checkModule(fieldTypeList.get(p), (String) parseBean2.getModuleList().get(p))) {//添加控制显示

                        // With a restored cache the default value is replaced by the cached value,
                        // or by an empty string when the cache lacks the property, and the item is
                        // built in mode 2.
                        String contentStr = defaultValNameList.get(p);
                        int operationType = 1;//0无  1：添加  2：修改

                        if (dataStr.trim().length() != 0) {
                            operationType = 2;
                            if (mapInfo.containsKey(pojoPropertyList.get(p))) {
                                contentStr = mapInfo.get(pojoPropertyList.get(p)).toString();
                            } else {
                                contentStr = "";
                            }

                        }

                        // A subclass can force a field read-only through otherReadOnly, which also
                        // sets the mode to 0.
                        isReadOnly = readOnly_2List.get(p);// 获取该实体内容是否能编辑()
                        if (otherReadOnly(pojoPropertyList.get(p))) {
                            isReadOnly = true;
                            operationType = 0;
                        }
                        // Runs before the item is added so addressKey and the reminder tool are
                        // set for address and date fields.
                        isHaveStType(p);

                        // Passes the item map and the index p; later code finds each item in that
                        // map by its identification.
                        model.addMyView_1(pojoPropertyNameList.get(p), pojoPropertyList.get(p), contentStr, isInvokPortList.get(p), fieldTypeList.get(p),
                                operationType, isReadOnly, parseBean2, p, allDetailsModelItempMap);
                        // p keeps changing, so the listener captures the current index as number
                        // for the lookup bundle.
                        final int number = p;
                        model.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {

                            @Override
                            public void setDropDownNext(String identification, String dropDown) {
                                // A change in a dropdown field goes to myDropDownNext, which a
                                // subclass may override.
                                myDropDownNext(identification, dropDown);
                            }

                            @Override
                            public void onCleanContent() {
                                // Clearing a field also forgets the customer id picked through a
                                // lookup.
                                singleSelectCustomerNameId = "";
                            }

                            @Override
                            public void chiocePicture() {

                            }

                            @Override
                            public void lookUp(String To, String identification, String toName) {

                                // Opens the list selector for a single field, tagged N with the
                                // field's identification and index; request code REQUEST + 977 is
                                // 1077.
                                Intent intent = new Intent();
                                intent.setClass(myContext, Activity_ListSelector.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", from);
                                bundle.putString("to", To);
                                bundle.putString("toName", toName);
                                bundle.putString("identification", identification);

                                // May add a primarykey so the selector shows records related to
                                // one already chosen.
                                getRelativeId(To, bundle);
                                // The identification must be a key of the item map, or get returns
                                // null here.
                                bundle.putString("selLookupType", allDetailsModelItempMap.get(identification).getSelLookupType());

                                bundle.putString("moduleId", moduleId);
                                bundle.putInt("number", number);
                                bundle.putString("type", "N");
                                bundle.putBoolean("hasCustomer", parseBean.isHasCustomer());


                                intent.putExtras(bundle);
                                startActivityForResult(intent, REQUEST + 977);
                            }

                            @Override
                            public void addressChoice(String address, String identification) {
                                // Address fields open CityActivity with request code 0 through
                                // intentNewAddress.
                                intentNewAddress(identification);
                            }

                            @Override
                            public void addressField(String identification) {
                                // Lets an address field claim addressKey.
                                addressKey = identification;
                            }

                            @Override
                            public void editTextChange(String identification) {
                            }

                            @Override
                            public void textChange(String identification) {
                                // When the address field's text is back to its default
                                // placeholder, every default mark in the address panel is cleared.
                                if (allDetailsModelItempMap.get(identification).getFieldType().equals("address") &&
                                        allDetailsModelItempMap.get(identification).getTv_content_DetailsModelItem().getText().
                                                toString().trim().equals(allDetailsModelItempMap.get(identification).getDefaultValName())) {
                                    relationAddressView.clearAllCheck();
                                }
                            }

                            @Override
                            public void setEditStatus() {

                            }

                        });

                    }
                    // p advances for hidden fields too, which keeps it aligned with the per-field
                    // lists.
                    p++;
                } else if (pojoPropertyTypeList.get(ii + l).equals("2") && multiselect_n <= multiselectBeanMapList.size()) {
                    int operationType = 0;//0无  1：添加  2：修改

                    // Pickers are built in mode 0 when a cache was restored and in mode 1 for a
                    // fresh form.
                    if (dataStr.trim().length() != 0) {
                        operationType = 0;
                    } else {
                        operationType = 1;
                    }
                    // The group is shown only if it has beans and every bean is visible: once one
                    // bean is invisible, isVisible stays false for the rest of the loop, and an
                    // empty group stays hidden.
                    boolean isVisible = false;

                    if (multiselectBeanMapList.get(multiselect_n).size() != 0) {
                        isVisible = true;
                    }
                    for (MultiselectBean mb : multiselectBeanMapList.get(multiselect_n).values()) {
                        if (isVisible) {

                            isVisible = mb.isVisible();
                        }
                    }

                    if (isVisible) {//添加控制显示

                        // Uses the parseBean field, which getlistresult sets to the same bean it
                        // passes in as parseBean2.
                        model.addViewMultiselect(multiselectBeanMapList.get(multiselect_n), operationType, multiselectModelsMap, parseBean);
                        final int number = multiselect_n;

                        model.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {

                            @Override
                            public void lookUp(String To, String toName) {

                                // Opens the selector for a picker, tagged M, with request code
                                // REQUEST + 978, which is 1078; hasCustomer tells whether the form
                                // has a customer picker.
                                Intent intent = new Intent();
                                intent.setClass(myContext, Activity_ListSelector.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", from);
                                bundle.putString("to", To);
                                bundle.putString("toName", toName);

                                getRelativeId(To, bundle);

                                bundle.putString("moduleId", moduleId);
                                bundle.putInt("number", number);
                                bundle.putString("type", "M");
                                bundle.putBoolean("hasCustomer", multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1)));
                                intent.putExtras(bundle);
                                startActivityForResult(intent, REQUEST + 978);
                            }

                            @Override
                            public void titleChange() {

                                // A change of picker title reruns multiselectModelsChange once
                                // BaseApplication.isInitialization is set.
                                titleChangeOther();
                            }

                            @Override
                            public void onContentChange() {

                            }

                            @Override
                            public void onCleanContent() {

                            }

                            @Override
                            public void setEditStatus() {

                            }

                        });
                    }
                    // Counted whether or not the group was shown, so the next type "2" slot maps
                    // to the next bean map.
                    multiselect_n++;

                }

            }
            // Moves the offset past this section, for example from 0 to 3 after a section of 3
            // slots.
            ii = ii + fieldSetSizeList.get(m);
        }

        // Prefill runs after every section exists: a copy takes values field by field, otherwise
        // getRelationContent takes them from the record the form was opened from.
        // multiselectModelsChange then locks or unlocks pickers, and addressRelation adds the
        // address panel below the sections.
        if (isCopy) {
            setCopyContent();
        } else {

            getRelationContent();
        }

        multiselectModelsChange();

        addressRelation();
    }

    /**
     * Adds a primarykey filter to the selector bundle. Picking an opportunity filters by the
     * contact picker's id; picking a contact filters by the customer picker's id or, without that
     * picker, by the id of the first single field whose module is the customer module. Other
     * targets get no filter.
     */
    private void getRelativeId(String To, Bundle bundle) {
        if (To.equals(getResources().getString(R.string.app_opportunity1)) &&
                multiselectModelsMap.containsKey(getResources().getString(R.string.app_contact1))) {
            bundle.putString("primarykey", multiselectModelsMap.get(getResources().getString(R.string.app_contact1)).getNameOfId());
        } else if (To.equals(getResources().getString(R.string.app_contact1)) &&
                multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1))) {
            bundle.putString("primarykey", multiselectModelsMap.get(getResources().getString(R.string.app_customer1)).getNameOfId());
        } else if (To.equals(getResources().getString(R.string.app_contact1))) {
            for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
                if (item.getModule().equals(getResources().getString(R.string.app_customer1))) {
                    bundle.putString("primarykey", item.getNameOfId());
                    break;
                }
            }
        }
    }

    /**
     * Copy prefill: a single field takes content and id from the item with the same identification
     * in mapTempN and gets text colour 1; a picker takes name and id from mapTempM by module type
     * and is locked with setOnlyRead(true, true) and colour 0.
     */
    private void setCopyContent() {

        Iterator<?> it = allDetailsModelItempMap.values().iterator();
        while (it.hasNext()) {
            PersonalDetailsModelItem item = (PersonalDetailsModelItem) it.next();
            if (item.getIdentification() != "ownerName") {
                if (mapTempN.containsKey(item.getIdentification())) {
                    // 将旧的值更新为新的值。
                    item.setMyTextContent(mapTempN.get(item.getIdentification()).getContent());
                    item.setNameOfId(mapTempN.get(item.getIdentification()).getNameOfId());
                    item.changeTextColor(1);
                }
            }

        }
        // A picker can hold several modules; each of its module names is looked up in mapTempM,
        // and a later match overwrites an earlier one.
        Iterator<?> iter = multiselectModelsMap.keySet().iterator();

        while (iter.hasNext()) {
            String key2 = iter.next().toString();
            ArrayList<String> keyName = multiselectModelsMap.get(key2).getMultiselectName();

            for (int j = 0; j < keyName.size(); j++) {
                String moduleType = keyName.get(j);
                if (mapTempM != null && mapTempM.containsKey(moduleType)) {
                    MultiselectModel m = multiselectModelsMap.get(key2);
                    // The selector shows the matched bean's module name, while the editor and the
                    // stored name take the source picker's text.
                    m.getItem_selecter().setText(((MultiselectBean) m.getMultiselectBeanMap().get(moduleType)).getModuleName());
                    m.setName(mapTempM.get(moduleType).getItem_editor().getText().toString());
                    m.setNameOfId(mapTempM.get(moduleType).getNameOfId());
                    m.getItem_editor().setText(mapTempM.get(moduleType).getItem_editor().getText().toString());
                    m.setOnlyRead(true, true);
                    m.changeTextColor(0);
                }
            }
        }
    }

    /**
     * Prefill from a related source record. Pickers that can point at oldModule are filled from
     * mapTempN; others are filled module by module from mapTempM and mapTempN. Keys to rename are
     * gathered in da (old key) and db (new key) and applied after the loop, because changing a
     * LinkedHashMap while iterating its keySet throws ConcurrentModificationException.
     */
    private void getRelationContent() {
        ArrayList<String> da = new ArrayList<String>();
        ArrayList<String> db = new ArrayList<String>();
        Iterator<?> iter = multiselectModelsMap.keySet().iterator();
        while (iter.hasNext()) {
            String key2 = iter.next().toString();
            ArrayList<String> keyName = multiselectModelsMap.get(key2).getMultiselectName();

            // The source module takes precedence over the picker's other modules: after filling
            // from mapTempN, continue skips them.
            if (keyName.contains(oldModule)) {

                if (mapTempN != null && mapTempN.containsKey(oldModule)) {
                    da.add(key2);
                    db.add(oldModule);
                    MultiselectModel m = multiselectModelsMap.get(key2);
                    m.getItem_selecter().setText(((MultiselectBean) m.getMultiselectBeanMap().get(oldModule)).getModuleName());
                    m.setName(mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString());
                    m.setNameOfId(mapTempN.get(oldModule).getNameOfId());
                    m.getItem_editor().setText(mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString());
                    m.setOnlyRead(true, true);
                    m.changeTextColor(0);
                }
                continue;
            }
            for (int j = 0; j < keyName.size(); j++) {
                String moduleType = keyName.get(j);

                //此处为 对 修改时 Opportunity 和 contact  的兼容性判断
                if (!MultifieldSpecial(moduleType, key2, da, db)) {
                    // MultifieldSpecial returns false when it has already filled this picker from
                    // a custom source module, and the break stops scanning the remaining modules.
                    break;
                }
                // Only pickers whose module is present in a temp map are filled; the rest keep
                // their built state.
                if (mapTempM != null && mapTempM.containsKey(moduleType)) {

                    da.add(key2);
                    db.add(moduleType);
                    MultiselectModel m = multiselectModelsMap.get(key2);
                    m.getItem_selecter().setText(((MultiselectBean) m.getMultiselectBeanMap().get(moduleType)).getModuleName());
                    m.setName(mapTempM.get(moduleType).getItem_editor().getText().toString());
                    m.setNameOfId(mapTempM.get(moduleType).getNameOfId());
                    m.getItem_editor().setText(mapTempM.get(moduleType).getItem_editor().getText().toString());
                    m.setOnlyRead(true, true);
                    m.changeTextColor(0);
                }

                // When both maps hold the module, this mapTempN fill runs second, so its values
                // are the ones kept.
                if (mapTempN != null && mapTempN.containsKey(moduleType)) {

                    da.add(key2);
                    db.add(moduleType);
                    MultiselectModel m = multiselectModelsMap.get(key2);
                    m.getItem_selecter().setText(((MultiselectBean) m.getMultiselectBeanMap().get(moduleType)).getModuleName());
                    m.setName(mapTempN.get(moduleType).getTv_content_DetailsModelItem().getText().toString());
                    m.setNameOfId(mapTempN.get(moduleType).getNameOfId());
                    m.getItem_editor().setText(mapTempN.get(moduleType).getTv_content_DetailsModelItem().getText());
                    m.setOnlyRead(true, true);
                    m.changeTextColor(0);
                }


            }
        }

        // Moves each filled picker to the key of the module it now shows: for a pair (A, B) the
        // model is put under B and A is removed; when A equals B the put just rewrites the same
        // entry.
        for (int i = 0; i < da.size(); i++) {

            MultiselectModel mtemp = multiselectModelsMap.get(da.get(i));
            multiselectModelsMap.put(db.get(i), mtemp);
            if (!db.get(i).equals(da.get(i))) {
                multiselectModelsMap.remove(da.get(i));
            }
        }

        // Single fields are prefilled only when both temp maps exist. A lookup field whose module
        // is a key of mapTempN copies that item's text and id; otherwise a field whose module is a
        // key of mapTempM copies the picker's text and id. Either way the field becomes read-only
        // with colour 0.
        Iterator<?> it = allDetailsModelItempMap.values().iterator();

        while (it.hasNext()) {
            PersonalDetailsModelItem item = (PersonalDetailsModelItem) it.next();
            if (mapTempN != null && mapTempM != null) {
                if (mapTempN.containsKey(item.getModule()) &&
                        item.getFieldType().equals("lookup")) {
                    item.changeTextColor(0);
                    item.getTv_content_DetailsModelItem().setText(
                            mapTempN.get(item.getModule()).getTv_content_DetailsModelItem().getText());
                    item.setNameOfId(mapTempN.get(item.getModule()).getNameOfId());
                    item.setOnlyRead(true);

                } else if (mapTempM.containsKey(item.getModule())) {
                    item.changeTextColor(0);
                    item.getTv_content_DetailsModelItem().setText(
                            mapTempM.get(item.getModule()).getItem_editor().getText().toString());
                    item.setNameOfId(mapTempM.get(item.getModule()).getNameOfId());
                    item.setOnlyRead(true);
                }

                // Phone-like fields take the source phone in the order mobilePhone, mobile,
                // phoneContacts, so a later key present in mapTempN overwrites an earlier one.
                if (item.getIdentification().equals("mobilePhone") ||
                        item.getIdentification().equals("mobile") ||
                        item.getIdentification().equals("phoneContacts")) {

                    if (mapTempN.containsKey("mobilePhone")) {
                        item.getEt_content_DetailsModelItem().setText(mapTempN.get("mobilePhone").getContent());
                    }
                    if (mapTempN.containsKey("mobile")) {
                        item.getEt_content_DetailsModelItem().setText(mapTempN.get("mobile").getContent());
                    }
                    if (mapTempN.containsKey("phoneContacts")) {
                        item.getEt_content_DetailsModelItem().setText(mapTempN.get("phoneContacts").getContent());
                    }
                }
                // The address field copies the source address and hides its map icon.
                if (item.getIdentification().equals(addressKey)) {

                    if (mapTempN.containsKey(addressKey)) {
                        item.getEt_content_DetailsModelItem().setText(mapTempN.get(addressKey).getContent());
                        item.getIv_content_map().setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * isSelectNew comes from the bundle; isHasStartTime and isHasEndTime are set by timeJudge
     * during upDataIng; latitude and longitude are filled by getLocaltion_2 before the save.
     */
    private boolean isSelectNew;
    protected boolean isHasStartTime, isHasEndTime;
    private String hasCustomerName = "";
    protected String latitude = "", longitude = "";

    /**
     * Per-field side effects while building: an address field sets addressKey and its
     * addressPosition, and a date or datetime field, with the calendar_set preference on, creates
     * a CalendarTool and shows the reminder button. Each such date field creates a new tool, so
     * the last one is kept.
     */
    private void isHaveStType(int p) {
        if (fieldTypeList.get(p).equals("address")) {
            addressKey = pojoPropertyList.get(p);
            addressPosition = (String) parseBean.getAddressPositionList().get(p);
        }
        if (fieldTypeList.get(p).equals("datetime") || fieldTypeList.get(p).equals("date")) {
            if (SPManager.getBoolean(context, "calendar_set", false)) {
                calendarTool = new CalendarTool(context, 1, new CalendarTool.onGetCalendarMsgListener() {
                    @Override
                    public String getTitle() {
                        // The reminder title is the content of the item with identification name,
                        // so the form needs such a field when the title is asked for.
                        return allDetailsModelItempMap.get("name").getContent();
                    }
                });
                calendars_remind.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens CityActivity for a new address with request code 0; the picked address comes back with
     * result code 44 and is added to the address panel.
     */
    private void intentNewAddress(String identification) {
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", from);
        intent.putExtra("isDefault", true);
        intent.putExtra("identification", identification);
        intent.putExtra("addressPosition", addressPosition);

        startActivityForResult(intent, 0);
    }

    /**
     * Adds the address panel only when the form has the field named by addressKey; being added
     * last puts it after every section.
     */
    private void addressRelation() {
        if (allDetailsModelItempMap.containsKey(addressKey)) {
            if (relationAddressView == null) {
                relationAddressView = new RelationAddressView(context, primarykey, from, false);
            }
            relationAddressView.setOnRelationAddressListener(this);
            relationAddressView.setStatus(1);
            ll_activity_personal_details.addView(relationAddressView);
        }
    }

    /**
     * Clones each address of the panel kept in BaseApplication into a new panel, clearing ids so
     * upAddress saves the copies as new addresses.
     */
    private void copyAddress() {
        if (BaseApplication.relationAddressView != null) {
            relationAddressView = new RelationAddressView(context, primarykey, from, false);

            for (int i = 0; i < BaseApplication.relationAddressView.getAddressList().size(); i++) {
                AddressBean bean = (AddressBean) BaseApplication.relationAddressView.getAddressList().get(i);
                bean.setId("");
                relationAddressView.addAddressItem(bean, false);
            }

        }
    }

    /**
     * Special case for an assignment form opened from a custom-module record: the customer picker
     * is filled from mapTempN[oldModule], its selector shows the name from checkModuleName, and
     * the pair is queued for renaming to oldModule. Returns false when it handled the picker, true
     * otherwise; in that case mapTempN must hold oldModule.
     */
    private boolean MultifieldSpecial(String moduleType, String key2, ArrayList<String> da, ArrayList<String> db) {

        if (oldModule.startsWith(getResources().getString(R.string.app_custom_mod)) &&


                moduleType.equals(getResources().getString(R.string.app_customer1)) && from.equals(getResources().getString(R.string.app_assignment1))
                ) {
            da.add(key2);
            db.add(oldModule);
            MultiselectModel m = multiselectModelsMap.get(key2);
            m.getItem_selecter().setText(checkModuleName(oldModule));
            m.setName(mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString());
            m.setNameOfId(mapTempN.get(oldModule).getNameOfId());
            m.getItem_editor().setText(mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString());
            m.setOnlyRead(true, true);
            m.changeTextColor(0);
            return false;
        }
        return true;
    }

    /**
     * 下拉控制编辑框是否可编辑
     *
     * @param identification
     * @param dropDown
     */
    protected void myDropDownNext(String identification, String dropDown) {
        // For outdoor forms the status dropdown controls unfinishReason: the value 取消 makes it
        // editable with its default hint, and any other value makes it read-only and clears its
        // text and hint.
        if (from.equals(getResources().getString(R.string.app_outdoor1))
                && identification.equals("status") && allDetailsModelItempMap.containsKey("unfinishReason")) {
            PersonalDetailsModelItem oo = allDetailsModelItempMap.get("unfinishReason");
            if (dropDown.equals("取消")) {
                oo.setOnlyRead(false);
                oo.getEt_content_DetailsModelItem().setHint(oo.getDefaultValName());
            } else {
                oo.setOnlyRead(true);
                oo.getEt_content_DetailsModelItem().setText("");
                oo.getEt_content_DetailsModelItem().setHint("");

            }

        }


    }


    /**
     * Does nothing until BaseApplication.isInitialization is true, which the submit button sets in
     * onClick.
     */
    public void titleChangeOther() {
        if (!BaseApplication.isInitialization) {
            return;
        }

        multiselectModelsChange();
    }

    /**
     * With a clue picker present, every other picker except those whose key starts with the
     * custom-module prefix is locked with colour 0. Without one and with no oldModule, every
     * picker is unlocked with colour 2; with an oldModule, pickers keep the state the prefill gave
     * them.
     */
    private void multiselectModelsChange() {
        if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_clue1))) {
            Iterator<?> iter = multiselectModelsMap.keySet().iterator();
            while (iter.hasNext()) {
                String key2 = iter.next().toString();
                if (!key2.equals(getResources().getString(R.string.app_clue1)) &&
                        !key2.startsWith(getResources().getString(R.string.app_custom_mod)))
                {
                    multiselectModelsMap.get(key2).setOnlyRead(true, false);
                    multiselectModelsMap.get(key2).changeTextColor(0);
                }
            }
        } else if (oldModule == null || oldModule.length() == 0) {
            Iterator<?> iter = multiselectModelsMap.values().iterator();
            while (iter.hasNext()) {
                MultiselectModel model = (MultiselectModel) iter.next();
                model.setOnlyRead(false, false);
                model.changeTextColor(2);
            }
        }
    }

    /**
     * Opens the relation drawer only if BaseApplication.isEdit is false and both flags are true;
     * while editing it only shows a toast.
     */
    public void opendrawer(boolean isClick, boolean operation) {
        if (!BaseApplication.isEdit) {
            if (isClick) {
                if (operation) {
                    mDrawer1.animateOpen();
                }
            }

        } else {
            ToastUtil.showToast(myContext, "不能操作关联面板");
        }
    }

    /**
     * Dispatches the fixed buttons and drawer tabs by view id.
     */
    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == R.id.calendars_remind) {
            // calendarTool exists once isHaveStType has made this button visible.
            calendarTool.openTimeSelecter();
        } else if (id == R.id.ri_headImg) {
            showReviseHeadImage();
        } else if (id == R.id.upload_attachments) {
            // The selector starts at the data directory with 100, and its files extra is handled
            // under RESULT_OK with request code 100 in onActivityResult.
            FileHomeActivity.actionStart(this, Environment.getDataDirectory().getAbsolutePath(), 100, "files");
        } else if (id == R.id.topview1_back_ppmn) {
            onBackPressed();
        } else if (id == R.id.topview1_forward_ppmn) {
            // Stops here when gqq.doOnceTime rejects a repeat tap within its 2000 window.
            MyTimer gqq = new MyTimer();
            if (!gqq.doOnceTime(2000, "点的太快啦~")) {
                return;
            }
            MyProgressDialog.getInstance().creatDialog(context, "上传中...", false, false);
            // From here on, titleChangeOther reruns multiselectModelsChange on picker title
            // changes.
            BaseApplication.isInitialization = true;
            // Without an address field, or with an empty address, the save starts at once;
            // otherwise BaiduGeoCoder reports to getLocaltion, whose second lookup reaches
            // getLocaltion_2, which stores the coordinates and calls upBefore.
            if (!allDetailsModelItempMap.containsKey(addressKey) ||
                    allDetailsModelItempMap.get(addressKey).getEt_content_DetailsModelItem().getText().toString().trim().length() == 0) {
                upBefore();
                return;
            }

            new BaiduGeoCoder(myContext, getLocaltion);
        } else if (id == R.id.correlation_title_new) {
            // The new tab shows newRelevanceList, or a notice when it is empty, and highlights its
            // title.
            isNew = true;
            if (newRelevanceList.size() == 0) {
                drawer_content_1.setVisibility(View.GONE);
                drawer_notification.setVisibility(View.VISIBLE);
                drawer_notification.setText("暂无可新建的模块!");
            } else {
                drawer_content_1.setVisibility(View.VISIBLE);
                drawer_notification.setVisibility(View.GONE);
            }
            correlation_title_new.setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView_New);
        } else if (id == R.id.correlation_title_guanlian) {
            // The relation tab does the same for relevanceList.
            isNew = false;
            if (relevanceList.size() == 0) {
                drawer_content_1.setVisibility(View.GONE);
                drawer_notification.setVisibility(View.VISIBLE);

                drawer_notification.setText("暂无关联模块!");
            } else {
                drawer_content_1.setVisibility(View.VISIBLE);
                drawer_notification.setVisibility(View.GONE);
            }
            correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_new.setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView);
        }
    }

    /**
     * Address position from the template, handed to CityActivity by intentNewAddress and onEdit.
     */
    private String addressPosition;
    /**
     * Template reply: a non-empty body is parsed and laid out; otherView and titleChangeOther run
     * and the dialog is cancelled for every what == 2 message, including an empty one.
     */
    Handler getlistresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    DetailParse p = new DetailParse();
                    parseBean = p.parse(msg.obj.toString(), formtemplateVerName, myContext);

                    GeneratingLayout(parseBean);


                }
                otherView(ll_activity_personal_details);
                titleChangeOther();
                MyProgressDialog.cancel();
            }
        }
    };
    /**
     * Save reply. A code of 200 inserts the calendar reminder, then either opens Link_Clue for the
     * related module or, for a select-new launch, returns the new record; both paths clear the
     * cache and set BaseApplication.isNewOrchanged. The activity then finishes, after upAddress
     * when the panel holds addresses. Any other code keeps the cache. The dialog is cancelled for
     * every message.
     */
    public Handler getlistresult_update = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jsonObj = new JSONObject(msg.obj.toString());
                        // code is read as an int and compared as text; a missing or non-numeric
                        // code throws and is only printed.
                        String code = jsonObj.getInt("code") + "";
                        if (code.equals("200")) {
                            JSONObject response = null;
                            if (jsonObj.has("data")) {
                                response = jsonObj.getJSONObject("data");
                            }
                            if (calendarTool != null) {
                                calendarTool.insetRemind();
                            }
                            if (relationModular.trim().length() != 0) {

                                Intent intent = new Intent();
                                intent.setClass(myContext, Link_Clue.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("from", oldModule);
                                bundle.putString("to", relationModular);
                                bundle.putString("primarykey", primarykey);
                                bundle.putString("moduleId", moduleId);
                                bundle.putString("toName", toName);
                                bundle.putString("toModuleInvefield", toModuleInvefield);

                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Writing null clears the cached request, so the next form does
                                // not restore it.
                                SPManager.putString(myContext, cacheName, null);
                                BaseApplication.isNewOrchanged = true;
                            } else {
                                BaseApplication.isNewOrchanged = true;
                                // Both phone keys are checked; when both are non-empty, phone
                                // overwrites mobilePhone in mPhone.
                                if (isSelectNew) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mId", JsonParseUtil.getInstance(myContext).getString("id", response));
                                    bundle.putString("mName", JsonParseUtil.getInstance(myContext).getString("name", response));
                                    bundle.putString("mAddress", JsonParseUtil.getInstance(myContext).getString("address", response));
                                    if (JsonParseUtil.getInstance(myContext).getString("mobilePhone", response).length() != 0) {
                                        bundle.putString("mPhone", JsonParseUtil.getInstance(myContext).getString("mobilePhone", response));
                                    }
                                    if (JsonParseUtil.getInstance(myContext).getString("phone", response).length() != 0) {
                                        bundle.putString("mPhone", JsonParseUtil.getInstance(myContext).getString("phone", response));
                                    }
                                    intent.putExtras(bundle);
                                    setResult(100, intent);
                                }
                                SPManager.putString(myContext, cacheName, null);
                            }
                            // With addresses to save, finishing waits for upAddressResult, and the
                            // new record id from the reply links them.
                            if (relationAddressView != null && relationAddressView.getAddressList() != null
                                    && relationAddressView.getAddressList().size() != 0) {

                                upAddress(JsonParseUtil.getInstance(myContext).getString("id", response));
                            } else {

                                ToastUtil.showToast(myContext, "上传成功");
                                finish();
                            }

                        } else {
                            // The cache written in upData before posting stays in place, which is
                            // what this toast reports.
                            ToastUtil.showToast(myContext,
                                    "上传不成功,已将内容缓存本地.");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            MyProgressDialog.cancel();
        }

        ;
    };
    /**
     * Address save reply: finishes only on code 200; the dialog is cancelled for every message.
     */
    public Handler upAddressResult = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String code = object.getInt("code") + "";
                        if (code.equals("200")) {

                            ToastUtil.showToast(myContext, "上传成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            MyProgressDialog.cancel();
        }

        ;
    };
    /**
     * Field-matching reply: on code 200, maching receives the reply, the template name and both
     * maps, and its result becomes parseBean; the dialog is cancelled only for what == 2.
     */
    Handler matchingFieldResult = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jsonObj = new JSONObject(msg.obj.toString());
                        String code = jsonObj.getInt("code") + "";
                        if (code.equals("200")) {
                            parseBean = maching(msg, formtemplateVerName, allDetailsModelItempMap, multiselectModelsMap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        }
    };
    /**
     * photoFile is the camera target read after IMAGE_FROM_CAMERA; filePhotoUrl and photoFilePath
     * record where createFiles wrote.
     */
    private File photoFile;
    private File filePhotoUrl;
    private String photoFilePath = "";
    /**
     * Avatar upload reply: data.url becomes headOriginalUrl, which upDataIng sends as iconPath.
     * The code field is not checked here.
     */
    Handler getuploadresult = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                if (!msg.obj.toString().equals("")) {
                    L.s("msg.toString is " + msg.obj.toString());
                    try {
                        JSONObject jsonObj = new JSONObject(msg.obj.toString());

                        JSONObject response = jsonObj.getJSONObject("data");
                        headOriginalUrl = response.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    };
    /**
     * Customer detail reply: on code 200 the customer's address goes into the address field and
     * its colour becomes 1; the form must have the field named by addressKey.
     */
    Handler getCustResult = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 2) {

                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jsonObj = new JSONObject(msg.obj.toString());
                        String code = jsonObj.getInt("code") + "";
                        if (code.equals("200")) {
                            JSONObject response = jsonObj.getJSONObject("data");
                            String address = response.getString("address");
                            allDetailsModelItempMap.get(addressKey).getEt_content_DetailsModelItem().setText(address);
                            allDetailsModelItempMap.get(addressKey).changeTextColor(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * A blank cacheName disables the draft restore in GeneratingLayout; mainTask 1 hides the
     * fatherName field; singleSelectCustomerNameId holds the customer id picked through a lookup;
     * oldModule stays empty unless the bundle names a source module.
     */
    public String cacheName = "", mainTask = "0", singleSelectCustomerNameId = "", oldModule = "";

    /**
     * Base for the lookup request codes: 1077 for single fields and 1078 for pickers.
     */
    private final int REQUEST = 100;
    /**
     * Dialog entries; showReviseHeadImage maps index 0 to cameraF, 1 to the system gallery and the
     * last entry to nothing.
     */
    private final CharSequence[] items = {"拍照", "相册", "取消"};
    /**
     * Request codes for the avatar flow; ADDRESS_CHOICE is the value 44 that onActivityResult
     * matches as a result code from the address picker.
     */
    public final int IMAGE_FORM_STORE = 11, IMAGE_FROM_CAMERA = 22, CUT_PHOTO = 33,
            ADDRESS_CHOICE = 44;
    private final int DEFAULT_ADDRESS_CODE = 45;
    private int upLoadCount;
    private BitmapUtils bitmapUtils;

    /**
     * what == 1, posted by the attachment timer task, scrolls the form to the bottom so the new
     * attachment rows are in view.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {

                manual_new_scrollview.fullScroll(ListScrollView.FOCUS_DOWN);

            }
            super.handleMessage(msg);
        }

        ;
    };
    /**
     * First geocoding step: on what == 1 its obj, the address text and the module type start a
     * second BaiduGeoCoder call whose answer goes to getLocaltion_2.
     */
    Handler getLocaltion = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                new BaiduGeoCoder(myContext, msg.obj.toString(), allDetailsModelItempMap.get(addressKey).getEt_content_DetailsModelItem().getText().toString(), from, false, getLocaltion_2);

            }
        }

    };
    /**
     * Second geocoding step: obj is a String array with latitude at index 1 and longitude at index
     * 2; upBefore then starts the save.
     */
    Handler getLocaltion_2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                String[] latitudeAndLongitude = (String[]) msg.obj;
                latitude = latitudeAndLongitude[1];
                longitude = latitudeAndLongitude[2];
                upBefore();
            }

        }
    };
    /**
     * Owner check reply: code 200 continues to upDataIng; any other or missing code cancels the
     * dialog and shows the disabled-account toast.
     */
    Handler checkUserResult = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 2) {

                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String responseStatus = "";
                        if (json.has("code")) {
                            responseStatus = json.getString("code");
                        }

                        if (responseStatus.equals("200")) {

                            upDataIng();
                        } else {
                            MyProgressDialog.cancel();
                            ToastUtil.showToast(myContext, "抱歉，该账号已禁用。");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };
    /**
     * Fade-in and fade-out for the photo pager in openPhotoView.
     */
    private AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f), out = new AlphaAnimation(
            1.0f, 0.0f);
    /**
     * Last address parts from the address picker or from the panel's default checkbox.
     */
    private String defaultProvince = "", defaultCity = "", defaultDistrict = "", defaultAddress = "";
    /**
     * Identification of the address field; empty when the form has none, so containsKey checks on
     * it fail.
     */
    private String addressKey = "";

    /**
     * Entry point of the save once any geocoding is done.
     */
    public void upBefore() {
        preUpData();
    }

    /**
     * Resets BaseApplication.isNewOrchanged, then, when an owner with an id is chosen, verifies
     * that user through checkUser before building the request; otherwise builds it at once.
     */
    public void preUpData() {
        BaseApplication.isNewOrchanged = false;
        if (allDetailsModelItempMap != null && allDetailsModelItempMap.containsKey("ownerName")
                && allDetailsModelItempMap.get("ownerName").getNameOfId().length() != 0) {
            MyProgressDialog.getInstance().creatDialog(myContext, "保存中...", false, false);
            checkUser(allDetailsModelItempMap.get("ownerName").getNameOfId());
        } else {
            upDataIng();
        }

    }

    /**
     * Collects every field and picker into one JSON object, stopping with a toast at the first
     * failed check: repeated value, bad format, missing required value, or start after end. It
     * then posts, uploading attachments first when there are any.
     */
    private void upDataIng() {
        // A fresh array per attempt, so a retried save sends one object, not two.
        js = new JSONArray();
        JSONObject obj = new JSONObject();

        Iterator<?> it = allDetailsModelItempMap.values().iterator();
        String key2;
        while (it.hasNext()) {

            PersonalDetailsModelItem item = (PersonalDetailsModelItem) it.next();

            Object obj01;
            key2 = item.getIdentification();
            // Fields whose value shows in the TextView: invoke-port fields, dates, the address
            // field, pickers, dropdowns and lookups.
            if (item.getIsInvokPort() || item.getFieldType().equals("datetime") || (item.getIdentification().equals(addressKey)) || item.getFieldType().equals("date") || item.getFieldType().equals("multiselect") || item.getFieldType().equals("dropDown") || item.getFieldType().equals("lookup")) {
                String content = item.getTv_content_DetailsModelItem()
                        .getText().toString();
                // An untouched field still shows its placeholder; it becomes a single space, which
                // trims to empty, so it is left out and fails the required check.
                if (content.equals(item.getDefaultValName())) {
                    content = " ";
                }

                // Start and end values are parsed for the order check after the loop.
                if (key2.trim().equals("startDate") || key2.trim().equals("beginTime")) {
                    timeJudge(content, 0);
                } else if (key2.trim().equals("endDate") || key2.trim().equals("endTime")) {
                    timeJudge(content, 1);
                }

                obj01 = content;
            } else if (item.getFieldType().equals("decisionbox")) {

                // A checkbox value is a Boolean whose text is true or false, so it is not blank
                // and is sent unless otherReadOnly replaces it.
                obj01 = item.getCheck_box_content().isChecked();

            } else {
                // Other fields use the typed text; a field flagged by isRepeat with a value stops
                // the save.
                obj01 = item.getEt_content_DetailsModelItem().getText().toString();
                if (item.isRepeat() && obj01.toString().length() != 0) {

                    ToastUtil.showToast(myContext, obj01 + ",  已存在,请重新填写!");
                    MyProgressDialog.cancel();
                    return;
                }
                if (item.getIdentification().equals(addressKey)) {

                    if (obj01.toString().length() != 0 && longitude.length() != 0 && latitude.length() != 0) {
                        try {
                            obj.put("longitude", longitude);
                            obj.put("latitude", latitude);
                        } catch (JSONException e1) {
                            L.s("----存入经纬度 抛异常-----");
                            e1.printStackTrace();
                        }
                    }

                }

                // isType shows its own toast on a bad format.
                if (!isType(item.getFieldType(), obj01.toString())) {
                    MyProgressDialog.cancel();
                    return;

                }
            }

            // A field a subclass forces read-only shows its value in the TextView, so that text is
            // sent; every other field keeps the value read above.
            if (otherReadOnly(key2)) {
                obj01 = item.getTv_content_DetailsModelItem().getText().toString();
            }


            try {
                // Required fields must not be blank after trimming.
                if (item.getIsRequired()) {
                    if (obj01.toString().trim().length() == 0) {
                        ToastUtil.showToast(myContext, "请填写必填项 : " + item.getTitle());
                        MyProgressDialog.cancel();
                        return;
                    }

                }
                // Blank values are left out instead of sent as empty strings.
                if (obj01.toString().trim().length() != 0) {
                    obj.put(key2, obj01);

                }
                // 有关联数据时 一并传递其id
                if (obj01.toString().length() != 0 && item.getIsInvokPort() && item.getNameOfId().length() != 0) {
                    // An invoke-port field with text and an id sends the id under its isInvokId
                    // key; otherwise a lookup field sends its id under pojoPropertyId, even when
                    // empty.
                    obj.put(item.getIsInvokId(), item.getNameOfId());// 将id传递进去
                } else if (item.getFieldType().equals("lookup")) {

                    obj.put(item.getPojoPropertyId(), item.getNameOfId());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                L.s("----新建保存按钮-抛异常-----");
            }
        }
        try {
            // Each picker sends its name (empty when it still equals its default), the map key
            // under its module type property when one is defined, and its id; a required picker
            // with an empty editor stops the save.
            Iterator<?> iter = multiselectModelsMap.keySet().iterator();
            while (iter.hasNext()) {

                Object key = iter.next();

                MultiselectModel model = multiselectModelsMap.get(key);
                if (model.getItem_editor().getText().length() == 0 &&
                        model.isRequired()) {
                    ToastUtil.showToast(myContext, "请填写必填项 : " + model.getItem_selecter().getText().toString());
                    MyProgressDialog.cancel();
                    return;

                }
                String editorStr = model.getName();
                if (model.getName().equals(model.getDefaultVal())) {
                    editorStr = "";
                }

                obj.put(model.getPojoProperty(), editorStr);
                if (model.getPojoPropertyModuleType().length() != 0) {
                    // The key is the module type, which getRelationContent may have changed to the
                    // prefilled module.
                    obj.put(model.getPojoPropertyModuleType(), key);

                }
                obj.put(model.getPojoPropertyId(), model.getNameOfId());

            }
        } catch (JSONException e2) {

            e2.printStackTrace();
            L.s("---- 多字段 选择 上传 -抛异常---");
        }

        // Checked only when both times were filled; equal times pass.
        if (isHasStartTime && isHasEndTime) {
            if (startCalendar.getTime().getTime() > endCalendar.getTime().getTime()) {
                ToastUtil.showToast(myContext, "起始时间应小于结束时间");
                MyProgressDialog.cancel();
                return;
            }
        }

        // The uploaded avatar URL from getuploadresult is added only when set.
        if (headOriginalUrl.trim().length() != 0) {
            try {
                obj.put("iconPath", headOriginalUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // otherUp(obj) lets a subclass change the object before it joins the array.
        js.put(otherUp(obj));

        // With attachments, UploadFileTool uploads them first and its callback posts with the list
        // it returns.
        if (upLoadFileMoudles.size() == 0) {
            upData(js);
        } else {
            UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, from);
            UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {
                @Override
                public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upFiles) {

                    upLoadFileMoudles = upFiles;
                    upData(js);

                }
            });
        }
    }

    /**
     * Wraps the form array in the save request and posts it to getlistresult_update; a missing
     * userid in preferences only shows a toast. relName and moduleType describe the source record
     * when the form was opened from one.
     */
    public void upData(JSONArray js) {
        try {
            String userId = mySharedPreferences.getString("userid",
                    "");

            String utlName = mySharedPreferences.getString("name",
                    "");

            if (!userId.equals("")) {
                JSONObject json = new JSONObject();
                json.put("requestcommand", upDate);
                json.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(myContext));
                json.put("userId", userId);
                json.put("moduleId", moduleId);
                json.put("relId", primarykey);

                // The source item's name is read from its TextView when its page is 0 and from its
                // EditText otherwise.
                String moudName = "";
                if (mapTempN != null) {
                    if (mapTempN.get(oldModule) != null) {
                        if (mapTempN.get(oldModule).getPage() == 0) {

                            moudName = mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString();
                        } else {
                            moudName = mapTempN.get(oldModule).getEt_content_DetailsModelItem().getText().toString();

                        }

                    }

                }

                json.put("relName", moudName);
                json.put("moduleType", oldModule);
                json.put("isCUD", "add");
                // With the base otherUp() returning null, org.json's put removes the mapping, so
                // nothing is added under otherPara unless a subclass returns an object.
                json.put(otherPara, otherUp());

                json.put(dataList, js);
                //拼接文件
                if (upLoadFileMoudles.size() != 0) {
                    JSONObject object;
                    JSONArray jsonArray = new JSONArray();
                    // Each uploaded attachment becomes an entry with url, fileSize, fileName and
                    // oldFileName.
                    for (int i = 0; i < upLoadFileMoudles.size(); i++) {
                        object = new JSONObject();
                        UpLoadFileMoudle upLoadFileMoudle = upLoadFileMoudles.get(i);
                        object.put("url", upLoadFileMoudle.getFileUrl());
                        object.put("fileSize", upLoadFileMoudle.getFileSize());
                        object.put("fileName", upLoadFileMoudle.getFileName());
                        object.put("oldFileName", upLoadFileMoudle.getOldFileName());
                        jsonArray.put(object);
                    }

                    json.put("files", jsonArray);
                }

                // The request is cached before posting, so a failed save can be restored next time
                // by GeneratingLayout.
                if (isOk) {
                    SPManager.putString(myContext, cacheName, json.toString());

                    new XUtilsPost(getResources().getString(R.string.apiurllink),
                            json, myContext, getlistresult_update, "正在上传,请稍后..");
                }

            } else {
                ToastUtil.showToast(myContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil
                    .showToast(myContext, "错误信息：" + e.toString());
        }

    }

    /**
     * Saves the address panel against the new record id with a separate sys_maddresscud request,
     * one entry per address with its default flag, names, ids and detail.
     */
    private void upAddress(String dataId) {

        try {
            String userId = mySharedPreferences.getString("userid",
                    "");

            if (!userId.equals("")) {

                JSONObject json = new JSONObject();
                JSONObject object;
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < relationAddressView.getAddressList().size(); i++) {

                    AddressBean bean = (AddressBean) relationAddressView.getAddressList().get(i);
                    object = new JSONObject();
                    object.put("moduleType", from);
                    object.put("defaultStatus", bean.isDefault());
                    object.put("province", bean.getProvince());
                    object.put("city", bean.getCity());
                    object.put("district", bean.getDistrict());
                    object.put("provinceId", bean.getProvinceId());
                    object.put("cityId", bean.getCityId());
                    object.put("districtId", bean.getDistrictId());
                    object.put("detail", bean.getAddress());
                    jsonArray.put(object);
                }
                json.put("requestcommand", "sys_maddresscud");
                json.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(myContext));
                json.put("userId", userId);
                json.put("dataId", dataId);

                json.put("isCUD", "add");
                json.put("maddresslist", jsonArray);
                MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);

                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        json, myContext, upAddressResult, "正在上传,请稍后..");

            } else {
                ToastUtil.showToast(myContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil
                    .showToast(myContext, "错误信息：" + e.toString());
        }

    }

    /**
     * Hook: a subclass returns true to make a field read-only when built and to send its TextView
     * text on save.
     */
    public boolean otherReadOnly(String identification) {

        return false;
    }

    /**
     * Hook for an extra object that upData stores under otherPara.
     */
    public JSONObject otherUp() {


        return null;
    }

    /**
     * Hook to change the form object before it is sent; the base returns it unchanged.
     */
    public JSONObject otherUp(JSONObject object) {
        return object;
    }

    /**
     * Hides the fatherName field when mainTask is 1; every other field passes.
     */
    private boolean specialTypeRestriction(String pp) {


        if (pp.equals("fatherName") && mainTask != null && mainTask.equals("1")) {
            return false;
        }
        return true;

    }

    /**
     * Blank content passes; email, mobilephone, phone, idnumber and url are checked with the
     * matching validator, and any other type passes. A failure shows a toast and returns false.
     */
    protected boolean isType(String type, String content) {

        if (content.trim().length() != 0) {

            if (type.equals("email")) {
                if (!Validator.isEmail(content)) {
                    ToastUtil.showToast(myContext, "请输入正确的邮箱格式!");
                    return false;
                }
            } else if (type.equals("mobilephone")) {
                if (!Validator.isMobilePhone(content)) {
                    ToastUtil.showToast(myContext,
                            " 手机号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (type.equals("phone")) {
                if (!Validator.isMobile(content)) {
                    ToastUtil.showToast(myContext,
                            "固定电话号码格式不正确,请重新输入! ");
                    return false;
                }
            } else if (type.equals("idnumber")) {
                if (!IdcardUtils.validateCard(content)) {
                    ToastUtil.showToast(myContext, "身份证号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (type.equals("url")) {
                if (!Validator.isUrl(content)) {
                    ToastUtil.showToast(myContext, "网址格式不正确,请重新输入!");
                    return false;
                }
            }
        }
        return true;
    }

    protected Calendar startCalendar, endCalendar;

    /**
     * Parses a start (operation 0) or end (operation 1) value into a fresh Calendar and sets the
     * matching flag; blank text clears the flag. A 10-character value uses FORMAT_STR and a
     * 16-character one uses FORMAT_STR_2.
     */
    protected void timeJudge(Object obj01, int operation) {
        String contentTime = obj01.toString();
        switch (operation) {
            case 0:
                startCalendar = Calendar.getInstance();
                if (contentTime.trim().length() == 0) {
                    isHasStartTime = false;
                } else {
                    if (contentTime.trim().length() == FORMAT_STR
                            .length()) {
                        startCalendar.setTime(DateUtil.parse(contentTime,
                                FORMAT_STR));
                    } else {
                        startCalendar.setTime(DateUtil.parse(contentTime,
                                FORMAT_STR_2));
                    }
                    isHasStartTime = true;
                }
                break;
            case 1:
                endCalendar = Calendar.getInstance();
                if (contentTime.trim().length() == 0) {
                    isHasEndTime = false;
                } else {
                    isHasEndTime = true;
                    if (contentTime.trim().length() == FORMAT_STR
                            .length()) {
                        endCalendar.setTime(DateUtil.parse(contentTime,
                                FORMAT_STR));
                    } else {
                        endCalendar.setTime(DateUtil.parse(contentTime,
                                FORMAT_STR_2));
                    }
                }
                break;

        }

    }

    /**
     * Two passes: the first switches on the request code for the avatar flow whatever the result
     * code, and the second switches on the result code for attachments, the address picker and the
     * lookups.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case IMAGE_FORM_STORE:// 来自相册
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case IMAGE_FROM_CAMERA:
                // Above API 19 the camera file is passed as a content URI from UriTools, otherwise
                // as a file URI.
                if (Build.VERSION.SDK_INT > 19) {
                    startPhotoZoom(UriTools.getImageContentUri(context, photoFile));
                } else {
                    startPhotoZoom(Uri.fromFile(photoFile));
                }
                break;
            case CUT_PHOTO:
                if (data != null) {
                    setPicToView(data);
                }
                break;

        }

        switch (resultCode) {
            // -1 is Activity.RESULT_OK.
            case -1:
                switch (requestCode) {
                    // Attachments: the files extra is a JSON array; each element becomes a row
                    // whose delete button removes it from both the layout and upLoadFileMoudles.
                    case 100:
                        if (data == null) {
                            break;
                        }
                        try {
                            JSONArray array = new JSONArray(data.getStringExtra("files"));
                            for (int i = 0, length = array.length(); i < length; i++) {
                                UpLoadFileMoudle mMoudle = new UpLoadFileMoudle(myContext, array.get(i).toString());
                                upLoadFileMoudles.add(mMoudle);
                                final UpLoadFileMoudle mmoudle = mMoudle;
                                mMoudle.setUpFileDeleteListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ll_activity_personal_details.removeView(mmoudle);
                                        upLoadFileMoudles.remove(mmoudle);
                                    }
                                });
                                ll_activity_personal_details.addView(mMoudle);
                            }

                            // Any pending scroll is cancelled and a new one runs 100 ms later on
                            // the timer, reaching the UI thread through handler.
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
                            if (timer == null) {
                                timer = new Timer();
                            }
                            timer.schedule(task, 100);

                        } catch (JSONException e) {
                            L.s("----上传附件 返回新建- 抛异常----");
                        }
                        break;
                    // Handed to the cameraNext hook, which is empty here.
                    case 2101:
                        cameraNext();
                        break;
                }
                break;

            // Result code 44 from the address picker: request code 0 adds a new address and 1
            // updates the row being edited. A default address clears the other default marks first
            // and is written into the field as its parts joined by addDividingLine followed by the
            // detail.
            case 44:
                if (data != null) {
                    String identification = data.getStringExtra("identification");
                    defaultProvince = data.getStringExtra("province");
                    defaultCity = data.getStringExtra("city");
                    defaultDistrict = data.getStringExtra("district");
                    defaultAddress = data.getStringExtra("address");
                    boolean isDefault = data.getBooleanExtra("isDefault", false);
                    String provinId = data.getStringExtra("provinceId");
                    String cityId = data.getStringExtra("cityId");
                    String districId = data.getStringExtra("districtId");
                    AddressBean bean = new AddressBean();
                    bean.setProvince(defaultProvince);
                    bean.setCity(defaultCity);
                    bean.setDistrict(defaultDistrict);
                    bean.setAddress(defaultAddress);
                    bean.setProvinceId(provinId);
                    bean.setDistrictId(districId);
                    bean.setCityId(cityId);
                    if (isDefault) {
                        bean.setDefault(isDefault);
                        relationAddressView.clearAllCheck();
                    }
                    bean.setId("");
                    if (requestCode == 0) {
                        relationAddressView.addAddressItem(bean, false);
                    } else if (requestCode == 1) {
                        editAddressItemView.upDateAddress(bean);
                    }

                    if (isDefault) {
                        // With province P, an empty city and district D, the field reads P|D|
                        // followed by the address text.
                        allDetailsModelItempMap
                                .get(identification)
                                .getTv_content_DetailsModelItem()
                                .setText(addDividingLine(defaultProvince, defaultCity, defaultDistrict) + defaultAddress);

                        allDetailsModelItempMap
                                .get(identification)
                                .changeTextColor(1);
                    }

                }

                break;

            // Result of a two-level selection: the first pick fills the target, a picker for type
            // M or a field for type N, and a second pick can also fill the customer. The second
            // pick's address and phone are preferred when the customer was filled from it,
            // otherwise the first pick's are used. number -1 skips this, but the request below
            // still runs.
            case 10079:
                if (data != null) {
                    String transId = data.getStringExtra("needtransid1");
                    String transName = data.getStringExtra("needtransname1");
                    String transId_2 = data.getStringExtra("needtransid2");
                    String transName_2 = data.getStringExtra("needtransname2");
                    String address = "", phone = "";
                    String address_1 = data.getStringExtra("address1");
                    String phone_1 = data.getStringExtra("phone1");
                    String address_2 = data.getStringExtra("address2");
                    String phone_2 = data.getStringExtra("phone2");
                    String To = data.getStringExtra("To");
                    int number = data.getIntExtra("number", -1);
                    String type = data.getStringExtra("type");
                    String identification = "";
                    if (data.getStringExtra("identification") != null) {
                        identification = data.getStringExtra("identification");
                    }

                    if (number != -1) {
                        if (type.equals("M")) {
                            //set content for multiselect
                            MultiselectModel m = multiselectModelsMap.get(To);

                            m.setName(transName);
                            m.setNameOfId(transId);
                            m.getItem_editor().setText(transName);
                            m.changeTextColor(2);

                            // The customer picker takes the second pick only when it is still
                            // empty.
                            if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1))) {
                                MultiselectModel mm = multiselectModelsMap.get(getResources().getString(R.string.app_customer1));
                                if (mm.getModule().equals(getResources().getString(R.string.app_customer1)) &&
                                        mm.getItem_editor().getText().length() == 0) {
                                    mm.setName(transName_2);
                                    mm.setNameOfId(transId_2);
                                    mm.getItem_editor().setText(transName_2);
                                    mm.changeTextColor(2);

                                    if (address_2 != null && address_2.length() != 0) {
                                        address = address_2;
                                    } else if (address_1 != null && address_1.length() != 0) {
                                        address = address_1;
                                    }
                                    if (phone_2 != null && phone_2.length() != 0) {
                                        phone = phone_2;
                                    } else if (phone_1 != null && phone_1.length() != 0) {
                                        phone = phone_1;
                                    }

                                } else {
                                    if (address_1 != null && address_1.length() != 0) {
                                        address = address_1;
                                    }
                                    if (phone_1 != null && phone_1.length() != 0) {
                                        phone = phone_1;
                                    }
                                }
                            }
                        } else if (type.equals("N")) {
                            // Type N needs the form's customer field; it is updated only when
                            // editable and the second pick has an id.
                            if (hasCustomerName.length() != 0) {
                                PersonalDetailsModelItem m = allDetailsModelItempMap.get(identification);
                                m.setNameOfId(transId);
                                m.setMyTextContent(transName);
                                m.changeTextColor(2);

                                PersonalDetailsModelItem mm = allDetailsModelItempMap.get(hasCustomerName);
                                //需要 更改客户id
                                if (!mm.getReadOnly() && transId_2.length() != 0) {
                                    mm.setNameOfId(transId_2);
                                    mm.setMyTextContent(transName_2);
                                    mm.changeTextColor(2);
                                    singleSelectCustomerNameId = transId_2;

                                    if (address_2 != null && address_2.length() != 0) {
                                        address = address_2;
                                    } else if (address_1 != null && address_1.length() != 0) {
                                        address = address_1;
                                    }
                                    if (phone_2 != null && phone_2.length() != 0) {
                                        phone = phone_2;
                                    } else if (phone_1 != null && phone_1.length() != 0) {
                                        phone = phone_1;
                                    }
                                } else {
                                    if (address_1 != null && address_1.length() != 0) {
                                        address = address_1;
                                    }
                                    if (phone_1 != null && phone_1.length() != 0) {
                                        phone = phone_1;
                                    }

                                }
                            }
                        }
                        // Outdoor and visit forms offer the picked address and phone through
                        // setAddressPhone.
                        if (from.equals(getResources().getString(R.string.app_outdoor1)) || from.equals(getResources().getString(R.string.app_visit1))) {
                            setAddressPhone(address, phone, To);
                        }
                    }
                    // The picked record is then requested with getModelData using its id, and the
                    // reply goes to matchingFieldResult.
                    MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);
                    MyProgressDialog.setLoadingText("匹配字段...");
                    getModelData(mySharedPreferences, MethodName.GET_METHOD(To),
                            transId, MethodName.GET_FORMTEMPLATE_VER_NAME(To), CheckMoudleIdType.GetModuleIdByModuleType(context, To), matchingFieldResult);

                }
                break;
            // Result of a single selection: fills the picker or field, uses colour 1 instead of 2
            // when selLookupType is 2, records the target module for fields, remembers a picked
            // customer's id, and then requests the record for matching as above.
            case 10080:
                if (data != null) {
                    String transId = data.getStringExtra("needtransid1");
                    String transName = data.getStringExtra("needtransname1");
                    String To = data.getStringExtra("To");
                    String address = "", phone = "";
                    String type_lookup = data.getStringExtra("selLookupType");
                    if (data.getStringExtra("address") != null) {
                        address = data.getStringExtra("address");
                    }
                    if (data.getStringExtra("phone") != null) {
                        phone = data.getStringExtra("phone");
                    }
                    int number = data.getIntExtra("number", -1);
                    String type = data.getStringExtra("type");

                    String identification = "";
                    if (data.getStringExtra("identification") != null) {
                        identification = data.getStringExtra("identification");
                    }
                    if (number != -1) {
                        if (type.equals("M")) {
                            MultiselectModel m = multiselectModelsMap.get(To);

                            m.setName(transName);
                            m.setNameOfId(transId);
                            m.getItem_editor().setText(transName);
                            m.changeTextColor(2);
                        } else if (type.equals("N")) {
                            PersonalDetailsModelItem m = allDetailsModelItempMap.get(identification);
                            m.setNameOfId(transId);
                            m.setMyTextContent(transName);
                            m.changeTextColor(2);
                            if (type_lookup.equals("2")) {
                                m.changeTextColor(1);
                            }
                            m.setLookUpTo(To);
                        }
                        if (from.equals(getResources().getString(R.string.app_outdoor1)) || from.equals(getResources().getString(R.string.app_visit1))) {
                            setAddressPhone(address, phone, To);
                        }
                        if (To.equals(getResources().getString(R.string.app_customer1))) {
                            singleSelectCustomerNameId = transId;
                        }
                        MyProgressDialog.getInstance().creatDialog(myContext, "上传中", false, false);
                        MyProgressDialog.setLoadingText("匹配字段...");
                        getModelData(mySharedPreferences, MethodName.GET_METHOD(To),
                                transId, MethodName.GET_FORMTEMPLATE_VER_NAME(To), CheckMoudleIdType.GetModuleIdByModuleType(context, To), matchingFieldResult);

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Hook for RESULT_OK with request code 2101; empty here.
     */
    public void cameraNext() {

    }


    /**
     * 修改用户头像
     */
    @Override
    public void avatarChange() {
        // A changed avatar resubmits the whole form through preUpData.
        preUpData();
    }

    /**
     * Shows the avatar source dialog; the gallery pick returns as IMAGE_FORM_STORE and goes on to
     * the crop step.
     */
    public void showReviseHeadImage() {

        L.s("----修改用户头像-----1----");
        builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle("修改用户头像").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which) {
                            case 1:

                                L.s("----修改用户头像-----2----");
                                // 调用系统相册
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent,
                                        IMAGE_FORM_STORE);

                                L.s("----修改用户头像-----3----");
                                break;
                            case 0:
                                cameraF();

                                break;
                            default:
                                break;
                        }
                    }
                });

        builder.create().show();
    }

    /**
     * Creates the fixed directory if it is missing.
     */
    private void createDirHeBTV() {
        File file = new File("/sdcard/LouDi");
        if (!file.exists())
            file.mkdirs();// 新建文件夹
    }

    /**
     * Asks a crop activity for a square 100 by 100 image returned inline as data, which comes back
     * as CUT_PHOTO to setPicToView; above API 19 it also asks for scaling, JPEG output and no face
     * detection.
     */
    @Override
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("return-data", true);
        if (Build.VERSION.SDK_INT > 19) {

            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
        }
        startActivityForResult(intent, CUT_PHOTO);

    }

    /**
     * Writes the bytes to userphoto.jpg in the samplecrm folder of external storage and records
     * that path; errors are only printed.
     */
    private void createFiles(byte[] data) {
        createDirHeBTV();
        String path = Environment.getExternalStorageDirectory() + "/" + "samplecrm/" + "userphoto" + ".jpg";
        filePhotoUrl = new File(path);
        photoFilePath = path;
        try {
            FileOutputStream fos = new FileOutputStream(filePhotoUrl);
            fos.write(data);
            fos.flush();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * 显示裁剪之后的头像并上传
     */
    private void setPicToView(Intent picdata) {
        // Shows the cropped bitmap and uploads it as Base64 JPEG with sys_uploadimg;
        // getuploadresult stores the returned URL, and userId is added only when stored.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            ri_headImg.setImageBitmap(photo);

            JSONObject js = new JSONObject();
            try {
                js.put("requestcommand", "sys_uploadimg");
                js.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(this));

                String userId = mySharedPreferences.getString("userid",
                        "");
                if (!userId.equals("")) {
                    js.put("userId", userId);
                }
                js.put("uploadfile", bitmapToBase64(photo));
                new XUtilsPost(getResources().getString(R.string.apiurllink), js, this, getuploadresult, "获取会话标识中...");


            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "错误信息：" + e.toString());
            }


        }
    }

    /**
     * Encodes a bitmap as quality-100 JPEG in Base64 with the DEFAULT flag, which wraps lines; a
     * null bitmap gives null. toByteArray still works after close because closing a
     * ByteArrayOutputStream has no effect.
     */
    @Override
    public String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Requests a customer's details by id with cust_getinfobyid2; getCustResult writes the
     * returned address into the address field.
     */
    public void getCustGetinfobyid(String to) {
        JSONObject js = new JSONObject();
        try {
            String userId = mySharedPreferences.getString("userid", "");
            String utlName = mySharedPreferences.getString("name", "");
            if (!userId.equals("")) {
                js.put("requestcommand", "cust_getinfobyid2");
                js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                js.put("userId", userId);
                js.put("id", to);
                new XUtilsPost(getResources().getString(R.string.apiurllink), js, myContext, getCustResult, "加载数据...");
            } else {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    /**
     * Offers a picked record's address and phone for the form. The targets are the address field
     * and the first present of mobilePhone, phone, phoneContacts and mobile. A value whose target
     * already has text gets a checkbox row in a dialog, and a value whose target is empty is
     * written directly; when neither row is shown, no dialog opens.
     */
    private void setAddressPhone(final String address, final String phone, final String To) {
        if (address != null || phone != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
            View chioce = LayoutInflater.from(myContext).inflate(R.layout.dialog_choice, null);
            final AlertDialog alertDialog = builder.create();
            TextView item_edit_title = (TextView) chioce.findViewById(R.id.item_edit_title);
            final CheckBox chioce_phone_cb = (CheckBox) chioce.findViewById(R.id.chioce_phone_cb);
            TextView chioce_phone_tv = (TextView) chioce.findViewById(R.id.chioce_phone_tv);
            final CheckBox chioce_address_cb = (CheckBox) chioce.findViewById(R.id.chioce_address_cb);
            TextView chioce_address_tv = (TextView) chioce.findViewById(R.id.chioce_address_tv);
            LinearLayout chioce_phone = (LinearLayout) chioce.findViewById(R.id.chioce_phone);
            LinearLayout chioce_address = (LinearLayout) chioce.findViewById(R.id.chioce_address);

            if (allDetailsModelItempMap.containsKey(addressKey)) {
                this.address = allDetailsModelItempMap.get(addressKey);
            }
            if (allDetailsModelItempMap.containsKey("mobilePhone")) {
                this.phone = allDetailsModelItempMap.get("mobilePhone");
            } else if (allDetailsModelItempMap.containsKey("phone")) {
                this.phone = allDetailsModelItempMap.get("phone");
            } else if (allDetailsModelItempMap.containsKey("phoneContacts")) {
                this.phone = allDetailsModelItempMap.get("phoneContacts");
            } else if (allDetailsModelItempMap.containsKey("mobile")) {
                this.phone = allDetailsModelItempMap.get("mobile");
            }

            // The dialog title names the customer or contact source.
            if (To.equals(getResources().getString(R.string.app_customer1))) {
                item_edit_title.setText("客户相关信息");
            } else if (To.equals(getResources().getString(R.string.app_contact1))) {
                item_edit_title.setText("联系人相关信息");
            }
            if (this.address != null && this.address.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0 &&
                    address != null && address.length() != 0) {
                chioce_address.setVisibility(View.VISIBLE);
                if (address != null) {
                    chioce_address_tv.setText("地址 : " + address);
                }
            }

            if (this.phone != null && this.phone.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0 &&
                    phone != null && phone.length() != 0) {
                chioce_phone.setVisibility(View.VISIBLE);
                if (chioce_phone_tv != null) {
                    chioce_phone_tv.setText("电话 : " + phone);
                }
            }

            // This relies on both rows being GONE in dialog_choice unless made visible above.
            if (chioce_phone.getVisibility() == View.GONE && chioce_address.getVisibility() == View.GONE) {

                if (address != null && this.address != null && address.length() != 0) {
                    this.address.getEt_content_DetailsModelItem().setText("" + address);
                }
                if (phone != null && this.phone != null && phone.length() != 0) {
                    this.phone.getEt_content_DetailsModelItem().setText("" + phone);
                }
            } else {
                if (address != null && this.address != null
                        && chioce_address.getVisibility() == View.GONE &&
                        address.length() != 0) {
                    this.address.getEt_content_DetailsModelItem().setText("" + address);
                }
                if (phone != null && this.phone != null
                        && chioce_phone.getVisibility() == View.GONE && phone.length() != 0) {
                    this.phone.getEt_content_DetailsModelItem().setText("" + phone);
                }

                Button bt1_dialog_personal_details = (Button) chioce.findViewById(R.id.bt1_dialog_personal_details);
                Button bt2_dialog_personal_details = (Button) chioce.findViewById(R.id.bt2_dialog_personal_details);
                // Confirm writes each checked value into its target; cancel only dismisses.
                bt2_dialog_personal_details.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (chioce_phone_cb.isChecked() && phone != null) {
                            Activity_ManualNew.this.phone.getEt_content_DetailsModelItem().setText("" + phone);
                        }
                        if (chioce_address_cb.isChecked() && phone != null) {
                            Activity_ManualNew.this.address.getEt_content_DetailsModelItem().setText("" + address);
                        }
                        alertDialog.dismiss();
                    }
                });
                bt1_dialog_personal_details.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                alertDialog.setContentView(chioce);
                Window dialogWindow = alertDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog width is the screen width divided by 1.2, for example 900 pixels on a
                // 1080-pixel screen.
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.2);
                dialogWindow.setAttributes(lp);
            }
        }
    }

    /**
     * Hook run by getlistresult after the layout is built, given the section container; empty
     * here.
     */
    public void otherView(LinearLayout ll_activity_personal_details2) {

    }

    /**
     * Hook run at the end of initView; empty here.
     */
    public void otherView() {

    }

    /**
     * Verifies the chosen owner by posting user_veruser with that id as userId; checkUserResult
     * continues the save.
     */
    private void checkUser(String occid) {
        JSONObject js = new JSONObject();
        try {

            String utlName = mySharedPreferences.getString("name", "");
            if (!occid.equals("")) {
                js.put("requestcommand", "user_veruser");
                js.put("requesttime",
                        new BaihuiTimeChange().GetTimeBySP(myContext));
                js.put("userId", occid);

                new XUtilsPost(getResources().getString(R.string.apiurllink),
                        js, myContext, checkUserResult, "加载数据...");
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(myContext, "未能获取当前用户信息", 0).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(myContext, "错误信息：" + e.toString(), 0).show();
        }
    }

    /**
     * Cached field values by property, filled during the restore in GeneratingLayout.
     */
    private HashMap<String, String> mapInfo;

    /**
     * Finds a module's display name by matching modulePort in the functionlist JSON array from
     * preferences; returns an empty string when none matches or the JSON fails to parse.
     */
    private String checkModuleName(String oldMoudle) {
        String data = mySharedPreferences.getString(
                "functionlist", "");
        JSONArray ja;
        try {
            ja = new JSONArray(data);
            for (int j = 0; j < ja.length(); j++) {
                JSONObject js = ja.getJSONObject(j);
                if (oldMoudle.equals(js.getString("modulePort"))) {


                    return js.getString("moduleName");
                }
            }
        } catch (JSONException e) {
            L.s("----普通新建--根据moduleType查看模块名称-checkModuleName -抛异常----");
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Source items shared through BaseApplication for copy or related launches, looked up by
     * identification or module type; they stay null for a plain new form, and the prefill steps
     * check for that.
     */
    private HashMap<String, PersonalDetailsModelItem> mapTempN;
    private HashMap<String, MultiselectModel> mapTempM;
    private String toName, toModuleInvefield;
    /**
     * URL of the uploaded avatar; sent as iconPath when not blank.
     */
    protected String headOriginalUrl = "";

    /**
     * Permission request 112 continues to cameraF after the base handling.
     */
    @Override
    public void getPermissionsNext(int requestCode) {
        super.getPermissionsNext(requestCode);
        if (requestCode == 112) {
            cameraF();
        }
    }

    /**
     * Closes the photo pager if open and drops the address panel kept in BaseApplication, so a
     * later copy launch finds nothing to clone.
     */
    @Override
    public void onBackPressed() {
        if (mPager != null && mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);

        }
        BaseApplication.relationAddressView = null;
        super.onBackPressed();

    }

    /**
     * 设置默认地址
     */
    @Override
    public void onSetDefaultCheckBox(String provinceName, String cityName, String districtName, String address) {

        // The panel's default address goes into the address field as its parts joined with no
        // separator, unlike the | form used after the address picker, and the field gets colour 1.
        defaultAddress = address;
        defaultProvince = provinceName;
        defaultCity = cityName;
        defaultDistrict = districtName;
        allDetailsModelItempMap.get(addressKey)
                .getTv_content_DetailsModelItem()
                .setText(provinceName + cityName + districtName + address);

        allDetailsModelItempMap.get(addressKey).changeTextColor(1);

    }

    @Override
    public void onCleanAddress() {
        // Clearing the panel empties the address field's text.
        allDetailsModelItempMap.get(addressKey)
                .getTv_content_DetailsModelItem()
                .setText("");
    }

    /**
     * 编辑地址
     *
     * @param editAddressItemView
     */
    @Override
    public void onEdit(RelationAddressItemView editAddressItemView) {

        // Remembers the row so the result with request code 1 updates it, then opens CityActivity
        // prefilled with its parts.
        this.editAddressItemView = editAddressItemView;
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", from);
        intent.putExtra("defaultAddress", editAddressItemView.getDefaultAddress());
        intent.putExtra("defaultCity", editAddressItemView.getDefaultCity());
        intent.putExtra("defaultDistrict", editAddressItemView.getDefaultDistrict());
        intent.putExtra("defaultProvince", editAddressItemView.getDefaultProvince());
        intent.putExtra("isDefault", editAddressItemView.isDefault());
        intent.putExtra("addressPosition", addressPosition);

        startActivityForResult(intent, 1);

    }

    /**
     * 添加新地址
     */
    @Override
    public void onAdd() {
        // Adding from the panel takes the same path as the address field's own picker, keyed by
        // addressKey.
        intentNewAddress(addressKey);
    }

    /**
     * Joins the non-empty parts, each followed by |; all empty gives an empty string.
     */
    private String addDividingLine(String defaultProvince, String defaultCity, String defaultDistrict) {
        String temp = "";
        if (defaultProvince.length() != 0) {
            temp = defaultProvince + "|";
        }
        if (defaultCity.length() != 0) {
            temp = temp + defaultCity + "|";
        }
        if (defaultDistrict.length() != 0) {
            temp = temp + defaultDistrict + "|";
        }
        return temp;

    }

    /**
     * Shows photos from the sample folder of the public Pictures directory in the pager, starting
     * at position; the page margin is 15 dp, for example 30 pixels at density 2, and a tap on a
     * page fades the pager out.
     */
    public void openPhotoView(final ArrayList<Object> photoList, int position) {

        mPager.startAnimation(in);
        mPager.setVisibility(View.VISIBLE);
        final int pdd = (int) (15 * getResources().getDisplayMetrics().density);
        mPager.setPageMargin(pdd);
        mPager.setAdapter(new PagerAdapter() {

            public int getCount() {
                return photoList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                PlaceHolderImageView photoView = new PlaceHolderImageView(AutoLayoutActivity.context);
                photoView.setPlaceHolder(-1);
                photoView.setControl(true).loadImage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/sample/" + photoList.get(position));
                photoView.setPHOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mPager.startAnimation(out);
                        mPager.setVisibility(View.GONE);
                    }
                });
                container.addView(photoView);
                return photoView;
            }


            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Pages are removed on destroy because instantiateItem adds a new view for each
                // page.
                container.removeView((View) object);
            }

            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view.
                return view == object;
            }

        });
        mPager.setCurrentItem(position);
    }
}
