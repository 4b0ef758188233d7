/*
 * Lists the send-back and claim records of one data id, or for a contract its close and reopen
 * records, fetched 50 rows per page. The Intent's contract flag chooses the request command and id
 * key in getClaimBackList() and also which reply shape claimBackListResult reads. Each reply is
 * appended to claimBackItemList and shown through a newly built ClaimBackAdapter. Pull-to-refresh
 * clears the rows and restarts at page 1, while onLoadMore asks for the next page only when every
 * earlier page came back full; the paging counters are shared by these three paths.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.adpater.ClaimBackAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打回或认领记录列表
 */
public class Activity_ClaimBackList extends AutoLayoutActivity implements
		OnClickListener, IXListViewListener {
	private Context mContext = this;
	private TextView claimBack_title;
	private XListView claimBack_xListView;
	private SharedPreferences mySharedPreferences;
	private PopupWindow checkPopupWindow;

	/**
	 * Record id, sent under the key id for contracts and dataId otherwise.
	 */
	private String dataId;
	/**
	 * True selects the contract command and the reply shape nested in listdata; false when the
	 * extra is missing.
	 */
	private boolean isContract;
	/**
	 * Rows received since the last refresh, compared in onLoadMore with 50 per page loaded.
	 */
	private int allLimit;// 当前totalCount
	private int total;// totalCount
	private int loadMoreCount = 1;// loadMore次数
	private int allCurrentPage = 1;// currentPage
	private ArrayList<HashMap<String, Object>> claimBackItemList;// "list"内存
	protected ArrayList<HashMap<String, String>> tableInfoList;// tableInfoList内存

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses the duplicate-check layout, so its view ids are the check_ ones.
		setContentView(R.layout.activity_check_list);
		intent();
		initView();
		getClaimBackList(1, allCurrentPage, 50, true);
	}

	private void intent() {
		Intent intent = getIntent();
		dataId = intent.getStringExtra("dataId");
		isContract = intent.getBooleanExtra("contract", false);
	}

	private void initView() {
		claimBackItemList = new ArrayList<HashMap<String, Object>>();
		tableInfoList = new ArrayList<HashMap<String, String>>();
		mySharedPreferences = getSharedPreferences("baihui_tempdata",
				Activity.MODE_PRIVATE);
		claimBack_xListView = (XListView) findViewById(R.id.check_xListView);
		claimBack_title = (TextView) findViewById(R.id.check_title);
		ImageView check_chioce = (ImageView) findViewById(R.id.check_chioce);
		// Hidden because this screen has no module chooser; a listener is still set, but onClick
		// acts only on the back button.
		check_chioce.setVisibility(View.GONE);
		Button check_back = (Button) findViewById(R.id.check_back);

		check_back.setOnClickListener(this);
		claimBack_title.setOnClickListener(this);
		check_chioce.setOnClickListener(this);
		// 下拉刷新
		claimBack_xListView.setPullRefreshEnable(true);
		claimBack_xListView.setPullLoadEnable(true);
		claimBack_xListView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.check_back) {
			onBackPressed();
		}
	}

	/**
	 * Requests one page of records; the reply goes to claimBackListResult. A refresh resets the
	 * counters and rows and forces currentPage to 1.
	 */
	private void getClaimBackList(int isFirst, int currentPage, int limit,
			boolean isRefresh) {
		if (isRefresh) {
			allLimit = 0;
			allCurrentPage = 1;
			currentPage = allCurrentPage;
			loadMoreCount = 1;
			claimBackItemList.clear();
		}
		MyProgressDialog.getInstance().creatDialog(mContext, "正在查询,请稍后..",
				false, false);
		try {
			String userId = mySharedPreferences.getString("userid", "");
			String userName = mySharedPreferences.getString("name", "");
			// Without a stored userid no request is made and only a toast is shown.
			if (!userId.equals("")) {
				JSONObject jsonObject = new JSONObject();
				// Contract records use their own command and send the id under id instead of
				// dataId.
				if (isContract) {
					jsonObject.put("requestcommand", "contract_closeopenrecord");
					jsonObject.put("id", dataId);
				}else {
					jsonObject.put("requestcommand", "sys_claimbacklist");
					jsonObject.put("dataId", dataId);
				}
				jsonObject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(mContext));
				jsonObject.put("userId", userId);

				jsonObject.put("currentPage", currentPage);
				jsonObject.put("limit", limit);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						jsonObject, mContext, claimBackListResult, "");
			} else {
				ToastUtil.showToast(mContext, "未能上传成功信息");
			}
		} catch (JSONException e) {
			// No request was sent, so the dialog is closed here instead of by the handler.
			MyProgressDialog.getInstance();
			MyProgressDialog.cancel();
			e.printStackTrace();
			ToastUtil.showToast(mContext, "错误信息：" + e.toString());
		}
	}

	Handler claimBackListResult = new Handler() {
		private int formsSize;
		private String method;
		private boolean isInvokPort;
		private ArrayList<Boolean> isInvokPortList;
		private ArrayList<Boolean> isOptionParasList;

		@Override
		public void handleMessage(Message msg) {
			// what == 2 carries the reply text; the indicators and dialog are stopped only in this
			// branch.
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					long lgnow = Long.valueOf(new BaihuiTimeChange()
							.GetTimeBySP(mContext));
					claimBack_xListView.setRefreshTime(BaihuiTimeChange
							.formatDateTime_YT(lgnow));
					JSONObject object;
					try {
						object = new JSONObject(msg.obj.toString());
						int responseCode = object.getInt("code");
						if (responseCode == 200) {
							JSONObject jsonObject = object
									.getJSONObject("data");
							JSONArray listArray;
							// Contract replies nest total and list inside data.listdata, other
							// replies hold them directly in data.
							if (isContract) {
								JSONObject listdataJsObject = jsonObject
										.getJSONObject("listdata");

								total = listdataJsObject.getInt("total");

								listArray = listdataJsObject.getJSONArray("list");
							}else{
								total = jsonObject.getInt("total");
								listArray = jsonObject.getJSONArray("list");
							}
							// An empty page leaves the current rows and adapter unchanged.
							if (listArray.length() != 0) {
								// With 50 rows shown and 20 new ones, currentLimit is 50 and
								// allLimit becomes 70, so after the new adapter the list jumps to
								// row 50.
								int currentLimit = 0;
								if (allLimit != 0) {
									currentLimit = allLimit;
								}
								allLimit += listArray.length();// 当前totalCount

								for (int j = 0; j < listArray.length(); j++) {
									JSONObject listArrayJsonObject = listArray
											.getJSONObject(j);
									HashMap<String, Object> CheckList_itemMap = JsonParseUtil
											.json2Map(listArrayJsonObject
													.toString());
									claimBackItemList.add(CheckList_itemMap);
								}
								ClaimBackAdapter claimBackAdapter = new ClaimBackAdapter(
										mContext, claimBackItemList,isContract
										);
								claimBack_xListView.setAdapter(claimBackAdapter);
								if (currentLimit != 0) {
									claimBack_xListView
											.setSelection(currentLimit);
								}
							}
						} else {
							// Any code other than 200 shows the server message and hands the code
							// to ReturnLogin.
							ToastUtil.showToast(mContext,
									object.getString("message"));
							new ReturnLogin(object.getString("code"),
									(Activity) mContext);
						}
					} catch (JSONException e) {
						// A reply missing any expected field lands here and is shown as no
						// records.
						ToastUtil.showToast(mContext, "没有打回或认领数据!");
						e.printStackTrace();
					}
				}
				claimBack_xListView.stopLoadMore();
				claimBack_xListView.stopRefresh();
				MyProgressDialog.cancel();
			}
		}
	};

	@Override
	public void onRefresh() {
		// currentPage is reset to 1 inside getClaimBackList, so the value passed here has no
		// effect.
		getClaimBackList(0, allCurrentPage, 50, true);
	}

	@Override
	public void onLoadMore() {
		// Paging stops once a page came back short: 50 rows on page 1 allow page 2, while 45 rows
		// give 45 < 50 and end it.
		if (allLimit < (loadMoreCount * 50)) {
			claimBack_xListView.stopLoadMore();
			ToastUtil.showToast(mContext, "没有更多数据");
		} else {
			loadMoreCount++;
			allCurrentPage++;
			getClaimBackList(0, allCurrentPage, 50, false);
		}
	}
}
