/*
 * Product detail screen built on DetailsActivity. onCreate fills the inherited configuration
 * fields (command names, module keys, template version) and then calls initView and GetData. When
 * a picker returns a unit group (result code 10081), the screen writes it into unitGroupType and
 * requests that group's units. The handler parses the reply into the main, purchase, sale and
 * stock unit fields and, outside edit mode, calls upBefore. otherView locks mainUnitName when the
 * product is referenced or its unit group uses a conversion rate.
 */
package com.belneza.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.DetailsActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductDetails extends DetailsActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_personal_details_no_head_img2);
		// 获取分辨率宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Intent intent = getIntent();
		bundle = intent.getExtras();
		// The launching intent must carry extras with primarykey and moduleId.
		primarykey = bundle.getString("primarykey");
		activity = this;
		AAD = "product_cud";
		moduleType = getResources().getString(R.string.app_product1);// 模块名称
		comments = "product_comments";
		dataList = "productlist";
		moduleId = bundle.getString("moduleId");
		myContext = this;
		methedDetails = "product_getinfobyid";
		formtemplateVerName = "product_version";// 需要设置
		// Falls back to "none" when no template version has been stored under product_version.
		formtemplateVer = SPManager.getString(myContext, formtemplateVerName, "none");
		
		// Every field above is set first, because initView and GetData are inherited and read
		// them.
		initView();
		GetData();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 10081 && null != data) {
			String parm1 = data.getStringExtra("parm1");
			String key = data.getStringExtra("key");
			// The chosen group's label goes into unitGroupType, while getClaimBackList reads the
			// group id from the unitGroupName item.
			if (key.equals("unitGroupName")) {// 单位组
				if (allDetailsModelItempMap.containsKey("unitGroupType")) {
					allDetailsModelItempMap.get("unitGroupType").setMyTextContent(parm1);
					getClaimBackList();
				}
			}
		}
	}

	@Override
	public void otherView(LinearLayout dynamicAddFormList) {
		// 如果是引用 基本单位不能修改
		if (parseBean.getMapInfo().containsKey("refState")) {
			if (parseBean.getMapInfo().get("refState").equals("引用")
					&& allDetailsModelItempMap.containsKey("mainUnitName")) {
				allDetailsModelItempMap.get("mainUnitName").setOnlyRead(true);
			}
		}
		if (allDetailsModelItempMap.containsKey("unitGroupType")) {
			// Any unit group type other than "无换算率" also locks mainUnitName.
			if (!allDetailsModelItempMap.get("unitGroupType").getContent().equals("无换算率")
					&& allDetailsModelItempMap.containsKey("mainUnitName")) {
				allDetailsModelItempMap.get("mainUnitName").setOnlyRead(true);
			}
		}
	}
	
	/**
	 * 单独设置某项仅可读
	 */
	@Override
	public boolean otherReadOnly(String key){
		return key.equals("unitGroupType")||key.equals("property4")||key.equals("property5")
		||key.equals("property6");
	}

	Handler claimBackListResult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message code 2 is handled, and an empty reply is ignored.
			if (msg.what == 2) {
				String result = msg.obj.toString();
				if (result.equals("")) {
					return;
				}
				try {
					JSONObject getSumdata = new JSONObject(msg.obj.toString());
					int code = getSumdata.getInt("code");
					// Only a reply code of 200 fills the unit fields.
					if (code == 200) {// 获取到正确的返回值
						JSONArray dataarray = getSumdata.getJSONArray("data");
						// Takes the first entry whose type is "是" as the main unit. For example,
						// with data [{type 否, name 箱}, {type 是, name 个}], the main unit becomes 个,
						// and the next loop sets the purchase, sale and stock units to 箱.
						for (int i = 0;i<dataarray.length();i++) {
							JSONObject dataobj=dataarray.getJSONObject(i);
							if(dataobj.getString("type").equals("是")){
								//主基本单位
								String parent_name=dataobj.getString("name");
								String parent_id=dataobj.getString("id");
								getDetails("mainUnitName",parent_name,parent_id);
								break;
							}
						}
						
						// The first entry whose type is not "是" fills all three secondary unit
						// fields at once.
						for (int i = 0;i<dataarray.length();i++) {
							JSONObject dataobj=dataarray.getJSONObject(i);
							if(dataobj.getString("type").equals("是")){
								continue;
							}else{
								String parent_name=dataobj.getString("name");
								String parent_id=dataobj.getString("id");
								getDetails("purchaseUnitName",parent_name,parent_id);
								getDetails("saleUnitName",parent_name,parent_id);
								getDetails("stockUnitName",parent_name,parent_id);
								break;
							}
						}
						// upBefore runs only when BaseApplication.isEdit is false.
						if(!BaseApplication.isEdit){
							upBefore();
						}
					}
				} catch (JSONException e) {
					// A malformed reply or a missing key lands here and only shows a toast.
					ToastUtil.showToast(AutoLayoutActivity.context, "没有币种数据");
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * 获取所选单位组下的单位
	 */
	private void getClaimBackList() {
		try {
			JSONObject json = null;
			String id = mySharedPreferences.getString("userid", "");
			// Without a stored userid, no request is sent.
			if (!id.equals("")) {
				json = new JSONObject();
				json.put("requestcommand", "product_basicbygroupid");
				json.put("id", allDetailsModelItempMap.get("unitGroupName").getNameOfId());
				json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				json.put("userId", id);
				json.put("searchVallist","");
				// The reply is delivered to claimBackListResult for parsing.
				new XUtilsPost(getResources().getString(R.string.apiurllink), json, context, claimBackListResult, "");
			} else {
				ToastUtil.showToast(context, "未能上传成功信息");
			}
		} catch (JSONException e) {
			// Closes any open progress dialog before reporting the JSON error.
			MyProgressDialog.getInstance();
			MyProgressDialog.cancel();
			e.printStackTrace();
			ToastUtil.showToast(context, "错误信息：" + e.toString());
		}
	}
	
	
	/**
	 * 设置指定字段的显示内容和对应的id
	 */
	private void getDetails(String key,String content,String id) {
		// Keys absent from the form are skipped. Otherwise both the shown text and the stored id
		// are replaced.
		if(allDetailsModelItempMap.containsKey(key)){
			allDetailsModelItempMap.get(key).setMyTextContent(content);
			allDetailsModelItempMap.get(key).setNameOfId(id);
		}
	}

}
