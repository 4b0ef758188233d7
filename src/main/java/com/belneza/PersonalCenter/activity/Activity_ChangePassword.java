/*
 * Lets the user change their password. The old password may arrive as the intent extra
 * "oldPassword"; in that case its field is prefilled and its row hidden. changePassword checks the
 * fields in order, builds a sys_updatepassword JSON request with the userid stored in
 * "baihui_tempdata", and posts it through XUtilsPost, which delivers the reply to
 * getlistresult_update. On code 200 the stored username and password are blanked and the login
 * screen replaces this one. Any other code goes to ReturnLogin, and the server's message is shown
 * as a toast.
 */
package com.belneza.PersonalCenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.activity.LoginActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.Validator;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChangePassword extends ShowHeadImageActivity implements OnClickListener {
	private EditText center_information_oldPassword;
	private EditText center_information_newPassword;
	private EditText personal_information_anginPassword;
	private Button center_information_change_word;
	private Button mail_list_member;
	private String oldPassword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_password);
		Intent intent = getIntent();
		// Without the extra, oldPassword stays "" and the old-password row remains visible for
		// typing.
		if (intent.hasExtra("oldPassword")) {
			oldPassword = intent.getStringExtra("oldPassword");
		}
		initView();
	}

	private void initView() {
		ImageView change_password_back = (ImageView) findViewById(R.id.change_password_back);
		center_information_oldPassword = (EditText) findViewById(R.id.center_information_oldPassword);
		LinearLayout center_information_oldPassword_ll = (LinearLayout) findViewById(
				R.id.center_information_oldPassword_ll);
		// Any non-empty extra hides the row, so the user cannot see or edit the prefilled value,
		// and it passes the first check in changePassword.
		if (oldPassword.length() != 0) {
			center_information_oldPassword.setText(oldPassword);
			center_information_oldPassword_ll.setVisibility(View.GONE);
		}

		center_information_newPassword = (EditText) findViewById(R.id.center_information_newPassword);
		personal_information_anginPassword = (EditText) findViewById(R.id.personal_information_anginPassword);
		center_information_change_word = (Button) findViewById(R.id.center_information_change_word);
		center_information_change_word.setOnClickListener(this);

		change_password_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.change_password_back) {
			onBackPressed();
		} else if (id == R.id.center_information_change_word) {
			changePassword();
		}
	}

	private void changePassword() {
		// Only the first failing check shows a toast. Emptiness of the old and new fields is
		// judged after trim, but the validator and the match test use raw text. For example
		// "abc123 " and "abc123" are reported as not matching.
		if (center_information_oldPassword.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, "请输入旧密码");
		} else if (center_information_newPassword.getText().toString().trim().length() == 0) {
			ToastUtil.showToast(this, "请输入新密码");
		} else if (!Validator.isPassword(center_information_newPassword.getText().toString())) {
			Utils.showToast(this, "新密码必须是数字和字母的组合 6~30位.");
		} else if (personal_information_anginPassword.getText().toString().length() == 0) {
			ToastUtil.showToast(this, "请输入确认密码!");
		} else if (!center_information_newPassword.getText().toString()
				.equals(personal_information_anginPassword.getText().toString())) {
			ToastUtil.showToast(this, "两次输入密码不一致,请重新输入");
		} else {
			try {
				SharedPreferences prefs = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
				String userid = prefs.getString("userid", "");
				String name = prefs.getString("name", "");
				// An empty stored userid sends nothing and shows a failure toast instead.
				if (!userid.equals("")) {
					JSONObject jo = new JSONObject();
					jo.put("requestcommand", "sys_updatepassword");
					jo.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
					jo.put("userId", userid);
					jo.put("oldPassword", center_information_oldPassword.getText());
					jo.put("invite", false);
					jo.put("newPassword", center_information_newPassword.getText());
					// The activity, the handler and the progress text are passed to XUtilsPost,
					// and the reply comes back to getlistresult_update.
					new XUtilsPost(getResources().getString(R.string.apiurllink), jo, Activity_ChangePassword.this,
							getlistresult_update, "正在上传,请稍后..");
				} else {
					ToastUtil.showToast(this, "未能上传成功客户信息");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(this, "错误信息：" + e.toString());
			}
		}
	}

	Handler getlistresult_update = new Handler() {
		public void handleMessage(Message msg) {
			// The progress dialog closes for every message, including those with another what
			// value or an empty body.
			MyProgressDialog.cancel();
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jo = new JSONObject(msg.obj.toString());
						// getInt accepts a number or a numeric string. A missing or non-numeric
						// code throws JSONException, which is only logged, so no toast appears.
						if (jo.getInt("code") == 200) {
							ToastUtil.showToast(Activity_ChangePassword.this, "更改成功,请重新登录!");
							SharedPreferences PREF = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
							// Two separate edits, each committed synchronously, blank the saved
							// username and password so the old credentials are no longer stored.
							PREF.edit().putString("username", "").commit();
							PREF.edit().putString("password", "").commit();
							Intent intent = new Intent(Activity_ChangePassword.this, LoginActivity.class);
							startActivity(intent);
							// finish removes this screen, so pressing back from the login screen
							// does not return here.
							finish();
						} else {
							new ReturnLogin(jo.getString("code"), Activity_ChangePassword.this);
							ToastUtil.showToast(Activity_ChangePassword.this, jo.getString("message"));
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
}
