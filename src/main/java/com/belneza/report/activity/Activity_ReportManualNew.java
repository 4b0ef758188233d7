/*
 * Screen for writing a work report: either a new one, or an existing one opened from a list. A new
 * report restores its fields from the cached copy of the last request that got no success reply.
 * An existing one is fetched from the server by id and filled in by the getdate handler. The user
 * picks a type, attaches files and adds forward entries (people plus a note), each kept as a
 * ForwardMoudle under an increasing integer key. Send and save both validate the fields, upload
 * any attachments first, then post one create-or-update request whose success reply closes the
 * screen.
 */
package com.belneza.report.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.FileSelector.activity.FileHomeActivity;
import com.belneza.Wlist.ButtonModel;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.ActivityShareChoice;
import com.belneza.common.bean.Person;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.report.view.ForwardMoudle;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.SPManager;
import com.belneza.tools.SerializableMap;
import com.belneza.tools.UploadFileTool;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ReportManualNew extends AutoLayoutActivity implements OnClickListener {
	/**
	 * Taken from the intent and sent only with the fetch request in getData.
	 */
	private String moduleId;
	/**
	 * Numeric type code sent to the server: "1" daily, "2" weekly, "3" monthly; the label shown in
	 * report_type is kept separately, so both must be changed together.
	 */
	private String reportType = "1";
	private RelativeLayout group_bottom_sv;
	private LinearLayout personal_details_hsv_group_bottom_sv;
	private Context myContext;
	private TextView report_send, report_save, report_type;
	private Button upload_attachments, delete_new_report;
	private EditText report_summary_new, report_plan_new;
	private TextView report_topic_new;
	/**
	 * Request code for the file picker; a RESULT_OK reply is treated as attachments only when its
	 * request code matches this.
	 */
	private final int REQUEST = 100;
	/**
	 * Attachments picked for this report; after uploading, it is replaced by the list
	 * UploadFileTool returns, whose entries carry the URLs sent in upData.
	 */
	private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
	private LinearLayout ll_activity_personal_details;
	/**
	 * Empty means a new report; a non-empty id makes upData send an update instead of a create.
	 */
	private String primarykey = "";
	/**
	 * cacheName is set in initView, so initView must run before onCreate reads the cache.
	 */
	private String cacheName, cacheInfo;
	private LinearLayout at_content;//@集合
	private TextView at_who;
	/**
	 * Forward entries by key; each ForwardMoudle also stores its key, so its delete and edit
	 * listeners can find their own entry.
	 */
	private HashMap<Integer, ForwardMoudle> forwardMoudles;
	/**
	 * Next key to hand out; it only increases, so a deleted entry's key is never reused and the
	 * remaining entries' listeners still point at the right entries.
	 */
	private int key = 0;
	private LinearLayout outermost_layout;
	private ImageView topview1_back_de;
	/**
	 * Builder of the most recently opened forward-edit dialog; the 1131 result writes the new
	 * names into it, so showMyDialog must have set it before that result arrives.
	 */
	private MyDialog.Builder builder;
	private int upLoadCount = 0;
	private int reportStatus = 0;// 上传状态 1.发送 4.草稿

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_report_new);
		myContext = this;
		Intent intentHome = getIntent();
		Bundle bundle = intentHome.getExtras();
		// The "from" extra picks the mode: non-empty means opened from a list with a primarykey to
		// load, empty means a new report.
		String from = bundle.getString("from");
		moduleId = bundle.getString("moduleId");
		// initView must run first: it sets cacheName and the default daily type and topic, which
		// the cache restore or the server reply then overwrite.
		initView();
		if (from.length() != 0) {// 列表页面进入的
			primarykey = bundle.getString("primarykey");
			if (primarykey != null) {
				getData();
			}
		} else {// 新建页面进入的
			// The cache holds the last request JSON written by upData and is cleared only after a
			// successful reply, so a non-empty value means the last send or save did not finish.
			cacheInfo = SPManager.getString(myContext, cacheName, "");
			if (cacheInfo.length() != 0) {
				try {
					JSONObject cacheJson = new JSONObject(cacheInfo);
					// Keys match those written in upData; a missing key throws before any view is
					// touched, leaving the defaults from initView.
					String reportType = cacheJson.getString("reportType");
					// The field keeps the numeric code, while the local variable is turned into
					// the label for display.
					Activity_ReportManualNew.this.reportType = reportType;
					String content = cacheJson.getString("reportContent");
					String theme = cacheJson.getString("name");
					String plan = cacheJson.getString("reportPlan");
					report_topic_new.setText(theme);
					if (reportType.equals("1")) {
						reportType = "日报";
					} else if (reportType.equals("2")) {
						reportType = "周报";
					} else if (reportType.equals("3")) {
						reportType = "月报";
					}
					report_type.setText(reportType);
					report_summary_new.setText(content);
					report_plan_new.setText(plan);
					ToastUtil.showToast(myContext, "已恢复上次没上传的数据");
				} catch (JSONException e) {
					e.printStackTrace();
					L.s("----解析工作报告 缓存数据 抛异常---");
				}
			}
		}
	}

	private void initView() {
		cacheName = "report_cache";
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		manual_new_scrollview = (ScrollView) findViewById(R.id.manual_new_scrollview);
		upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();
		ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
		at_content = (LinearLayout) findViewById(R.id.at_content);
		forwardMoudles = new HashMap<Integer, ForwardMoudle>();
		outermost_layout = (LinearLayout) findViewById(R.id.outermost_layout);
		topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
		topview1_back_de.setOnClickListener(this);
		at_who = (TextView) findViewById(R.id.at_who);
		at_who.setOnClickListener(this);
		report_save = (TextView) findViewById(R.id.report_save);
		report_save.setOnClickListener(this);
		report_summary_new = (EditText) findViewById(R.id.report_summary_new);
		report_plan_new = (EditText) findViewById(R.id.report_plan_new);

		report_topic_new = (TextView) findViewById(R.id.report_topic_new);
		report_send = (TextView) findViewById(R.id.report_send);
		report_send.setOnClickListener(this);
		report_type = (TextView) findViewById(R.id.report_type_new);
		report_type.setText("日报");// 默认工作报告类型为日报
		String theme = "";
		BaihuiTimeChange timeChange = new BaihuiTimeChange();
		String curTime = timeChange.GetTimeBySP(myContext);
		String time = BaihuiTimeChange.StampToDateString(curTime);
		// The topic is the first ten characters of the formatted current time (the length of a
		// yyyy-MM-dd date) plus the daily label; e.g. a string starting "YYYY-MM-DD hh:mm" gives
		// "YYYY-MM-DD 日报".
		theme = time.substring(0, "yyyy-MM-dd".length()) + " 日报";
		report_topic_new.setText(theme);
		report_type.setOnClickListener(this);
		upload_attachments = (Button) findViewById(R.id.upload_attachments);
		upload_attachments.setOnClickListener(this);

		// The bottom bar stays hidden until getdate shows it for an existing report.
		group_bottom_sv = (RelativeLayout) findViewById(R.id.group_bottom_ll);
		personal_details_hsv_group_bottom_sv = (LinearLayout) findViewById(R.id.personal_details_hsv_group_bottom_ll);
	}

	private ScrollView manual_new_scrollview;
	private int screenHeight;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.report_type_new) {
			show_type();
		} else if (id == R.id.report_send) {
			// Send and save share one path and differ only in reportStatus, 1 for send and 4 for
			// draft, which upData copies into the request.
			reportStatus = 1;
			// The displayed label, not the code, is passed in, so an empty label stops the upload
			// in upBefore.
			upBefore(report_type.getText().toString());
		} else if (id == R.id.report_save) {

			reportStatus = 4;
			upBefore(report_type.getText().toString());

		} else if (id == R.id.topview1_back_de) {
			onBackPressed();
		} else if (id == R.id.upload_attachments) {
			// Opens the file picker at the data directory; the picked files come back in
			// onActivityResult under REQUEST.
			FileHomeActivity.actionStart(Activity_ReportManualNew.this, Environment.getDataDirectory().getAbsolutePath(),
					REQUEST, "files");
		} else if (id == R.id.at_who) {
			// The chooser answers with result code 1130, which onActivityResult turns into a new
			// forward entry; request code 123 itself is never checked.
			Intent intent1 = new Intent(Activity_ReportManualNew.this, ActivityShareChoice.class);
			Bundle bundle1 = new Bundle();
			bundle1.putString("from", "newReport");
			intent1.putExtras(bundle1);
			startActivityForResult(intent1, 123);
		}

	}

	/**
	 * Asks the server for the report under primarykey; getdate handles the reply asynchronously.
	 * It needs a stored user id, and without one it only shows a toast.
	 */
	public void getData() {
		SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String userId = sp.getString("userid", "");

		try {
			if (!userId.equals("")) {
				JSONObject obtJsonObject = new JSONObject();
				obtJsonObject.put("requestcommand", "report_getinfobyid");
				BaihuiTimeChange timeChange = new BaihuiTimeChange();
				String curTime = timeChange.GetTimeBySP(myContext);
				obtJsonObject.put("requesttime", curTime);
				obtJsonObject.put("userId", userId);
				obtJsonObject.put("formtemplateVer", "none");
				obtJsonObject.put("moduleId", moduleId);
				obtJsonObject.put("id", primarykey);
				XUtilsPost httpPost = new XUtilsPost(getResources().getString(R.string.apiurllink), obtJsonObject, myContext,
						getdate, "正在上传,请稍后..");

			} else {
				ToastUtil.showToast(myContext, "未能上传成功客户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e.toString());
		}
	}

	Handler getdate = new Handler() {

		// Message what 2 carries the response body in obj; any other message or a non-200 code
		// leaves the form at its defaults while primarykey stays set, so a later save still sends
		// an update.
		public void handleMessage(android.os.Message msg) {
			MyProgressDialog.cancel();
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {

					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						JSONObject jsonResult = jsonObject.getJSONObject("data");
						List<Object> list1 = new ArrayList<Object>();
						List<Object> list2 = new ArrayList<Object>();
						List<Object> list3 = new ArrayList<Object>();
						List<Object> list4 = new ArrayList<Object>();
						int isright = jsonObject.getInt("code");
						if (isright == 200) {
							group_bottom_sv.setVisibility(View.VISIBLE);

							// Adds a delete button to the bottom bar, bound to primarykey and the
							// report_cud command.
							ButtonModel deleteCustom = new ButtonModel(myContext, "delete", Activity_ReportManualNew.this,
									primarykey, "report_cud", "", null, null, "", "");
							deleteCustom.setText("删除", 2);
							deleteCustom.setDeleteListener_1(new ButtonModel.DeleteListenerBt() {

								@Override
								public boolean delete() {
									return false;
								}
							});
							personal_details_hsv_group_bottom_sv.addView(deleteCustom);   
							DisplayMetrics dm = getResources().getDisplayMetrics();
							int screenWidth = dm.widthPixels;
							upload_attachments.setWidth(screenWidth / 2);
							JSONObject workinfo = jsonResult.getJSONObject("workreport");
							// idNameMap maps each id used in tusers to a display name;
							// setPersonMsg looks names up in it.
							JSONObject nousers = jsonResult.getJSONObject("idNameMap");
							String reportType = workinfo.getString("reportType");
							Activity_ReportManualNew.this.reportType = reportType;
							String content = workinfo.getString("workContent");
							String theme = workinfo.getString("theme");
							String plan = workinfo.getString("workPlan");
							

							// 上报给那些人
							JSONArray pastTran = workinfo.getJSONArray("tusers");
							// Each past forward becomes a ForwardMoudle built the same way as one
							// added in onActivityResult: its people map merges users (flag 3),
							// groups (2) and orgs (1), and it takes the next key.
							for (int i = 0; i < pastTran.length(); i++) {
								final HashMap<String, Object> map = new HashMap<String, Object>();
								final ForwardMoudle forwardMoudle = new ForwardMoudle(myContext);

								JSONObject at = pastTran.getJSONObject(i);
								String UserIds = at.getString("toUserIds");
								String GroupIds = at.getString("toGroupIds");
								String OrgIds = at.getString("toOrgIds");
								// An id that appears in more than one list is overwritten by the
								// later call, so an org flag wins over a group flag, which wins
								// over a user flag.
								setPersonMsg(map, nousers, UserIds, "3");
								setPersonMsg(map, nousers, GroupIds, "2");
								setPersonMsg(map, nousers, OrgIds, "1");
								forwardMoudle.setMap(map);
								forwardMoudle.setAtWho();
								forwardMoudle.setAtWhat(at.getString("content"));
								forwardMoudle.setAtDeleteListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										at_content.removeView(forwardMoudle);
										forwardMoudles.remove(forwardMoudle.getKey());
									}
								});

								// The key is set before any listener can run, so getKey inside
								// them returns this entry's key.
								forwardMoudle.setKey(key);
								forwardMoudle.setAtEditListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										showMyDialog(forwardMoudle.getKey());
									}
								});

								forwardMoudles.put(key, forwardMoudle);
								key++;// 转发索引
								at_content.addView(forwardMoudle);
							}
							// 工作报告类型
							if (reportType.equals("1")) {
								reportType = "日报";
							} else if (reportType.equals("2")) {
								reportType = "周报";
							} else if (reportType.equals("3")) {
								reportType = "月报";
							}

							report_topic_new.setText(theme);
							report_type.setText(reportType);
							report_summary_new.setText(content);
							report_plan_new.setText(plan);
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		}

	};

	/**
	 * Checks the type label, the topic and the summary in that order and stops with a toast at the
	 * first empty one; the plan may be empty.
	 */
	private void upBefore(String type) {
		if (type.length() == 0) {
			ToastUtil.showToast(myContext, "请选择报告类型!");
			return;
		}
	
		if (report_topic_new.getText().toString().length() == 0) {
			ToastUtil.showToast(myContext, "请填写报告主题!");
			return;
		}
		if (report_summary_new.getText().toString().length() == 0) {
			ToastUtil.showToast(myContext, "请填写工作总结!");
			return;
		}
		// With no attachments the report goes out at once; otherwise the files are uploaded first
		// and upData runs from the success callback.
		if (upLoadFileMoudles.size() == 0) {
			upData(type);
		} else {
			UploadFileTool.getInstance(myContext).setUpLoadFile(upLoadFileMoudles, primarykey, "");
			UploadFileTool.getInstance(myContext).preUploadfile(new UploadFileTool.OnUpFilseSucceedListener() {

				@Override
				public void onUpFilseSucceed(ArrayList<UpLoadFileMoudle> upFileList) {
					// The returned list replaces the local one, so upData sends the uploaded
					// entries' URLs and names.
					upLoadFileMoudles = upFileList;
					upData(type);
				}
			});
		}
	}

	/**
	 * Splits a comma-separated id list and puts one Person per id into map, keyed by id, named
	 * from nousers and tagged with type; e.g. "a,b" adds two persons. An id missing from nousers
	 * throws, which ends the loop, so the later ids in that list are left out.
	 */
	protected void setPersonMsg(HashMap<String, Object> map, JSONObject nousers, String UserIds,
			String type) {

		try {
			String[] UserId = UserIds.split(",");
			for (int j = 0; j < UserId.length; j++) {
				Person people = new Person();
				String id = UserId[j];
				people.setName(nousers.getString(id));
				people.setId(id);
				people.setFlag(type);
				map.put(id, people);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the forward list and then the report request, caches the request and posts it;
	 * getlistresult_update handles the reply.
	 */
	private void upData(String type) {
		JSONArray openkey = new JSONArray();

		try {
			// Each forward entry becomes one JSON item whose people are split back into comma
			// lists by flag; e.g. u1 (flag 3), u2 (3) and o1 (1) give toUserIds "u1,u2", toOrgIds
			// "o1" and toGroupIds "", in the map's iteration order.
			Set<Entry<Integer, ForwardMoudle>> entrys = forwardMoudles.entrySet();
			Iterator<Entry<Integer, ForwardMoudle>> iterator = entrys.iterator();
			while (iterator.hasNext()) {
				Entry<Integer, ForwardMoudle> entry = iterator.next();
				ForwardMoudle value = entry.getValue();
				JSONObject item = new JSONObject();
				String UserIds = "";
				String GroupIds = "";
				String OrgIds = "";
				Map<String, Object> map = value.getMap();
				Collection<Object> values = map.values();
				Iterator<Object> iterator2 = values.iterator();
				while (iterator2.hasNext()) {
					Person person = (Person) iterator2.next();
					// A flag outside 1 to 3 matches no case, so that person is left out of every
					// list.
					switch (Integer.valueOf(person.getFlag())) {
					case 1:
						if (OrgIds.length() == 0) {
							OrgIds += person.getId();
						} else {
							OrgIds += "," + person.getId();
						}
						break;
					case 2:
						if (GroupIds.length() == 0) {
							GroupIds += person.getId();
						} else {
							GroupIds += "," + person.getId();
						}
						break;
					case 3:
						if (UserIds.length() == 0) {
							UserIds += person.getId();
						} else {
							UserIds += "," + person.getId();
						}
						break;
					}
				}
				item.put("toUserIds", UserIds);
				item.put("toOrgIds", OrgIds);
				item.put("toGroupIds", GroupIds);
				item.put("content", value.getAtWhat());
				item.put("isTran", false);
				openkey.put(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
			String userId = sp.getString("userid", "");
			String name = sp.getString("name", "");
			if (!userId.equals("")) {
				JSONObject obtJsonObject = new JSONObject();
				obtJsonObject.put("requestcommand", "report_cud");
				BaihuiTimeChange timeChange = new BaihuiTimeChange();
				String curTime = timeChange.GetTimeBySP(myContext);
				obtJsonObject.put("requesttime", curTime);
				obtJsonObject.put("type", "" + reportStatus);// 1发送 4草稿
				obtJsonObject.put("userId", userId);
				obtJsonObject.put("reportContent", report_summary_new.getText().toString());
				obtJsonObject.put("reportPlan", report_plan_new.getText().toString());
				obtJsonObject.put("name", report_topic_new.getText().toString());// 工作报告主题
				// The numeric code from the field is sent, not the label shown on screen.
				obtJsonObject.put("reportType", reportType);// 报告类型
				if (openkey.length() != 0) {
					// The forwards go as one JSON string rather than a nested array, and the key
					// is left out when there are none.
					obtJsonObject.put("tranStrAll", openkey.toString());
				}
				if (primarykey.length() != 0) {// 有主题编号 是更新
					obtJsonObject.put("id", primarykey);
					obtJsonObject.put("isCUD", "update");
				} else {
					obtJsonObject.put("isCUD", "create");
				}

				// Each attachment sends its URL, its size, its stored name and its original name.
				if (upLoadFileMoudles.size() != 0) {
					JSONArray array = new JSONArray();
					for (int i = 0; i < upLoadFileMoudles.size(); i++) {
						JSONObject file = new JSONObject();
						UpLoadFileMoudle upLoadFileMoudle = upLoadFileMoudles.get(i);
						file.put("url", upLoadFileMoudle.getFileUrl());
						file.put("fileSize", upLoadFileMoudle.getFileSize());
						file.put("fileName", upLoadFileMoudle.getFileName());
						file.put("oldFileName", upLoadFileMoudle.getOldFileName());
						array.put(file);
					}
					obtJsonObject.put("files", array);
				}
				MyProgressDialog.getInstance().creatDialog(myContext, "上传中,请稍后...", false, false);
				// The request is cached before posting, so onCreate can restore the fields if this
				// send gets no success reply; a success clears the cache.
				SPManager.putString(myContext, cacheName, obtJsonObject.toString());
				XUtilsPost httpPost = new XUtilsPost(getResources().getString(R.string.apiurllink), obtJsonObject, myContext,
						getlistresult_update, "正在上传,请稍后..");
			} else {
				ToastUtil.showToast(myContext, "未能上传成功客户信息");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(myContext, "错误信息：" + e.toString());
		}
	}

	Handler getlistresult_update = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Only a what 2 reply with code 200 counts as success: it sets
			// BaseApplication.isNewOrchanged, clears the cache and closes the screen. Any other
			// reply leaves the screen open with the cache still set.
			MyProgressDialog.cancel();

			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						int isright = jsonObject.getInt("code");
						if (isright == 200) {
							ToastUtil.showToast(myContext, "上传成功");
							BaseApplication.isNewOrchanged = true;
							SPManager.putString(myContext, cacheName, null);
							finish();
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		};
	};
	protected String forwardContent;
	/**
	 * Shows a type picker two thirds of the screen width wide, e.g. 720 pixels on a 1080-pixel
	 * screen. Each choice sets the code and the label together and replaces the topic with that
	 * type's default, discarding any topic the user typed.
	 */
	private void show_type() {
		AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
		View layout = LayoutInflater.from(myContext).inflate(R.layout.dialog_details_report_type, null);
		TextView report_daily = (TextView) layout.findViewById(R.id.report_daily);
		TextView report_month = (TextView) layout.findViewById(R.id.report_month);
		TextView report_week = (TextView) layout.findViewById(R.id.report_week);
		final AlertDialog mAlertDialog = builder.create();
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(layout);
		Window window = mAlertDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int mScreenWidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;
		wl.width = (int) (mScreenWidth / 1.5);
		window.setAttributes(wl);

		report_daily.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				reportType = "1";
				report_type.setText("日报");
				String theme = "";
				BaihuiTimeChange timeChange = new BaihuiTimeChange();
				String curTime = timeChange.GetTimeBySP(myContext);
				String time = BaihuiTimeChange.StampToDateString(curTime);
				theme = time.substring(0, "yyyy-MM-dd".length()) + " 日报";
				report_topic_new.setText(theme);
				mAlertDialog.dismiss();
			}
		});
		report_week.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				reportType = "2";
				report_type.setText("周报");
				try {
					BaihuiTimeChange timeChange = new BaihuiTimeChange();
					String curTime = timeChange.GetTimeBySP(myContext);
					// The weekly topic uses the month and week number from BaihuiTimeChange; if
					// either call throws, the type still changes but the topic keeps its previous
					// text.
					String theme = BaihuiTimeChange.getMonth(curTime) + " 月  " + "第 "
							+ BaihuiTimeChange.getWeek(curTime) + " 周 " + "周报";
					report_topic_new.setText(theme);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mAlertDialog.dismiss();
			}
		});
		report_month.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				reportType = "3";
				report_type.setText("月报");
				try {
					BaihuiTimeChange timeChange = new BaihuiTimeChange();
					String curTime = timeChange.GetTimeBySP(myContext);
					// As with the weekly choice, a throw here changes the type but keeps the old
					// topic.
					String theme = "第 " + BaihuiTimeChange.getMonth(curTime) + " 月 " + "月报";
					report_topic_new.setText(theme);
				} catch (Exception e) {
					e.printStackTrace();
				}

				mAlertDialog.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on the result code, not the request code: RESULT_OK from the file picker adds
		// attachments, 1130 adds a forward entry, and 1131 replaces the people of an existing
		// entry.
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode != REQUEST) {// 附件
				break;
			}
			try {
				// The "files" extra is a JSON array; each element becomes an UpLoadFileMoudle row
				// that is both listed for upload and shown, and its delete button removes it from
				// both.
				final JSONArray file = new JSONArray(data.getStringExtra("files"));
				StringBuilder fileNameS = new StringBuilder();
				int filesLength = file.length();
				for (int i = 0; i < filesLength; i++) {
					final UpLoadFileMoudle fileMoudle = new UpLoadFileMoudle(myContext, file.get(i)
							.toString());
					upLoadFileMoudles.add(fileMoudle);
					fileMoudle.setUpFileDeleteListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							ll_activity_personal_details.removeView(fileMoudle);
							upLoadFileMoudles.remove(fileMoudle);
						}
					});
					ll_activity_personal_details.addView(fileMoudle);
				}
				// Any pending scroll is cancelled and a new one scheduled 100 ms later; the timer
				// thread only posts message 1, and handler scrolls on the main thread, where views
				// must be touched.
				if (task != null) {
					task.cancel();
				}
				task = new TimerTask() {
					public void run() {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}
				};
				if (timer == null) {
					timer = new Timer();
				}
				timer.schedule(task, 100);
			} catch (JSONException e) {
				L.s("----上传附件 返回新建- 抛异常----");
			}
			break;
		case 1130:
			// 添加转发
			Bundle extras = data.getExtras();
			dataId = extras.getStringArrayList("dataId");
			SerializableMap tmpmap = (SerializableMap) extras.get("map");
			// Built the same way as the entries restored in getdate, taking the next key.
			final ForwardMoudle forwardMoudle = new ForwardMoudle(myContext);
			HashMap<String, Object> map = tmpmap.getMap();
			forwardMoudle.setMap(map);
			forwardMoudle.setAtWho();
			String forwardContent = data.getStringExtra("content");
			String forward = "";
			Collection<Object> tmp = map.values();
			java.util.Iterator<Object> it = tmp.iterator();
			while (it.hasNext()) {
				Person person = (Person) it.next();
				forward += "@" + person.getName();
			}
			forwardMoudle.setKey(key);
			forwardMoudle.setAtWhat(forwardContent);
			forwardMoudle.setAtDeleteListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					at_content.removeView(forwardMoudle);
					forwardMoudles.remove(forwardMoudle.getKey());
				}
			});
			forwardMoudle.setAtEditListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showMyDialog(forwardMoudle.getKey());
				}
			});
			forwardMoudles.put(key, forwardMoudle);
			key++;// 转发索引
			at_content.addView(forwardMoudle);
			break;
		case 1131:// 重新选人
			Bundle extras2 = data.getExtras();
			dataId = extras2.getStringArrayList("dataId");
			// The key names the entry the chooser was opened for in showMyDialog.
			int editKey = extras2.getInt("key");
			SerializableMap tmpmap2 = (SerializableMap) extras2.get("map");
			HashMap<String, Object> map3 = tmpmap2.getMap();
			// Rewrites the name line of the open edit dialog, with a trailing comma after each
			// name, e.g. "@ A,B,".
			TextView et_forward_who = builder.getEt_forward_who();
			et_forward_who.setText("@ ");
			String atWho = "";
			Collection<Object> values = map3.values();
			for (Iterator<Object> iterator3 = values.iterator(); iterator3.hasNext();) {
				Person person = (Person) iterator3.next();
				et_forward_who.append(person.getName() + ",");
				atWho += "@" + person.getName();
			}
			// Only the people change here; the entry's text is kept.
			forwardMoudles.get(editKey).setMap(map3);
			forwardMoudles.get(editKey).setAtWho();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the edit dialog for the forward entry under key: a name line, a text box prefilled
	 * with the entry's text, a re-choose button, and return and confirm buttons. Confirm stores
	 * the edited text; people changes arrive separately through the 1131 result, which also
	 * rewrites this dialog's name line through builder.
	 */
	private void showMyDialog(final Integer key) {
		final List<String> tempPersons = new ArrayList<String>();
		// The people map is read once here and reused by the re-choose button and the name line.
		final Map<String, Object> map = forwardMoudles.get(key).getMap();
		builder = new MyDialog.Builder(myContext);
		final MyDialog myDialog = builder.create(4);
		builder.getAt_who_re().setVisibility(View.VISIBLE);
		builder.getAt_who_re().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (map != null) {
					tempPersons.clear();
					Collection<Object> values = map.values();
					for (Iterator<Object> iterator = values.iterator(); iterator.hasNext();) {
						Person person = (Person) iterator.next();
						tempPersons.add(person.getId());
					}
				}
				Intent intent = new Intent(myContext, ActivityShareChoice.class);
				Bundle bundle = new Bundle();
				// The current ids preselect people in the chooser, and the key passed here is read
				// back from the 1131 reply.
				bundle.putStringArrayList("ids", (ArrayList<String>) tempPersons);
				bundle.putString("from", "newReport_re");
				bundle.putInt("key", key);
				intent.putExtras(bundle);
				startActivityForResult(intent, 121);
			}
		});
		TextView et_forward_who = builder.getEt_forward_who();
		et_forward_who.setText("@ ");
		final EditText et_forward_content = builder.getEt_forward_content();
		if (map != null) {
			Collection<Object> values = map.values();
			for (Iterator<Object> iterator = values.iterator(); iterator.hasNext();) {
				Person person = (Person) iterator.next();
				et_forward_who.append(person.getName() + ",");
			}
		}
		// The no button becomes a plain close that saves nothing.
		builder.getForward_no().setText("返回");
		builder.getForward_no().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});
		et_forward_content.setText(forwardMoudles.get(key).getAtWhat());
		builder.getForward_yes().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				forwardMoudles.get(key).setAtWhat(et_forward_content.getText().toString());
				myDialog.dismiss();
			}
		});
		myDialog.show();
	}


	/**
	 * Message 1, sent by the timer after attachments are added, scrolls to the bottom so the new
	 * rows are visible.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1)
			{//移动页面
				manual_new_scrollview.fullScroll(ScrollView.FOCUS_DOWN);
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Only the latest scroll task is kept, so a newer one can cancel it; the timer is created once
	 * and reused.
	 */
	private TimerTask task;
	private Timer timer;
	private ArrayList<String> dataId;

	/**
	 * 如果有数据编辑则弹出提示，两秒内再次点击才退出；没有编辑数据则直接退出
	 */
	@Override
	public void onBackPressed() {
		// Only the summary and the plan count as edits; a changed topic, type, attachment or
		// forward entry alone lets the screen close at once.
		String reportContent = report_summary_new.getText().toString().trim();
		String reportPlan = report_plan_new.getText().toString().trim();
		if (reportContent.length() == 0 && reportPlan.length() == 0) {
			super.onBackPressed();
		} else if (MyTimer.getInstance().doInTime(2000, "再次点击,退出新建!", context)) {
			super.onBackPressed();
		}
	}
}
