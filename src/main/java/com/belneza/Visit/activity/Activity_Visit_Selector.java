/*
 * Shows a contact list for picking a visit target, loaded from a server response, cached per user
 * and sorted by the first pinyin letter of each row title. onCreate reads the intent extras,
 * starts the request in PreGetData and then builds the widgets in initView. The getpredatalist
 * handler parses the reply, caches the template and view list in SharedPreferences, and then calls
 * PreWork and InitTopViews. PreWork turns the template into field keys (needJson, titlename,
 * properties), GetListData turns each record into a row map, and SortTheList or SetAdapterData
 * hands the rows to SortAdapter_Selector. Choosing another view in the title popup sets lastviewid
 * and runs PreGetData again.
 */
package com.belneza.Visit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.ListAllTitleTextView;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.listactivity.ListPreGetData;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortAdapter_Selector;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.tools.L;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the list state in fields shared by the response handler, the template parser
 * and both adapters, so those methods must run on the main thread in the order PreWork, then
 * GetListData, then SortTheList or SetAdapterData.
 */
public class Activity_Visit_Selector extends Activity implements View.OnClickListener {
	private Button back;
	private ImageView forward;
	private ListAllTitleTextView title;
	private XListView clue_public_xListView;
	private EditText et_public_pool_search;// 搜索
	private Button bt_public_pool_search;// 搜索清空
	private ViewPager public_pool_noscroll_viewpaper;
	private RadioGroup public_pool_radio_group;
	private RadioButton public_pool_sort;
	private RadioButton public_pool_screening;
	private RadioButton public_pool_search;
	private List<SortModel_cust> SourceDateList;
	/*
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	/*
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator1 pinyinComparator1;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter_Selector myadapter2;
	private Adapter_phone_message myadapter1;
	private View view1;
	private View view2;
	private ArrayList<View> mViews;
	/**
	 * The pm_ flags all start false, and the shown code only ever sets them false, so
	 * SetAdapterData takes its all-false branch unless some other code changes them.
	 */
	boolean pm_img = false;// 定义推广图标权限 false隐藏
	String img_url = "";// 图片地址
	String dataid = "";// id属性名称
	JSONArray properties = null;
	JSONArray operations = null;
	boolean pm_phone = false;// 电话
	boolean pm_message = false;// 短信
	boolean pm_claim = false;// 认领
	boolean pm_visit = false;// 拜访
	String function = "";
	String topmenulist = "";
	String location = "";
	private static final int SelectSort = 1509;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_visit_selector);
		// Text sizes scale with the screen width and are divided by scaledDensity, so they work as
		// sp values; for example, width 1080 and scaledDensity 3 give textsize1 = 1080/30/3 = 12,
		// textsize2 ≈ 16.4, textsize3 = 24 and textsize4 = 14.4.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		float scaledDensity = dm.scaledDensity;
		textsize1 = screenWidth / 30 / scaledDensity;// 小字号
		textsize2 = screenWidth / 22 / scaledDensity;// 中字号
		textsize3 = screenWidth / 15 / scaledDensity;// 大字号
		textsize4 = screenWidth / 25 / scaledDensity;

		// The extras must be read before PreGetData because moduleId is passed into the request.
		Intent intent = getIntent();
		function = intent.getStringExtra("function");
		location = intent.getStringExtra("location");
		moduleId = intent.getStringExtra("moduleId");
		// The request starts before initView, and the handler that uses sideBar and the list view
		// is only reached once the response message is processed; as a queued main-thread message,
		// that happens after onCreate has returned and initView has set the views.
		PreGetData();
		L.s(this.getClass().getCanonicalName());
		initView();
	}

	// 清除所有权限
	public void No_Permission() {
		// Resets every action flag so that SetAdapterData falls into its all-false branch.
		pm_phone = false;// 电话
		pm_message = false;// 短信
		pm_claim = false;// 认领
		pm_visit = false;// 拜访
	}
	String moduleId = "";

	/**
	 * Starts or restarts a load: it clears the view-list rows so that InitTopViews does not append
	 * duplicates, then hands getpredatalist (which receives the reply) and myhandler with runnable
	 * (which SortTheList cancels) to ListPreGetData.
	 */
	public void PreGetData() {
		listData_views = new ArrayList<HashMap<String, Object>>();
		new ListPreGetData(Activity_Visit_Selector.this, getpredatalist,
				"none", "contact_list", "createdTime", "", null, "", 1,
				myhandler, runnable, moduleId, "", "0");
	}

	JSONObject listtemplate = null;
	JSONArray listdata = null;
	JSONArray listViews = null;
	public int list_rows = 0;
	JSONArray listScreen = null;
	/**
	 * Timeout action that dismisses the progress dialog and shows a connection-timeout toast;
	 * SortTheList removes it from myhandler once the rows are displayed.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// The cancel is wrapped in a try block so that a failure while dismissing the
				// dialog cannot stop the toast from appearing or crash the timeout callback.
				MyProgressDialog.cancel();// 如果网络不好数据没返回进度条会一直转
				Toast.makeText(Activity_Visit_Selector.this, "连接超时",
						Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	ArrayList<HashMap<String, Object>> ArrayList_Properties;
	String getlisttemplateVer = "";

	/**
	 * Receives the list response as a JSON string in msg.obj with what 2; other message codes are
	 * ignored, and an empty string shows a server-returned-NULL toast.
	 */
	Handler getpredatalist = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				// 请求回来值解析方式
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject date_json = new JSONObject(msg.obj
								.toString());
						// A missing "code" key leaves code empty, which sends the reply to the
						// error branch, and that branch then needs a "message" key.
						String code = "";
						if (date_json.has("code")) {
							code = date_json.getString("code");
						}
						// Cached entries in "baihui_tempdata" are keyed by a name plus the stored
						// userid, so each user keeps their own template and view list.
						SharedPreferences preferences = getSharedPreferences(
								"baihui_tempdata", 0);
						SharedPreferences.Editor editor = preferences.edit();
						String userid = preferences.getString("userid", "");
						if (code.equals("200")) {
							// 内容 模板 数据
							JSONObject list_json = null;
							if (date_json.has("data")) {
								list_json = date_json.getJSONObject("data");
								if (list_json.has("listtemplateVer")) {
									getlisttemplateVer = list_json
											.getString("listtemplateVer");
								}
								// A template sent as "" or "{}" means "use the cached one": it
								// falls back to selector_item_style+userid, or to null if nothing
								// is cached, in which case PreWork parses nothing.
								if (list_json.has("listtemplate")) {
									if (list_json.getString("listtemplate")
											.equals("")
											|| list_json.getString(
													"listtemplate").equals(
													"{}")) {
										if (!preferences.getString(
												"selector_item_style" + userid,
												"").equals("")) {
											listtemplate = new JSONObject(
													preferences.getString(
															"selector_item_style"
																	+ userid,
															""));
										} else {
											listtemplate = null;
										}
									} else {
										listtemplate = list_json
												.getJSONObject("listtemplate");
									}
								}

								// 数据 列表数据
								if (list_json.has("listdata")) {
									// Paging values are only overwritten when present, so page and
									// totalpage keep their old values, starting at 1, if the
									// server omits them.
									JSONObject list_data = list_json
											.getJSONObject("listdata");
									if (list_data.has("currentPage")) {
										page = list_data
												.getInt("currentPage");// 当前页
									}
									if (list_data.has("pages")) {
										totalpage = list_data.getInt("pages");// 总页
									}
									listdata = list_data.getJSONArray("list");// 内容
								}

								// 数据 滑动视图
								if (list_json.has("listViews")) {
									JSONObject list_views = list_json
											.getJSONObject("listViews");
									/* 存储内容ID 转为JSONArray */
									JSONArray listviews = new JSONArray();
									// The view list always starts with a synthetic entry with id
									// "0", followed by the mylist entries and then the sharelist
									// entries, in server order.
									JSONObject default_listviews = new JSONObject();
									default_listviews.put("id", "0");
									default_listviews.put("name", "全部");
									listviews.put(default_listviews);
									if (list_views.has("mylist")) {
										if (!list_views.getString("mylist")
												.equals("")) {
											// 解析我的视图
											JSONArray my_listView = list_views
													.getJSONArray("mylist");// mylist
											// An empty-string mylist is skipped, because
											// getJSONArray on that value would throw and abort the
											// whole parse.
											for (int i = 0; i < my_listView
													.length(); i++) {
												listviews.put(my_listView.getJSONObject(i));
											}
										}
									}
									if (list_views.has("sharelist")) {
										if (!list_views.getString("sharelist")
												.equals("")) {
											// 解析共享视图
											JSONArray my_listView = list_views
													.getJSONArray("sharelist");
											for (int i = 0; i < my_listView
													.length(); i++) {
												listviews.put(my_listView.getJSONObject(i));
											}
										}
									}
									if (list_views.has("lastViewId")) {
										// 解析上次视图ID
										lastviewid = list_views
												.getString("lastViewId");
										// 用于查看时获取视图
									}

									// The built list is used directly only when listViews prints
									// as "[]"; otherwise a cached view list for this user takes
									// priority over the freshly built one.
									if (list_json.getString("listViews").equals(
											"[]")) {
										listViews = listviews;
									} else {
										if (!preferences.getString(
												"selector_listviews" + userid,
												"").equals("")) {
											listViews = new JSONArray(
													preferences.getString(
															"selector_listviews"
																	+ userid,
															""));
										} else {
											listViews = listviews;
										}
									}
								}
								// The template version is written even when it is empty; the
								// template and the view list are written only when they are
								// non-null, so a null never replaces a cached value.
								editor.putString(
										"selector_listtemplateVer" + userid,
										getlisttemplateVer);
								if (listtemplate != null) {
									editor.putString("selector_item_style"
											+ userid, listtemplate.toString());
								}
								if (listViews != null) {
									editor.putString("selector_listviews"
											+ userid, listViews.toString());
								}

								// commit writes synchronously and returns false on failure, in
								// which case nothing is parsed or shown for this response.
								if (editor.commit()) {
									PreWork(listtemplate);
									InitTopViews(listViews);
								}
							}

						} else {
							String message = date_json.getString("message");
							Utils.showToast(Activity_Visit_Selector.this,
									message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Visit_Selector.this,
							"服务器返回NULL! ");
				}
			}
		}
	};
	// 总页数 和分页数 以及列表数据
	int page = 1;
	/**
	 * Current page and total page count, filled from listdata.currentPage and listdata.pages.
	 */
	int totalpage = 1;
	String lastviewid = "";
	/**
	 * 1 selects the sorted display with the letter sidebar; any other value shows the rows
	 * unsorted and hides the sidebar.
	 */
	int nowsort = 1;

	Handler needrefreshstate = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Reloads only for what 5 with an obj whose text is "yes"; msg.obj must be non-null in
			// that case, because toString is called on it.
			if (msg.what == 5) {
				if (msg.obj.toString().equals("yes")) {
					PreGetData();// 搜索完后刷新一下页面
				}
			}
		}
	};

	/**
	 * 解析列表模板，获取list数据属性: [[属性1字段名称]，[属性2字段名称]]
	 * @param stylejson
	 */
	@SuppressWarnings("unused")
	public void PreWork(JSONObject stylejson) {
		// Both collections are replaced on each call, so rows and keys from an earlier template do
		// not leak into this load.
		listData_clue_public = new ArrayList<HashMap<String, Object>>();
		needJson = new ArrayList<HashMap<String, Object>>();
		SharedPreferences preferences = getSharedPreferences("baihui_tempdata",
				0);
		String style = preferences.getString("selector_item_style", "");
		String user_id = preferences.getString("userid", "");
		if (stylejson != null) {
			try {
				// The textKeys entries go into needJson first, so index i of textKeysProper lines
				// up with needJson entry i; any later additions would break that alignment.
				if (stylejson.has("textKeys")) {
					JSONArray titlename_array = stylejson
							.getJSONArray("textKeys");
					if (titlename_array.length() > 0) {
						titlename = new String[titlename_array.length()];
						for (int i = 0; i < titlename_array.length(); i++) {
							String key = titlename_array.getString(i);
							// A key spelled "null" gives an empty title slot in titlename, but
							// needJson still requests the field literally named "null".
							if (key.equals("null")) {
								titlename[i] = "";
							} else {
								titlename[i] = key;
							}
							// Each needJson entry is a map whose "get" holds a record field name;
							// textKeysProper later adds an "isencry" flag to the first entries.
							HashMap<String, Object> JsonMap = new HashMap<String, Object>();
							JsonMap.put("get", key);
							needJson.add(JsonMap);
						}
					}

					if (stylejson.has("textKeysProper")) {
						JSONArray atr = stylejson
								.getJSONArray("textKeysProper");
						if (atr.length() > 0) {
							for (int i = 0; i < atr.length(); i++) {
								boolean isencry = atr.getJSONObject(i)
										.getBoolean("isencry");
								needJson.get(i).put("isencry", isencry);
							}
						}
					}
				}

				// The image and id field names are appended after the text keys, and img_url and
				// dataid are reset to "" when the template lacks them so that values from an
				// earlier template are dropped.
				if (stylejson.has("imgUrl")) {
					img_url = stylejson.getString("imgUrl");
					HashMap<String, Object> JsonMap = new HashMap<String, Object>();
					JsonMap.put("get", img_url);
					needJson.add(JsonMap);
				} else {
					img_url = "";
				}
				if (stylejson.has("isIdField")) {
					dataid = stylejson.getString("isIdField");
					HashMap<String, Object> JsonMap = new HashMap<String, Object>();
					JsonMap.put("get", dataid);
					needJson.add(JsonMap);
				} else {
					dataid = "";
				}
				// properties ends up holding up to two objects, each with a "defaultKey" array of
				// field names, one object per display line; list_rows records how many of those
				// lines the template defines (0, 1 or 2).
				if (stylejson.has("property")) {
					properties = new JSONArray();
					JSONObject all_properties = stylejson
							.getJSONObject("property");
					if (all_properties.toString().equals("{}")) {
						list_rows = 0;
					} else {
						// If properties1 is absent but properties2 is present, properties holds a
						// single entry, and list_rows still becomes 2.
						if (all_properties.has("properties1")) {
							list_rows = 1;
							JSONArray rows1 = all_properties
									.getJSONArray("properties1");
							JSONArray keys1 = new JSONArray();
							// 根据 properties 取字段数据
							for (int i = 0; i < rows1.length(); i++) {
								// Each row is parsed in its own try block, so one malformed entry
								// is skipped without losing the rest of that line's keys.
								try {
									JSONObject row1 = rows1.getJSONObject(i);
									if (row1.has("defaultKey")) {
										String key = row1
												.getString("defaultKey");
										HashMap<String, Object> JsonMap = new HashMap<String, Object>();
										JsonMap.put("get", key);
										needJson.add(JsonMap);
										keys1.put(key);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							JSONObject each_key1 = new JSONObject();
							try {
								each_key1.put("defaultKey", keys1);
								properties.put(each_key1);
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(this, "解析错误" + e.toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
						if (all_properties.has("properties2")) {
							list_rows = 2;
							JSONArray rows2 = all_properties
									.getJSONArray("properties2");
							JSONArray keys2 = new JSONArray();
							// 根据 properties 取字段数据
							for (int i = 0; i < rows2.length(); i++) {
								try {
									JSONObject row2 = rows2.getJSONObject(i);
									if (row2.has("defaultKey")) {
										String key = row2
												.getString("defaultKey");
										HashMap<String, Object> JsonMap = new HashMap<String, Object>();
										JsonMap.put("get", key);
										needJson.add(JsonMap);
										keys2.put(key);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							JSONObject each_key2 = new JSONObject();
							try {
								each_key2.put("defaultKey", keys2);
								properties.put(each_key2);
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(this, "解析错误" + e.toString(),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

				// Rows are built only after every key list is ready, because GetListData reads
				// needJson, titlename and properties.
				GetListData(listdata);
			} catch (JSONException e) {
				e.printStackTrace();
				// A JSON error in the template closes the activity instead of showing a
				// half-parsed list.
				finish();
			}
		}
	}

	// listData_clue_public存储数据数据 listview样式对象 数据对象 title对象 数据key（来自后台 可能不止一个） 列表样式，颜色，字体，大小
	ArrayList<HashMap<String, Object>> listData_clue_public;

	/**
	 * Turns each record into a row map keyed by field name, adds "title", "showmenu" and "rows",
	 * and then displays the rows; a null array does nothing at all.
	 */
	public void GetListData(JSONArray listdata_array) {
		L.s("模板解析完毕");
		if (listdata_array != null) {
			// 解析，对于模板得到的数据，获取展示y图标，title图标等数值KEY
			if (listData_clue_public.size() > 0) {
				listData_clue_public = new ArrayList<HashMap<String, Object>>();
			}
			// parseListFields is called once for each needJson index j, with the same map1 for the
			// whole record.
			MethodManage mManage = new MethodManage(
					Activity_Visit_Selector.this);
			for (int i = 0; i < listdata_array.length(); i++) {
				// 初始化map
				HashMap<String, Object> map1 = new HashMap<String, Object>();
				try {
					JSONObject listdata_object = listdata_array
							.getJSONObject(i);
					if (needJson != null) {
						for (int j = 0; j < needJson.size(); j++) {
							mManage.parseListFields(needJson, map1,
									listdata_object, j);
						}
					}
					// Title parts are joined with "——": leading empty fields are skipped, and
					// later empty ones become "——暂无"; for example, keys name, phone, company with
					// values "", "123", "" give "123——暂无".
					String title_var = "";
					if (titlename != null) {
						for (int k = 0; k < titlename.length; k++) {
							if (title_var.equals("")) {
								title_var = JsonHasValue(listdata_object,
										titlename[k], "");
							} else {
								if (JsonHasValue(listdata_object,
										titlename[k], "").toString().trim()
										.length() == 0) {
									title_var += "——暂无";
								} else {
									title_var += "——"
											+ JsonHasValue(listdata_object,
													titlename[k], "");
								}
							}
						}
					}
					// Each row starts with showmenu false, and a record that throws is left out of
					// the list entirely.
					map1.put("title", title_var);
					map1.put("showmenu", false);// 判断show menu
					listData_clue_public.add(map1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// rows counts the property lines that have at least one non-empty value; for example,
			// lines [a,b] and [c] with a="", b="x", c="" give 2 lines but rows 1.
			for (int j = 0; j < listData_clue_public.size(); j++) {
				int p = 0;
				if (properties != null) {
					for (int i = 0; i < properties.length(); i++) {
						try {
							JSONObject ppp = null;
							ppp = properties.getJSONObject(i);
							JSONArray pp = ppp.getJSONArray("defaultKey");
							boolean k = false;
							for (int k1 = 0; k1 < pp.length(); k1++) {
								String key = pp.getString(k1);
								// 判断获取值
								if (!(""
										+ listData_clue_public.get(j).get(key))
										.equals("")) {
									// Once k is true it stays true; continue simply moves on to
									// the next key.
									k = true;
									continue;
								}
							}
							if (k == true) {
								p++;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}
				listData_clue_public.get(j).put("rows", p);
				// 列表中的行数，方便之后无数据隐藏空行
			}
			// nowsort starts at 1, so the sorted path runs unless nowsort is changed elsewhere.
			if (nowsort == 1) {
				SortTheList(listData_clue_public);
				sideBar.setVisibility(View.VISIBLE);
			} else {
				SetAdapterData(listData_clue_public);
				sideBar.setVisibility(View.GONE);
			}

		}
	}

	float chartsize1;
	float charttextsize1;
	private float screenWidth;// 屏幕宽度
	private float screenHeight;// 屏幕高度
	float textsize1;
	float textsize2;
	float textsize3;
	float textsize4;
	float textsizeplus;
	// 弹出框
	PopupWindow titlepopupWindow;
	private ArrayList<HashMap<String, Object>> listData_views;// 滑动视图内容
	View contentView;
	/**
	 * Appends one {viewName, viewId} map per view to listData_views, which Views_Adapter reads;
	 * missing names or ids become "", and a null or empty array adds nothing.
	 */
	public void InitTopViews(JSONArray listViews) {
		if (listViews == null || listViews.length() == 0) {
			return;
		}
		for (int i = 0; i < listViews.length(); i++) {
			try {
				JSONObject subViews = listViews.getJSONObject(i);
				String viewName = JsonHasValue(subViews, "name", "");
				String viewId = JsonHasValue(subViews, "id", "");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("viewName", viewName);
				map.put("viewId", viewId);
				listData_views.add(map);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Binds the title bar, list, search page and letter sidebar; PreGetData must already have run,
	 * because the handler depends on sideBar and clue_public_xListView being set.
	 */
	private void initView() {
		clue_public_xListView = (XListView) findViewById(R.id.public_pool_xListView);// 列表全部以手机列表展示
		back = (Button) findViewById(R.id.topview1_back_p);
		forward = (ImageView) findViewById(R.id.topview1_forward_p);
		title = (ListAllTitleTextView) findViewById(R.id.topview1_title_p);

		// Only the forward icon uses the activity's onClick, which opens the more-actions popup.
		forward.setOnClickListener(this);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		view2 = layoutInflater.inflate(
				R.layout.clue_public_pool_view_item_search, null);

		public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);

		bt_public_pool_search = (Button) view2
				.findViewById(R.id.bt_public_pool_search);

		et_public_pool_search = (EditText) view2
				.findViewById(R.id.et_public_pool_search);// 这块需要另外设置一个搜索框
		SourceDateList = new ArrayList<SortModel_cust>();
		/*
		 * 实例化汉字转拼音的类
		 */
		characterParser = CharacterParser.getInstance();
		/*
		 * 实例化根据拼音排列ListView的类
		 */
		pinyinComparator1 = new PinyinComparator1();
		// The sidebar shows the touched letter in dialog and scrolls the list to the first row
		// with that letter.
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);

		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// This depends on myadapter2 having been created by SetAdapterData; a position of
				// -1 means no row has that letter, and then the list does not move.
				int position = myadapter2.getPositionForSection(s.charAt(0));
				if (position != -1) {
					clue_public_xListView.setSelection(position);
				}
			}
		});
		et_public_pool_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The button reads "搜索" while the box holds text and "取消" once it is empty, and
				// the label is updated on every edit.
				if (et_public_pool_search.getText().length() != 0) {
					bt_public_pool_search.setText("搜索");
				} else {
					bt_public_pool_search.setText("取消");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		bt_public_pool_search.setOnClickListener(this);

		// View - ViewPager
		mViews = new ArrayList<View>();
		mViews.add(view2);
		// The pager has one page, the search view; instantiateItem returns the view itself as the
		// page key, which is why isViewFromObject can compare by identity.
		PagerAdapter pagerAdapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mViews.get(position));
				return mViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				container.removeView(mViews.get(position));
			}
		};
		// The title shows the current view name after the fixed prefix and starts on the default
		// entry; tapping it opens the view picker.
		title.setText("拜访-联系人--全部");
		// 点击标题切换视图
		title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SetViews(v);// 点击全部弹出视图切换列表
			}
		});
		public_pool_noscroll_viewpaper.setAdapter(pagerAdapter);
		public_pool_noscroll_viewpaper.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topview1_forward_p) {
			showPopupWindow_more(v);
		}
	}

	/**
	 * @category 滑动视图弹出框
	 * @param v
	 */
	public void SetViews(View v) {
		// A new popup and adapter are built on every tap; the popup is stored in titlepopupWindow
		// so that the adapter's click handler can close it.
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View tempview = layoutInflater.inflate(
				R.layout.pop_topmenu_viewbutton, null);
		XListView pop_top_viewlist = (XListView) tempview
				.findViewById(R.id.pop_top_viewlist);
		EditText et_regulation_search = (EditText) tempview
				.findViewById(R.id.et_public_pool_search);
		ImageView et_public_pool_clear = (ImageView) tempview
				.findViewById(R.id.et_public_pool_clear);
		pop_top_viewlist.setPullLoadEnable(false);
		pop_top_viewlist.setPullRefreshEnable(false);
		// The adapter reads listData_views directly, so the picker shows whatever InitTopViews has
		// filled so far.
		views_adapter = new Views_Adapter(this);
		pop_top_viewlist.setAdapter(views_adapter);
		views_adapter.notifyDataSetChanged();
		et_regulation_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int i,
							KeyEvent keyEvent) {
						if (i == EditorInfo.IME_ACTION_SEARCH
								|| (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							return true;
						} else {
							return false;
						}
					}
				});
		// 重建popupWindow
		titlepopupWindow = new PopupWindow(tempview,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		// The popup is focusable and fills the parent; the interceptor returns false so that
		// touches still reach the popup and an outside tap can dismiss it.
		titlepopupWindow.setTouchable(true);
		titlepopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		titlepopupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.color.wheat));
		// The popup opens directly below the title view that was tapped.
		titlepopupWindow.showAsDropDown(v);
	}

	private void showPopupWindow_more(View v) {
		// 一个自定义的布局，作为显示的内容
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View contentView = layoutInflater.inflate(R.layout.pubilc_pool_pop_item, null);
		// 创建并显示popWindow
		Button manual_new = (Button) contentView.findViewById(R.id.manual_new);
		Button tel_import = (Button) contentView.findViewById(R.id.tel_import);
		tel_import.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		Button card_scanning = (Button) contentView
				.findViewById(R.id.card_scanning);
		manual_new.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		card_scanning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("Error", "test04.....");
			}
		});
		// The popup wraps its content and is focusable, so Back and outside taps can dismiss it
		// once the background is set.
		PopupWindow popwindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popwindow.setTouchable(true);
		popwindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
				return false;
			}
		});
		// 如果不设置PopupWindow的背景，有些版本就会出现一个问题：无论是点击外部区域还是Back键都无法dismiss弹框
		popwindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.popping));
		// 设置好参数之后再show
		popwindow.showAsDropDown(v, 0, 20);
	}

	/**
	 * Back closes the activity; every key returns true, so the activity also reports all other
	 * keys as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	/**
	 * Returns the value's string form or defaultvar when the key is missing; for example,
	 * {"name":"A"} with key "id" and default "" gives "". A JSONException also falls through to
	 * defaultvar.
	 */
	public String JsonHasValue(JSONObject json, String key, String defaultvar) {
		if (json.has(key)) {
			try {
				return json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defaultvar;
	}
	/**
	 * Field-name requests built by PreWork and consumed by GetListData.
	 */
	ArrayList<HashMap<String, Object>> needJson;
	/**
	 * Gives each row a SortLetters value, orders the rows with pinyinComparator1, shows them, and
	 * then clears the loading state.
	 */
	public void SortTheList(ArrayList<HashMap<String, Object>> cplist) {
		L.s("开始排序");
		ArrayList<HashMap<String, Object>> mysortlist = new ArrayList<HashMap<String, Object>>();
		// The titles are read from listData_clue_public, so the only shown caller passes that same
		// list.
		String[] title_array = new String[cplist.size()];
		for (int k = 0; k < listData_clue_public.size(); k++) {
			title_array[k] = listData_clue_public.get(k).get("title")
					.toString();
		}
		
		for (int i = 0; i < title_array.length; i++) {
			String pinyin = characterParser.getSelling(title_array[i]);
			String sortString = "";

			// The first letter of the pinyin, upper-cased, becomes the section letter; an empty
			// result, or any character outside A-Z, gets "#".
			if (pinyin.length() == 0) {
				sortString = "#";
			} else {
				sortString = pinyin.substring(0, 1).toUpperCase();
			}

			HashMap<String, Object> sortModel = new HashMap<String, Object>();
			// This puts the existing row map into sortModel, so SortLetters is also written into
			// listData_clue_public, and the fresh HashMap above is discarded.
			sortModel = listData_clue_public.get(i);
			if (sortString.matches("[A-Z]")) {
				sortModel.put("SortLetters", sortString.toUpperCase());
			} else {
				sortModel.put("SortLetters", "#");
			}
			String id_str=""+listData_clue_public.get(i).get("id");
			String tit_str=""+listData_clue_public.get(i).get("title");

			mysortlist.add(sortModel);
		}
		// Sorting a separate list leaves listData_clue_public in record order while the adapter
		// receives the sorted order.
		Collections.sort(mysortlist, pinyinComparator1);//新排序方法
		SetAdapterData(mysortlist);
		try {
			MyProgressDialog.cancel();// 如果网络不好数据没返回进度条会一直转
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removes the pending timeout so that its toast does not appear after a successful load.
		myhandler.removeCallbacks(runnable);
	}

	private Views_Adapter views_adapter;
	/**
	 * Main-thread handler that is passed with runnable into ListPreGetData and cleared in
	 * SortTheList.
	 */
	private Handler myhandler = new Handler();
	/**
	 * Record field names whose values are joined into each row title; null until a template with
	 * textKeys is parsed.
	 */
	String[] titlename = null;

	/**
	 * All three branches build the same SortAdapter_Selector; when pm_claim is true it can rebuild
	 * after an earlier branch, and if no branch matches, for example when only pm_phone is true,
	 * the list keeps its previous adapter.
	 */
	public void SetAdapterData(ArrayList<HashMap<String, Object>> cplist) {
		L.s("开始装载");

		// 根据权限更换界面 包含电话短信认领拜访
		if (pm_phone == true && pm_message == true) {
			sideBar.setVisibility(View.VISIBLE);
			myadapter2 = new SortAdapter_Selector(this,
					function, dataid, Activity_Visit_Selector.this, cplist, img_url,
					titlename, properties, textsize2, textsize1, textsize4,
					location);
			clue_public_xListView.setAdapter(myadapter2);
			myadapter2.notifyDataSetChanged();
		} else if (pm_phone == false && pm_message == false && pm_claim == false
				&& pm_visit == false) {
			sideBar.setVisibility(View.VISIBLE);
			myadapter2 = new SortAdapter_Selector(this,
					function, dataid, Activity_Visit_Selector.this, cplist, img_url,
					titlename, properties, textsize2, textsize1, textsize4,
					location);
			clue_public_xListView.setAdapter(myadapter2);
			myadapter2.notifyDataSetChanged();
		}

		if (pm_claim == true) {
			sideBar.setVisibility(View.VISIBLE);
			myadapter2 = new SortAdapter_Selector(this,
					function, dataid, Activity_Visit_Selector.this, cplist, img_url,
					titlename, properties, textsize2, textsize1, textsize4,
					location);
			clue_public_xListView.setAdapter(myadapter2);
			myadapter2.notifyDataSetChanged();
		}

	}
	/**
	 * View holder for one row of the view picker, stored in the row's tag.
	 */
	class ViewsHolder1 {
		public TextView pop_topmenu_order_tv1;
		public ImageView pop_topmenu_order_iv1;
		public LinearLayout pop_topmenu_order_ll1;
	}

	/**
	 * Adapter for the view picker, backed by listData_views; the position is used as the item id.
	 */
	public class Views_Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Views_Adapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData_views.size(); // 返回数组的长度
		}

		@Override
		public Object getItem(final int position) {
			return listData_views.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled view without a tag is re-inflated, because the holder is read back from
			// the tag.
			ViewsHolder1 holder = null;
			// 获得ViewHolder对象
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewsHolder1();
				// 导入布局并赋值给convertview
				convertView = mInflater.inflate(R.layout.item_pop_topmenu_order,
						null);
				holder.pop_topmenu_order_tv1 = (TextView) convertView
						.findViewById(R.id.pop_topmenu_order_tv1);
				holder.pop_topmenu_order_iv1 = (ImageView) convertView
						.findViewById(R.id.pop_topmenu_order_iv1);
				holder.pop_topmenu_order_ll1 = (LinearLayout) convertView
						.findViewById(R.id.pop_topmenu_order_ll1);
				// 为view设置标签
				convertView.setTag(holder);
			} else {
				// 取出holder
				holder = (ViewsHolder1) convertView.getTag();
			}
			// View ids "1" and "2" are drawn highlighted, with a cyan background, the icon visible
			// and bold white text; every other id gets a white background, a hidden icon and black
			// text.
			String viewid = ""+ listData_views.get(position).get("viewId");
			if (viewid.equals("1")) {
				holder.pop_topmenu_order_ll1
						.setBackgroundColor(Color.CYAN);
				holder.pop_topmenu_order_iv1
						.setVisibility(View.VISIBLE);
				holder.pop_topmenu_order_tv1.setText("    "
						+ listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1
						.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setTextAppearance(
						Activity_Visit_Selector.this, R.style.text_bold);
				holder.pop_topmenu_order_tv1
						.setTextColor(Color.WHITE);
			} else if (viewid.equals("2")) {
				holder.pop_topmenu_order_ll1
						.setBackgroundColor(Color.CYAN);
				holder.pop_topmenu_order_iv1
						.setVisibility(View.VISIBLE);
				holder.pop_topmenu_order_tv1.setText("    "
						+ listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1
						.setGravity(Gravity.LEFT
								| Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setTextAppearance(
						Activity_Visit_Selector.this, R.style.text_bold);
				holder.pop_topmenu_order_tv1
						.setTextColor(Color.WHITE);
			} else {
				holder.pop_topmenu_order_ll1
						.setBackgroundColor(Color.WHITE);
				holder.pop_topmenu_order_iv1
						.setVisibility(View.INVISIBLE);
				holder.pop_topmenu_order_tv1
						.setText("     "
								+ listData_views.get(position)
								.get("viewName"));
				holder.pop_topmenu_order_tv1
						.setTextColor(Color.BLACK);
			}
			convertView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Taps on ids "1" and "2" do nothing; any other view renames the
							// title, records lastviewid, reloads the list and closes the picker.
							if (!(""+ listData_views.get(position).get(
							"viewId"))
							.equals("1")
							&& !(""+ listData_views.get(
							position).get("viewId"))
							.equals("2")) {
								title.setText("拜访-联系人--"
												+ listData_views
												.get(position)
												.get("viewName"));
								lastviewid = ""
										+ listData_views.get(
										position)
										.get("viewId");
								// PreGetData clears listData_views, which this adapter is reading,
								// before the picker is dismissed.
								PreGetData();
								// titlepopupWindow is set by SetViews before this adapter is
								// created, so it is non-null whenever a row can be tapped.
								if (titlepopupWindow.isShowing()) {
									titlepopupWindow.dismiss();
								}
							}
						}
					});
			return convertView;
		}
	}


}
