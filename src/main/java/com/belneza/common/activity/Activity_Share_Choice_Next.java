/*
 * Loads the users one record is shared with, lets the user add or remove them and set their flags,
 * then saves the list. onCreate reads the record id, moduleId and moduleType from the intent,
 * binds the views and posts a sys_datashare request. getDatashareResult then builds persons, the
 * sorted mSourceDateList and a new SortAdapter_Share. The forward icon opens ActivityShareChoice
 * with the current ids, and onActivityResult merges the picked people into the list. Save posts
 * the adapter's rows as sys_datasharesave, and getDataShareSaveResult closes the screen when the
 * server returns 200. The handlers and click code share persons, mSourceDateList and
 * adapter_Share, which stay null until the first response or pick.
 */
package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.adapter.SortAdapter_Share;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.bean.Person;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortModelNum;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.SerializableMap;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * --共享选择
 */
public class Activity_Share_Choice_Next extends AutoLayoutActivity implements View.OnClickListener {

    /**
     * Rows shown in the list, kept sorted by pinyinComparator. Built from the server response,
     * extended in onActivityResult, and handed to each newly created adapter.
     */
    private List<SortModelNum> mSourceDateList;
    private SideBar sideBar;
    private TextView dialog;
    private CheckBox cb_all_1, cb_all_2, cb_all_3, cb_all_4;
    private SortAdapter_Share adapter_Share;
    private ImageView delete_all_share_choice;
    private ListView list_share_choice_next;
    private Button but_share_choice_next;
    private ImageView topview1_forward_choice_next,topview1_back_choice_next;
    /**
     * Record id from the "id" extra, sent as dataId in both the load and the save request.
     */
    private String id_2;
    /**
     * Sent twice in the save request, once as functionId and once as moduleId.
     */
    private String moduleId;
    /**
     * Rebuilt on every save; the save handler checks its length to choose between the "cleared"
     * and "shared" toasts.
     */
    private JSONArray data_share;
    private TextView share_only;
    /**
     * People currently shared with. Stays null until a load response with data or a pick result
     * arrives; the forward click sends their ids to the picker.
     */
    private ArrayList<Person> persons;
    /**
     * Filled in onActivityResult with the picked people's names, in map iteration order.
     */
    private String[] name;
    String temp_trans_list[] = null;
    boolean cantransport = false;
    /**
     * Defaults to an empty string, so both requests carry a moduleType key even when the intent
     * has no such extra.
     */
    private String moduleType = "";

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;

    /**
     * tag_3 decides, in the cb_all_3 and cb_all_4 branches, whether 3 or 4 is passed to
     * adapter_Share.allChoiced.
     */
    private boolean tag_1;
    private boolean tag_2;
    private boolean tag_3;
    private boolean tag_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_choice_next);

        // Extras are read before getDatashare, because that request sends id_2 and moduleType.
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("id");
        moduleId = intent.getStringExtra("moduleId");
        if(intent.hasExtra("moduleType")){
            moduleType = intent.getStringExtra("moduleType");
        }
        initView();

        // Called after initView, because the response handler sets the adapter on
        // list_share_choice_next and uses the parser and comparator.
        getDatashare();
    }

    /**
     * Builds the load request with the logged-in user id from the "baihui_tempdata" preferences.
     * An empty id only shows a toast and sends nothing; otherwise the reply goes to
     * getDatashareResult.
     */
    private void getDatashare() {
        JSONObject jsOn_send = new JSONObject();
        try {
            SharedPreferences spf = getSharedPreferences(
                    "baihui_tempdata", 0);
            String UserId = spf.getString("userid", ""); // id
            if (!UserId.equals("")) {
                jsOn_send.put("requestcommand",
                        "sys_datashare"); // 获取共享数据
                jsOn_send.put("requesttime",
                        new BaihuiTimeChange().GetTimeBySP(this)); // 系统时间
                jsOn_send.put("userId", UserId); // 当前登录用户id
                jsOn_send.put("dataId", id_2); // 所查看数据的id
                jsOn_send.put("moduleType", moduleType); // 子模块类型

                new XUtilsPost(
                        getResources().getString(R.string.apiurllink),
                        jsOn_send, this, getDatashareResult, "搜索中...");

                // The progress dialog opens after posting and is closed by MyProgressDialog.cancel
                // in getDatashareResult once a message with what 2 arrives.
                MyProgressDialog.getInstance().creatDialog(this,
                        "获取共享数据ing...", false, false);

            } else {
                Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void initView() {
        // The parser and comparator are created here, because filledData and the sorts in the
        // handlers and in onActivityResult depend on them.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        share_only = (TextView) findViewById(R.id.share_only);
        cb_all_1 = (CheckBox) findViewById(R.id.cb_all_1);
        cb_all_2 = (CheckBox) findViewById(R.id.cb_all_2);
        cb_all_3 = (CheckBox) findViewById(R.id.cb_all_3);
        cb_all_4 = (CheckBox) findViewById(R.id.cb_all_4);
        // All four checkboxes and the four image/button views route to this activity's onClick,
        // which dispatches on the view id.
        cb_all_1.setOnClickListener(this);
        cb_all_2.setOnClickListener(this);
        cb_all_3.setOnClickListener(this);
        cb_all_4.setOnClickListener(this);
        list_share_choice_next = (ListView) findViewById(R.id.list_share_choice_next);
        but_share_choice_next= (Button) findViewById(R.id.but_share_choice_next);
        topview1_forward_choice_next=(ImageView) findViewById(R.id.topview1_forward_choice_next);
        topview1_back_choice_next= (ImageView) findViewById(R.id.topview1_back_choice_next);
        delete_all_share_choice= (ImageView) findViewById(R.id.delete_all_share_choice);

        topview1_forward_choice_next.setOnClickListener(this);
        delete_all_share_choice.setOnClickListener(this);
        but_share_choice_next.setOnClickListener(this);
        topview1_back_choice_next.setOnClickListener(this);
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModelNum> filledData(String[] date) {
        // Turns each name into a row whose sort letter is the uppercased first character of its
        // pinyin. Every character outside A–Z maps to "#". The pinyin must not be empty, or
        // substring(0, 1) throws.
        List<SortModelNum> mSortList = new ArrayList<SortModelNum>();

        for (int i = 0; i < date.length; i++) {
            SortModelNum model = new SortModelNum();
            model.setName(date[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            // Example: pinyin "zhangsan" gives "Z", which matches [A-Z] and is kept; pinyin
            // beginning with "1" gives "1", which does not match, so the row gets "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }

            mSortList.add(model);
        }
        return mSortList;

    }

    /*
     * 组合名单list
     */
    private List<SortModelNum> filledData(ArrayList<Person> list) {
        // Copies name, id, flag and operationFlag from each Person and derives the sort letter the
        // same way. The list order is kept, so the caller sorts afterwards.
        List<SortModelNum> mSortList = new ArrayList<SortModelNum>();

        for (int i = 0; i < list.size(); i++) {
            SortModelNum model = new SortModelNum();
            model.setName(list.get(i).getName());
            model.setId(list.get(i).getId());
            model.setFlag(list.get(i).getFlag());
            model.setOperationFlag(list.get(i).getOperationFlag());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(list.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }

            mSortList.add(model);
        }
        return mSortList;

    }

    /**
     * Same mapping over the values of a picker map. Each value is cast to Person, so any other
     * type throws ClassCastException. HashMap iteration order is arbitrary, which is why the
     * caller sorts the result.
     */
    private List<SortModelNum> filledData(HashMap<String, Object> map) {
        List<SortModelNum> mSortList = new ArrayList<SortModelNum>();
        Person person;
        for (Iterator iterator = map.values().iterator(); iterator.hasNext(); ) {
            person = (Person) iterator.next();
            SortModelNum model = new SortModelNum();
            model.setName(person.getName());
            model.setId(person.getId());
            model.setFlag(person.getFlag());
            model.setOperationFlag(person.getOperationFlag());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(person.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.setSortLetters(sortString.toUpperCase());
            } else {
                model.setSortLetters("#");
            }

            mSortList.add(model);
        }
        return mSortList;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        /**
         * 跳转正向共享界面
         */
        if (id == R.id.topview1_forward_choice_next) {
            // Before the picker opens, each person whose id equals an entry in the adapter's
            // deleteList is removed from persons. The picker then receives only the people still
            // kept.
            if (adapter_Share != null) {
                for (int t = 0; t < adapter_Share.deleteList.size(); t++) {
                    for (int s = 0; s < persons.size(); s++) {
                        if (adapter_Share.deleteList.get(t).equals(
                                persons.get(s).getId())) {
                            persons.remove(persons.get(s));
                        }
                    }
                }
            }
            // ids stays empty when persons is null, so the picker always gets a list, even before
            // anything has loaded.
            ArrayList<String> ids = new ArrayList<String>();
            if (persons != null) {
                for (int i = 0; i < persons.size(); i++) {
                    ids.add(persons.get(i).getId());
                }
            }
            Intent intent = new Intent(this, ActivityShareChoice.class);
            Bundle bundle = new Bundle();
            bundle.putString("from", "share_choice");
            bundle.putStringArrayList("ids", ids);
            intent.putExtras(bundle);
            // onActivityResult checks only RESULT_OK, not this request code 123.
            startActivityForResult(intent, 123);
        /**
         *  返回
         */
        } else if (id == R.id.topview1_back_choice_next) {
            onBackPressed();

        /**
         * 保存
         */
        } else if (id == R.id.but_share_choice_next) {
            // Save always runs, even before the load returns; dataShareSave handles the no-adapter
            // case itself.
            dataShareSave();

        } else if (id != R.id.cb_all_1) {
            /**
             * 清空
             */
            if (id == R.id.delete_all_share_choice) {
                // Reached for any id other than forward, back, save and cb_all_1, so a cb_all_1
                // click does nothing here. Clearing only opens the confirm dialog once an adapter
                // exists, because its confirm button calls adapter_Share.deleteAll.
                if (adapter_Share != null)
                    setDialog();

            /**
             * 列表管理者
             */
            } else if (id == R.id.cb_all_3) {
                // Without an adapter the click is ignored. Otherwise, when tag_3 is true, value 4
                // goes to allChoiced and cb_all_4 is ticked; when it is false, value 3 goes and
                // cb_all_3 is ticked. The two boxes are always left in opposite states.
                if (adapter_Share == null)
                    return;
                if (tag_3) {
                    adapter_Share.allChoiced(4);
                    cb_all_3.setChecked(false);
                    cb_all_4.setChecked(true);

                } else {
                    adapter_Share.allChoiced(3);
                    cb_all_3.setChecked(true);
                    cb_all_4.setChecked(false);
                }

            /**
             * 列表编辑者
             */
            } else if (id == R.id.cb_all_4) {
                // Mirror of the cb_all_3 branch with the values swapped: tag_3 true selects 3 and
                // ticks cb_all_3, false selects 4 and ticks cb_all_4.
                if (adapter_Share == null)
                    return;
                if (tag_3) {
                    adapter_Share.allChoiced(3);
                    cb_all_4.setChecked(false);
                    cb_all_3.setChecked(true);

                } else {
                    adapter_Share.allChoiced(4);
                    cb_all_4.setChecked(true);
                    cb_all_3.setChecked(false);
                }
            }
        }

    }


    private void dataShareSave() {

        // One JSON item per adapter row, holding toUserId, flag and operationFlag. An adapter with
        // no rows sends an empty dataShares array, which the save handler reports as clearing the
        // shares.
        data_share = new JSONArray();
        if (adapter_Share != null) {
            try {
                for (int i = 0; i < adapter_Share.list.size(); i++) {
                    JSONObject object_item = new JSONObject();
                    SortModelNum model = adapter_Share.list.get(i);
                    object_item.put("toUserId", model.getId());
                    object_item.put("flag", model.getFlag());
                    object_item.put("operationFlag",model.getOperationFlag());

                    data_share.put(object_item);
                }
            } catch (JSONException e) {
                // A JSONException only prints its trace; the request below still goes out with the
                // items added before it.
                e.printStackTrace();
            }

            JSONObject jsOn_send = new JSONObject();
            try {
                SharedPreferences spf = getSharedPreferences(
                        "baihui_tempdata", 0);
                // An empty stored user id skips the request and shows a toast. A missing stored
                // name is sent as an empty userName.
                String UserId = spf.getString("userid", ""); // id
                String name = spf.getString("name","");  // 用户名
                if (!UserId.equals("")) {
                    jsOn_send.put("requestcommand",
                            "sys_datasharesave"); // 共享数据保存
                    jsOn_send.put("requesttime",
                            new BaihuiTimeChange().GetTimeBySP(this)); // 系统时间
                    jsOn_send.put("userId", UserId); // 当前登录用户id
                    jsOn_send.put("userName", name); // 当前登录用户名
                    jsOn_send.put("dataId", id_2); // 所查看数据的id
                    jsOn_send.put("dataShares", data_share); // 共享对象详情
                    jsOn_send.put("functionId", moduleId); // 请求模块ID
                    jsOn_send.put("moduleId", moduleId); // 请求模块ID
                    jsOn_send.put("moduleType", moduleType); // 子模块类型

                    // The reply goes to getDataShareSaveResult, which closes the "发送中..." dialog
                    // opened just below.
                    new XUtilsPost(
                            getResources().getString(R.string.apiurllink),
                            jsOn_send, this, getDataShareSaveResult, "搜索中...");

                    MyProgressDialog.getInstance().creatDialog(this,
                            "发送中...", false, false);
                } else {
                    Toast.makeText(this, "未能获取当前用户信息",
                            Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, "错误信息：" + e.toString(),
                        Toast.LENGTH_SHORT).show();
            }


        } else {
            // No adapter means the share list never loaded or was never picked, so nothing is
            // sent.
            ToastUtil.showToast(this, "没有要共享人!");
        }

    }

    /**
     * Handles only messages with what 2. An empty body shows a toast. The code is compared as a
     * string, and a missing code becomes "" and falls to the error branch.
     */
    Handler getDataShareSaveResult = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String data = msg.obj.toString();
                if (!data.equals("")) {
                    JSONObject jsOn = null;
                    try {
                        jsOn = new JSONObject(data);
                        String code = "";
                        if (jsOn.has("code")) {
                            code = jsOn.getString("code");
                        }

                        if (code.equals("200")) {
                            // Both success toasts are followed by finish, so a successful save
                            // always closes this screen.
                            if(data_share.length() == 0){
                                ToastUtil.showToast(Activity_Share_Choice_Next.this, "已清空共享!");
                            } else {
                                ToastUtil.showToast(Activity_Share_Choice_Next.this, "共享成功!");
                            }
                            finish();
                        } else {
                            // getString throws when "message" is absent. The catch below only
                            // prints it, and the dialog is still cancelled after the try.
                            String message = jsOn.getString("message");
                            Utils.showToast(Activity_Share_Choice_Next.this,
                                    message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(Activity_Share_Choice_Next.this, "服务器返回NULL! ");
                }

                // Runs on every what 2 path, including parse failures, because the catch blocks do
                // not return.
                MyProgressDialog.cancel();
            }
        }
    };
    /**
     * Load handler, also limited to what 2. The code is read as an int and stays -1 when absent,
     * so a missing code goes to the error branch.
     */
    Handler getDatashareResult = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                String data = msg.obj.toString();
                if (!data.equals("")) {
                    JSONObject jsOn = null;
                    try {
                        jsOn = new JSONObject(data);
                        int status = -1;
                        if (jsOn.has("code")) {
                            status = jsOn.getInt("code");
                        }

                        if (status == 200) {
                            if (jsOn.has("data")) { // 是否含有数据
                                // persons is reset as soon as "data" exists, so a 200 reply
                                // without sharings leaves an empty list rather than null.
                                persons = new ArrayList<Person>();
                                JSONObject object_data = jsOn
                                        .getJSONObject("data");
                                if(!object_data.has("sharings")){
                                    ToastUtil.showToast(Activity_Share_Choice_Next.this, "该条数据暂未被共享");
                                }else{
                                    JSONArray sharings = object_data
                                            .getJSONArray("sharings");
                                    // idNamesMap maps each toUserId to a display name. getString
                                    // throws when an id has no entry, which skips building the
                                    // adapter, and the catch only logs it.
                                    JSONObject idNamesMap = object_data
                                            .getJSONObject("idNamesMap");
                                    for (int i = 0; i < sharings.length(); i++) {
                                        Person person = new Person();
                                        JSONObject object_item = sharings.getJSONObject(i);
                                        String dataId = object_item.getString("id");
                                        String flag = object_item.getString("flag");
                                        String operationFlag = object_item.getString("operationFlag");
                                        String toUserId = object_item.getString("toUserId");

                                        // Example: a sharing item with toUserId "u7" takes its
                                        // name from idNamesMap["u7"]. The person keeps the item's
                                        // id as dataId and "u7" as id.
                                        String name = idNamesMap.getString(toUserId);
                                        person.setDataId(dataId);
                                        person.setFlag(flag);
                                        person.setOperationFlag(operationFlag);
                                        person.setName(name);
                                        person.setId(toUserId);
                                        persons.add(person);
                                    }

                                    mSourceDateList = filledData(persons);
                                    Collections.sort(mSourceDateList,
                                            pinyinComparator);
                                    // The adapter receives all four checkboxes, and onClick later
                                    // relies on its deleteList, list, allChoiced and deleteAll.
                                    adapter_Share = new SortAdapter_Share(
                                            Activity_Share_Choice_Next.this,
                                            mSourceDateList, cb_all_1,
                                            cb_all_2, cb_all_3, cb_all_4);
                                    list_share_choice_next
                                            .setAdapter(adapter_Share);

                                }

                            } else {
                                ToastUtil.showToast(Activity_Share_Choice_Next.this, "该条数据暂未被共享");
                            }

                        } else {
                            String message = jsOn.getString("message");
                            Utils.showToast(Activity_Share_Choice_Next.this,
                                    message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(Activity_Share_Choice_Next.this, "服务器返回NULL! ");
                }

                MyProgressDialog.cancel();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is processed, whatever the request code. The "map" extra must hold
        // a SerializableMap of id to Person, or the casts throw.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            SerializableMap personmap = (SerializableMap) bundle.get("map");
            HashMap<String, Object> map = (HashMap<String, Object>) personmap
                    .getMap();
            name = new String[map.size()];
            int n = 0;


            // persons is replaced by exactly the picked people, so the next forward click sends
            // only their ids.
            if (persons == null) {

                persons = new ArrayList<Person>();
            } else {
                persons.clear();
            }
            for (Iterator iterator = map.values().iterator(); iterator
                    .hasNext(); ) {
                Person person = (Person) iterator.next();
                name[n] = person.getName();
                n++;

                persons.add(person);
            }
            // Existing rows are indexed by id to find which picked people are already listed.
            HashMap<String, SortModelNum> hashMap = new HashMap<String, SortModelNum>();
            if (mSourceDateList != null) {
                for (int o = 0; o < mSourceDateList.size(); o++) {
                    SortModelNum temp = mSourceDateList.get(o);
                    String keytemp = temp.getId();
                    hashMap.put(keytemp, temp);
                }
            }
            Set<String> keys = hashMap.keySet();
            ArrayList<String> temp_key = new ArrayList<String>();
            // 已在列表中的人不再重复添加，只保留新选择的人
            for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
                String next = (String) iterator.next();
                if (!map.containsKey(next)) {
                    temp_key.add(next);

                } else {
                    map.remove(next);
                }

            }
            for (int o = 0; o < temp_key.size(); o++) {

                hashMap.remove(temp_key.get(o));

            }

            // Only the newly picked people remain in map at this point, so rows already present
            // are not duplicated.
            List<SortModelNum> list = filledData(map);

            if (mSourceDateList == null) {
                mSourceDateList = new ArrayList<SortModelNum>();
            }
            mSourceDateList.addAll(list);
            // The list is re-sorted after appending, and a new adapter is created so the ListView
            // shows the merged rows.
            Collections.sort(mSourceDateList, pinyinComparator);
            adapter_Share = new SortAdapter_Share(Activity_Share_Choice_Next.this,
                    mSourceDateList, cb_all_1, cb_all_2,
                    cb_all_3, cb_all_4);
            list_share_choice_next.setAdapter(adapter_Share);
        }
    }

    @SuppressLint("NewApi")
    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_personal_details, null);
        final AlertDialog mAlertDialog = builder.create();

        TextView title = (TextView) view.findViewById(R.id.tv_dialog_personal_details);
        title.setText("是否清空被共享人?");

        // 获取dialog布局文件中的控件
        Button bt2 = (Button) view.findViewById(R.id.bt2_dialog_personal_details);// 确定
        Button bt1 = (Button) view.findViewById(R.id.bt1_dialog_personal_details);// 取消
        bt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                adapter_Share.deleteAll();
                mAlertDialog.dismiss();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                mAlertDialog.dismiss();

            }
        });
        mAlertDialog.show();
        // The custom view is set after show(), when the dialog window exists, so it fills that
        // window.
        mAlertDialog.setContentView(view);
        Window dialogWindow = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // The width is the screen width divided by 1.5, about two thirds; for example, 1080 px
        // wide gives 720 px.
        lp.width = (int) (d.widthPixels / 1.5); // 宽度设置为屏幕的2/3
        dialogWindow.setAttributes(lp);

    }

}
