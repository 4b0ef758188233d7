/*
 * Shows a paged, searchable list of stage-history records for the item whose id comes in the
 * "dataId" intent extra. getstageHistoryList posts a JSON request with the stored user id, page
 * number, page size 50 and search text, and stageHistoryListResult parses the reply, appends each
 * record as a map to stageHistoryItemList and sets a new adapter. Refresh, search and the clear
 * button reset paging and empty the list before asking for page 1, while load-more keeps the rows
 * and asks for the next page. The counters allCurrentPage, loadMoreCount and allLimit are shared
 * by the request and reply paths and decide whether more pages remain.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.adpater.StageHistoryAdapter;
import com.belneza.listadapter.XListView;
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

public class Activity_StageHistoryList extends AutoLayoutActivity
		implements View.OnClickListener, XListView.IXListViewListener, TextView.OnEditorActionListener {

	private Context mContext = this;

	private String dataId;

	private LinearLayout serach_space;

	private EditText et_public_pool_search;

	private ImageView et_public_pool_clear;

	private XListView stageHistory_xListView;

	private TextView stageHistory_title;

	/**
	 * loadMoreCount and allLimit work together: after n pages of 50 have been requested, another
	 * page is asked for only when allLimit, the rows received so far, has reached n * 50.
	 */
	private int loadMoreCount = 1; // 加载更多次数
	private int allCurrentPage = 1; // 总页码
	private int allLimit; // 当前页面中总条数
	private int total; // 总条数

	private PopupWindow checkPopupWindow;

	private SharedPreferences mySharedPreferences;

	/**
	 * Holds the rows of every page loaded so far; each reply appends to it and a reset request
	 * clears it first.
	 */
	private ArrayList<HashMap<String, Object>> stageHistoryItemList;
	protected ArrayList<HashMap<String, String>> tableInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除默认title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局
		setContentView(R.layout.activity_check_list);
		intent();
		initView();
		// intent() and initView() must run first, because this request sends dataId and uses the
		// preferences and list they set up.
		getstageHistoryList(1, allCurrentPage, 50, true, "");
	}

	private void intent() {
		dataId = getIntent().getStringExtra("dataId");
	}

	private void initView() {
		// 初始化变量
		stageHistoryItemList = new ArrayList<HashMap<String, Object>>();
		tableInfoList = new ArrayList<HashMap<String, String>>();

		mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);

		// 搜索
		serach_space = (LinearLayout) findViewById(R.id.serach_space);
		serach_space.setVisibility(View.VISIBLE);
		et_public_pool_search = (EditText) findViewById(R.id.et_public_pool_search);
		et_public_pool_search.setOnEditorActionListener(this);
		et_public_pool_clear = (ImageView) findViewById(R.id.et_public_pool_clear);
		et_public_pool_clear.setOnClickListener(this);
		stageHistory_xListView = (XListView) findViewById(R.id.check_xListView);
		stageHistory_title = (TextView) findViewById(R.id.check_title);
		ImageView chioce = (ImageView) findViewById(R.id.check_chioce);
		chioce.setVisibility(View.GONE);

		Button back = (Button) findViewById(R.id.check_back);
		back.setOnClickListener(this);

		stageHistory_title.setOnClickListener(this);
		chioce.setOnClickListener(this);

		stageHistory_xListView.setPullRefreshEnable(true);
		stageHistory_xListView.setPullLoadEnable(true);
		stageHistory_xListView.setXListViewListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.check_back:// 回退
			onBackPressed();
			break;

		case R.id.et_public_pool_clear://搜索清除按钮
			et_public_pool_search.setText("");
			getstageHistoryList(1, allCurrentPage, 50, true, "");
			break;

		default:
			break;
		}
	}

	/**
	 * 获取阶段历史的数据
	 */
	private void getstageHistoryList(int state, int allCurrentPage, int lim, boolean isClean, String inputString) {

		// Both the field and the parameter allCurrentPage are set to 1, so a reset request asks
		// for page 1 whatever page was passed in.
		if (isClean) {
			// 初始化数据
			allLimit = 0;
			this.allCurrentPage = 1;
			// 重新从第一页请求
			allCurrentPage = 1;
			loadMoreCount = 1;
			stageHistoryItemList.clear();
		}
		// 联网获取数据并显示提示框
		MyProgressDialog.getInstance().creatDialog(mContext, "\u6b63\u5728\u67e5\u8be2,\u8bf7\u7a0d\u540e..", false, false);

		try {
			String userId = mySharedPreferences.getString("userid", "");

			/**
			 * 开始联网获取数据
			 */
			String userName = mySharedPreferences.getString("name", "");

			// A request goes out only when a user id is stored; otherwise a toast is shown
			// instead.
			if (!userId.equals("")) {
				String params = "";
				// 得到数据的json格式
				JSONObject jsonobject = new JSONObject();

				jsonobject.put("requestcommand", "opportunity_stagehislist");
				// 请求时间
				jsonobject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(mContext));
				jsonobject.put("userId", userId);
				jsonobject.put("currentPage", allCurrentPage);
				jsonobject.put("limit", lim);
				jsonobject.put("id", dataId);
				jsonobject.put("searchVallist", inputString);

				// 联网获取数据
				new XUtilsPost(getResources().getString(R.string.apiurllink), jsonobject, mContext,
						stageHistoryListResult, params);
			} else {
				ToastUtil.showToast(mContext, "\u672a\u80fd\u4e0a\u4f20\u6210\u529f\u4fe1\u606f");
			}

		} catch (JSONException e) {
			// If building the JSON fails, no reply will arrive, so the progress dialog is closed
			// here.
			MyProgressDialog.getInstance();
			MyProgressDialog.cancel();
			e.printStackTrace();
			ToastUtil.showToast(mContext, "\u9519\u8bef\u4fe1\u606f\uff1a" + e.toString());
		}

	}

	/**
	 * 接受服务器端返回的数据
	 */
	Handler stageHistoryListResult = new Handler() {
		// XUtilsPost delivers its result here; only what == 2 carries the response body in obj.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 2:

				if (!msg.obj.toString().equals("")) {
					long systime = Long.valueOf(new BaihuiTimeChange().GetTimeBySP(mContext));
					stageHistory_xListView.setRefreshTime(BaihuiTimeChange.formatDateTime_YT(systime));

					// 处理返回的数据
					try {
						JSONObject jsonobject = new JSONObject(msg.obj.toString());

						int code = jsonobject.getInt("code");

						if (code == 200) {
							JSONObject dataJson = jsonobject.getJSONObject("data");

							JSONObject listdata = dataJson.getJSONObject("listdata");

							total = listdata.getInt("total");

							JSONArray listArray = listdata.getJSONArray("list");

							// An empty page leaves the list and its adapter unchanged.
							if (listArray.length() != 0) {
								int scrollTo = 0;

								// scrollTo keeps the row count from before this page, so a
								// load-more jumps to the first new row: with 50 rows shown and 50
								// more received, allLimit becomes 100 and position 50 is selected.
								// On a fresh load allLimit is 0, so no scroll happens.
								if (allLimit != 0) {
									scrollTo = allLimit;
								}

								allLimit = allLimit + listArray.length();
								// 取得所有的数据放到列表中
								for (int i = 0; i < listArray.length(); i++) {

									JSONObject data = listArray.getJSONObject(i);

									stageHistoryItemList.add(JsonParseUtil.json2Map(data.toString()));
								}

								StageHistoryAdapter vpa = new StageHistoryAdapter(mContext, stageHistoryItemList);
								stageHistory_xListView.setAdapter(vpa);
								if (scrollTo != 0) {
									stageHistory_xListView.setSelection(scrollTo);
								}
							}
						} else {
							// 提示错误信息并返回登录界面
							ToastUtil.showToast(mContext, jsonobject.getString("message"));
							// A code other than 200 shows the server message and hands that code
							// and this activity to ReturnLogin.
							new ReturnLogin(jsonobject.getString("code"), (Activity) mContext);
						}
					} catch (JSONException ex) {
						// A missing key or a malformed body ends here with a toast, and rows
						// already loaded stay in the list.
						ToastUtil.showToast(mContext, "\u6ca1\u6709\u9636\u6bb5\u5386\u53f2\u6570\u636e!");
						ex.printStackTrace();
					}
				}

				// This runs for every what == 2 reply, including empty bodies and errors, so the
				// list's indicators and the dialog are always stopped.
				stageHistory_xListView.stopLoadMore(); // 停止加载更多
				stageHistory_xListView.stopRefresh(); // 停止加载刷新
				MyProgressDialog.cancel();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		// A refresh always drops the loaded rows and any search text and starts again at page 1.
		getstageHistoryList(0, allCurrentPage, 50, true, "");
	}

	@Override
	public void onLoadMore() {
		// 首先判断所有的页数大于当前的页数
		if (allLimit < ((loadMoreCount) * 50)) {
			stageHistory_xListView.stopLoadMore(); // 停止加载更多
			ToastUtil.showToast(mContext, "\u6ca1\u6709\u66f4\u591a\u6570\u636e");
			return;
		}
		loadMoreCount++;
		allCurrentPage++;
		getstageHistoryList(0, allCurrentPage, 50, false, "");
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// The search key or Enter restarts at page 1 with the typed text sent as
			// searchVallist. Returning true consumes the action.
			getstageHistoryList(0, allCurrentPage, 50, true, et_public_pool_search.getText().toString());
			return true;
		}
		return false;
	}

}
