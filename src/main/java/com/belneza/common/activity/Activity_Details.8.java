package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cyrovio.legacy.R;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.Activity_GetTelPhoneNumber;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.TimeSelector.Utils.DateUtil;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one record of the module named by moduleType. It shows the change history, the
 * approval flow and a year-grouped timeline with pinned year headers, and it offers a quick menu
 * for adding related records.
 */
@SuppressLint("ResourceAsColor") 
public class Activity_Details extends ShowHeadImageActivity implements 
							View.OnClickListener,
							ExpandableListView.OnChildClickListener,
							ExpandableListView.OnGroupClickListener,
							PinnedHeaderExpandableListView.OnHeaderUpdateListener,
							StickyLayout.OnGiveUpTouchEventListener, 
							GestureDetector.OnGestureListener,
							RelationAddressView.OnRelationAddressListener,
							AdapterView.OnItemClickListener{

	//参数字段-------------------------------------------------------------------------
	public Context myContext;

	/** 模块 记录id*/
		public String primarykey;
		/** 模块 中文 */
		public String moduleType;
		/** 模块  接口里Module */
		public String moduleId;
	
	/** 所有字段 */
	public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
		/** 多选字段 */
		public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
		/** 传值过程中所用到的buddle，方便增删 */
		public Bundle bundle;
		
		//审批流程部分属性
		public static String mainTask;
		//时间轴部分属性
		private boolean isHasEndTime;
		private boolean isHasStartTime;
		private Calendar startCalendar;
		private Calendar endCalendar;
		private PinnedHeaderExpandableListView expandablelist;
		private ArrayList<String> groupList;//全部记录
		private ArrayList<List<CommunicationVisit>> childList;
		private MyexpandableListAdapter adapter;
		
	//回调方法-------------------------------------------------------------------------
	/** 回调方法——变更记录信息的具体回调数据 */
	Handler changeHistoryResult;
	/** 回调方法——审批流程信息的具体回调数据 */
	Handler approvaResult;
	/** 回调方法——时间轴信息的具体回调数据 */
	Handler gettime_zhou;
	
	
	//封装方法-----------------------------------------------------------------------
	/** 添加对象快速菜单-------------------------------------------------------------- ----------*/
	@SuppressWarnings("deprecation")
	private void setDialog(final String port,boolean haveExist,final String name) {
		
		// 选择菜单框
		AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
		View view = LayoutInflater.from(myContext).inflate(
				R.layout.dialog_details_new, null);
		// 设置对话框
		final AlertDialog mAlertDialog = builder.create();
		// 扫码添加
		TextView saoTextView = (TextView) view
				.findViewById(R.id.dialog_details_sao);
		// 选择已有手机好码
		TextView daoTextView = (TextView) view.findViewById(R.id.dialog_details_dao);
		
		// 新增
		TextView newTextView = (TextView) view.findViewById(R.id.dialog_details_new);
		
		// 添加已有
		TextView otherTextView = (TextView) view
				.findViewById(R.id.dialog_details_other);
		view.findViewById(R.id.line_1);//第一条线，上边的线
		View line2 = view
				.findViewById(R.id.line_2);
		View line3 = view
				.findViewById(R.id.line_3);//隐藏的那条线

		// 选择已有手机号码一项始终隐藏
		daoTextView.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		// 可添加已有时显示"添加已有"
		if (haveExist) {
			line3.setVisibility(View.VISIBLE);
			otherTextView.setVisibility(View.VISIBLE);
			otherTextView.setText("添加已有");
		}
		// 添加已有
		otherTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Opens the relation picker, passing this record as "from" and the target module
				// as "to". The dialog is left open.
				Intent toNext = new Intent(myContext, Activity_Relation.class);

				bundle.putString("primarykey", primarykey);
				bundle.putString("from", moduleType);
				bundle.putString("to",port);
				bundle.putString("moduleId", moduleId);

				toNext.putExtras(bundle);
				startActivity(toNext);
			}
		});

		// 扫码
		saoTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sendIntent = null;

				Bundle bundle = new Bundle();
				// port must equal one of these five module labels, or sendIntent stays null when
				// the extras are attached.
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					sendIntent = new Intent(myContext,
							Activity_CluePoolManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					sendIntent = new Intent(myContext,
							Activity_ClueManualNew.class);
				} else if (port
						.equals(getResources().getString(R.string.app_contact1))) {
					sendIntent = new Intent(myContext,
							Activity_ContactManualNew.class);
				} else if (port
						.equals(getResources().getString(R.string.app_customer1))) {
					sendIntent = new Intent(myContext, Activity_CustManualNew.class);
				}  else if (port
						.equals(getResources().getString(R.string.app_customer_pool1))) {
					sendIntent = new Intent(myContext, Activity_PublicPoolManualNew.class);
				}

				// Only selected fields are handed to the next screen: lookup fields with non-blank
				// content and no port, keyed by their module, and phone or address fields, keyed
				// by their identification. A later item with the same key replaces an earlier one.
				HashMap<String, PersonalDetailsModelItem> temp = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> mTemp = new HashMap<String, MultiselectModel>();

				for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
					if (item.getFieldType().equals("lookup")
							&& !item.getIsInvokPort()
							&& item.getContent().trim().length() != 0) {
						temp.put(item.getModule(), item);
					}
					if (item.getIdentification().equals("mobilePhone")
							|| item.getIdentification().equals("mobile")
							|| item.getIdentification().equals("phoneContacts")
							|| item.getFieldType().equals("address")) {
						temp.put(item.getIdentification(), item);
					}
				}
				// Multiselect fields are copied only when their editor shows some text.
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					int len = multiselectModelsMap.get(key).getItem_editor()
							.getText().toString().length();
					if (len == 0)
						continue;
					mTemp.put(key, multiselectModelsMap.get(key));
				}
				// The record's own "name" item is added under the module label and tagged with
				// this record's id. The map must therefore contain a "name" entry.
				temp.put(moduleType, allDetailsModelItempMap.get("name"));
				allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");

				bundle.putString("relationModular", "");//是否需要进行空判断 ??
				bundle.putString("NAME_CARD", "");//是否需要进行空判断 ??

				// The maps travel through static BaseApplication fields rather than the Intent.
				// Each tap replaces whatever an earlier tap left there.
				BaseApplication.detailsModelItemMapTemp = temp;// 主要数据传递都使用他
				BaseApplication.multiselectModelsMapTemp = mTemp;

				bundle.putString("primarykey", primarykey);
				bundle.putString("oldModule", moduleType);
				bundle.putString("toName", name);
				sendIntent.putExtras(bundle);
				startActivity(sendIntent);
				mAlertDialog.dismiss();
			}
		});
		
		daoTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setClass(myContext, Activity_GetTelPhoneNumber.class);
				if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					sendIntent.putExtra("method", "cluepool_cud");
				} else if (port.equals(getResources().getString(R.string.app_clue1))) {
					sendIntent.putExtra("method", "clue_cud");
				} else if (port
						.equals(getResources().getString(R.string.app_contact1))) {
					sendIntent.putExtra("method", "contactlist");
				}
				HashMap<String, PersonalDetailsModelItem> temp = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> mTemp = new HashMap<String, MultiselectModel>();

				for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
					if (item.getFieldType().equals("lookup")
							&& !item.getIsInvokPort()
							&& item.getContent().trim().length() != 0) {
						temp.put(item.getModule(), item);
					}
					if (item.getIdentification().equals("mobilePhone")
							|| item.getIdentification().equals("mobile")
							|| item.getIdentification().equals("phoneContacts")
							|| item.getFieldType().equals("address")) {
						temp.put(item.getIdentification(), item);
					}
				}
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					int len = multiselectModelsMap.get(key).getItem_editor()
							.getText().toString().length();
					if (len == 0)
						continue;
					mTemp.put(key, multiselectModelsMap.get(key));
				}
				temp.put(moduleType, allDetailsModelItempMap.get("name"));
				allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
				BaseApplication.detailsModelItemMapTemp = temp;// 主要数据传递都使用他
				BaseApplication.multiselectModelsMapTemp = mTemp;// 主要数据传递都使用他
				bundle.putString("primarykey", primarykey);
				bundle.putString("oldModule", moduleType);
				bundle.putString("toName", name);
				sendIntent.putExtras(bundle);
				startActivity(sendIntent);
				mAlertDialog.dismiss();
			}
			
		});

		newTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// Only these three module labels choose a target screen. Any other port leaves the
				// Intent without a class.
				if (port.equals(getResources().getString(R.string.app_clue1))) {
					intent.setClass(myContext, Activity_ClueManualNew.class);
				} else if (port
						.equals(getResources().getString(R.string.app_contact1))) {
					intent.setClass(myContext, Activity_ContactManualNew.class);
				} else if (port.equals(getResources().getString(R.string.app_clue_pool1))) {
					intent.setClass(myContext, Activity_CluePoolManualNew.class);
				}
				HashMap<String, PersonalDetailsModelItem> temp = new HashMap<String, PersonalDetailsModelItem>();
				HashMap<String, MultiselectModel> mTemp = new HashMap<String, MultiselectModel>();

				for (PersonalDetailsModelItem item : allDetailsModelItempMap.values()) {
					if (item.getFieldType().equals("lookup")
							&& !item.getIsInvokPort()
							&& item.getContent().trim().length() != 0) {
						temp.put(item.getModule(), item);
					}
					if (item.getIdentification().equals("mobilePhone")
							|| item.getIdentification().equals("mobile")
							|| item.getIdentification().equals("phoneContacts")
							|| item.getFieldType().equals("address")) {
						temp.put(item.getIdentification(), item);
					}
				}
				Set<String> keySet = multiselectModelsMap.keySet();
				for (String key : keySet) {
					int len = multiselectModelsMap.get(key).getItem_editor()
							.getText().toString().length();
					if (len == 0)
						continue;
					mTemp.put(key, multiselectModelsMap.get(key));
				}
				temp.put(moduleType, allDetailsModelItempMap.get("name"));
				allDetailsModelItempMap.get("name").setNameOfId(primarykey + "");
				BaseApplication.detailsModelItemMapTemp = temp;// 主要数据传递都使用他
				BaseApplication.multiselectModelsMapTemp = mTemp;

				bundle.putString("oldModule", moduleType);
				bundle.putString("relationModular", port);
				bundle.putString("primarykey", primarykey);
				bundle.putString("moduleId", moduleId);
				intent.putExtras(bundle);
				startActivity(intent);
				mAlertDialog.dismiss();
			}
		});
		
		// 显示
		mAlertDialog.show();
		// Content and size are applied after show(), once the dialog window exists. The width is
		// two thirds of the screen, for example 1080 px / 1.5 = 720 px.
		mAlertDialog.setContentView(view);
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		int width2 = (int) (getResources().getDisplayMetrics().widthPixels / 1.5);
		lp.width = width2;
		window.setAttributes(lp);

	}
	
	
	/**<p>
	 * specialTypeRestriction(String identification)<br/>
	 * 特殊限制条件
	 *</p>
	 */
	private boolean specialTypeRestriction(String identification) {
		//#非主线任务拥有父任务（父任务为当前字段，不是添加已有关系）
		if(identification.equals("fatherName") && mainTask.equals("1"))
			return false;
		return true;
	}
	
	
	
	/**<p>
	 * timeJudge(String texttime,int content)<br/>
	 * 给开始时间和结束时间附赋值
	 * @param texttime		时间字符串
	 * @param content		需要将该时间赋值到哪儿 0：开始 1：结束
	 *</p>
	 */
	private void timeJudge(String texttime,int content){
		if(texttime == null || texttime == "") return;
		
		// content 0 fills the start time and 1 fills the end time. Other values change nothing.
		switch (content) {
		case 0://将当前值赋值给isHasStartTime
			startCalendar = Calendar.getInstance();
			if(startCalendar == null){
				ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
			}
			// A blank string clears the flag, but the calendar has already been reset to now.
			if (texttime.trim().length() == 0) {
				isHasStartTime = false;
			}else{
				// A 10-character value is taken as "yyyy-MM-dd". Anything else is parsed as
				// "yyyy-MM-dd HH:mm", which is 16 characters.
				if(texttime.length() == "yyyy-MM-dd".length()){
					startCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd"));
				}else{
					startCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd HH:mm"));
				}
				isHasStartTime = true;
			}
			break;
		case 1://将当前值赋值给isHasEndTime
			endCalendar = Calendar.getInstance();
			if(endCalendar == null){
				ToastUtil.showToast(myContext, "选择时间错误，请重新选择！");
			}
			if(texttime.trim().length() == 0){
				isHasEndTime = false;
			}else{
				isHasEndTime = true;
				if(texttime.length() == "yyyy-MM-dd".length()){
					endCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd"));
				}else{
					endCalendar.setTime(DateUtil.parse(texttime, "yyyy-MM-dd HH:mm"));
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	
	/**<p>
	 * 变更记录网络访问请求
	 * getChangeHistory()<br/>
	 *</p>
	 */
	public void getChangeHistory(){
		JSONObject requestJson = new JSONObject();
		String userId = "";
		try {
			//获取本地所存储的用户id和用户名
			SharedPreferences userIdPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
			userId = userIdPreferences.getString("userid", "");
			userIdPreferences.getString("name", "");
			//userid 用户id
			if(!userId.equals("")){		
				requestJson.put("requestcommand", "sys_fieldhistory");
				requestJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				requestJson.put("id", primarykey);
				requestJson.put("userId", userId);

				// The reply is delivered to changeHistoryResult. Only this request also opens the
				// "正在刷新..." progress dialog.
				new XUtilsPost(getResources().getString(R.string.apiurllink), requestJson, myContext,
						changeHistoryResult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(myContext, "正在刷新...", false, false);
			}else{
				ToastUtil.showToast(myContext,"未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext,"错误信息："+e.toString());
		}
	}
	
	
	/**<p>
	 * 审批流程网络访问请求
	 * getApprovalData()<br/>
	 *</p>
	 */
	public void getApprovalData(){
		JSONObject requestJson = new JSONObject();
		String userId = "";
		try {
			//获取本地所存储的用户id和用户名
			SharedPreferences userIdPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
			userId = userIdPreferences.getString("userid", "");
			userIdPreferences.getString("name", "");
			//userid 用户id
			if(!userId.equals("")){	
				requestJson.put("requestcommand", "sys_getdataapprovals");
				requestJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				requestJson.put("dataId", primarykey);
				requestJson.put("userId", userId);

				// The reply is delivered to approvaResult. The record id is sent as "dataId" here,
				// not "id".
				new XUtilsPost(getResources().getString(R.string.apiurllink), requestJson, myContext,
						approvaResult, "加载数据...");
			}else{
				ToastUtil.showToast(myContext,"未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext,"错误信息："+e.toString());
		}
	}
	
	
	/**方法——初始化本activity时间轴列表数据到网络
	 * 
	 * @param identification
	 */
	public void SetData(String identification){
		JSONObject requestJson = new JSONObject();
		String userId = "";
		try {
			//获取本地所存储的用户id和用户名
			SharedPreferences userIdPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
			userId = userIdPreferences.getString("userid", "");
			userIdPreferences.getString("name", "");
			//userid 用户id
			if(!userId.equals("")){		
				// Unlike the other requests, the timeline request also sends moduleType. Its reply
				// is delivered to gettime_zhou.
				requestJson.put("requestcommand", "sys_getdatatimershaft");
				requestJson.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
				requestJson.put("id", primarykey);
				requestJson.put("userId", userId);
				requestJson.put("moduleType", moduleType);

				new XUtilsPost(getResources().getString(R.string.apiurllink), requestJson, myContext,
						gettime_zhou, "加载数据...");
			}else{
				ToastUtil.showToast(myContext,"未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext,"错误信息："+e.toString());
		}
	}
	
	
	
	/**
	 * @param addwork
	 * json格式的字符串按年份分组，填充时间轴列表
	 * @throws JSONException
	 */
	@SuppressLint("NewApi") public void jsonToMap(String addwork) throws JSONException{
		JSONObject data = new JSONObject(addwork);
		Map<String,List<CommunicationVisit>> tree = new TreeMap<String,List<CommunicationVisit>>();
		List<String> datalist = new ArrayList<String>();
		for(int i=0;i<data.names().length();i++){
			datalist.add(data.names().get(i).toString());
		}
		// 年份从大到小排列
		Collections.sort(datalist,new Comparator<Object>(){
			@Override
			public int compare(Object o1, Object o2) {
			if (Integer.parseInt(o1.toString()) > Integer.parseInt(o2.toString())) {
				if(Integer.parseInt(o1.toString()) == Integer.parseInt(o2.toString())) {
					return 0;
				}
		        return -1; 
		    }
		    return 1;
			}
		});
		
		Iterator keys = datalist.iterator();
		Map<String,List<CommunicationVisit>> datamap = new LinkedHashMap<String,List<CommunicationVisit>>();
		while(keys.hasNext()){
			String nian = keys.next().toString();
			L.s("年份是"+nian);
			List<CommunicationVisit> value = new LinkedList<CommunicationVisit>();
			
			// Each year's value must be a JSONArray. Every element must carry all eleven fields
			// read below, or getString throws JSONException to the caller.
			JSONArray ja = (JSONArray) data.get(nian);
			for(int j = 0;j<ja.length();j++){
				CommunicationVisit communicationVisit = new CommunicationVisit();
				JSONObject obj = ja.getJSONObject(j);
				communicationVisit.setComTime(obj.getString("comTime"));
				communicationVisit.setCreatedTime(obj.getString("createdTime"));
				communicationVisit.setEntityName(obj.getString("entityName"));
				communicationVisit.setId(obj.getString("id"));
				communicationVisit.setMdhm(obj.getString("mdhm"));
				communicationVisit.setPlanTime(obj.getString("planTime"));
				communicationVisit.setResult(obj.getString("result"));
				communicationVisit.setStatus(obj.getString("status"));
				communicationVisit.setTheme(obj.getString("theme"));
				communicationVisit.setYear(obj.getString("year"));
				communicationVisit.setTableName(obj.getString("tableName"));
				
				value.add(communicationVisit);
			}
			datamap.put(nian, value);
		}
		
		// The year order comes from the LinkedHashMap filled above. The TreeMap created at the top
		// is replaced here, so keys stay newest first instead of being re-sorted ascending.
		tree = datamap;
		// An empty result returns before the lists, the adapter and the listeners are touched. The
		// previous timeline stays on screen.
		if(tree.size() == 0){
			return;
		}
		// Both lists are rebuilt in the same loop, so groupList.get(i) is the year whose visits
		// are childList.get(i). Keep them index-aligned.
		groupList = new ArrayList<String>();
		childList = new ArrayList<List<CommunicationVisit>>();
		for(String key:tree.keySet()){
			groupList.add(key);
			List<CommunicationVisit> abc = tree.get(key);
			childList.add(abc);
		}
		adapter = new MyexpandableListAdapter(this);
		expandablelist.setAdapter(adapter);
		// The count is read while every group is still collapsed, so it equals the number of
		// years. Each year group is then expanded exactly once.
		int groupCount = expandablelist.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandablelist.expandGroup(i);
		}
		
		// Header, child and group listeners are attached only after data has arrived, so an empty
		// timeline never registers them.
		expandablelist.setOnHeaderUpdateListener(this);
		expandablelist.setOnChildClickListener(this);
		expandablelist.setOnGroupClickListener(this);
	}
	
	
	/**
	 * 列表已滚动到顶部时放弃触摸事件，交由StickyLayout处理
	 */
	@Override
	public boolean giveUpTouchEvent(MotionEvent event) {
		// The touch is released to StickyLayout only when the first row is visible and its top is
		// not scrolled above the list edge. An empty list has no child, so it returns false.
		if (expandablelist.getFirstVisiblePosition() == 0) {                
            View view = expandablelist.getChildAt(0);                
            if (view != null && view.getTop() >= 0) {                    
                return true;                
            }            
        }
		return false;
	}
	
	

	
	/**
	 * 当你收起伸缩列表的时候保持第一个父节点的显示，这里view既是该plv也是你的父类Activity的的homelayout的容器
	 */
	@SuppressLint("InflateParams") @Override
	public View getPinnedHeader() {
		ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.time_zhou_year, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));     
		return headerView;
	}
	
	
	
	/**
	 * 设置 group悬浮的text
	 */
	@Override
	public void updatePinnedHeader(View headerView, int headerPosition) {
		// headerPosition must index groupList. A group named "0000" hides the header row instead
		// of showing a year.
		if(groupList.size() == 0){
			return;
		}
		String groupData = (String) groupList.get(headerPosition);
		TextView convertView = (TextView) headerView.findViewById(R.id.time_zhou_year_year);
		LinearLayout valueView = (LinearLayout) headerView.findViewById(R.id.time_zhou_year);
		if(groupData.toString().equals("0000")){
			valueView.setVisibility(View.GONE);
		}else{
			valueView.setVisibility(View.VISIBLE);
			convertView.setText(groupData);
		}
	}

}
