/*
 * Displays one contact received as the Parcelable intent extra "contact" and offers three actions
 * on its trimmed mobile number: open an SMS composer, place a call after a permission check, or
 * write the name and number into the device's system contacts. onCreate stores the contact before
 * initView, which fills the labels, loads the avatar and wires the buttons. When the contact's id
 * equals the "userid" saved in the "baihui_tempdata" preferences, the call, message and save
 * buttons are hidden, since the user is viewing their own profile.
 */
package com.belneza.PersonalCenter.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.ToastUtil;

public class Activity_PersonalData extends AutoLayoutActivity implements
		View.OnClickListener {
	private TextView tvemail; // 电子邮箱
	private TextView tvweixingno; // 微信帐号
	private TextView tvqqno; // qq帐号
	private TextView title;//姓名
	private TextView title_role;//角色
	private TextView personal_data_phone_num,save_personal_data;//用户手机
	private ImageView personal_data_call,personal_data_back,personal_data_send_message;
	/**
	 * Assigned in onCreate before initView runs, and read by both initView and onClick.
	 */
	private Contacts contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		// 获取传递的数据，并显示
		contact = getIntent().getParcelableExtra("contact");
		// Must run after contact is assigned, because every label is filled from it.
		initView();
	}

	private void initView() {
		 // 图片加载工具类
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		title = (TextView) findViewById(R.id.title);
		title.setText(contact.getName());

		ImageView icon_img = (ImageView) findViewById(R.id.icon_head);
		// The full image URL is the imgurllink string resource followed by the photo path. An
		// empty path leaves the layout's default image in place.
		if(contact.getPhoto().length()!=0){
			bitmapUtils.display(icon_img, getResources().getString(R.string.imgurllink)+contact.getPhoto());
		}

		title_role = (TextView) findViewById(R.id.title_role);
		title_role.setText(contact.getRole());

		personal_data_phone_num = (TextView) findViewById(R.id.personal_data_phone_num);
		personal_data_phone_num.setText(contact.getMobilePhone());

		tvqqno = (TextView) findViewById(R.id.tvqqno);
		tvqqno.setText(contact.getQq());

		tvweixingno = (TextView) findViewById(R.id.tvweixingno);
		tvweixingno.setText(contact.getWechat());

		tvemail = (TextView) findViewById(R.id.tvemail);
		tvemail.setText(contact.getEmail());
		
		save_personal_data = (TextView) findViewById(R.id.save_personal_data);
		save_personal_data.setOnClickListener(this);
		
		personal_data_call = (ImageView) findViewById(R.id.personal_data_call);
		personal_data_call.setOnClickListener(this);
		
		personal_data_send_message = (ImageView) findViewById(R.id.personal_data_send_message);
		personal_data_send_message.setOnClickListener(this);
		
		personal_data_back = (ImageView) findViewById(R.id.personal_data_back);
		personal_data_back.setOnClickListener(this);
		
		// 查看自己的资料时隐藏拨号、短信和保存按钮
		SharedPreferences preferences = getSharedPreferences("baihui_tempdata",Context.MODE_PRIVATE);
		String id = preferences.getString("userid", "");
		// A missing stored "userid" defaults to "", so the buttons stay visible unless an id
		// really matches.
		if(contact.getContactId().equals(id)){
			personal_data_call.setVisibility(View.GONE);
			personal_data_send_message.setVisibility(View.GONE);
			save_personal_data.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_data_back:
			onBackPressed();
			break;
		case R.id.personal_data_send_message:
			// Each action first requires a non-blank number after trimming. An "smsto:" URI with
			// ACTION_SENDTO opens a messaging app addressed to that number, with an empty body.
			if(contact.getMobilePhone().trim().length()!=0){
				Uri smsToUri = Uri.parse("smsto:" + contact.getMobilePhone().trim());
				Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
				sendIntent.putExtra("sms_body", "");
				startActivity(sendIntent);
			}else{
				ToastUtil.showToast(this, "暂无手机号!");
			}
			break;
		case R.id.personal_data_call:
			// When needPermission returns false the click ends here and no number is dialled.
			if (!(new PermissionUtils((Activity) context)
							.needPermission(3))) {
					return;
			}
			if(contact.getMobilePhone().trim().length()!=0){
				CallActionTool.getInstance().call(""+contact.getMobilePhone().trim());
			}else{
				ToastUtil.showToast(this, "暂无手机号!");
			}
			break;
		case R.id.save_personal_data:
			// The success toast and finish() follow the inserts unconditionally, so the screen
			// closes once addContacts returns.
			if(contact.getMobilePhone().trim().length()!=0){
				addContacts(contact.getMobilePhone().trim(), contact.getName());
				ToastUtil.showToast(this, "保存成功");
				finish();
			}else{
				ToastUtil.showToast(this, "暂无手机号!");
			}
			break;
		default:
			break;
		}
	}
	
	
	/** 
	 * 添加联系人 
	 * @param phone 联系人电话 
	 * @param userName 联系人名字 
	 */  
	public void addContacts(String phone, String userName) {  
	    // Writes one raw contact and then two data rows that point at it through raw_contact_id: a
	    // structured-name row and a phone row.
	    Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");  
	    ContentResolver resolver = getContentResolver();  
	    // 利用空的ContentValues()插入一行原始联系人  
	    ContentValues values = new ContentValues();  
	    // Inserting an empty ContentValues creates a bare raw-contact row. ContentUris.parseId
	    // takes the new row id from the last path segment of the returned URI.
	    Uri newContactUri = resolver.insert(uri, values);  
	    //取得新插入行的id  
	    long myNewId = ContentUris.parseId(newContactUri);  
	    // 添加名字  
	    uri = Uri.parse("content://com.android.contacts/data");  
	    // values is still empty after the first insert, so this row holds only these three
	    // columns. For the name mimetype, data2 is the given-name column.
	    values.put("raw_contact_id", myNewId);  
	    values.put("mimetype", "vnd.android.cursor.item/name");  
	    values.put("data2", userName);  
	    resolver.insert(uri, values);  
	    // Clearing removes the name row's columns before the phone row is built.
	    values.clear();  
	    // 添加手机号  
	    values.put("raw_contact_id", myNewId);  
	    // For the phone_v2 mimetype, data1 holds the number and data2 the phone type, where 2 is
	    // the mobile type.
	    values.put("mimetype", "vnd.android.cursor.item/phone_v2");  
	    // type 2 代表是手机号  
	    values.put("data2", "2");  
	    values.put("data1", phone);  
	    resolver.insert(uri, values);  
	}  
}
