/*
 * Builds a form for recording an actual payment against a contract from a server-supplied
 * template, then posts the entered values back. onCreate reads the contract context from the
 * intent extras and sends the template request, and initView prepares the containers. The
 * getlistresult handler parses the reply through DetailParse, adds one titled section per form and
 * registers each field in allDetailsModelItemMap. The forward button walks that map and validates
 * each value; if all pass, it wraps them in a one-element JSONArray for upData, whose reply either
 * opens Activity_Contract_Payment or finishes the screen.
 */
package com.belneza.Contract.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.DetailParse;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.Validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AddActualPayment extends AutoLayoutActivity implements View.OnClickListener {

	/**
	 * ll_activity_personal_details is the parent layout that receives one PersonalDetailsModel
	 * section per template form.
	 */
	private LinearLayout ll_activity_personal_details,ll_more_personal_details;
	public Context context;
	//方法
	public String method, upDate;
	//模块不同标识;
	private String formtemplateVer,formtemplateVerName;
	
	/**
	 * Its length of 10 is how timeJudge tells a plain date from a FORMAT_STR_2 value, which has 16
	 * characters.
	 */
	private final String FORMAT_STR = "yyyy-MM-dd"; 
	private final String FORMAT_STR_2 = "yyyy-MM-dd HH:mm"; 
    private Calendar startCalendar,endCalendar;
    /**
     * Set by timeJudge: true once a non-blank start or end value has been parsed into the matching
     * Calendar, false for a blank value.
     */
    private boolean isHasStartTime,isHasEndTime;
	//
	private JSONArray js;
	/**
	 * Filled by addMyView_1 as the template fields are added; onClick reads every entry back, so a
	 * field never added here is never uploaded.
	 */
	private HashMap<String, PersonalDetailsModelItem> allDetailsModelItemMap; //所有详情Item数据
	private HashMap<String, MultiselectModel> multiselectModelsMap;  //多选项数据
	/**
	 * Flat lists covering the fields of all forms, indexed through the running offset used in
	 * getlistresult.
	 */
	protected ArrayList<String> pojoPropertyList,defaultValNameList,fieldTypeList;
	private ArrayList<Boolean> isInvokPortList;
	/**
	 * Non-empty only when extras supply it; it then decides how a successful save navigates.
	 */
	protected String relationModular;
	
	//数据
	private String contractId,name,id_2,contractName;
	private String primarykey;
	private String moduleId;
	//
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_actual_payment);
		initInfo();
		//--
		Intent intent = this.getIntent();
		Bundle bd = intent.getExtras();
		// Bundle.getString with a default yields "" for a missing key, so these ids are empty
		// rather than null when absent.
		contractId = bd.getString("contractId", "");
		id_2 = bd.getString("id", "");
		contractName = bd.getString("contractName", "");
		name = bd.getString("name", "");
		//
		relationModular = bd.getString("relationModular","");
		// primarykey and moduleId stay null otherwise; they are read only on the branch of
		// getlistresult_update that repeats this non-empty test.
		if(relationModular.trim().length()!=0){
			primarykey = bd.getString("primarykey", "");
			moduleId = bd.getString("moduleId", "");
		}
		//--
		GetData_model();
		//
		initView();
	}

	public void initInfo(){
		// method is later replaced by the method name parsed from the template reply; upDate names
		// the save command used by upData.
		method = "payment_actualgetinfobyid";
		upDate = "payment_actualcud";
		formtemplateVerName = "payment_actual_version";
		// Falls back to "none" when nothing is stored under formtemplateVerName.
		formtemplateVer = SPManager.getString(this, formtemplateVerName, "none");
		context = Activity_AddActualPayment.this;
	}
	
	public void initView() {
		// -----------
		allDetailsModelItemMap = new HashMap<>();
		multiselectModelsMap = new HashMap<>();
		// -----------
		ll_activity_personal_details 	= (LinearLayout) findViewById(R.id.ll_activity_personal_details);
		ll_more_personal_details 		= (LinearLayout) findViewById(R.id.ll_more_personal_details);
		// ----------------------------------------------------
		ImageView topview1_back_ppmn 	= (ImageView) findViewById(R.id.topview1_back_ppmn);
		TextView topview1_forward_ppmn 	= (TextView) findViewById(R.id.topview1_forward_ppmn);
		// 导航
		topview1_forward_ppmn.setOnClickListener(this);
		topview1_back_ppmn.setOnClickListener(this);
	}

	// --------------------------------------------------------------------------
	// Connect
	// --------------------------------------------------------------------------

	Handler getlistresult = new Handler() {
		// Only what == 2 with non-empty text is parsed. Code 200 builds the form; any other code
		// shows the server message and hands the code to ReturnLogin.
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				String getstr = msg.obj.toString();
				try {
					if (!(getstr.equals(""))) {
						JSONObject jsStr = new JSONObject(msg.obj.toString());
						if (jsStr.getInt("code") == 200) {
							
							// -----
							DetailParse parseDetail = new DetailParse();
							DetailParseBean parseBean = parseDetail.parse(msg.obj.toString(), formtemplateVerName, context);

							method = parseBean.getMethod();                                     			   //方法接口
							int formsSize = parseBean.getFormsSize();                                    	   //模块数量
							ArrayList<String> boardTitleOnlyList = parseBean.getBoardTitleOnlyList(); 	   //标题
							ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();  //名称
							//
							pojoPropertyList = parseBean.getPojoPropertyList(); 			   	           //属性标识
							defaultValNameList = parseBean.getDefaultValNameList(); 			   	   	   //默认值
							fieldTypeList = parseBean.getFieldTypeList();  			   	   	   		       //类型
							ArrayList<Integer> fieldSetSizeList = parseBean.getFieldSetSizeList();         //每个模块的字段数量
							parseBean.getOptionParasNameMap(); //多选、单选数据数组
							isInvokPortList = parseBean.getIsInvokPortList();								//是否动态调用接口
							parseBean.getResIsShowHideListMap();	   //显示隐藏数据
							ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList(); //是否仅是只读
							//
							// ----添加整合-----------------------------------------
							int allsize = 0;
							for (int i = 0; i < formsSize; i++) {
								// ----addView 1 模块标题-----------------------------
								PersonalDetailsModel my1 = new PersonalDetailsModel(context);
								ll_activity_personal_details.addView(my1);
								my1.setMyTextTitle(boardTitleOnlyList.get(i));
								// ----addView 2 详细项-----------------------------
								for (int j = 0; j < fieldSetSizeList.get(i); j++) {
									// When a name came in through the intent, the template's
									// "name" field is prefilled with it and passes true where
									// other fields pass their readOnlyList flag; if name is empty,
									// the field falls through to the normal branch.
									if(name.length()!=0 && pojoPropertyList.get(allsize+j).equals("name")){
										my1.addMyView_1(pojoPropertyNameList.get(allsize + j),
												pojoPropertyList.get(allsize + j),
												name,
												isInvokPortList.get(allsize+j),
												fieldTypeList.get(allsize+j),
												0,
												true,
												parseBean,
												allsize+j,allDetailsModelItemMap);
									}else if(specialTypeRestriction(pojoPropertyList.get(allsize+j))){
										// Fields rejected by specialTypeRestriction get no view
										// and no map entry, so they are left out of the upload
										// too; the rest show their template default.
										my1.addMyView_1(pojoPropertyNameList.get(allsize + j),
												pojoPropertyList.get(allsize + j),
												defaultValNameList.get(allsize + j),
												isInvokPortList.get(allsize+j),
												fieldTypeList.get(allsize+j),
												1,
												readOnlyList.get(allsize+j),
												parseBean,
												allsize+j,allDetailsModelItemMap);
									}
								}
								allsize = allsize + fieldSetSizeList.get(i);
							}
						} else {
							Toast.makeText(context,
									jsStr.getString("message"), Toast.LENGTH_SHORT)
									.show();
							new ReturnLogin(jsStr.getString("code"),Activity_AddActualPayment.this);
						}
					}
					// Reached for empty replies, code 200 and other codes alike, closing the
					// dialog opened in GetData_model.
					MyProgressDialog.cancel();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * Sends the template request with the current method and contract id; without a stored user id
	 * it only shows a toast, so no form is built.
	 */
	public void GetData_model() {
		JSONObject js = new JSONObject();
		try {
			SharedPreferences sp = getSharedPreferences("baihui_tempdata",Context.MODE_PRIVATE);
			String userId = sp.getString("userid", "");
			sp.getString("name", "");
			if(!userId.equals("")){
				js.put("requestcommand", method);
				js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				js.put("formtemplateVer", formtemplateVerName);
				js.put("contractId", contractId);
				js.put("userId", userId);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						js, context, getlistresult, "获取模板中...");
				// The dialog is created after the post has been started; getlistresult closes it.
				MyProgressDialog.getInstance().creatDialog(Activity_AddActualPayment.this, "获取模板中...", false, false);
			}else{
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.topview1_back_ppmn) { // 返回
			this.onBackPressed();
		} else if (viewId == R.id.topview1_forward_ppmn) { // 上传
			// Only one record is built per click: every field goes into a single subJson placed in
			// a fresh array.
			js = new JSONArray();
			JSONObject subJson = new JSONObject();
			//----------------------------------------------------------------
			for(PersonalDetailsModelItem item : allDetailsModelItemMap.values() ){
				String getstr = ""; 
				String getJsStr = "";
				// Picker-style fields, address and fields that call a port hold their value in the
				// TextView; every other field is read from its EditText.
				if(item.getIsInvokPort() ||
						item.getFieldType().equals("datetime") ||
						item.getFieldType().equals("date") ||
						item.getFieldType().equals("multiselect") ||
						item.getFieldType().equals("dropDown") ||
						item.getIdentification().equals("address") ){
					getstr   = item.getTv_content_DetailsModelItem().getText().toString();
					getJsStr = item.getIdentification();
					//--默认值
					if(getstr.equals(item.getDefaultValName())){
						getstr = " ";
					}
					//---如果是有时间范围差别
					if(getJsStr.trim().equals("startDate") || getJsStr.trim().equals("beginTime")){
						timeJudge(getstr,0);
					}else if(getJsStr.trim().equals("endDate") || getJsStr.trim().equals("endTime")){
						timeJudge(getstr,1);
					}
				}else{
					getstr 	 = item.getEt_content_DetailsModelItem().getText().toString();
					getJsStr = item.getIdentification();
					//--判断
					if(!isType(item.getFieldType(), getstr)){return;}
				}
				//-----------------------------------
				try {
					if(item.getIsRequired()){
						if(getstr.trim().length()==0){
							Toast.makeText(context, "请填写必填项", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					// A JSONException only skips this key; the loop and the upload continue.
					subJson.put(getJsStr, getstr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			js.put(subJson);
			//--上传数据
			upData(js);
		}
	}
	/**
	 * Handles the save reply: on code 200 it confirms with a toast and leaves the screen.
	 */
	Handler getlistresult_update = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				String getstr = msg.obj.toString();
				if (!(getstr.equals(""))) {
					L.s("返回的 数据 ...."+msg.obj);
					try {
						JSONObject jdata = new JSONObject(msg.obj.toString());
						int jcode = jdata.getInt("code");
						if (jcode == 200) {
							
							Toast.makeText(context,"保存成功", Toast.LENGTH_SHORT).show();
							// From a related module, the payment list is reopened with needshow
							// "2", the from and to module names, and the keys carried in from the
							// intent; otherwise BaseApplication.isNewOrchanged is raised before
							// finishing.
							if(relationModular.trim().length()!=0){
								
								Intent intent = new Intent();
								intent.setClass(context, Activity_Contract_Payment.class);
								Bundle bundle = new Bundle();
								bundle.putString("needshow","2");
								bundle.putString("from",getResources().getString(R.string.app_payment_record1));
								bundle.putString("to",relationModular);
								bundle.putString("primarykey",primarykey);
								bundle.putString("moduleId",moduleId);
								intent.putExtras(bundle);
								startActivity(intent);
								finish();
							}else{
								BaseApplication.isNewOrchanged = true;
								finish();
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

	};
	
	/**
	 * Wraps the collected records with the contract and payment ids in an "add" request whose
	 * reply goes to getlistresult_update; without a stored user id it only shows a toast.
	 */
	public void upData(JSONArray array) {
		JSONObject js = new JSONObject();
		try {
			SharedPreferences sp = getSharedPreferences("baihui_tempdata",Context.MODE_PRIVATE);
			String userId = sp.getString("userid", "");
			sp.getString("name", "");
			if(userId.equals("")){
				Toast.makeText(context, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
			}else{
				js.put("requestcommand", upDate); 
				js.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				js.put("userId", userId);
				// ---
				js.put("isCUD", "add");
				js.put("contractId", contractId);
				js.put("paymentId", id_2);
				js.put("contractName", contractName); 
				js.put("paymentactuallist", array);
				// ---
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						js, context, getlistresult_update,
						"正在上传,请稍后..");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息："+e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns false for the six creator and modifier system properties, keeping them off the form;
	 * every other property is shown.
	 */
	private boolean specialTypeRestriction(String property) {
		boolean istrue = true;
		//系统字段不显示
		if(property.equals("reatorId")){ 		   istrue = false; }
		else if(property.equals("creatorName")){   istrue = false; }
		else if(property.equals("createdTime")){   istrue = false; }
		else if(property.equals("modifierId")){    istrue = false; }
		else if(property.equals("modifierName")){  istrue = false; }
		else if(property.equals("modifiedTime")){  istrue = false; }
		return istrue;
	}
	
	/**
	 * i selects the slot: 0 fills startCalendar and isHasStartTime, 1 fills the end pair, and any
	 * other value does nothing. A fresh Calendar is made on each call, even for blank input. A
	 * trimmed value of 10 characters is parsed with FORMAT_STR, and any other non-blank length
	 * with FORMAT_STR_2.
	 */
	private void timeJudge(String str, int i) {
		switch (i) {
		case 0: //开始
			startCalendar = Calendar.getInstance();
			// --
			if(str.trim().length()==0){
				isHasStartTime = false;
			}else{
				if(str.trim().length()==FORMAT_STR.length()){
					startCalendar.setTime(DateUtil.parse(str, FORMAT_STR));
				}else{
					startCalendar.setTime(DateUtil.parse(str, FORMAT_STR_2));
				}
				isHasStartTime = true;
			}
			break;
		case 1://结束
			endCalendar = Calendar.getInstance();
			if(str.trim().length()==0){
				isHasEndTime = false;
			}else{ //不为空
				isHasEndTime = true;
				if(str.trim().length()==FORMAT_STR.length()){
					endCalendar.setTime(DateUtil.parse(str, FORMAT_STR));
				}else{
					endCalendar.setTime(DateUtil.parse(str, FORMAT_STR_2));
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Returns true for blank text and for types without a rule, leaving the required check to
	 * onClick. For email, mobilephone, phone, idnumber and url, a failed check shows a toast and
	 * returns false.
	 */
	private boolean isType(String fieldType, String getstr) {
		//非空时判断
		if(getstr.trim().length()!=0){
			//判断类型
			if(fieldType.equals("email")){ //邮箱
				if(!Validator.isEmail(getstr)){
					Toast.makeText(context,"请输入正确的邮箱格式!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}else if(fieldType.equals("mobilephone")){ //手机 
				if(!Validator.isMobilePhone(getstr)){
					Toast.makeText(context,"手机号码格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}else if(fieldType.equals("phone")){ //固定电话
				// The "phone" type is checked with Validator.isMobile, not the isMobilePhone used
				// for "mobilephone".
				if(!Validator.isMobile(getstr)){
					Toast.makeText(context,"固定电话号码格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}else if(fieldType.equals("idnumber")){ //身份证号
				if(!IdcardUtils.validateCard(getstr)){
					Toast.makeText(context,"身份证号码格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}else if(fieldType.equals("url")){ //网址
				if(!Validator.isUrl(getstr)){
					Toast.makeText(context,"网址格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		return true;
	}
}
