/*
 * Reuses the message push layout as a single switch for schedule reminders, retitling its header
 * and label, and keeps the state under "calendar_set" through SPManager, defaulting to false. A
 * tap toggles the flag and its image only when WRITE_CALENDAR is granted. Otherwise it asks
 * PermissionUtils for permission with code 8 and leaves the flag as it was.
 */
package com.belneza.PersonalCenter.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.PermissionUtils;
import com.belneza.tools.SPManager;

public class Activity_PersonalCalendarSet extends AutoLayoutActivity implements View.OnClickListener {
	private ImageView message_push;
	private Context context=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_push);
		initView();
	}
	private void initView() {
		((TextView) findViewById(R.id.center_information_text)).setText("设置日程提醒");
		((TextView) findViewById(R.id.textView1)).setText("日程提醒");
		((ImageView) findViewById(R.id.message_push_back)).setOnClickListener(this);
		message_push = (ImageView) findViewById(R.id.message_push);
		message_push.setOnClickListener(this);
		// The image reflects the stored flag; the layout's sound and vibration rows are not
		// touched here.
		if (SPManager.getBoolean(context, "calendar_set", false)) {
			message_push.setImageResource(2131296427);
		} else {
			message_push.setImageResource(2131296426);
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.message_push_back) {
			onBackPressed();
		} else if (id == R.id.message_push) {
			if (ContextCompat.checkSelfPermission(context,
					Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				// 申请WRITE_CALENDAR权限
				new PermissionUtils((Activity)context).needPermission(8);
			} else {
				// Reads the stored value again rather than keeping a field, so the preference
				// alone decides the new state.
				if (SPManager.getBoolean(context, "calendar_set", false)) {
					SPManager.putBoolean(context, "calendar_set", false);
					message_push.setImageResource(2131296426);
				} else {
					SPManager.putBoolean(context, "calendar_set", true);
					message_push.setImageResource(2131296427);
				}
			}
		}
	}
}
