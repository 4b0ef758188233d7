/*
 * Lists the signed-in user's colleagues from the cached organisation tree, sorted by initial
 * letter, and starts a chat with the ones ticked. loadFriends fills friends once. filter copies
 * the entries whose name holds the search text into shown, which the adapter and the letter bar
 * read. selected holds user ids and survives filtering. startTalk reads friends, not shown, so
 * ticks hidden by a search still count.
 */
package com.belneza.ry.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.L;
import com.belneza.uitools.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Picks colleagues to talk with: the users of the organisation tree the contact screens keep
 * ("list_tree"), by pinyin letter, with a search box and a letter bar. One colleague opens a
 * private chat, several a new discussion. The tree view of the same users is one tap away.
 */
public class FriendListActivity extends AutoLayoutActivity {

	@BindView(R.id.ensure_talk)
	TextView ensureTalk;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.ll_selected_friends)
	LinearLayout llSelectedFriends;
	@BindView(R.id.dis_show_no_friend)
	TextView disShowNoFriend;
	@BindView(R.id.dis_friendlistview)
	ListView disFriendlistview;
	@BindView(R.id.dis_dialog)
	TextView disDialog;
	@BindView(R.id.sidrbar)
	SideBar sidrbar;
	@BindView(R.id.de_ui_search)
	EditText deUiSearch;
	@BindView(R.id.go_list_tree)
	RelativeLayout goListTree;

	/**
	 * Filled only by loadFriends and then sorted by letter; nothing changes it afterwards.
	 */
	private final ArrayList<String[]> friends = new ArrayList<String[]>();// {userId, name, letter}
	/**
	 * The rows on screen: a subset of friends in the same order, indexed by list-view position.
	 */
	private final ArrayList<String[]> shown = new ArrayList<String[]>();
	/**
	 * Ticks are stored by user id, not row position, so a tick stays when the search changes the
	 * rows.
	 */
	private final HashSet<String> selected = new HashSet<String>();
	private FriendAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_list);
		ButterKnife.bind(this);
		title.setText("选择联系人");
		loadFriends();
		// The adapter must exist before filter runs, since filter notifies it; this is why
		// filter("") comes last, after the watcher.
		adapter = new FriendAdapter(this);
		disFriendlistview.setAdapter(adapter);
		disFriendlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String userId = shown.get(position)[0];
				// remove returns false when the id was not ticked, so each tap toggles: it ticks
				// an unticked row and unticks a ticked one.
				if (!selected.remove(userId)) {
					selected.add(userId);
				}
				// Shows, for example, "确定(2)" after two ticks.
				ensureTalk.setText("确定(" + selected.size() + ")");
				adapter.notifyDataSetChanged();
			}
		});
		sidrbar.setTextView(disDialog);
		sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Scrolls to the first shown row under the touched letter; with no such row, the
				// list stays where it is.
				for (int i = 0; i < shown.size(); i++) {
					if (shown.get(i)[2].equals(s)) {
						disFriendlistview.setSelection(i);
						return;
					}
				}
			}
		});
		deUiSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke refilters by the trimmed text, so a query of only spaces shows
				// everyone.
				filter(s.toString().trim());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		filter("");
	}

	private void loadFriends() {
		SharedPreferences preferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
		String myId = preferences.getString("userid", "");
		String tree = preferences.getString("list_tree", "");
		// With no cached tree, friends stays empty and the screen shows the no-friend label.
		if (tree.length() == 0) {
			return;
		}
		try {
			// A missing "data" array leaves the list empty; a parse error is logged and keeps any
			// entries already added.
			JSONArray data = new JSONObject(tree.replaceAll("\n", "")).optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject node = data.getJSONObject(i);
				String id = node.optString("id");
				// Only users ("u_" + id), not departments, and not oneself.
				if (!id.startsWith("u_") || id.substring(2).equals(myId)) {
					continue;
				}
				String name = node.optString("name");
				String pinyin = CharacterParser.getInstance().getSelling(name).toUpperCase();
				// Pinyin such as "ZHANGSAN" gives "Z"; any name whose pinyin does not start with A
				// to Z gets "#".
				String letter = pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
						? pinyin.substring(0, 1) : "#";
				friends.add(new String[]{id.substring(2), name, letter});
			}
		} catch (JSONException e) {
			L.s("----联系人列表 解析抛异常----");
			e.printStackTrace();
		}
		// Collections.sort is stable, so names under one letter keep the tree's order.
		Collections.sort(friends, new Comparator<String[]>() {
			@Override
			public int compare(String[] f1, String[] f2) {
				if (f1[2].equals(f2[2])) {
					return 0;
				}
				// "#" goes last.
				if (f1[2].equals("#")) {
					return 1;
				}
				if (f2[2].equals("#")) {
					return -1;
				}
				return f1[2].compareTo(f2[2]);
			}
		});
	}

	private void filter(String key) {
		shown.clear();
		for (String[] friend : friends) {
			// An empty key shows every friend; otherwise String.contains is used, so the match is
			// case-sensitive.
			if (key.length() == 0 || friend[1].contains(key)) {
				shown.add(friend);
			}
		}
		// The no-friend label shows whenever the filter leaves no rows, including when the tree
		// was empty.
		disShowNoFriend.setVisibility(shown.size() == 0 ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@OnClick({R.id.ensure_talk, R.id.back, R.id.ll_selected_friends, R.id.sidrbar, R.id.go_list_tree})
	public void onClick(View view) {
		int id = view.getId();
		// A tap on the letter bar matches none of these branches and does nothing.
		if (id == R.id.back) {
			finish();
		} else if (id == R.id.go_list_tree) {
			startActivity(new Intent(this, FriendListTree.class));
		} else if (id == R.id.ensure_talk || id == R.id.ll_selected_friends) {
			startTalk();
		}
	}

	private void startTalk() {
		List<String> ids = new ArrayList<String>();
		StringBuilder names = new StringBuilder();
		for (String[] friend : friends) {
			if (selected.contains(friend[0])) {
				ids.add(friend[0]);
				// Names are joined with commas in sorted list order, for example "A,B".
				names.append(names.length() == 0 ? "" : ",").append(friend[1]);
			}
		}
		if (ids.size() == 0) {
			ToastUtil.showToast(this, "请选择联系人");
		} else if (ids.size() == 1) {
			// One pick opens a private chat titled, for example, "与A对话".
			RongIM.getInstance().startPrivateChat(this, ids.get(0), "与" + names + "对话");
		} else {
			// Several picks create a discussion named, for example, "A,B和我的讨论组" and open it once
			// the id comes back; a failure is only logged.
			RongIM.getInstance().createDiscussion(names + "和我的讨论组", ids, new RongIMClient.CreateDiscussionCallback() {
				@Override
				public void onSuccess(String discussionId) {
					RongIM.getInstance().startDiscussionChat(FriendListActivity.this, discussionId, "");
				}

				@Override
				public void onError(RongIMClient.ErrorCode errorCode) {
					L.e("disc", "" + errorCode.getValue());
				}
			});
		}
	}

	private class FriendAdapter extends BaseAdapter {
		private final Context context;

		FriendAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return shown.size();
		}

		@Override
		public Object getItem(int position) {
			return shown.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
			}
			String[] friend = shown.get(position);
			TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
			TextView name = (TextView) convertView.findViewById(R.id.friend_name);
			CheckBox check = (CheckBox) convertView.findViewById(R.id.friend_check);
			// The letter header shows on the first row of each letter group: row 0, or a row whose
			// letter differs from the row above it.
			boolean first = position == 0 || !shown.get(position - 1)[2].equals(friend[2]);
			catalog.setVisibility(first ? View.VISIBLE : View.GONE);
			catalog.setText(friend[2]);
			name.setText(friend[1]);
			// Rows are reused, so the check state is set from selected on every bind.
			check.setChecked(selected.contains(friend[0]));
			return convertView;
		}
	}
}
