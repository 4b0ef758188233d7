/*
 * Shows the about screen with the installed version name, checks the server for the latest Android
 * version as soon as it is created, and shows or hides the reminder badge up_apk_remind. Taps go
 * to back navigation, a market rating page or a manual update check through UpdateApk. onCreate
 * sets the layout before initView looks up the views. initView also assigns up_apk_remind before
 * checkForUpdate runs, because the network callback writes to it. The Handler reads a differently
 * shaped reply and toggles the same badge.
 */
package com.belneza.PersonalCenter.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.NetTool;
import com.belneza.tools.L;
import com.belneza.tools.ScoreApk;
import com.belneza.tools.UpdateApk;
import com.belneza.tools.Util;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_AboutUs extends AutoLayoutActivity implements OnClickListener {
	private Context mContext = this;
	private UpdateApk updateApk;
	private ImageView up_apk_remind;
	private TextView tvversion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutl_us);

		initView();
		checkForUpdate();
	}

	private void initView() {
		updateApk = new UpdateApk(context);

		RelativeLayout versionUpgrade = (RelativeLayout) findViewById(R.id.personal_version_upgrade);
		versionUpgrade.setOnClickListener(this);

		LinearLayout apkScore = (LinearLayout) findViewById(R.id.personal_apk_score);
		apkScore.setOnClickListener(this);

		ImageView center_information_back = (ImageView) findViewById(R.id.center_information_back);
		up_apk_remind = (ImageView) findViewById(R.id.up_apk_remind);
		center_information_back.setOnClickListener(this);

		tvversion = (TextView) findViewById(R.id.tvversion);
		// A failed version lookup is only logged, so the screen still opens and the label keeps
		// its layout text.
		try {
			String version = Util.getVersionName(this);
			L.s("version:" + version);
			tvversion.setText("For Android V" + version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.center_information_back) {
			onBackPressed();
		} else if (id == R.id.personal_apk_score) {
			ScoreApk.launchAppDetail("com.cyrovio.legacy", "com.hiapk.marketpho");
		} else if (id == R.id.personal_version_upgrade) {
			// isClickDialog is a static flag on UpdateApk, so every instance sees it. While it is
			// set, a tap only shows a toast and no second check starts.
			if (UpdateApk.isClickDialog) {
				ToastUtil.showToast(mContext, "正在下载更新包");
				return;
			}
			updateApk.checkForUpdate();
		}
	}

	public void checkForUpdate() {
		// Sends the command "sys_version" with the arguments "type" and "Android". The reply
		// arrives in onResult, which sets the badge from the "vers" field.
		new NetTool(new NetTool.OnResultListener() {
			@Override
			public void onResult(JSONObject json) throws JSONException {
				try {
					String code = "";
					if (json.has("code")) {
						code = json.getString("code");
					}
					// code defaults to "", so a reply without "code" falls into the else branch.
					// There getString("message") throws if the key is absent, and the catch below
					// absorbs it.
					if (code.equals("200")) {
						// 检查本地APK版本
						String currentVersion = getCurrentVersion();

						if (json.has("data")) {
							String latestVersion = json.getJSONObject("data").getString("vers");
							// The comparison is exact string equality. "1.2" against "1.2.0"
							// counts as outdated and shows the badge, and so does a null current
							// version.
							if (latestVersion.equals(currentVersion)) {
								// 最新版本
								up_apk_remind.setVisibility(View.GONE);
							} else {
								// 不是最新版本
								up_apk_remind.setVisibility(View.VISIBLE);
							}
						}
					} else {
						String message = json.getString("message");
						Utils.showToast(mContext, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, "sys_version", "type", "Android");
	}

	Handler updateResponse = new Handler() {
		public void handleMessage(Message msg) {
			// Messages whose what is not 2 are ignored.
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject jo = new JSONObject(msg.obj.toString());
						String code = "";
						if (jo.has("code")) {
							code = jo.getString("code");
						}
						// Both checks can run on the same reply. "data" first makes the badge
						// visible, then a message equal to the no-update text hides it again, so
						// the message decides.
						if (code.equals("200")) {
							if (jo.has("data")) {
								up_apk_remind.setVisibility(View.VISIBLE);
							}
							if (jo.has("message")) {
								if ("无可用更新版本".equals(jo.getString("message"))) {
									up_apk_remind.setVisibility(View.GONE);
								}
							}
						} else {
							String message = jo.getString("message");
							Utils.showToast(mContext, message);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.showToast(mContext, "服务器返回NULL! ");
				}
			}
		}

	};

	/**
	 * 获取当前安装版本
	 */
	private String getCurrentVersion() {
		// Stays null if the package lookup throws, and callers get null back.
		String currentVersion = null;
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			currentVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentVersion;
	}
}
