/*
 * Shows a form where the user types a new password twice and sends a forgotten-password reset to
 * the server. The phone number and auth token come from the launching Intent. A click on the
 * confirm button opens a progress dialog and runs local checks in a fixed order. Each failed check
 * shows a toast and closes the dialog. When all checks pass, a JSON request goes through
 * XUtilsPost, and the getverauthresult handler reads the reply. On success it opens LoginActivity
 * and closes both this screen and ResetPassword.
 */
package com.belneza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.ReturnLogin;
import com.belneza.tools.Validator;
import com.belneza.uitools.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassword extends AutoLayoutActivity implements
		OnClickListener {
	/**
	 * phone is sent as loginName; it and authToken must both be non-empty before any request is
	 * built.
	 */
	String phone=""; //手机号码
    String authToken="";
	private Button btresetsuccess;
	private ImageButton back;
	private EditText et_newpass1;//新用户密码1
	private EditText et_newpass2;		//新用户密码2
	private ImageView picsjno;
	
	private Handler myhandler=new Handler();
	
	private String realCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setpassword);
		back=(ImageButton) findViewById(R.id.back);
		btresetsuccess = (Button) findViewById(R.id.btresetsuccess);
		et_newpass1 = (EditText) findViewById(R.id.et_newpass1);	
		et_newpass2 = (EditText) findViewById(R.id.et_newpass2);	
		
		Intent intent=getIntent();
		if(intent!=null){
			phone=intent.getStringExtra("phone");
			authToken=intent.getStringExtra("authToken");
		}else{
			phone="";
			authToken="";
		}

		back.setOnClickListener(this);
		btresetsuccess.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
				finish();
		} else if (id == R.id.btresetsuccess) {
				// The dialog opens before validation, so every rejecting branch below must cancel
				// it. isClickCancel is cleared here, and the reply handler sets it back to true.
				MyProgressDialog.getInstance().creatDialog(this,"重置中...",false,false);
				MyProgressDialog.isClickCancel=false;                           //清空锁止标志位
				// The order is: new password non-empty (untrimmed), confirmation non-empty after
				// trim, exact match, phone and token present, then length and content. For
				// example, "abc12" typed twice passes the first four checks and fails at length <
				// 6.
				if (!et_newpass1.getText().toString().equals("")) {
					if(!et_newpass2.getText().toString().trim().equals("")){

						// The match compares untrimmed text, so "abc123 " and "abc123" are
						// rejected as different.
						if(et_newpass1.getText().toString().equals(et_newpass2.getText().toString())){
							if(!phone.equals("")&&!authToken.equals("")){
								// The accepted length is 6 to 30 characters inclusive: 30 passes
								// and 31 is rejected.
								if(et_newpass1.getText().toString().length()>30){
									Utils.showToast(SetPassword.this,"密码长度不能超过30个字符");
									MyProgressDialog.cancel();
									return;
								}
								if(et_newpass1.getText().toString().length()<6){
									Utils.showToast(SetPassword.this,"密码长度不能小于6个字符");
									MyProgressDialog.cancel();
									return;
								}
								// Validator.isPassword decides the digits-and-letters rule named
								// in the toast.
								if(!Validator.isPassword(et_newpass1.getText().toString())){
									Utils.showToast(SetPassword.this,"密码必须是数字和字母的组合");
									MyProgressDialog.cancel();
									return;
								}

								JSONObject senddata = new JSONObject();// json数据组对象
								try {
									//组成要发送的json对象
									senddata.put("requestcommand", "sys_forgetpassword");
									senddata.put("requesttime", new BaihuiTimeChange().GetTimeBySP(SetPassword.this));
									senddata.put("loginName", phone);
									senddata.put("authToken",authToken);
									senddata.put("newPassword", et_newpass1.getText().toString());
									senddata.put("newPasswordagain", et_newpass2.getText().toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								// The API URL comes from a string resource, and getverauthresult
								// is given as the handler for the reply.
								new XUtilsPost(getResources().getString(R.string.apiurllink), senddata, SetPassword.this, getverauthresult,"验证中...");
							}else {
								Toast.makeText(SetPassword.this, "数据传递已丢失，请重新申请重置密码", Toast.LENGTH_SHORT).show();
								MyProgressDialog.cancel();
							}
						}else {
							Toast.makeText(SetPassword.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
							MyProgressDialog.cancel();
						}
					}else{
						Toast.makeText(SetPassword.this, "请输入确认密码", Toast.LENGTH_SHORT).show();
						MyProgressDialog.cancel();
					}
				}else {
					Toast.makeText(SetPassword.this, "请输入新密码", Toast.LENGTH_SHORT).show();
					MyProgressDialog.cancel();
				}
		}
	}

	/*
	 *处理重置密码请求的返回结果
	 */
	Handler getverauthresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only messages whose what is 2 are handled; any other message is ignored and leaves
			// the dialog as it is.
			if (msg.what == 2) {
				try {
					MyProgressDialog.cancel();
					MyProgressDialog.isClickCancel=true;//上锁
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				// msg.obj is read as the response body text; an empty body gives the "server
				// returned nothing" toast.
				if (!msg.obj.toString().equals("")) {
					try {
						JSONObject getsys_remind = new JSONObject(msg.obj.toString());
						// returncode stays "" when the reply has no code key, so that case takes
						// the error branch.
						String returncode="";
						if(getsys_remind.has("code"))
							returncode = getsys_remind.getString("code");
						// Success needs code "200" and a "data" field holding JSON text, which is
						// parsed a second time and must contain "password".
						if (returncode.equals("200")) {
							if(getsys_remind.has("data")){
								String returndata=getsys_remind.getString("data");
								JSONObject data=new JSONObject(returndata);
								if(data.has("password")){
									data.getString("password");

									Toast.makeText(SetPassword.this, "重置密码成功", Toast.LENGTH_SHORT).show();
									// The login screen opens first, then this activity finishes,
									// and then AppStackUtil closes ResetPassword, which shuts both
									// screens of the reset flow.
									Intent intent=new Intent(SetPassword.this,LoginActivity.class);
									startActivity(intent);
									//关闭自身
									finish();
									//关闭前一个
									AppStackUtil.getInstance().finishActivity(ResetPassword.class);
								}else{
									Toast.makeText(SetPassword.this, "新密码未能获取", Toast.LENGTH_SHORT).show();

								}
							}else {
								Toast.makeText(SetPassword.this, "服务器没有反data数据", Toast.LENGTH_SHORT).show();
							}
						} else {
							// For any non-200 code, the server message is shown if present, and
							// ReturnLogin is then built with the code and this activity.
							String returnmessage="";
							if(getsys_remind.has("message")){
								returnmessage= getsys_remind.getString("message");
								Toast.makeText(SetPassword.this, returnmessage, Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(SetPassword.this, "服务器错误，状态未知", Toast.LENGTH_SHORT).show();
							}
							new ReturnLogin(returncode, SetPassword.this);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure shows the exception text in the toast.
						Toast.makeText(SetPassword.this, "解析异常，错误原因"+e.toString(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(SetPassword.this, "服务器无任何返回", Toast.LENGTH_SHORT).show();
				}
			}
		};
	};





	/*
	 *重置密码服务器连接超时处理
	 */
	Runnable runnable=new Runnable(){
		// When run, it closes the dialog and shows a timeout toast, but only while the activity is
		// not finishing.
		@Override
		public void run() {
			try{
				if(!SetPassword.this.isFinishing()){
					MyProgressDialog.cancel();
					Toast.makeText(SetPassword.this, "连接超时", Toast.LENGTH_SHORT).show();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

}
