/*
 * Loads a user profile from the API and shows it, and when the profile belongs to the logged-in
 * user, lets them edit and resubmit it. onCreate compares the stored "userid" with the optional
 * "SEARCH_USERID" extra to set canedit, then calls getPersionData. That method posts
 * "user_persinfo" with getuserlist as the reply handler, which fills the labels and copies each
 * editable value into the temp* fields. changeMessage() compares the current labels and avatar URL
 * with those snapshots, and only when something differs does it post "user_persinfoupdate".
 * changeMessageHand then calls getPersionData again, so the screen is refreshed from the server.
 * Every request shows a progress dialog that myhandler's runnable closes after 10 seconds if no
 * reply arrives first.
 */
package com.belneza.PersonalCenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.RoundImageView;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_PersonalInformation extends ShowHeadImageActivity
		implements View.OnClickListener {
	private TextView tvnicheng; // 昵称
	private TextView tvtelno; // 电话
	private TextView tvganweiname; // 组织名称
	private TextView address; // 详细地址
	private TextView tvemail; // 电子邮箱
	private TextView tvweixingno; // 微信帐号
	private TextView tvqqno; // qq帐号
	BitmapUtils bitmapUtils;
	RoundImageView ri_headImg;
	private Button date_up;
	private TextView sex, fixedPhone, companyName, // 公司
			roleName,// 角色
			managearea, // 管理区域
			registerTime, // 加入时间
			superAdmin;// 超级管理员

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_personal_information);
		SharedPreferences sharedPreferences = getSharedPreferences(
				"baihui_tempdata", Context.MODE_PRIVATE);
		// Defaults to "" when no user is stored. getPersionData then shows an error toast instead
		// of sending a request.
		userid = sharedPreferences.getString("userid", "");
		
		Intent data = getIntent();
		if(data!=null){
			// Without this extra, targetId stays "".
			if(data.hasExtra("SEARCH_USERID")){
				targetId = data.getStringExtra("SEARCH_USERID");
			}
		}
		
		// canedit is true only when the ids match. For example, with userid "u1" and no extra,
		// targetId is "" and canedit is false, yet getPersionData still loads the profile of "u1".
		if(userid.equals(targetId)){
			canedit = true;
		}else {
			canedit = false;
		}

		tvnicheng = (TextView) findViewById(R.id.tvnicheng);
		tvtelno = (TextView) findViewById(R.id.tvtelno);
		tvganweiname = (TextView) findViewById(R.id.tvganweiname);
		tvqqno = (TextView) findViewById(R.id.tvqqno);
		tvweixingno = (TextView) findViewById(R.id.tvweixingno);
		tvemail = (TextView) findViewById(R.id.tvemail);
		bitmapUtils = new BitmapUtils(this);
		ri_headImg = (RoundImageView) findViewById(R.id.ri_headImg);
		date_up = (Button) findViewById(R.id.date_up);
		sex = (TextView) findViewById(R.id.tv_sex);
		fixedPhone = (TextView) findViewById(R.id.tv_fixed);
		address = (TextView) findViewById(R.id.tv_adress);
		companyName = (TextView) findViewById(R.id.tv_company);
		roleName = (TextView) findViewById(R.id.tv_role);
		managearea = (TextView) findViewById(R.id.tv_managearea);
		registerTime = (TextView) findViewById(R.id.tv_join_time);
		superAdmin = (TextView) findViewById(R.id.tv_super_admin);

		// Listeners are attached to nine views, but onClick acts only on sex, date_up and
		// ri_headImg. Clicks on the other views fall through to the default case.
		if (canedit) {
			sex.setOnClickListener(this);
			date_up.setOnClickListener(this);
			ri_headImg.setOnClickListener(this);
			tvnicheng.setOnClickListener(this);
			tvtelno.setOnClickListener(this);
			tvganweiname.setOnClickListener(this);
			tvweixingno.setOnClickListener(this);
			tvemail.setOnClickListener(this);
			tvqqno.setOnClickListener(this);
		} else {
			tvnicheng.setEnabled(false);
			tvtelno.setEnabled(false);
			tvganweiname.setEnabled(false);
			address.setEnabled(false);
			tvweixingno.setEnabled(false);
			tvqqno.setEnabled(false);
			tvemail.setEnabled(false);
			ri_headImg.setEnabled(false);
			// INVISIBLE hides the submit button but keeps its space in the layout.
			date_up.setVisibility(View.INVISIBLE);
		}

		initView();
		// Runs after the views are bound, because the reply handler writes into them.
		getPersionData();
	}

	private void initView() {
		ImageView personal_information_back = (ImageView) findViewById(R.id.personal_information_back);
		personal_information_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_information_back:
			onBackPressed();
			break;
		case R.id.ri_headImg:
			// Passes true only here, which is reached only when canedit attached this listener.
			showReviseHeadImage(ri_headImg, this, true);
			break;
		case R.id.tv_sex:
			// Opens the male/female picker, which writes the choice into the sex label.
			changeMessage(sex,"性别");
			break;
		case R.id.date_up:
			// Submits the edited fields. The nickname and change checks happen inside.
			changeMessage();
			break;
		default:
			break;
		}
	}

	@Override
	public void avatarChange() {
		// Makes the current avatar URL the baseline that changeMessage() compares against.
		tenpHeadOriginalUrl = headOriginalUrl;
	}

	/**
	 * Requests the profile of targetId, or of the logged-in user when targetId is empty. The reply
	 * reaches getuserlist.
	 */
	public void getPersionData() {
		JSONObject json = new JSONObject();
		try {
			if (!userid.equals("")) {
				if (!targetId.equals("")) {
					json.put("requestcommand", "user_persinfo");
					json.put("requesttime",
							new BaihuiTimeChange().GetTimeBySP(this));
					json.put("userId", targetId);
					new XUtilsPost(getResources().getString(R.string.apiurllink),
							json, this, getuserlist, "获取中...");
					MyProgressDialog.getInstance()
							.creatDialog(this, "正在更新个人信息...", false, false);
					// Closes the dialog after 10,000 ms if no reply has arrived. The reply handler
					// removes this callback.
					myhandler.postDelayed(runnable, 10000);
				} else {
					json.put("requestcommand", "user_persinfo");
					json.put("requesttime",
							new BaihuiTimeChange().GetTimeBySP(this));
					json.put("userId", userid);
					new XUtilsPost(getResources().getString(R.string.apiurllink),
							json, this, getuserlist, "获取中...");
					MyProgressDialog.getInstance()
							.creatDialog(this, "正在更新个人信息...", false, false);
					myhandler.postDelayed(runnable, 10000);
				}
			} else {
				Toast.makeText(this, "未能获取用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * Runs the timeout runnable on the main thread.
	 */
	private Handler myhandler = new Handler();
	// 请求超时后关闭进度框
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
	private String tenpHeadOriginalUrl = "";
	/**
	 * Counts successful profile loads. The first load (count 0) shows no toast. Each reload after
	 * an update (count ≥ 1) shows "更新成功".
	 */
	protected int count;
	String targetId = "";
	String userid = "";
	boolean canedit = false;
	private Context context = this;
	/**
	 * Only messages with what == 2 are handled. Their obj is the response text, and any other what
	 * value is ignored.
	 */
	Handler getuserlist = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Removing the pending timeout stops it from firing later and closing a dialog
				// opened by a newer request.
				myhandler.removeCallbacks(runnable);
				// An empty body shows "服务器返回NULL!". Malformed JSON is caught below and only
				// printed.
				if (!msg.obj.toString().equals("")) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(msg.obj.toString());
						String resultcode = "";
						// A reply with no "code" leaves resultcode as "", which goes to the error
						// branch.
						if (jsonObject.has("code")) {
							resultcode = jsonObject.getString("code");
						}
						if (resultcode.equals("200")) {
							if (count > 0) {
								Toast.makeText(Activity_PersonalInformation.this, "更新成功", Toast.LENGTH_SHORT).show();
							}
							count++;
							JSONObject data;
							if (jsonObject.has("data")) {
								data = jsonObject.getJSONObject("data");
								String orgName = jsonParse(data, "orgName");
								String mobilePhone = jsonParse(data, "mobilePhone");
								String email = jsonParse(data, "email");
								String photo = jsonParse(data, "photo");
								String qq = jsonParse(data, "qq");
								String name = jsonParse(data, "name");
								String fixedPhone = jsonParse(data, "fixedPhone");
								String weChat = jsonParse(data, "weChat");
								String address = jsonParse(data, "address");
								String companyName = jsonParse(data, "companyName");
								String roleName = jsonParse(data, "roleName");
								String managearea = jsonParse(data, "managearea");
								String registerTime = jsonParse(data, "registerTime");
								String superAdmin = jsonParse(data, "superAdmin");
								String sex = jsonParse(data, "sex");
								
								// These snapshots are the baseline changeMessage() uses to decide
								// whether anything was edited.
								tempSex=sex;
								tempName=name;
								tempOrgName=orgName;
								tempFixedPhone=fixedPhone;
								tempMobilePhone=mobilePhone;
								tempEmail=email;
								tempPhoto=photo;
								tempQQ=qq;
								tempWeChat=weChat;
								tempAddress=address;
								
								SharedPreferences sharedPreferences = getSharedPreferences(
										"baihui_tempdata", Context.MODE_PRIVATE);
								sharedPreferences.getString(
										"name", "");
								// Saves the fetched name under "name" in the shared preferences
								// file, even when the profile is not the user's own.
								SharedPreferences.Editor edit = sharedPreferences.edit();
								edit.putString("name", name);
								edit.commit();
								Activity_PersonalInformation.this.sex
										.setText(sex);
								Activity_PersonalInformation.this.superAdmin
										.setText(superAdmin);
								Activity_PersonalInformation.this.registerTime
										.setText(registerTime);
								Activity_PersonalInformation.this.managearea
										.setText(managearea);
								Activity_PersonalInformation.this.roleName
										.setText(roleName);
								Activity_PersonalInformation.this.companyName
										.setText(companyName);
								Activity_PersonalInformation.this.address
										.setText(address);
								Activity_PersonalInformation.this.tvweixingno
										.setText(weChat);
								Activity_PersonalInformation.this.fixedPhone
										.setText(fixedPhone);
								Activity_PersonalInformation.this.tvnicheng.setText(name);
								Activity_PersonalInformation.this.tvtelno
										.setText(mobilePhone);
								Activity_PersonalInformation.this.tvganweiname
										.setText(orgName);
								Activity_PersonalInformation.this.tvqqno
										.setText(qq);
								Activity_PersonalInformation.this.tvemail
										.setText(email);
								// Clearing the cached bitmap for this URL before displaying it
								// makes the image load again, so a replaced photo at the same path
								// shows up.
								if(photo.length()!=0){
									 bitmapUtils.clearCache(getResources().getString(R.string.imgurllink)+photo);
									 bitmapUtils.display(Activity_PersonalInformation.this.ri_headImg, getResources().getString(R.string.imgurllink)+photo);
								}else{
									Activity_PersonalInformation.this.ri_headImg.setImageResource(R.drawable.personal_icon_headimg);	
								}
							}
						} else {
							// getString throws when "message" is absent. That exception is caught
							// below, and then neither the toast nor ReturnLogin runs.
							String returnmessage = jsonObject
									.getString("message");
							Utils.showToast(Activity_PersonalInformation.this,
									returnmessage);
							new ReturnLogin(resultcode,
									Activity_PersonalInformation.this);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				} else {
					Utils.showToast(Activity_PersonalInformation.this,
							"服务器返回NULL! ");
				}
			}
		}
	};
	
	// 上次获取的个人信息，用于判断是否有修改
	protected String tempSex;
	protected String tempName;
	protected String tempOrgName;
	protected String tempFixedPhone;
	protected String tempMobilePhone;
	protected String tempEmail;
	protected String tempPhoto;
	protected String tempQQ;
	protected String tempWeChat;
	protected String tempAddress;
	/**
	 * Returns "" when the key is missing or its value can't be read as a string, so callers can
	 * call length() and equals() without null checks.
	 */
	private String jsonParse(JSONObject obj, String key) {
		String string = "";
		if (obj.has(key)) {
			try {
				string = obj.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return string;
	}

	/**
	 * Stops when the nickname is empty. It also stops with "没有所修改内容" when the avatar URL and all
	 * eight text fields equal their snapshots. For example, changing only the sex from 男 to 女
	 * fails the tempSex check, so the update is sent.
	 */
	public void changeMessage() {
		if(this.tvnicheng.getText().toString().length()==0){
			ToastUtil.showToast(this, "昵称不能为空!");
			return;
		}
		if(tenpHeadOriginalUrl.equals(headOriginalUrl)&&
				tempQQ.equals(tvqqno.getText().toString())&&
				tempEmail.equals(tvemail.getText().toString())&&
				tempSex.equals(sex.getText().toString())&&
				tempAddress.equals(address.getText().toString())&&
				tempWeChat.equals(tvweixingno.getText().toString())&&
				tempName.equals(tvnicheng.getText().toString())&&
				tempFixedPhone.equals(fixedPhone.getText().toString())
				){
			Toast.makeText(this, "没有所修改内容", Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject json = new JSONObject();
		try {
			SharedPreferences sharedPreferences = getSharedPreferences(
					"baihui_tempdata", Context.MODE_PRIVATE);
			// The update always targets the logged-in user's stored id, not targetId.
			String userId = sharedPreferences.getString("userid", "");
			if (!userId.equals("")) {
				json.put("requestcommand", "user_persinfoupdate");
				json.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
				json.put("userId", userId);
				json.put("photo", headOriginalUrl);
				json.put("qq", tvqqno.getText());
				json.put("email", tvemail.getText());
				json.put("name", tvnicheng.getText());
				json.put("sex", sex.getText());
				json.put("fixedPhone", fixedPhone.getText());
				json.put("weChat", tvweixingno.getText());
				json.put("address", address.getText());
				// The reply goes to changeMessageHand instead of getuserlist.
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						json, this, changeMessageHand, "获取中...");
				MyProgressDialog.getInstance()
						.creatDialog(this, "正在更新个人信息...", false, false);
				myhandler.postDelayed(runnable, 10000);
			} else {
				Toast.makeText(this, "未能获取用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * Handles only what == 2. It cancels the dialog and timeout, and on a non-empty body reloads
	 * the profile instead of reading the update's own result.
	 */
	Handler changeMessageHand = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				myhandler.removeCallbacks(runnable);
				if (!msg.obj.toString().equals("")) {
					// This reload raises count above zero, so getuserlist shows the success toast.
					getPersionData();
				} else {
					Utils.showToast(Activity_PersonalInformation.this,
							"服务器返回NULL! ");
				}
			}
		}
	};

	/**
	 * Builds a dialog listing 男 and 女. Tapping an item's title writes that value into text and
	 * closes the dialog.
	 */
	private void changeMessage(final TextView text,String string) {
		final List<String> sexList = new ArrayList<String>();
		sexList.add("男");
		sexList.add("女");
		MyDialog.Builder builder = new MyDialog.Builder(context);
		final MyDialog myDialog = builder.create(1);			
		builder.getDelete().setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				myDialog.dismiss();			
			}
		});		
		builder.setAdpter(new BaseAdapter() {		
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.public_select_item , null);
				}
				TextView title = (TextView) convertView.findViewById(R.id.title);
				title.setText(sexList.get(position));
				ImageView is_choice = (ImageView) convertView.findViewById(R.id.is_choice);
				// The check mark follows the current sex label, not text, so it marks the value
				// already chosen.
				if(sex.getText().toString().trim().equals(sexList.get(position).toString().trim())){
					is_choice.setVisibility(View.VISIBLE);
				}else{
					is_choice.setVisibility(View.GONE);
				}
				if(title != null){
					title.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							// position is final, so each listener writes the value of its own row.
							text.setText(sexList.get(position));				
							myDialog.dismiss();
						}
					});		
				}
				return convertView;
			}		
			@Override
			public long getItemId(int position) {
				return 0;
			}		
			@Override
			public Object getItem(int position) {
				return sexList.get(position);
			}		
			@Override
			public int getCount() {			
				return sexList.size();
			}
		});
		myDialog.show();
	}

}
