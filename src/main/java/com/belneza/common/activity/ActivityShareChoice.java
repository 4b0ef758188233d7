/*
 * Lets the user pick organizations, groups and members as recipients, then either hands the choice
 * back to the calling screen or forwards a report. onCreate reads the intent extras and posts a
 * request; the reply handler builds three ViewPager pages (an organization tree, a group list and
 * a member list split into letter sections) and pre-checks any ids the caller passed in. The
 * selection lives in three places that are updated together: temp_trans_list holds the checked ids
 * and drives the checkbox images, choiceMap maps each id to its chip in the top strip, and
 * choiceMap1 maps each id to a Person. The Next button packs choiceMap1 into a bundle and,
 * depending on the "from" extra, returns a result, opens the forward dialog or posts the forward
 * request.
 */
package com.belneza.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.bean.Person;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.report.activity.ActivityReportDetails;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.SerializableMap;
import com.belneza.tree.Bean;
import com.belneza.tree.FileBean;
import com.belneza.tree.SimpleTreeAdapter;
import com.belneza.tree.SimpleTreeAdapter.MyListener;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.MyDialog.Builder;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses itself as the click listener for the three tabs and the Next button; onClick tells them
 * apart by view id.
 */
public class ActivityShareChoice extends AutoLayoutActivity implements OnClickListener {

	
	/**
	 * Result code set by onKeyDown when Back is pressed; the intent carries the current id array
	 * under "ids".
	 */
	private static final int To_Notice2 = 1601;
	private ViewPager viewpager_noti = null;// 引导界面
	private ImageView back;// 返回
	private LinearLayout newnotice2_company;
	private LinearLayout newnotice2_group;
	private LinearLayout newnotice2_person;
	private LinearLayout newnotice2_top;
	/**
	 * Page shown once the data arrives; nothing here changes it from 0, so the organization page
	 * opens first.
	 */
	int nowpager = 0;

	private HorizontalScrollView newnotice2_hs1;
	private EditText et_share_choice_search;// 查找:
	private Button bt_Share_Choice_Next;

	private Intent intent;

	/**
	 * Ids checked across all three pages, or null before the first add. add_element and
	 * delete_element build a new array each time, so every change must be assigned back to this
	 * field.
	 */
	private String[] temp_trans_list = null;// 所有选的数据
	public  LinearLayout newnotice2_ll;
	/**
	 * Chosen id to the chip TextView shown in newnotice2_ll, so that unchecking can find and
	 * remove the chip.
	 */
	public  HashMap<String, TextView> choiceMap;
	/**
	 * Chosen id to Person; the Person flag (1 organization, 2 group, 3 member) decides which id
	 * list forwardData puts it in, and the whole map is what the result bundle carries.
	 */
	public  HashMap<String, Object> choiceMap1;
	/**
	 * Caller tag from the intent extras; initData and the Next button branch on it, and it is
	 * compared with equals, so it must be present.
	 */
	private String from;

	private String primarykey;
	private ArrayList<Person> persons;
	/**
	 * Passed back unchanged in the result when the caller tag is "newReport_re".
	 */
	private int key;
	/**
	 * Text typed in the forward dialog, kept so that reopening the dialog restores it.
	 */
	private String forwardContent = "";

	private boolean isFirst = true;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private ArrayList<String> choiceList;
	private SimpleTreeAdapter<FileBean> mAdapter;
	private ListView noti1_xListView; // 组织列表
	private XListView noti2_xListView;// 群组列表
	private XListView noti3_xListView;// 成员列表

	ArrayList<HashMap<String, Object>> listData_data1;// 组织
	ArrayList<HashMap<String, Object>> listData_data2;// 群组
	ArrayList<HashMap<String, Object>> listData_data3;// 成员

	private List<Bean> mDatas = new ArrayList<Bean>();
	/**
	 * Tree nodes built from the "orgs" array and handed to SimpleTreeAdapter together with
	 * listData_data1.
	 */
	private ArrayList<FileBean> mDatas2 = new ArrayList<FileBean>();
	/**
	 * Ids the caller wants pre-checked; stays null unless the caller tag is share_choice,
	 * newReport_re or user.
	 */
	private ArrayList<String> tempPersons;

	/**
	 * Report id sent as "id" in the report_operate request; set only when the caller tag is
	 * "report".
	 */
	private String id_2;
	/**
	 * Index of the page last selected by swiping or tapping a tab. The search box filters by it,
	 * and getChoicelist stores page+1 as the flag of each newly picked Person.
	 */
	private int page;
	/**
	 * Set by filterData and cleared by the next getCount of either list adapter, which swaps in
	 * the filtered rows exactly once per filter call.
	 */
	private boolean isSerach;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //不显示栏
		setContentView(R.layout.activity_share_choice);
		// initView creates choiceMap and choiceMap1 and initData reads tempPersons; both must run
		// before the request, because its reply fills the pages using them.
		initView();
		initData();
		getOrggroupusers();

	}



	/**
	 * 获取传递过来界面数据
	 */
	private void initData() {
		Bundle extras = getIntent().getExtras();
		// The "from" extra decides what else is read: ids and key for three callers, a report id
		// for "report", and nothing more for "newReport".
		from = extras.getString("from");
		if(from.equals("share_choice") ||from.equals("newReport_re")||from.equals("user")){
			tempPersons = extras.getStringArrayList("ids");
			key = extras.getInt("key");
		}else if (from.equals("report")) {
			id_2 = extras.getString("id");
		}
	}

	/**
	 * Appends without checking for duplicates; used only while building the pages, for entries the
	 * caller pre-checked.
	 */
	private void addShareDate(String idd) {
		temp_trans_list = add_element(temp_trans_list, idd);
	}

	// 获取成员、群组、组织数据
	private void getOrggroupusers() {
		// Builds the user_ogu request from the stored user id and name; its reply is handled by
		// getOrggroupusersResult.
		JSONObject jsonpost = new JSONObject();
		try {
			// 获取当前用户ID
			SharedPreferences preferences = getSharedPreferences(
					"baihui_tempdata", Context.MODE_PRIVATE);
			String userid = preferences.getString("userid", "");
			String name = preferences.getString("name", "");
			// With no stored user id, no request is sent and the pages stay empty; only a toast is
			// shown.
			if (!userid.equals("")) {
				jsonpost.put("requestcommand", "user_ogu");
				BaihuiTimeChange baihuitimechange = new BaihuiTimeChange();
				jsonpost.put("requesttime",
						baihuitimechange.GetTimeBySP(ActivityShareChoice.this));
				jsonpost.put("userId", userid);
				jsonpost.put("userName", name);
				jsonpost.put("seq", 0);
				// The progress dialog opened here is closed at the end of getOrggroupusersResult,
				// whatever reply arrives.
				MyProgressDialog.getInstance().creatDialog(
						ActivityShareChoice.this, "正在请求..", false, false);
				// The object is not kept; the handler passed in is where the reply is processed.
				XUtilsPost xutil = new XUtilsPost(getResources().getString(
						R.string.apiurllink), jsonpost,
						ActivityShareChoice.this, getOrggroupusersResult,
						"搜索中...");
			} else {
				ToastUtil.showToast(ActivityShareChoice.this, "未能获取当前用户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();

			ToastUtil.showToast(ActivityShareChoice.this, "错误信息：" + e.toString());
		}
	}

	// 获取成员、群组、组织Handler
	Handler getOrggroupusersResult = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A what of 2 is treated as a reply whose body text is in msg.obj; any other value
			// only closes the progress dialog.
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jsonobject = new JSONObject(msg.obj
								.toString());
						String code = "";
						String message = "";
						if (jsonobject.has("code")) {
							code = jsonobject.getString("code");
						}
						// The code is compared as a string. If it is missing it stays empty and
						// the else branch reads "message", which throws JSONException when that
						// key is absent too; the catch below takes it.
						if (code.equals("200")) {
							JSONObject data = jsonobject.getJSONObject("data");
							List<View> views = new ArrayList<View>();
							// Pages are added in the order organization, group, member, matching
							// the indices 0, 1 and 2 used by onClick and onPageSelected.
							views.add(FirstPage(data));
							views.add(SecondPage(data));
							views.add(ThirdPage(data));
							viewpager_noti.setAdapter(new AdvAdapter(views));
							viewpager_noti.setCurrentItem(nowpager);
							pressEffect(newnotice2_company, newnotice2_group,
									newnotice2_person);
							// The listener is attached after setCurrentItem, so the initial page
							// is not reported through onPageSelected and page keeps its default of
							// 0.
							viewpager_noti
									.setOnPageChangeListener(new GuidePageChangeListener());
						} else {
							message = jsonobject.getString("message");
							Utils.showToast(ActivityShareChoice.this, message);
						}

					} catch (JSONException ex) {
						ex.printStackTrace();
					}
				} else {
					Utils.showToast(ActivityShareChoice.this, "服务器返回NULL! ");
				}
			}
			MyProgressDialog.cancel();

		}
	};

	private void initView() {
		newnotice2_top = (LinearLayout) findViewById(R.id.newnotice2_top);

		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		back = (ImageView) findViewById(R.id.topview1_back_choice);
		et_share_choice_search = (EditText) findViewById(R.id.et_share_choice_search);
		newnotice2_company = (LinearLayout) findViewById(R.id.newnotice2_company);
		newnotice2_group = (LinearLayout) findViewById(R.id.newnotice2_group);
		newnotice2_person = (LinearLayout) findViewById(R.id.newnotice2_person);
		newnotice2_ll = (LinearLayout) findViewById(R.id.newnotice2_ll);

		viewpager_noti = (ViewPager) findViewById(R.id.viewpager_noti);
		// A limit of 3 keeps all three pages attached while swiping, so each list view and its
		// adapter stay alive.
		viewpager_noti.setOffscreenPageLimit(3);
		choiceList = new ArrayList<String>();
		newnotice2_hs1 = (HorizontalScrollView) findViewById(R.id.newnotice2_hs1);
		bt_Share_Choice_Next = (Button) findViewById(R.id.bt_Share_Choice_Next);
		bt_Share_Choice_Next.setOnClickListener(this);
		choiceMap = new HashMap<String, TextView>();
		choiceMap1 = new HashMap<String, Object>();
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});
		newnotice2_company.setOnClickListener(this);
		newnotice2_group.setOnClickListener(this);
		newnotice2_person.setOnClickListener(this);
		et_share_choice_search.addTextChangedListener(new TextWatcher() {

	

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only the group page (1) and the member page (2) are filtered; typing while the
				// organization tree is shown does nothing.
				switch (page) {
				case 1:
					filterData(s.toString(), adapter2, listData_data2);
					break;
				case 2:
					filterData(s.toString(), adapter3, listData_data3);
					break;

				default:
					break;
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

	}


	@Override
	public void onClick(View v) {
		// Each tab moves the pager and highlights itself; page itself is updated by the pager
		// listener.
		if (v.getId() == R.id.newnotice2_company) {
			viewpager_noti.setCurrentItem(0);
			pressEffect(newnotice2_company, newnotice2_group, newnotice2_person);
		} else if (v.getId() == R.id.newnotice2_group) {
			viewpager_noti.setCurrentItem(1);
			pressEffect(newnotice2_group, newnotice2_company, newnotice2_person);
		} else if (v.getId() == R.id.newnotice2_person) {
			viewpager_noti.setCurrentItem(2);
			pressEffect(newnotice2_person, newnotice2_company, newnotice2_group);
		} else if (v.getId() == R.id.bt_Share_Choice_Next) {
			
			
			// Null means nothing was ever checked; an empty array means everything checked was
			// unchecked again.
			if (temp_trans_list ==null) {
				ToastUtil.showToast(ActivityShareChoice.this, "没有选择任何数据");

			}else if(temp_trans_list.length ==0) {
				ToastUtil.showToast(ActivityShareChoice.this, "没有选择任何数据");
			}else {
				// choiceMap1 is wrapped so it can travel in the bundle as a Serializable under
				// "map".
				SerializableMap myMap = new SerializableMap();//使用hashmap来存放数据 
				myMap.setMap(choiceMap1);  
				Bundle bundle = new Bundle();
						bundle.putSerializable("map", myMap);
				bundle.putString("aaa", "aaa");
				
				// These callers get RESULT_OK (-1) with the bundle and the screen closes.
				if(from.equals("share_choice")||from.equals("user")){
					intent = new Intent();
					intent.putExtras(bundle);
					setResult(-1, intent);
					finish();
				}else if(from.equals("report")){
					if (choiceMap1.size() == 0)
						ToastUtil.showToast(ActivityShareChoice.this, "请选择所要转发的人或组织");
					else
						showDialog(bundle);
				}else if(from.equals("newReport")){
					// For "newReport" the checked ids are also added as "dataId"; the dialog's
					// confirm button then returns result code 1130.
					ArrayList<String> arrayList = new ArrayList<String>();
					for (int i = 0; i < temp_trans_list.length; i++) {
						arrayList.add(temp_trans_list[i]);		
					}
					bundle.putStringArrayList("dataId", arrayList);
					if (choiceMap1.size() == 0)
						ToastUtil.showToast(ActivityShareChoice.this, "请选择所要转发的人或组织");
					else
						showDialog(bundle);
				}else if(from.equals("newReport_re")){
					// For "newReport_re" there is no dialog: the bundle gets "dataId" and key,
					// result code 1131 is set only when choiceMap1 is non-empty, and the screen
					// finishes either way.
					ArrayList<String> arrayList = new ArrayList<String>();
					for (int i = 0; i < temp_trans_list.length; i++) {
						arrayList.add(temp_trans_list[i]);		
					}
					bundle.putStringArrayList("dataId", arrayList);
					bundle.putInt("key", key);
					intent = new Intent(ActivityShareChoice.this,Activity_ReportManualNew.class);
					intent.putExtras(bundle);
					if (choiceMap1.size() == 0)
						ToastUtil.showToast(ActivityShareChoice.this, "请选择所要转发的人或组织");
					else
						setResult(1131, intent);
					finish();
				}
			
				
			}
		}
		
	}

	/**
	 * The first argument gets the light grey background of the selected tab and the other two get
	 * white.
	 */
	private void pressEffect(LinearLayout ll1, LinearLayout ll2, LinearLayout ll3) {
		ll1.setBackgroundColor(Color.rgb(247, 247, 247));
		ll2.setBackgroundColor(Color.rgb(255, 255, 255));
		ll3.setBackgroundColor(Color.rgb(255, 255, 255));
	}

	/**
	 * 引导页面第一个页面
	 * 
	 * @param data 组织列表
	 * @return view
	 */
	public View FirstPage(JSONObject data) {
		// The organization page uses a plain ListView layout; listData_data1 must exist before
		// SetFirstPageData fills it.
		View view = LayoutInflater.from(this).inflate(R.layout.listview_view,
				null);
		noti1_xListView = (ListView) view.findViewById(R.id.xListView_list);
		listData_data1 = new ArrayList<HashMap<String, Object>>();
		SetFirstPageData(1, data);
		return view;
	}

	/**
	 * 引导页面第二个页面
	 * 
	 * @param data 群组列表
	 * @return view
	 */
	public View SecondPage(JSONObject data) {
		View view = LayoutInflater.from(this).inflate(R.layout.xlistview_view,
				null);
		// Group and member pages use XListView with both pull actions turned off, so they behave
		// as fixed lists.
		noti2_xListView = (XListView) view.findViewById(R.id.xListView_list);
		noti2_xListView.setDivider(null);
		noti2_xListView.setPullLoadEnable(false);
		noti2_xListView.setPullRefreshEnable(false);

		listData_data2 = new ArrayList<HashMap<String, Object>>();
		SetFirstPageData(2, data);
		return view;
	}

	/**
	 * 引导页面第三个页面
	 * 
	 * @param data 成员列表
	 * @return view
	 */
	public View ThirdPage(JSONObject data) {
		View view = LayoutInflater.from(this).inflate(R.layout.xlistview_view,
				null);
		noti3_xListView = (XListView) view.findViewById(R.id.xListView_list);
		noti3_xListView.setDivider(null);
		noti3_xListView.setPullLoadEnable(false);
		noti3_xListView.setPullRefreshEnable(false);

		listData_data3 = new ArrayList<HashMap<String, Object>>();
		SetFirstPageData(3, data);
		return view;
	}

	/**
	 * 引导页面设置显示数据
	 * 
	 * @param pages 第几页面
	 * @param data
	 */
	public void SetFirstPageData(int pages, JSONObject data) {
		// Fills one page: 1 builds the organization tree, 2 the group list and 3 the member list.
		// Each branch returns early with a toast when its array is empty, leaving that list
		// without an adapter.
		if (pages == 1) {
			JSONArray orglist;
			try {
				orglist = data.getJSONArray("orgs");

				if (orglist.length() == 0) {
					ToastUtil.showToast(ActivityShareChoice.this, "暂无组织信息");
					return;
				} else if (listData_data1.size() > 0) {

					// FirstPage has just created an empty list, so this replacement applies only
					// when the method is called again for an already filled page.
					listData_data1 = new ArrayList<HashMap<String, Object>>();

				}

				HashMap<String, Boolean> checkMap = new HashMap<String, Boolean>();

				for (int i = 0; i < orglist.length(); i++) {

					JSONObject jsonobject = orglist.getJSONObject(i);

					String id = jsonobject.getString("id");
					String parentId = jsonobject.getString("pid");
					String name = jsonobject.getString("name");
					// An empty parent id is stored as "z", so every FileBean gets a non-empty
					// parent id.
					if (parentId.equals("")) {
						parentId = "z";
					}

					mDatas2.add(new FileBean(id, parentId, name));
					boolean isGx = false;
					// Linear search over the caller's ids. Example: with tempPersons ["o7","u3"],
					// org "o7" is listed as checked, added to temp_trans_list, given a chip and
					// stored as a Person with flag 1.
					if(tempPersons !=null){
						for (int j = 0; j < tempPersons.size(); j++) {
							if(id.equals(tempPersons.get(j))){
								isGx = true;
							}
						}
						
					}
					if (isGx) {
						listData_data1.add(Maps(id, true, name));
						checkMap.put(name, true);
						addShareDate(id);
						TextView tv_forward_over = new TextView(ActivityShareChoice.this);
				
						Person p = new Person();
						p.setName(name);
						p.setId(id);
						p.setFlag("1");
						choiceMap.put(id, tv_forward_over);
						choiceMap1.put(id, p);
						tv_forward_over.setTextSize(15);
						tv_forward_over.setTextColor(Color.WHITE);
						tv_forward_over.setText(name + "   ");
						newnotice2_ll.addView(tv_forward_over);
					
					} else {
						listData_data1.add(Maps(id, false, name));
						checkMap.put(name, false);
					}
				}

					try {				
						// The tree adapter gets the list view, the nodes, the rows and checkMap;
						// checkMap is keyed by name, so two organizations with the same name share
						// one entry.
						mAdapter = new SimpleTreeAdapter<FileBean>(this, noti1_xListView, this, mDatas2,0, listData_data1,
								checkMap,"shit");
						mAdapter.setOkTreeAdapter(true);
						// position is used as an index into listData_data1, and the toggle works
						// like choiceShare: checked ids are removed with message what 1 and new
						// ones added with what 2.
						mAdapter.setMyOnClick(new MyListener() {
							@Override
							public void choiceListener(int position) {
								firstIsOk = true;

								mAdapter.setOkTreeAdapter(false);
								// Membership in temp_trans_list, not the row's "checked" entry,
								// decides whether this tap checks or unchecks.
								if (ListHasData(temp_trans_list,listData_data1.get(position).get("id").toString())) {
									temp_trans_list = delete_element(temp_trans_list, ""+ listData_data1.get(position).get("id"));
									Message message = Message.obtain();
									message.obj = listData_data1.get(position);
									message.what = 1;
									getChoicelist.sendMessage(message);
								} else {
									temp_trans_list = add_element(temp_trans_list, ""+ listData_data1.get(position).get("id"));
									Message message = Message.obtain();
									message.obj = listData_data1.get(position);
									message.what = 2;
									getChoicelist.sendMessage(message);
								}
								
							}

					});
					
					
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			

				// The adapter is attached only after the tap listener is set, so the first tap is
				// already handled.
				noti1_xListView.setAdapter(mAdapter);
				} catch (JSONException e2) {
		 
					e2.printStackTrace();
				}

		}
		if (pages == 2) {
			JSONArray grouplist;
			try {
				grouplist = data.getJSONArray("groups");

				if (grouplist.length() == 0) {
					ToastUtil.showToast(ActivityShareChoice.this, "暂无组织信息");
					return;
				} else if (listData_data2.size() > 0) {

					listData_data2 = new ArrayList<HashMap<String, Object>>();

				}
				for (int i = 0; i < grouplist.length(); i++) {

					// Group rows hold only "id" and "name"; whether a row is checked is read from
					// temp_trans_list when it is drawn.
					HashMap<String, Object> hMap = new HashMap<String, Object>();

					JSONObject jsonobject = grouplist.getJSONObject(i);

					String id = jsonobject.getString("id");
					String groupname = jsonobject.getString("groupName");
					hMap.put("id", id);
					hMap.put("name", groupname);
					listData_data2.add(hMap);
					
					boolean isGx = false;
					if(tempPersons !=null){
						for (int j = 0; j < tempPersons.size(); j++) {
							if(id.equals(tempPersons.get(j))){
								isGx = true;
							}
						}
						
					}
					// A group pre-checked by the caller gets a chip and a Person with flag 2, the
					// same as a tap on the group page would give.
					if (isGx) {
						addShareDate(id);
						TextView tv_forward_over = new TextView(ActivityShareChoice.this);
				
						Person p = new Person();
						p.setName(groupname);
						p.setId(id);
						p.setFlag("2");
						choiceMap.put(id, tv_forward_over);
						choiceMap1.put(id, p);
						tv_forward_over.setTextSize(15);
						tv_forward_over.setTextColor(Color.WHITE);
						tv_forward_over.setText(groupname + "   ");
						newnotice2_ll.addView(tv_forward_over);
					
					} 
				}

				adapter2 = new Notification_Adapter2(this, listData_data2);
				noti2_xListView.setAdapter(adapter2);
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
		if (pages == 3) {

			JSONObject userlist;
			try {
				// "users" is an object keyed by "0-9" and by capital letters, each holding an
				// array of members.
				userlist = data.getJSONObject("users");
				if (userlist.length() == 0) {
					ToastUtil.showToast(ActivityShareChoice.this, "暂无成员信息");
					return;
				} else if (listData_data3.size() > 0) {

					listData_data3 = new ArrayList<HashMap<String, Object>>();

				}

				SharedPreferences preferences = getSharedPreferences(
						"baihui_tempdata", Context.MODE_PRIVATE);
				// The current user's id is read so that the user is left out of the member list.
				String userid = preferences.getString("userid", "");

				String name = ""; // 客户名称
				String userids = "";
				String letter = ""; // 大写字母

				if (userlist.has("0-9")) { // 0-9数组
					JSONArray nineArray = userlist.getJSONArray("0-9");
					for (int i = 0; i < nineArray.length(); i++) {
						HashMap<String, Object> hMap = new HashMap<String, Object>();
						JSONObject jsonobject = nineArray.getJSONObject(i);
						// 剔除自己
						userids = "";
						if (jsonobject.has("id")) {
							userids = jsonobject.getString("id");
						}
						// Entries with no id are kept with an empty id; only an entry whose id
						// equals the current user's id is dropped.
						if (!jsonobject.has("id") || !userids.equals(userid)) {
							name = "";
							if (jsonobject.has("name")) {
								name = jsonobject.getString("name");
							}
							hMap.put("name", name);
							hMap.put("id", userids);
							letter = "0-9";
							hMap.put("letter", letter);
							listData_data3.add(hMap);
							
							boolean isExist =false;
							if(tempPersons !=null){
								for (int j = 0; j < tempPersons.size(); j++) {
									if(tempPersons.get(j).equals(userids)){
										isExist =true;
									}
								}
							}
							if (isExist) {
								addShareDate(userids);
								TextView tv_forward_over = new TextView(ActivityShareChoice.this);
						
								Person p = new Person();
								p.setName(name);
								p.setId(userids);
								p.setFlag("" + 3);
								choiceMap.put(userids, tv_forward_over);
								choiceMap1.put(userids, p);
								tv_forward_over.setTextSize(15);
								tv_forward_over.setTextColor(Color.WHITE);
								tv_forward_over.setText(name + "   ");
								newnotice2_ll.addView(tv_forward_over);
							
							} 
						}

					}

				}
				// 65 + i runs over 'A' to 'Z', so rows are appended as "0-9" first and then A to
				// Z; keys outside these 27 are ignored. This order is what the letter headers in
				// Notification_Adapter3 rely on.
				for (int i = 0; i < 26; i++) { //按照ASCII码进行循环排序

					char letter_char = (char) (65 + i);
					if (userlist.has("" + letter_char)) {
						JSONArray userlist_array = userlist.getJSONArray(""
								+ letter_char);
						for (int j = 0; j < userlist_array.length(); j++) {
							JSONObject jsonobject = userlist_array
									.getJSONObject(j);
							HashMap<String, Object> hMap = new HashMap<String, Object>();
							// 剔除自己
							userids = "";
							if (jsonobject.has("id")) {
								userids = jsonobject.getString("id");
							}
							if (!jsonobject.has("id") || !userids.equals(userid)) {
								name = "";
								if (jsonobject.has("name")) {
									name = jsonobject.getString("name");
								}

								hMap.put("name", jsonobject.getString("name"));
								hMap.put("id", jsonobject.getString("id"));
								letter = "" + letter_char;
								hMap.put("letter", letter);
								listData_data3.add(hMap);
								
								boolean isExist =false;
								if(tempPersons !=null){
									for (int j1 = 0; j1 < tempPersons.size(); j1++) {
										if(tempPersons.get(j1).equals(userids)){
											isExist =true;
										}
									}
								}
								// A member pre-checked by the caller gets a chip and a Person with
								// flag 3.
								if (isExist) {
									addShareDate(userids);
									TextView tv_forward_over = new TextView(ActivityShareChoice.this);
							
									Person p = new Person();
									p.setName(name);
									p.setId(userids);
									p.setFlag("" + 3);
									choiceMap.put(userids, tv_forward_over);
									choiceMap1.put(userids, p);
									tv_forward_over.setTextSize(15);
									tv_forward_over.setTextColor(Color.WHITE);
									tv_forward_over.setText(name + "   ");
									newnotice2_ll.addView(tv_forward_over);
								
								} 
							}
						}
					}

				}

				// The adapter is created only after the whole list is built.
				adapter3 = new Notification_Adapter3(this, listData_data3);
				noti3_xListView.setAdapter(adapter3);
			} catch (JSONException e) {
				e.printStackTrace();
				L.s("----pages == 3-抛异常---");
			}
		}

	}

	// 第二个群组
	private Notification_Adapter2 adapter2;

	class ViewHolder2 {
		public TextView noti_name;
		public ImageView noti_check_img;

	}

	/**
	 * Binds group rows to listitem_notification. The checkbox image is worked out again on every
	 * bind from temp_trans_list, so rows hold no check state of their own.
	 */
	public  class Notification_Adapter2 extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private Context context;

		public Notification_Adapter2(Context context,
				ArrayList<HashMap<String, Object>> list) {

			this.context = context;
			this.list = list;
			mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			// After filterData, the next count call switches list to the filtered rows. Because
			// filterData with an empty string passes the full list, clearing the search box
			// restores every row.
			if (isSerach) {
				list = listData_data_temp;
				isSerach = false;
			}
			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder2 holder  = null;

			// A recycled view is reused only if it carries a ViewHolder2 tag; otherwise a new row
			// is inflated and tagged.
			if (view != null && view.getTag() != null) {
				holder = (ViewHolder2) view.getTag();

			} else {
				holder = new ViewHolder2();
				view = mInflater.inflate(R.layout.listitem_notification, parent,
						false);
				holder.noti_name = (TextView) view.findViewById(R.id.noti_name);
				holder.noti_check_img = (ImageView) view
						.findViewById(R.id.noti_check_img);
				view.setTag(holder);
			}

			holder.noti_name.setText(list.get(position).get("name") + "");
			if (ListHasData(temp_trans_list,
					list.get(position).get("id") + "")) {
				holder.noti_check_img.setImageResource(R.drawable.checkbox2);
			} else {
				holder.noti_check_img.setImageResource(R.drawable.checkbox1);
			}
			final ViewHolder2 holdernew = holder;
			holder.noti_check_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					secondIsOk =true;
					ImageView imageView = ((ImageView) v);
					// A placeholder image is set first; choiceShare then replaces it with the
					// checked or unchecked box.
					holdernew.noti_check_img
							.setImageResource(R.drawable.logo2);
					// The adapter's current list is passed, so position refers to the filtered
					// rows when a search is active.
					choiceShare(list, holdernew.noti_check_img, adapter2,
							position);
				}

			});
			return view;

		}

	}

	// 第三个Nofication
	private Notification_Adapter3 adapter3;

	class ViewHolder3 {
		public TextView noti_name;
		public ImageView noti_check_img;
        public TextView letter;
	}

	public  class Notification_Adapter3 extends BaseAdapter {

		private LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private Context context;
		/**
		 * Positions that start a new letter section; every row starts as false.
		 */
		private HashMap<Integer, Boolean> letterMap;

		public Notification_Adapter3(Context context,
				ArrayList<HashMap<String, Object>> list) {

			this.context = context;
			this.list = list;
			mInflater = LayoutInflater.from(this.context);
			letterMap = new HashMap<Integer, Boolean>();
			for (int i = 0; i < list.size(); i++) {
				letterMap.put(i, false);
			}
		}

		@Override
		public int getCount() {
			if (isSerach) {
				list = listData_data_temp;
				isSerach = false;
			}
			return list.size();
		}

		@Override
		public Object getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder3 holder = null;
			if (view != null && view.getTag() != null) {
				holder = (ViewHolder3) view.getTag();

			} else {
				holder = new ViewHolder3();
				view = mInflater.inflate(R.layout.listitem_notification, parent,
						false);
				holder.noti_name = (TextView) view.findViewById(R.id.noti_name);
				holder.letter = (TextView) view.findViewById(R.id.letter);
				holder.noti_check_img = (ImageView) view
						.findViewById(R.id.noti_check_img);
				view.setTag(holder);
			}
			
			// A header is shown at position 0 or wherever the letter differs from the row above.
			// Example: letters [A, A, B] give headers at positions 0 and 2.
			if (position == 0) {
				letterMap.put(position, true);
			}else if(!(""+list.get(position-1).get(
					"letter")).equals(""+list.get(position).get("letter"))){
				letterMap.put(position, true);
			}
		
			if (letterMap.get(position)) {
				holder.letter.setVisibility(View.VISIBLE);
			} else {
				holder.letter.setVisibility(View.GONE);
			}
			// The letter text is set even on rows where the header is hidden.
			holder.letter.setText(list.get(position).get("letter")+"");
			holder.noti_name.setText(list.get(position).get("name") + "");
			if (ListHasData(temp_trans_list,
					list.get(position).get("id") + "")) {
				holder.noti_check_img.setImageResource(R.drawable.checkbox2);
			} else {
				holder.noti_check_img.setImageResource(R.drawable.checkbox1);
			}
			final ViewHolder3 holdernew = holder;
			holder.noti_check_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					threeIsOk = true;
					
					ImageView imageView = ((ImageView) v);
					holdernew.noti_check_img
							.setImageResource(R.drawable.logo2);
					choiceShare(list, holdernew.noti_check_img, adapter3,
							position);
				}

			});
			return view;
		}
	}

	/**
	 * 分享选择数据处理
	 * 
	 * @param list
	 *            显示数据
	 * @param img
	 *            控件
	 * @param adapter
	 *            适配器
	 * @param position
	 *            位置
	 */
	protected void choiceShare(ArrayList<HashMap<String, Object>> list,
			ImageView img, BaseAdapter adapter, int position) {

		// Toggles one row: a checked id is removed, its box unchecked and message what 1 sent;
		// otherwise the id is added, the box checked and message what 2 sent.
		if (ListHasData(temp_trans_list,
				"" + list.get(position).get("id"))) {
			temp_trans_list = delete_element(temp_trans_list, ""
					+ list.get(position).get("id"));
			img.setImageResource(R.drawable.checkbox1);
			Message message = Message.obtain();
			message.obj = list.get(position);
			message.what = 1;
			getChoicelist.sendMessage(message);
		} else {
			temp_trans_list = add_element(temp_trans_list, ""
					+ list.get(position).get("id"));
			img.setImageResource(R.drawable.checkbox2);
			Message message = Message.obtain();
			message.obj = list.get(position);
			message.what = 2;
			getChoicelist.sendMessage(message);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Keeps the chip strip and choiceMap1 in step with the toggles. Because messages are queued on
	 * the handler, the chip changes after the click callback returns.
	 */
	private Handler getChoicelist = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Looks up the chip by the row's id, then removes both map entries and the chip view.
			case 1:
					TextView tv_forward_over1 = choiceMap.get(((HashMap<String, Object>)msg.obj).get("id").toString());
					choiceMap.remove(((HashMap<String, Object>)msg.obj).get("id").toString());
					choiceMap1.remove(((HashMap<String, Object>)msg.obj).get("id").toString());
					newnotice2_ll.removeView(tv_forward_over1);
				break;
			case 2:
				TextView tv_forward_over = new TextView(ActivityShareChoice.this);
		
				Person p = new Person();
				p.setName(((HashMap<String, Object>)msg.obj).get("name").toString());
				p.setId(((HashMap<String, Object>)msg.obj).get("id").toString());
				// Flag is page+1, so a pick made on page 0, 1 or 2 becomes 1, 2 or 3, the codes
				// forwardData sorts by. Example: a member checked while page is 2 gets flag "3".
				p.setFlag("" + (page+1));
				choiceMap.put(((HashMap<String, Object>)msg.obj).get("id").toString(), tv_forward_over);
				choiceMap1.put(((HashMap<String, Object>)msg.obj).get("id").toString(), p);
				tv_forward_over.setTextSize(15);
				tv_forward_over.setTextColor(Color.WHITE);
				tv_forward_over.setText(((HashMap<String, Object>)msg.obj).get("name").toString() + "   ");
				newnotice2_ll.addView(tv_forward_over);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the current id array with result code To_Notice2. The top back arrow calls
		// onBackPressed directly and does not pass through here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent("android.intent.action.MAIN");
			intent.putExtra("ids", temp_trans_list);
			setResult(To_Notice2, intent);
			finish();
		}
		// True is returned for every key, so keys other than Back are consumed here as well.
		return true;
	}

	/**
	 * Linear scan that skips null entries; a null or empty array gives false.
	 */
	public boolean ListHasData(String[] _list, String _data) {
		boolean isRepetiton = false;

		if (_list != null && _list.length > 0) {
			for (int i = 0; i < _list.length; i++) {

				if (_list[i] != null) {
					if (_list[i].equals(_data)) {
						isRepetiton = true;
					}
				}

			}
		} else {
			isRepetiton = false;
		}

		return isRepetiton;
	}

	/**
	 * Copies the array into a list and removes the first equal entry only. Example: ["a","b","a"]
	 * minus "a" gives ["b","a"]. The array must not be null.
	 */
	public String[] delete_element(String[] _anrr, String str) {
		List<String> _list = new ArrayList<String>();
		for (int i = 0; i < _anrr.length; i++) {
			_list.add(_anrr[i]);
		}
		_list.remove(str);
		return (String[]) _list.toArray(new String[0]);
	}

	/**
	 * Always returns a new array one longer than the input. Example: null plus "x" gives ["x"],
	 * and ["x"] plus "y" gives ["x","y"].
	 */
	public String[] add_element(String[] _anrr, String str) {
		String[] __anrr;
		if (_anrr != null) {
			List<String> _list = new ArrayList<String>();
			for (int i = 0; i < _anrr.length; i++) {
				_list.add(_anrr[i]);
			}
			_list.add(str);
			__anrr = (String[]) _list.toArray(new String[1]);
		} else {
			__anrr = new String[1];
			__anrr[0] = str;
		}

		return __anrr;
	}

	/**
	 * ViewPager适配器
	 */
	private final class AdvAdapter extends PagerAdapter {
		/**
		 * The three page views are fixed when the adapter is built.
		 */
		private List<View> views = null;

		public AdvAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));

		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			// The page view itself is returned as the key, which is why isViewFromObject can
			// compare by identity.
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// No state is saved, so the pages are not restored by the pager itself.
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}
	}

	/**
	 * ViewPager监听器,用来监听切换页面
	 */

	private final class GuidePageChangeListener implements OnPageChangeListener {

		// 页面监听
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// page is kept in step with the visible page so that the search box and getChoicelist
			// use the right list and flag; case 3 is not reached with three pages.
			page =arg0;
			switch (arg0) {
			case 0:
				pressEffect(newnotice2_company, newnotice2_group,
						newnotice2_person);
				break;
			case 1:
				pressEffect(newnotice2_group, newnotice2_company,
						newnotice2_person);
				break;
			case 2:
				pressEffect(newnotice2_person, newnotice2_company,
						newnotice2_group);
				break;
			case 3:

				break;
			}
		}

	}

	/**
	 * Rows produced by the last filterData call; the adapters read it in getCount while isSerach
	 * is set.
	 */
	private ArrayList<HashMap<String, Object>> listData_data_temp;

	public boolean firstIsOk = false;
	public boolean secondIsOk = false;
	public boolean threeIsOk = false;
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr, BaseAdapter adapter,ArrayList<HashMap<String, Object>> list) {
		// The filter always runs over the full list passed in, not over the previous result, so
		// deleting characters widens the match again.
		listData_data_temp = new ArrayList<HashMap<String, Object>>();
		listData_data_temp.clear();
		isSerach =true;
		if (TextUtils.isEmpty(filterStr)) {
			listData_data_temp = list;
			
		} else {
			for (int i = 0; i < list.size(); i++) {
				HashMap<String, Object> wMap = list.get(i);
				// A row matches if its name contains the text, or if the spelling
				// characterParser.getSelling gives for the name starts with it; both checks are
				// case-sensitive.
				String name = wMap.get("name").toString();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					listData_data_temp.add(list.get(i));
				}
			}
			
		}
		// Notifying makes the list call getCount, which swaps in listData_data_temp.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sorts choiceMap1 by Person flag into comma-separated id strings. Example: org "o1" and
	 * members "u2" and "u5" give toOrgIds "o1", toUserIds "u2,u5" and an empty toGroupIds. HashMap
	 * values come in no fixed order, so the order of ids can vary.
	 */
	public void forwardData(String content) {
	
		String shareContext = "";
		String orgIds = "";
		String groupIds = "";
		String userIds = "";
		JSONObject jsonpost = new JSONObject();
		
		Collection<Object> coll = choiceMap1.values();
		List<Object> list = new ArrayList<Object>(coll);
		for (Iterator<Object> iterator = list.iterator(); iterator.hasNext();) {
			Person p = (Person) iterator.next();
			shareContext = shareContext + "@"+ p.getName();
		
			// The flag string is parsed as an integer; flags set in this class are "1", "2" or
			// "3".
			switch (Integer.valueOf(p.getFlag())) {
			case 1:
				if(orgIds.length() ==0){
					orgIds = orgIds + p.getId();
				}else {
					orgIds = orgIds +","+ p.getId();
				}
				break;
			case 2:
				if(groupIds.length() ==0){
					groupIds = groupIds +p.getId();
				}else {
					groupIds = groupIds +","+ p.getId();
				}
				break;
			case 3:
				if(userIds.length() ==0){
					userIds = userIds + p.getId();
				}else {
					userIds = userIds +","+ p.getId();
				}
				break;

			default:
				break;
			}
		}		
		
		try {
			jsonpost.put("toUserIds", userIds);
			jsonpost.put("toOrgIds", orgIds);
			jsonpost.put("toGroupIds", groupIds);
			jsonpost.put("content", content);
			jsonpost.put("isTran", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

			// 获取当前用户ID
			SharedPreferences preferences = getSharedPreferences(
					"baihui_tempdata", Context.MODE_PRIVATE);
			String userid = preferences.getString("userid", "");
			try {
				// The recipient JSON is sent as a string under "tranStrAll" inside the
				// report_operate request, together with the report id read in initData.
				if (!userid.equals("")) {// 获取到用户ID，提交转发
					BaihuiTimeChange baihuitimechange = new BaihuiTimeChange();
					JSONObject jsonpost2 = new JSONObject();
					jsonpost2.put("requestcommand", "report_operate");
					jsonpost2.put("requesttime",
							baihuitimechange.GetTimeBySP(ActivityShareChoice.this));
					jsonpost2.put("userId", userid);
					jsonpost2.put("reportOpear", "2");
					jsonpost2.put("id", id_2);
					jsonpost2.put("tranStrAll", jsonpost.toString());
					XUtilsPost xutil = new XUtilsPost(getResources().getString(
							R.string.apiurllink), jsonpost2,
							ActivityShareChoice.this, forward_date, "正在上传,请稍后..");
				} else {
					ToastUtil.showToast(ActivityShareChoice.this, "未能上传成功客户信息");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(ActivityShareChoice.this, "错误信息：" + e.toString());
			}

	}

	Handler forward_date = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The progress dialog is closed before the reply is checked.
			MyProgressDialog.cancel();
			if (msg.what == 2 && !msg.obj.toString().equals("")) {
				try {
					JSONObject jsonobject = new JSONObject(msg.obj
							.toString());
					// Only code 200 returns result code 1107 with forward=1 and closes the screen;
					// other codes leave the screen open without a message, and a missing code
					// throws JSONException into the catch.
					if (jsonobject.getInt("code") == 200) {
						ToastUtil.showToast(ActivityShareChoice.this, "转发成功");
						intent = new Intent(ActivityShareChoice.this, ActivityReportDetails.class);
						intent.putExtra("forward", "1");
						setResult(1107, intent);
						finish();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}
	};

	/**
	 * Shows the forward dialog: the recipient line lists each chosen name after "@ ", each
	 * followed by a comma, and the text box holds the content.
	 */
	private void showDialog(final Bundle bundle) {
		Builder builder = new Builder(this);
		final MyDialog myDialog = builder.create(4);
		final TextView et_forward_who =  builder.getEt_forward_who();
		et_forward_who.setText("@ ");
		final EditText et = builder.getEt_forward_content();
		Collection<Object> coll = choiceMap1.values();
		List<Object> list = new ArrayList<Object>(coll);
		for (Iterator<Object> iterator = list.iterator(); iterator.hasNext();) {
			Person p = (Person) iterator.next();
			et_forward_who.append(p.getName()+",");
		
		}
		builder.getForward_no().setText("上一步");
		builder.getForward_no().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// "Previous" saves the typed text before closing, and the text box is filled from
				// it each time the dialog is built.
				forwardContent = et.getText().toString();
				myDialog.dismiss();
			}
		});
		
		et.setText(forwardContent);
		builder.getForward_yes().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				forwardContent = et.getText().toString();
				// For "report" the forward is posted here; any other caller gets result code 1130
				// with the bundle and the typed content, and the screen closes.
				if (from.equals("report")) {
					
					forwardData(forwardContent);
				}else {
					intent = new Intent(ActivityShareChoice.this,
							Activity_ReportManualNew.class);
					intent.putExtras(bundle);
					intent.putExtra("content", et.getText().toString());
					setResult(1130, intent);
					finish();
					
				}
				
			}
		});
		myDialog.show();
	}
	/**
	 * Builds an organization row; the "checked" value is set here, while the group and member rows
	 * built elsewhere have no such key.
	 */
	private HashMap<String,Object> Maps(String sid, boolean checked,
			String name) {
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("id", sid);
		maps.put("name", name);
		maps.put("checked", checked);
		return maps;

	}




}
