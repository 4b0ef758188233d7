/*
 * Resolves a record's module type and module id, asks the server for that record's details and
 * permissions, and opens the matching detail screen. Each constructor stores its arguments and
 * calls ModuleCheck, which fills in whichever of type or id is empty and then calls GetData, so
 * the request starts as soon as the object is built. GetData posts a JSON request whose reply
 * reaches the getlistresult handler; that handler keeps the raw reply in jsonData and calls
 * GoToModule once a "view" permission is found. GoToModule packs primarykey, moduleId, jsonData
 * and type-specific extras into a Bundle and starts the activity; document-file modules skip the
 * request and open directly.
 */
package com.belneza.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.common.Constant.MethodName;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.uitools.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrimissionValidate {

	/**
	 * Empty string means "not given" throughout, since every check uses equals(""); a null
	 * moduletype or moduleId passed to a constructor throws in ModuleCheck instead.
	 */
	String primarykey = "",moduletype = "",moduleId = "",custom_functionname = "",custom_infoname = "",methedDetails = "",apply = "",viewType = "",next = "";
	private String listId,formtemplateVerName,formtemplateVer;
	Context mContext;
	protected DetailParseBean parseBean;
	protected String jsonData = null;
	private Handler handler2 = new Handler();
	/**
	 * Closes the progress dialog and shows a connection-timeout toast; removed from handler2 when
	 * a reply with what == 2 arrives.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			MyProgressDialog.cancel();
			Toast.makeText(mContext, "连结超时", Toast.LENGTH_LONG).show();
		}
	};
	/**
	 * The constructors differ only in which extras they keep for GoToModule: next for visit and
	 * outdoor modules, and listId, apply and viewType for documents and items opened from
	 * approvals; unset fields keep their empty defaults while listId stays null.
	 */
	public PrimissionValidate(Context mContext ,String primarykey,String moduletype,String moduleId,String custom_functionname,String custom_infoname) {
		this.mContext = mContext;
		this.primarykey = primarykey;
		this.moduletype = moduletype;
		this.moduleId = moduleId;
		this.custom_functionname = custom_functionname;
		this.custom_infoname = custom_infoname;
		ModuleCheck(moduletype,moduleId);
	}
	public PrimissionValidate(Context mContext ,String primarykey,String moduletype,String moduleId,String custom_functionname,String custom_infoname,String next) {
		this.mContext = mContext;
		this.primarykey = primarykey;
		this.moduletype = moduletype;
		this.moduleId = moduleId;
		this.custom_functionname = custom_functionname;
		this.custom_infoname = custom_infoname;
		this.next = next;
		ModuleCheck(moduletype,moduleId);
	}
	public PrimissionValidate(Context mContext ,String primarykey,String listId,String moduletype,String moduleId,String custom_functionname,String custom_infoname,String apply,String viewType) {
		this.mContext = mContext;
		this.primarykey = primarykey;
		this.moduletype = moduletype;
		this.moduleId = moduleId;
		this.apply = apply;
		this.listId = listId;
		this.viewType = viewType;
		this.custom_functionname = custom_functionname;
		this.custom_infoname = custom_infoname;
		ModuleCheck(moduletype,moduleId);
	}
	/**
	 * Completes the type/id pair before any request: type "X" with id "" looks the id up from the
	 * type, id "Y" with type "" looks the type up from the id, and two empty values stay empty so
	 * GetData reports the module error. GetData is called last so it sees the resolved pair.
	 */
	private void ModuleCheck(String moduletype,String moduleId) {
		if (moduletype.equals("") && moduleId.equals("")) {
			this.moduletype = "";
			this.moduleId = "";
		} else if (!moduletype.equals("") && moduleId.equals("")) {
			this.moduletype = moduletype;
			this.moduleId = CheckMoudleIdType.GetModuleIdByModuleType(mContext, this.moduletype);
		} else if (moduletype.equals("") && !moduleId.equals("")) {
			this.moduleId = moduleId;
			this.moduletype = CheckMoudleIdType.GetModuleTypeByModuleID(mContext, this.moduleId);
		} else if (!moduletype.equals("") && !moduleId.equals("")) {
			this.moduletype = moduletype;
			this.moduleId = moduleId;
		}else{
			this.moduletype = "";
			this.moduleId = "";
		}
	
		GetData();
	}
	/**
	 * Opens the detail activity only when type, id and primarykey are all non-empty; otherwise it
	 * shows the "no detail information" toast.
	 */
	public void GoToModule() {
		System.out.println("PrimissionValidate's Out : moduletype is " + moduletype + " and moduleId is " + moduleId );
		if(moduletype.equals("") || moduleId.equals("")){
			Toast.makeText(mContext,"该条数据没有详细信息",Toast.LENGTH_SHORT).show();
		}else{
			if(!primarykey.equals("")){
				Bundle bundle = new Bundle();
				methedDetails = MethodName.GET_METHOD(moduletype);
				formtemplateVerName = MethodName.GET_FORMTEMPLATE_VER_NAME(moduletype);
				formtemplateVer = MethodName.GET_FORMTEMPLATE_VER(moduletype);

				bundle.putString("primarykey",primarykey);
				bundle.putString("moduleId",moduleId);
				Intent intent = new Intent(mContext, MethodName.GET_DETAIL_CLASS(moduletype));
				if(moduletype.startsWith(mContext.getResources().getString(R.string.app_custom_mod))){
					// Takes the part after the last underscore, so a type ending in "_12" yields
					// "custom12_cud" and "custom12_getinfobyid" as the function names passed on.
					String str = moduletype.substring(moduletype.lastIndexOf("_")+1,moduletype.length());
					// custom自定义模块保存功能名
					bundle.putString("get_functionname", "custom"+str+"_cud");
					bundle.putString("get_infoname", "custom"+str+"_getinfobyid");
					bundle.putString("get_moduletype",moduletype);
				}else if(moduletype.equals(mContext.getResources().getString(R.string.bh_document_file1))){
					//文档传入进入状态
					bundle.putString("viewType",viewType);
					bundle.putString("get_moduletype",moduletype);
				}else if(moduletype.equals(mContext.getResources().getString(R.string.app_visit1))||
					moduletype.equals(mContext.getResources().getString(R.string.app_outdoor1))){
					//传入拜访或考勤进入的转态
					bundle.putString("next",next);
				}

				if (intent != null) {
					// For document-file modules GetData calls this method without any request, so
					// jsonData is still null there.
					bundle.putString("jsonData", jsonData);
					// apply equal to "apply" marks a record opened from the pending-approval list,
					// which also needs viewType and listId.
					if(apply.equals("apply")){
						//判断是否是待审批转过来的
						bundle.putString("viewType",viewType);
						bundle.putString("listId",listId);
					}
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			}else{
				Toast.makeText(mContext,"该条数据没有详细信息",Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Sends the detail request only when the module is resolved, primarykey is set and a non-empty
	 * userid is stored in the "baihui_tempdata" preferences; each failed step shows its own toast
	 * and sends nothing. The progress dialog is created just before the post.
	 */
	private void GetData(){
		if(moduletype.equals("") || moduleId.equals("")){
			Toast.makeText(mContext,"模块识别有误，请联系系统管理员",Toast.LENGTH_SHORT).show();
		}else{
			if(!primarykey.equals("")){
				methedDetails = MethodName.GET_METHOD(moduletype);
				formtemplateVerName = MethodName.GET_FORMTEMPLATE_VER_NAME(moduletype);
				formtemplateVer = MethodName.GET_FORMTEMPLATE_VER(moduletype);
				if (!moduletype.equals(mContext.getResources().getString(R.string.bh_document_file1))){
					JSONObject getJsonData = new JSONObject();
					try {
						SharedPreferences sharedPreferences = mContext.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
						String userid = sharedPreferences.getString("userid", "");
						sharedPreferences.getString("name", "");
						if (!userid.equals("")) {
							getJsonData.put("requestcommand", methedDetails);
							getJsonData.put("requesttime", new BaihuiTimeChange().GetTimeBySP(mContext));
							getJsonData.put("id", primarykey);
							getJsonData.put("formtemplateVer", formtemplateVer);
							getJsonData.put("userId", userid);
							getJsonData.put("moduleId",moduleId);
							MyProgressDialog.getInstance().creatDialog(mContext, "正在请求..",false,false);
							new XUtilsPost(mContext.getResources().getString(R.string.apiurllink),getJsonData,mContext,getlistresult, "加载数据...");
						} else {
							ToastUtil.showToast(mContext, "未能获取当前用户信息");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showToast(mContext, "错误信息：" + e.toString());
					}
				} else {
					GoToModule();
				}
			}else{
				Toast.makeText(mContext,"数据唯一性验证错误",Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Handles only what == 2 with a non-empty reply. Report modules open without a permission
	 * check; every other module needs data.permissions to contain an entry whose abbr is "view". A
	 * missing data object, missing permissions or no view entry cancels the dialog and shows the
	 * no-permission toast; JSON errors are only printed.
	 */
	Handler getlistresult = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 2){
				handler2.removeCallbacks(runnable);
				if(!msg.obj.toString().equals("")){
					try {
						jsonData = msg.obj.toString();
						JSONObject jsonObject = new JSONObject(jsonData);
						if(moduletype.equals(mContext.getResources().getString(R.string.app_report1))){
							GoToModule();
						}else if(jsonObject.has("data")){
							JSONObject nestData = jsonObject.getJSONObject("data");
							// 判断权限
							if (nestData.has("permissions")) {
								//判断权限数组是否有打开详细权限
								JSONArray barray = null;
								if(!moduletype.equals(mContext.getResources().getString(R.string.app_report1))){
									barray = nestData.getJSONArray("permissions");
								}
								if(barray != null){
									boolean isView = false;
									// Stops at the first "view" entry so GoToModule runs once even
									// if several entries match.
									for(int i = 0; i<barray.length(); i++){
										JSONObject permObj = barray.getJSONObject(i);
										String barrayStr = permObj.getString("abbr");
										if(barrayStr.equals("view")){
											isView = true;
											GoToModule();
											break;
										}
									}
									if(!isView){
										MyProgressDialog.cancel();
										ToastUtil.showToast(mContext, "对不起,您没有查看权限!");
									}
								}else{
									MyProgressDialog.cancel();
									GoToModule();
								}

							} else {
								MyProgressDialog.cancel();
								ToastUtil.showToast(mContext, "对不起,您没有查看权限!");
							}
						}else{
							MyProgressDialog.cancel();
							ToastUtil.showToast(mContext, "对不起,您没有查看权限!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};
	};
}
