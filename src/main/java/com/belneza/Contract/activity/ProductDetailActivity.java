/*
 * Shows one product's detail form on the first page of a two-page pager and the flattened tree of
 * its sub-products (BOM rows) on the second page, and hands the edited form content and child list
 * back to the calling screen as the activity result. initData must run first: it reads the intent
 * extras, builds both pages and flattens productBeans into productBeansTemp, which assigns
 * dash-separated serial paths on the way. The form template is then either requested from the
 * server or reused from the static parseBean, and a second request decides whether children may be
 * added. Events from the list adapter and the detail view arrive in onNext through a shared
 * RxAndroidTools subject, and results from child screens arrive in onActivityResult. The global
 * BaseApplication.isEdit and isSingleEdit flags are captured on entry and restored in onDestroy.
 */
package com.belneza.Contract.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.View.ProductDetailView;
import com.belneza.Contract.adapter.DetailProductsAdpater;
import com.belneza.Contract.adapter.ParentProductListAdapter;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.Contract.bean.ProductListBean;
import com.belneza.Contract.tools.Calculation;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.multi_image_selector.MultiImageSelectorActivity;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.RefreshListView;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.SwipeRefreshView;
import com.belneza.uitools.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadListener, RxAndroidTools.OnObserverToolListener2 {
    /**
     * Snapshot of BaseApplication.isEdit taken on entry; restored on save and in onDestroy, and
     * also decides whether back presses are intercepted while editing.
     */
    private boolean tempIsEdit;
    private boolean tempIsSingleEdit;
    /**
     * Filled from the product_getbomproperty response; the add-child button is shown only while
     * this is true and the screen is in edit mode.
     */
    private boolean motherPart;

    /**
     * Static, so the form template JSON fetched by one instance is shared by every later instance,
     * and those instances skip the contract_proforms request in onCreate.
     */
    public static String parseBean;
    private String productId;
    /**
     * 0 opens the screen in view mode with the edit button reading "edit" and the add button
     * hidden; any other value (default 1) starts in edit mode.
     */
    private int status;
    private boolean editable;
    private boolean isParent;//当前产品是否是父产品
    private boolean isQuotationTax;

    private ProductBean productBean;
    private ArrayList<ProductBean> productBeans;
    /**
     * Depth-first flattened copy of productBeans and all their descendants; it is the list the BOM
     * adapter draws and is rebuilt by getAdapterData after every change.
     */
    ArrayList<ProductBean> productBeansTemp;
    private ParentProductListAdapter listAdapter;

    @BindView(R.id.bom)
    TextView bom;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.blue_sign)
    View blueSign;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_save)
    TextView editSave;
    @BindView(R.id.add_products)
    RelativeLayout addProducts;
    @BindView(R.id.details_ll_frame)
    LinearLayout detailsLlFrame;
    @BindView(R.id.linearLayout1)
    RelativeLayout linearLayout1;
    @BindView(R.id.choice_view)
    LinearLayout choiceView;

    private ProductDetailView productDetailView;
    private RefreshListView refreshListView;
    /**
     * Request code for picking new child products in ActivityProductChoiceList.
     */
    private final int GET_PRODUCTS_CODE = 46;
    private final int INTO_PRODUCT_CODE = 47;//产品详情（查看子产品）请求码

    /**
     * Both handlers are created in the constructor, so they exist before onCreate starts the
     * requests that post to them.
     */
    Handler getProductModelResult, getBomProPertyResult;

    /**
     * The row bean received with message 708; when that row's own detail screen returns, its
     * children and form content are replaced in place on this object.
     */
    private ProductBean tempProduct;//把产品用于后面的添加
    private RxAndroidTools subject;
    private boolean isEdit;//产品的编辑状态

    /**
     * Order matters: initData builds productDetailView and reads productBean, which every later
     * step here uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prduct_detail);
        ButterKnife.bind(this);
        initData();
        // Without a cached template, the form is filled and setBomType runs only later, inside
        // getProductModelResult.
        if (parseBean == null) {
            getProductModel();
        } else {
            productDetailView.setModelBean(parseBean, status);
            setBomType();
        }
        // Issued on every start, even when the template is cached, because it alone decides
        // whether the add-child button may appear.
        getBomProPerty();
        //判断父子件 获取选型数量总和 子件
        if (!isParent && productBean.getChildrenProducts().size() != 0) {
            // For a non-parent product that already has children, the direct children's figures
            // are summed into a fresh bean and shown as the father-product totals; only rows whose
            // form says "子件" are counted.
            JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
            ProductBean productBeanTemp = new ProductBean();
            try {
                productBeanTemp = getTotalBigDecimal(productBeanTemp, productBean.getChildrenProducts(), jsonParseUtil);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            productDetailView.initFatherProduct(productBeans.size() > 0, productBeanTemp, false);
        }
    }

    /**
     * Builds on the base request JSON from getJSON() and adds the command and this product's id;
     * the response sets motherPart and the add button in getBomProPertyResult.
     */
    private void getBomProPerty() {
        try {
            JSONObject jsonObject = getJSON();
            jsonObject.put("requestcommand", "product_getbomproperty");
            jsonObject.put("id", productId);
            new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getBomProPertyResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * Requests the form template with formtemplateVer "none"; a successful response is kept as the
     * whole JSON string in parseBean.
     */
    private void getProductModel() {
        try {
            JSONObject jsonObject = new JSONObject();
            String userid = mySharedPreferences.getString("userid", "");

            jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));//time
            jsonObject.put("userId", userid);//userid
            jsonObject.put("requestcommand", "contract_proforms");
            jsonObject.put("formtemplateVer", "none");
            new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, context, getProductModelResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    protected void initData() {
        // Global flags are captured before this screen overwrites them below, so onDestroy can put
        // them back.
        tempIsEdit = BaseApplication.isEdit;
        tempIsSingleEdit = BaseApplication.isSingleEdit;
        isEdit = tempIsEdit;
        Bundle bundle = getIntent().getExtras();
        productBean = bundle.getParcelable("productBean");
        productId = bundle.getString("productId");
        status = bundle.getInt("status", 1);
        editable = bundle.getBoolean("editable", true);//true：可编辑；false：不可编辑
        isQuotationTax = bundle.getBoolean("isQuotationTax", true);
        // A read-only record (status 0, not editable) hides the edit button entirely, so the
        // screen cannot leave view mode.
        if (status == 0 && !editable) {
            editSave.setVisibility(View.GONE);
        }
        if (status == 0) {
            BaseApplication.isSingleEdit = false;
            editSave.setText(BaseApplication.context.getString(R.string.edit));
            addProducts.setVisibility(View.GONE);
            BaseApplication.isEdit = false;
        } else {
            BaseApplication.isEdit = true;
        }

        productBeans = bundle.getParcelableArrayList("productBeans");
        isParent = productBean.isParent();
        //第四层级不允许再添加子件
        String[] strings = productBean.getProductSerialNumber().split("-");
        if (strings.length == 4) {
            addProducts.setVisibility(View.GONE);
        }
        if (!isParent) {
            choiceView.setVisibility(View.GONE);
        } else {
            // For a parent, the page tabs stay visible when the child list is missing or non-empty
            // and are hidden only for an empty list.
            if (productBeans == null || productBeans.size() != 0) {
                choiceView.setVisibility(View.VISIBLE);
            } else {
                choiceView.setVisibility(View.GONE);
            }
        }
        productBeansTemp = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        productDetailView = new ProductDetailView(context);
        refreshListView = new RefreshListView(context);
        productDetailView.setData(productBean, isQuotationTax);
        listAdapter = new ParentProductListAdapter(context, productBeansTemp, 1, editable);
        refreshListView.setAdapter(listAdapter);
        refreshListView.setOnLoadListener(this);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setRemindShow(true);
        // Assigns serial numbers from this product's own serial and fills productBeansTemp before
        // the list is shown.
        getAdapterData(productBeans, true, false, productBean.getProductSerialNumber());
        views.add(productDetailView);
        views.add(refreshListView);
        // A limit of 2 keeps both pages alive, so switching tabs never recreates the form or the
        // list.
        viewPager.setOffscreenPageLimit(2);
        DetailProductsAdpater detailProductsAdpater = new DetailProductsAdpater(views);
        viewPager.setAdapter(detailProductsAdpater);

        // One subject is shared by this activity, the list adapter and the detail view; addSubject
        // must run after listAdapter and productDetailView exist.
        RxAndroidTools tools = new RxAndroidTools();
        tools.addObserver(this);
        addSubject(tools);
    }

    private void setBomType() {
        // Works only after the template is loaded, because the field map is empty until
        // setModelBean runs; the type reads "母件" when children exist and "子件" otherwise.
        if (productDetailView.getAllDetailsModelItempMap().containsKey("productType")) {
            if (productBeans.size() > 0) {
                ((PersonalDetailsModelItem) productDetailView.getAllDetailsModelItempMap().get("productType")).setMyTextContent("母件");
            } else {
                ((PersonalDetailsModelItem) productDetailView.getAllDetailsModelItempMap().get("productType")).setMyTextContent("子件");
            }
        }

        // Unlike initData, this hides the tabs for a non-parent too whenever its child list is
        // non-null and empty, and shows them otherwise.
        if (productBeans != null && productBeans.size() == 0) {
            choiceView.setVisibility(View.GONE);
        } else {
            choiceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The detail and bom tabs check the current page first, so the indicator animation only plays
     * on a real change; signAnim reads the current page, so it must run before setCurrentItem.
     */
    @OnClick({R.id.edit_save, R.id.back, R.id.detail, R.id.bom, R.id.add_products})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_products:
                Intent intent = new Intent(context, ActivityProductChoiceList.class);
                intent.putExtra("isParent", false);
                startActivityForResult(intent, GET_PRODUCTS_CODE);
                break;
            case R.id.edit_save:
                // First press in a view-mode screen only switches the form to edit mode; the add
                // button returns only if the server reported motherPart.
                if (status == 0 && !isEdit) {
                    productDetailView.setStatus(1);
                    isEdit = true;
                    BaseApplication.isEdit = isEdit;
                    editSave.setText("保存");
                    if (motherPart) {
                        addProducts.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null content from the detail view stops the save and keeps the user on the
                    // screen.
                    if (productDetailView.getNewDetailsContent() != null) {
                        Intent intent1 = new Intent();
                        intent1.putParcelableArrayListExtra("productBeans", productBeans);
                        intent1.putExtra("productId", productId);//当前重组产品的id
                        intent1.putExtra("content", productDetailView.getNewDetailsContent().toString());
                        intent1.putExtra("lineTaxRate", productDetailView.getLineTaxRate());
                        setResult(0, intent1);
                        // isEdit is cleared before onBackPressed so the edit-mode back
                        // interception does not swallow this exit.
                        isEdit = false;
                        BaseApplication.isEdit = tempIsEdit;
                        onBackPressed();
                    }
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.detail:
                if (viewPager.getCurrentItem() == 1) {
                    signAnim();
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.bom:
                if (viewPager.getCurrentItem() == 0) {
                    signAnim();
                    viewPager.setCurrentItem(1);
                }
                break;
        }
    }

    //构造Adapter数据
    private void getAdapterData(ArrayList<ProductBean> productBeans, boolean isClear, boolean isChild, String productSerialNumber) {
        // Each bean gets its parent's serial plus "-" and its 1-based position, e.g. parent "2"
        // with three children gives "2-1", "2-2", "2-3", and the first grandchild under "2-3"
        // becomes "2-3-1"; rows are added in pre-order. Only the top call passes isClear true.
        refreshListView.setRemindShow(true);
        if (isClear)
            productBeansTemp.clear();
        for (int i = 0; i < productBeans.size(); i++) {
            productBeans.get(i).setProductSerialNumber(productSerialNumber + "-" + (i + 1));
            productBeansTemp.add(productBeans.get(i));
            ArrayList<ProductBean> temp = productBeans.get(i).getChildrenProducts();
            if (temp != null && temp.size() > 0) {
                //递归嵌套子件
                getAdapterData(temp, false, true, productBeans.get(i).getProductSerialNumber());
            }
        }
        // The empty-list reminder is hidden as soon as any row exists.
        if (productBeansTemp.size() > 0) {
            refreshListView.setRemindShow(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    //构造Adapter数据(有子件计算价格）
    private BigDecimal getAdapterData(ArrayList<ProductBean> productBeans, boolean isClear, String productSerialNumber) {
        refreshListView.setRemindShow(true);
        if (isClear)
            productBeansTemp.clear();
        BigDecimal moneyTax = BigDecimal.valueOf(0);
        for (int i = 0; i < productBeans.size(); i++) {
            productBeans.get(i).setProductSerialNumber(productSerialNumber + "-" + (i + 1));
            if (productBeans.get(i).getMapJson() != null) {
                try {
                    JSONObject jsonObject = new JSONObject(productBeans.get(i).getMapJson());
                    JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
                    moneyTax = new BigDecimal(jsonParseUtil.getString("moneyTax", jsonObject)).add(moneyTax);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            productBeansTemp.add(productBeans.get(i));
            ArrayList<ProductBean> temp = productBeans.get(i).getChildrenProducts();
            if (temp != null && temp.size() > 0) {
                //递归嵌套子件
                moneyTax = getAdapterData(temp, false, productBeans.get(i).getProductSerialNumber());
            }
        }
        if (productBeansTemp.size() > 0) {
            refreshListView.setRemindShow(false);
        }
        listAdapter.notifyDataSetChanged();
        return moneyTax;
    }

    /**
     * Only GET_PRODUCTS_CODE, INTO_PRODUCT_CODE and the image picker code 1011 are handled; the
     * base class is called for every code afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_PRODUCTS_CODE:
                // A cancelled choice screen returns no data, so nothing is added.
                if (data == null) {
                    return;
                }
                ArrayList<ProductListBean> productListBeans = data.getParcelableArrayListExtra("productList");//ActivityProductChoiceList点击确定获得的已选中集合
                String[] strings = productBean.getProductSerialNumber().split("-");//当前选择的产品层级关系
                for (int i = 0; i < productListBeans.size(); i++) {
                    // One duplicate among the chosen products aborts the whole batch, and none of
                    // them are added.
                    if (machingId(productBeans, 0, strings, productListBeans.get(i).getId())) {
                        SnackbarTools.showErrorMsg("已有相同父产品 :" + productListBeans.get(i).getValueList_1().get(0));
                        return;
                    }
                }
                setAddProducts(productListBeans);
                if (isParent) {
                    getAdapterData(productBeans, true, false, productBean.getProductSerialNumber());
                    // When the user is still on the detail page, the pager moves to the BOM list
                    // after one second, with the tab animation.
                    if (viewPager.getCurrentItem() == 0) {
                        new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                            @Override
                            public void onTimeEnd() {
                                signAnim();
                                viewPager.setCurrentItem(1);
                            }
                        });
                    }
                }
                setBomType();
                //父子件合并特有
                initFather(true);
                break;
            case INTO_PRODUCT_CODE:
                //返回的重组子件的集合
                if (data != null && data.hasExtra("productBeans")) {
                    // The opened child screen sends back that row's rebuilt child list and form
                    // content, which are checked for duplicates before being stored on
                    // tempProduct.
                    ArrayList<ProductBean> beans = data.getParcelableArrayListExtra("productBeans");
                    String[] strings1 = productBean.getProductSerialNumber().split("-");//当前选择的产品层级关系
                    for (int i = 0; i < beans.size(); i++) {
                        if (machingId(productBeans, 0, strings1, beans.get(i).getProductId())) {
                            SnackbarTools.showErrorMsg("已有相同父产品 :" + beans.get(i).getProductName());
                            return;
                        }
                    }
                    tempProduct.setChildrenProducts(beans);
                    String content = data.getStringExtra("content");
                    tempProduct.setMapJson(content);
                    if (isParent) {
                        getAdapterData(productBeans, true, false, productBean.getProductSerialNumber());
                        if (viewPager.getCurrentItem() == 0) {
                            new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                                @Override
                                public void onTimeEnd() {
                                    signAnim();
                                    viewPager.setCurrentItem(1);
                                }
                            });
                        }
                    }
                    setBomType();
                    //父子件合并特有
                    initFather(false);
                }
                break;
            case 1011:
                //图片选择结果
                if (null != data) {
                    // Only the first selected path is used; it becomes the text of the picture
                    // field when the form has one.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    if (null != paths) {
                        if (paths.size() > 0) {
                            String urlPath = paths.get(0);
                            if (productDetailView.getAllDetailsModelItempMap().containsKey("picture")) {
                                ((PersonalDetailsModelItem) productDetailView.getAllDetailsModelItempMap().get("picture")).setMyTextContent(urlPath);
                            }
                        }
                        // The picker keeps its selection in a static list, which is emptied so the
                        // next pick starts fresh.
                        MultiImageSelectorActivity.resultList.clear();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initFather(boolean isAdd) {
        // Sums over productBeansTemp, so rows at every depth count, unlike onCreate, which uses
        // only the direct children.
        JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
        ProductBean productBean = new ProductBean();
        try {
            productBean = getTotalBigDecimal(productBean, productBeansTemp, jsonParseUtil);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productDetailView.initFatherProduct(productBeans.size() > 0, productBean, isAdd);
    }

    /**
     * For each row whose form JSON has productType "子件", adds moneyTax, discountAmount and
     * quantity to the totals on productBean, adds quotationPrice × quantity to the quotation
     * total, and keeps only the last row's lineTaxRate. Example: rows (qty 2, price 10) and (qty
     * 3, price 5) give quantity 5 and quotation 20 + 15 = 35. The bean is changed in place, so
     * after a JSONException the caller still holds the partly summed bean.
     */
    private ProductBean getTotalBigDecimal(ProductBean productBean, ArrayList<ProductBean> productBeansTemp, JsonParseUtil jsonParseUtil) throws JSONException {
        for (int i = 0; i < productBeansTemp.size(); i++) {
            ProductBean bean = productBeansTemp.get(i);
            if (bean.getMapJson() != null) {
                JSONObject jsonObject = new JSONObject(bean.getMapJson());
                if (jsonObject.getString("productType").equals("子件")) {
                    BigDecimal tempMoneyTax = new BigDecimal(jsonParseUtil.getString("moneyTax", jsonObject)).add(new BigDecimal(productBean.getMoneyTax()));
                    BigDecimal tempdiscountAmount = new BigDecimal(jsonParseUtil.getString("discountAmount", jsonObject)).add(new BigDecimal(productBean.getDiscountAmount()));
                    BigDecimal tempquantity = new BigDecimal(jsonParseUtil.getString("quantity", jsonObject)).add(new BigDecimal(productBean.getQuantity()));
                    BigDecimal templineTaxRate = new BigDecimal(jsonParseUtil.getString("lineTaxRate", jsonObject));
                    BigDecimal tempQuotation = new BigDecimal(jsonParseUtil.getString("quotationPrice", jsonObject)).multiply(new BigDecimal(jsonParseUtil.getString("quantity", jsonObject))).add(new BigDecimal(productBean.getQuotationPrice()));
                    productBean.setMoneyTax(tempMoneyTax.toString());
                    productBean.setLineTaxRate(templineTaxRate.toString());
                    productBean.setQuantity(tempquantity.toString());
                    productBean.setDiscountAmount(tempdiscountAmount.toString());
                    productBean.setQuotationPrice(tempQuotation.toString());
                }
            }
        }
        return productBean;
    }

    /**
     * 父子件添加时查找是否含有相同的父件
     */
    private boolean machingId(ArrayList<ProductBean> productBeans, int x, String[] strings, String id) {
        // Compares the id with the current product first, then, only for a serial with more than
        // one segment, with the entry at the 1-based position strings[x] of the given list, and
        // then moves on to that entry's children with the next segment.
        if (productBean.getProductId().equals(id)) {
            return true;
        }
        if (strings.length > 1 && productBeans.size() > 0 && productBeans.get(Integer.valueOf(strings[x]) - 1).getProductId().equals(id)) {
            return true;
        }
        x++;
        if (productBeans.size() > 0 && x != strings.length)
            machingId(productBeans.get(Integer.valueOf(strings[x]) - 1).getChildrenProducts(), x, strings, id);
        return false;
    }

    /**
     * In a screen opened in view mode, a back press while editing leaves edit mode instead of
     * closing; it goes ahead only when MyTimer.doInTime returns true, otherwise the press is
     * ignored.
     */
    @Override
    public void onBackPressed() {
        if (status == 0 && !tempIsEdit) {
            if (isEdit) {
                if (!MyTimer.getInstance().doInTime(2000, BaseApplication.context.getString(R.string.quit_edit_remind), context))
                    return;
                productDetailView.setStatus(0);
                isEdit = false;
                editSave.setText(BaseApplication.context.getString(R.string.edit));
                BaseApplication.isEdit = isEdit;
                addProducts.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each chosen product becomes a bare non-parent child with the first valueList_1 entry as its
     * name, an empty child list and the shared template string.
     */
    public void setAddProducts(ArrayList<ProductListBean> addObjects) {//添加选中的产品为子件
        for (int i = 0; i < addObjects.size(); i++) {
            ProductBean productBean = new ProductBean();
            productBean.setParent(false);
            productBean.setProductId(addObjects.get(i).getId());
            productBean.setProductName((String) addObjects.get(i).getValueList_1().get(0));
            productBean.setChildrenProducts(new ArrayList<ProductBean>());
            productBean.setParseBean(parseBean);
            productBeans.add(productBean);
        }
        // For a non-parent product, the new list and form content go straight back to the caller
        // after 500 ms and the screen closes, but only when the form content is non-null.
        if (!isParent) {
            new MyTimer().doTimeEnd(500, new MyTimer.OnTimeEndListener() {
                @Override
                public void onTimeEnd() {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("productBeans", productBeans);
                    if (productDetailView.getNewDetailsContent() != null) {
                        intent.putExtra("content", productDetailView.getNewDetailsContent().toString());
                        setResult(0, intent);
                        onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * Hands the same subject to the adapter and the detail view so their events reach onNext.
     */
    private void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        listAdapter.addSubject(subject);
        productDetailView.addSubject(subject);
    }

    /**
     * Plans the animation from the page shown before the switch: leaving page 0, the detail label
     * fades from white to navyblue, bom does the opposite, and the blue indicator slides right by
     * its own width; leaving page 1, it all runs in reverse. Each animation lasts 150 ms.
     */
    private void signAnim() {
        ObjectAnimator objectAnimator1, objectAnimator2, objectAnimator3;

        if (viewPager.getCurrentItem() == 0) {
            objectAnimator1 = ObjectAnimator
                    .ofObject(detail, "textColor", new ArgbEvaluator(), Color.WHITE,
                            getResources().getColor(R.color.navyblue));
            objectAnimator2 = ObjectAnimator
                    .ofObject(bom, "textColor", new ArgbEvaluator(),
                            getResources().getColor(R.color.navyblue), Color.WHITE);
            PropertyValuesHolder rotation =
                    PropertyValuesHolder.ofFloat("translationX", 0, blueSign.getWidth());
            objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(blueSign, rotation);
        } else {
            objectAnimator1 = ObjectAnimator
                    .ofObject(detail, "textColor", new ArgbEvaluator(),
                            getResources().getColor(R.color.navyblue), Color.WHITE);
            objectAnimator2 = ObjectAnimator
                    .ofObject(bom, "textColor", new ArgbEvaluator(), Color.WHITE,
                            getResources().getColor(R.color.navyblue));

            PropertyValuesHolder rotation =
                    PropertyValuesHolder.ofFloat("translationX", blueSign.getWidth(), 0);
            objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(blueSign, rotation);
        }
        objectAnimator3.setDuration(150).start();
        objectAnimator1.setDuration(150);
        objectAnimator1.start();
        objectAnimator2.setDuration(150);
        objectAnimator2.start();
    }


    /**
     * Message codes come from the shared subject: 709 deletes a row, 710 opens the image picker,
     * 711 rescales child quantities, and 708 opens a row's own detail screen.
     */
    @Override
    public void onNext(int messageCode, Object... objects) {
        switch (messageCode) {
            case 709:
                //删除子件
                ProductBean editBean = (ProductBean) objects[0];
                // The deleted row's serial path drives the removal; segment 0 is skipped because
                // it is this product's own position.
                String[] strings = editBean.getProductSerialNumber().split("-");
                //递归移除
                getDeleteProduct(productBeans, strings, 1);
                // Re-flattening renumbers the rows left behind, so later deletes and duplicate
                // checks use current positions.
                upDataSerialNumber();
                //父子件合并特有
                initFather(false);
                break;
            case 710:
                //选择图片
                startActivityForResult((Intent) objects[0], 1011);
                break;
            case 711:
                Calculation calculation = (Calculation) objects[0];
                if (productBeansTemp.size() > 0) {
                    // The sum of the child quantities is passed to the adapter as the multiplier
                    // that the father quantity is applied to.
                    BigDecimal bigDecimal = calculation.getTempQuantity();//先获取所有子件的和，然后再父件数量相乘
                    listAdapter.setChildMotherTimes(bigDecimal);
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case 708:
                ProductBean uppetBean = (ProductBean) objects[0];
                // Kept so the INTO_PRODUCT_CODE result knows which row to update.
                tempProduct = uppetBean;
                Intent intent = (Intent) objects[1];
                startActivityForResult(intent, INTO_PRODUCT_CODE);
                break;
        }
    }

    /**
     * 递归移除
     */
    private void getDeleteProduct(ArrayList<ProductBean> list, String[] strings, int x) {
        // Walks the 1-based path from segment x: e.g. serial "3-2-1" with x = 1 descends into the
        // children of productBeans entry 1, then removes index 0 there.
        if (strings.length - 1 == x && list.size() > 0) {
            int delete = Integer.valueOf(strings[x]) - 1;
            list.remove(delete);
            return;
        }
        getDeleteProduct(list.get(Integer.valueOf(strings[x]) - 1).getChildrenProducts(), strings, x + 1);
    }

    /**
     * 删除子件触发
     */
    private void upDataSerialNumber() {
        // Reassigns every serial from this product's serial after a removal.
        getAdapterData(productBeans, true, false, productBean.getProductSerialNumber());
    }

    /**
     * Puts back the global edit flags captured in initData, so the calling screen keeps the edit
     * state it had.
     */
    @Override
    protected void onDestroy() {
        BaseApplication.isSingleEdit = tempIsSingleEdit;
        BaseApplication.isEdit = tempIsEdit;
        super.onDestroy();
    }

    //底部加载更多
    @Override
    public void onLoad() {
        // The list has no paging, so the load and refresh indicators are stopped as soon as they
        // start.
        refreshListView.setLoading(false);
    }

    //顶部刷新
    @Override
    public void onRefresh() {
        refreshListView.setRefreshing(false);
    }

    /**
     * Creates both response handlers before onCreate so the requests started there always have a
     * target.
     */
    public ProductDetailActivity() {
        getBomProPertyResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
            @Override
            public void OnHandlerNext(Message msg) {
                // Any response whose code is not 200 leaves motherPart false and the add button as
                // it is.
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (msg.obj.toString().equals("") || json.getInt("code") != 200) {
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    motherPart = data.getBoolean("motherPart");
                    // Even with motherPart, a view-mode screen keeps the add button hidden until
                    // the edit button is pressed.
                    if (motherPart && status != 0) {
                        addProducts.setVisibility(View.VISIBLE);
                    } else {
                        addProducts.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        getProductModelResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
            @Override
            public void OnHandlerNext(Message msg) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (msg.obj.toString().equals("") || json.getInt("code") != 200) {
                        return;
                    }

                    // The whole response string is cached statically, so later instances skip the
                    // template request.
                    parseBean = msg.obj.toString();
                    productDetailView.setModelBean(parseBean, status);
                    setBomType();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
