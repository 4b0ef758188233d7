package com.belneza.ry;

import android.content.Context;
import android.content.SharedPreferences;

import com.belneza.ry.db.Friend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Answers who an IM user is. openDB reads the organisation tree that the contact screens keep in
 * baihui_tempdata under "list_tree" (users there have ids "u_" + user id, a name and an icon); a
 * user not found there is shown by its id.
 */
public class SealUserInfoManager {

	private static SealUserInfoManager sInstance;
	private final Context context;
	private final HashMap<String, Friend> friends = new HashMap<String, Friend>();

	private SealUserInfoManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		sInstance = new SealUserInfoManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	public static SealUserInfoManager getInstance() {
		return sInstance;
	}

	/**
	 * Loads the known users from the cached organisation tree.
	 */
	public void openDB() {
		SharedPreferences preferences = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
		String tree = preferences.getString("list_tree", "");
		synchronized (friends) {
			friends.clear();
			if (tree.length() == 0) {
				return;
			}
			try {
				JSONObject object = new JSONObject(tree.replaceAll("\n", ""));
				if (!object.has("data")) {
					return;
				}
				JSONArray data = object.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject node = data.getJSONObject(i);
					String id = node.optString("id");
					if (!id.startsWith("u_")) {
						continue;// 部门节点
					}
					String userId = id.substring(2);
					friends.put(userId, new Friend(userId, node.optString("name"), node.optString("icon")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public Friend getFriendByID(String userId) {
		synchronized (friends) {
			if (friends.isEmpty()) {
				openDB();
			}
			Friend friend = friends.get(userId);
			if (friend != null) {
				return friend;
			}
		}
		return new Friend(userId, userId, "");
	}
}
