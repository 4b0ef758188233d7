/*
 * Shows one record of a form-driven module as a detail screen and lets the user edit and save it,
 * either one field at a time or in a full edit mode. initView wires the presenter, views and
 * listeners, and generatingLayout turns the record's JSON into sections of field views,
 * registering each one in allDetailsModelItempMap or multiselectModelsMap; the edit, save, cancel
 * and activity-result code all read from those maps. Saving goes through detailsPresenter.UpData,
 * while getNewDetailsContent and getNewDetailsUpParameter are the view methods that gather the
 * field values as JSON and validate them. The mode is carried in static BaseApplication flags
 * (isEdit, isSingleEdit, isNewOrchanged) and in the static mainTask, which onBackPressed and
 * onDestroy restore. The empty public "other" methods are hooks that a subclass can override to
 * add parsing, buttons, read-only rules or save data.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Address.bean.AddressBean;
import com.belneza.Address.view.RelationAddressItemView;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.IRelateModuleLoader;
import com.belneza.LegacyWrapper;
import com.belneza.RelateModuleCallback;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.model.DetailsSlideDownModel;
import com.belneza.common.model.RelevanceModel;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.common.mvp.Contract.DetailsNewContract;
import com.belneza.common.mvp.presenter.DetailsPresenterImpl;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;
import com.belneza.tools.ShowTeachPage;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.MyHorizontalScrollView;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 复杂表单详情布局
 */

@SuppressLint("ResourceAsColor")
public class DetailsActivity extends ShowHeadImageActivity implements
        DetailsNewContract.DetailsView, View.OnClickListener,
        RelationAddressView.OnRelationAddressListener, ListScrollView.ScrollMoreListener, DetailsSlideDownModel.DetailsSlideDownListener, RelevanceModel.OnIntentListener, PersonalDetailsModelItem.OnPersonalDetailsModelItemListener, RelateModuleCallback {
    public static final int SNAP_VELOCITY = 200;

    public Context myContext;
    public MethodManage methodManage;
    /**
     * Id of the shown record, passed to the presenter, buttons, lookups and uploads, and sent as
     * "id" by getNewDetailsUpParameter.
     */
    public String primarykey;
    /**
     * Passed on to parseBean.setUpDate and to each server-defined ButtonModel; nothing else in
     * this class reads it.
     */
    public String AAD;
    public String moduleType;
    /**
     * Field values of the loaded record keyed by property name. generatingLayout and onBackPressed
     * fill the views from it, and after a successful save cudSuccessIntent replaces it with the
     * saved values so that a later cancel restores those.
     */
    public HashMap<String, Object> mapInfo;
    /**
     * JSON object of field values, built again on each getNewDetailsContent call; cudSuccessIntent
     * later converts it back into mapInfo.
     */
    public JSONObject uploadfile;
    /**
     * Cleared by onCleanContent; no method in this class gives it a value.
     */
    public String singleSelectCustomerNameId = "";
    /**
     * Record JSON taken from the "jsonData" bundle extra in initView; GetData renders it with
     * generatingLayout.
     */
    public String detailJsonData;
    /**
     * Copied into parseBean by generatingLayout as its method details; this class never assigns
     * it.
     */
    public String methedDetails;
    public String dataList;
    public ListScrollView listScrollView;
    public TextView rb1_personal_details;
    public TextView rb2_personal_details;
    public TextView rb3_personal_details;
    public TextView bt_activity_effect;
    public LinearLayout praise_and_comment;
    public ImageView like;
    public View iv_more;
    public ImageView iv_praise;
    public ImageView iv_comment;
    public TextView praise_num;
    public TextView edit_save;
    public TextView comment_num;
    public String comments;
    /**
     * Comment count shown in comment_num. It starts at the parsed value and onActivityResult
     * raises it on result codes 1104 and 1106.
     */
    public int commentNum;
    /**
     * Praise count shown in praise_num. After parsing it equals the size of praisesNameList, and
     * changePraiseUI moves it by one per toggle.
     */
    public int praiseNum;
    /**
     * Bottom-bar buttons keyed by their label. generatingLayout uses the number of entries to
     * choose the label style, so adding a button here also changes how the others are laid out.
     */
    public HashMap<String, ButtonModel> buttonModelItempMap;
    private ArrayList<ApprovalBean> approvalList;
    /**
     * Single-value field views keyed by property name, handed to addMyView_1 as each field view is
     * built. As a LinkedHashMap it iterates in form order, so getNewDetailsContent reports the
     * first empty required field in the order the user sees the fields.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /**
     * Multi-field group views keyed by a module name; getNewDetailsContent writes that key as the
     * value of each group's pojoPropertyModuleType.
     */
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    public String moduleId;
    /**
     * Passed to the slide-down panel in initView, so it only takes effect if set before initView
     * runs.
     */
    public boolean haveTimeAxis = false;
    public ViewPager mPager;
    public int firstVisibleItem1 = -1;
    protected ArrayList<ChangeHistoryBean> changeHistoryDataList;
    public DetailsPresenterImpl detailsPresenter;
    public LinearLayout ll_activity_personal_details;
    /**
     * When false, generatingLayout leaves the server's delete button out of the bottom bar.
     */
    public boolean enableCUD = true;
    /**
     * When false, editStatus shows a no-permission message and stays in read mode.
     */
    public boolean canEdit = true;

    protected int num = 1;
    public int screenHeight;
    protected ArrayList<String> praisesNameList;
    /**
     * Copy of parseBean.isUpdate(). When it is false, every field is built read-only, all
     * multi-field groups are locked and inline saving is switched off through
     * BaseApplication.isSingleEdit.
     */
    protected boolean isUpdate = false;
    /**
     * Coordinates kept as strings, where an empty string means none. getNewDetailsContent writes
     * them only when both are non-empty, and setLatLong in this class leaves them untouched.
     */
    protected String latitude = "";
    protected String longitude = "";
    protected ArrayList<String> fieldTypeList;
    public Activity activity;
    /**
     * Holds "112" when the launching bundle has a viewType extra and is empty otherwise. A
     * non-empty value together with parseBean.isApply() gives the bar only the "apply" and
     * "delegate" buttons.
     */
    public String apply;
    public RxAndroidTools subject;
    public TimerTask task;
    public Timer timer;
    /**
     * Set once a save succeeds; onBackPressed turns it into BaseApplication.isNewOrchanged when
     * the screen is left.
     */
    protected boolean ischanged;
    /**
     * Last vertical scroll offset reported to the scroll-top listener; scrollMoreOPen opens the
     * top panel only while this is 0.
     */
    protected int scrollViewHeightTemp;
    /**
     * Right edge last reported by the bottom button bar, used as the target when scrolling the bar
     * to its end. The value 2000 is used only until the first report arrives.
     */
    protected int scrollAllWidth = 2000;
    /**
     * Read once in initView, so a subclass must set it before then to keep the pull-for-more
     * listener off.
     */
    protected boolean canScrollMore = true;
    /**
     * True until the first onResume, which skips requestRelative because initView already made
     * that request.
     */
    boolean first = true;
    AppBarLayout mAppBarLayout;
    FloatingActionButton mFloatingAction;
    View dropDownView;
    /**
     * Position value of the address field, copied from parseBean by isHaveStType and passed to the
     * address picker.
     */
    private String addressPosition;
    /**
     * Upload entries built from attachment results. onActivityResult appends to the list and this
     * class never clears it, so each upload call receives every entry added so far.
     */
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    public String formtemplateVer;
    /**
     * Computed from moduleType in initView. Both DetailParse.parse and quoteMaching take it, so
     * parsing relies on initView having run.
     */
    public String formtemplateVerName;
    /**
     * Launch extras. initView reads jsonData, viewType and listId from it, so it must be set
     * before initView.
     */
    public Bundle bundle;
    /**
     * Property names to send. getNewDetailsContent rebuilds it and getNewDetailsUpParameter reads
     * it, so the two must be called in that order.
     */
    private JSONArray formFields;
    public DetailParseBean parseBean;
    public RoundImageView ri_headImg;
    private BitmapUtils bitmapUtils;
    private DetailsSlideDownModel detailsSlideDownModel;
    /**
     * Property names in the field order of the parsed form, read with the same M index as the
     * other per-field lists in generatingLayout.
     */
    private ArrayList<String> pojoPropertyList;
    /**
     * Dates read from the start, end and sign-date fields during getNewDetailsContent and compared
     * at its end. They are not reset between calls, so a value from an earlier call stays if the
     * form no longer yields one.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar secondCalendar;
    /**
     * True when the current user is in the praise list; changePraiseUI flips it.
     */
    private boolean ispraise;
    /**
     * Follow state from parseBean.getIsAttention. isLike() turns it into the action sent to the
     * presenter, and refreshLikeUI flips it.
     */
    private boolean isLike = false;
    /**
     * List id kept from the bundle in approval mode and set as the first parameter of the apply
     * and delegate buttons.
     */
    private String listId;
    private String viewType;
    private final int REQUEST = 100;
    /**
     * Fade animations whose durations are set in initView: 200 ms for fading in and 300 ms for
     * fading out.
     */
    private AlphaAnimation in = new AlphaAnimation(0.0F, 1.0F);
    private AlphaAnimation out = new AlphaAnimation(1.0F, 0.0F);

    /**
     * Builds the screen; bundle, context, moduleType, primarykey and moduleId must already be set.
     * It creates the presenter and model maps, finds the views, sizes the top panel, wires the
     * scroll, drawer and button-bar listeners, runs the otherInitView hook, requests related data
     * and finally loads the related module. The record's own fields are left for generatingLayout.
     */
    public void initView() {
        // The presenter is created first and told which record it serves, because later steps here
        // call requestRelative on it.
        detailsPresenter = new DetailsPresenterImpl(this, context);
        detailsPresenter.setConstant(primarykey, moduleType);
        methodManage = new MethodManage(context);
        // methodManage starts with status 0. The same instance later reaches relevanceModel and
        // receives the field maps in generatingLayout.
        methodManage.setStatus(0);
        // Three seconds after setup BaseApplication.isInitialization becomes true; tapping
        // edit_save sets the same flag at once.
        new MyTimer().doTimeEnd(3 * 1000, new MyTimer.OnTimeEndListener() {

            @Override
            public void onTimeEnd() {
                BaseApplication.isInitialization = true;
            }
        });
        detailJsonData = bundle.getString("jsonData");
        // A viewType extra opens the record in approval mode: inline single-field saving is turned
        // off and the list id is kept for the extra buttons.
        if (bundle != null && bundle.containsKey("viewType")) {
            BaseApplication.isSingleEdit = false;
            apply = "112";
            listId = bundle.getString("listId");
            viewType = bundle.getString("viewType");
        } else {
            apply = "";
        }
        // The model maps and lists are created before any layout work, because generatingLayout,
        // editStatus and the save code all assume they are non-null.
        allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();
        changeHistoryDataList = new ArrayList<ChangeHistoryBean>();
        bitmapUtils = new BitmapUtils(myContext);
        buttonModelItempMap = new HashMap<String, ButtonModel>();
        approvalList = new ArrayList<ApprovalBean>();
        upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();
        detailsSlideDownModel = new DetailsSlideDownModel((Activity) context);
        detailsSlideDownModel.setDetailsSlideDownListener(this);

        calendars_remind = (ImageView) findViewById(R.id.calendars_remind);
        all_ll = (RelativeLayout) findViewById(R.id.all_ll);
        personal_details_name = (TextView) findViewById(R.id.personal_details_name);
        topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
        edit_save = (TextView) findViewById(R.id.edit_save);
        // Optional views are looked up only when the current layout contains them; otherwise the
        // field keeps whatever it already held.
        if (findViewById(R.id.praise_num) != null) {
            praise_num = (TextView) findViewById(R.id.praise_num);
        }
        if (findViewById(R.id.comment_num) != null) {
            comment_num = (TextView) findViewById(R.id.comment_num);
        }
        if (findViewById(R.id.iv_praise) != null) {
            iv_praise = (ImageView) findViewById(R.id.iv_praise);
        }
        if (findViewById(R.id.iv_comment) != null) {
            iv_comment = (ImageView) findViewById(R.id.iv_comment);
        }
        iv_more = (View) findViewById(R.id.topview1_forward_de);
        if (findViewById(R.id.ll_more_personal_details) != null) {
            ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);
        }
        if (findViewById(R.id.praise_and_comment) != null) {
            praise_and_comment = (LinearLayout) findViewById(R.id.praise_and_comment);
        }
        group_bottom_rl = (RelativeLayout) findViewById(R.id.group_bottom_rl);
        if (findViewById(R.id.rb1_personal_details) != null) {
            rb1_personal_details = (TextView) findViewById(R.id.rb1_personal_details);
        }
        if (findViewById(R.id.rb2_personal_details) != null) {
            rb2_personal_details = (TextView) findViewById(R.id.rb2_personal_details);
        }
        if (findViewById(R.id.rb3_personal_details) != null) {
            rb3_personal_details = (TextView) findViewById(R.id.rb3_personal_details);
        }
        if (findViewById(R.id.bt_activity_effect) != null) {
            bt_activity_effect = (TextView) findViewById(R.id.bt_activity_effect);
        }

        like = (ImageView) findViewById(R.id.like);
        if (findViewById(R.id.listScrollView) != null) {
            listScrollView = (ListScrollView) findViewById(R.id.listScrollView);
        }
        personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
        personal_details_hsv_group_bottom_sv = (LinearLayout) findViewById(R.id.personal_details_hsv_group_bottom_sv);
        if (findViewById(R.id.ll_activity_personal_details) != null) {
            ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        }
        ll_activity_personal_details.setMinimumHeight(screenHeight * 10 / 10);
        group_bottom_sv = (MyHorizontalScrollView) findViewById(R.id.group_bottom_sv);
        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);

        mhsv_ll = (ImageView) findViewById(R.id.mhsv_ll);
        mhsv_rr = (ImageView) findViewById(R.id.mhsv_rr);
        mPager = (ViewPager) findViewById(R.id.pager);
        relevanceModel = (RelevanceModel) findViewById(R.id.content1);
        like.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        iv_praise.setOnClickListener(this);
        edit_save.setOnClickListener(this);
        iv_comment.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        comment_num.setOnClickListener(this);
        calendars_remind.setOnClickListener(this);
        topview1_back_de.setOnClickListener(this);
        // mainTask is static, so its value at start is kept in tempMainTask for onBackPressed to
        // restore. A null or empty value becomes "0" for this screen.
        if (mainTask != null && mainTask.length() != 0) {
            tempMainTask = mainTask;
        } else {
            mainTask = "0";
        }
        /*** 计算模块的高度 */
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Height of the top "more" panel: three and a half eighths of the screen, with the integer
        // division done first. A 1920-pixel screen gives 1920 / 8 = 240, times 3.5 = 840. A
        // 1000-pixel screen gives 125 * 3.5 = 437.5, cast to 437.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenMoreHeight = (int) (screenHeight / 8 * 3.5);
        ll_more_personal_details.getLayoutParams().height = screenMoreHeight;

        praise_and_comment.setVisibility(View.VISIBLE);
        // The slide-down panel and the relevance view get the same field maps and methodManage
        // instance, so later changes to the fields reach them without copying.
        detailsSlideDownModel.setParameter(moduleType, haveTimeAxis, listScrollView);
        ll_more_personal_details.addView(detailsSlideDownModel);
        relevanceModel.setParameter(moduleType, mainTask, primarykey,
                multiselectModelsMap, allDetailsModelItempMap, methodManage, mDrawer1);
        setListScrollView();
        bottomButtonSet();
        // Both flags in this listener start true and are never changed, so every relation scroll
        // asks opendrawer to open the drawer; opendrawer refuses while editing.
        listScrollView.setScrollRelationListener(new ListScrollView.ScrollRelationListener() {
            private boolean openornot = true;
            private boolean isshow = true;

            @Override
            public void scrollRelation() {
                opendrawer(isshow, openornot);
            }
        });

        // The pull-for-more listener drives scrollMoreOPen and scrollMoreColse further down.
        if (canScrollMore) {
            listScrollView.setScrollMoreListener(this);
        }
        relevanceModel.setOnIntentListener(this);
        if (mPager != null) {
            // Keeps up to six pages on each side of the current one alive in the pager.
            mPager.setOffscreenPageLimit(6);
        }

        // 获取编辑 消失与显示动画时间
        in.setDuration(200);
        out.setDuration(300);

        // Subclass setup runs after the base wiring but before requestRelative, so an override can
        // adjust the views first.
        otherInitView();

        // Related data is requested once here. For this reason onResume skips its first call and
        // refreshes only on later resumes.
        detailsPresenter.requestRelative();
        new ShowTeachPage().ShowTeachPage(this, "detail");
        formtemplateVerName = MethodName.GET_FORMTEMPLATE_VER_NAME(moduleType);

        // Loaded last, after all views are wired. When no loader exists, the app bar, action
        // button and drop-down view fields stay null.
        initRelatedModule();
    }

    /**
     * Fills the related-module area only when LegacyWrapper provides a loader. The three view
     * fields set here are what setRelatedInEdit and the getters below work with.
     */
    private void initRelatedModule() {
        IRelateModuleLoader moduleLoader = LegacyWrapper.relatedModuleLoader();

        if (moduleLoader == null) {
            return;
        }

        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mFloatingAction = (FloatingActionButton) findViewById(R.id.fab);
        dropDownView = findViewById(R.id.image_down);
        moduleLoader.loadRelatedModule(this
                , R.id.related_container
                , moduleId
                , moduleType
                , primarykey);
    }

    /**
     * Hides the related container, drop-down view and floating button in edit mode and shows them
     * again afterwards, collapsing the app bar without animation on the way out. The container and
     * drop-down view are touched only when initRelatedModule found the app bar.
     */
    private void setRelatedInEdit(final boolean edited) {
        if (mAppBarLayout != null) {
            findViewById(R.id.related_container).setVisibility(edited ? View.GONE : View.VISIBLE);

            dropDownView.setVisibility(edited ? View.GONE : View.VISIBLE);
            if (!edited) {
                mAppBarLayout.setExpanded(false, false);
            }
        }

        if (mFloatingAction != null) {
            mFloatingAction.setVisibility(edited ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * Returns null when initRelatedModule found no module loader; the same holds for the two
     * getters below.
     */
    @Override
    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    @Override
    public FloatingActionButton getFloatingButton() {
        return mFloatingAction;
    }

    @Override
    public View getDropDownView() {
        return dropDownView;
    }

    /**
     * Clicks in the related module go through relevanceModel, just like clicks in its own list.
     */
    @Override
    public void onRelatedModuleClick(String moduleType, String id, String showName, boolean isWaterLine) {
        relevanceModel.onItemClick(moduleType, id, showName, isWaterLine);
    }


    /**
     * Hook run near the end of initView; it does nothing here.
     */
    public void otherInitView() {

    }

    /**
     * Rebuilds the whole screen from a record's JSON. It parses the record, sets the header,
     * follow and praise state, and creates one section view per board with its field and group
     * views. It then builds the bottom button bar, hands the maps to methodManage, rebuilds the
     * address view and closes the progress dialog. Both containers are emptied first, so the
     * method can be called again to reload.
     */
    public void generatingLayout(String json) {
        parseBean = new DetailParse().parse(json, formtemplateVerName, myContext);
        // The otherParse hook sees the raw JSON before module type, id and lists are copied into
        // the bean.
        otherParse(json);
        parseBean.setModuleType(moduleType);
        parseBean.setMethodDetails(methedDetails);
        parseBean.setUpDate(AAD);
        parseBean.setDataList(dataList);
        parseBean.setId(primarykey);
        parseBean.setIdKey("id");
        parseBean.getMethod();
        // 获取字段长度
        int size = parseBean.getFormsSize();
        // 获取图片URL
        headOriginalUrl = parseBean.getIconPath();
        // A blank icon path leaves the current head image. Otherwise the image URL is the
        // imgurllink resource followed by the path.
        if (headOriginalUrl.trim().length() != 0) {
            bitmapUtils.display(ri_headImg, getResources().getString(R.string.imgurllink)
                    + headOriginalUrl);
        }
        // 设置获取board（标签标题名）
        ArrayList<String> boardTitleOnlyList = parseBean.getBoardTitleOnlyList();
        // 设置获取fieldLabel（输入框中文名字）
        ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();
        // 设置获取pojoProperty（为每个输入框的英文名字）
        pojoPropertyList = parseBean.getPojoPropertyList();
        // fieldSetSizeList holds the slot count of each board, and pojoPropertyTypeList holds one
        // type per slot across all boards: "1" for a single field, "2" for a multi-field group.
        // The lists read with index M advance only on type "1" slots.
        ArrayList<Integer> fieldSetSizeList = parseBean.getFieldSetSizeList();
        fieldTypeList = parseBean.getFieldTypeList();
        ArrayList<Boolean> isInvokPortList = parseBean.getIsInvokPortList();
        // A null map from the parser keeps the previous mapInfo.
        if (parseBean.getMapInfo() != null) {
            mapInfo = parseBean.getMapInfo();
        }

        parseBean.getResIsShowHideListMap();
        commentNum = parseBean.getCommentNum();
        ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
        hasCustomerName = parseBean.getHasCustomerName();
        // "yes" marks the record as followed, any other non-null value clears the flag, and null
        // leaves isLike as it was.
        String ispro = parseBean.getIsAttention();
        if (ispro != null) {
            if (ispro.equals("yes")) {
                isLike = true;
                like.setImageResource(R.drawable.like);
            } else {
                isLike = false;
            }
        }
        comment_num.setText("" + commentNum);
        praisesNameList = parseBean.getPraisesNameList();
        praiseNum = praisesNameList.size();
        praise_num.setText("" + praiseNum);

        ArrayList buttonName = parseBean.getButtonName();
        ArrayList<String> abbrName = parseBean.getAbbrName();
        isUpdate = parseBean.isUpdate();
        // A record that may not be updated also turns off inline single-field saving.
        if (!isUpdate) {
            BaseApplication.isSingleEdit = false;
        }
        String isLock = parseBean.getIsLock();// 判断是否锁住
        ArrayList<String> pojoPropertyTypeList = parseBean.getPojoPropertyTypeList();
        ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean.getMultiselectBeanMapList();
        ArrayList<Boolean> isHiddenList = parseBean.getIsHiddenList();
        String userid = mySharedPreferences.getString("userid", "");
        ArrayList<String> praisesUserIdList = parseBean.getPraisesUserIdList();
        // Marks the praise icon when the stored user id appears anywhere in the praise list. The
        // loop only sets the flag and never clears it.
        for (int i = 0; i < praisesUserIdList.size(); i++) {
            if (userid.equals(praisesUserIdList.get(i))) {
                iv_praise.setImageResource(R.drawable.dianzan_blue);
                ispraise = true;
            }
        }
        // Both containers are emptied so that a repeated call does not stack old sections and
        // buttons.
        personal_details_hsv_group_bottom_sv.removeAllViews();
        ll_activity_personal_details.removeAllViews();
        // Three cursors walk the parallel lists: T is the first slot of the current board in
        // pojoPropertyTypeList, M indexes the single-field lists and F indexes the group list.
        // With boards of 3 and 2 slots typed 1,2,1 and 1,1, board 0 uses M 0, F 0 and M 1, then T
        // becomes 3, and board 1 uses M 2 and M 3.
        int T = 0;
        int M = 0;
        int F = 0;
        for (int l = 0; l < size; l++) {
            PersonalDetailsModel myNode1 = new PersonalDetailsModel(myContext);
            ll_activity_personal_details.addView(myNode1);
            myNode1.setMyTextTitle(boardTitleOnlyList.get(l));
            for (int k = 0; k < fieldSetSizeList.get(l); k++) {
                if (pojoPropertyTypeList.get(k + T).equals("1")) {// 文本框集合
                    String content = "";
                    // A property missing from mapInfo shows as an empty string.
                    if (mapInfo.containsKey(pojoPropertyList.get(M))) {
                        content = mapInfo.get(pojoPropertyList.get(M))
                                .toString();
                    }
                    // For the two module types named by these resources, mainTask becomes "2" when
                    // fatherName is non-blank and "1" otherwise. specialTypeRestriction below
                    // reads that value for this field and every later one.
                    if (moduleType
                            .equals(getResources().getString(
                                    R.string.app_assignment1))
                            || moduleType
                            .equals(getResources().getString(
                                    R.string.app_contract1))) {
                        if (mapInfo.containsKey("fatherName")
                                && mapInfo.get("fatherName").toString()
                                .trim().length() != 0) {
                            mainTask = "2";
                        } else {
                            mainTask = "1";
                        }
                    }
                    // The "name" field also fills the header title, even when its own view is not
                    // added below.
                    if (pojoPropertyList.get(M).trim().equals("name")) {
                        personal_details_name.setText(content);
                    }

                    // A field gets a view only if it is visible, allowed by specialTypeRestriction
                    // for the current mainTask, and accepted by CheckMoudleIdType. Otherwise it is
                    // skipped, but M still advances.
                    if ((Boolean) parseBean.getVisibleList().get(M)
                            && methodManage.specialTypeRestriction(
                            pojoPropertyList.get(M), mainTask)
                            && CheckMoudleIdType.checkModule((String) parseBean.getFieldTypeList().get(M), (String) parseBean.getModuleList().get(M))) {
                        // A record that cannot be updated treats every field as hidden. Hidden
                        // fields are still added, only forced read-only.
                        boolean isHidden = isHiddenList.get(M);
                        if (!isUpdate) {
                            isHidden = true;
                        }
                        if (!isHidden) {
                            boolean readOnly = readOnlyList.get(M);
                            // The owner field is read-only unless the record allows changing the
                            // owner, and otherReadOnly lets a subclass lock further properties.
                            if (pojoPropertyList.get(M).equals("ownerName")
                                    && !parseBean.isChangeOwner()) {
                                readOnly = true;
                            }
                            if (otherReadOnly(pojoPropertyList.get(M))) {
                                readOnly = true;
                            }
                            // isHaveStType runs before the view is added, so the address key and
                            // calendar tool exist when the item is registered.
                            isHaveStType(M);
                            myNode1.addMyView_1(pojoPropertyNameList.get(M),
                                    pojoPropertyList.get(M), content,
                                    isInvokPortList.get(M),
                                    fieldTypeList.get(M), 0, readOnly, parseBean, M, allDetailsModelItempMap);
                            // The item listener is set again for each editable field, so this
                            // activity receives textChange and the other item callbacks.
                            myNode1.setMyOnPersonalDetailsModelItemListener(this);
                        } else {
                            myNode1.addMyView_1(pojoPropertyNameList.get(M),
                                    pojoPropertyList.get(M), content,
                                    isInvokPortList.get(M),
                                    fieldTypeList.get(M), 0, true, parseBean, M, allDetailsModelItempMap);
                        }
                    }
                    // M advances for every type "1" slot, shown or not, which keeps it aligned
                    // with the per-field lists.
                    M++;
                } else if (pojoPropertyTypeList.get(k + T).equals("2")) {// 多字段
                    // A group is shown only if it has entries and each of its beans is visible;
                    // once one bean is invisible the flag stays false.
                    boolean visibile = false;
                    if (multiselectBeanMapList.get(F).size() != 0) {
                        visibile = true;
                        for (MultiselectBean multSelectBean : multiselectBeanMapList
                                .get(F).values()) {
                            if (visibile) {
                                visibile = multSelectBean.isVisible();
                            }
                        }
                    }
                    if (visibile) {
                        myNode1.addViewMultiselect(
                                multiselectBeanMapList.get(F), 0, multiselectModelsMap, parseBean);
                        // F is copied into a final local because the listener outlives the loop;
                        // the lookup intent carries this group index.
                        final int number = F;
                        myNode1.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {

                            @Override
                            public void titleChange() {
                                // When a group's title changes, titleChangeOther runs. Then, in
                                // single-edit mode outside full edit mode, the record is saved at
                                // once.
                                titleChangeOther();

                                if (!BaseApplication.isEdit
                                        && BaseApplication.isSingleEdit) {
                                    detailsPresenter.UpData(methodManage
                                                    .getOwnerNameId().length() != 0,
                                            methodManage.getOwnerNameId(), primarykey,
                                            "update");
                                }
                            }

                            @Override
                            public void setEditStatus() {

                            }

                            @Override
                            public void onCleanContent() {

                            }

                            @Override
                            public void lookUp(String moduleType, String fieldName) {
                                Bundle bundle = new Bundle();
                                // The lookup for this group starts with request code 1080 and
                                // carries the group index; onActivityResult handles lookup choices
                                // by result code.
                                Intent lookUpMIntent = methodManage.lookUpMIntent(bundle, DetailsActivity.this.moduleType,
                                        moduleType, DetailsActivity.this.moduleId, "",
                                        fieldName, number, DetailsActivity.this.parseBean);

                                startActivityForResult(lookUpMIntent, 1080);
                            }

                            @Override
                            public void onContentChange() {
                                // Same inline save rule as titleChange: it runs only with
                                // BaseApplication.isSingleEdit on and isEdit off.
                                if (BaseApplication.isSingleEdit && !BaseApplication.isEdit) {
                                    detailsPresenter.UpData(methodManage
                                                    .getOwnerNameId().length() != 0,
                                            methodManage.getOwnerNameId(), primarykey,
                                            "update");
                                }
                            }
                        });

                    }

                    // F advances for every type "2" slot, shown or not.
                    F++;
                }
            }
            // T moves to the first slot of the next board.
            T = fieldSetSizeList.get(l) + T;
        }

        // A record that cannot be updated locks every multi-field group.
        if (!isUpdate) {
            for (MultiselectModel multiselectModel : multiselectModelsMap
                    .values()) {
                multiselectModel.setOnlyRead(true, false);
            }
        }
        otherView(ll_activity_personal_details);

        // 解析具体功能按钮
        buttonModelItempMap = otherButtonView(buttonModelItempMap,
                personal_details_hsv_group_bottom_sv, group_bottom_rl,
                mhsv_rr);
        // In approval mode with an applicable record, inline editing is turned off and the bar
        // gets only the "apply" and "delegate" buttons, both carrying listId.
        if (apply.length() != 0 && parseBean.isApply()) {
            if (parseBean.isApply()) {
                // 是否可以编辑
                BaseApplication.isSingleEdit = false;
                group_bottom_rl.setVisibility(View.VISIBLE);
                ButtonModel button = new ButtonModel(myContext,
                        "apply", moduleType, primarykey);
                button.setText("审批", 2);
                button.setPram1(listId);
                personal_details_hsv_group_bottom_sv.addView(button);
                ButtonModel button2 = new ButtonModel(myContext,
                        "delegate", moduleType, primarykey);
                button2.setText("委派", 2);
                button2.setPram1(listId);
                personal_details_hsv_group_bottom_sv.addView(button2);
            } else {
                group_bottom_rl.setVisibility(View.GONE);
            }
        } else if (!isLock.equals("1")) {
            ButtonModel editButton = null;
            group_bottom_rl.setVisibility(View.VISIBLE);
            if (buttonModelItempMap != null) {
                // The edit button exists only while single-field editing is allowed; its listener
                // is attached after the loop below.
                if (BaseApplication.isSingleEdit) {
                    editButton = new ButtonModel(myContext,
                            "edit", parseBean);
                    buttonModelItempMap.put("编辑", editButton);
                    personal_details_hsv_group_bottom_sv.addView(editButton);
                }

                // One button is added per server button name, and abbrName at the same index gives
                // its action.
                for (int j = 0; j < buttonName.size(); j++) {

                    ButtonModel button = new ButtonModel(myContext,
                            abbrName.get(j), activity, primarykey, AAD,

                            "ActivityClueDetails", null, parseBean, moduleId,
                            moduleType);
                    if (buttonName.get(j).equals("删除")) {

                        // With enableCUD false the delete button is dropped. Otherwise its delete
                        // callback returns otherDelete(), which is false in this class.
                        if (!enableCUD) {
                            continue;
                        }
                        button.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                            @Override
                            public boolean delete() {

                                return otherDelete();
                            }
                        });
                    }
                    buttonModelItempMap.put((String) buttonName.get(j), button);
                    personal_details_hsv_group_bottom_sv.addView(button);

                    // openCloseSuccess reloads the record through the presenter; claimDaHuiFail
                    // leaves the screen through onBackPressed.
                    button.setClaimDaHuiFailListener(new ButtonModel.ClaimDaHuiFailListener() {

                        @Override
                        public void openCloseSuccess() {
                            detailsPresenter.getModelContent();

                        }

                        @Override
                        public void claimDaHuiFail() {
                            onBackPressed();
                        }
                    });

                }
                // Every module type except the two named by these resources gets a copy button.
                if (!moduleType.equals(getResources().getString(R.string.app_visit1)) && !moduleType.equals(getResources().getString(R.string.app_outdoor1))) {
                    ButtonModel copyButtonModel = new ButtonModel(myContext, "copy", parseBean);

                    // 同module copy
                    copyButtonModel.setCopyListener(new ButtonModel.CopyListener() {
                        @Override
                        public void copy() {
                            // The current field views, group views and address view reach the
                            // new-record screen through static BaseApplication fields, which
                            // onBackPressed clears again. The "copy" extra and the current
                            // mainTask travel with the intent.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();

                            // 把当前页面的数据传递给新建页面
                            BaseApplication.detailsModelItemMapTemp = allDetailsModelItempMap;
                            BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                            BaseApplication.relationAddressView = relationAddressView;
                            methodManage.intentNew(AutoLayoutActivity.context, intent, moduleType,
                                    bundle1, moduleType);
                            intent.putExtra("copy", "");
                            intent.putExtra("mainTask", mainTask);
                            intent.putExtra("relationModular", "");
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        }
                    });
                    buttonModelItempMap.put("复制", copyButtonModel);
                    personal_details_hsv_group_bottom_sv.addView(copyButtonModel);
                }

                // With more than four buttons the right scroll arrow is shown and each label uses
                // setTextFour. Otherwise setText gets the total, so with three buttons each one
                // calls setText(key, 3).
                for (String key : buttonModelItempMap.keySet()) {
                    ButtonModel buttonModel = buttonModelItempMap.get(key);

                    if (buttonModelItempMap.size() > 4) {
                        mhsv_rr.setVisibility(View.VISIBLE);
                        buttonModel.setTextFour(key);
                    } else {
                        buttonModel.setText(key, buttonModelItempMap.size());
                    }

                }
            } else if (abbrName.contains("delete")) {
                ButtonModel button = new ButtonModel(myContext,
                        "delete", activity, primarykey, AAD,
                        "ActivityClueDetails", null, parseBean, moduleId,
                        moduleType);
                button.setText("删除", 1);
                button.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                    @Override
                    public boolean delete() {

                        return otherDelete();
                    }
                });
                personal_details_hsv_group_bottom_sv.addView(button);
            }

            // editButton is non-null only when it was created above, so its listener is attached
            // only in that case.
            if (editButton != null) {
                editButton.setEditStatusListener_1(new ButtonModel.EditStatusListenerBt() {

                    @Override
                    public void setEditStatus() {

                        DetailsActivity.this.editStatus();
                    }
                });
            }
        } else {
            group_bottom_rl.setVisibility(View.GONE);
            BaseApplication.isSingleEdit = false;
        }
        // Second hook, run after the bottom bar is complete.
        otherView();

        // methodManage receives the same map instances, so its changeNext, lookup-return and
        // matching code updates the views shown here.
        methodManage.setAllDetailsModelItempMap(allDetailsModelItempMap);
        methodManage.setMultiselectModelsMap(multiselectModelsMap);
        methodManage.cluePoolAndCustPoolRejecterSeting(moduleType);

        titleChangeOther();

        // The address list view is built once the fields exist and is attached to the section
        // container; addressKey must already be set by isHaveStType or addressField.
        relationAddressView = methodManage.addressRelation(relationAddressView,
                addressKey, context, primarykey, moduleType,
                ll_activity_personal_details, 0, this);
        // Closes the progress dialog shown while the record loaded.
        MyProgressDialog.cancel();
    }

    /**
     * Renders the JSON from the launch bundle; initView must have run first.
     */
    public void GetData() {
        generatingLayout(detailJsonData);
    }

    /**
     * Hook called after the bottom bar is built; it does nothing here.
     */
    public void otherView() {

    }

    /**
     * Switches to full edit mode. If another screen flagged a change, the record is reloaded
     * first; without canEdit it stops with a message. It then sets BaseApplication.isEdit, which
     * suppresses the inline saves in updata, textChange and the group listeners. Finally it hides
     * the bottom bar, follow and praise views and turns each writable field into its editor.
     */
    public void editStatus() {
        if (BaseApplication.isNewOrchanged) {
            detailsPresenter.getModelContent();
        }
        if (!canEdit) {
            SnackbarTools.showErrorMsg("对不起,您没有修改权限!");
            return;
        }
        // isEdit is set before setRelatedInEdit and otherEdit run, so both see the new mode.
        BaseApplication.isEdit = true;
        setRelatedInEdit(BaseApplication.isEdit);
        otherEdit();
        if (calendarTool != null) {
            calendarTool.setStatus(2);
        }
        edit_save.setVisibility(View.VISIBLE);
        group_bottom_rl.setVisibility(View.GONE);
        if (iv_more != null) {
            iv_more.setVisibility(View.GONE);
        }
        like.setVisibility(View.GONE);
        praise_and_comment.setVisibility(View.GONE);
        for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                .values()) {
            personalDetailsModelItem.visibleSuffixIcon(false);

            // The picture field switches its own edit state. Picker-style fields (port-backed,
            // date, select, lookup, checkbox, address) get delete and search controls. Plain text
            // fields copy the shown text into the EditText and swap which view is visible.
            // Read-only fields are left unchanged, except the picture field.
            if (personalDetailsModelItem.getIdentification().equals("picture")) {
                personalDetailsModelItem.setEditStutas(true);
            } else if (personalDetailsModelItem.getIsInvokPort()
                    || personalDetailsModelItem.getFieldType().equals("datetime")
                    || personalDetailsModelItem.getFieldType().equals("date")
                    || personalDetailsModelItem.getFieldType().equals("multiselect")
                    || personalDetailsModelItem.getFieldType().equals("dropDown")
                    || personalDetailsModelItem.getFieldType().equals("lookup")
                    || personalDetailsModelItem.getFieldType().equals("decisionbox")
                    || personalDetailsModelItem.getFieldType().equals("address")) {
                if (!personalDetailsModelItem.getReadOnly()) {
                    personalDetailsModelItem.aboutDeleteSearch(true);
                }
            } else {
                if (!personalDetailsModelItem.getReadOnly()) {
                    personalDetailsModelItem.getEt_content_DetailsModelItem()
                            .setText(personalDetailsModelItem
                                    .getTv_content_DetailsModelItem().getText());

                    personalDetailsModelItem.getEt_content_DetailsModelItem()
                            .setVisibility(View.VISIBLE);
                    personalDetailsModelItem.getTv_content_DetailsModelItem()
                            .setVisibility(View.GONE);
                    personalDetailsModelItem.checkSetVisibility(true);
                }
            }

            // Writable fields take edit colour 1; onBackPressed sets 0 or 2 again.
            if (!personalDetailsModelItem.getReadOnly()) {
                personalDetailsModelItem.changeTextColor(1);
            }
        }
        // Every group takes colour 1, and writable groups also get delete and search controls.
        for (MultiselectModel multiselectModel : multiselectModelsMap.values()) {
            multiselectModel.changeTextColor(1);
            if (!multiselectModel.isOnlyRead()) {
                multiselectModel.aboutDeleteSearch(true);
            }
        }
        // The address view gets status 2 in edit mode; onBackPressed rebuilds it for read mode.
        if (relationAddressView != null) {
            relationAddressView.setStatus(2);
        }
        // 收起多模块内容
        if (mDrawer1.isOpened()) {
            mDrawer1.animateClose();
        }
    }

    /**
     * Links the bottom bar's scroll reports to the two arrow images and makes each arrow scroll
     * the bar to its end.
     */
    private void bottomButtonSet() {


        group_bottom_sv
                .setScrollBottomListener(new MyHorizontalScrollView.ScrollBottomListener() {
                    @Override
                    public void scrollBottom(int left, int right, int o,
                                             boolean status, boolean isLeftBottom) {
                        // The arrows follow the scroll position: left 0 hides the left arrow, and
                        // left + o == right hides the right one. With o 720 and right 1500, left 0
                        // shows only the right arrow, left 780 shows only the left one, and left
                        // 400 shows both.
                        scrollAllWidth = right;
                        isLeftBottomScroll = isLeftBottom;
                        if (left == 0) {
                            mhsv_ll.setVisibility(View.GONE);
                        } else {
                            mhsv_ll.setVisibility(View.VISIBLE);
                        }
                        if (left + o == right) {
                            mhsv_rr.setVisibility(View.GONE);
                        } else {
                            mhsv_rr.setVisibility(View.VISIBLE);
                        }

                    }
                });
        // Returning false leaves touch handling to the scroll view itself.
        group_bottom_sv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mhsv_rr.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls to scrollAllWidth, the right edge last reported by the bar.
                group_bottom_sv.smoothScrollTo(scrollAllWidth, 0);
            }
        });
        mhsv_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                group_bottom_sv.smoothScrollTo(0, 0);

            }
        });

    }

    /**
     * 打开地址选择页面
     *
     * @param addressKey 编辑地址字段
     */
    private void intentNewAddress(String addressKey) {
        // Uses request code 0, so an ADDRESS_CHOICE result adds a new item instead of updating
        // editAddressItemView.
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("identification", addressKey);
        intent.putExtra("addressPosition", addressPosition);
        startActivityForResult(intent, 0);
    }

    /**
     * Called for each editable field that is not hidden. The last address field seen sets
     * addressKey and addressPosition. A date or datetime field, when the "calendar_set" preference
     * is on, replaces calendarTool with a new one whose title is the "name" field's content, and
     * shows the reminder icon.
     */
    private void isHaveStType(int i) {
        if (fieldTypeList.get(i).equals("address")) {
            addressKey = pojoPropertyList.get(i);
            addressPosition = (String) parseBean.getAddressPositionList().get(i);
        }
        if (fieldTypeList.get(i).equals("datetime")
                || fieldTypeList.get(i).equals("date")) {
            if (SPManager.getBoolean(context, "calendar_set", false)) {
                calendarTool = new CalendarTool(context,
                        0,
                        new CalendarTool.onGetCalendarMsgListener() {

                            @Override
                            public String getTitle() {
                                return allDetailsModelItempMap.get("name")
                                        .getContent();
                            }
                        });
                calendars_remind.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * 具体情种可在此添加按钮
     */
    public HashMap<String, ButtonModel> otherButtonView(
            HashMap<String, ButtonModel> buttonModelItempMap2,
            LinearLayout personal_details_hsv_group_bottom_sv2,
            RelativeLayout group_bottom_rl2, ImageView mhsv_rr2) {

        // The base version ignores its arguments and returns the field map unchanged.
        return buttonModelItempMap;
    }

    /**
     * Runs methodManage.multiselectModelsChange with an empty key. It is called after layout and
     * on every group title change, so an override replaces both uses.
     */
    public void titleChangeOther() {
        methodManage.multiselectModelsChange("");
    }

    /**
     * Opens the related drawer only outside edit mode and only when both flags are true; in edit
     * mode it shows a message instead.
     */
    public void opendrawer(boolean isshow, boolean openornot) {
        if (!BaseApplication.isEdit) {
            if (isshow) {
                if (openornot) {
                    mDrawer1.animateOpen();
                }
            }
        } else {
            SnackbarTools.showErrorMsg("不能操作关联面板");
        }
    }

    /**
     * ListScrollView的Touch监听事件，利用此事件实现，当滚动’更多‘动画时，禁止接收触摸事件
     */
    public void setListScrollView() {
        // The touch listener swallows every event while TurnOffAnimation is set, that is, between
        // scrollMoreColse and the end of its closing scroll.
        listScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TurnOffAnimation) {// 转场动画 禁止接收点击事件
                    return true;
                } else {
                    return false;
                }
            }
        });

        listScrollView.setScrollTopListener(new ListScrollView.ScrollTopListener() {

            @Override
            public void scrollTop(final int scrollh, int oldh, int maxH) {
                // Each report records the offset that scrollMoreOPen checks.
                scrollViewHeightTemp = scrollh;
                // When the closing scroll lands exactly on screenMoreHeight (for example 840), the
                // panel is hidden 50 ms later, the list jumps back to 0 and touches are allowed
                // again. The "/ 1" leaves the value unchanged.
                if (TurnOffAnimation && (screenMoreHeight / 1 == scrollh)) {
                    new MyTimer().doTimeEnd(50, new MyTimer.OnTimeEndListener() {

                        @Override
                        public void onTimeEnd() {
                            TurnOffAnimation = false;
                            listScrollView.scrollTo(0, 0);
                            ll_more_personal_details.setVisibility(View.GONE);
                        }
                    });

                }
            }
        });
    }

    public int screenWidth;
    /**
     * True while the top "more" panel is open; scrollMoreOPen sets it and scrollMoreColse clears
     * it.
     */
    private boolean isOpen;
    public int screenMoreHeight;
    protected RelativeLayout group_bottom_rl;
    private LinearLayout personal_details_hsv_group_bottom_sv;
    private LinearLayout personal_details_ll_group_bottom;
    public LinearLayout ll_more_personal_details;
    private RelativeLayout all_ll;
    private ImageView mhsv_ll;
    private ImageView mhsv_rr;
    private boolean isLeftBottomScroll;
    private ImageView calendars_remind;
    private CalendarTool calendarTool;
    private MyHorizontalScrollView group_bottom_sv;
    private MultiDirectionSlidingDrawer mDrawer1;
    private RelevanceModel relevanceModel;
    /**
     * Set by scrollMoreColse while the panel scrolls shut; it blocks touches until the scroll-top
     * listener clears it.
     */
    private boolean TurnOffAnimation = false;
    /**
     * Static, so every instance of this screen shares it; initView saves the starting value and
     * onBackPressed puts it back.
     */
    public static String mainTask;
    /**
     * Message 1 scrolls the list to the bottom. Message 2 scrolls the bottom bar to the left end
     * when isLeftBottomScroll is true and to the right end otherwise.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                listScrollView.fullScroll(View.FOCUS_DOWN);
            } else if (msg.what == 2) {
                if (isLeftBottomScroll) {
                    group_bottom_sv.smoothScrollTo(0, 0);
                } else {
                    group_bottom_sv.smoothScrollTo(scrollAllWidth, 0);
                }
            }

            super.handleMessage(msg);
        }

    };

    private String hasCustomerName = "";

    /**
     * 跳转地址
     */
    public static final int ADDRESS_CHOICE = 44;
    /**
     * Result code for a default address chosen in the picker, handled in onActivityResult next to
     * ADDRESS_CHOICE (44).
     */
    private final int DEFAULT_ADDRESS_CODE = 45;
    /**
     * Property name of the address field, set by isHaveStType or addressField. An empty string
     * means the record has no address field and makes the address-list getters return null.
     */
    private String addressKey = "";
    private RelationAddressView relationAddressView;
    private String tempMainTask;
    private TextView personal_details_name;
    private ImageView topview1_back_de;
    /* 待修改联系人收寄地址 */
    private RelationAddressItemView editAddressItemView;

    /**
     * Handles taps on the header and footer. Follow and praise taps are rate-limited with
     * MyTimer.doOnceTime (2000 ms and 1000 ms) before the presenter is called. The comment list
     * opens with request code 1 and the comment input with 15, and onActivityResult raises
     * commentNum on result codes 1104 and 1106.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.topview1_back_de) {
            onBackPressed();
        } else if (id == R.id.calendars_remind) {
            // The reminder icon is shown only after isHaveStType has created calendarTool.
            calendarTool.openTimeSelecter();
        } else if (id == R.id.like) {
            if (MyTimer.getInstance()
                    .doOnceTime(2000, "点的太快啦~")) {

                detailsPresenter.requestLike();
            }
        } else if (id == R.id.ri_headImg) {
            // The head image can be changed only while single-field editing is on.
            if (BaseApplication.isSingleEdit) {
                showReviseHeadImage(ri_headImg, myContext, false);
            }
        } else if (id == R.id.comment_num) {
            // Clearing isNewOrchanged here means editStatus will not reload for a change flagged
            // before the comment list was opened.
            BaseApplication.isNewOrchanged = false;

            Intent intent1 = new Intent(myContext, Activity_Comment_List.class);
            intent1.putExtra("requestcommand", comments);
            intent1.putExtra("from", moduleType);
            intent1.putExtra("id", primarykey);
            startActivityForResult(intent1, 1);
        } else if (id == R.id.iv_praise) {
            if (MyTimer.getInstance()
                    .doOnceTime(1000, "点的太快啦~")) {
                detailsPresenter.requestPraise();
            }
        } else if (id == R.id.topview1_forward_de) {
            // Implicit intent by action string, carrying the module type and record id.
            Intent intent = new Intent("com.cyrovio.dynamic.Action");
            intent.putExtra("module", moduleType);
            intent.putExtra("id", primarykey);
            startActivity(intent);
        } else if (id == R.id.iv_comment) {
            Intent intent3 = new Intent(myContext, ArgueInputActivity.class);
            intent3.putExtra("commentId", "");
            intent3.putExtra("dataId", primarykey);
            intent3.putExtra("from", moduleType);
            intent3.putExtra("replyUserName", "");
            startActivityForResult(intent3, 15);
        } else if (id == R.id.praise_num) {
            Intent intent2 = new Intent(myContext, PraiseDetails.class);
            intent2.putStringArrayListExtra("name", praisesNameList);
            startActivity(intent2);
        } else if (id == R.id.edit_save) {
            // Saving in edit mode also marks initialization as done, then upBefore starts the
            // update.
            BaseApplication.isInitialization = true;
            // 开始保存
            upBefore();
        }

    }

    /**
     * Starts an update of this record. The first argument tells the presenter whether an owner id
     * is set.
     */
    public void upBefore() {
        detailsPresenter.UpData(methodManage.getOwnerNameId().length() != 0,
                methodManage.getOwnerNameId(), primarykey, "update");

    }

    @Override
    public void onSetDefaultCheckBox(String province, String city, String district, String address) {
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem()
                .setText(methodManage.addDividingLine(province, city, district) + address);
        if (BaseApplication.isEdit) {
            allDetailsModelItempMap.get(addressKey).changeTextColor(1);
        } else {
            allDetailsModelItempMap.get(addressKey).changeTextColor(0);
        }
        updata();
    }

    @Override
    public void onCleanAddress() {
        // Empties the address field's text, then saves inline if allowed.
        allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem()
                .setText("");

        updata();
    }


    @Override
    public void onEdit(RelationAddressItemView relationAddressItemView) {
        this.editAddressItemView = relationAddressItemView;
        Intent intent = new Intent(context, CityActivity.class);
        intent.putExtra("moduleType", moduleType);
        intent.putExtra("defaultAddress", relationAddressItemView.getDefaultAddress());
        intent.putExtra("defaultCity", relationAddressItemView.getDefaultCity());
        intent.putExtra("defaultDistrict", relationAddressItemView.getDefaultDistrict());
        intent.putExtra("defaultProvince", relationAddressItemView.getDefaultProvince());
        intent.putExtra("provinceId", relationAddressItemView.getProvinceId());
        intent.putExtra("cityId", relationAddressItemView.getCityId());
        intent.putExtra("districtId", relationAddressItemView.getDistrictId());
        intent.putExtra("isDefault", relationAddressItemView.isDefault());
        intent.putExtra("itemId", relationAddressItemView.getItemId());
        intent.putExtra("addressPosition", addressPosition);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onAdd() {
        intentNewAddress(addressKey);
    }

    //    滚动后 还原
    @Override
    public boolean scrollMoreColse() {

        if (isOpen && TurnOffAnimation == false) {

            this.TurnOffAnimation = true;
            listScrollView.smoothScrollTo(0, screenMoreHeight);
            isOpen = false;
            return true;
        } else {

            return false;
        }
    }

    @Override
    public boolean scrollMoreOPen() {

        // Opens the panel only when the list is at the top. The panel is made visible, the list
        // jumps down by screenMoreHeight so the screen looks unchanged, then scrolls smoothly back
        // to 0 to reveal it.
        if (scrollViewHeightTemp == 0 && !isOpen && TurnOffAnimation == false) {
            ll_more_personal_details.setVisibility(View.VISIBLE);
            listScrollView.scrollTo(0, screenMoreHeight);
            listScrollView.smoothScrollTo(0, 0);
            isOpen = true;
            return true;
        } else {
            return false;
        }
    }


    @Override
    public JSONArray getNewDetailsContent() {
        JSONArray fatherArray = new JSONArray();
        uploadfile = new JSONObject();
        // 上传json数据
        formFields = new JSONArray();

        // iconPath is written only for a non-blank head image path; its name is added to
        // formFields at the end.
        if (headOriginalUrl.trim().length() != 0) {
            try {
                uploadfile.put("iconPath", headOriginalUrl);
            } catch (JSONException e1) {
                MyProgressDialog.getInstance();
                MyProgressDialog.cancel();
                e1.printStackTrace();
            }
        }

        for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                .values()) {
            String update = "";
            String beginTime = "";
            // Outside full edit mode (an inline save) each value is the shown text. Coordinates
            // are added when the address field has text and both coordinates exist.
            if (!BaseApplication.isEdit) {
                update = personalDetailsModelItem.getTv_content_DetailsModelItem()
                        .getText()
                        .toString();
                beginTime = personalDetailsModelItem.getIdentification()
                        .toString();
                if (personalDetailsModelItem.getFieldType().equals("address")) {
                    L.s("----经纬度----" + longitude + "---"
                            + latitude);
                    if (update.length() != 0) {
                        if (longitude.length() != 0 && latitude.length() != 0) {
                            try {
                                L.s("----劲如龙入----" + longitude
                                        + "---" + latitude);
                                uploadfile.put("longitude", longitude);
                                uploadfile.put("latitude", latitude);

                            } catch (JSONException e) {
                                L.s("----存入经纬度 抛异常-----");
                                MyProgressDialog.getInstance();
                                MyProgressDialog.cancel();
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // In edit mode, picker-style fields and the endLocation, beginLocation,
                // actualVisitAddress and actualEndAddress properties are read from their shown
                // text.
                if (personalDetailsModelItem.getIsInvokPort()
                        || personalDetailsModelItem.getFieldType().equals(
                        "datetime")
                        || personalDetailsModelItem.getFieldType().equals(
                        "address")
                        || personalDetailsModelItem.getIdentification()
                        .equals("endLocation")
                        || personalDetailsModelItem.getIdentification()
                        .equals("beginLocation")
                        || personalDetailsModelItem.getIdentification()
                        .equals("actualVisitAddress")
                        || personalDetailsModelItem.getIdentification()
                        .equals("actualEndAddress")
                        || personalDetailsModelItem.getFieldType().equals(
                        "date")
                        || personalDetailsModelItem.getFieldType().equals(
                        "multiselect")
                        || personalDetailsModelItem.getFieldType().equals(
                        "dropDown")
                        || personalDetailsModelItem.getFieldType().equals(
                        "lookup")) {
                    update = personalDetailsModelItem.getTv_content_DetailsModelItem()
                            .getText().toString();
                    beginTime = personalDetailsModelItem.getIdentification()
                            .toString();
                    if (beginTime.trim().equals("startDate")
                            || beginTime.trim().equals("contractStartDate")
                            || beginTime.trim().equals("beginTime")) {
                        startCalendar = methodManage.timeJudge(update);
                    } else if (beginTime.trim().equals("endDate")
                            || beginTime.trim().equals("endTime")
                            || beginTime.trim().equals("contractEndDate")) {
                        endCalendar = methodManage.timeJudge(update);
                    }
                    if (beginTime.trim().equals("contractSignDate")) {
                        secondCalendar = methodManage.timeJudge(update);
                    }
                    if (personalDetailsModelItem.getFieldType().equals("address")
                            && update.length() != 0) {
                        if (longitude.length() != 0 && latitude.length() != 0) {
                            try {
                                uploadfile.put("longitude", longitude);
                                uploadfile.put("latitude", latitude);

                            } catch (JSONException e) {
                                L.s("----存入经纬度 抛异常-----");
                                MyProgressDialog.getInstance();
                                MyProgressDialog.cancel();
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Text fields read the editor, except read-only ones, whose shown text counts.
                    if (personalDetailsModelItem.getReadOnly()) {
                        update = personalDetailsModelItem.getTv_content_DetailsModelItem()
                                .getText().toString();
                    } else {
                        update = personalDetailsModelItem.getEt_content_DetailsModelItem().getText()
                                .toString();
                    }

                    // A field flagged as repeated blocks the save when it has a value, and the
                    // message names that value.
                    if (personalDetailsModelItem.isRepeat()) {
                        if (update.toString().length() != 0) {
                            // 名字已存在,重新填写
                            SnackbarTools.showErrorMsg(update + ",  " + "已存在,请重新填写!");
                            MyProgressDialog.cancel();
                            return null;
                        }

                    }
                    beginTime = personalDetailsModelItem
                            .getIdentification().toString();
                    // methodManage.isType checks the value against the field type; when the check
                    // fails the save stops with null.
                    if (!methodManage.isType(personalDetailsModelItem.getFieldType(),
                            update.toString())) {
                        MyProgressDialog.cancel();
                        return null;
                    }
                }
                // A subclass lock through otherReadOnly makes the shown text win over the editor.
                if (otherReadOnly(beginTime)) {
                    update = personalDetailsModelItem.getTv_content_DetailsModelItem()
                            .getText().toString();
                }
            }

            // 时间转换 重置
            if (beginTime.trim().equals("startDate")
                    || beginTime.trim().equals("contractStartDate")
                    || beginTime.trim().equals("beginTime")) {
                // Start, end and sign dates are parsed from their properties for the range checks
                // at the end.
                startCalendar = methodManage.timeJudge(update);
            } else if (beginTime.trim().equals("endDate")
                    || beginTime.trim().equals("endTime")
                    || beginTime.trim().equals("contractEndDate")) {
                endCalendar = methodManage.timeJudge(update);
            }
            if (beginTime.trim().equals("contractSignDate")) {
                secondCalendar = methodManage.timeJudge(update);
            }
            // 判断是否必填项
            if (personalDetailsModelItem.getIsRequired()
                    && update.trim().length() == 0) {
                // An empty or blank required field stops the save, and the message names the
                // field's title.
                SnackbarTools.showErrorMsg("请填写必填项 : "
                        + personalDetailsModelItem.getTitle());
                MyProgressDialog.cancel();
                return null;
            }

            try {
                // A checkbox is saved as a JSON boolean taken from its check state.
                if (personalDetailsModelItem.getFieldType().equals("decisionbox")) {
                    try {

                        uploadfile
                                .put(beginTime, personalDetailsModelItem
                                        .getCheck_box_content().isChecked());
                        formFields.put(beginTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.s("详情添加复选框抛异常");
                    }
                } else if (beginTime.equals("taxRate")) {
                    // The tax rate comes from the field's content and is stored before it is
                    // checked. A leading minus or a value above 100 stops the save: "12.5" and
                    // "100" pass, "100.01" fails because compareTo returns 1, and "-3" fails.
                    update = allDetailsModelItempMap.get("taxRate").getContent();
                    formFields.put(beginTime);
                    uploadfile.put(beginTime, update);
                    if (update.toString().startsWith("-")) {
                        SnackbarTools.showErrorMsg("税率不能小于0");
                        return null;
                    }
                    if (new BigDecimal(update.toString())
                            .compareTo(BigDecimal.valueOf(100L)) == 1) {
                        SnackbarTools.showErrorMsg("税率不能大于100%");
                        return null;
                    }
                } else {
                    // The modified-time, created-time, modifier and creator properties are never
                    // sent.
                    if (beginTime.trim().equals("modifiedTime")
                            || beginTime.trim().equals("createdTime")
                            || beginTime.trim().equals("modifierName")
                            || beginTime.trim().equals("creatorName")) {
                    } else {
                        // Currency values lose their thousands separators, so "1,234.50" is sent
                        // as "1234.50". A field with an id property also sends its id value under
                        // that property name.
                        if (personalDetailsModelItem.getFieldType().equals(
                                "currency")) {
                            // 货币类型去掉特殊符号
                            update = update.toString().replace(",", "");
                        }
                        uploadfile.put(beginTime, update);
                        formFields.put(beginTime);
                        if (personalDetailsModelItem.getPojoPropertyId().length() != 0) {
                            uploadfile
                                    .put(personalDetailsModelItem.getPojoPropertyId(),
                                            personalDetailsModelItem.getNameOfId());
                            formFields.put(personalDetailsModelItem.getPojoPropertyId());
                        }
                    }
                }
            } catch (JSONException e) {
                MyProgressDialog.getInstance();
                MyProgressDialog.cancel();
                e.printStackTrace();

            }
        }
        try {
            // Each group sends its name and its id, plus its module key when it has a module-type
            // property. An empty required group stops the save.
            for (String moduleName : multiselectModelsMap.keySet()) {
                MultiselectModel multiselectModel = multiselectModelsMap
                        .get(moduleName);
                if (multiselectModel.getPojoPropertyModuleType().length() > 0) {
                    uploadfile.put(multiselectModel.getPojoPropertyModuleType(),
                            moduleName);
                    formFields.put(multiselectModel.getPojoPropertyModuleType());
                }
                uploadfile.put(multiselectModel.getPojoProperty(), multiselectModel.getName());
                uploadfile.put(multiselectModel.getPojoPropertyId(),
                        multiselectModel.getNameOfId());
                formFields.put(multiselectModel.getPojoProperty());
                formFields.put(multiselectModel.getPojoPropertyId());
                if (multiselectModel.isRequired()
                        && multiselectModel.getName().toString().length() == 0) {
                    SnackbarTools
                            .showErrorMsg("请填写必填项 : "
                                    + multiselectModel.getItem_selecter().getText()
                                    .toString());
                    MyProgressDialog.cancel();
                    return null;
                }

            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            MyProgressDialog.getInstance();
            MyProgressDialog.cancel();
            L.s("---- 多字段 选择 上传 -抛异常---");
        }

        // The first range check fails when the start date is earlier than the contractSignDate
        // value; the second fails when the start is after the end. Both show the same message.
        if (startCalendar != null && secondCalendar != null
                && ((startCalendar.getTime().getTime() < secondCalendar
                .getTime().getTime()))) {
            SnackbarTools.showErrorMsg("起始时间应小于结束时间");
            MyProgressDialog.cancel();
            return null;
        }
        if (startCalendar != null && endCalendar != null
                && (startCalendar.getTime().getTime() > endCalendar.getTime()
                .getTime())) {
            SnackbarTools.showErrorMsg("起始时间应小于结束时间");
            MyProgressDialog.cancel();
            return null;
        }
        // Coordinate and icon names are added to formFields only here, after their values were
        // written above.
        if (longitude.length() != 0 && latitude.length() != 0) {
            formFields.put("longitude");
            formFields.put("latitude");
        }
        if (headOriginalUrl.trim().length() != 0) {
            formFields.put("iconPath");
        }
        // otherUp lets a subclass add or change values before the object is wrapped.
        fatherArray.put(otherUp(uploadfile));
        return fatherArray;

    }

    /**
     * Hook to change the save object; it returns the object unchanged here.
     */
    public JSONObject otherUp(JSONObject up) {
        return up;
    }

    /**
     * Hook to change the list of sent property names; it returns the list unchanged here.
     */
    public JSONArray otherFormFields(JSONArray formFields) {
        return formFields;
    }


    @Override
    public JSONObject getNewDetailsUpParameter() {
        JSONObject params = new JSONObject();
        JSONArray fields = otherFormFields(formFields);
        try {
            params.put("moduleId", moduleId);
            params.put("id", primarykey);
            params.put("formFields", fields);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }


    @Override
    public String getAddress() {
        if (allDetailsModelItempMap.containsKey(addressKey)) {
            return allDetailsModelItempMap.get(addressKey).getContent();
        }
        return "";
    }

    @Override
    public boolean uploadFile() {
        return false;
    }

    @Override
    public boolean upPicture() {

        if (allDetailsModelItempMap.containsKey("picture")
                && (allDetailsModelItempMap.get("picture").getContent()
                .startsWith("/storage/") || allDetailsModelItempMap.get("picture")
                .getContent().startsWith("/sdcard/"))) {
            ArrayList<UpLoadFileMoudle> upLoadFileMoudles = new ArrayList<>();
            upLoadFileMoudles.add(new UpLoadFileMoudle(context, allDetailsModelItempMap.get("picture").getContent()));
            UploadFileTool.getInstance(context).setUpLoadFile(upLoadFileMoudles,
                    primarykey, moduleType);
            return true;
        }
        return false;
    }

    @Override
    public boolean upPictureSucceed(String data) {
        allDetailsModelItempMap.get("picture").setMyTextContent(data);
        return false;
    }

    @Override
    public void upDataUI(String json) {
        if (!json.equals("")) {
            parseBean = new DetailParse().parse(json, formtemplateVerName, myContext);
            mapInfo = parseBean.getMapInfo();

            for (PersonalDetailsModelItem nodeItem : allDetailsModelItempMap.values()) {

                if (mapInfo.containsKey(nodeItem.getIdentification())) {
                    nodeItem
                            .setMyTextContent(mapInfo.get(nodeItem.getIdentification())
                                    .toString());

                }
            }
        }
    }


    public void otherParse(String json) {
    }

    @Override
    public ArrayList<AddressBean> getAddressList() {

        if (addressKey.length() != 0
                && relationAddressView.getAddressList().size() != 0) {
            return relationAddressView.getAddressList();
        }
        return null;
    }

    @Override
    public ArrayList<AddressBean> getDeleteAddressList() {

        // Same rule as getAddressList, applied to the addresses marked for deletion.
        if (addressKey.length() != 0
                && relationAddressView.getDeleteAddressList().size() != 0) {
            return relationAddressView.getDeleteAddressList();
        }
        return null;
    }


    /**
     * Hook run by cudSuccessIntent after every successful save.
     */
    public void upDateEnd() {
    }

    @Override
    public void matching(String json) {
        methodManage.quoteMaching(json, formtemplateVerName);
        updata();
    }

    @Override
    public void cudSuccessIntent(String id) {
        ischanged = true;
        if (BaseApplication.isEdit) {
            if (calendarTool != null) {
                calendarTool.insetRemind();
            }
            edit_save.setVisibility(View.GONE);
            group_bottom_rl.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            ToastUtil.showToast(myContext, "保存成功!");
        }
        upDateEnd();

        mapInfo = JsonParseUtil.json2Map(uploadfile.toString());

        if (mapInfo.containsKey("name")) {
            personal_details_name.setText("" + mapInfo.get("name"));
        }
    }

    @Override
    public RelationAddressView isUpAddress() {
        if ((addressKey.length() != 0)
                && relationAddressView != null
                && (relationAddressView.getAddressList().size() != 0 || relationAddressView
                .getDeleteAddressList().size() != 0)) {
            return relationAddressView;
        } else {
            return null;
        }
    }

    @Override
    public void finishMyActivity() {
        onBackPressed();
    }

    @Override
    public void refreshLikeUI() {
        if (isLike) {
            like.setImageResource(R.drawable.like_no);
            ToastUtil.showToast(myContext, "取消关注");
            isLike = false;
        } else {
            like.setImageResource(R.drawable.like);
            ToastUtil.showToast(myContext, "已关注");
            isLike = true;
        }
    }

    @Override
    public void refreshSlideDown(int type, String json) {
        detailsSlideDownModel.upData(type, json);
    }

    @Override
    public void upDataRelativeUI(DetailParseBean bean) {
        relevanceModel.refreshData(bean);
    }

    @Override
    public void changePraiseUI() {
        if (!ispraise) {
            iv_praise.setImageResource(R.drawable.dianzan_blue);
            praiseNum++;
            praise_num.setText("" + praiseNum);
            ispraise = true;
            String name = mySharedPreferences.getString("name", "");
            praisesNameList.add(name);
        } else {
            iv_praise.setImageResource(R.drawable.praise);
            praiseNum--;
            praise_num.setText("" + praiseNum);
            ispraise = false;
            praisesNameList.remove(praisesNameList.size() - 1);
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(context, msg);
    }

    @Override
    public String isLike() {
        if (isLike) {
            return "cancel";
        }
        return "save";
    }

    @Override
    public void getSlideDownData(int type) {
        detailsPresenter.requestSlideDown(type);
    }

    /**
     * Hook run by editStatus after isEdit is set; it does nothing here.
     */
    public void otherEdit() {

    }

    /**
     * Value returned by the delete buttons' callback; false in this class.
     */
    public boolean otherDelete() {
        return false;

    }

    /**
     * 接受特殊指令
     *
     * @param offi
     */
    public void otherEditBackFirst(boolean offi) {

    }

    /**
     * 接受特殊指令
     */
    public void otherEditBackSecond() {

    }

    @Override
    public void textChange(String key) {

        methodManage.changeNext(key);

        if (!BaseApplication.isEdit && BaseApplication.isSingleEdit) {

            detailsPresenter.UpData(methodManage.getOwnerNameId().length() != 0,
                    methodManage.getOwnerNameId(), primarykey, "update");
        }

        if (allDetailsModelItempMap.get(key).getFieldType().equals("address")
                && allDetailsModelItempMap.get(key).getTv_content_DetailsModelItem().getText().toString().trim().length() == 0) {
            relationAddressView.clearAllCheck();
        }
    }

    /**
     * 选择头像
     */
    @Override
    public void chiocePicture() {
        // Opens the image selector in mode 0 with request code 1011; onActivityResult puts the
        // first chosen path into the picture field.
        Intent i = new Intent(context, MultiImageSelectorActivity.class);
        // 选择模式
        i.putExtra("select_count_mode", 0);
        startActivityForResult(i, 1011);
    }

    @Override
    public void addressField(String addressKey) {
        // Records which property is the address field, for use by later address results.
        this.addressKey = addressKey;

    }

    @Override
    public void addressChoice(String hint, String addressKey) {
        intentNewAddress(addressKey); // 选择地址的功能
    }


    @Override
    public void lookUp(String poolType, String callType, final String fatherName) {
        Bundle bundle = new Bundle();
        bundle.putString("primarykey", primarykey);
        Intent lookUpNIntent = methodManage.lookUpNIntent(bundle, moduleType, poolType,
                moduleId, callType, fatherName, 1, parseBean);
        startActivityForResult(lookUpNIntent, 1076);
    }

    @Override
    public void setDropDownNext(String fieldName, String fieldValue) {
        // A dropdown choice lets methodManage update dependent fields before the inline save
        // check.
        methodManage.myDropDownNext(fieldName, fieldValue, moduleType);
        updata();
    }

    @Override
    public void avatarChange() {
        updata();
    }

    /**
     * Inline save. It runs only when full edit mode is off and both isFather and isSingleEdit are
     * on; changes made during full edit mode wait for edit_save.
     */
    private void updata() {
        if (!BaseApplication.isEdit && BaseApplication.isFather
                && BaseApplication.isSingleEdit) {
            detailsPresenter.UpData(methodManage.getOwnerNameId().length() != 0,
                    methodManage.getOwnerNameId(), primarykey, "update");
        }
    }

    /**
     * Hook to lock a property, used both when building views and when reading values to save; it
     * returns false here.
     */
    public boolean otherReadOnly(String beginTime) {
        return false;
    }

    @Override
    public void editTextChange(String identification) {

    }

    public void otherView(LinearLayout ll_activity_personal_details2) {

    }

    public void cameraNext() {

    }


    @Override
    public void setLatLong(String longitude, String latitude) {

    }

    @Override
    public void onCleanContent() {
        // Forgets the single-select customer id when the linked content is cleared.
        singleSelectCustomerNameId = "";
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!first) {
            detailsPresenter.requestRelative();
        }
        first = false;

    }

    @Override
    public void onIntent(Intent intent, int id) {
        startActivityForResult(intent, id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1011: // 相册回来
                // Only the first selected path is used, and the selector's static result list is
                // cleared afterwards.
                if (data != null) {
                    ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null) {
                        if (mSelectPath.size() > 0) {
                            String imgPath = mSelectPath.get(0);
                            if (allDetailsModelItempMap.containsKey("picture")) {
                                allDetailsModelItempMap.get("picture").setMyTextContent(imgPath);
                            }
                        }
                        MultiImageSelectorActivity.resultList.clear();
                        updata();
                    }
                }
                break;
            case 100:
                // A resultCode of -1 is Activity.RESULT_OK. The "files" extra is a JSON array of
                // paths, each added to upLoadFileMoudles; once they are bound, the attachment
                // screen opens with request code 1215.
                if (data != null && resultCode == -1) {
                    try {
                        JSONArray files = new JSONArray(data.getStringExtra("files"));
                        int len = files.length();
                        for (int i = 0; i < len; i++) {
                            UpLoadFileMoudle upLoadFileMoudle = new UpLoadFileMoudle(myContext, files.get(i).toString());
                            upLoadFileMoudles.add(upLoadFileMoudle);
                        }

                        MyProgressDialog.getInstance().creatDialog(myContext, "", false, false);
                        UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, moduleType);
                        UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
                            @Override
                            public void onBindSucceed() {
                                Intent detailsIntent = new Intent();
                                detailsIntent.setClass(myContext, AttachmentActivity.class);
                                detailsIntent.putExtra("moduleType", moduleType);
                                detailsIntent.putExtra("dataId", primarykey);
                                startActivityForResult(detailsIntent, 1215);
                            }
                        });
                    } catch (JSONException e) {
                        L.s("----详情 附件 返回- 抛异常----");

                    }
                }
                break;
            case 2101:
                // Hook for camera results; it does nothing in this class.
                cameraNext();
                break;
            default:
                break;
        }


        switch (resultCode) {
            case DEFAULT_ADDRESS_CODE:
                if (data != null) {
                    data.getParcelableArrayListExtra("addressList");
                    String defaultAddress = data.getStringExtra("defaultAddress");
                    String defaultProvince = data.getStringExtra("defaultProvince");
                    String defaultCity = data.getStringExtra("defaultCity");
                    String defaultDistrict = data.getStringExtra("defaultDistrict");
                    // A default-address result with an empty district changes nothing.
                    if (defaultDistrict.length() != 0) {
                        allDetailsModelItempMap.get(addressKey)
                                .getTv_content_DetailsModelItem()
                                .setText(methodManage.addDividingLine(defaultProvince, defaultCity, defaultDistrict) + defaultAddress);
                        if (BaseApplication.isEdit) {
                            allDetailsModelItempMap.get(addressKey).changeTextColor(1);
                        } else {
                            allDetailsModelItempMap.get(addressKey).changeTextColor(0);
                        }
                        updata();
                    }
                }
                break;

            case ADDRESS_CHOICE:
                if (data != null) {
                    AddressBean addressBean;
                    // Request code 0 (from intentNewAddress) adds the address, with the flag true
                    // outside edit mode; request code 1 (from onEdit) updates the remembered item.
                    // A default address also becomes the address field's text.
                    addressBean = methodManage.parseAddress(data);
                    addressBean.setId(data.getStringExtra("itemId"));
                    if (addressBean.isDefault()) {
                        addressBean.setDefault(true);
                    }
                    if (requestCode == 0) {
                        if (BaseApplication.isEdit) {
                            relationAddressView.addAddressItem(addressBean, false);
                        } else {
                            relationAddressView.addAddressItem(addressBean, true);
                        }
                    } else if (requestCode == 1) {
                        editAddressItemView.upDateAddress(addressBean);
                    }
                    if (addressBean.isDefault()) {
                        allDetailsModelItempMap.get(addressKey)
                                .getTv_content_DetailsModelItem()
                                .setText(methodManage.addDividingLine(addressBean.getProvince(),
                                        addressBean.getCity(), addressBean.getDistrict())
                                        + addressBean.getAddress());
                        if (BaseApplication.isEdit) {
                            allDetailsModelItempMap.get(addressKey).changeTextColor(1);
                        } else {
                            allDetailsModelItempMap.get(addressKey).changeTextColor(0);
                        }
                        updata();
                    }
                }
                break;

        }
        switch (resultCode) {
            case 10079: {
                if (data == null) {
                    return;
                }
                String to = data.getStringExtra("To");

                // For both lookup result codes, methodManage applies the choice and returns the
                // parent name. If checkMaching accepts the target, match may fetch matched fields;
                // otherwise an inline save runs.
                String fatherName = methodManage.chioceLookUpReturn10079(data, hasCustomerName, addressKey, moduleType);

                if (methodManage.checkMaching(to, parseBean)) {
                    match(data, to, fatherName);
                } else {
                    updata();
                }
                break;
            }
            case 10080:
                if (data != null) {
                    String to = data.getStringExtra("To");

                    String fatherName = methodManage.chioceLookUpReturn10080(data, addressKey, moduleType);

                    if (methodManage.checkMaching(to, parseBean)) {
                        match(data, to, fatherName);
                    } else {
                        updata();
                    }
                }
                break;
            case 10081:
                if (data != null) {
                    // Applies the 10081 choice through methodManage with index 0, then saves
                    // inline if allowed.
                    methodManage.chioceLookUpReturn10081(data, 0);
                    updata();
                    break;
                }
        }
        if (resultCode == 1104 && data != null) {
            Bundle bundle = data.getExtras();
            // 1104 adds the "num" extra to the count, for example 3 + 2 = 5; 1106 adds one.
            int commentNumTemp = bundle.getInt("num");
            commentNum += commentNumTemp;
            comment_num.setText("" + commentNum);
        } else if (resultCode == 1106) {
            commentNum += 1;
            comment_num.setText("" + commentNum);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Unless the lookup type is "2", shows a progress dialog and asks the presenter for the values
     * that match the chosen record; type "2" only saves inline.
     */
    private void match(Intent data, String to, String fatherName) {
        if (!data.getStringExtra("selLookupType").equals("2")) {
            MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
            MyProgressDialog.setLoadingText("匹配字段...");
            detailsPresenter.getMatchContent(fatherName, to);
        } else {
            updata();
        }
    }


    @Override
    public void onBackPressed() {
        if (mPager != null && mPager.getVisibility() == View.VISIBLE) {
            mPager.setVisibility(View.GONE);
            return;
        }
        if (BaseApplication.isEdit) {
            // Leaving edit mode needs a second back press within 2000 ms; the first press only
            // shows a hint.
            if (!MyTimer.getInstance()
                    .doInTime(2000, "再次点击,退出编辑状态!", context)) {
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
            // Each field is reset from mapInfo: checkboxes from the text "true", the picture
            // leaves its edit state, and other fields get their text back and show the text view.
            // Fields without a saved value just switch back to the text view.
            for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                    .values()) {
                personalDetailsModelItem.visibleSuffixIcon(true);
                if (mapInfo.containsKey(personalDetailsModelItem
                        .getIdentification())) {
                    String content = mapInfo.get(
                            personalDetailsModelItem.getIdentification()).toString();
                    if (personalDetailsModelItem.getFieldType().equals("decisionbox")) {
                        if (content.equals("true")) {
                            personalDetailsModelItem.getCheck_box_content().setChecked(true);
                        } else {
                            personalDetailsModelItem.getCheck_box_content().setChecked(false);
                        }

                    } else if (personalDetailsModelItem.getIdentification().equals("picture")) {
                        personalDetailsModelItem.setEditStutas(false);
                        personalDetailsModelItem.getTv_content_DetailsModelItem().setText(content);
                    } else {
                        personalDetailsModelItem.getTv_content_DetailsModelItem()
                                .setText(content);
                        personalDetailsModelItem.getEt_content_DetailsModelItem()
                                .setVisibility(View.GONE);
                        personalDetailsModelItem
                                .getTv_content_DetailsModelItem()
                                .setVisibility(View.VISIBLE);
                    }
                } else {
                    personalDetailsModelItem
                            .getEt_content_DetailsModelItem()
                            .setVisibility(View.GONE);
                    personalDetailsModelItem
                            .getTv_content_DetailsModelItem()
                            .setVisibility(View.VISIBLE);
                }
                // 更改关联单子颜色
                if (!personalDetailsModelItem.getSelLookupType().equals("2")
                        && personalDetailsModelItem.getFieldType().equals("lookup")
                        && !personalDetailsModelItem.getIsInvokPort()
                        && !personalDetailsModelItem.getReadOnly()) {
                    // Writable lookup fields that are not port-backed and whose lookup type is not
                    // "2" get colour 2; all other fields get 0.
                    personalDetailsModelItem.changeTextColor(2);
                } else {
                    personalDetailsModelItem.changeTextColor(0);
                }
                personalDetailsModelItem.aboutDeleteSearch(false);
                personalDetailsModelItem.checkSetVisibility(false);
            }
            for (MultiselectModel multiselectModel : multiselectModelsMap
                    .values()) {
                multiselectModel.aboutDeleteSearch(false);
                // Groups restore their earlier values through backRecovery, and writable groups
                // get colour 2.
                multiselectModel.backRecovery();
                if (!multiselectModel.isOnlyRead()) {
                    multiselectModel.changeTextColor(2);
                }
            }
            // The address view is rebuilt for read mode, and the head image is reloaded from
            // parseBean because the edit may have changed it.
            relationAddressView = methodManage.addressRelation(
                    relationAddressView, addressKey, context, primarykey,
                    moduleType, ll_activity_personal_details, 0, this);

            headOriginalUrl = parseBean.getIconPath();
            if (headOriginalUrl.trim().length() != 0) {
                bitmapUtils
                        .display(ri_headImg, getResources().getString(R.string.imgurllink)
                                + headOriginalUrl);
            }
            BaseApplication.isEdit = false;
            setRelatedInEdit(BaseApplication.isEdit);
            otherEditBackSecond();
            return;
        }
        // Real exit: a save made here is passed on through isNewOrchanged, inline editing is
        // turned back on, the static mainTask is restored from tempMainTask or set to null, and
        // the views handed over for copying are dropped.
        if (ischanged) {
            BaseApplication.isNewOrchanged = true;
        }
        BaseApplication.isSingleEdit = true;
        mainTask = null;
        if (tempMainTask != null && tempMainTask.length() != 0) {
            mainTask = tempMainTask;
        }
        BaseApplication.detailsModelItemMapTemp = null;
        BaseApplication.multiselectModelsMapTemp = null;
        BaseApplication.relationAddressView = null;

        super.onBackPressed();

    }


    @Override
    public void setEditStatus() {

    }

    @Override
    protected void onDestroy() {
        // Approval mode or a locked record turns isSingleEdit off, so it is turned back on here
        // for the next screen.
        BaseApplication.isSingleEdit = true;
        super.onDestroy();
    }


}
