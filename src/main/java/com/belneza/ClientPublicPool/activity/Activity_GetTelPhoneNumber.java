/*
 * Lets the user pick phone contacts and import them into a remote module. After the contacts
 * permission check, a worker thread reads every contact number into four parallel lists. Back on
 * the UI thread, those lists become sorted SortModelNum rows that are bound to SortAdapter_GetNum,
 * and the search box and side letter bar are wired up. The select-all checkbox and the forward
 * button both act on the adapter's selection. Forwarding builds a JSON array, GetData posts it
 * under the command from the method extra, and the screen closes once the handler gets a non-empty
 * reply.
 */
package com.belneza.ClientPublicPool.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortAdapter_GetNum;
import com.belneza.sort_list_view.SortModelNum;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_GetTelPhoneNumber extends AutoLayoutActivity implements View.OnClickListener {

	private SharedPreferences mySharedPreferences;
	

	private HashMap<String, MultiselectModel> mapTempM;
	private HashMap<String, PersonalDetailsModelItem> mapTempN;
	private ListView sortListView;
	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter_GetNum adapter;// 获取数据的适配器
	private TextView topview1_back_getnum;
	private TextView topview1_forward_getnum;
	private EditText public_pool_get_num_edit;
	private CheckBox cb_public_pool_get_num;

	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	private List<SortModelNum> SourceDateList;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	private Activity_GetTelPhoneNumber context;
	/**
	 * Records whether select-all is applied. Each checkbox click flips it and calls initTrue or
	 * initFalse on the adapter to match.
	 */
	private boolean tag = false;

	private String oldModule;
	private Object primarykey;
	private String method;
	private Vector<String> vec;

	// ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 表示联系人的电话号码
	// ContactsContract.CommonDataKinds.Email.CONTENT_URI, 表示联系人的email地址的常量
	private static final String[] PHONES_PROJECTION = new String[] {
			Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
			Phone.CONTACT_ID };
	// 联系人显示名称
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	// 电话号码
	private static final int PHONES_NUMBER_INDEX = 1;
	// 头像ID
	private static final int PHONES_PHOTO_ID_INDEX = 2;
	// 联系人的ID
	private static final int PHONES_CONTACT_ID_INDEX = 3;

	/**
	 * These lists are filled together by getPhoneContacts, one entry per kept cursor row, so index
	 * i in each refers to the same contact; filledData relies on this. They are written on the
	 * worker thread and read only in the runnable that thread posts to the UI thread afterwards.
	 */
	private ArrayList<String> mContactsName = new ArrayList<String>();
	private ArrayList<String> mContactsNumber = new ArrayList<String>();
	private ArrayList<Long> mContactsContactId = new ArrayList<Long>();
	private ArrayList<Bitmap> mContactsPhonto = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_pool_sort_get_num);

		method = getIntent().getStringExtra("method");
		context = this;
		// When the check fails, onCreate stops here without loading contacts or setting up views.
		// getPermissionsNext repeats the same start-up for request code 115.
		if(!new PermissionUtils(context).needPermission(5)){
			return;
		}
		L.s("----导入电话本方法名-----"+method);
		MyProgressDialog.getInstance().creatDialog(this, "读取电话中...", false, false);
		// The contact query and photo decoding run on this worker thread. Results reach the views
		// only through the runOnUiThread call at the end of getPhoneContacts.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPhoneContacts();
			}
		}).start();
		context = this;
		initViews();
	}

	private void initViews() {

		mySharedPreferences = getSharedPreferences("baihui_tempdata",
				Activity.MODE_PRIVATE);

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		topview1_back_getnum = (TextView) findViewById(R.id.topview1_back_getnum);// 左边
		topview1_back_getnum.setOnClickListener(this);
		topview1_forward_getnum = (TextView) findViewById(R.id.topview1_forward_getnum);
		topview1_forward_getnum.setOnClickListener(this);

		public_pool_get_num_edit = (EditText) findViewById(R.id.public_pool_get_num_edit);

		cb_public_pool_get_num = (CheckBox) findViewById(R.id.cb_public_pool_get_num);
		cb_public_pool_get_num.setOnClickListener(this);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<SortModelNum> filledData(String[] date) {
		// Builds one row per name, taking the number, photo and contact id at the same index from
		// the parallel lists, so date must follow mContactsName order. Dashes are stripped from
		// numbers. The sort letter is the upper-cased first character of the spelling from
		// CharacterParser: a spelling starting with z gives Z, while one starting with a digit or
		// symbol gives #.
		List<SortModelNum> mSortList = new ArrayList<SortModelNum>();

		for (int i = 0; i < date.length; i++) {
			SortModelNum sortModel = new SortModelNum();
			sortModel.setName(date[i]);
			sortModel.setTelPhoneNumber(mContactsNumber.get(i).toString()
					.replace("-", ""));
			
			L.s("----通讯录联系人电话--2---"
					+ (String) mContactsNumber.get(i));
			sortModel.setTelPhoneBit(mContactsPhonto.get(i));

			sortModel.setContactId(mContactsContactId.get(i));
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}


	/**
	 * 得到手机通讯录联系人信息
	 **/
	private void getPhoneContacts() {
		ContentResolver resolver = context.getContentResolver();

		// 获取手机联系人
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI,PHONES_PROJECTION, null, null, null);

		if (phoneCursor != null) {
			while (phoneCursor.moveToNext()) {

				// 得到手机号码
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				// Spaces are removed before the emptiness test, so a number made only of spaces is
				// skipped as well.
				phoneNumber=phoneNumber.replace(" ","");//去除电话中的所有空格数据

				L.s("----通讯录联系人电话--1---" + phoneNumber);
				// 当手机号码为空的或者为空字段 跳过当前循环
				if (TextUtils.isEmpty(phoneNumber))
					continue;

				// 得到联系人名称
				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);

				// 得到联系人ID
				Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);

				// 得到联系人头像ID
				Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

				// 得到联系人头像Bitamp
				Bitmap contactPhoto = null;

				// photoid 大于0 表示联系人有头像
				if (photoid > 0) {
					// This is reached only for rows whose photo id is above zero, and the photo is
					// opened by contact id. Rows without a photo store null, so the photo list
					// stays aligned with the others.
					Uri uri = ContentUris.withAppendedId(
							ContactsContract.Contacts.CONTENT_URI, contactid);
					InputStream input = ContactsContract.Contacts
							.openContactPhotoInputStream(resolver, uri);
					contactPhoto = BitmapFactory.decodeStream(input);
				}

				mContactsName.add(contactName);
				mContactsNumber.add(phoneNumber);
				mContactsPhonto.add(contactPhoto);
				mContactsContactId.add(contactid);
			}

			phoneCursor.close();
		}
		// Builds and sorts the rows and binds the adapter before attaching the search watcher, so
		// filterData never runs before adapter and SourceDateList exist. The progress dialog is
		// dismissed last.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String[] date = new String[mContactsName.size()];
				for (int i = 0; i < mContactsName.size(); i++) {
					date[i] = mContactsName.get(i);
				}
				SourceDateList = filledData(date);
				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
				adapter = new SortAdapter_GetNum(context, SourceDateList);
				sortListView.setAdapter(adapter);
				public_pool_get_num_edit.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
						// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
						filterData(s.toString());
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});

				MyProgressDialog.cancel();
			}
		});
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModelNum> filterDateList = new ArrayList<SortModelNum>();

		// An empty filter shows the full source list, which is then sorted in place. Otherwise a
		// row matches when its name contains the text or its spelling starts with it,
		// case-sensitively; for example, the filter zh keeps a contact whose spelling begins with
		// zh.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModelNum sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cb_public_pool_get_num) {
			if (tag) {
				adapter.initFalse();
				tag = false;
			} else {
				adapter.initTrue();
				tag = true;
			}
		} else if (id == R.id.topview1_back_getnum) {
			onBackPressed();
		} else if (id == R.id.topview1_forward_getnum) {
			// getTelId holds the rows currently selected in the adapter. Each one becomes a JSON
			// object with mobilePhone and name, plus the owner name and id from preferences, which
			// are empty strings if unset.
			Map<Long, SortModelNum> teId = adapter.getTelId();
			Iterator<Entry<Long, SortModelNum>> iter = teId.entrySet()
					.iterator();

			JSONArray teIdArray = new JSONArray();
			String tankerName = mySharedPreferences.getString("name", "");
			String tankerId = mySharedPreferences.getString("userid", "");
			while (iter.hasNext()) {
				Entry<Long, SortModelNum> entry = iter.next();
				Long key = entry.getKey(); // 得到联系人的键值
				SortModelNum middleKey = entry.getValue(); // 得到联系人的实体
				JSONObject teIdObject;
				try {
					teIdObject = new JSONObject();
					teIdObject
							.put("mobilePhone", middleKey.getTelPhoneNumber());
					teIdObject.put("name", middleKey.getName());
					teIdObject.put("ownerName", tankerName);
					teIdObject.put("ownerId", tankerId);
					teIdArray.put(teIdObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// With nothing selected, no request is sent and the user is asked to pick contacts.
			if(teIdArray.length()==0){
				ToastUtil.showToast(context, "请选择所要导入的人!");
				return;
			}
			GetData(teIdArray);
		}
	}

	Handler getlistresult = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only a message with what equal to 2 and a non-empty obj counts as success. It sets
			// BaseApplication.isNewOrchanged and closes the screen; any other message is ignored
			// here.
			if (msg.what == 2) {
				if (!msg.obj.toString().equals("")) {
					L.s("返回的 数据 ...." + msg.obj);
					Toast.makeText(Activity_GetTelPhoneNumber.this, "导入成功!",
							Toast.LENGTH_SHORT).show();
					BaseApplication.isNewOrchanged = true;
					finish();
				}
			}
		}
	};

	/**
	 * Sends the selected contacts under a list key chosen by method: clue_cud uses cluelist,
	 * cluepool_cud uses cluePoollist and contact_cud uses contactlist. Any other method is sent
	 * without a list. method is also the request command, and isCUD is add. Without a stored
	 * userid nothing is sent and a toast is shown; the reply goes to getlistresult.
	 */
	public void GetData(JSONArray arrayList) {

		JSONObject json = new JSONObject();
		try {

			String userId = mySharedPreferences.getString("userid", "");

			if (!(userId.equals(""))) {
				String time = new BaihuiTimeChange().GetTimeBySP(this);
				json.put("requesttime", time);
				json.put("userId", userId);
				if(method.equals("clue_cud")){
					json.put("cluelist", arrayList);
				}else if(method.equals("cluepool_cud")){
					json.put("cluePoollist", arrayList);
				}else if(method.equals("contact_cud")){
					json.put("contactlist", arrayList);
				}
				json.put("requestcommand", method);
				json.put("isCUD", "add");
				new XUtilsPost(getResources().getString(R.string.apiurllink),
						json, this, getlistresult, "正在上传,请稍后..");
			} else {
				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
    public void getPermissionsNext(int REQUESTS_PERMISSIONS) {
		super.getPermissionsNext(REQUESTS_PERMISSIONS);
		// Resumes the start-up that onCreate skipped, for request code 115 only; the parent
		// handles other codes.
		if (REQUESTS_PERMISSIONS == 115) {
			L.s("----导入电话本方法名-----"+method);
			MyProgressDialog.getInstance().creatDialog(this, "读取电话中...", false, false);
			new Thread(new Runnable() {
				@Override
				public void run() {
					getPhoneContacts();
				}
			}).start();
			initViews();
		}

	}
}
