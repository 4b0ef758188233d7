/*
 * Activity showing a single requirement record, built on the generic Activity_Details screen.
 * onCreate fills the superclass fields that fix which request commands are used and then loads the
 * record through getData. The server reply is merged into the local modelJson form template and
 * handed to generatingLayout to build the form. Edits and deletion post to the same command, AAD,
 * and differ only by the isCUD value. Delete replies are handled here, while update replies go to
 * the superclass handler getlistresult_update.
 */
package com.belneza.Requirement.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.Activity_Details;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.SPManager;
import com.belneza.uitools.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *   需求详情
 *
 * */
public class ActivityRequirementDetails extends Activity_Details{
	/**
	 * Taken from the intent extras and sent with every request; toModuleId is what upData sends as
	 * moduleId.
	 */
	private String dataId, dataName,toModuleId;

	// Local form template; the server's details are merged into it as "formInfo"
	String modelJson=" {\"code\":200,\"message\":\"成功!\",\"data\":{\"permissions\":[{\"abbr\":\"create\",\"name\":\"新增\"},{\"abbr\":\"view\",\"name\":\"查看\"},{\"abbr\":\"update\",\"name\":\"修改\"},{\"abbr\":\"delete\",\"name\":\"删除\"},{\"abbr\":\"changeOwner\",\"name\":\"更改所有者\"}],\"formrelmodules\":{\"relevance\":[],\"add\":[]},\"formInfoComAndPraise\":{\"praises\":[],\"commentsNum\":0,\"isAttention\":\"no\"},\"formInfo\":{},\"formtemplateVer\":\"\",\"formtemplate\":{\"dicRels\":{},\"forms\":[{\"boardTitleOnly\":\"新需求信息\",\"show\":true,\"fieldSet\":[{\"fieldTitle\":{\"pojoProperty\":\"name\",\"tableProperty\":\"NAME\",\"pojoPropertyName\":\"需求描述\",\"pojoPropertyType\":\"1\",\"ishidden\":false,\"show\":true},\"property\":[{\"fieldType\":\"Multiline\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":true,\"ishidden\":false,\"maxlength\":\"200\",\"globalOnly\":false,\"defaultVal\":\"请输入需求描述\"}]},{\"fieldTitle\":{\"pojoProperty\":\"status\",\"tableProperty\":\"STATUS\",\"pojoPropertyName\":\"处理状态\",\"pojoPropertyType\":\"1\",\"ishidden\":false,\"show\":true},\"property\":[{\"fieldType\":\"dropDown\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":false,\"maxlength\":\"50\",\"globalOnly\":false,\"defaultVal\":\"请输入处理状态\",\"optionParas\":[{\"name\":\"待处理\",\"identity\":\"待处理\"},{\"name\":\"处理中\",\"identity\":\"处理中\"},{\"name\":\"处理完毕\",\"identity\":\"处理完毕\"}]}]},{\"fieldTitle\":{\"pojoProperty\":\"creatorName\",\"tableProperty\":\"CREATOR_NAME\",\"pojoPropertyName\":\"创建者\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"text\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"50\",\"globalOnly\":false,\"defaultVal\":\"请输入创建者\"}]},{\"fieldTitle\":{\"pojoProperty\":\"createdTime\",\"tableProperty\":\"CREATED_TIME\",\"pojoPropertyName\":\"创建时间\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"datetime\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"20\",\"globalOnly\":false,\"defaultVal\":\"请输入创建时间\"}]},{\"fieldTitle\":{\"pojoProperty\":\"modifierName\",\"tableProperty\":\"MODIFIER_NAME\",\"pojoPropertyName\":\"修改者\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"text\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"50\",\"globalOnly\":false,\"defaultVal\":\"请输入修改者\"}]},{\"fieldTitle\":{\"pojoProperty\":\"modifiedTime\",\"tableProperty\":\"MODIFIED_TIME\",\"pojoPropertyName\":\"修改时间\",\"pojoPropertyType\":\"1\",\"ishidden\":true,\"show\":true},\"property\":[{\"fieldType\":\"datetime\",\"module\":\"bh_requirement\",\"readOnly\":false,\"visible\":true,\"required\":false,\"ishidden\":true,\"maxlength\":\"20\",\"globalOnly\":false,\"defaultVal\":\"请输入修改时间\"}]}]}]}}}";

	/**
	 * Handles replies to getData; only msg.what 2 is acted on, and other codes leave the progress
	 * dialog open.
	 */
	Handler getRequirementDetailsDataResult= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 2:
					// An empty reply skips the merge but still falls through to cancel the dialog.
					if (!msg.obj.toString().equals("")) {
						try {
							// modelJson is parsed anew on each reply, so the relevance and add
							// arrays start empty and repeated loads do not pile up annex entries.
							JSONObject modeljsonOBJ = new JSONObject(modelJson);
							JSONObject modeldataaOBJ = modeljsonOBJ.getJSONObject("data");
							JSONObject dataOBJ = new JSONObject(msg.obj.toString());
							// The server's whole data object becomes formInfo, the record values
							// the template's fields are filled from.
							modeldataaOBJ.put("formInfo", dataOBJ.getJSONObject("data"));

							JSONObject formrelmodulesOBJ = modeldataaOBJ.getJSONObject("formrelmodules");
							JSONArray relevanceArray = formrelmodulesOBJ.getJSONArray("relevance");
							JSONArray addArray = formrelmodulesOBJ.getJSONArray("add");
							// Throws when the reply has no data.annex object, which skips the
							// layout but still reaches the dialog cancel.
							JSONObject annexOBJ = dataOBJ.getJSONObject("data").getJSONObject("annex");

							// The same annex object is appended to both arrays, so related modules
							// are listed and offered for adding.
							relevanceArray.put(annexOBJ);
							addArray.put(annexOBJ);

							// Saved in the superclass field as well as passed on, so later
							// superclass steps can reuse the merged JSON.
							detailJsonData = modeljsonOBJ.toString();

							generatingLayout(detailJsonData);
						} catch (JSONException e1) {
							e1.printStackTrace();
							L.s("---- 解析新需求详情抛异常 ----");
						}
					}

					// Outside the try, so the dialog closes on success, empty reply and parse
					// failure alike.
					MyProgressDialog.cancel();
					break;
			}
		};
	};


	//删除
	Handler result_delete = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 2:
					// The dialog is only closed for a non-empty reply; an empty one leaves it
					// showing.
					if (!msg.obj.toString().equals("")) {
						try {
							MyProgressDialog.cancel();
						}catch(Exception e){
							e.printStackTrace();
						}

						try {
							JSONObject data= new JSONObject(msg.obj.toString());
							int code= data.getInt("code");
							// Any code other than 200 gives no message and keeps the screen open.
							if (code== 200) {
								ToastUtil.showToast(myContext, "删除成功");
								// Flag on the application telling other screens that data changed,
								// set before finishing.
								BaseApplication.isNewOrchanged= true;
								activity.finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					break;
			}
		};
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_details_no_head_img);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float density = dm.scaledDensity;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		bundle=getIntent().getExtras();
		primarykey=bundle.getString("primarykey");

		activity=this;
		// Command shared by upData and otherDelete; the server tells them apart by isCUD.
		AAD="sys_requirementcud";
		myContext=this;
		moduleType= getResources().getString(R.string.app_requirement);
		comments="activity_comments";

		moduleId= bundle.getString("moduleId");
		dataId= bundle.getString("dataId");
		dataName= bundle.getString("dataName");
		toModuleId= bundle.getString("toModuleId");
		dataList= "activitylist";
		// Command name sent by getData to fetch the record.
		methedDetails= "sys_requirementinfo";

		formtemplateVerName="requirement_version";
		// Cached template version, with the default "none" when nothing is stored under
		// requirement_version.
		formtemplateVer=SPManager.getString(myContext,formtemplateVerName,"none");

		haveTimeAxis=false;
		initView();

		like.setVisibility(View.GONE);

		praise_and_comment.setVisibility(View.GONE);

		// Set before the load starts, so the superclass sees it from the first render.
		canScrollMore=false;
		getRequirementDetailsData();
	}

	private void getRequirementDetailsData() {
		getData();
	}

	/**
	 * Ignores all its arguments, including the supplied handler, and repeats the details request;
	 * the reply goes to getRequirementDetailsDataResult instead.
	 */
	@Override
	public void getModelData(SharedPreferences mySharedPreferences, String adminid, String userno, String name, String className, Handler result_getModel) {

		getData();
	}

	/**
	 * Builds the details request for primarykey and dataId; nothing is sent when no user id is
	 * stored.
	 */
	private void getData(){
		JSONObject uploadfile= new JSONObject();
		try{
			String userno= mySharedPreferences.getString("userid", "");
			String name= mySharedPreferences.getString("name", "");

			if (!userno.equals("")) {
				uploadfile.put("requestcommand", methedDetails);
				uploadfile.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				uploadfile.put("userId", userno);
				uploadfile.put("id", primarykey);//column  id
				uploadfile.put("dataId", dataId);
				// The dialog is created before the post and is closed by
				// getRequirementDetailsDataResult.
				MyProgressDialog.getInstance().creatDialog(myContext, "努力加载中", false, false);
				new XUtilsPost(getResources().getString(R.string.apiurllink), uploadfile,
						myContext, getRequirementDetailsDataResult, "加载数据...");
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}
		}catch(JSONException e){
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息："+ e.toString());
		}
	}

	/**
	 *  修改
	 * */
	@Override
	public void upData(){

		JSONObject uploadfile= new JSONObject();
		try{
			String userno= mySharedPreferences.getString("userid", "");
			String name= mySharedPreferences.getString("name", "");

			if (!userno.equals("")) {
				uploadfile.put("requestcommand", AAD);
				uploadfile.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				uploadfile.put("userId", userno);
				uploadfile.put("id", primarykey);
				uploadfile.put("dataId", dataId);
				uploadfile.put("dataName", dataName);
				uploadfile.put("moduleType", moduleType);
				// Sends toModuleId, not the moduleId extra, as the request's moduleId.
				uploadfile.put("moduleId", toModuleId);
				// Keys match the pojoProperty values name and status in modelJson; a missing entry
				// would throw here.
				uploadfile.put("name", allDetailsModelItempMap.get("name").getContent());
				uploadfile.put("status", allDetailsModelItempMap.get("status").getContent());
				uploadfile.put("isCUD", "update");
				MyProgressDialog.getInstance().creatDialog(myContext, "努力加载中", false, false);
				// Stores the payload on the superclass field before posting, so the update handler
				// can reach what was sent.
				ActivityRequirementDetails.this.uploadfile=uploadfile;
				new XUtilsPost(getResources().getString(R.string.apiurllink), uploadfile,
						myContext, getlistresult_update, "加载数据...");

			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}
		}catch(JSONException e){
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息："+ e.toString());
		}
	}
	/**
	 *  其他删除
	 * */
	@Override
	public boolean otherDelete(){
		//delete
		JSONObject uploadfile= new JSONObject();
		try{
			String userno= mySharedPreferences.getString("userid", "");
			String name= mySharedPreferences.getString("name", "");

			// Payload matches upData's apart from the missing name, status and moduleId fields and
			// isCUD set to delete.
			if (!userno.equals("")) {
				uploadfile.put("requestcommand", AAD);
				uploadfile.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				uploadfile.put("userId", userno);
				uploadfile.put("id", primarykey );
				uploadfile.put("dataId", dataId);
				uploadfile.put("dataName", dataName);
				uploadfile.put("moduleType", moduleType);
				uploadfile.put("isCUD", "delete");
				MyProgressDialog.getInstance().creatDialog(myContext, "删除中...", false, false);
				new XUtilsPost(getResources().getString(R.string.apiurllink), uploadfile,
						myContext, result_delete, "加载数据...");
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}
		}catch(JSONException e){
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息："+ e.toString());
		}
		// Returns true whether or not a request was sent, including when no user id is stored or
		// the JSON fails.
		return true;
	}
}
