/*
 * Shows a paged feed of followed records, where each row lists the record's changed fields, its
 * praises and its nested comments, and lets the user filter, praise, comment, reply and delete.
 * onActivityCreated wires the list and three filter pop-ups, then getAttentions posts a request
 * whose reply reaches the getattendresult handler, which rebuilds listData_attention and attaches
 * a fresh Attention_Adapter1. The filter choices are kept in the fields functionname, searchUserId
 * and requiretime, and getAttentions reads the last two on every call. Successful praise, delete
 * and comment-input results show up by reloading through getAttentions, not by editing rows in
 * place.
 */
package com.belneza.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Wlist.CommentTextView;
import com.belneza.activity.MainActivity;
import com.belneza.application.BaseApplication;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.common.model.CommentImgModel;
import com.belneza.listadapter.XListView;
import com.belneza.listadapter.XListView.IXListViewListener;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.newface.FaceConversionUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment's state lives in fields shared by the lifecycle callbacks, the Handlers and the
 * inner adapters. The adapters are inner classes, so they read and write these fields directly:
 * scroll position, page number, filters and the comments-and-praises map.
 */
public class Fragment_Attention extends Fragment {
	private View view;
	private XListView attention_xListView;
	private LinearLayout attention_searchbt1, attention_searchbt2,
			attention_searchbt3;
	private TextView attention_searchtv1, attention_searchtv2,
			attention_searchtv3;
	private View pop_attention1, pop_attention2, pop_attention3;
	private ListView pop_list1, pop_list2, pop_list3;
	private PopupWindow pop1, pop2, pop3;
	private float density;
	/**
	 * Screen height in pixels. The comment box touch handler and the talk button derive their list
	 * scroll offsets from it.
	 */
	private float screenHeight;
	private Pop_Adapter1 popadapter1;
	private Pop_Adapter2 popadapter2;
	private Pop_Adapter3 popadapter3;
	/**
	 * listData_attention is replaced with a new empty list at the start of every getAttentions
	 * call and refilled by getattendresult. Adapters keep the list object they were built with,
	 * but the comment click handlers read listData_attention.get(position), which is the field's
	 * current list at tap time.
	 */
	ArrayList<HashMap<String, Object>> pop_listdata1, pop_listdata2,
			pop_listdata3, listData_attention;
	/**
	 * Loads portraits and comment photos into ImageViews from the image base URL plus a
	 * server-supplied path.
	 */
	private BitmapUtils bitmapUtils;

	private ArrayList<String> originalUrlList;
	private ArrayList<String> thumbnailUrlList;

	private ArrayList<String> photoList;

	private String userid, username;
	// 一些计算要用到的参数
	private int screenWidth;
	private int densityDpi;
	private LinearLayout ll01;
	private int textsize1, textsize2, textsize5;
	private int pixelSize, pixelSize2;
	private ImageButton callman, faceicon;
	/**
	 * Holds the emoji picker dialog so the grid's item listener can dismiss it after a pick.
	 */
	private Dialog builder;
	private Attention_Adapter1 myadapter;
	private String tempDataId, tempId, tempSendMessage;
	/**
	 * Raw screen Y coordinates from the comment box's touch events. yUp decides which way the list
	 * is scrolled before the comment input screen opens.
	 */
	private float yDown, yUp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The three pop-up layouts are inflated with no parent because they become PopupWindow
		// contents in onActivityCreated, not children of the fragment layout.
		view = inflater.inflate(R.layout.fragment_attention, container, false);
		pop_attention1 = inflater.inflate(R.layout.pop_attention1, null);
		pop_attention2 = inflater.inflate(R.layout.pop_attention2, null);
		pop_attention3 = inflater.inflate(R.layout.pop_attention3, null);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;
		float xdpi = dm.scaledDensity;
		// Integer division comes first, then scaling by density. Example: 1080 px wide at density
		// 3.0 gives 1080 / 19 = 56, then 56 * 3.0 = 168.
		pixelSize = (int) ((screenWidth / 19) * density);
		// The text sizes are fixed at 26 rather than derived from the metrics above. They are
		// passed through to SetTextView.
		textsize1 = (int) (26);
		textsize2 = (int) (26);
		textsize5 = (int) (26);

		L.s("屏幕宽度是" + screenWidth + " 屏幕密度是" + density
				+ " 屏幕密度DPI是" + densityDpi + " 屏幕宽度除以屏幕密度是" + pixelSize);

		// initView must run after view is assigned, because it reaches the shared preferences
		// through view.getContext().
		initView();
		return view;
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		// The user id and name are cached here once. delData checks this cached userid, while the
		// praise and comment handlers read the preference again on each tap.
		SharedPreferences sprfs = view.getContext().getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		userid = sprfs.getString("userid", "");
		username = sprfs.getString("name", "");
		photoList = new ArrayList<String>();
		originalUrlList = new ArrayList<String>();
		thumbnailUrlList = new ArrayList<String>();
	    // BitmapUtils is built with the hosting activity, which is attached by the time
	    // onCreateView runs.
	    bitmapUtils = new BitmapUtils(getActivity()); 
		

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		attention_xListView = (XListView) view
				.findViewById(R.id.attention_xListView);
		attention_searchbt1 = (LinearLayout) view
				.findViewById(R.id.attention_searchbt1);
		attention_searchbt2 = (LinearLayout) view
				.findViewById(R.id.attention_searchbt2);
		attention_searchbt3 = (LinearLayout) view
				.findViewById(R.id.attention_searchbt3);
		attention_searchtv1 = (TextView) view
				.findViewById(R.id.attention_searchtv1);
		attention_searchtv2 = (TextView) view
				.findViewById(R.id.attention_searchtv2);
		attention_searchtv3 = (TextView) view
				.findViewById(R.id.attention_searchtv3);
		// 在这里注册监听接口
		attention_xListView.setXListViewListener(new IXListViewListener() {
			public void onRefresh() {
				// The refresh header is stopped at once, not when the response arrives.
				attention_xListView.stopRefresh();
				// 增加刷新内容
				att_pageno = 0;
				// Refresh passes an empty module id, so the module chosen in the first pop-up is
				// not kept. The person and time filters are fields, so getAttentions still applies
				// them.
				getAttentions("", "", "", att_pageno, 20, 0, 50, "");

			}

			public void onLoadMore() {
				// Load-more advances the page before requesting it. If the server returns an empty
				// page, getattendresult steps the counter back. Example: 2 goes to 3, the response
				// is empty, and the counter returns to 2.
				att_pageno = att_pageno + 1;
				attention_xListView.stopLoadMore();
				// 增加一些内容
				getAttentions("", "", "", att_pageno, 20, 0, 50, "");
			}
		});

		attention_xListView.setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// State 0 is the idle state, so the first visible position is recorded only once
				// scrolling has stopped.
				if (scrollState == 0) {

					scrolledX = attention_xListView.getFirstVisiblePosition();
				}

				// scrolledY is the pixel top of the first visible child, which is negative when
				// that row is partly scrolled off. getattendresult restores both values after it
				// rebuilds the adapter.
				if (listData_attention != null) {
					View v = attention_xListView.getChildAt(0);
					scrolledY = (v == null) ? 0 : v.getTop();
				}
				L.s("listview's x is " + scrolledX
						+ " , listview's y is " + scrolledY);
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		attention_xListView.setPullLoadEnable(true);

		// Each pop-up fills the whole window area. Its layout holds the option list plus filler
		// views that act as a tap-to-close backdrop.
		pop1 = new PopupWindow(pop_attention1, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		// All three pop-up lists share one id, but each is found inside its own inflated tree, so
		// the lookups do not clash.
		pop_list1 = (ListView) pop_attention1
				.findViewById(R.id.attention_pop1_xlist1);
		LinearLayout ll_outside1 = (LinearLayout) pop_attention1
				.findViewById(R.id.ll_outside);

		TextView tv_outside1 = (TextView) pop_attention1
				.findViewById(R.id.tv_outside);

		pop2 = new PopupWindow(pop_attention2, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pop_list2 = (ListView) pop_attention2
				.findViewById(R.id.attention_pop1_xlist1);
		// The second pop-up layout has two backdrop areas, and both get the same toggle listener
		// below.
		LinearLayout ll_outside2 = (LinearLayout) pop_attention2
				.findViewById(R.id.ll_outside1);
		LinearLayout ll_outside2_2 = (LinearLayout) pop_attention2
				.findViewById(R.id.ll_outside2);
		TextView tv_outside2 = (TextView) pop_attention2
				.findViewById(R.id.tv_outside);

		pop3 = new PopupWindow(pop_attention3, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);
		pop_list3 = (ListView) pop_attention3
				.findViewById(R.id.attention_pop1_xlist1);
		LinearLayout ll_outside3 = (LinearLayout) pop_attention3
				.findViewById(R.id.ll_outside);
		TextView tv_outside3 = (TextView) pop_attention3
				.findViewById(R.id.tv_outside);

		// The lists must exist before the SetPop*Data calls below add entries to them.
		pop_listdata1 = new ArrayList<HashMap<String, Object>>();
		pop_listdata2 = new ArrayList<HashMap<String, Object>>();
		pop_listdata3 = new ArrayList<HashMap<String, Object>>();
		// 设置弹窗列表的数据

		SetPop1Data();
		SetPop2Data();
		SetPop3Data();

		// The platform needs a background drawable on a PopupWindow for outside touches and the
		// back key to dismiss it on older versions, so an empty BitmapDrawable is set.
		pop1.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗口外边窗口消失
		pop1.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		pop1.setFocusable(true);
		// update applies the touch and focus flags changed above to the window.
		pop1.update();

		pop2.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗口外边窗口消失
		pop2.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		pop2.setFocusable(true);
		pop2.update();

		pop3.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击窗口外边窗口消失
		pop3.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		pop3.setFocusable(true);
		pop3.update();

		// Each search button toggles its pop-up, which drops down below the tapped button.
		attention_searchbt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop1.isShowing()) {
					pop1.dismiss();
				} else {
					pop1.showAsDropDown(v);
				}
			}
		});

		attention_searchbt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pop2.isShowing()) {
					pop2.dismiss();
				} else {
					pop2.showAsDropDown(v);
				}
			}
		});

		attention_searchbt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pop3.isShowing()) {
					pop3.dismiss();
				} else {
					pop3.showAsDropDown(v);
				}
			}
		});

		// The backdrop views are inside the shown pop-up, so a tap on them normally finds it
		// showing and dismisses it.
		ll_outside1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop1.isShowing()) {
					pop1.dismiss();
				} else {
					pop1.showAsDropDown(v);
				}
			}
		});

		ll_outside2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pop2.isShowing()) {
					pop2.dismiss();
				} else {
					pop2.showAsDropDown(v);
				}
			}
		});

		ll_outside2_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pop2.isShowing()) {
					pop2.dismiss();
				} else {
					pop2.showAsDropDown(v);
				}
			}
		});

		ll_outside3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pop3.isShowing()) {
					pop3.dismiss();
				} else {
					pop3.showAsDropDown(v);
				}
			}
		});

		tv_outside1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop1.isShowing()) {
					pop1.dismiss();
				} else {
					pop1.showAsDropDown(v);
				}
			}
		});

		tv_outside2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop2.isShowing()) {
					pop2.dismiss();
				} else {
					pop2.showAsDropDown(v);
				}
			}
		});

		tv_outside3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop3.isShowing()) {
					pop3.dismiss();
				} else {
					pop3.showAsDropDown(v);
				}
			}
		});

		pop1.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});

		// The first feed load is sent last, after the pop-ups exist, because the response handler
		// dismisses them.
		getAttentions("", "", "", att_pageno, 20, 0, 50, "");
	};

	/**
	 * getattendresult parses the feed reply. It expects data.attentionsPage.datas as an array of
	 * items and data.commentsAndPraisesMap as an object keyed by item id. It rebuilds the rows,
	 * restores the scroll position and closes any open filter pop-up.
	 */
	Handler getattendresult = new Handler() {
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		public void handleMessage(android.os.Message msg) {
			// Messages whose what is not 2 are ignored.
			if (msg.what == 2) {
				try {
					JSONObject jobj = new JSONObject(msg.obj.toString());
					String code = "";
					if (jobj.has("code")) {
						code = jobj.getString("code");
					}
					// A reply without a code leaves code empty, which takes the else branch and
					// leaves the visible list unchanged.
					if (code.equals("200")) {
						if (jobj.has("data")) {

							JSONObject attentionresult = jobj
									.getJSONObject("data");
							if (attentionresult.has("attentionsPage")) {
								JSONObject attentions = attentionresult
										.getJSONObject("attentionsPage");
								if(attentions.has("datas")){
									JSONArray attentions_datas = attentions.getJSONArray("datas");
									// A non-empty page rebuilds listData_attention from scratch,
									// so the rows show only the returned page. Earlier pages are
									// not kept.
									if (attentions_datas.length() > 0) {
										listData_attention = null;
										listData_attention = new ArrayList<HashMap<String, Object>>();
										for (int i = 0; i < attentions_datas.length(); i++) {
											JSONObject item_data = attentions_datas.getJSONObject(i);
											HashMap<String, Object> map = new HashMap<String, Object>();
											
											String dataId = JsonHasValue(item_data, "dataId", "");
											String id = JsonHasValue(item_data, "id", "");
											String moduleTitle = JsonHasValue(item_data, "moduleTitle", "");
											String portraitUri = JsonHasValue(item_data, "portraitUri", "");
											String actionName = JsonHasValue(item_data, "actionName", "");
											// attentionFields is stored as the raw JSONArray, or
											// null when absent. getView casts it back to JSONArray
											// to draw one line per changed field.
											JSONArray attentionFields = null;
											if(item_data.has("attentionFields")){
												JSONArray afields = item_data.getJSONArray("attentionFields");
												attentionFields =afields;
											}
											String creatorId = JsonHasValue(item_data, "creatorId", "");
											String creatorName = JsonHasValue(item_data, "creatorName", "");
											String functionTableName = JsonHasValue(item_data, "functionTableName", "");
											String moduleId = JsonHasValue(item_data, "moduleId", "");
											String moduleName = JsonHasValue(item_data, "moduleName", "");
											String tempcreatedTime = "";
											// createdTime and modifiedTime are read with
											// getJSONObject, so an item lacking either throws. The
											// catch at the end then drops the whole response and
											// nothing on screen changes.
											JSONObject createdTime = item_data.getJSONObject("createdTime");
											// A missing or empty time string leaves the display
											// time empty instead of calling StampToDateString.
											if (!JsonHasValue_time(createdTime, "time", "").equals("")) {
												BaihuiTimeChange btc = new BaihuiTimeChange();
												tempcreatedTime = btc.StampToDateString(JsonHasValue_time(createdTime, "time", ""));
											}
											
											String tempmodifiedTime = "";
											JSONObject modifiedTime = item_data.getJSONObject("modifiedTime");
											if (!JsonHasValue_time(modifiedTime, "time", "").equals("")) {
												BaihuiTimeChange btc = new BaihuiTimeChange();
												tempmodifiedTime = btc.StampToDateString(JsonHasValue_time(modifiedTime, "time", ""));
											}

											map.put("dataId", dataId); 
											map.put("id", id);
											map.put("moduleTitle", moduleTitle);
											map.put("portraitUri", portraitUri);
											map.put("actionName", actionName);
											map.put("attentionFields", attentionFields);
											map.put("creatorId", creatorId);
											map.put("creatorName", creatorName);
											map.put("functionTableName", functionTableName);
											map.put("moduleId", moduleId);
											map.put("moduleName", moduleName);
											map.put("createdTime", tempcreatedTime);
											map.put("modifiedTime", tempmodifiedTime);
											// item_num_max caps how many comment and reply lines
											// getView draws for this row, counted together. With
											// 2, a first comment with three replies shows that
											// comment plus one reply, and later comments are
											// skipped.
											map.put("item_num_max", 2); // 初始值为2
											listData_attention.add(map);
										}
									} else {
										// On an empty page, a toast appears only while the
										// fragment is visible. The page is stepped back and the
										// method returns before the adapter is touched, so the
										// adapter already on screen keeps showing its own list.
										if(isVisibleToUser){
											ToastUtil.showToast(view.getContext(), "无关注数据");
										}
										att_pageno = att_pageno - 1;
										return;
									}
								}else{
									if(isVisibleToUser){
										ToastUtil.showToast(view.getContext(), "无关注数据");
									}
									att_pageno = att_pageno - 1;
									return;
								}
							}else{
								if(isVisibleToUser){
									ToastUtil.showToast(view.getContext(), "无关注数据");
								}
							}
							// Each entry's value is flattened to JSON text by toHashMap, and
							// getView parses it again per row. If the key is absent, the map from
							// the previous response is kept.
							if (attentionresult.has("commentsAndPraisesMap")) {
								JSONObject commentsandpraises = attentionresult.getJSONObject("commentsAndPraisesMap");
								commentsAndPraisesMap = new HashMap<String, String>();
								commentsAndPraisesMap = toHashMap(commentsandpraises);
							}
						}
						// With no rows, the divider is removed so no stray separator lines are
						// drawn.
						if (listData_attention != null) {
							if (listData_attention.size() <= 0) {
								attention_xListView.setDivider(null);
							}
						} else {			
							attention_xListView.setDivider(null);
						}
						// A new adapter is attached for every successful response, so getView
						// rebuilds every row from the new list and the current
						// commentsAndPraisesMap.
						myadapter = new Attention_Adapter1(view.getContext(),
								listData_attention);
						attention_xListView.setAdapter(myadapter);
						myadapter.notifyDataSetChanged();
						// Restoring the scroll is skipped when scrolledY is 0. For example, if the
						// first visible row sat exactly at the top, the list stays at its reset
						// position.
						if (scrolledY != 0) {
							attention_xListView.setSelectionFromTop(scrolledX,
									scrolledY);
						}

						// Any open filter pop-up is closed once results arrive, so choosing a
						// filter ends with its menu closed.
						if (pop1.isShowing()) {
							pop1.dismiss();
						}
						if (pop2.isShowing()) {
							pop2.dismiss();
						}
						if (pop3.isShowing()) {
							pop3.dismiss();
						}
					} else {
						myadapter = new Attention_Adapter1(view.getContext(),
								listData_attention);
						myadapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	/**
	 * Sends the feed request that all reloads go through. Empty strings and zero numbers are left
	 * out of the JSON. For example, ("", "", "", 0, 20, 0, 50, "") sends moduleId "", pageSize 20
	 * and pageSizeComment 50, with no pageNo or pageNoComment. reserved is not read.
	 */
	public void getAttentions(String moduleId, String modifierName,
			String modifiedTime, int pageNo, int pageSize, int pageNoComment,
			int pageSizeComment, String reserved) {
		SharedPreferences sprfs = view.getContext().getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String userId = sprfs.getString("userid", "");
		// The field gets a new empty list before the request goes out. The adapter on screen keeps
		// its old list until getattendresult attaches a new one.
		listData_attention = null;
		listData_attention = new ArrayList<HashMap<String, Object>>();
		JSONObject json = new JSONObject();
		try {
			json.put("requestcommand", "qixin_attentionlist");
			json.put("requesttime",
					new BaihuiTimeChange().GetTimeBySP(view.getContext()));
			json.put("userId", userId);
			json.put("moduleId", moduleId);
			// The keyword comes from MainActivity's static field. searchUserId and requiretime are
			// set by the second and third pop-ups and persist across calls until changed.
			json.put("searchKeyWord", MainActivity.searchKeyWord);
			if (!searchUserId.equals("")) {
				json.put("searchUserId", searchUserId);
			}
			if (!requiretime.equals("")) {
				json.put("searchDate", requiretime);
			}
			if (!modifierName.equals("")) {
				json.put("modifierName", modifierName);
			}
			if (!modifiedTime.equals("")) {
				json.put("modifiedTime", modifiedTime);
			}
			if (pageNo != 0) {
				json.put("pageNo", pageNo);
			}
			if (pageSize != 0) {
				json.put("pageSize", pageSize);
			}
			if (pageNoComment != 0) {
				json.put("pageNoComment", pageNoComment);
			}
			if (pageSizeComment != 0) {
				json.put("pageSizeComment", pageSizeComment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The request is handed to XUtilsPost with getattendresult as the Handler for its reply.
		new XUtilsPost(getResources().getString(R.string.apiurllink), json,
				view.getContext(), getattendresult, "搜索中...");
	}

	/**
	 * Requests one item's comments by id and module type. Unlike getAttentions, it sends both
	 * comment paging values even when zero. Its reply goes to getattendresult, so it rebuilds the
	 * whole feed list.
	 */
	public void getCommentlist(String id, int pageNoComment,
			int pageSizeComment) {
		SharedPreferences sprfs = view.getContext().getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String userId = sprfs.getString("userid", "");
		JSONObject json = new JSONObject();
		try {
			json.put("requestcommand", "qixin_attentionlist");
			json.put("requesttime",
					new BaihuiTimeChange().GetTimeBySP(view.getContext()));
			json.put("userId", userId);
			json.put("id", id);
			json.put("moduleType",
					getResources().getString(R.string.app_attention1));
			json.put("pageNoComment", pageNoComment);
			json.put("pageSizeComment", pageSizeComment);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new XUtilsPost(getResources().getString(R.string.apiurllink), json,
				view.getContext(), getattendresult, "搜索中...");
	}

	/**
	 * Fills the module filter from the JSON array stored under "functionlist" in preferences. It
	 * is preceded by a "全部" (all) entry whose empty module id makes getAttentions send an empty
	 * moduleId. An empty preference leaves the list empty and no adapter is attached.
	 */
	public void SetPop1Data() {
		SharedPreferences sprfs = view.getContext().getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String functionlist = sprfs.getString("functionlist", "");
		if (!functionlist.equals("")) {
			JSONArray arraylist;
			try {
				arraylist = new JSONArray(functionlist);

				HashMap<String, Object> map1 = new HashMap<String, Object>();
				map1.put("moduleId", "");
				map1.put("moduleName", "全部");
				pop_listdata1.add(map1);

				for (int i = 0; i < arraylist.length(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					JSONObject item_data = arraylist.getJSONObject(i);
					// getString throws when an entry lacks moduleId or moduleName. The catch below
					// then skips attaching the adapter, so the first pop-up shows nothing.
					String moduleId = item_data.getString("moduleId");
					String moduleName = item_data.getString("moduleName");
					map.put("moduleId", moduleId);
					map.put("moduleName", moduleName);
					pop_listdata1.add(map);
				}
				popadapter1 = new Pop_Adapter1(view.getContext(),
						pop_listdata1);
				pop_list1.setAdapter(popadapter1);
				popadapter1.notifyDataSetChanged();

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	}

	/**
	 * Asks the server for the user list. The reply arrives at getattuserlist, which fills the
	 * person filter.
	 */
	public void SetPop2Data() {
		SharedPreferences sprfs = view.getContext().getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		String userId = sprfs.getString("userid", "");
		JSONObject json = new JSONObject();
		try {
			json.put("requestcommand", "user_getusers");
			json.put("requesttime",
					new BaihuiTimeChange().GetTimeBySP(view.getContext()));
			json.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new XUtilsPost(getResources().getString(R.string.apiurllink), json,
				view.getContext(), getattuserlist, "搜索中...");
	}

	/**
	 * getattuserlist reads data as a JSON object whose values are arrays of users with id, name
	 * and orgId. It flattens every array into pop_listdata2 after a leading "所有人" (everyone) entry
	 * with an empty id, then attaches the second pop-up's adapter.
	 */
	Handler getattuserlist = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 2) {
				try {
					JSONObject jobj = new JSONObject(msg.obj.toString());
					String code = "";
					if (jobj.has("code")) {
						code = jobj.getString("code");
					}
					if (code.equals("200")) {
						if (jobj.has("data")) {
							if (pop_listdata3.size() > 0) {
								pop_listdata3 = new ArrayList<HashMap<String, Object>>();
							}
							
							// data is read back as text and parsed again by getMapForJson, which
							// keeps each value as its JSON type.
							String jstring = jobj.getString("data");
							HashMap<String, Object> mapR = new HashMap<String, Object>();
							Map<String,Object> map1 = getMapForJson(jstring);
							
							HashMap<String,Object> map1_1= new HashMap<String,Object>();
							map1_1.put("id", "");
							map1_1.put("name", "所有人");
							map1_1.put("orgId", "");
							pop_listdata2.add(map1_1);
							// Groups come out in the iteration order of the HashMap built by
							// getMapForJson, not in the server's key order.
							for (Iterator iterator = map1.values().iterator(); iterator.hasNext();) 
							{ 
							    // Each value under data must be a JSON array. Anything else fails
							    // this cast with a ClassCastException, which the JSONException
							    // catch does not handle.
							    JSONArray oneM = (JSONArray)iterator.next();
							    for (int u = 0; u < oneM.length(); u++) {
								JSONObject userObj = oneM.getJSONObject(u);
								String id = JsonHasValue(userObj, "id", "");
								String name = JsonHasValue(userObj, "name", "");
								String orgId = JsonHasValue(userObj, "orgId", "");
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("id", id);
								map.put("name", name);
								map.put("orgId", orgId);
								pop_listdata2.add(map);
								}
							}
						}

						// The adapter is attached on any 200 reply, even one without data, over
						// whatever pop_listdata2 holds.
						popadapter2 = new Pop_Adapter2(view.getContext(),
								pop_listdata2);
						pop_list2.setAdapter(popadapter2);
						popadapter2.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};

	/**
	 * Fills the time filter with five fixed ranges: today, yesterday, this week, this month and
	 * earlier. Each key is stored in requiretime when tapped and sent as searchDate.
	 */
	public void SetPop3Data() {

		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("name", "今天");
		map3.put("key", "today");
		pop_listdata3.add(map3);

		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("name", "昨天");
		map4.put("key", "yesterday");
		pop_listdata3.add(map4);

		HashMap<String, Object> map5 = new HashMap<String, Object>();
		map5.put("name", "本周");
		map5.put("key", "thisweek");
		pop_listdata3.add(map5);

		HashMap<String, Object> map6 = new HashMap<String, Object>();
		map6.put("name", "本月");
		map6.put("key", "thismonth");
		pop_listdata3.add(map6);

		HashMap<String, Object> map7 = new HashMap<String, Object>();
		map7.put("name", "更早之前");
		map7.put("key", "bmonth");
		pop_listdata3.add(map7);
		popadapter3 = new Pop_Adapter3(view.getContext(),
				pop_listdata3);
		pop_list3.setAdapter(popadapter3);
		popadapter3.notifyDataSetChanged();
	}

	/**
	 * Caches one feed row's child views. It is stored as the row's tag so recycled rows skip the
	 * findViewById calls.
	 */
	class ViewHolder1 {

		public ImageView item_attention_userimg, item_attention_good,
				item_attention_talk;
		public TextView item_attention_username, item_attention_time;
		public EditText item_attention_say;
		public LinearLayout item_attention_changelist, item_attention_chatlist;
		public LinearLayout ll01;
		public LinearLayout jiange;
		public ImageButton callman;
		public ImageButton faceicon;
	}

	/**
	 * Builds each feed row completely inside getView from the item map plus commentsAndPraisesMap.
	 * Rows are recycled, so getView clears and redraws the dynamic parts and re-attaches every
	 * listener on each bind.
	 */
	public class Attention_Adapter1 extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private ViewHolder1 holder = null;

		public Attention_Adapter1(Context context,
				ArrayList<HashMap<String, Object>> list) {
			super();

			this.context = context;
			this.list = list;
			mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			holder = null;
			// A row without a holder tag is inflated fresh. Otherwise the cached holder is reused.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.listitem_attention,
						parent, false);

				ll01 = (LinearLayout) convertView.findViewById(R.id.ll01);
				holder.callman = (ImageButton) convertView
						.findViewById(R.id.callman);
				holder.faceicon = (ImageButton) convertView
						.findViewById(R.id.faceicon);

				holder.item_attention_userimg = (ImageView) convertView
						.findViewById(R.id.item_attention_userimg);
				holder.item_attention_username = (TextView) convertView
						.findViewById(R.id.item_attention_username);
				holder.item_attention_time = (TextView) convertView
						.findViewById(R.id.item_attention_time);
				holder.item_attention_changelist = (LinearLayout) convertView
						.findViewById(R.id.item_attention_changelist);
				holder.item_attention_good = (ImageView) convertView
						.findViewById(R.id.item_attention_good);
				holder.item_attention_talk = (ImageView) convertView
						.findViewById(R.id.item_attention_talk);
				holder.item_attention_say = (EditText) convertView
						.findViewById(R.id.item_attention_say);
				holder.item_attention_chatlist = (LinearLayout) convertView
						.findViewById(R.id.item_attention_chatlist);
				holder.jiange = (LinearLayout) convertView
						.findViewById(R.id.jiange);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder1) convertView.getTag();
			}

			// The emoji button's listener is attached again on every bind because the row may now
			// show a different item.
			holder.faceicon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View unused) {
					createExpressionDialog();
				}
			});

			holder.item_attention_username.setText(""
					+ this.list.get(position).get("moduleTitle"));
			holder.item_attention_time.setText(""
					+ this.list.get(position).get("createdTime"));

			// When portraitUri is non-empty, the image URL is the base image URL plus that path.
			// Any cached copy for that URL is cleared first, so the image is loaded again on each
			// bind. Otherwise the default user icon is shown.
			if (!("" + this.list.get(position).get("portraitUri")).equals("")) {
				
					bitmapUtils.clearCache(context.getResources()
							.getString(R.string.imgurllink)
							+ this.list.get(position).get("portraitUri"));
			      
				   bitmapUtils.display(holder.item_attention_userimg, context.getResources()
							.getString(R.string.imgurllink)
							+ this.list.get(position).get("portraitUri"));	
			} else {
				holder.item_attention_userimg
						.setImageResource(R.drawable.user_icon);
			}

			String whatsuccess = "" + this.list.get(position).get("functionTableName");

			// Recycled rows still hold the change and comment views of their previous item, so
			// both containers are emptied before this item's views are added.
			holder.item_attention_changelist.removeAllViews();
			holder.item_attention_chatlist.removeAllViews();

			LayoutInflater layoutInflate = LayoutInflater
					.from(holder.item_attention_changelist.getContext());
			View vv = layoutInflate.inflate(R.layout.item_guanzhu_first,
					null);
			LinearLayout ll_tv = (LinearLayout) vv
					.findViewById(R.id.baobiao_content);
			// The first line of each row is an empty spacer, an action label, then the record
			// title as a tappable link, added in that order.
			SetTextView(ll_tv.getContext(), ll_tv, 10, -1, Gravity.CENTER, "",
					textsize1, Color.BLACK);

			// The action label is "更新" (updated) plus the record type, chosen by matching
			// functionTableName against string resources. A name that matches none leaves the
			// label empty.
			String second = "";
			
			if (whatsuccess.equals(getResources().getString(
					R.string.app_customer_pool1))) {
				second = "更新客户池";
			} else if (whatsuccess
					.equals(getResources().getString(R.string.app_customer1))) {
				second = "更新客户";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_clue_pool1))) {
				second = "更新线索池";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_clue1))) {
				second = "更新线索";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_contact1))) {
				second = "更新联系人";
			}else if (whatsuccess.equals(getResources().getString(
					R.string.app_opportunity1))) {
				second = "更新销售机会";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_visit1))) {
				second = "更新拜访计划";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_complaint1))) {
				second = "更新投诉";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_competitor1))) {
				second = "更新竞争对手";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_communication1))) {
				second = "更新沟通记录";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_outdoor1))) {
				second = "更新上门服务";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_activity1))) {
				second = "更新市场活动";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_contract1))) {
				second = "更新合同";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_product1))) {
				second = "更新产品";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_question_answer1))) {
				second = "更新问答";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_callback1))) {
				second = "更新回访";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_report1))) {
				second = "更新工作报告";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.app_assignment1))) {
				second = "更新任务";
			} else if (whatsuccess.equals(getResources().getString(
					R.string.bh_document_file1))) {
				second = "更新文档";
			}

			SetTextView(ll_tv.getContext(), ll_tv, -2, -1, Gravity.CENTER,
					second, textsize1, Color.BLACK);

			// The title link opens the record through SetTextViewLink, using the item's table
			// name, dataId and moduleId.
			SetTextViewLink(
					ll_tv.getContext(),
					ll_tv,
					-2,
					-1,
					Gravity.CENTER,
					"" + this.list.get(position).get("moduleTitle"),
					textsize1,
					Color.rgb(72, 167, 240),
					"" + this.list.get(position).get("functionTableName"),
					"" + this.list.get(position).get("dataId"),
					"" + this.list.get(position).get("moduleId"));

			holder.item_attention_changelist.addView(vv);
			// One line is drawn per changed field. An empty old value with a non-empty new value
			// uses mode 1. Both values non-empty uses mode 2. An empty new value draws nothing.
			// Example: a field with old "" and new "123" gives a mode 1 line.
			if (this.list.get(position).get("attentionFields") != null) {
				try {
					JSONArray attentionFields = (JSONArray) this.list.get(
							position).get("attentionFields");
					for (int a = 0; a < attentionFields.length(); a++) {

						JSONObject aFobj = attentionFields.getJSONObject(a);

						String fieldName = "";
						if (aFobj.has("fieldName")) {
							fieldName = aFobj.getString("fieldName");
						}
						String fieldOldValue = "";
						if (aFobj.has("fieldOldValue")) {
							fieldOldValue = aFobj.getString("fieldOldValue");
						}
						String fieldNewValue = "";
						if (aFobj.has("fieldNewValue")) {
							fieldNewValue = aFobj.getString("fieldNewValue");
						}

						if (fieldOldValue.equals("") && !fieldNewValue.equals("")) {
							
							LayoutInflater layoutInflate0 = LayoutInflater
									.from(holder.item_attention_changelist
											.getContext());
							View vv0 = layoutInflate0.inflate(
									R.layout.item_guanzhu_first, null);
							LinearLayout ll_tv0 = (LinearLayout) vv0
									.findViewById(R.id.baobiao_content);
							
							FaceConversionUtil faceConversionUtil1 = new FaceConversionUtil();
							faceConversionUtil1.getFileText(vv0.getContext());
							CommentTextView ctv_image0 = new CommentTextView(this.context);
							ctv_image0.AttentionChangedText(fieldName, "", fieldNewValue,1);
							ll_tv0.addView(ctv_image0);

							holder.item_attention_changelist.addView(vv0);
						}
						if (!fieldOldValue.equals("") && !fieldNewValue.equals("")) {
							
							LayoutInflater layoutInflate0 = LayoutInflater
									.from(holder.item_attention_changelist
											.getContext());
							View vv0 = layoutInflate0.inflate(
									R.layout.item_guanzhu_first, null);
							LinearLayout ll_tv0 = (LinearLayout) vv0
									.findViewById(R.id.baobiao_content);
							
							FaceConversionUtil faceConversionUtil1 = new FaceConversionUtil();
							faceConversionUtil1.getFileText(vv0.getContext());
							CommentTextView ctv_image0 = new CommentTextView(this.context);
							ctv_image0.AttentionChangedText(fieldName, fieldOldValue, fieldNewValue,2);
							ll_tv0.addView(ctv_image0);

							holder.item_attention_changelist.addView(vv0);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			try {

				// Comments and praises are looked up by the item's id as a string. The stored
				// value is the JSON text produced by toHashMap, parsed again here.
				if (commentsAndPraisesMap != null) {

					if (commentsAndPraisesMap.containsKey(""
							+ this.list.get(position).get("id"))) {

						JSONObject oneM = new JSONObject(
								commentsAndPraisesMap.get(""
										+ this.list.get(position).get("id")));

						if (oneM.has("praises")) {

							JSONArray praises = oneM.getJSONArray("praises");
							// The raw praises JSON text is stored on the item as "thecomment" so
							// the load-more row can pass it to the comment detail screen.
							this.list.get(position).put("thecomment",
									oneM.getString("praises"));

							SharedPreferences sprfs = view.getContext()
									.getSharedPreferences("baihui_tempdata",
											Context.MODE_PRIVATE);
							String userid = sprfs.getString("userid", "");

							String praiseAllName = "";
							// This first pass only checks whether the current user is among the
							// praisers. If so, the thumb icon turns blue.
							if (praises.length() > 0) {

								for (int i = 0; i < praises.length(); i++) {
									HashMap<String, Object> praisemap = new HashMap<String, Object>();
									JSONObject item_data = praises
											.getJSONObject(i);
									String userName = ""
											+ item_data.getString("userName");
									String userId = ""
											+ item_data.getString("userId");

									if (userId.equals(userid)) {
										holder.item_attention_good
												.setImageResource(R.drawable.dianzan_blue);
									}

								}

							}

							// With more than four praises, the first four names are joined with
							// commas and followed by "等N人觉得很赞" (and N people think it's great),
							// where N is the total count. Example: six praisers A to F give
							// "A,B,C,D" then "等6人觉得很赞".
							if (praises.length() > 4) {
								for (int i = 0; i < 4; i++) {

									JSONObject item_data = praises
											.getJSONObject(i);
									String userId = "";

									if (item_data.has("userId")) {
										userId = item_data.getString("userId");
									}
									String userName = "";
									if (item_data.has("userName")) {
										userName = item_data
												.getString("userName");
										if (i == 0) {
											praiseAllName = userName;
										} else {
											praiseAllName = praiseAllName + ","
													+ userName;
										}
									}
									
								}

								// The praise line is added only when at least one name was found.
								// A praiser without userName adds no name.
								if (!praiseAllName.equals("")) {

									LayoutInflater layoutInflate0 = LayoutInflater
											.from(holder.item_attention_chatlist
													.getContext());
									View vv0 = layoutInflate0.inflate(
											R.layout.item_guanzhu_first, null);
									LinearLayout ll_tv0 = (LinearLayout) vv0
											.findViewById(R.id.baobiao_content);

									SetTextView(ll_tv0.getContext(), ll_tv0,
											10, -1, Gravity.CENTER, "",
											textsize2, Color.BLACK);
									SetTextView(ll_tv0.getContext(), ll_tv0,
											-2, -1, Gravity.CENTER,
											praiseAllName, textsize2, Color
													.rgb(10, 124, 205));
									SetTextView(ll_tv0.getContext(), ll_tv0,
											-2, -1, Gravity.CENTER, "等"
													+ praises.length()
													+ "人觉得很赞", textsize2,
											Color.BLACK);

									holder.item_attention_chatlist
											.addView(vv0);
								}
							} else {

								
								// With four or fewer praises, every name is listed, followed by
								// "觉得很赞" (think it's great).
								for (int i = 0; i < praises.length(); i++) {

									JSONObject item_data = praises
											.getJSONObject(i);
									String userId = "";

									if (item_data.has("userId")) {
										userId = item_data.getString("userId");
									}
									String userName = "";
									if (item_data.has("userName")) {
										userName = item_data
												.getString("userName");
										if (i == 0) {
											praiseAllName = userName;
										} else {
											praiseAllName = praiseAllName + ","
													+ userName;
										}
									}
								}

								if (!praiseAllName.equals("")) {

									LayoutInflater layoutInflate0 = LayoutInflater
											.from(holder.item_attention_chatlist
													.getContext());
									View vv0 = layoutInflate0.inflate(
											R.layout.item_guanzhu_first, null);
									LinearLayout ll_tv0 = (LinearLayout) vv0
											.findViewById(R.id.baobiao_content);

									SetTextView(ll_tv0.getContext(), ll_tv0,
											10, -1, Gravity.CENTER, "",
											textsize2, Color.BLACK);
									SetTextView(ll_tv0.getContext(), ll_tv0,
											-2, -1, Gravity.CENTER,
											praiseAllName, textsize2, Color
													.rgb(10, 124, 205));
									SetTextView(ll_tv0.getContext(), ll_tv0,
											-2, -1, Gravity.CENTER,
											"觉得很赞", textsize2,
											Color.BLACK);

									holder.item_attention_chatlist
											.addView(vv0);
								}
							}

						}

						if (oneM.has("commentPage")) {
							if(oneM.getJSONObject("commentPage").has("datas")){
								final JSONArray comment = oneM.getJSONObject("commentPage").getJSONArray("datas");
								
								if (comment.length() > 0) {
									// count is shared by the comments and their nested replies,
									// and both are checked against item_num_max. Once the cap is
									// reached, later comments are skipped along with their
									// replies.
									int count = 0;
									for (int i = 0; i < comment.length(); i++) {
										if (count < Integer.parseInt(""
												+ this.list.get(position)
														.get("item_num_max"))) {
											count++;
											JSONObject item_data = comment
													.getJSONObject(i);

											String id = "";

											if (item_data.has("id")) {
												id = item_data.getString("id");
											}
											final String tempcommentId = id;

											String commentUserId = "";

											if (item_data
													.has("commentUserId")) {
												commentUserId = item_data
														.getString("commentUserId");
											}
											final String tempcommentUserId = commentUserId;
											String commentUserName = "";

											if (item_data
													.has("commentUserName")) {
												commentUserName = item_data
														.getString("commentUserName");
											}

											final String tempcommentUserName = commentUserName;

											// commentTime must be present, because getJSONObject
											// throws otherwise and the outer catch ends drawing
											// this row's comments.
											JSONObject commentTimeObj = item_data.getJSONObject("commentTime");
											String commentTime = "";
											if (!JsonHasValue_time(commentTimeObj, "time", "").equals("")) {
												BaihuiTimeChange btc = new BaihuiTimeChange();
												commentTime = btc.StampToDateString(JsonHasValue_time(
																commentTimeObj, "time", ""));
											}

											String replyUserId = "";

											if (item_data.has("replyUserId")) {
												replyUserId = item_data.getString("replyUserId");
											}

											String replyUserName = "";

											if (item_data.has("replyUserName")) {
												replyUserName = item_data.getString("replyUserName");
											}

											String content = "";

											if (item_data.has("content")) {
												content = item_data.getString("content");
											}

											String seq = "";

											if (item_data.has("seq")) {
												seq = item_data.getString("seq");
											}

											// The twelve photo keys are read with getString
											// without a presence check. A comment missing any of
											// them throws, and the outer catch abandons the rest
											// of this row's comment section.
											String commentSphoto1 = item_data.getString("contentSphoto1");
											String commentSphoto2 = item_data.getString("contentSphoto2");
											String commentSphoto3 = item_data.getString("contentSphoto3");

											String commentBphoto1 = item_data.getString("contentBphoto1");
											String commentBphoto2 = item_data.getString("contentBphoto2");
											String commentBphoto3 = item_data.getString("contentBphoto3");

											String replySphoto1 = item_data
													.getString("replySphoto1");
											String replySphoto2 = item_data
													.getString("replySphoto2");
											String replySphoto3 = item_data
													.getString("replySphoto3");

											String replyBphoto1 = item_data
													.getString("replyBphoto1");
											String replyBphoto2 = item_data
													.getString("replyBphoto2");
											String replyBphoto3 = item_data
													.getString("replyBphoto3");

											LayoutInflater layoutInflate1 = LayoutInflater
													.from(holder.item_attention_chatlist
															.getContext());
											View vv1 = layoutInflate1
													.inflate(
															R.layout.item_guanzhu_first,
															null);
											LinearLayout ll_tv1 = (LinearLayout) vv1
													.findViewById(R.id.baobiao_content);
											FaceConversionUtil faceConversionUtil = new FaceConversionUtil();
											faceConversionUtil
													.getFileText(vv1.getContext());
											CommentTextView ctv_more = new CommentTextView(
													this.context);
											// The comment line is drawn from the commenter's name
											// and the content text.
											ctv_more.changeTextComment(
													tempcommentUserName, content);
											ll_tv1.addView(ctv_more);

											holder.item_attention_chatlist
													.addView(vv1);

											// Tapping a comment written by the current user asks
											// whether to delete it. Tapping anyone else's comment
											// opens the input screen to reply to that comment. The
											// input screen uses request code 14, and
											// onActivityResult reloads the feed when it returns
											// 1106.
											ll_tv1.setOnClickListener(new OnClickListener() {

												@Override
												public void onClick(View v) {
													// 判断是不是自己的回复，如果是给提示是否删除
													if (view.getContext()
															.getSharedPreferences(
																	"baihui_tempdata",
																	Context.MODE_PRIVATE)
															.getString("userid",
																	"")
															.equals(tempcommentUserId)) {
														AlertDialog.Builder builder1 = new AlertDialog.Builder(
																context);
														builder1.setCancelable(false);
														builder1.setTitle("是否删除评论？");
														builder1.setPositiveButton(
																"确认",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																		// seq 1 tells delData to delete the whole comment,
																		// so no reply id is needed.
																		delData(tempcommentId, 1, "");
																	}
																});
														builder1.setNegativeButton(
																"取消",
																new DialogInterface.OnClickListener() {
																	public void onClick(
																			DialogInterface dialog,
																			int which) {
																	}
																});

														builder1.show();

													} else {

														Intent intent = new Intent(
																view.getContext(),
																ArgueInputActivity.class);
														intent.putExtra(
																"commentId",
																tempcommentId);
														// The dataId extra is the item's "id" field, not its
														// "dataId", read from listData_attention when the
														// user taps.
														intent.putExtra(
																"dataId",
																""
																		+ listData_attention
																				.get(position)
																				.get("id"));
														intent.putExtra(
																"from",
																getResources()
																		.getString(
																				R.string.app_attention1));
														intent.putExtra(
																"replyUserName",
																tempcommentUserName);
														intent.putExtra(
																"commentUserId",
																tempcommentUserId);
														startActivityForResult(
																intent, 14);

													}

												}
											});

											// 写照片的基础信息，
											int photosize = 0;

											// Each of the three photo slots is shown when its
											// small-photo path is non-empty. The visible image
											// loads the big-photo path, while the list passed to
											// the viewer holds small-photo URLs. photosize counts
											// the slots filled.
											ArrayList<String> ImagePhotolist = new ArrayList<String>();
											CommentImgModel iis = new CommentImgModel(
													getActivity());
											holder.item_attention_chatlist
													.addView(iis);

											if (commentSphoto1.length() > 0) {
												ImagePhotolist
														.add(getResources()
																.getString(
																		R.string.imgurllink)
																+ commentSphoto1);
												iis.getDetail_comment_img_001()
														.setVisibility(
																View.VISIBLE);
						                              bitmapUtils.display(iis.getDetail_comment_img_001(), getResources()
						                            		  .getString(R.string.imgurllink)
						                            		  + commentBphoto1);	
					                                  photosize++;
											}
											if (commentSphoto2.length() > 0) {

												ImagePhotolist
														.add(getResources()
																.getString(
																		R.string.imgurllink)
																+ commentSphoto2);

												iis.getDetail_comment_img_002()
														.setVisibility(
																View.VISIBLE);

							                     bitmapUtils.display(iis.getDetail_comment_img_002(), getResources()
								                            		  .getString(R.string.imgurllink)
								                            		  + commentBphoto2);	
												photosize++;
											}
											if (commentSphoto3.length() > 0) {

												ImagePhotolist
														.add(getResources()
																.getString(
																		R.string.imgurllink)
																+ commentSphoto3);

												iis.getDetail_comment_img_003()
														.setVisibility(
																View.VISIBLE);

					                           bitmapUtils.display(iis.getDetail_comment_img_003(), getResources()
							                            		  .getString(R.string.imgurllink)
							                            		  + commentBphoto3);	
												photosize++;
											}

											final ArrayList<String> ImagePhotolist0 = ImagePhotolist;
											final int photosize0 = photosize;
											// Each image tap passes the URL list, a fixed slot
											// index (0, 1 or 2) and the photo count to
											// bigPhotoListener. The host must have set the
											// listener through setBigPhotoListener first.
											iis.detail_comment_img_001_Listener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {
													bigPhotoListener.BigPhoto(
															ImagePhotolist0, 0,
															photosize0);
												}
											});
											final ArrayList<String> ImagePhotolist1 = ImagePhotolist;
											final int photosize1 = photosize;
											iis.detail_comment_img_002_Listener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {
													bigPhotoListener.BigPhoto(
															ImagePhotolist1, 1,
															photosize1);
												}
											});
											final ArrayList<String> ImagePhotolist2 = ImagePhotolist;
											final int photosize2 = photosize;
											iis.detail_comment_img_003_Listener(new OnClickListener() {
												@Override
												public void onClick(View arg0) {

													bigPhotoListener.BigPhoto(
															ImagePhotolist2, 2,
															photosize2);
												}
											});

											if (item_data.has("childs")) {

												JSONArray replys = item_data
														.getJSONArray("childs");
												
												if (replys.length() > 0) {

													for (int in = 0; in < replys
															.length(); in++) {
														
														// Replies count against the same per-row cap as
														// top-level comments.
														if (count < Integer.parseInt(""
																+ this.list.get(position)
																		.get("item_num_max"))) {
															count++;
														
														JSONObject reply = replys
																.getJSONObject(in);
														String tempreplyId = "";
														if (reply.has("id")) {
															tempreplyId = reply.getString("id");
														}
														
														String tempcommentTime = "";
														// replyTime must be present in each reply, because
														// getJSONObject throws when it is missing.
														JSONObject replycommentTime = reply.getJSONObject("replyTime");
														if (replycommentTime != null) {
															if (!JsonHasValue_time(replycommentTime, "time", "").equals("")) {
																BaihuiTimeChange btc = new BaihuiTimeChange();
																tempcommentTime = btc.StampToDateString(JsonHasValue_time(replycommentTime, "time", ""));
															}
															
														}else{
															tempcommentTime = "";
														}
														
														String tempcommentUserId2 = "";
														if (reply.has("commentUserId")) {
															tempcommentUserId2 = reply
																	.getString("commentUserId");
														}
														String tempcommentUserName2 = "";
														if (reply.has("commentUserName")) {
															tempcommentUserName2 = reply
																	.getString("commentUserName");
														}
														String tempreplyUserId = "";
														if (reply.has("replyUserId")) {
															tempreplyUserId = reply
																	.getString("replyUserId");
														}
														String tempreplyUserName = "";
														if (reply.has("replyUserName")) {
															tempreplyUserName = reply
																	.getString("replyUserName");
														}
														String tempreplyText = "";
														if (reply.has("content")) {
															tempreplyText = reply
																	.getString("content");
														}

														String replycontentSphoto1 = reply.getString("contentSphoto1");
														String replycontentSphoto2 = reply.getString("contentSphoto2");
														String replycontentSphoto3 = reply.getString("contentSphoto3");

														String replycontentBphoto1 = reply.getString("contentBphoto1");
														String replycontentBphoto2 = reply.getString("contentBphoto2");
														String replycontentBphoto3 = reply.getString("contentBphoto3");

														String replyreplySphoto1 = reply.getString("replySphoto1");
														String replyreplySphoto2 = reply.getString("replySphoto2");
														String replyreplySphoto3 = reply.getString("replySphoto3");

														String replyreplyBphoto1 = reply.getString("replyBphoto1");
														String replyreplyBphoto2 = reply.getString("replyBphoto2");
														String replyreplyBphoto3 = reply.getString("replyBphoto3");

														LayoutInflater layoutInflate2 = LayoutInflater
																.from(holder.item_attention_chatlist
																		.getContext());
														View vv2 = layoutInflate2
																.inflate(
																		R.layout.item_guanzhu_first,
																		null);
														LinearLayout ll_tv2 = (LinearLayout) vv2
																.findViewById(R.id.baobiao_content);

														FaceConversionUtil faceConversionUtil2 = new FaceConversionUtil();
														faceConversionUtil2
																.getFileText(vv2
																		.getContext());
														CommentTextView ctv_msg2 = new CommentTextView(
																this.context);

														// The reply line is drawn from the reply user name,
														// the commenting user name and the reply text, in
														// that argument order.
														ctv_msg2.changeTextReply(
																tempreplyUserName,
																tempcommentUserName2,
																tempreplyText);

														ll_tv2.addView(ctv_msg2);

														holder.item_attention_chatlist
																.addView(vv2);

														final String tempreplyId1 = tempreplyId;
														final String tempreplyUserId1 = tempreplyUserId;
														final String tempreplyUserName1 = tempreplyUserName;

														// Tapping a reply compares its replyUserId with the
														// stored user id. On a match, it offers to delete
														// the reply with seq 2 and the reply's id. Otherwise
														// it opens the input screen addressed to that user.
														ll_tv2.setOnClickListener(new OnClickListener() {

															@Override
															public void onClick(
																	View v) {
																// 判断是不是自己的回复，如果是给提示是否删除
																if (view.getContext()
																		.getSharedPreferences(
																				"baihui_tempdata",
																				Context.MODE_PRIVATE)
																		.getString(
																				"userid",
																				"")
																		.equals(tempreplyUserId1)) {
																	AlertDialog.Builder builder2 = new AlertDialog.Builder(
																			context);
																	builder2.setCancelable(false);
																	builder2.setTitle("是否删除回复？");
																	builder2.setPositiveButton(
																			"确认",
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																					delData(tempcommentId, 2, tempreplyId1);
																				}
																			});
																	builder2.setNegativeButton(
																			"取消",
																			new DialogInterface.OnClickListener() {
																				public void onClick(
																						DialogInterface dialog,
																						int which) {
																				}
																			});

																	builder2.show();

																} else {

																	Intent intent = new Intent(
																			view.getContext(),
																			ArgueInputActivity.class);
																	intent.putExtra(
																			"commentId",
																			tempcommentId);
																	intent.putExtra(
																			"dataId",
																			""
																					+ listData_attention
																							.get(position)
																							.get("id"));
																	intent.putExtra(
																			"from",
																			getResources()
																					.getString(
																							R.string.app_attention1));
																	intent.putExtra(
																			"replyUserName",
																			tempreplyUserName1);
																	intent.putExtra(
																			"commentUserId",
																			tempreplyUserId1);
																	startActivityForResult(
																			intent,
																			14);

																}
															}
														});

														// The reply's photo strip uses the same rule as the
														// comment strip: a slot is shown when its
														// small-photo path is non-empty, and it loads the
														// big-photo path.
														ArrayList<String> replyPhotolist = new ArrayList<String>();
														
														CommentImgModel iis1 = new CommentImgModel(
																getActivity());
														holder.item_attention_chatlist
																.addView(iis1);

														if (replyreplySphoto1
																.length() > 0) {
															replyPhotolist
																	.add(getResources()
																			.getString(
																					R.string.imgurllink)
																			+ replyreplySphoto1);
															iis1.getDetail_comment_img_001()
																	.setVisibility(
																			View.VISIBLE);
									                        bitmapUtils.display(iis1.getDetail_comment_img_001(), getResources()
											                            		  .getString(R.string.imgurllink)
											                            		  + replyreplyBphoto1);
														}
														if (replyreplySphoto2
																.length() > 0) {

															replyPhotolist
																	.add(getResources()
																			.getString(
																					R.string.imgurllink)
																			+ replyreplySphoto2);

															iis1.getDetail_comment_img_002()
																	.setVisibility(
																			View.VISIBLE);
														    
															bitmapUtils.display(iis1.getDetail_comment_img_002(), getResources()
								                            		  .getString(R.string.imgurllink)
								                            		  + replyreplyBphoto2);	
														}
														if (replyreplySphoto3
																.length() > 0) {

															replyPhotolist
																	.add(getResources()
																			.getString(
																					R.string.imgurllink)
																			+ replyreplySphoto3);

															iis1.getDetail_comment_img_003()
																	.setVisibility(
																			View.VISIBLE);
															  bitmapUtils.display(iis1.getDetail_comment_img_003(), getResources()
									                            		  .getString(R.string.imgurllink)
									                            		  + replyreplyBphoto3);	
														}

														iis1.detail_comment_img_001_Listener(new OnClickListener() {
																	@Override
																	public void onClick(
																			View arg0) {
																		bigPhotoListener
																				.BigPhoto(
																						ImagePhotolist0,
																						0,
																						photosize0);
																	}
																});
														iis1.detail_comment_img_002_Listener(new OnClickListener() {
																	@Override
																	public void onClick(
																			View arg0) {
																		bigPhotoListener
																				.BigPhoto(
																						ImagePhotolist1,
																						1,
																						photosize1);
																	}
																});
														iis1.detail_comment_img_003_Listener(new OnClickListener() {
																			@Override
																			public void onClick(
																					View arg0) {
																				bigPhotoListener
																						.BigPhoto(
																								ImagePhotolist2,
																								2,
																								photosize2);
																			}
																		});
													}

												}
											}

										}
									}
									}

									// A "加载更多" (load more) line is added after the comments. It is
									// only reached when the item has at least one comment. The
									// list and position are captured so the tap can serialize this
									// item's map.
									final ArrayList<HashMap<String, Object>> fake4item2 = this.list;
									final int fake4position2 = position;
									
									LayoutInflater layoutInflate0 = LayoutInflater
											.from(holder.item_attention_chatlist
													.getContext());
									View vv0 = layoutInflate0.inflate(
											R.layout.item_guanzhu_first, null);
									LinearLayout ll_tv0 = (LinearLayout) vv0
											.findViewById(R.id.baobiao_content);
									
									FaceConversionUtil faceConversionUtil1 = new FaceConversionUtil();
									faceConversionUtil1.getFileText(vv0.getContext());
									CommentTextView ctv_image0 = new CommentTextView(this.context);
									ctv_image0.MoreTextComment("加载更多");
									
									ll_tv0.addView(ctv_image0);
									
									holder.item_attention_chatlist
											.addView(vv0);
									ll_tv0.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											// The item map goes over as a string through
											// transMapToString, and the detail screen is told the
											// data comes from "attention".
											HashMap<String, Object> o = fake4item2
													.get(fake4position2);

											Intent intent = new Intent();
											intent.setClass(
													view.getContext(),
													Activity_CommentDetail.class);
											Bundle bundle = new Bundle();
											bundle.putString("list",
													transMapToString(o));
											// When the item had no praises, "thecomment" was never
											// set, so the concatenation passes the text "null".
											bundle.putString(
													"comment",
													""
															+ list.get(
																	position)
																	.get("thecomment"));
											bundle.putString("from",
													"attention");
											intent.putExtras(bundle);

											startActivity(intent);

										}

									});

									// The user name click listener is attached only in this
									// branch, for items with at least one comment. It opens the
									// record through PrimissionValidate when the table name
									// matches a known resource.
									holder.item_attention_username.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent();

											String functionTableName = ""
													+ list.get(position).get("functionTableName");
											System.out.println("" + list.get(position).get("dataId"));
											if (functionTableName.equals(getResources().getString(
													R.string.app_customer_pool1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_customer1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_clue_pool1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_clue1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_contact1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_opportunity1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_visit1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_complaint1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_competitor1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_communication1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_outdoor1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_activity1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_contract1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_product1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_question_answer1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_callback1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_report1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											} else if (functionTableName.equals(getResources()
													.getString(R.string.app_assignment1))) {
												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
											}
											// Custom module tables use the text after the last
											// underscore as the module number. For example, a name
											// ending in "_12" gives "custom12_cud" and
											// "custom12_getinfobyid".
											if (functionTableName.startsWith(getResources().getString(R.string.app_custom_mod))) {
												String tempmoduleId = functionTableName
														.substring(functionTableName.lastIndexOf("_") + 1,
																functionTableName.length());

												new PrimissionValidate(context, ""
														+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "custom" + tempmoduleId
														+ "_cud", "custom" + tempmoduleId + "_getinfobyid");
											}
										}
									});

								}
							}
						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Praise sends sys_praise with this item's id and the module type. getgoodresult
			// reloads the feed on success. Without a stored user id, only a toast is shown and
			// nothing is sent.
			holder.item_attention_good.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					JSONObject json = new JSONObject();
					try {
						SharedPreferences sprfs = view.getContext()
								.getSharedPreferences("baihui_tempdata",
										Context.MODE_PRIVATE);
						String userid = sprfs.getString("userid", "");
						String username = sprfs.getString("name", "");
						if (!userid.equals("")) {
							json.put("requestcommand", "sys_praise");
							json.put("requesttime", new BaihuiTimeChange()
									.GetTimeBySP(view.getContext()));
							json.put("userId", userid);
							json.put(
									"moduleType",
									getResources()
											.getString(R.string.app_attention1));
							json.put("id", "" + list.get(position).get("id"));

							new XUtilsPost(getResources().getString(
									R.string.apiurllink), json,
									view.getContext(), getgoodresult,
									"搜索中...");
						} else {
							ToastUtil.showToast(view.getContext(),
									"未能获取当前用户信息");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showToast(view.getContext(),
								"错误信息：" + e.toString());
					}
				}
			});

			// On finger lift, the list is scrolled by offsets computed from the lift height, then
			// the comment input screen opens for this row. Returning false lets the text box
			// handle the touch too.
			holder.item_attention_say.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					switch (arg1.getAction()) {
					case MotionEvent.ACTION_DOWN:
						yDown = arg1.getRawY();
						// 手指按下时记录必要数据,纵坐标
						break;
					case MotionEvent.ACTION_UP:
						yUp = arg1.getRawY();
						// Example with screenHeight 1920 and yUp 1500: the lift is below the
						// middle (960), so the list scrolls by 1500 - 1920 = -420 and then by 1500
						// - 960 = 540. A lift exactly at the middle triggers no scroll.
						if (yUp - (screenHeight / 2) > 0) {
							attention_xListView
									.smoothScrollBy(
											(int) (yUp - screenHeight), 1);
						}
						if (yUp - (screenHeight / 2) > 0) {
							attention_xListView.smoothScrollBy(
									(int) (yUp - (screenHeight / 2)), 1);
						}
						if (yUp - (screenHeight / 2) < 0) {
							attention_xListView
									.smoothScrollBy(
											(int) (yUp - screenHeight), 1);
						}
						if (yUp - (screenHeight / 2) < 0) {
							attention_xListView.smoothScrollBy(
									(int) (yUp - (screenHeight / 2)), 1);
						}

						// 抬起时的坐标
						Intent intent = new Intent(view.getContext(),
								ArgueInputActivity.class);
						// An empty commentId and reply name make the input screen post a new
						// top-level comment rather than a reply.
						intent.putExtra("commentId", "");
						intent.putExtra("dataId", ""
								+ listData_attention.get(position).get("id"));
						intent.putExtra("from",
								getResources().getString(
										R.string.app_attention1));

						intent.putExtra("replyUserName", "");
						intent.putExtra("commentUserId", "");
						startActivityForResult(intent, 14);

						break;
					// 手指拖动时不进行任何动作
					}
					return false;
				}
			});

			// The talk icon scrolls the list by half the screen height (960 px on a 1920 px
			// screen), then opens the same new-comment input as the text box.
			holder.item_attention_talk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					attention_xListView.smoothScrollBy(
							(int) (screenHeight / 2), 1);
					Intent intent = new Intent(view.getContext(),
							ArgueInputActivity.class);
					intent.putExtra("commentId", "");
					intent.putExtra("dataId", ""
							+ listData_attention.get(position).get("id"));
					intent.putExtra("from",
							getResources()
									.getString(R.string.app_attention1));

					intent.putExtra("replyUserName", "");
					intent.putExtra("commentUserId", "");
					startActivityForResult(intent, 14);
				}
			});

			// Tapping anywhere else on the row opens the record, using the same table-name
			// matching as the title link.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					
					String functionTableName = ""
							+ list.get(position).get("functionTableName");
					System.out.println("dataid is "+ list.get(position).get("dataId"));
					if (functionTableName.equals(getResources().getString(
							R.string.app_customer_pool1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_customer1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_clue_pool1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_clue1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_contact1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_opportunity1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_visit1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_complaint1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_competitor1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_communication1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_outdoor1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_activity1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_contract1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_product1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_question_answer1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_callback1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_report1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} else if (functionTableName.equals(getResources()
							.getString(R.string.app_assignment1))) {
						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "", "");
					} 
					if (functionTableName.startsWith(getResources().getString(R.string.app_custom_mod))) {
						String tempmoduleId = functionTableName
								.substring(functionTableName.lastIndexOf("_") + 1,
										functionTableName.length());

						new PrimissionValidate(context, ""
								+ list.get(position).get("dataId"), "", "" + list.get(position).get("moduleId"), "custom" + tempmoduleId
								+ "_cud", "custom" + tempmoduleId + "_getinfobyid");
					}
				}
			});

			return convertView;
		}

		/**
		 * Builds a new grid for each dialog. A tapped cell becomes the text "u" plus three digits,
		 * with an ImageSpan showing that emoji over those four characters. The text is appended to
		 * the comment box and the dialog is dismissed.
		 */
		private void createExpressionDialog() {

			builder = new Dialog(view.getContext());
			GridView gridView = createGridView();
			builder.setContentView(gridView);
			builder.setTitle("默认表情");
			builder.show();
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// 每个Item处理不同的点击动作
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
							imageIds[position % imageIds.length]);
					ImageSpan imageSpan = new ImageSpan(view.getContext(), bitmap);
					String str = "";
					// The position is padded to three digits: 7 gives "u007", 42 gives "u042" and
					// 105 gives "u105". This matches the span's fixed range of 0 to 4.
					if(position<10){
						 str = "u00"+position;
					}else{
						if(position<100){
							 str = "u0"+position;
						}else{
							 str = "u"+position;
						}
						
					}
					
					
					SpannableString spannableString = new SpannableString(str);
					spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.item_attention_say.append(spannableString);
					builder.dismiss();
				}
			});

		}

		/**
		 * 创建表情GridView
		 */
		private GridView createGridView() {

			// This local named view hides the fragment's view field, so view.getContext() in this
			// method refers to the grid's context.
			final GridView view = new GridView(context);
			// 准备数据
			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			// The 107 emoji drawables are found by reflection on the R.drawable fields u000 to
			// u106. Each field's value is the resource id. A missing field is caught and leaves
			// that slot of imageIds at its default of 0.
			for (int i = 0; i < 107; i++) {
				try {
					Class clazz = R.drawable.class;
					Field jv = null;
					if(i<10){
						jv= clazz.getDeclaredField("u00"+i);
						Object obj = jv.get(null);
						int j = Integer.parseInt(obj.toString());
						imageIds[i]= j;
					}
					else{
						if(i<100){
							jv= clazz.getDeclaredField("u0"+i);
							Object obj = jv.get(null);
							int j = Integer.parseInt(obj.toString());
							imageIds[i]= j;
						}else{
							jv= clazz.getDeclaredField("u"+i);
							Object obj = jv.get(null);
							int j = Integer.parseInt(obj.toString());
							imageIds[i]= j;
						}
						
					}
					
					
					
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// 图标,来自资源
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("image", imageIds[i]);

				data.add(map);
			}
			// 创建适配器
			SimpleAdapter adapter = new SimpleAdapter(view.getContext(),
					data, R.layout.team_layout_single_expression_cell,
					new String[] { "image" },
					new int[] { R.id.image });
			view.setAdapter(adapter);
			// Six columns hold the 107 cells in 18 rows, with five cells in the last row.
			view.setNumColumns(6);
			// 背景颜色
			view.setBackgroundColor(Color.rgb(0xd6, 0xd3, 0xd6));
			// 水平间距
			view.setHorizontalSpacing(1);
			// 间距
			view.setVerticalSpacing(1);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER);// 位置居中
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}
	
		/**
		 * Resource ids of the emoji drawables. createGridView fills the first 107 slots each time
		 * a grid is built, and the emoji click listener reads them.
		 */
		private int[] imageIds = new int[130];
		protected int num = 1;
	/**
	 * Lists the modules for the first filter. A tap shows the chosen name on the search bar,
	 * stores its module id in functionname and reloads. Reloads from here ask for 10 comments per
	 * item rather than the 50 used by refresh.
	 */
	public class Pop_Adapter1 extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private ViewHolder_pop holder = null;

		public Pop_Adapter1(Context context,
				ArrayList<HashMap<String, Object>> list) {
			super();

			this.context = context;
			this.list = list;
			mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is read back from the tag on both paths, so the newly inflated case and
			// the recycled case end up the same.
			holder = null;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder_pop();
				convertView = mInflater.inflate(
						R.layout.listitem_pop_attention1, parent, false);
				holder.item_pop_tv = (TextView) convertView
						.findViewById(R.id.listitem_h);

				convertView.setTag(holder);
			}

			holder = (ViewHolder_pop) convertView.getTag();
			holder.item_pop_tv.setText("" + this.list.get(position).get(
					"moduleName"));
			holder.item_pop_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					attention_searchtv1.setText(""
							+ list.get(position).get("moduleName"));
					functionname = "" + list.get(position).get("moduleId");
					
					// The current att_pageno is passed unchanged, so after load-more the filtered
					// request asks for the same page number.
					getAttentions(functionname, "", "", att_pageno, 20, 0, 10, "");
				
				}
			});

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Lists the users for the person filter. A tap stores the user id in searchUserId and reloads
	 * with the module filter held in functionname.
	 */
	public class Pop_Adapter2 extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private ViewHolder_pop holder = null;

		public Pop_Adapter2(Context context,
				ArrayList<HashMap<String, Object>> list) {
			super();

			this.context = context;
			this.list = list;
			mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			holder = null;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder_pop();
				convertView = mInflater.inflate(
						R.layout.listitem_pop_attention1, parent, false);
				holder.item_pop_tv = (TextView) convertView
						.findViewById(R.id.listitem_h);

				convertView.setTag(holder);
			}

			holder = (ViewHolder_pop) convertView.getTag();
			holder.item_pop_tv.setText("" + this.list.get(position).get("name"));
			holder.item_pop_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The "所有人" (everyone) entry is recognized by its display name. It clears
					// searchUserId, so getAttentions leaves searchUserId out of the request.
					if((""+list.get(position).get("name")).equals("所有人")){
						searchUserId ="";
					}else{
						searchUserId = ""+list.get(position).get("id");
					}
					getAttentions(functionname, "", "", att_pageno, 20, 0, 10, "");
					attention_searchtv2.setText(""
							+ list.get(position).get("name"));
				}
			});

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Lists the time ranges. A tap stores the range key in requiretime, which getAttentions sends
	 * as searchDate. None of the five entries sets requiretime back to empty.
	 */
	public class Pop_Adapter3 extends BaseAdapter {

		private Context context;
		private LayoutInflater mInflater;
		private ArrayList<HashMap<String, Object>> list;
		private ViewHolder_pop holder = null;

		public Pop_Adapter3(Context context,
				ArrayList<HashMap<String, Object>> list) {
			super();

			this.context = context;
			this.list = list;
			mInflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Object getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			holder = null;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder_pop();
				convertView = mInflater.inflate(
						R.layout.listitem_pop_attention1, parent, false);
				holder.item_pop_tv = (TextView) convertView
						.findViewById(R.id.listitem_h);

				convertView.setTag(holder);
			}

			holder = (ViewHolder_pop) convertView.getTag();
			holder.item_pop_tv.setText("" + this.list.get(position).get("name"));
			holder.item_pop_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					requiretime = ""+list.get(position).get("key");
					getAttentions(functionname, "", "", att_pageno, 20, 0, 10, "");
					attention_searchtv3.setText(""
							+ list.get(position).get("name"));
				}
			});

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Holds the single label of a filter pop-up row.
	 */
	class ViewHolder_pop {

		public TextView item_pop_tv;
	}


	/**
	 * Wraps value in a new CommentTextView and applies value and color to its inner TextView. The
	 * view is appended to layout, so call order sets child order. Returns the inner TextView.
	 */
	public TextView SetTextView(Context context, LinearLayout layout,
			int width, int height, int weight, String value, int textsize,
			int color) {
		CommentTextView ctv = new CommentTextView(getActivity());
		TextView tv = ctv.getTv();
		tv.setTextColor(color);
		tv.setText(value);
		layout.addView(ctv);
		return tv;
	}

	/**
	 * Builds the same view as SetTextView and adds a tap that opens the record. It matches
	 * functiontablename against the known table resources or the custom module prefix and passes
	 * dataid and moduleid to PrimissionValidate.
	 */
	public TextView SetTextViewLink(Context context, LinearLayout layout,
			int width, int height, int weight, String value, int textsize,
			int color, final String functiontablename, final String dataid,
			final String moduleid) {
		CommentTextView ctv = new CommentTextView(getActivity());
		TextView tv = ctv.getTv();
		tv.setTextColor(color);
		tv.setText(value);
		layout.addView(ctv);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (functiontablename.equals(getResources().getString(
						R.string.app_customer_pool1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename
						.equals(getResources().getString(R.string.app_customer1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_clue_pool1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename
						.equals(getResources().getString(R.string.app_clue1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_contact1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_opportunity1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename
						.equals(getResources().getString(R.string.app_visit1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_complaint1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_competitor1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_communication1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_outdoor1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_activity1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_contract1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_product1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_question_answer1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_callback1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_report1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} else if (functiontablename.equals(getResources().getString(
						R.string.app_assignment1))) {
					new PrimissionValidate(getActivity(), dataid, "", moduleid, "", "");
				} 
				// For custom modules, the number after the last underscore builds the two
				// permission names. A table name ending in "_5" gives "custom5_cud" and
				// "custom5_getinfobyid".
				if (functiontablename.startsWith(getResources().getString(R.string.app_custom_mod))) {
					String tempmoduleId = functiontablename
							.substring(functiontablename.lastIndexOf("_") + 1,
									functiontablename.length());

					new PrimissionValidate(getActivity(), dataid, "", moduleid, "custom" + tempmoduleId
							+ "_cud", "custom" + tempmoduleId + "_getinfobyid");
				}
			}
		});
		return tv;
	}



	// 将Bitmap转换成Base64字符串对图片进行编码
	public String bitmapToBase64(Bitmap bitmap) {

		// A null bitmap returns null. Otherwise the bitmap is encoded as JPEG at quality 100 and
		// then Base64 with the DEFAULT flag, which breaks lines in the output. Closing the stream
		// again in finally has no effect, since ByteArrayOutputStream.close does nothing.
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}



	/**
	 * Decodes in two passes: first only the size, then the pixels at a power-style sample size.
	 * newHeight and newWidth must be non-zero because they are divisors. Example: a 4000x3000
	 * image with targets 400x400 gives scales 10 and 7, and the smaller, 7, is used. Images
	 * smaller than the target give 0, which the decoder treats as 1.
	 */
	public Bitmap createImageThumbnail(String imagePath, int newHeight,
			int newWidth) {
		L.s("--newHeight--" + newHeight + "newWidth" + newWidth);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;// 只解码图片边沿；
		BitmapFactory.decodeFile(imagePath, opts);
		int height = opts.outHeight;// 原图的高
		int width = opts.outWidth;
		int heightScale = height / newHeight;
		int widthScale = width / newWidth;

		opts.inSampleSize = (heightScale <= widthScale) ? heightScale
				: widthScale;// 设置图片缩放比例
		// RGB_565 uses 2 bytes per pixel instead of 4, halving the memory of the decoded
		// thumbnail.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inJustDecodeBounds = false;// 设置是否解码图片内容
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);

		return bitmap;
	}


	/**
	 * Deletes a comment (seq 1) or one of its replies (seq 2, with replyId). It relies on the
	 * userid cached in initView. The progress dialog opened here is closed by delresult.
	 */
	public void delData(String id, int seq, String replyId) {
		
		JSONObject json = new JSONObject();
		try {
			if (!userid.equals("")) {
				json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(getActivity()));
				json.put("userId", userid);
				json.put("moduleType", getResources().getString(R.string.app_attention1));
				json.put("requestcommand", "sys_commentreplydel");
				json.put("id", id);
				json.put("seq", seq);
				if(seq == 2){
					json.put("replyId", replyId);
				}

				new XUtilsPost(getResources().getString(R.string.apiurllink), json,
						getActivity(), delresult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(getActivity(), "删除中...", false, false);
			} else {
				ToastUtil.showToast(getActivity(), "未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(getActivity(), "错误信息：" + e.toString());
		}
	}

	/**
	 * Handles the praise reply. Code 200 reloads the feed. Any other code shows the server
	 * message, or "服务器未返回message" (server returned no message), and hands the code to ReturnLogin.
	 * An empty body shows a toast instead.
	 */
	Handler getgoodresult = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jobj = new JSONObject(msg.obj.toString());
						String code = "";
						if (jobj.has("code")) {
							code = jobj.getString("code");
						}
						String message = jobj.has("message") ? jobj.getString("message")
								: "服务器未返回message";
						if (code.equals("200")) {
							againData();
						} else {
							Utils.showToast(view.getContext(), message);
							new ReturnLogin(code, getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(view.getContext(), "服务器返回NULL! ");
				}
			}
		}
	};

	/**
	 * Follows the same reply pattern. On 200 it shows "回复成功" (reply succeeded) and reloads with
	 * the refresh parameters.
	 */
	Handler gethuifuresult = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jobj = new JSONObject(msg.obj.toString());
						String code = "";
						if (jobj.has("code")) {
							code = jobj.getString("code");
						}
						String message = jobj.has("message") ? jobj.getString("message")
								: "服务器未返回message";
						if (code.equals("200")) {
							ToastUtil.showToast(view.getContext(), "回复成功");
							getAttentions("", "", "", att_pageno, 20, 0, 50, "");
						} else {
							Utils.showToast(view.getContext(), message);
							new ReturnLogin(code, getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(view.getContext(), "服务器返回NULL! ");
				}
			}
		}
	};

	/**
	 * Follows the same reply pattern. On 200 it shows "删除成功" (deleted) and reloads with the
	 * refresh parameters.
	 */
	Handler getdeleteresult = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jobj = new JSONObject(msg.obj.toString());
						String code = "";
						if (jobj.has("code")) {
							code = jobj.getString("code");
						}
						String message = jobj.has("message") ? jobj.getString("message")
								: "服务器未返回message";
						if (code.equals("200")) {
							ToastUtil.showToast(view.getContext(), "删除成功");
							getAttentions("", "", "", att_pageno, 20, 0, 50, "");
						} else {
							Utils.showToast(view.getContext(), message);
							new ReturnLogin(code, getActivity());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(view.getContext(), "服务器返回NULL! ");
				}
			}
		}
	};
	
	/**
	 * Handles the delete reply. The progress dialog is cancelled before parsing and again after,
	 * so it closes whether or not parsing succeeds. The code is read with getInt, which also
	 * accepts the string "200".
	 */
	Handler delresult = new Handler() {
		private ArrayList<Boolean> isOptionParasList;
		private ArrayList<Boolean> isInvokPortList;
		private String method;
		private boolean isInvokPort;
		private int formsSize;

		public void handleMessage(android.os.Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (!msg.obj.toString().equals("")) {
					try {
					JSONObject jobj = new JSONObject(msg.obj.toString());
					if (jobj.getInt("code") == 200) {
						ToastUtil.showToast(getActivity(), "删除成功");
						againData();
					}else{
						new ReturnLogin(jobj.getString("code"), getActivity());
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				MyProgressDialog.cancel();
			}

		}

	};
	
	/**
	 * Reloads the current page with no module filter and 50 comments per item. The person and time
	 * filters still apply because they are fields.
	 */
	private void againData() {
		
		getAttentions("", "", "", att_pageno, 20, 0, 50, "");

	}
	
	
	
	/**
	 * Implemented by the host to show photos full size. It receives the URL list, the tapped slot
	 * index and the number of photos.
	 */
	public interface BigPhotoListener {
		public void BigPhoto(ArrayList<String> photoList, int X_index, int size);
	}

	public void setBigPhotoListener(BigPhotoListener bpl) {
		this.bigPhotoListener = bpl;
	}

	private BigPhotoListener bigPhotoListener;
	/**
	 * Maps an item id to the JSON text holding that item's praises and commentPage. It is replaced
	 * only when a feed reply contains commentsAndPraisesMap.
	 */
	private HashMap<String, String> commentsAndPraisesMap;
	/**
	 * Module id chosen in the first pop-up. It is passed as moduleId by the pop-up adapters.
	 */
	String functionname = "";
	/**
	 * Scroll position saved when the list goes idle and restored after each rebuild: scrolledX is
	 * the first visible position and scrolledY is its pixel offset.
	 */
	int scrolledX = 0;
	int scrolledY = 0;
	/**
	 * Feed page number. Refresh resets it, load-more increments it and an empty reply steps it
	 * back.
	 */
	int att_pageno = 0;
	String thecomment = "";
	/**
	 * An empty value means no person filter, and the key is then left out of the request.
	 */
	String searchUserId = "";
	/**
	 * Time range key from the third pop-up, sent as searchDate when non-empty.
	 */
	String requiretime = "";

	
	/**
	 * Turns every value into its text form. A nested object such as {"praises":[]} under key "7"
	 * becomes the string {"praises":[]}, which getView parses again. A JSON null becomes the text
	 * "null".
	 */
	private static HashMap<String, String> toHashMap(JSONObject object) 
	{ 
	    HashMap<String, String> data = new HashMap<String, String>(); 
	    // 将json字符串转换成jsonObject 
	    Iterator it = object.keys(); 
	    // 遍历jsonObject数据，添加到Map对象 
	    while (it.hasNext()) 
	    { 
	        String key = String.valueOf(it.next()); 
	        String value = "";
			try {
				value = object.get(key) + "";
				data.put(key, value); 
			} catch (JSONException e) {
				e.printStackTrace();
			} 
	        
	    } 
	    return data; 
	}

	/**
	 * Keeps each value as the JSON type it parsed to, so arrays stay JSONArray. getattuserlist
	 * relies on this for its cast. Unparseable text returns null.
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
	 * Returns the value as a string, or defaultReturn when the key is absent or reading it fails.
	 * A key holding JSON null yields the text "null", not the default.
	 */
	public String JsonHasValue(JSONObject jsonObject, String re, String defaultReturn) {
		String returnString;
		if (jsonObject.has(re)) {
			try {
				returnString = jsonObject.getString(re);
			} catch (JSONException e) {
				e.printStackTrace();
				returnString = defaultReturn;
			}
		} else {
			returnString = defaultReturn;
		}
		return returnString;
	}
	
	/**
	 * Same lookup as JsonHasValue, applied to the time objects to read their "time" field.
	 */
	public String JsonHasValue_time(JSONObject jsonObject, String re, String defaultReturn) {
		String returnString;
		if (jsonObject.has(re)) {
			try {
				returnString = jsonObject.getString(re);
			} catch (JSONException e) {
				e.printStackTrace();
				returnString = defaultReturn;
			}
		} else {
			returnString = defaultReturn;
		}
		return returnString;
	}
	
    /**
     * Joins entries as key'value with ^ between them, writing null values as empty. Example: {a=1,
     * b=null} gives "a'1^b'", in HashMap order. Keys and values must not contain ' or ^, since
     * those are the separators.
     */
    public static String transMapToString(Map map){  
        java.util.Map.Entry entry;  
        StringBuffer sb = new StringBuffer();  
        for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)  
        {  
            entry = (java.util.Map.Entry)iterator.next();  
            sb.append(entry.getKey().toString()).append( "'" ).append(null==entry.getValue()?"":  
                    entry.getValue().toString()).append (iterator.hasNext() ? "^" : "");  
        }  
  
        return sb.toString();  
    }  
      
    /**
     * Reverses transMapToString. The loop body splits one entry on ', and the update clause puts
     * the key and its value. An entry with nothing after the quote, such as "b'", maps b to null.
     */
    public static Map transStringToMap(String mapString){  
        Map map = new HashMap();  
        java.util.StringTokenizer items;  
        for(StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys.hasMoreTokens();   
                map.put(items.nextToken(), items.hasMoreTokens() ? ((Object) (items.nextToken())) : null))  
            items = new StringTokenizer(entrys.nextToken(), "'");  
        return map;  
    }  

	@Override
	public void onResume() {
		// The application-wide flag is only cleared here, and no reload is triggered.
		if (BaseApplication.isnormalchanged) {
			BaseApplication.isnormalchanged = false;
		}
		super.onResume();
	};
	
	/**
	 * Set by setUserVisibleHint. getattendresult uses it to show the "no data" toast only while
	 * this page is visible.
	 */
	private boolean isVisibleToUser;
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser && null != view ) {
			getAttentions("", "", "", att_pageno, 20, 0, 50, "");
		}

	}

	
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the result code is checked. 1106 reloads the feed whatever request started the
        // activity.
        if (resultCode == 1106) {

            againData();

        } 
        super.onActivityResult(requestCode, resultCode, data);

    }
}
