/*
 * Lets the signed-in user view and change the phone number and email bound to the account. It
 * talks to one API endpoint through XUtilsPost, and the replies arrive in Handler fields. On start
 * it fetches the profile and shows the current phone and email. Changing either runs a chain:
 * check the password, ask whether the new name is already registered, request a code while a
 * countdown locks the send label, then submit the update and save the new value locally. Fields
 * such as chioce, newPhone, userNewMail, authcode and mc carry state between the dialog listeners
 * and these handlers, so each step relies on the one before it having set them.
 */
package com.belneza.PersonalCenter.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.Validator;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click on the screen goes through onClick. The dialogs built by change_phone and
 * change_email are kept in fields so that up_Data can dismiss the right one after a successful
 * change.
 */
public class Activity_Binding extends AutoLayoutActivity implements View.OnClickListener {
	private ImageView binding_back;
	private TextView personal_binding_phone, personal_binding_email, personal_binding_phone_text,
			personal_binding_email_text;
	private boolean changeEmail;
	/**
	 * Runs the fallback runnable that getCode posts to close the progress dialog when a code
	 * request gets no reply within 10 seconds.
	 */
	private Handler myhandler = new Handler();
	/**
	 * Assigned in initView before any request is built; upData, getCode and getPersionData1 all
	 * read userid from it.
	 */
	private SharedPreferences mySharedPreferences;
	private MyDialog phoneDialog;
	private MyDialog emailDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_binding);
		initView();
		// initView must come first because getPersionData1 reads userid from mySharedPreferences,
		// which initView assigns.
		getPersionData1();
	}

	private void initView() {
		// The same preferences file is reopened in the dialog listeners, which read username,
		// password, servertime and localtime from it.
		mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		personal_binding_phone = (TextView) findViewById(R.id.personal_binding_phone);
		personal_binding_email = (TextView) findViewById(R.id.personal_binding_email);
		binding_back = (ImageView) findViewById(R.id.binding_back);
		personal_binding_phone_text = (TextView) findViewById(R.id.personal_binding_phone_text);
		personal_binding_email_text = (TextView) findViewById(R.id.personal_binding_email_text);
		personal_binding_phone.setOnClickListener(this);
		personal_binding_email.setOnClickListener(this);
		binding_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.personal_binding_phone) {
			changeEmail = false;
			change_phone();
		} else if (id == R.id.personal_binding_email) {
			changeEmail = true;
			change_email();
		} else if (id == R.id.binding_back) {
			onBackPressed();
		}
	}

	/**
	 * 更换绑定手机号的对话框
	 */
	private void change_phone() {
		final MyDialog.Builder builder = new MyDialog.Builder(this);
		phoneDialog = builder.create(2);
		// Dialog type 2 takes only digits in this field; the email dialog reuses the same field
		// for the new address.
		builder.getEt_binding_new_phone().setInputType(InputType.TYPE_CLASS_NUMBER);
		// Keeps the send-code label in the field textView so that geteditresult can later bind the
		// countdown to it.
		textView = builder.getTv_binding_send_code();
		binding_code = builder.getEt_binding_code();
		builder.getTv_binding_send_code().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// chioce is set before any request so that getCode, the code handler and upData
				// take the phone branch.
				chioce = "phone";
				newPhone = builder.getEt_binding_new_phone().getText().toString().trim();
				if (newPhone.length() == 0) {
					ToastUtil.showToast(Activity_Binding.this, "请输入手机号");
					return;
				}
				if (!Validator.isMobilePhone(newPhone)){
					ToastUtil.showToast(Activity_Binding.this,"手机号格式不正确");
					return;
				}
				// In the phone flow the typed password is checked by the server, through a login
				// request made with the stored username, rather than compared locally.
				checkpw = builder.getEt_binding_account().getText().toString().trim();
				L.s("checkpw entered");
				SharedPreferences sharedPreferences = Activity_Binding.this.getSharedPreferences("baihui_tempdata",Context.MODE_PRIVATE);
				final String phone1 = sharedPreferences.getString("username","");
				// If the stored username or the typed password is empty, no request is sent.
				if (phone1==null||phone1.equals("")||checkpw==null||checkpw.equals("")){
					ToastUtil.showToast(Activity_Binding.this,"账号或密码不能为空");
					return;
				}
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("requestcommand", "sys_login");
					new BaihuiTimeChange();
					String phoneTime = BaihuiTimeChange.GetCurrentTime();
					String s1 = BaihuiTimeChange.DateStringToStamp(phoneTime);
					// The request time comes from BaihuiTimeChange.TimeDiscount using the current
					// phone time and the stored server and local times; when either stored value
					// is missing, the current phone stamp s1 is used in its place.
					String ts = sharedPreferences.getString("servertime",s1);
					String s2 = sharedPreferences.getString("localtime", s1);
					String s = BaihuiTimeChange.TimeDiscount(phoneTime,s2,ts);
					L.s("new servertime is "+s);
					jsonObject.put("requesttime",s);
					jsonObject.put("loginName", phone1);
					jsonObject.put("password",checkpw);
					jsonObject.put("sysVersion",""+""+"");
					jsonObject.put("sys","Android");
					// The reply goes to geteditresult, which moves on to the registration check
					// only on code 200.
					new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, Activity_Binding.this,
							geteditresult, "登陆中...");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		builder.getBinding_yes().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chioce = "phone";
				newPhone = builder.getEt_binding_new_phone().getText().toString().trim();
				password = builder.getEt_binding_account().getText().toString().trim();
				// In the phone flow authcode is overwritten with the code the user typed; this
				// value is sent to sys_verauthcode and later to upData.
				authcode = binding_code.getText().toString().trim();
				if (password.length() == 0) {
					ToastUtil.showToast(Activity_Binding.this, "请输入密码");
					return;
				}
				if (newPhone.length() == 0) {
					ToastUtil.showToast(Activity_Binding.this, "请输入手机号");
					return;
				}
				if (!Validator.isMobilePhone(newPhone)){
					ToastUtil.showToast(Activity_Binding.this,"手机号格式不正确");
					return;
				}
				// The server verifies the code first, and only a 200 reply in verauthCodeHandle
				// leads to upData. An empty code stops inside verauthCode with a toast.
				verauthCode(authcode);
			}
		});
		builder.getBinding_no().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneDialog.dismiss();
			}
		});
		phoneDialog.show();
	}

	/**
	 * 更换绑定邮箱的对话框
	 */
	private void change_email() {
		final MyDialog.Builder builder = new MyDialog.Builder(this);
		emailDialog = builder.create(3);
		// This local textView shadows the field, so the countdown created below is bound to this
		// dialog's own label.
		TextView textView = builder.getTv_binding_send_code();
		binding_code = builder.getEt_binding_code();
		builder.getTv_binding_send_code().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chioce = "email";
				userNewMail = builder.getEt_binding_new_phone().getText().toString().trim();
				if (userNewMail.length() == 0) {
					ToastUtil.showToast(Activity_Binding.this, "请输入邮箱");
					return;
				}
				if (!Validator.isEmail(userNewMail)){
					ToastUtil.showToast(Activity_Binding.this,"邮箱格式不正确");
					return;
				}
				checkpw2 = builder.getEt_binding_account().getText().toString().trim();
				SharedPreferences sharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
				String password = sharedPreferences.getString("password", "");
				// Unlike the phone flow, the typed password is compared with the one stored in
				// preferences, and on a mismatch no request is sent.
				if (password.equals(checkpw2)) {
					// The countdown is only built here; getCode starts it, and only after the
					// server reports the address as unregistered. 59000 ms with 1000 ms ticks
					// gives about 59 ticks.
					mc = new MyCountTime(60000 - 1000, 1000, textView);
					checkLoginName(userNewMail);
				} else {
					ToastUtil.showToast(Activity_Binding.this, "密码不正确!");
				}
			}
		});
		builder.getBinding_yes().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chioce = "email";
				password = builder.getEt_binding_account().getText().toString().trim();
				if (password.length() == 0) {
					ToastUtil.showToast(Activity_Binding.this, "请输入密码");
					return;
				}
				// The typed code is checked before the email fields, so an empty code is reported
				// first.
				if (binding_code.getText().toString().trim().length() == 0) {
					ToastUtil.showToast(Activity_Binding.this, "请输入验证码");
					return;
				}
				userNewMail = builder.getEt_binding_new_phone().getText().toString().trim();
				if (userNewMail.length()==0){
					ToastUtil.showToast(Activity_Binding.this,"请输入邮箱");
					return;
				}
				if (!Validator.isEmail(userNewMail)){
					ToastUtil.showToast(Activity_Binding.this,"邮箱格式不正确");
					return;
				}
				// Here authcode is the code the code handler stored from the server reply, so it
				// stays empty until a send has succeeded. The typed code must match it exactly
				// before upData runs, and no sys_verauthcode call is made in this flow.
				if (authcode.length()==0){
					ToastUtil.showToast(Activity_Binding.this,"请发送验证码");
					return;
				}
				if (!authcode.equals(binding_code.getText().toString().trim())) {
					ToastUtil.showToast(Activity_Binding.this, "验证码错误,请重新输入");
					return;
				}
				upData();
			}
		});
		builder.getBinding_no().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emailDialog.dismiss();
			}
		});
		emailDialog.show();
	}

	/**
	 * Shows a one-button notice after a successful change. For judge 2 or 3, a tap anywhere on its
	 * view dismisses it; any other value leaves the view without a tap handler.
	 */
	private void backLogin(int judge) {
		AlertDialog.Builder builder2_change_success = new AlertDialog.Builder(this);
		View customDialog1 = LayoutInflater.from(this).inflate(R.layout.dialog_one_button, null);
		final AlertDialog mAlertDialog = builder2_change_success.create();
		final Button binding_success = (Button) customDialog1.findViewById(R.id.binding_success);
		final TextView binding_success_text = (TextView) customDialog1.findViewById(R.id.binding_success_text);
		switch (judge) {
			case 2:
				customDialog1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAlertDialog.dismiss();
					}
				});
				break;
			case 3:
				customDialog1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAlertDialog.dismiss();
					}
				});
				break;
			default:
				break;
		}
		mAlertDialog.show();
		// The custom view is attached only after show(), so it replaces the layout the AlertDialog
		// puts in place when it is shown.
		mAlertDialog.setContentView(customDialog1);
		Window dialogWindow = mAlertDialog.getWindow();

		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For example, a 1080 px wide screen gives 1080 / 1.5 = 720 px.
		p.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.5); // 宽度设置为屏幕的2/3
		dialogWindow.setAttributes(p);
	}

	// 定时器编码
	class MyCountTime extends CountDownTimer {
		/**
		 * Drives the send-code label. While the countdown runs, the label shows the remaining
		 * seconds and ignores clicks; onFinish restores its text, colour and clickability.
		 */
		TextView textView;

		public MyCountTime(long millisInFuture, long countDownInterval, TextView tv) {
			super(millisInFuture, countDownInterval);
			textView = tv;
		}

		@Override
		public void onFinish() {
			textView.setText("获取验证码");
			textView.setTextColor(getResources().getColor(2131099861));
			textView.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The remaining time is formatted as a date with the pattern ss, so only its seconds
			// field appears; for example, 45300 ms prints 45. This is enough because the countdown
			// stays under one minute.
			Date date = new Date(millisUntilFinished);
			SimpleDateFormat sdf = new SimpleDateFormat("ss");
			String result = sdf.format(date);
			textView.setTextColor(getResources().getColor(2131099788));
			textView.setClickable(false);
			textView.setText("(" + result + "秒)后重发");
		}
	}

	// 手机号或邮箱作账号用户更新
	Handler up_Data = new Handler() {
		// Handles the sys_updatephone or sys_updateemail reply. On code 200 it updates the shown
		// value, saves it under mobilePhone or email through SPManager, dismisses the matching
		// dialog and shows the success notice. chioce decides which branch runs, so it must still
		// hold the value upData used; any other code shows the server message.
		@Override
		public void handleMessage(Message message) {
			// Empty replies, and messages whose what is not 2, are ignored without feedback.
			if (message.what == 2 && !(message.obj.toString().equals(""))) {
				try {
					JSONObject jsonObject = new JSONObject(message.obj.toString());
					String code = jsonObject.getString("code");
					if (code.equals("200")) {
						String phoneTitle = jsonObject.getString("message");
						ToastUtil.showToast(Activity_Binding.this, phoneTitle);
						if (chioce.equals("phone")) {
							personal_binding_phone_text.setText(newPhone);
							SPManager.putString(Activity_Binding.this, "mobilePhone", newPhone);
							phoneDialog.dismiss();
							backLogin(2);
						} else {
							personal_binding_email_text.setText(userNewMail);
							SPManager.putString(Activity_Binding.this, "email", userNewMail);
							emailDialog.dismiss();
							backLogin(3);
						}
					} else {
						String phoneTitle = jsonObject.getString("message");
						ToastUtil.showToast(Activity_Binding.this, phoneTitle);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Builds the update request from the shared fields. chioce picks sys_updateemail with
	 * userNewMail, or otherwise sys_updatephone with newPhone; password and authcode are sent in
	 * both cases. Without a stored userid nothing is sent.
	 */
	public void upData() {
		try {
			String userId = mySharedPreferences.getString("userid", "");
			mySharedPreferences.getString("name", "");
			if (!userId.equals("")) {
				JSONObject jsonObject1 = new JSONObject();
				BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
				jsonObject1.put("requesttime", baihuiTimeChange.GetTimeBySP(this));
				jsonObject1.put("userId", userId);
				jsonObject1.put("password", password);
				if (chioce.equals("email")) {
					jsonObject1.put("requestcommand", "sys_updateemail");
					jsonObject1.put("email", userNewMail);
				} else {
					jsonObject1.put("requestcommand", "sys_updatephone");
					jsonObject1.put("phone", newPhone);
				}
				jsonObject1.put("authcode", authcode);
				new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject1, this, up_Data, "加载数据...");
			} else {
				ToastUtil.showToast(this, "未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(this, "错误信息：" + e.toString());
		}
	}

	// 定时器启动和邮箱验证数据请求启动
	protected MyCountTime mc;
	/**
	 * Shared with the reply handlers: the dialog listeners fill these fields, and they are read
	 * when requests are built and when replies are shown.
	 */
	private String userNewMail = "", newPhone = "";
	private String password = "";
	/**
	 * Holds the code the user typed in the phone flow, and the code returned by the server in the
	 * email flow.
	 */
	private String authcode = "";
	private String checkpw;
	private String checkpw2;
	private EditText binding_code;


	/**
	 * Either phone or email, and every dialog listener sets it before sending. upData, getCode and
	 * the code handler treat any value other than email as phone, while up_Data treats any value
	 * other than phone as email.
	 */
	protected String chioce = "";

	// 处理验证码发送结果
	Handler code = new Handler() {
		// Handles the code-send reply. It closes the progress dialog, cancels the 10-second
		// fallback, and on code 200 announces where the code went and keeps data.authcode in
		// authcode. A reply with no code key counts as a failure, because code stays empty.
		@Override
		public void handleMessage(Message message) {
			if (message.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);
				String phoneTitle;
				if (!message.obj.toString().equals("")) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(message.obj.toString());
						String code = "";
						if (jsonObject.has("code")) {
							code = jsonObject.getString("code");
						}
						if (code.equals("200")) {
							if (chioce.equals("email")) {
								phoneTitle = "验证码已发送至:" + userNewMail + ",请注意查收";
								ToastUtil.showToast(Activity_Binding.this, phoneTitle);
							} else {
								phoneTitle = "验证码已发送至:" + newPhone + ",请注意查收";
								ToastUtil.showToast(Activity_Binding.this, phoneTitle);
							}
							// A 200 reply without a data object throws JSONException, which is
							// only printed, so authcode keeps its previous value.
							JSONObject jsonArray = jsonObject.getJSONObject("data");
							authcode = jsonArray.getString("authcode");
						} else {
							phoneTitle = jsonObject.getString("message");
							L.s("----message----" + phoneTitle);
							Utils.showToast(Activity_Binding.this, phoneTitle);
							new ReturnLogin(code, Activity_Binding.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Binding.this, "服务器返回NULL! ");
				}
			}
		}
	};
	private TextView textView;

	Handler verauthCodeHandle = new Handler() {
		// Handles the sys_verauthcode reply. On 200 it goes straight to upData. Otherwise it
		// closes the progress dialog, shows a fixed wrong-code toast instead of the server's
		// message, and passes the code to ReturnLogin.
		@Override
		public void handleMessage(Message message) {
			if (message.what == 2) {
				String phoneTitle;
				if (!message.obj.toString().equals("")) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(message.obj.toString());
						String code = "";
						if (jsonObject.has("code")) {
							code = jsonObject.getString("code");
						}
						if (code.equals("200")) {
							upData();
						} else {
							MyProgressDialog.cancel();
							phoneTitle = jsonObject.getString("message");
							Utils.showToast(Activity_Binding.this, "验证码错误!");
							new ReturnLogin(code, Activity_Binding.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Binding.this, "服务器返回NULL! ");
				}
			}
		}
	};

	// 检测Runnable
	Runnable runnable = new Runnable() {
		// Posted by getCode 10 seconds after a code request, it closes the progress dialog if no
		// reply has done so yet; the code and geteditresult handlers remove it when a reply
		// arrives.
		@Override
		public void run() {
			try {
				MyProgressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	Handler gettelhandle3 = new Handler() {
		// Handles the sys_verpnelregister reply for the new phone or email. Only an isRegister
		// value equal to the string false leads to getCode; any other value is reported as an
		// already registered account. A 200 reply lacking data or isRegister does nothing beyond
		// closing the progress dialog.
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String msgstr;
				if (!(msg.obj.toString().equals(""))) {
					try {
						JSONObject jasonObject = new JSONObject(msg.obj.toString());
						String code = "";
						if (jasonObject.has("code")) {
							code = jasonObject.getString("code");
						}
						if (code.equals("200")) {
							if (jasonObject.has("data")) {
								String data = jasonObject.getString("data");
								JSONObject jasonObject2 = new JSONObject(data);
								if (jasonObject2.has("isRegister")) {
									String phone = jasonObject2.getString("isRegister");
									if (phone.equals("false")) {
										getCode();
									} else {
										Utils.showToast(Activity_Binding.this, "账号已注册!");
									}
								}
							}
						} else {
							msgstr = jasonObject.getString("message");
							Utils.showToast(Activity_Binding.this, msgstr);
							new ReturnLogin(code, Activity_Binding.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Binding.this, "服务器异常! ");
				}
			}
		}
	};

	/**
	 * Requires mc to exist already: both paths that reach this method, geteditresult and the email
	 * send-code listener, create it before calling checkLoginName. The countdown starts before the
	 * request is built, so the label is locked even if building the request fails.
	 */
	public void getCode() {
		mc.start();
		JSONObject jsonObject = new JSONObject();
		try {
			// The email branch sends the address inside a toEmails array together with the stored
			// userid, while the phone branch sends only the number.
			if (chioce.equals("email")) {
				String userId = mySharedPreferences.getString("userid", "");
				jsonObject.put("requestcommand", "sys_sendemailauth");
				jsonObject.put("userId", userId);
				JSONArray jsonArray = new JSONArray();
				jsonArray.put(userNewMail);
				jsonObject.put("toEmails", jsonArray);
			} else {
				jsonObject.put("requestcommand", "sys_getauthcode");
				jsonObject.put("phone", newPhone);
			}
			jsonObject.put("type", "BDP");
			BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
			jsonObject.put("requesttime", baihuiTimeChange.GetTimeBySP(this));
			new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, code, "获取中...");
			// The request is sent first, then the 10-second fallback is posted, then the progress
			// dialog is shown; the code handler later removes the fallback and closes the dialog.
			myhandler.postDelayed(runnable, 10000);
			MyProgressDialog.getInstance().creatDialog(Activity_Binding.this, "正在发送验证码...", false, false);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(this, "错误信息：" + e.toString());
		}
	}

	private void verauthCode(String authCode) {
		// Asks the server to verify the code against newPhone, and the reply goes to
		// verauthCodeHandle.
		if (authCode != null && authCode.length() != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("requestcommand", "sys_verauthcode");
				jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
				jsonObject.put("loginName", newPhone);
				jsonObject.put("authcode", authCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, this, verauthCodeHandle, "");
		} else {
			// An empty code stops here, and the progress dialog is closed in case one is showing.
			ToastUtil.showToast(this, "验证码为空!");
			MyProgressDialog.cancel();
		}
	}

	private void checkLoginName(String loginName) {
		// Asks sys_verpnelregister whether loginName is already registered. gettelhandle3 receives
		// the reply and calls getCode only when the name is unregistered.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("requestcommand", "sys_verpnelregister");
			jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
			jsonObject.put("loginName", loginName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, Activity_Binding.this, gettelhandle3,
				"");
		MyProgressDialog.getInstance().creatDialog(Activity_Binding.this, "检测中 ...", false, false);
	}

	public void getPersionData1() {
		// Fetches the profile for the stored userid; getuserlist then fills the phone and email
		// labels from the reply.
		JSONObject jasonObject = new JSONObject();
		try {
			String userid = mySharedPreferences.getString("userid", "");
			if (!userid.equals("")) {
				jasonObject.put("requestcommand", "user_persinfo");
				jasonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
				jasonObject.put("userId", userid);
				new XUtilsPost(getResources().getString(R.string.apiurllink), jasonObject, Activity_Binding.this,
						getuserlist, "获取中...");
				MyProgressDialog.getInstance().creatDialog(Activity_Binding.this, "正在更新个人头像...", false, false);
			} else {
				Toast.makeText(this, "未能获取用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	Handler getuserlist = new Handler() {
		// A missing mobilePhone or email key becomes an empty label through jsonParse. Non-200
		// codes show the server message and pass the code to ReturnLogin.
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				String msgstr;
				if (!msg.obj.toString().equals("")) {
					JSONObject jasonObject;
					try {
						jasonObject = new JSONObject(msg.obj.toString());
						String code = "";
						if (jasonObject.has("code")) {
							code = jasonObject.getString("code");
						}
						if (code.equals("200")) {
							if (jasonObject.has("data")) {
								JSONObject jsonData = jasonObject.getJSONObject("data");
								String mobilephone = jsonParse(jsonData, "mobilePhone");
								String myEmail = jsonParse(jsonData, "email");
								personal_binding_email_text.setText(myEmail);
								personal_binding_phone_text.setText(mobilephone);
							}
						} else {
							msgstr = jasonObject.getString("message");
							Utils.showToast(Activity_Binding.this, msgstr);
							new ReturnLogin(code, Activity_Binding.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_Binding.this, "服务器返回NULL! ");
				}
			}
		}
	};

	/**
	 * 解析json对象
	 */
	private String jsonParse(JSONObject jsonObject, String string) {
		// Returns the key's value as a string, or an empty string when the key is absent or
		// reading it throws, so callers can pass the result straight to a TextView.
		if (jsonObject.has(string)) {
			try {
				return jsonObject.getString(string);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * 密码校验结果，通过后检测新手机号是否已注册
	 */
	Handler geteditresult = new Handler() {
		// Handles the sys_login password check in the phone flow. On 200 it creates the countdown
		// on the field textView and checks whether newPhone is registered; any other code is
		// reported as a wrong password. A reply that is not valid JSON shows a server-error toast.
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				MyProgressDialog.cancel();
				myhandler.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					try {

						JSONObject jsonObject = new JSONObject(msg.obj.toString());
						String code = "";
						if (jsonObject.has("code")) {
							code = jsonObject.getString("code");
						}
						if (code.equals("200")) {
							mc = new MyCountTime(60000 - 1000, 1000, textView);
							checkLoginName(newPhone);
						} else {
							jsonObject.getString("message");
							Utils.showToast(Activity_Binding.this, "密码输入有误!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Utils.showToast(Activity_Binding.this, "服务器返回500错误码! ");
					}
				} else {
					Utils.showToast(Activity_Binding.this, "服务器返回NULL! ");
				}
			}
		}
	};
}
