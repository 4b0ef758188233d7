package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.cyrovio.legacy.R;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.newface.ArgueInputActivity;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.MyTimer;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one record, identified by moduleType and primarykey; every click on the screen
 * is routed through onClick by view id.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements
		android.view.View.OnClickListener,
		ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener,
		PinnedHeaderExpandableListView.OnHeaderUpdateListener,
		StickyLayout.OnGiveUpTouchEventListener, GestureDetector.OnGestureListener,
		RelationAddressView.OnRelationAddressListener, AdapterView.OnItemClickListener {

	public SharedPreferences mySharedPreferences;
	public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;

	private CalendarTool calendarTool;
	Handler getLocaltion;
	Handler activityEffectResult;
	Handler praiseResult;

	private XListView xlv_fragment_personal_details_page_2;
	private XListView changeHistoryList;

	public Context myContext;
	public RoundImageView ri_headImg;
	public String moduleType;
	public String primarykey;
	public String comments;

	protected DrawerRelationGridView contentGridView;
	protected DrawerRelationGridView contentGridView_New;
	private TextView correlation_title_guanlian;
	private TextView correlation_title_new;
	private CustomGridView drawer_content_1;
	private TextView drawer_notification;
	private PinnedHeaderExpandableListView expandablelist;
	public ListScrollView listScrollView;
	private ArrayList<RelevanceBean> newRelevanceList;
	public NoScrollViewPager nsvp_personal_details;
	protected ArrayList<String> praisesNameList;
	private ArrayList<RelevanceBean> relevanceList;
	private boolean isNew;
	private String addressKey;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.topview1_back_de) {
			onBackPressed();
		} else if (id == R.id.calendars_remind) {
			calendarTool.openTimeSelecter();
		} else if (id == R.id.rb1_personal_details) {
			nsvp_personal_details.setCurrentItem(0);
			// Each tab points listScrollView at the list shown on that page, so scrolling drives
			// the visible list.
			listScrollView.setListView(expandablelist);
		} else if (id == R.id.like) {
			// likeData runs only when MyTimer.doOnceTime returns true; the 2000 and the toast text
			// are handed to it.
			if (MyTimer.getInstance().doOnceTime(2000, "点的太快啦~")) {
				likeData();
			}
		} else if (id == R.id.ri_headImg) {
			// The head image can be changed only while BaseApplication.isSingleEdit is set.
			if (BaseApplication.isSingleEdit) {
				showReviseHeadImage(ri_headImg, myContext, false);
			}
		} else if (id == R.id.rb2_personal_details) {
			nsvp_personal_details.setCurrentItem(1);
			listScrollView.setListView(xlv_fragment_personal_details_page_2);
			getApprovalData();
		} else if (id == R.id.rb3_personal_details) {
			nsvp_personal_details.setCurrentItem(2);
			listScrollView.setListView(changeHistoryList);
			getChangeHistory();
		} else if (id == R.id.bt_activity_effect) {
			nsvp_personal_details.setCurrentItem(0);
			// Shares page 0 with the first tab but detaches the scroll target instead of binding
			// expandablelist.
			listScrollView.setListView(null);
			getActivityEffect();
		} else if (id == R.id.comment_num) {
			BaseApplication.isNewOrchanged = false;
			Intent intent = new Intent(myContext, Activity_Comment_List.class);
			intent.putExtra("requestcommand", comments);
			intent.putExtra("from", moduleType);
			intent.putExtra("id", primarykey);
			// Request code 1 marks a return from the comment list.
			startActivityForResult(intent, 1);
		} else if (id == R.id.iv_praise) {
			praiseData();
		} else if (id == R.id.topview1_forward_de) {
			Intent i = new Intent("com.cyrovio.dynamic.Action");
			i.putExtra("module", moduleType);
			i.putExtra("id", primarykey);
			startActivity(i);
		} else if (id == R.id.iv_comment) {
			Intent itnews1 = new Intent(myContext, ArgueInputActivity.class);
			itnews1.putExtra("commentId", "");
			itnews1.putExtra("dataId", primarykey);
			itnews1.putExtra("from", moduleType);
			itnews1.putExtra("replyUserName", "");
			// Request code 15 marks a return from comment input.
			startActivityForResult(itnews1, 15);
		} else if (id == R.id.correlation_title_new) {
			// isNew records which drawer tab is active and stays in step with the adapter set
			// below.
			isNew = true;
			// An empty list hides the grid and shows the notice; the adapter is still set either
			// way.
			if (newRelevanceList.size() == 0) {
				drawer_content_1.setVisibility(View.GONE);
				drawer_notification.setVisibility(View.VISIBLE);
				drawer_notification.setText("暂无可新建的模块!");
			} else {
				drawer_content_1.setVisibility(View.VISIBLE);
				drawer_notification.setVisibility(View.GONE);
			}
			correlation_title_new
					.setBackgroundResource(R.drawable.correlation_title_1);
			correlation_title_guanlian
					.setBackgroundResource(R.drawable.correlation_title_2);
			drawer_content_1.setAdapter(contentGridView_New);
		} else if (id == R.id.correlation_title_guanlian) {
			isNew = false;
			if (relevanceList.size() == 0) {
				drawer_content_1.setVisibility(View.GONE);
				drawer_notification.setVisibility(View.VISIBLE);
				drawer_notification.setText("暂无关联模块!");
			} else {
				drawer_content_1.setVisibility(View.VISIBLE);
				drawer_notification.setVisibility(View.GONE);
			}
			correlation_title_guanlian
					.setBackgroundResource(R.drawable.correlation_title_1);
			correlation_title_new
					.setBackgroundResource(R.drawable.correlation_title_2);
			drawer_content_1.setAdapter(contentGridView);
		} else if (id == R.id.praise_num) {
			Intent itnews = new Intent(myContext, PraiseDetails.class);
			itnews.putStringArrayListExtra("name", praisesNameList);
			startActivity(itnews);
		} else if (id == R.id.edit_save) {
			// Set before both branches, so it is true whether the save geocodes first or uploads
			// directly.
			BaseApplication.isInitialization = true;
			// containsKey guards the get so a missing address entry never dereferences null;
			// whitespace-only text counts as empty.
			if ((allDetailsModelItempMap.containsKey(addressKey) && allDetailsModelItempMap
					.get(addressKey).getEt_content_DetailsModelItem().getText()
					.toString().trim().length() != 0)) {
				MyProgressDialog.getInstance().creatDialog(myContext,
						"上传中...", false, false);
				// With an address present, the save continues through the getLocaltion handler
				// instead of calling upBefore here.
				new BaiduGeoCoder(myContext, getLocaltion);
			} else {
				upBefore();
			}
		}
	}

	private void getActivityEffect() {
		JSONObject getDetails = new JSONObject();
		try {
			// This local shadows the field, so getActivityEffect works even if the field was never
			// assigned; mode 0 is MODE_PRIVATE.
			SharedPreferences mySharedPreferences = getSharedPreferences(
					"baihui_tempdata", 0);
			String reqUser = mySharedPreferences.getString("userid", "");
			String userName = mySharedPreferences.getString("name", "");
			// Without a stored userid no request is sent and only a toast is shown.
			if (!reqUser.equals("")) {
				// The reply is delivered to activityEffectResult.
				getDetails.put("requestcommand", "activity_results");
				getDetails.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(myContext));
				getDetails.put("id", primarykey);
				getDetails.put("userId", reqUser);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						getDetails, myContext, activityEffectResult, "加载数据...");
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e.toString());
		}

	}

	public void upBefore() {
		upData();

	}

	/**
	 * Reads the mySharedPreferences field, which must be assigned before this runs or the call
	 * throws NullPointerException.
	 */
	public void praiseData() {
		JSONObject praiseJson = new JSONObject();
		try {
			String mUserId = mySharedPreferences.getString("userid", "");
			String mUserName = mySharedPreferences.getString("name", "");
			if (!mUserId.equals("")) {
				praiseJson.put("requesttime",
						new BaihuiTimeChange().GetTimeBySP(myContext));
				praiseJson.put("userId", mUserId);
				praiseJson.put("userName", mUserName);
				praiseJson.put("moduleType", moduleType);
				praiseJson.put("id", primarykey);
				praiseJson.put("requestcommand", "sys_praise");
				// 调用UtilsPost初始化网络操作
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						praiseJson, myContext, praiseResult, "点赞中...");
				MyProgressDialog.getInstance().creatDialog(myContext, "点赞中...",
						false, false);
			} else {
				ToastUtil.showToast(myContext, "未能获取当前用户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e.toString());
		}

	}

}
