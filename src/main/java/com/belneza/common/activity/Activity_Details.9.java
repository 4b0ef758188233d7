package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import com.cyrovio.legacy.R;
import com.belneza.Address.activity.RelationAddressActivity;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Communication.activity.Activity_CommunicationtManualNew;
import com.belneza.Competitors.activity.Activity_CompetitorsManualNew;
import com.belneza.Complain.activity.Activity_ComplainManualNew;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Marketing.activity.Activity_MarkingManualNew;
import com.belneza.QandA.activity.Activity_QandAManualNew;
import com.belneza.Requirement.activity.Activity_RequirementList;
import com.belneza.Requirement.activity.Activity_RequirementNew;
import com.belneza.RoomService.activity.Activity_RoomServiceManualNew;
import com.belneza.Sales.activity.Activity_ContactRoleList;
import com.belneza.Sales.activity.Activity_SalesManualNew;
import com.belneza.Visit.activity.Activity_VisitManualNew;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.callback.activity.Activity_CallbackManualNew;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.network.XUtilsPost;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.IdcardUtils;
import com.belneza.tools.Validator;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener,
		GestureDetector.OnGestureListener, RelationAddressView.OnRelationAddressListener,
		AdapterView.OnItemClickListener {
	private ArrayList<List<CommunicationVisit>> childList;
	public String moduleId;
	public String moduleType;
	public String primarykey;
	private String addressKey;
	public Bundle bundle;

	public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
	public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
	Handler getUpFileMsg;
	private ArrayList<RelevanceBean> relevanceList;
	private ArrayList<RelevanceBean> newRelevanceList;
	private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
	boolean first;
	public Context myContext;

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Returning false reports the click as not handled.
		ToastUtil.showToast(myContext, childList.get(groupPosition).get(childPosition).getId());

		return false;
	}

	private boolean isNew;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 进入对应的模块的详情界面
		if (isNew) {
			Intent intent = new Intent();
			// The same position also indexes relevanceList below, for isToNew and the toModuleId,
			// toName and toModuleInvefield extras, so both lists must keep the same order and
			// length.
			String tomoduleType = newRelevanceList.get(position).getModulePort();
			// In create mode, attachments open the file picker at the data directory instead of
			// the attachment list.
			if (tomoduleType.equals(getResources().getString(R.string.app_adjunct1))) {// 进入对应的附件界面
				FileHomeActivity.actionStart(myContext, Environment.getDataDirectory().getAbsolutePath(),
						100, "files");
				return;
			}
			// 新建地址模块
			if (tomoduleType.equals(getResources().getString(R.string.app_adadress1))) {
				intentNewAddress(addressKey);
				return;
			}
			// 附件和地址没有新建的情况。判断该模块是否支持新建
			if (isToNew(tomoduleType, relevanceList.get(position).getModuleName())) {
				Bundle bundle = new Bundle();
				// This runs before the extras below are put, so for custom modules the blank
				// primarykey, moduleId and relationModular set in intentNew are replaced here.
				// Only "from" stays empty.
				intentNew(intent, tomoduleType, bundle);

				HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> multiselectTempMap = new HashMap<String, MultiselectModel>();
				// Lookup fields with content are keyed by their module, so two lookups to the same
				// module leave only the last one. Phone and address fields are also keyed by
				// identification so the new child record can prefill them.
				for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
					// 判断是关联其他模块（一对多）
					if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort()
							&& detailsModelItem.getContent().trim().trim().length() != 0) {
						detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
						// 解决 建立关联的 附表 的问题
						if (detailsModelItem.getIdentification().equals("mobilePhone")
								|| detailsModelItem.getIdentification().equals("mobile")
								|| detailsModelItem.getIdentification().equals("phoneContacts")
								|| detailsModelItem.getFieldType().equals("address")) {
							detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
						}
						continue;
					}
					// 关联附表 开始
					if (detailsModelItem.getIdentification().equals("mobilePhone")
							|| detailsModelItem.getIdentification().equals("mobile")
							|| detailsModelItem.getIdentification().equals("phoneContacts")
							|| detailsModelItem.getFieldType().equals("address")) {
						detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
					}
					// 关联附表 结束
				}
				// 存储多选框的值
				Set<String> keySet = multiselectModelsMap.keySet();
				// Only multiselect fields whose editor shows text are handed on. Empty ones are
				// left out rather than passed blank.
				for (String key : keySet) {
					if (multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
						multiselectTempMap.put(key, multiselectModelsMap.get(key));
					}
				}
				// 存储当前对象名称(主对象传给子对象)
				detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
				// 把该对象的请求的id（可以）传给子对象(在新建子对象上传给服务器的)
				allDetailsModelItempMap.get("name").setNameOfId("" + primarykey);
				// 保存模糊查找信息，联系人、联系电话
				BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
				BaseApplication.multiselectModelsMapTemp = multiselectTempMap;
				bundle.putString("oldModule", moduleType);// 主模块
				bundle.putString("relationModular", tomoduleType);// 关联模块
				bundle.putString("primarykey", primarykey);// 主模块的ID
				bundle.putString("moduleId", moduleId);// 关联一对多的标识符
				bundle.putString("toModuleId", relevanceList.get(position).getModuleId());// 子模块ID
				bundle.putString("toName", relevanceList.get(position).getModuleName());// 关联模块名称
				bundle.putString("toModuleInvefield", relevanceList.get(position).getModuleInvefield());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {

			Intent intent = new Intent();
			String tomoduleType = relevanceList.get(position).getModulePort();
			if (tomoduleType.equals(getResources().getString(R.string.app_adjunct1))) {
				intent.setClass(myContext, AttachmentActivity.class);
				intent.putExtra("moduleType", moduleType);
				intent.putExtra("dataId", primarykey);
				// Request code 1215 marks attachment results; the address screen below uses 0.
				startActivityForResult(intent, 1215);
				return;
			}
			if (tomoduleType.equals(getResources().getString(R.string.app_adadress1))) {
				intent.setClass(myContext, RelationAddressActivity.class);
				intent.putExtra("moduleType", moduleType);
				intent.putExtra("id", primarykey);
				startActivityForResult(intent, 0);
				return;
			}
			if (tomoduleType.equals(getResources().getString(R.string.app_claimandback))) {
				// 索赔和退款
				intent.setClass(myContext, Activity_ClaimBackList.class);
				intent.putExtra("dataId", primarykey);

				startActivity(intent);
				return;
			}
			if (tomoduleType.equals(getResources().getString(R.string.app_opportunity_stage_history))) {
				// 销售阶段记录
				intent.setClass(myContext, Activity_StageHistoryList.class);
				intent.putExtra("dataId", primarykey);
				startActivity(intent);
				return;
			}

			// This is the same hand-off as in create mode, so the related list screen can prefill
			// records it creates.
			HashMap<String, PersonalDetailsModelItem> detailsModelItemMap = new HashMap<String, PersonalDetailsModelItem>();
			HashMap<String, MultiselectModel> multiselectTempMap = new HashMap<String, MultiselectModel>();
			for (PersonalDetailsModelItem detailsModelItem : allDetailsModelItempMap.values()) {
				// 判断是关联其他模块（一对多）
				if (detailsModelItem.getFieldType().equals("lookup") && !detailsModelItem.getIsInvokPort()
						&& detailsModelItem.getContent().trim().length() != 0) {
					detailsModelItemMap.put(detailsModelItem.getModule(), detailsModelItem);
					// 解决 建立关联的 附表 的问题
					if (detailsModelItem.getIdentification().equals("mobilePhone")
							|| detailsModelItem.getIdentification().equals("mobile")
							|| detailsModelItem.getIdentification().equals("phoneContacts")
							|| detailsModelItem.getFieldType().equals("address")) {
						detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
					}
					continue;
				}
				// 关联附表 开始
				if (detailsModelItem.getIdentification().equals("mobilePhone")
						|| detailsModelItem.getIdentification().equals("mobile")
						|| detailsModelItem.getIdentification().equals("phoneContacts")
						|| detailsModelItem.getFieldType().equals("address")) {
					detailsModelItemMap.put(detailsModelItem.getIdentification(), detailsModelItem);
				}
				// 关联附表 结束
			}
			// 存储多选框的值
			Set<String> keySet = multiselectModelsMap.keySet();
			for (String key : keySet) {
				if (multiselectModelsMap.get(key).getItem_editor().getText().toString().length() != 0) {
					multiselectTempMap.put(key, multiselectModelsMap.get(key));
				}
			}
			// 存储当前对象名称(主对象传给子对象)
			detailsModelItemMap.put(moduleType, allDetailsModelItempMap.get("name"));
			// 把该对象的请求的id（可以）传给子对象(在新建子对象上传给服务器的)
			allDetailsModelItempMap.get("name").setNameOfId("" + primarykey);
			BaseApplication.detailsModelItemMapTemp = detailsModelItemMap;
			BaseApplication.multiselectModelsMapTemp = multiselectTempMap;
			Bundle bundle = new Bundle();
			// Contacts under an opportunity open the contact-role list in view mode (isNew false).
			// Requirements get the record name for display. Every other relation opens Link_Clue.
			if (moduleType.equals(getResources().getString(R.string.app_opportunity1))
					&& tomoduleType.equals(getResources().getString(R.string.app_opportunity_contact))) {
				// 销售机会里面的关联联系人的特别处理
				intent.setClass(myContext, Activity_ContactRoleList.class);
				bundle.putBoolean("isNew", false);// 是否新建角色
			} else if(tomoduleType.equals(getResources().getString(R.string.app_requirement))) {
				intent.setClass(myContext,Activity_RequirementList.class);
				bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
			}else {
				intent.setClass(myContext, Link_Clue.class);
			}
			bundle.putString("from", moduleType); // 当前模块
			bundle.putString("to", tomoduleType); // 关联模块
			bundle.putString("toName", relevanceList.get(position).getModuleName());// 关联模块名称
			bundle.putString("toModuleId", relevanceList.get(position).getModuleId());// 关联模块id
			bundle.putString("primarykey", primarykey); // 主模块的ID
			bundle.putString("moduleId", moduleId);// 主模块的类ID
			bundle.putString("oldModule", moduleType); // 主模块
			bundle.putString("toModuleInvefield", relevanceList.get(position).getModuleInvefield());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 新建子模块(需要传信息的)
	 *
	 * @param intent
	 * @param tomoduleType
	 * @param bundle
	 */
	private void intentNew(Intent intent, String tomoduleType, Bundle bundle) {
		if (tomoduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
			// 公用池
			intent.setClass(myContext, Activity_PublicPoolManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_customer1))) {
			// 客户
			intent.setClass(myContext, Activity_CustManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_clue_pool1))) {
			// 线索池
			intent.setClass(myContext, Activity_CluePoolManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_clue1))) {
			// 线索
			intent.setClass(myContext, Activity_ClueManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_opportunity_contact))) {
			// For contacts related from anything other than an opportunity, no target class is set
			// here.
			if (moduleType.equals(getResources().getString(R.string.app_opportunity1))) {
				// 销售机会里面的关联联系人的特别处理
				intent.setClass(myContext, Activity_ContactRoleList.class);
				bundle.putBoolean("isNew", true);// 是否新建角色
			}
		} else if (tomoduleType.equals(getResources().getString(R.string.app_contact1))) {
			// 联系人
			intent.setClass(myContext, Activity_ContactManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_opportunity1))) {
			// 销售机会
			intent.setClass(myContext, Activity_SalesManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_visit1))) {
			// 拜访
			intent.setClass(myContext, Activity_VisitManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_complaint1))) {
			// 投诉管理
			intent.setClass(myContext, Activity_ComplainManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_competitor1))) {
			// 竞争对手
			intent.setClass(myContext, Activity_CompetitorsManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_communication1))) {
			//沟通
			intent.setClass(myContext, Activity_CommunicationtManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_outdoor1))) {
			//室外服务
			intent.setClass(myContext, Activity_RoomServiceManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_activity1))) {
			//营销活动
			intent.setClass(myContext, Activity_MarkingManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_contract1))) {
			//合同
			intent.setClass(myContext, Activity_ContractManualNew.class);
		} else if (tomoduleType.equals(getResources().getString(R.string.app_product1))) {

			//产品
			intent.setClass(myContext, Activity_ProductManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_question_answer1))) {

			//问答
			intent.setClass(myContext, Activity_QandAManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_callback1))) {

			//回访
			intent.setClass(myContext, Activity_CallbackManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_supplier1))) {

			//供应商
			intent.setClass(myContext, Activity_SupplierManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_report1))) {

			//工作报告
			intent.setClass(myContext, Activity_ReportManualNew.class);

		} else if (tomoduleType.equals(getResources().getString(R.string.app_assignment1))) {

			//任务
			intent.setClass(myContext, Activity_AssignmentManualNew.class);
			// A task created from inside a task is a subtask (mainTask "2"). A task created from
			// any other module gets "1".
			if(moduleType.equals(getResources().getString(R.string.app_assignment1))){
				bundle.putString("mainTask","2");//父任务栏建立子任务 mainTask ==2
			}else{
				bundle.putString("mainTask","1");//其他模块跳转过来的 mainTask==1
			}

		}else if (tomoduleType.equals(getResources().getString(R.string.app_requirement))) {
			//需求
			intent.setClass(myContext, Activity_RequirementNew.class);
			// Throws NullPointerException if the details map has no "name" item.
			bundle.putString("dataName", allDetailsModelItempMap.get("name").getContent());
		}else if (tomoduleType.startsWith(getResources().getString(R.string.app_custom_mod))) {
			//自定义对象
			String moduleTypeName=tomoduleType.substring(tomoduleType.lastIndexOf("_")+1,tomoduleType.length());
			intent.setClass(myContext, Activity_CustomMod_ManualNew.class);
			bundle.putString("from", "");
			bundle.putString("primarykey", "");
			bundle.putString("moduleId", "");
			bundle.putString("relationModular", "");
			bundle.putString("get_functionname", "custom"+moduleTypeName+"_cud");
			bundle.putString("get_infoname", "custom"+moduleTypeName+"_getinfobyid");// 获取详情信息
			bundle.putString("get_moduletype", tomoduleType);
		}
	}


	@Override
	public void avatarChange() {
		// A new avatar reloads the record through upData.
		upData();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A move must exceed 120 px. The velocity limits are 0, so any nonzero velocity on that
		// axis qualifies.
		final float distance = (float) 120.0;
		final float xVelocity = (float) 0.0;
		final float yVelocity = (float) 0.0;

		float x1 = e1.getX();
		float x2 = e2.getX();
		float y1 = e1.getY();
		float y2 = e2.getY();
		// 左右滑动
		if ((x1 - x2) > distance && Math.abs(velocityX) > xVelocity) {
			// 左滑
			ToastUtil.showToast(this, velocityX + "左滑");
		} else if ((x2 - x1) > distance && Math.abs(velocityX) > xVelocity) {
			// 右滑
			ToastUtil.showToast(this, velocityX + "右滑");
		} else if ((y1 - y2) > distance && Math.abs(velocityY) > yVelocity) {
			// 上滑
			ToastUtil.showToast(this, velocityX + "上滑");
		} else if ((y2 - y1) > distance && Math.abs(velocityY) > yVelocity) {
			// 下滑
			ToastUtil.showToast(this, velocityX + "下滑");
		}

		// Returning false leaves the fling unconsumed.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When first is true, this resume skips getRelative. Because first is cleared right after,
		// every later resume, such as returning from a child screen, reloads the relations.
		if(!first){
			getRelative();
		}
		first = false;
	}

	private boolean isType(String type, String content) {
		// Blank content, and any type not listed here, always passes. Type names must match
		// exactly in lower case.
		if (content.trim().length() != 0) {

			if (type.equals("email")) {// 邮箱
				if (!Validator.isEmail(content)) {
					ToastUtil.showToast(myContext, "请输入正确的邮箱格式!");
					return false;
				}
			} else if (type.equals("mobilephone")) {// 手机号码
				if (!Validator.isMobilePhone(content)) {
					ToastUtil.showToast(myContext, " 手机号码格式不正确,请重新输入!");
					return false;
				}
			} else if (type.equals("phone")) {// 固定电话
				// For "phone", the check is Validator.isMobile, while "mobilephone" uses
				// isMobilePhone.
				if (!Validator.isMobile(content)) {
					ToastUtil.showToast(myContext, "固定电话号码格式不正确,请重新输入! ");
					return false;
				}
			} else if (type.equals("idnumber")) {// 身份证号码
				if (!IdcardUtils.validateCard(content)) {
					ToastUtil.showToast(myContext, "身份证号码格式不正确,请重新输入!");
					return false;
				}
			} else if (type.equals("url")) {// 网址
				if (!Validator.isUrl(content)) {
					ToastUtil.showToast(myContext, "网址格式不正确,请重新输入!");
					return false;
				}
			}
		}
		return true;
	}

	protected void upFileMsg() {
		JSONObject json = new JSONObject();
		try {
			SharedPreferences preferences = getSharedPreferences("baihui_tempdata",
					android.content.Context.MODE_PRIVATE);
			String userid = preferences.getString("userid", "");
			preferences.getString("name", "");
			// Nothing is sent without a stored user id; a missing key reads as "" and only shows
			// the toast.
			if (!userid.equals("")) {
				json.put("requestcommand", "sys_uploadimgdur");
				json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));

				json.put("dataId", primarykey);
				json.put("userId", userid);
				json.put("moduleType", moduleType);
				// With no files the "files" key is left out entirely rather than sent as an empty
				// array.
				if (upLoadFileMoudles.size() != 0) {
					JSONArray array = new JSONArray();
					for (int i = 0; i < upLoadFileMoudles.size(); i++) {
						JSONObject json1 = new JSONObject();
						UpLoadFileMoudle upLoadFileMoudle = upLoadFileMoudles.get(i);
						json1.put("url", upLoadFileMoudle.getFileUrl());
						json1.put("fileSize", upLoadFileMoudle.getFileSize());
						json1.put("fileName", upLoadFileMoudle.getFileName());
						json1.put("oldFileName", upLoadFileMoudle.getOldFileName());
						array.put(json1);
					}
					json.put("files", array);
				}
				// The server reply is delivered to the getUpFileMsg handler, not returned here.
				new XUtilsPost(getResources().getString(R.string.apiurllink), json, myContext,
						getUpFileMsg,"加载数据...");
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e1.toString());
		}
	}
	/*
	* 线索池和客户池：如果没有被拒绝，那么部分数据隐藏
	* */
	private void cluePoolAndCustPoolRejecterSeting() {
		// Only the clue pool and customer pool show rejection details. Elsewhere these fields are
		// left as they are.
		if (moduleType.equals(getResources().getString(R.string.app_clue_pool1)) || moduleType.equals(getResources().getString(R.string.app_customer_pool1))) {
			if (allDetailsModelItempMap.containsKey("rejectedNumber")) {
				// Empty text is treated like a count of zero: number, time and rejecter are all
				// hidden.
				if(allDetailsModelItempMap.get("rejectedNumber").getTv_content_DetailsModelItem().getText().toString().length() == 0){
					allDetailsModelItempMap.get("rejectedNumber").setMyVisibility();
					if (allDetailsModelItempMap.containsKey("rejectedTime")) {
						allDetailsModelItempMap.get("rejectedTime").setMyVisibility();
					}
					if (allDetailsModelItempMap.containsKey("rejecterName")) {

						allDetailsModelItempMap.get("rejecterName").setMyVisibility();
					}
				}else{
					//被拒绝次数
					Integer rejectNum = Integer.valueOf(allDetailsModelItempMap.get("rejectedNumber").getTv_content_DetailsModelItem().getText().toString());

					// The Integer is unboxed against the int literal, so this compares by value.
					if(rejectNum == 0){
						allDetailsModelItempMap.get("rejectedNumber").setMyVisibility();
						if (allDetailsModelItempMap.containsKey("rejectedTime")) {
							allDetailsModelItempMap.get("rejectedTime").setMyVisibility();
						}
						if (allDetailsModelItempMap.containsKey("rejecterName")) {

							allDetailsModelItempMap.get("rejecterName").setMyVisibility();
						}
					}
				}
			}
		}
	}
}
