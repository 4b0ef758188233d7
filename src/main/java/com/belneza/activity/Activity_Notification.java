/*
 * Builds a screen that first loads three lists from the server in a fixed chain. It then lets the
 * user open Activity_Notification2 to pick recipients. onCreate sends the "user_getorglist"
 * request, and each response handler caches the raw response in the "baihui_tempdata" preferences
 * before sending the next request ("user_getgrouplist", then "rongy_getuserlist"). When the last
 * response is stored, cantransport becomes true, and only then do the top back and forward buttons
 * act. The ids picked on the second screen come back through onActivityResult into temp_trans_list
 * and are sent again on the next forward tap.
 */
package com.belneza.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Notification extends AutoLayoutActivity implements
		OnClickListener {
	private LinearLayout newnotice1_top;
	private Button back, forward;
	private TextView title;
	/**
	 * Sent as the request code when Activity_Notification2 is started, but onActivityResult
	 * compares it with the result code, so the second screen must finish with result code 1601 for
	 * its ids to be read.
	 */
	private static final int To_Notice2 = 1601;
	/**
	 * Ids returned by the last Activity_Notification2 result; stays null until a result with code
	 * 1601 arrives.
	 */
	String[] temp_trans_list = null;
	/**
	 * Set to true only by getpersonlist, after the third response is committed; until then both
	 * top buttons show a wait toast instead of acting.
	 */
	boolean cantransport = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newnotice);
		newnotice1_top = (LinearLayout) findViewById(R.id.newnotice1_top);
		back = (Button) newnotice1_top.findViewById(R.id.topview1_back);
		forward = (Button) newnotice1_top.findViewById(R.id.topview1_forward);
		title = (TextView) newnotice1_top.findViewById(R.id.topview1_title);
		back.setText("取消");
		title.setText("新建公告");
		forward.setText("发布到");
		back.setTextSize(16);
		title.setTextSize(16);
		forward.setTextSize(16);
		back.setTextColor(Color.parseColor("#ffffff"));
		title.setTextColor(Color.parseColor("#ffffff"));
		forward.setTextColor(Color.parseColor("#ffffff"));
		back.setBackgroundColor(Color.parseColor("#00000000"));
		forward.setBackgroundColor(Color.parseColor("#00000000"));

		// Starts the request chain; if any stage fails or the user id is missing, cantransport
		// never becomes true.
		GetAllCompanyList();
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the hardware back key handled in onKeyDown, this button will not close
				// the screen before the lists are loaded.
				if (cantransport) {
					finish();
				} else {
					Toast.makeText(Activity_Notification.this, "人员数据未加载完毕，请稍后", 0).show();
				}
			}
		});
		forward.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cantransport) {
					Intent intent = new Intent(Activity_Notification.this,
							Activity_Notification2.class);
					// On the first tap this extra is null, because no result has come back yet.
					intent.putExtra("items_checked_list", temp_trans_list);
					startActivityForResult(intent, To_Notice2);
				} else {
					Toast.makeText(Activity_Notification.this, "人员数据未加载完毕，请稍后", 0).show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked here, so any result carrying code 1601 is treated as a
		// recipient selection.
		if (resultCode == To_Notice2) {
			Bundle extras = data.getExtras();
			// Overwrites the earlier selection; it becomes null when the extras hold no "ids"
			// array.
			temp_trans_list = extras.getStringArray("ids");
			if (temp_trans_list != null) {
				for (int i = 0; i < temp_trans_list.length; i++) {
					L.s("temp_trans_list[" + i + "] is "
							+ temp_trans_list[i]);
				}

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * 获取公司列表
	 */
	private void GetAllCompanyList() {
		// Reads the stored user id; an empty id sends nothing and only shows a toast, which stops
		// the chain at its first stage.
		JSONObject paramObject = new JSONObject();
		try {
			SharedPreferences sp = getSharedPreferences("baihui_tempdata",
					Activity.MODE_PRIVATE);
			String temp_userid = sp.getString("userid", "");
			if (!temp_userid.equals("")) {
				paramObject.put("requestcommand", "user_getorglist");
				paramObject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(Activity_Notification.this));
				paramObject.put("userId", temp_userid);
				// The response goes to the getcompanylist handler; the last argument is the text
				// shown while the request runs.
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						paramObject, Activity_Notification.this,
						getcompanylist, "搜索中...");
			} else {
				Toast.makeText(Activity_Notification.this, "未能获取当前用户信息", 0)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Activity_Notification.this, "错误信息：" + e.toString(), 0)
					.show();
		}
	}

	/**
	 * 获取分组列表
	 */
	private void GetAllGroupList() {
		// Second stage, started only by getcompanylist after its preferences commit succeeds.
		JSONObject paramObject = new JSONObject();
		try {
			SharedPreferences sp = getSharedPreferences("baihui_tempdata",
					Activity.MODE_PRIVATE);
			String temp_userid = sp.getString("userid", "");
			if (!temp_userid.equals("")) {
				paramObject.put("requestcommand", "user_getgrouplist");
				paramObject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(Activity_Notification.this));
				paramObject.put("userId", temp_userid);
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						paramObject, Activity_Notification.this, getgrouplist,
						"搜索中...");
			} else {
				Toast.makeText(Activity_Notification.this, "未能获取当前用户信息", 0)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Activity_Notification.this, "错误信息：" + e.toString(), 0)
					.show();
		}
	}

	/**
	 * 获取人员列表
	 */
	private void GetAllPersonList() {
		// Third stage, started only by getgrouplist; the empty friendName is sent along with the
		// user id.
		JSONObject paramObject = new JSONObject();
		try {
			SharedPreferences sp = getSharedPreferences("baihui_tempdata",
					Activity.MODE_PRIVATE);
			String temp_userid = sp.getString("userid", "");
			if (!temp_userid.equals("")) {
				paramObject.put("requestcommand", "rongy_getuserlist");
				paramObject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(Activity_Notification.this));
				paramObject.put("userId", temp_userid);
				paramObject.put("friendName", "");
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						paramObject, Activity_Notification.this,
						getpersonlist, "搜索中...");
			} else {
				Toast.makeText(Activity_Notification.this, "未能获取当前用户信息", 0)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Activity_Notification.this, "错误信息：" + e.toString(), 0)
					.show();
		}
	}

	/**
	 * Handles only messages whose what is 2, reading obj as the response text. With code "200", it
	 * stores the whole response string (not just "data") under "notilist_company", or an empty
	 * string when "data" is absent. It moves to GetAllGroupList only if commit() returns true. Any
	 * other code shows the server message and hands the code to ReturnLogin.
	 */
	Handler getcompanylist = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 2:
				// An empty body skips parsing and shows a toast, which ends the chain.
				if (!message.obj.toString().equals("")) {
					try {
						JSONObject obj = new JSONObject(message.obj.toString());
						String returncode = "";
						if (obj.has("code"))
							returncode = obj.getString("code");
						if (returncode.equals("200")) {
							if (obj.has("data")) {
								SharedPreferences sp = getSharedPreferences(
										"baihui_tempdata", Activity.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("notilist_company",
										message.obj.toString());
								if (editor.commit()) {
									GetAllGroupList();
								}
							} else {
								SharedPreferences sp = getSharedPreferences(
										"baihui_tempdata", Activity.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("notilist_company", "");
								if (editor.commit()) {
									GetAllGroupList();
								}
							}
						} else {
							// getString throws JSONException when "message" is missing; the catch
							// below only prints it, so no toast appears.
							String msg = obj.getString("message");
							Utils.showToast(Activity_Notification.this, msg);
							new ReturnLogin(returncode,
									Activity_Notification.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Notification.this, "服务器返回NULL! ");
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Same steps as getcompanylist, storing under "notilist_group" and moving on to
	 * GetAllPersonList.
	 */
	Handler getgrouplist = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 2:
				if (!message.obj.toString().equals("")) {
					try {
						JSONObject obj = new JSONObject(message.obj.toString());
						String returncode = "";
						if (obj.has("code"))
							returncode = obj.getString("code");
						if (returncode.equals("200")) {
							if (obj.has("data")) {
								SharedPreferences sp = getSharedPreferences(
										"baihui_tempdata", Activity.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("notilist_group",
										message.obj.toString());
								if (editor.commit()) {
									GetAllPersonList();
								}
							} else {
								SharedPreferences sp = getSharedPreferences(
										"baihui_tempdata", Activity.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("notilist_group", "");
								if (editor.commit()) {
									GetAllPersonList();
								}
							}
						} else {
							String msg = obj.getString("message");
							Utils.showToast(Activity_Notification.this, msg);
							new ReturnLogin(returncode,
									Activity_Notification.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Notification.this, "服务器返回NULL! ");
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Last stage: it stores under "notilist_person", and its successful commit is the only place
	 * that sets cantransport.
	 */
	Handler getpersonlist = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 2:
				if (!message.obj.toString().equals("")) {
					try {
						JSONObject obj = new JSONObject(message.obj.toString());
						String returncode = "";
						if (obj.has("code"))
							returncode = obj.getString("code");
						if (returncode.equals("200")) {
							if (obj.has("data")) {
								SharedPreferences sp = getSharedPreferences(
										"baihui_tempdata", Activity.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("notilist_person",
										message.obj.toString());
								if (editor.commit()) {
									// From here on, back closes the screen and forward opens the
									// recipient picker.
									cantransport = true;
								}
							} else {
								SharedPreferences sp = getSharedPreferences(
										"baihui_tempdata", Activity.MODE_PRIVATE);
								Editor editor = sp.edit();
								editor.putString("notilist_person", "");
								if (editor.commit()) {
									cantransport = true;
								}
							}
						} else {
							String msg = obj.getString("message");
							Utils.showToast(Activity_Notification.this, msg);
							new ReturnLogin(returncode,
									Activity_Notification.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Notification.this, "服务器返回NULL! ");
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Resets the static selection map held on Activity_Notification2 before leaving,
			// whether or not loading has finished.
			Activity_Notification2.choiceMap = null;
			finish();
			break;
		default:
			break;
		}
		// Returns true for every key code, so no key event reaches the default Activity handling,
		// not only back.
		return true;
	}

}
