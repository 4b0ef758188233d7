/*
 * Runs the first step of password reset: the user enters an account (a mobile number or email) and
 * a verification code. Requesting a code first asks the server whether the account is registered.
 * If it is, the code is sent by SMS or email and a 60-second countdown locks the request button.
 * Tapping next sends the typed code to the server; on success SetPassword opens with the account
 * and the returned authToken. While the registration check runs, a progress dialog is shown, and a
 * 10-second runnable on myhandler cancels it unless the reply handler removes it first. Each reply
 * handler acts only on messages whose what is 2.
 */
package com.belneza.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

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
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetPassword extends AutoLayoutActivity implements
		View.OnClickListener {
	private ImageButton back;
	private Button next, bt_getauthcode;
	private String realCode;
	private EditText et_sjh, mytel;
	/**
	 * Countdown started once a code request is posted; it keeps the request button disabled until
	 * it finishes.
	 */
	private TimeCount time;
	/**
	 * Used only to post the 10-second timeout runnable and to remove it when a registration-check
	 * reply arrives.
	 */
	private Handler myhandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resetpassword);
		back = (ImageButton) findViewById(R.id.back);
		next = (Button) findViewById(R.id.next);
		bt_getauthcode = (Button) findViewById(R.id.bt_getauthcode);
		et_sjh = (EditText) findViewById(R.id.et_sjh);
		mytel = (EditText) findViewById(R.id.mytel);
		// 60000 ms with 1000 ms ticks, so the button label counts down from about 59 to 0 before
		// onFinish re-enables it.
		time = new TimeCount(60000, 1000);
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		bt_getauthcode.setOnClickListener(this);
		realCode = Code.getInstance().getCode();
		L.s("realCode:" + realCode);
	}

	@Override
	public void onClick(View arg0) {
		// Dispatches by view id because this activity is the listener for all three buttons.
		int id = arg0.getId();
		if (id == R.id.back) {
			// Back opens login, clears both fields and registers this activity with AppStackUtil;
			// it does not call finish here.
			startActivity(new Intent(ResetPassword.this, LoginActivity.class));
			et_sjh.setText("");
			mytel.setText("");
			AppStackUtil.getInstance().addActivity(ResetPassword.this);
		} else if (id == R.id.next) {
			// Next checks only that the untrimmed account is non-empty; verauthCode itself rejects
			// an empty code.
			if("".equals(et_sjh.getText().toString())){
				ToastUtil.showToast(ResetPassword.this, "请输入账号");
				return;
			}
			verauthCode(mytel.getText().toString());
		} else if (id == R.id.bt_getauthcode) {
			// The check here uses the trimmed text, so an account of only spaces is rejected; the
			// format checks below use the untrimmed text.
			if (et_sjh.getText().toString().trim().length() == 0) {
				ToastUtil.showToast(ResetPassword.this, "账号不能为空!");
				return;
			}
			if (Validator.isMobilePhone(et_sjh.getText().toString())
					|| Validator.isEmail(et_sjh.getText().toString())) {
				String totelno = "";
				totelno = et_sjh.getText().toString();
				JSONObject postdata = new JSONObject();
				try {
					postdata.put("requestcommand", "sys_verpnelregister");
					postdata.put("requesttime",
							new BaihuiTimeChange().GetTimeBySP(ResetPassword.this));
					postdata.put("loginName", totelno);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Registration check whose reply goes to gettelhandle2, which sends the code only
				// if the account is registered.
				new XUtilsPost(ResetPassword.this.getResources().getString(
						R.string.apiurllink), postdata, ResetPassword.this,
						gettelhandle2, "");
				MyProgressDialog.getInstance().creatDialog(ResetPassword.this,
						"账号检测中 ...", false, false);
				// If no reply comes within 10 s, this closes the progress dialog; gettelhandle2
				// removes the runnable when a reply arrives.
				myhandler.postDelayed(runnable, 10000);

			} else {
				ToastUtil.showToast(ResetPassword.this, "账号格式不正确");
			}
		}
	}
	
	/**
	 * Validates that the account is an 11-character mobile number and that a code was typed. It
	 * then runs the same registration check, but with gettelhandle as the reply handler. An email
	 * account fails the length check and only gets a toast.
	 */
	private void resetNext() {
		if (et_sjh.getText().toString().equals("")) {
			ToastUtil.showToast(ResetPassword.this, "请输入账号!");
			return;
		}

		if (et_sjh.length() != 11) {
			ToastUtil.showToast(ResetPassword.this, "请输入正确的账号!");
			return;
		}

		/** 判断验证码 **/
		if (mytel.getText().toString().equals("")) {
			ToastUtil.showToast(ResetPassword.this, "请输入手机验证码!");
			return;
		}
		String totelno = "";
		if (Validator.isMobilePhone(et_sjh.getText().toString())) {
			totelno = et_sjh.getText().toString();
			if (mytel.getText().toString().equals("")) {
				return;
			}

		} else {
			return;
		}
		// 检测是否注册
		JSONObject postdata = new JSONObject();
		try {
			postdata.put("requestcommand", "sys_verpnelregister");
			postdata.put("requesttime",
					new BaihuiTimeChange().GetTimeBySP(ResetPassword.this));
			postdata.put("loginName", totelno);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new XUtilsPost(ResetPassword.this.getResources().getString(
				R.string.apiurllink), postdata, ResetPassword.this,
				gettelhandle, "");
		MyProgressDialog.getInstance().creatDialog(ResetPassword.this,
				"账号检测中 ...", false, false);
		myhandler.postDelayed(runnable, 10000);

	}

	/**
	 * Timeout action; an exception from cancel is only printed so that a missing dialog does not
	 * crash the activity.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				MyProgressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Shows a simple alert whose OK button only dismisses it.
	 */
	public void showInfo(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).show();
	}

	/**
	 * 校验验证码
	 */
	private void verauthCode(String authcode) {
		// A null or empty code shows a toast and closes the progress dialog. Otherwise it posts
		// sys_verauthcode with the account and code and routes the reply to verauthCodeHandle,
		// without opening a progress dialog.
		if (authcode != null && authcode.length() != 0) {
			JSONObject postdata = new JSONObject();
			try {
				postdata.put("requestcommand", "sys_verauthcode");
				postdata.put("requesttime",
						new BaihuiTimeChange().GetTimeBySP(ResetPassword.this));
				postdata.put("loginName", et_sjh.getText().toString());
				postdata.put("authcode", authcode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new XUtilsPost(ResetPassword.this.getResources().getString(
					R.string.apiurllink), postdata, ResetPassword.this,
					verauthCodeHandle, "");
			return;
		}
		ToastUtil.showToast(ResetPassword.this, "验证码为空!");
		MyProgressDialog.cancel();
	}

	/**
	 * 处理发送验证码请求的返回
	 */
	Handler geteditresult = new Handler() {
		// Reply to the code-sending request. It acts only on failure: it shows the server message,
		// or a generic one, and passes the code to ReturnLogin. A reply without "code" keeps code
		// as "" and counts as a failure.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				String result = msg.obj.toString();
				String code = "";
				if (!result.equals("")) {
					try {
						JSONObject resultj = new JSONObject(result);
						if (resultj.has("code")) {
							code = resultj.getString("code");
						}
						if (!code.equals("200")) {
							String message1 = "";
							if (resultj.has("message")) {
								message1 = resultj.getString("message");
								ToastUtil.showToast(ResetPassword.this,
										message1);
							} else {
								ToastUtil.showToast(ResetPassword.this,
										"服务器错误，状态未知");
							}
							new ReturnLogin(code, ResetPassword.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showToast(ResetPassword.this,
								"解析异常，错误原因" + e.toString());
					}

				} else {
					ToastUtil.showToast(ResetPassword.this, "服务器无任何返回");
				}
				break;
			}
		}

	};

	/**
	 * 处理验证结果，成功时带上手机号和认证依据跳转到设置密码
	 */
	Handler getverauthresult = new Handler() {
		// Needs code "200" and a "data" value holding both phone and authToken. Data is read as a
		// string and parsed again, so it works whether the server nests an object or sends JSON
		// text. Each missing field gets its own toast, and the screen stays put unless both are
		// non-empty.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				String result = msg.obj.toString();
				String code = "";
				if (!result.equals("")) {
					try {
						JSONObject resultj = new JSONObject(result);
						if (resultj.has("code")) {
							code = resultj.getString("code");
						}
						if (code.equals("200")) {
							String verauthtoken = "", sphone = "";
							if (resultj.has("data")) {
								String data = "";
								data = resultj.getString("data");
								JSONObject databody = new JSONObject(data);
								if (databody.has("phone")) {
									sphone = databody.getString("phone");
								} else {
									ToastUtil.showToast(ResetPassword.this,
											"未能获取返回值:phone");
								}
								if (databody.has("authToken")) {
									verauthtoken = databody
											.getString("authToken");
								} else {
									ToastUtil.showToast(ResetPassword.this,
											"未能获取返回值:authToken");
								}
								if (!sphone.equals("") && !verauthtoken.equals("")) {
									Intent intent = new Intent(
											ResetPassword.this,
											SetPassword.class);
									intent.putExtra("phone", sphone);
									intent.putExtra("authToken", verauthtoken);
									startActivity(intent);
									finish();
								}
							} else {
								ToastUtil.showToast(ResetPassword.this,
										"服务器没有反data数据");
							}
						} else {
							String message1 = "";
							if (resultj.has("message")) {
								message1 = resultj.getString("message");
								ToastUtil.showToast(ResetPassword.this,
										message1);
							} else {
								ToastUtil.showToast(ResetPassword.this,
										"服务器错误，状态未知");
							}
							new ReturnLogin(code, ResetPassword.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.showToast(ResetPassword.this,
								"解析异常，错误原因" + e.toString());
					}
				} else {
					ToastUtil.showToast(ResetPassword.this, "服务器无任何返回");
				}
				break;
			}
		}

	};

	/**
	 * 重置密码验证手机号是否被注册
	 */
	Handler gettelhandle = new Handler() {
		// Reply to the registration check made in resetNext. isRegister "false" shows a
		// not-registered toast. Any other value opens SetPassword with the account and the typed
		// code passed as authToken. Code "1001" is ignored silently. For any other code, a missing
		// "message" makes getString throw, and the catch only prints it, so no toast appears.
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 2:
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Removing the timeout stops it from later cancelling a progress dialog opened by
				// another request.
				myhandler.removeCallbacks(runnable);
				String result = msg.obj.toString();
				if (!result.equals("")) {
					try {
						JSONObject resultj = new JSONObject(result);
						String isretister, code = "";
						if (resultj.has("code")) {
							code = resultj.getString("code");
						}
						if (code.equals("200")) {
							if (resultj.has("data")) {
								String data = resultj.getString("data");
								JSONObject databody = new JSONObject(data);
								if (databody.has("isRegister")) {
									isretister = databody
											.getString("isRegister");
									if (isretister.equals("false")) {
										Utils.showToast(ResetPassword.this,
												"账号还没注册呢~~~");
										return;
									} else {
										Intent intent = new Intent(
												ResetPassword.this,
												SetPassword.class);
										intent.putExtra("phone",
												et_sjh.getText().toString().toString());
										intent.putExtra("authToken",
												mytel.getText().toString()
														.toString());
										startActivity(intent);
										finish();
									}
								}
							}
						} else if (code.equals("1001")) {// 1001 不做处理

						} else {
							String message1 = resultj.getString("message");
							Utils.showToast(ResetPassword.this, message1);
							new ReturnLogin(code, ResetPassword.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(ResetPassword.this, "服务器返回NULL! ");
				}
				break;
			}
		}
	};

	/**
	 * 重置密码验证手机号是否被注册然后点击获取手机验证码的功能
	 */
	Handler gettelhandle2 = new Handler() {
		// Reply to the registration check from the get-code button, handled as in gettelhandle up
		// to isRegister. When the account is registered, it builds the code request instead of
		// moving on. A missing "message" on an error code throws and is only printed.
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 2:
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);
				String result = msg.obj.toString();
				if (!result.equals("")) {
					try {
						JSONObject resultj = new JSONObject(result);
						String isretister, code = "";
						if (resultj.has("code")) {
							code = resultj.getString("code");
						}
						if (code.equals("200")) {
							if (resultj.has("data")) {
								String data = resultj.getString("data");
								JSONObject databody = new JSONObject(data);
								if (databody.has("isRegister")) {
									isretister = databody
											.getString("isRegister");
									if (isretister.equals("false")) {
										Utils.showToast(ResetPassword.this,
												"账号还没注册呢~~~");
										return;
									} else {
										/* 向服务器发送验证码 */
										JSONObject postdata = new JSONObject();
										try {
											// The account is matched again against its current
											// text. A phone number sends sys_getauthcode with
											// "phone"; an email sends sys_sendemailauth with a
											// one-element toEmails array. If the text matches
											// neither, only requesttime and type are sent.
											if (Validator.isMobilePhone(et_sjh.getText().toString())) {
												postdata.put(
														"requestcommand",
														"sys_getauthcode");
												postdata.put("phone", et_sjh
														.getText().toString());
											} else if(Validator.isEmail(et_sjh.getText()
															.toString())){
												
												postdata.put(
														"requestcommand",
														"sys_sendemailauth");
												JSONArray toEmails = new JSONArray();
												toEmails.put(et_sjh.getText().toString());
												postdata.put("toEmails",toEmails);										
											}
											postdata.put("requesttime",new BaihuiTimeChange().GetTimeBySP(ResetPassword.this));
											postdata.put("type", "FTP");
										} catch (JSONException e) {
											e.printStackTrace();
										}
										new XUtilsPost(ResetPassword.this.getResources()
												.getString(R.string.apiurllink),
												postdata, ResetPassword.this,
												geteditresult, "获取短信验证码...");

										// The countdown starts as soon as the request is posted,
										// not when it succeeds, so the button stays locked for 60
										// s even if sending fails.
										time.start();
									}
								}
							}
						} else {
							String message1 = resultj.getString("message");
							Utils.showToast(ResetPassword.this, message1);
							new ReturnLogin(code, ResetPassword.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(ResetPassword.this, "服务器返回NULL! ");
				}
				break;
			}
		}
	};

	/**
	 * 倒计时
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * onTick greys out the button and shows the seconds left; onFinish restores the blue style
		 * and makes the button clickable again.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			bt_getauthcode.setText("重新发送验证码");
			bt_getauthcode.setClickable(true);
			bt_getauthcode.setTextColor(Color.rgb(42, 145, 211));
			bt_getauthcode.setBackgroundResource(R.drawable.border_bg0_strokeblue);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			bt_getauthcode.setClickable(false);
			// Integer division drops the remainder: 42500 ms left shows 42.
			bt_getauthcode.setText("(" + millisUntilFinished / 1000 + ")"
					+ "后可重发");
			bt_getauthcode.setTextColor(Color.rgb(153, 153, 153));
			bt_getauthcode.setBackgroundResource(R.drawable.border_bg0_strokewhite);


		}
	}

	/**
	 * Reply to sys_verauthcode. On "200", data must be a JSON object: getJSONObject throws if data
	 * is missing or a string, and the catch only prints. If authToken is absent it stays "", and
	 * SetPassword still opens. On any other code the progress dialog closes and a fixed wrong-code
	 * toast shows, not the server message.
	 */
	Handler verauthCodeHandle = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 2:
				String result = msg.obj.toString();
				String authToken = "";
				String code = "";
				String message1 = "";
				if (!result.equals("")) {
					try {

						JSONObject resultj = new JSONObject(result);
						if (resultj.has("code")) {
							code = resultj.getString("code");// code:200表示成功
						}

						if (code.equals("200")) {
							JSONObject data = resultj.getJSONObject("data");// 获取的是data值
							if (data.has("authToken")) {
								authToken = data.getString("authToken");// 获取验证成功的api接口认证依据的key
							}

							Intent intent = new Intent(ResetPassword.this,
									SetPassword.class);
							intent.putExtra("phone",et_sjh.getText().toString());
							intent.putExtra("authToken",authToken);
							startActivity(intent);
							finish();
						} else {
							MyProgressDialog.cancel();
							// If "message" is absent, this throws before the toast and ReturnLogin
							// run, and the catch only prints the error.
							message1 = resultj.getString("message");
							Utils.showToast(ResetPassword.this, "验证码错误!");
							new ReturnLogin(code, ResetPassword.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// An empty reply body only shows a toast; the screen stays open.
					Utils.showToast(ResetPassword.this, "服务器返回NULL! ");
				}
				break;
			}
		}
	};
}
