/*
 * Extends the ManualNewActivity form with a two-page pager: page 0 holds the inherited detail form
 * and page 1 a DetailedView list of PayReceiveDetailsBean items, switched by two tab labels with a
 * sliding marker. Requests from the list arrive in onNext, which launches child screens carrying
 * supplier, salesman and customer values from the form. onActivityResult merges the returned beans
 * back into the list. On submit, the superclass payload and content are extended with the list's
 * data, and edits to refundFlag and contractName toggle related fields.
 */
package com.belneza.common.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.adapter.DetailProductsAdpater;
import com.belneza.PaymentPlan.Bean.PayReceiveDetailsBean;
import com.belneza.PaymentPlan.view.DetailedView;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.NoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignNewActivity extends ManualNewActivity implements RxAndroidTools.OnObserverToolListener2 {
    @BindView(com.cyrovio.legacy.R.id.cantract_view)
    public TextView cantractView;
    // 产物
    @BindView(com.cyrovio.legacy.R.id.products_view)
    public TextView productsView;
    // 蓝色标识
    @BindView(com.cyrovio.legacy.R.id.blue_sign)
    public View blueSign;

    @BindView(com.cyrovio.legacy.R.id.nsvp_activity_personal_details)
    public NoScrollViewPager nsvpActivityPersonalDetails;
    public DetailedView detailedView;
    /**
     * Request codes for the two child screens; onActivityResult uses them to decide whether to add
     * a new bean or update tempProduct.
     */
    private final int GET_PRODUCTS_CODE = 46;
    private final int INTO_PRODUCT_CODE = 47;
    public RxAndroidTools subject;
    /**
     * Static and set from textChange, so it outlives the instance; onDestroy resets it to false.
     */
    public static boolean refundFlag;

    /**
     * Points at the same map the superclass fills, not a copy, from otherView until onDestroy sets
     * it to null.
     */
    public static LinkedHashMap<String, PersonalDetailsModelItem> TEMP_PERSONAL_MODELITEM;

    public void initTitle(String cantractName, String productsName) {
        cantractView.setText(cantractName);
        productsView.setText(productsName);
    }


    @Override
    public void otherView(LinearLayout baseLy) {
        super.otherView(baseLy);
        TEMP_PERSONAL_MODELITEM = SignNewActivity.super.allDetailsModelItempMap;
    }

    @Override
    public JSONObject getNewDetailsUpParameter() {
        // 一级详情数据
        JSONObject object = super.getNewDetailsUpParameter();
        // detailedView is null until initContractViewPaper runs, so that must happen before the
        // form is submitted.
        JSONObject data = detailedView.getJsonData(object);
        // The merged object goes through methodManage.totalCompareToContractAmount together with
        // the list, and its return value, not the original, is what is sent.
        data = methodManage.totalCompareToContractAmount(data, detailedView);
        return data;
    }

    @Override
    public JSONArray getNewDetailsContent() {
        JSONArray details = super.getNewDetailsContent();
        details = detailedView.getTotalData(details);
        return details;
    }

    @Override
    public void onNext(int status, Object... objects) {
        Intent intent = null;
        switch (status){
            case 706: // 跳转到指定计划
                // For 706 the only argument is the intent to launch; its result comes back under
                // GET_PRODUCTS_CODE and adds a new bean to the list.
                intent = (Intent) objects[0];

                setIntentParm(intent, "supplierName", "supplierId");
                setIntentParm(intent, "salesmanName", "salesmanId");
                setIntentParm(intent, "customerName", "customerId");

                startActivityForResult(intent,GET_PRODUCTS_CODE);
                break;
            case 708: // 跳转到指定
                // For 708 the first argument is the bean being edited, held in tempProduct until
                // INTO_PRODUCT_CODE comes back; the second is the intent.
                tempProduct = (PayReceiveDetailsBean) objects[0];
                intent = (Intent) objects[1];

                setIntentParm(intent, "supplierName", "supplierId");
                setIntentParm(intent, "salesmanName", "salesmanId");
                setIntentParm(intent, "customerName", "customerId");
                startActivityForResult(intent,INTO_PRODUCT_CODE);
                break;
            default:
                break;
        }
    }


    private void setIntentParm(Intent intent,String key,String key2){
        // Copies a form item's shown text under key and its id under key2, so the customerName
        // item supplies both customerName and customerId; with no such item the intent is left
        // unchanged.
        if (SignNewActivity.super.allDetailsModelItempMap.containsKey(key)){
            intent.putExtra(key, SignNewActivity.super.allDetailsModelItempMap.get(key).getContent());
            intent.putExtra(key2, SignNewActivity.super.allDetailsModelItempMap.get(key).getNameOfId());
        }
    }



    // 创建viewpager
    public void initContractViewPaper() {
        // Page 0 is the inflated detail layout and page 1 the DetailedView; this order matches the
        // indexes that onClick and signAnim check.
        ArrayList<View> views = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_item,null);
        detailedView = new DetailedView(this);
        detailedView.setEditStutas(1);
        // The list gets whatever subject holds at this moment, so subject should be assigned
        // before this method runs.
        detailedView.addSubject(subject);
        views.add(view);
        views.add(detailedView);

        // These inherited fields are pointed at views inside page 0, so the superclass builds its
        // form, scroll view and upload button there; the praise and comment block is hidden.
        ll_activity_personal_details = (LinearLayout) view.findViewById(R.id.ll_activity_personal_details);
        LinearLayout contract_comment_view = (LinearLayout) view.findViewById(R.id.praise_and_comment);
        contract_comment_view.setVisibility(View.GONE);

        manual_new_scrollview = (ListScrollView) view.findViewById(R.id.listScrollView);
        upload_attachments = (Button) view.findViewById(R.id.upload_attachments);


        DetailProductsAdpater adpater = new DetailProductsAdpater(views);
        nsvpActivityPersonalDetails.setAdapter(adpater);

    }


    // 设置动画
    private void signAnim() {
        ObjectAnimator contractAnim =null, productsAnim = null;
        ObjectAnimator blueSignAnim;
        // Reads the page before the switch, so callers must run this before setCurrentItem. From
        // page 0 the contract label fades from navy blue to white, the products label does the
        // reverse, and the marker slides right by its own width; from page 1 every step runs
        // backwards, each over 150 ms.
        if (nsvpActivityPersonalDetails.getCurrentItem() == 0){
            contractAnim = ObjectAnimator.ofObject(cantractView,"textColor",new ArgbEvaluator(),getResources().getColor(R.color.navyblue),Color.WHITE);
            productsAnim = ObjectAnimator.ofObject(productsView,"textColor",new ArgbEvaluator(),Color.WHITE,getResources().getColor(R.color.navyblue));

            PropertyValuesHolder nHolder = PropertyValuesHolder.ofFloat("translationX",0,blueSign.getWidth());

            // 蓝色标识
            blueSignAnim = ObjectAnimator.ofPropertyValuesHolder(blueSign,nHolder);
        }else{
            contractAnim = ObjectAnimator.ofObject(cantractView,"textColor",new ArgbEvaluator(),Color.WHITE,getResources().getColor(R.color.navyblue));
            productsAnim = ObjectAnimator.ofObject(productsView,"textColor",new ArgbEvaluator(),getResources().getColor(R.color.navyblue),Color.WHITE);

            PropertyValuesHolder nHolder = PropertyValuesHolder.ofFloat("translationX",blueSign.getWidth(),0);
            blueSignAnim = ObjectAnimator.ofPropertyValuesHolder(blueSign,nHolder);
        }
        blueSignAnim.setDuration(150).start();

        contractAnim.setDuration(150);
        contractAnim.start();

        productsAnim.setDuration(150);
        productsAnim.start();
    }

    /**
     * The bean opened for editing by status 708; its fields are overwritten in place, so the list
     * shows the change after refreshData.
     */
    private PayReceiveDetailsBean tempProduct;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_PRODUCTS_CODE: {
                // With no data this returns at once, so the result-code block and the superclass
                // call below are skipped for this request code.
                if (data == null)
                    return;
                PayReceiveDetailsBean plan = data.getParcelableExtra("bean");
                detailedView.addData(plan);
                break;
            }
            case INTO_PRODUCT_CODE: {
                if (data == null)
                    break;
                PayReceiveDetailsBean bean = data.getParcelableExtra("bean");
                // Copies money, date, period count and the details map from the returned bean into
                // tempProduct, which status 708 must have set.
                tempProduct.setMoney(bean.getMoney());
                tempProduct.setDate(bean.getDate());
                tempProduct.setPeriodTimes(bean.getPeriodTimes());
                // 付款的计划或收款的产物有的参数
                tempProduct.setDetailsJsonMap(bean.getDetailsJsonMap());
                // 刷新数据
                detailedView.refreshData();
                break;
            }
            default:
                break;
        }

        switch (resultCode) {
            // For either result code, when the returned identification is contractName and the
            // form has that item, orderDate is hidden, emptied and no longer required, and
            // currencyName becomes read-only; textChange undoes this when the contract name is
            // cleared.
            case 10079:
            case 10080: {
                // A missing identification extra becomes an empty string, so the comparison below
                // is simply false.
                String type = data.getStringExtra("identification")==null?"":data.getStringExtra("identification");

                // 有合同的情况下
                if (allDetailsModelItempMap.containsKey("contractName") && type.equals("contractName")){
                    // 有合同订单日期
                    if (allDetailsModelItempMap.containsKey("orderDate")){
                        allDetailsModelItempMap.get("orderDate").setVisibility(View.GONE);
                        allDetailsModelItempMap.get("orderDate").setMyTextContent("");
                        allDetailsModelItempMap.get("orderDate").setNameOfId("");
                        allDetailsModelItempMap.get("orderDate").setRequired(false);
                    }

                    if (allDetailsModelItempMap.containsKey("currencyName")) {
                        // 货币类型
                        allDetailsModelItempMap.get("currencyName").setOnlyRead(true);
                    }
                }

                break;
            }
            default:
                break;

        }
        // The superclass sees every result here except after the early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    @OnClick({R.id.cantract_view, R.id.products_view})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cantract_view:
                // Acts only when the other page is showing, so tapping the current tab does not
                // replay the animation; super.onClick still runs for every click.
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
            default:
                break;
        }
        super.onClick(v);
    }

    // 设置日期
    public void setTime(String time, String key){
        // Keeps the first ten characters, the length of a yyyy-MM-dd date, so "2015-11-09 08:30"
        // becomes "2015-11-09"; time must be at least that long. Keys not in the form are ignored.
        if (super.allDetailsModelItempMap.containsKey(key))
            super.allDetailsModelItempMap.get(key).setMyTextContent(time.substring(0,"2015-11-09".length()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both statics outlive the activity, so they are reset here for the next instance.
        TEMP_PERSONAL_MODELITEM = null;
        refundFlag = false;
    }

    @Override
    public void textChange(String s) {
        if (s.equals("refundFlag")){// 是否退货
            // The checkbox state is stored in the static flag and passed to the list; when
            // checked, amountControl is set to 否 (no) and locked, otherwise to 是 (yes) and made
            // editable.
            refundFlag = super.allDetailsModelItempMap.get("refundFlag").getCheck_box_content().isChecked();
            detailedView.setRefundFlag(super.allDetailsModelItempMap.get("refundFlag").getCheck_box_content().isChecked());
            if (refundFlag && super.allDetailsModelItempMap.containsKey("amountControl")){
                super.allDetailsModelItempMap.get("amountControl").setMyTextContent("否");
                super.allDetailsModelItempMap.get("amountControl").setOnlyRead(true);
            }else if (super.allDetailsModelItempMap.containsKey("amountControl")){
                super.allDetailsModelItempMap.get("amountControl").setMyTextContent("是");
                super.allDetailsModelItempMap.get("amountControl").setOnlyRead(false);
            }
        }

        // An empty contract name restores orderDate as visible and required and makes currencyName
        // editable, reversing result codes 10079 and 10080; a non-empty name changes nothing here.
        if (super.allDetailsModelItempMap.containsKey("contractName") && s.equals("contractName")){
            if (super.allDetailsModelItempMap.get("contractName").getContent().length() == 0){ // 没有合同
                // 有合同订单日期
                if (super.allDetailsModelItempMap.containsKey("orderDate")){
                    super.allDetailsModelItempMap.get("orderDate").setVisibility(View.VISIBLE);
                    super.allDetailsModelItempMap.get("orderDate").setRequired(true);
                }

                if (super.allDetailsModelItempMap.containsKey("currencyName")) {
                    // 货币类型
                    super.allDetailsModelItempMap.get("currencyName").setOnlyRead(false);
                }
            }
        }
        super.textChange(s);
    }
}
