/*
 * Loads the current user's address book from the server and shows it on two swipeable pages. Page
 * 0 is a member list grouped by initial letter, with a touch letter index. Page 1 is an
 * organization tree. onCreate builds both pages in initView, then getOrggroupusers posts a
 * "user_ogu" request with the stored user id and name. The reply arrives in the
 * getOrggroupusersResult handler, which keeps the raw JSON and, when its code is "200", fills page
 * 0 through parseMember and page 1 through parseOrgs; the save button forwards that raw JSON to
 * Activity_MailListChioce.
 */
package com.belneza.PersonalCenter.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.adapter.PinyinComparator_Contacts;
import com.belneza.PersonalCenter.adapter.SimpleTreeAdapter;
import com.belneza.PersonalCenter.adapter.SortAdapter_mail;
import com.belneza.PersonalCenter.bean.Contacts;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.sort_list_view.CharacterParser;
import com.belneza.sort_list_view.SideBar;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.L;
import com.belneza.tree.Bean;
import com.belneza.tree.FileBean;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MailList extends AutoLayoutActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {


    private ViewPager mail_list_viewpaper;
    private ImageView mail_list_back;
    private EditText et_public_pool_search;
    private Button mail_list_member;
    private Button mail_list_organization;
    /**
     * Page views in pager order: index 0 is the member list and index 1 is the organization tree,
     * and onClick switches pages by these indexes.
     */
    private ArrayList<View> views;
    private View view1;
    private View view2;
    private SideBar sideBar;
    private ListView my_list_view_1;

    //处理汉字转拼音获取首字母
    private CharacterParser characterParser;

    //排序
    private PinyinComparator_Contacts pinyinComparator;
    private TextView dialog;

    /**
     * Member entries in display order, rebuilt by parseMember on each successful reply and handed
     * to sortAdapter_mail, which the letter index queries for section positions.
     */
    protected ArrayList<Contacts> contacts;
    /**
     * Organization entries, one per element of "orgs", kept at the same index as the matching
     * FileBean in mDatas2; both lists go to SimpleTreeAdapter together.
     */
    private ArrayList<Contacts> contactsOrg;
    /**
     * Stays null until parseMember finishes, so the letter-index listener checks for null before
     * using it.
     */
    protected SortAdapter_mail sortAdapter_mail;
    private ImageView et_public_pool_clear;
    private TextView save_phone;

    private ListView my_list_view_2;
    private SideBar sideBar2;

    private SimpleTreeAdapter<FileBean> mAdapter;
    private List<Bean> mDatas = new ArrayList<Bean>();
    private ArrayList<FileBean> mDatas2 = new ArrayList<>();


    private ArrayList<HashMap<String, Object>> listData_data;
    /**
     * Raw body of the last non-empty server reply, stored before its code is checked; null until
     * one arrives, and passed unchanged to Activity_MailListChioce by the save button.
     */
    protected String jsonData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must be requested before setContentView, because Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mail_list);
        initView();

        getOrggroupusers();

    }

    private void initView() {

        // Resizes the layout for the keyboard instead of panning, and keeps the keyboard hidden
        // when the screen opens even though the search box is present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        contacts = new ArrayList<>();
        contactsOrg = new ArrayList<>();

        listData_data = new ArrayList<>();


        //获取汉字转换为拼音的类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator_Contacts();

        mail_list_back = (ImageView) findViewById(R.id.mail_list_back);
        mail_list_back.setOnClickListener(this);
        save_phone = (TextView) findViewById(R.id.save_phone);//保存
        save_phone.setOnClickListener(this);

        et_public_pool_clear = (ImageView) findViewById(R.id.et_public_pool_clear);
        et_public_pool_clear.setOnClickListener(this);


        mail_list_member = (Button) findViewById(R.id.mail_list_member);
        mail_list_organization = (Button) findViewById(R.id.mail_list_organization);

        et_public_pool_search = (EditText) findViewById(R.id.et_public_pool_search);

        mail_list_viewpaper = (ViewPager) findViewById(R.id.mail_list_viewpaper);
        // Both pages inflate the same list_view layout, so their children share ids; every lookup
        // below is made on the specific page view rather than through the activity's findViewById.
        view1 = LayoutInflater.from(this).inflate(R.layout.list_view, null);
        view2 = LayoutInflater.from(this).inflate(R.layout.list_view, null);
        views = new ArrayList<>();
        views.add(view1);
        views.add(view2);


        // Only the member page uses the letter index, and the dialog TextView handed to it is the
        // one inside view1.
        sideBar = (SideBar) view1.findViewById(R.id.sidrbar);
        dialog = (TextView) view1.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        my_list_view_1 = (ListView) view1.findViewById(R.id.my_list_view);


        sideBar2 = (SideBar) view2.findViewById(R.id.sidrbar);
        // The organization page is a tree rather than an alphabetical list, so its letter index is
        // hidden.
        sideBar2.setVisibility(View.GONE);

        my_list_view_2 = (ListView) view2.findViewById(R.id.my_list_view);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 数据未加载时没有适配器
                if (sortAdapter_mail == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = sortAdapter_mail.getPositionForSection(s.charAt(0));
                // A result of -1 leaves the list where it is; any other position scrolls
                // my_list_view_1 to that entry.
                if (position != -1) {
                    my_list_view_1.setSelection(position);
                }
            }
        });
        mail_list_viewpaper.setOnPageChangeListener(this);
        mail_list_organization.setOnClickListener(this);
        mail_list_member.setOnClickListener(this);

        // The pages are the two prebuilt views, added to the container when the pager asks for
        // them and removed when it drops them; instantiateItem returns the view itself as the page
        // key.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity test works because instantiateItem hands back the very view it
                // added.
                return view == object;
            }
        };
        mail_list_viewpaper.setAdapter(pagerAdapter);

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The member and organization buttons map to pager indexes 0 and 1, matching the order of
        // views.
        if (id == R.id.mail_list_member) {
            mail_list_viewpaper.setCurrentItem(0);
        } else if (id == R.id.mail_list_organization) {
            mail_list_viewpaper.setCurrentItem(1);
        } else if (id == R.id.mail_list_back) {
            onBackPressed();
        } else if (id == R.id.et_public_pool_clear) {
            et_public_pool_search.setText("");
        } else if (id == R.id.save_phone) {
            // 保存到手机

            Intent intent = new Intent(Activity_MailList.this, Activity_MailListChioce.class);
            // jsonData may still be null here if no reply has arrived. It may also hold a reply
            // whose code was not "200", since it is saved before the code check.
            intent.putExtra("jsonData", jsonData);
            startActivity(intent);
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Both cases are empty, so selecting a page changes nothing beyond the pager itself.
        switch (position) {
            case 0:

                break;

            case 1:

                break;
        }


    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }


    /**
     * Builds the request from the user id and name saved under "baihui_tempdata", shows a progress
     * dialog and posts the JSON to the apiurllink endpoint; XUtilsPost reports back through
     * getOrggroupusersResult.
     */
    private void getOrggroupusers() {
        JSONObject input = new JSONObject();
        try {
            //获取传递参数需要
            SharedPreferences sp = getSharedPreferences("baihui_tempdata",
                    MODE_PRIVATE);
            String userId = sp.getString("userid", "");
            String name = sp.getString("name", "");


            // Without a stored user id no request is sent, so no progress dialog appears and both
            // pages stay empty.
            if (!userId.equals("")) {
                // 下面是通讯录的请求格式
                input.put("requestcommand", "user_ogu");
                // The request time comes from BaihuiTimeChange using this activity as context, and
                // seq is sent as a fixed 1.
                input.put("requesttime", new BaihuiTimeChange().GetTimeBySP(Activity_MailList.this));
                input.put("userId", userId);
                input.put("userName", name);
                input.put("seq", 1);
                MyProgressDialog.getInstance().creatDialog(
                        Activity_MailList.this, "正在获取成员信息...", false, false);
                new XUtilsPost(getResources().getString(R.string.apiurllink), // 服务器端接口
                        input, Activity_MailList.this, getOrggroupusersResult, "搜索中...");
            } else {
                Toast.makeText(Activity_MailList.this, "未能获取当前用户信息", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(Activity_MailList.this, "错误信息：" + e.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread, where the list views may be updated.
     */
    Handler getOrggroupusersResult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what equal to 2 are parsed; any other value just dismisses the
            // progress dialog.
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    jsonData = msg.obj.toString();

                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        // A reply without "code" keeps the empty string and so falls into the
                        // error branch below.
                        String code = "";
                        if (jsonObject.has("code")) {// 请求code 临时存贮
                            code = jsonObject.getString("code");
                        }
                        // Members are parsed before organizations. Each parser catches its own
                        // JSON errors, so a bad "users" object does not stop the "orgs" array from
                        // being read.
                        if (code.equals("200")) {// 当code==200获取信息

                            JSONObject object = jsonObject.getJSONObject("data");

                            parseMember(object);

                            parseOrgs(object);


                        } else {
                            // If the error reply has no "message", getString throws and the catch
                            // below only prints the stack trace, so the user sees no text.
                            String messages = jsonObject.getString("message");
                            Utils.showToast(Activity_MailList.this, messages);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(Activity_MailList.this, "服务器返回NULL! ");
                }
                MyProgressDialog.cancel();
            }
            MyProgressDialog.cancel();
        }

    };

    /**
     * Turns each element of data.orgs into a FileBean (id, parent id, name) for the tree and a
     * Contacts record with the same details. It then builds a SimpleTreeAdapter over both lists
     * for the organization page. An empty array only shows a toast and leaves the page without an
     * adapter.
     */
    private void parseOrgs(JSONObject object) {
        try {
            JSONArray jsonArray = object.getJSONArray("orgs");
            if (jsonArray.length() == 0) {
                ToastUtil.showToast(Activity_MailList.this, "暂无组织信息");
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                Contacts contacts = new Contacts();

                JSONObject dataInfo = jsonArray.getJSONObject(i);

                String pid = "";
                String id = "";
                String name = "";

                // "pid" is read without a has check, so an element lacking it throws and abandons
                // the whole array. In that case nothing reaches the adapter, and the elements
                // already read stay in mDatas2 and contactsOrg.
                pid = dataInfo.getString("pid");


                if (dataInfo.has("id")) {
                    id = dataInfo.getString("id");
                    contacts.setContactId(id);
                }
                if (dataInfo.has("name")) {
                    name = dataInfo.getString("name");
                    contacts.setName(name);
                }

                if (dataInfo.has("qq")) {
                    contacts.setQq(dataInfo.getString("qq"));
                }

                if (dataInfo.has("wechat")) {
                    contacts.setWechat(dataInfo.getString("wechat"));
                }

                if (dataInfo.has("email")) {
                    contacts.setEmail(dataInfo.getString("email"));
                }

                if (dataInfo.has("mobilePhone")) {
                    contacts.setMobilePhone(dataInfo.getString("mobilePhone"));
                }
                if (dataInfo.has("photo")) {
                    contacts.setPhoto(dataInfo.getString("photo"));
                }

                if (dataInfo.has("role")) {
                    contacts.setRole(dataInfo.getString("role"));
                }


                // An empty parent id becomes "z": for example, {"id":"5","pid":"","name":"HQ"} is
                // stored as FileBean("5","z","HQ"), and the tree adapter receives "z" as the
                // parent id.
                if (pid.equals("")) {
                    pid = "z";
                }
                mDatas2.add(new FileBean(id, pid, name));

                // Adding both records in the same iteration keeps contactsOrg index-aligned with
                // mDatas2.
                contactsOrg.add(contacts);


            }


            // IllegalAccessException is a checked exception, so the constructor declares it. On
            // either failure mAdapter keeps its previous value, null on first load, and setAdapter
            // receives that value.
            try {
                mAdapter = new SimpleTreeAdapter<FileBean>(Activity_MailList.this, my_list_view_2,
                        Activity_MailList.this, mDatas2, 0, contactsOrg);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            my_list_view_2.setAdapter(mAdapter);


        } catch (JSONException e) {
            L.s("----解析 组织抛异常----");
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds contacts from data.users, an object whose keys are group labels and whose values
     * are arrays of people. Only the "0-9" key and the single capitals "A" to "Z" are read, in
     * that order, so the list comes out grouped even when the server sends the keys in another
     * order. Other keys are ignored, and each person's sort letters are the key they came from.
     */
    private void parseMember(JSONObject jsonObject) {
        // Clearing first keeps a repeated reply from duplicating members.
        if (contacts.size() != 0) {
            contacts.clear();
        }
        try {
            JSONObject member = jsonObject.getJSONObject("users");

            // An empty users object shows a toast and returns with contacts already cleared and no
            // new adapter set.
            if (member.length() == 0) {
                ToastUtil.showToast(Activity_MailList.this, "暂无成员信息");
                return;
            }

            // Digits come first: for example, users {"B":[p1],"0-9":[p2]} yields [p2 with sort
            // letters "0-9", p1 with "B"].
            if (member.has("0-9")) {
                JSONArray number = member.getJSONArray("0-9");

                for (int i = 0; i < number.length(); i++) {
                    JSONObject obj = number.getJSONObject(i);
                    Contacts contacts = new Contacts();

                    if (obj.has("id")) {
                        contacts.setContactId(obj.getString("id"));
                    }
                    if (obj.has("name")) {
                        contacts.setName(obj.getString("name"));
                    }
                    if (obj.has("qq")) {
                        contacts.setQq(obj.getString("qq"));
                    }
                    if (obj.has("wechat")) {
                        contacts.setWechat(obj.getString("wechat"));
                    }
                    if (obj.has("email")) {
                        contacts.setEmail(obj.getString("email"));
                    }
                    if (obj.has("mobilePhone")) {
                        contacts.setMobilePhone(obj.getString("mobilePhone"));
                    }
                    if (obj.has("photo")) {
                        contacts.setPhoto(obj.getString("photo"));
                    }
                    if (obj.has("role")) {
                        contacts.setRole(obj.getString("role"));
                    }
                    contacts.setSortLetters("0-9");

                    this.contacts.add(contacts);
                }
            }

            // k runs from 0 to 25, so cha goes from 'A' to 'Z', and lowercase keys such as "a"
            // never match.
            for (int k = 0; k < 26; k++) {
                char cha = (char) ('A' + k);
                if (member.has("" + cha)) {
                    JSONArray array = member.getJSONArray("" + cha);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Contacts contacts = new Contacts();

                        if (obj.has("id")) {
                            contacts.setContactId(obj.getString("id"));
                        }
                        if (obj.has("name")) {
                            contacts.setName(obj.getString("name"));
                        }
                        if (obj.has("qq")) {
                            contacts.setQq(obj.getString("qq"));
                        }
                        if (obj.has("wechat")) {
                            contacts.setWechat(obj.getString("wechat"));
                        }
                        if (obj.has("email")) {
                            contacts.setEmail(obj.getString("email"));
                        }
                        if (obj.has("photo")) {
                            contacts.setPhoto(obj.getString("photo"));
                        }
                        if (obj.has("mobilePhone")) {
                            contacts.setMobilePhone(obj.getString("mobilePhone"));
                        }
                        if (obj.has("role")) {
                            contacts.setRole(obj.getString("role"));
                        }
                        // The group key becomes the sort letters, which the adapter uses for
                        // section lookup.
                        contacts.setSortLetters("" + cha);

                        this.contacts.add(contacts);
                    }
                }
            }

            // 按字母分组后的数据放入adapter
            sortAdapter_mail = new SortAdapter_mail(this, contacts);
            my_list_view_1.setAdapter(sortAdapter_mail);


        } catch (JSONException e) {
            // A malformed entry stops parsing: members read so far remain in contacts, but no new
            // adapter is set, so the list keeps its previous adapter.
            L.s("----解析成员 抛异常----");
        }
    }


    /**
     * Builds a row map with "id", "name" and a "checked" flag taken from bol; each call returns a
     * new map.
     */
    private HashMap<String, Object> Maps(String id, boolean bol, String name2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);//提交的数据
        map.put("name", name2);//提交的数据
        map.put("checked", bol);
        return map;
    }

}
