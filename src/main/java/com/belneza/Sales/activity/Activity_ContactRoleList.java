/*
 * Shows the contact-role list for the record whose key arrives in the launch extras, and lets the
 * user either change each listed contact's role or pick several contacts and assign them one
 * shared role. Two modes share one screen, switched by the isNew flag: the role-list mode loads
 * with relType "1" and saves with opName "update", while the associate mode loads with "2" or "3"
 * and saves with "add". contactRoleData posts a JSON request and contactRoleResult rebuilds the
 * adapter from the reply. Role edits go through contactRoleEdit, whose reply handler either leaves
 * the mode or reloads the current one. The title text and the isNew, isClickAdd, isExit and isMore
 * flags are the shared state that picks each request.
 */
package com.belneza.Sales.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Sales.adapter.ContactRoleAdapter;
import com.belneza.Sales.bean.ContactRoleBean;
import com.belneza.Sales.bean.PinyinComparator;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.adpater.ChioceAdapter;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ContactRoleList extends AutoLayoutActivity
        implements View.OnClickListener, XListView.IXListViewListener {

    /**
     * Used as the context for every dialog, toast, inflater and network call, and cast back to
     * Activity when a failed reply is handed to ReturnLogin.
     */
    private Context mContext = this;
    private SideBar sideBar;
    private TextView dialog;
    private XListView contact_role_xListView;
    /**
     * Rows parsed from every page received since the last fresh load; cleared at the start of each
     * non-paging request.
     */
    private ArrayList<ContactRoleBean> contactRoleBeans;
    /**
     * Search text sent with every list request; it is only set from the search box's editor
     * action, so it keeps filtering later loads until a new search replaces it.
     */
    protected String searchVallist = "";
    private ImageView contact_role_chioce, contact_role_add, et_search_delete;
    private TableRow contact_role_add_button;
    private TextView contact_role_title, contact_role_title_onclick, relation_member;
    private PopupWindow ContactRolePopupWindow;
    private CharacterParser characterParser; // 中文转拼音类
    private LinearLayout role_list_serach;
    private Button bt_public_pool_search, relation_saveandexit, relation_cancel, relation_saveandcontinue;
    private EditText et_public_pool_search;
    /**
     * Read and written only in contactRoleResult, where it feeds space_total, the scroll position
     * restored after a load-more.
     */
    protected int total;
    private SharedPreferences mySharedPreferences;
    /**
     * Role names from the server's contactRole array, offered by the role picker dialog; cleared
     * together with contactRoleBeans.
     */
    private ArrayList<String> roles;
    protected ContactRoleAdapter roleAdapter;
    /**
     * isNew selects associate mode, isClickAdd records that associate mode was entered from the
     * add button, isExit tells the edit reply to leave instead of reload, and isMore makes the
     * next load append rather than replace.
     */
    private boolean isNew, isClickAdd, isExit, isMore;
    private PinyinComparator pinyinComparator;
    /**
     * Primary key of the parent record, sent as "id" with both list and edit requests.
     */
    private String id_2;
    /**
     * Page counter for load-more; only onLoadMore increases it, and refreshes, searches and mode
     * switches request page 1 without resetting it.
     */
    private int allCurrentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_contact_role_list);

        // Must run before initView, which reads isNew to decide which controls to show.
        intent();

        initView();

        // Initial load picks relType "2" for associate mode and "1" for the plain role list.
        if (isNew) {
            contactRoleData("2", 1);
        } else {
            contactRoleData("1", 1);
        }
    }

    /**
     * 接受数据
     */
    private void intent() {
        Bundle bundle = getIntent().getExtras();
        id_2 = bundle.getString("primarykey");
        // Missing extra falls back to false, so the screen opens in role-list mode.
        isNew = bundle.getBoolean("isNew", false);   // 默认为关联联系人为false
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        contactRoleBeans = new ArrayList<>();
        roles = new ArrayList<>();
        // userid stored in this private preferences file gates every request; an empty value stops
        // the request with a toast.
        mySharedPreferences = getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        dialog = (TextView) findViewById(R.id.dialog);
        // The sidebar shows the touched letter through this TextView.
        sideBar.setTextView(dialog);

        contact_role_add_button = (TableRow) findViewById(R.id.contact_role_add_button);
        relation_member = (TextView) findViewById(R.id.relation_member);
        relation_saveandexit = (Button) findViewById(R.id.relation_saveandexit);
        relation_saveandcontinue = (Button) findViewById(R.id.relation_saveandcontinue);
        relation_cancel = (Button) findViewById(R.id.relation_cancel);

        contact_role_xListView = (XListView) findViewById(R.id.contact_role_xListView);
        contact_role_title = (TextView) findViewById(R.id.contact_role_title);
        contact_role_title_onclick = (TextView) findViewById(R.id.contact_role_title_onclick);
        contact_role_chioce = (ImageView) findViewById(R.id.contact_role_chioce);
        contact_role_add = (ImageView) findViewById(R.id.contact_role_add);
        Button contact_role_back = (Button) findViewById(R.id.contact_role_back);

        role_list_serach = (LinearLayout) findViewById(R.id.role_list_serach);
        bt_public_pool_search = (Button) role_list_serach.findViewById(R.id.bt_public_pool_search);
        et_public_pool_search = (EditText) role_list_serach.findViewById(R.id.et_public_pool_search);
        et_search_delete = (ImageView) role_list_serach.findViewById(R.id.et_public_pool_clear);
        // Searching is done from the keyboard action instead of this button, so it is hidden.
        bt_public_pool_search.setVisibility(View.GONE);
        et_search_delete.setOnClickListener(this);
        et_public_pool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int d = et_public_pool_search.getText().length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs a search on the IME search action or on Enter; the relType follows the same mode
        // and title rules as the other loads, and the listener returns true so the keyboard event
        // is consumed.
        et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH	// 搜索键或回车键
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Captured before contactRoleData runs, because a fresh load empties the
                    // search box.
                    searchVallist = et_public_pool_search.getText().toString();
                    if (isNew) {
                        // In associate mode the title text doubles as the filter state set by the
                        // popup: "全部" (all) means relType "3", anything else "2".
                        if (contact_role_title.getText().toString().equals("全部")) {
                            contactRoleData("3", 1);
                        } else {
                            contactRoleData("2", 1);
                        }
                    } else {
                        contactRoleData("1", 1);
                    }
                    return true;
                }
                return false;
            }
        });

        // 右侧字母栏触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = roleAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contact_role_xListView.setSelection(position);
                }
            }
        });

        contact_role_back.setOnClickListener(this);
        contact_role_title_onclick.setOnClickListener(this);
        contact_role_chioce.setOnClickListener(this);
        contact_role_add.setOnClickListener(this);

        // Both pull directions end up in onRefresh and onLoadMore below.
        contact_role_xListView.setPullRefreshEnable(true);
        contact_role_xListView.setPullLoadEnable(true);
        contact_role_xListView.setXListViewListener(this);

        relation_cancel.setOnClickListener(this);
        relation_saveandcontinue.setOnClickListener(this);
        relation_saveandexit.setOnClickListener(this);
        relation_member.setOnClickListener(this);
        // When launched straight into associate mode, the add icon is hidden and the save buttons,
        // filter icon and letter sidebar are shown; the same switch is repeated when the add icon
        // is pressed.
        if (isNew) {
            contact_role_title.setText("关联联系人");
            contact_role_chioce.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);

            contact_role_add_button.setVisibility(View.VISIBLE);
            contact_role_add.setVisibility(View.GONE);
        }
    }

    /**
     * 请求网络流程
     */
    private void contactRoleData(String relType, int page) {
        // A non-paging request starts from empty data and an empty search box; during load-more
        // the existing rows are kept so the new page is appended.
        if (!isMore) {
            contactRoleBeans.clear();
            roles.clear();
            et_public_pool_search.setText("");
        }

        // 显示加载动画
        MyProgressDialog.getInstance().creatDialog(mContext, "正在努力加载,请稍后..",
                false, false);
        try {
            String userid = mySharedPreferences.getString("userid", "");
            String loginname = mySharedPreferences.getString("name", "");
            if (!userid.equals("")) {
                //初始化组装数组
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "opportunity_conrolelist");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(mContext));
                jsonObject.put("userId", userid);
                jsonObject.put("id", id_2);
                // Page size is fixed at 50 rows; currentPage is 1-based as used by onCreate and
                // refresh.
                jsonObject.put("limit", 50);
                jsonObject.put("relType", relType);
                jsonObject.put("currentPage", page);
                jsonObject.put("searchVallist", searchVallist);

                //获取网络信息
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, mContext, contactRoleResult, "");
            } else {
                ToastUtil.showToast(mContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
            ToastUtil.showToast(mContext, "错误信息：" + e.toString());
        }
    }

    /**
     * 联系人角色列表总回调
     */
    Handler contactRoleResult = new Handler() {

        // Only messages with what == 2 are processed; others leave the list and dialog untouched.
        // An empty body skips parsing but still stops the pull indicators and closes the dialog.
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    BaihuiTimeChange btc = new BaihuiTimeChange();
                    // GetTimeBySP must return a numeric string here, otherwise Long.valueOf
                    // throws.
                    long currentTime = Long.valueOf(btc.GetTimeBySP(mContext));
                    contact_role_xListView.setRefreshTime(btc.formatDateTime_YT(currentTime));
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int state = object.getInt("code");
                        // Only code 200 is parsed; any other code shows the server message and
                        // passes the code to ReturnLogin.
                        if (state == 200) {
                            if (object.has("data")) {
                                JSONObject data = object.getJSONObject("data");
                                int space_total = 0;
                                if (data.has("listdata")) {
                                    JSONObject listdata = data.getJSONObject("listdata");
                                    // space_total is the total from earlier replies, taken only
                                    // when it is nonzero; it becomes the row to scroll back to
                                    // after an appended page.
                                    if (total != 0) {
                                        space_total = total;
                                    }
                                    total = total + space_total;
                                    if (listdata.has("list")) {
                                        JSONArray jsArray = listdata.getJSONArray("list");
                                        // Each missing field defaults to an empty string, so a
                                        // partial row still yields a bean.
                                        for (int i = 0; i < jsArray.length(); i++) {
                                            JSONObject jsobj = jsArray.getJSONObject(i);
                                            String ID = "";
                                            if (jsobj.has("ID")) {
                                                ID = jsobj.getString("ID");
                                            }
                                            String NAME = "";
                                            if (jsobj.has("NAME")) {
                                                NAME = jsobj.getString("NAME");
                                            }
                                            String CUSTOMER_NAME = "";
                                            if (jsobj.has("CUSTOMER_NAME")) {
                                                CUSTOMER_NAME = jsobj.getString("CUSTOMER_NAME");
                                            }
                                            String POSITION = "";
                                            if (jsobj.has("POSITION")) {
                                                POSITION = jsobj.getString("POSITION");
                                            }
                                            String CONTACT_ROLE = "";
                                            if (jsobj.has("CONTACT_ROLE")) {
                                                CONTACT_ROLE = jsobj.getString("CONTACT_ROLE");
                                            }

                                            ContactRoleBean mem = new ContactRoleBean();
                                            mem.setId(ID);
                                            mem.setNAME(NAME);
                                            mem.setCUSTOMER_NAME(CUSTOMER_NAME);
                                            mem.setPOSITION(POSITION);
                                            mem.setCONTACT_ROLE(CONTACT_ROLE);
                                            // Sort letters are only needed for the letter sidebar,
                                            // which is shown only in associate mode.
                                            if (isNew) {
                                                // 汉字转换成拼音
                                                String pinyin = characterParser.getSelling(NAME);
                                                // The first pinyin letter is uppercased; for example
                                                // a name whose pinyin starts with "zhang" gets "Z",
                                                // while a first character outside A to Z groups the
                                                // row under "#".
                                                String sortString = pinyin.substring(0, 1).toUpperCase();

                                                // 正则表达式，判断首字母是否是英文字母
                                                if (sortString.matches("[A-Z]")) {
                                                    mem.setSortLetters(sortString.toUpperCase());
                                                } else {
                                                    mem.setSortLetters("#");
                                                }
                                            }
                                            contactRoleBeans.add(mem);
                                        }
                                    }
                                } else {
                                    // No listdata still lets the code below read the role names
                                    // and rebuild the adapter.
                                    ToastUtil.showToast(mContext,"暂无关联信息!");
                                }
                                // getJSONArray throws when contactRole is absent, which lands in
                                // the catch below and shows the "no associated info" toast.
                                JSONArray roleList = data.getJSONArray("contactRole");
                                for (int i = 0; i < roleList.length(); i++)
                                    roles.add(roleList.getString(i));
                                if (isNew) {
                                    // 根据a-z进行排序源数据
                                    Collections.sort(contactRoleBeans, pinyinComparator);
                                    // The first server role becomes the default shared role for a
                                    // multi-contact save; this throws if the role list is empty.
                                    relation_member.setText(roles.get(0));
                                }
                                // A new adapter is built over the whole accumulated list on every
                                // reply, which is why the scroll position has to be restored for
                                // load-more.
                                roleAdapter = new ContactRoleAdapter(mContext, contactRoleBeans, true, isNew);
                                contact_role_xListView.setAdapter(roleAdapter);
                                roleAdapter.setRoleChioceListener(new ContactRoleAdapter.RoleChioceListener() {
                                    @Override
                                    public void roleChioce(String content, TextView roleTv, String id) {
                                        showListView(content, roleTv, id);
                                    }
                                });
                                // Only a load-more with earlier rows restores the position and
                                // clears isMore; a plain refresh clears isMore itself.
                                if (space_total != 0 && isMore) {
                                    contact_role_xListView.setSelection(space_total);
                                    isMore = false;
                                }
                            } else {
                                ToastUtil.showToast(mContext,"暂无关联信息!");
                            }
                        } else {
                            ToastUtil.showToast(mContext, object.getString("message"));
                            new ReturnLogin(object.getString("code"), (Activity) mContext);
                        }
                    } catch (JSONException e) {
                        ToastUtil.showToast(mContext,"暂无关联信息!");
                        e.printStackTrace();
                    }
                }
                // Runs for every what == 2 message, parsed or not, so the pull headers never stay
                // spinning.
                contact_role_xListView.stopLoadMore();
                contact_role_xListView.stopRefresh();
                MyProgressDialog.cancel();
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and the back arrow both go through onBackPressed, so in add mode they first
        // return to the role list instead of closing.
        if (id == R.id.contact_role_back || id == R.id.relation_cancel) { // 取消
            onBackPressed();
        } else if (id == R.id.et_public_pool_clear) { // 清除搜索
            et_public_pool_search.setText("");
        } else if (id == R.id.contact_role_title_onclick) {
            // The filter popup is only offered in associate mode.
            if (isNew) {
                showPopupWindow(contact_role_title_onclick);
            }
        } else if (id == R.id.contact_role_add) { //添加
            contact_role_title.setText("关联联系人");
            contact_role_chioce.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);

            contact_role_add_button.setVisibility(View.VISIBLE);
            contact_role_add.setVisibility(View.GONE);

            // isClickAdd lets onBackPressed return to the role list instead of closing the screen.
            isClickAdd = true;
            isNew = true;
            contactRoleData("2", 1);
        } else if (id == R.id.relation_member) { // 设置联系人角色
            // Called with no current role and no row view, so the chosen role goes to
            // relation_member and nothing is sent until a save button is pressed.
            showListView("", null, "");
        } else if (id == R.id.relation_saveandexit) { // 保存退出
            // isExit is read by contactRoleEditResult after a successful save.
            isExit = true;
            preContactRoleEdit();
        } else if (id == R.id.relation_saveandcontinue) { // 保存继续
            isExit = false;
            preContactRoleEdit();
        }
    }

    /**
     * 预处理联系人角色修改的请求
     */
    private void preContactRoleEdit() {
        // The adapter holds the checked contacts keyed by contact ID, so each contact appears once
        // in the request.
        HashMap<String, ContactRoleBean> chioces = roleAdapter.getCheckBoxChioces();
        if (chioces.size() == 0) {
            ToastUtil.showToast(mContext, "至少选择一位联系人!");
            return;
        }
        JSONArray jsArray = new JSONArray();
        try {
            // Every checked contact gets the same role, the text currently shown in
            // relation_member; for example two checked IDs give two entries with the same
            // contactRole.
            Iterator<String> iter = chioces.keySet().iterator();
            while (iter.hasNext()) {
                String ID = iter.next();
                JSONObject entity = new JSONObject();
                entity.put("contactId", ID);
                entity.put("contactRole", relation_member.getText().toString());
                jsArray.put(entity);

            }
        } catch (JSONException e) {
            // A JSON failure is only logged; whatever entries were built are still sent.
            L.s("----添加角色信息抛异常----");
            e.printStackTrace();
        }
        contactRoleEdit(jsArray);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing isMore makes contactRoleData drop the old rows before page 1 is requested.
        isMore = false;
        if (isNew) {
            contactRoleData("2", 1);
        } else {
            contactRoleData("1", 1);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Setting isMore before the request keeps the already loaded rows so the next page is
        // appended.
        isMore = true;
        allCurrentPage = allCurrentPage + 1;
        if (isNew) {
            contactRoleData("2", allCurrentPage);
        } else {
            contactRoleData("1", allCurrentPage);
        }
    }

    /**
     * 返回键：处于添加模式时先退回联系人角色列表
     */
    @Override
    public void onBackPressed() {
        // Only when associate mode was entered through the add icon does back restore the
        // role-list view and reload relType "1"; a screen launched in associate mode closes
        // directly.
        if (isClickAdd) {
            isClickAdd = false;

            isNew = false;
            contact_role_title.setText("联系人角色");
            contact_role_chioce.setVisibility(View.GONE);
            contact_role_add.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.GONE);

            contact_role_add_button.setVisibility(View.GONE);
            contactRoleData("1", 1);
        } else
            super.onBackPressed();
    }

    /**
     * 弹出筛选PopupWindow
     */
    @SuppressLint("NewApi")
    private void showPopupWindow(View v) {
        // The popup lists two filters, "关联联系人" (associated contacts) and "全部" (all); the choice is
        // written into the title, which later searches and edit replies read back to choose
        // relType.
        View contentView = LayoutInflater.from(this).inflate(R.layout.check_chioce_view, null);
        // Created focusable, so a touch outside or the back key dismisses it.
        ContactRolePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ArrayList<String> chioce = new ArrayList<>();
        chioce.add("关联联系人");
        chioce.add("全部");
        ListView pools = (ListView) contentView.findViewById(R.id.check_chioce_listview);
        ChioceAdapter chioceAdapter = new ChioceAdapter(mContext, chioce);
        pools.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                if (chioce.get(position).equals("全部")) {
                    contact_role_title.setText("全部");
                    contactRoleData("3", 1);
                } else {
                    contact_role_title.setText("关联联系人");
                    contactRoleData("2", 1);
                }
                ContactRolePopupWindow.dismiss();
            }
        });
        pools.setAdapter(chioceAdapter);
        ContactRolePopupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's normal handling.
        ContactRolePopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 设置背景
        ContactRolePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping_center));
        // 设置window的显示位置
        ContactRolePopupWindow.showAsDropDown(v, -50, 30);
    }

    /**
     * 设置联系人角色
     */
    private void showListView(final String content, final TextView roleTv, final String id) {
        // Builds the role picker; content is the role to mark as current, roleTv is the row label
        // to update (null for the shared role), and id is the contact to update in role-list mode.
        final MyDialog.Builder builder = new MyDialog.Builder(mContext);
        final MyDialog myDialog = builder.create(1);
        View delete = builder.getDelete();
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // The list is backed directly by roles, so it shows whatever the last list reply loaded.
        builder.setAdpter(new BaseAdapter() {

            @Override
            public int getCount() {
                return roles.size();
            }

            @Override
            public Object getItem(int position) {
                return roles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Recycled rows keep their views, but the text, check mark and click listener
                    // are reset on every bind so they match the current position.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.public_select_item, null);
                }
                TextView title_tv = (TextView) convertView.findViewById(R.id.title);
                title_tv.setText(roles.get(position));
                ImageView is_choice = (ImageView) convertView.findViewById(R.id.is_choice);
                // The check mark appears on the role equal to the row's current role after
                // trimming the role name; an empty content matches no non-empty role.
                if (content.equals(roles.get(position).toString().trim())) {
                    is_choice.setVisibility(View.VISIBLE);
                } else {
                    is_choice.setVisibility(View.GONE);
                }
                if (title_tv != null) {
                    title_tv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only the label passed in is changed; with no row label the choice
                            // goes to the shared relation_member field.
                            if (roleTv != null) {
                                roleTv.setText(roles.get(position));
                            } else {
                                relation_member.setText(roles.get(position));
                            }
                            // In role-list mode a pick is saved at once for that single contact
                            // with the row's new text; in associate mode it only changes the
                            // screen until a save button is pressed.
                            if (!isNew) {
                                JSONArray jsArray = new JSONArray();
                                try {
                                    JSONObject entity = new JSONObject();
                                    entity.put("contactId", id);
                                    entity.put("contactRole", roleTv.getText().toString());
                                    jsArray.put(entity);
                                } catch (JSONException e) {
                                    L.s("----添加角色信息抛异常----");
                                    e.printStackTrace();
                                }
                                contactRoleEdit(jsArray);
                            }
                            myDialog.dismiss();
                        }
                    });
                }
                return convertView;
            }
        });
        myDialog.show();
    }

    /**
     * 提交编辑过后的信息
     */
    private void contactRoleEdit(JSONArray jsArray) {
        // Same request path as contactRoleData, but the reply goes to contactRoleEditResult.
        MyProgressDialog.getInstance().creatDialog(mContext, "正在努力更新,请稍后..",
                false, false);
        try {
            String userid = mySharedPreferences.getString("userid", "");
            String loginname = mySharedPreferences.getString("name", "");
            if (!userid.equals("")) {
                //初始化组装数组
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("requestcommand", "opportunity_conroleedit");
                jsonObject.put("requesttime", new BaihuiTimeChange().GetTimeBySP(mContext));
                jsonObject.put("userId", userid);
                jsonObject.put("id", id_2);
                // Each entry in the list carries contactId and contactRole, built by
                // preContactRoleEdit or by the role picker.
                jsonObject.put("conroleeditlist", jsArray);
                // isNew at send time decides between adding associations and updating existing
                // roles.
                if (isNew) {
                    jsonObject.put("opName", "add");
                } else {
                    jsonObject.put("opName", "update");
                }

                //获取网络信息
                new XUtilsPost(getResources().getString(R.string.apiurllink), jsonObject, mContext, contactRoleEditResult, "");
            } else {
                ToastUtil.showToast(mContext, "未能上传成功客户信息");
            }
        } catch (JSONException e) {
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
            ToastUtil.showToast(mContext, "错误信息：" + e.toString());
        }
    }

    /**
     * 联系人角色修改回调
     */
    Handler contactRoleEditResult = new Handler() {

        // Handles the save reply with the same what == 2 and empty-body rules as the list handler.
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    BaihuiTimeChange btc = new BaihuiTimeChange();
                    long currentTime = Long.valueOf(btc.GetTimeBySP(mContext));
                    contact_role_xListView.setRefreshTime(btc.formatDateTime_YT(currentTime));
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int state = object.getInt("code");
                        if (state == 200) {
                            // Save-and-exit calls onBackPressed, which returns to the role list if
                            // add mode came from the add icon and otherwise closes the screen.
                            if (isExit) {
                                onBackPressed();
                            } else {
                                // Save-and-continue and single-role saves reload the current mode,
                                // picking relType by isNew and the title text as the search does.
                                if (isNew) {
                                    if (contact_role_title.getText().toString().equals("全部")) {
                                        contactRoleData("3", 1);
                                    } else {
                                        contactRoleData("2", 1);
                                    }
                                } else {
                                    contactRoleData("1", 1);
                                }
                            }
                            // Set only after a code 200 reply, marking in the application-wide
                            // flag that this data was changed.
                            BaseApplication.isNewOrchanged = true;
                        } else {
                            ToastUtil.showToast(mContext, object.getString("message"));
                            new ReturnLogin(object.getString("code"), (Activity) mContext);
                        }
                    } catch (JSONException e) {
                        ToastUtil.showToast(mContext,"暂无关联信息!");
                        e.printStackTrace();
                    }
                }
                // Always stops the pull indicators and closes the progress dialog for a what == 2
                // reply, even when the body is empty.
                contact_role_xListView.stopLoadMore();
                contact_role_xListView.stopRefresh();
                MyProgressDialog.cancel();
            }
        }
    };
}
