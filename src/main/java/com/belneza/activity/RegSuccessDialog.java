/*
 * Shows a popup-sized screen that confirms registration succeeded, with one button that opens the
 * login screen and closes this one. It closes a shared progress dialog when created and sizes its
 * window like the failure dialog. It also reports resume and pause to the Umeng analytics agent.
 */
package com.belneza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.cyrovio.legacy.R;
import com.umeng.analytics.MobclickAgent;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;

public class RegSuccessDialog extends AutoLayoutActivity {

	private Button btregok;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 不显示标题栏 **/
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.regsuccessdialog);
		// Closes the shared progress dialog. getInstance is called first so that an instance
		// exists, and isClickCancel is set before cancel. Any exception is only printed, so the
		// confirmation still shows.
		try {
			MyProgressDialog.getInstance();
			MyProgressDialog.isClickCancel = true;
			MyProgressDialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		btregok = (Button) findViewById(R.id.btregok);

		btregok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RegSuccessDialog.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		});

		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Same sizing rule as the failure dialog: half the display height and 80% of its width; an
		// 800×1280 display gives 640 high by 640 wide.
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
