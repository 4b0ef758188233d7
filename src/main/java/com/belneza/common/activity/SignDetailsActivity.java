/*
 * Signing-order detail screen built on DetailsActivity: a two-page pager holds the general detail
 * form and a DetailedView of product or payment lines, switched by two title tabs with a short
 * colour and underline animation. After the base class loads the record, otherView and upDataUI
 * match the open/close buttons to offState, apply the refund flag to amountControl and lock
 * orderDate once a contract is chosen. Product lines are added or edited in child activities
 * started from onNext, whose results return through onActivityResult; on save, the base parameters
 * and content are extended with DetailedView's data. The public static refundFlag and
 * TEMP_PERSONAL_MODELITEM are cleared in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.adapter.DetailProductsAdpater;
import com.belneza.PaymentPlan.Bean.PayReceiveDetailsBean;
import com.belneza.PaymentPlan.view.DetailedView;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.NoScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**签单模块*/
public class SignDetailsActivity extends DetailsActivity implements RxAndroidTools.OnObserverToolListener2{
	@BindView(R.id.cantract_view) public TextView cantractView;
	@BindView(R.id.products_view) public TextView productsView;
	@BindView(R.id.blue_sign) public View blueSign;
	@BindView(R.id.nsvp_activity_personal_details) public NoScrollViewPager nsvpActivityPersonalDetails;
	/**
	 * Request codes passed to startActivityForResult in onNext and matched in onActivityResult: 46
	 * adds a product line, 47 edits an existing one.
	 */
	private final int GET_PRODUCTS_CODE=46;
	private final int INTO_PRODUCT_CODE=47;
	/**
	 * Static, so one value is shared by every instance of this screen; set from formInfo or the
	 * refund checkbox and reset to false in onDestroy.
	 */
	public static boolean refundFlag=false;
	public static LinkedHashMap<String, PersonalDetailsModelItem> TEMP_PERSONAL_MODELITEM;
	/**产品信息详情View*/
	public DetailedView detailedView;
	public RxAndroidTools subject;
	private PayReceiveDetailsBean tempProduct;

/*标题选择滑动*/
	public void initTitle(String cantractName,String productsName){
		cantractView.setText(cantractName);
		productsView.setText(productsName);
	}
/*详细信息和产品viewPaper适配*/
	public void initContractViewPaper(){
		ArrayList<View> arrayList = new ArrayList<>();
		View detailView = LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_item,null);
		detailedView = new DetailedView(this);
		detailedView.addSubject(subject);
		detailedView.setEditStutas(0);
		arrayList.add(detailView);
		arrayList.add(detailedView);
		ll_activity_personal_details = (LinearLayout)detailView.findViewById(R.id.ll_activity_personal_details);
		listScrollView = (ListScrollView)detailView.findViewById(R.id.listScrollView);
		rb3_personal_details = (TextView)detailView.findViewById(R.id.rb3_personal_details);
		rb1_personal_details = (TextView)detailView.findViewById(R.id.rb1_personal_details);
		rb2_personal_details = (TextView)detailView.findViewById(R.id.rb2_personal_details);
		rb3_personal_details = (TextView)detailView.findViewById(R.id.rb3_personal_details);
		praise_num = (TextView)detailView.findViewById(R.id.praise_num);
		comment_num = (TextView)detailView.findViewById(R.id.comment_num);
		iv_praise = (ImageView)detailView.findViewById(R.id.iv_praise);
		iv_comment = (ImageView)detailView.findViewById(R.id.iv_comment);
		praise_and_comment = (LinearLayout)detailView.findViewById(R.id.praise_and_comment);
		ll_more_personal_details = (LinearLayout)detailView.findViewById(R.id.ll_more_personal_details);
		((Button)detailView.findViewById(R.id.upload_attachments)).setVisibility(View.GONE);  //签单里面没有添加附件
		// Integer arithmetic keeps the full screen height, e.g. 1920 * 10 / 10 = 1920.
		ll_activity_personal_details.setMinimumHeight((screenHeight)*10/10);
		DetailProductsAdpater detailProductsAdpater = new DetailProductsAdpater(arrayList);
		nsvpActivityPersonalDetails.setAdapter(detailProductsAdpater);
	}
	/**
	 * Reads the current page before the caller changes it: leaving page 0 slides the underline
	 * from 0 to its own width and swaps the two tab colours; leaving page 1 reverses both. All
	 * three animations last 150 ms.
	 */
	private void signAnim(){
		ObjectAnimator bottomAnim = null;
		ObjectAnimator contractAnim = null;
		ObjectAnimator productAnim = null;
		if(nsvpActivityPersonalDetails.getCurrentItem()==0){
			contractAnim = ObjectAnimator.ofObject(cantractView, "textColor",  new ArgbEvaluator(),
					Color.WHITE,getResources().getColor(R.color.navyblue));
			productAnim = ObjectAnimator.ofObject(productsView, "textColor",  new ArgbEvaluator(), getResources().getColor(R.color.navyblue),Color.WHITE);
			PropertyValuesHolder plus = PropertyValuesHolder.ofFloat("translationX", 0f, blueSign.getWidth());
			bottomAnim = ObjectAnimator.ofPropertyValuesHolder(blueSign,plus);
		}else{
			contractAnim = ObjectAnimator.ofObject(cantractView, "textColor",  new ArgbEvaluator(), getResources().getColor(R.color.navyblue),Color.WHITE);
			productAnim = ObjectAnimator.ofObject(productsView, "textColor",  new ArgbEvaluator(), Color.WHITE,getResources().getColor(R.color.navyblue));
			PropertyValuesHolder plus = PropertyValuesHolder.ofFloat("translationX", blueSign.getWidth(), 0f);
			bottomAnim = ObjectAnimator.ofPropertyValuesHolder(blueSign,plus);
		}
		bottomAnim.setDuration(150).start();
		contractAnim.setDuration(150);contractAnim.start();
		productAnim.setDuration(150);productAnim.start();
	}

	@Override
	public void otherView() {
		try {
			// Any missing key on the data.formInfo path throws JSONException, which is printed and
			// skips the button and refund handling, while the orderDate lock after the try block
			// still runs.
			JSONObject formInfo = new JSONObject(detailJsonData).getJSONObject("data").getJSONObject("formInfo");
			detailedView.setJsonData(formInfo);
			detailedView.setAllDetailsModelItempMap(allDetailsModelItempMap);
			TEMP_PERSONAL_MODELITEM = allDetailsModelItempMap;
			// Needs both buttons to exist; offState "打开" (open) hides the open button, any other
			// or missing value hides the close button.
			if(buttonModelItempMap.containsKey("打开") && buttonModelItempMap.containsKey("关闭")){
				if(formInfo.has("offState") && formInfo.get("offState").equals("打开")){
					buttonModelItempMap.get("打开").setVisibility(View.GONE);
				}else{
					buttonModelItempMap.get("关闭").setVisibility(View.GONE);
				}
			}
			// A refunding order forces amountControl to "否" (no) and makes it read-only; the
			// static flag is cleared otherwise so a previous record's value is not kept.
			if(formInfo.has("refundFlag") && formInfo.getBoolean("refundFlag")){
				refundFlag = true;
				detailedView.setRefundFlag(true);
				if(allDetailsModelItempMap.containsKey("amountControl")){
					allDetailsModelItempMap.get("amountControl").setMyTextContent("否");
					allDetailsModelItempMap.get("amountControl").setOnlyRead(true);
				}
			}else{
				refundFlag = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Once a contract name is filled in, orderDate is cleared, made read-only and no longer
		// required.
		if(allDetailsModelItempMap.containsKey("contractName") &&
				allDetailsModelItempMap.get("contractName").getContent().length()>0){
			if(allDetailsModelItempMap.containsKey("orderDate")){
				allDetailsModelItempMap.get("orderDate").setOnlyRead(true);
				allDetailsModelItempMap.get("orderDate").setMyTextContent("");
				allDetailsModelItempMap.get("orderDate").setNameOfId("");
				allDetailsModelItempMap.get("orderDate").setRequired(false);
			}
		}
	}
	@Override
	public void upDataUI(String jsonData) {
		super.upDataUI(jsonData);
		if(buttonModelItempMap.containsKey("打开") && buttonModelItempMap.containsKey("关闭")){
			if(allDetailsModelItempMap.containsKey("offState") && allDetailsModelItempMap.get("offState").getContent().equals("打开")){
				buttonModelItempMap.get("打开").setVisibility(View.GONE);
				buttonModelItempMap.get("关闭").setVisibility(View.VISIBLE);
			}else{
				buttonModelItempMap.get("关闭").setVisibility(View.GONE);
				buttonModelItempMap.get("打开").setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void otherEditBackFirst(boolean Tag) {
		detailedView.setEditStutas(0);
		otherView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// This local shadows the field: the field holds the bean saved by onNext for flag 708, and
		// an edit result copies money, date, period count and detail map into that same object
		// before the list is refreshed, so the entry is updated in place rather than replaced.
		PayReceiveDetailsBean tempProduct;
		switch (requestCode){
			case GET_PRODUCTS_CODE:
				// A cancelled add returns here, so neither the result-code handling nor
				// super.onActivityResult runs; a cancelled edit only breaks and continues.
				if(data == null){
					return;
				}
				tempProduct = (PayReceiveDetailsBean) data.getParcelableExtra("bean");
				detailedView.addData(tempProduct);
				break;
			case INTO_PRODUCT_CODE:
				if(data == null){
					break;
				}
				 tempProduct = (PayReceiveDetailsBean) data.getParcelableExtra("bean");
				this.tempProduct.setMoney(tempProduct.getMoney());
				this.tempProduct.setDate(tempProduct.getDate());
				this.tempProduct.setPeriodTimes(tempProduct.getPeriodTimes());
				this.tempProduct.setDetailsJsonMap(tempProduct.getDetailsJsonMap());
				detailedView.refreshData();
				if(!BaseApplication.isEdit){
					upBefore();
				}
				break;
			default:break;
		}

		// For either of these result codes, a returned identification of contractName locks
		// orderDate as in otherView and also makes currencyName read-only.
		switch (resultCode){
			case 10079:
			case 10080:
				String identification = data.getStringExtra("identification")!=null?data.getStringExtra("identification"):"";
				if(allDetailsModelItempMap.containsKey("contractName") && identification.equals("contractName")){
					if(allDetailsModelItempMap.containsKey("orderDate")){
						allDetailsModelItempMap.get("orderDate").setOnlyRead(true);
						allDetailsModelItempMap.get("orderDate").setMyTextContent("");
						allDetailsModelItempMap.get("orderDate").setNameOfId("");
						allDetailsModelItempMap.get("orderDate").setRequired(false);
					}
					if(allDetailsModelItempMap.containsKey("currencyName")){
						allDetailsModelItempMap.get("currencyName").setOnlyRead(true);
					}
				}
				break;
		}
		// The base handling runs after these adjustments, except after the early return above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.cantract_view,R.id.products_view})
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.cantract_view:
				if(nsvpActivityPersonalDetails.getCurrentItem()==1){
					signAnim();
					nsvpActivityPersonalDetails.setCurrentItem(0);
				}
				break;
			case R.id.products_view:
				if(nsvpActivityPersonalDetails.getCurrentItem()==0){
					signAnim();
					nsvpActivityPersonalDetails.setCurrentItem(1);
				}
				break;
			default:break;
		}
		super.onClick(view);
	}

	@Override
	public void otherEdit() {
		detailedView.setEditStutas(1);
	}

	@Override
	public JSONObject getNewDetailsUpParameter() {
		JSONObject NewDetailsUpParameter = super.getNewDetailsUpParameter();
		NewDetailsUpParameter = detailedView.getJsonData(NewDetailsUpParameter);
		return methodManage.totalCompareToContractAmount(NewDetailsUpParameter,detailedView);
	}

	@Override
	public JSONArray getNewDetailsContent() {
		JSONArray array = super.getNewDetailsContent();
		array = detailedView.getTotalData(array);
		return array;
	}

	@Override
	public void onNext(int flag, Object... args) {
		switch (flag){
			case 708:
				tempProduct = (PayReceiveDetailsBean) args[0]; // 点击时保存历史数据
				startActivityForResult((Intent) args[1],INTO_PRODUCT_CODE);
				break;
			case 706:
				startActivityForResult((Intent) args[0],GET_PRODUCTS_CODE);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static state so the next signing-order screen starts without this record's
		// item map or refund flag.
		super.onDestroy();
		TEMP_PERSONAL_MODELITEM = null;
		refundFlag = false;
	}

	@Override
	public void textChange(String id) {
		if(id.equals("refundFlag")){
			refundFlag =  allDetailsModelItempMap.get("refundFlag").getCheck_box_content().isChecked();
			detailedView.setRefundFlag(allDetailsModelItempMap.get("refundFlag").getCheck_box_content().isChecked());
			if(refundFlag && allDetailsModelItempMap.containsKey("amountControl")){
					allDetailsModelItempMap.get("amountControl").setMyTextContent("否");
					allDetailsModelItempMap.get("amountControl").setOnlyRead(true);
			}else if(allDetailsModelItempMap.containsKey("amountControl")){
					allDetailsModelItempMap.get("amountControl").setMyTextContent("是");
					allDetailsModelItempMap.get("amountControl").setOnlyRead(false);
			}
		}
		super.textChange(id);
	}
}
