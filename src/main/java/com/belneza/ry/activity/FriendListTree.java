/*
 * Shows the current user's organisation tree as a checkable list and opens a chat with the checked
 * entries. onCreate reads userid and name from the "baihui_tempdata" preferences and posts a
 * "user_ogu" request. The Handler turns the reply's orgs array into FileBean nodes for the tree
 * and into parallel id/name/checked maps in list, and hands both to SimpleTreeAdapter. The send
 * button later reads "checked" from those maps: one checked entry opens a private chat, and two or
 * more create a discussion that is opened once it succeeds.
 */
package com.belneza.ry.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tree.Bean;
import com.belneza.tree.FileBean;
import com.belneza.tree.SimpleTreeAdapter;
import com.belneza.uitools.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListTree  extends AutoLayoutActivity
{
	private ListView mTree;
	private SimpleTreeAdapter<FileBean> mAdapter;
	private List<Bean> mDatas = new ArrayList<Bean>();
	private Object userid, username;
	private SharedPreferences mySharedPreferences;
	private Button topview1_back_p;
	private Button send_message_friend;
	/**
	 * Tree nodes in reply order; an empty parent id is stored as "z".
	 */
	private ArrayList<FileBean> mDatas2=new ArrayList<FileBean>();
	/**
	 * One map per node in the same order as mDatas2, each holding "id", "name" and a Boolean
	 * "checked"; send reads the selection from here.
	 */
	private ArrayList<HashMap<String, Object>> list = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.treelist_view);
		// Must exist before getOrggroupusers, because the reply handler appends to it.
		list = new ArrayList<HashMap<String, Object>>();
		mySharedPreferences = getSharedPreferences("baihui_tempdata",
				MODE_PRIVATE);
		getOrggroupusers();
		topview1_back_p = (Button) this.findViewById(R.id.topview1_back_p);
		topview1_back_p.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTree = (ListView) findViewById(R.id.id_tree);
		send_message_friend = (Button) findViewById(R.id.send_message_friend);
		send_message_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null) {
                    ArrayList<HashMap<String, Object>> newlist = new ArrayList<HashMap<String, Object>>();
                    for (int i = 0; i < list.size(); i++) {
                        L.s("list[" + i + "] is " + list.get(i).get("name") + " 状态是:" + list.get(i).get("checked"));
                        // Concatenating with "" turns a Boolean true, a String "true" or a null
                        // into "true", "true" or "null", so only a true value is selected.
                        String check = ("" + list.get(i).get("checked"));
                        if (check.equals("true")) {
                            newlist.add(list.get(i));
                        }
                    }
                    if (newlist != null && newlist.size() > 0) {
                        // With exactly one entry, a private chat opens with that entry's id passed
                        // through dealId, under a title built from its name.
                        if (newlist.size() == 1) {
                            RongIM.getInstance().startPrivateChat(FriendListTree.this, dealId("" + newlist.get(0).get("id")), "与" + newlist.get(0).get("name") + "对话");
                        } else {
                            List<String> ds = new ArrayList<String>();
                            String disname = "";
                            if (newlist.size() < 2) {
                                disname = newlist.get(0).get("name") + "和我的讨论组";
                            } else {
                                // For checked names A, B and C this builds "A,B,C,", drops the
                                // trailing comma and appends the suffix, while also collecting
                                // each id through dealId into ds.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < newlist.size(); i++) {
                                    ds.add(dealId("" + newlist.get(i).get("id")));
                                    sb.append(newlist.get(i).get("name") + ",");
                                }
                                disname = sb.toString();
                                disname = disname.substring(0, disname.length() - 1);
                                disname += "和我的讨论组";
                            }

                            // The call is asynchronous: on success s is the new discussion's id
                            // and is used to open it, while an error is only logged.
                            RongIM.getInstance().createDiscussion(disname, ds, new RongIMClient.CreateDiscussionCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    L.e("disc", "onSuccess" + s);
                                    RongIM.getInstance().startDiscussionChat(AutoLayoutActivity.context, s, "");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    L.e("disc", "" + errorCode.getValue());
                                }

                            });
                        }
                    }

                }
            }
        });
	}

	/**
	 * Drops the first two characters whenever "u_" appears in the id, so "u_42" becomes "42"; any
	 * other id comes back unchanged.
	 */
	private String dealId(String tem) {
		String result = tem;
		if (tem.contains("u_")) {
			result = tem.substring(2);
			System.out.println("result is " + result);
		}
		return result;
	}

	/**
	 * Builds the same nodes and maps as the reply handler, but from the JSON cached under
	 * "list_tree" in preferences, and adds to mDatas2 and list without building an adapter.
	 */
	private void MakeData()
	{
		SharedPreferences mySharedPreferences = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
		String returnListSearch = mySharedPreferences.getString("list_tree", "");
		try
		{
			// Line breaks are removed before parsing the cached text.
			JSONObject jobj = new JSONObject(returnListSearch.replaceAll("\n", ""));
			String code = jobj.has("code") ? jobj.getString("code") : "";
			if (code.equals("200")) {
				if (jobj.has("data")) {
					JSONArray ja = jobj.getJSONArray("data");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jobjson = ja.getJSONObject(i);
						String id = jobjson.getString("id");
						String pid = jobjson.getString("pid");
						String name = jobjson.getString("name");
						// The value is discarded, but the call still requires an icon key: if it
						// is missing, getString throws and parsing stops for the remaining
						// entries.
						jobjson.getString("icon");

						// Entries with an empty parent all share "z" as their parent key.
						if (pid.equals("")) {
							pid = "z";
						}
						mDatas2.add(new FileBean(id, pid, name));
						list.add(Maps(id, false, name));
					}

				}
			} else {
				String message = jobj.getString("message");
				Utils.showToast(this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each map starts unchecked; the checked flag is stored as a Boolean.
	 */
	private HashMap<String, Object> Maps(String id, boolean checked, String name){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("name", name);
		map.put("checked", checked);
		return map;
	}

	/**
	 * 得到用户的组织架构和群
	 */
	private void getOrggroupusers() {
		JSONObject json = new JSONObject();
		try {
			// The empty defaults mean a missing userid skips the request and shows a toast
			// instead.
			userid = mySharedPreferences.getString("userid", "");
			username = mySharedPreferences.getString("name", "");

			if (!userid.equals("")) {
				json.put("requestcommand", "user_ogu");
				String timeChange = new BaihuiTimeChange().GetTimeBySP(this);
				json.put("requesttime", timeChange);
				json.put("userId", userid);
				json.put("userName", username);
				json.put("seq", 1);
				// Posts the request JSON to the apiurllink string resource, passing the handler
				// below to receive the reply.
				new XUtilsPost(getResources().getString(R.string.apiurllink), json,
						this, getOrggroupusersResult, "搜索中...");
			} else {
				Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void initDatas() {
	}

	/**
	 * The Handler runs on the looper of the thread that creates the activity. Only what == 2 is
	 * handled, and any other message is ignored.
	 */
	Handler getOrggroupusersResult = new Handler() {
		@Override
		public void handleMessage(Message msg) {


			if (msg.what == 2) {

				String returnListSearch = msg.obj.toString();
				if (!returnListSearch.equals("")) {
					try {
						JSONObject jobj = new JSONObject(returnListSearch);
						String mao = jobj.has("code") ? jobj.getString("code") : "";

						if (mao.equals("200")) {

							// If data is missing, this throws JSONException, which the outer catch
							// only prints, so no tree is shown.
							JSONObject jdata = jobj.getJSONObject("data");
							if (jdata.has("orgs")) {

								JSONArray jarrayusers = jdata.getJSONArray("orgs");

								// An empty orgs array leaves mAdapter unset and the list empty.
								if (jarrayusers != null
										&& jarrayusers.length() > 0) {

									for (int i = 0; i < jarrayusers.length(); i++) {
										JSONObject jobjson = jarrayusers
												.getJSONObject(i);

										String id = jobjson.getString("id");
										String pid = jobjson.getString("pid");
										String name = jobjson.getString("name");

										if (pid.equals("")) {
											pid = "z";
										}
										// Nodes are appended, so repeated replies would add to the
										// existing nodes instead of replacing them.
										mDatas2.add(new FileBean(id, pid, name));
										list.add(Maps(id, false, name));
									}
									try {
										// The adapter gets both mDatas2 and list; if construction
										// throws, the error is printed and mAdapter may still be
										// null when setAdapter runs.
										mAdapter = new SimpleTreeAdapter<FileBean>(FriendListTree.this, mTree,
												FriendListTree.this, mDatas2, 0, list, "friendlisttree");
										mAdapter.setMyOnClick(new SimpleTreeAdapter.MyListener() {
											// The callback does nothing; the selection is read
											// from list only when send is pressed.
											@Override
											public void choiceListener(int posision) {

											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									}

									mTree.setAdapter(mAdapter);
								}
							}
						} else {
							String message = jobj
									.getString("message");

							Utils.showToast(FriendListTree.this, message);
						}
					} catch (JSONException e) {
						e.printStackTrace();

					}
				} else {
					Utils.showToast(FriendListTree.this, "服务器返回NULL! ");
				}
			}
		}
	};

}
