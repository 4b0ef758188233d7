/*
 * Loads the user's organization list from the server, shows it as a checkable tree and starts a
 * chat with the people the user ticks. onCreate reads the "userid" and "name" preferences, and
 * getOrggroupusers posts a "user_ogu" request whose reply reaches the getOrggroupusersResult
 * handler. That handler turns each org into a FileBean for the tree and a parallel map (id, name,
 * checked flag) in list, then builds SimpleTreeAdapter over both. The send button reads the
 * checked flags from list: one person opens a private chat through RongIM, and several create a
 * discussion and open it.
 */
package com.belneza.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListTree extends AutoLayoutActivity {
    private ListView mTree;
    private SimpleTreeAdapter<FileBean> mAdapter;
    private List<Bean> mDatas = new ArrayList<Bean>();
    /**
     * Tree nodes passed to SimpleTreeAdapter; filled in the same order as list, so index i of both
     * describes the same org.
     */
    private ArrayList<FileBean> mDatas2 = new ArrayList<FileBean>();
    private Button topview1_back_p;
    private Button send_message_friend;
    /**
     * Selection entries passed to SimpleTreeAdapter along with mDatas2; the send button reads the
     * "checked" value of each map.
     */
    private ArrayList<HashMap<String, Object>> list = null;
    private SharedPreferences mySharedPreferences;
    private Object userid;
    private Object username;


    /**
     * Acts only on messages with what == 2, taking obj as the JSON reply text. Empty text shows a
     * toast, and a "code" other than "200" (or no code at all) shows the reply's "message". JSON
     * errors are only printed. It dereferences mTree, so mTree must be set before a reply is
     * handled.
     */
    Handler getOrggroupusersResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jsStrs = new JSONObject(msg.obj.toString());
                        String returncode = "";
                        if (jsStrs.has("code")) returncode = jsStrs.getString("code");
                        if (returncode.equals("200")) {
                            JSONObject JsonData = new JSONObject();
                            JsonData = jsStrs.getJSONObject("data");
                            if (JsonData.has("orgs")) {
                                JSONArray JsonArray = JsonData.getJSONArray("orgs");
                                JSONObject singleitem = new JSONObject();
                                String orgid = "";
                                String parentid = "";
                                String name = "";
                                if (JsonArray != null && JsonArray.length() > 0) {
                                    for (int i = 0; i < JsonArray.length(); i++) {
                                        singleitem = JsonArray.getJSONObject(i);
                                        orgid = singleitem.getString("id");
                                        parentid = singleitem.getString("pid");
                                        name = singleitem.getString("name");
                                        // An empty pid becomes "z", so every top-level org has the
                                        // same parent id in the tree.
                                        if (parentid.equals("")) parentid = "z";
                                        mDatas2.add(new FileBean(orgid, parentid, name));
                                        // Each org starts unchecked.
                                        list.add(Maps(orgid, false, name));
                                    }
                                    try {
                                        // The adapter is rebuilt over everything parsed so far;
                                        // each reply appends to mDatas2 and list without clearing
                                        // them.
                                        mAdapter = new SimpleTreeAdapter<FileBean>(FriendListTree.this, mTree,
                                                FriendListTree.this, mDatas2, 0, list, "friendlisttree");

                                        mAdapter.setMyOnClick(new SimpleTreeAdapter.MyListener() {
                                            @Override
                                            public void choiceListener(int position) {
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mTree.setAdapter(mAdapter);
                                }
                            }
                        } else {
                            String msgtoshow = jsStrs.getString("message");
                            Utils.showToast(FriendListTree.this, msgtoshow);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else Utils.showToast(FriendListTree.this, "服务器返回NULL! ");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.treelist_view);

        // list must exist before getOrggroupusers runs, since the reply handler adds to it.
        list = new ArrayList<HashMap<String, Object>>();
        // Preferences file that supplies the user id and name for the request, also read by
        // MakeData.
        mySharedPreferences = this.getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        getOrggroupusers();

        topview1_back_p = (Button) findViewById(R.id.topview1_back_p);
        topview1_back_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mTree is looked up after the request is sent; the handler reads it when the reply
        // arrives.
        mTree = (ListView) findViewById(R.id.id_tree);
        send_message_friend = (Button) findViewById(R.id.send_message_friend);
        send_message_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null) {
                    ArrayList<String> targetIds;
                    StringBuilder currentId = new StringBuilder();
                    ArrayList<HashMap<String, Object>> alIM = new ArrayList<HashMap<String, Object>>();
                    for (int i = 0; i < list.size(); i++) {
                        L.s("list[" + i + "] is " + list.get(i).get("name") + " 状态是:" + list.get(i).get("checked"));
                        // The flag is compared as text, so both a Boolean true and the string
                        // "true" count as checked.
                        if ((list.get(i).get("checked") + "").equals("true")) alIM.add(list.get(i));
                    }
                    if (alIM != null && alIM.size() > 0) {

                        // One selection opens a private chat with the id stripped by dealId and a
                        // title built from that person's name.
                        if (alIM.size() == 1) {
                            //单一chat//
                            RongIM.getInstance().startPrivateChat(FriendListTree.this, dealId(alIM.get(0).get("id") + ""), "与"+alIM.get(0).get("name") + "对话");
                        } else {
                            //创建多人群组//
                            targetIds = new ArrayList<>();
                            // Ids and names line up by index; names are joined with commas and no
                            // trailing comma, e.g. three people give "A,B,C" as the discussion
                            // name.
                            for (int a = 0; a < alIM.size(); a++) {
                                targetIds.add(dealId(alIM.get(a).get("id") + ""));
                                currentId.append(dealId(alIM.get(a).get("name") + ""));
                                if (a != alIM.size() - 1) currentId.append(",");
                            }
                            if (RongIM.getInstance() != null)
                                RongIM.getInstance().getRongIMClient().createDiscussion(currentId.toString(), targetIds,
                                        new RongIMClient.CreateDiscussionCallback() {
                                            @Override
                                            public void onSuccess(String s) {
                                                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                                                        .appendPath("conversation")
                                                        .appendPath(Conversation.ConversationType.DISCUSSION.getName())
                                                        .appendQueryParameter("targetId", s).build();
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                L.s("-----selectPeopleComplete---=：onError：＝＝＝＝＋＋＋＋" + errorCode);
                                            }
                                        });
                        }
                    }
                }
            }
        });
    }

    /**
     * Drops the first two characters whenever the id contains "u_" anywhere, so "u_1024" becomes
     * "1024"; ids without it pass through unchanged.
     */
    private String dealId(String oldId) {
        String neId;
        if (oldId.contains("u_")) {
            neId = oldId.substring(2);
            System.out.println("result is " + neId);
            return neId;
        } else return oldId;
    }

    /**
     * Builds the same mDatas2 and list entries as the reply handler, but from JSON stored under
     * "list_tree" in preferences. It reads a top-level "data" array instead of "data.orgs" and
     * creates no adapter.
     */
    private void MakeData() {
        SharedPreferences treeJson = getSharedPreferences("baihui_tempdata", MODE_PRIVATE);
        String strDatasJson = treeJson.getString("list_tree", "");
        // Newlines are removed before the text is parsed.
        strDatasJson = strDatasJson.replaceAll("\n", "");

        // 从json里构建数据
        try {
            JSONObject jsStrs = new JSONObject(strDatasJson);
            String returncode = "";
            if (jsStrs.has("code")) returncode = jsStrs.getString("code");
            if (returncode.equals("200")) {
                if (jsStrs.has("data")) {
                    JSONArray jsonArray = jsStrs.getJSONArray("data");
                    JSONObject singleitem = new JSONObject();
                    String orgid = "";
                    String parentid = "";
                    String name = "";
                    String icon = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        singleitem = jsonArray.getJSONObject(i);
                        orgid = singleitem.getString("id");
                        parentid = singleitem.getString("pid");
                        name = singleitem.getString("name");
                        icon = singleitem.getString("icon");
                        if (parentid.equals("")) parentid = "z";
                        mDatas2.add(new FileBean(orgid, parentid, name));
                        list.add(Maps(orgid, false, name));
                    }
                }
            } else {
                String msgtoshow = jsStrs.getString("message");
                Utils.showToast(this, msgtoshow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the selection entry for one org; "checked" is stored as a Boolean, which the send
     * button reads back as text.
     */
    private HashMap<String, Object> Maps(String id, boolean checked, String name) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("name", name);
        map.put("checked", checked);
        return map;
    }

    private void initDatas() {
    }

    /**
     * Sends the org request only when a user id is saved; otherwise it shows a toast and the tree
     * stays empty. The request carries the command "user_ogu", a request time from
     * BaihuiTimeChange, the user id and name, and seq 1. It is posted to the apiurllink address,
     * and getOrggroupusersResult receives the reply.
     */
    private void getOrggroupusers() {
        JSONObject JsonObjectrequest = new JSONObject();
        try {
            userid = mySharedPreferences.getString("userid", "");
            username = mySharedPreferences.getString("name", "");
            if (!userid.equals("")) {
                JsonObjectrequest.put("requestcommand", "user_ogu");
                BaihuiTimeChange baihuiTimeChange = new BaihuiTimeChange();
                JsonObjectrequest.put("requesttime", baihuiTimeChange.GetTimeBySP(this));
                JsonObjectrequest.put("userId", userid);
                JsonObjectrequest.put("userName", username);
                JsonObjectrequest.put("seq", 1);
                new XUtilsPost(getResources().getString(R.string.apiurllink), JsonObjectrequest, this, getOrggroupusersResult, "搜索中...");
            } else {
                Toast.makeText(FriendListTree.this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(FriendListTree.this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
