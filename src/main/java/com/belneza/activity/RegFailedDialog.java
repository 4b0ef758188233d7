/*
 * Shows a popup-sized screen saying that the phone number in the "telno" extra is already
 * registered, and offers two choices: go to login or close and try again. onCreate fills in the
 * message, wires the two buttons and shrinks the window. onResume and onPause report the screen to
 * the Umeng analytics agent.
 */
package com.belneza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.umeng.analytics.MobclickAgent;
import com.belneza.auto_layout.AutoLayoutActivity;

public class RegFailedDialog extends AutoLayoutActivity {
	private Button btgologin, btrereg;
	private TextView tverrormessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/** 不显示标题栏 **/
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title feature is requested just above, before the content is set, because a
		// window cannot take that feature once content has been added.
		setContentView(R.layout.regfaileddialog);

		tverrormessage = (TextView) findViewById(R.id.tverrormessage);
		// getExtras returns null when the starting intent carries no extras, so the next line
		// would throw; the caller must put "telno" in the intent.
		Bundle bundle = getIntent().getExtras();
		String telno = bundle.getString("telno");
		tverrormessage.setText("注意，该手机号" + telno + "已被注册!");

		btgologin = (Button) findViewById(R.id.btgologin);
		btrereg = (Button) findViewById(R.id.btrereg);
		btgologin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RegFailedDialog.this, LoginActivity.class);
				startActivity(intent);
				// Finishing here means that pressing back from the login screen does not reopen
				// this dialog.
				finish();
			}
		});
		btrereg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes the dialog, which returns to the activity beneath it in the stack.
				finish();
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Sizes the window to half the display height and 80% of its width, with the cast
		// truncating; a 1080×1920 display gives 960 high by 864 wide.
		p.height = (int) (display.getHeight() * 0.5);
		p.width = (int) (display.getWidth() * 0.8);
		getWindow().setAttributes(p);

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

}
