/*
 * Shows what a clue was converted into. It reads the clue key from the intent, posts a
 * "clue_convertinfo" request with the stored user id, and the convert_data handler fills the
 * customer, contact and opportunity labels from the reply. It also keeps each record id. Tapping a
 * label opens a check for that record through PrimissionValidate, but only after its id has
 * arrived, since the ids start empty.
 */
package com.belneza.Clue.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ClueConvertDetails extends AutoLayoutActivity
		implements View.OnClickListener {
	private TextView convert_customer; // 转换为的客户按钮
	private TextView convert_contact; // 转换为的联系人按钮
	private TextView convert_opportunity; // 转换为的商机按钮
	private Button back_list; // 返回按钮
	private Context mContext = this;
	private Bundle bundle; // 获取传递过来的Primarykey
	private String primarykey;
	private ImageView topview1_back_de;
	/**
	 * These ids stay empty until a reply contains both the id and the name for that record type.
	 * The click handler treats empty as "nothing to open".
	 */
	protected String customerId = "";
	protected String opportunityId = "";
	protected String contactId = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_clue_convert_details);
		initView();
		getData();
	}

	private void initView() {
		// The intent must carry extras holding "primarykey", because getExtras returns null
		// without them.
		bundle = getIntent().getExtras();
		primarykey = bundle.getString("primarykey");
		topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
		convert_contact = (TextView) findViewById(R.id.convert_contact);
		convert_customer = (TextView) findViewById(R.id.convert_customer);
		convert_opportunity = (TextView) findViewById(R.id.convert_opportunity);
		back_list = (Button) findViewById(R.id.back_list);
		topview1_back_de.setOnClickListener(this);
		convert_contact.setOnClickListener(this);
		convert_customer.setOnClickListener(this);
		convert_opportunity.setOnClickListener(this);
		back_list.setOnClickListener(this);
	}

	private void getData() {
		JSONObject jsonObject = new JSONObject();
		try {
			// When no user id is stored, no request is sent and only a toast is shown.
			SharedPreferences info = getSharedPreferences("baihui_tempdata", 0);
			String userid = info.getString("userid", "");
			String userName = info.getString("name", "");
			if (!userid.equals("")) {
				jsonObject.put("requestcommand","clue_convertinfo");
				jsonObject.put("requesttime", new BaihuiTimeChange()
						.GetTimeBySP(mContext));
				jsonObject.put("userId", userid);
				jsonObject.put("id", primarykey);

				// convert_data is handed to XUtilsPost as the place for the reply. The progress
				// dialog opened next is closed in that handler.
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						jsonObject, mContext, convert_data, "加载数据...");

				MyProgressDialog.getInstance().creatDialog(mContext,
						"获取数据中...", false, false);
			} else {
				ToastUtil.showToast(mContext, "未能获取当前用户信息");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(mContext, "错误信息：" + e.toString());
		}
	}

	Handler convert_data = new Handler() {
		private int map_tag;
		private String method;
		private HashMap<Integer, String> methodList;

		@Override
		public void handleMessage(Message msg) {
			// Only messages with what equal to 2 and a non-empty payload are handled. Any other
			// message leaves the labels unchanged.
			if (msg.what == 2 && !msg.obj.toString().equals("")) {
				try {
					// Closing the dialog is wrapped in its own try, so a failure there does not
					// stop the reply from being parsed.
					MyProgressDialog.cancel();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					int code = jsonObject.getInt("code");
					if (code == 200) {
						JSONObject jsob = jsonObject.getJSONObject("data");
						// Each label is filled only when both its id and its name are present. For
						// example, data holding only customerId and customerName fills the
						// customer label, and the other two ids stay empty.
						if(jsob.has("customerId")&&jsob.has("customerName")){						
							String customerName = jsob.getString("customerName");
							customerId = jsob.getString("customerId");
							convert_customer.setText(customerName);
						}if(jsob.has("contactId")&&jsob.has("contactName")){
							String contactName = jsob.getString("contactName");
							contactId = jsob.getString("contactId");
							convert_contact.setText(contactName);
						}if(jsob.has("opportunityId")&&jsob.has("opportunityName")){
							String opportunityName = jsob.getString("opportunityName");
							opportunityId = jsob.getString("opportunityId");
							convert_opportunity.setText(opportunityName);
						}
						// This shared flag is set after every reply with code 200, even one that
						// fills no label.
						BaseApplication.isNewOrchanged=true;
					} else {
						ToastUtil.showToast(mContext,
								jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					L.s("商机转换 抛异常");
					e.printStackTrace();
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topview1_back_de:
			onBackPressed();
			break;
		case R.id.convert_customer:
			// An empty id means the reply gave no customer, so the tap is ignored.
			if(customerId.length()==0){
				break;
			}
			// The record id and the module's display name are handed to PrimissionValidate. The
			// same pattern repeats for contact and opportunity below.
			new PrimissionValidate(mContext,customerId,getResources().getString(R.string.app_customer1),"","","");
			break;
		case R.id.convert_contact:
			if(contactId.length()==0){
				break;
			}
			new PrimissionValidate(mContext,contactId,getResources().getString(R.string.app_contact1),"","","");
			break;
		case R.id.convert_opportunity:
			if(opportunityId.length()==0){
				break;
			}
			new PrimissionValidate(mContext,opportunityId,getResources().getString(R.string.app_opportunity1),"","","");
			break;
		case R.id.back_list:
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
