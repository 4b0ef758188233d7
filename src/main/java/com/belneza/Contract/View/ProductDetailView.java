/*
 * Shows one contract product as a header (name and serial number) above a form built from a parsed
 * form template, with the form's field items held in allDetailsModelItempMap keyed by field
 * identification. Field values come either from the product's stored JSON or, when that is empty,
 * from a server request whose handler fills in the tax rate and price. Numeric values are mirrored
 * into the Calculation's BigDecimal map, and calculation.change is called again after loading and
 * after edits. User actions go to the host through the RxAndroidTools subject as numbered
 * messages, and message 709 comes back to refresh the product type. addSubject and setData must be
 * called before setModelBean, because loading reads productBean and the field listeners send
 * through subject.
 */
package com.belneza.Contract.View;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.Contract.tools.Calculation;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the subject's observer interface so the host can push messages back; onNext acts only
 * on code 709.
 */
public class ProductDetailView extends LinearLayout implements RxAndroidTools.OnObserverToolListener2 {
    /**
     * Keyed by field identification; getContent, getNewDetailsContent and the status methods
     * iterate this map, and the same instance is handed to Calculation in onCreate and to
     * methodManage after layout.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap; //用来装详情的数据
    private Context context;
    private Resources resources;
    private MethodManage methodManage;//配置文件解析
    private SharedPreferences mySharedPreferences;
    private String productId;

    private String moduleType;


    private String moduleId;
    private String formtemplateVerName; //json 格式名称
    private String formtemplateVer; //json 当前

    /**
     * Handed to methodManage at the end of GeneratingLayout together with the details map.
     */
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap; // 记录多选Map
    private RxAndroidTools subject;


    @BindView(R.id.content)
    LinearLayout content;

    /**
     * These constants are field identifications, matched against keys of allDetailsModelItempMap
     * and passed to calculation.change.
     */
    private final String QUOTATION_TAX = "quotationTax"; //报价是否含税
    private final String LINE_TAX_RATE = "lineTaxRate"; //行税率
    private final String QUANTITY = "quantity";  //数量
    private BigDecimal childMotherTimes = BigDecimal.valueOf(1L);

    private ProductBean productBean;



    public ProductDetailView(Context context) {
        super(context);
        onCreate(context);
    }

    public ProductDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        onCreate(context);
    }

    public ProductDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.product_detail_view, this);
        ButterKnife.bind(this);
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        resources = context.getResources();
        methodManage = new MethodManage(context);
        allDetailsModelItempMap = new LinkedHashMap<>();
        multiselectModelsMap = new LinkedHashMap<>();
        formtemplateVerName = "form_contract_product_version";
        // The stored template version defaults to "none" when nothing is saved under
        // form_contract_product_version.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        moduleType = resources.getString(R.string.app_contract_product);
        moduleId = CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType);
        // Calculation receives the still-empty details map; fields are added to this same instance
        // later, during GeneratingLayout.
        calculation = new Calculation(allDetailsModelItempMap);
        MyProgressDialog.getInstance().creatDialog(context, "上传中...", false, false);


    }
    /**
     * Registers this view as an observer so onNext receives messages; it must run before any field
     * listener fires, since every listener calls subject.setMsg.
     */
    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        this.subject.addObserver(this);
    }


    //产品初始化的时候的数据
    public void initFatherProduct(boolean isUp, ProductBean productBean, boolean isUpPrice) {
        calculation.cleanData(isUp, productBean, isUpPrice);
    }

    /**
     * @param detailParseBean 当前配置文件UI视图数据
     *                        利用bean数据加载UI部分
     * @return 模块view 视图
     */
    private PersonalDetailsModel GeneratingLayout(DetailParseBean detailParseBean, final int whichTab) {
        ArrayList<String> fieldNameList = detailParseBean.getPojoPropertyNameList();
        ArrayList<String> pojoPropertyList = detailParseBean.getPojoPropertyList();
        ArrayList<String> defaultValNameList = detailParseBean.getDefaultValNameList();
        ArrayList<String> fieldTypeList = detailParseBean.getFieldTypeList();
        ArrayList<Boolean> isInvokPortList = detailParseBean.getIsInvokPortList();
        ArrayList<Boolean> isHiddenList = detailParseBean.getIsHiddenList();
        ArrayList<String> pojoPropertyTypeList = detailParseBean.getPojoPropertyTypeList();
        detailParseBean.getMultiselectBeanMapList();
        ArrayList<Boolean> readOnlyList = detailParseBean.getReadOnlyList();


        PersonalDetailsModel personalDetailsModel = new PersonalDetailsModel(context);
        personalDetailsModel.setMyTextTitle("");
        // isVisibleIndex advances once per entry whose property type is "1", visible or not, and
        // indexes all other per-field lists; e.g. types ["1","2","1"] give i=0 index 0, skip i=1,
        // then i=2 uses index 1.
        int isVisibleIndex = 0; //只统计属性类型为 "1" 的字段的下标
        for (int i = 0; i < pojoPropertyList.size(); i++) {
            if (pojoPropertyTypeList.get(i + 0).equals("1")) {
                // A field is built only when it is visible and not hidden; the visible list is
                // untyped, hence the cast.
                if ((Boolean) detailParseBean.getVisibleList().get(isVisibleIndex) && !isHiddenList.get(isVisibleIndex)) {
                    String defaultValName = defaultValNameList.get(isVisibleIndex);

                    boolean readOnly = readOnlyList.get(isVisibleIndex);
                    // A from-type of "2" forces the field read-only whatever its configured
                    // readOnly value.
                    if (((String) detailParseBean.getFromTypeList().get(isVisibleIndex)).equals("2")) {
                        readOnly = true;
                    }
                    // These four identifications are always read-only in this view; productType is
                    // filled by setBomType instead of by the user.
                    if (pojoPropertyList.get(isVisibleIndex).equals("lineTax")||pojoPropertyList.get(isVisibleIndex).equals("lineOpportunity")||pojoPropertyList.get(isVisibleIndex).equals("lineVerification")||pojoPropertyList.get(isVisibleIndex).equals("productType")) {
                        readOnly = true;
                    }
                    personalDetailsModel.addMyView_Convert(fieldNameList.get(isVisibleIndex), pojoPropertyList.get(isVisibleIndex), defaultValName,
                            isInvokPortList.get(isVisibleIndex), fieldTypeList.get(isVisibleIndex), whichTab, readOnly, detailParseBean, isVisibleIndex, allDetailsModelItempMap, 3);
                    // Final copy of the current index so that lookUp still sends this field's
                    // index after the loop has moved on.
                    final int number = isVisibleIndex;
                    personalDetailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {


                        @Override
                        public void onCleanContent() {

                        }
//下拉
                        @Override
                        public void setDropDownNext(String identification, String id) {
                            // Recomputes on every dropdown choice; only the quotation-tax field
                            // also notifies the host, sending 712 with true for "是" and false for
                            // "否", and any other value sends nothing.
                            calculation.change(identification);
                            if (identification.equals(QUOTATION_TAX)) {
                                if (id.equals("是")) {
                                    subject.setMsg(712, true);
                                } else if (id.equals("否")) {
                                    subject.setMsg(712, false);
                                }
                            }


                        }
//带参数的查找带回
                        @Override
                        public void lookUp(String selectName, String fatherId, String epid) {
                            // The lookup intent is built by methodManage from this field's index
                            // and parent ids, then sent as message 701 along with 1107 and
                            // productId so that the host can launch it.
                            Bundle bundle = new Bundle();
                            Intent intent = methodManage.lookUpNIntent(bundle, moduleType, selectName, moduleId, fatherId, epid, number, detailParseBean);
                            subject.setMsg(701, intent, 1107, productId);
                        }

//输入数据
                        @Override
                        public void editTextChange(String identification) {
                            // Every text edit recomputes, but only a quantity change is forwarded,
                            // as message 711 carrying the Calculation object.
                            calculation.change(identification);
                            if (identification.equals("quantity"))
                                subject.setMsg(711, calculation);

                        }

                        @Override
                        public void chiocePicture() {
                            // The image picker intent is not started here; it is sent to the host
                            // as message 710 with select_count_mode 0.
                            Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                            intent.putExtra("select_count_mode", 0);
                            subject.setMsg(710, intent);
                        }

                        @Override
                        public void addressField(String identification  ) {

                        }


                        @Override
                        public void addressChoice(String s, String s1) {


                        }

                        @Override
                        public void setEditStatus() {

                        }


                        @Override
                        public void textChange(String s) {


                        }


                    });


                }
                isVisibleIndex++;

            }
        }

        // Runs after every field has been created, so methodManage receives the maps in their
        // final form.
        methodManage.setAllDetailsModelItempMap(allDetailsModelItempMap);
        methodManage.setMultiselectModelsMap(multiselectModelsMap);

        return personalDetailsModel;
    }

    @Override
    public void onNext(final int function, Object... objects) {

        if (function == 709) {
            setBomType();
        }

    }


    /**
     * @param mapInfo     配置文件内容
     * @param tabPosition 当前tab 位置 创建 布局模块
     */
    public void setModelBean(String mapInfo, int tabPosition) {
        // Parses the template, appends the generated form to content, then loads values; tab 0
        // goes through setStatus, which loads and switches to view mode, while other tabs load
        // only.
        DetailParse detailParse = new DetailParse();
        DetailParseBean detailParseBean = detailParse.parse(mapInfo, formtemplateVerName, context);
        detailParseBean.setModuleType(getResources().getString(R.string.bh_document_file1));

        content.addView(GeneratingLayout(detailParseBean, tabPosition));
        BaseApplication.isInitialization = true;
        if (tabPosition == 0) {
            setStatus(tabPosition);
        } else {
            getContent();
        }
        // Initial total computation; when loading went to the server, the response handler
        // recomputes again once the data arrives.
        calculation.change(QUANTITY);//计算总金额第一次
    }


    //设置 只读
    private void setOnlyRead(HashMap<String, Object> mafInfo) {
        // Only the unit group "无换算率" locks the conversion rate, purchase-sale name and conversion
        // quantity fields; other values leave them as they are, and any of these fields that is
        // absent is skipped.
        if (mafInfo.containsKey("unitGroupType") && mafInfo.get("unitGroupType").equals("无换算率")) {
            if (allDetailsModelItempMap.containsKey("converRate")) {
                allDetailsModelItempMap.get("converRate").setOnlyRead(true);
            }
            if (allDetailsModelItempMap.containsKey("purchaseSaleName")) {
                allDetailsModelItempMap.get("purchaseSaleName").setOnlyRead(true);
            }
            if (allDetailsModelItempMap.containsKey("converQuantity")) {
                allDetailsModelItempMap.get("converQuantity").setOnlyRead(true);
            }
        }
    }

    /**
     * Created in onCreate; its cBDMap holds the BigDecimal value of each numeric field, keyed by
     * identification.
     */
    private Calculation calculation;
    /**
     * Set by setData; when false, every load forces the quotation-tax field to "否" and locks the
     * line tax rate.
     */
    private boolean isQuotationTax;  //报价 是否含税    true 含税 false 不含税


    /**
     * @param productBean    所选的产品
     * @param isQuotationTax 报价是否含税
     */
    public void setData(ProductBean productBean, boolean isQuotationTax) {
        this.productBean = productBean;
        this.isQuotationTax = isQuotationTax;
        this.productId = productBean.getProductId();
        name.setText(productBean.getProductName());
        countPrice.setText("序号 ·" + productBean.getProductSerialNumber());
    }

    @BindView(R.id.icon)
    ImageView icon;  //头部的图片
    @BindView(R.id.name)
    TextView name; //名称
    @BindView(R.id.countPrice)
    TextView countPrice;//序号

//初始化的内容
    private void getContent() {
        // Stored JSON takes priority; only when it is null or empty does the view fetch product
        // data from the server.
        if (productBean.getMapJson() != null && productBean.getMapJson().length() > 0) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(productBean.getMapJson());
                for(String key : allDetailsModelItempMap.keySet()){


                    // Skipped because setBomType sets productType from the child products.
                    if(key.equals("productType")){
                        continue;
                    }


                    // The name field prefers the productName key and falls back to name when
                    // productName is absent.
                    if(key.equals("name")  && jsonObject.has("productName")){
                        allDetailsModelItempMap.get(key).setMyTextContent(jsonObject.getString("productName"));
                        continue;
                    }  else if(key.equals("name")  && jsonObject.has("name")){
                        allDetailsModelItempMap.get(key).setMyTextContent(jsonObject.getString("name"));
                        continue;
                    }else if(jsonObject.has(key) && jsonObject.getString(key).length() > 0){
                        allDetailsModelItempMap.get(key).setMyTextContent(jsonObject.getString(key));
                        if(allDetailsModelItempMap.get(key).getFieldType().equals("currency") || allDetailsModelItempMap.get(key).getFieldType().equals("decimal") || allDetailsModelItempMap.get(key).getFieldType().equals("percent"))
                            calculation.getcBDMap().put(key, new BigDecimal(jsonObject.getString(key)));
                    }

                }


            } catch (JSONException e) {
                // After a JSON error, fields already filled stay filled and the tax handling below
                // still runs.
                e.printStackTrace();
            }

            // Passing false to setLineTaxRate makes the line tax rate editable, which happens only
            // when quotation tax reads "是"; any other content, or a missing field, locks it.
            if(allDetailsModelItempMap.containsKey(QUOTATION_TAX) && allDetailsModelItempMap.get(QUOTATION_TAX).getContent().equals("是")){
                setLineTaxRate(false);
            }else{
                setLineTaxRate(true);
            }

            // When the quote excludes tax, the displayed choice is overwritten with "否", the rate
            // is locked and the tax is recomputed before totals.
            if(!isQuotationTax) {
                allDetailsModelItempMap.get(QUOTATION_TAX).getTv_content_DetailsModelItem().setText("否");//取消选中
                setLineTaxRate(true);
                calculation.change(QUOTATION_TAX);
            }

            calculation.change(QUANTITY);
            // Closes the progress dialog here because this branch makes no request whose handler
            // would close it.
            MyProgressDialog.cancel();


        } else {

            // With no stored JSON the fields are filled asynchronously by getModelDataResult.
            getModelData(this.productId);
        }

    }


    /**
     * The flag goes straight to setOnlyRead, so true locks the field; nothing happens when the
     * form has no lineTaxRate field.
     */
    private void setLineTaxRate(boolean isFalse) {
        if(allDetailsModelItempMap.containsKey(LINE_TAX_RATE))
            allDetailsModelItempMap.get(LINE_TAX_RATE).setOnlyRead(isFalse);


    }


    /**
     * @return 输入框中的內容
     */
    public JSONObject getNewDetailsContent() {
        // Builds the JSON to submit, starting with productId; the first failed check shows its
        // message where it has one, closes the dialog and returns null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", productId);
            for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
                String key = item.getIdentification().toString();
                String value = item.getContent();
                // For numeric fields with a computed value, the BigDecimal string from cBDMap
                // replaces the displayed text.
                if ((item.getFieldType().equals("decimal") || item.getFieldType().equals("currency") || item.getFieldType().equals("percent")) && calculation.getcBDMap().containsKey(key)) {
                    value = calculation.getcBDMap().get(key).toString();
                }
                // A field flagged as a repeat rejects the whole form when it has any content.
                if (item.isRepeat() && value.toString().length() != 0) {
                    SnackbarTools.showErrorMsg(value + ",  已存在,请重新填写!");
                    MyProgressDialog.cancel();
                    return null;
                }
                // A type mismatch returns null without showing a message here.
                if (!methodManage.isType(item.getFieldType(), value.toString())) {
                    MyProgressDialog.cancel();
                    return null;
                }

                if (item.getIsRequired() && value.trim().length() == 0) {
                    //必填不能为空
                    SnackbarTools.showErrorMsg("请填写必填项 : " + item.getTitle());
                    MyProgressDialog.cancel();
                    return null;
                }

                // An empty discountRate1 is submitted as "100"; this default is applied after the
                // required check.
                if(item.getIdentification().equals("discountRate1") && value.length() == 0 )
                    value = "100";
                // Checkbox fields submit the box's checked state as a boolean, and skip both the
                // text value and the id key below.
                if (item.getFieldType().equals("decisionbox")) {
                    try {
                        jsonObject.put(key, item.getCheck_box_content().isChecked());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        L.s("详情添加复选框抛异常");

                    }
                    continue;
                }
                // Audit fields are never submitted; fields that have a pojoPropertyId also submit
                // their id value under that key.
                if (!key.trim().equals("modifiedTime") && !key.trim().equals("createdTime") && !key.trim().equals("modifierName")
                        && !key.trim().equals("creatorName")) {

                    jsonObject.put(key, value);
                    if (item.getPojoPropertyId().length() != 0) {
                        jsonObject.put(item.getPojoPropertyId(), item.getNameOfId());
                    }
                }
            }


        } catch (JSONException e) {
            // On a JSON error the dialog is closed but the partly filled object is still returned,
            // not null.
            MyProgressDialog.getInstance();
            MyProgressDialog.cancel();
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Handles the response to getModelData; an empty body only closes the dialog, otherwise
     * outputTax fills lineTaxRate and referPrice fills quotationPrice, both in the text and in
     * cBDMap.
     */
    Handler getModelDataResult =  new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {
                DetailParseBean bean = methodManage.machingAll(msg.obj.toString(), formtemplateVerName);
                JSONObject object = null;
                try {
                    object = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject = object.getJSONObject("data").getJSONObject("formInfo");
                    if (jsonObject.length() != 0) {
                        if (jsonObject.has("outputTax") && allDetailsModelItempMap.containsKey("lineTaxRate")) {
                            allDetailsModelItempMap.get("lineTaxRate").setMyTextContent(jsonObject.getString("outputTax"));
                            calculation.getcBDMap().put("lineTaxRate",new BigDecimal(jsonObject.getString("outputTax")));
                        }
                        if (jsonObject.has("referPrice") && allDetailsModelItempMap.containsKey("quotationPrice")) {
                            allDetailsModelItempMap.get("quotationPrice").setMyTextContent(jsonObject.getString("referPrice"));
                            calculation.getcBDMap().put("quotationPrice",new BigDecimal(jsonObject.getString("referPrice")));
                            // Runs after the new quotation price has been placed in cBDMap.
                            calculation.changeQuotationPrice();
                        }

                        if (allDetailsModelItempMap.containsKey("unitGroupType")) {
                            switch (allDetailsModelItempMap.get("unitGroupType").getContent()) {

                                case "固定换算率":
                                    break;
                                case "无换算率":
                                    break;
                                case "浮动换算率":
                                    break;
                            }
                        }

                    }
                } catch (JSONException e) {
                    // A parse error is only logged; the product type, read-only, tax and total
                    // steps below still run.
                    L.s("----解析内容详情抛异常---");
                }
                // Same finishing steps as the stored-JSON path of getContent: product type, locks
                // from the template's mapInfo, the tax override and a final recompute.
                setBomType();
                setOnlyRead(bean.getMapInfo());
                if(!isQuotationTax){
                    allDetailsModelItempMap.get(QUOTATION_TAX).getTv_content_DetailsModelItem().setText("否");//取消选中
                    setLineTaxRate(true);
                    calculation.change(QUOTATION_TAX);
                }
                calculation.change(QUANTITY);
            }
        }
    });




//获取模块视图内容
    private void getModelData( String productId){

        JSONObject jsonObject = new JSONObject();
        try {
            String userid = mySharedPreferences.getString("userid", "");
            if (!userid.equals("")) {
                jsonObject.put("requestcommand", MethodName.GET_METHOD(resources.getString(R.string.app_product1)));
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                if (productId.length() != 0) {
                    jsonObject.put("id", productId);
                }
                jsonObject.put("formtemplateVer", MethodName.GET_FORMTEMPLATE_VER(resources.getString(R.string.app_product1)));
                jsonObject.put("userId", userid);
                jsonObject.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, resources.getString(R.string.app_product1)));
                // XUtilsPost posts to the apiurllink URL and delivers the result to
                // getModelDataResult, showing "加载数据..." meanwhile.
                new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, getModelDataResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());

        }

    }

    /**
     * Returns the live map, so callers see and change the same items this view uses.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> getAllDetailsModelItempMap() {
        return allDetailsModelItempMap;
    }







    /**
     * Sets "母件" when the product has any child products and "子件" when it has none; it does nothing
     * if the form has no productType field.
     */
    private void setBomType() {
        if(allDetailsModelItempMap.containsKey("productType")){
            if(productBean.getChildrenProducts().size() > 0){
                allDetailsModelItempMap.get("productType").setMyTextContent("母件");
            }else{
                allDetailsModelItempMap.get("productType").setMyTextContent("子件");
            }
        }

    }




//    单查看状态  和编辑状态
    public void setStatus(int type) {
        // Type 0 loads the content and then switches to view mode; any other value enters edit
        // mode without loading.
        if (type == 0) {    //单查看状态 初始化
            getContent();
            backEditStatus();
        } else {
            editStatus();
        }
    }

    /**
     * For editable plain-text fields, the TextView text is copied into the EditText and the
     * EditText is shown; other editable fields get the delete/search control, and picture always
     * gets edit status.
     */
    public void editStatus() {  //编辑状态


        for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
            item.visibleSuffixIcon(false);
            if (item.getIdentification().equals("picture")) {
                item.setEditStutas(true);
            } else if ((!item.getIsInvokPort() && !item.getFieldType().equals("datetime") && !item.getFieldType().equals("date") && !item.getFieldType().equals("multiselect") && !item.getFieldType().equals("dropDown") && !item.getFieldType().equals("lookup") && !item.getFieldType().equals("decisionbox") && !item.getFieldType().equals("address") )&&!item.getReadOnly()) {
                item.getEt_content_DetailsModelItem().setText(item.getTv_content_DetailsModelItem().getText());
                item.getEt_content_DetailsModelItem().setVisibility(View.VISIBLE);
                item.getTv_content_DetailsModelItem().setVisibility(View.GONE);
                item.checkSetVisibility(true);
            } else {
                if(!item.getReadOnly()) {
                    item.aboutDeleteSearch(true);
                }
            }
            // Editable lookups other than type "2" that do not invoke the port get color 2 and
            // skip the color-1 step below; other editable fields get color 1, and read-only fields
            // keep their color.
            if ((!item.getSelLookupType().equals("2")) && item.getFieldType().equals("lookup")) {
                if (!item.getReadOnly()&& !item.getIsInvokPort()) {
                    item.changeTextColor(2);

                    continue;
                }
            }
            if (!item.getReadOnly()) {
                    item.changeTextColor(1);
            }


        }
    }



    /**
     * Reverses editStatus by showing the TextViews and hiding the EditTexts, the delete controls
     * and the checks; it does not copy EditText text back.
     */
    private void backEditStatus() {
        for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {

            item.visibleSuffixIcon(true);
            item.getEt_content_DetailsModelItem().setVisibility(View.GONE);
            item.getTv_content_DetailsModelItem().setVisibility(View.VISIBLE);


            // Lookups that would be editable keep color 2 even in view mode; every other field
            // gets color 0.
            if ((!item.getSelLookupType().equals("2")) && item.getFieldType().equals("lookup") && !item.getIsInvokPort() && !item.getReadOnly()) {
                item.changeTextColor(2);
            } else {
                item.changeTextColor(0);
            }
            //删除按钮清空内容
            item.aboutDeleteSearch(false);
            item.checkSetVisibility(false);


        }

    }

    /**
     * Returns the displayed tax rate text, or an empty string when the form has no lineTaxRate
     * field.
     */
    public String getLineTaxRate() {

        if(allDetailsModelItempMap.containsKey(LINE_TAX_RATE))
            return allDetailsModelItempMap.get(LINE_TAX_RATE).getContent();
        return "";
    }

}
