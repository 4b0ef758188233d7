/*
 * Shows a settings screen with one switch that stores, under the preference key "auto_updata",
 * whether the client upgrades itself over WLAN. initView reads the flag to pick the switch image,
 * and each click flips the stored flag and the image together. Turning the flag off also cancels
 * the download and deletes the download folder, but only while UpdateApk.isClickDialog is false.
 */
package com.belneza.PersonalCenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.FileTools;
import com.belneza.tools.SPManager;
import com.belneza.tools.UpdateApk;

import java.io.File;

/**
 *
 * 自动升级
 *
 */
public class Activity_PersonalUpgradeSet extends AutoLayoutActivity implements OnClickListener{
	private Context context=this;
	private ImageView message_push;  // 设为开关
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_push);
		initView();
	}
	private void initView() {
		TextView center_information_text=(TextView)findViewById(R.id.center_information_text);
		center_information_text.setText("WLAN环境下自动升级客户端");
		TextView textView1=(TextView)findViewById(R.id.textView1);
		textView1.setText("更新设置");
		ImageView  message_push_back=(ImageView)findViewById(R.id.message_push_back);
		message_push_back.setOnClickListener(this);
		message_push=(ImageView)findViewById(R.id.message_push);   
		message_push.setOnClickListener(this);
		// A missing key counts as true, so on a fresh install the switch shows the image used for
		// the enabled state.
		if (SPManager.getBoolean(context,"auto_updata", true)) {
			message_push.setImageResource(2131296427);
		}else {
			message_push.setImageResource(2131296426);
		}
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.message_push_back:
			onBackPressed();
			break;
		case R.id.message_push:
			// The image set in each branch must match the one initView picks for the same flag
			// value, or the switch and the stored preference drift apart.
			if (SPManager.getBoolean(context,"auto_updata", true)) {
				SPManager.putBoolean(context, "auto_updata", false);
				message_push.setImageResource(2131296426);
				// The cleanup path is the first entry returned by getExtSDCardPaths plus
				// "/baihuicrm/upDateApk/". get(0) throws if that list is empty.
				if(!UpdateApk.isClickDialog){
					UpdateApk.cancelDownload();
					FileTools.deleteDir(new File(SDCardScanner.getExtSDCardPaths().get(0)
							+"/baihuicrm/upDateApk/"));
				}
			} else {
				SPManager.putBoolean(context, "auto_updata", true);
				message_push.setImageResource(2131296427);
			}
			break;
		default:
			break;
		}
	}
}
