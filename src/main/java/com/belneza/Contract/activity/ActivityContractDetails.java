/*
 * Shows one contract record as a detail form with a product price table, lets the user switch it
 * into edit mode, and saves changes back through a JSON request. onCreate lays the screen out from
 * the detail JSON in the launching intent, and initView wires the totals fields and the relation
 * drawer, then requests related modules. Field and product edits go through upData, an optional
 * owner check and upDataIng into one contract_cud post, whose reply leaves edit mode. State is
 * shared through BaseApplication static flags such as isEdit, isSingleEdit and isNewOrchanged, and
 * through the static isChioceProducts map.
 */
package com.belneza.Contract.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Communication.activity.Activity_CommunicationtManualNew;
import com.belneza.Competitors.activity.Activity_CompetitorsManualNew;
import com.belneza.Complain.activity.Activity_ComplainManualNew;
import com.belneza.Contract.bean.ProductsBean;
import com.belneza.Contract.model.ProductDetails;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Marketing.activity.Activity_MarkingManualNew;
import com.belneza.QandA.activity.Activity_QandAManualNew;
import com.belneza.Requirement.activity.Activity_RequirementList;
import com.belneza.Requirement.activity.Activity_RequirementNew;
import com.belneza.RoomService.activity.Activity_RoomServiceManualNew;
import com.belneza.Sales.activity.Activity_ContactRoleList;
import com.belneza.Sales.activity.Activity_SalesManualNew;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Visit.activity.Activity_VisitManualNew;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.callback.activity.Activity_CallbackManualNew;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.Activity_ClaimBackList;
import com.belneza.common.activity.Activity_Comment_List;
import com.belneza.common.activity.Activity_CustomMod_ManualNew;
import com.belneza.common.activity.Activity_ListSelector;
import com.belneza.common.activity.Activity_Relation;
import com.belneza.common.activity.Activity_StageHistoryList;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.activity.Link_Clue;
import com.belneza.common.activity.PraiseDetails;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.CommentBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.MyTimer;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.SerializableMap;
import com.belneza.tools.UploadFileTool;
import com.belneza.tools.Validator;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.MyHorizontalScrollView;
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
 * Acts as its own TextWatcher, registered on the total tax rate and total adjustment fields, and
 * as the click listener for the views dispatched in onClick. The empty hooks otherEdit,
 * otherEditBackFirst, otherEditBackSecond and otherDelete are called at fixed points of the edit
 * and delete flows, so a subclass can add behaviour there without changing these flows.
 */
public class ActivityContractDetails extends ShowHeadImageActivity implements View.OnClickListener, TextWatcher {

    // 已选择的产品
    public static HashMap<String, ProductsBean> isChioceProducts = new HashMap<String, ProductsBean>();
    private Context myContext;
    private ListScrollView listScrollView;
    // 字段name 作为标题显示
    private TextView clue_convert_title;
    private ImageView topview1_back_de;
    private TextView edit_save;

    /**
     * Set in onCreate to the app_contract1 string. It is compared against relation module ports
     * when drawer clicks are routed, and sent as moduleType, from or oldModule in requests and
     * extras.
     */
    private String moduleType;
    /**
     * Request command that GetData sends to reload this record's detail JSON.
     */
    private String methedDetails;
    /**
     * Id of the shown record, taken from the launching intent. Requests and extras pass it as id,
     * dataId, contractId or primarykey.
     */
    private String primarykey;
    /**
     * Detail JSON handed in by the launching screen; onCreate lays the page out from it without
     * sending a first request.
     */
    private String jsonData;

    private LinearLayout ll_activity_personal_details;
    private SharedPreferences mySharedPreferences;

    protected int num = 1;

    private RelativeLayout group_bottom_rl;
    private RelativeLayout group_bottom_ll;
    /**
     * Display names of the server-defined bottom buttons. Index i lines up with abbrName, which
     * supplies the action code for each ButtonModel.
     */
    protected ArrayList<String> buttonName;
    protected ArrayList<String> abbrName;
    private MyHorizontalScrollView group_bottom_sv;
    // 开关抽屉
    private MultiDirectionSlidingDrawer mDrawer1;
    // 右侧抽屉 显示内容

    private CustomGridView drawer_content_1;

    private TextView drawer_notification;

    /**
     * Copied from the parsed detail. When false, generatingLayout adds every visible field in its
     * read-only form, whatever that field's hidden flag says.
     */
    protected boolean isUpdate = false;
    /**
     * Whether the current user follows this record. It decides whether likeData sends cancel or
     * save, and which icon like_date shows after a success.
     */
    private boolean isLike;

    /**
     * Gate for countMoney, which stays inactive until generatingLayout has written the totals
     * area. This keeps the watchers fired by those writes from recomputing from half-built rows.
     * GetData sets it back to false before a reload.
     */
    private boolean noFirst;
    private String[] s;

    private String sendmessage;

    /**
     * 抽屉中 按钮
     */
    private TextView correlation_title_new;
    private TextView correlation_title_guanlian;
    private LinearLayout content1;
    /**
     * 是否是 新建关联
     */
    private boolean isNew = false;

    /**
     * 是否允许打开右侧抽屉
     */
    protected boolean isHasDrawer = true;

    protected DrawerRelationGridView contentGridView;
    protected DrawerRelationGridView contentGridView_New;

    // 表单字段
    private ArrayList<String> pojoPropertyList;
    /**
     * 计时器
     */
    public TimerTask task;
    public Timer timer;

    // ----------------商品列表---------------------------------------------------
    private LinearLayout ll_activity_product_details;
    private LinearLayout ll_activity_product_total;
    private ImageView iv_product_add;
    /**
     * One row view per product, keyed by product id, so adding a row whose id is already present
     * replaces that map entry. countMoney and contractDiscount sum getContract_all_money over
     * these rows, and upDataIng sends one productlist object per entry.
     */
    private HashMap<String, ProductDetails> productDetailsList;
    private ArrayList<String> photoList;

    private TextView praise_num;
    private ImageView iv_praise;
    private ImageView iv_comment;

    private LinearLayout personal_details_ll_group_bottom;
    private LinearLayout personal_details_hsv_group_bottom_sv;
    private LinearLayout personal_details_hsv_group_bottom_ll;

    /**
     * Multi-select groups keyed by module and filled by addViewMultiselect. They are read when
     * saving, when fields are carried to another screen, and when a 10079 or 10080 lookup result
     * comes back.
     */
    private LinkedHashMap<String, MultiselectModel> multiselectModelsMap;

    private ButtonModel buttonModel_et;
    private ImageView mhsv_ll;
    private ImageView mhsv_rr;

    /**
     * Single-value field rows keyed by identification, such as name, ownerName or address, and
     * filled by addMyView_1. Insertion order is kept, so upDataIng walks the fields in form order.
     * Several flows read the name entry directly, so the form is expected to contain a name field.
     */
    private LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    // <--------------------------增加产品列表相关----------------------------->
    private EditText activity_product_discount;
    /**
     * Total discount rate, as a percent of the product sum. Its watcher derives the discount
     * amount from it.
     */
    private EditText activity_product_discount_rate;
    /**
     * Total tax amount, written by contractTaxed from the tax rate and the discounted sum.
     */
    private TextView activity_product_total_tax;
    private EditText activity_product_total_tax_rate;
    /**
     * Total adjustment, added last in countMoney. An empty text or a lone minus sign counts as
     * zero.
     */
    private EditText activity_product_adjust;
    // 总金额
    private TextView activity_product_all_money;
    // 调整后金额
    private TextView activity_product_all_money_after;
    private TextView tv_product_new_remind;

    private LinearLayout praise_and_comment;

    private TextView comment_num;

    /**
     * Rebuilt on each save, with one object per product row, and sent as productlist.
     */
    private JSONArray productListJSONArray;

    protected ArrayList<String> praisesNameList;
    /**
     * Count of product rows on screen. Each row built in generatingLayout or from result 1515 adds
     * one, and each confirmed delete subtracts one. At zero, countMoney returns early and
     * deleteProduct hides the totals area.
     */
    private int ProductsNum;
    private JSONObject uploadfile;

    /**
     * Re-entrancy guard for the two discount watchers. A watcher sets it before calling
     * contractDiscount, which writes the other discount field. That write fires the other watcher,
     * which sees the flag and returns, so the two fields do not keep updating each other.
     * contractDiscount clears the flag on each of its return paths.
     */
    private boolean discounting;

    private ArrayList<String> originalUrlList;
    private ArrayList<String> thumbnailUrlList;

    /**
     * 点赞 人数
     */
    private int praiseNum;
    /**
     * 评论 条数
     */
    protected int commentNum;
    protected ArrayList<CommentBean> commentBeansList;
    protected HashMap<String, Object> commentMap;
    protected ArrayList<HashMap<String, Object>> commentlist;

    // 已经选过的产品
    private ArrayList<String> isHaveProducts;

    protected String contractName;

    /**
     * Files picked for upload, filled from request 100. Upload replies fill them in order, and
     * getUpFileMsg clears the list.
     */
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;

    /**
     * Index of the file that the next upload reply belongs to. After success it is also the number
     * added to the attachment count. getUpFileMsg resets it to 0.
     */
    private int upLoadCount;

    /**
     * Form template version cached under contract_version, or none when nothing is cached; GetData
     * sends it as formtemplateVer.
     */
    private String formtemplateVer;

    /**
     * Posts runnable 10000 ms after each GetData request.
     */
    private Handler handler2 = new Handler();

    /**
     * Preference key for the form template version, also handed to DetailParse.parse.
     */
    private String formtemplateVerName;
    private Handler timehandler = new Handler();
    /**
     * Read by myTimer, which acts only on the value 2 by setting BaseApplication.isInitialization.
     * initView sets it to 2 and the upload reply sets it to 3.
     */
    private int switchTimer = 0;

    // 表单信息
    private HashMap<String, Object> mapInfo;
    private DetailParseBean parseBean;

    /**
     * Modules already related to this record, shown on the relation tab of the drawer.
     */
    private ArrayList<RelevanceBean> relevanceList;
    /**
     * Modules in which a new related record can be created, shown on the create tab.
     */
    private ArrayList<RelevanceBean> newRelevanceList;
    /**
     * relevanceList entries keyed by module port. The attachment count is updated through its
     * bh_attachment entry, so that entry must exist when uploads or attachment results arrive.
     */
    private HashMap<String, RelevanceBean> relevanceMap;
    private String moduleId;

    private ImageView like;

    /**
     * Form rows that setAddressPhone looks up and whose content its dialog overwrites with the
     * picked record's address and phone.
     */
    private PersonalDetailsModelItem address;
    private PersonalDetailsModelItem phone;

    /**
     * Touch positions, menu state and screen size used by the swipe helpers below. screenWidth and
     * screenHeight are in pixels, taken in onCreate.
     */
    private float xDown;
    private float xUp;
    private float yDown;
    private float yUp;
    private boolean isMenuVisible;
    private View menu;
    private float screenWidth;
    private float screenHeight;
    private int menuPadding = 10;
    private VelocityTracker mVelocityTracker;
    /**
     * Swipe speed, in pixels per second, above which the swipe helpers accept a fling regardless
     * of distance.
     */
    public static final int SNAP_VELOCITY = 200;

    /**
     * Ten characters long. timeJudge parses values of exactly this length with this pattern and
     * all others with FORMAT_STR_2.
     */
    private final String FORMAT_STR = "yyyy-MM-dd";
    private final String FORMAT_STR_2 = "yyyy-MM-dd HH:mm:ss";

    /**
     * Acts only when switchTimer is 2, by setting BaseApplication.isInitialization; any other
     * value does nothing.
     */
    Runnable myTimer = new Runnable() {
        @Override
        public void run() {
            switch (switchTimer) {
                case 2:
                    BaseApplication.isInitialization = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the record id, module id and initial detail JSON from the intent extras, which must be
     * present. initView must run before generatingLayout, because the layout fills views and maps
     * that initView looks up and creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView is called.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_details);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.scaledDensity;
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        myContext = this;

        Bundle extras = getIntent().getExtras();
        SerializableMap localMap = (SerializableMap) extras.get("map");
        primarykey = extras.getString("primarykey");
        moduleId = extras.getString("moduleId");

        moduleType = getResources().getString(R.string.app_contract1);

        methedDetails = "contract_getinfobyid";

        formtemplateVerName = "contract_version";
        formtemplateVer = SPManager.getString(this, formtemplateVerName, "none");

        jsonData = extras.getString("jsonData");
        initView();
        // Builds the page from the handed-in JSON. Later reloads come through GetData and
        // getlistresult.
        generatingLayout(jsonData);
    }

    /**
     * Looks up every view, creates the field maps, registers the totals watchers and drawer
     * listeners, then asks for the related modules. It runs once, from onCreate, before any layout
     * is built.
     */
    private void initView() {
        // Schedules runnable, which cancels any open progress dialog, 3000 ms from now. Setting
        // switchTimer to 2 is the value myTimer reacts to.
        switchTimer = 2;
        timehandler.postDelayed(runnable, 3000);

        allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();

        // Private preferences holding the signed-in userid and name. Each request here stops with
        // a toast when userid is empty.
        mySharedPreferences = getSharedPreferences("baihui_tempdata",
                myContext.MODE_PRIVATE);

        topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
        clue_convert_title = (TextView) findViewById(R.id.clue_convert_title);
        // Moves initial focus to the title, so none of the amount or form inputs holds focus when
        // the page opens.
        clue_convert_title.setFocusable(true);
        clue_convert_title.setFocusableInTouchMode(true);
        clue_convert_title.requestFocus();
        clue_convert_title.requestFocusFromTouch();
        edit_save = (TextView) findViewById(R.id.edit_save);
        edit_save.setOnClickListener(this);
        like = (ImageView) findViewById(R.id.like);
        like.setOnClickListener(this);
        upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();

        activity_product_all_money = (TextView) findViewById(R.id.activity_product_all_money);
        // <--------------------------增加产品列表相关----------------------------->
        // 总折扣
        activity_product_discount = (EditText) findViewById(R.id.activity_product_discount);

        // When the discount amount is edited, the watcher derives the rate from it by calling
        // contractDiscount with byRate false, then recomputes the totals.
        activity_product_discount
                .addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The flag is set while contractDiscount writes the rate field, so this
                        // watcher ignores the change that comes from the other watcher.
                        if (discounting) {
                            return;
                        }
                        discounting = true;
                        contractDiscount(false, true);
                        countMoney();
                    }
                });
        // Typing is blocked here. The click dialog set up below writes the value, and that write
        // then fires this watcher.
        activity_product_discount.setFocusable(false);

        setOnClickListener(activity_product_discount,
                "总折扣");

        activity_product_discount_rate = (EditText) findViewById(R.id.activity_product_discount_rate);
        // When the rate is edited, the watcher derives the discount amount with byRate true and
        // recomputes the totals. Writing the amount fires the other watcher, which returns early
        // because of the discounting flag.
        activity_product_discount_rate
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (discounting) {
                            return;
                        }
                        discounting = true;
                        contractDiscount(true, true);
                        countMoney();
                    }
                });

        // 总税额
        activity_product_total_tax = (TextView) findViewById(R.id.activity_product_total_tax);
        activity_product_total_tax_rate = (EditText) findViewById(R.id.activity_product_total_tax_rate);
        // Uses this activity's onTextChanged, which recomputes the totals and may call upData at
        // once.
        activity_product_total_tax_rate.addTextChangedListener(this);
        activity_product_total_tax_rate.setFocusable(false);
        setOnClickListener(activity_product_total_tax_rate,
                "总税率");
        // 总调整金额
        activity_product_adjust = (EditText) findViewById(R.id.activity_product_adjust);
        activity_product_adjust.addTextChangedListener(this);
        activity_product_adjust.setFocusable(false);
        // The setOnClickListener helper call below replaces this listener, because a view keeps
        // only its last click listener.
        activity_product_adjust.setOnClickListener(this);
        setOnClickListener(activity_product_adjust,
                "总调整");
        // 调整后金额
        activity_product_all_money_after = (TextView) findViewById(R.id.activity_product_all_money_after);
        isHaveProducts = new ArrayList<String>();
        // 没有添加商品 时的提醒

        tv_product_new_remind = (TextView) findViewById(R.id.tv_product_new_remind);
        tv_product_new_remind.setOnClickListener(this);

        praise_and_comment = (LinearLayout) findViewById(R.id.praise_and_comment);
        // The row count restarts at zero before generatingLayout adds rows.
        ProductsNum = 0;
        group_bottom_rl = (RelativeLayout) findViewById(R.id.group_bottom_rl);

        photoList = new ArrayList<String>();
        // <--------------------------增加产品列表相关----------------------------->
        productDetailsList = new HashMap<String, ProductDetails>();
        iv_product_add = (ImageView) findViewById(R.id.iv_product_add);
        iv_product_add.setOnClickListener(this);
        ll_activity_product_details = (LinearLayout) findViewById(R.id.ll_activity_product_details);
        ll_activity_product_total = (LinearLayout) findViewById(R.id.ll_activity_product_total);

        originalUrlList = new ArrayList<String>();
        thumbnailUrlList = new ArrayList<String>();

        praise_num = (TextView) findViewById(R.id.praise_num);
        comment_num = (TextView) findViewById(R.id.comment_num);
        comment_num.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_praise.setOnClickListener(this);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);

        personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
        personal_details_hsv_group_bottom_sv = (LinearLayout) findViewById(R.id.personal_details_hsv_group_bottom_sv);
        listScrollView = (ListScrollView) findViewById(R.id.listScrollView);
        ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);

        group_bottom_sv = (MyHorizontalScrollView) findViewById(R.id.group_bottom_sv);

        topview1_back_de.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Hides the left arrow at the start of the bottom button strip. Hides the right arrow once
        // scrollX plus clampedX equals scrollY, as passed by MyHorizontalScrollView. Otherwise
        // both arrows show.
        group_bottom_sv
                .setScrollBottomListener(new MyHorizontalScrollView.ScrollBottomListener() {

                    @Override
                    public void scrollBottom(int scrollX, int scrollY,
                                             int clampedX, boolean clampedY,
                                             boolean scrollChange) {
                        if (scrollX == 0) {
                            mhsv_ll.setVisibility(View.GONE);
                        } else {
                            mhsv_ll.setVisibility(View.VISIBLE);
                        }
                        if (scrollX + clampedX == scrollY) {
                            mhsv_rr.setVisibility(View.GONE);
                        } else {
                            mhsv_rr.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // The arrows are looked up after the listener is registered. This works because the
        // listener only runs on later scrolls.
        mhsv_ll = (ImageView) findViewById(R.id.mhsv_ll);
        mhsv_rr = (ImageView) findViewById(R.id.mhsv_rr);

        // -----------------------------------------------------------------------------------------------------------------
        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);
        content1 = (LinearLayout) findViewById(R.id.content1);
        drawer_content_1 = (CustomGridView) content1
                .findViewById(R.id.drawer_content_details);
        // 抽屉没有数据时 显示的内容
        drawer_notification = (TextView) content1
                .findViewById(R.id.drawer_notification);

        correlation_title_guanlian = (TextView) content1
                .findViewById(R.id.correlation_title_guanlian);
        correlation_title_new = (TextView) content1
                .findViewById(R.id.correlation_title_new);

        // Create tab. Later item clicks index newRelevanceList, which must already have been set
        // by generatingLayout or by the relation reply. An empty list shows a notice instead of
        // the grid.
        correlation_title_new.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 新建 关联 模块
                isNew = true;
                if (newRelevanceList.size() == 0) {
                    drawer_content_1.setVisibility(View.GONE);
                    drawer_notification.setVisibility(View.VISIBLE);
                    drawer_notification.setText("抱歉，暂无可新建的模块!");
                } else {
                    drawer_content_1.setVisibility(View.VISIBLE);
                    drawer_notification.setVisibility(View.GONE);
                }
                correlation_title_new
                        .setBackgroundResource(R.drawable.correlation_title_1);
                correlation_title_guanlian
                        .setBackgroundResource(R.drawable.correlation_title_2);
                drawer_content_1.setAdapter(contentGridView_New);
            }
        });
        // Relation tab. Later clicks index relevanceList and open existing related records.
        correlation_title_guanlian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isNew = false;
                if (relevanceList.size() == 0) {
                    drawer_content_1.setVisibility(View.GONE);
                    drawer_notification.setVisibility(View.VISIBLE);
                    drawer_notification.setText("抱歉，暂无关联模块!");
                } else {
                    drawer_content_1.setVisibility(View.VISIBLE);
                    drawer_notification.setVisibility(View.GONE);
                }
                correlation_title_guanlian
                        .setBackgroundResource(R.drawable.correlation_title_1);
                correlation_title_new
                        .setBackgroundResource(R.drawable.correlation_title_2);
                drawer_content_1.setAdapter(contentGridView);
            }
        });

        // A click on the drawer's content container closes the drawer with an animation.
        content1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDrawer1.animateClose();
            }
        });

        // Handles a drawer item. On the create tab it opens a create screen for the tapped module,
        // carrying this record's lookup, phone and address fields. On the relation tab it opens
        // the list of related records. Both tabs pass the carried fields through BaseApplication
        // static maps, not through the intent.
        drawer_content_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (isNew) {
                    // from为 当前Details 的模块 to为当前点击的模块
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String szNewRelevanceList_ModulePort = newRelevanceList.get(position).getModulePort();
                    // Attachments are created by picking files. The picker returns with request
                    // 100 to onActivityResult, which uploads the files.
                    if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_adjunct1))){
                        FileHomeActivity.actionStart(myContext,
                                Environment.getDataDirectory().getAbsolutePath(), 100, "files");
                        return;
                    }

                    // isToNew may itself open a linking screen or a dialog and return false; in
                    // that case nothing more happens here.
                    if (isToNew(szNewRelevanceList_ModulePort, newRelevanceList.get(position).getModuleName())) {
                        if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_customer_pool1))) {
                            /** 客户公海 */
                            intent.setClass(myContext, Activity_PublicPoolManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_customer1))) {
                            /** 客户 */
                            intent.setClass(myContext, Activity_CustManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_clue_pool1))) {
                            /** 线索公海 */
                            intent.setClass(myContext, Activity_CluePoolManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_clue1))) {
                            /** 线索 */
                            intent.setClass(myContext, Activity_ClueManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_opportunity_contact))) {
                            /** 商机联系人*/
                            if (moduleType.equals(getResources().getString(R.string.app_opportunity1))) {
                                // Set only when this screen's moduleType equals the opportunity
                                // string; the role list then opens in create mode.
                                intent.setClass(myContext, Activity_ContactRoleList.class);
                                bundle.putBoolean("isNew", true);
                            }
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_contact1))) {
                            /** 联系人*/
                            intent.setClass(myContext, Activity_ContactManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_opportunity1))) {
                            /** 商机*/
                            intent.setClass(myContext, Activity_SalesManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_visit1))) {
                            /** 拜访*/
                            intent.setClass(myContext, Activity_VisitManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_complaint1))) {
                            /** 投诉*/
                            intent.setClass(myContext, Activity_ComplainManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_competitor1))) {
                            /** 竞争对手*/
                            intent.setClass(myContext, Activity_CompetitorsManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_communication1))) {
                            /** 沟通*/
                            intent.setClass(myContext, Activity_CommunicationtManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_outdoor1))) {
                            /** 室外服务*/
                            intent.setClass(myContext, Activity_RoomServiceManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_activity1))) {
                            /** 营销活动*/
                            intent.setClass(myContext, Activity_MarkingManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_contract1))) {
                            /** 合同*/
                            intent.setClass(myContext, Activity_ContractManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_product1))) {
                            /** 产品*/
                            intent.setClass(myContext, Activity_ProductManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_question_answer1))) {
                            /** 问答库*/
                            intent.setClass(myContext, Activity_QandAManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_callback1))) {
                            /** 回访*/
                            intent.setClass(myContext, Activity_CallbackManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_supplier1))) {
                            /** 供应商*/
                            intent.setClass(myContext, Activity_SupplierManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_report1))) {
                            /** 报表*/
                            intent.setClass(myContext, Activity_ReportManualNew.class);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_assignment1))) {
                            /** 任务*/
                            intent.setClass(myContext, Activity_AssignmentManualNew.class);
                            // mainTask is 2 when the current module is the assignment module
                            // itself, otherwise 1.
                            if (moduleType.equals(getResources().getString(R.string.app_assignment1))) {
                                bundle.putString("mainTask", "2");
                            } else {
                                bundle.putString("mainTask", "1");
                            }
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_requirement))) {
                            /** 需求*/
                            intent.setClass(myContext, Activity_RequirementNew.class);
                            // Requires a name field in allDetailsModelItempMap.
                            bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
                        } else if (szNewRelevanceList_ModulePort.startsWith(getResources().getString(R.string.app_custom_mod))) {
                            // 自定义 模块
                            String last = szNewRelevanceList_ModulePort.substring(szNewRelevanceList_ModulePort.lastIndexOf("_") + 1, szNewRelevanceList_ModulePort.length());
                            intent.setClass(myContext, Activity_CustomMod_ManualNew.class);
                            bundle.putString("get_functionname", "custom" + last + "_cud");
                            bundle.putString("get_infoname", "custom" + last + "_getinfobyid");
                            bundle.putString("get_moduletype", szNewRelevanceList_ModulePort);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_payment1))) {
                            /** 付款计划*/
                            intent.setClass(myContext, Activity_NewPaymentPlan.class);
                            // Extras are put here and again by the common intent.putExtras below.
                            // Both calls use the same bundle, so the later call adds the shared
                            // keys on top.
                            bundle.putString("relationModular", szNewRelevanceList_ModulePort);
                            bundle.putString("primarykey", primarykey);
                            bundle.putString("contractName", contractName);
                            intent.putExtras(bundle);
                        } else if (szNewRelevanceList_ModulePort.equals(getResources().getString(R.string.app_payment_record1))) {
                            /** 付款记录*/
                            intent.setClass(myContext, Activity_AddActualPayment.class);
                            bundle.putString("contractId", primarykey);
                            bundle.putString("contractName", contractName);
                            intent.putExtras(bundle);
                        }
                        // Collects the fields carried into the new record. Filled lookup fields
                        // that do not invoke a port are keyed by their module; phone and address
                        // fields are keyed by identification. When two lookups share a module, the
                        // later one in form order wins.
                        HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
                        HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<String, MultiselectModel>();
                        for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                            if (personalDetailsModelItem.getFieldType().equals("lookup")
                                    && !personalDetailsModelItem.getIsInvokPort() && personalDetailsModelItem
                                    .getContent().length() != 0) {
                                detailsModelItemMap.put(
                                        personalDetailsModelItem.getModule(),
                                        personalDetailsModelItem);
                            }
                            if (personalDetailsModelItem.getIdentification()
                                    .equals("mobilePhone")
                                    || personalDetailsModelItem
                                    .getIdentification().equals("mobile")
                                    || personalDetailsModelItem
                                    .getIdentification()
                                    .equals("phoneContacts")
                                    || personalDetailsModelItem
                                    .getIdentification().equals("address")) {
                                detailsModelItemMap.put(personalDetailsModelItem
                                        .getIdentification(), personalDetailsModelItem);
                            }
                        }

                        // Carries only the multi-select groups whose editor text is not empty.
                        for (String key : ActivityContractDetails.this.multiselectModelsMap.keySet()) {
                            if (ActivityContractDetails.this.multiselectModelsMap.get(key)
                                    .getItem_editor().getText().toString()
                                    .length() != 0) {
                                multiselectModelsMap.put(key,
                                        ActivityContractDetails.this.multiselectModelsMap.get(key));
                            }
                        }
                        // The record itself is carried under moduleType, with its NameOfId set to
                        // primarykey. This change also stays on the name row of this screen.
                        detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
                        allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
                        // The target screen reads the carried fields from these static maps, so
                        // they must be set before startActivity is called.
                        BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                        BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                        bundle.putString("oldModule", moduleType);
                        bundle.putString("relationModular", szNewRelevanceList_ModulePort);
                        bundle.putString("primarykey", primarykey);
                        bundle.putString("moduleId", moduleId);
                        bundle.putString("toName",
                                newRelevanceList.get(position).getModuleName());
                        bundle.putString("toModuleInvefield", newRelevanceList.get(position).getModuleInvefield());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    // Relation tab. Attachment, claim list and stage history open dedicated
                    // screens and return early. All other modules go through the carried-field
                    // setup and the routing below.
                    Intent intent = new Intent();
                    String modulePort = relevanceList.get(position)
                            .getModulePort();
                    if (modulePort.equals(getResources().getString(R.string.app_adjunct1))) {
                        intent.setClass(myContext, AttachmentActivity.class);
                        intent.putExtra("moduleType", moduleType);
                        intent.putExtra("dataId", primarykey);
                        // The attachment screen is started with code 1215. onActivityResult treats
                        // result code 1215 as its return: it resets the drawer and adds allCount
                        // to the attachment count.
                        startActivityForResult(intent, 1215);
                        return;
                    }
                    if (modulePort.equals(getResources().getString(
                            R.string.app_claimandback))) {
                        /**【声明备案】*/
                        intent.setClass(myContext, Activity_ClaimBackList.class);
                        intent.putExtra("dataId", primarykey);
                        startActivity(intent);
                        return;
                    }
                    if (modulePort.equals(getResources().getString(
                            R.string.app_opportunity_stage_history))) {
                        /**阶段历史记录*/
                        intent.setClass(myContext,
                                Activity_StageHistoryList.class);
                        intent.putExtra("dataId", primarykey);
                        startActivity(intent);
                        return;
                    }
                    HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
                    HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<String, MultiselectModel>();
                    // Unlike on the create tab, lookup fields are carried here even when they are
                    // empty.
                    for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap.values()) {
                        if (personalDetailsModelItem.getFieldType()
                                .equals("lookup")
                                && !personalDetailsModelItem
                                .getIsInvokPort()) {
                            detailsModelItemMap.put(
                                    personalDetailsModelItem.getModule(),
                                    personalDetailsModelItem);
                        }
                        if (personalDetailsModelItem
                                .getIdentification()
                                .equals("mobilePhone")
                                || personalDetailsModelItem
                                .getIdentification().equals(
                                        "mobile")
                                || personalDetailsModelItem
                                .getIdentification().equals(
                                        "phoneContacts")
                                || personalDetailsModelItem
                                .getIdentification().equals(
                                        "address")) {
                            detailsModelItemMap.put(personalDetailsModelItem
                                    .getIdentification(), personalDetailsModelItem);
                        }
                    }

                    for (String key : ActivityContractDetails.this.multiselectModelsMap
                            .keySet()) {
                        if (!ActivityContractDetails.this.multiselectModelsMap
                                .get(key).getItem_editor()
                                .getText().toString()
                                .equals("")
                                && ActivityContractDetails.this.multiselectModelsMap
                                .get(key)
                                .getItem_editor()
                                .getText()
                                .toString()
                                .length() != 0) {
                            multiselectModelsMap
                                    .put(key,
                                            ActivityContractDetails.this.multiselectModelsMap
                                                    .get(key));
                        }
                    }
                    detailsModelItemMap
                            .put(moduleType,
                                    allDetailsModelItempMap.get("name"));
                    allDetailsModelItempMap.get("name").setNameOfId(
                            primarykey + "");
                    BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                    BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                    Bundle bundle = new Bundle();
                    // Opportunity contacts open the role list in view mode. Requirement, payment
                    // record and payment plan each have their own list. Every other module opens
                    // the generic related list.
                    if (moduleType.equals(getResources().getString(
                            R.string.app_opportunity1))
                            && modulePort.equals(getResources().getString(
                            R.string.app_opportunity_contact))) {
                        // 商机模块的 联系人关联
                        intent.setClass(myContext, Activity_ContactRoleList.class);
                        bundle.putBoolean("isNew", false);
                    } else if (modulePort.equals(getResources().getString(
                            R.string.app_requirement))) {
                        intent.setClass(myContext, Activity_RequirementList.class);
                        bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
                    } else if (modulePort.equals(getResources().getString(R.string.app_payment_record1))) {
                        // needshow 2 is sent only for payment records; the payment plan branch
                        // below opens the same screen without it.
                        bundle.putString("needshow", "2");
                        bundle.putString("contractId", primarykey);
                        bundle.putString("contractName", contractName);
                        intent.setClass(myContext, Activity_Contract_Payment.class);
                    } else if (modulePort.equals(getResources().getString(R.string.app_payment1))) {
                        intent.setClass(myContext, Activity_Contract_Payment.class);
                        bundle.putString("contractId", primarykey);
                        bundle.putString("contractName", contractName);
                    } else {
                        // 其他 模块
                        intent.setClass(myContext, Link_Clue.class);
                    }
                    // Common extras: from and to are this module and the tapped module port.
                    bundle.putString("from", moduleType);
                    bundle.putString("to", modulePort);
                    bundle.putString("toName",
                            relevanceList.get(position).getModuleName());
                    bundle.putString("primarykey", primarykey);
                    bundle.putString("moduleId", moduleId);
                    bundle.putString("oldModule", moduleType);
                    bundle.putString("toModuleInvefield", relevanceList.get(position).getModuleInvefield());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        // Scrolling the page to its relation edge opens the drawer. openornot and isshow are never
        // changed, so only isHasDrawer decides.
        listScrollView
                .setScrollRelationListener(new ListScrollView.ScrollRelationListener() {
                    private boolean openornot = true;
                    private boolean isshow = true;

                    @Override
                    public void scrollRelation() {

                        opendrawer(isshow, openornot);
                    }
                });

        // ---------------------------------------------------------------------------------------------------------
        s = new String[]{primarykey};

        // 右侧抽屉滑动监听
        drawer_content_1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The snap happens only after scrolling stops: the task posts message 1 to
                // scrollhandler 50 ms after the idle state.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (task != null) {
                        task.cancel();
                    }
                    // 实例化计时器对象
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            scrollhandler.sendMessage(message);
                        }
                    };
                    // timer 为 null 时才新建计时器
                    if (timer == null)
                        timer = new Timer();
                    timer.schedule(task, 50);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Remembers the first visible grid item for the snap.
                firstVisibleItem1 = firstVisibleItem;
            }
        });

        // Records the drag direction from successive Y positions and returns false, so the grid
        // still scrolls. mLastY starts at 0, so the first move with a positive Y counts as
        // downward.
        drawer_content_1.setOnTouchListener(new View.OnTouchListener() {

            private int mLastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int mCurY = (int) event.getY();
                    if (mCurY > mLastY) {
                        isUp = false;
                        isDown = true;
                    } else {
                        isUp = true;
                        isDown = false;
                    }
                    mLastY = mCurY;
                }
                return false;
            }
        });

        // Relations are requested only once the drawer views exist, because getRelativeresult
        // writes into them.
        getRelative();
    }

    /**
     * Reloads this record by posting methedDetails with the template version; getlistresult
     * rebuilds the page from the reply. onBackPressed calls it when leaving edit mode.
     */
    public void GetData() {
        // Stops countMoney until the new layout has written the totals.
        noFirst = false;

        // Re-entrancy guard. It is set here and cleared right after the post is issued.
        if (isRun) {
            return;
        } else {
            isRun = true;
        }
        String id = primarykey;// 存储待详情显示的记录id
        JSONObject mapinfo = new JSONObject();

        try {
            String userid = mySharedPreferences.getString("userid", "");
            String name = mySharedPreferences.getString("name", "");

            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
                return;
            }

            mapinfo.put("requestcommand", methedDetails);
            mapinfo.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            mapinfo.put("id", id);
            mapinfo.put("formtemplateVer", formtemplateVer);
            mapinfo.put("userId", userid);
            mapinfo.put("moduleId", moduleId);

            // This dialog is cancelled by generatingLayout once the reply is handled, and again by
            // runnable after 10000 ms.
            MyProgressDialog.getInstance().creatDialog(myContext, "努力更新合同中...",
                    false,false);
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink), mapinfo,
                    myContext, getlistresult, "加载数据...");
            handler2.postDelayed(runnable, 10000);
            isRun = false;
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    private boolean isRun;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyProgressDialog.cancel();
        }
    };

    // 获取 关联 webservice
    private void getRelative() {

        String id = primarykey;

        JSONObject mapinfo = new JSONObject();

        try {
            // 从sharedpreferences中获得userid的值
            String userid = mySharedPreferences.getString("userid", "");
            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
                return;
            }
            mapinfo.put("requestcommand", "sys_modulesreldata");

            mapinfo.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            mapinfo.put("id", id);
            mapinfo.put("userId", userid);
            mapinfo.put("moduleId", moduleId);
            mapinfo.put("moduleType", moduleType);
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink), mapinfo,
                    myContext, getRelativeresult, "加载数据...");

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }

    }

    /**
     * Rebuilds the whole page from a reload reply; only what 2 carries a body here.
     */
    Handler getlistresult = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String result;
            if (msg.what == 2) {
                result = msg.obj.toString();
                generatingLayout(result);
            }
        }
    };

    // 关联模块 返回
    Handler getRelativeresult = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && !msg.obj.toString().equals("")) {
                DetailParse detailParse = new DetailParse();
                parseBean = detailParse.parse(msg.obj.toString(),
                        formtemplateVerName, myContext);
                relevanceList = parseBean.getRelevanceList();
                if (relevanceList == null) {
                    relevanceList = new ArrayList<RelevanceBean>();
                }
                newRelevanceList = parseBean.getNewRelevanceList();
                if (newRelevanceList == null) {
                    newRelevanceList = new ArrayList<RelevanceBean>();
                }
                // Keyed by module port. If two entries share a port, the later one stays.
                relevanceMap = new HashMap<String, RelevanceBean>();
                for (int i = 0; i < relevanceList.size(); i++) {
                    RelevanceBean relevanceBean = relevanceList.get(i);
                    relevanceMap.put(relevanceBean.getModulePort(),
                            relevanceBean);
                }
                isNew = false;
                correlation_title_guanlian
                        .setBackgroundResource(R.drawable.correlation_title_1);
                correlation_title_new
                        .setBackgroundResource(R.drawable.correlation_title_2);
                if (relevanceList.size() == 0) {
                    drawer_content_1.setVisibility(View.GONE);
                    drawer_notification.setVisibility(View.VISIBLE);
                    drawer_notification.setText("抱歉，暂无关联模块!");
                } else {
                    drawer_content_1.setVisibility(View.VISIBLE);
                    drawer_notification.setVisibility(View.GONE);
                }
                // 关联
                contentGridView = new DrawerRelationGridView(myContext,
                        relevanceList, 0);
                // 新建
                contentGridView_New = new DrawerRelationGridView(myContext,
                        newRelevanceList, 1);
                drawer_content_1.setAdapter(contentGridView);
            }
        }
    };

    /**
     * Customer id chosen in a multi-select lookup, sent as primarykey to the list selector for
     * multi-select lookups. It is cleared when that group is emptied or its title changes outside
     * detail single-edit mode.
     */
    public String multiSelectCustomerNameId = "";
    /**
     * Customer id from single-select lookups. It is sent as primarykey to the list selector and
     * set when a customer is picked in result 10079 or 10080.
     */
    public String singleSelectCustomerNameId = "";

    /**
     * Lays the page out from a detail JSON: product rows and totals first, then the form fields,
     * drawer, praise state and bottom buttons. A code other than 200 shows the server message and
     * passes the code to ReturnLogin. A JSON error stops the layout where it happened, and the
     * progress dialog is still cancelled at the end.
     */
    private void generatingLayout(String result) {
        JSONObject json;

        try {
            json = new JSONObject(result);
            int code = json.getInt("code");
            if (code == 200) {

                // Clears the old rows first, so a reload does not append a second copy.
                ll_activity_product_details.removeAllViews();
                ll_activity_personal_details.removeAllViews();
                personal_details_hsv_group_bottom_sv.removeAllViews();

                JSONObject jsonData = json.getJSONObject("data");
                JSONObject jsonFormInfo = jsonData.getJSONObject("formInfo");
                JSONArray jsonArray = null;
                // ------------------合同金额-------------------------------
                jsonArray = jsonFormInfo.getJSONArray("productlist");
                // Shows the totals area and hides the add-product hint when the contract has at
                // least one product.
                if (jsonArray.length() > 0) {
                    ll_activity_product_total.setVisibility(View.VISIBLE);
                    tv_product_new_remind.setVisibility(View.GONE);
                }
                JSONObject jsonDetails;
                // 合同金额折扣
                String finalTotalDiscountRate = "";
                String finalTotalDiscount = "";
                String finalTotalTaxRate = "";
                String finalTotalTax = "";
                String tax_adjust = "";
                String all_final = "";
                String all_money = "";
                // Each product object also carries the contract-wide totals. The loop keeps
                // overwriting them, so the last row's values end up in the totals area.
                for (int j = 0; j < jsonArray.length(); j++) {
                    jsonDetails = jsonArray.getJSONObject(j);
                    String discountMoneyStr = jsonDetails
                            .getString("discountMoney");
                    int discountMoneyRate = jsonDetails
                            .getInt("discountMoneyRate");
                    // A row sent with rate 0 is displayed with 100; any other value is passed on
                    // as sent.
                    if (discountMoneyRate == 0) {
                        discountMoneyRate = 100;
                    }
                    final String tempProductId = jsonDetails.getString("productId");
                    // 产品名称
                    String tempProductName = jsonDetails.getString("productName");
                    // 数量
                    String quantity = jsonDetails.getString("productNum");
                    // 价格
                    String price = jsonDetails.getString("singlePrice");
                    // 金额
                    String money = jsonDetails.getString("totalMoney");
                    // 税率
                    String taxRate = jsonDetails.getString("taxRate");
                    // 税额
                    String act_price = jsonDetails.getString("taxMoney");
                    // 标准单价
                    String standard_price = jsonDetails
                            .getString("productPrice");
                    // 合计
                    all_final = jsonDetails.getString("grandTotalMoney");
                    finalTotalDiscountRate = jsonDetails
                            .getString("totalDiscountMoneyRate");
                    finalTotalDiscount = jsonDetails
                            .getString("totalDiscountMoney");
                    finalTotalTaxRate = jsonDetails
                            .getString("totalTaxMoneyRate");
                    finalTotalTax = jsonDetails.getString("totalTaxMoney");
                    tax_adjust = jsonDetails.getString("adjustMoney");
                    // all_money takes the row's totalMoney. upDataIng sends the adjusted grand
                    // total under that same key, so here it fills the after-adjustment field.
                    all_money = jsonDetails.getString("totalMoney");

                    ProductsNum++;
                    final ProductDetails tempProductDetails = new ProductDetails(
                            myContext, 0);
                    tempProductDetails.setAllText(tempProductName, act_price,
                            standard_price, money, price, quantity, taxRate,
                            discountMoneyRate, discountMoneyStr);
                    tempProductDetails.getContract_all_moneyListenter(this);
                    tempProductDetails
                            .getDeleteListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Rows loaded from the server pass no ProductsBean, so
                                    // deleting them leaves isChioceProducts untouched.
                                    deleteProduct(tempProductId, null, tempProductDetails);
                                }
                            });
                    productDetailsList.put(tempProductId, tempProductDetails);
                    ll_activity_product_details.addView(tempProductDetails);
                }
                // <-----------------------------赋值合同金额区域----------------------------------------------------->
                activity_product_all_money.setText(all_final);
                activity_product_discount_rate
                        .setText(finalTotalDiscountRate);

                activity_product_discount.setText(finalTotalDiscount);

                activity_product_total_tax_rate.setText(finalTotalTaxRate);

                activity_product_total_tax.setText(finalTotalTax);
                activity_product_adjust.setText(tax_adjust);

                activity_product_all_money_after.setText(all_money);

                // From here on, countMoney recomputes on every later edit.
                noFirst = true;
                // <-----------------------------赋值合同金额区域----------------------------------------------------->

                DetailParse detailParse = new DetailParse();
                // 详细信息 解析
                DetailParseBean detailParseBean = detailParse.parse(result,
                        formtemplateVerName, myContext);
                detailParseBean.setModuleType(moduleType);
                detailParseBean.setId(primarykey);
                // 按钮 显示名字
                buttonName = detailParseBean.getButtonName();
                // 按钮 缩写
                abbrName = detailParseBean.getAbbrName();

                isUpdate = detailParseBean.isUpdate();

                detailParseBean.getMethod();
                int formsSize = detailParseBean.getFormsSize();
                // 表单标题
                ArrayList<String> boardTitleOnlyList = detailParseBean
                        .getBoardTitleOnlyList();
                // 字段标题
                ArrayList<String> pojoPropertyNameList = detailParseBean
                        .getPojoPropertyNameList();

                // 表单字段
                pojoPropertyList = detailParseBean.getPojoPropertyList();
                detailParseBean.getDefaultValNameList();
                // 返回表单内字段的个数
                ArrayList<Integer> fieldSetSizeList = detailParseBean
                        .getFieldSetSizeList();
                // 返回字段是否 只读
                ArrayList<Boolean> readOnlyList = detailParseBean
                        .getReadOnlyList();

                // Identification of the single-select customer field, or empty. Result 10079
                // handles single-select picks only when this is not empty.
                hasCustomerName = detailParseBean.getHasCustomerName();
                detailParseBean.getOptionParasNameMap();
                // 返回 字段类型
                ArrayList<String> fieldTypeList = detailParseBean
                        .getFieldTypeList();

                ArrayList<Boolean> isInvokPortList = detailParseBean
                        .getIsInvokPortList();

                mapInfo = detailParseBean.getMapInfo();
                detailParseBean.getResIsShowHideListMap();
                // 评论
                commentBeansList = detailParseBean.getCommentBeansList();
                commentNum = detailParseBean.getCommentNum();
                // 点赞人数list
                praisesNameList = detailParseBean.getPraisesNameList();
                ArrayList<String> pojoPropertyTypeList = detailParseBean
                        .getPojoPropertyTypeList();
                ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = detailParseBean
                        .getMultiselectBeanMapList();
                // 点赞人数
                praiseNum = praisesNameList.size();
                praise_num.setText(praiseNum + "");
                comment_num.setText(commentNum + "");
                String isAttention = detailParseBean.getIsAttention();

                // A null flag leaves isLike as it was. yes sets isLike and shows the same image
                // that like_date shows after a follow succeeds.
                if (isAttention != null) {
                    if (isAttention.equals("yes")) {
                        isLike = true;
                        like.setImageResource(2131296977);
                    } else {
                        isLike = false;
                    }
                }
                // 是否隐藏 列表
                ArrayList<Boolean> isHidden = detailParseBean.getIsHiddenList();
                detailParseBean.getIsLock();

                // 抽屉标题
                relevanceList = detailParseBean.getRelevanceList();

                newRelevanceList = detailParseBean.getNewRelevanceList();

                relevanceMap = new HashMap<String, RelevanceBean>();
                for (int i = 0; i < relevanceList.size(); i++) {
                    RelevanceBean relevanceBean = relevanceList.get(i);
                    relevanceMap.put(relevanceBean.getModulePort(),
                            relevanceBean);
                }
                if (relevanceList.size() == 0) {
                    drawer_content_1.setVisibility(View.GONE);
                    drawer_notification.setVisibility(View.VISIBLE);
                    drawer_notification.setText("抱歉，暂无关联模块!");
                } else {

                    drawer_content_1.setVisibility(View.VISIBLE);
                    drawer_notification.setVisibility(View.GONE);
                }
                correlation_title_guanlian
                        .setBackgroundResource(R.drawable.correlation_title_1);
                correlation_title_new
                        .setBackgroundResource(R.drawable.correlation_title_2);
                // 关联
                contentGridView = new DrawerRelationGridView(myContext,
                        relevanceList, 0);
                // 新建
                contentGridView_New = new DrawerRelationGridView(myContext,
                        newRelevanceList, 1);
                drawer_content_1.setAdapter(contentGridView);

                // 取出我的 id
                String myId = mySharedPreferences.getString("userid", "");
                // 点赞人员 id
                ArrayList<String> praisesUserIdList = detailParseBean
                        .getPraisesUserIdList();
                for (int j = 0; j < praisesUserIdList.size(); j++) {
                    if (myId.equals(praisesUserIdList.get(j))) {
                        iv_praise.setImageResource(2131296612);
                        ispraise = true;
                    }
                }
                // Counts the edit button plus the server buttons. More than four in total switches
                // every button to setTextFour and shows the right arrow. For example, three server
                // buttons give 4, so each button keeps setText with 4.
                int tempNum = buttonName.size() + 1;
                if (buttonName.size() > 0) {
                    group_bottom_rl.setVisibility(View.VISIBLE);
                    // 编辑按钮
                    buttonModel_et = new ButtonModel(
                            myContext, "edit",
                            detailParseBean);


                    if (tempNum > 4) {
                        // 加载编辑按钮
                        mhsv_rr.setVisibility(View.VISIBLE);
                        buttonModel_et
                                .setTextFour(BaseApplication.context
                                        .getString(R.string.edit));
                    } else {
                        buttonModel_et
                                .setText(
                                        BaseApplication.context
                                                .getString(R.string.edit),
                                        tempNum);
                    }
                    personal_details_hsv_group_bottom_sv
                            .addView(buttonModel_et);

                    for (int i = 0; i < buttonName.size(); i++) {
                        // Each server button gets its action code from abbrName and is built with
                        // contract_cud for this record.
                        ButtonModel buttonModel_n = new ButtonModel(
                                myContext, abbrName.get(i),
                                this, primarykey,
                                "contract_cud", "ActivityClueDetails",
                                null, detailParseBean,
                                moduleId, moduleType);
                        if (tempNum > 4) {
                            mhsv_rr.setVisibility(View.VISIBLE);
                            buttonModel_n.setTextFour(buttonName
                                    .get(i));
                        } else {
                            buttonModel_n.setText(buttonName.get(i),
                                    tempNum);
                        }
                        personal_details_hsv_group_bottom_sv
                                .addView(buttonModel_n);
                        // The delete button calls otherDelete, which returns false in this class.
                        if (buttonName.get(i).equals(
                                BaseApplication.context
                                        .getString(R.string.delete))) {
                            buttonModel_n
                                    .setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

                                        @Override
                                        public boolean delete() {
                                            return otherDelete();
                                        }
                                    });
                        }
                        // When a button reports claimDaHuiFail, the page goes back as if the back
                        // key had been pressed.
                        buttonModel_n
                                .setClaimDaHuiFailListener(new ButtonModel.ClaimDaHuiFailListener() {

                                    @Override
                                    public void openCloseSuccess() {
                                    }

                                    @Override
                                    public void claimDaHuiFail() {
                                        onBackPressed();
                                    }
                                });
                    }

                }

                // Three cursors walk flat per-field lists. listCount is the offset of the current
                // form in pojoPropertyTypeList, next indexes the single-value lists, and multiNext
                // indexes the multi-select groups. For two forms of 3 and 2 fields typed 1,2,1 and
                // 1,1, the first form uses next 0 and 1 plus group 0, and the second starts at
                // offset 3 with next 2.
                int listCount = 0;
                int next = 0;
                // 多选字段 索引
                int multiNext = 0;
                for (int i = 0; i < formsSize; i++) {
                    PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(
                            myContext);
                    ll_activity_personal_details
                            .addView(personalDetailsModel);
                    // i为表单的个数
                    personalDetailsModel.setMyTextTitle(boardTitleOnlyList
                            .get(i));
                    for (int j = 0; j < fieldSetSizeList.get(i); j++) {
                        // j 为字段索引，listCount为当前索引，i为第几个表单
                        // 选项 为1 多选 为2
                        if (pojoPropertyTypeList.get(j + listCount).equals("1")) {

                            String personalValue = "";
                            // A field absent from the record shows an empty value.
                            if (mapInfo.containsKey(pojoPropertyList.get(next))) {
                                personalValue = mapInfo.get(
                                        pojoPropertyList.get(next)).toString();
                            }
                            // The name field also becomes the screen title and contractName, which
                            // the payment screens receive. This happens even when the field itself
                            // is not visible.
                            if (pojoPropertyList.get(next).equals("name")) {
                                contractName = personalValue;
                                // 合同名称
                                clue_convert_title.setText(contractName);
                            }
                            // Invisible fields are not added, but they still advance next below.
                            // This keeps the index aligned with the other per-field lists.
                            if ((Boolean) detailParseBean.getVisibleList().get(next)) {

                                // A true temp does not drop the field. It selects the else branch,
                                // which adds the field read-only and without listeners. Records
                                // that cannot be updated always take that branch.
                                boolean temp = isHidden.get(next);
                                if (!isUpdate) {
                                    if (true) {
                                        // 如果不可更新 则按只读显示
                                        temp = true;
                                    }
                                }
                                // Editable path: the row gets listeners that can save at once,
                                // open lookups or pick an address.
                                if (!temp) {
                                    // 初始化 标题等
                                    personalDetailsModel.addMyView_1(
                                            pojoPropertyNameList.get(next),
                                            pojoPropertyList.get(next),
                                            personalValue,
                                            isInvokPortList.get(next),
                                            fieldTypeList.get(next), 0,
                                            readOnlyList.get(next),
                                            detailParseBean, next,
                                            allDetailsModelItempMap);
                                    // Captured for the lookup request and sent to the selector as
                                    // number. The results treat -1 as no field.
                                    final int number = next;
                                    final DetailParseBean parseBean = detailParseBean;
                                    personalDetailsModel
                                            .setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {

                                                // Saves straight away only in detail mode (not
                                                // editing), and only while isFather and isSingleEdit
                                                // are both set.
                                                @Override
                                                public void textChange(
                                                        String id) {
                                                    if (BaseApplication.isFather &&
                                                            !BaseApplication.isEdit &&
                                                            BaseApplication.isSingleEdit) {
                                                        upData();
                                                    }

                                                }

                                                @Override
                                                public void setDropDownNext(
                                                        String id, String to) {
                                                    if (!BaseApplication.isEdit
                                                            && BaseApplication.isFather) {
                                                        if (BaseApplication.isSingleEdit) {
                                                            upData();
                                                        }
                                                    }
                                                }

                                                // Emptying the field drops the remembered customer
                                                // id used by later single-select lookups.
                                                @Override
                                                public void onCleanContent() {
                                                    singleSelectCustomerNameId = "";
                                                }

                                                // Opens the list selector for a single-select lookup
                                                // with request 1076. Type N picks are applied under
                                                // result codes 10079 and 10080 in onActivityResult.
                                                @Override
                                                public void lookUp(
                                                        String to,
                                                        String identification,
                                                        String toName) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            myContext,
                                                            Activity_ListSelector.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("from",
                                                            moduleType);
                                                    bundle.putString("to", to);
                                                    bundle.putString("toName",
                                                            toName);
                                                    bundle.putString(
                                                            "identification",
                                                            identification);
                                                    bundle.putString(
                                                            "primarykey",
                                                            primarykey);
                                                    bundle.putString("moduleId",
                                                            moduleId);
                                                    // Puts primarykey a second time. The Bundle keeps
                                                    // this later value, so the selector receives
                                                    // singleSelectCustomerNameId, not the record id.
                                                    bundle.putString(
                                                            "primarykey",
                                                            singleSelectCustomerNameId);
                                                    bundle.putInt("number",
                                                            number);
                                                    bundle.putString("type",
                                                            "N");
                                                    // Requires the lookup's identification to be a key
                                                    // of allDetailsModelItempMap.
                                                    bundle.putString(
                                                            "selLookupType",
                                                            allDetailsModelItempMap
                                                                    .get(identification)
                                                                    .getSelLookupType());
                                                    boolean hasCustomer2 = parseBean
                                                            .isHasCustomer();
                                                    bundle.putBoolean(
                                                            "hasCustomer",
                                                            hasCustomer2);
                                                    intent.putExtras(bundle);
                                                    startActivityForResult(
                                                            intent,
                                                            1076);
                                                }

                                                @Override
                                                public void editTextChange(
                                                        String id) {
                                                }

                                                @Override
                                                public void chiocePicture() {
                                                }

                                                @Override
                                                public void setEditStatus() {
                                                }

                                                // Opens the city picker with the current address and
                                                // the field identification, using request code 0.
                                                @Override
                                                public void addressChoice(
                                                        String address,
                                                        String identification) {
                                                    //地址精细化
                                                    Intent intent = new Intent(AutoLayoutActivity.context, CityActivity.class);
                                                    intent.putExtra("address", address);
                                                    intent.putExtra("identification", identification);
                                                    startActivityForResult(intent, 0);
                                                }

                                                @Override
                                                public void addressField(
                                                        String address) {
                                                }
                                            });
                                } else {
                                    // 初始化 标题等
                                    personalDetailsModel.addMyView_1(
                                            pojoPropertyNameList.get(next),
                                            pojoPropertyList.get(next),
                                            personalValue,
                                            isInvokPortList.get(next),
                                            fieldTypeList.get(next), 0, true,
                                            detailParseBean, next,
                                            allDetailsModelItempMap);
                                }
                            }
                            next++;
                        } else if (pojoPropertyTypeList.get(j + listCount)
                                .equals("2")) {
                            for (MultiselectBean multiselectBean : multiselectBeanMapList
                                    .get(multiNext).values()) {
                                if (mapInfo.containsKey(multiselectBean.getPojoProperty())) {
                                    String personalValue = mapInfo.get(
                                            multiselectBean.getPojoProperty()).toString();
                                    if (multiselectBean.getPojoProperty().endsWith("Name")) {
                                        String CustomerNameType = multiselectBean.getPojoProperty().replace("Name", "Type");
                                    }
                                }
                            }
                            // isVisibl stays true only if every bean in the group is visible; once
                            // one is invisible, later beans are not checked. For example, a group
                            // of visible, invisible and visible beans is not added.
                            boolean isVisibl = true;
                            for (MultiselectBean multiselectBean : multiselectBeanMapList
                                    .get(multiNext).values()) {
                                if (isVisibl) {
                                    isVisibl = multiselectBean.isVisible();
                                }

                            }
                            if (isVisibl) {
                                personalDetailsModel
                                        .addViewMultiselect(
                                                multiselectBeanMapList
                                                        .get(multiNext),
                                                0,
                                                multiselectModelsMap,
                                                detailParseBean);
                                // number is the group index multiNext, sent to the selector
                                // together with type M.
                                final int number = multiNext;
                                personalDetailsModel
                                        .setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {

                                            @Override
                                            public void onCleanContent() {
                                                multiSelectCustomerNameId = "";
                                            }

                                            @Override
                                            public void lookUp(
                                                    String to,
                                                    String toName) {
                                                Intent intent = new Intent();
                                                intent.setClass(
                                                        myContext,
                                                        Activity_ListSelector.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString(
                                                        "from",
                                                        moduleType);
                                                bundle.putString("to",
                                                        to);
                                                bundle.putString(
                                                        "toName",
                                                        toName);
                                                bundle.putString(
                                                        "primarykey",
                                                        multiSelectCustomerNameId);
                                                bundle.putString(
                                                        "moduleId",
                                                        moduleId);
                                                bundle.putInt("number",
                                                        number);
                                                bundle.putString("type",
                                                        "M");
                                                // hasCustomer tells the selector whether a customer
                                                // group exists on this form.
                                                boolean hasCustomer2 = multiselectModelsMap
                                                        .containsKey(getResources()
                                                                .getString(
                                                                        R.string.app_customer1));
                                                bundle.putBoolean(
                                                        "hasCustomer",
                                                        hasCustomer2);
                                                intent.putExtras(bundle);
                                                startActivityForResult(
                                                        intent,
                                                        1080);
                                            }

                                            // A title change saves at once in detail single-edit
                                            // mode. Otherwise the remembered multi-select customer
                                            // id is dropped.
                                            @Override
                                            public void titleChange() {
                                                if (!BaseApplication.isEdit
                                                        && BaseApplication.isSingleEdit) {
                                                    upData();
                                                } else {
                                                    multiSelectCustomerNameId = "";
                                                }
                                            }

                                            @Override
                                            public void setEditStatus() {
                                            }

                                            // Saves whenever isSingleEdit is set, in edit mode as
                                            // well.
                                            @Override
                                            public void onContentChange() {
                                                if (BaseApplication.isSingleEdit) {
                                                    upData();
                                                }
                                            }
                                        });
                            }
                            // Advances even for invisible groups, so the next group still lines up
                            // with its index.
                            multiNext++;
                        }
                    }
                    // Moves the offset past this form's fields.
                    listCount += fieldSetSizeList.get(i);
                }

                // The edit button switches the page into edit mode through editStatus.
                if (buttonModel_et != null) {
                    buttonModel_et
                            .setEditStatusListener_1(new ButtonModel.EditStatusListenerBt() {

                                @Override
                                public void setEditStatus() {
                                    editStatus();
                                }
                            });
                }
            } else {
                // For a code other than 200, shows the server message and passes the code to
                // ReturnLogin.
                ToastUtil.showToast(myContext, json.getString("message"));
                final String customerCode = json.getString("code");
                // 判断是否重新登录
                new ReturnLogin(customerCode, this);
            }
            listScrollView.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also runs after a JSON error, so the dialog opened by GetData closes either way.
        MyProgressDialog.cancel();
    }

    /**
     * In edit mode, back leaves edit mode instead of the screen. The hooks run, the detail chrome
     * returns, both field maps are cleared and GetData rebuilds the page, so unsaved edits are
     * dropped. Outside edit mode, back clears the static product picks, resets isSingleEdit to
     * true and closes the screen.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBackPressed() {
        if (BaseApplication.isEdit) {
            otherEditBackFirst(false);
            edit_save.setVisibility(View.GONE);
            group_bottom_rl.setVisibility(View.VISIBLE);
            like.setVisibility(View.VISIBLE);
            praise_and_comment.setVisibility(View.VISIBLE);
            // The maps are emptied because the reload adds fresh rows into them.
            allDetailsModelItempMap.clear();
            multiselectModelsMap.clear();
            GetData();
            // isEdit is cleared after GetData is issued; the rebuilt page arrives later and is
            // laid out in detail mode.
            BaseApplication.isEdit = false;
            otherEditBackSecond();
        } else {
            isChioceProducts.clear();
            BaseApplication.isSingleEdit = true;
            super.onBackPressed();
        }
    }

    /**
     * Entry point for every save. It does nothing while a 10080 lookup result is being applied.
     * When the owner field changed to an id, it first verifies that account through checkUser,
     * whose reply calls upDataIng; otherwise it saves at once.
     */
    public void upData() {
        L.s("----更改个人信息----");
        if (isRelevanceCintentChange) {
            return;
        }
        // 负责人 改变时 先校验该账号
        if (allDetailsModelItempMap != null
                && allDetailsModelItempMap.containsKey("ownerName")
                && allDetailsModelItempMap.get("ownerName").isChange()
                && allDetailsModelItempMap.get("ownerName").getNameOfId()
                .length() != 0) {
            MyProgressDialog.getInstance().creatDialog(myContext, "保存中...",
                    false,false);
            checkUser(allDetailsModelItempMap.get("ownerName").getNameOfId());
        } else {
            upDataIng();
        }
    }

    /**
     * Builds and posts the contract_cud update. The post carries one object of field values
     * (contractlist), the product rows (productlist) and the list of sent field names
     * (formFields). A validation failure shows a toast and returns before anything is posted.
     */
    private void upDataIng() {
        JSONArray modifycust = new JSONArray();
        // -----------------上传字段 ---------
        uploadfile = new JSONObject();
        JSONArray formFields = new JSONArray();

        String content = "";
        String pojoProperty = "";
        for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                .values()) {
            // 判断是编辑还是详情
            if (BaseApplication.isEdit) {
                // 这里是编辑
                if (personalDetailsModelItem.getIsInvokPort()
                        || personalDetailsModelItem.getFieldType().equals(
                        "datetime")
                        || personalDetailsModelItem.getFieldType().equals(
                        "date")
                        || personalDetailsModelItem.getFieldType().equals(
                        "multiselect")
                        || personalDetailsModelItem.getFieldType().equals(
                        "dropDown")
                        || personalDetailsModelItem.getFieldType().equals(
                        "date")
                        || personalDetailsModelItem.getFieldType().equals(
                        "lookup")) {
                    content = personalDetailsModelItem.getTv_content_DetailsModelItem().getText()
                            .toString();
                    pojoProperty = personalDetailsModelItem
                            .getIdentification();
                    if (pojoProperty.trim().equals("startDate") || pojoProperty.trim().equals("beginTime")) {
                        //开始时间判断
                        timeJudge(content, 0);
                    } else if (pojoProperty.trim().equals("endDate") || pojoProperty.trim().equals("endTime")) {
                        //结束时间判断
                        timeJudge(content, 1);
                    }
                } else {
                    content = personalDetailsModelItem
                            .getEt_content_DetailsModelItem().getText().toString();
                    pojoProperty = personalDetailsModelItem
                            .getIdentification();
                    // 判断 是否验证 重复
                    if (personalDetailsModelItem.isRepeat()) {
                        // Any non-empty value in a field flagged as repeat stops the save with an
                        // already-exists toast.
                        if (content.toString().length() != 0) {
                            String repeatContent = content;
                            ToastUtil.showToast(myContext, repeatContent
                                    + ",  已存在,请重新填写!");
                            MyProgressDialog.cancel();
                            return;
                        }
                    }
                    // Format check by field type; on a mismatch, isType has already shown a toast.
                    if (!isType(personalDetailsModelItem.getFieldType(),
                            content)) {
                        return;
                    }
                }
            } else {
                // 这里是详情
                content = personalDetailsModelItem
                        .getTv_content_DetailsModelItem().getText().toString();
                pojoProperty = personalDetailsModelItem.getIdentification();
            }
            // timeJudge stores the parsed start or end time in startCalendar or endCalendar.
            if (pojoProperty.trim().equals("startDate") || pojoProperty.trim().equals("beginTime")) {
                //开始时间判断
                timeJudge(content, 0);
            } else if (pojoProperty.trim().equals("endDate") || pojoProperty.trim().equals("endTime")) {
                //结束时间判断
                timeJudge(content, 1);
            }
            // 判断内容是否为空 并且是不是 必填项
            if (personalDetailsModelItem.getIsRequired()
                    && content.trim().length() == 0) {
                ToastUtil.showToast(myContext,
                        "请填写必填项 : "
                                + personalDetailsModelItem.getTitle());
                MyProgressDialog.cancel();
                return;
            }
            // A check box sends its checked state as a boolean and skips the text handling below.
            if (personalDetailsModelItem.getFieldType().equals("decisionbox")) {
                try {
                    uploadfile
                            .put(pojoProperty,
                                    personalDetailsModelItem
                                            .getCheck_box_content()
                                            .isChecked());
                    formFields.put(pojoProperty);
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.s("详情添加复选框抛异常");
                }
                continue;
            }
            // These four are also left out of formFields further down.
            if (pojoProperty.trim().equals("modifiedTime")
                    || pojoProperty.trim().equals("createdTime")
                    || pojoProperty.trim().equals("modifierName")
                    || pojoProperty.trim().equals("creatorName")) {
                // 创建时间，修改时间 不允许改
                continue;
            }

            try {
                uploadfile.put(pojoProperty, content);
                // A lookup with a chosen record also sends its id under getPojoPropertyId. For
                // example, content X with NameOfId 42 adds that key with the value 42. Empty
                // content sends no id.
                if (content.length() != 0
                        && personalDetailsModelItem.getNameOfId().length() != 0) {
                    uploadfile.put(personalDetailsModelItem.getPojoPropertyId(),
                            personalDetailsModelItem.getNameOfId());
                    formFields.put(personalDetailsModelItem.getPojoPropertyId());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // --------------------多选-----------------------------------
            for (String module : multiselectModelsMap.keySet()) {
                MultiselectModel multiselectModel = multiselectModelsMap
                        .get(module);
                // 上传 多选的模块 类型
                if (multiselectModel.getPojoPropertyModuleType().length() != 0) {
                    uploadfile.put(
                            multiselectModel.getPojoPropertyModuleType(),
                            module);
                    formFields.put(multiselectModel.getPojoPropertyModuleType());
                }
                uploadfile.put(multiselectModel.getPojoProperty(),
                        multiselectModel.getName());
                uploadfile.put(multiselectModel.getPojoPropertyId(),
                        multiselectModel.getNameOfId());
                formFields.put(multiselectModel.getPojoProperty());
                formFields.put(multiselectModel.getPojoPropertyId());
                // The required check runs after the values are put, but returning here still skips
                // the post.
                if (multiselectModel.isRequired()
                        && multiselectModel.getName().toString()
                        .length() == 0) {
                    ToastUtil
                            .showToast(
                                    myContext,
                                    "请填写必填项 : "
                                            + multiselectModel
                                            .getItem_selecter()
                                            .getText()
                                            .toString());
                    MyProgressDialog.cancel();
                    return;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            MyProgressDialog.getInstance();
            MyProgressDialog.cancel();
            L.s("---- 多字段 选择 上传 -抛异常---");
        }
        // contractlist carries exactly one object holding all field values.
        modifycust.put(uploadfile);

//	--------------------------------处理商品区域-----------------------------
        productListJSONArray = new JSONArray();
        try {
            for (String id : productDetailsList.keySet()) {
                JSONObject jsonObject = new JSONObject();
                ProductDetails productDetails = productDetailsList.get(id);
                jsonObject.put("productId", id);
                jsonObject.put("productName", productDetails
                        .getItem_contract_title().getText().toString());
                // A blank price, or a count of exactly 0, stops the save with the price toast. The
                // next check repeats the 0 test with the quantity toast.
                if (productDetails.getItem_contract_price()
                        .getText().toString().trim().length() == 0
                        || productDetails.getItem_contract_count().getText().toString().trim().equals("0")) {
                    ToastUtil.showToast(myContext, "请添写产品定价");
                    MyProgressDialog.cancel();
                    return;
                }
                jsonObject.put("singlePrice", productDetails
                        .getItem_contract_price().getText().toString());
                if (productDetails.getItem_contract_count()
                        .getText().toString().trim().length() == 0
                        || productDetails.getItem_contract_count().getText().toString().trim().equals("0")) {
                    ToastUtil.showToast(myContext, "请添写产品数量");
                    MyProgressDialog.cancel();
                    return;
                }
                jsonObject.put("productNum", productDetails
                        .getItem_contract_count().getText().toString());

                // Tax rate, discount amount and discount rate are sent only when they are filled;
                // taxMoney is always sent.
                if (productDetails.getItem_contract_tax()
                        .getText().toString().length() != 0)
                    jsonObject.put("taxRate", productDetails
                            .getItem_contract_tax().getText().toString());
                jsonObject.put("taxMoney", productDetails.getItem_contract_taxed().getText().toString());

                if (productDetails.getItem_contract_adjust()
                        .getText().toString().length() != 0)
                    jsonObject.put("discountMoney", productDetails.getItem_contract_adjust().getText().toString());

                if (productDetails.getItem_contract_discount()
                        .getText().toString().length() != 0)
                    jsonObject.put("discountMoneyRate", productDetails
                            .getItem_contract_discount().getText().toString());
                // 金额
                jsonObject.put("totalMoney", productDetails
                        .getContract_all_money().toString());
                jsonObject.put("productPrice", productDetails
                        .getItem_contract_univalent().getText().toString());
                jsonObject.put("subTotalMoney", productDetails
                        .getItem_contract_all_money().getText().toString());
                // 合同金额区域---
                jsonObject.put(
                        "grandTotalMoney",
                        activity_product_all_money.getText().toString()
                                .trim());
                jsonObject.put("totalDiscountMoneyRate",
                        activity_product_discount_rate.getText().toString()
                                .trim());
                jsonObject.put("totalDiscountMoney", activity_product_discount
                        .getText().toString().trim());
                jsonObject.put("totalTaxMoneyRate",
                        activity_product_total_tax_rate.getText().toString()
                                .trim());
                jsonObject.put("totalTaxMoney", activity_product_total_tax
                        .getText().toString().trim());
                jsonObject.put("adjustMoney", activity_product_adjust.getText()
                        .toString().trim());
                jsonObject.put("totalMoney", activity_product_all_money_after
                        .getText().toString().trim());
                // ---------
                productListJSONArray.put(jsonObject);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Picked products are now part of productDetailsList, so the static pick map is emptied.
        isChioceProducts.clear();
//	--------------------------------处理商品区域-----------------------------

        try {
            // 所有输入的数据 对应后台的字段

            for (int i = 0; i < pojoPropertyList.size(); i++) {
                String property = pojoPropertyList.get(i).toString();
                if (!(property.trim().equals("modifiedTime")
                        || property.trim().equals("createdTime")
                        || property.trim().equals("modifierName") || property
                        .trim().equals("creatorName"))) {
                    formFields.put(pojoPropertyList.get(i).toString());
                }

            }
            // 取出 userid的字段 判断该用户合法性

            String userid = mySharedPreferences.getString("userid", "");
            String name1 = mySharedPreferences.getString("name", "");
            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能上传成功客户信息");
                return;
            }

            JSONObject sendjsonobj = new JSONObject();

            sendjsonobj.put("requestcommand", "contract_cud");
            sendjsonobj.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            sendjsonobj.put("userId", userid);
            // isCUD is update, and id names the record being changed.
            sendjsonobj.put("isCUD", "update");
            sendjsonobj.put("id", primarykey);
            sendjsonobj.put("moduleId", moduleId);
            sendjsonobj.put("contractlist", modifycust);
            sendjsonobj.put("productlist", productListJSONArray);

            sendjsonobj.put("formFields", formFields);
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink),
                    sendjsonobj, myContext, getlistresult_update,
                    "正在上传,请稍后..");

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }

    }

    /**
     * Save reply. On code 200 it sets isNewOrchanged. In edit mode it also restores the detail
     * chrome, clears isEdit and calls onBackPressed, which then closes the screen. The sent values
     * replace mapInfo and refresh the title. The progress dialog is cancelled only on this success
     * path.
     */
    Handler getlistresult_update = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String result = msg.obj.toString();
                if (!result.equals("")) {
                    L.s("返回的 数据 ...." + msg.obj);
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        int resultCode = json.getInt("code");
                        if (resultCode == 200) {
                            // 通知首页更新
                            BaseApplication.isNewOrchanged = true;

                            if (BaseApplication.isEdit) {
                                edit_save.setVisibility(View.GONE);
                                group_bottom_rl.setVisibility(View.VISIBLE);
                                like.setVisibility(View.VISIBLE);
                                ToastUtil.showToast(myContext, "保存成功!");
                                // 退出编辑模式
                                BaseApplication.isEdit = false;
                                onBackPressed();
                            }

                            mapInfo = JsonParseUtil.json2Map(uploadfile
                                    .toString());
                            if (mapInfo.containsKey("name")) {
                                contractName = mapInfo.get("name")
                                        + "";
                                // 合同名称
                                clue_convert_title.setText(contractName);
                            }

                            MyProgressDialog.cancel();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * Follow reply. On 200 it flips isLike and swaps the icon; the dialog closes whatever the
     * reply.
     */
    Handler like_date = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            MyProgressDialog.cancel();
            if (msg.what == 2) {
                String result = msg.obj.toString();
                if (!result.equals("")) {
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        int resultCode = json.getInt("code");
                        if (resultCode == 200) {
                            if (isLike) {
                                like.setImageResource(2131296978);
                                ToastUtil.showToast(myContext, "取消关注");
                                isLike = false;

                            } else {
                                like.setImageResource(2131296977);
                                ToastUtil.showToast(myContext, "已关注");
                                isLike = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * Toggles following of this record with sys_attention. identif is cancel when the record is
     * already followed and save otherwise.
     */
    public void likeData() {
        String dialogMsg = "关注ing..,wait..";
        try {
            String userid = mySharedPreferences.getString("userid", "");
            String name = mySharedPreferences.getString("name", "");

            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能关注成功!");
                return;
            }
            JSONObject likejsonobj = new JSONObject();

            likejsonobj.put("requestcommand", "sys_attention");
            likejsonobj.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            likejsonobj.put("userId", userid);
            likejsonobj.put("moduleType", moduleType);
            likejsonobj.put("moduleId", moduleId);
            likejsonobj.put("identif", isLike());
            likejsonobj.put("id", primarykey);
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink),
                    likejsonobj, myContext, like_date,
                    dialogMsg);

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    /**
     * Maps the follow state to the request value: followed gives cancel, not followed gives save.
     */
    private String isLike() {
        String isLike;
        if (this.isLike) {
            isLike = "cancel";
        } else {
            isLike = "save";
        }
        return isLike;
    }

    /**
     * Called with false as the first step of leaving edit mode; it does nothing in this class.
     */
    public void otherEditBackFirst(boolean updata) {

    }

    /**
     * Called after the reload has been requested when leaving edit mode; it does nothing in this
     * class.
     */
    public void otherEditBackSecond() {
    }

    /**
     * Called by the server delete button; it returns false in this class.
     */
    public boolean otherDelete() {
        return false;
    }

    /**
     * Called at the start of editStatus; it does nothing in this class.
     */
    protected void otherEdit() {
    }

    /**
     * 打开抽屉 看右边关联界面
     */
    public void opendrawer(boolean isshow, boolean openornot) {
        if (isHasDrawer) {
            if (isshow) {
                if (openornot) {
                    L.s("打开抽屉======");
                    mDrawer1.animateOpen();
                }
            }
        } else {
            ToastUtil.showToast(myContext, "没有权限操作关联面板");
        }
    }


    /**
     * 判断当前手势是否想要展示menu。
     *
     * @return
     */
    private boolean wantToShowMenu() {
        // True for a rightward swipe (xUp greater than xDown) while the menu is hidden.
        return xUp - xDown > 0 && !isMenuVisible;
    }

    /**
     * 判断当前手势是否想要展示content。
     *
     * @return
     */
    private boolean wantToShowContent() {
        // True for a leftward swipe while the menu is shown.
        return xUp - xDown < 0 && isMenuVisible;
    }

    /**
     * 判断是否应该滚动将menu展示出来。 将屏幕宽度的一半设置为menu是否展示的临界值
     *
     * @return
     */
    private boolean shouldScrollToMenu() {
        // True when the swipe covers more than half the screen width or is faster than
        // SNAP_VELOCITY. For example, on a 1080-pixel-wide screen a 541-pixel swipe qualifies.
        return xUp - xDown > screenWidth / 2
                || getScrollVelocity() > SNAP_VELOCITY;
    }

    /**
     * 判断是否应该滚动将content展示出来。 将屏幕宽度的一半设置为menu是否展示的临界值
     *
     * @return
     */
    private boolean shouldScrollToContent() {
        // menuPadding counts toward the distance. On a 1080-pixel screen, a 531-pixel leftward
        // swipe plus 10 gives 541, just past the 540 threshold.
        return xDown - xUp + menuPadding > screenWidth / 2
                || getScrollVelocity() > SNAP_VELOCITY;
    }

    /**
     * 创建VelocityTracker对象，并将触摸事件加入到VelocityTracker当中。
     *
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        // Obtains a tracker only when none is held, then adds the event. recycleVelocityTracker
        // drops the tracker, so the next gesture starts with a fresh one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 获取手指滑动的速度。
     *
     * @return 滑动速度，以每秒钟移动了多少像素值为单位。
     */
    private int getScrollVelocity() {
        // Units of 1000 give pixels per second. The sign is dropped, so left and right flings
        // compare alike. The tracker must exist when this is called.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    /**
     * 回收VelocityTracker。
     */
    private void recycleVelocityTracker() {
        // The tracker goes back to the pool and must not be used again, hence the null.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * Dispatches clicks by view id for the views registered with this activity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.like:

                // Taps repeated within 2000 ms are refused by MyTimer with a message.
                if (MyTimer.getInstance().doOnceTime(2000, "点的太快啦~")) {
                    likeData();
                }
                break;

            case R.id.comment_num:
                Intent intent = new Intent(myContext,
                        Activity_Comment_List.class);
                intent.putExtra("requestcommand", "contract_comments");
                intent.putExtra("from", moduleType);
                intent.putExtra("id", primarykey);
                // isNewOrchanged is cleared before comments open, so this activity's amount
                // watcher no longer calls upData until the flag is set again.
                BaseApplication.isNewOrchanged = false;
                startActivityForResult(intent, 5);
                break;
            case R.id.iv_praise:
                praiseData();
                break;
            case R.id.iv_product_add:
                intent = new Intent(myContext,
                        Activity_ProductChoiceList.class);
                intent.putExtra("from", "details");

                // Ids of the rows already on the contract go to the picker as isHaveProducts.
                // Chosen products come back under result code 1515.
                isHaveProducts.clear();
                for (String key : productDetailsList.keySet()) {
                    isHaveProducts.add(key);
                }
                intent.putStringArrayListExtra("isHaveProducts", isHaveProducts);
                startActivityForResult(intent, 15);
                break;

            case R.id.iv_comment: // 评价
                intent = new Intent(myContext, ArgueInputActivity.class);
                intent.putExtra("commentId", "");
                intent.putExtra("dataId", primarykey);
                intent.putExtra("from", moduleType);
                intent.putExtra("replyUserName", "");
                intent.putExtra("commentUserId", "");

                // Also uses request 15. onActivityResult reacts to the comment result code 1106,
                // not to the request code.
                startActivityForResult(intent, 15);
                break;
            // 点赞列表
            case R.id.praise_num:
                Intent praiseIntent = new Intent(myContext,
                        PraiseDetails.class);
                praiseIntent.putStringArrayListExtra("name", praisesNameList);
                startActivity(praiseIntent);
                break;
            case R.id.edit_save:
                // The save button shown in edit mode.
                upData();
                break;
        }
    }

    /**
     * Toggles this user's praise with sys_praise; praiseResult flips the state on success. The
     * post is issued before the dialog is created.
     */
    public void praiseData() {
        JSONObject mapinfo = new JSONObject();

        try {
            String userid = mySharedPreferences.getString("userid", "");
            String name = mySharedPreferences.getString("name", "");

            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
                return;
            }

            mapinfo.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            mapinfo.put("userId", userid);
            mapinfo.put("userName", name);
            mapinfo.put("moduleType", moduleType);
            mapinfo.put("id", primarykey);
            mapinfo.put("requestcommand", "sys_praise");
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink),
                    mapinfo, myContext, praiseResult, "点赞中...");

            // 加载提示对话框
            MyProgressDialog.getInstance().creatDialog(myContext, "点赞中...",
                    false,false);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    /**
     * Whether the signed-in user has praised this record. It is set from the praiser ids during
     * layout and flipped by praiseResult.
     */
    protected boolean ispraise;

    Handler praiseResult = new Handler() {

        private int formsSize;
        private boolean isInvokPort;
        private ArrayList<Boolean> isInvokPortList;
        private ArrayList<Boolean> isOptionParasList;
        private String method;

        @Override
        public void handleMessage(Message msg) {
            // On 200 the praise flips. Adding appends the user's name and raises the count;
            // removing takes the last name off praisesNameList and lowers the count. The dialog
            // closes for any what 2 reply.
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());

                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            if (!ispraise) {
                                iv_praise.setImageResource(2131296612);
                                ToastUtil.showToast(myContext, "赞 +1");
                                praiseNum++;
                                praise_num.setText(praiseNum + "");
                                ispraise = true;
                                String name = mySharedPreferences.getString(
                                        "name", "");
                                praisesNameList.add(name);
                            } else {
                                iv_praise
                                        .setImageResource(2131297140);
                                ToastUtil.showToast(myContext, "赞 -1");
                                praiseNum--;
                                praise_num.setText(praiseNum + "");
                                praisesNameList.remove(praisesNameList.size() - 1);
                                ispraise = false;
                            }
                        } else {
                            ToastUtil.showToast(myContext,
                                    jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        }
    };

    // 上传附件 返回
    Handler getlistresult_uploadfile = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !msg.obj.toString().equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject messageJson = jsonObject.getJSONObject("data").getJSONObject("message");
                        String url = messageJson.getString("url");
                        String fileSize = messageJson.getString("fileSize");
                        String fileName = messageJson.getString("fileName");
                        upLoadFileMoudles.get(upLoadCount).setFileUrl(url);
                        upLoadFileMoudles.get(upLoadCount).setFileSize(fileSize);
                        upLoadFileMoudles.get(upLoadCount).setFileName(fileName);
                        upLoadCount++;
                        if (upLoadFileMoudles.size() > upLoadCount) {
                            switchTimer = 3;
                            timehandler.postDelayed(myTimer, 100);
                        } else {
                            upFileMsg();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // 附件信息 提交 返回
    Handler getUpFileMsg = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                MyProgressDialog.cancel();
                if (!msg.obj.toString().equals("")) {
                    try {
                        if (new JSONObject(msg.obj.toString()).getInt("code") == 200) {
                            ToastUtil.showToast(myContext, "上传附件成功");
                            RelevanceBean relevanceBean = relevanceMap.get("bh_attachment");
                            relevanceBean.setModuleRelNum(relevanceBean.getModuleRelNum() + upLoadCount);
                            contentGridView.notifyDataSetChanged();
                            Intent intent = new Intent();
                            intent.setClass(myContext, AttachmentActivity.class);
                            intent.putExtra("moduleType", moduleType);
                            intent.putExtra("dataId", primarykey);
                            startActivity(intent);
                        }
                        upLoadFileMoudles.clear();
                        upLoadCount = 0;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    // 匹配字段 返回
    Handler matchingFieldResult = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        if (new JSONObject(msg.obj.toString()).getInt("code") == 200) {
                            parseBean = maching(msg, formtemplateVerName,
                                    allDetailsModelItempMap, multiselectModelsMap);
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
     * 抽屉 当前第一个可见项
     */
    public int firstVisibleItem1 = -1;

    /**
     * Handles returns by result code, except file picking, which checks request 100 and RESULT_OK.
     * Codes 1104 and 1106 update the comment count, 1515 adds picked products, 10079 and 10080
     * apply lookup picks, and 1215 refreshes the attachment count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 选择附件 返回
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                // files is a JSON array. Each element becomes one UpLoadFileMoudle, appended to
                // any files still pending.
                JSONArray files = new JSONArray(data.getStringExtra("files"));
                int length = files.length();
                for (int i = 0; i < length; i++) {
                    UpLoadFileMoudle moudle = new UpLoadFileMoudle(myContext, files.get(i).toString());
                    upLoadFileMoudles.add(moudle);
                }
                MyProgressDialog.getInstance().creatDialog(myContext, "上传中...",
                        false, false);
                // After the tool binds the files, onBindSucceed raises the attachment count by
                // upLoadCount and opens the attachment list with code 1215.
                UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, moduleType);
                UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnBindSucceedListener() {
                    @Override
                    public void onBindSucceed() {
                        RelevanceBean relevanceBean = relevanceMap.get("bh_attachment");
                        relevanceBean.setModuleRelNum(relevanceBean.getModuleRelNum() + upLoadCount);
                        contentGridView.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setClass(myContext, AttachmentActivity.class);
                        intent.putExtra("moduleType", moduleType);
                        intent.putExtra("dataId", primarykey);
                        startActivityForResult(intent, 1215);
                    }
                });
            } catch (JSONException e) {
                L.s("----详情 附件 返回- 抛异常----");
            }
        }
        if (resultCode == 1104) {
            Bundle bundle = data.getExtras();
            int num = bundle.getInt("num");
            // Adds the number of comments that the comment screen reports.
            commentNum += num;
            comment_num.setText(commentNum + "");
        } else if (resultCode == 1515) { // 选择产品 返回
            @SuppressWarnings("unchecked")
            HashMap<String,ProductsBean> pb=(HashMap<String, ProductsBean>) data.getSerializableExtra("isChioced");
            // All picks are also merged into the static pick map.
            for (String key:pb.keySet()){
                isChioceProducts.put(key,pb.get(key));
            }

            for (final ProductsBean productsBean: pb.values()) {
                ProductsNum++;

                final ProductDetails tempProductDetails = new ProductDetails(
                        this, 0);
                // Sets the row's noFirst flag before its texts are filled.
                tempProductDetails.noFirst = true;

                final String id = productsBean.getId();
                tempProductDetails
                        .getContract_all_moneyListenter(this);
                tempProductDetails
                        .getDeleteListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteProduct(id, productsBean, tempProductDetails);
                            }

                        });
                // The row starts with the product name and unit price; countMoney below then
                // includes it in the totals.
                tempProductDetails.setMyText(productsBean.getName() + "", productsBean.getUnitPrice() + "");
                productDetailsList.put(productsBean.getId(), tempProductDetails);
                ll_activity_product_details.addView(tempProductDetails);
                ll_activity_product_total.setVisibility(View.VISIBLE);
                tv_product_new_remind.setVisibility(View.GONE);
            }
            countMoney();

        } else if (resultCode == 1106) { // 评论 返回
            // Shows one more than commentNum.
            comment_num.setText((commentNum + 1) + "");

        }

        // 1215 is the attachment screen's return code; every other code goes to the lookup switch.
        if (resultCode != 1215) {
            switch (resultCode) {
                // Lookup pick that may also carry a linked customer (needtransid2, needtransname2)
                // with its own address and phone. It fills the picked field and may fill the
                // customer field. It offers address and phone to the outdoor and visit modules,
                // then requests field matching for the picked module.
                case 10079: {
                    String id = data.getStringExtra("needtransid1");
                    String name = data.getStringExtra("needtransname1");
                    String f_id_2 = data.getStringExtra("needtransid2");
                    String f_name_2 = data.getStringExtra("needtransname2");

                    String address = "";
                    String phone = "";

                    String address1 = data.getStringExtra("address1");
                    String phone1 = data.getStringExtra("phone1");
                    String address2 = data.getStringExtra("address2");
                    String phone2 = data.getStringExtra("phone2");
                    String to = data.getStringExtra("To");

                    int number = data.getIntExtra("number", -1);
                    String type = data.getStringExtra("type");
                    String identification = data.getStringExtra("identification") != null
                            ? data.getStringExtra("identification") : "";
                    if (number != -1) {
                        // Multi-select pick: the code sets name, id and editor text on the group
                        // for module to.
                        if (type.equals("M")) {
                            MultiselectModel multiselectModel = multiselectModelsMap
                                    .get(to);
                            multiselectModel.setName(name);
                            multiselectModel.setNameOfId(id);
                            multiselectModel.getItem_editor().setText(name);
                            multiselectModel.changeTextColor(2);

                            if (multiselectModelsMap
                                    .containsKey(getResources().getString(
                                            R.string.app_customer1))) {
                                MultiselectModel customerModel = multiselectModelsMap
                                        .get(getResources().getString(
                                                R.string.app_customer1));
                                // The customer group is filled from the linked record only when it
                                // is a customer group that is still empty. Otherwise only the
                                // picked record's address1 and phone1 are offered.
                                if (!customerModel.getModule().equals(
                                        getResources().getString(
                                                R.string.app_customer1))
                                        || customerModel.getItem_editor().getText().length() != 0) {
                                    if (address1 != null && address1.length() != 0) {
                                        address = address1;
                                    }
                                    if (phone1 != null && phone1.length() != 0) {
                                        phone = phone1;
                                    }
                                } else {
                                    customerModel.setName(f_name_2);
                                    customerModel.setNameOfId(f_id_2);
                                    customerModel.getItem_editor().setText(
                                            f_name_2);
                                    customerModel.changeTextColor(2);
                                    // Prefers the linked customer's address and phone, falling
                                    // back to the picked record's. For example, address2 X with
                                    // address1 Y gives X, and an empty address2 gives Y.
                                    if (address2 != null && address2.length() != 0) {
                                        address = address2;
                                    } else if (address1 != null && address1.length() != 0) {
                                        address = address1;
                                    }
                                    if (phone2 == null || phone2.length() == 0) {
                                        if (phone1 != null && phone1.length() != 0) {
                                            phone = phone1;
                                        }
                                    } else {
                                        phone = phone2;
                                    }
                                }
                            }
                        } else if (type.equals("N") && hasCustomerName.length() != 0) {
                            PersonalDetailsModelItem detailsModelItem = allDetailsModelItempMap
                                    .get(identification);
                            detailsModelItem.setNameOfId(id);
                            detailsModelItem.setMyTextContent(name);
                            detailsModelItem.changeTextColor(2);

                            PersonalDetailsModelItem customerItem = allDetailsModelItempMap
                                    .get(hasCustomerName);

                            // A read-only customer field, or a pick without a linked customer,
                            // leaves the customer as it is and offers address1 and phone1.
                            if (customerItem.getReadOnly() || f_id_2.length() == 0) {
                                if (address1 != null && address1.length() != 0) {
                                    address = address1;
                                }
                                if (phone1 != null && phone1.length() != 0) {
                                    phone = phone1;
                                }
                            } else {
                                // 只针对 与客户相关 的 模块
                                customerItem.setNameOfId(f_id_2);
                                customerItem.setMyTextContent(f_name_2);
                                customerItem.changeTextColor(2);
                                singleSelectCustomerNameId = f_id_2;
                                if (address2 != null && address2.length() != 0) {
                                    address = address2;
                                } else if (address1 != null && address1.length() != 0) {
                                    address = address1;
                                }
                                if (phone2 == null || phone2.length() == 0) {
                                    if (phone1 != null && phone1.length() != 0) {
                                        phone = phone1;
                                    }
                                } else {
                                    phone = phone2;
                                }
                            }
                        }
                        // Address and phone are offered only when moduleType is the outdoor or
                        // visit module.
                        if (moduleType.equals(getResources().getString(
                                R.string.app_outdoor1))
                                || moduleType.equals(getResources().getString(
                                R.string.app_visit1))) {
                            setAddressPhone(address, phone, to);
                        }
                    }

                    MyProgressDialog.getInstance().creatDialog(myContext, "上传中",
                            false,false);

                    MyProgressDialog.setLoadingText("匹配字段...");
                    // 请求匹配字段
                    getModelData(mySharedPreferences, MethodName.GET_METHOD(to), id,
                            MethodName.GET_FORMTEMPLATE_VER_NAME(to),
                            CheckMoudleIdType.GetModuleIdByModuleType(context, to),
                            matchingFieldResult);
                    break;
                }
                // Lookup pick with a single address and phone. isRelevanceCintentChange is set
                // first, so upData ignores saves fired while the field is being filled.
                case 10080: {
                    isRelevanceCintentChange = true;
                    String id = data.getStringExtra("needtransid1");
                    String name = data.getStringExtra("needtransname1");
                    String selLookupType = data.getStringExtra("selLookupType");
                    int number = data.getIntExtra("number", -1);
                    String type = data.getStringExtra("type");
                    String to = data.getStringExtra("To");
                    String address = "";
                    if (data.getStringExtra("address") != null) {
                        address = data.getStringExtra("address");
                    }
                    String phone = "";
                    if (data.getStringExtra("phone") != null) {
                        phone = data.getStringExtra("phone");
                    }
                    String identification = "";
                    if (data.getStringExtra("identification") != null) {
                        identification = data.getStringExtra("identification");
                    }
                    if (number != -1) {
                        if (type.equals("M")) {

                            MultiselectModel multiselectModel = multiselectModelsMap
                                    .get(to);
                            multiselectModel.setName(name);
                            multiselectModel.setNameOfId(id);
                            if (multiselectModel.getModule().equals(
                                    getResources().getString(R.string.app_customer1))) {
                                multiSelectCustomerNameId = id;
                            } else {
                                multiSelectCustomerNameId = "";
                            }
                            multiselectModel.getItem_editor().setText(name);
                            multiselectModel.changeTextColor(2);
                        } else if (type.equals("N")) {
                            PersonalDetailsModelItem detailsModelItem = allDetailsModelItempMap
                                    .get(identification);
                            detailsModelItem.setNameOfId(id);
                            detailsModelItem.setLookUpTo(to);
                            detailsModelItem.changeTextColor(2);
                            // selLookupType 2 switches the text colour from 2 to 1.
                            if (selLookupType.equals("2")) {
                                detailsModelItem.changeTextColor(1);
                            }
                            detailsModelItem.setMyTextContent(name);
                        }
                        if (moduleType.equals(getResources().getString(
                                R.string.app_outdoor1))
                                || moduleType.equals(getResources().getString(
                                R.string.app_visit1))) {
                            setAddressPhone(address, phone, to);
                        }
                        // In detail single-edit mode the save guard is lifted and
                        // BaseApplication.isInitialization is set. In edit mode the guard stays
                        // set.
                        if (!BaseApplication.isEdit && BaseApplication.isSingleEdit) {
                            isRelevanceCintentChange = false;
                            // 如果是详情模式需要修改页面
                            BaseApplication.isInitialization = true;
                        }

                        // Picking a customer remembers its id for later single-select lookups.
                        if (to.equals(getResources().getString(R.string.app_customer1))) {
                            singleSelectCustomerNameId = id;
                        }
                    }
                    MyProgressDialog.getInstance().creatDialog(myContext, "上传中",
                            false,false);

                    MyProgressDialog.setLoadingText("匹配字段...");
                    // 请求 对应模块 匹配字段
                    getModelData(mySharedPreferences, MethodName.GET_METHOD(to), id,
                            MethodName.GET_FORMTEMPLATE_VER_NAME(to),
                            CheckMoudleIdType.GetModuleIdByModuleType(context, to),
                            matchingFieldResult);
                    break;
                }
                default:
                    break;
            }
        } else {
            // 附件页面 返回
            isNew = false;
            correlation_title_guanlian
                    .setBackgroundResource(R.drawable.correlation_title_1);
            correlation_title_new
                    .setBackgroundResource(R.drawable.correlation_title_2);
            drawer_content_1.setAdapter(contentGridView);
            if (data != null && data.hasExtra("allCount")) {
                // 这里获取 相关模块中 附件总数量
                int allCount = data.getIntExtra("allCount", 0);
                // 更新 附件相关 总数量
                RelevanceBean relevanceBean = relevanceMap
                        .get("bh_attachment");
                relevanceBean.setModuleRelNum(relevanceBean.getModuleRelNum()
                        + allCount);
                contentGridView.notifyDataSetChanged();
            }
        }

    }

    /**
     * Asks for confirmation, then removes the row, recomputes the totals and saves at once through
     * upData, so a delete is stored without pressing save.
     */
    protected void deleteProduct(final String id, final ProductsBean productsBean, final ProductDetails tempProductDetails) {
        MyDialog.Builder builder = new MyDialog.Builder(myContext);
        final MyDialog myDialog = builder.create(7);
        builder.setYesOrNoTitle("是否删除该产品?");
        builder.setYesOnClickListenner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProductsNum--;
                // At zero rows the totals area is hidden and the map emptied. countMoney then
                // returns early, so the total fields keep their last text.
                if (ProductsNum == 0) {
                    ll_activity_product_total.setVisibility(View.GONE);
                    tv_product_new_remind.setVisibility(View.VISIBLE);
                    productDetailsList.clear();
                }
                productDetailsList.remove(id);
                ll_activity_product_details.removeView(tempProductDetails);
                // Only rows from the picker carry a bean and have an entry in isChioceProducts.
                if (productsBean!=null){
                    isChioceProducts.remove(productsBean.getId());
                }

                countMoney();
                upData();
                myDialog.dismiss();
            }
        });
        builder.setNoOnClickListenner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Offers three ways to relate a record of module To. sao opens a create screen with carried
     * fields. other adds existing records through Activity_Relation and appears only when
     * isNewEnable is true. newText opens a create screen. The dao option and its divider are
     * hidden here.
     */
    private void setDialog(final String To, boolean isNewEnable, final String toName) {

        // 实例化builder
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        // 给dialog设置View
        View inflate = LayoutInflater.from(myContext).inflate(
                R.layout.dialog_details_new, null);

        final AlertDialog mAlertDialog = builder.create();

        TextView sao = (TextView) inflate.findViewById(R.id.dialog_details_sao);
        TextView dao = (TextView) inflate.findViewById(R.id.dialog_details_dao);
        TextView newText = (TextView) inflate
                .findViewById(R.id.dialog_details_new);
        TextView other = (TextView) inflate
                .findViewById(R.id.dialog_details_other);
        View line_1 = inflate.findViewById(R.id.line_1);
        View line_2 = inflate.findViewById(R.id.line_2);
        View line_3 = inflate.findViewById(R.id.line_3);
        dao.setVisibility(View.GONE);

        line_2.setVisibility(View.GONE);
        if (isNewEnable) {
            line_3.setVisibility(View.VISIBLE);
            other.setVisibility(View.VISIBLE);
            other.setText("添加已有");
        }

        other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();

                Intent intent = new Intent(myContext,
                        Activity_Relation.class);
                bundle.putString("primarykey", primarykey);
                bundle.putString("from", moduleType);
                bundle.putString("to", To);
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        sao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // from为 当前Details 的模块 to为当前点击的模块
                Intent intent = null;
                Bundle bundle = new Bundle();
                // Only clue pool, clue, contact, customer and customer pool have a create screen
                // here.
                if (To.equals(getResources().getString(
                        R.string.app_clue_pool1))) {
                    intent = new Intent(myContext,
                            Activity_CluePoolManualNew.class);
                } else if (To.equals(getResources().getString(R.string.app_clue1))) {
                    intent = new Intent(myContext,
                            Activity_ClueManualNew.class);
                } else if (To
                        .equals(getResources().getString(R.string.app_contact1))) {
                    intent = new Intent(myContext,
                            Activity_ContactManualNew.class);
                } else if (To.equals(getResources().getString(R.string.app_customer1))) {
                    intent = new Intent(myContext,
                            Activity_CustManualNew.class);
                } else if (To.equals(getResources().getString(
                        R.string.app_customer_pool1))) {
                    intent = new Intent(myContext,
                            Activity_PublicPoolManualNew.class);
                }
                // Carries filled lookup fields keyed by module, and phone and address fields keyed
                // by identification, through the BaseApplication static maps.
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<String, MultiselectModel>();
                for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                        .values()) {
                    if (personalDetailsModelItem.getFieldType()
                            .equals("lookup")
                            && !personalDetailsModelItem
                            .getIsInvokPort()
                            && personalDetailsModelItem
                            .getContent().trim().length() != 0) {
                        detailsModelItemMap.put(
                                personalDetailsModelItem.getModule(),
                                personalDetailsModelItem);
                    }
                    if (personalDetailsModelItem
                            .getIdentification()
                            .equals("mobilePhone")
                            || personalDetailsModelItem
                            .getIdentification().equals(
                                    "mobile")
                            || personalDetailsModelItem
                            .getIdentification().equals(
                                    "phoneContacts")
                            || personalDetailsModelItem
                            .getIdentification().equals(
                                    "address")) {
                        detailsModelItemMap.put(personalDetailsModelItem
                                .getIdentification(), personalDetailsModelItem);
                    }
                }

                for (String key : ActivityContractDetails.this.multiselectModelsMap
                        .keySet()) {
                    if (ActivityContractDetails.this.multiselectModelsMap
                            .get(key).getItem_editor()
                            .getText().toString()
                            .length() != 0) {
                        multiselectModelsMap
                                .put(key,
                                        ActivityContractDetails.this.multiselectModelsMap
                                                .get(key));
                    }
                }
                detailsModelItemMap
                        .put(moduleType,
                                allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(
                        primarykey + "");
                // 相关联的主模块信息map
                bundle.putString("relationModular", "");
                // 名片的信息map
                bundle.putString("NAME_CARD","");
                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;

                bundle.putString("primarykey", primarykey);
                bundle.putString("oldModule", moduleType);
                bundle.putString("toName", toName);
                intent.putExtras(bundle);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });

        dao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends a method name chosen by To to Activity_GetTelPhoneNumber: cluepool_cud,
                // clue_cud or contactlist.
                Intent intent = new Intent();
                intent.setClass(myContext, Activity_GetTelPhoneNumber.class);
                if (To.equals(getResources().getString(R.string.app_clue_pool1))) {
                    intent.putExtra("method", "cluepool_cud");
                } else if (To.equals(getResources().getString(R.string.app_clue1))) {
                    intent.putExtra("method", "clue_cud");
                } else if (To
                        .equals(getResources().getString(R.string.app_contact1))) {
                    intent.putExtra("method", "contactlist");
                }
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<String, MultiselectModel>();
                // 相关联的主模块信息map
                Bundle bundle = new Bundle();
                for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                        .values()) {
                    // Lookup fields are carried here whether filled or not, except ownerName and
                    // signPersonName.
                    if (personalDetailsModelItem.getFieldType()
                            .equals("lookup")
                            && !personalDetailsModelItem.getIdentification()
                            .equals("ownerName")
                            && !personalDetailsModelItem.getIdentification()
                            .equals("signPersonName")) {
                        detailsModelItemMap.put(
                                personalDetailsModelItem.getModule(),
                                personalDetailsModelItem);
                    }
                    if (personalDetailsModelItem
                            .getIdentification()
                            .equals("mobilePhone")
                            || personalDetailsModelItem
                            .getIdentification().equals(
                                    "mobile")
                            || personalDetailsModelItem
                            .getIdentification().equals(
                                    "phoneContacts")
                            || personalDetailsModelItem
                            .getIdentification().equals(
                                    "address")) {
                        detailsModelItemMap.put(personalDetailsModelItem
                                .getIdentification(), personalDetailsModelItem);
                    }
                }

                // Every multi-select group is carried, including empty ones.
                for (String key : ActivityContractDetails.this.multiselectModelsMap
                        .keySet()) {
                    multiselectModelsMap
                            .put(key,
                                    ActivityContractDetails.this.multiselectModelsMap
                                            .get(key));
                }
                detailsModelItemMap
                        .put(moduleType,
                                allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(
                        primarykey + "");

                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                bundle.putString("primarykey", primarykey);
                bundle.putString("oldModule", moduleType);
                bundle.putString("toName", toName);
                intent.putExtras(bundle);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });

        newText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the clue, contact or clue pool create screen with relationModular set to
                // To. It carries the lookups (except owner and signer) and every multi-select
                // group.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (To.equals(getResources().getString(R.string.app_clue1))) {
                    intent.setClass(myContext, Activity_ClueManualNew.class);
                } else if (To.equals(getResources().getString(R.string.app_contact1))) {
                    intent.setClass(myContext, Activity_ContactManualNew.class);
                } else if (To.equals(getResources().getString(
                        R.string.app_clue_pool1))) {
                    intent.setClass(myContext, Activity_CluePoolManualNew.class);
                }
                HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
                HashMap<String, MultiselectModel> multiselectModelsMap = new HashMap<String, MultiselectModel>();
                // 相关联的主模块信息map

                for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                        .values()) {
                    if (personalDetailsModelItem.getFieldType()
                            .equals("lookup")
                            && !personalDetailsModelItem.getIdentification()
                            .equals("ownerName")
                            && !personalDetailsModelItem.getIdentification()
                            .equals("signPersonName")) {
                        detailsModelItemMap.put(
                                personalDetailsModelItem.getModule(),
                                personalDetailsModelItem);
                    }

                }

                for (String key : ActivityContractDetails.this.multiselectModelsMap
                        .keySet()) {
                    multiselectModelsMap
                            .put(key,
                                    ActivityContractDetails.this.multiselectModelsMap
                                            .get(key));
                }
                detailsModelItemMap
                        .put(moduleType,
                                allDetailsModelItempMap.get("name"));
                allDetailsModelItempMap.get("name").setNameOfId(
                        primarykey + "");
                BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
                BaseApplication.multiselectModelsMapTemp = multiselectModelsMap;
                bundle.putString("oldModule", moduleType);
                bundle.putString("relationModular", To);
                bundle.putString("primarykey", primarykey);
                bundle.putString("moduleId", moduleId);
                intent.putExtras(bundle);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });

        // 显示窗口
        mAlertDialog.show();

        // The content is set after show, and the width is then set to the screen width divided by
        // 1.5. For example, a 1080-pixel screen gives 720 pixels.
        mAlertDialog.setContentView(inflate);
        Window dialogWindow = mAlertDialog.getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.5); // 宽度
        dialogWindow.setAttributes(p); // 设置生效
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Shared by the tax rate and adjustment fields. It recomputes the totals, then calls upData
     * when isNewOrchanged is set and the page is not in edit mode.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        countMoney();
        if (BaseApplication.isNewOrchanged) {
            if (!BaseApplication.isEdit) {
                upData();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 当点击折扣 或者 调整时候 统计最后 总合同金额
     */
    protected void countMoney() {
        if (noFirst) {
            if (ProductsNum == 0) {
                return;
            }
            // 统计综合合同金额
            BigDecimal allProductsMoney = new BigDecimal(0);
            for (ProductDetails productDetails : productDetailsList.values()) {
                allProductsMoney = allProductsMoney.add(productDetails
                        .getContract_all_money());
            }
            // The undiscounted sum is shown in the all-money field.
            activity_product_all_money.setText(allProductsMoney + "");
            // Set so that the discount-amount watcher ignores the write made by contractDiscount;
            // contractDiscount clears the flag again.
            discounting = true;
            // ---------------------总折扣-----
            // 总金额加上折扣
            BigDecimal totalDiscount = contractDiscount(true, true)
                    .add(allProductsMoney);
            // --------------------总税额-------------
            BigDecimal totalTaxed = contractTaxed(true, totalDiscount);
            BigDecimal totalAdjust = new BigDecimal(0);
            // An empty adjustment, or a lone minus sign while a negative number is being typed,
            // counts as zero.
            if (activity_product_adjust.getText().toString().trim()
                    .length() != 0
                    && !activity_product_adjust.getText().toString().trim()
                    .equals("-")) {
                totalAdjust = new BigDecimal(activity_product_adjust
                        .getText().toString().trim());
            }
            // ---------------最后总金额-----------------
            BigDecimal all = totalDiscount.add(totalTaxed).add(
                    totalAdjust);
            activity_product_all_money_after.setText(all + "");
        }

    }

    /**
     * 计算合同折扣
     *
     * @param byRate 是否通过比例算
     * @return 按比例时为折扣金额，否则为折扣比例
     */
    protected BigDecimal contractDiscount(boolean byRate, boolean refreshFlag) {
        BigDecimal allProductsMoney = new BigDecimal(0);
        for (ProductDetails productDetails : productDetailsList.values()) {
            allProductsMoney = allProductsMoney.add(productDetails
                    .getContract_all_money());
        }
        if (allProductsMoney.compareTo(new BigDecimal(0)) > 0) {
            try {
                // 通过 比例计算 折扣金额
                if (byRate) {
                    // rate/100 is rounded half up to two decimals first, so 33.333 becomes 0.33;
                    // an empty rate means a factor of 1 and a discount of 0. For a sum of 300 and
                    // rate 90: 300 x 0.90 = 270.00, and subtracting 300 gives -30.00.
                    BigDecimal discount = allProductsMoney
                            .multiply(activity_product_discount_rate
                                    .getText().toString().trim().length() != 0 ? (new BigDecimal(
                                    activity_product_discount_rate.getText()
                                            .toString().trim())).divide(
                                    new BigDecimal(100),
                                    2, BigDecimal.ROUND_HALF_UP)
                                    : new BigDecimal(1));
                    discount = discount.subtract(allProductsMoney);
                    if (refreshFlag) {
                        activity_product_discount.setText(discount + "");
                    }
                    discounting = false;
                    return discount;
                }
                BigDecimal discount;
                // A blank amount, and the partial inputs -, -0 and -00, count as zero.
                if (activity_product_discount.getText().toString().trim().length() != 0
                        && !activity_product_discount.getText().toString()
                        .equals("-")
                        && !activity_product_discount.getText().toString()
                        .equals("-0")
                        && !activity_product_discount.getText().toString()
                        .equals("-00")) {
                    discount = new BigDecimal(activity_product_discount.getText()
                            .toString().trim());
                } else {
                    discount = new BigDecimal(0);
                }

                // For a sum of 300 and an amount of -30: 270/300 = 0.90, and times 100 gives
                // 90.00. The quotient is rounded to two decimals, so the rate moves in whole
                // percent.
                BigDecimal tempDiscountRate = discount
                        .add(allProductsMoney).divide(
                                allProductsMoney, 2,
                                BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(100));
                // 如果 总 折扣金额为 0 时,不刷新折扣
                if (refreshFlag && discount.compareTo(new BigDecimal(0)) != 0) {
                    activity_product_discount_rate.setText(tempDiscountRate
                            + "");
                }
                discounting = false;
                return tempDiscountRate;
            } catch (Exception e) {
                L.s("---- 合同计算 总计区域抛异常 ----");
                e.printStackTrace();
            }
        }
        // Also reached when the sum is not positive or parsing failed.
        discounting = false;
        return allProductsMoney;
    }

    /**
     * 计算合同税额
     *
     * @param byRate      是否刷新税额显示
     * @param percentages 折扣后的金额
     * @return 税额，金额为负时返回 null
     */
    protected BigDecimal contractTaxed(boolean byRate, BigDecimal percentages) {
        if (percentages.compareTo(new BigDecimal(0)) < 0) {
            return null;
        }
        // 通过比例算出的 金额
        BigDecimal tempRateTaxed = new BigDecimal(0);

        // 通过 比例计算税金
        if (activity_product_total_tax_rate.getText().toString()
                .trim().length() != 0) {
            tempRateTaxed = percentages
                    .multiply(new BigDecimal(
                            activity_product_total_tax_rate
                                    .getText().toString()
                                    .trim())
                            .divide(new BigDecimal(100),
                                    2,
                                    BigDecimal.ROUND_HALF_UP));
        }

        if (byRate) {
            activity_product_total_tax.setText(tempRateTaxed + "");
        }
        return tempRateTaxed;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Validates typed content by field type: email, mobilephone, phone, idnumber and url. Empty
     * content and any other type pass. A failure shows a type-specific toast and returns false.
     */
    private boolean isType(String type, String content) {
        /** 可以为空 */
        if (content.trim().length() != 0) {
            if (type.equals("email")) {
                if (Validator.isEmail(content)) {

                } else {
                    ToastUtil.showToast(myContext, "请输入正确的邮箱格式!");
                    return false;
                }
            } else if (type.equals("mobilephone")) {

                if (Validator.isMobilePhone(content)) {

                } else {
                    ToastUtil.showToast(myContext, " 手机号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (type.equals("phone")) {
                if (Validator.isMobile(content)) {

                } else {
                    ToastUtil.showToast(myContext,
                            "固定电话号码格式不正确,请重新输入! ");
                    return false;
                }
            } else if (type.equals("idnumber")) {
                if (IdcardUtils.validateCard(content)) {

                } else {
                    ToastUtil.showToast(myContext, "身份证号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (type.equals("url")) {
                if (Validator.isUrl(content)) {

                } else {
                    ToastUtil.showToast(myContext, "网址格式不正确,请重新输入!");
                    return false;
                }
            }
        }
        return true;
    }

    // 提交 已上传附件 的信息
    protected void upFileMsg() {
        JSONObject mapinfo = new JSONObject();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "baihui_tempdata", myContext.MODE_PRIVATE);
            String userid = sharedPreferences.getString("userid", "");
            String name = sharedPreferences.getString("name", "");
            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
                return;
            }
            mapinfo.put("requestcommand", "sys_uploadimgdur");
            mapinfo.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            mapinfo.put("dataId", primarykey);
            mapinfo.put("userId", userid);
            mapinfo.put("moduleType", moduleType);
            if (upLoadFileMoudles.size() != 0) {
                JSONArray files = new JSONArray();
                for (int i = 0; i < upLoadFileMoudles.size(); i++) {
                    JSONObject fileJson = new JSONObject();
                    UpLoadFileMoudle moudle = upLoadFileMoudles.get(i);
                    fileJson.put("url", moudle.getFileUrl());
                    fileJson.put("fileSize", moudle.getFileSize());
                    fileJson.put("fileName", moudle.getFileName());
                    fileJson.put("oldFileName", moudle.getOldFileName());
                    files.put(fileJson);
                }
                mapinfo.put("files", files);
            }
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink), mapinfo,
                    myContext, getUpFileMsg, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    /**
     * Parses a start time (flag 0) or end time (flag 1) into startCalendar or endCalendar and
     * records whether one is set. A value of exactly ten characters is read as yyyy-MM-dd and any
     * other as yyyy-MM-dd HH:mm:ss. A null value shows a toast and returns.
     */
    private void timeJudge(String content, int flag) {
        if (content == null || content == "") {
            ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
            return;
        }
        int length = content.length();
        int length2 = "yyyy-MM-dd HH:mm".length();
        switch (flag) {
            case 0:
                startCalendar = Calendar.getInstance();
                if (startCalendar == null) {
                    ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
                }
                String startTimeValue = content;
                if (startTimeValue.trim().length() != 0) {
                    if (length == FORMAT_STR.length()) {
                        startCalendar.setTime(DateUtil.parse(startTimeValue,
                                FORMAT_STR));
                    } else {
                        startCalendar.setTime(DateUtil.parse(startTimeValue,
                                FORMAT_STR_2));
                    }
                    isHasStartTime = true;

                } else {
                    isHasStartTime = false;
                }

                break;
            case 1:
                endCalendar = Calendar.getInstance();
                if (endCalendar == null) {
                    ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
                }
                String endTimeValue = content;
                if (endTimeValue.trim().length() != 0) {
                    isHasEndTime = true;
                    if (length == FORMAT_STR.length()) {
                        endCalendar.setTime(DateUtil.parse(endTimeValue,
                                FORMAT_STR));
                    } else {
                        endCalendar.setTime(DateUtil.parse(endTimeValue,
                                FORMAT_STR_2));
                    }
                } else {
                    isHasEndTime = false;
                }

                break;

            default:
                break;
        }
    }

    /**
     * Results of timeJudge: whether a start or end time was given, and its parsed value.
     */
    private boolean isHasStartTime;
    private Calendar startCalendar;
    private boolean isHasEndTime;

    private Calendar endCalendar;
    /**
     * Set while a 10080 lookup result is applied; upData does nothing while it is set.
     */
    private boolean isRelevanceCintentChange;

    /**
     * 判断关联模块 是否可以直接新建
     */
    public boolean isToNew(String to, String toName) {
        Bundle bundle = new Bundle();
        if ((moduleType.equals(getResources().getString(R.string.app_customer1))
                || moduleType.equals(getResources().getString(R.string.app_activity1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1)))
                && (to.equals(getResources().getString(R.string.app_customer1))
                || to.equals(getResources().getString(R.string.app_activity1))
                || to.equals(getResources().getString(R.string.app_customer_pool1)))) {
            ToastUtil.showToast(myContext, "该模块关联新建功能暂不开放");
            return false;
        }
        if ((moduleType.equals(getResources().getString(R.string.app_clue1))
                || moduleType.equals(getResources().getString(R.string.app_clue_pool1))
                || moduleType.equals(getResources().getString(R.string.app_customer1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1))
                || moduleType.equals(getResources().getString(R.string.app_contact1))
                || moduleType.equals(getResources().getString(R.string.app_opportunity1))
                || moduleType.equals(getResources().getString(R.string.app_customer_pool1)))
                && (to.equals(getResources().getString(R.string.app_activity1))
                || to.equals(getResources().getString(R.string.app_competitor1)))) {
            Intent intent = new Intent(myContext, Activity_Relation.class);
            bundle.putString("primarykey", primarykey);
            bundle.putString("from", moduleType);
            bundle.putString("to", to);
            bundle.putString("moduleId", moduleId);
            intent.putExtras(bundle);
            startActivity(intent);
            return false;
        }
        if (moduleType.equals(getResources().getString(R.string.app_competitor1))
                && (to.equals(getResources().getString(R.string.app_clue1))
                || to.equals(getResources().getString(R.string.app_clue_pool1))
                || to.equals(getResources().getString(R.string.app_customer1))
                || to.equals(getResources().getString(R.string.app_customer_pool1))
                || to.equals(getResources().getString(R.string.app_contact1))
                || to.equals(getResources().getString(R.string.app_opportunity1)))) {
            Intent intent = new Intent(myContext, Activity_Relation.class);
            bundle.putString("primarykey", primarykey);
            bundle.putString("from", moduleType);
            bundle.putString("to", to);
            bundle.putString("moduleId", moduleId);
            intent.putExtras(bundle);
            startActivity(intent);
            return false;
        }
        if (moduleType.equals(getResources().getString(R.string.app_activity1))
                && (to.equals(getResources().getString(R.string.app_clue1))
                || to.equals(getResources().getString(R.string.app_clue_pool1))
                || to.equals(getResources().getString(R.string.app_customer1))
                || to.equals(getResources().getString(R.string.app_customer_pool1))
                || to.equals(getResources().getString(R.string.app_contact1)))) {
            setDialog(to, true, toName);
            return false;
        }
        return true;
    }

    private ArrayList<RelevanceBean> newRelevanceListPlaceholderUnused;

    /**
     * Loads a customer by id with cust_getinfobyid2. getCustResult writes the customer's address
     * into the address field's edit text, so that field must exist.
     */
    public void getCustGetinfobyid(String assetCustomerId) {
        JSONObject mapinfo = new JSONObject();
        try {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "baihui_tempdata", myContext.MODE_PRIVATE);
            String userid = sharedPreferences.getString("userid", "");
            String name = sharedPreferences.getString("name", "");
            if (userid.equals("")) {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
                return;
            }
            mapinfo.put("requestcommand", "cust_getinfobyid2");
            mapinfo.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            mapinfo.put("userId", userid);
            mapinfo.put("id", assetCustomerId);
            // 请求数据
            new XUtilsPost(getResources().getString(R.string.apiurllink), mapinfo,
                    myContext, getCustResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    Handler getCustResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultStr;
            if (msg.what == 2) {
                resultStr = msg.obj.toString();
                if (!resultStr.equals("")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(resultStr);
                        int jsonStatus = jsonObject.getInt("code");
                        if (jsonStatus == 200) {
                            JSONObject resultJson = jsonObject.getJSONObject("data");
                            String address = resultJson.getString("address");
                            allDetailsModelItempMap.get("address").getEt_content_DetailsModelItem().setText(address);
                            allDetailsModelItempMap.get("address").changeTextColor(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Verifies the newly chosen owner account with user_veruser before saving. An empty id stops
     * with a toast.
     */
    private void checkUser(String managerId) {

        JSONObject mapinfo = new JSONObject();
        try {
            SharedPreferences sharedPreferences = myContext
                    .getSharedPreferences("baihui_tempdata",
                            myContext.MODE_PRIVATE);
            String name = sharedPreferences.getString("name", "");
            if (managerId.equals("")) {
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
                return;
            }
            mapinfo.put("requestcommand", "user_veruser");
            mapinfo.put("requesttime", new BaihuiTimeChange()
                    .GetTimeBySP(myContext));
            mapinfo.put("userId", managerId);
            new XUtilsPost(getResources().getString(R.string.apiurllink), mapinfo,
                    myContext, checkUserResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext, "错误信息：" + e.toString());
        }
    }

    /**
     * The code is compared as text. 200 lets upDataIng save; any other value, or a missing code,
     * closes the dialog and reports the account as disabled.
     */
    Handler checkUserResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json;
            if (msg.what == 2) {
                json = msg.obj.toString();
                if (!json.equals("")) {
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(json);
                        int code = 0;
                        if (jsonObj.has("code")) {
                            code = jsonObj.getString("code")
                                    .equals("200") ? 200 : 404;
                        }
                        if (code == 200) {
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
     * Empty until a layout finds a customer field. While it is empty, result 10079 skips
     * single-select handling.
     */
    private String hasCustomerName = "";

    private boolean specialTypeRestriction(String type) {
        return true;
    }

    // 点击金额输入框 弹出修改对话框
    private void setOnClickListener(final EditText editText, final String title) {
        editText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final MyDialog.Builder builder = new MyDialog.Builder(myContext);
                final MyDialog myDialog = builder.create(0);
                builder.getEtModelItemEditEdit().setInputType(12288);
                builder.getEtModelItemEditEdit()
                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                builder.getEtModelItemEditEdit().setText(editText.getText());
                builder.getEtModelItemEditEdit().setSelection(editText.getText().length());
                builder.setBt2ModelItemEditListenner(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        BaseApplication.isNewOrchanged = true;
                        editText.setText(builder.getEtModelItemEditEdit().getText().toString().replace(" ", ""));
                        myDialog.dismiss();
                    }
                });
                builder.setBt1ModelItemEditListenner(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
                // The title is set after show.
                myDialog.setTitle("修改" + title);
            }
        });
    }

    /**
     * Offers the picked record's address and phone for this record's address and phone fields. The
     * phone target is the first present of mobilePhone, phone, phoneContacts and mobile. The
     * parameters shadow the address and phone fields, which hold the target rows.
     */
    private void setAddressPhone(final String address, final String phone, String type) {
        // 实例化builder
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        // 给dialog设置View
        View inflate = LayoutInflater.from(myContext).inflate(
                R.layout.dialog_choice, null);
        final AlertDialog mAlertDialog = builder.create();
        TextView textView = (TextView) inflate
                .findViewById(R.id.item_edit_title);

        final CheckBox chioce_phone_cb = (CheckBox) inflate
                .findViewById(R.id.chioce_phone_cb);
        TextView chioce_phone_tv = (TextView) inflate
                .findViewById(R.id.chioce_phone_tv);

        final CheckBox chioce_address_cb = (CheckBox) inflate
                .findViewById(R.id.chioce_address_cb);
        TextView chioce_address_tv = (TextView) inflate
                .findViewById(R.id.chioce_address_tv);

        LinearLayout ll_chioce_phone = (LinearLayout) inflate
                .findViewById(R.id.chioce_phone);
        LinearLayout ll_chioce_address = (LinearLayout) inflate
                .findViewById(R.id.chioce_address);

        if (allDetailsModelItempMap.containsKey("address")) {
            this.address = allDetailsModelItempMap.get("address");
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
        if (type.equals(getResources().getString(R.string.app_customer1))) {
            textView.setText("客户相关信息");
        } else if (type.equals(getResources().getString(R.string.app_contact1))) {
            textView.setText("联系人相关信息");
        }

        // A choice row is shown only when both the current content and the new value are
        // non-empty.
        if (this.address != null
                && this.address.getTv_content_DetailsModelItem().getText()
                .toString().trim().length() != 0
                && address.trim().length() != 0) {
            ll_chioce_address.setVisibility(View.VISIBLE);
            if (address != null)
                chioce_address_tv.setText("地址 : " + address);
        }
        if (this.phone != null
                && this.phone.getTv_content_DetailsModelItem().getText()
                .toString().trim().length() != 0
                && phone.trim().length() != 0) {
            ll_chioce_phone.setVisibility(View.VISIBLE);
            if (chioce_phone_tv != null)
                chioce_phone_tv.setText(context.getString(R.string.phone) + phone);
        }
        // With both rows still hidden, no dialog appears and the new values are written straight
        // into the targets. In edit mode they go into the edit text, otherwise into the text view.
        if (ll_chioce_phone.getVisibility() == View.GONE
                && ll_chioce_address.getVisibility() == View.GONE) {
            if (address != null && this.address != null) {
                if (BaseApplication.isEdit) {
                    this.address.getEt_content_DetailsModelItem()
                            .setText(address + "");
                } else {
                    this.address.getTv_content_DetailsModelItem().setText(
                            address + "");
                }
            }
            if (phone != null && this.phone != null) {
                if (BaseApplication.isEdit) {
                    this.phone.getEt_content_DetailsModelItem().setText(
                            phone + "");
                } else {
                    this.phone.getTv_content_DetailsModelItem().setText(
                            phone + "");
                }
            }
            return;
        }
        final Button bt1 = (Button) inflate
                .findViewById(R.id.bt1_dialog_personal_details);
        final Button bt2 = (Button) inflate
                .findViewById(R.id.bt2_dialog_personal_details);
        // Confirm writes each checked value into its target row.
        bt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chioce_phone_cb.isChecked()) {
                    if (phone != null) {
                        if (BaseApplication.isEdit) {
                            ActivityContractDetails.this.phone
                                    .getEt_content_DetailsModelItem().setText(
                                    phone + "");
                        } else {
                            ActivityContractDetails.this.phone
                                    .getTv_content_DetailsModelItem()
                                    .setText(phone + "");
                        }
                    }
                }
                if (chioce_address_cb.isChecked()) {
                    if (phone != null) {
                        if (BaseApplication.isEdit) {
                            ActivityContractDetails.this.address
                                    .getEt_content_DetailsModelItem().setText(
                                    address + "");
                        } else {
                            ActivityContractDetails.this.address
                                    .getTv_content_DetailsModelItem().setText(
                                    address + "");
                        }
                    }
                }
                mAlertDialog.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
        mAlertDialog.setContentView(inflate);
        Window dialogWindow = mAlertDialog.getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Dialog width is the screen width divided by 1.2; for example, a 1080-pixel screen gives
        // 900 pixels.
        p.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.2); // 宽度
        dialogWindow.setAttributes(p); // 设置生效
    }

    /**
     * Switches the page into edit mode. It sets isEdit, runs otherEdit and swaps the bottom chrome
     * for the save button. Each typed, writable field turns from its text view into an edit text
     * holding the same text, while picker-type and read-only fields keep their text view. Editable
     * lookups get colour 2, other writable fields colour 1 and every multi-select group colour 2;
     * an open drawer closes.
     */
    public void editStatus() {
        BaseApplication.isEdit = true;
        otherEdit();
        edit_save.setVisibility(View.VISIBLE);
        group_bottom_rl.setVisibility(View.GONE);
        like.setVisibility(View.GONE);
        praise_and_comment.setVisibility(View.GONE);
        for (PersonalDetailsModelItem personalDetailsModelItem : allDetailsModelItempMap
                .values()) {

            personalDetailsModelItem.visibleSuffixIcon(false);

            if (personalDetailsModelItem.getIsInvokPort()
                    || personalDetailsModelItem.getFieldType().equals(
                    "datetime")
                    || personalDetailsModelItem.getFieldType().equals("date")
                    || personalDetailsModelItem.getFieldType().equals(
                    "multiselect")
                    || personalDetailsModelItem.getFieldType().equals(
                    "dropDown")
                    || personalDetailsModelItem.getFieldType()
                    .equals("lookup")
                    || personalDetailsModelItem.getFieldType().equals(
                    "decisionbox")
                    || personalDetailsModelItem.getReadOnly()) {
            } else {
                personalDetailsModelItem
                        .getEt_content_DetailsModelItem()
                        .setText(
                                personalDetailsModelItem
                                        .getTv_content_DetailsModelItem()
                                        .getText());
                personalDetailsModelItem.getEt_content_DetailsModelItem()
                        .setVisibility(View.VISIBLE);
                personalDetailsModelItem.getTv_content_DetailsModelItem()
                        .setVisibility(View.GONE);
                personalDetailsModelItem.checkSetVisibility(true);
            }
            if (personalDetailsModelItem.getFieldType().equals("lookup")
                    && !personalDetailsModelItem.getReadOnly()
                    && !personalDetailsModelItem.getIsInvokPort()) {
                personalDetailsModelItem.changeTextColor(2);
            } else {
                if (!personalDetailsModelItem.getReadOnly()) {
                    personalDetailsModelItem.changeTextColor(1);
                }
            }

        }
        for (MultiselectModel multiselectModel : multiselectModelsMap.values()) {
            multiselectModel.changeTextColor(2);
        }
        if (mDrawer1.isOpened()) {
            mDrawer1.animateClose();
        }
    }

    /**
     * Drag direction set by the drawer's touch listener, then read and reset by scrollhandler.
     */
    boolean isUp = false;
    boolean isDown = false;
    // 抽屉停止滑动后 对齐到整行
    private Handler scrollhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (isUp) {
                        drawer_content_1.smoothScrollToPositionFromTop(
                                firstVisibleItem1 + 4, 0,
                                200);
                        isUp = false;
                    }
                    if (isDown) {
                        drawer_content_1.smoothScrollToPositionFromTop(
                                firstVisibleItem1, 0, 200);
                        isDown = false;
                    }

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };


}
