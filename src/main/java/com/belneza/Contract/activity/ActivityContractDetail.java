/*
 * Shows a contract's details on top of DetailsActivity, using a two-page pager: page 0 holds the
 * generic form and page 1 a ProductsView2 product list, switched by two tab labels with an
 * animated indicator. onCreate sets the inherited fields that name the contract endpoints and the
 * template version key, then builds the pager before the view and data loading run. Product
 * picking goes out through onGoSelectedProduct and rx events handled in onNext, each starting an
 * activity for a result. onActivityResult sends the returned products back into the product view
 * or through rx. Saving merges the product data into the parameters and content the base class
 * builds.
 */
package com.belneza.Contract.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.View.ProductsView;
import com.belneza.Contract.View.ProductsView2;
import com.belneza.Contract.adapter.DetailProductsAdpater;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.NoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityContractDetail extends DetailsActivity implements  ProductsView.OnGoSelectedProductListener, RxAndroidTools.OnObserverToolListener2 {

    /**
     * Request codes matched by the first switch in onActivityResult; onNext also reuses
     * GET_PRODUCTS_CODE for events 704 and 706.
     */
    private final int GET_PRODUCTS_CODE = 46;
    private final int INTO_PRODUCT_CODE = 47;

    @BindView(R.id.blue_sign)
    View blueSign;
    @BindView(R.id.nsvp_activity_personal_details)
    NoScrollViewPager nsvpActivityPersonalDetails;
    @BindView(R.id.cantract_view)
    TextView cantractView;
    @BindView(R.id.products_view)
    TextView productsView;

    private ProductsView2 products;
    /**
     * Each otherView() call points this at the same map as allDetailsModelItempMap, so other
     * classes read the live form items; onDestroy sets it back to null.
     */
    public static LinkedHashMap<String, PersonalDetailsModelItem> CONTRACT_TEMP_PERSONAL_MODELITEM;
    /**
     * Event 701 sets this and onGoSelectedProduct clears it to empty; onActivityResult passes it
     * along with rx messages 702, 703 and 705.
     */
    private String choiceProductId;
    /**
     * Set by event 708 before INTO_PRODUCT_CODE is launched; that result writes the returned child
     * products and name into this object.
     */
    private ProductBean tempProduct;


    @Override
    protected RxAndroidTools initRx() {
        // Registers this activity as the observer, so onNext receives the rx events, including
        // those from products, which is given rx as its subject.
        return new RxAndroidTools().addObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_detail);

        // 依赖注入
        ButterKnife.bind(this);

        // 获取屏幕参数
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // If the intent carries no extras, bundle is null and the next line throws a
        // NullPointerException.
        bundle = getIntent().getExtras();	// 获取传过来的数据
        primarykey = bundle.getString("primarykey");
        myContext = this;
        activity = this;
        AAD = "contract_cud";
        moduleId = bundle.getString("moduleId");
        moduleType = getResources().getString(R.string.app_contract1);

        comments = "contract_comments";	// 获取接口名
        dataList = "contractlist";
        methedDetails = "contract_getinfobyid";
        formtemplateVerName = "contract_version";
        // Falls back to "none" when nothing has been stored under "contract_version".
        formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");  // key to index data
        // Runs before initView and GetData, so products and the inherited views looked up in the
        // first page are already set when those calls run.
        initContractViewPaper();
        initSign();

        initView();
        GetData();
        methodManage.getMoney();

    }

    @Override
    public boolean otherReadOnly(String key) {
        // currencyRate is always read-only; every other key uses the base rule.
        if(key.equals("currencyRate")) return true;

        return super.otherReadOnly(key);
    }

    //初始化viewpager
    public void initContractViewPaper(){


        ArrayList<View> viewPapers = new ArrayList<>();

        // The order in which pages are added fixes their indexes: form is 0, products is 1, which
        // onClick and signAnim test.
        View v_supplier_1 = LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_item, null);

        products = new ProductsView2(this, 0);
        products.addSubject(rx);
        viewPapers.add(v_supplier_1);
        viewPapers.add(products);

        ll_activity_personal_details = (LinearLayout) v_supplier_1.findViewById(R.id.ll_activity_personal_details);
        listScrollView = (ListScrollView)v_supplier_1.findViewById(R.id.listScrollView);
        rb3_personal_details = (TextView)v_supplier_1. findViewById(R.id.rb3_personal_details);

        rb1_personal_details= (TextView) v_supplier_1.findViewById(R.id.rb1_personal_details);
        rb2_personal_details= (TextView) v_supplier_1.findViewById(R.id.rb2_personal_details);
        rb3_personal_details= (TextView) v_supplier_1.findViewById(R.id.rb3_personal_details);
        praise_num= (TextView) v_supplier_1.findViewById(R.id.praise_num);
        comment_num= (TextView) v_supplier_1.findViewById(R.id.comment_num);
        iv_praise= (ImageView) v_supplier_1.findViewById(R.id.iv_praise);
        iv_comment= (ImageView) v_supplier_1.findViewById(R.id.iv_comment);
        praise_and_comment= (LinearLayout) v_supplier_1.findViewById(R.id.praise_and_comment);
        ll_more_personal_details= (LinearLayout) v_supplier_1.findViewById(R.id.ll_more_personal_details);

        Button upload = (Button) v_supplier_1.findViewById(R.id.upload_attachments);
        // The attachment upload button is hidden on this screen.
        upload.setVisibility(View.GONE);

        // Integer math leaves the height unchanged, e.g. 1920*10/10 = 1920, so the page is at
        // least one screen tall.
        ll_activity_personal_details.setMinimumHeight(screenHeight*10/10);

        DetailProductsAdpater detailProductsAdpater = new DetailProductsAdpater(viewPapers);
        nsvpActivityPersonalDetails.setAdapter(detailProductsAdpater);
    }

    @Override
    public void otherEdit() {
        // Edit status is 1 while editing; otherEditBackFirst puts it back to 0.
        products.setEditStutas(1);
    }

    @Override
    public JSONObject getNewDetailsUpParameter() {
        JSONObject parameterJson = super.getNewDetailsUpParameter();
        try {
            parameterJson.put("contractType", mainTask);
            // The object products returns replaces parameterJson. If the put above throws, this
            // step is skipped and the base parameters are returned without product data.
            parameterJson = products.getJsonData(parameterJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return parameterJson;
    }

    @Override
    public JSONArray getNewDetailsContent() {
        JSONArray jsonArray = super.getNewDetailsContent();

        // The product view combines the base content with its own rows; its result is returned in
        // place of the base array.
        JSONArray objects = products.getTotalData(jsonArray);

        return objects;
    }

    @Override
    public JSONArray otherFormFields(JSONArray formInfoFields) {

        // JSONArray.put appends, so these five names follow the fields already in the array before
        // the base class handles it.
        formInfoFields.put("singleSum");
        formInfoFields.put("singleAmount");
        formInfoFields.put("singleDiscount");
        formInfoFields.put("singleAdjustment");
        formInfoFields.put("singleAdjustRate");
        return super.otherFormFields(formInfoFields);
    }

    @Override
    public void otherView() {

        try {
            // Re-parses detailJsonData and expects data.formInfo. A missing key throws
            // JSONException, which skips the product and button handling, but the map is still
            // shared below.
            JSONObject detailDataobject = new JSONObject(detailJsonData);
            JSONObject dataobject = detailDataobject.getJSONObject("data");
            JSONObject formInfoObject = dataobject.getJSONObject("formInfo");

            products.setJsonData(formInfoObject);

            // close and  open 的处理
            if (buttonModelItempMap.containsKey("打开") && buttonModelItempMap.containsKey("关闭")) {
                if (formInfoObject.has("terminationStates")) {
                    if (formInfoObject.get("terminationStates").equals("打开")) {

                        buttonModelItempMap.get("打开").setVisibility(View.GONE);

                    } else {

                        buttonModelItempMap.get("关闭").setVisibility(View.GONE);

                    }
                } else {
                    buttonModelItempMap.get("关闭").setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CONTRACT_TEMP_PERSONAL_MODELITEM = allDetailsModelItempMap;
    }

    @Override
    public void otherView(LinearLayout upload_attachments) {
        // A refState of "引用" turns off editing in the form, in the global single-edit flag and in
        // the product list.
        if(parseBean.getMapInfo().containsKey("refState") && parseBean.getMapInfo().get("refState").equals("引用")){
            enableCUD = false;
            BaseApplication.isSingleEdit = false;
            products.setEditable(false);
        }
    }

    @Override
    public void otherEditBackFirst(boolean CUDSucess) {
        // Resets the edit status, then otherView re-reads detailJsonData to refresh the products
        // and buttons.
        products.setEditStutas(0);
        otherView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cases that return here skip the result-code switch and super. Cases that break fall
        // through to both.
        switch (requestCode) {

            case GET_PRODUCTS_CODE:
            {

                // Null data, e.g. when the pick is cancelled, returns without calling super.
                if (data == null) return;

                final ArrayList<ProductBean> productBeans = data.getParcelableArrayListExtra("productList");
                // Defaults to true: a top-level list is added directly; otherwise it goes through
                // rx as event 705 with choiceProductId.
                boolean isParent = data.getBooleanExtra("isParent", true);

                if (isParent)
                    products.setAddProducts(productBeans);
                else
                    rx.setMsg(705, productBeans, choiceProductId);

            }
                break;

            case INTO_PRODUCT_CODE:
            {
                // Without a productBeans extra, nothing changes for this request.
                if( data != null && data.hasExtra("productBeans")){

                    ArrayList<ProductBean> productBeans = data.getParcelableArrayListExtra("productBeans");

                    String productName = data.getStringExtra("content");
                    // tempProduct must have been stored by event 708; otherwise it is null here.
                    tempProduct.setChildrenProducts(productBeans);
                    tempProduct.setMapJson(productName);

                    // Rebuilds the parent product views after the child list changed.
                    products.createParentProductView();

                    // 设置税率
                    if(    (allDetailsModelItempMap.containsKey("taxRate") && allDetailsModelItempMap.get("taxRate").getContent().length() == 0)
                        || (allDetailsModelItempMap.containsKey("taxRate") && allDetailsModelItempMap.get("taxRate").getContent().equals("0"))){
                        // Copied only when the form's taxRate is empty or "0"; e.g. a taxRate of
                        // "0" with lineTaxRate "13" becomes "13".
                        String lineTaxRate = data.getStringExtra("lineTaxRate");
                        allDetailsModelItempMap.get("taxRate").setMyTextContent(lineTaxRate);
                    }

                    // upBefore is called only when not in edit mode.
                    if(!BaseApplication.isEdit){
                        upBefore();
                    }
                }
            }
                break;

            case 1107:
            {
                if (data == null) return;
                // Request 1107 forwards its data as rx event 702 and skips super.
                rx.setMsg(702, data, choiceProductId);
            }
            return ;

            case 1108:
            {
                // For 1108, null data breaks to the result-code switch; otherwise the data goes
                // out as event 703 and the method returns.
                if (data == null) break;
                rx.setMsg(703, data, choiceProductId);
            }
            return ;

        }

        // Reached only by results that left the first switch with break or matched none of its
        // cases.
        switch(resultCode){
            // 人员选择返回
            case 10079:
            case 10080:
            {

                if(data == null) break;
                String content = data.getStringExtra("To");
                String key = data.getStringExtra("type");

                if(multiselectModelsMap.containsKey("customerName")){

                }
                // For type "M", paymentDirection becomes "收" when content matches the customer
                // string and "付" when it matches the supplier string; other content leaves it
                // unchanged.
                if(key.equals("M")){
                    if(allDetailsModelItempMap.containsKey("paymentDirection")){

                        if(content.equals(getResources().getString(R.string.app_customer1)))
                            allDetailsModelItempMap.get("paymentDirection").setMyTextContent("收");
                        else if(content.equals(getResources().getString(R.string.app_supplier1)))
                            allDetailsModelItempMap.get("paymentDirection").setMyTextContent("付");
                    }
                }
            }
                break;
        }

        super.onActivityResult(requestCode , resultCode , data);
    }


    /**
     * Reads the current page to choose a direction, so callers run it before setCurrentItem. From
     * page 0, the contract label fades white to navy, the products label navy to white, and the
     * indicator slides right by its own width; from page 1 it is the reverse.
     */
    private void signAnim(){

        ObjectAnimator objectAnimator1;
        ObjectAnimator objectAnimator2;
        ObjectAnimator objectAnimator3;

        if(nsvpActivityPersonalDetails.getCurrentItem() == 0) {
            objectAnimator1 = ObjectAnimator.ofObject(cantractView, "textColor",  new ArgbEvaluator(), Color.WHITE, getResources().getColor(R.color.navyblue));

            objectAnimator3 = ObjectAnimator.ofObject(productsView, "textColor", new ArgbEvaluator(), getResources().getColor(R.color.navyblue), Color.WHITE);

            PropertyValuesHolder valuesHolder =  PropertyValuesHolder.ofFloat("translationX",0f, blueSign.getWidth());
            objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(blueSign, valuesHolder);
        }else{
            objectAnimator1 = ObjectAnimator.ofObject(cantractView, "textColor",  new ArgbEvaluator(),getResources().getColor(R.color.navyblue), Color.WHITE);

            objectAnimator3 = ObjectAnimator.ofObject(productsView, "textColor",new ArgbEvaluator(), Color.WHITE, getResources().getColor(R.color.navyblue));

            PropertyValuesHolder valuesHolder =  PropertyValuesHolder.ofFloat("translationX",blueSign.getWidth(), 0f);
            objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(blueSign, valuesHolder);
        }
        // All three animations run together for 150 ms.
        objectAnimator2.setDuration(150).start();
        objectAnimator1.setDuration(150);
        objectAnimator1.start();
        objectAnimator3.setDuration(150);
        objectAnimator3.start();

    }


    /**
     * 初始化view事件写在这里
     */
    private void initSign(){
    }

    //点击事件
    @OnClick({R.id.cantract_view, R.id.products_view})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.cantract_view:
                // Acts only when the page actually changes; tapping the current tab does nothing.
                if(nsvpActivityPersonalDetails.getCurrentItem() == 1){
                    signAnim();
                    nsvpActivityPersonalDetails.setCurrentItem(0);
                }

                break;
            case R.id.products_view:
                if(nsvpActivityPersonalDetails.getCurrentItem() == 0) {
                    signAnim();
                    nsvpActivityPersonalDetails.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    public void onGoSelectedProduct(Intent intent) {

        // Cleared so a non-parent result from this pick goes out as event 705 with an empty id.
        choiceProductId = "";

        startActivityForResult(intent, GET_PRODUCTS_CODE);
    }

    @Override
    public void onNext(int event, Object... params) {

        switch (event){
            //跳转商品
            case 704:
            case 706:{

                    // params[0] must be an Intent; its result returns under GET_PRODUCTS_CODE.
                    startActivityForResult((Intent)params[0], GET_PRODUCTS_CODE);
            }
                break;

            case 708:
            {
                // params[0] is the ProductBean and params[1] the Intent. The bean is stored first
                // so the INTO_PRODUCT_CODE result can fill it.
                tempProduct = (ProductBean)params[0];
                startActivityForResult((Intent)params[1], INTO_PRODUCT_CODE);
            }
                break;

            // params are the Intent, the request code chosen by the sender, and the product id
            // kept for the rx messages sent from onActivityResult.
            case 701: {
                //跳转商品,并返回
                choiceProductId = (String) params[2];
                startActivityForResult((Intent) params[0], (int) params[1]);
            }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static fields so nothing keeps this screen's data after it is destroyed.
        ProductDetailActivity.parseBean = null;
        CONTRACT_TEMP_PERSONAL_MODELITEM = null;

        // clear globle variable
        CURRENCY_SYMBOL = null;
    }
}
