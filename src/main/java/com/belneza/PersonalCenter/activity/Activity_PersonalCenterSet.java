/*
 * Settings menu for the personal centre. Each item opens a sub-screen (calendar, binding, upgrade,
 * message push), shows a PopCustomGridFS popup anchored on linearLayout1, or opens a confirmation
 * dialog that clears cached data. Clearing wipes SPManager data and deletes the AttachmentsTemp
 * and TempDatas directories under the first external storage path that SDCardScanner reports.
 */
package com.belneza.PersonalCenter.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.Wlist.MaterialTextView;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.FileTools;
import com.belneza.tools.PopCustomGridFS;
import com.belneza.tools.SPManager;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class Activity_PersonalCenterSet extends AutoLayoutActivity implements
		View.OnClickListener {

	private RoundImageView ri_headImg;
	private Object tenpHeadOriginalUrl;
	private int index;
	private List<HashMap<String, Object>> bookList;
	private HashMap<String, Object> rowItem;
	private BitmapUtils bitmap;
	private RelativeLayout linearLayout1;
	protected String downLoadUrl;
	protected String targetVersion;
	protected String tempPhoto;
	protected static final String TAG = "Activity_PersonalCenterSet";
	/**
	 * Evaluated once when the class loads and assumes getExtSDCardPaths returns at least one
	 * entry; saveFileName is built on top of it.
	 */
	private static final String savePath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/upDateApk/";
	private static final String saveFileName = savePath + "baihuiCRM.apk";
	/**
	 * Initialised with this at construction, so it refers to this activity instance.
	 */
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_personal_center_set);
		getIntent();
		// 初始化视图
		initView();
	}

	private void initView() {
		linearLayout1 = (RelativeLayout) findViewById(R.id.linearLayout1);
		((ImageView) findViewById(R.id.center_information_back))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.personal_delete_temp))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.personal_functionset))
				.setOnClickListener(this);
		((MaterialTextView) findViewById(R.id.information_binding))
				.setOnClickListener(this);
		((MaterialTextView) findViewById(R.id.personal_upgrade_set))
				.setOnClickListener(this);
		((MaterialTextView) findViewById(R.id.information_message_push))
				.setOnClickListener(this);
		((MaterialTextView) findViewById(R.id.calendar_functionset))
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calendar_functionset:
			Intent intent = new Intent(Activity_PersonalCenterSet.this,
					Activity_PersonalCalendarSet.class);
			startActivity(intent);
			break;
		case R.id.personal_delete_temp:
			setDialog();
			break;
		case R.id.personal_functionset:
			// Popup anchored to linearLayout1, which initView must have set before any click
			// arrives.
			new PopCustomGridFS(this, linearLayout1, null);
			break;
		case R.id.center_information_back:
			onBackPressed();
			break;
		case R.id.information_binding:
			Intent in = new Intent(Activity_PersonalCenterSet.this,Activity_Binding.class);
			startActivity(in);
			break;
		case R.id.personal_upgrade_set:
			Intent intent2 = new Intent(Activity_PersonalCenterSet.this,
					Activity_PersonalUpgradeSet.class);
			startActivity(intent2);
			break;
		case R.id.information_message_push:
			startActivity(new Intent(this,Activity_MessagePush.class));
			break;
		default:
			break;
		}
	}

	String from = "";

	/**
	 * 计算附件缓存目录大小
	 */
	private void setFileSize() {
		// Uses the same AttachmentsTemp path that the clear-cache dialog deletes.
		String path = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/AttachmentsTemp";

		FileTools.getAutoFileOrFilesSize(path);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}


	/**
	 * The confirm button (bt2) clears caches and the cancel button (bt1) only dismisses. The
	 * dialog is shown with a custom layout and resized to the screen width.
	 */
	@SuppressLint("NewApi")
	private void setDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View alterDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_personal_details, null);// 获取布局
		final AlertDialog mAlertDialog = builder.create();
		TextView tv_dialog_personal_details = (TextView) alterDialogView
				.findViewById(R.id.tv_dialog_personal_details);
		Button bt2_dialog_personal_details = (Button) alterDialogView
				.findViewById(R.id.bt2_dialog_personal_details);
		Button bt1_dialog_personal_details = (Button) alterDialogView
				.findViewById(R.id.bt1_dialog_personal_details);
		tv_dialog_personal_details.setText("   是否清除缓存(包括附件预览缓存文件)?   ");
		bt2_dialog_personal_details
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String filepath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/AttachmentsTemp";
						String datapath =SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/TempDatas";
						// Runs before either directory is deleted, whatever the outcome of the
						// deletions.
						SPManager.deleteData(Activity_PersonalCenterSet.this);
						// Because || short-circuits, TempDatas is only deleted when deleting
						// AttachmentsTemp returns false. The success toast appears if either call
						// returns true.
						if (FileTools.deleteDir(new File(filepath)) || FileTools.deleteDir(new File(datapath))) {
							ToastUtil.showToast(Activity_PersonalCenterSet.this,"已成功清除缓存");
						}else{
							ToastUtil.showToast(Activity_PersonalCenterSet.this,"删除失败,请再次尝试!");
						}
						mAlertDialog.dismiss();
					}
				});
		bt1_dialog_personal_details
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mAlertDialog.dismiss();
					}
				});

		mAlertDialog.show();
		// Set after show() so the custom view replaces the content that AlertDialog installs when
		// it is first shown.
		mAlertDialog.setContentView(alterDialogView);
		Window window = mAlertDialog.getWindow();

		WindowManager.LayoutParams params = window.getAttributes();
		DisplayMetrics displayMetrics = this.getResources()
				.getDisplayMetrics();
		// Dialog width is the screen width divided by 1.2, truncated; for example, 1080 px gives
		// 900 px.
		int width = (int) (displayMetrics.widthPixels / 1.2);
		params.width = width;
		window.setAttributes(params);
	}

}
