/*
 * Shows and edits one payment or receipt detail record as a form built from a server-supplied
 * template, then hands the edited values back to the caller. initData reads the intent extras and
 * picks one of four modes from "model", which sets the request command and the row keys used for
 * period, date and money; getModel then posts that command, and on a code-200 reply the handler
 * builds the rows into allDetailsModelItempMap and fills them from the passed bean through
 * getContent. The right button switches to edit mode or saves through getNewDetailsContent.
 * BaseApplication.isEdit is shared global state: its entry value is kept in tempIsEdit and put
 * back on save and in onDestroy.
 */
package com.belneza.PaymentPlan.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.PaymentPlan.Bean.PayReceiveDetailsBean;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.activity.SignDetailsActivity;
import com.belneza.common.activity.SignNewActivity;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in initData as an observer of its own RxAndroidTools subject; onNext has an empty
 * body, so published messages cause no action here.
 */
public class DetailedActivity extends BaseActivity implements RxAndroidTools.OnObserverToolListener2 {
    private String supplierName = "";
    private String supplierId = "";
    private String salesmanId = "";
    private String salesmanName = "";
    private String customerId = "";
    private String customerName = "";
    private MethodManage methodManage;
    /**
     * MONEY, DATE and TIMES are keys into allDetailsModelItempMap, chosen per model in initData
     * and read on save to copy summary values into the result bean.
     */
    private String MONEY;
    private String DATE;
    private String moduleId;
    /**
     * Sent as "requestcommand" by getModel to choose which form template the server returns.
     */
    private String REQUEST_COMMAND;
    /**
     * Intent extra "model", default 0; 0 and 1 use the plan keys, 2 and 3 use supplierName,
     * moneyType and money, and each mode has its own request command.
     */
    private int model;
    private String TIMES;
    private int periodTimes;
    private Resources resources;
    private String moduleType;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.right_text)
    TextView rightText;
    /**
     * Rows of the built form, in insertion order, filled by addMyView_Convert in GeneratingLayout
     * and shared with methodManage; getContent, setIntentPram and the save path all look rows up
     * here by key.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /**
     * Created empty and handed to methodManage; this class never adds entries to it.
     */
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    /**
     * 0  --> 非编辑
     * 1 -->  编辑
     */
    private int status;
    /**
     * Record passed in as extra "bean"; its details JSON supplies the starting row values in
     * getContent and again when edit mode is left.
     */
    PayReceiveDetailsBean bean;
    private RxAndroidTools subject;
    /**
     * isEdit is this screen's current edit state, while tempIsEdit keeps the global flag as it was
     * on entry.
     */
    private boolean isEdit;
    private boolean tempIsEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detailed);
        // Views must be bound before initData, which writes to number and rightText, and initData
        // must run before getModel, which sends REQUEST_COMMAND.
        ButterKnife.bind(this);
        initData();
        getModel();
    }

    protected void initData() {
        // Read the global flag before the branch below overwrites it, so it can be restored later.
        tempIsEdit = BaseApplication.isEdit;
         isEdit=tempIsEdit;
        Bundle bundle = this.getIntent().getExtras();
        // A missing "status" extra counts as 1, opening the screen already editable.
        status = bundle.getInt("status", 1);
        // View mode turns off the global single-edit flag, labels the button "编辑" (edit) and
        // clears the global edit flag; any other status forces that flag on.
        if (status == 0) {
            BaseApplication.isSingleEdit = false;
            rightText.setText("编辑");
            BaseApplication.isEdit = false;
        } else {
            BaseApplication.isEdit = true;
        }


        resources = context.getResources();
        methodManage = new MethodManage(context);
        this.allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        this.multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();
        model = this.getIntent().getIntExtra("model", 0);
        periodTimes = this.getIntent().getIntExtra("periodTimes", 0);
        // Shows the period number, 0 when the extra is absent.
        number.setText("" + periodTimes);

        if (bundle != null && bundle.containsKey("bean")) {
            bean = bundle.getParcelable("bean");
        }
        // Names and ids come in pairs; they later seed the matching empty rows through
        // setIntentPram.
        if (bundle.containsKey("supplierName")) {
            supplierName = bundle.getString("supplierName");

            supplierId = bundle.getString("supplierId");
        }
        if (bundle.containsKey("salesmanName")) {
            salesmanName = bundle.getString("salesmanName");
            salesmanId = bundle.getString("salesmanId");
        }
        if (bundle.containsKey("customerName")) {
            customerName = bundle.getString("customerName");
            customerId = bundle.getString("customerId");
        }
        // Example: model 2 makes TIMES "supplierName", so a saved bean's period times holds the
        // supplier row's text. A model outside 0–3 leaves the keys, command and moduleType null.
        switch (model) {
            case 0:
                TIMES = "periodTimes";
                DATE = "planDate";
                MONEY = "planMoney";
                REQUEST_COMMAND = "pay_proforms";
                moduleType = resources.getString(R.string.bh_pay1);

                break;
            case 1:
                TIMES = "periodTimes";
                DATE = "planDate";
                MONEY = "planMoney";
                REQUEST_COMMAND = "receive_proforms";
                moduleType = resources.getString(R.string.bh_receive1);
                break;
            case 2:
                TIMES = "supplierName";
                DATE = "moneyType";
                MONEY = "money";
                REQUEST_COMMAND = "payactual_proforms";
                moduleType = resources.getString(R.string.bh_pay_actual1);
                break;
            case 3:
                TIMES = "supplierName";
                DATE = "moneyType";
                MONEY = "money";
                REQUEST_COMMAND = "receiveactual_proforms";
                moduleType = resources.getString(R.string.bh_receive_actual1);
                break;
        }


        // Module id looked up from the type string; lookups pass it on through methodManage.
        moduleId = CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType);
        subject = new RxAndroidTools();
        subject.addObserver(this);

    }

    @OnClick({R.id.right_text, R.id.left_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                //编辑
                if (status == 0 && !isEdit) {
                    isEdit = true;
                    setStatus(1);
                    BaseApplication.isEdit = isEdit;
                    rightText.setText("保存");
                } else {
                    // Null means a check failed and a message is already shown, so the screen
                    // stays open.
                    JSONObject json = getNewDetailsContent();
                    if (json == null)
                        break;
                    // Put the global flag back before leaving.
                    BaseApplication.isEdit = tempIsEdit;
                    isEdit = false;
                    Intent intent = new Intent();
                    // A fresh bean holding only the collected details JSON and three summary
                    // values, separate from the bean field.
                    PayReceiveDetailsBean bean = new PayReceiveDetailsBean();
                    bean.setDetailsJsonMap(json.toString());
                    // Each summary key depends on the mode and may not exist in the template, so
                    // each copy is guarded.
                    if (allDetailsModelItempMap.containsKey(TIMES)) {
                        bean.setPeriodTimes(allDetailsModelItempMap.get(TIMES).getContent().toString());
                    }

                    if (allDetailsModelItempMap.containsKey(DATE)) {
                        bean.setDate(allDetailsModelItempMap.get(DATE).getContent().toString());
                    }
                    if (allDetailsModelItempMap.containsKey(MONEY)) {
                        bean.setMoney(allDetailsModelItempMap.get(MONEY).getContent().toString());
                    }
                    intent.putExtra("bean", bean);
                    setResult(0, intent);
                    // isEdit is now false, so onBackPressed skips the edit-mode prompt and closes
                    // the screen.
                    onBackPressed();
                }
                break;
            case R.id.left_img:
                onBackPressed();

                break;
        }
    }


    /**
     * Requests the form template for REQUEST_COMMAND with formtemplateVer "none"; XUtilsPost
     * delivers the reply to getModelResult while showing "加载数据..." (loading).
     */
    private void getModel() {

        try {
            JSONObject json = new JSONObject();
            String userid = mySharedPreferences.getString("userid", "");
            json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            json.put("userId", userid);
            json.put("requestcommand", REQUEST_COMMAND);
            json.put("formtemplateVer", "none");
            new XUtilsPost(getResources().getString(R.string.apiurllink), json, context,
                    getModelResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }

    }

    /**
     * Parses the template reply; on code 200 it keeps the raw text, builds the rows, then fills
     * them. getContent has to come after GeneratingLayout because it reads the rows map. A JSON
     * parse error is only logged, leaving the form empty.
     */
    Handler getModelResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message message) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString());
                if (!message.obj.toString().equals("") && jsonObject.getInt("code") == 200) {
                    parseBean = message.obj.toString();
                    DetailParseBean bean = new DetailParse().parse(message.obj.toString(), "", AutoLayoutActivity.context);
                    content.addView(GeneratingLayout(bean));
                    getContent();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });
    /**
     * Static, so it is shared by all instances; the handler is the only place it is written.
     */
    private static String parseBean;

    /**
     * State 0 resets rows that have a value in the passed bean and returns every row to display
     * mode; any other state switches to edit mode.
     */
    public void setStatus(int state) {
        if (state == 0) {
            getContent();
            backEditStatus();
        } else {
            editStatus();
        }
    }

    /**
     * Builds one row per visible template property of type "1", registers each in
     * allDetailsModelItempMap, then shares both maps with methodManage.
     */
    private PersonalDetailsModel GeneratingLayout(final DetailParseBean bean) {

        ArrayList<String> pojoPropertyNameList = bean.getPojoPropertyNameList();//需要传出的数据libelArray

        ArrayList<String> pojoPropertyList = bean.getPojoPropertyList();//key

        ArrayList<String> defaultValNameList = bean.getDefaultValNameList();//默认值

        ArrayList<String> fieldTypeList = bean.getFieldTypeList();//控件类型

        ArrayList<Boolean> isInvokPortList = bean.getIsInvokPortList();

        ArrayList<Boolean> isHiddenList = bean.getIsHiddenList();

        ArrayList<String> pojoPropertyTypeList = bean.getPojoPropertyTypeList();

        bean.getMultiselectBeanMapList();

        ArrayList<Boolean> isReadOnly = bean.getReadOnlyList();


        PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(context);
        personalDetailsModel.setMyTextTitle("");

        // j counts only the entries whose property type is "1"
        for (int i = 0, j = 0; i < pojoPropertyList.size(); i++) {

            // Only the type list and the loop bound use i; every other list is read at j. Example:
            // types ["1","2","1"] read index 0 for i=0 and index 1 for i=2.
            if (!pojoPropertyTypeList.get(i).equals("1"))
                continue;
            // A visible field shows when it is not hidden or the screen is in view mode; a hidden
            // field shown that way is forced read-only below.
            if ((Boolean) bean.getVisibleList().get(j) && (!isHiddenList.get(j) || status == 0)) {
                String defValSteing = defaultValNameList.get(j);
                boolean readOnly = isReadOnly.get(j);
                // A fromType of "2" also forces read-only.
                if (bean.getFromTypeList().get(j).equals("2"))
                    readOnly = true;
                if (isHiddenList.get(j))
                    readOnly = true;

                personalDetailsModel.addMyView_Convert(pojoPropertyNameList.get(j), pojoPropertyList.get(j), defValSteing,
                        isInvokPortList.get(j), fieldTypeList.get(j), status, readOnly, bean, j, allDetailsModelItempMap, 3);

                // Copy of the current index for use in the listener.
                final int finalJ = j;
                personalDetailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {
                    @Override
                    public void lookUp(String tag, String title, String id) {
                        Bundle bundle = new Bundle();
                        // Opens the lookup with request code 1107; the same intent is published on
                        // the subject as message 701.
                        Intent intent = methodManage.lookUpNIntent(bundle, moduleType, tag, moduleId, title, id, finalJ, bean);
                        startActivityForResult(intent, 1107);
                        subject.setMsg(701, intent, 1107);
                    }

                    @Override
                    public void addressChoice(String tag, String context) {

                    }

                    @Override
                    public void addressField(String addres) {

                    }

                    @Override
                    public void setDropDownNext(String id, String content) {

                        // Picking "代付" on moneyType re-applies the three passed name and id pairs
                        // and shows a toast that it cannot be chosen.
                        if (id.equals("moneyType")) {
                            if (content.equals("代付")) {
                                setIntentPram("supplierName", supplierName, supplierId);
                                setIntentPram("salesmanName", salesmanName, salesmanId);
                                setIntentPram("customerName", customerName, customerId);
                                ToastUtil.showToast(AutoLayoutActivity.context, "不可选择代付!");
                            }
                        }
                    }

                    @Override
                    public void editTextChange(String id) {

                        // Money fields get their sign corrected after each edit.
                        setRefundFlag(id);
                    }

                    @Override
                    public void textChange(String id) {
                    }


                    @Override
                    public void chiocePicture() {

                    }

                    @Override
                    public void setEditStatus() {

                    }

                    @Override
                    public void onCleanContent() {
                    }
                });
            }

            j++;
        }
        methodManage.setAllDetailsModelItempMap(allDetailsModelItempMap);
        methodManage.setMultiselectModelsMap(multiselectModelsMap);

        return personalDetailsModel;

    }


    /**
     * For planMoney or money, when either sign activity's refundFlag is set the text gets a
     * leading "-" unless it already has one; otherwise every "-" is removed. Example: "120" with a
     * flag becomes "-120"; "-120" without one becomes "120".
     */
    private void setRefundFlag(String id) {
        if (id.equals("planMoney") || id.equals("money")) {
            if ((SignNewActivity.refundFlag || SignDetailsActivity.refundFlag)) {
                if (!allDetailsModelItempMap.get(id).getContent().startsWith("-")) {
                    allDetailsModelItempMap.get(id).setEtTextNoChangedListener("-" + allDetailsModelItempMap.get(id).getContent());
                }
            } else {
                allDetailsModelItempMap.get(id).setEtTextNoChangedListener(allDetailsModelItempMap.get(id).getContent().replace("-", ""));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // 10080 is the code handled as a lookup return: methodManage applies the choice, and when
        // the target was the supplier or customer module the matching passed pair is re-applied so
        // moneyType's lock is re-checked. A null intent returns without calling super.
        if (resultCode == 10080) {
            if (intent == null)
                return;
            String toClass = intent.getStringExtra("To");
            methodManage.chioceLookUpReturn10080(intent, "", moduleType);
            if (toClass.equals(getResources().getString(R.string.app_supplier1))) {
                setIntentPram("supplierName", supplierName, supplierId);
            } else if (toClass.equals(getResources().getString(R.string.app_customer1))) {
                setIntentPram("customerName", customerName, customerId);
            }

        }

        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Collects every row into JSON under its identification. Returns null, after showing a
     * message, on a repeated value, a failed type check, an empty required field, or actual money
     * above plan money.
     */
    public JSONObject getNewDetailsContent() {
        JSONObject json = new JSONObject();
        try {
            for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
                String value = "";
                String name = "";
                // Plain text rows are read from the text view when read-only and from the edit box
                // otherwise, and only these go through the repeat and type checks; port, date,
                // address, location, picker and lookup rows are always read from the text view.
                if (!(item.getIsInvokPort() ||
                        item.getFieldType().equals("datetime") ||
                        item.getFieldType().equals("address") ||
                        item.getIdentification().equals("endLocation") ||
                        item.getIdentification().equals("beginLocation") ||
                        item.getIdentification().equals("actualVisitAddress") ||
                        item.getIdentification().equals("actualEndAddress") ||
                        item.getFieldType().equals("date") ||
                        item.getFieldType().equals("multiselect") ||
                        item.getFieldType().equals("dropDown") ||
                        item.getFieldType().equals("lookup"))) {

                    if (item.getReadOnly())
                        value = item.getTv_content_DetailsModelItem().getText().toString();
                    else
                        value = item.getEt_content_DetailsModelItem().getText().toString();

                    // isRepeat with a non-empty value stops the save.
                    if (item.isRepeat() &&
                            value.toString().length() != 0) {
                        SnackbarTools.showErrorMsg(value + ",  已存在,请重新填写!");
                        MyProgressDialog.cancel();
                        return null;
                    }

                    name = item.getIdentification().toString();
                    if (!methodManage.isType(item.getFieldType(), value.toString())) {
                        MyProgressDialog.cancel();
                        return null;
                    }
                } else {
                    value = item.getTv_content_DetailsModelItem().getText().toString();
                    name = item.getIdentification().toString();

                }
                if (item.getIsRequired() && value.trim().length() == 0) {
                    SnackbarTools.showErrorMsg("请填写必填项 : " + item.getTitle());
                    MyProgressDialog.cancel();
                    return null;
                }
                // Check boxes are stored as booleans, the four audit fields are never written, and
                // every other row writes its value plus its id under pojoPropertyId when that key
                // is non-empty.
                if (item.getFieldType().equals("decisionbox")) {
                    try {
                        json.put(name, item.getCheck_box_content().isChecked());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.s("详情添加复选框抛异常");
                    }
                } else if (name.trim().equals("modifiedTime") ||
                        name.trim().equals("createdTime") ||
                        name.trim().equals("modifierName") ||
                        name.trim().equals("creatorName")) {

                } else {
                    json.put(name, value);
                    if (!(item.getPojoPropertyId().length() == 0))
                        json.put(item.getPojoPropertyId(), item.getNameOfId());
                }

            }

            // Example: planMoney "100" and actualMoney "150" gives 100 < 150, so the save is
            // refused. An actualMoney of "0" or an empty planMoney skips the check.
            if (json.has("actualMoney") && json.has("planMoney") && json.getString("planMoney").length() > 0
                    && !json.getString("actualMoney").equals("0") && Integer.parseInt(json.getString("planMoney")) < Integer.parseInt(json.getString("actualMoney"))) {
                SnackbarTools.showErrorMsg("[期次累计结算金额] 不能大于 [期次收款计划金额]!");
                return null;
            }
        } catch (JSONException e) {
            // After a JSONException the dialog is closed and the partly built object is still
            // returned.
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onNext(int type, Object... objects) {

    }

    @Override
    public void onBackPressed() {
        // When edit mode was entered from view mode, back leaves edit mode only when
        // MyTimer.doInTime(2000, prompt) returns true; otherwise the press is dropped. In every
        // other case the screen closes normally.
        if (status == 0 && !tempIsEdit && isEdit) {
            if (MyTimer.getInstance().doInTime(2000, "再次点击,退出编辑状态!", context)) {
                setStatus(0);
                isEdit = false;
                rightText.setText("编辑");
                BaseApplication.isEdit = isEdit;
            } else
                return;
        } else
            super.onBackPressed();
    }

    /**
     * Hides suffix icons; picture rows switch through setEditStutas, editable plain text rows swap
     * the text view for an edit box seeded with the shown text, and other editable rows get their
     * delete or search control. Editable lookups whose sel type is not "2" get color 2, other
     * editable rows color 1, and read-only rows keep their color.
     */
    public void editStatus() {

        for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
            item.visibleSuffixIcon(false);
            if (item.getIdentification().equals("picture")) {
                item.setEditStutas(true);
            } else if (!(item.getIsInvokPort() ||
                    item.getFieldType().equals("datetime") ||
                    item.getFieldType().equals("date") ||
                    item.getFieldType().equals("multiselect") ||
                    item.getFieldType().equals("dropDown") ||
                    item.getFieldType().equals("lookup") ||
                    item.getFieldType().equals("decisionbox") ||
                    item.getFieldType().equals("address")) && !item.getReadOnly()) {
                item.getEt_content_DetailsModelItem().setText(item.getTv_content_DetailsModelItem().getText());
                item.getEt_content_DetailsModelItem().setVisibility(View.VISIBLE);
                item.getTv_content_DetailsModelItem().setVisibility(View.GONE);
                item.checkSetVisibility(true);

            } else {
                if (!item.getReadOnly())
                    item.aboutDeleteSearch(true);
            }

            if (!item.getSelLookupType().equals("2") && item.getFieldType().equals("lookup")&& !item.getReadOnly()&& !item.getIsInvokPort())
                item.changeTextColor(2);
            else if (!item.getReadOnly())
                item.changeTextColor(1);


        }
    }


    /**
     * Returns every row to the text view with its suffix icon and hides the extra controls.
     * Edit-box text is not copied back here; setStatus(0) calls getContent first to reset values.
     */
    private void backEditStatus() {
        for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
            item.visibleSuffixIcon(true);
            item.getEt_content_DetailsModelItem().setVisibility(View.GONE);
            item.getTv_content_DetailsModelItem().setVisibility(View.VISIBLE);

            if (!item.getSelLookupType().equals("2") && item.getFieldType().equals("lookup")&& !item.getIsInvokPort()&& !item.getReadOnly()) {
                item.changeTextColor(2);
            } else {
                item.changeTextColor(0);
            }

            item.aboutDeleteSearch(false);
            item.checkSetVisibility(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Restores both global flags so other screens see their state from before this one opened.
        BaseApplication.isSingleEdit = true;
        BaseApplication.isEdit = tempIsEdit;
        super.onDestroy();
    }


    /**
     * Fills each row that has a non-empty value in the bean's details JSON. Lookup rows also take
     * their id from the key with each lowercase "name" replaced by "Id", so a key "productname"
     * reads "productId".
     */
    private void getContent() {
        if (bean != null &&
                bean.getDetailsJsonMap() != null &&
                bean.getDetailsJsonMap().length() > 0) {
            try {
                JSONObject json = new JSONObject(bean.getDetailsJsonMap());
                for (String keyName : allDetailsModelItempMap.keySet()) {
                    if (json.has(keyName) && json.getString(keyName).length() > 0) {
                        if (allDetailsModelItempMap.get(keyName).getFieldType().equals("lookup")) {
                            allDetailsModelItempMap.get(keyName).setNameOfId(json.getString(keyName.replace("name", "Id")));
                            if (status == 0)
                                allDetailsModelItempMap.get(keyName).changeTextColor(2);
                        }
                        allDetailsModelItempMap.get(keyName).setMyTextContent(json.getString(keyName));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress dialog is cancelled only when there were details to load.
            MyProgressDialog.cancel();
        }
        // Runs whether or not the bean had details, so passed names still seed empty rows.
        setIntentPram("supplierName", supplierName, supplierId);
        setIntentPram("salesmanName", salesmanName, salesmanId);
        setIntentPram("customerName", customerName, customerId);
    }

    /**
     * An existing empty row takes the passed name and id. Otherwise, when a supplier or customer
     * row differs from the passed name, moneyType shows "代付" and is locked; example: passed
     * supplier "A", row shows "B". In every other case moneyType is unlocked and reset to its
     * default.
     */
    private void setIntentPram(String tag, String content, String Id) {
        if (allDetailsModelItempMap.containsKey(tag) && allDetailsModelItempMap.get(tag).getContent().length() == 0) {
            allDetailsModelItempMap.get(tag).setMyTextContent(content);
            allDetailsModelItempMap.get(tag).setNameOfId(Id);

        } else if ((tag.equals("supplierName") && allDetailsModelItempMap.containsKey("supplierName") ||
                tag.equals("customerName") && allDetailsModelItempMap.containsKey("customerName"))
                && !content.equals(allDetailsModelItempMap.get(tag).getContent()) && allDetailsModelItempMap.containsKey("moneyType")) {
            allDetailsModelItempMap.get("moneyType").getTv_content_DetailsModelItem().setText("代付");
            allDetailsModelItempMap.get("moneyType").setOnlyRead(true);
        } else if (allDetailsModelItempMap.containsKey("moneyType")) {
            allDetailsModelItempMap.get("moneyType").setOnlyRead(false);
            allDetailsModelItempMap.get("moneyType").setDefaultVal();
        }
    }
}
