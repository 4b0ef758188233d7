/*
 * Lets the user pick records of one module and link them to a single record of another module,
 * then saves those links through the server. onCreate reads the source and target module labels
 * and the record key from the intent. It maps the target label to a set of SharedPreferences key
 * prefixes, a list interface name and related classes, and hands them to SendData, which requests
 * the first page and builds the views. Replies to the list request are handled by getpredatalist,
 * which caches the template, views and screening groups under per-user keys, then runs PreWork,
 * GetListData and SetAdapterData to fill the list. The screening, sort, paging and search controls
 * all re-issue the same list request with different arguments and empty the shared list fields so
 * the next reply rebuilds them. The save buttons collect the ticked rows with SelectAllChecked and
 * post them in SubmitAllContents, whose reply either reloads the list or closes the screen.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.Activity_PublicPoolManualNew;
import com.belneza.Clue.activity.Activity_ClueManualNew;
import com.belneza.CluePool.activity.Activity_CluePoolManualNew;
import com.belneza.Communication.activity.Activity_CommunicationtManualNew;
import com.belneza.Competitors.activity.Activity_CompetitorsManualNew;
import com.belneza.Complain.activity.Activity_ComplainManualNew;
import com.belneza.Contract.activity.Activity_ContractManualNew;
import com.belneza.Cust.activity.Activity_CustManualNew;
import com.belneza.Marketing.activity.Activity_MarkingManualNew;
import com.belneza.QandA.activity.Activity_QandAManualNew;
import com.belneza.RoomService.activity.Activity_RoomServiceManualNew;
import com.belneza.Sales.activity.Activity_SalesManualNew;
import com.belneza.Visit.activity.Activity_VisitManualNew;
import com.belneza.application.BaseApplication;
import com.belneza.assignment.activity.Activity_AssignmentManualNew;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.callback.activity.Activity_CallbackManualNew;
import com.belneza.common.LogicMethod.MethodManage;
import com.belneza.common.listactivity.ListPreGetData;
import com.belneza.contact.activity.Activity_ContactManualNew;
import com.belneza.listadapter.Adapter_phone_message;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView.IXListViewListener;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.product.activity.Activity_ProductManualNew;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SideBar.OnTouchingLetterChangedListener;
import com.belneza.sort_list_view.SortAdapter;
import com.belneza.sort_list_view.SortAdapter_Relation;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.supplier.Activity_SupplierManualNew;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared by the handlers, adapters and popups below, so call order
 * matters. SendData must run before any list request because it fills the key prefixes and the
 * list interface name. Each new request replaces the list fields that SendData allocates. As an
 * OnClickListener the activity handles the search, screening and sort tabs; as an
 * IXListViewListener it receives pull-to-refresh and load-more from the XListView.
 */
public class Activity_Relation extends AutoLayoutActivity implements OnClickListener, IXListViewListener {
	private MultiDirectionSlidingDrawer mDrawer1;
	private MultiDirectionSlidingDrawer mDrawer2;
	private GridView drawer_content2;
	private ImageView forward;
	/**
	 * Pages of the ViewPager. The search page is always present; the tab page with the search,
	 * screening and sort buttons is added only when issecond is false.
	 */
	private ArrayList<View> mViews;
	private View view1;
	private View view2;

	private ViewPager public_pool_noscroll_viewpaper;
	private XListView clue_public_xListView;
	/**
	 * Rows shown in the main list, one map per record. Each map holds the parsed template fields
	 * plus "title", "ownerId", "canview", "checked" and "rows". SelectAllChecked reads "checked"
	 * from these maps. Every list request replaces this list before its reply arrives.
	 */
	ArrayList<HashMap<String, Object>> listData_clue_public;
	private Adapter_phone_message myadapter1;
	private SortAdapter myadapter2;
	private SortAdapter_Relation myadapterL2;

	private LinearLayout public_pool_ll_search;
	private LinearLayout public_pool_ll_screening;
	private LinearLayout public_pool_ll_sort;
	private LinearLayout content1;
	private LinearLayout content2;
	PopupWindow new_popwindow;

	private View mainpage1_page1bg;
	private ImageView mainpage1_page1bgimg1;
	private ImageView mainpage1_page1bgimg2;
	private View menu;

	boolean needpopadd;

	public boolean centerbuttonstatus = false;
	/**
	 * Number of property rows in the item template: 0 when the template's property object is "{}",
	 * 1 when properties1 is non-empty, and 2 when properties2 is non-empty. PreWork sets it and
	 * SetAdapterData passes it to SortAdapter_Relation.
	 */
	public int list_rows = 0;

	/******************* 新框架SHareperfence参数 *****************************/

	String sha_listtemplateVer = ""; // 模板更新获取
	/**
	 * Each of these prefixes is joined with "_" and the user id to form the SharedPreferences keys
	 * under which getpredatalist caches the matching part of the list reply.
	 */
	String sha_item_style = ""; // 模板更新获取
	String sha_listviews = ""; // 模板更新获取
	String sha_listScreen = ""; // 模板更新获取
	String sha_listScreen_custom = ""; // 模板更新获取
	/**
	 * Interface name handed to ListPreGetData, such as "clue_list", chosen in onCreate from the
	 * target module.
	 */
	String list_function = ""; // 接口需要的参数

	String activity_name = ""; // 页面标题头
	String sortadapter_name = ""; // 需要的参数
	Context context = this;
	Activity activity = this;
	/**
	 * Activity class for creating a record of the target module, stored by SendData.
	 */
	Class activitynew = null;
	/**
	 * Activity started from the "添加筛选" screening entry with startActivityForResult; its answer is
	 * handled in onActivityResult.
	 */
	Class activity_sortcustom = null;

	String moduleId = "";

	/*************************************************************************/

	String lowerusers = ""; // 下级用户
	/**
	 * Parts of the latest list reply. listtemplate describes how each row is built, listdata holds
	 * the page of records, listViews holds the selectable views and listScreen holds the screening
	 * groups.
	 */
	JSONObject listtemplate = null;
	JSONArray listdata = null;
	JSONArray listViews = null;
	JSONArray listScreen = null;

	/**
	 * Page count from the reply's listdata "pages". onLoadMore stops asking once page + 1 would
	 * exceed it.
	 */
	int totalpage = 1;
	String getlisttemplateVer = "";

	/**
	 * Button selected in the sort popup: 1 for name, 2 for creation time, 3 for modification time.
	 * SetSort reads it only to highlight the current button.
	 */
	int nowsort = 1;
	/**
	 * Field names from the template's textKeys whose values GetListData joins into each row's
	 * title. A key given as "null" becomes an empty name here.
	 */
	String[] titlename = null;

	boolean pm_img = false;
	/**
	 * Field names taken from the template: img_url from imgUrl, dataid from isIdField and
	 * mobilephone from ismobilePhoneField. Each is also queued in needJson so the row parser
	 * copies that field. SelectAllChecked reads each row's value under dataid.
	 */
	String img_url = "";
	String dataid = "";
	String mobilephone = "";

	/**
	 * properties holds one {"defaultKey": [field names]} object per property row, built in
	 * PreWork. operations is the raw operations array from the template, which DealSelecter scans
	 * again.
	 */
	JSONArray properties = null;
	JSONArray operations = null;

	/**
	 * Permission flags set from the template's operations in PreWork and cleared by No_Permission.
	 * SetAdapterData uses them to decide whether to rebuild the list adapter.
	 */
	boolean pm_phone = false;
	boolean pm_message = false;
	boolean pm_claim = false;
	boolean pm_visit = false;

	/**
	 * Source module label from the intent's "from" extra, passed in through SendData. It goes to
	 * ListPreGetData, to the row adapter and to the custom screening activity.
	 */
	String function = "";
	String topmenulist = "";
	String myownerid = "";

	String shareOperation1 = "";
	String shareOperation2 = "";
	/**
	 * Top-level keys of the reply's shareOperation1 JSON, mapped to their values by getMapForJson.
	 * ListItemPermission looks entries up here. It stays null if the reply had no such key or its
	 * text failed to parse.
	 */
	Map JASO = null;

	private VelocityTracker mVelocityTracker;
	private float xDown;
	private float xUp;
	private float yDown;
	private float yUp;
	View contentView;
	View convertView_sort;
	// 自定义滑屏速度
	public static final int SNAP_VELOCITY = 200;
	/**
	 * Screening values the user has ticked in the screening popup, one map per value with
	 * dicPojoName, name, identif and checked. Change_checkedlist toggles entries, the clear button
	 * empties the list, and SetCheckedJsonArray turns it into the request filter.
	 */
	private ArrayList<HashMap<String, Object>> checkedlist;
	private TextView title;
	PopupWindow sortpopupWindow;
	PopupWindow sortbypopupWindow;
	PopupWindow titlepopupWindow;
	XListView pop_top_sortlist1;
	XListView pop_top_sortlist2;
	private ImageView et_search_delete;
	private Button sort_clear;
	private Button sort_ok;
	/**
	 * Timeout action that closes the progress dialog and shows a timeout toast. It is handed to
	 * ListPreGetData together with myhandler. Both reply handlers remove it from myhandler first,
	 * so a pending run posted there no longer fires once a reply arrives.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			try {
				MyProgressDialog.cancel();
				Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Gate for PreGetData. A keyboard search sets it false right after its own request is issued,
	 * and SetAdapterData sets it true once rows are shown. Refresh, load-more and resume requests
	 * made in between are dropped.
	 */
	boolean canrequestnetwork = true;

	public static final String ACTION_DMEO_ADDDATA = "getadddata";
	/**
	 * Created and registered in initView for ACTION_DMEO_ADDDATA, and unregistered in onDestroy.
	 * Its onReceive is empty, so broadcasts on that action change nothing.
	 */
	private ReceiveMessageBroadcastReciver mBroadcastReciver;

	Bitmap bgimg1 = null;
	Bitmap bgimg2 = null;

	/**
	 * onCreate passes issecond as true, which switches the layout to the single search page.
	 * getdataid is the intent's "primarykey"; it is sent as "id" in the save request and also
	 * passed to every list request.
	 */
	boolean issecond = false;
	String getdataid = "";
	boolean cannew = true;

	String getmoduletype = "";
	/**
	 * Module labels from the intent. from is the module that owns the record being linked, and To
	 * is the module whose records are listed. Both are compared with string resources to choose
	 * keys and request commands.
	 */
	String from = "";
	String To = "";

	/**
	 * Passed to each SortAdapter_Relation built in SetAdapterData as its message channel. Messages
	 * 5 and 6 are accepted here without changing any field.
	 */
	Handler needrefreshstate = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				msg.obj.toString().equals("update");
				break;

			case 6:
				HashMap<String, Object> defaultmap = new HashMap<>();
				defaultmap = (HashMap<String, Object>) msg.obj;
				break;
			}
		}
	};

	/**
	 * Message 1 with obj "close" clears centerbuttonstatus; other messages are ignored.
	 */
	Handler centerbutton = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.obj.toString().equals("close")) {
					centerbuttonstatus = false;
				}
			}
		}
	};

	private int Count_AnnMsg = 0;
	private int Count_EwsMsg = 0;
	private int Count_SysMsg = 0;
	private int Count_AttMsg = 0;
	private int Count_ExaMsg = 0;
	/**
	 * View chosen in the title popup. It stays "0" until the user picks one, and every list
	 * request sends the current value.
	 */
	private String lastviewid = "0";
	/**
	 * Page number sent with each list request. onRefresh resets it to 1 and onLoadMore advances
	 * it; a reply that carries currentPage overwrites it with the server's value.
	 */
	private int page = 1;
	private String SearchValue = "";

	/**
	 * Main-thread handler on which the timeout runnable is managed.
	 */
	private Handler myhandler = new Handler();

	/**
	 * Handles the reply to a list request, delivered as message 2 with the response text. On code
	 * "200" it reads the data object, falls back to cached pieces where the reply leaves them
	 * empty, writes the cache and builds the page. Any other code shows the server message and
	 * passes the code to ReturnLogin.
	 */
	Handler getpredatalist = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				// The dialog and the timeout are cleared before parsing, so a malformed reply
				// still leaves the screen usable.
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);
				// An empty response body only shows a toast; the list and the cache stay as they
				// were.
				if (!msg.obj.toString().equals("")) {
					try {
						String code = "";
						JSONObject obj = new JSONObject(msg.obj.toString());
						if (obj.has("code")) {
							code = obj.getString("code");
						}

						// Becomes "custom" when a cached user-defined screening set is used
						// instead of the reply's set. Only a "normal" set is written back to the
						// cache, and the value also selects InitTopScreens over
						// InitTopScreensCustom.
						String listScreenVersion = "normal";

						SharedPreferences mSharedPreferences = getSharedPreferences("baihui_tempdata",
								Context.MODE_PRIVATE);
						String sha_username = mSharedPreferences.getString("username", "");
						String sha_userid = mSharedPreferences.getString("userid", "");
						Editor sharedata = mSharedPreferences.edit();
						if (code.equals("200")) {
							if (obj.has("data")) {
								obj = obj.getJSONObject("data");
								if (obj.has("listtemplateVer")) {
									getlisttemplateVer = obj.getString("listtemplateVer");
								}
								// An empty or "{}" template means the reply carries no new one, so
								// the template cached under the item-style prefix and user id is
								// used instead. With nothing cached, the template becomes null and
								// PreWork builds no rows.
								if (obj.has("listtemplate")) {
									if (obj.getString("listtemplate").equals("")
											|| obj.getString("listtemplate").equals("{}")) {
										if (!mSharedPreferences.getString(sha_item_style + "_" + sha_userid, "")
												.equals("")) {
											listtemplate = new JSONObject(mSharedPreferences.getString(
													sha_item_style + "_" + sha_userid, ""));
										} else {
											listtemplate = null;
										}
									} else {
										listtemplate = obj.getJSONObject("listtemplate");
									}
								}
								if (obj.has("shareOperation1")) {
									JASO = new HashMap<String, Object>();
									JASO = getMapForJson(obj.getString("shareOperation1"));
								}
								if (obj.has("shareOperation2")) {
									shareOperation2 = obj.getString("shareOperation2");
								}
								// page and totalpage follow the server's paging. The "list" array
								// is required: if it is missing, getJSONArray throws and the rest
								// of the reply is skipped.
								if (obj.has("listdata")) {
									L.s("listdata is " + obj.getString("listdata"));
									JSONObject listdatajs = obj.getJSONObject("listdata");
									if (listdatajs.has("currentPage")) {
										page = listdatajs.getInt("currentPage");
									}
									if (listdatajs.has("pages")) {
										totalpage = listdatajs.getInt("pages");
									}
									listdata = listdatajs.getJSONArray("list");
								}
								// Merges the view groups into one array in a fixed order: nvList,
								// dfList, a synthetic "全部" entry with id "0" (added whenever the
								// dfList key exists), myList, then srList. Each real entry is
								// tagged with "belond" naming its group, and a group sent as an
								// empty string is skipped. Example: one nvList entry, two dfList
								// entries, no myList and one srList entry give 1 + 2 + 1 + 1 = 5
								// entries.
								if (obj.has("listViews")) {
									JSONObject t = obj.getJSONObject("listViews");
									JSONArray addarray = new JSONArray();
									if (t.has("nvList")) {
										if (!t.getString("nvList").equals("")) {
											JSONArray addlist = t.getJSONArray("nvList");
											for (int i = 0; i < addlist.length(); i++) {
												JSONObject addtemp = addlist.getJSONObject(i);
												addtemp.put("belond", "nvlist");
												addarray.put(addtemp);
											}
										}
									}
									if (t.has("dfList")) {
										if (!t.getString("dfList").equals("")) {
											JSONArray dflist = t.getJSONArray("dfList");
											for (int i = 0; i < dflist.length(); i++) {
												JSONObject addtemp = dflist.getJSONObject(i);
												addtemp.put("belond", "dflist");
												addarray.put(addtemp);
											}
										}
										JSONObject addtemp = new JSONObject();
										addtemp.put("id", "0");
										addtemp.put("name", "全部");
										addarray.put(addtemp);
									}
									if (t.has("myList")) {
										if (!t.getString("myList").equals("")) {
											JSONArray mylist = t.getJSONArray("myList");
											for (int i = 0; i < mylist.length(); i++) {
												JSONObject addtemp = mylist.getJSONObject(i);
												addtemp.put("belond", "mylist");
												addarray.put(addtemp);
											}
										}
									}
									if (t.has("srList")) {
										if (!t.getString("srList").equals("")) {
											JSONArray srlist = t.getJSONArray("srList");
											for (int i = 0; i < srlist.length(); i++) {
												JSONObject addtemp = srlist.getJSONObject(i);
												addtemp.put("belond", "srlist");
												addarray.put(addtemp);
											}
										}
									}

									if (obj.getString("listViews").equals("[]")) {
										listViews = addarray;
									} else {
										listViews = addarray;
									}
								}
								// A "[]" set from the reply is used as is. Otherwise a custom set
								// cached under the custom prefix and user id takes priority over
								// the reply's set.
								if (obj.has("listScreen")) {
									if (obj.getString("listScreen").equals("[]")) {
										listScreen = obj.getJSONArray("listScreen");
										listScreenVersion = "normal";
									} else {
										if (!mSharedPreferences.getString(sha_listScreen_custom + "_" + sha_userid, "")
												.equals("")) {
											listScreen = new JSONArray(mSharedPreferences.getString(
													sha_listScreen_custom + "_" + sha_userid, ""));
											listScreenVersion = "custom";
										} else {
											listScreen = obj.getJSONArray("listScreen");
											listScreenVersion = "normal";
										}
									}
								}
								// Only the version is written unconditionally. The template and
								// views are written when non-null, and the screening set only when
								// it came from the reply, so this step does not touch the saved
								// custom set.
								sharedata.putString(sha_listtemplateVer + "_" + sha_userid, getlisttemplateVer);

								if (listtemplate != null) {
									sharedata.putString(sha_item_style + "_" + sha_userid, listtemplate.toString());
								}
								if (listViews != null) {
									sharedata.putString(sha_listviews + "_" + sha_userid, listViews.toString());
								}
								if (listScreen != null && listScreenVersion.equals("normal")) {
									sharedata.putString(sha_listScreen + "_" + sha_userid, listScreen.toString());
								}
								// commit() writes synchronously and returns false on failure, in
								// which case nothing is drawn. PreWork runs first because it fills
								// the rows. InitTopViews and the screening initializers then
								// append to the lists that the request sender emptied.
								if (sharedata.commit()) {
									L.s("开始创建页面");
									PreWork(listtemplate);
									InitTopViews(listViews);
									if (listScreenVersion.equals("normal")) {
										InitTopScreens(listScreen);
									}
									if (listScreenVersion.equals("custom")) {
										InitTopScreensCustom(listScreen);
									}
								}
							}
						} else {
							// getString throws if "message" is missing. The JSONException handler
							// below catches that, so ReturnLogin is not reached in that case.
							String message = obj.getString("message");
							Utils.showToast(context, message);
							new ReturnLogin(code, activity);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
			}
		}
	};

	/**
	 * Handles the reply to the save request. Code "200" with isContinue set reloads the list for
	 * another round of picking. Code "200" without isContinue, and any other code, closes the
	 * activity. A JSON parse failure or an empty body leaves the screen open.
	 */
	Handler getsubmitresult = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					try {
						String code = "";
						JSONObject obj = new JSONObject(msg.obj.toString());
						if (obj.has("code")) {
							code = obj.getString("code");
						}
						if (code.equals("200")) {
							if (isContinue == true) {
								PreGetData();
							} else {
								finish();
							}
						} else {
							finish();
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				} else {
					Utils.showToast(context, "服务器返回NULL! ");
				}
			}
		}
	};

	/**
	 * Copies the module configuration into fields, allocates fresh working lists, derives text
	 * sizes from the screen width, and reads the user id and cached template version. It then
	 * issues the first list request before building the views. Replies that go through the
	 * handler's message queue run only after the current main-thread work ends, so initView
	 * finishes before getpredatalist touches the views.
	 */
	public void SendData(String function, String shatemp, String shaitem, String shaview, String shascreen,
			String shascreencustom, String listfunction, String activityname, String adaptername, Context con,
			Activity act, Class newactivity, Class sortcustomactivity, boolean if_needpopadd, String mid,
			boolean second, String dataid, boolean cannew) {
		sha_listtemplateVer = shatemp;
		sha_item_style = shaitem;
		sha_listviews = shaview;
		sha_listScreen = shascreen;
		sha_listScreen_custom = shascreencustom;
		list_function = listfunction;

		activity_name = activityname;
		sortadapter_name = adaptername;
		context = con;
		activity = act;
		activitynew = newactivity;
		activity_sortcustom = sortcustomactivity;
		this.function = function;
		this.needpopadd = if_needpopadd;
		this.moduleId = mid;
		this.issecond = second;
		this.getdataid = dataid;
		this.cannew = cannew;

		// These lists must be non-null before any reply arrives, because InitTopViews, the
		// screening initializers and the adapters append to or read them without null checks.
		checkedlist = new ArrayList<>();
		listData_views = new ArrayList<>();
		listData_sortby1 = new ArrayList<>();
		listData_sortby2 = new ArrayList<>();
		listData_sortby1_changed = new ArrayList<>();
		listData_clue_public = new ArrayList<>();

		// 获取可用空间大小
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		// Text sizes scale with screen width and are divided by scaledDensity to give sp values.
		// On a 1080-pixel-wide screen with scaledDensity 3, textsize1 is 1080/30/3 = 12, textsize2
		// is about 16.4, textsize3 is 24 and textsize4 is 14.4.
		textsize1 = screenWidth / 30 / dm.scaledDensity;
		textsize2 = screenWidth / 22 / dm.scaledDensity;
		textsize3 = screenWidth / 15 / dm.scaledDensity;
		textsize4 = screenWidth / 25 / dm.scaledDensity;

		SharedPreferences mSharedPreferences = this.context.getSharedPreferences("baihui_tempdata",
				Context.MODE_PRIVATE);
		myownerid = mSharedPreferences.getString("userid", "");
		lowerusers = mSharedPreferences.getString("lowerusers", "");
		// From here the field holds the version string cached for this user under the given
		// prefix, or "" when none is cached. That value is what each ListPreGetData receives.
		this.sha_listtemplateVer = mSharedPreferences.getString(sha_listtemplateVer + "_" + myownerid, "");
		System.out.println(
				"sha_item_style is " + mSharedPreferences.getString(sha_item_style + "_" + myownerid, ""));
		// PreGetData runs before initView, so the request is already under way while the views are
		// being found.
		PreGetData();
		initView();
	}

	/**
	 * Clears every operation flag, so SetAdapterData takes its all-false branch.
	 */
	public void No_Permission() {
		pm_phone = false;
		pm_message = false;
		pm_claim = false;
		pm_visit = false;
	}

	/**
	 * Turns the top-level keys of a JSON object string into a map; nested objects and arrays stay
	 * as JSONObject or JSONArray values. "{}" gives an empty map. Text that does not parse as an
	 * object is logged and yields null.
	 */
	public static Map<String, Object> getMapForJson(String jsonStr) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);

			@SuppressWarnings("unchecked")
			Iterator<String> keyIter = jsonObject.keys();
			String key;
			Object value;
			Map<String, Object> valueMap = new HashMap<String, Object>();
			while (keyIter.hasNext()) {
				key = (String) keyIter.next();
				value = jsonObject.get(key);
				valueMap.put(key, value);
			}
			return valueMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the linking context from the intent extras (primarykey, moduletype, from, to,
	 * moduleId). It chooses the per-module configuration by comparing the "to" label with string
	 * resources and passes that configuration to SendData. Each check is a separate if, so if two
	 * resources had the same text the later block would win. A label that matches none leaves
	 * every prefix and the list interface name empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_relation);

		SharedPreferences mSharedPreferences = context.getSharedPreferences("baihui_tempdata",
				Context.MODE_PRIVATE);
		myownerid = mSharedPreferences.getString("userid", "");
		lowerusers = mSharedPreferences.getString("lowerusers", "");// 下级用户

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		textsize1 = screenWidth / 30 / dm.scaledDensity;
		textsize2 = screenWidth / 22 / dm.scaledDensity;
		textsize3 = screenWidth / 15 / dm.scaledDensity;
		textsize4 = screenWidth / 25 / dm.scaledDensity;
		checkedlist = new ArrayList<>();

		// All five extras are read without null checks. "to" and "from" are later compared with
		// equals, so both must be present.
		Bundle bundle = getIntent().getExtras();
		getdataid = bundle.getString("primarykey");
		getmoduletype = bundle.getString("moduletype");
		from = bundle.getString("from");
		To = bundle.getString("to");
		moduleId = bundle.getString("moduleId");

		L.s("!!!!!!!!!!!!!!!!!!!!!!!moduleId is " + moduleId + " and To is " + To + " and from is " + from);
		if (To.equals(getResources().getString(R.string.app_customer_pool1))) {
			sha_listtemplateVer = "L_custpool_listtemplateVer";
			sha_item_style = "L_custpool_item_style";
			sha_listviews = "L_custpool_listviews";
			sha_listScreen = "L_custpool_listScreen";
			sha_listScreen_custom = "L_custpool_listScreen_custom";
			list_function = "custpool_list";
			activity_name = "客户池";
			sortadapter_name = "custpool";
			context = this;
			activity = this;
			activitynew = Activity_PublicPoolManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_customer1))) {
			sha_listtemplateVer = "L_cust_listtemplateVer";
			sha_item_style = "L_cust_item_style";
			sha_listviews = "L_cust_listviews";
			sha_listScreen = "L_cust_listScreen";
			sha_listScreen_custom = "L_cust_listScreen_custom";
			list_function = "cust_list";
			activity_name = "客户";
			sortadapter_name = "customer";
			context = this;
			activity = this;
			activitynew = Activity_CustManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_clue_pool1))) {
			sha_listtemplateVer = "L_cluepool_listtemplateVer";
			sha_item_style = "L_cluepool_item_style";
			sha_listviews = "L_cluepool_listviews";
			sha_listScreen = "L_cluepool_listScreen";
			sha_listScreen_custom = "L_cluepool_listScreen_custom";
			list_function = "cluepool_list";
			activity_name = "线索池";
			sortadapter_name = "cluepool";
			context = this;
			activity = this;
			activitynew = Activity_CluePoolManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = true;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_clue1))) {
			sha_listtemplateVer = "L_clue_listtemplateVer";
			sha_item_style = "L_clue_item_style";
			sha_listviews = "L_clue_listviews";
			sha_listScreen = "L_clue_listScreen";
			sha_listScreen_custom = "L_clue_listScreen_custom";
			list_function = "clue_list";
			activity_name = "线索";
			sortadapter_name = "clue";
			context = this;
			activity = this;
			activitynew = Activity_ClueManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = true;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_communication1))) {

			sha_listtemplateVer = "L_communication_listtemplateVer";
			sha_item_style = "L_communication_item_style";
			sha_listviews = "L_communication_listviews";
			sha_listScreen = "L_communication_listScreen";
			sha_listScreen_custom = "L_communication_listScreen_custom";
			list_function = "communication_list";
			activity_name = "沟通记录";
			sortadapter_name = "communication";
			context = this;
			activity = this;
			activitynew = Activity_CommunicationtManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_competitor1))) {

			sha_listtemplateVer = "L_competitor_listtemplateVer";
			sha_item_style = "L_competitor_item_style";
			sha_listviews = "L_competitor_listviews";
			sha_listScreen = "L_competitor_listScreen";
			sha_listScreen_custom = "L_competitor_listScreen_custom";
			list_function = "competitor_list";
			activity_name = "竞争对手";
			sortadapter_name = "competitors";
			context = this;
			activity = this;
			activitynew = Activity_CompetitorsManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;

		}
		if (To.equals(getResources().getString(R.string.app_complaint1))) {
			sha_listtemplateVer = "L_complain_listtemplateVer";
			sha_item_style = "L_complain_item_style";
			sha_listviews = "L_complain_listviews";
			sha_listScreen = "L_complain_listScreen";
			sha_listScreen_custom = "L_complain_listScreen_custom";
			list_function = "complaint_list";
			activity_name = "投诉";
			sortadapter_name = "complain";
			context = this;
			activity = this;
			activitynew = Activity_ComplainManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_contact1))) {
			sha_listtemplateVer = "L_contact_listtemplateVer";
			sha_item_style = "L_contact_item_style";
			sha_listviews = "L_contact_listviews";
			sha_listScreen = "L_contact_listScreen";
			sha_listScreen_custom = "L_contact_listScreen_custom";
			list_function = "contact_list";
			activity_name = "联系人";
			sortadapter_name = "contact";
			context = this;
			activity = this;
			activitynew = Activity_ContactManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = true;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_contract1))) {
			sha_listtemplateVer = "L_contract_listtemplateVer";
			sha_item_style = "L_contract_item_style";
			sha_listviews = "L_contract_listviews";
			sha_listScreen = "L_contract_listScreen";
			sha_listScreen_custom = "L_contract_listScreen_custom";
			list_function = "contract_list";
			activity_name = "合同";
			sortadapter_name = "contract";
			context = this;
			activity = this;
			activitynew = Activity_ContractManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_activity1))) {
			sha_listtemplateVer = "L_market_listtemplateVer";
			sha_item_style = "L_market_item_style";
			sha_listviews = "L_market_listviews";
			sha_listScreen = "L_market_listScreen";
			sha_listScreen_custom = "L_market_listScreen_custom";
			list_function = "activity_list";
			activity_name = "市场活动";
			sortadapter_name = "market";
			context = this;
			activity = this;
			activitynew = Activity_MarkingManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_outdoor1))) {
			sha_listtemplateVer = "L_roomservice_listtemplateVer";
			sha_item_style = "L_roomservice_item_style";
			sha_listviews = "L_roomservice_listviews";
			sha_listScreen = "L_roomservice_listScreen";
			sha_listScreen_custom = "L_roomservice_listScreen_custom";
			list_function = "outdoor_list";
			activity_name = "上门服务";
			sortadapter_name = "roomservice";
			context = this;
			activity = this;
			activitynew = Activity_RoomServiceManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_opportunity1))) {
			sha_listtemplateVer = "L_sales_listtemplateVer";
			sha_item_style = "L_sales_item_style";
			sha_listviews = "L_sales_listviews";
			sha_listScreen = "L_sales_listScreen";
			sha_listScreen_custom = "L_sales_listScreen_custom";
			list_function = "opportunity_list";
			activity_name = "销售机会";
			sortadapter_name = "sales";
			context = this;
			activity = this;
			activitynew = Activity_SalesManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_visit1))) {
			sha_listtemplateVer = "L_visit_listtemplateVer";
			sha_item_style = "L_visit_item_style";
			sha_listviews = "L_visit_listviews";
			sha_listScreen = "L_visit_listScreen";
			sha_listScreen_custom = "L_visit_listScreen_custom";
			list_function = "visit_list";
			activity_name = "拜访";
			sortadapter_name = "visit";
			context = this;
			activity = this;
			activitynew = Activity_VisitManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_product1))) {
			sha_listtemplateVer = "L_product_listtemplateVer";
			sha_item_style = "L_product_item_style";
			sha_listviews = "L_product_listviews";
			sha_listScreen = "L_product_listScreen";
			sha_listScreen_custom = "L_product_listScreen_custom";
			list_function = "product_list";
			activity_name = "产品";
			sortadapter_name = "product";
			context = this;
			activity = this;
			activitynew = Activity_ProductManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_callback1))) {
			sha_listtemplateVer = "L_callback_listtemplateVer";// 模板版本
			sha_item_style = "L_callback_item_style";// 模板
			sha_listviews = "L_callback_listviews";// 自定义分类规则
			sha_listScreen = "L_callback_listScreen";// 筛选条件
			sha_listScreen_custom = "L_callback_listScreen_custom";// 自定义筛选条件
			list_function = "callback_list";// 接口
			activity_name = "回访";// 标题
			sortadapter_name = "callback";//adpter必要参数
			context = this;
			activity = this;
			activitynew = Activity_CallbackManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}

		if (To.equals(getResources().getString(R.string.app_supplier1))) {
			sha_listtemplateVer = "L_supplier_listtemplateVer";// 模板版本
			sha_item_style = "L_supplier_item_style";// 模板
			sha_listviews = "L_supplier_listviews";// 自定义分类规则
			sha_listScreen = "L_supplier_listScreen";// 筛选条件
			sha_listScreen_custom = "L_supplier_listScreen_custom";// 自定义筛选条件
			list_function = "supp_list";// 接口
			sortadapter_name = "supp";//adpter必要参数
			activitynew = Activity_SupplierManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_question_answer1))) {
			sha_listtemplateVer = "L_questionanswer_listtemplateVer";// 模板版本
			sha_item_style = "L_questionanswer_item_style";// 模板
			sha_listviews = "L_questionanswer_listviews";// 自定义分类规则
			sha_listScreen = "L_questionanswer_listScreen";// 筛选条件
			sha_listScreen_custom = "L_questionanswer_listScreen_custom";// 自定义筛选条件
			list_function = "questionanswer_list";// 接口
			activity_name = "问答";// 标题
			sortadapter_name = "questionanswer";//adpter必要参数
			context = this;
			activity = this;
			activitynew = Activity_QandAManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_assignment1))) {
			sha_listtemplateVer = "L_assignment_listtemplateVer";// 模板版本
			sha_item_style = "L_assignment_item_style";// 模板
			sha_listviews = "L_assignment_listviews";// 自定义分类规则
			sha_listScreen = "L_assignment_listScreen";// 筛选条件
			sha_listScreen_custom = "L_assignment_listScreen_custom";// 自定义筛选条件
			list_function = "assignment_list";// 接口
			activity_name = "任务";// 标题
			sortadapter_name = "assignment";//adpter必要参数
			context = this;
			activity = this;
			activitynew = Activity_AssignmentManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		if (To.equals(getResources().getString(R.string.app_report1))) {
			sha_listtemplateVer = "L_report_listtemplateVer";// 模板版本
			sha_item_style = "L_report_item_style";// 模板
			sha_listviews = "L_report_listviews";// 自定义分类规则
			sha_listScreen = "L_report_listScreen";// 筛选条件
			sha_listScreen_custom = "L_report_listScreen_custom";// 自定义筛选条件
			list_function = "report_list";// 接口
			activity_name = "工作报告";// 标题
			sortadapter_name = "report";//adpter必要参数
			context = this;
			activity = this;
			activitynew = Activity_ReportManualNew.class;
			activity_sortcustom = Link_ClueSortCustom.class;
			needpopadd = false;
			cannew = true;
		}
		// The "from" label is passed as function, needpopadd is passed as false, and issecond is
		// passed as true, which selects the single-page search layout in initView.
		SendData(from, sha_listtemplateVer, sha_item_style, sha_listviews, sha_listScreen, sha_listScreen_custom,
				list_function,
				activity_name, sortadapter_name, context,
				activity,
				activitynew,
				activity_sortcustom,
				false, moduleId,
				true,
				getdataid,
				cannew
		);
	}

	/**
	 * Finds the views, picks the one- or two-page layout from issecond, and wires the search
	 * field, side bar, tab buttons and the three bottom buttons. It also registers the broadcast
	 * receiver. It runs from SendData after the first request, and the reply handlers, popups and
	 * adapters read the view fields it sets.
	 */
	private void initView() {

		public_pool_framelayout = (FrameLayout) findViewById(R.id.public_pool_framelayout);
		public_pool_framelayoutsplit = (TextView) findViewById(R.id.public_pool_framelayoutsplit);
		clue_public_xListView = (XListView) findViewById(R.id.public_pool_xListView);
		// With both pull modes on, the XListView calls onRefresh and onLoadMore on this activity.
		clue_public_xListView.setPullLoadEnable(true);
		clue_public_xListView.setPullRefreshEnable(true);
		clue_public_xListView.setXListViewListener(this);

		TableRow ll_title = (TableRow) findViewById(R.id.ll01);
		if (issecond) {
			public_pool_framelayoutsplit.setVisibility(View.GONE);
		}

		title = (TextView) findViewById(R.id.topview1_title_p);
		// Only the search page is inflated when issecond is true, so view1 and the three tab
		// layouts stay null in that mode. The code below touches them only when issecond is false,
		// or from handlers that those tabs trigger.
		if (issecond) {
			view2 = LayoutInflater.from(this).inflate(R.layout.clue_public_pool_view_item_search, null);
		} else {
			view2 = LayoutInflater.from(this).inflate(R.layout.clue_public_pool_view_item_search, null);
			view1 = LayoutInflater.from(this).inflate(R.layout.clue_public_pool_view_item, null);
		}
		// Both popup layouts are inflated once here and reused each time SetScreen or SetSort
		// creates a popup, so the state of lists and buttons inside them persists between
		// openings.
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_sort, null);
		convertView_sort = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_sort1, null);

		public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);
		if (issecond) {
			bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
			et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
			et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
			bt_public_pool_search.setVisibility(View.GONE);
		} else {

			bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
			et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
			et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
			bt_public_pool_search.setVisibility(View.VISIBLE);

			public_pool_ll_search = (LinearLayout) view1.findViewById(R.id.public_pool_ll_search);
			public_pool_ll_screening = (LinearLayout) view1.findViewById(R.id.public_pool_ll_screening);
			public_pool_ll_sort = (LinearLayout) view1.findViewById(R.id.public_pool_ll_sort);
		}

		relation_member = (TextView) findViewById(R.id.relation_member);

		TextView tv1 = (TextView) findViewById(R.id.relation_member_tv);
		ImageView iv1 = (ImageView) findViewById(R.id.relation_member_iv);
		TextView tv2 = (TextView) findViewById(R.id.relation_member_tv2);
		relation_member.setText("成员状态");

		// Member-status controls are hidden when either side of the link is the competitor module.
		// The competitor branch of SubmitAllContents sends no inviteStatus.
		if (To.equals(getResources().getString(R.string.app_competitor1))) {
			relation_member.setVisibility(View.GONE);
			tv1.setVisibility(View.GONE);
			iv1.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
		}
		if (from.equals(getResources().getString(R.string.app_competitor1))) {
			relation_member.setVisibility(View.GONE);
			tv1.setVisibility(View.GONE);
			iv1.setVisibility(View.GONE);
			tv2.setVisibility(View.GONE);
		}

		relation_saveandexit = (Button) findViewById(R.id.relation_saveandexit);
		relation_saveandcontinue = (Button) findViewById(R.id.relation_saveandcontinue);
		relation_cancel = (Button) findViewById(R.id.relation_cancel);

		SourceDateList = new ArrayList<>();

		characterParser = CharacterParser.getInstance();
		pinyinComparator1 = new PinyinComparator1();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// Jumps the list to the first row whose section letter matches the touched letter. The
		// adapter reports -1 when no row has that letter, and the list then stays where it is.
		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = -1;
				// The adapter is chosen by issecond; myadapterL2 is the one that SetAdapterData
				// builds.
				if (issecond) {
					position = myadapterL2.getPositionForSection(s.charAt(0));
				} else {
					position = myadapter2.getPositionForSection(s.charAt(0));
				}

				if (position != -1) {
					clue_public_xListView.setSelection(position);
				}
			}
		});

		topview1_back_p = (Button) findViewById(R.id.topview1_back_p);

		topview1_back_p.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The button is labelled "取消" in both cases. In single-page mode it shows only while there
		// is text; in two-page mode it is always shown.
		et_public_pool_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (et_public_pool_search.getText().length() == 0) {
					if (issecond) {
						bt_public_pool_search.setVisibility(View.GONE);
					} else {
						bt_public_pool_search.setVisibility(View.VISIBLE);
					}
					bt_public_pool_search.setText("取消");
				} else {
					if (issecond) {
						bt_public_pool_search.setVisibility(View.VISIBLE);
					} else {
						bt_public_pool_search.setVisibility(View.VISIBLE);
					}
					bt_public_pool_search.setText("取消");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// For an IME search action the event is null, so it is null-checked before the key
				// code is read. A hardware Enter key arrives with an event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					SearchValue = et_public_pool_search.getText().toString();
					L.s("SearchValue is " + SearchValue);
					PreGetData();
					// Set after PreGetData has already sent the search, so this request goes out
					// and later ones are held back until SetAdapterData reopens the gate.
					canrequestnetwork = false;
					return true;
				}
				return false;
			}
		});

		bt_public_pool_search.setOnClickListener(this);
		// The tab-bar buttons exist only in two-page mode.
		if (!issecond) {
			public_pool_ll_search.setOnClickListener(this);
			public_pool_ll_screening.setOnClickListener(this);
			public_pool_ll_sort.setOnClickListener(this);

		}
		mViews = new ArrayList<View>();
		if (issecond) {
			mViews.add(view2);
		} else {
			mViews.add(view2);
			mViews.add(view1);

		}
		// Serves the prepared pages from mViews directly. instantiateItem returns the view itself,
		// which is why isViewFromObject can compare by identity.
		PagerAdapter pagerAdapter = new PagerAdapter() {

			@Override
			public void destroyItem(ViewGroup view, int position, Object object) {
				view.removeView(mViews.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup view, int position) {
				view.addView(mViews.get(position));
				return mViews.get(position);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return mViews.size();
			}
		};

		if (sortadapter_name.equals("contact") || sortadapter_name.equals("cluepool")
				|| sortadapter_name.equals("custpool")) {
			title.setText("添加" + activity_name);
		} else {
			title.setText("添加" + activity_name);
		}

		public_pool_noscroll_viewpaper.setAdapter(pagerAdapter);
		// Selects the tab-bar page in two-page mode. With one page, ViewPager clamps the index to
		// the only page.
		public_pool_noscroll_viewpaper.setCurrentItem(1);
		// Clearing the field also clears SearchValue but sends no request; the next refresh or
		// page load uses the empty search.
		et_search_delete.setOnClickListener(new OnClickListener() {// 清空输入框事件监听

					@Override
					public void onClick(View v) {
						et_public_pool_search.setText("");
						SearchValue = "";
					}
				});

		// Offers the values that DealSelecter collected from the "select" operation. The chosen
		// text is later sent as inviteStatus.
		relation_member.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showListView(sellist, firstvalue, relation_member);
					}
				});

		// Both save buttons require at least one ticked row. isContinue tells getsubmitresult
		// whether to reload or close. isNewOrchanged marks the data as changed for screens that
		// check it in onResume, including this one.
		relation_saveandexit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!SelectAllChecked().equals("")) {
					isContinue = false;
					SubmitAllContents(from, To, SelectAllChecked(), relation_member.getText().toString());
					BaseApplication.isNewOrchanged = true;
				} else {
					Toast.makeText(Activity_Relation.this, "您还未选择", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Darkens the button while pressed and restores its colour on release. Returning false
		// lets the click listener still run.
		relation_saveandexit.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					relation_saveandexit.setBackgroundColor(Color.rgb(100, 100, 100));
					break;

				case MotionEvent.ACTION_UP:
					relation_saveandexit.setBackgroundColor(Color.rgb(32, 38, 50));
					break;
				}
				return false;
			}
		});

		// Same as save-and-exit, except isContinue is true, so a successful save reloads the list
		// instead of closing.
		relation_saveandcontinue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!SelectAllChecked().equals("")) {
					isContinue = true;
					SubmitAllContents(from, To, SelectAllChecked(), relation_member.getText().toString());
					BaseApplication.isNewOrchanged = true;
				} else {
					Toast.makeText(Activity_Relation.this, "您还未选择", Toast.LENGTH_SHORT).show();
				}
			}
		});

		relation_saveandcontinue.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					relation_saveandcontinue.setBackgroundColor(Color.rgb(100, 100, 100));
					break;
				case MotionEvent.ACTION_UP:
					relation_saveandcontinue.setBackgroundColor(Color.rgb(32, 38, 50));
					break;
				}
				return false;
			}
		});

		// Cancel closes the screen without saving.
		relation_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		relation_cancel.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					relation_cancel.setBackgroundColor(Color.rgb(100, 100, 100));
					break;
				case MotionEvent.ACTION_UP:
					relation_cancel.setBackgroundColor(Color.rgb(32, 38, 50));
					break;
				}
				return false;
			}
		});

		// 注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_DMEO_ADDDATA);

		// 创建广播Receiver
		if (mBroadcastReciver == null) {
			// The receiver is created once and kept in a field, so onDestroy can unregister the
			// same instance.
			mBroadcastReciver = new ReceiveMessageBroadcastReciver();
		}
		registerReceiver(mBroadcastReciver, filter);
	}

	private Button topview1_back_p, bt_public_pool_search;
	private EditText et_public_pool_search;
	FrameLayout public_pool_framelayout;
	TextView public_pool_framelayoutsplit;
	Button relation_saveandexit, relation_saveandcontinue, relation_cancel;
	TextView relation_member;

	/**
	 * Pinyin helpers and the letter side bar used by SortTheList and the letter index.
	 */
	private List<SortModel_cust> SourceDateList;
	private CharacterParser characterParser;
	private PinyinComparator1 pinyinComparator1;
	private SideBar sideBar;
	private TextView dialog;

	/**
	 * Builds the comma-separated ids of ticked rows, reading each row's value under the id field
	 * named by dataid. Example: rows with ids 11, 12 and 13, where only the first and third have
	 * "checked" equal to "true", give "11,13". Any exception ends the scan and the ids gathered so
	 * far are returned; no ticked rows gives "".
	 */
	public String SelectAllChecked() {
		// This local string hides the checkedlist field that holds screening ticks.
		String checkedlist = "";
		try {
			if (listData_clue_public != null && listData_clue_public.size() > 0) {
				for (int i = 0; i < listData_clue_public.size(); i++) {
					if (listData_clue_public.get(i).get("checked").equals("true")) {
						if (checkedlist.length() > 0) {
							checkedlist += "," + listData_clue_public.get(i).get(dataid);
						} else {
							checkedlist += listData_clue_public.get(i).get(dataid);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return checkedlist;
	}

	protected boolean isContinue;

	/**
	 * Posts the link request. It sends the ids of the chosen records as relationDataIds, the
	 * target record as id, and the two module labels as moduleType and moduleRelType. The
	 * app_activity1 module on either side gives activity_savereldatas plus inviteStatus, and the
	 * competitor module gives competitor_savereldatas. The "to" check runs last, so it wins when
	 * both sides match. Without a stored user id, only a toast is shown.
	 */
	public void SubmitAllContents(String from, String to, String list, String inviteStatus) {
		JSONObject obj = new JSONObject();
		try {
			SharedPreferences mSharedPreferences = context.getSharedPreferences("baihui_tempdata",
					Context.MODE_PRIVATE);
			String sha_userid = mSharedPreferences.getString("userid", "");
			String sha_username = mSharedPreferences.getString("username", "");
			if (!sha_userid.equals("")) {
				System.out.println("from is " + from + " to is " + to);
				if (from.equals(getResources().getString(R.string.app_activity1))) {
					obj.put("requestcommand", "activity_savereldatas");
					obj.put("inviteStatus", inviteStatus);
				} else if (from.equals(getResources().getString(R.string.app_competitor1))) {

					obj.put("requestcommand", "competitor_savereldatas");
				}
				if (to.equals(getResources().getString(R.string.app_activity1))) {
					obj.put("requestcommand", "activity_savereldatas");
					obj.put("inviteStatus", inviteStatus);
				} else if (to.equals(getResources().getString(R.string.app_competitor1))) {

					obj.put("requestcommand", "competitor_savereldatas");
				}
				// The request time comes from the time helper and the user id from preferences.
				obj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
				obj.put("userId", sha_userid);
				obj.put("id", getdataid);
				obj.put("relationDataIds", list);
				obj.put("moduleType", from);
				obj.put("moduleRelType", to);

				// XUtilsPost is given getsubmitresult as its handler, and the progress dialog
				// opens after it is constructed.
				XUtilsPost mXUtilsPost = new XUtilsPost(
						context.getResources().getString(R.string.apiurllink), obj, context, getsubmitresult,
						"加载数据...");
				MyProgressDialog.getInstance().creatDialog(context, "获取数据中...", false, false);
			} else {
				Toast.makeText(context, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private class ReceiveMessageBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

		}
	}

	/**
	 * 删除广播Receiver
	 */
	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in initView. A receiver left registered when the
		// activity is destroyed is reported by the platform as leaked.
		if (mBroadcastReciver != null) {
			unregisterReceiver(mBroadcastReciver);
		}
		super.onDestroy();
	}

	/**
	 * The three tabs exist only in two-page mode. The search tab switches to the search page.
	 * Screening and sort open popups below the tapped tab and keep it highlighted until dismissed.
	 * The search button clears the field in single-page mode and otherwise returns to the tab
	 * page.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.public_pool_ll_search) {
			public_pool_noscroll_viewpaper.setCurrentItem(0);
			public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (id == R.id.public_pool_ll_screening) {
			SetScreen(v);
			public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_touch);
			public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (id == R.id.public_pool_ll_sort) {
			public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
			public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_touch);
			SetSort(v);
		} else if (id == R.id.bt_public_pool_search) {
			if (issecond) {
				et_public_pool_search.setText("");
				bt_public_pool_search.setVisibility(View.GONE);
			} else {
				public_pool_noscroll_viewpaper.setCurrentItem(1);
			}
		}
	}

	/**
	 * Linear scan of checkedlist for a ticked value by identif; Sort2_Adapter uses it to draw its
	 * checkboxes. checkedlist must already exist.
	 */
	public boolean Checkedlist_Has_Item(String identif) {
		boolean haveitem = false;
		if (checkedlist.isEmpty() == false) {
			for (int i = 0; i < checkedlist.size(); i++) {
				String s_id = "" + checkedlist.get(i).get("identif");
				if (identif.equals(s_id)) {
					haveitem = true;
				}
			}
		}
		return haveitem;
	}

	/**
	 * Toggles a screening value. Any existing entry with the same identif is removed, and a new
	 * "yes" entry is added unless the removed entry was "yes". Example: tapping value "7" once
	 * adds it, tapping again removes it, and a third tap adds it back.
	 */
	public void Change_checkedlist(String name, String showname, String identif) {
		if (checkedlist != null) {
			String oldchecked = "";
			for (int i = 0; i < checkedlist.size(); i++) {
				String id = "" + checkedlist.get(i).get("identif");
				if (identif.equals(id)) {
					oldchecked = "" + checkedlist.get(i).get("checked");
					checkedlist.remove(checkedlist.get(i));
				}
			}

			HashMap<String, Object> newitem = new HashMap<>();
			newitem.put("dicPojoName", name);
			newitem.put("name", showname);
			newitem.put("identif", identif);
			// 已选中的项再次点击即取消选中
			if (oldchecked.equals("no")) {
				newitem.put("checked", "yes");
				checkedlist.add(newitem);
			} else if (oldchecked.equals("yes")) {

			} else {
				newitem.put("checked", "yes");
				checkedlist.add(newitem);
			}

			if (checkedlist.isEmpty() == false) {
				for (int i = 0; i < checkedlist.size(); i++) {
					L.s("" + checkedlist.get(i).get("identif"));
				}
			}
		}
	}

	/**
	 * Groups the ticked values by dicPojoName, in the order of listData_sortby1, into the filter
	 * array sent with list requests. Example: ticks a and b under "status" and c under "source",
	 * with sortby1 ordered source then status, give
	 * [{"dicPojoName":"source","dicValues":["c"]},{"dicPojoName":"status","dicValues":["a","b"]}].
	 * Ticks whose group is not in listData_sortby1 are left out. With nothing ticked it returns
	 * null rather than an empty array.
	 */
	public JSONArray SetCheckedJsonArray() {
		JSONArray check = new JSONArray();
		if (checkedlist.isEmpty() == false) {
			for (int i = 0; i < listData_sortby1.size(); i++) {
				String dicPojoName = "" + listData_sortby1.get(i).get("dicPojoName");
				JSONObject tempitem = new JSONObject();
				JSONArray tempvalue = new JSONArray();
				boolean caninsert = false;

				for (int j = 0; j < checkedlist.size(); j++) {
					String groupname = "" + checkedlist.get(j).get("dicPojoName");
					if (groupname.equals(dicPojoName)) {
						String value = "" + checkedlist.get(j).get("identif");
						tempvalue.put(value);
						caninsert = true;
					}
				}
				boolean needadd = false;
				if (caninsert == true) {
					try {
						tempitem.put("dicPojoName", dicPojoName);
						tempitem.put("dicValues", tempvalue);
						needadd = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (needadd == true) {
					check.put(tempitem);
				}
			}
		} else {
			check = null;
		}
		return check;
	}

	/**
	 * Tags each row with a "SortLetters" initial taken from the pinyin of its title, then sorts
	 * the rows with PinyinComparator1 before showing them. The row maps in plist are changed in
	 * place. Example: if getSelling returns "abc" the letter is "A"; an empty result, or one
	 * starting with a digit, gives "#". Every row must have a "title".
	 */
	public void SortTheList(ArrayList<HashMap<String, Object>> plist) {
		L.s("开始排序");
		ArrayList needlist = new ArrayList<>();
		String[] names = new String[plist.size()];
		for (int i = 0; i < plist.size(); i++) {
			names[i] = plist.get(i).get("title").toString();
		}
		for (int i = 0; i < names.length; i++) {
			String pinyin = characterParser.getSelling(names[i]);
			String sortString = "";
			if (pinyin.length() != 0) {
				sortString = pinyin.substring(0, 1).toUpperCase();
			} else {
				sortString = "#";
			}
			HashMap<String, Object> tempitem = new HashMap<>();
			tempitem = plist.get(i);
			if (sortString.matches("[A-Z]")) {
				tempitem.put("SortLetters", sortString.toUpperCase());
			} else {
				tempitem.put("SortLetters", "#");
			}

			String id = "" + plist.get(i).get("id");
			String title = "" + plist.get(i).get("title");
			needlist.add(tempitem);
		}
		Collections.sort(needlist, pinyinComparator1);
		SetAdapterData(needlist);
	}

	/**
	 * Each permission block that matches rebuilds SortAdapter_Relation over olist with the
	 * template-derived settings and hides the letter side bar. Afterwards the refresh and
	 * load-more spinners stop and canrequestnetwork reopens, which lets PreGetData send again
	 * after a keyboard search.
	 */
	public void SetAdapterData(ArrayList<HashMap<String, Object>> olist) {
		L.s("开始装载");
		if (pm_phone && pm_message) {
			sideBar.setVisibility(View.GONE);
			myadapterL2 = new SortAdapter_Relation(activity, function, needrefreshstate, sortadapter_name, dataid,
					mobilephone, context, olist, img_url, titlename, properties, operations,
					list_rows, textsize2, textsize1, textsize4, moduleId);
			clue_public_xListView.setAdapter(myadapterL2);
			myadapterL2.notifyDataSetChanged();
		}

		if ((!pm_phone && !pm_message && !pm_claim && !pm_visit)) {
			sideBar.setVisibility(View.GONE);
			myadapterL2 = new SortAdapter_Relation(activity, function, needrefreshstate, sortadapter_name, dataid,
					mobilephone, context, olist, img_url, titlename, properties, operations,
					list_rows, textsize2, textsize1, textsize4, moduleId);
			clue_public_xListView.setAdapter(myadapterL2);
			myadapterL2.notifyDataSetChanged();
		}
		if (pm_claim) {
			sideBar.setVisibility(View.GONE);
			myadapterL2 = new SortAdapter_Relation(activity, function, needrefreshstate, sortadapter_name, dataid,
					mobilephone, context, olist, img_url, titlename, properties, operations,
					list_rows, textsize2, textsize1, textsize4, moduleId);
			clue_public_xListView.setAdapter(myadapterL2);
			myadapterL2.notifyDataSetChanged();
		}

		clue_public_xListView.stopRefresh();
		clue_public_xListView.stopLoadMore();
		canrequestnetwork = true;
	}

	/**
	 * Lists the views from listData_views in the title popup. Ids 1 to 4 are drawn as highlighted
	 * group headers with icons, and -1 as a plain row that cannot be selected. Any other id is a
	 * real view: tapping it sets the title and lastviewid, requests the list again and closes the
	 * popup.
	 */
	public class Views_Adapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Views_Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);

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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewsHolder1 holder;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewsHolder1();
				convertView = mInflater.inflate( R.layout.item_pop_topmenu_order,
						null);

				holder.pop_topmenu_order_tv1 = (TextView) convertView.findViewById(R.id.pop_topmenu_order_tv1);
				holder.pop_topmenu_order_iv1 = (ImageView) convertView.findViewById(R.id.pop_topmenu_order_iv1);
				holder.pop_topmenu_order_ll1 = (LinearLayout) convertView.findViewById(R.id.pop_topmenu_order_ll1);
				convertView.setTag(holder);
			} else {
				holder = (ViewsHolder1) convertView.getTag();
			}
			String viewId = "" + listData_views.get(position).get("viewId");
			if (viewId.equals("1")) {
				holder.pop_topmenu_order_ll1.setBackgroundColor(Color.rgb(42, 145, 211));
				holder.pop_topmenu_order_iv1.setVisibility(View.VISIBLE);
				holder.pop_topmenu_order_tv1.setText("    " + listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setTextAppearance(context, R.style.text_bold);
				holder.pop_topmenu_order_tv1.setTextColor(Color.WHITE);
				holder.pop_topmenu_order_iv1.setImageResource(R.drawable.img_view_menu1);
			} else if (viewId.equals("2")) {
				holder.pop_topmenu_order_ll1.setBackgroundColor(Color.rgb(42, 145, 211));
				holder.pop_topmenu_order_iv1.setVisibility(View.VISIBLE);
				holder.pop_topmenu_order_tv1.setText("    " + listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setTextAppearance(context, R.style.text_bold);
				holder.pop_topmenu_order_tv1.setTextColor(Color.WHITE);
				holder.pop_topmenu_order_iv1.setImageResource(R.drawable.img_view_menu2);
			} else if (viewId.equals("3")) {
				holder.pop_topmenu_order_ll1.setBackgroundColor(Color.rgb(42, 145, 211));
				holder.pop_topmenu_order_iv1.setVisibility(View.VISIBLE);
				holder.pop_topmenu_order_tv1.setText("    " + listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setTextAppearance(context, R.style.text_bold);
				holder.pop_topmenu_order_tv1.setTextColor(Color.WHITE);
				holder.pop_topmenu_order_iv1.setImageResource(R.drawable.img_view_menu2);
			} else if (viewId.equals("4")) {
				holder.pop_topmenu_order_ll1.setBackgroundColor(Color.rgb(42, 145, 211));
				holder.pop_topmenu_order_iv1.setVisibility(View.VISIBLE);
				holder.pop_topmenu_order_tv1.setText("    " + listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setTextAppearance(context, R.style.text_bold);
				holder.pop_topmenu_order_tv1.setTextColor(Color.WHITE);
				holder.pop_topmenu_order_iv1.setImageResource(R.drawable.img_view_menu2);
			} else if (viewId.equals("-1")) {
				holder.pop_topmenu_order_ll1.setBackgroundColor(Color.WHITE);
				holder.pop_topmenu_order_iv1.setVisibility(View.INVISIBLE);
				holder.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setText("     " + listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1.setTextColor(Color.BLACK);
			}

			else {
				holder.pop_topmenu_order_ll1.setBackgroundColor(Color.WHITE);
				holder.pop_topmenu_order_iv1.setVisibility(View.INVISIBLE);
				holder.pop_topmenu_order_tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.pop_topmenu_order_tv1.setText("     " + listData_views.get(position).get("viewName"));
				holder.pop_topmenu_order_tv1.setTextColor(Color.BLACK);
			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String viewId = "" + listData_views.get(position).get("viewId");
					if (!viewId.equals("1") && !viewId.equals("2") && !viewId.equals("3") && !viewId.equals("4")
							&& !viewId.equals("-1")) {
						title.setText(activity_name + "--" + listData_views.get(position).get("viewName"));
						lastviewid = "" + listData_views.get(position).get("viewId");
						PreGetData();
						if (titlepopupWindow.isShowing()) {
							titlepopupWindow.dismiss();
						}
					}
				}
			});
			return convertView;
		}
	}

	class ViewsHolder1 {
		public TextView pop_topmenu_order_tv1;
		public ImageView pop_topmenu_order_iv1;
		public LinearLayout pop_topmenu_order_ll1;
	}

	/**
	 * Builds the title popup over listData_views and shows it below v. Its search field consumes
	 * the search and Enter actions without filtering. The touch interceptor returns false, so the
	 * popup's own handling still lets an outside tap dismiss it.
	 */
	public void SetViews(View v) {
		View infoview = LayoutInflater.from(context).inflate(R.layout.pop_topmenu_viewbutton, null);
		XListView dragdata1 = (XListView) infoview.findViewById(R.id.pop_top_viewlist);
		EditText et_public_pool_search = (EditText) infoview.findViewById(R.id.et_public_pool_search);
		ImageView et_search_delete = (ImageView) infoview.findViewById(R.id.et_public_pool_clear);
		dragdata1.setPullLoadEnable(false);
		dragdata1.setPullRefreshEnable(false);
		views_adapter = new Views_Adapter(context);
		dragdata1.setAdapter(views_adapter);
		views_adapter.notifyDataSetChanged();

		et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				return actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
			}
		});
		// 创建一个PopuWidow对象
		titlepopupWindow = new PopupWindow(infoview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				true);

		titlepopupWindow.setTouchable(true);
		titlepopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		titlepopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.wheat));
		titlepopupWindow.showAsDropDown(v);
	}

	/**
	 * Lists the values of the screening group opened in Sort1_Adapter. A row's tick comes from
	 * checkedlist, not from the item's own "checked" field. Tapping a row toggles it there and
	 * rebuilds the adapter so every row redraws.
	 */
	public class Sort2_Adapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Sort2_Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData_sortby2.size();
		}

		@Override
		public Object getItem(int position) {
			return listData_sortby2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewsHolder_sort2 holder;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewsHolder_sort2();
				convertView = mInflater.inflate(R.layout.item_pop_topmenu_sort, null);
				holder.pop_topmenu_order_tv1 = (TextView) convertView.findViewById(R.id.pop_topmenu_order_tv1);
				holder.pop_topmenu_order_iv1 = (ImageView) convertView.findViewById(R.id.pop_topmenu_order_iv1);
				convertView.setTag(holder);
			} else {
				holder = (ViewsHolder_sort2) convertView.getTag();
			}

			String identif = "" + listData_sortby2.get(position).get("identif");
			if (Checkedlist_Has_Item(identif)) {
				holder.pop_topmenu_order_tv1.setText("" + listData_sortby2.get(position).get("name"));
				holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_touch);
				holder.pop_topmenu_order_iv1.setImageResource(R.drawable.de_ui_friend_checkbox_hover);

			} else {
				holder.pop_topmenu_order_tv1.setText("" + listData_sortby2.get(position).get("name"));
				holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_untouch);
				holder.pop_topmenu_order_iv1.setImageResource(R.drawable.de_ui_friend_checkbox);
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String groupname = "" + listData_sortby2.get(position).get("groupname");
					String showname = "" + listData_sortby2.get(position).get("name");
					String identity = "" + listData_sortby2.get(position).get("identif");

					// The group name is stored as dicPojoName, which lets SetCheckedJsonArray
					// match the tick against listData_sortby1.
					Change_checkedlist(groupname, showname, identity);
					sort2_adapter = new Sort2_Adapter(context);
					pop_top_sortlist2.setAdapter(sort2_adapter);
					sort2_adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

	}

	class ViewsHolder_sort2 {
		public TextView pop_topmenu_order_tv1;
		public ImageView pop_topmenu_order_iv1;
	}

	/**
	 * Lists the screening groups in listData_sortby1_changed, ending with the "添加筛选" entry.
	 * Tapping a group parses its dicValues into listData_sortby2 and shows them in the second
	 * list. Tapping the last entry opens the custom screening activity.
	 */
	public class Sort1_Adapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Sort1_Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listData_sortby1_changed.size();
		}

		@Override
		public Object getItem(int position) {
			return listData_sortby1_changed.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position_gograph, View convertView, ViewGroup parent) {
			ViewsHolder_sort1 holder;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewsHolder_sort1();
				convertView = mInflater.inflate(R.layout.item_pop_topmenu_sort, null);
				holder.pop_topmenu_order_tv1 = (TextView) convertView.findViewById(R.id.pop_topmenu_order_tv1);
				holder.pop_topmenu_order_iv1 = (ImageView) convertView.findViewById(R.id.pop_topmenu_order_iv1);
				convertView.setTag(holder);
			} else {
				holder = (ViewsHolder_sort1) convertView.getTag();
			}

			holder.pop_topmenu_order_iv1.setVisibility(View.GONE);
			holder.pop_topmenu_order_tv1
					.setText("" + listData_sortby1_changed.get(position_gograph).get("dicName"));

			final String dicPojoName = "" + listData_sortby1_changed.get(position_gograph).get("dicPojoName");
			String identif = "" + listData_sortby1_changed.get(position_gograph).get("id");
			// dicValues is stored as a JSONArray and turned into its JSON text here, so the click
			// handler can parse it again. A missing array becomes the text "null".
			final String value = "" + listData_sortby1_changed.get(position_gograph).get("dicValues");
			String checked = "" + listData_sortby1_changed.get(position_gograph).get("checked");

			if (checked.equals("true")) {
				holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_touch);
			} else {
				holder.pop_topmenu_order_tv1.setBackgroundResource(R.drawable.border_bgsort_untouch);
			}
			// The highlight flag is reset right after drawing, so the highlight set by a tap lasts
			// for one redraw only.
			listData_sortby1_changed.get(position_gograph).remove("checked");
			listData_sortby1_changed.get(position_gograph).put("checked", "false");
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String dicname = "" + listData_sortby1_changed.get(position_gograph).get("dicName");
					if (dicname.equals("添加筛选")) {
						Intent intent = new Intent(context, activity_sortcustom);

						intent.putExtra("function", function);

						// SelectSort is passed as the request code. onActivityResult compares it
						// with the result code, so the custom screening activity must return it as
						// its result code.
						startActivityForResult(intent, SelectSort);
					} else {
						listData_sortby1_changed.get(position_gograph).remove("checked");
						listData_sortby1_changed.get(position_gograph).put("checked", "true");
						sort1_adapter = new Sort1_Adapter(context);
						pop_top_sortlist1.setAdapter(sort1_adapter);
						sort1_adapter.notifyDataSetChanged();

						listData_sortby2 = new ArrayList<>();
						// Example: dicValues [{"name":"Open","id":"3"}] gives one value row
						// {groupname: the group's dicPojoName, name: "Open", identif: "3",
						// checked: "no"}. Text that does not parse, such as "null", is logged and
						// the second list keeps its previous adapter.
						if (!value.equals("")) {
							try {
								JSONArray dicvalue = new JSONArray(value);
								if (dicvalue.length() != 0) {
									for (int i = 0; i < dicvalue.length(); i++) {
										JSONObject temp = dicvalue.getJSONObject(i);
										String itemname = "";
										String itemidentif = "";

										if (temp.has("name")) {
											itemname = temp.getString("name");
										}
										if (temp.has("id")) {
											itemidentif = temp.getString("id");
										}
										HashMap<String, Object> item = new HashMap<>();
										item.put("groupname", dicPojoName);
										item.put("name", itemname);
										item.put("identif", itemidentif);
										item.put("checked", "no");
										listData_sortby2.add(item);
									}
								}

								sort2_adapter = new Sort2_Adapter(context);
								pop_top_sortlist2.setAdapter(sort2_adapter);
								sort2_adapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			return convertView;
		}

	}

	class ViewsHolder_sort1 {
		public TextView pop_topmenu_order_tv1;
		public ImageView pop_topmenu_order_iv1;
	}

	/**
	 * Opens the screening popup, with groups from Sort1_Adapter in the first list, their values in
	 * the second, and clear and OK buttons. OK sends a list request with the current ticks in
	 * creation-time order, closes the popup and empties the shared lists for the reply to rebuild.
	 * OK bypasses the canrequestnetwork gate.
	 */
	public void SetScreen(View v) {
		pop_top_sortlist1 = (XListView) contentView.findViewById(R.id.pop_top_sortlist1);
		pop_top_sortlist2 = (XListView) contentView.findViewById(R.id.pop_top_sortlist2);
		sort_clear = (Button) contentView.findViewById(R.id.sort_clear);
		sort_ok = (Button) contentView.findViewById(R.id.sort_ok);

		pop_top_sortlist1.setPullLoadEnable(false);
		pop_top_sortlist1.setPullRefreshEnable(false);
		pop_top_sortlist2.setPullLoadEnable(false);
		pop_top_sortlist2.setPullRefreshEnable(false);

		sort1_adapter = new Sort1_Adapter(context);
		pop_top_sortlist1.setAdapter(sort1_adapter);
		sort1_adapter.notifyDataSetChanged();

		// Clearing drops every tick and redraws the value list so its checkboxes turn off; no
		// request is sent until OK is pressed.
		sort_clear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				checkedlist.clear();
				sort2_adapter.notifyDataSetChanged();
			}
		});

		// 创建一个PopupWindow对象
		sortbypopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		sortbypopupWindow.setTouchable(true);
		sortbypopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		sortbypopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.wheat));
		sortbypopupWindow.showAsDropDown(v);
		// The tab backgrounds are reset on any dismissal; the tabs exist only in two-page mode.
		sortbypopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (!issecond) {
					public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
					public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
					public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);
				}

			}
		});
		sort_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime",
						lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId,
						function, getdataid, "1", "");

				if (sortbypopupWindow.isShowing()) {
					sortbypopupWindow.dismiss();
				}

				// Emptied after the request is created because the reply handler appends views,
				// groups and rows to these lists, and old entries would otherwise remain alongside
				// the new ones.
				listData_views = new ArrayList<HashMap<String, Object>>();
				listData_sortby1 = new ArrayList<HashMap<String, Object>>();
				listData_sortby2 = new ArrayList<HashMap<String, Object>>();
				listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
				listData_clue_public = new ArrayList<HashMap<String, Object>>();
			}
		});
	}

	/**
	 * Opens the sort popup below v with name, creation and modification buttons, highlighting the
	 * one stored in nowsort. Each button stores its number in nowsort, requests the list and
	 * closes the popup. Tapping the empty area of the layout also closes it. The name button is
	 * hidden for the visit module.
	 */
	public void SetSort(View v) {

		// 创建一个PopuWidow对象
		sortpopupWindow = new PopupWindow(convertView_sort, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		sortpopupWindow.setTouchable(true);
		sortpopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		final Button bt_sortbyname = (Button) convertView_sort.findViewById(R.id.bt_sortbyname);
		final Button bt_sortbycreate = (Button) convertView_sort.findViewById(R.id.bt_sortbycreate);
		final Button bt_sortbymodify = (Button) convertView_sort.findViewById(R.id.bt_sortbymodify);
		LinearLayout pop_non_view = (LinearLayout) convertView_sort.findViewById(R.id.pop_non_view);

		if (sortadapter_name.equals("visit")) {
			bt_sortbyname.setVisibility(View.GONE);
		}

		pop_non_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sortpopupWindow.isShowing()) {
					sortpopupWindow.dismiss();
				}
			}
		});

		if (nowsort == 1) {
			bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_touch);
			bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (nowsort == 2) {
			bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_touch);
			bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
		} else if (nowsort == 3) {
			bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_touch);
		} else {
			bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
			bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);
		}

		bt_sortbyname.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nowsort = 1;
				bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_touch);
				bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);

				GetDataByCreateTime();
				if (sortpopupWindow.isShowing()) {
					sortpopupWindow.dismiss();
				}
			}
		});

		bt_sortbycreate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nowsort = 2;
				bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_touch);
				bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_untouch);

				GetDataByCreateTime();
				if (sortpopupWindow.isShowing()) {
					sortpopupWindow.dismiss();
				}
			}
		});

		bt_sortbymodify.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nowsort = 3;
				bt_sortbyname.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbycreate.setBackgroundResource(R.drawable.border_bgsort_untouch);
				bt_sortbymodify.setBackgroundResource(R.drawable.border_bgsort_touch);

				GetDataByModifiedTime();
				if (sortpopupWindow.isShowing()) {
					sortpopupWindow.dismiss();
				}
			}
		});

		sortpopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.none_color));
		sortpopupWindow.showAsDropDown(v);
		// The tab layouts are used here without an issecond check because SetSort is reached only
		// from those tabs.
		sortpopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				public_pool_ll_search.setBackgroundResource(R.drawable.border_bgsort_untouch);
				public_pool_ll_screening.setBackgroundResource(R.drawable.border_bgsort_untouch);
				public_pool_ll_sort.setBackgroundResource(R.drawable.border_bgsort_untouch);

			}
		});
	}

	/**
	 * Same request as PreGetData in "createdTime" order, but without the canrequestnetwork gate
	 * and without resetting sellist.
	 */
	public void GetDataByCreateTime() {
		new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime",
				lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function,
				getdataid, "1", "");
		listData_views = new ArrayList<HashMap<String, Object>>();
		listData_sortby1 = new ArrayList<HashMap<String, Object>>();
		listData_sortby2 = new ArrayList<HashMap<String, Object>>();
		listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
		listData_clue_public = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * Like GetDataByCreateTime, but orders by "modifiedTime".
	 */
	public void GetDataByModifiedTime() {
		new ListPreGetData(context, getpredatalist, sha_listtemplateVer,
				list_function, "modifiedTime",
				lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId, function,
				getdataid, "1", "");
		listData_views = new ArrayList<HashMap<String, Object>>();
		listData_sortby1 = new ArrayList<HashMap<String, Object>>();
		listData_sortby2 = new ArrayList<HashMap<String, Object>>();
		listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
		listData_clue_public = new ArrayList<HashMap<String, Object>>();
	}

	/**
	 * Request code for the custom screening activity, and also the result code that
	 * onActivityResult expects.
	 */
	private static final int SelectSort = 1514;
	ArrayList<HashMap<String, Object>> ArrayList_Properties;
	/**
	 * One entry per field the row parser must copy, each {"get": field name} with an optional
	 * "isencry" flag. PreWork builds it in template order, and GetListData passes it to
	 * MethodManage.parseListFields index by index.
	 */
	ArrayList<HashMap<String, Object>> needJson;
	private ArrayList<HashMap<String, Object>> listData_views;
	/**
	 * listData_sortby1 holds every screening group and is what SetCheckedJsonArray groups ticks
	 * by. listData_sortby1_changed is the subset shown in the popup plus the "添加筛选" entry.
	 * listData_sortby2 holds the values of the group opened last.
	 */
	private ArrayList<HashMap<String, Object>> listData_sortby1;
	private ArrayList<HashMap<String, Object>> listData_sortby2;
	private ArrayList<HashMap<String, Object>> listData_sortby1_changed;

	/**
	 * Handles the return from the custom screening activity when it answers with SelectSort and
	 * "refresh" set to true. The displayed groups are rebuilt from the custom set saved in
	 * preferences and the group list is redrawn. The result intent must carry extras.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == SelectSort) {
			boolean refreshlist = intent.getExtras().getBoolean("refresh");
			if (refreshlist == true) {
				listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
				SharedPreferences mSharedPreferences = getSharedPreferences("baihui_tempdata",
						Context.MODE_PRIVATE);
				String sha_username = mSharedPreferences.getString("username", "");
				String sha_userid = mSharedPreferences.getString("userid", "");
				if (!mSharedPreferences.getString(sha_listScreen_custom + sha_userid, "").equals("")) {
					try {
						listScreen = new JSONArray(
								mSharedPreferences.getString(sha_listScreen_custom + sha_userid, ""));
						InitTopScreensCustom(listScreen);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				sort1_adapter = new Sort1_Adapter(context);
				pop_top_sortlist1.setAdapter(sort1_adapter);
				sort1_adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Turns each view object into a map of viewName, viewId and viewicon, using "" for missing
	 * keys. An element that is not an object is logged and skipped. Entries are appended, so the
	 * caller empties listData_views first.
	 */
	public void InitTopViews(JSONArray data) {
		if (data != null) {
			if (data.length() != 0) {
				for (int i = 0; i < data.length(); i++) {
					try {
						JSONObject addone = data.getJSONObject(i);
						String viewName = "";
						String viewId = "";
						String viewicon = "";
						viewName = JsonHasValue(addone, "name", "");
						viewId = JsonHasValue(addone, "id", "");
						viewicon = JsonHasValue(addone, "icon", "");
						HashMap<String, Object> newtpye5 = new HashMap<>();
						newtpye5.put("viewName", viewName);
						newtpye5.put("viewId", viewId);
						newtpye5.put("viewicon", viewicon);
						listData_views.add(newtpye5);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Shows every group of a custom screening set, then appends the "添加筛选" entry. An empty or null
	 * set adds nothing, not even that entry.
	 */
	public void InitTopScreensCustom(JSONArray data) {
		if (data != null) {
			if (data.length() != 0) {
				for (int i = 0; i < data.length(); i++) {
					try {
						JSONObject addone = data.getJSONObject(i);
						String dicName = "";
						String dicPojoName = "";
						String id = "";
						JSONArray dicValues = null;
						dicName = JsonHasValue(addone, "dicName", "");
						dicPojoName = JsonHasValue(addone, "dicPojoName", "");
						id = JsonHasValue(addone, "id", "");
						if (addone.has("dicValues")) {
							dicValues = addone.getJSONArray("dicValues");
						}
						HashMap<String, Object> newtpye5 = new HashMap<>();
						newtpye5.put("dicName", dicName);
						newtpye5.put("dicPojoName", dicPojoName);
						newtpye5.put("id", id);
						newtpye5.put("dicValues", dicValues);
						newtpye5.put("checked", "no");
						listData_sortby1.add(newtpye5);
						listData_sortby1_changed.add(newtpye5);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				HashMap<String, Object> newtpye2 = new HashMap<>();
				newtpye2.put("dicName", "添加筛选");
				newtpye2.put("dicPojoName", "");
				newtpye2.put("id", "addscreen");
				newtpye2.put("dicValues", "addscreen");
				newtpye2.put("checked", "no");
				listData_sortby1_changed.add(newtpye2);
			}
		}
	}

	/**
	 * Returns the key's value as a string, or defaultvalue when the key is absent. getString
	 * converts numbers, so 5 becomes "5", and a JSON null becomes "null" rather than the default.
	 */
	public String JsonHasValue(JSONObject temp, String key, String defaultvalue) {
		if (temp.has(key)) {
			try {
				defaultvalue = temp.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return defaultvalue;
	}

	/**
	 * Gives the same result as temp.has(key).
	 */
	public boolean JsonhavetheValue(JSONObject temp, String key) {
		boolean have = false;

		if (temp.has(key)) {
			have = true;
		}

		return have;
	}

	/**
	 * Like InitTopScreensCustom, but only the first two groups are shown; all groups still go into
	 * listData_sortby1. Example: five groups give a shown list of three entries, the first two
	 * groups plus "添加筛选".
	 */
	public void InitTopScreens(JSONArray data) {
		if (data != null) {
			if (data.length() != 0) {
				for (int i = 0; i < data.length(); i++) {
					try {
						JSONObject addone = data.getJSONObject(i);
						String dicName = "";
						String dicPojoName = "";
						String id = "";
						JSONArray dicValues = null;
						dicName = JsonHasValue(addone, "dicName", "");
						dicPojoName = JsonHasValue(addone, "dicPojoName", "");
						id = JsonHasValue(addone, "id", "");
						if (addone.has("dicValues")) {
							dicValues = addone.getJSONArray("dicValues");
						}
						HashMap<String, Object> newtpye5 = new HashMap<>();
						newtpye5.put("dicName", dicName);
						newtpye5.put("dicPojoName", dicPojoName);
						newtpye5.put("id", id);
						newtpye5.put("dicValues", dicValues);
						newtpye5.put("checked", "no");
						listData_sortby1.add(newtpye5);
						// 默认只显示前两个筛选条件
						if (i < 2) {
							listData_sortby1_changed.add(newtpye5);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				HashMap<String, Object> newtpye2 = new HashMap<>();
				newtpye2.put("dicName", "添加筛选");
				newtpye2.put("dicPojoName", "");
				newtpye2.put("id", "addscreen");
				newtpye2.put("dicValues", "addscreen");
				newtpye2.put("checked", "no");
				listData_sortby1_changed.add(newtpye2);
			}
		}
	}

	/**
	 * Sends the list request for the current view, ticks, search text and page in creation-time
	 * order, then empties the lists the reply will refill. Nothing is sent while canrequestnetwork
	 * is false.
	 */
	public void PreGetData() {
		if (canrequestnetwork) {
			new ListPreGetData(context, getpredatalist, sha_listtemplateVer, list_function, "createdTime",
					lastviewid, SetCheckedJsonArray(), SearchValue, page, myhandler, runnable, moduleId,
					function, getdataid, "1", "");
			listData_views = new ArrayList<HashMap<String, Object>>();
			listData_sortby1 = new ArrayList<HashMap<String, Object>>();
			listData_sortby2 = new ArrayList<HashMap<String, Object>>();
			listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
			listData_clue_public = new ArrayList<HashMap<String, Object>>();
			// sellist is recreated here because DealSelecter appends to it on every reply.
			sellist = new ArrayList<>();
		}

	}

	ArrayList<String> sellist = null;

	String firstvalue = "";

	/**
	 * Builds needJson and the display settings from the item template, sets the permission flags
	 * from its operations, then converts the current page of records with GetListData. The order
	 * of needJson matters: textKeys come first so textKeysProper can attach its flags by the same
	 * index. A JSON error anywhere closes the activity. A null template does nothing, which leaves
	 * the list empty.
	 */
	public void PreWork(JSONObject input) {
		
		listData_clue_public = new ArrayList<HashMap<String, Object>>();
		needJson = new ArrayList<>();
		SharedPreferences mSharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String sha_username = mSharedPreferences.getString("username", "");
		String sha_userid = mSharedPreferences.getString("userid", "");
		String listtemplate = mSharedPreferences.getString(sha_item_style + "_" + sha_userid, "");
		if (input != null) {
			try {
				if (input.has("textKeys")) {
					JSONArray textKeys = input.getJSONArray("textKeys");
					if (textKeys.length() > 0) {
						titlename = new String[textKeys.length()];
						for (int b = 0; b < textKeys.length(); b++) {
							String title = textKeys.getString(b);
							// A title key given as "null" adds an empty name to the title but is
							// still queued for parsing.
							if (title.equals("null")) {
								titlename[b] = "";
							} else {
								titlename[b] = title;
							}

							HashMap<String, Object> needpo = new HashMap<>();
							needpo.put("get", title);
							needJson.add(needpo);
						}
					}
				}
				if (input.has("textKeysProper")) {
					JSONArray textKeysProper = input.getJSONArray("textKeysProper");
					if (textKeysProper.length() > 0) {
						for (int b = 0; b < textKeysProper.length(); b++) {
							JSONObject temp = textKeysProper.getJSONObject(b);
							boolean tem = temp.getBoolean("isencry");
							// textKeysProper must be no longer than textKeys, because entry b
							// updates the needJson entry queued for textKeys[b].
							needJson.get(b).put("isencry", tem);
						}
					}
				}

				if (input.has("imgUrl")) {
					function.equals(R.string.app_activity1);
					img_url = input.getString("imgUrl");

					HashMap<String, Object> needpo = new HashMap<>();
					needpo.put("get", img_url);
					needJson.add(needpo);
				} else {
					img_url = "";
				}

				if (input.has("isIdField")) {
					dataid = input.getString("isIdField");
					HashMap<String, Object> needpo = new HashMap<>();
					needpo.put("get", dataid);
					needJson.add(needpo);
				} else {
					dataid = "";
				}

				if (input.has("ismobilePhoneField")) {
					mobilephone = input.getString("ismobilePhoneField");
					HashMap<String, Object> needpo = new HashMap<>();
					needpo.put("get", mobilephone);
					needJson.add(needpo);
				} else {
					mobilephone = "";
				}

				// Pool modules also need each row's "isLock" field.
				if (sortadapter_name.equals("cluepool") || sortadapter_name.equals("custpool")) {
					HashMap<String, Object> needpo = new HashMap<>();
					needpo.put("get", "isLock");
					needJson.add(needpo);
				}

				// Example: properties1 with keys a and b, and properties2 given as [], give
				// list_rows 1 and properties [{"defaultKey":["a","b"]},{"defaultKey":[]}]. A key
				// present in the template adds a row entry even when its list is empty.
				if (input.has("property")) {
					properties = new JSONArray();
					JSONObject temp1 = input.getJSONObject("property");
					// "{}" gives no property rows, and properties stays an empty array.
					if (temp1.toString().equals("{}")) {
						list_rows = 0;
					} else {
						{
							if (temp1.has("properties1")) {
								JSONArray listvalue = temp1.getJSONArray("properties1");
								if (listvalue.length() > 0) {
									list_rows = 1;
								}

								JSONArray item = new JSONArray();
								for (int i = 0; i < listvalue.length(); i++) {
									try {
										JSONObject item1 = listvalue.getJSONObject(i);
										if (item1.has("defaultKey")) {
											String itemvalue = item1.getString("defaultKey");
											HashMap<String, Object> needpo = new HashMap<>();
											needpo.put("get", itemvalue);
											needJson.add(needpo);
											item.put(itemvalue);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

								}

								JSONObject newitem = new JSONObject();
								try {
									newitem.put("defaultKey", item);
									properties.put(newitem);
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(context, "解析错误" + e.toString(), Toast.LENGTH_SHORT).show();
								}

							}
						}
						{
							if (temp1.has("properties2")) {
								JSONArray listvalue = temp1.getJSONArray("properties2");
								if (listvalue.length() > 0) {
									list_rows = 2;
								}

								JSONArray item = new JSONArray();
								for (int i = 0; i < listvalue.length(); i++) {
									try {
										JSONObject item1 = listvalue.getJSONObject(i);
										if (item1.has("defaultKey")) {
											String itemvalue = item1.getString("defaultKey");
											HashMap<String, Object> needpo = new HashMap<>();
											needpo.put("get", itemvalue);
											needJson.add(needpo);
											item.put(itemvalue);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								JSONObject newitem = new JSONObject();
								try {
									newitem.put("defaultKey", item);
									properties.put(newitem);
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(context, "解析错误" + e.toString(), Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				}

				// An operation entry counts only if it has both operationType and isInvokPort.
				// "none" clears all flags and "system" enables phone and message. "service" or
				// "select" saves the entry's JSON in preferences under that type name and enables
				// claim once the write commits. Flags are not cleared first, so flags set by an
				// earlier reply stay unless "none" or an empty array appears.
				if (input.has("operations")) {
					operations = input.getJSONArray("operations");
					if (operations.length() == 0) {
						No_Permission();
					} else {
						for (int b = 0; b < operations.length(); b++) {
							JSONObject temp = operations.getJSONObject(b);
							String operations_lockString = temp.toString();
							if (temp.has("operationType") && temp.has("isInvokPort")) {
								if (temp.getString("operationType").equals("none")) {
									No_Permission();
								}
								if (temp.getString("operationType").equals("system")) {
									pm_phone = true;
									pm_message = true;
								}
								if (temp.getString("operationType").equals("service")) {
									String servicename = "";
									servicename = JsonHasValue(temp, "operationType", "");
									Editor sharedata = mSharedPreferences.edit();
									sharedata.putString(servicename, operations_lockString);
									// A failed commit is retried once, and in that case pm_claim
									// stays unchanged.
									if (!sharedata.commit()) {
										sharedata.commit();
									} else {
										pm_claim = true;
									}
								}
								if (temp.getString("operationType").equals("select")) {
									String servicename = "";
									servicename = JsonHasValue(temp, "operationType", "");
									Editor sharedata = mSharedPreferences.edit();
									sharedata.putString(servicename, operations_lockString);
									if (!sharedata.commit()) {
										sharedata.commit();
									} else {
										pm_claim = true;
									}
								}
							}
						}
					}
					// Runs only when the template has an operations key, after the flags are set.
					DealSelecter();
				}
				// listdata is the field that getpredatalist filled from the same reply before
				// calling PreWork.
				GetListData(listdata);
			} catch (JSONException e) {
				e.printStackTrace();
				activity.finish();
			}
		}

	}

	/**
	 * For each "select" operation, appends its selList values to sellist and shows the first value
	 * on the member-status control. sellist must already have been created by PreGetData. A select
	 * entry without selList throws; the error is logged and the next entry is tried.
	 */
	public void DealSelecter() {
		if (operations != null && operations.length() > 0) {
			for (int b = 0; b < operations.length(); b++) {
				try {
					JSONObject temp = operations.getJSONObject(b);
					String operations_lockString = temp.toString();
					if (temp.has("operationType") && temp.has("isInvokPort")) {
						if (temp.getString("operationType").equals("select")) {
							L.s("是select");
							JSONArray sel = temp.getJSONArray("selList");
							if (sel.length() > 0) {
								for (int i = 0; i < sel.length(); i++) {
									sellist.add(sel.getString(i));
								}
								firstvalue = sel.getString(0);
								relation_member.setText(firstvalue);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Looks up identity in the shareOperation1 map and returns its value as text, or "" when the
	 * map or the key is missing.
	 */
	public String ListItemPermission(String identity) {
		String chuandi = "";
		if (JASO != null && JASO.containsKey(identity)) {
			chuandi = "" + JASO.get(identity);
		}

		return chuandi;
	}

	/**
	 * True when the cached function list has an entry for this moduleId that contains
	 * "headoperations"; it stops at the first such entry. Returns false when nothing is cached or
	 * the cache fails to parse.
	 */
	public boolean DealwithFunction() {
		boolean can = false;
		SharedPreferences mSharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String functionlist = mSharedPreferences.getString("functionlist", "");
		JSONArray functionarray = null;
		L.s("functionlist is " + functionlist);
		if (!functionlist.equals("")) {
			try {
				functionarray = new JSONArray(functionlist);
				for (int i = 0; i < functionarray.length(); i++) {
					JSONObject temp = functionarray.getJSONObject(i);
					if (temp.has("moduleId") && temp.getString("moduleId").equals(moduleId)) {
						if (temp.has("headoperations")) {
							can = true;
							break;
						}

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return can;
	}

	/**
	 * True when any module in the cached function list has a list operation with identif "view";
	 * moduleId is not checked. GetListData calls it once per row, so the cache is parsed again for
	 * every record.
	 */
	public boolean canview() {
		boolean can = false;
		SharedPreferences mSharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String functionlist = mSharedPreferences.getString("functionlist", "");
		JSONArray functionarray = null;
		if (!functionlist.equals("")) {
			try {
				functionarray = new JSONArray(functionlist);
				for (int i = 0; i < functionarray.length(); i++) {
					JSONObject temp = functionarray.getJSONObject(i);
					if (temp.has("listoperations")) {
						JSONArray temparray = temp.getJSONArray("listoperations");
						if (temparray != null && temparray.length() > 0) {
							for (int j = 0; j < temparray.length(); j++) {
								JSONObject needtemp = temparray.getJSONObject(j);
								if (needtemp.has("identif") && needtemp.getString("identif").equals("view")) {
									can = true;
								}
							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return can;
	}

	/**
	 * Converts each record into a row map, builds its title, counts its filled property rows and
	 * hands the list to SetAdapterData. With a null array nothing is drawn and SetAdapterData is
	 * not called, so the refresh spinners keep running and canrequestnetwork stays as it was.
	 */
	public void GetListData(JSONArray needrealadd) {
		L.s("模板解析完毕");
		if (needrealadd != null) {
			if (listData_clue_public.size() > 0) {
				listData_clue_public = new ArrayList<HashMap<String, Object>>();
			}
			MethodManage m = new MethodManage(context);
			for (int i = 0; i < needrealadd.length(); i++) {
				HashMap<String, Object> getinfo = new HashMap<>();
				try {
					JSONObject addone = needrealadd.getJSONObject(i);
					if (needJson != null) {
						for (int z = 0; z < needJson.size(); z++) {
							// parseListFields receives needJson, the row map, the record and the
							// index z, once for each needJson entry.
							m.parseListFields(needJson,getinfo,addone,z);
						}
					}
					if (issecond && addone.has("inviteStatus")) {
						getinfo.put("inviteStatus",
								JsonHasValue(addone, "inviteStatus", "默认状态"));
					}

					// Joins the title fields with "——". Leading empty values are skipped, and
					// later empty ones show "暂无". Example: values "", "Li", "", "Pudong" give
					// "Li——暂无——Pudong".
					String titlevalue = "";
					if (titlename != null) {
						for (int b = 0; b < titlename.length; b++) {
							if (titlevalue.equals("")) {
								titlevalue = JsonHasValue(addone, titlename[b], "");
							} else {
								if (JsonHasValue(addone, titlename[b], "").toString().trim().length() == 0) {
									titlevalue += "——" + "暂无";
								} else {
									titlevalue += "——" + JsonHasValue(addone, titlename[b], "");
								}
							}
						}
					}

					String id = "" + JsonHasValue(addone, "id", "");
					String dataowner = "" + JsonHasValue(addone, "ownerId", "");
					getinfo.put("title", titlevalue);
					getinfo.put("showmenu", false);
					getinfo.put("ownerId", dataowner);

					if (canview()) {
						getinfo.put("canview", "true");
					} else {
						getinfo.put("canview", "false");
					}
					// Every row starts unticked; SelectAllChecked looks for "true" under this key.
					getinfo.put("checked", "false");
					listData_clue_public.add(getinfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// 统计每条数据中有内容的属性行数
			for (int i = 0; i < listData_clue_public.size(); i++) {
				// Counts the property rows that have at least one non-empty value in the row map.
				// A key missing from the map reads as "null" and so counts as filled. Example:
				// properties [[a,b],[c]] with a = "", b = "x" and c missing give rows 2.
				int rows = 0;

				if (properties != null) {
					for (int j = 0; j < properties.length(); j++) {
						boolean needcheck = false;
						try {
							JSONArray temploacl = properties.getJSONObject(j).getJSONArray("defaultKey");
							for (int k = 0; k < temploacl.length(); k++) {
								String kay = temploacl.getString(k);
								String value = "" + listData_clue_public.get(i).get(kay);
								if (!value.equals("")) {
									needcheck = true;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (needcheck == true) {
							rows++;
						}
					}
				}
				listData_clue_public.get(i).put("rows", rows);
			}

			SetAdapterData(listData_clue_public);
		}
	}

	private Sort1_Adapter sort1_adapter;
	private Sort2_Adapter sort2_adapter;
	private Views_Adapter views_adapter;

	private boolean isMenuVisible;
	private int menuPadding = 10;

	/**
	 * Pull-to-refresh restarts from page 1. If the gate is closed, no request is sent and the
	 * spinner keeps going until the pending reply is shown.
	 */
	@Override
	public void onRefresh() {
		page = 1;
		PreGetData();
	}

	/**
	 * Example: with page 2 and totalpage 2, 2 + 1 > 2, so only the toast is shown; with totalpage
	 * 3, page becomes 3 and that page is requested.
	 */
	@Override
	public void onLoadMore() {
		if (page + 1 > totalpage) {
			Toast.makeText(context, "已经没有更多数据了", Toast.LENGTH_SHORT).show();
			clue_public_xListView.stopLoadMore();
		} else {
			page = page + 1;
			PreGetData();
		}

	}

	/**
	 * Reloads once after a save here or elsewhere has set isNewOrchanged, then clears the flag so
	 * later resumes do not reload.
	 */
	@Override
	protected void onResume() {
		if (BaseApplication.isNewOrchanged == true) {
			PreGetData();
			BaseApplication.isNewOrchanged = false;
		}

		super.onResume();
	}

	// 弹出选项列表，选中后写入tv
	private void showListView(final ArrayList<String> options, String s, final TextView tv) {
		// Lists the options, ticks the one whose trimmed text matches tv, and on tap writes the
		// choice into tv and closes the dialog. A row view is inflated only when none is supplied
		// for reuse, and each getView resets the tick and the tap listener.
		MyDialog.Builder builder = new MyDialog.Builder(context);
		final MyDialog myDialog = builder.create(1);
		builder.getDelete().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		builder.setAdpter(new BaseAdapter() {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);
				}
				TextView tv_title = (TextView) convertView.findViewById(R.id.title);
				tv_title.setText(options.get(position));
				ImageView iv_choice = (ImageView) convertView.findViewById(R.id.is_choice);
				if (tv.getText().toString().trim().equals(options.get(position).trim())) {
					iv_choice.setVisibility(View.VISIBLE);
				} else {
					iv_choice.setVisibility(View.GONE);
				}
				tv_title.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						tv.setText(options.get(position));
						myDialog.dismiss();
					}
				});
				return convertView;
			}

			@Override
			public Object getItem(int position) {
				return options.get(position);
			}

			@Override
			public int getCount() {
				return options.size();
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}
		});
		myDialog.show();
	}

	/**
	 * Width in pixels from DisplayMetrics, used to derive the text sizes below.
	 */
	private float screenWidth;
	private float screenHeight;

	float chartsize1;
	float charttextsize1;
	float textsize1;
	float textsize2;
	float textsize3;
	float textsize4;
	float textsizeplus;

}
