/*
 * Builds the new-contract screen on top of ManualNewActivity, with a two-page pager: the inherited
 * form fields on page 0 and a ProductsView2 product list on page 1, switched by two header tabs
 * with an animated underline. initInfo sets the server method, list, cache and template-version
 * names the base class works with. The base form hooks add default dates, a required-field check
 * and the product data to the upload. ProductsView2 and this activity talk through the shared rx
 * object: numbered messages from the view open child screens in onNext, and onActivityResult
 * routes their results back as messages or direct calls.
 */
package com.belneza.Contract.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.belneza.common.activity.ManualNewActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.SnackbarTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the product-selection listener for the products view, and the observer interface
 * whose onNext receives the numbered messages posted on rx.
 */
public class Activity_ContractManualNew extends ManualNewActivity implements ProductsView.OnGoSelectedProductListener, RxAndroidTools.OnObserverToolListener2 {
    @BindView(R.id.nsvp_activity_personal_details)
    NoScrollViewPager nsvpActivityPersonalDetails;
    @BindView(R.id.blue_sign)
    View blueSign;
    @BindView(R.id.cantract_view)
    TextView cantractView;
    @BindView(R.id.products_view)
    TextView productsView;
    /**
     * 产品
     **/
    private ProductsView2 products;
    /**
     * Request codes used in onActivityResult: 46 for product-picker results and 47 for the screen
     * that edits one parent product's children.
     */
    private final int GET_PRODUCTS_CODE = 46;
    private final int INTO_PRODUCT_CODE = 47;
    /**
     * Id of the product a child screen was opened for, sent back with messages 702, 703 and 705.
     * It is set by message 701 and reset to empty when a plain selection starts.
     */
    private String choiceProductId;
    /**
     * 当前新建合同表单的字段集合，页面销毁时清空
     **/
    public static LinkedHashMap<String, PersonalDetailsModelItem> CONTRACT_TEMP_PERSONAL_MODELITEM;
    /**
     * 当前正在编辑子产品的父产品
     **/
    private ProductBean tempProduct;


    /**
     * Registers this activity as observer on a new RxAndroidTools, so messages posted to it arrive
     * in onNext.
     */
    @Override
    protected RxAndroidTools initRx() {
        RxAndroidTools rxAndroidTools = new RxAndroidTools();
        return rxAndroidTools.addObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contract_new);
        ButterKnife.bind(this);
        // Must run first: it fills bundle, the module names and mainTask, which the later steps
        // and the form hooks read.
        initInfo();
        // Builds the pager after ButterKnife has bound it, and assigns the inherited layout fields
        // (ll_activity_personal_details, manual_new_scrollview, upload_attachments) before the
        // later base-class steps run.
        initContractViewPaper();
        initSign();
        L.s(getClass().getCanonicalName());
        initView();
        GetData_model();
        methodManage.getMoney();
    }

    @Override
    public boolean otherReadOnly(String key) {
        // The currency rate field is always read-only here; every other key is decided by the base
        // class.
        if (key.equals("currencyRate")) {
            return true;
        } else {
            return super.otherReadOnly(key);
        }
    }


    @Override
    public void otherView() {
        JSONObject jsonObject = null;
        // When the caller passed product JSON, it is parsed and handed to the products view. If
        // parsing fails, jsonObject stays null and null is passed on.
        if (bundle.containsKey("productsJson")) {
            try {
                jsonObject = new JSONObject(bundle.getString("productsJson", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            products.setJsonData(jsonObject);
        }
    }

    public void initInfo() {
        // Names of the server calls, list key, cache and template-version preference for the
        // contract module.
        method = "contract_getinfobyid";
        upDate = "contract_cud";
        dataList = "contractlist";
        cacheName = "contract_cache";
        formtemplateVerName = "contract_version";
        // The template version stored for this module, or "none" when nothing is stored yet.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        bundle = getIntent().getExtras();
        relationModular = bundle.getString("relationModular");
        // relationModular must be present in the extras, since trim() is called on it directly.
        if (relationModular.trim().length() != 0) {
            //相关业务进入时
            primarykey = bundle.getString("primarykey");
            moduleId = bundle.getString("moduleId");
        }

        moduleId = bundle.getString("moduleId");
        mainTask = bundle.getString("mainTask");
        from = getResources().getString(R.string.app_contract1);
    }

    private void initSign() {
    }

    /**
     * Must be called before the page changes, because it reads the current page to choose a
     * direction. From page 0, the contract tab text fades from navy blue to white, the products
     * tab from white to navy blue, and the underline slides from 0 to its own width. From page 1
     * all three run in reverse, and each lasts 150 ms.
     */
    private void signAnim() {
        ObjectAnimator ovft;
        ObjectAnimator ovf;
        ObjectAnimator oa;
        if (nsvpActivityPersonalDetails.getCurrentItem() == 0) {
            ovf = ObjectAnimator.ofObject(cantractView, "textColor", new ArgbEvaluator(), getResources().getColor(R.color.navyblue), Color.WHITE);
            ovft = ObjectAnimator.ofObject(productsView, "textColor", new ArgbEvaluator(), Color.WHITE, getResources().getColor(R.color.navyblue));
            PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("translationX", 0, blueSign.getWidth());
            oa = ObjectAnimator.ofPropertyValuesHolder(blueSign, pvh);
        } else {
            ovf = ObjectAnimator.ofObject(cantractView, "textColor", new ArgbEvaluator(), Color.WHITE, getResources().getColor(R.color.navyblue));
            ovft = ObjectAnimator.ofObject(productsView, "textColor", new ArgbEvaluator(), getResources().getColor(R.color.navyblue), Color.WHITE);
            PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("translationX", blueSign.getWidth(), 0);
            oa = ObjectAnimator.ofPropertyValuesHolder(blueSign, pvh);
        }

        oa.setDuration(150).start();
        ovf.setDuration(150);
        ovf.start();
        ovft.setDuration(150);
        ovft.start();
    }


    /**
     * The order of viewList sets the page indexes: the form is page 0 and products page 1, which
     * onClick and signAnim depend on.
     */
    public void initContractViewPaper() {
        ArrayList<View> viewList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_item, null);

        // The view is wired to rx right away, so its messages reach onNext from the start.
        products = new ProductsView2(this, 1);
        //消息控制器方法根据type区分操作,
        products.addSubject(rx);

        viewList.add(view);
        viewList.add(products);

        ll_activity_personal_details = (LinearLayout) view.findViewById(R.id.ll_activity_personal_details);
        LinearLayout praise_and_comment = (LinearLayout) view.findViewById(R.id.praise_and_comment);
        praise_and_comment.setVisibility(View.GONE);//隐藏点赞与评论模块
        manual_new_scrollview = (ListScrollView) view.findViewById(R.id.listScrollView);
        upload_attachments = (Button) view.findViewById(R.id.upload_attachments);

        // The adapter gets the two prepared views instead of creating pages itself.
        DetailProductsAdpater detailProductsAdpater = new DetailProductsAdpater(viewList);
        nsvpActivityPersonalDetails.setAdapter(detailProductsAdpater);
    }

    @Override
    public void otherView(LinearLayout ll) {
        // Fills the three contract date fields with the same date and publishes the form map in
        // the static field for other screens while this one lives.
        String time = BaihuiTimeChange.StampToDateString(new BaihuiTimeChange().GetTimeBySP(context));
        setTime(time, "contractSignDate");
        setTime(time, "contractStartDate");
        setTime(time, "contractEndDate");

        CONTRACT_TEMP_PERSONAL_MODELITEM = allDetailsModelItempMap;
    }

    private void setTime(String time, String key) {
        if (allDetailsModelItempMap.containsKey(key)) {
            // Keeps only the first ten characters, the length of the sample date, so a value such
            // as "2015-11-09 14:30" becomes "2015-11-09". Keys missing from the form are skipped.
            allDetailsModelItempMap.get(key).setMyTextContent(time.substring(0, "2015-11-09".length()));
        }
    }

    @Override
    @OnClick({R.id.cantract_view, R.id.products_view})
    public void onClick(View v) {
        // A tap on the tab of the page already shown changes nothing. signAnim runs before
        // setCurrentItem because it reads the old page.
        switch (v.getId()) {
            case R.id.cantract_view:
                if (nsvpActivityPersonalDetails.getCurrentItem() == 1) {
                    signAnim();
                    nsvpActivityPersonalDetails.setCurrentItem(0);
                }
                break;
            case R.id.products_view:
                if (nsvpActivityPersonalDetails.getCurrentItem() == 0) {
                    signAnim();
                    nsvpActivityPersonalDetails.setCurrentItem(1);
                }
                break;
        }
        // The base class still sees every click, tab clicks included.
        super.onClick(v);
    }

    @Override
    public void onGoSelectedProduct(Intent intent) {
        // Cleared so that a plain product selection carries no id left over from an earlier child
        // screen.
        choiceProductId = "";
        startActivityForResult(intent, GET_PRODUCTS_CODE);
    }

    /**
     * Request codes that the products view supplies with message 701; their results are passed
     * back to it as messages 702 and 703.
     */
    final private int SELECT_MATERIAL_PRICE = 1107;
    final private int PRODUCT_CONTRACT = 1108;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked; only whether data is present decides what happens. These
        // two cases return without calling super, and so does message 703.
        switch (requestCode) {
            case SELECT_MATERIAL_PRICE:
                if (data == null)
                    return;
                rx.setMsg(702, data, choiceProductId);
                return;
            case GET_PRODUCTS_CODE:
                if (data == null)
                    return;
                ArrayList<ProductBean> newProducts = data.getParcelableArrayListExtra("productList");
                // isParent defaults to true. Parent products are added to the list directly, while
                // child products go back to the view as message 705 with the chosen product id.
                if (data.getBooleanExtra("isParent", true)) {
                    products.setAddProducts(newProducts);
                } else {
                    rx.setMsg(705, newProducts, choiceProductId);
                }
                break;
            case INTO_PRODUCT_CODE: {
                // tempProduct was stored by message 708 before this screen opened. Its children
                // and map JSON are replaced, then the parent rows are rebuilt.
                if (data != null && data.hasExtra("productBeans")) {
                    ArrayList<ProductBean> products = data.getParcelableArrayListExtra("productBeans");
                    String jsonContent = data.getStringExtra("content");
                    tempProduct.setChildrenProducts(products);
                    tempProduct.setMapJson(jsonContent);
                    this.products.createParentProductView();
                    //合同模板父产品列表需要对taxRate做出：产品行默认税率->拿取产品默认税率的逻辑进行处理
                    if ((allDetailsModelItempMap.containsKey("taxRate") && allDetailsModelItempMap.get("taxRate").getContent().length() == 0)
                            || allDetailsModelItempMap.containsKey("taxRate") && allDetailsModelItempMap.get("taxRate").getContent().equals("0")
                            ) {
                        // Runs only when the form's tax rate field exists and is empty or "0"; a
                        // rate the user has already set is kept.
                        String lineTaxRate = data.getStringExtra("lineTaxRate");
                        allDetailsModelItempMap.get("taxRate").setMyTextContent(lineTaxRate);
                    }
                }
                break;
            }
            case PRODUCT_CONTRACT: {
                // Without data this falls through to super instead of returning.
                if (data == null)
                    break;
                rx.setMsg(703, data, choiceProductId);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public JSONObject otherUp(JSONObject param) {
        // For contract type "2", an empty fatherName field blocks the upload: it shows the field
        // title, closes the progress dialog and returns null instead of the parameters.
        if (allDetailsModelItempMap.containsKey("fatherName") && mainTask.equals("2") && allDetailsModelItempMap.get("fatherName").getContent().trim().length() == 0) {
            SnackbarTools.showErrorMsg("请填写 :" + allDetailsModelItempMap.get("fatherName").getTitle());
            MyProgressDialog.cancel();
            return null;
        }
        return super.otherUp(param);
    }

    @Override
    public JSONObject getNewDetailsUpParameter() {
        JSONObject parameter = super.getNewDetailsUpParameter();
        try {
            // Adds the contract type, then lets the products view add its data. If a JSONException
            // occurs, the parameters built so far are returned.
            parameter.put("contractType", mainTask);
            parameter = products.getJsonData(parameter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parameter;
    }

    @Override
    public JSONArray getNewDetailsContent() {
        JSONArray contents = super.getNewDetailsContent();
        // The products view appends its totals to the form content before upload.
        return products.getTotalData(contents);
    }

    @Override
    public void onNext(int type, Object... objects) {
        // 704 and 706 open the product picker with the current sign date. 701 opens any screen
        // with a request code and remembers the product id for the result. 708 remembers the
        // parent product and opens it for child editing. Other types are ignored.
        switch (type) {
            case 704:
            case 706:
                Intent intent2 = (Intent) objects[0];
                if (allDetailsModelItempMap.containsKey("contractSignDate")) {
                    intent2.putExtra("contractSignDate", allDetailsModelItempMap.get("contractSignDate").getContent());
                }
                startActivityForResult(intent2, GET_PRODUCTS_CODE);
                break;
            case 701:
                Intent intent = (Intent) objects[0];
                int requestCode = (int) objects[1];
                choiceProductId = (String) objects[2];
                startActivityForResult(intent, requestCode);
                break;
            case 708: {
                tempProduct = (ProductBean) objects[0];
                startActivityForResult((Intent) objects[1], INTO_PRODUCT_CODE);
            }
            break;
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static state shared with other screens so the next contract form does not see
        // this one's fields, symbol or parsed product.
        super.onDestroy();
        ProductDetailActivity.parseBean = null;
        CONTRACT_TEMP_PERSONAL_MODELITEM = null;
        CURRENCY_SYMBOL = null;
    }
}
