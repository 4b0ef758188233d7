/*
 * Builds a collapsible list of parent and child product rows inside a scrolling LinearLayout, and
 * on construction requests the product form template that is handed to each new row. Callers add
 * selected products through setAddProducts. A blank parentId creates parent rows plus a single
 * totals row kept last, while a known parentId inserts children right below that parent's row.
 * productBeans maps each parent product id, in insertion order, to a bean holding its child beans
 * and the item views built for it. The header toggle flips isOpen and then walks every parent's
 * views, and both the add button and a row's add-child request pass an Intent to
 * OnGoSelectedProductListener.
 */
package com.belneza.Contract.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.activity.ActivityProductChoiceList;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.Contract.bean.ProductListBean;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.MyTimer;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品
 *
 * {@link ProductsItemView} -- 产品子视图 <br>
 * {@link ProductsItemView.OnGoSelectedChildrenProductListener} -- 父类视图到选择子类视图的接口 <br>
 * {@link OnGoSelectedProductListener} -- 当需要到选择产品列表时的接口 <br>
 */
public class ProductsView extends LinearLayout implements ProductsItemView.OnGoSelectedChildrenProductListener {

    // <editor-fold desc="绑定">
    @BindView(R.id.open_close_products) TextView openCloseProducts;
    @BindView(R.id.open_close_products_arrow) ImageView openCloseProductsArrow;
    @BindView(R.id.products_sv) ScrollView productsSv;
    @BindView(R.id.products_ll) LinearLayout productsLl;
    @BindView(R.id.add_products) ImageView addProducts;
    // </editor-fold>

    // <editor-fold desc="变量">
    private final Context context;
    /**
     * Receives each product-choice Intent built by goProductList; this view does not start the
     * activity itself.
     */
    private final OnGoSelectedProductListener listener;
    /**
     * Created by the first createParentProductView call that has products and appended as the last
     * child of productsLl; once it is non-null, later parent rows are inserted before it.
     */
    private ProductsTotalView productsTotalView; // 产品汇总金额视图
    /**
     * Expand flag flipped by openCloseArrowAnim before editOrBackAllProducts reads it, so the walk
     * sees the new state.
     */
    boolean isOpen = false;
    private RxAndroidTools subject;
    private LayoutTransition mTransitioner;
    /**
     * Keyed by parent product id; LinkedHashMap keeps insertion order, which editOrBackAllProducts
     * walks in reverse. A repeated parent id replaces the earlier map entry.
     */
    private LinkedHashMap<String, ProductBean> productBeans; // 产品集合
    /**
     * Filled asynchronously by getProductModelResult; rows created before the template response
     * arrives receive whatever value it holds at that moment, possibly null.
     */
    private DetailParseBean parseBean;  // 模板数据

    private SharedPreferences mySharedPreferences;
    private String formtemplateVer, formtemplateVerName;
    private Resources resources;

    /**
     * Parses the template only when the response's code field is 200, then tags the bean with a
     * module type from resources. An empty or malformed body makes the JSONObject constructor
     * throw, which is only logged, so parseBean keeps its previous value.
     */
    Handler getProductModelResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {  // 获取模板数据
        @Override
        public void OnHandlerNext(Message message) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString());
                if (!message.obj.toString().equals("") && jsonObject.getInt("code") == 200) {
                    DetailParse detailParse = new DetailParse();
                    parseBean = detailParse.parse(message.obj.toString(), formtemplateVerName, context);
                    parseBean.setModuleType(getResources().getString(R.string.bh_document_file1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    });

    // 获取数据
    Handler getModelDataResult = new HandlerTools().createHandler(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message message) {
            // Dismisses the shared progress dialog once the getModelData response arrives.
            MyProgressDialog.cancel();
            if (message.obj.toString().equals("")) {
                return;
            }
        }
    });
    // </editor-fold>

    public ProductsView(Context context, OnGoSelectedProductListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_products, this);
        // Binding must follow inflation, because the bound views only exist after the layout is
        // inflated.
        ButterKnife.bind(this);

        // Must run before getProductModel, which reads mySharedPreferences and resources set here.
        onCreate();
        // 获取产品模板
        getProductModel();
        initTransition();
    }

    private void onCreate() {
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        resources = context.getResources();
        formtemplateVerName = "form_contract_product_version";
        // The same key name is later passed to DetailParse.parse in getProductModelResult.
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        productBeans = new LinkedHashMap<>();
    }

    /**
     * 设置产品集合
     *
     * @param productListBeen 产品集合
     * @param parentId 父类产品ID，如果为空则添加父类
     */
    public void setAddProducts(ArrayList<ProductListBean> productListBeen, String parentId) {
        // Collects only the beans created in this call, so only they get new views and existing
        // rows are left untouched.
        ArrayList<ProductBean> productsListTemp = new ArrayList<>();

        // A null or blank parentId means the list holds parent products; for example " " trims to
        // length 0 and takes this branch.
        if (parentId == null || parentId.trim().length() == 0) {
            for (int i = 0; i < productListBeen.size(); i++) {
                ProductBean productBean = new ProductBean();
                productBean.setParent(true);
                productBean.setProductId(productListBeen.get(i).getId());
                productBean.setChildrenProducts(new ArrayList<ProductBean>());
                productsListTemp.add(productBean);
                productBeans.put(productBean.getProductId(), productBean);
            }
            createParentProductView(productsListTemp);
        } else {
            // An unknown parentId is ignored: no bean is stored and no view is created.
            if (productBeans.containsKey(parentId)) {
                ArrayList<ProductBean> addBeans = productBeans.get(parentId).getChildrenProducts();
                for (int i = 0; i < productListBeen.size(); i++) {
                    ProductBean productBean = new ProductBean();
                    productBean.setParent(false);
                    productBean.setProductId(productListBeen.get(i).getId());
                    productsListTemp.add(productBean);
                    // Each new child is inserted at index 0, so a batch [A, B] added to children
                    // [X] leaves [B, A, X].
                    addBeans.add(0, productBean);
                }
                productBeans.get(parentId).setChildrenProducts(addBeans);
                // Children are placed after the position of the parent's first item view, which
                // createParentProductView stores as element 0 of the list.
                createChildrenProductView(productsListTemp,
                        productBeans.get(parentId).getProductsItems(),
                        parentId,
                        productsLl.indexOfChild(productBeans.get(parentId).getProductsItems().get(0)));
            }
        }
    }

    /**
     * 创建父类视图
     *
     * @param productsList 父类产品ID集合
     */
    private void createParentProductView(ArrayList<ProductBean> productsList) {
        // Each parent gets its own childrenViews list whose first element is its own row. The same
        // list is passed to every child row and then stored on the bean as its productsItems.
        for (int i = 0; i < productsList.size(); i++) {
            ArrayList<ProductsItemView> childrenViews = new ArrayList<>();
            ProductsItemView itemView = new ProductsItemView(context,
                    childrenViews,
                    productsLl,
                    productsList.get(i));
            itemView.addModelData(parseBean);
            itemView.addSubject(subject);
            childrenViews.add(itemView);
            // Once the totals row exists it is the last child, so new parents go to
            // getChildCount() - 1; with parent, child and totals (3 children) a new parent lands
            // at index 2.
            if (productsLl.getChildCount() > 0 && productsTotalView != null) {
                productsLl.addView(itemView, productsLl.getChildCount() - 1);
            } else {
                productsLl.addView(itemView);
            }
            // Children the bean already holds are added hidden (GONE); beans built by
            // setAddProducts start with an empty list, so for them this loop does nothing.
            for (int j = 0; j < productsList.get(i).getChildrenProducts().size(); j++) { // 创建子类
                ProductsItemView childrenItemView = new ProductsItemView(context,
                        childrenViews,
                        productsLl,
                        productsList.get(i).getChildrenProducts().get(j));
                childrenItemView.addModelData(parseBean);
                childrenItemView.setVisibility(GONE);
                childrenViews.add(childrenItemView);
                productsLl.addView(childrenItemView);
            }
            productsList.get(i).setProductsItems(childrenViews);
        }

        // Only the first non-empty batch creates the totals row; an empty list creates nothing.
        if (productsList.size() > 0 && productsTotalView == null) {
            productsTotalView = new ProductsTotalView(context);
            productsLl.addView(productsTotalView);
        }
    }

    /**
     * 创建子类视图
     *
     * @param productsList 子类产品ID集合
     * @param childrenViews 所有子类集合
     */
    private void createChildrenProductView(ArrayList<ProductBean> productsList,
                                           ArrayList<ProductsItemView> childrenViews, String parentId, int index) {
        for (int j = 0; j < productsList.size(); j++) { // 创建子类
            ProductsItemView childrenItemView = new ProductsItemView(context,
                    childrenViews,
                    productsLl,
                    productsList.get(j));
            childrenItemView.addModelData(parseBean);
            childrenItemView.addSubject(subject);
            childrenViews.add(childrenItemView);
            // Each child goes to index + 1, so later children push earlier ones down. With the
            // parent at 0 and a batch [A, B], the layout reads parent, B, A, which matches the
            // bean order.
            productsLl.addView(childrenItemView, index + 1);
        }
        productBeans.get(parentId).setProductsItems(childrenViews);
    }

    private void initTransition() {
        mTransitioner = new LayoutTransition();
        productsLl.setLayoutTransition(mTransitioner);
        // Null APPEARING and DISAPPEARING animators make rows appear or vanish at once, while the
        // other change animations keep their defaults.
        mTransitioner.setAnimator(LayoutTransition.APPEARING, null);
        mTransitioner.setAnimator(LayoutTransition.DISAPPEARING, null);
    }

    @OnClick({R.id.open_close_products, R.id.open_close_products_arrow, R.id.add_products})
    public void onClick(View view) {
        switch (view.getId()) {
            // Text and arrow share one branch, so tapping either toggles all rows.
            case R.id.open_close_products:
            case R.id.open_close_products_arrow:
                // Must run before editOrBackAllProducts, because it flips the isOpen flag that the
                // walk reads.
                openCloseArrowAnim();
                // 如若展开，则全部关闭，反之
                editOrBackAllProducts();
                // The scroll to the top is deferred through MyTimer with 1000 rather than done
                // immediately.
                new MyTimer().doTimeEnd(1000, new MyTimer.OnTimeEndListener() {
                    @Override
                    public void onTimeEnd() {
                        productsSv.smoothScrollTo(0, 0);
                    }
                });
                break;
            case R.id.add_products:
                goProductList(context, true);
                break;
        }
    }

    /**
     * The arrow turns over 200 ms: from 0 to 180 when opening and back from 180 to 0 when closing.
     * The label switches to offer the opposite action.
     */
    private void openCloseArrowAnim() {
        ObjectAnimator objectAnimator;
        if (isOpen) {
            objectAnimator = ObjectAnimator.ofFloat(openCloseProductsArrow, "rotation", 180, 0);
            openCloseProducts.setText("全部展开");
            this.isOpen = false;
        } else {
            objectAnimator = ObjectAnimator.ofFloat(openCloseProductsArrow, "rotation", 0, 180);
            openCloseProducts.setText("全部收起");
            this.isOpen = true;
        }
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * 编辑或收起当前所有显示产品，如点击全部展开时则返回全部关闭，反之
     */
    private void editOrBackAllProducts() {
        // Copies the map values into a list so they can be walked by index from the last parent to
        // the first.
        ArrayList<ProductBean> beans = new ArrayList();
        for (ProductBean productBean : productBeans.values()) {
            beans.add(productBean);
        }
        for (int i = beans.size() - 1; i >= 0; i--) {
            ArrayList<ProductsItemView> productsItemViews = beans.get(i).getProductsItems();
            for (int j = 0; j < productsItemViews.size(); j++) {
                ProductsItemView productsItemView = productsItemViews.get(j);
                // Every row, parent or child, gets the new state, and only parent rows are also
                // told to open or close, with the inverse of isOpen.
                productsItemView.changeProductStatus(this.isOpen);
                if (productsItemView.isParent()) {
                    productsItemView.openOrClose(!this.isOpen);
                }
            }
        }
    }

    /**
     * Slides the row by its own height times size. When closing it moves from 0 to -height*size
     * while fading out, so height 120 and size 2 ends at -240; opening reverses both.
     */
    private void openCloseAnim(final ProductsItemView productsItemView, int size, final boolean isOpen) {
        ObjectAnimator progressNum;
        if (isOpen) { // 关闭
            progressNum = ObjectAnimator.ofPropertyValuesHolder(productsItemView,
                    PropertyValuesHolder.ofFloat("translationY", 0, -productsItemView.getHeight() * size),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        } else { // 展开
            progressNum = ObjectAnimator.ofPropertyValuesHolder(productsItemView,
                    PropertyValuesHolder.ofFloat("translationY", -productsItemView.getHeight() * size, 0),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        }
        progressNum.setDuration(500).start();
        progressNum.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a closing animation ends by hiding the row, so a collapsed row stops taking
                // layout space.
                if (isOpen) {
                    productsItemView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 当需要新增子类产品时
     *
     * @param productsItemView 当前子类视图
     */
    @Override
    public void onGoSelectedChildrenProduct(ProductsItemView productsItemView) {
        // Requests a child-product choice by building the Intent with isParent false.
        goProductList(context, false);
    }

    private void goProductList(Context context, boolean isParent) {
        Intent intent = new Intent(context, ActivityProductChoiceList.class);
        // The add button sends true and a row's add-child request sends false.
        intent.putExtra("isParent", isParent);
        listener.onGoSelectedProduct(intent);
    }

    /**
     * RXjava传递
     */
    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
    }

    /**
     * 获取产品数据
     */
    public JSONObject getJsonData(JSONObject jsonObject) {
        // Puts a productlist key holding a new JSONArray into the caller's object and returns that
        // same object; a JSONException is only logged.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("productlist", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取产品模板
     */
    private void getProductModel() {
        MyProgressDialog progressDialog = MyProgressDialog.getInstance();
        progressDialog.creatDialog(context, "保存中...", false, false);
        try {
            JSONObject jsonObject = new JSONObject();
            // A missing user id falls back to an empty string, and unlike in getModelData the
            // request is still sent.
            String userID = mySharedPreferences.getString("userid", "");
            jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
            jsonObject.put("userId", userID);
            jsonObject.put("requestcommand", "contract_proforms");
            // The version is sent as the literal "none".
            jsonObject.put("formtemplateVer", "none");
            // The response goes to getProductModelResult, which fills parseBean.
            new XUtilsPost(resources.getString(R.string.apiurllink), jsonObject, context, getProductModelResult, "加载数据...");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    /**
     * 获取数据（指定id)
     */
    public void getModelData(String id, String moduleType) {
        JSONObject jsonObject = new JSONObject();
        try {
            String userID = mySharedPreferences.getString("userid", "");
            // Without a stored user id no request is sent and a toast reports it.
            if (!userID.equals("")) {
                jsonObject.put("requestcommand", MethodName.GET_METHOD(moduleType));
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                // id must not be null; it is added only when non-empty.
                if (id.length() != 0) {
                    jsonObject.put("id", id);
                }
                // Command, template version and module id are all derived from moduleType.
                jsonObject.put("formtemplateVer", MethodName.GET_FORMTEMPLATE_VER(moduleType));
                jsonObject.put("userId", userID);
                jsonObject.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, moduleType));
                // The response goes to getModelDataResult, which closes the progress dialog.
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
     * 选择产品接口
     */
    public interface OnGoSelectedProductListener {
        /**
         * Implemented by the owner to act on the product-choice Intent.
         */
        void onGoSelectedProduct(Intent intent);
    }
}
