/*
 * Lets the user pick one owner from a list fetched from the server, narrow it with typed text, and
 * hand the choice back to the calling screen as an activity result. onCreate sets up the views
 * first, then changeOwner sends the request; the getlistresult handler parses the reply into two
 * parallel lists of names and ids and attaches the adapter. Each keystroke in the search box runs
 * filterData, which rebuilds the displayed parallel lists and sets isSerach so the adapter's next
 * getCount resets every row to unchecked. Tapping a row's checkbox records userid2 and username,
 * and the forward button returns them with result code 1103.
 */
package com.belneza.Clue.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_OwnerChoiceList extends AutoLayoutActivity implements View.OnClickListener {
	private CheckBox cb_public_pool_get_num;
	private EditText public_pool_get_num_edit;
	private ListView country_lvcountry;
	private TextView topview1_title_p;
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private MyBaseAdapter adapter;
	/**
	 * Checked state keyed by position in the currently displayed list, not the full list, so it is
	 * rebuilt whenever the displayed list changes.
	 */
	private HashMap<Integer, Boolean> isSelected;
	/**
	 * One-shot flag: set after loading or filtering, then consumed by the next getCount, which
	 * marks every displayed position unchecked.
	 */
	private boolean isSerach;

	private ArrayList<String> listData_data_temp;// 绑定临时列表数据

	/**
	 * Full lists from the server, kept in parallel: index i of the names belongs to index i of the
	 * ids. Filtering always starts from these.
	 */
	private ArrayList<String> allOwnerNameList;
	private ArrayList<String> allOwnerIdList;
	private ArrayList<String> listData_data_temp_2;// 绑定临时列表数据
	private TextView topview1_forward_getnum;
	/**
	 * Set only by a checkbox tap and left null until then, so pressing forward with no choice
	 * sends null extras.
	 */
	protected String userid2;
	protected String username;
	/**
	 * Used only to dismiss the progress dialog after a fixed delay, whether or not a reply has
	 * arrived.
	 */
	private Handler handler2 = new Handler();

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			MyProgressDialog.cancel();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.public_pool_sort_get_num);
		// Views, lists and the adapter must exist before the request goes out, because the reply
		// handler writes into them.
		initView();
		changeOwner();

	}

	private void initView() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		isSelected = new HashMap<Integer, Boolean>();
		allOwnerIdList = new ArrayList<>();
		allOwnerNameList = new ArrayList<>();
		((TextView) findViewById(R.id.topview1_back_getnum)).setOnClickListener(this);

		((SideBar) findViewById(R.id.sidrbar)).setVisibility(View.GONE);

		listData_data_temp = new ArrayList<String>();
		listData_data_temp_2 = new ArrayList<String>();
		topview1_title_p = (TextView) findViewById(R.id.topview1_title_p);
		topview1_forward_getnum = (TextView) findViewById(R.id.topview1_forward_getnum);
		topview1_forward_getnum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 返回并将获取到数据带回去
				// 直接返回主activity
				Intent mIntent = new Intent(Activity_OwnerChoiceList.this, ActivityClueConvert.class);
				Bundle bundle = new Bundle();
				bundle.putString("userid2", userid2);
				bundle.putString("username", username);
				mIntent.putExtras(bundle);
				// 设置结果，并进行传送
				setResult(1103, mIntent);
				finish();
			}
		});
		topview1_title_p.setText("选择所有者");
		cb_public_pool_get_num = (CheckBox) findViewById(R.id.cb_public_pool_get_num);
		cb_public_pool_get_num.setVisibility(View.GONE);
		country_lvcountry = (ListView) findViewById(R.id.country_lvcountry);

		public_pool_get_num_edit = (EditText) findViewById(R.id.public_pool_get_num_edit);
		public_pool_get_num_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				L.s("----allOwnerNameList-2-" + allOwnerNameList);
				// The full lists are passed each time, so deleting characters widens the results
				// again instead of filtering the last filtered list.
				filterData(s.toString(), allOwnerNameList, allOwnerIdList);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The adapter is created here but attached to the ListView only once a non-empty reply
		// arrives.
		adapter = new MyBaseAdapter();
	}

	private void changeOwner() {
		JSONObject jsonparams = new JSONObject();
		try {
			SharedPreferences userinfo = getSharedPreferences("baihui_tempdata",
					Context.MODE_PRIVATE);
			String user_id = userinfo.getString("userid", "");
			String user_name = userinfo.getString("name", "");
			// An empty stored user id means no current user, so a toast is shown and no request is
			// sent.
			if (!user_id.equals("")) {
				jsonparams.put("requestcommand", "sys_getowner");
				jsonparams.put("requesttime",
						new BaihuiTimeChange().GetTimeBySP(Activity_OwnerChoiceList.this));
				jsonparams.put("userId", user_id);
				jsonparams.put("ownerType", "owner");
				// 加入超时转接代码
				XUtilsPost logXUtils = new XUtilsPost(
						getResources().getString(R.string.apiurllink), jsonparams,
						Activity_OwnerChoiceList.this, getlistresult, "加载数据...");
				MyProgressDialog.getInstance().creatDialog(this, "加载数据...", false, false);
				// The dialog is closed after 10 seconds in any case, so a failed request does not
				// leave it on screen.
				handler2.postDelayed(runnable, 1000 * 10);
			} else {
				Toast.makeText(Activity_OwnerChoiceList.this, "未能获取当前用户信息", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			Toast.makeText(Activity_OwnerChoiceList.this, "错误信息：" + e1.toString(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("HandlerLeak")
	Handler getlistresult = new Handler() {

		private String method;
		private boolean isInvokPort;
		private ArrayList<Boolean> isOptionParasList;
		private ArrayList<Boolean> isInvokPortList;
		private int formsSize;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Case 1 does nothing here, so the dialog closes only through the 10 second timer.
				case 1:
					break;
				// 查找列表
				case 2:
					// An empty reply leaves the list unattached but still closes the dialog below.
					if (!msg.obj.toString().equals("")) {// 返回数据不为空时

						try {
							JSONObject jsonObject = new JSONObject(msg.obj.toString());
							JSONArray jsarray = jsonObject.getJSONArray("data");
							// Each element is read for ownerName and ownerId; a JSONException
							// stops the loop at that element, but whatever was added before it is
							// still shown.
							for (int i = 0; i < jsarray.length(); i++) {
								JSONObject ownerObject = jsarray.getJSONObject(i);
								String ownerName = ownerObject.getString("ownerName");
								allOwnerNameList.add(ownerName);
								String ownerId = ownerObject.getString("ownerId");
								allOwnerIdList.add(ownerId);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The displayed lists become the same objects as the full lists, so the
						// adapter shows every owner.
						listData_data_temp = allOwnerNameList;
						listData_data_temp_2 = allOwnerIdList;
						// Makes the first getCount fill isSelected with false for each row before
						// getView reads it.
						isSerach = true;
						country_lvcountry.setAdapter(adapter);
					}
					MyProgressDialog.cancel();
					break;
				default:
					break;
			}
		}
	};

	class MyBaseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// With 5 rows loaded, positions 0 to 4 are set false and the flag is cleared, so later
			// layout passes keep user choices.
			if (isSerach) {
				for (int i = 0; i < listData_data_temp.size(); i++) {
					isSelected.put(i, false);
				}
				isSerach = false;
			}
			L.s("----进入适配器-----");
			return listData_data_temp.size();
		}

		@Override
		public Object getItem(int position) {
			return listData_data_temp.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable ids; the position alone identifies an item.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// A recycled row keeps its Holder in the tag, so views are looked up only when a row
			// is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(Activity_OwnerChoiceList.this).inflate(
						R.layout.public_pool_get_num_item, null);
				holder = new Holder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.tv.setText(listData_data_temp.get(position));
			holder.catalog.setVisibility(View.GONE);
			// Unboxes the stored Boolean, so every displayed position must have an entry, which
			// getCount guarantees after each reload or filter.
			holder.get_num_check_img.setChecked(isSelected.get(position));
			// The listener is replaced on each bind so the captured position matches the row
			// currently shown in this recycled view.
			holder.get_num_check_img.setOnClickListener(new View.OnClickListener() {
				// 点击checkbox
				@Override
				public void onClick(View v) {

					// Both values come from the parallel displayed lists at the same position, so
					// the id matches the tapped name even after filtering.
					userid2 = listData_data_temp_2.get(position);
					username = listData_data_temp.get(position);
					isSelected.put(position, true);
					L.s("----进入点击事件-----");
					// Keeps a single choice: tapping row 2 of 4 sets 2 to true and 0, 1 and 3 to
					// false.
					for (int i = 0; i < listData_data_temp.size(); i++) {
						if (i != position) {
							isSelected.put(i, false);
						}
					}
					// Rebinds the visible rows so each checkbox shows the updated map.
					adapter.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		public class Holder {
			public TextView tv;
			public TextView catalog;
			public CheckBox get_num_check_img;

			public Holder(View v) {
				tv = (TextView) v.findViewById(R.id.title);
				catalog = (TextView) v.findViewById(R.id.catalog);
				get_num_check_img = (CheckBox) v.findViewById(R.id.get_num_check_img);
			}
		}

	}

	private void filterData(String filterstr, ArrayList<String> listData_data_temp_param,
			ArrayList<String> listData_data_temp_param_2) {
		L.s("----allOwnerNameList-3-" + listData_data_temp_param);
		// Fresh lists are needed because the displayed lists may be the same objects as the full
		// lists; adding matches to those would corrupt the full data.
		listData_data_temp = null;// 绑定临时列表数据
		listData_data_temp = new ArrayList<>();
		listData_data_temp_2 = null;// 绑定临时列表数据
		listData_data_temp_2 = new ArrayList<>();
		L.s("----allOwnerNameList-4-" + listData_data_temp_param);
		isSerach = true;
		// Empty text restores the full lists by sharing them again.
		if (TextUtils.isEmpty(filterstr)) {
			listData_data_temp = listData_data_temp_param;
			listData_data_temp_2 = listData_data_temp_param_2;
		} else {
			L.s("----allOwnerNameList-1-" + listData_data_temp_param);
			for (int i = 0; i < listData_data_temp_param.size(); i++) {
				String sortName = listData_data_temp_param.get(i);
				// A name matches if it contains the text or if the string from
				// characterParser.getSelling starts with it; typing one Chinese character keeps
				// every name that contains it.
				if (sortName.indexOf(filterstr.toString()) != -1
						|| characterParser.getSelling(sortName).startsWith(
						filterstr.toString())) {
					listData_data_temp.add(listData_data_temp_param.get(i));
					L.s("----排序--listData_data_temp--" + listData_data_temp);
					listData_data_temp_2.add(listData_data_temp_param_2.get(i));
				}
			}
		}

		// Because isSerach is set, the next getCount clears every checkbox, yet userid2 and
		// username keep the last tapped choice.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		switch (v.getId()) {
			case R.id.topview1_back_getnum:
				onBackPressed();
				break;
		}
	}
}
