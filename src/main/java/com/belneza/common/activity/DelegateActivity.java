/*
 * Lets the user pick a member to delegate an approval to. onCreate reads approvalId, primarykey
 * and moduleType from the intent, connects the title view's RxAndroidTools subject to this
 * activity, and sends a "user_ogu" request. parseMember turns the reply into Contacts grouped
 * under "0-9" and then "A" to "Z", and DelegateAdapter shows them. The delegate button calls
 * approvalAudit, which sends "apply_delegate" with the member chosen in the adapter and, on code
 * 200, sets BaseApplication.isNewOrchanged and finishes. A MsgBean of type 604 from the subject
 * triggers back navigation.
 */
package com.belneza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.Wlist.MaterialButtonView;
import com.belneza.application.BaseActivity;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.adpater.DelegateAdapter;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelegateActivity extends BaseActivity implements RxAndroidTools.OnObserverToolListener {

    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.delegate)
    MaterialButtonView delegate;

    /**
     * Observable部分
     */
    private MsgBean msgBean;
    private RxAndroidTools subject;

    /**
     * Rebuilt from each member reply; the adapter is created over this same list.
     */
    protected ArrayList<Contacts> contacts;
    private String approvalId;
    /**
     * Sent as the "id" field of the delegate request.
     */
    private String primarykey;
    private DelegateAdapter delegateAdapter;
    private String moduleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delegate);
        // Binding must come before initData, which calls methods on title.
        ButterKnife.bind(this);
        initData();
        getOrggroupusers();

    }

    protected void initData() {
        msgBean = new MsgBean();
        subject = new RxAndroidTools();
        // The subject is first handed to the title view and this activity then subscribes to it,
        // so events from the title reach onNext.
        title.addSubject(subject);
        title.setShowStatus(7);
        subject.addObserver(this);
        contacts = new ArrayList<Contacts>();
        approvalId = getIntent().getStringExtra("approvalId");
        primarykey = getIntent().getStringExtra("primarykey");
        moduleType = getIntent().getStringExtra("moduleType");
    }

    /**************************************************************************************
     * 网络请求
     * ****************************************************************************************
     */

    private void getOrggroupusers() {
        // 保存上传数据的json格式
        JSONObject jsonobject = new JSONObject();

        try {
            // 获取存入的用户信息
            SharedPreferences sharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
            // 用户id
            String userId = sharedPreferences.getString("userid", "");
            // 用户名
            String userName = sharedPreferences.getString("name", "");

            if (!userId.equals("")) {
                // 设置上传的动作名称
                jsonobject.put("requestcommand", "user_ogu");
                // 设置请求时长
                jsonobject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                // 用户id
                jsonobject.put("userId", userId);
                // 用户名
                jsonobject.put("userName", userName);
                jsonobject.put("seq", 1);

                // 显示进度框并联网获取数据
                MyProgressDialog.getInstance().creatDialog(this, "\u6b63\u5728\u83b7\u53d6\u6210\u5458\u4fe1\u606f...", false, false);

                // 联网获取服务器端的OU信息
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonobject, this, getOrggroupusersResult,
                        "\u641c\u7d22\u4e2d...");
            } else {
                Toast.makeText(this, "\u672a\u80fd\u83b7\u53d6\u5f53\u524d\u7528\u6237\u4fe1\u606f", Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "\u9519\u8bef\u4fe1\u606f\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接受服务器端返回的数据
     */
    Handler getOrggroupusersResult = new Handler() {
        // A reply without a "code" key leaves code as "" and is treated as a failure. Every
        // message that arrives, whatever its what value, ends by closing the progress dialog.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // msg.obj是返回来的结果
                    if (!msg.obj.toString().equals("")) {
                        String jsonstr;
                        JSONObject jsonobject;
                        jsonstr = msg.obj.toString();
                        try {
                            jsonobject = new JSONObject(jsonstr);
                            String code = "";
                            // 获取推送结果
                            if (jsonobject.has("code")) {
                                code = jsonobject.getString("code");
                            }
                            if (code.equals("200")) {
                                JSONObject jsondata = jsonobject.getJSONObject("data");
                                parseMember(jsondata);
                            } else {
                                // A failure reply must contain "message"; if it does not, the
                                // JSONException below is only printed.
                                String message = jsonobject.getString("message");
                                Utils.showToast(AutoLayoutActivity.context, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty body shows a toast through the shared
                        // AutoLayoutActivity.context rather than this activity.
                        Utils.showToast(AutoLayoutActivity.context, "\u670d\u52a1\u5668\u8fd4\u56deNULL! ");
                    }
                    MyProgressDialog.cancel();
                default:
                    MyProgressDialog.cancel();
                    break;
            }
        }
    };


    /**
     * 解析成员列表
     */

    private void parseMember(JSONObject data) {
        // The old members are cleared so that a repeated reply does not duplicate entries.
        if (contacts.size() != 0) {
            contacts.clear();
        }
        try {
            // "users" maps group keys to arrays of members. If that object is empty, a toast is
            // shown and the method returns before any adapter is set.
            JSONObject usersBak = data.getJSONObject("users");

            if (usersBak.length() == 0) {
                ToastUtil.showToast(this, "\u6682\u65e0\u6210\u5458\u4fe1\u606f");
                return;
            }

            // The "0-9" group is read first, so those members come before the letter groups in
            // contacts.
            if (usersBak.has("0-9")) {

                JSONArray users = usersBak.getJSONArray("0-9");

                // Each field is copied only when the key is present, so absent keys leave the
                // Contacts object's own values.
                for (int j = 0; j < users.length(); j++) {
                    JSONObject data2 = users.getJSONObject(j);
                    Contacts member = new Contacts();
                    if (data2.has("id")) {
                        member.setContactId(data2.getString("id"));
                    }
                    if (data2.has("name")) {
                        member.setName(data2.getString("name"));
                    }
                    if (data2.has("qq")) {
                        member.setQq(data2.getString("qq"));
                    }
                    if (data2.has("wechat")) {
                        member.setWechat(data2.getString("wechat"));
                    }
                    if (data2.has("email")) {
                        member.setEmail(data2.getString("email"));
                    }
                    if (data2.has("mobilePhone")) {
                        member.setMobilePhone(data2.getString("mobilePhone"));
                    }
                    if (data2.has("photo")) {
                        member.setPhoto(data2.getString("photo"));
                    }
                    if (data2.has("role")) {
                        member.setRole(data2.getString("role"));
                    }
                    // sortLetters records the group key the member was read from.
                    member.setSortLetters("0-9");
                    contacts.add(member);
                }
            }
            // The loop walks 'A' + 0 through 'A' + 25, which is "A" to "Z" in order. Together with
            // "0-9" these are the only keys read, so any other group key is skipped.
            for (int index = 0; index < 26; index++) {
                char i = (char) ('A' + index);
                if (usersBak.has("" + i)) {

                    JSONArray users = usersBak.getJSONArray("" + i);

                    for (int j = 0; j < users.length(); j++) {
                        JSONObject data2 = users.getJSONObject(j);
                        Contacts member = new Contacts();
                        if (data2.has("id")) {
                            member.setContactId(data2.getString("id"));
                        }
                        if (data2.has("name")) {
                            member.setName(data2.getString("name"));
                        }
                        if (data2.has("qq")) {
                            member.setQq(data2.getString("qq"));
                        }
                        if (data2.has("wechat")) {
                            member.setWechat(data2.getString("wechat"));
                        }
                        if (data2.has("email")) {
                            member.setEmail(data2.getString("email"));
                        }
                        if (data2.has("photo")) {
                            member.setPhoto(data2.getString("photo"));
                        }
                        if (data2.has("mobilePhone")) {
                            member.setMobilePhone(data2.getString("mobilePhone"));
                        }
                        if (data2.has("role")) {
                            member.setRole(data2.getString("role"));
                        }
                        member.setSortLetters("" + i);
                        contacts.add(member);
                    }
                }
            }

            // The adapter is built from the inherited context field. An exception anywhere above
            // skips this line, so the list keeps whatever adapter it had before.
            delegateAdapter = new DelegateAdapter(context, contacts);
            list.setAdapter(delegateAdapter);

        } catch (JSONException e) {
            // Parse errors are only logged; members added before the failure stay in contacts, but
            // no new adapter is set.
            L.s("----\u89e3\u6790\u6210\u5458 \u629b\u5f02\u5e38----");
        }
    }


    @OnClick(R.id.delegate)
    public void onClick() {
        approvalAudit();
    }


    /**
     * Sends the record id, module type, approval id and the member chosen in the adapter.
     * delegateAdapter is dereferenced here, so parseMember must have built it before the button is
     * used.
     */
    public void approvalAudit() {
        // 保存上传数据的json格式
        JSONObject jsonobject = new JSONObject();
        try {
            // 获取存入的用户信息
            SharedPreferences sharedPreferences = context.getSharedPreferences("baihui_tempdata",
                    Context.MODE_PRIVATE);
            // 用户id
            String userId = sharedPreferences.getString("userid", "");
            if (!userId.equals("")) {

                // 设置上传的动作名称
                jsonobject.put("requestcommand", "apply_delegate");
                // 设置请求时长
                jsonobject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                // 用户id
                jsonobject.put("userId", userId);
                jsonobject.put("id", primarykey);
                jsonobject.put("moduleType", moduleType);
                jsonobject.put("approvalId", approvalId);
                jsonobject.put("delegateId", delegateAdapter.getChioceId());
                // The dialog opens only after every put has succeeded, so a JSONException from
                // building the request never leaves it showing.
                MyProgressDialog.getInstance().creatDialog(context, "\u5ba1\u6279\u4e2d...", false, false);
                // 联网获取服务器端的 信息
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonobject, context,
                        getApprovalResult, "\u52a0\u8f7d\u6570\u636e...");
            } else {
                Toast.makeText(context, "\u672a\u80fd\u83b7\u53d6\u5f53\u524d\u7528\u6237\u4fe1\u606f", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "\u9519\u8bef\u4fe1\u606f\uff1a" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /************************************************************************************
     **********************************   网络请求回调   **********************************
     ***********************************************************************************/
    /**
     * 接受服务器端返回的数据 审批
     */
    Handler getApprovalResult = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    // The dialog closes as soon as a reply arrives and before parsing, so it
                    // closes whatever the outcome.
                    MyProgressDialog.cancel();
                    // msg.obj是返回来的结果
                    if (!msg.obj.toString().equals("")) {
                        String jsonstr;
                        JSONObject jsonobject;
                        jsonstr = msg.obj.toString();

                        try {
                            jsonobject = new JSONObject(jsonstr);
                            int code = jsonobject.getInt("code");
                            // On success the application flag is set, the activity held in
                            // AutoLayoutActivity.context is finished, and
                            // AppStackUtil.finishActivity() is then called as well.
                            if (code == 200) {
                                ToastUtil.showToast(AutoLayoutActivity.context, "\u59d4\u6d3e\u6210\u529f");
                                BaseApplication.isNewOrchanged = true;
                                ((Activity) AutoLayoutActivity.context).finish();

                                AppStackUtil.getInstance().finishActivity();
                            } else {
                                // 获取说明信息
                                String message = jsonobject.getString("message");
                                // A failure shows the server message through the toast helper
                                // inherited from BaseActivity.
                                DelegateActivity.this.toast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                default:
                    break;
            }
        }
    };

    @Override
    public void onNext(Object o) {
        MsgBean msgBean = (MsgBean) o;
        int type = msgBean.getType();
        if (604 == type) {
            onBackPressed();
        }
    }
}
