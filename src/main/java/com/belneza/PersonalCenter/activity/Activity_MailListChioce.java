/*
 * Shows a member list parsed from the JSON in the "jsonData" extra, lets the user filter it by
 * typing or jump to a letter on the side bar, and writes the selected members into the device
 * contacts. onCreate must call initView before GetData, because parsing fills the contacts list
 * and list view that initView creates. GetData in turn builds sortAdapter_mail, which the filter,
 * the side bar and the save button all read. Saving runs on a worker thread that inserts one
 * device contact per selected entry and reports progress through a single notification id, while
 * the activity calls onBackPressed without waiting for it.
 */
package com.belneza.PersonalCenter.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.adapter.PinyinComparator_Contacts;
import com.belneza.PersonalCenter.adapter.SortAdapter_mail_choice;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MailListChioce extends AutoLayoutActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private EditText et_public_pool_search;
	private ListView my_list_view;

	private View view1, view2;
	private ArrayList<View> views;

	private ImageView mail_list_back, et_public_pool_clear;
	private Button mail_list_member, mail_list_organization;
	private ViewPager mail_list_viewpaper;

	protected ArrayList<String> nameList;
	protected ArrayList<String> contactIdList;
	/**
	 * Full member list in parse order: the "0-9" group first, then A to Z. An empty search hands
	 * this same list to the sort in filterData, so it gets reordered in place.
	 */
	protected List<Contacts> contacts;
	private SideBar sideBar;
	private TextView dialog;
	protected SortAdapter_mail_choice sortAdapter_mail;
	private CharacterParser characterParser;
	private PinyinComparator_Contacts pinyinComparator;
	/**
	 * Count of entries saved so far in the current save; onClick resets it before each run, and it
	 * feeds the progress percentage.
	 */
	private int num;
	public NotificationManager mNotificationManager;
	private NotificationCompat.Builder mBuilder;
	int progress = 0;
	/**
	 * Every notification from this screen reuses this id, so each notify replaces the previous one
	 * instead of stacking.
	 */
	int notifyId = 102;
	private TextView save_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mail_list_choice);
		Intent intent = getIntent();
		String jsonArray = intent.getStringExtra("jsonData");
		initView();
		// GetData relies on the contacts list and my_list_view that initView set up just above.
		GetData(jsonArray);
		initNotify();
	}

	private void initNotify() {
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(this);
		// Not ongoing, so the user can dismiss it; the content intent is the empty PendingIntent
		// from getDefalutIntent.
		mBuilder.setWhen(System.currentTimeMillis()).setContentIntent(getDefalutIntent(0)).setPriority(Notification.PRIORITY_DEFAULT).setOngoing(false).setSmallIcon(2131297009);
	}

	public PendingIntent getDefalutIntent(int flags) {
		// Wraps an Intent with no action or component under request code 1; flags pass through as
		// given, 0 from initNotify.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags);
		return pendingIntent;
	}

	private void initView() {
		contacts = new ArrayList<Contacts>();
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator_Contacts();
		save_phone = (TextView) findViewById(R.id.save_phone);
		save_phone.setOnClickListener(this);
		mail_list_back = (ImageView) findViewById(R.id.mail_list_back);
		mail_list_back.setOnClickListener(this);
		et_public_pool_clear = (ImageView) findViewById(R.id.et_public_pool_clear);
		et_public_pool_clear.setOnClickListener(this);
		mail_list_member = (Button) findViewById(R.id.mail_list_member);
		mail_list_organization = (Button) findViewById(R.id.mail_list_organization);
		et_public_pool_search = (EditText) findViewById(R.id.et_public_pool_search);
		et_public_pool_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, including the change to empty from the clear button, which
				// brings back the whole list.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mail_list_viewpaper = (ViewPager) this.findViewById(R.id.mail_list_viewpaper);
		// Only this one page is built, so the pager's single item sits at index 0 and holds the
		// list and side bar.
		view1 = LayoutInflater.from(this).inflate(R.layout.list_view, null);
		views = new ArrayList<View>();
		views.add(view1);
		sideBar = (SideBar) view1.findViewById(R.id.sidrbar);
		dialog = (TextView) view1.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = sortAdapter_mail.getPositionForSection(s.charAt(0));
				// A result of -1 is skipped, so the list only scrolls when the adapter reports a
				// position for the touched letter.
				if (position != -1) {
					my_list_view.setSelection(position);
				}
			}
		});

		my_list_view = (ListView) view1.findViewById(R.id.my_list_view);

		mail_list_viewpaper.setOnPageChangeListener(this);

		mail_list_organization.setOnClickListener(this);
		mail_list_member.setOnClickListener(this);

		// Pages are the prebuilt views: instantiateItem adds views[position] to the container and
		// returns that same view as the key, and isViewFromObject matches by identity.
		PagerAdapter PagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(views.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}
		};
		mail_list_viewpaper.setAdapter(PagerAdapter);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:

			break;
		case 1:

			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.mail_list_member) {
			mail_list_viewpaper.setCurrentItem(0);
		} else if (id == R.id.mail_list_organization) {
			mail_list_viewpaper.setCurrentItem(1);
		} else if (id == R.id.mail_list_back) {
			onBackPressed();
		} else if (id == R.id.et_public_pool_clear) {
			et_public_pool_search.setText("");
		} else if (id == R.id.save_phone) {

			// getTelId holds the selected entries; with none selected a toast appears and the
			// screen neither saves nor closes.
			if(sortAdapter_mail.getTelId()==null||sortAdapter_mail.getTelId().size()==0){
				ToastUtil.showToast(this, "没有选择任何联系人!");
				return;
			}
			// Reset so a second save counts from zero again.
			num=0;
			// Inserts run off the main thread; the activity closes right after start() and the
			// thread keeps updating the notification.
			new Thread(new Runnable() {
				@Override
				public void run(){
					showProgressNotify();
					mBuilder.setContentTitle("保存中...");
					HashMap<String, Contacts> temp = sortAdapter_mail.getTelId();
					for (Entry<String, Contacts> s:temp.entrySet()) {
						num = num + 1;
						int temp2=num*100;
						L.s("----temp----"+temp2);
						// Integer percentage after each entry, multiplied before dividing so small
						// counts don't round to 0. With 3 selected, num 1, 2, 3 gives 100/3=33,
						// 200/3=66, 300/3=100.
						progress = temp2/temp.size();
						L.s("Value = " + s.getValue());
						// Each selected entry becomes one new device contact holding its name and
						// mobile number.
						addContacts(s.getValue().getMobilePhone(), s.getValue().getName());
						setNotify(progress);
					}
					mBuilder.setContentText("已成功保存" + temp.size() + "人");
					mBuilder.setContentTitle("保存完成")
							.setProgress(0, 0, false);
					mNotificationManager.notify(notifyId, mBuilder.build());
				}
			}).start();
			onBackPressed();
		}
	}

	public void setNotify(int progress) {
		// Max is 100 because progress is already a percentage.
		mBuilder.setProgress(100, progress, false);
		mBuilder.setContentText("进度:" + progress + "%");
		mNotificationManager.notify(notifyId, mBuilder.build());
	}

	/**
	 * Only a "code" equal to the string "200" leads to parsing "data"; any other or missing code
	 * shows the reply's "message" as a toast. A JSONException, including one from a missing
	 * "message", is only printed.
	 */
	public void GetData(String jsonArray) {
		try {
			JSONObject object = new JSONObject(jsonArray);
			// An empty default sends a reply without "code" to the else branch instead of calling
			// equals on null.
			String find = "";
			if (object.has("code")) {
				find = object.getString("code");
			}
			if (find.equals("200")) {
				JSONObject jasondata = object.getJSONObject("data");
				parseMember(jasondata);

			} else {
				Utils.showToast(this, object.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads data.users, whose keys are group labels: "0-9", then each capital letter A to Z in
	 * that order. Each array item becomes a Contacts with whichever fields are present copied over
	 * and its group label as sort letter; absent fields stay unset and absent groups are skipped.
	 */
	private void parseMember(JSONObject jsonObject) {
		// Cleared so a repeat call does not append duplicates.
		if (contacts.size() != 0) {
			contacts.clear();
		}
		JSONArray jsonArray;
		try {
			JSONObject object2 = jsonObject.getJSONObject("users");
			if (object2.has("0-9")) {
				jsonArray = object2.getJSONArray("0-9");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object_array = jsonArray.getJSONObject(i);
					Contacts contacts2 = new Contacts();
					if (object_array.has("id")) {
						contacts2.setContactId(object_array.getString("id"));
					}
					if (object_array.has("name")) {
						contacts2.setName(object_array.getString("name"));
					}
					if (object_array.has("qq")) {
						contacts2.setQq(object_array.getString("qq"));
					}
					if (object_array.has("wechat")) {
						contacts2.setWechat(object_array.getString("wechat"));
					}
					if (object_array.has("email")) {
						contacts2.setEmail(object_array.getString("email"));
					}
					if (object_array.has("mobilePhone")) {
						contacts2.setMobilePhone(object_array.getString("mobilePhone"));
					}
					if (object_array.has("photo")) {
						contacts2.setPhoto(object_array.getString("photo"));
					}
					if (object_array.has("role")) {
						contacts2.setRole(object_array.getString("role"));
					}
					contacts2.setSortLetters("0-9");
					contacts.add(contacts2);
				}
			}

			for (int i = 0; i < 26; i++) {
				// i + 65 walks ASCII 'A' to 'Z': i=0 is 'A', i=25 is 'Z'. temp + "" turns the char
				// into the key string.
				char temp = (char) (i + 65);
				if (object2.has(temp + "")) {
					jsonArray = object2.getJSONArray(temp + "");
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject object_array = jsonArray.getJSONObject(j);
						Contacts contacts2 = new Contacts();
						if (object_array.has("id")) {
							contacts2.setContactId(object_array.getString("id"));
						}
						if (object_array.has("name")) {
							contacts2.setName(object_array.getString("name"));
						}
						if (object_array.has("qq")) {
							contacts2.setQq(object_array.getString("qq"));
						}
						if (object_array.has("wechat")) {
							contacts2.setWechat(object_array.getString("wechat"));
						}
						if (object_array.has("email")) {
							contacts2.setEmail(object_array.getString("email"));
						}
						if (object_array.has("photo")) {
							contacts2.setPhoto(object_array.getString("photo"));
						}
						if (object_array.has("mobilePhone")) {
							contacts2.setMobilePhone(object_array.getString("mobilePhone"));
						}
						if (object_array.has("role")) {
							contacts2.setRole(object_array.getString("role"));
						}
						contacts2.setSortLetters(temp + "");
						contacts.add(contacts2);
					}
				}
			}
			// The adapter is created only after every group parses; a JSONException anywhere skips
			// it, while entries already added stay in contacts.
			sortAdapter_mail = new SortAdapter_mail_choice(this, contacts);
			my_list_view.setAdapter(sortAdapter_mail);
		} catch (JSONException e) {
			L.s("----解析成员 抛异常----");
		}
	}

	/**
	 * 根据 搜索 框的内容过滤数据并更新ListView
	 * 
	 */
	@SuppressLint("DefaultLocale")
	private void filterData(String search_name) {
		List<Contacts> message_filterDataList = new ArrayList<Contacts>();
		// An empty search uses contacts itself. Otherwise a name matches if it contains the text
		// or if its getSelling result starts with it, and matches keep their current order until
		// the sort below.
		if (TextUtils.isEmpty(search_name)) {
			message_filterDataList = contacts;
		} else {
			message_filterDataList.clear();
			for (Contacts sortModel : contacts) {
				String name = sortModel.getName();
				if (name.indexOf(search_name.toString()) != -1 || characterParser.getSelling(name).startsWith(search_name.toString())) {
					message_filterDataList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(message_filterDataList, pinyinComparator);
		// 通知适配器数据更新
		sortAdapter_mail.updateListView(message_filterDataList);
	}

	/**
	 * Inserts an empty raw contact to obtain its id, then two data rows bound to that id: a
	 * structured name with the given name, and a mobile number. These are three separate inserts,
	 * not one batch.
	 */
	public void addContacts(String phone_number, String name) {

		Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
		ContentResolver resolver = getContentResolver();
		ContentValues values = new ContentValues();
		// 向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
		Uri rawContactUri = resolver.insert(uri, values);
		// parseId reads the numeric id at the end of the returned uri.
		long rawContactId = ContentUris.parseId(rawContactUri);

		uri = Uri.parse("content://com.android.contacts/data");
		// 向联系人URI添加联系人名字
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.GIVEN_NAME, name);
		resolver.insert(uri, values);
		// Cleared so the phone row doesn't carry over the name row's MIMETYPE and GIVEN_NAME
		// columns.
		values.clear();
		// 向联系人电话号码URI添加电话号码
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		// TYPE is stored as the string form of TYPE_MOBILE.
		values.put(Phone.TYPE, String.valueOf(Phone.TYPE_MOBILE));
		values.put(Phone.NUMBER, phone_number);

		resolver.insert(uri, values);
	}

	/**
	 * Posts the opening save notification with the bar at whatever progress currently holds,
	 * before the loop updates it.
	 */
	public void showProgressNotify() {
		mBuilder.setContentTitle("保存至手机通讯录").setContentText("进度:").setTicker("保存至手机通讯录");
		mBuilder.setProgress(100, progress, false);
		mNotificationManager.notify(notifyId, mBuilder.build());
	}
}
