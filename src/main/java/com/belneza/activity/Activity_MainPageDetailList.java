/*
 * Shows a searchable list of schedule entries for one owner and day, fetched from the server and
 * rendered in an XListView. Typing in the search box and pressing search calls PreGetData, which
 * posts a "sys_timershaftlist" request through XUtilsPost. The reply arrives on the getownerlist
 * handler, which turns the JSON array into one HashMap per row and passes the list to
 * SetAdapterData. The canrequestnetwork flag is shared by the search listener, PreGetData and that
 * handler, so only one request is in flight at a time. Tapping a row starts a permission check for
 * that record.
 */
package com.belneza.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.MainPage.activity.MainPageActivty;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.uitools.SetTextSize;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MainPageDetailList extends AutoLayoutActivity implements XListView.IXListViewListener {
    private static final String TAG = "Activity_MainPageDetailList";
    // 视图
    private View view2;
    // 下拉刷新控件
    private XListView clue_public_xListView;
    /**
     * Rebuilt on every successful response by SetAdapterData, never updated in place.
     */
    private SortAdapter_DetailList myadapter;
    /**
     * Holds the rows of the latest reply; the adapter's getCount and getItem read this field
     * directly.
     */
    ArrayList<HashMap<String, Object>> listData_clue_public;
    ArrayList<HashMap<String, Object>> ArrayList_Properties;
    JSONArray listdata = null;
    private float screenWidth;
    // 默认字体
    float textsize1, textsize2, textsize3, textsize4;
    float textsize1_16, textsize1_20, textsize1_22, textsize1_25;
    float chartsize1, charttextsize1;
    float textsizeplus;
    String function = "";
    // 设置是否允许请求网络
    boolean canrequestnetwork = true;
    private Button back;
    private TextView title;
    String topmenulist = "";
    String getnowsearchperson = "";
    String getnowsearchid = "";
    String searchwhat = "";
    private SideBar sidrbar;
    private EditText et_public_pool_search;
    private Button bt_public_pool_search;
    private ImageView et_search_delete;
    private ViewPager public_pool_noscroll_viewpaper;
    private ArrayList<View> mViews;

    View contentView;
    /**
     * Result code handed to setResult when an owner id is returned to the caller.
     */
    private final static int SelectOwner = 1551;

    /**
     * Both come from the launching Intent; ownerId falls back to the logged-in user id in
     * PreGetData when missing or empty.
     */
    private String day, ownerId;

    /**
     * Receives the server reply for PreGetData; only messages with what == 2 are handled, and the
     * progress dialog is closed first so it never outlives the request.
     */
    Handler getownerlist = new Handler() {// 请求并填充列表的信息
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // An empty reply skips parsing, but the flag below is still reset so searching
                // keeps working.
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String status = "";
                        // A reply without "code" leaves status empty and falls into the error
                        // branch, which shows "message" only if present.
                        if (json.has("code")) {
                            status = json.getString("code");
                        }
                        if (status.equals("200")) {
                            JSONArray temp;
                            listData_clue_public = new ArrayList<HashMap<String, Object>>();
                            if (json.has("data")) {
                                // "data" is read as a string and reparsed, so it must be a JSON
                                // array or its text; otherwise the JSONException below is only
                                // logged.
                                temp = new JSONArray(json.getString("data"));
                                for (int i = 0; i < temp.length(); i++) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    JSONObject json1 = temp.getJSONObject(i);

                                    // Each field defaults to an empty string when the key is
                                    // absent, so every row map carries all eight keys and getView
                                    // never finds one missing.
                                    String id = "",subject="",content="",ownerName="";
                                    String remind="",ownerId = "",tableName= "",moduleName="";
                                    if (json1.has("id")) {
                                        id = json1.getString("id");
                                    }
                                    if (json1.has("subject")) {
                                        subject = json1.getString("subject");
                                    }
                                    if (json1.has("content")) {
                                        content = json1.getString("content");
                                    }
                                    if (json1.has("ownerName")) {
                                        ownerName = json1.getString("ownerName");
                                    }
                                    if (json1.has("remind")) {
                                        remind = json1.getString("remind");
                                    }
                                    if (json1.has("ownerId")) {
                                        ownerId = json1.getString("ownerId");
                                    }
                                    if (json1.has("moduleType")) {
                                        tableName = json1.getString("moduleType");
                                    }
                                    if (json1.has("moduleName")) {
                                        moduleName = json1.getString("moduleName");
                                    }


                                    // The server's "id" is stored as dataId and "moduleType" as
                                    // tableName; the row click handler reads these two keys to
                                    // identify the record and its module.
                                    map.put("dataId", id);
                                    map.put("subject", subject);
                                    map.put("content", content);
                                    map.put("ownerName", ownerName);
                                    map.put("remind", remind);
                                    map.put("ownerId", ownerId);
                                    map.put("tableName", tableName);
                                    map.put("moduleName", moduleName);
                                    listData_clue_public.add(map);
                                }
                                SetAdapterData(listData_clue_public);
                            } else {
                                Toast.makeText(Activity_MainPageDetailList.this, "服务器未返回数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (json.has("message")) {
                                String echoString = json.getString("message");
                                Toast.makeText(Activity_MainPageDetailList.this, echoString, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Reset after both success and failure, including JSON errors, so a bad reply does
                // not lock out further searches.
                canrequestnetwork = true;
            }
        }
    };
    /**
     * For what == 5 with a non-empty payload, the payload is taken as the chosen owner id, sent
     * back to the caller under "ownerid" with "inter" = true, and the activity closes.
     */
    Handler needrefreshstate = new Handler() {// 返回所选的所有者id
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                if (!msg.obj.toString().equals("")) {
                    getnowsearchid=msg.obj.toString();
                    Intent intenttohome = new Intent(Activity_MainPageDetailList.this, MainPageActivty.class);
                    intenttohome.putExtra("ownerid", getnowsearchid);
                    intenttohome.putExtra("inter",true);
                    setResult(SelectOwner, intenttohome);
                    Activity_MainPageDetailList.this.finish();
                }
            }
        }
    };

    /**
     * Reads the search context from the Intent before initView, because PreGetData later needs day
     * and ownerId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_owner_list);
        // 设置宽度大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // 设置默认字体
        textsize1 = (float) (screenWidth / 30 / dm.scaledDensity);
        textsize2 = (float) (screenWidth / 22 / dm.scaledDensity);
        textsize3 = (float) (screenWidth / 15 / dm.scaledDensity);
        textsize4 = (float) (screenWidth / 25 / dm.scaledDensity);
        SetTextSize setsize = new SetTextSize();
        textsize1_16 = setsize.DefaultTextSize1_16(this);
        textsize1_20 = setsize.DefaultTextSize1_20(this);
        textsize1_22 = setsize.DefaultTextSize1_22(this);
        textsize1_25 = setsize.DefaultTextSize1_25(this);
        Intent intent = getIntent();
        getnowsearchperson = intent.getStringExtra("nowsearchperson");
        day = intent.getStringExtra("day");
        ownerId = intent.getStringExtra("ownerId");
        initView();
        L.s(this.getClass().getCanonicalName());
    }

    // 获取参数、
    public void PreGetData(String searchVal) {
        // The row list is replaced with an empty one even when no request is sent because the flag
        // is false.
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
        if (canrequestnetwork) {
            JSONObject jobj = new JSONObject();
            try {
                SharedPreferences getuser = getSharedPreferences("baihui_tempdata", 0);
                // Without a stored user id there is no one to query for, so the request is skipped
                // and a toast is shown.
                String userid = getuser.getString("userid", "");
                getuser.getString("name", "");
                if (!userid.equals("")) {
                    jobj.put("requestcommand", "sys_timershaftlist");
                    jobj.put("requesttime", new BaihuiTimeChange().GetTimeBySP(Activity_MainPageDetailList.this));
                    jobj.put("userId", userid);
                    // The fallback is written back into the field, so later searches keep using
                    // the user id.
                    if (ownerId == null || ownerId.length() == 0) {
                        ownerId = userid;
                    }
                    jobj.put("ownerId", ownerId);
                    jobj.put("searchVal", searchVal);
                    // day may be null when the Intent lacked it; it is put as is.
                    jobj.put("day", day);

                    // The reply is delivered to getownerlist, which closes the dialog opened just
                    // after.
                    new XUtilsPost(getResources().getString(R.string.apiurllink), jobj,
                            Activity_MainPageDetailList.this, getownerlist, "加载数据...");

                    MyProgressDialog.getInstance().creatDialog(this, "加载数据...", false, false);
                } else {
                    Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(Activity_MainPageDetailList.this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    // 初始化各项数据
    private void initView() {
        // Wires the title bar, the search bar page and the list; it must run after setContentView
        // because it looks views up in that layout.
        clue_public_xListView = (XListView) findViewById(R.id.public_pool_xListView);
        back = (Button) findViewById(R.id.topview1_back_p);
        title = (TextView) findViewById(R.id.topview1_title_p);
        // The search bar lives in a separate inflated layout (view2) shown as the only page of the
        // ViewPager, so its views are found through view2, not the activity.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_topmenu_sort, null);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        // 隐藏侧边栏
        sidrbar.setVisibility(View.GONE);
        public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);
        LayoutInflater inflater = LayoutInflater.from(this);
        view2 = inflater.inflate(R.layout.clue_public_pool_view_item_search, null);
        bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
        et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
        et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
        // 设置xListView
        clue_public_xListView.setPullLoadEnable(false);
        clue_public_xListView.setPullRefreshEnable(false);
        clue_public_xListView.setXListViewListener(this);
        title.setText("日程搜索");
        title.setTextSize(textsize1_16);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_MainPageDetailList.this.finish();
            }
        });
        et_public_pool_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button label is the same in both branches; only its visibility follows
                // whether the box has text.
                if (et_public_pool_search.getText().length() != 0) {
                    bt_public_pool_search.setText("取消");
                    bt_public_pool_search.setVisibility(View.VISIBLE);
                } else {
                    // 设置取消输入后
                    bt_public_pool_search.setText("取消");
                    bt_public_pool_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_public_pool_search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // IME search actions may arrive with a null KeyEvent, hence the null check before
                // reading the key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    /*搜索内容在这改变*/
                    searchwhat=et_public_pool_search.getText().toString();
                    PreGetData(searchwhat);
                    // Cleared after the call, so PreGetData still sees true and sends; if the
                    // listener fires again before the reply, nothing more is sent.
                    canrequestnetwork=false;
                    return true;
                }
                return false;

            }
        });
        bt_public_pool_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空搜索框并隐藏取消按钮
                et_public_pool_search.setText("");
                bt_public_pool_search.setVisibility(View.GONE);
            }
        });
        et_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空搜索框
                et_public_pool_search.setText("");
            }
        });
        mViews = new ArrayList<View>();
        mViews.add(view2);// 插入第一个页码

        // Serves exactly the views in mViews, which holds only the search bar page.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The view itself is used as the page key, so identity comparison is enough.
                return view == object;
            }
        };
        public_pool_noscroll_viewpaper.setAdapter(pagerAdapter);
        public_pool_noscroll_viewpaper.setCurrentItem(0);
    }

    // 设置ListAdapter信息
    public void SetAdapterData(ArrayList<HashMap<String, Object>> listData) {
        // A new adapter is built for each result set instead of updating the existing one.
        myadapter = new SortAdapter_DetailList(this, this, listData);
        clue_public_xListView.setAdapter(myadapter);
        myadapter.notifyDataSetChanged();
    }

    // 判断是否有该key如果有则返回，如果没有则返回默认值
    public String JsonHasValue(JSONObject json, String idString, String defaultString) {
        String returnString = defaultString;
        if (json.has(idString)) {
            try {
                returnString = json.getString(idString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return returnString;
    }

    /**
     * Renders each schedule row in three text lines and turns a tap into a permission check for
     * that record.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    class SortAdapter_DetailList extends BaseAdapter {
        private Context context;
        private LayoutInflater mInflater;
        private ArrayList<HashMap<String, Object>> list;
        private Activity act;
        private ViewHolder1 holder;

        public SortAdapter_DetailList(Activity act, Context context, ArrayList<HashMap<String, Object>> list) {
            this.context = context;
            this.list = list;
            this.act = act;
            mInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            // Counts the activity field rather than the list given to the constructor;
            // getownerlist passes that same object to SetAdapterData, so both agree after a reply.
            return listData_clue_public.size();
        }

        @Override
        public Object getItem(int position) {
            return listData_clue_public.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the ViewHolder stored in a recycled row when there is one; otherwise inflates
            // a new row and attaches a holder so later calls skip findViewById.
            holder = null;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder1) convertView.getTag();
            } else {
                holder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.cmlist_item_maindetaillist2, parent, false);
                holder.item_cust_title = (TextView) convertView.findViewById(R.id.item_cust_title);
                holder.item_cust_tx1 = (TextView) convertView.findViewById(R.id.item_cust_tx1);
                holder.item_cust_tx2 = (TextView) convertView.findViewById(R.id.item_cust_tx2);
                convertView.setTag(holder);
            }

            // Title is "moduleName subject", joined by a space even when either part is empty.
            holder.item_cust_title
                    .setText(MapHasValue(list.get(position), "moduleName", "") + " " + MapHasValue(list.get(position),
                            "subject", ""));
            holder.item_cust_title.setTextSize(textsize2);

            holder.item_cust_tx1.setText(MapHasValue(list.get(position), "content", ""));
            holder.item_cust_tx1.setTextSize(textsize1);

            // Bottom line combines owner name and reminder text, e.g. "Li 10:00" for ownerName
            // "Li" and remind "10:00".
            holder.item_cust_tx2.setText(MapHasValue(list.get(position), "ownerName", "") + " "+MapHasValue(list.get(position), "remind", ""));
            holder.item_cust_tx2.setTextSize(textsize1);

            // The listener is reattached on every bind, so a recycled row always captures its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject hasPermission = new JSONObject();
                    try {
                        hasPermission.put("permission", "1");
                        hasPermission.put("functionFlag", "2");
                        hasPermission.put("operationFlag", "3");
                        String hasPermissionString = hasPermission.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The module id is looked up from the row's tableName (the server's
                    // moduleType); a missing value becomes the string "null" through the
                    // concatenation.
                    String moudleId = CheckMoudleIdType.GetModuleIdByModuleType(Activity_MainPageDetailList.this, list.get(position).get("tableName") + "");
                    String moudleType;
                    moudleType = list.get(position).get("tableName") + "";
                    // 判断用户是否有权限
                    PrimissionValidate primissionValidate;
                    String dataId =  "" + list.get(position).get("dataId");
                    // Builds the permission check from the row's dataId and the resolved module
                    // id; the other arguments are passed empty.
                    primissionValidate = new PrimissionValidate(Activity_MainPageDetailList.this, dataId, "", moudleId, "", "");
                }
            });
            return convertView;
        }
    }



    // 列表项视图
    class ViewHolder1 {
        /**
         * Cached row views, looked up once per inflated row.
         */
        public TextView item_cust_title, item_cust_tx1, item_cust_tx2;
    }

    @Override
    protected void onResume() {
        // When the app-wide flag says data changed elsewhere, the last search is rerun and the
        // flag cleared, so the reload happens once per change.
        if (BaseApplication.isnormalchanged) {
            PreGetData(searchwhat);
            BaseApplication.isnormalchanged = false;
        }
        super.onResume();
    }

    // 筛选出包含有关键字的列表
    public ArrayList<HashMap<String, Object>> GetNewArrayListByName(ArrayList<HashMap<String, Object>> mylist,
                                                                    String keyname, String keyvalue) {// keyname是hashmap的key值，keyvalue是要筛选出它包含的值
        ArrayList<HashMap<String, Object>> mynew = new ArrayList<HashMap<String, Object>>();
        if (mylist != null) {
            for (int o = 0; o < mylist.size(); o++) {
                String jsultemp = mylist.get(o).get(keyname) + "";
                if (jsultemp.contains(keyvalue)) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // The new map made on the line above is discarded; the result shares the
                    // input's map objects.
                    map = mylist.get(o);
                    mynew.add(map);
                }
            }
        }
        return mynew;
    }

    // 获取某个hashmap的值
    public String MapHasValue(HashMap<String, Object> map, String idString, String defaultString) {
        String resultString = defaultString;
        if (map.containsKey(idString)) {
            resultString = map.get(idString) + "";
        }
        return resultString;
    }

    /**
     * Left empty because pull-to-refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Left empty because load-more is disabled in initView.
     */
    @Override
    public void onLoadMore() {

    }

}
