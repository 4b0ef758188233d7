/*
 * Lets the user pick which filter entries to keep for a list screen, and saves that choice per
 * user in SharedPreferences. SendData stores the preference key prefixes, the calling context and
 * the return target, then calls InitView. InitView loads the full entry list and any saved choice,
 * then builds the rows. The adapter shows each row's checkbox from checkedlist, and row clicks add
 * or remove entries through Change_checkedlist. The commit button writes checkedlist back under
 * the custom key and finishes the passed-in activity.
 */
package com.belneza.common.listactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;
import com.belneza.tools.L;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortCustom extends AutoLayoutActivity {

	XListView custom_sortlist1;
	private Sort1_Adapter sort1_adapter;

	/**
	 * Key prefixes for the full list and for the saved choice; each gets "_" plus the stored
	 * userid appended before lookup.
	 */
	String sha_listScreen = "";
	String sha_listScreen_custom = "";
	Context context = null;
	Activity activity = null;
	/**
	 * Class the result Intent is built for when the choice is committed.
	 */
	Class returnactivity = null;
	// 原screen
	String cust_listScreen = "";
	/**
	 * Saved choice as a JSON string; empty when the user has never committed one.
	 */
	String listScreen_edit = "";
	/**
	 * Every entry from the full list, in its stored order; this is what the adapter displays.
	 */
	private ArrayList<HashMap<String, Object>> listData_sortby1_changed;
	/**
	 * Result code passed to setResult after a successful save.
	 */
	private static final int SelectSort = 1514;
	private TextView custom_sort_commit;
	private ImageView topview1_back_de;
	String function = "";

	/**
	 * Must be called after the layout holding the ids used in InitView is set, since InitView
	 * looks those views up right away.
	 */
	public void SendData(String s, String s1, Context c, Activity a,
			Class return_a_c) {
		sha_listScreen = s;
		sha_listScreen_custom = s1;
		context = c;
		activity = a;
		returnactivity = return_a_c;
		InitView();
	}

	public void InitView() {
		custom_sortlist1 = (XListView) findViewById(R.id.custom_sortlist11);
		topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
		topview1_back_de.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		custom_sort_commit = (TextView) findViewById(R.id.custom_sort_commit1);
		custom_sortlist1.setPullLoadEnable(false);
		// 隐藏下拉刷新
		custom_sortlist1.setPullRefreshEnable(false);
		// Read here and sent back unchanged in the result Intent so the caller can tell which
		// function asked.
		function = getIntent().getStringExtra("function");

		SharedPreferences sharedPreferences = getSharedPreferences(
				"baihui_tempdata", 0);
		String username = sharedPreferences.getString("username", "");
		String userid = sharedPreferences.getString("userid", "");

		// For example, prefix "order" and userid "42" read the key "order_42".
		cust_listScreen = sharedPreferences.getString(sha_listScreen + "_"
				+ userid, "");
		listScreen_edit = sharedPreferences.getString(sha_listScreen_custom
				+ "_" + userid, "");

		listData_sortby1_changed = new ArrayList<HashMap<String, Object>>();
		checkedlist = new ArrayList<HashMap<String, Object>>();

		// Without a stored full list, no rows are built and checkedlist stays empty, so commit
		// does nothing.
		if (!cust_listScreen.equals("")) {
			try {
				JSONArray cust_listScreen_JArray = new JSONArray(
						cust_listScreen);
				// A saved choice means no defaults are checked; the choice itself then fills
				// checkedlist.
				if (listScreen_edit.length() != 0) {
					InitTopScreensCustom(cust_listScreen_JArray, true);
				} else {
					InitTopScreensCustom(cust_listScreen_JArray, false);
				}

				InitListCustom(new JSONArray(listScreen_edit));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		custom_sort_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// An empty selection is never saved, so the screen cannot be left with zero
				// entries this way.
				if (checkedlist != null && checkedlist.size() > 0) {
					try {
						JSONArray checktojsons = new JSONArray();
						for (int j = 0; j < checkedlist.size(); j++) {
							JSONObject chtoj = new JSONObject();
							chtoj.put("dicName", checkedlist.get(j).get(
									"dicName")
									+ "");
							chtoj.put("dicPojoName", checkedlist.get(j).get(
									"dicPojoName")
									+ "");
							chtoj.put("id", checkedlist.get(j).get("id") + "");

							// dicValues stays a JSONArray, not a string; when it is null,
							// org.json's put drops the key from this object.
							chtoj.put("dicValues", checkedlist.get(j).get("dicValues"));

							checktojsons.put(chtoj);
						}
						SharedPreferences sharedPreferences = getSharedPreferences(
								"baihui_tempdata", 0);
						String username = sharedPreferences.getString(
								"username", "");
						String userid = sharedPreferences.getString("userid",
								"");
						SharedPreferences.Editor sharedata = sharedPreferences.edit();
						sharedata.putString(sha_listScreen_custom + "_"
								+ userid, checktojsons.toString());
						// The result is sent and the activity finished only if the write
						// succeeded; a failed commit leaves the screen open.
						if (sharedata.commit()) {
							Intent intent = new Intent(context, returnactivity);
							intent.putExtra("function", function);
							intent.putExtra("refresh", true);
							setResult(SelectSort, intent);
							activity.finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});

	}

	/**
	 * Fills listData_sortby1_changed and, when no saved choice exists, pre-checks the first five
	 * entries. For example, with seven entries and islistScreen false, indexes 0 to 4 go into
	 * checkedlist as "yes" and 5 and 6 are "no".
	 */
	public void InitTopScreensCustom(JSONArray screens, boolean islistScreen) {
		if (screens != null && screens.length() != 0) {
			for (int i = 0; i < screens.length(); i++) {
				try {
					JSONObject screen = screens.getJSONObject(i);

					String dicName = JsonHasValue(screen, "dicName", "");
					String dicPojoName = JsonHasValue(screen, "dicPojoName", "");
					String id = JsonHasValue(screen, "id", "");

					JSONArray dicValues = null;
					if (screen.has("dicValues")) {
						dicValues = screen.getJSONArray("dicValues");
					}

					HashMap<String, Object> hash = new HashMap<String, Object>();
					hash.put("dicName", dicName);
					hash.put("dicPojoName", dicPojoName);
					hash.put("id", id);
					hash.put("dicValues", dicValues);

					if (i < 5 && !islistScreen) {
						hash.put("checked", "yes");
						checkedlist.add(hash);
					} else {
						hash.put("checked", "no");
					}

					listData_sortby1_changed.add(hash);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The adapter is created only after all rows are added, and only when the array was
			// non-empty.
			sort1_adapter = new Sort1_Adapter(context);
			custom_sortlist1.setAdapter(sort1_adapter);
			sort1_adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Fills checkedlist from the saved choice without adding rows. Entries whose id is not among
	 * the full list's rows stay selected but have no row to show them.
	 */
	public void InitListCustom(JSONArray screens) {
		if (screens != null && screens.length() != 0) {
			for (int i = 0; i < screens.length(); i++) {
				try {
					JSONObject screen = screens.getJSONObject(i);

					String dicName = JsonHasValue(screen, "dicName", "");
					String dicPojoName = JsonHasValue(screen, "dicPojoName", "");
					String id = JsonHasValue(screen, "id", "");

					JSONArray dicValues = null;
					if (screen.has("dicValues")) {
						dicValues = screen.getJSONArray("dicValues");
					}

					HashMap<String, Object> hash = new HashMap<String, Object>();
					hash.put("dicName", dicName);
					hash.put("dicPojoName", dicPojoName);
					hash.put("id", id);
					hash.put("dicValues", dicValues);
					hash.put("checked", "no");
					checkedlist.add(hash);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	class ViewsHolder_sort1 {
		public ImageView pop_sortselect_img1;
		public TextView pop_sortselect_tv1;
	}

	public class Sort1_Adapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public Sort1_Adapter(Context context) {
			mInflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			return listData_sortby1_changed.size();
		}

		@Override
		public Object getItem(int i) {
			return listData_sortby1_changed.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int i, View view, ViewGroup pinnedsectionlistview) {
			final ViewsHolder_sort1 getholder;
			// A recycled view without a holder tag is inflated fresh rather than cast.
			if (view == null || view.getTag() == null) {
				getholder = new ViewsHolder_sort1();
				view = mInflater.inflate(R.layout.item_pop_sortselect, null);
				getholder.pop_sortselect_tv1 = (TextView) view
						.findViewById(R.id.pop_sortselect_tv1);
				getholder.pop_sortselect_img1 = (ImageView) view
						.findViewById(R.id.pop_sortselect_img1);
				view.setTag(getholder);
			} else {
				getholder = (ViewsHolder_sort1) view.getTag();
			}
			getholder.pop_sortselect_tv1.setText(""
					+ listData_sortby1_changed.get(i).get("dicName"));

			final String dicPojoName = ""
					+ listData_sortby1_changed.get(i).get("dicPojoName");

			final String id = ""
					+ listData_sortby1_changed.get(i).get("id");
			final JSONArray dicValues = (JSONArray) listData_sortby1_changed.get(i).get("dicValues");

			final String checked = ""
					+ listData_sortby1_changed.get(i).get("checked");
			// The checkbox comes from checkedlist membership by id, not from the row's "checked"
			// value.
			if (Checkedlist_Has_Item(id)) {
				getholder.pop_sortselect_img1
						.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
			} else {
				getholder.pop_sortselect_img1
						.setImageResource(R.drawable.de_ui_friend_checkbox);
			}

			// The listener is rebound on every getView call, so a recycled view acts on the row it
			// now shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (Checkedlist_Has_Item(id)) {
						getholder.pop_sortselect_img1
								.setImageResource(R.drawable.de_ui_friend_checkbox);
						// The icon is switched at once, so the row updates without a
						// notifyDataSetChanged call.
						Change_checkedlist(listData_sortby1_changed.get(i)
										.get("dicName") + "",
										listData_sortby1_changed.get(i).get(
												"id")
												+ "", dicPojoName,
												dicValues, false);

					} else {
						getholder.pop_sortselect_img1
								.setImageResource(R.drawable.de_ui_friend_checkbox_hover);
						Change_checkedlist(listData_sortby1_changed.get(i)
										.get("dicName") + "",
										listData_sortby1_changed.get(i).get(
												"id")
												+ "", dicPojoName,
												dicValues, true);
					}
				}
			});

			return view;
		}
	}

	/**
	 * Currently selected entries in the order they were chosen; this order is what commit saves.
	 */
	private ArrayList<HashMap<String, Object>> checkedlist;

	/**
	 * Matches on id alone and returns false for an empty list.
	 */
	public boolean Checkedlist_Has_Item(String id) {
		boolean haveitem = false;
		if (checkedlist.isEmpty()) {

		} else {
			for (int a = 0; a < checkedlist.size(); a++) {
				if (id.equals(checkedlist.get(a).get("id") + "")) {
					haveitem = true;
				}
			}
		}
		return haveitem;

	}

	/**
	 * itemin true appends a new map without a duplicate check, so callers add only after
	 * Checkedlist_Has_Item is false.
	 */
	public void Change_checkedlist(String dicName, String id,
			String dicPojoName, JSONArray dicValues, boolean itemin) {
		if (checkedlist != null) {
			if (itemin) {

				HashMap<String, Object> hash = new HashMap<String, Object>();
				hash.put("dicName", dicName);
				hash.put("dicPojoName", dicPojoName);
				hash.put("id", id);
				hash.put("dicValues", dicValues);
				hash.put("checked", "yes");
				checkedlist.add(hash);

			} else {
				for (int b = 0; b < checkedlist.size(); b++) {
					String checkedlist_id = ""
							+ checkedlist.get(b).get("id");
					String checkedlist_dicName = ""
							+ checkedlist.get(b).get("dicName");
					// Removal needs both id and dicName to match, which is stricter than the
					// id-only membership check.
					if (id.equals(checkedlist_id)
							&& dicName.equals(checkedlist_dicName)) {
						String check = "" + checkedlist.get(b).get("checked");
						checkedlist.remove(checkedlist.get(b));
					}
				}

			}

			// Passes each selected dicName to L.s after every change.
			if (!checkedlist.isEmpty()) {
				for (int cl = 0; cl < checkedlist.size(); cl++) {
					L.s(checkedlist.get(cl).get("dicName") + "");
				}
			}

		}
	}

	/**
	 * Returns default_value when the key is absent or getString throws.
	 */
	public String JsonHasValue(JSONObject json, String key, String default_value) {
		String value = default_value;
		if (json.has(key)) {
			try {
				value = json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

}
