/*
 * Shows a contract's payment records in one of two modes, planned ("plan") or actual ("actual"),
 * and lets the user switch modes or open a screen to add a record. onCreate reads the contract
 * from the intent extras, picks the starting mode, builds the views and calls PreGetData.
 * PreGetData sends a "payment_list" request with getpredatalist as the reply handler, shows a
 * progress dialog and arms a 10-second timeout runnable. The reply handler cancels both, turns the
 * "data" rows into maps whose keys depend on the mode, and installs a fresh
 * SortAdapter_ContractPayment. nowsearch is the shared mode state: the title, the forward button,
 * the row parser and the popup menu all read or set it.
 */
package com.belneza.Contract.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.SortAdapter_ContractPayment;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Contract_Payment extends Activity {

	private XListView clue_public_xListView;
	private Button back;
	private ImageView forward;
	private TextView title;
	private Views_Adapter views_adapter;

	View contentView;
	PopupWindow popupWindow;
	JSONArray listdata = null;
	private float screenHeight;
	private float screenWidth;
	/**
	 * Current mode, "plan" or "actual"; the popup menu overwrites it with the chosen entry's
	 * viewId before refetching.
	 */
	private String nowsearch = "";
	boolean pm_phone = false;
	boolean pm_message = false;
	boolean pm_claim = false;
	boolean pm_visit = false;
	float textsize1, textsize2, textsize3, textsize4, textsizeplus,
			chartsize1, charttextsize1;
	String function = "";
	String topmenulist = "";
	private SortAdapter_ContractPayment myadapter;
	private Adapter_phone_message myadapter1;

	ArrayList<HashMap<String, Object>> ArrayList_Properties;
	/**
	 * The popup menu's entries; PreGetData rebuilds it on every call and Views_Adapter reads it
	 * directly.
	 */
	private ArrayList<HashMap<String, Object>> listData_views;
	ArrayList<HashMap<String, Object>> listData_clue_public;
	private String contractName = "";
	String moduleId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_contract_paymentlist);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		float scaledDensity = dm.scaledDensity;

		// Sizes scale with screen width, e.g. 1080 px at scaledDensity 3 gives textsize1 ≈ 10.3,
		// textsize2 ≈ 13.3 and textsize4 = 12.
		textsize1 = screenWidth / 35 / scaledDensity;
		textsize2 = screenWidth / 27 / scaledDensity;
		textsize3 = screenWidth / 30 / scaledDensity;
		textsize4 = screenWidth / 30 / scaledDensity;

		// The launching intent must carry extras; absent keys make getString return null for that
		// field.
		Bundle b = this.getIntent().getExtras();
		primarykey = b.getString("primarykey");
		contractName = b.getString("contractName");
		moduleId = b.getString("moduleId");
		getcontractid = primarykey;
		// needshow is already "1" from its field initializer, so a missing key starts in plan mode
		// and any other value starts in actual mode.
		if (b.containsKey("needshow")) {
			needshow = b.getString("needshow");
		}
		if (needshow.equals("1")) {
			nowsearch = "plan";
		} else {
			nowsearch = "actual";
		}
		// initView must run before PreGetData, which sets text on the title view that initView
		// looks up.
		initView();
		PreGetData(nowsearch);
		L.s(this.getClass().getCanonicalName());
	}

	private Handler myhandler = new Handler();
	/**
	 * Fires 10 s after a request if no reply removed it first; it closes the progress dialog and
	 * shows a timeout toast.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				MyProgressDialog.cancel();
				Toast.makeText(Activity_Contract_Payment.this, "连接超时", 0).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	String getid = "";
	String primarykey = "";
	String getcontractid = "";

	/**
	 * searchtype only chooses payType; the title follows the nowsearch field, so every caller here
	 * passes nowsearch to keep the two in step.
	 */
	public void PreGetData(String searchtype) {
		// Rebuilt from scratch so repeated loads do not pile duplicate entries into the popup
		// menu.
		listData_views = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map00 = new HashMap<String, Object>();
		map00.put("viewName", "计划回款");
		map00.put("viewId", "plan");
		listData_views.add(map00);

		HashMap<String, Object> map0 = new HashMap<String, Object>();
		map0.put("viewName", "实际回款");
		map0.put("viewId", "actual");
		listData_views.add(map0);
		if (nowsearch.equals("plan"))
			title.setText("计划回款");
		if (nowsearch.equals("actual"))
			title.setText("实际回款");

		JSONObject obj = new JSONObject();
		try {
			SharedPreferences settings = getSharedPreferences(
					"baihui_tempdata", 0);
			String username = settings.getString("userid", "");
			String tempdata = settings.getString("L_market_listtemplateVer"
					+ settings.getString("username", ""), "");
			// The value read from the "userid" key must be non-empty; otherwise only a toast is
			// shown, with no request, dialog or timeout.
			if (!username.equals("")) {
				obj.put("requestcommand", "payment_list");// 命令
				obj.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(Activity_Contract_Payment.this));
				obj.put("userId", username);
				obj.put("contractId", getcontractid);
				// Any searchtype other than "plan" is sent as "actual".
				if (searchtype.equals("plan")) {
					obj.put("payType", "plan");
				} else {
					obj.put("payType", "actual");
				}

				// 发送http请求
				new XUtilsPost(getResources()
						.getString(R.string.apiurllink), obj,
						Activity_Contract_Payment.this, getpredatalist,
						"加载数据...");
				MyProgressDialog.getInstance().creatDialog(
						Activity_Contract_Payment.this, "获取数据中...", false, false);
				// Each call posts another copy of runnable; removeCallbacks in the reply handler
				// drops every pending copy at once.
				myhandler.postDelayed(runnable, 10000);// 一定时间后
			} else {
				Toast.makeText(Activity_Contract_Payment.this, "未能获取当前用户信息",
						0).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Activity_Contract_Payment.this,
					"错误信息：" + e.toString(), 0).show();
		}
	}

	/**
	 * Appends one menu entry per row, using "" for a missing viewName or viewId; a null or empty
	 * array changes nothing, and a row that fails to parse is skipped.
	 */
	public void InitTopViews(JSONArray list) {
		if (list == null || list.length() == 0) {
		} else {
			for (int i = 0; i < list.length(); i++) {
				try {
					JSONObject row = list.getJSONObject(i);
					String viewName = JsonHasValue(row, "viewName", "");
					String viewId = JsonHasValue(row, "viewId", "");
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("viewName", viewName);
					map.put("viewId", viewId);
					listData_views.add(map);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A new popup and adapter are built on every title tap and shown just below the tapped view.
	 */
	public void SetViews(View parent) {
		View myviews = LayoutInflater.from(this).inflate(
				R.layout.pop_topmenu_viewbutton, null);
		// 定义顶部footer视图List
		XListView pop_topmenu_viewlist = (XListView) myviews
				.findViewById(R.id.pop_top_viewlist);
		pop_topmenu_viewlist.setPullLoadEnable(false);
		pop_topmenu_viewlist.setPullRefreshEnable(false);
		// 设置Adapter
		views_adapter = new Views_Adapter(this);
		pop_topmenu_viewlist.setAdapter(views_adapter);
		views_adapter.notifyDataSetChanged();

		// The final argument makes the full-screen popup focusable, so it receives key events such
		// as back.
		popupWindow = new PopupWindow(myviews, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);

		// Returning false leaves touches to the popup's normal handling instead of consuming them
		// here.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// 如果点击了popupwindow的外部，popupwindow也会消失
				return false;
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.wheat));

		popupWindow.showAsDropDown(parent);
	}

	private void initView() {
		clue_public_xListView = (XListView) findViewById(R.id.public_pool_xListView);
		back = (Button) findViewById(R.id.topview1_back_p);
		forward = (ImageView) findViewById(R.id.topview1_forward_p);
		title = (TextView) findViewById(R.id.topview1_title_p);

		contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_topmenu_sort, null);

		// Pull-to-refresh only shows a toast and stops the spinner; it never reloads data.
		clue_public_xListView.setPullLoadEnable(false);
		clue_public_xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				ToastUtil.showToast(Activity_Contract_Payment.this, "没有更多新数据");
				clue_public_xListView.stopRefresh();
			}

			@Override
			public void onLoadMore() {

			}
		});

		if (nowsearch.equals("plan"))
			title.setText("计划回款");
		if (nowsearch.equals("actual"))
			title.setText("实际回款");
		title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetViews(view);
			}
		});
		// Opens the add screen for the current mode; only the plan screen gets an extra
		// "relationModular" set to "".
		forward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (nowsearch.equals("plan")) {
					Intent i = new Intent(Activity_Contract_Payment.this,
							Activity_NewPaymentPlan.class);
					Bundle b = new Bundle();
					b.putString("primarykey", primarykey);
					b.putString("contractId", getcontractid);
					b.putString("contractName", contractName);
					b.putString("relationModular", "");
					i.putExtras(b);
					startActivity(i);
				}
				if(nowsearch.equals("actual")) {
					Intent i = new Intent(Activity_Contract_Payment.this,
							Activity_AddActualPayment.class);
					Bundle b = new Bundle();
					b.putString("primarykey", primarykey);
					b.putString("contractId", getcontractid);
					b.putString("contractName", contractName);
					i.putExtras(b);
					startActivity(i);
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * A new adapter is built for each reply; it receives needrefreshstate, which reloads the list
	 * when sent what 5 with "yes".
	 */
	public void SetAdapterData(ArrayList<HashMap<String, Object>> listData) {

		myadapter = new SortAdapter_ContractPayment(
				Activity_Contract_Payment.this, needrefreshstate,
				Activity_Contract_Payment.this, listData, nowsearch,
				textsize2, textsize1, textsize4,primarykey,contractName,moduleId);
		clue_public_xListView.setAdapter(myadapter);
		myadapter.notifyDataSetChanged();

	}

	@Override
	protected void onResume() {
		// A reload on resume happens only while the application-wide flag is set.
		if (BaseApplication.isNewOrchanged) {
			PreGetData(nowsearch);
		}
		super.onResume();
	}

	/**
	 * Only what == 2 is handled; other messages are ignored.
	 */
	Handler getpredatalist = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2)// 获取的响应
			{
				try {
					MyProgressDialog.cancel();// 取消弹窗
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);// 取消延时操作
				// An empty reply body shows an error toast and leaves the current list as it is.
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject object = new JSONObject(msg.obj.toString());
						String returncode = "";
						if (object.has("code")) {
							returncode = object.getString("code");
						}
						// A missing "code" counts as "" and takes the error branch, where a
						// missing "message" raises JSONException, which is caught and only logged.
						if (returncode.equals("200")) {
							// A success reply without "data" leaves the list shown unchanged.
							if (object.has("data")) {
								listData_clue_public = new ArrayList<HashMap<String, Object>>();
								JSONArray list = object.getJSONArray("data");
								for (int i = 0; i < list.length(); i++) {
									JSONObject row = list.getJSONObject(i);
									HashMap<String, Object> map = new HashMap<String, Object>();
									//根据点击的是计划回款或实际回款设置数据
									if(nowsearch.equals("plan")){
									    map.put("id", JsonHasValue(row, "id", ""));
									    map.put("period", JsonHasValue(row, "period", ""));
									    map.put("name", JsonHasValue(row, "name", ""));
									    map.put("paymentMoney", JsonHasValue(row, "paymentMoney", ""));
									    map.put("paymentDate", JsonHasValue(row, "paymentDate", ""));
									    map.put("actualPaymentMoney", JsonHasValue(row, "actualPaymentMoney", ""));
									    listData_clue_public.add(map);
									}
									if(nowsearch.equals("actual")){
									    map.put("id", JsonHasValue(row, "id", ""));
									    map.put("paymentPeriod", JsonHasValue(row, "paymentPeriod", ""));
									    map.put("name", JsonHasValue(row, "name", ""));
									    map.put("isBill", JsonHasValue(row, "isBill", ""));
									    map.put("actualPaymentDate", JsonHasValue(row, "actualPaymentDate", ""));
									    map.put("actualPaymentMoney", JsonHasValue(row, "actualPaymentMoney", ""));
									    listData_clue_public.add(map);
									}
								}
								// Always true here, since the list is created just above.
								if (listData_clue_public != null)
									SetAdapterData(listData_clue_public);
							}
						} else {
							String errormessage = object.getString("message");
							Utils.showToast(Activity_Contract_Payment.this,
									errormessage);
							// Passes the non-200 code to ReturnLogin along with this activity.
							new ReturnLogin(returncode,
									Activity_Contract_Payment.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Contract_Payment.this,
							"服务器返回NULL! ");
				}
			}
		}
	};

	String needshow = "1";

	/**
	 * Reloads the current mode only for what 5 with obj text "yes"; any other message is ignored.
	 */
	Handler needrefreshstate = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 5) {
				String needrefresh = msg.obj.toString();
				if (needrefresh.equals("yes")) {
					PreGetData(nowsearch);// 刷新当前view
				}
			}
		}
	};

	/**
	 * Backs the popup menu and reads listData_views live, so its count follows the latest
	 * PreGetData.
	 */
	public class Views_Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Views_Adapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData_views.size();
		}

		@Override
		public Object getItem(int position) {
			return listData_views.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewsHolder1 holder;
			// A recycled row is reused only if it carries a ViewsHolder1 tag; otherwise a new row
			// is inflated.
			if (convertView == null
					|| ((ViewsHolder1) convertView.getTag()) == null) {
				holder = new ViewsHolder1();
				convertView = mInflater.inflate(
						R.layout.item_pop_topmenu_apply, null);
				holder.pop_topmenu_order_tv1 = (TextView) convertView
						.findViewById(R.id.pop_topmenu_order_tv1);
				convertView.setTag(holder);
			} else {
				holder = (ViewsHolder1) convertView.getTag();
			}

			holder.pop_topmenu_order_tv1.setText(""
					+ listData_views.get(position).get("viewName"));
			// 给Item设置监听器
			final String id = ""
					+ listData_views.get(position).get("viewId");

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					nowsearch = id;
					PreGetData(nowsearch);
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
				}
			});
			return convertView;
		}
	}

	class ViewsHolder1 {
		public TextView pop_topmenu_order_tv1;
	}

	/**
	 * Returns the value as text, e.g. a number 1500 gives "1500" and JSON null gives "null"; a
	 * missing key, or a failed read, returns defaultvalue.
	 */
	public String JsonHasValue(JSONObject obj, String key, String defaultvalue) {
		if (obj.has(key) == true) {
			try {
				return obj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defaultvalue;
	}
}
