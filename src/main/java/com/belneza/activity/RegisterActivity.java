/*
 * Drives phone-number registration: the user requests an SMS code, the app checks the code, and
 * then it submits the account, with a progress dialog shown throughout. Each server call is an
 * XUtilsPost whose reply comes back to a Handler field. That handler parses the JSON and starts
 * the next step: gettelhandle3 requests the code, getsmshandle fills it in, verauthCodeHandle
 * calls register(), and getreghandler sets isOk. The shared fields isOk, mnProgress and the count
 * fields link the network replies to the spinner animation, which only finishes in success once
 * isOk is true.
 */
package com.belneza.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.Validator;
import com.belneza.uitools.Code;
import com.belneza.uitools.DashSpinner;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to the DashSpinner, which reports through onDownloadIntimationDone when its success
 * or failure animation is done.
 */
public class RegisterActivity extends AutoLayoutActivity implements View.OnClickListener ,
		DashSpinner.OnDownloadIntimationListener  {
	/**
	 * Holds the code taken from the last successful SMS reply; getsmshandle also copies it into
	 * the code field.
	 */
	private String authcode = "";
	Animation shake = null;
	/**
	 * ----------------- 控件初始化----------------------------
	 */
	private LinearLayout ll_register_account;
	private LinearLayout ll_register_checkcode;
	private LinearLayout btreg;
	private EditText telgetno, et_userPass, et_userName;
	private TextView returnlogin;
	private LinearLayout ll_register_password;
	private ImageView iv_icon;
	private String telno;
	private Button b_getcheckcode;
	private TimeCount time;

	private Handler myhandler = new Handler();
	/**
	 * Clears the isChecking lock that check() sets, and runs 5000 ms after each check() that gets
	 * past the lock.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			isChecking = false;
		}
	};

	private boolean isChecking;
	private String realCode;
	/**
	 * Spinner progress, starting at 0; the animation ends once the value goes above 1.0.
	 */
	private float mnProgress;
	private DashSpinner mDashSpinner;

	private TextView loadingText;
	Handler loadingHandler = new Handler();
	/**
	 * Once set, runnableSuccess returns at once and stops rescheduling itself.
	 */
	protected boolean isEnd = false;
	/**
	 * Ticks every 25 ms, moving progress through setProgress until it passes 1.0, then marks the
	 * end and shows the spinner's success state.
	 */
	Runnable runnableSuccess = new Runnable() {
		@Override
		public void run() {
			if (isEnd) {
				return;
			}
			setProgress();
			if (mnProgress <= 1.0) {
				loadingHandler.postDelayed(this, 25);
			} else {
				isEnd = true;
				mDashSpinner.showSuccess();
			}
		}
	};
	private AlertDialog loadingDialog;

	/**
	 * Posted by getreghandler when the register reply is not code 200.
	 */
	Runnable runnableFailure = new Runnable() {
		@Override
		public void run() {
			mDashSpinner.showFailure();
		}
	};

	/**
	 * Set only by getreghandler on a 200 register reply; setProgress and the SUCCESS callback read
	 * it to finish the animation and show the success text.
	 */
	private boolean isOk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.register2);
		ll_register_password = (LinearLayout) findViewById(R.id.ll_register_password);
		ll_register_checkcode = (LinearLayout) findViewById(R.id.ll_register_checkcode);
		ll_register_account = (LinearLayout) findViewById(R.id.ll_register_account);
		btreg = (LinearLayout) findViewById(R.id.btreg);
		et_userName = (EditText) findViewById(R.id.et_userName);
		iv_icon = (ImageView) findViewById(R.id.iv_icon);
		telgetno = (EditText) findViewById(R.id.telgetno);
		et_userPass = (EditText) findViewById(R.id.et_userPass);
		b_getcheckcode = (Button) findViewById(R.id.b_getcheckcode);
		returnlogin = (TextView) findViewById(R.id.returnlogin);

		// 获取验证码
		realCode = Code.getInstance().getCode();
		L.s("realCode:" + realCode);
		btreg.setOnClickListener(this);
		b_getcheckcode.setOnClickListener(this);
		returnlogin.setOnClickListener(this);

		// 60-second countdown ticking once per second; it is started only after the phone number
		// is confirmed unregistered and the SMS request is sent.
		time = new TimeCount(60000, 1000);

		// ----------------焦点改变事件---------------------------
		telgetno.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Each focus listener highlights the background of its own row while its field has
				// focus.
				if (hasFocus) {
					ll_register_checkcode.setBackgroundResource(R.drawable.login_selected_background);
				} else {
					ll_register_checkcode.setBackgroundResource(R.drawable.login_no_background);
				}
			}
		});

		et_userPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ll_register_password.setBackgroundResource(R.drawable.login_selected_background);
				} else {
					ll_register_password.setBackgroundResource(R.drawable.login_no_background);
				}
			}
		});

		et_userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					L.s("hasFocus....");
					ll_register_account.setBackgroundResource(R.drawable.login_selected_background);
				} else {
					ll_register_account.setBackgroundResource(R.drawable.login_no_background);
					// On leaving the phone field, this forces the keyboard up and validates the
					// number, returning after the first toast so only one message shows.
					RegisterActivity.ShowKeyboard(v);
					telno = et_userName.getText().toString().trim();
					if (Validator.isMobilePhone(telno) == false) {
						Utils.showToast(RegisterActivity.this, "手机号码格式不对，请检查!");
						return;
					}

					L.s("no hasFocus....");
					telno = et_userName.getText().toString().trim();
					if (telno.equals("")) {
						Utils.showToast(RegisterActivity.this, "请输入手机号");
						return;
					}
					if (telno.length() != 11) {
						Utils.showToast(RegisterActivity.this, "手机号码格式不对，请检查!");
						return;
					}
					// 组装手机号注册检测请求参数（未发送）
					JSONObject jparam = new JSONObject();
					try {
						jparam.put("requestcommand", "sys_verpnelregister");
						jparam.put("requesttime", new BaihuiTimeChange().GetTimeBySP(RegisterActivity.this));
						jparam.put("loginName", telno);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		// 点击手机号输入框时隐藏图标
		et_userName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the phone field hides the icon for good; nothing here makes it visible
				// again.
				iv_icon.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btreg) {
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard using the window token of the tapped button.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			// check() can return false without a toast when a previous tap within the last 5 s
			// still holds the lock.
			if (check() == true) {
				showLoaingView();

				// The code field has already been checked as non-empty by check(); verauthCode
				// then posts it, and the chain continues in verauthCodeHandle.
				String Getau = telgetno.getText().toString().trim();
				verauthCode(Getau);

			}
		} else if (id == R.id.b_getcheckcode) {
			// Checks the phone in three steps (empty, length 11, Validator format) before any
			// request, so the server is contacted only for a well-formed number.
			telno = et_userName.getText().toString().trim();
			if (telno.equals("")) {
				Utils.showToast(RegisterActivity.this, "请输入手机号");
				return;
			}
			if (telno.length() != 11) {
				Utils.showToast(RegisterActivity.this, "手机号码格式不对，请检查!");
				return;
			}

			if (Validator.isMobilePhone(telno) == true) {
				JSONObject jparam = new JSONObject();
				try {
					jparam.put("requestcommand", "sys_verpnelregister");
					jparam.put("requesttime", new BaihuiTimeChange().GetTimeBySP(RegisterActivity.this));
					jparam.put("loginName", telno);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The reply goes to gettelhandle3, which sends the SMS request only when the
				// number is not yet registered.
				new XUtilsPost(getResources().getString(R.string.apiurllink), jparam, RegisterActivity.this,
						gettelhandle3, "");
				// The blocking dialog opened here is cancelled first thing in gettelhandle3.
				MyProgressDialog.getInstance().creatDialog(RegisterActivity.this,"手机号检测中 ...",false,false);
			} else {
				Utils.showToast(RegisterActivity.this, "非正常手机号码，请检查!");
				return;
			}
		} else if (id == R.id.returnlogin) {
			// Opens the login screen and closes this one, so back does not return here.
			Intent lt = new Intent(RegisterActivity.this, LoginActivity.class);
			startActivity(lt);
			finish();
		}
	}

	/***
	 * 备注：显示虚拟键盘
	 *
	 * @param view
	 */
	public static void ShowKeyboard(View view) {
		// Uses SHOW_FORCED, so the keyboard is shown even though the user did not ask for it.
		final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	// 注册验证
	private boolean check() {
		// Re-entrancy guard: while isChecking is true every call fails at once, and the Runnable
		// clears it 5 s later.
		if (isChecking) {
			return false;
		}
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);

		// The lock is taken before validation, so a failed check still blocks new attempts for 5
		// s.
		isChecking = true;

		// 禁止多次触发注册事件
		myhandler.postDelayed(runnable, 5000);

		String Getau = telgetno.getText().toString().trim();
		String getu2 = et_userPass.getText().toString().trim();
		telno = et_userName.getText().toString().trim();

		if (TextUtils.isEmpty(telno)) {
			// 实现抖动
			et_userName.startAnimation(shake);
			Utils.showToast(RegisterActivity.this, "手机号不能为空！");
			return false;
		}

		// After the empty check, the password must be 6 to 30 trimmed characters and pass
		// Validator.isPassword; for example, a 5-character password stops at the length test.
		if (Validator.isMobilePhone(telno) == false) {
			Utils.showToast(RegisterActivity.this, "手机号码格式不对，请检查!");
			return false;
		}

		if (TextUtils.isEmpty(getu2)) {
			// 实现抖动
			et_userPass.startAnimation(shake);
			Utils.showToast(RegisterActivity.this, "密码不能为空!");
			return false;
		}

		if (getu2.length() < 6) {
			// 实现抖动
			et_userPass.startAnimation(shake);
			Utils.showToast(RegisterActivity.this, "密码长度不能小于6个字符");
			return false;
		}

		if (getu2.length() > 30) {
			// 实现抖动
			et_userPass.startAnimation(shake);
			Utils.showToast(RegisterActivity.this, "密码长度不能超过30个字符");
			return false;
		}

		if (Validator.isPassword(getu2) == false) {
			// 实现抖动
			et_userPass.startAnimation(shake);
			Utils.showToast(RegisterActivity.this, "密码必须是数字和字母的组合");
			return false;
		}

		// Returns true only when the trimmed SMS code field is non-empty; otherwise the code field
		// shakes.
		if (!Getau.equals("") && Getau != null) {
			return true;
		}

		Utils.showToast(RegisterActivity.this, "短信验证码不能为空!");
		telgetno.startAnimation(shake);
		return false;

	}

	// 注册
	private void register() {
		// Reads all three fields again so the request carries the current text, not values saved
		// earlier.
		String Getau = telgetno.getText().toString().trim();
		telno = et_userName.getText().toString().trim();
		String getu2 = et_userPass.getText().toString().trim();

		JSONObject jparam = new JSONObject();
		try {
			jparam.put("requestcommand", "sys_register");

			// requesttime comes from TimeDiscount applied to the current time and the stored local
			// and server stamps; if either stamp is missing, it defaults to the stamp of the
			// current time.
			SharedPreferences sharedPreferences = RegisterActivity.this.getSharedPreferences("baihui_tempdata",
					Context.MODE_PRIVATE);
			String newtime = "";
			String currenttime = BaihuiTimeChange.GetCurrentTime();
			String servertime = sharedPreferences.getString("servertime",
					BaihuiTimeChange.DateStringToStamp(currenttime));
			String loctime = sharedPreferences.getString("localtime",
					BaihuiTimeChange.DateStringToStamp(currenttime));
			newtime = BaihuiTimeChange.TimeDiscount(currenttime, loctime, servertime);
			L.s("new servertime is " + newtime);
			jparam.put("requesttime", newtime);

			jparam.put("phone", telno);
			jparam.put("password", getu2);
			jparam.put("authcode", Getau);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The reply is handled by getreghandler, which only sets isOk or triggers the failure
		// animation; the spinner callback does the navigation.
		new XUtilsPost(getResources().getString(R.string.apiurllink), jparam, RegisterActivity.this,
				getreghandler, "注册中...");
	}

	/**
	 * [手机号码注册响应数据]
	 */
	Handler getreghandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			// Only messages whose what is 2 are handled; any other value is ignored.
			switch (msg.what) {
				case 2:
				/*-
				 * {"code":"200",
				 * "message":"success",
				 * "data":"{}"}复合json
				 */
					if (!msg.obj.toString().equals("")) {
						try {
							JSONObject obj = new JSONObject(msg.obj.toString());

							String code = "";
							if (obj.has("code")) {
								code = obj.getString("code");
							}

							// Success only sets isOk; setProgress then raises progress by 0.01 per
							// tick until it passes 1.0 and the spinner shows success.
							if (code.equals("200")) {
								isOk = true;
							} else {
								// Failure is shown by posting the failure animation, and the
								// server message is shown as a toast.
								loadingHandler.post(runnableFailure);
								String mess = obj.getString("message");
								Utils.showToast(RegisterActivity.this, mess);

							}
						} catch (JSONException e) {
							Utils.showToast(RegisterActivity.this, "服务器返回异常! ");
							e.printStackTrace();
						}
					} else {
						Utils.showToast(RegisterActivity.this, "服务器返回NULL! ");
					}

					// Runs after every reply with what 2, whether it succeeded, failed or was
					// empty.
					try {
						MyProgressDialog.getInstance();
						MyProgressDialog.isClickCancel = true;
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				default:
					break;
			}
		}
	};

	/**
	 * [验证码倒计时类]
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Both values are in milliseconds; the activity uses 60000 and 1000.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Enables the button again so a new code can be requested.
			b_getcheckcode.setText("重新发送验证码");
			b_getcheckcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Keeps the button disabled on every tick and shows whole seconds left; for example,
			// 42600 ms left shows 42.
			b_getcheckcode.setClickable(false);
			b_getcheckcode.setText("(" + millisUntilFinished / 1000 + ")后可重发");
		}
	}

	/**
	 * [获取短信验证码响应数据]
	 */
	Handler getsmshandle = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
				/*-
				 * {"code":"200",
				 * "message":"success",
				 * "data":"{authcode:123456}"}
				 */
					if (!msg.obj.toString().equals("")) {
						try {
							// Expects data as a JSON string inside the reply, so it is parsed a
							// second time to read authcode.
							JSONObject obj = new JSONObject(msg.obj.toString());
							String code = "";
							if (obj.has("code")) {
								code = obj.getString("code");
							}

							if (code.equals("200")) {

								String result = "";
								if (obj.has("data")) {
									result = obj.getString("data");
									JSONObject obj1 = new JSONObject(result);
									if (obj1.has("authcode")) {
										authcode = obj1.getString("authcode");
										telgetno.setText(authcode);
									}
								}
							} else {
								String mess = obj.getString("message");
								Utils.showToast(RegisterActivity.this, mess);

								// On a non-200 code the server message is toasted, and ReturnLogin
								// receives the code.
								new ReturnLogin(code, RegisterActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
					} else {
						Utils.showToast(RegisterActivity.this, "服务器返回NULL! ");
					}
					break;
				default:
					break;
			}
		}
	};


	/**
	 * [判断手机号是否已经注册响应数据]
	 */
	Handler gettelhandle = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
					try {
						MyProgressDialog.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				/*-
				 * {"code":"200",
				 * "message":"success",
				 * "data":"{isRegister:false}"}
				 */
					if (!msg.obj.toString().equals("")) {
						try {
							JSONObject obj = new JSONObject(msg.obj.toString());
							String code = "";
							if (obj.has("code")) {
								code = obj.getString("code");
							}

							if (code.equals("200")) {

								String result = "";
								if (obj.has("data")) {
									result = obj.getString("data");
									JSONObject obj3 = new JSONObject(result);

									if (obj3.has("isRegister")) {
										String boo = obj3.getString("isRegister");
										if (!boo.equals("false")) {
											Bundle data = new Bundle();
											data.putString("telno", telno);

											Intent reint = new Intent(RegisterActivity.this,
													RegFailedDialog.class);
											reint.putExtras(data);
											startActivity(reint);
										}
									}
								}
							} else {
								String mess = obj.getString("message");
								Utils.showToast(RegisterActivity.this, mess);
								new ReturnLogin(code, RegisterActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						Utils.showToast(RegisterActivity.this, "服务器返回NULL! ");
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * [判断手机号是否已经注册响应数据,得到验证码]
	 */
	Handler gettelhandle3 = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 2:
					// Cancels the 'checking' dialog before parsing, so it closes even when the
					// reply is empty or malformed.
					try {
						MyProgressDialog.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				/*-
				 * {"code":"200",
				 * "message":"success",
				 * "data":"{isRegister:false}"}
				 */

					if (!msg.obj.toString().equals("")) {
						try {
							JSONObject obj = new JSONObject(msg.obj.toString());
							String code = "";
							if (obj.has("code")) {
								code = obj.getString("code");
							}
							if (code.equals("200")) {

								String result = "";
								if (obj.has("data")) {
									result = obj.getString("data");
									JSONObject obj3 = new JSONObject(result);

									if (obj3.has("isRegister")) {
										String boo = obj3.getString("isRegister");
										// isRegister is compared as text, so only the exact string
										// false leads to sending the SMS.
										if (boo.equals("false")) {

											// 发送短信到服务器
											JSONObject jparam = new JSONObject();
											try {
												// Requests an SMS code for the phone with type RTP;
												// requesttime is built the same way as in
												// register().
												jparam.put("requestcommand", "sys_getauthcode");

												SharedPreferences sharedPreferences = RegisterActivity.this.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
												String newtime = "";
												String currenttime = BaihuiTimeChange.GetCurrentTime();
												String servertime = sharedPreferences.getString("servertime", BaihuiTimeChange.DateStringToStamp(currenttime));
												String loctime = sharedPreferences.getString("localtime", BaihuiTimeChange.DateStringToStamp(currenttime));
												newtime = BaihuiTimeChange.TimeDiscount(currenttime, loctime, servertime);
												L.s("new servertime is " + newtime);
												jparam.put("requesttime", newtime);


												jparam.put("phone", telno);
												jparam.put("type", "RTP");
											} catch (JSONException e) {
												e.printStackTrace();
											}

											// Posts the SMS request and then starts the 60 s
											// countdown at once, without waiting for the SMS
											// reply.
											new XUtilsPost(getResources().getString(R.string.apiurllink), jparam, RegisterActivity.this,
													getsmshandle, "获取中...");

											// 倒计时
											time.start();

										} else {
											// Any isRegister value other than false opens
											// RegFailedDialog with the phone number; a missing
											// isRegister does nothing.
											Bundle data = new Bundle();
											data.putString("telno", telno);

											Intent reint = new Intent(RegisterActivity.this,
													RegFailedDialog.class);
											reint.putExtras(data);
											startActivity(reint);
										}
									}
								}
							} else {
								String mess = obj.getString("message");
								Utils.showToast(RegisterActivity.this, mess);
								new ReturnLogin(code, RegisterActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Utils.showToast(RegisterActivity.this, "服务器返回NULL! ");
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Reply to the code check: 200 moves on to register(), and any other code closes both dialogs
	 * and reports a wrong code.
	 */
	Handler verauthCodeHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 2:
					if (!msg.obj.toString().equals("")) {
						try {
							JSONObject obj = new JSONObject(msg.obj.toString());
							String code = "";
							if (obj.has("code")) {
								code = obj.getString("code");
							}

							// register() is called only from here, so the account is submitted
							// only after the server accepts the SMS code.
							if (code.equals("200")) {
								RegisterActivity.this.register();

							} else {
								MyProgressDialog.cancel();
								loadingDialog.cancel();
								String mess = obj.getString("message");
								Utils.showToast(RegisterActivity.this, "验证码错误!");
								new ReturnLogin(code, RegisterActivity.this);
							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
					} else {
						Utils.showToast(RegisterActivity.this, "服务器返回NULL! ");
					}
					break;
			}

		}
	};

	/**
	 * Posts the entered code with the current phone for the server to check; the reply goes to
	 * verauthCodeHandle.
	 */
	private void verauthCode(String authCode) {
		// When the code is empty, both the progress dialog and the loading dialog are closed, so
		// this must run after showLoaingView() has created loadingDialog.
		if (authCode == null || authCode.length() == 0) {
			ToastUtil.showToast(this, "验证码为空!");
			MyProgressDialog.cancel();
			loadingDialog.cancel();
			return;
		}

		JSONObject jobject = new JSONObject();

		try {
			jobject.put("requestcommand", "sys_verauthcode");
			jobject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
			jobject.put("loginName", telno);
			jobject.put("authcode", authCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new XUtilsPost(getResources().getString(R.string.apiurllink), jobject, this, verauthCodeHandle, "");
	}

	/**
	 * Pacing state for setProgress while the result is unknown: countS counts steps within a
	 * burst, countT is the tick at which the next burst starts, and countO counts waiting ticks.
	 */
	private int countO = 0;
	private int countS = 0;
	private int countT = 0;

	/**
	 * Builds a new loading dialog each time, resets the pacing counters and progress, and starts
	 * the 25 ms animation loop.
	 */
	private void showLoaingView() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.register_loading, null);

		countO = 0;
		countS = 0;
		countT = 0;

		loadingDialog = builder.create();
		loadingText = (TextView) view.findViewById(R.id.tv_spinner);
		loadingText.setVisibility(View.GONE);
		mDashSpinner = (DashSpinner) view.findViewById(R.id.progress_spinner);

		// Registers this activity for the spinner's end callbacks before the animation starts.
		mDashSpinner.setOnDownloadIntimationListener(this);
		mDashSpinner.resetValues();
		mnProgress = 0;
		loadingHandler.post(runnableSuccess);

		// Stays non-cancelable until a success or failure callback allows it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		loadingDialog.setContentView(view);

		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Sets the dialog width to two thirds of the screen; for example, 1080 px gives 720 px.
		layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels / 1.5);
		window.setAttributes(layoutParams);
	}

	@Override
	public void onDownloadIntimationDone(DashSpinner.DASH_MODE dashMode) {
		switch (dashMode) {
			case SUCCESS:
				if (isOk) {
					loadingText.setVisibility(View.VISIBLE);
					loadingText.setText("恭喜!注册成功!" + "\n[点我]");
					loadingDialog.setCancelable(true);
					mDashSpinner.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent ints = new Intent(RegisterActivity.this, LoginActivity.class);
							ints.putExtra("phone", telno);
							// Returns RESULT_OK with the phone number in the extra phone, then
							// closes this screen.
							setResult(RESULT_OK, ints);// 回传最后输入的手机号，以便后用
							finish();
						}
					});
				}
				break;
			// Lets the user close the dialog by tapping the spinner; the activity stays open for
			// another try.
			case FAILURE:
				loadingDialog.setCancelable(true);
				loadingText.setVisibility(View.VISIBLE);
				loadingText.setText("注册失败!" + "\n[点我]");
				mDashSpinner.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadingDialog.cancel();
					}
				});
				break;
			case UNKNOWN:
				loadingDialog.cancel();
				break;
			default:
				break;
		}

	}

	/**
	 * With isOk set, progress grows by 0.01 per 25 ms tick. Otherwise it moves in bursts: 11 steps
	 * of 0.01, then a pause until countO reaches countT.
	 */
	private void setProgress() {
		if (isOk) {
			mnProgress += 0.01;
		} else {
			// A trace from zero: ticks 1 to 11 add 0.11 and set countT to 80, then countO counts
			// up to 80 (about 2 s) before the next burst. Bursts start at countT 0, 80, up to 640,
			// which gives nine bursts and about 0.99.
			if (countO == countT) {
				mnProgress += 0.01;
				countS++;
				if (countS == 11) {
					countT += 80;
					// After the burst at 640, countT becomes 720 and is reset to 0 while countS
					// stays at 11. From then on only countO grows, so progress stays near 0.99
					// until isOk is set.
					if (countT > 700) {
						countT = 0;
					} else {
						countS = 0;
					}
				}
			} else {
				countO++;
			}
		}
		mDashSpinner.setProgress(mnProgress);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the status bar colour again on every resume.
		StatusBarCompat.setStatusBarColor(this, Color.parseColor("#167cd1"), false);
	}
    @Override
    public void onBackPressed() {
	    // Opens LoginActivity first when it is not already in the app's activity stack, so going
	    // back lands on the login screen.
	    if (!AppStackUtil.getInstance().isHaveActivity(LoginActivity.class)){
            startActivity(new Intent(this,LoginActivity.class));
        }
	    super.onBackPressed();
    }
}
