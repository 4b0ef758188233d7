/*
 * Shows records that duplicate a field value, fetched from the server 50 rows per page and grouped
 * by module type. onCreate reads the query from the Intent and sends the first sys_formmerge
 * request through check(), whose reply is parsed by the checkListResult handler. That handler
 * appends rows to checkItemList, rebuilds the CheckAdapter and fills tableInfoList, which feeds
 * the module chooser popup. Pull-to-refresh, a choice in the popup and an empty page all call
 * check() again, while onLoadMore requests the next page only when every page so far came back
 * full. The paging counters allLimit, allCurrentPage and loadMoreCount are shared by check(), the
 * handler and onLoadMore, and are reset together on each refresh.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.adpater.CheckAdapter;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView.IXListViewListener;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字段查重
 */
public class Activity_CheckList extends AutoLayoutActivity implements
		OnClickListener, IXListViewListener {
	private Context mContext = this;
	private TextView check_title;
	private XListView check_xListView;
	private SharedPreferences mySharedPreferences;
	private PopupWindow checkPopupWindow;

	/**
	 * Field ids sent as the mergeFieldIds JSON array with every request.
	 */
	private ArrayList<String> checkContent;
	/**
	 * Request parameters read once from the Intent and sent unchanged with each request.
	 */
	private String tableProperty, content, firstTableName, showType;
	/**
	 * Module type currently queried; changed by the chooser popup or by an empty page, and sent as
	 * moduleType each time.
	 */
	private String moduleType;
	/**
	 * Rows received since the last refresh; onLoadMore compares it with loadMoreCount pages of 50
	 * to decide whether another page can exist.
	 */
	private int allLimit;//当前totalCount
	private int total;//totalCount
	private int loadMoreCount = 1;//loadMore次数
	/**
	 * Sent as currentPage; advances together with loadMoreCount, both start at 1 and return to 1
	 * on refresh.
	 */
	private int allCurrentPage = 1;//currentPage
	/**
	 * Rows of every page loaded so far; each reply builds a new adapter over this same list.
	 */
	private ArrayList<HashMap<String, Object>> checkItemList;// "list"内存
	/**
	 * Field keys cut from the raw reply text in their textual order and passed to CheckAdapter.
	 */
	protected ArrayList<String> keyList;//listFields的key内存
	/**
	 * Chooser entries, each a map with moduleType, name and count keys, replaced on each reply
	 * that carries tableInfo.
	 */
	protected ArrayList<HashMap<String, String>> tableInfoList;//tableInfoList内存

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_check_list);
		intent();
		initView();
		// isFirst is 1 only on this first request; every later call sends 0.
		check(1,allCurrentPage,50,moduleType,true);
	}

	/**
	 * The moduleType extra is read twice, so firstTableName keeps the starting module while
	 * moduleType may change later.
	 */
	private void intent(){
		Intent intent = getIntent();
		checkContent = intent.getStringArrayListExtra("checkContent");
		tableProperty = intent.getStringExtra("tableProperty");
		content = intent.getStringExtra("content");
		firstTableName = intent.getStringExtra("moduleType");
		showType = intent.getStringExtra("showType");
		moduleType = intent.getStringExtra("moduleType");
	}

	private void initView() {
		checkItemList = new ArrayList<HashMap<String, Object>>();
		keyList = new ArrayList<String>();
		tableInfoList = new ArrayList<HashMap<String,String>>();
		// These preferences supply the userid that check() requires before sending anything.
		mySharedPreferences = getSharedPreferences("baihui_tempdata",
				Activity.MODE_PRIVATE);
		check_xListView = (XListView) findViewById(R.id.check_xListView);
		check_title = (TextView) findViewById(R.id.check_title);
		ImageView check_chioce = (ImageView) findViewById(R.id.check_chioce);
		Button check_back = (Button) findViewById(R.id.check_back);

		check_back.setOnClickListener(this);
		check_title.setOnClickListener(this);
		check_chioce.setOnClickListener(this);
		//下拉刷新
		check_xListView.setPullRefreshEnable(true);
		// Load-more is always enabled; onLoadMore decides whether a further page is actually
		// requested.
		check_xListView.setPullLoadEnable(true);
		check_xListView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.check_back) {
			onBackPressed();
		} else if (id == R.id.check_title || id == R.id.check_chioce) {
			showPopupWindow(v);
		}
	}

	/**
	 * Sends one sys_formmerge request for a page of duplicates in the given module; the reply is
	 * handled later by checkListResult. With isRefresh true the paging state and collected rows
	 * are reset and currentPage is forced to 1, whatever the caller passed.
	 */
	private void check(int isFirst,int currentPage,int limit,String moduleType,boolean isRefresh) {
		if (isRefresh) {
			allLimit = 0;
			allCurrentPage = 1;
			currentPage = allCurrentPage;
			loadMoreCount = 1;
			checkItemList.clear();
			keyList.clear();
		}
		// The dialog opened here is closed by the handler once the reply arrives, or below on a
		// JSON error.
		MyProgressDialog.getInstance().creatDialog(mContext, "正在查重,请稍后..", false,
				false);

		JSONArray jsonarray = new JSONArray();
		for (int i = 0; i < checkContent.size(); i++) {
			jsonarray.put(checkContent.get(i));
		}

		try {
			String userId = mySharedPreferences.getString("userid", "");
			String userName = mySharedPreferences.getString("name", "");
			// Without a stored userid nothing is sent and only a toast is shown.
			if (!userId.equals("")) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("requestcommand", "sys_formmerge");
				jsonObject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(mContext));
				jsonObject.put("userId", userId);
				jsonObject.put("fieldName", tableProperty);
				jsonObject.put("fieldVal", content);
				jsonObject.put("moduleType", moduleType);
				jsonObject.put("mergeFieldIds", jsonarray);
				
				// limit is 50 at every call site, the same page size onLoadMore uses to judge
				// whether a page was full.
				jsonObject.put("isFirst", isFirst);
				jsonObject.put("currentPage", currentPage);
				jsonObject.put("limit", limit);
				jsonObject.put("firstTableName", firstTableName);
				jsonObject.put("showType", showType);
				// checkListResult is passed as the handler whose handleMessage parses the reply
				// text.
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						jsonObject, mContext, checkListResult, "");
			} else {
				ToastUtil.showToast(mContext, "未能上传成功客户信息");
			}
		} catch (JSONException e) {
			// No request was sent, so the dialog is closed here rather than by the handler.
			MyProgressDialog.getInstance();
			MyProgressDialog.cancel();
			e.printStackTrace();
			ToastUtil.showToast(mContext,
					"错误信息：" + e.toString());
		}
	}

	/**
	 * Created while the Activity is constructed on the main thread, so its messages run there and
	 * may update views directly.
	 */
	Handler checkListResult = new Handler() {
		private int formsSize;
		private String method;
		private boolean isInvokPort;
		private ArrayList<Boolean> isInvokPortList;
		private ArrayList<Boolean> isOptionParasList;
		@Override
		public void handleMessage(Message msg) {
			// Only what == 2 is handled; the list indicators and the dialog are stopped only in
			// this branch.
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					long lgnow = Long.valueOf(new BaihuiTimeChange()
					.GetTimeBySP(mContext));
					check_xListView.setRefreshTime(BaihuiTimeChange
							.formatDateTime_YT(lgnow));
					JSONObject object;
					try {
						object = new JSONObject(msg.obj.toString());
						int responseCode = object.getInt("code");
						if (responseCode == 200) {
							JSONObject jsonObject = object
									.getJSONObject("data");
							JSONObject listFields = jsonObject.getJSONObject("listFields");
							LinkedHashMap<String, Object> listFieldsMap = JsonParseUtil.json2Map(listFields.toString());
							// One fewer than the number of listFields keys, because the first key
							// shares its text segment with the listFields token and is not
							// collected below.
							int number = listFields.length()-1;
							// 从原始报文中按顺序取出listFields之后的key
							String strTemp = msg.obj.toString().replace("{", "").replace("}", "");
							strTemp= strTemp.replace("\"","");
							// The raw reply, stripped of braces and quotes, is split on commas,
							// and each segment after the listFields one adds its first word until
							// number keys are taken. For listFields {a:x,b:y,c:z}, number is 2:
							// the segment listFields:a:x only sets cs, then b and c are added.
							String[] all = strTemp.split(",");
							boolean cs = false;
							for (int k = 0; k < all.length; k++) {
								String[] inParas = all[k].split(":");
								if (cs&&number!=0) {
									keyList.add(inParas[0]);
									number--;
								}
								if (inParas[0].equals("listFields")) {
									cs = true;
								}
							}

							// tableInfo is optional; when present it replaces all chooser entries.
							if (jsonObject
									.has("tableInfo")) {
								JSONObject tableInfo = jsonObject
										.getJSONObject("tableInfo");
								HashMap<String, Object> tableInfoMap = JsonParseUtil.json2Map(tableInfo.toString());
								if (tableInfoList.size() >0) {
									tableInfoList.clear();
								}
								//查重弹出框的选项根据后台返回的数值生成
								for (String key : tableInfoMap.keySet()) {
									// Each value is an array whose index 1 is the display name and
									// index 2 the count, so a name Orders with count 3 gives the
									// label Orders(3).
									JSONArray TI = (JSONArray) tableInfoMap.get(key);//key 查寻字段，name：中文值
									HashMap<String, String> tiHashMap = new HashMap<String, String>();
									tiHashMap.put("moduleType", key);
									tiHashMap.put("name", TI.getString(1));
									tiHashMap.put("count", TI.getString(2));
									tableInfoList.add(tiHashMap);
									// The title shows the entry that matches the module currently
									// queried.
									if (key.equals(moduleType)) {
										check_title.setText(TI.getString(1)+"("+TI.getString(2)+")");
									}
								}
							}
							JSONObject listdataJsObject = jsonObject
									.getJSONObject("listdata");
							
							total = listdataJsObject.getInt("total");
							
							JSONArray listArray = listdataJsObject.getJSONArray("list");

							
							if (listArray.length() != 0) {
								// currentLimit keeps the row count before this page so the list
								// can scroll back to it; after pages of 50 and then 30 rows,
								// currentLimit is 50 and allLimit becomes 80.
								int currentLimit = 0;
								if (allLimit!=0) {
									currentLimit = allLimit;
								}
								allLimit += listArray.length();//当前totalCount
								
								for (int j = 0; j < listArray.length(); j++) {
									JSONObject listArrayJsonObject = listArray
											.getJSONObject(j);
									HashMap<String, Object> CheckList_itemMap = JsonParseUtil
											.json2Map(listArrayJsonObject.toString());
									checkItemList.add(CheckList_itemMap);
								}
								// Setting a new adapter over the whole accumulated list moves the
								// list back to the top, so setSelection then jumps to the first
								// row of the new page.
								CheckAdapter checkAdapter = new CheckAdapter(mContext,checkItemList,listFieldsMap,moduleType,keyList);
								check_xListView.setAdapter(checkAdapter);
								if (currentLimit!=0) {
									check_xListView.setSelection(currentLimit);
								}
							}else {
								// An empty page switches to the first module in tableInfoList and
								// queries it without resetting the paging state.
								moduleType = tableInfoList.get(0).get("moduleType");
								check(0, allCurrentPage, 50, moduleType, false);
							}
						} else {
							ToastUtil.showToast(mContext,
									object.getString("message"));
							new ReturnLogin(object.getString("code"),
									(Activity) mContext);
						}
					} catch (JSONException e) {
						// Any parse failure, including a reply without data, listFields or
						// listdata, is reported as no duplicate data.
						ToastUtil.showToast(mContext,
								"没有重复数据!");
						e.printStackTrace();
					}
				}
				// Stopped for every what == 2 reply, even an empty one, so the pull and load
				// indicators end after each response.
				check_xListView.stopLoadMore();
				check_xListView.stopRefresh();
				MyProgressDialog.cancel();
			}
		}
	};
	
	@SuppressLint("NewApi")
	private void showPopupWindow(View view) {
		View contentView = LayoutInflater.from(Activity_CheckList.this).inflate(
				R.layout.check_chioce_view, null);
		checkPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		ListView listView = (ListView) contentView
				.findViewById(R.id.check_chioce_listview);
		CheckChioceAdapter cca = new CheckChioceAdapter();
		listView.setAdapter(cca);
		
		checkPopupWindow.setTouchable(true);
		// Returning false lets each touch reach the popup's own handling unchanged.
		checkPopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		checkPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping_center));
		 // Shown below the tapped title or arrow view, offset 120 pixels left and 40 pixels down.
		 checkPopupWindow.showAsDropDown(view,-120,40);
	}

	/**
	 * Lists tableInfoList in the popup; each row shows name(count) and tapping it switches the
	 * screen to that module.
	 */
	class CheckChioceAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return tableInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return tableInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled through the tag holder, and the click listener is set again on
			// every bind so a reused row acts on its current entry.
			if (convertView==null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_chioce_view, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			}else {
				holder = (Holder) convertView.getTag();
			}
			final HashMap<String, String> tempTableInfoMap = tableInfoList.get(position);
			holder.tv_check_chioce.setText(tempTableInfoMap.get("name")+"("+tempTableInfoMap.get("count")+")");
			holder.tv_check_chioce.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					check_title.setText(tempTableInfoMap.get("name")+"("+tempTableInfoMap.get("count")+")");
					moduleType = tempTableInfoMap.get("moduleType");
					// The new module is loaded as a refresh, so rows and paging left from the
					// previous module are discarded.
					check(0,allCurrentPage,50,moduleType,true);
					checkPopupWindow.dismiss();
				}
			});
			return convertView;
		}
		
		public class Holder{
			public TextView tv_check_chioce;
			public Holder(View view) {
				tv_check_chioce = (TextView) view.findViewById(R.id.tv_check_chioce);
			}
		}
	}

	@Override
	public void onRefresh() {
		// The page argument has no effect here because a refresh resets currentPage to 1.
		check(0,allCurrentPage,50,moduleType,true);
	}

	@Override
	public void onLoadMore() {
		// A further page is requested only if every page so far was full: after one page of 50,
		// allLimit is 50, not below 1*50, so page 2 is asked for; had it returned 37, 37 < 50 ends
		// paging with a toast.
		if (allLimit<(loadMoreCount*50)) {
			check_xListView.stopLoadMore();
			ToastUtil.showToast(mContext, "没有更多重复数据");
		}else{
			// Both counters advance together, so page n is requested when loadMoreCount is n.
			loadMoreCount++;
			allCurrentPage++;
			check(0,allCurrentPage,50,moduleType,false);
		}
	}


}
