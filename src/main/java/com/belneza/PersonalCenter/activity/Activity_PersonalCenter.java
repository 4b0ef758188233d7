/*
 * Shows the signed-in user's personal centre. On creation it posts a profile request for the
 * stored user id, and the getuserlist handler fills the round head image and saves email and
 * mobile phone through SPManager. Clicks open the detail, password, mail list, settings, about,
 * customer-service chat and logout screens. The bottom radio group switches to the main or CRM
 * page with a shared-element transition and finishes this screen 800 ms later. Head image changes
 * arrive through the inherited avatarChange callback or the "changeHead" broadcast, and both post
 * the new photo through changeMessage.
 */
package com.belneza.PersonalCenter.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.CRM.activity.CRMPageActivity;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.Wlist.MaterialTextView;
import com.belneza.activity.LoginActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.notification.ResidentNotificationHelper;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.MyTimer;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members that are not declared here: showReviseHeadImage, headOriginalUrl and
 * context.
 */
public class Activity_PersonalCenter extends ShowHeadImageActivity implements
		View.OnClickListener {

	private RoundImageView ri_headImg;
	private Object tenpHeadOriginalUrl;
	private int index;
	private List<HashMap<String, Object>> bookList;
	private HashMap<String, Object> rowItem;
	private BitmapUtils bitmap;
	private RelativeLayout linearLayout1;
	/**
	 * The "baihui_tempdata" preferences; its "userid" entry must be non-empty before either server
	 * request is sent.
	 */
	private SharedPreferences mySharedPreferences;
	/**
	 * Filled from the profile response in getuserlist, then persisted under the same key names.
	 */
	protected String email;
	/**
	 * Photo path from the last profile response, relative to the imgurllink string resource.
	 */
	protected String tempPhoto;
	/**
	 * Delays finish() so this screen stays alive while the next activity starts.
	 */
	private MyTimer myTimer;
	/**
	 * Used as the shared element named "share" in the scene transition to other tab pages.
	 */
	private LinearLayout bottom_all;
	private RadioButton rb_my;
	private MaterialTextView personal_information_text;
	protected String mobilePhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_center);
		personal_information_text= (MaterialTextView) findViewById(R.id.personal_information_text);
		personal_information_text.setOnClickListener(this);
		// getStringExtra returns null when the extra is absent, which replaces the field's ""
		// default.
		from = getIntent().getStringExtra("from");
		// Paired with unregisterReceiver in onDestroy; each "changeHead" broadcast triggers
		// changeMessage.
		registerReceiver(receiver, new IntentFilter("changeHead"));
		// 初始化视图
		initView();

		// Must follow initView, because the request reads mySharedPreferences and its reply uses
		// bitmap and ri_headImg, which are both set there.
		getPersionData();
	}

	private void initView() {
		mySharedPreferences = this.getSharedPreferences("baihui_tempdata",
				Context.MODE_PRIVATE);
		bitmap = new BitmapUtils(this);
		ri_headImg = (RoundImageView) findViewById(R.id.ri_headImg);
		ri_headImg.setOnClickListener(this);
		linearLayout1 = (RelativeLayout) findViewById(R.id.linearLayout1);

		((MaterialTextView) findViewById(R.id.center_information_text))
				.setOnClickListener(this);
		((MaterialTextView) findViewById(R.id.personal_wallet))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.personal_information_aboutus))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.center_information_back))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.information_change_password))
				.setOnClickListener(this);
		((Button) findViewById(R.id.personal_center_logout))
				.setOnClickListener(this);

		((MaterialTextView) findViewById(R.id.information_mail_list))
				.setOnClickListener(this);
		((MaterialTextView) findViewById(R.id.personal_set))
				.setOnClickListener(this);
		bottom_all = (LinearLayout) findViewById(R.id.bottom_all);
		RadioGroup rb_all = (RadioGroup) findViewById(R.id.rb_all);
		rb_my = (RadioButton) findViewById(R.id.rb_my);
		// Only the main page and CRM ids navigate; checking rb_my does nothing, and onResume
		// checks rb_my again when this screen returns.
		rb_all.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_main_page:
					intentPage(MainPageActivty.class);

					break;
				case R.id.rb_crm:
					intentPage(CRMPageActivity.class);
					break;
				}
			}
		});

		myTimer = new MyTimer();
	}

	/**
	 * On API 21 and later, context is cast to Activity for the scene transition, so it must be
	 * this activity. Older devices get a plain start. Either way back() schedules finish().
	 */
	private void intentPage(Class cls) {
		Intent intent = new Intent(context, cls);
		if (Build.VERSION.SDK_INT >= 21) {
			startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
					(Activity) context, bottom_all, "share").toBundle());
		} else {
			startActivity(intent);
		}
		back();
	}

	private void back() {
		myTimer.doTimeEnd(800, new MyTimer.OnTimeEndListener() {

			@Override
			public void onTimeEnd() {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Returns true for every key, so no key event reaches the default handling. Back opens the
	 * main page with the same transition instead of simply closing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intentPage(MainPageActivty.class);
			myTimer.doTimeEnd(800, new MyTimer.OnTimeEndListener() {

				@Override
				public void onTimeEnd() {
					finish();
				}
			});

		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_information_text:
			// An empty string is passed as SEARCH_USERID when no user id is stored.
			String SEARCH_UserId = mySharedPreferences.getString("userid", "");
			Intent intent_information = new Intent(
					Activity_PersonalCenter.this,
					Activity_PersonalInformation.class);
			intent_information.putExtra("SEARCH_USERID", SEARCH_UserId);
			startActivity(intent_information);
			break;
		case R.id.personal_information_text:
			// Opens a RongIM customer-service chat with an empty display name in the service info.
			CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
					.name("").build();
//			通过人工客服Id拉起客服聊天界面。
			RongIM.getInstance().startCustomerServiceChat(context,
					"YOUR_CUSTOMER_SERVICE_ID", "示例客服", csInfo);
			break;
		case R.id.personal_set:
			Intent PropertyActivity = new Intent(Activity_PersonalCenter.this, Activity_PersonalCenterSet.class);
			startActivity(PropertyActivity);
			break;
		case R.id.information_mail_list:
			Intent  mail=new Intent(Activity_PersonalCenter.this, Activity_MailList.class);
			startActivity(mail);
			break;
		case R.id.ri_headImg:
			showReviseHeadImage(ri_headImg, this, true);
			break;
		case R.id.information_change_password:
			Intent intent = new Intent(Activity_PersonalCenter.this,
					Activity_ChangePassword.class);
			startActivity(intent);
			break;
		case R.id.center_information_back:

			// Unlike the hardware back key, which onKeyDown redirects, this finishes through the
			// default back handling with no transition.
			onBackPressed();

			break;

		case R.id.personal_center_logout:
			// Only the "hasLogined" flag is changed in SPManager before notifications are cleared
			// and the login screen replaces this one.
			SPManager.putBoolean(this, "hasLogined", false);
			ResidentNotificationHelper.clearAllNotification(this);
			Intent in = new Intent(Activity_PersonalCenter.this,
					LoginActivity.class);
			startActivity(in);
			finish();
			break;
		case R.id.personal_information_aboutus:
			Intent aboutus = new Intent(Activity_PersonalCenter.this,
					Activity_AboutUs.class);
			startActivity(aboutus);
			break;
		default:
			break;
		}
	}
	String from = "";
	/**
	 * 提交到服务器的监听器
	 */
	Handler getuserlist = new Handler() {
		// Handles only what == 2, where msg.obj holds the response text. A failure to cancel the
		// progress dialog is logged and ignored. An empty body shows a toast. Code "200" updates
		// the profile, and any other code shows the server message and passes the code to
		// ReturnLogin. If "code" is missing, code stays "" and takes the error branch; a missing
		// "message" then throws JSONException, which is caught and logged.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				try {

					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (!msg.obj.toString().equals("")) {
					JSONObject jsonobject;
					try {
						jsonobject = new JSONObject(msg.obj.toString());
						String code = "";
						if (jsonobject.has("code")) {
							code = jsonobject.getString("code");
						}
						if (code.equals("200")) {
							if (jsonobject.has("data")) {
								JSONObject jsonobjectstu = jsonobject
										.getJSONObject("data");

								jsonParse(jsonobjectstu, "orgName");
								// jsonParse yields "" for missing keys, so these fields are never
								// null after a successful reply.
								mobilePhone = jsonParse(jsonobjectstu,
										"mobilePhone");
								email = jsonParse(jsonobjectstu,
										"email");
								String USERDATA_HEADIMG = jsonParse(
										jsonobjectstu, "photo");
								jsonParse(jsonobjectstu, "qq");
								jsonParse(jsonobjectstu, "name");

								tempPhoto = USERDATA_HEADIMG;

								// 头像修改

								if (USERDATA_HEADIMG.length() != 0) {
									// Clears the cached bitmap for the full URL, for example
									// imgurllink + "a.jpg", before display. A photo replaced under
									// the same path is then fetched again instead of shown from
									// cache.
									bitmap
											.clearCache(getResources()
													.getString(
															R.string.imgurllink)
													+ USERDATA_HEADIMG);
									bitmap.display(
											ri_headImg,
											getResources().getString(
													R.string.imgurllink)
													+ USERDATA_HEADIMG);
								}


								// 保存数据

								SPManager.putString(Activity_PersonalCenter.this,
										"email", email);
								// Stored even when empty, overwriting any earlier saved value with
								// "".
								SPManager.putString(Activity_PersonalCenter.this,
										"mobilePhone", mobilePhone);

							}

						} else {
							String message = jsonobject.getString("message");
							Utils.showToast(Activity_PersonalCenter.this,
									message);
							new ReturnLogin(code, Activity_PersonalCenter.this);
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_PersonalCenter.this, "服务器返回NULL! ");
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * 提交到服务器的监听器
	 */
	Handler changeMessageHand = new Handler() {
		// Closes the progress dialog that changeMessage opened. Only an empty body is reported; a
		// non-empty reply is not parsed and the displayed head image is not refreshed here.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (msg.obj.toString().equals("")) {
					Utils.showToast(Activity_PersonalCenter.this, "服务器返回NULL! ");
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Builds the "user_persinfo" command with a timestamp from BaihuiTimeChange and the user id,
	 * then posts it to the apiurllink resource with getuserlist as the reply handler. With no
	 * stored user id, it shows a toast and sends nothing.
	 */
	public void getPersionData() {
		JSONObject mjsonobject = new JSONObject();
		try {
			String userid = mySharedPreferences.getString("userid", "");
			if (!userid.equals("")) {
				mjsonobject.put("requestcommand", "user_persinfo");
				mjsonobject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(this));
				mjsonobject.put("userId", userid);
				
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						mjsonobject, this, getuserlist, "获取中...");

			} else {
				Toast.makeText(Activity_PersonalCenter.this, "未能获取用户信息",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Activity_PersonalCenter.this, "错误信息："+e.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns the string value of key, or "" when the key is absent or getString throws, so
	 * callers never receive null.
	 */
	private String jsonParse(JSONObject jsonobjectstu, String key) {
		String str = "";
		if (jsonobjectstu.has(key)) {
			try {
				str = jsonobjectstu.getString(key);
				return str;
			} catch (JSONException e) {
				e.printStackTrace();
				str = "";
			}
		}
		return str;
	}

	/**
	 * Reads the user id from a fresh preferences lookup rather than mySharedPreferences, so it
	 * works even if initView has not run. It sends the inherited headOriginalUrl as "photo" in a
	 * "user_persinfoupdate" command.
	 */
	public void changeMessage() {
		JSONObject mjsonobject = new JSONObject();
		try {
			String userid = this.getSharedPreferences("baihui_tempdata",
					Context.MODE_PRIVATE).getString("userid", "");
			if (!userid.equals("")) {
				mjsonobject.put("requestcommand", "user_persinfoupdate");
				mjsonobject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(this));
				mjsonobject.put("userId", userid);
				mjsonobject.put("photo", headOriginalUrl);

				new XUtilsPost(getResources().getString(R.string.apiurllink),
						mjsonobject, this, changeMessageHand, "获取中...");
				// Opened after the post starts; changeMessageHand cancels it when the reply
				// arrives.
				MyProgressDialog.getInstance().creatDialog(this, "正在更新个人信息...",
						false, false);
			} else {
				Toast.makeText(Activity_PersonalCenter.this, "未能获取用户信息",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(Activity_PersonalCenter.this, "错误信息："+e.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Callback from ShowHeadImageActivity after the user picks a new head image; it uses the same
	 * update path as the broadcast.
	 */
	@Override
	public void avatarChange() {
		changeMessage();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			L.s("----进入 个人中心,头像更换 --广播接收---");

			changeMessage();

		}
	};

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, matching the registration in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the "my" tab shown as selected each time this screen resumes, including after
		// returning from another tab.
		rb_my.setChecked(true);
	}
}
