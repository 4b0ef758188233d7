/*
 * Fetches the current user's subordinate owners from the server, shows them in a list grouped by
 * pinyin initial with a letter side bar and a name search, and passes the chosen owner on to
 * Activity_MainPageDetail. onCreate reads the intent extras, then initView wires the views before
 * PreGetData posts the "sys_getowner" request. Its reply reaches the getownerlist handler, which
 * rebuilds listData_clue_public and sends it through SortTheList into SetAdapterData. A row picked
 * in the adapter comes back through needrefreshstate, which stores the id and name and calls
 * checkUser. The checkUserResult handler then either opens the detail screen or reloads the list.
 */
package com.belneza.activity;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.PinyinComparator1;
import com.belneza.sort_list_view.SideBar;
import com.belneza.sort_list_view.SortAdapter_Owner;
import com.belneza.sort_list_view.SortModel_cust;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.uitools.SetTextSize;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Owner_Selector extends AutoLayoutActivity {
    private ViewPager public_pool_noscroll_viewpaper;
    private XListView clue_public_xListView;
    private ArrayList<View> mViews;
    private View view2;
    /**
     * Sizes in sp. The textsize1 to textsize4 values scale with screen width, and the textsize1_NN
     * values come from SetTextSize. For example, a screen 1080 px wide with scaledDensity 3 gives
     * textsize2 = 1080 / 22 / 3 ≈ 16.4, which is the size handed to the list adapter.
     */
    float textsize1, textsize2, textsize3, textsizeplus, textsize4, charttextsize1, chartsize1, textsize1_16, textsize1_20, textsize1_22, textsize1_25;
    private float screenWidth;
    JSONArray listdata = null;
    private Button topview1_back_p;
    private TextView title;
    View contentView;
    ArrayList<HashMap<String, Object>> listData_clue_public;
    ArrayList<HashMap<String, Object>> ArrayList_Properties;
    String function = "";
    String topmenulist = "";
    private CharacterParser characterParser;
    private PinyinComparator1 pinyinComparator1;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter_Owner myadapter;
    private List<SortModel_cust> SourceDateList;
    private ImageView et_search_delete;
    private EditText et_public_pool_search;
    private Button bt_public_pool_search;
    private static final int SelectOwner = 1551;
    private static final int SelectOwner1 = 1554;
    private Handler myhandler = new Handler();
    /**
     * Owner id and name that the screen was opened with, sent back unchanged when the user leaves
     * without picking anyone. getnowsearchname, by contrast, is set only by a selection.
     */
    String getnowsearchperson = "";
    String getnowsearchid = "";
    protected String getnowsearchname;
    /**
     * Caller tag read from the "from" extra. The back button and the back key use it to choose
     * between simply finishing and reopening Activity_MainPageDetail.
     */
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_owner_list);
        L.s(getClass().getCanonicalName());
        // 获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Dividing pixels by scaledDensity turns a fraction of the screen width into an sp value,
        // the unit setTextSize expects.
        textsize1 = screenWidth / 35 / dm.scaledDensity;
        textsize2 = screenWidth / 22 / dm.scaledDensity;
        textsize3 = screenWidth / 15 / dm.scaledDensity;
        textsize4 = screenWidth / 25 / dm.scaledDensity;
        SetTextSize ds = new SetTextSize();
        textsize1_16 = ds.DefaultTextSize1_16(this);
        textsize1_20 = ds.DefaultTextSize1_20(this);
        textsize1_22 = ds.DefaultTextSize1_22(this);
        textsize1_25 = ds.DefaultTextSize1_25(this);
        Intent in = getIntent();
        // The extra keys are crossed: the id is read from "nowsearchperson" and the name from
        // "nowsearchname". Callers must put them under these exact keys.
        getnowsearchid = in.getStringExtra("nowsearchperson");
        getnowsearchperson = in.getStringExtra("nowsearchname");
        from = in.getStringExtra("from");
        // initView must run first, because the server reply uses the list view and the character
        // parser that it creates.
        initView();
        PreGetData();
        L.s(getClass().getCanonicalName());
    }

    // 加载所有者数据
    public void PreGetData() {
        // 预定义ArrayList
        listData_clue_public = new ArrayList<HashMap<String, Object>>();
        // 提交请求
        JSONObject j = new JSONObject();
        try {
            // The logged-in user's id is read from the "baihui_tempdata" preferences. An empty id
            // sends no request and only shows a toast.
            SharedPreferences sp = getSharedPreferences("baihui_tempdata", 0);
            String userid = sp.getString("userid", "");
            String username = sp.getString("name", "");
            if (!userid.equals("")) {
                j.put("requestcommand", "sys_getowner");
                j.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(Activity_Owner_Selector.this));
                j.put("userId", userid);
                // "ownerDown" asks for the owners below this user. The reply is delivered to
                // getownerlist.
                j.put("ownerType", "ownerDown");
                // 更新数据线程中
                XUtilsPost xup = new XUtilsPost(
                        getResources().getString(R.string.apiurllink), j,
                        Activity_Owner_Selector.this,
                        Activity_Owner_Selector.this.getownerlist, "加载数据...");
                // The blocking progress dialog is dismissed in getownerlist when the reply
                // arrives.
                MyProgressDialog.getInstance().creatDialog(
                        Activity_Owner_Selector.this, "加载数据...", false, false);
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
        // 获取到大的listView
        clue_public_xListView = (XListView) findViewById(R.id.public_pool_xListView);
        topview1_back_p = (Button) findViewById(R.id.topview1_back_p);
        title = (TextView) findViewById(R.id.topview1_title_p);
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_topmenu_sort, null);
        title.setText("选择所有者");
        title.setTextSize(textsize1_16);
        public_pool_noscroll_viewpaper = (ViewPager) findViewById(R.id.public_pool_noscroll_viewpaper);
        // The search bar is a separate inflated layout, hosted as the only page of the ViewPager.
        // For that reason its button, edit box and clear icon are looked up in view2 rather than
        // in the activity layout.
        view2 = LayoutInflater.from(this).inflate(R.layout.clue_public_pool_view_item_search, null);
        bt_public_pool_search = (Button) view2.findViewById(R.id.bt_public_pool_search);
        et_public_pool_search = (EditText) view2.findViewById(R.id.et_public_pool_search);
        et_search_delete = (ImageView) view2.findViewById(R.id.et_public_pool_clear);
        SourceDateList = new ArrayList<SortModel_cust>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator1 = new PinyinComparator1();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        // While the side bar is touched, it shows the current letter in the dialog text view.
        sideBar.setTextView(dialog);
        // 让列表不能拉加载更多
        clue_public_xListView.setPullLoadEnable(false);
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = myadapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    clue_public_xListView.setSelection(position);
                }
            }
        });
        // 添加事件监听
        clue_public_xListView
                .setXListViewListener(new XListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {
                        // The spinner stops at once, and the whole owner list is fetched again
                        // from the server.
                        clue_public_xListView.stopRefresh();
                        // 重新加载数据
                        PreGetData();
                    }

                    @Override
                    public void onLoadMore() {
                        clue_public_xListView.stopLoadMore();
                    }
                });
        // 为编辑框，添加监听事件
        et_public_pool_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button shows "取消" whenever the box has text and is hidden when it is empty.
                // The label is the same in both branches.
                if (et_public_pool_search.getText().length() != 0) {
                    bt_public_pool_search.setText("取消");
                    bt_public_pool_search.setVisibility(View.VISIBLE);
                } else {
                    bt_public_pool_search.setText("取消");
                    bt_public_pool_search.setVisibility(View.GONE);
                }
            }
        });
        // 搜索键或回车键事件
        et_public_pool_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to a hardware Enter. The event is null
                // for plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An empty query re-sorts and shows the full cached list without calling the
                    // server.
                    if (et_public_pool_search.getText().toString().length() == 0) {
                        // 显示全部数据
                        SortTheList(Activity_Owner_Selector.this.listData_clue_public);
                    } else {
                        // 编辑框内容
                        String strKey = et_public_pool_search.getText().toString();
                        ArrayList<HashMap<String, Object>> SearchMarkList = new ArrayList<HashMap<String, Object>>();
                        // The match is a case-sensitive substring test on ownerName. For example,
                        // the key "王" keeps both "王明" and "小王".
                        SearchMarkList = GetNewArrayListByName(Activity_Owner_Selector.this.listData_clue_public, "ownerName", strKey);
                        SortTheList(SearchMarkList);
                    }
                    // Returning true consumes the action, so the keyboard does not also handle it.
                    return true;
                }
                return false;
            }

        });
        // 取消按钮事件
        bt_public_pool_search.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clearing the text only hides the button. The list keeps showing the last
                // filtered result until a search is submitted again.
                et_public_pool_search.setText("");
                bt_public_pool_search.setText("取消");
                bt_public_pool_search.setVisibility(View.GONE);
            }
        });
        // 清除编辑框事件
        et_search_delete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                et_public_pool_search.setText("");
                bt_public_pool_search.setText("取消");
                bt_public_pool_search.setVisibility(View.GONE);
            }
        });
        // The ViewPager holds exactly one page, the search bar.
        mViews = new ArrayList<View>();
        mViews.add(view2);
        // 适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Page objects are the views themselves, because instantiateItem returns the view
                // it added.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mViews.get(position));
                return mViews.get(position);
            }
        };
        public_pool_noscroll_viewpaper.setAdapter(mPagerAdapter);
        public_pool_noscroll_viewpaper.setCurrentItem(0);// 设置ViewPager当前的页面
        topview1_back_p.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // "mainpage" just closes this screen. Any other value, including "datapage",
                // reopens the detail screen with the owner this screen was opened with, then
                // finishes.
                if(from.equals("mainpage")){
                    finish();
                }else if(from.equals("datapage")){
                    Intent intent = new Intent(Activity_Owner_Selector.this, Activity_MainPageDetail.class);
                    intent.putExtra("from", "ownerselector");
                    intent.putExtra("ownerid", getnowsearchid);
                    intent.putExtra("ownername", getnowsearchperson);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(Activity_Owner_Selector.this, Activity_MainPageDetail.class);
                    intent.putExtra("from", "ownerselector");
                    intent.putExtra("ownerid", getnowsearchid);
                    intent.putExtra("ownername", getnowsearchperson);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 对数据进行排序
     *
     * @param Array 数据集
     */
    public void SortTheList(ArrayList<HashMap<String, Object>> Array) {
        // Builds SortLetters for each row and sorts the rows. The first pinyin letter is
        // upper-cased and kept if it is A–Z; anything else, including an empty pinyin, becomes
        // "#". For example, a name whose pinyin starts with "z" gets "Z", and one starting with a
        // digit gets "#".
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        String[] tag = new String[Array.size()];
        for (int i = 0; i < Array.size(); i++)
            tag[i] = Array.get(i).get("ownerName").toString();
        for (int i = 0; i < tag.length; i++) {
            String pinyin = characterParser.getSelling(tag[i]);
            String sortString;
            if (pinyin.length() != 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else
                sortString = "#";
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The row map itself is reused, not copied. SortLetters is therefore written into the
            // source rows as well, and data shares those maps with listData_clue_public.
            map = Array.get(i);
            if (sortString.matches("[A-Z]"))
                map.put("SortLetters", sortString.toUpperCase());
            else
                map.put("SortLetters", "#");
            // 调试信息
            String id = Array.get(i).get("ownerId") + "";
            String name = Array.get(i).get("ownerName") + "";

            data.add(map);
        }
        // 根据a-z进行排序源数据
        Collections.sort(data, pinyinComparator1);
        SetAdapterData(data);
    }

    /**
     * 数据加载后，设置适配器
     *
     * @param Arraylist 最终排序的适配器数据
     */
    public void SetAdapterData(ArrayList<HashMap<String, Object>> Arraylist) {
        // 设置适配器

        myadapter = new SortAdapter_Owner(this, needrefreshstate, this, Arraylist, textsize2);
        // A new adapter is built on every sort. It receives needrefreshstate so that a tapped row
        // can report its owner back, and textsize2 for its text.
        clue_public_xListView.setAdapter(myadapter);
        myadapter.notifyDataSetChanged();
    }

    /**
     * Handles the owner-list reply: what 2, with obj holding the response text from XUtilsPost.
     */
    Handler getownerlist = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // 取消掉加载数据
                try {
                    // The dialog is dismissed before the reply is checked, so it also closes for
                    // an empty reply. Errors from cancelling are only logged.
                    MyProgressDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 获取到了所有者数据
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject j = new JSONObject(msg.obj.toString());
                        String result = "";
                        if (j.has("code")) {
                            result = j.getString("code");
                        }
                        // Only code "200" counts as success. A reply without a code is treated as
                        // a failure, and its message, if present, is toasted.
                        if (result.equals("200")) {
                            // 获取到了 返回的数据 Map 里头放入Map信息 最终放入ArrayList中

                            listData_clue_public = new ArrayList<HashMap<String, Object>>();
                            if (j.has("data")) {
                                // "data" is read as a string and parsed again as an array.
                                JSONArray jd = new JSONArray(j.getString("data"));
                                for (int i = 0; i < jd.length(); i++) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    JSONObject itemjd = jd.getJSONObject(i);
                                    String ownerId = "";
                                    // A missing ownerId or ownerName becomes an empty string, so
                                    // every row carries both keys.
                                    if (itemjd.has("ownerId"))
                                        ownerId = itemjd.getString("ownerId");
                                    String ownerName = "";
                                    if (itemjd.has("ownerName"))
                                        ownerName = itemjd.getString("ownerName");
                                    map.put("ownerId", ownerId);
                                    map.put("ownerName", ownerName);
                                    listData_clue_public.add(map);
                                }
                                // 对数据进行排序
                                SortTheList(listData_clue_public);

                            } else {
                                Toast.makeText(Activity_Owner_Selector.this, "服务器未返回数据", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } else {
                            if (j.has("message")) {
                                String message = j.getString("message");
                                Toast.makeText(Activity_Owner_Selector.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    /**
     * Receives the adapter's selection as what 5, with obj expected to be a two-element String
     * array holding the id and then the name.
     */
    Handler needrefreshstate = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 5) {
                // 返回所选的所有者
                if (!msg.obj.toString().equals("")) {
                    String[] values = (String[]) msg.obj;
                    getnowsearchid = values[0];
                    getnowsearchname = values[1];
                    // The choice is not used directly. The server must first confirm that the
                    // account is still this user's subordinate.
                    checkUser(getnowsearchid);
                }
            }
        }
    };
    /**
     * Handles the "user_veruser" reply. Code "200" opens the detail screen for the chosen owner
     * and closes this one. Any other code shows a notice and reloads the list, since the set of
     * subordinates may have changed.
     */
    Handler checkUserResult = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // 获取到返回的Key值 进行判断 并设置跳转 关闭该页面
                if (!msg.obj.toString().equals("")) {
                    try {
                        JSONObject jb = new JSONObject(msg.obj.toString());
                        String code = "";
                        if (jb.has("code")) {
                            code = jb.getString("code");
                        }
                        if (code.equals("200")) { // 正常
                            //跳入界面
                            Intent in = new Intent(Activity_Owner_Selector.this,
                                    Activity_MainPageDetail.class);
                            in.putExtra("from", "ownerselector");
                            in.putExtra("ownerid", getnowsearchid);
                            in.putExtra("ownername", getnowsearchname);
                            startActivity(in);
                            Activity_Owner_Selector.this.finish();
                        } else {
                            ToastUtil.showToast(
                                    Activity_Owner_Selector.this, "抱歉，该账号已经不属于您的下级，无法查看其待办。");
                            PreGetData();
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Posts the verification request for the chosen owner id, with its reply routed to
     * checkUserResult.
     */
    private void checkUser(String userid) {
        JSONObject j = new JSONObject();
        try {
            SharedPreferences sp = getSharedPreferences("baihui_tempdata", 0);
            // An empty id sends nothing and shows the same toast as a missing login.
            if (!userid.equals("")) {
                j.put("requestcommand", "user_veruser");
                j.put("requesttime", new BaihuiTimeChange()
                        .GetTimeBySP(Activity_Owner_Selector.this));
                j.put("userId", userid);
                // 更新数据线程中
                XUtilsPost xup = new XUtilsPost(
                        getResources().getString(R.string.apiurllink), j,
                        Activity_Owner_Selector.this,
                        checkUserResult, "加载数据...");
                MyProgressDialog.getInstance().creatDialog(
                        Activity_Owner_Selector.this, "加载数据...", false, false);
            } else {
                Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "错误信息：" + e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 判断该JsonObject里头是否具备某属性
     *
     * @params jb 判断的Json属性
     * @params JsonKey 属性值
     * @params Default 反馈数据
     * @return String 返回数据
     */
    public String JsonHasValue(JSONObject jb, String JsonKey, String Default) {
        // Returns Default when the key is absent or getString throws. Otherwise it returns the
        // key's string value; for example, a missing "code" key returns Default.
        String msg = Default;
        // 判断该JsonObject里头是否具备某属性
        if (jb.has(JsonKey)) {
            try {
                msg = jb.getString(JsonKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**
     * 回到该界面时，如数据有变化则重新加载
     */
    @Override
    protected void onResume() {
        // A global flag marks that data changed elsewhere. The list is reloaded, and the flag is
        // cleared so that later resumes do not fetch again.
        if (BaseApplication.isNewOrchanged) {
            PreGetData();
            BaseApplication.isNewOrchanged = false;
        }
        super.onResume();
    }

    /**
     * 根据数据值删选出其中为某一属性数据的子集
     *
     * @param ArrayListData 源数据
     * @param IDName 属性名
     * @param IDValue 属性数据
     * @return NewArrayList筛选后的数据集
     */
    public ArrayList<HashMap<String, Object>> GetNewArrayListByName(ArrayList<HashMap<String, Object>> ArrayListData, String IDName,
                                                                    String IDValue) {
        ArrayList<HashMap<String, Object>> NewArrayList = new ArrayList<HashMap<String, Object>>();
        // A null source gives an empty list. A row lacking IDName turns into the text "null"
        // through string concatenation, so it can match keys such as "nu".
        if (ArrayListData != null) {
            for (int i = 0; i < ArrayListData.size(); i++) {
                String s = ArrayListData.get(i).get(IDName) + "";
                if (s.contains(IDValue)) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Matching rows are the same map objects as in the source, not copies.
                    map = (HashMap<String, Object>) ArrayListData.get(i);
                    NewArrayList.add(map);
                }
            }
        }
        return NewArrayList;
    }

    // 监听按keycode键的操作
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only "mainpage" and "datepage" are handled here. "datepage" is a different string from
        // the "datapage" the back button checks. For any other value the back key does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(from.equals("mainpage")){
                finish();
            }
            if(from.equals("datepage")){
                Intent intent = new Intent(Activity_Owner_Selector.this, Activity_MainPageDetail.class);
                intent.putExtra("from", "ownerselector");
                intent.putExtra("ownerid", getnowsearchid);
                intent.putExtra("ownername", getnowsearchperson);
                startActivity(intent);
                finish();
            }
        }
        // Returning true for every key code means no key, back included, reaches the default
        // activity handling.
        return true;
    }
}
