/*
 * Builds one product row showing name, number and prices, plus a panel holding a form generated
 * from a parsed field description. After construction, addModelData stores that description,
 * builds the form with GeneratingLayout and requests the product's record; the response handler
 * writes the name and product code back into the row. Rows share a caller-owned list and
 * container, and a row's index in that list decides which later rows it slides in or out, or
 * deletes along with itself. Lookups and child-product requests leave as messages on the subject
 * given to addSubject, and onNext acts only on replies carrying this row's productId.
 */
package com.belneza.Contract.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.activity.ActivityProductChoiceList;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.MultiselectBean;
import com.belneza.common.mvp.model.HandlerTools;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductsItemView extends LinearLayout implements RxAndroidTools.OnObserverToolListener2 {

    @BindView(R.id.product_close_count)
    TextView productCloseCount;
    @BindView(R.id.product_close_price)
    TextView productClosePrice;
    @BindView(R.id.product_close_status)
    LinearLayout productCloseStatus;
    @BindView(R.id.product_parent)
    View productParent;
    @BindView(R.id.product_num)
    TextView productNum;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_edit_back)
    ImageView productEditBack;
    @BindView(R.id.product_old_price)
    TextView productOldPrice;

    @BindView(R.id.open_close_products)
    TextView openCloseProducts;
    @BindView(R.id.open_close_products_arrow)
    ImageView openCloseProductsArrow;
    @BindView(R.id.product_open_status)
    LinearLayout productOpenStatus;


    /**
     * Arrow state, flipped by openCloseArrowAnim. It starts false, so the first toggle click turns
     * the arrow to 180 degrees and slides the following rows in.
     */
    private boolean isOpen = false;
    private boolean isParent;
    private ArrayList<ProductsFieldItemView> productsFieldItems;

    /**
     * Caller-owned list of rows in display order. This row's index in it decides which rows toggle
     * and delete with it, and deleteAnim removes entries from it.
     */
    private ArrayList<ProductsItemView> productsItems;
    /**
     * Container the rows are laid out in. Deletion removes a view here as well as from
     * productsItems, which keeps the two in step.
     */
    private LinearLayout productsLl;
    private Resources resources;
    private SharedPreferences mySharedPreferences;
    private ProductBean productBean;
    private DetailParseBean parseBean;
    private String singleSelectCustomerNameId;
    /**
     * Passed into the view-building calls in GeneratingLayout and then handed to methodManage.
     */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    private RxAndroidTools subject;
    private MethodManage methodManage;
    private final Context context;
    private PersonalDetailsModel detailsModel;
    private String formtemplateVer;
    private String productId;
    private String formtemplateVerName;
    private String moduleId;
    private String moduleType;


    public ProductsItemView(Context context, ArrayList<ProductsItemView> productsItems, LinearLayout productsLl, ProductBean productBean) {
        super(context);
        this.productsItems = productsItems;
        this.productsLl = productsLl;
        this.context = context;
        this.productBean = productBean;
        LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_products_item, this);
        ButterKnife.bind(this);
        onCreate();
    }

    /**
     * Runs after binding, so the bound views exist. Reads the product's parent flag and name and
     * the stored form-template version, which is "none" when nothing is stored. It also resolves
     * the module id from the product module type string.
     */
    private void onCreate() {
        productsFieldItems = new ArrayList<>();
        // setFlags replaces every paint flag on the old-price text with the strike-through flag;
        // it does not add to the existing flags.
        productOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        isParent = productBean.isParent();
        if (isParent) {
            productParent.setVisibility(VISIBLE);
        }
        productName.setText(productBean.getProductName());
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        resources = context.getResources();
        methodManage = new MethodManage(context);
        allDetailsModelItempMap = new LinkedHashMap<>();
        multiselectModelsMap = new LinkedHashMap<>();
        formtemplateVerName = "form_contract_product_version";
        formtemplateVer = SPManager.getString(context, formtemplateVerName, "none");
        moduleType = resources.getString(R.string.app_contract_product);
        moduleId = CheckMoudleIdType.GetModuleIdByModuleType(context,moduleType);
    }

    /**
     * Must be called once after construction, and before any click or reply that uses productId.
     * It stores parseBean, which GeneratingLayout reads, records productId, builds the form and
     * starts the record request. The form goes in at index 0 of the open panel, so it sits above
     * the panel's other children.
     */
    public void addModelData(DetailParseBean parseBean){
        this.parseBean = parseBean;
        productId = productBean.getProductId();
        detailsModel = GeneratingLayout();
        getModelData(productBean.getProductId(), resources.getString(R.string.app_product1));
        productOpenStatus.addView(detailsModel, 0);
    }

    /**
     * Slides a panel up by half its height per count while fading it out when isOpen is true, or
     * back down while fading in when it is false. The offset uses int arithmetic: height 101 and
     * count 3 give -101/2*3 = -150. When a fade-out ends the panel becomes GONE, so it stops
     * taking space.
     */
    private void openCloseProductAnim(final LinearLayout view, int count, final boolean isOpen) {
        ObjectAnimator objectAnimator;
        if (isOpen) {
            objectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", 0, -view.getHeight() / 2 * (count)),
                            PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        } else {
            objectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", -view.getHeight() / 2 * (count), 0),
                            PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
        }
        objectAnimator.setDuration(500).start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isOpen) {
                    view.setVisibility(GONE);
                }

            }
        });
    }

    /**
     * Row version of the slide, using a full row height times count. The row count positions below
     * the toggling row therefore starts or ends stacked behind it: count 2 and height 80 give
     * -160. It runs for 300 ms. At the end a hidden row becomes GONE, and the row's own arrow is
     * set to the toggling row's new state.
     */
    private void openCloseProductListAnim(final ProductsItemView view, int count, final boolean isOpen) {
        ObjectAnimator objectAnimator;

        if (isOpen) {
            objectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", 0, -view.getHeight() * (count)),
                            PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        } else {
            objectAnimator =
                    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", -view.getHeight() * (count), 0),
                            PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
        }
        objectAnimator.setDuration(300).start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isOpen) {
                    view.setVisibility(GONE);
                }
                view.openCloseArrowAnim(isOpen);
            }
        });
    }

    /**
     * Takes the state before the toggle. true turns the arrow from 180 to 0, sets the first label
     * text and clears isOpen; false does the reverse. Callers that read this.isOpen afterwards see
     * the new state.
     */
    public void openCloseArrowAnim(boolean isOpen) {
        ObjectAnimator objectAnimator;
        if (isOpen) {
            objectAnimator = ObjectAnimator.ofFloat(openCloseProductsArrow, "rotation", 180, 0);
            openCloseProducts.setText("展开");
            this.isOpen = false;
        } else {
            objectAnimator = ObjectAnimator.ofFloat(openCloseProductsArrow, "rotation", 0, 180);
            openCloseProducts.setText("收起");
            this.isOpen = true;
        }
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    /**
     * true swaps the summary for the editable panel and turns the edit icon to 180 degrees; false
     * swaps them back. The click handler passes whether the summary is visible, so each click
     * toggles.
     */
    public void changeProductStatus(boolean statusChange) {
        ObjectAnimator objectAnimator;
        if (statusChange) {
            productCloseStatus.setVisibility(GONE);
            productOpenStatus.setVisibility(VISIBLE);
            objectAnimator = ObjectAnimator.ofFloat(productEditBack, "rotation", 0, 180);
        } else {
            productCloseStatus.setVisibility(VISIBLE);
            productOpenStatus.setVisibility(GONE);
            objectAnimator = ObjectAnimator.ofFloat(productEditBack, "rotation", 180, 0);
        }
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }


    @OnClick({R.id.open_close_products, R.id.open_close_products_arrow, R.id.product_edit_back, R.id.product_delete, R.id.add_children_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_close_products_arrow:
            case R.id.open_close_products:
                openOrClose(isOpen);
                break;
            case R.id.product_delete:
                // Deletes this row and every row after it, last first. Entries leave productsItems
                // only when each animation ends, so indexOf(this) and the indices stay fixed
                // through the loop: with size 5 and this row at index 2, rows 4, 3 and 2 are
                // animated.
                for (int i = productsItems.size() - 1; i >= productsItems.indexOf(this); i--) {
                    deleteAnim(productsItems.get(i));
                }
                break;
            case R.id.product_edit_back:
                changeProductStatus(productCloseStatus.getVisibility() == VISIBLE);
                break;
            case R.id.add_children_product:
                // Sends the child-product choice intent as message 704 together with productId.
                // subject must already have been set through addSubject.
                Intent intent = new Intent(context, ActivityProductChoiceList.class);
                intent.putExtra("isParent",false);
                subject.setMsg(704,productId,intent);
            default:
                break;
        }
    }

    /**
     * Flips the arrow first, so this.isOpen already holds the new state when the loop runs, and
     * !this.isOpen tells each row whether to hide. The loop covers every row after this one: with
     * size 5 and this row at index 1, i runs 0 to 2 over rows 2, 3 and 4 with counts 1, 2 and 3,
     * so farther rows travel farther.
     */
    public void openOrClose(boolean isOpen) {
        openCloseArrowAnim(isOpen);
        for (int i = 0; i < productsItems.size() - productsItems.indexOf(this) - 1; i++) {
            openCloseProductListAnim(productsItems.get(productsItems.indexOf(this) + i + 1), i + 1, !this.isOpen);
            // Rows being shown become visible at once so their slide-in can be seen; hidden rows
            // are set GONE only when their animation ends.
            if (this.isOpen) {
                productsItems.get(productsItems.indexOf(this) + i + 1).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Slides the row left by its own width while fading it. After 200 ms it removes the row from
     * both the list and the container.
     */
    private void deleteAnim(final ProductsItemView productsItemView) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(productsItemView,
                PropertyValuesHolder.ofFloat("translationX", 0, -productsItemView.getWidth()),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        animator.setDuration(200).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                productsItems.remove(productsItemView);
                productsLl.removeView(productsItemView);
            }
        });
    }

    public boolean isParent() {
        return isParent;
    }

    /**
     * Registers this row as an observer so that onNext receives messages. This must run before the
     * add-child click or any form lookup, both of which call subject without a check.
     */
    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        this.subject.addObserver(this);
    }

    /**
     * Every row sees each message. args[1] must equal this row's productId or the message is
     * ignored, so a reply reaches only the row that asked for it. For 702 and 703, args[0] is the
     * returned Intent, which is passed with moduleType to methodManage.
     */
    @Override
    public void onNext(int Id, Object... args) {
        switch (Id) {
            case 702: {
                String observerId = (String) args[1];
                if (!productId.equals(observerId)) {
                    return;
                }
                Intent data = (Intent) args[0];
                String methodName = data.getStringExtra("To");
                methodManage.chioceLookUpReturn10079(data, "", "", moduleType);
                break;
            }
            case 703: {
                String observerId = (String) args[1];
                if (!productId.equals(observerId)) {
                    return;
                }
                Intent data = (Intent) args[0];
                String methodName = data.getStringExtra("To");
                methodManage.chioceLookUpReturn10080(data, "", moduleType);
                break;
            }
            case 705: {
                String observerId = (String) args[1];
                if (!productId.equals(observerId)) {
                    return;
                }
                ArrayList<Intent> data = (ArrayList) args[0];
                break;
            }
        }
    }

    /**
     * Unless the intent's selLookupType extra is "2", opens a progress dialog and passes both ids
     * on to getModelData. The intent must carry that extra.
     */
    private void match(Intent data, String fieldId, String recordId) {
        String selLookupType = data.getStringExtra("selLookupType");
        if (!selLookupType.equals("2")) {
            MyProgressDialog.getInstance().creatDialog(context, "上传中", false, false);
            MyProgressDialog.setLoadingText("匹配字段...");
            getModelData(fieldId, recordId);
        }
    }

    /**
     * Receives the server response for getModelData. The dialog is cancelled first, and an empty
     * response changes nothing. Any other response is parsed against the product form template,
     * and the values of the name and productCode properties replace the row's name and number
     * texts.
     */
    Handler getModelDataResult = new HandlerTools().h(new HandlerTools.OnHandlerNextListener() {
        @Override
        public void OnHandlerNext(Message msg) {
            MyProgressDialog.cancel();
            if (!msg.obj.toString().equals("")) {
                DetailParseBean detailParseBean = methodManage.machingAll(msg.obj.toString(), formtemplateVerName);
                // The loop bound comes from the field type list but indexes the property list, so
                // the two lists must have the same length. getMapInfo must also hold a value for
                // each matched property, because toString is called on it.
                for (int i = 0; i < detailParseBean.getFieldTypeList().size(); i++) {
                    String pojoProperty = detailParseBean.getPojoPropertyList().get(i);
                    if (pojoProperty.equals("name")) {
                        productName.setText(detailParseBean.getMapInfo().get(pojoProperty).toString());
                    }
                    if (pojoProperty.equals("productCode")) {
                        productNum.setText(detailParseBean.getMapInfo().get(pojoProperty).toString());
                    }

                }
            }
        }
    });

    /**
     * 获取数据库数据
     *
     * @param recordId 数据库id
     * @param string   模块类型
     */
    private void getModelData(String recordId, String string) {
        JSONObject jsonobject = new JSONObject();
        try {
            String UserId = mySharedPreferences.getString("userid", "");
            // Nothing is sent without a stored userid; the user sees a toast instead.
            if (!UserId.equals("")) {
                jsonobject.put("requestcommand", MethodName.GET_METHOD(string));
                jsonobject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                // An empty recordId leaves id out of the request entirely.
                if (recordId.length() != 0)
                    jsonobject.put("id", recordId);
                jsonobject.put("formtemplateVer", MethodName.GET_FORMTEMPLATE_VER(string));
                jsonobject.put("userId", UserId);
                jsonobject.put("moduleId", CheckMoudleIdType.GetModuleIdByModuleType(context, string));

                new XUtilsPost(resources.getString(R.string.apiurllink), jsonobject,
                        context, getModelDataResult, "加载数据...");
            } else {
                ToastUtil.showToast(context, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误信息：" + e.toString());
        }
    }

    //根据字段定义生成详情布局
    private PersonalDetailsModel GeneratingLayout() {
        // Only pojoPropertyTypeList is indexed by the loop position i. Single fields, type "1",
        // index the other parallel lists by pCount, and multiselect groups, type "2", index the
        // group list by mCount. Types 1, 2, 1 give field 0, then group 0, then field 1.
        ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();
        ArrayList<String> pojoPropertyList = parseBean.getPojoPropertyList();
        ArrayList<String> defaultValNameList;
        defaultValNameList = parseBean.getDefaultValNameList();
        ArrayList<String> fieldTypeList = parseBean.getFieldTypeList();
        ArrayList<Boolean> isInvokPortList = parseBean.getIsInvokPortList();
        ArrayList<Boolean> isHiddenList = parseBean.getIsHiddenList();
        ArrayList<String> pojoPropertyTypeList = parseBean.getPojoPropertyTypeList();
        ArrayList<HashMap<String, MultiselectBean>> multiselectBeanMapList = parseBean.getMultiselectBeanMapList();
        ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
        PersonalDetailsModel detailsModel = new PersonalDetailsModel(context);
        detailsModel.setMyTextTitle("");
        int pCount = 0;
        int mCount = 0;
        for (int i = 0; i < pojoPropertyList.size(); i++) {
            if (pojoPropertyTypeList.get(i + 0).equals("1")) {
                // A field is added only when it is visible and also not hidden.
                if ((Boolean) parseBean.getVisibleList().get(pCount)) {
                    if (!isHiddenList.get(pCount)) {
                        String contents = defaultValNameList.get(pCount);
                        boolean isReadOnly = readOnlyList.get(pCount);
                        detailsModel.addMyView_Convert(pojoPropertyNameList.get(pCount),
                                pojoPropertyList.get(pCount), contents,
                                isInvokPortList.get(pCount), fieldTypeList.get(pCount), 1, isReadOnly,
                                parseBean, pCount, allDetailsModelItempMap);
                        // Copied into a final local so the listener keeps this field's index, not
                        // the counter's later value.
                        int number = pCount;
                        detailsModel.setMyOnPersonalDetailsModelItemListener(new PersonalDetailsModelItem.OnPersonalDetailsModelItemListener() {
                            @Override
                            public void setDropDownNext(String methodName, String lookupid) {
                                methodManage.myDropDownNext(methodName, lookupid, moduleType);
                            }

                            @Override
                            public void addressField(String recordId) {

                            }

                            @Override
                            public void textChange(String lookupid) {
                            }

                            @Override
                            public void onCleanContent() {
                            }

                            @Override
                            public void lookUp(String methodName, String tableName, String inputContent) {
                                Bundle cacheData = new Bundle();
                                Intent intent = methodManage.lookUpNIntent(cacheData,
                                        moduleType, methodName, moduleId, tableName, inputContent, number, parseBean);
                                subject.setMsg(701, intent, 1107, productId);
                            }

                            @Override
                            public void chiocePicture() {
                            }

                            @Override
                            public void setEditStatus() {

                            }

                            @Override
                            public void addressChoice(String methodId, String fieldName) {

                            }

                            @Override
                            public void editTextChange(String lookUpId) {

                            }
                        });

                    }
                }
                // Counted whether or not the field was shown, so hidden fields still use up their
                // slot in the lists.
                pCount++;
            } else {
                if (pojoPropertyTypeList.get(i + 0).equals("2")) {
                    // A type "2" entry beyond the end of the group list is skipped without being
                    // counted.
                    if (mCount >= multiselectBeanMapList.size()) continue;
                    boolean multiselectisVisible = true;
                    // The group shows only if every bean in it is visible; after the first
                    // invisible bean the flag stays false. An empty group counts as visible.
                    for (MultiselectBean multiselectBean : multiselectBeanMapList.get(mCount).values()) {
                        if (multiselectisVisible)
                            multiselectisVisible = multiselectBean.isVisible();
                    }
                    if (multiselectisVisible) {
                        detailsModel.addViewMultiselect(multiselectBeanMapList.get(mCount),
                                1, multiselectModelsMap, parseBean);
                        int number = mCount;
                        detailsModel.setMyOnMultiselectModelListener(new MultiselectModel.OnMultiselectModelListener() {
                            @Override
                            public void onContentChange() {
                            }

                            @Override
                            public void titleChange() {

                            }

                            @Override
                            public void onCleanContent() {

                            }

                            @Override
                            public void setEditStatus() {

                            }

                            @Override
                            public void lookUp(String methodName, String lookupTableName) {
                                Bundle cacheData = new Bundle();
                                Intent intent = methodManage.lookUpMIntent(cacheData,
                                        moduleType, methodName, moduleId, "", lookupTableName, number, parseBean);
                                subject.setMsg(701, intent, 1108, productId);
                            }
                        });
                    }
                    mCount++;
                }
            }
        }
        // Hands both maps, after they have gone through the add calls, to methodManage.
        methodManage.setAllDetailsModelItempMap(allDetailsModelItempMap);
        methodManage.setMultiselectModelsMap(multiselectModelsMap);
        return detailsModel;
    }

    /**
     * Callback that carries the row a child product is being chosen for.
     */
    public interface OnGoSelectedChildrenProductListener {
        void onGoSelectedChildrenProduct(ProductsItemView productsItemView);
    }
}
