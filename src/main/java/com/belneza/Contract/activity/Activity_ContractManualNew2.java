/*
 * Builds a screen for creating a contract from a form template that the server sends, lets the
 * user attach products and files, keeps running money totals, and posts the result back. onCreate
 * runs initInfo, then initView, then GetData_model; the template reply reaches getlistresult,
 * which builds one board of field views per form and prefills them from the caller's field
 * snapshot when an oldModule extra was passed. Saving runs perUpData, then an optional owner check
 * through checkUser and checkUserResult, then upDataIng (validation and JSON), then an optional
 * file upload, then upData, and getlistresult_update closes the screen on success. Picker results
 * come back through onActivityResult, which fills the chosen fields and asks the server to match
 * further fields through matchingFieldResult. The field maps, productDetailsList and the static
 * isChioceProducts are shared by all these steps.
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
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Address.activity.CityActivity;
import com.belneza.Contract.bean.ProductsBean;
import com.belneza.Contract.model.ProductDetails;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.Activity_ListSelector;
import com.belneza.common.activity.Activity_ManualNew;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.tools.UploadFileTool;
import com.belneza.tools.Validator;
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

public class Activity_ContractManualNew2 extends Activity_ManualNew implements View.OnClickListener, TextWatcher {


    /**
     * Result of parsing the template reply in getlistresult; matchingFieldResult replaces it with
     * the value that maching returns.
     */
    private DetailParseBean parseBean;
    /**
     * Single-value field views, filled by addMyView_1 as each field is built and read back by
     * identification keys such as ownerName, address and mobilePhone; iteration follows insertion
     * order, so validation toasts follow form order.
     */
    private LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /**
     * Multi-module picker views, filled by addViewMultiselect; after prefill, any picker that took
     * a value from the caller's snapshot is moved under the name of the module it was filled from.
     */
    private LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    /**
     * Record id from the intent extras; it is sent as relId and handed to the file uploader.
     */
    private String primarykey;
    /**
     * Built by upDataIng and kept as a field so the upload-success callback can pass it to upData
     * later.
     */
    private JSONArray js;
    /**
     * Product rows as JSON, built with js in upDataIng and read in the same upload callback.
     */
    private JSONArray productlist;
    /**
     * Request command for the save post; set in initInfo.
     */
    public String upDate;
    public Context context;
    /**
     * Request command for the template fetch; set in initInfo and read by GetData_model.
     */
    public String method;
    private String moduleId;

    private ScrollView sv;
    /**
     * Set by timeJudge while a save runs: true when the start-date field held text.
     */
    private boolean isHasStartTime;
    private boolean isHasEndTime;
    /**
     * Parsed start date, refreshed by timeJudge on every save that reaches a start-date field.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Phone field view picked by setAddressPhone; it keeps the last lookup's choice between calls.
     */
    private PersonalDetailsModelItem phone;
    private PersonalDetailsModelItem address;


    /**
     * Product rows keyed by product id; countMoney and contractDiscount add up their totals and
     * upDataIng serialises them.
     */
    private HashMap<String, ProductDetails> productDetailsList;
    private LinearLayout ll_product_new_details;
    /**
     * Number of product rows shown; a row delete decrements it, and at zero the totals panel is
     * hidden and the row map cleared.
     */
    private int productNum;
    /**
     * Only ever incremented, once per product row added.
     */
    private int productConunt;
    private ImageView iv_new_product_add;
    private LinearLayout ll_activity_personal_new;
    private TextView tv_product_new_remind;
    /**
     * Cached template version sent with the template request; "none" when nothing is cached.
     */
    private String formtemplateVer;
    /**
     * Module label from resources; it is passed to the selector as "from", used as the upload's
     * module, and compared against the outdoor and visit labels to decide whether the
     * address/phone dialog appears.
     */
    private String from;
    private String formtemplateVerName;
    protected ArrayList<String> fieldTypeList;
    private ArrayList<String> pojoPropertyList;
    private ArrayList<Boolean> isInvokPortList;
    /**
     * Attachment views chosen in the file picker; after a successful upload the listener replaces
     * the list with the uploaded modules whose URL, size and names upData sends.
     */
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    private LinearLayout ll_up_file_new;
    private Button upload_attachments;
    /**
     * Request code for the file chooser; onActivityResult matches it against requestCode, whereas
     * product and lookup results are matched by resultCode.
     */
    private final int REQUEST = 100;
    /**
     * Properties of the single-value fields that are actually shown; hidden fields are skipped.
     */
    protected ArrayList<String> newPojoPropertyList;
    protected ArrayList<String> defaultValNameList;
    /**
     * A trimmed date value exactly this many characters long (ten) is parsed with this pattern;
     * anything else uses FORMAT_STR_2.
     */
    private final String FORMAT_STR = "yyyy-MM-dd";
    private final String FORMAT_STR_2 = "yyyy-MM-dd HH:mm";
    /**
     * Static, so chosen products outlive this activity instance; product-choice results add to it,
     * row deletes remove from it, and only onBackPressed clears it.
     */
    public static HashMap<String, ProductsBean> isChioceProducts = new HashMap<>();
    private Bundle bundle;
    private RelativeLayout outermost_layout;
    private LinearLayout ll_activity_product_total;
    private TextView activity_product_all_money;
    private EditText activity_product_discount;
    private EditText activity_product_discount_rate;
    private EditText activity_product_total_tax_rate;
    private TextView activity_product_total_tax;
    private EditText activity_product_adjust;
    private TextView activity_product_all_money_after;
    private LinearLayout ll_more_personal_details;
    private int screenHeight;
    /**
     * Pending scroll-to-bottom task; a new attachment batch cancels the old one so only the latest
     * scroll fires.
     */
    private TimerTask task;
    private Timer timer;
    /**
     * Module the form was opened from; it is the key into mapTempN for prefill, relName and
     * moduleType.
     */
    private String oldModule;
    /**
     * Single-value field views of the calling screen, taken from application statics; null unless
     * the intent carried oldModule, and then every prefill step is skipped.
     */
    private HashMap<String, PersonalDetailsModelItem> mapTempN;
    /**
     * Multi-module picker views of the calling screen, taken the same way as mapTempN.
     */
    private HashMap<String, MultiselectModel> mapTempM;
    private int upLoadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, otherwise Android throws.
        super.onCreate(savedInstanceState);
        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_aed);
        // initInfo must come before GetData_model, which reads method, moduleId and
        // formtemplateVer from it.
        initInfo();
        L.s(getClass().getCanonicalName());
        initView();
        GetData_model();
    }

    public void initInfo() {
        //设置查询详细列表服务
        method = "contract_getinfobyid";
        //设置数据上传服务
        upDate = "contract_cud";
        //设置表单模板版本
        formtemplateVerName = "contract_version";
        // Falls back to "none" when no version is stored under contract_version.
        formtemplateVer = SPManager.getString(this, formtemplateVerName, "none");
        context = this;
        // The intent must carry extras: moduleId and primarykey are read from this bundle straight
        // away.
        bundle = getIntent().getExtras();
        moduleId = bundle.getString("moduleId");
        from = context.getResources().getString(R.string.app_contract1);
        allDetailsModelItempMap = new LinkedHashMap<>();
        multiselectModelsMap = new LinkedHashMap<>();
        primarykey = bundle.getString("primarykey");

        // Without this extra, mapTempN and mapTempM stay null and the form opens empty.
        if (bundle.containsKey("oldModule")) {
            oldModule = bundle.getString("oldModule");
            mapTempN = BaseApplication.detailsModelItemMapTemp;
            mapTempM = BaseApplication.multiselectModelsMapTemp;
        }

    }

    @Override
    public void initView() {
        //获取屏幕高度

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        //整体
        sv = (ScrollView) findViewById(R.id.sv);
        outermost_layout = (RelativeLayout) findViewById(R.id.outermost_layout);
        upload_attachments = (Button) findViewById(R.id.upload_attachments);
        upload_attachments.setOnClickListener(this);
        upLoadFileMoudles = new ArrayList<>();
        activity_product_all_money = (TextView) findViewById(R.id.activity_product_all_money);
        activity_product_discount = (EditText) findViewById(R.id.activity_product_discount);
        // Editing the discount amount derives the rate from it (contractDiscount with false), then
        // countMoney recomputes everything.
        activity_product_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // contractDiscount and countMoney write into the rate and discount fields, which
                // fires these watchers again; the discounting flag makes those nested calls return
                // at once, and contractDiscount clears it before returning.
                if (discounting) {
                    return;
                }
                discounting = true;
                // With refresh true this writes the derived rate into the rate field, but only
                // when the amount is non-zero.
                contractDiscount(false, true);
                countMoney();
            }


        });
        activity_product_discount_rate = (EditText) findViewById(R.id.activity_product_discount_rate);
        // Editing the rate derives the discount amount from it; the other direction of the
        // discount watcher above.
        activity_product_discount_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
        activity_product_total_tax_rate = (EditText) findViewById(R.id.activity_product_total_tax_rate);
        // The activity is the watcher here; its onTextChanged reruns countMoney on every keystroke
        // in the tax rate and adjustment fields.
        activity_product_total_tax_rate.addTextChangedListener(this);
        activity_product_total_tax = (TextView) findViewById(R.id.activity_product_total_tax);
        activity_product_adjust = (EditText) findViewById(R.id.activity_product_adjust);
        activity_product_adjust.addTextChangedListener(this);
        activity_product_all_money_after = (TextView) findViewById(R.id.activity_product_all_money_after);
        // Created empty here; onActivityResult adds rows, and the delete listeners remove them.
        productDetailsList = new HashMap<String, ProductDetails>();
        ll_up_file_new = (LinearLayout) findViewById(R.id.ll_up_file_new);
        ll_activity_product_total = (LinearLayout) findViewById(R.id.ll_activity_product_total);
        //产品添加用到
        productNum = 0;
        ll_activity_personal_new = (LinearLayout) findViewById(R.id.ll_activity_personal_new);
        ll_product_new_details = (LinearLayout) findViewById(R.id.ll_product_new_details);
        ll_product_new_details.setOnClickListener(this);
        //顶部返回键
        Button topview1_back_ppmn = (Button) findViewById(R.id.topview1_back_ppmn);
        //产品添加按钮
        iv_new_product_add = (ImageView) findViewById(R.id.iv_new_product_add);
        iv_new_product_add.setOnClickListener(this);
        //添加产品提醒
        tv_product_new_remind = (TextView) findViewById(R.id.tv_product_new_remind);
        tv_product_new_remind.setOnClickListener(this);
        //上传按钮
        TextView topview1_forward_ppmn = (TextView) findViewById(R.id.topview1_forward_ppmn);
        topview1_forward_ppmn.setOnClickListener(this);
        topview1_back_ppmn.setOnClickListener(this);

        // With no products chosen, the totals panel is hidden and the add-product reminder is
        // shown instead.
        if (isChioceProducts.size() == 0) {
            ll_activity_product_total.setVisibility(View.GONE);
            tv_product_new_remind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void GetData_model() {
        // Template request: command, time, cached version, user and module; XUtilsPost delivers
        // the reply to getlistresult.
        JSONObject js = new JSONObject();

        try {
            SharedPreferences spf = getSharedPreferences(
                    "baihui_tempdata", MODE_PRIVATE);
            String userid = spf.getString("userid", "");
            String userName = spf.getString("name", "");
            // No stored user id means no request is sent, and only a toast appears.
            if (!userid.equals("")) {
                js.put("requestcommand", this.method);
                js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                js.put("formtemplateVer", formtemplateVer);
                js.put("userId", userid);
                js.put("moduleId", moduleId);
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), js, context,
                        getlistresult, "加载数据...");
                // This dialog stays up until getlistresult handles what 2 and cancels it.
                MyProgressDialog.getInstance().creatDialog(this, "加载数据...", false, false);
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    /**
     * Receives the template reply: it parses it, builds one board per form with one view per
     * field, then prefills and locks fields from the caller's snapshot. what 2 carries the reply
     * text in obj; other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler getlistresult = new Handler() {
        private String method;
        private int formsSize;
        private boolean isInvokPort;
        private ArrayList<String> pojoPropertyNameList;


        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:

                    if (!msg.obj.toString().equals("")) {

                        DetailParse detailParse = new DetailParse();
                        parseBean = detailParse.parse(msg.obj.toString(), formtemplateVerName, context);
                        parseBean.setModuleType(from);
                        method = parseBean.getMethod();
                        formsSize = parseBean.getFormsSize();
                        ArrayList<String> boardTitleOnlyList = parseBean.getBoardTitleOnlyList();
                        pojoPropertyNameList = parseBean.getPojoPropertyNameList();
                        pojoPropertyList = parseBean.getPojoPropertyList();
                        defaultValNameList = parseBean.getDefaultValNameList();
                        ArrayList<Integer> fieldSetSizeList = parseBean.getFieldSetSizeList();
                        parseBean.getOptionParasNameMap();
                        fieldTypeList = parseBean.getFieldTypeList();
                        isInvokPortList = parseBean.getIsInvokPortList();
                        parseBean.getResIsShowHideListMap();
                        ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
                        newPojoPropertyList = new ArrayList<>();
                        ArrayList<String> pojoPropertyTypeList = parseBean.getPojoPropertyTypeList();
                        ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean.getMultiselectBeanMapList();
                        // The parse lists are flat across all boards: f is the offset of the
                        // current board in pojoPropertyTypeList, p the next index into the
                        // single-value lists and n the next index into the multiselect lists.
                        int p = 0, n = 0, f = 0;
                        ArrayList<Boolean> isHiddenList = parseBean.getIsHiddenList();
                        hasCustomerName = parseBean.getHasCustomerName();
                        // Example: board sizes [3,2] with types [1,2,1,1,1] give board 0 the
                        // entries p0, n0, p1 and board 1 the entries p2, p3 (read at type indexes
                        // 3 and 4).
                        for (int i = 0; i < formsSize; i++) {
                            PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(context);
                            ll_activity_personal_new.addView(personalDetailsModel);
                            personalDetailsModel.setMyTextTitle(boardTitleOnlyList.get(i));

                            for (int j = 0; j < fieldSetSizeList.get(i); j++) {
                                // Type "1" is a single-value field, type "2" a multi-module
                                // picker; other type codes add no view and advance neither p nor
                                // n.
                                if (pojoPropertyTypeList.get(j + f).equals("1")) {

                                    // Hidden fields get no view, but p still advances below so
                                    // later indexes stay aligned with the parse lists.
                                    if (!isHiddenList.get(p)) {

                                        String defaultVal = defaultValNameList.get(p);
                                        personalDetailsModel.addMyView_1(
                                                pojoPropertyNameList.get(p),
                                                pojoPropertyList.get(p),
                                                defaultVal,
                                                isInvokPortList.get(p),
                                                fieldTypeList.get(p),
                                                1,
                                                readOnlyList.get(p),
                                                parseBean,
                                                p,
                                                allDetailsModelItempMap);
                                        // Copied into a final local so the anonymous listener can
                                        // send the field's position back with the lookup.
                                        final int number = p;
                                        personalDetailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {
                                            @Override
                                            public void lookUp(String to, String identification, String toName) {
                                                Intent it = new Intent();
                                                it.setClass(context, Activity_ListSelector.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("from", from);
                                                bundle.putString("to", to);
                                                bundle.putString("toName", toName);
                                                bundle.putString("identification", identification)
                                                ;
                                                bundle.putString("primarykey", singleSelectCustomerNameId);
                                                bundle.putString("selLookupType",
                                                        allDetailsModelItempMap.get(identification).getSelLookupType());
                                                bundle.putString("moduleId", moduleId);
                                                bundle.putInt("number", number);
                                                bundle.putString("type", "N");
                                                //是否包含客户
                                                bundle.putBoolean("hasCustomer", parseBean.isHasCustomer());
                                                it.putExtras(bundle);
                                                startActivityForResult(it, 1077);
                                            }

                                            @Override
                                            public void addressChoice(String address, String identification) {
                                                Intent intent = new Intent(context, CityActivity.class);
                                                intent.putExtra("address", address);
                                                intent.putExtra("identification", identification);
                                                // Request code 0; no branch of onActivityResult
                                                // matches it by requestCode.
                                                startActivityForResult(intent, 0);
                                            }

                                            @Override
                                            public void textChange(String content) {

                                            }

                                            @Override
                                            public void addressField(String identification) {

                                            }

                                            @Override
                                            public void setDropDownNext(String showValue, String pojoProperty) {

                                            }

                                            @Override
                                            public void chiocePicture() {

                                            }

                                            @Override
                                            public void onCleanContent() {
                                                // Clearing a field drops the remembered customer id,
                                                // so later lookups are no longer tied to it.
                                                singleSelectCustomerNameId = "";
                                            }

                                            @Override
                                            public void editTextChange(String value) {

                                            }

                                            @Override
                                            public void setEditStatus() {

                                            }
                                        });

                                        newPojoPropertyList.add(pojoPropertyList.get(p));
                                    }
                                    p++;
                                } else if (pojoPropertyTypeList.get(j + f).equals("2")) {
                                    final int number = n;
                                    // isShow stays true only while every bean is visible, and the
                                    // first hidden bean fixes it at false; for example visible,
                                    // hidden, visible gives false.
                                    boolean isShow = true;
                                    for (MultiselectBean mb : multiselectBeanMapList.get(number).values()) {
                                        if (isShow) {
                                            isShow = mb.isVisible();
                                        }
                                    }
                                    if (isShow) {
                                        // Adds the picker to multiselectModelsMap; pickers whose
                                        // beans are not all visible get no view.
                                        personalDetailsModel.addViewMultiselect(multiselectBeanMapList.get(number), 1, multiselectModelsMap, parseBean);


                                        personalDetailsModel.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {
                                            @Override
                                            public void onContentChange() {

                                            }

                                            @Override
                                            public void lookUp(String to, String toName) {
                                                Intent it = new Intent();
                                                it.setClass(context, Activity_ListSelector.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("from", from);
                                                bundle.putString("to", to);
                                                bundle.putString("toName", toName);
                                                bundle.putString("primarykey", multiSelectCustomerNameId);
                                                bundle.putString("moduleId", moduleId);
                                                bundle.putInt("number", number);
                                                bundle.putString("type", "M");
                                                //是否包含客户
                                                bundle.putBoolean("hasCustomer", multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1)));
                                                it.putExtras(bundle);
                                                startActivityForResult(it, 1078);
                                            }

                                            @Override
                                            public void titleChange() {
                                                // Switching the picker's module makes the remembered
                                                // customer id meaningless, so it is cleared.
                                                multiSelectCustomerNameId = "";

                                            }

                                            @Override
                                            public void setEditStatus() {

                                            }

                                            @Override
                                            public void onCleanContent() {
                                                multiSelectCustomerNameId = "";
                                            }
                                        });

                                    }
                                    // n advances even for hidden pickers so it keeps matching
                                    // multiselectBeanMapList.
                                    n++;
                                }


                            }
                            f += fieldSetSizeList.get(i);
                        }
                        // The scroll view is shown only once every board is built.
                        sv.setVisibility(View.VISIBLE);
                        //临时保存替换后的key
                        ArrayList<String> keyTempList = new ArrayList<>();
                        ArrayList<String> valTempList = new ArrayList<>();
                        for (String key : multiselectModelsMap.keySet()) {

                            MultiselectModel mm = multiselectModelsMap.get(key);
                            ArrayList<String> multiselectName = mm.getMultiselectName();
                            // If the picker offers the caller's own module and the caller snapshot
                            // holds that item, the picker is set to that module with the caller's
                            // shown value and id and locked read-only.
                            if (multiselectName.contains(oldModule)) {
                                if (mapTempN != null && mapTempN.containsKey(oldModule)) {
                                    keyTempList.add(key);
                                    valTempList.add(oldModule);
                                    MultiselectModel mm2 = multiselectModelsMap.get(key);
                                    mm2.getItem_selecter().setText(mm2.getMultiselectBeanMap().get(oldModule).getModuleName());
                                    mm2.setName(mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString());
                                    mm2.setNameOfId(mapTempN.get(oldModule).getNameOfId());
                                    mm2.getItem_editor().setText(mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString());
                                    mm2.setOnlyRead(true, true);
                                    mm2.changeTextColor(0);
                                }
                            } else {
                                // Otherwise each module the picker offers is checked against both
                                // snapshots; when several match, the last one written wins and
                                // each match records its own rename.
                                for (int i = 0; i < multiselectName.size(); i++) {
                                    String module = multiselectName.get(i);
                                    if (mapTempM != null && mapTempM.containsKey(module)) {
                                        keyTempList.add(key);
                                        valTempList.add(module);

                                        MultiselectModel mm2 = multiselectModelsMap.get(key);
                                        mm2.getItem_selecter().setText(mm2.getMultiselectBeanMap().get(module).getModuleName());


                                        mm2.setName(mapTempM.get(module).getItem_editor().getText().toString());

                                        mm2.setNameOfId(mapTempM.get(module).getNameOfId());
                                        mm2.getItem_editor().setText(mapTempM.get(module).getItem_editor().getText().toString());
                                        mm2.setOnlyRead(true, true);
                                        mm2.changeTextColor(0);

                                    }

                                    if (mapTempN != null && mapTempN.containsKey(module)) {
                                        keyTempList.add(key);
                                        valTempList.add(module);
                                        MultiselectModel mm2 = multiselectModelsMap.get(key);
                                        mm2.getItem_selecter().setText(mm2.getMultiselectBeanMap().get(module).getModuleName());
                                        mm2.setName(mapTempN.get(module).getTv_content_DetailsModelItem().getText().toString());

                                        mm2.setNameOfId(mapTempN.get(module).getNameOfId());
                                        mm2.getItem_editor().setText(mapTempN.get(module).getTv_content_DetailsModelItem().getText());
                                        mm2.setOnlyRead(true, true);
                                        mm2.changeTextColor(0);

                                    }
                                }
                            }

                        }


                        // Moves each prefilled picker under the module it was filled from and
                        // drops the old key unless it was already that name; upDataIng later sends
                        // this key as the picker's module type.
                        for (int i = 0, size = keyTempList.size(); i < size; i++) {
                            MultiselectModel multiselectModel = multiselectModelsMap.get(keyTempList.get(i));
                            multiselectModelsMap.put(valTempList.get(i), multiselectModel);
                            if (!valTempList.get(i).equals(keyTempList.get(i))) {
                                multiselectModelsMap.remove(keyTempList.get(i));
                            }

                        }


                        for (PersonalDetailsModelItem pmiItem : allDetailsModelItempMap.values()) {
                            // Single-value prefill runs only when both snapshots exist, that is,
                            // when oldModule was passed.
                            if (mapTempN != null && mapTempM != null) {
                                // Lookup fields whose module the caller has as a single field copy
                                // its shown text and id and are locked; fields whose module the
                                // caller has as a picker copy the picker's text and id instead.
                                if (mapTempN.containsKey(pmiItem.getModule()) && pmiItem.getFieldType().equals("lookup")) {

                                    pmiItem.changeTextColor(0);
                                    pmiItem.getTv_content_DetailsModelItem().setText(mapTempN.get(pmiItem.getModule()).getTv_content_DetailsModelItem().getText());
                                    pmiItem.setNameOfId(mapTempN.get(pmiItem.getModule()).getNameOfId());
                                    pmiItem.setOnlyRead(true);
                                } else if (mapTempM.containsKey(pmiItem.getModule())) {
                                    pmiItem.changeTextColor(0);
                                    pmiItem.getTv_content_DetailsModelItem().setText(mapTempM.get(pmiItem.getModule()).getItem_editor().getText().toString());
                                    pmiItem.setNameOfId(mapTempM.get(pmiItem.getModule()).getNameOfId());
                                    pmiItem.setOnlyRead(true);
                                }

                                // Any phone-type field copies the caller's phone content; when the
                                // caller has several phone keys the later check overwrites, so
                                // phoneContacts beats mobile, which beats mobilePhone.
                                if (pmiItem.getIdentification().equals("mobilePhone") || pmiItem.getIdentification().equals("mobile") || pmiItem.getIdentification().equals("phoneContacts")) {

                                    if (mapTempN.containsKey("mobilePhone")) {
                                        pmiItem.getEt_content_DetailsModelItem().setText(mapTempN.get("mobilePhone").getContent());
                                    }

                                    if (mapTempN.containsKey("mobile")) {
                                        pmiItem.getEt_content_DetailsModelItem().setText(mapTempN.get("mobile").getContent());
                                    }
                                    if (mapTempN.containsKey("phoneContacts")) {
                                        pmiItem.getEt_content_DetailsModelItem().setText(mapTempN.get("phoneContacts").getContent());
                                    }

                                }

                                // The address is copied from the caller and its map button hidden.
                                if (pmiItem.getIdentification().equals("address")) {

                                    if (mapTempN.containsKey("address")) {
                                        pmiItem.getEt_content_DetailsModelItem().setText(mapTempN.get("address").getContent());
                                        pmiItem.getIv_content_map().setVisibility(View.GONE);
                                    }

                                }
                            }
                        }
                    }
                    // Cancelled for every what 2 reply, including an empty one, so the loading
                    // dialog never stays up.
                    MyProgressDialog.cancel();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.topview1_back_ppmn) {
            // The top back button goes through onBackPressed, so it also clears the static product
            // selection.
            onBackPressed();
        } else if (id == R.id.upload_attachments) {
            //从资源管理器选择添加附件
            //文件管理器
            FileHomeActivity.actionStart(this, Environment.getDataDirectory().getAbsolutePath(), REQUEST, "files");
        } else if (id == R.id.iv_new_product_add) {
            Intent intent = new Intent(this, Activity_ProductChoiceList.class);
            intent.putExtra("from", "add");
            // Product choices come back with resultCode 1515, and onActivityResult matches them on
            // that code, not on 15.
            startActivityForResult(intent, 15);
        } else if (id == R.id.topview1_forward_ppmn) {
            // Save entry point; the dialog opened in perUpData is cancelled on every validation
            // abort.
            perUpData();
        }
    }

    /**
     * Starts a save: when an owner with an id is chosen, that user is checked on the server first
     * and checkUserResult calls upDataIng on success; otherwise upDataIng runs at once.
     */
    private void perUpData() {
        MyProgressDialog.getInstance().creatDialog(this, "正在保存...", false, false);
        if (allDetailsModelItempMap != null && allDetailsModelItempMap.containsKey("ownerName") && allDetailsModelItempMap.get("ownerName").getNameOfId().length() != 0) {
            checkUser(allDetailsModelItempMap.get("ownerName").getNameOfId());
        } else {
            upDataIng();
        }
    }

    /**
     * Validates every field, then builds one JSON object holding the single-value and picker
     * values plus a product array; it uploads attachments first when there are any, then calls
     * upData. Each failed check shows a toast, cancels the dialog and returns before anything is
     * posted.
     */
    private void upDataIng() {
        js = new JSONArray();

        JSONObject jsonObject = new JSONObject();

        boolean flag = true;
        for (PersonalDetailsModelItem pmi : allDetailsModelItempMap.values()) {
            String identification = pmi.getIdentification();
            Object content = null;
            // These field types show their value in a text view rather than an edit box, so their
            // content is read from the text view.
            if (pmi.getIsInvokPort() || pmi.getFieldType().equals("datetime") || pmi.getFieldType().equals("date") || pmi.getFieldType().equals("multiselect") || pmi.getFieldType().equals("dropDown") || pmi.getFieldType().equals("lookup")) {


                String startTime = pmi.getTv_content_DetailsModelItem().getText().toString();

                // Placeholder text equal to the default name counts as empty, so an untouched
                // field is sent as "".
                if (startTime.equals(pmi.getDefaultValName())) {
                    startTime = "";
                }

                // Start and end date fields are parsed into the calendars by timeJudge as they are
                // met.
                if (identification.trim().equals("startDate") || identification.trim().equals("beginTime")) {
                    timeJudge(startTime.toString(), 0);
                } else if (identification.trim().equals("endDate") || identification.trim().equals("endTime")) {
                    timeJudge(startTime.toString(), 1);
                }


                content = startTime;

            } else if (pmi.getFieldType().equals("decisionbox")) {
                // Decision boxes send a Boolean; its text is "true" or "false", so the required
                // check below never rejects one.
                content = pmi.getCheck_box_content().isChecked();
            } else {
                L.s("----标题----" + pmi.getIdentification());
                content = pmi.getEt_content_DetailsModelItem().getText().toString();

                // A filled field flagged as a repeat aborts the save with the value in the toast.
                if (pmi.isRepeat() && content.toString().length() != 0) {
                    ToastUtil.showToast(context, content + ",  已存在,请重新填写!");
                    MyProgressDialog.cancel();
                    return;
                }

                // isType shows its own toast, so only the dialog needs cancelling here.
                if (!isType(pmi.getFieldType(), content.toString())) {
                    MyProgressDialog.cancel();
                    return;
                }


            }


            try {
                // Whitespace-only content counts as empty for required fields.
                if (pmi.getIsRequired() && content.toString().trim().length() == 0) {
                    ToastUtil.showToast(context, "请填写必填项 : " + pmi.getTitle());
                    MyProgressDialog.cancel();
                    return;
                }
                jsonObject.put(identification, content);
                // A port-backed field with a chosen id also sends that id under its id key; other
                // lookups always send their id key, even when it is empty.
                if (content.toString().length() != 0 && pmi.getIsInvokPort() && pmi.getNameOfId().length() != 0) {

                    jsonObject.put(pmi.getIsInvokId(), pmi.getNameOfId());
                } else if (pmi.getFieldType().equals("lookup")) {
                    jsonObject.put(pmi.getPojoPropertyId(), pmi.getNameOfId());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The picker loop below puts its keys into this same jsonObject, so they go out as part of
        // the single contract entry.
        js.put(jsonObject);

        //多字段的选择

        try {
            for (String key : multiselectModelsMap.keySet()) {
                MultiselectModel multiselectModel = multiselectModelsMap.get(key);
                // A required picker with an empty editor aborts the save, naming the picker's
                // current module.
                if (multiselectModel.getItem_editor().getText().length() == 0 && multiselectModel.isRequired()) {
                    ToastUtil.showToast(this, "请填写必填项 : " + multiselectModel.getItem_selecter().getText().toString());
                    MyProgressDialog.cancel();
                    return;
                }
                String name = multiselectModel.getName();
                // A name equal to the default counts as empty; each picker sends its name, its map
                // key as module type, and its chosen id.
                if (multiselectModel.getName().equals(multiselectModel.getDefaultVal())) {
                    name = "";
                }
                jsonObject.put(multiselectModel.getPojoProperty(), name);
                jsonObject.put(multiselectModel.getPojoPropertyModuleType(), key);
                jsonObject.put(multiselectModel.getPojoPropertyId(), multiselectModel.getNameOfId());

            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.s("---- 多字段 选择 上传 -抛异常---");

        }


        productlist = new JSONArray();


        try {
            // One JSON entry per product row, keyed by product id; the form-wide totals are
            // repeated in every entry.
            for (String key : productDetailsList.keySet()) {
                JSONObject jb2 = new JSONObject();
                ProductDetails productDetails = productDetailsList.get(key);
                jb2.put("productId", key);
                jb2.put("productName", productDetails.getItem_contract_title().getText().toString());
                jb2.put("productPrice", productDetails.getItem_contract_univalent().getText().toString());
                // When the price check or the count check fails, flag goes false and the loop
                // stops, so upData is skipped; the toast names the missing value.
                if (productDetails.getItem_contract_price().getText().toString().trim().length() != 0 && !productDetails.getItem_contract_count().getText().toString().trim().equals("0")) {
                    jb2.put("singlePrice", productDetails.getItem_contract_price().getText().toString());
                } else {
                    flag = false;
                    ToastUtil.showToast(context, "请添写产品定价");
                    MyProgressDialog.cancel();
                    break;
                }
                if (productDetails.getItem_contract_count().getText().toString().trim().length() != 0 && !productDetails.getItem_contract_count().getText().toString().trim().equals("0")) {
                    jb2.put("productNum", productDetails.getItem_contract_count().getText().toString());
                } else {
                    flag = false;
                    ToastUtil.showToast(context, "请添写产品数量");
                    MyProgressDialog.cancel();
                    break;
                }
                if (productDetails.getItem_contract_tax().getText().toString().length() != 0) {
                    jb2.put("taxRate", productDetails.getItem_contract_tax().getText().toString());
                }
                jb2.put("taxMoney", productDetails.getItem_contract_taxed().getText().toString());
                if (productDetails.getItem_contract_adjust().getText().toString().length() != 0) {
                    jb2.put("discountMoney", productDetails.getItem_contract_adjust().getText().toString());
                }
                if (productDetails.getItem_contract_discount().getText().toString().length() != 0) {
                    jb2.put("discountMoneyRate", productDetails.getItem_contract_discount().getText().toString());
                }
                if (productDetails.getItem_contract_all_money().getText().toString().length() != 0) {
                    jb2.put("subTotalMoney", productDetails.getItem_contract_all_money().getText().toString());
                }
                jb2.put("grandTotalMoney", activity_product_all_money.getText().toString().trim());
                jb2.put("totalDiscountMoneyRate", activity_product_discount_rate.getText().toString().trim());
                jb2.put("totalDiscountMoney", activity_product_discount.getText().toString().trim());
                jb2.put("totalTaxMoneyRate", activity_product_total_tax_rate.getText().toString().trim());
                jb2.put("totalTaxMoney", activity_product_total_tax.getText().toString().trim());
                jb2.put("adjustMoney", activity_product_adjust.getText().toString().trim());
                jb2.put("totalMoney", activity_product_all_money_after.getText().toString().trim());
                productlist.put(jb2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached without a return only when every single-value field and picker passed; flag then
        // decides whether the product rows passed too.
        if (flag) {
            if (upLoadFileMoudles.size() == 0) {
                upData(js, productlist);
            } else {
                // Files go up first; the listener swaps in the uploaded modules so upData can send
                // their URLs and names.
                UploadFileTool.getInstance(context).setUpLoadFile(upLoadFileMoudles, primarykey, from);

                UploadFileTool.getInstance(context).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {
                    @Override
                    public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upLoadFileMoudles) {
                        Activity_ContractManualNew2.this.upLoadFileMoudles = upLoadFileMoudles;
                        upData(js, productlist);
                    }
                });
            }
        }


    }

    /**
     * Wraps the contract and product arrays with command, time, user, module and relation data,
     * adds the uploaded files when there are any, and posts; the reply goes to
     * getlistresult_update.
     */
    public void upData(JSONArray js, JSONArray productlist) {
        try {
            SharedPreferences spf = getSharedPreferences(
                    "baihui_tempdata", MODE_PRIVATE);
            String userid = spf.getString("userid", "");
            String userName = spf.getString("name", "");
            if (!userid.equals("")) {

                JSONObject json2 = new JSONObject();
                json2.put("contractlist", js);
                json2.put("productlist", productlist);
                json2.put("requestcommand", this.upDate);
                json2.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                json2.put("userId", userid);
                json2.put("moduleId", moduleId);
                // This screen only ever creates records.
                json2.put("isCUD", "add");
                json2.put("relId", primarykey);
                // With a caller snapshot, relName is the caller's value for oldModule: the text
                // view on page 0, otherwise the edit box; without a snapshot it is "". A snapshot
                // must therefore hold oldModule.
                json2.put("relName", mapTempN != null ? mapTempN.get(oldModule).getPage() == 0 ? mapTempN.get(oldModule).getTv_content_DetailsModelItem().getText().toString() : mapTempN.get(oldModule).getEt_content_DetailsModelItem().getText().toString() : "");
                json2.put("moduleType", oldModule);
                // The files array is sent only when attachments exist; upDataIng has already
                // replaced them with the uploaded modules.
                if (upLoadFileMoudles.size() != 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < upLoadFileMoudles.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        UpLoadFileMoudle moudle = upLoadFileMoudles.get(i);
                        jsonObject.put("url", moudle.getFileUrl());
                        jsonObject.put("fileSize", moudle.getFileSize());
                        jsonObject.put("fileName", moudle.getFileName());
                        jsonObject.put("oldFileName", moudle.getOldFileName());
                        jsonArray.put(jsonObject);
                    }
                    json2.put("files", jsonArray);
                }

                new XUtilsPost(context.getResources().getString(R.string.apiurllink), json2, context,
                        getlistresult_update, "正在上传,请稍后..");

            } else {
                ToastUtil.showToast(context, "未能上传成功客户信息");

            }


        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Save reply: code 200 shows a toast, raises the application-wide isNewOrchanged flag and
     * closes the screen; any other code or unparsable reply leaves the screen open.
     */
    Handler getlistresult_update = new Handler() {


        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (!msg.obj.toString().equals("")) {
                        L.s("返回的 数据 ...." + msg.obj);
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            int code = js.getInt("code");
                            if (code == 200) {
                                ToastUtil.showToast(context, "上传成功");
                                BaseApplication.isNewOrchanged = true;
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        break;
                    }

                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Product choice result: the returned map is merged into the static selection and one row
        // is created for each returned product.
        if (resultCode == 1515) {
            @SuppressWarnings("unchecked")
            HashMap<String, ProductsBean> hashMap_back = (HashMap<String, ProductsBean>) data.getSerializableExtra("isChioced");

            for (String key : hashMap_back.keySet()) {
                isChioceProducts.put(key, hashMap_back.get(key));
            }


            for (ProductsBean productsBean : hashMap_back.values()) {
                productNum++;

                productConunt++;
                final ProductDetails productDetails = new ProductDetails(context, 1);
                // Marks the row as added from this screen.
                productDetails.noFirst = true;
                final String productId = productsBean.getId();
                // Hands the activity to the row as its money listener.
                productDetails.getContract_all_moneyListenter(this);
                // Deleting a row updates the count, the row map, the layout and the static
                // selection, then recomputes totals; at zero rows the totals panel is hidden.
                productDetails.getDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productNum--;
                        if (productNum == 0) {
                            ll_activity_product_total.setVisibility(View.GONE);
                            tv_product_new_remind.setVisibility(View.VISIBLE);
                            productDetailsList.clear();
                        }
                        productDetailsList.remove(productId);
                        ll_product_new_details.removeView(productDetails);
                        isChioceProducts.remove(productsBean.getId());

                        countMoney();
                    }
                });
                // The product name and unit price are written as text; a null value shows as
                // "null".
                productDetails.setMyText("" + productsBean.getName(), "" + productsBean.getUnitPrice());
                productDetailsList.put(productsBean.getId(), productDetails);
                ll_product_new_details.addView(productDetails);

            }
            //加载啊完成后 计算合计
            countMoney();
            // Totals are recomputed once after all rows are added, and then the totals panel is
            // shown.
            ll_activity_product_total.setVisibility(View.VISIBLE);
            tv_product_new_remind.setVisibility(View.GONE);

        } else if (requestCode == REQUEST) {
            String filePath = data.getStringExtra("files");
            try {
                final JSONArray jsonArray = new JSONArray(filePath);
                StringBuilder sb = new StringBuilder();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Object o = jsonArray.get(i);
                    final UpLoadFileMoudle fileMoudle = new UpLoadFileMoudle(context, o.toString());
                    upLoadFileMoudles.add(fileMoudle);
                    fileMoudle.setUpFileDeleteListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ll_up_file_new.removeView(fileMoudle);
                            upLoadFileMoudles.remove(fileMoudle);
                        }
                    });
                    ll_up_file_new.addView(fileMoudle);
                }

                // Only the most recent scroll request is kept.
                if (task != null) {
                    task.cancel();
                }

                // After 100 ms the timer thread posts message 1 to handler, which scrolls to the
                // bottom on the UI thread; the delay lets the new attachment views be laid out
                // first.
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

        }

        // Lookup results from the selector: 10079 returns a record plus a companion record (second
        // id and name), and 10080 returns one record; both end with a field-matching request.
        switch (resultCode) {
            case 10079:
                String needTransid1_02 = data.getStringExtra("needtransid1");
                String needTransname1_02 = data.getStringExtra("needtransname1");
                String needTransid2_02 = data.getStringExtra("needtransid2");
                String needTransname2_02 = data.getStringExtra("needtransname2");
                String address = "";
                String phone = "";
                String address1 = data.getStringExtra("address1");
                String phone1 = data.getStringExtra("phone1");
                String address2 = data.getStringExtra("address2");
                String phone2 = data.getStringExtra("phone2");
                String to = data.getStringExtra("To");
                int number = data.getIntExtra("number", -1);
                String type = data.getStringExtra("type");
                String identification = "";
                if (data.getStringExtra("identification") != null) {
                    identification = data.getStringExtra("identification");
                }
                if (number != -1) {
                    // Picker result: fill the picker stored under To with the first record, then
                    // fill an empty customer picker with the companion record.
                    if (type.equals("M")) {
                        MultiselectModel multiselectModel = multiselectModelsMap.get(to);
                        multiselectModel.setName(needTransname1_02);
                        multiselectModel.setNameOfId(needTransid1_02);
                        multiselectModel.getItem_editor().setText(needTransname1_02);
                        multiselectModel.changeTextColor(2);
                        if (multiselectModelsMap.containsKey(getResources().getString(R.string.app_customer1))) {
                            MultiselectModel modelCustomer = multiselectModelsMap.get(getResources().getString(R.string.app_customer1));
                            // When the customer picker is filled here, the companion's address and
                            // phone win and the first record's are the fallback; otherwise only
                            // the first record's are used.
                            if (modelCustomer.getModule().equals(getResources().getString(R.string.app_customer1))
                                    && modelCustomer.getItem_editor().getText().length() == 0) {
                                modelCustomer.setName(needTransname2_02);
                                modelCustomer.setNameOfId(needTransid2_02);
                                modelCustomer.getItem_editor().setText(needTransname2_02);
                                modelCustomer.changeTextColor(2);

                                if (address2 != null && address2.length() != 0) {
                                    address = address2;
                                } else if (address1 != null && address1.length() != 0) {
                                    address = address1;
                                }
                                if (phone2 != null && phone2.length() != 0) {
                                    phone = phone2;
                                } else if (phone1 != null && phone1.length() != 0) {
                                    phone = phone1;
                                }
                            } else {
                                if (address1 != null && address1.length() != 0) {
                                    address = address1;
                                }
                                if (phone1 != null && phone1.length() != 0) {
                                    phone = phone1;
                                }
                            }
                        }
                    } else if (type.equals("N") && hasCustomerName.length() != 0) {
                        PersonalDetailsModelItem pmi = allDetailsModelItempMap.get(identification);
                        pmi.setNameOfId(needTransid1_02);
                        pmi.setMyTextContent(needTransname1_02);
                        pmi.changeTextColor(2);
                        PersonalDetailsModelItem pmiCustomer = allDetailsModelItempMap.get(hasCustomerName);
                        if (pmiCustomer.getReadOnly() || needTransid2_02.length() == 0) {
                            if (address1 != null && address1.length() != 0) {
                                address = address1;
                            }
                            if (phone1 != null && phone1.length() != 0) {
                                phone = phone1;
                            }
                        } else {
                            pmiCustomer.setNameOfId(needTransid2_02);
                            pmiCustomer.setMyTextContent(needTransname2_02);
                            pmiCustomer.changeTextColor(2);
                            // Remembered so the next single-value lookup is tied to this customer.
                            singleSelectCustomerNameId = needTransid2_02;
                            if (address2 != null && address2.length() != 0) {
                                address = address2;
                            } else if (address1 != null && address1.length() != 0) {
                                address = address1;
                            }
                            if (phone2 != null && phone2.length() != 0) {
                                phone = phone2;
                            } else if (phone1 != null && phone1.length() != 0) {
                                phone = phone1;
                            }
                        }
                    }
                    // Only the outdoor and visit modules offer the address/phone dialog.
                    if (from.equals(getResources().getString(R.string.app_outdoor1)) || from.equals(getResources().getString(R.string.app_visit1)) ) {
                        setAddressPhone(address, phone, to);
                    }

                }
                // Asks the server for the chosen record so its fields can be matched into this
                // form: command and template version name are derived from To and the reply goes
                // to matchingFieldResult.
                MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
                MyProgressDialog.setLoadingText("匹配字段...");
                getModelData(mySharedPreferences, MethodName.GET_METHOD(to), needTransid1_02,
                        MethodName.GET_FORMTEMPLATE_VER_NAME(to),
                        CheckMoudleIdType.GetModuleIdByModuleType(context, to),
                        matchingFieldResult);

                break;
            case 10080:
                String needTransid1 = data.getStringExtra("needtransid1");
                String needTransname1 = data.getStringExtra("needtransname1");
                String selLookupType = data.getStringExtra("selLookupType");
                String address11 = "";
                if (data.getStringExtra("address") != null) {
                    address11 = data.getStringExtra("address");
                }
                String phone11 = "";
                if (data.getStringExtra("phone") != null) {
                    phone11 = data.getStringExtra("phone");
                }
                int number1 = data.getIntExtra("number", -1);
                String type1 = data.getStringExtra("type");
                String to1 = data.getStringExtra("To");

                String identification1 = "";
                if (data.getStringExtra("identification") != null) {
                    identification1 = data.getStringExtra("identification");
                }
                if (number1 != -1) {
                    if (type1.equals("M")) {
                        MultiselectModel multiselectModel = multiselectModelsMap.get(to1);
                        multiselectModel.setName(needTransname1);
                        multiselectModel.setNameOfId(needTransid1);
                        // Only a customer choice is remembered for picker lookups; any other
                        // module clears the id.
                        if (multiselectModel.getModule().equals(getResources().getString(R.string.app_customer1))) {
                            multiSelectCustomerNameId = needTransid1;
                        } else {
                            multiSelectCustomerNameId = "";
                        }
                        multiselectModel.getItem_editor().setText(needTransname1);
                        multiselectModel.changeTextColor(2);

                    } else if (type1.equals("N")) {
                        PersonalDetailsModelItem pmi = allDetailsModelItempMap.get(identification1);
                        pmi.setNameOfId(needTransid1);
                        pmi.setMyTextContent(needTransname1);
                        pmi.changeTextColor(2);
                        // selLookupType "2" overrides the colour just set with colour 1.
                        if (selLookupType.equals("2")) {
                            pmi.changeTextColor(1);
                        }
                        // Stores the module the value came from on the field.
                        pmi.setLookUpTo(to1);
                    }
                    if (from.equals(getResources().getString(R.string.app_outdoor1)) || from.equals(getResources().getString(R.string.app_visit1))) {
                        setAddressPhone(address11, phone11, to1);
                    }

                    // A single-value lookup into the customer module also remembers the customer
                    // id for later lookups.
                    if (to1.equals(getResources().getString(R.string.app_customer1))) {
                        singleSelectCustomerNameId = needTransid1;
                    }
                }
                MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
                MyProgressDialog.setLoadingText("匹配字段...");


                getModelData(mySharedPreferences, MethodName.GET_METHOD(to1), needTransid1,
                        MethodName.GET_FORMTEMPLATE_VER_NAME(to1),
                        CheckMoudleIdType.GetModuleIdByModuleType(context, to1),
                        matchingFieldResult);


                break;
            default:
                break;

        }


    }

    /**
     * Reply to getCustGetinfobyid: on code 200 it writes the customer's address into the address
     * field, which the form must contain.
     */
    @SuppressLint("HandlerLeak")
    Handler getCustResult = new Handler() {


        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            int code = js.getInt("code");
                            if (code == 200) {
                                JSONObject data = js.getJSONObject("data");
                                String address1 = data.getString("address");

                                allDetailsModelItempMap.get("address").getEt_content_DetailsModelItem().setText(address1);
                                allDetailsModelItempMap.get("address").changeTextColor(1);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        break;
                    }

                default:
                    break;
            }
        }
    };

    /**
     * Recomputes all totals: the sum of row totals, the discount from the rate, the tax on the
     * discounted subtotal, and then adjustment and final amount. Example: rows 100 and 50 give
     * 150; rate 90 gives discount -15.00 and subtotal 135.00; tax rate 6 gives 8.1000; adjustment
     * -1.10 gives 142.0000, with the scale following BigDecimal arithmetic.
     */
    protected void countMoney() {
        BigDecimal bigDecimal = new BigDecimal(0);
        for (ProductDetails productDetails : productDetailsList.values()) {
            bigDecimal = bigDecimal.add(productDetails.getContract_all_money());
        }
        activity_product_all_money.setText(bigDecimal + "");

        // Set before contractDiscount writes the discount field, so the discount watcher returns
        // instead of recursing.
        discounting = true;
        BigDecimal discount = contractDiscount(true, true);
        // contractDiscount returns a negative amount to take off, so adding the gross sum gives
        // the discounted subtotal.
        discount = discount.add(bigDecimal);
        BigDecimal tax = contractTaxed(true, discount);
        BigDecimal adjust;
        // An empty field or a lone minus sign being typed counts as zero adjustment.
        if (activity_product_adjust.getText().toString().trim().length() != 0 && !activity_product_adjust.getText().toString().trim().equals("-")) {
            adjust = new BigDecimal(activity_product_adjust.getText().toString().trim());
        } else {
            adjust = new BigDecimal(0);
        }
        BigDecimal all_money = discount.add(tax).add(adjust);
        activity_product_all_money_after.setText(all_money + "");
    }

    /**
     * Re-entrancy guard shared by both discount watchers and countMoney; contractDiscount clears
     * it on every return path.
     */
    private boolean discounting;

    /**
     * 计算折率，折扣，折扣率
     */


    protected BigDecimal contractDiscount(boolean isActivity_product_discount_rate_show, boolean refresh) {
        BigDecimal bigDecimal = new BigDecimal(0);
        for (ProductDetails productDetails : productDetailsList.values()) {
            bigDecimal = bigDecimal.add(productDetails.getContract_all_money());
        }

        BigDecimal discount;
        if (bigDecimal.compareTo(new BigDecimal(0)) >= 0) {
            if (isActivity_product_discount_rate_show) {
                // The rate is divided by 100 and rounded to two decimals before use, so 12.5
                // becomes 0.13.
                BigDecimal discountRate = activity_product_discount_rate.getText().toString().trim().length() != 0 ? new BigDecimal(activity_product_discount_rate.getText().toString().trim()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP) : new BigDecimal(1);
                discount = bigDecimal.multiply(discountRate).subtract(bigDecimal);
                if (refresh) {
                    activity_product_discount.setText(discount + "");
                }
                discounting = false;
                return discount;
            } else {
                BigDecimal reduce;
                // Partial minus inputs such as "-", "-0" and "-00" count as zero while the user
                // types.
                if (activity_product_discount.getText().toString().trim().length() != 0 && !activity_product_discount.getText().toString().equals("-") && !activity_product_discount.getText().toString().equals("-0") && !activity_product_discount.getText().toString().equals("-00")) {
                    reduce = new BigDecimal(activity_product_discount.getText().toString().trim());
                } else {
                    reduce = new BigDecimal(0);
                }
                BigDecimal discountRate = reduce.add(bigDecimal).divide(bigDecimal, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
                // A zero discount leaves the rate field untouched, so clearing the amount does not
                // reset the rate.
                if (refresh && reduce.compareTo(new BigDecimal(0)) != 0) {
                    activity_product_discount_rate.setText(discountRate + "");
                }
                discounting = false;
                return discountRate;
            }
        }
        discounting = false;
        return null;

    }

    /**
     * 合计税率
     */
    protected BigDecimal contractTaxed(boolean isRefresh, BigDecimal discountMoney) {
        BigDecimal bigDecimal = discountMoney;
        BigDecimal price;
        if (bigDecimal.compareTo(new BigDecimal(0)) >= 0) {
            if (activity_product_total_tax_rate.getText().toString().trim().length() != 0) {
                price = bigDecimal.multiply(new BigDecimal(activity_product_total_tax_rate.getText().toString().trim()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP));
            } else {
                price = new BigDecimal(0);
            }
            if (isRefresh) {
                activity_product_total_tax.setText(price + "");
            }
            return price;
        }
        return null;

    }


    @Override
    public void onBackPressed() {
        // Clears the static product selection so the next form does not open with these products.
        isChioceProducts.clear();
        super.onBackPressed();
    }


    /**
     * Message 1 from the attachment timer scrolls the form to the bottom so new attachments are
     * visible.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputes totals on every change in the tax rate field, the adjustment field, and any
        // product row that uses the activity as its listener.
        countMoney();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 解析开始日期或结束日期，flag 为 0 表示开始，1 表示结束
     */
    private void timeJudge(String content, int flag) {

        String format_temp;
        switch (flag) {
            case 0:
                startCalendar = Calendar.getInstance();
                if (content.trim().length() == 0) {
                    isHasStartTime = false;
                } else {
                    if (content.trim().length() == FORMAT_STR.length()) {
                        format_temp = FORMAT_STR;
                        startCalendar.setTime(DateUtil.parse(content, format_temp));
                    } else {
                        format_temp = FORMAT_STR_2;
                        startCalendar.setTime(DateUtil.parse(content, format_temp));
                    }

                    isHasStartTime = true;
                }
                break;
            case 1:
                endCalendar = Calendar.getInstance();
                if (content.trim().length() == 0) {
                    isHasEndTime = false;
                } else {
                    isHasEndTime = true;
                    if (content.trim().length() == FORMAT_STR.length()) {
                        format_temp = FORMAT_STR;
                        endCalendar.setTime(DateUtil.parse(content, format_temp));

                    } else {
                        format_temp = FORMAT_STR_2;
                        endCalendar.setTime(DateUtil.parse(content, format_temp));

                    }

                }

                break;
        }

    }

    @Override
    protected boolean isType(String fieldType, String contentValue) {

        if (contentValue.trim().length() != 0) {

            if (fieldType.equals("email")) {//邮箱
                //邮箱
                if (!Validator.isEmail(contentValue)) {
                    ToastUtil.showToast(context, "请输入正确的邮箱格式!");
                    return false;
                }
            } else if (fieldType.equals("mobilephone")) {// 手机号码
                if (!Validator.isMobilePhone(contentValue)) {
                    ToastUtil.showToast(context, "手机号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (fieldType.equals("phone")) {//固定电话
                // The "phone" type is checked with isMobile, while "mobilephone" uses
                // isMobilePhone.
                if (!Validator.isMobile(contentValue)) {
                    ToastUtil.showToast(context, "固定电话号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (fieldType.equals("idnumber")) {//身份证号码
                if (!IdcardUtils.validateCard(contentValue)) {
                    ToastUtil.showToast(context, "身份证号码格式不正确,请重新输入!");
                    return false;
                }
            } else if (fieldType.equals("url")) {
                if (!Validator.isUrl(contentValue)) {
                    ToastUtil.showToast(context, "网址格式不正确,请重新输入!");
                    return false;
                }
            }
        }

        return true;
    }


    @Override
    public void getCustGetinfobyid(String id) {
        JSONObject js = new JSONObject();

        try {
            SharedPreferences spf = getSharedPreferences(
                    "baihui_tempdata", MODE_PRIVATE);
            String userid = spf.getString("userid", "");
            String userName = spf.getString("name", "");
            if (!userid.equals("")) {
                js.put("requestcommand", "cust_getinfobyid2");
                js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                js.put("userId", userid);
                js.put("id", id);
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), js, context,
                        getCustResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }


    private void setAddressPhone(final String address1, final String phone1, String to) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_choice, null);
        final AlertDialog mAlertDialog = builder.create();
        TextView titleTextView = (TextView) inflate.findViewById(R.id.item_edit_title);
        final CheckBox chioce_phone_cb = (CheckBox) inflate.findViewById(R.id.chioce_phone_cb);
        final TextView phoneTextView = (TextView) inflate.findViewById(R.id.chioce_phone_tv);
        final CheckBox chioce_address_cb = (CheckBox) inflate.findViewById(R.id.chioce_address_cb);
        final TextView addressTextView = (TextView) inflate.findViewById(R.id.chioce_address_tv);
        final LinearLayout chioce_phone = (LinearLayout) inflate.findViewById(R.id.chioce_phone);
        final LinearLayout chioce_address = (LinearLayout) inflate.findViewById(R.id.chioce_address);

        // The phone field is chosen in order of preference: mobilePhone, then phone, then
        // phoneContacts.
        if (allDetailsModelItempMap.containsKey("address")) {
            address = allDetailsModelItempMap.get("address");
        }
        if (allDetailsModelItempMap.containsKey("mobilePhone")) {
            phone = allDetailsModelItempMap.get("mobilePhone");
        } else if (allDetailsModelItempMap.containsKey("phone")) {
            phone = allDetailsModelItempMap.get("phone");
        } else if (allDetailsModelItempMap.containsKey("phoneContacts")) {
            phone = allDetailsModelItempMap.get("phoneContacts");
        }
        // The dialog title depends on whether the lookup was into the customer or the contact
        // module; any other module keeps the layout's title.
        if (to.equals(getResources().getString(R.string.app_customer1))) {

            titleTextView.setText("客户相关信息");
        } else if (to.equals(getResources().getString(R.string.app_contact1))) {
            titleTextView.setText("联系人相关信息");

        }

        if (address != null && address.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0 && address1.trim().length() != 0) {
            chioce_address.setVisibility(View.VISIBLE);
            if (address1 != null) {
                addressTextView.setText("地址 : " + address1);
            }
        }
        if (phone != null && phone.getEt_content_DetailsModelItem().getText().toString().trim().length() != 0 && phone1.trim().length() != 0) {
            chioce_phone.setVisibility(View.VISIBLE);
            if (phoneTextView != null) {
                phoneTextView.setText(context.getString(R.string.phone) + phone1);
            }
        }
        // Both rows hidden means nothing would be overwritten, so the values are written straight
        // away, empty ones included.
        if (chioce_phone.getVisibility() == View.GONE && chioce_address.getVisibility() == View.GONE) {
            if (address1 != null && address != null) {
                address.getEt_content_DetailsModelItem().setText("" + address1);
            }
            if (phone1 != null && phone != null) {
                phone.getEt_content_DetailsModelItem().setText("" + phone1);
            }
            return;
        }

        Button bt1_dialog_personal_details = (Button) inflate.findViewById(R.id.bt1_dialog_personal_details);

        Button bt2_dialog_personal_details = (Button) inflate.findViewById(R.id.bt2_dialog_personal_details);
        bt2_dialog_personal_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ticked rows are copied; the cancel button just closes the dialog.
                if (chioce_phone_cb.isChecked() && phone1 != null) {
                    phone.getEt_content_DetailsModelItem().setText("" + phone1);
                }
                if (chioce_address_cb.isChecked() && address1 != null) {
                    address.getEt_content_DetailsModelItem().setText("" + address1);
                }
                mAlertDialog.dismiss();
            }
        });
        bt1_dialog_personal_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
        // The custom view is set after show() so it replaces the dialog's default content, and the
        // width is then set to the screen width divided by 1.2.
        mAlertDialog.setContentView(inflate);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.2);
        window.setAttributes(params);


    }

    /**
     * Posts a user check for the chosen owner id; checkUserResult continues the save only when the
     * server returns code "200".
     */
    private void checkUser(String userId) {
        JSONObject js = new JSONObject();

        try {
            SharedPreferences spf = context.getSharedPreferences(
                    "baihui_tempdata", MODE_PRIVATE);
            String u = spf.getString("name", "");
            if (!userId.equals("")) {
                js.put("requestcommand", "user_veruser");
                js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                js.put("userId", userId);
                new XUtilsPost(context.getResources().getString(R.string.apiurllink), js, context,
                        checkUserResult,
                        "加载数据...");

            } else {
                Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Owner check reply: code "200" resumes the save in upDataIng; any other code cancels the
     * dialog and reports the account as disabled. getString also accepts a numeric code and
     * returns its text.
     */
    @SuppressLint("HandlerLeak")
    Handler checkUserResult = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (!msg.obj.toString().equals("")) {

                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            String code = "";

                            if (json.has("code")) {
                                code = json.getString("code");
                            }
                            if (code.equals("200")) {

                                upDataIng();
                            } else {
                                MyProgressDialog.cancel();
                                ToastUtil.showToast(context, "抱歉，该账号已禁用。");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;

            }
        }
    };


    private boolean specialTypeRestriction(String fieldType) {

        return true;
    }

    /**
     * Identification of the form's customer field as given by the template; while empty,
     * single-value results of type 10079 fill nothing.
     */
    private String hasCustomerName = "";
    /**
     * Customer id last chosen through a picker lookup; it is sent to the selector as primarykey
     * and cleared when a picker's module or content changes.
     */
    public String multiSelectCustomerNameId = "";
    /**
     * Customer id last chosen through a single-value lookup, sent to the selector as primarykey
     * and cleared when a field is cleared.
     */
    public String singleSelectCustomerNameId = "";


    /**
     * Field-matching reply for a looked-up record: on code 200, maching fills matching fields in
     * both maps and its result replaces parseBean. The dialog is cancelled for any what 2 reply.
     */
    @SuppressLint("HandlerLeak")
    Handler matchingFieldResult = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            int code = js.getInt("code");

                            if (code == 200) {
                                parseBean = maching(msg, formtemplateVerName, allDetailsModelItempMap, multiselectModelsMap);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    MyProgressDialog.cancel();
                    break;

                default:
                    break;
            }
        }


    };
}
