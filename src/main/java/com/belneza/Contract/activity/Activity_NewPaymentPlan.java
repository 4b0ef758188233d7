/*
 * Builds a form for adding a planned payment to one contract and submits it. On creation it
 * fetches the contract's existing planned payments and keeps their names. It then requests the
 * form template and renders its first board through DetailParse and PersonalDetailsModel, with
 * already-used names taken out of the name field's options. Each server reply is handled by its
 * own Handler, so the steps run as a chain: payment list, then template, then the add request when
 * the forward button is tapped. Saving reads every field item from allDetailsModelItemMap,
 * validates it, and posts all values as one object inside a one-element array.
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
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_NewPaymentPlan extends AutoLayoutActivity implements  View.OnClickListener{

	private LinearLayout ll_activity_personal_details,ll_more_personal_details;
	private TextView topview1_forward_ppmn;
	/**
	 * Keyed field items for the rendered form; the map is passed to each addMyView_1 call and read
	 * back in onClick to collect values.
	 */
	private HashMap<String,PersonalDetailsModelItem> allDetailsModelItemMap;
	private HashMap<String,MultiselectModel> multiselectModelsMap;
	private String name,id_2,formtemplateVerName,formtemplateVer;
	private Calendar startCalendar,endCalendar;
	/**
	 * alreadyName holds the names of plans the contract already has, taken from the payment_list
	 * reply; initView must create it before that reply is handled.
	 */
	protected ArrayList<String> defaultValNameList,fieldTypeList,newPojoPropertyList,alreadyName;
	private ArrayList<Boolean> isInvokPortList;
	public String method,upDate;
	protected String relationModular,moduleId;
	private JSONArray js;
	public  Context context;
	private String primarykey,contractName,contractId;
	private ArrayList<String> pojoPropertyList;
	/**
	 * FORMAT_STR is 10 characters long, which timeJudge uses to tell a date-only value from one
	 * with hours and minutes.
	 */
	private final String FORMAT_STR = "yyyy-MM-dd",FORMAT_STR_2="yyyy-MM-dd HH:mm";
	/**
	 * Set by timeJudge: false when the start or end field was left empty.
	 */
	private boolean isHasStartTime,isHasEndTime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_actual_payment);
		initInfo();
		Bundle bundle = this.getIntent().getExtras();
		// primarykey is the contract ID sent as contractId in all three requests.
		primarykey = bundle.getString("primarykey");
		contractName = bundle.getString("contractName");
		relationModular = bundle.getString("relationModular");
		moduleId  = bundle.getString("moduleId"); //业务模块id
		L.s(getClass().getCanonicalName());
		// Starts the request chain; its reply handler triggers GetData_model, whose reply builds
		// the form.
		PreGetData();
		initView();

	}
	public void initInfo() {
		// Request commands: method fetches the form template, upDate submits the new plan.
		method = "payment_plangetinfobyid";
		upDate = "payment_plancud";
		context = this;
		formtemplateVerName = "payment_plan_version";
		formtemplateVer = SPManager.getString(this,formtemplateVerName, "none");
	}


	public void initView() {
		allDetailsModelItemMap = new HashMap<String,PersonalDetailsModelItem>();
		multiselectModelsMap = new HashMap<String,MultiselectModel>();
		alreadyName = new ArrayList<String>();
		ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
		ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);
		ImageView topview1_back_ppmn =
				(ImageView) findViewById(R.id.topview1_back_ppmn);
		topview1_forward_ppmn =(TextView) findViewById(R.id.topview1_forward_ppmn);
		TextView title=(TextView) findViewById(R.id.title);
		title.setText("新建计划回款");

		topview1_forward_ppmn.setOnClickListener(this);
		topview1_back_ppmn.setOnClickListener(this);

	}

	public void PreGetData() {
		final String url = getResources().getString(R.string.apiurllink);
		JSONObject pa = new JSONObject();
		try {
			SharedPreferences preferences = getSharedPreferences(
					"baihui_tempdata", 0);
			String userid = preferences.getString("userid", "");
			String username = preferences.getString("username", "");
			String sp = "L_market_listtemplateVer" + username;
			String version = preferences.getString(sp, "");
			// Without a stored user ID no request is sent and the chain stops with a toast.
			if (!userid.equals("")) {
				pa.put("requestcommand", "payment_list");
				pa.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(this));
				pa.put("userId", userid);
				pa.put("contractId", primarykey);
				// payType plan marks this as a request for the contract's planned payments.
				pa.put("payType", "plan");
				new XUtilsPost(url, pa, this, getpredatalist, "加载数据...");
				// This dialog stays open across both requests and is cancelled when the template
				// reply is handled.
				MyProgressDialog.getInstance().creatDialog(this, "获取数据中...",false,false);
			} else {
				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	Handler getpredatalist = new Handler() {
		public void handleMessage(Message msg) {
			// Only messages whose what is 2 are handled; anything else is ignored.
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						final JSONObject jsonobject = new JSONObject(msg.obj.toString());
						String code = "";
						if (jsonobject.has("code")) {
							code = jsonobject.getString("code");
						}
						if (code.equals("200")) {
							if (jsonobject.has("data")) {
								JSONArray array = jsonobject.getJSONArray("data");
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									// A row without a name is logged and skipped, so one bad row
									// does not stop the others being read.
									try{
										alreadyName.add(obj.getString("name"));
									}catch(JSONException e){
										L.s("解析期次是 抛异常");
									}

								}
								// A 200 reply without a data key never requests the template, so
								// no form is built.
								GetData_model();
							}

						} else {
							// On a failure code the server message is shown and the code is handed
							// to ReturnLogin.
							String message = jsonobject.getString("message");
							Utils.showToast(Activity_NewPaymentPlan.this, message);
							new ReturnLogin(code, Activity_NewPaymentPlan.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_NewPaymentPlan.this, "服务器返回NULL! ");
				}
			}
		}

	};
	////////////////////////////////////////////////////////
	public void GetData_model() {

		final String url = getResources().getString(R.string.apiurllink);
		JSONObject pa = new JSONObject();
		try {
			SharedPreferences preferences = getSharedPreferences(
					"baihui_tempdata", 0);
			String userid = preferences.getString("userid", "");
			String username = preferences.getString("name", "");
			if (!userid.equals("")) {
				pa.put("requestcommand",method);
				pa.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				pa.put("formtemplateVer", formtemplateVerName);
				pa.put("contractId", primarykey);
				pa.put("userId", userid);
				pa.put("moduleId", moduleId);
				new XUtilsPost(url, pa, context,
						getlistresult, "加载数据...");
			} else {
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	Handler getlistresult = new Handler() {
		// This method field shadows the activity's method, so the value from parseBean does not
		// change the request command.
		private String method;
		private int formsSize;
		private boolean isInvokPort;

		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					if (!msg.obj.toString().equals("")) {
						JSONObject obj = new JSONObject(msg.obj.toString());
						// A missing or non-numeric code throws JSONException and skips to the
						// catch below.
						int code = obj.getInt("code");//200是成功
						if(code  == 200){
							DetailParse detailParse = new DetailParse();
							DetailParseBean parseBean = detailParse.parse(msg.obj.toString(), formtemplateVerName,context);
							method = parseBean.getMethod();
							formsSize = parseBean.getFormsSize();
							ArrayList<String> boardTitleOnlyList = parseBean.getBoardTitleOnlyList();//板块名
							ArrayList<String> pojoPropertyNameList = parseBean.getPojoPropertyNameList();//属性名
							// These lists are read together by one flat index z+i, which gives a
							// field's label, property, default text, port flag, type and read-only
							// flag.
							pojoPropertyList = parseBean.getPojoPropertyList();
							defaultValNameList = parseBean.getDefaultValNameList();
							ArrayList<Integer> fieldSetSizeList = parseBean.getFieldSetSizeList();//板块对应属性个数
							ArrayList<Boolean> readOnlyList = parseBean.getReadOnlyList();
							HashMap<Integer, ArrayList<String>> optionParasNameMap = parseBean.getOptionParasNameMap();
							fieldTypeList = parseBean.getFieldTypeList();
							isInvokPortList = parseBean.getIsInvokPortList();
							parseBean.getResIsShowHideListMap();
							newPojoPropertyList = new ArrayList<String>();
							// Clears any earlier form so a repeated reply does not duplicate
							// cards.
							ll_activity_personal_details.removeAllViews();
							// i is the offset of the current board's first field in the flat
							// lists; the loop below runs only for board 0, so only the first board
							// is built.
							int i=0;
/*
 * 遍历卡片数量
 */
							for (int ss = 0; ss < 1; ss++) {
								PersonalDetailsModel pd = new PersonalDetailsModel(context);
								ll_activity_personal_details.addView(pd);
								pd.setMyTextTitle(boardTitleOnlyList.get(ss));
/*
 * 开始遍历每个卡片的item栏目
 */
								ArrayList<View> views_1 = new ArrayList<View>();
								for (int z = 0; z < fieldSetSizeList.get(ss); z++){

									// Audit fields rejected by specialTypeRestriction are neither
									// shown nor listed in newPojoPropertyList.
									if(specialTypeRestriction(pojoPropertyList.get(z+i))){//判断属性字段是否需要过滤
										if (pojoPropertyList.get(z+i).equals("name")) {
											// When every option of the name field is already used,
											// no plan can be added; for example three options and
											// three existing names close the activity.
											if(alreadyName.size()==optionParasNameMap.get(z+i).size()){
												Toast.makeText(Activity_NewPaymentPlan.this, "分期计划已完成,无法继续创建 ", Toast.LENGTH_LONG).show();
												MyProgressDialog.cancel();
												finish();

											}
											// Removes used names by value, so with options 1, 2, 3
											// and existing plans 1 and 2 only 3 remains; names
											// absent from the options are ignored.
											for(int q=0;q<alreadyName.size();q++){
												optionParasNameMap.get(z+i).remove(alreadyName.get(q));
											}
										}

										pd.addMyView_1(
												pojoPropertyNameList.get(z+i),
												pojoPropertyList.get(z+i),
												defaultValNameList.get(z+i),
												isInvokPortList.get(z+i),
												fieldTypeList.get(z+i),
												1,
												readOnlyList.get(z+i),
												parseBean, z+i, allDetailsModelItemMap);
										newPojoPropertyList.add(pojoPropertyList.get(z+i));
									}
								}
								// Advances the offset past this board, e.g. from 0 to 5 after a
								// five-field board.
								i=i+fieldSetSizeList.get(ss);

							}
						}else{
							Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();
							new ReturnLogin(obj.getString("code"), Activity_NewPaymentPlan.this);
						}
					}
					// Closes the dialog opened in PreGetData for success and failure codes alike,
					// and for an empty body.
					MyProgressDialog.cancel();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
//////////////////////////////////
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.topview1_back_ppmn) {
				onBackPressed();
		} else if (viewId == R.id.topview1_forward_ppmn) {
				BaseApplication.isNewOrchanged = false;
				js = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				// Fields are visited in HashMap order, which is unspecified, so which failing
				// field stops the save first can vary.
				for (PersonalDetailsModelItem m : allDetailsModelItemMap.values()) {
					String value = "";
					String fieldName = "";
					// Port-backed and picker fields show their value in a TextView; all others are
					// typed into an EditText.
					if(m.getIsInvokPort()||m.getFieldType().equals("datetime")||m.getFieldType().equals("date")||m.getFieldType().equals("multiselect")||
							m.getFieldType().equals("dropDown")||m.getFieldType().equals("lookup")){
						value=m.getTv_content_DetailsModelItem().getText().toString();
						fieldName = m.getIdentification();
						// An untouched picker still shows its default text, which is replaced by a
						// single space; that space trims to empty, so a required field left this
						// way fails the check below.
						if(value.equals(m.getDefaultValName())){
							value=" ";
						}

						// Date fields are parsed into startCalendar and endCalendar via timeJudge.
						if(fieldName.trim().equals("startDate")||fieldName.trim().equals("beginTime")){
							timeJudge(value,0);
						}else if(fieldName.trim().equals("endDate")||fieldName.trim().equals("endTime")){
							timeJudge(value,1);
						}
					}else{
						value=m.getEt_content_DetailsModelItem().getText().toString();
						fieldName = m.getIdentification();
						// Typed values are format-checked first; a failure has already shown its
						// own toast, so the save just stops.
						if(!isType(m.getFieldType(),value)){//验证邮箱，手机，电话,身份证不通过
							return;
						}
					}

					try {
						if(m.getIsRequired()){ //必填项
							if(value.trim().length()==0){
								Toast.makeText(context, "请填写必填项", Toast.LENGTH_SHORT).show();
								return;
							}
						}
						// Fields sharing an identification overwrite each other, leaving the value
						// of the last one visited.
						jsonObject.put(fieldName, value);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The whole form becomes one object in a one-element array.
				js.put(jsonObject);
				upData(js);
		}
	}
	public void upData(JSONArray js) {//更新
		final String url = getResources().getString(2132082798);
		try {
			SharedPreferences preferences = getSharedPreferences(
					"baihui_tempdata", 0);
			String userid = preferences.getString("userid", "");
			String username = preferences.getString("name", "");
			if (!userid.equals("")) {
				JSONObject pa = new JSONObject();
				pa.put("requestcommand", upDate);
				pa.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				pa.put("userId", userid);
				// Sent with isCUD set to add; the form values travel in paymentlist.
				pa.put("isCUD", "add");
				pa.put("contractId", primarykey);
				pa.put("paymentlist", js);
				pa.put("moduleId", moduleId);
				// The reply goes to getlistresult_update, which leaves the screen on success.
				new XUtilsPost(url, pa, context, getlistresult_update, "正在上传,请稍后..");
			} else {
				Toast.makeText(context, "未能上传成功客户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}

	}

	Handler getlistresult_update = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject obj = new JSONObject(msg.obj.toString());
						int code = obj.getInt("code");//200是成功
						// Other codes are not acted on here.
						if(code  == 200){
							Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT)
									.show();
							// When opened from a related module, it reopens the contract payment
							// list with the same contract and module; otherwise it sets
							// isNewOrchanged and just closes.
							if(relationModular.trim().length()!=0){
								Intent intent = new Intent();
								intent.setClass(context, Activity_Contract_Payment.class);
								Bundle bundle = new Bundle();
								bundle.putString("to", relationModular);//判断是哪个模块跳过来的
								bundle.putString("primarykey", primarykey);//当前客户ID，或者合同ID
								bundle.putString("contractName", contractName);//如果是合同模块调过来
								bundle.putString("moduleId", moduleId);//业务模块id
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
	 * 获取以下字段不显示在新建，修改，保存litgriddata里面，
	 *
	 */
	private boolean specialTypeRestriction(String fieldName){
		// Returns false for the creator and modifier audit fields so they are left out of the
		// form; any other name passes.
		if (fieldName.equals("reatorId")) {
			return false;
		} else if (fieldName.equals("creatorName")) {
			return false;
		}else if (fieldName.equals("createdTime")) {
			return false;
		}		else if (fieldName.equals("modifierId")) {
			return false;
		}		else if (fieldName.equals("modifierName")) {
			return false;
		}		else if (fieldName.equals("modifiedTime")) {
			return false;
		}
		return true;
	}
/**
 * 比较时间
 */

	private void timeJudge(String sdate,int startOrend){
		// startOrend 0 fills the start fields and 1 the end fields; other values do nothing.
		switch (startOrend) {

			case 0:
				startCalendar = Calendar.getInstance();
				// An empty start value leaves startCalendar at the current time and clears
				// isHasStartTime.
				if(sdate.trim().length() == 0){
					isHasStartTime=false;
					return;
				}
				// Length picks the pattern: exactly 10 characters means yyyy-MM-dd, anything else
				// is read as yyyy-MM-dd HH:mm.
				if(sdate.trim().length() == FORMAT_STR.length() ){

					startCalendar.setTime(DateUtil.parse(sdate, FORMAT_STR));
				}else{
					startCalendar.setTime(DateUtil.parse(sdate, FORMAT_STR_2));
				}
				isHasStartTime=true;
				break;
			case 1:
				// Reset on every call, so an empty end value leaves the current time here with
				// isHasEndTime false.
				endCalendar = Calendar.getInstance();
				if(sdate.trim().length() == 0){
					isHasEndTime=false;
				}else{
					isHasEndTime=true;
					if(sdate.trim().length() == FORMAT_STR.length() ){
						endCalendar.setTime(DateUtil.parse(sdate, FORMAT_STR));
					}else{
						endCalendar.setTime(DateUtil.parse(sdate, FORMAT_STR_2));
					}
				}

				break;
			default:
				break;
		}


	}
	private boolean isType(String type,String value){
		// Empty input always passes; whether a field is required is checked separately in onClick.
		if(value.trim().length()==0)return true;
		// Each known type gets one validator and one toast on failure; unknown types pass
		// unchecked.
		if (type.equals("email")) {
			if(!Validator.isEmail(value)){
				Toast.makeText(context, "请输入正确的邮箱格式!", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else if (type.equals("mobilephone")) {
			if(!Validator.isMobilePhone(value)){
				Toast.makeText(context, "手机号码格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else if (type.equals("phone")) {
			if(!Validator.isMobile(value)){
				Toast.makeText(context, "固定电话号码格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else if (type.equals("idnumber")) {
			// ID numbers are checked by IdcardUtils rather than Validator.
			if(!IdcardUtils.validateCard(value)){

				Toast.makeText(context, "身份证号码格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
				return false;
			}
		}else if (type.equals("url")) {
			if(!Validator.isUrl(value)){
				Toast.makeText(context, "网址格式不正确,请重新输入!", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}


}
