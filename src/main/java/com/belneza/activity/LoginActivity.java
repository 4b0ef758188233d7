/*
 * Shows the sign-in screen and fills it from saved preferences, then sends the entered credentials
 * as a JSON "sys_login" request whose reply is handled by geteditresult. On success the reply's
 * user id, name, token, session and filtered module list are saved to the shared preferences file,
 * and the main page is opened. A successful save also calls connect, which starts a RongIM session
 * with the returned token, but only in the app's main process. The remember flag decides whether
 * the password is written back on each login. The checkbox toggles it, and onCreate presets it
 * when both a username and a password were saved. Invited accounts go to the change-password
 * screen instead.
 */
package com.belneza.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.PersonalCenter.activity.Activity_ChangePassword;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.SPManager;
import com.belneza.tools.ShowTeachPage;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;
import com.belneza.widget.OFHud;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AutoLayoutActivity implements OnClickListener {
	protected static final String TAG = "LoginActivity";
	private static final String TAG_EXIT = "exit";
	private TextView findpass, reg;
	private LinearLayout ll_login_password, ll_login_account, btlogin;
	private EditText et_userName, et_userPass;
	private ImageView checkbox, iv_icon2, iv_icon;
	private ImageView password_delete, username_delete;
	/**
	 * True for the two seconds after a first Back press; a second Back inside that window closes
	 * this screen and every stacked activity.
	 */
	private boolean mIsExit;
	/**
	 * Remember-password state. When true the typed password is saved on login and the checkbox
	 * shows its checked image; when false an empty password is saved.
	 */
	private boolean flag = false;
	private boolean flag2 = false;
	OFHud dia = null;
	Animation shake = null;
	/**
	 * Filled from the login reply's lowerusers field and then saved with the other user data;
	 * stays empty when the reply lacks that field.
	 */
	String lowerusers = "";
	private Handler myhandler = new Handler();
	/**
	 * Cancels the progress dialog and shows a timeout toast. geteditresult removes it from
	 * myhandler as soon as a reply arrives, so it cannot fire after a response has been handled.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				MyProgressDialog.cancel();
				Toast.makeText(LoginActivity.this, "连接超时", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login2);
		ll_login_password = (LinearLayout) this.findViewById(R.id.ll_login_password);
		ll_login_account = (LinearLayout) this.findViewById(R.id.ll_login_account);
		et_userName = (EditText) findViewById(R.id.et_userName);
		iv_icon2 = (ImageView) findViewById(R.id.iv_icon2);
		username_delete = (ImageView) findViewById(R.id.username_delete);
		password_delete = (ImageView) findViewById(R.id.password_delete);
		username_delete.setOnClickListener(this);
		password_delete.setOnClickListener(this);
		et_userPass = (EditText) findViewById(R.id.et_userPass);
		btlogin = (LinearLayout) findViewById(R.id.btlogin);
		checkbox = (ImageView) findViewById(R.id.checkbox);
		findpass = (TextView) findViewById(R.id.findpass);
		reg = (TextView) findViewById(R.id.reg);
		// The account row is highlighted and its clear button shown only while the field has
		// focus; the password listener below follows the same rule for its own row.
		et_userName.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ll_login_account.setBackgroundResource(R.drawable.login_selected_background);
					username_delete.setVisibility(View.VISIBLE);
				} else {
					ll_login_account.setBackgroundResource(R.drawable.login_no_background);
					username_delete.setVisibility(View.GONE);
				}

			}
		});
		et_userPass.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ll_login_password.setBackgroundResource(R.drawable.login_selected_background);
					password_delete.setVisibility(View.VISIBLE);
				} else {
					ll_login_password.setBackgroundResource(R.drawable.login_no_background);
					password_delete.setVisibility(View.GONE);
				}
			}
		});

		// The username is prefilled whenever one was saved. The password and checked box come back
		// only when the saved password is also non-empty, which happens only if remember was on at
		// the last login.
		SharedPreferences sp = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		// 写入提交记录
		et_userName.setText(sp.getString("username", ""));
		if (!sp.getString("username", "").equals("") && !sp.getString("password", "").equals("")) {
			et_userPass.setText(sp.getString("password", ""));
			checkbox.setImageResource(R.drawable.login_remember_password_true);
			flag = true;
		}

		et_userName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the username field hides iv_icon2.
				iv_icon2.setVisibility(View.GONE);
			}
		});

		et_userPass.setOnClickListener(this);
		btlogin.setOnClickListener(this);
		checkbox.setOnClickListener(this);
		findpass.setOnClickListener(this);
		reg.setOnClickListener(this);

		// 取得窗口属性
		Display display = getWindowManager().getDefaultDisplay();
		// These screen sizes and density values are only logged and do not affect the layout.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		float density = dm.density;// 屏幕密度
		int densityDPI = dm.densityDpi;// 屏幕密度DPI

		L.s("Width = " + screenWidth);
		L.s("Height = " + screenHeight);
		L.s("density = " + density);
		L.s("densityDPI = " + densityDPI);

		// 解析url参数
		Uri uri = getIntent().getData();
		// Data from a link that opened this screen is only logged; its path segments and query do
		// not change the form.
		if (uri != null) {

			List<String> pathSegments = uri.getPathSegments();
			String uriQuery = uri.getQuery();

			L.s("pathSegments:" + pathSegments);
			L.s("uriQuery:" + uriQuery);
		}

	}

	String userName;
	String userPWD;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_delete:
			et_userPass.setText("");
			break;
		case R.id.username_delete:
			et_userName.setText("");
			break;
		case R.id.btlogin:
			shake = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.shake);
			userName = et_userName.getText().toString().trim();
			userPWD = et_userPass.getText().toString().trim();
			L.s("user:" + userName);

			// Both values were trimmed, so a field holding only spaces counts as empty. Both
			// fields then shake and no request is built.
			if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPWD)) {
				et_userName.startAnimation(shake);
				et_userPass.startAnimation(shake);
				Utils.showToast(LoginActivity.this, "用户名或密码不能为空！");
				return;
			}
			// 生成json对象，将json对象封装，调用父类的方法
			JSONObject params = new JSONObject();
			try {
				params.put("requestcommand", "sys_login");
				SharedPreferences shareDatas = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);

				// requesttime comes from BaihuiTimeChange.TimeDiscount using the current time plus
				// the saved local and server times. When neither was saved, both default to the
				// current time's stamp.
				new BaihuiTimeChange();
				String currenttimestring = BaihuiTimeChange.GetCurrentTime();
				String servertimestring = shareDatas.getString("servertime",
						BaihuiTimeChange.DateStringToStamp(currenttimestring));
				String savecurrrenttimestring = shareDatas.getString("localtime",
						BaihuiTimeChange.DateStringToStamp(currenttimestring));
				String newtime = BaihuiTimeChange.TimeDiscount(currenttimestring, savecurrrenttimestring,
						servertimestring);
				L.s("new servertime is " + newtime);
				params.put("requesttime", newtime);

				params.put("loginName", userName);
				params.put("password", userPWD);

				// Build.VERSION.SDK is mapped to a release string; an unmapped level such as "23"
				// sends an empty sysVersion.
				String version = returnVersionCode(Build.VERSION.SDK);

				params.put("sysVersion", version + "");
				params.put("sys", "Android");

				Editor edit = shareDatas.edit();
				// The username is always saved, whether or not remember is on, so onCreate can
				// prefill it next time.
				edit.putString("username", userName);

				// Both branches send the request only when commit() returns true; if the
				// preferences write fails, a storage-error toast is shown and nothing is sent.
				if (flag) {
					edit.putString("password", userPWD);
					if (edit.commit()) {
						MyProgressDialog.getInstance().creatDialog(LoginActivity.this, "登录中...", false, false);
						L.i(TAG, "Line 229 ---  连接超时");
						// XUtilsPost receives the API URL from resources, the JSON params and
						// geteditresult as the handler for the reply.
						XUtilsPost mloginaction = new XUtilsPost(getResources().getString(R.string.apiurllink), params,
								LoginActivity.this, geteditresult, "登陆中...");
					} else {
						Toast.makeText(LoginActivity.this, "用户信息存储失败", 0).show();
					}
				} else {
					edit.putString("password", "");
					if (edit.commit()) {
						MyProgressDialog.getInstance().creatDialog(LoginActivity.this, "登录中...", false, false);
						L.i(TAG, "Line 242 ---  连接超时");
						XUtilsPost mloginaction = new XUtilsPost(getResources().getString(R.string.apiurllink), params,
								LoginActivity.this, geteditresult, "登陆中...");
					} else {
						Toast.makeText(LoginActivity.this, "用户信息存储失败", 0).show();
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.checkbox:
			// Each tap flips flag and swaps the checkbox image to match; the stored password
			// changes only at the next login.
			if (!flag) {
				checkbox.setImageResource(R.drawable.login_remember_password_true);
				flag = true;
			} else {
				checkbox.setImageResource(R.drawable.login_remember_password_false);
				flag = false;
			}
			break;
		case R.id.findpass:
			Intent intentReset = new Intent(LoginActivity.this, ResetPassword.class);
			startActivity(intentReset);
			break;
		case R.id.reg:
			Intent intentReg = new Intent(LoginActivity.this, RegisterActivity.class);
			// REGCODE tags this request so onActivityResult can copy the registered phone number
			// into the username field.
			startActivityForResult(intentReg, LoginActivity.REGCODE);
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler geteditresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				JSONObject jData;
				// 启动动画提示
				ShowTeachPage showTeach = new ShowTeachPage();
				showTeach.initTeach();

				// The dialog is closed and the timeout runnable removed before parsing, so neither
				// outlives a reply, even one that fails to parse.
				MyProgressDialog.cancel();
				myhandler.removeCallbacks(runnable);
				// An empty reply gets an error toast. A body that is not valid JSON, or a missing
				// userBasicInfo object, throws JSONException, which the catch below turns into an
				// error toast.
				if (!msg.obj.toString().equals("")) {
					try {
						String code_status = "";
						JSONObject jResult = new JSONObject(msg.obj.toString());
						if (jResult.has("code")) {
							code_status = jResult.getString("code");
						}

						// A missing code leaves code_status empty, which also falls to ReturnLogin
						// along with every non-"200" code.
						if (code_status.equals("200")) {
							if (jResult.has("data")) {
								String data = jResult.getString("data");
								jData = new JSONObject(data);

								String userIdString = "";
								String usernameString = "";
								String rongyTokenString = "";
								String imgname = "";

								JSONObject jData2 = jData.getJSONObject("userBasicInfo");
								if (jData2.has("userId")) {
									userIdString = jData2.getString("userId");
								}
								SharedPreferences settings = getSharedPreferences("baihui_tempdata",
										Context.MODE_PRIVATE);
								Editor editSettings = settings.edit();
								// The user id is committed here, before the name, token and invite
								// checks, so it stays saved even if a later check fails.
								editSettings.putString("userid", userIdString);
								editSettings.commit();

								if (jData2.has("name")) {
									usernameString = jData2.getString("name");
								}
								if (jData2.has("rongyToken")) {
									rongyTokenString = jData2.getString("rongyToken");
								}
								// 扩展
								if (jData2.has("phone")) {
									jData2.getString("phone");
								}
								if (jData2.has("portraitUri")) {
									imgname = jData2.getString("portraitUri");
								}

								if (jData.has("sessionId")) {
									editSettings.putString("sessionId", jData.getString("sessionId"));
									editSettings.commit();
								}

								// 获取并保存用户权限列表
								JSONArray modulesname = null;
								JSONArray temp = new JSONArray();
								// Each entry's inner "module" array is appended to one flat list.
								// For example, [{module:[a,b]},{module:[c]}] becomes [a,b,c]. The
								// unflattened text is saved first.
								if (jData.has("modules")) {
									modulesname = jData.getJSONArray("modules");

									// 保存模块列表（未筛选过滤的）
									SPManager.putString(context, "crm_modules", modulesname.toString());

									// 解析
									for (int i = 0; i < modulesname.length(); i++) {
										JSONArray content = modulesname.getJSONObject(i).getJSONArray("module");
										for (int j = 0; j < content.length(); j++) {
											temp.put(content.getJSONObject(j));
										}
									}
									modulesname = temp;
									temp = null;
								}
								// modulesname is still null when the reply has no modules, and
								// that null is what shieldingModule receives.
								JSONArray moudle = CheckMoudleIdType.shieldingModule(modulesname);
								// 保存
								if (jData.has("lowerusers")) {
									lowerusers = jData.getString("lowerusers");
								}

								// 是否需要重置密码
								if (jData2.has("invite") && jData2.getBoolean("invite")) {
									if (!userIdString.equals("") && !usernameString.equals("")
											&& !rongyTokenString.equals("")) {
										editSettings.putString("name", usernameString);
										editSettings.putString("portraitUri", imgname);
										editSettings.putString("rongyToken", rongyTokenString);
										editSettings.commit();
										et_userPass.setText("");
									}
									// 跳转到重置密码界面，并传递参数
									Intent intentChange = new Intent(LoginActivity.this,
											Activity_ChangePassword.class);
									// The typed password is passed on as oldPassword. This screen
									// is not finished, so the user can return to it.
									intentChange.putExtra("oldPassword", userPWD);
									startActivity(intentChange);
									ToastUtil.showToast(LoginActivity.this, "密码为初始状态,请重置密码!");

								} else {

									// The id is checked before the name; with both missing, only
									// the missing-id toast is shown.
									if (userIdString.equals("")) {
										// 没有userid,不能保存
										String return_errmsg_zh = "服务器未能返回用户标识";
										Utils.showToast(LoginActivity.this, return_errmsg_zh);
									} else {
										if (usernameString.equals("")) {
											// 没有username
											String return_errmsg_zh = "服务器未返回用户名";
											Utils.showToast(LoginActivity.this, return_errmsg_zh);

										} else {
											editSettings.putString("userid", userIdString);
											editSettings.putString("name", usernameString);
											editSettings.putString("portraitUri", imgname);
											editSettings.putString("rongyToken", rongyTokenString);
											if (moudle != null) {
												editSettings.putString("functionlist", moudle.toString());
											}
											editSettings.putString("lowerusers", lowerusers);
											// connect runs only after this commit succeeds. The
											// icon preload, login flags and navigation below run
											// whether or not it did.
											if (editSettings.commit()) {
												connect(rongyTokenString);
												L.i(TAG, "服务器返回结果--连接融云token");
											} else {
												String return_errmsg_zh = jResult.getString("未能保存用户信息");
												Utils.showToast(LoginActivity.this, return_errmsg_zh);
											}

											// SetFunctionList_else reads back the functionlist
											// value committed just above.
											SetFunctionList_else();
											SPManager.putBoolean(LoginActivity.this, "hasLogined", true);

											// 设置是否保持自动更新提示
											SPManager.putBoolean(LoginActivity.this, "autoDownloadInstallRemindSet",
													true);

											// 设置通知栏消息提醒
											SPManager.putBoolean(context, "isNotificationRemind", false);

											// 登陆成功后跳去MainPageActivity界面
											Intent main = new Intent(LoginActivity.this, MainPageActivty.class);
											main.putExtra("isLogin", true);
											startActivity(main);
											// Finishing here removes the login screen from the
											// back stack once the main page is started.
											finish();
										}
									}
								}
							}
						} else {
							new ReturnLogin(code_status, LoginActivity.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						String return_errmsg_zh = "服务器返回500错误码! ";
						Utils.showToast(LoginActivity.this, return_errmsg_zh);
					}
				} else {
					String return_errmsg_zh = "服务器返回NULL! ";
					Utils.showToast(LoginActivity.this, return_errmsg_zh);
				}
			}
		}
	};

	// 获取融云token的返回结果
	Handler getrongtoken = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						String code_status = "";
						JSONObject jResult = new JSONObject(msg.obj.toString());
						if (jResult.has("code")) {
							code_status = jResult.getString("code");
						}

						if (code_status.equals("200")) {
							if (jResult.has("data")) {
								String data = jResult.getString("data");
								JSONObject jData = new JSONObject(data);

								String userIdString = "";
								String tokenString = "";
								if (jData.has("userId")) {
									userIdString = jData.getString("userId");
								}
								if (jData.has("token")) {
									tokenString = jData.getString("token");
								}
								if (jData.has("name")) {
									Toast.makeText(LoginActivity.this, "昵称是" + jData.getString("name"), 0).show();
								}

								// The id is checked before the token, so a reply missing both
								// shows only the missing-id toast.
								if (userIdString.equals("")) {
									String return_errmsg_zh = "服务器未能返回用户标识";
									Utils.showToast(LoginActivity.this, return_errmsg_zh);
								} else if (tokenString.equals("")) {
									String return_errmsg_zh = jResult.getString("服务器未返回会话唯一标识");
									Utils.showToast(LoginActivity.this, return_errmsg_zh);
								} else {
									SharedPreferences settings = getSharedPreferences("baihui_tempdata",
											Context.MODE_PRIVATE);
									Editor editSettings = settings.edit();
									editSettings.putString("userid", userIdString);
									editSettings.putString("rongyToken", tokenString);
									if (editSettings.commit()) {
										connect(tokenString);
										L.i(TAG, "获取融云token");
									} else {
										String return_errmsg_zh = jResult.getString("未能保存用户信息");
										Utils.showToast(LoginActivity.this, return_errmsg_zh);
									}
								}
							}
						} else {
							new ReturnLogin(code_status, LoginActivity.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					String return_errmsg_zh = "服务器返回NULL! ";
					Utils.showToast(LoginActivity.this, return_errmsg_zh);
				}
			}
		}
	};

	/**
	 * <p>
	 * 融云连接
	 * </p>
	 */
	private void connect(String token) {

		// The application's package name equals the main process name, so the connection is made
		// only from the main process. A null from getCurProcessName makes this test false and
		// skips the connection.
		if (getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext()))) {

			RongIM.connect(token, new RongIMClient.ConnectCallback() {

				/**
				 * Token 错误
				 */
				@Override
				public void onTokenIncorrect() {

					// 融云重连
					JSONObject params = new JSONObject();
					try {
						params.put("requestcommand", "rongy_gettoken");
						String currtenttime = new BaihuiTimeChange().GetTimeBySP(LoginActivity.this);
						params.put("requesttime", currtenttime);
						String useridStr = "";

						SharedPreferences settings = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);

						useridStr = settings.getString("userid", "");
						if (!useridStr.equals("")) {
							params.put("userId", useridStr);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				/**
				 * 连接融云成功
				 * 
				 * @param userid
				 *            当前 token 对应的用户 id
				 */
				@Override
				public void onSuccess(String userid) {
					Log.d("LoginActivity", "--onSuccess" + userid);
				}

				/**
				 * 连接融云失败
				 * 
				 * @param errorCode
				 *            错误码
				 */
				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					Log.d("LoginActivity", "--onError" + errorCode);

					L.s("--onError" + errorCode);

					// A kick by another login is only logged; nothing on this screen changes.
					if (errorCode == RongIMClient.ErrorCode.RC_DISCONN_KICK) {
						L.s("用户已经被踢掉");
					}

				}
			});

		}
	}

	/**
	 * 获得当前进程的名字
	 * 
	 * @param context
	 * @return 进程名称
	 */
	public static String getCurProcessName(Context context) {

		// The running processes are scanned for one whose pid equals this process's pid. Null is
		// returned when none matches.
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first Back press shows a toast and arms mIsExit for 2000 ms; a second press within
		// that time finishes every stacked activity. Either way, returning true stops the default
		// Back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIsExit) {
				finish();
				AppStackUtil.getInstance().finishAllActivity();
			} else {
				Toast.makeText(LoginActivity.this, "再按一次退出", 0).show();
				mIsExit = true;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mIsExit = false;
					}
				}, 2000);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// An intent carrying the "exit" extra set to true closes this screen when the activity is
		// brought back with a new intent.
		if (intent != null && intent.getBooleanExtra(TAG_EXIT, false)) {
			this.finish();

		}

	}

	/*
	 * 获取系统版本
	 */
	public String returnVersionCode(String version) {
		// Exact string match on the SDK level: "19" gives "4.4.2" and "21" gives "5.0.1". Any
		// level not listed, such as "9" or "22", gives an empty string.
		String version2 = "";
		if (version.equals("8")) {
			version2 = "2.2";
		} else if (version.equals("10")) {

			version2 = "2.3.3";
		} else if (version.equals("11")) {
			version2 = "3.0";
		} else if (version.equals("14")) {
			version2 = "4.0";
		} else if (version.equals("15")) {
			version2 = "4.0.3";

		} else if (version.equals("16")) {
			version2 = "4.1.2";
		} else if (version.equals("17")) {
			version2 = "4.2.2";

		} else if (version.equals("18")) {
			version2 = "4.3.1";
		} else if (version.equals("19")) {
			version2 = "4.4.2";

		} else if (version.equals("20")) {
			version2 = "4.4";
		} else if (version.equals("21")) {
			version2 = "5.0.1";

		}
		return version2;

	}

	// 预加载功能模块图标到内存缓存
	public void SetFunctionList_else() {
		SharedPreferences appSettings = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		// Nothing is loaded when no function list was saved. Each entry's moduleUrl is appended to
		// the imgurllink resource, and a null view is passed to display.
		String funcList = appSettings.getString("functionlist", "");
		L.s("funclist is " + funcList);
		if (!funcList.equals("")) {
			try {
				BitmapUtils bitmapUtils = new BitmapUtils(this);
				bitmapUtils.configMemoryCacheEnabled(true);

				JSONArray functionlist_array;
				functionlist_array = new JSONArray(funcList);
				for (int i = 0; i < functionlist_array.length(); i++) {
					// An entry without moduleUrl throws JSONException, which ends the loop and
					// leaves the remaining icons unrequested.
					JSONObject jData = functionlist_array.getJSONObject(i);
					String funcname = jData.getString("moduleUrl");
					bitmapUtils.display(null, getResources().getString(R.string.imgurllink) + funcname);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The status bar colour is set on every resume, so it is restored after returning from
		// another screen.
		StatusBarCompat.setStatusBarColor(this, Color.parseColor("#167cd1"), false);
	}

	static final private int REGCODE = 1234;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for the registration request that carry a "phone" extra are used; the phone
		// number replaces the username field's text.
		if (requestCode == REGCODE && data != null) {
			if (data.getExtras() != null && data.getExtras().containsKey("phone")) {
				Bundle regbundle = data.getExtras();
				et_userName.setText(regbundle.getString("phone"));
			}
		}
	}
}
