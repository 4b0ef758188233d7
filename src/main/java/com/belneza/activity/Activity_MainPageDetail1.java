/*
 * Shows a month calendar in a ViewPager backed by three reused CalendarCard views, seeded from the
 * year, month, day, owner id and marked-date list passed in the Intent. Each page change first
 * works out the swipe direction, then slides the matching card, then requests that month's
 * schedule marks. The JSON reply reaches the gettime_zhou handler, which rebuilds listDate and
 * pushes it to all three cards. CalendarCard reports month changes through changeDate and taps
 * through clickDate; a tap on a day of the shown month returns that date with setResult and closes
 * the screen.
 */
package com.belneza.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.PersonalCenter.activity.Activity_PersonalCenter;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.calendar.CalendarCard;
import com.belneza.calendar.CalendarViewAdapter;
import com.belneza.calendar.CustomDate;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.uitools.SetTextSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the listener to each CalendarCard it creates, so clickDate and changeDate
 * arrive here.
 */
public class Activity_MainPageDetail1 extends AutoLayoutActivity implements XListView.IXListViewListener,
        CalendarCard.OnCellClickListener
{

    private LinearLayout id_mainpage_ll1, id_mainpage_ll2, id_mainpage_ll3;
    private ViewPager mViewPager;
    private TextView pop_calendar_ll2;
    private TextView id_mainpage_tv1;
    /**
     * Last selected page; starts at 498, is compared with each new page to find the swipe
     * direction, and is then overwritten.
     */
    private int mCurrentIndex = 498;
    /**
     * Set by measureDirection and reset to NO_SILDE by updateCalendarView after each use, so a
     * direction never carries over into the next page change.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    float textsize1_16, textsize1_20, textsize1_22, textsize1_25;
    ArrayList<HashMap<String, Object>> listOwner;
    String gettype = "0";
    /**
     * Used by GetTimeData to run runnable, which cancels MyProgressDialog, ten seconds after each
     * request.
     */
    private Handler handler2 = new Handler();
    Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            MyProgressDialog.cancel();
        }
    };
    private ImageView main_title_myaccountimg;
    private Button topview1_back_p;
    int recordposition = 498;
    int nowpager = 498;
    int emergency_red = 1;

    /**
     * Zero-padded parts of the last tapped date, filled by clickDate and sent back to the caller.
     */
    private String click_year = "";
    private String click_month = "";
    private String click_day = "";

    private String module_select = "";
    private String nowownerid = "";
    /**
     * Unpadded date parts, first taken from the Intent and later overwritten by changeDate and
     * clickDate; gettime_zhou parses month as an int, so it must hold digits.
     */
    String year = "";
    String month = "";
    String day = "";

    ArrayList<HashMap<String, Object>> listDate;

    private CalendarViewAdapter<CalendarCard> adapter;
    private CalendarCard[] views;
    private CalendarCard[] mShowViews;
    /**
     * Result code handed to setResult when a day is picked.
     */
    private static final int SelectDate = 0x0611;
    /**
     * Month last reported by changeDate; it starts at 0, so before the first changeDate a tap
     * returns a result only if the tapped date's getMonth() is also 0.
     */
    private int changemonth = 0;
    private int clickmonth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_mainpage_detail1);

        module_select = getResources().getString(R.string.app_visit1);

        /** 初始化字体大小 */
        SetTextSize set = new SetTextSize();
        textsize1_16 = set.DefaultTextSize1_16(this);
        textsize1_20 = set.DefaultTextSize1_20(this);
        textsize1_22 = set.DefaultTextSize1_22(this);
        textsize1_25 = set.DefaultTextSize1_25(this);

        id_mainpage_ll1 = (LinearLayout) findViewById(R.id.id_mainpage_ll12);
        id_mainpage_ll2 = (LinearLayout) findViewById(R.id.id_mainpage_ll22);
        id_mainpage_ll3 = (LinearLayout) findViewById(R.id.id_mainpage_ll32);
        mViewPager = (ViewPager) findViewById(R.id.vp_calendar2);
        pop_calendar_ll2 = (TextView) findViewById(R.id.pop_calendar_ll22);
        id_mainpage_tv1 = (TextView) findViewById(R.id.id_mainpage_tv12);
        main_title_myaccountimg = (ImageView) findViewById(R.id.main_title_myaccountimg);
        topview1_back_p = (Button) findViewById(R.id.topview1_back_p);

        // getStringExtra gives null for an absent extra, which string concatenation then shows as
        // "null" in the title.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        day = getIntent().getStringExtra("day");
        nowownerid = getIntent().getStringExtra("ownerid");

        listDate = new ArrayList<HashMap<String, Object>>();
        // The caller's list replaces the empty one just created; this is the list handed to every
        // card and later cleared and refilled by gettime_zhou.
        listDate = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra(
                "arrayList");

        id_mainpage_tv1.setText(year + "年" + month + "月");

        mViewPager.removeAllViews();
        // updateCalendarView picks among these three cards by position % 3, for example page 499
        // uses views[1].
        views = new CalendarCard[3];
        for (int i = 0; i < 3; i++)
        {
            views[i] = new CalendarCard(this, year, month, day, this, listDate);
        }
        adapter = new CalendarViewAdapter<CalendarCard>(views);
        // The adapter has to exist before setViewPager, which installs it.
        setViewPager();

        pop_calendar_ll2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        topview1_back_p.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        /** 设置 1th图标的点击监听 */
        main_title_myaccountimg.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPopupWindow_more(v);
            }
        });

        id_mainpage_ll1.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        id_mainpage_ll2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        id_mainpage_ll3.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Activity_MainPageDetail1.this,
                        Activity_MainPageDetailList.class);
                // The date is joined unpadded, for example 2016-3-7, unlike the zero-padded
                // strings built in clickDate.
                intent.putExtra("day", year + "-" + month + "-" + day);
                startActivity(intent);
                finish();

            }
        });

    }

    /**
     * 初始化ViewPager
     */
    private void setViewPager()
    {
        mViewPager.setAdapter(adapter);
        // The change listener is attached only after this call, so it gets no callback for the
        // first selection and no request is made here.
        mViewPager.setCurrentItem(mCurrentIndex);
        mViewPager.setOnPageChangeListener(new OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {

                // The direction must be measured before updateCalendarView, because that method
                // reads mDirection and then resets it.
                measureDirection(position);
                updateCalendarView(position);
                // Pads a one-digit month, so 3 becomes 03 and the request day reads like
                // 2016-03-01.
                String month2 = "" + month;
                if (("" + month).length() == 1)
                    month2 = "0" + month;

                // Sending the first day of the month asks for the marks of the whole month; the
                // module type is left empty.
                GetTimeData(false, "", year + "-" + month2 + "-01", nowownerid);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    /**
     * 日历Card点击了某一天
     */
    @Override
    public void clickDate(CustomDate date)
    {

        // Splits the date text on "-" and expects year, month and day in that order; a year that
        // is not four characters long is left empty.
        String yearis = "";
        String[] todayis = date.toString().split("-");

        if (todayis[0].length() == 4)
            yearis = todayis[0];
        String monthis = "";
        // Month and day are padded to two digits, so a text like 2016-3-7 gives 2016, 03 and 07.
        if (todayis[1].length() == 2)
            monthis = todayis[1];
        else
            monthis = "0" + todayis[1];
        String dayis = "";
        if (todayis[2].length() == 2)
            dayis = todayis[2];
        else
            dayis = "0" + todayis[2];



        String data = yearis + "-" + monthis + "-" + dayis;

        click_year = yearis;
        click_month = monthis;
        click_day = dayis;

        // Unpadded copies update the fields that the title and later requests use.
        year = date.getYear() + "";
        month = date.getMonth() + "";
        day = date.getDay() + "";

        clickmonth = date.getMonth();

        // Only a day in the month last reported by changeDate returns a result; a tap on a day of
        // any other month changes the fields above but leaves the screen open.
        if (changemonth == clickmonth)
        {

            String mDay = date.getDay() + "";
            String weekday = "";
            // getWeek values 0 to 6 map to 日 through 六, with Sunday first; any other value leaves
            // the weekday empty.
            if (date.getWeek() == 0)
                weekday = "日";
            if (date.getWeek() == 1)
                weekday = "一";
            if (date.getWeek() == 2)
                weekday = "二";
            if (date.getWeek() == 3)
                weekday = "三";
            if (date.getWeek() == 4)
                weekday = "四";
            if (date.getWeek() == 5)
                weekday = "五";
            if (date.getWeek() == 6)
                weekday = "六";
            Intent data1 = new Intent(Activity_MainPageDetail1.this, Activity_MainPageDetail.class);
            /** 添加附加信息 */
            data1.putExtra("click_year", click_year);
            data1.putExtra("click_month", click_month);
            data1.putExtra("click_day", click_day);
            data1.putExtra("display_year_month", click_year + "年" + click_month + "月");
            data1.putExtra("display_day_week", click_day + "日" + " 星期" + weekday);

            L.s(click_year + "年" + click_month + "月" + click_day + "日" + " 星期"
                    + weekday);

            data1.putExtra("year", year);
            data1.putExtra("month", month);
            // day is sent as an int, while year and month are sent as strings.
            data1.putExtra("day", date.getDay());

            // The result goes to the activity that started this one for a result, and finish
            // closes the screen right away.
            setResult(SelectDate, data1);
            finish();
        }

    }

    /**
     * 日历Card改变了某一个月
     */
    @Override
    public void changeDate(CustomDate date)
    {
        // Reads the public year and month fields of date directly; they update the title and the
        // state used by the next month request.
        id_mainpage_tv1.setText(date.year + "年" + date.month + "月");

        year = date.year + "";
        month = date.month + "";

        changemonth = date.month;
    }

    /**
     * 计算方向
     *
     * @param position
     */
    private void measureDirection(int position)
    {

        // When the positions are equal the direction stays NO_SILDE, because updateCalendarView
        // reset it, so no card slides.
        if (position > mCurrentIndex)
        {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex)
        {
            mDirection = SildeDirection.LEFT;

        }
        mCurrentIndex = position;
    }

    /**
     * 更新日历视图
     *
     * @param position
     */
    private void updateCalendarView(int position)
    {
        // Example: moving from page 498 to 499 sets RIGHT and calls rightSlide on views[499 % 3],
        // which is views[1].
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT)
        {
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT)
        {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    /** 最右边跳出窗口 */
    @SuppressLint("NewApi")
    private void showPopupWindow_more(View parent)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.main_pop_item_2, null);

        // -----------设置最右上角弹出的popupWindow的没行信息--------------------------------
        final SharedPreferences mySharedPreferences = getSharedPreferences("baihui_tempdata",
                Activity.MODE_PRIVATE);
        String userid_p = mySharedPreferences.getString("userid", "");
        String name_p = mySharedPreferences.getString("name", "");
        String username_p = mySharedPreferences.getString("username", "");
        // 个人信息------------------
        Button btn = (Button) view.findViewById(R.id.lets_talk);
        btn.setText("昵称: " + name_p);

        // 换一个账号
        Button btn3 = (Button) view.findViewById(R.id.text_3);
        btn3.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                /** 切换用户时，清空融云token */
                mySharedPreferences.edit().putString("rongyToken", "").commit();

                // The token was cleared with commit just above, so it is written before the login
                // screen starts.
                Intent intent = new Intent(Activity_MainPageDetail1.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn2 = (Button) view.findViewById(R.id.notification);
        btn2.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(Activity_MainPageDetail1.this, Activity_PersonalCenter.class);
                i.putExtra("from", "datepage");
                startActivity(i);
                // This activity is added to AppStackUtil after the personal centre is started, and
                // it is not finished here.
                AppStackUtil.getInstance().addActivity(Activity_MainPageDetail1.this);
            }
        });

        btn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i = new Intent(Activity_MainPageDetail1.this, Activity_PersonalCenter.class);
                i.putExtra("from", "datepage");
                startActivity(i);
                AppStackUtil.getInstance().addActivity(Activity_MainPageDetail1.this);
            }
        });

        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);
        // Returning false means the interceptor consumes no touch, so each touch reaches the
        // popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popping));

        // Shows the popup under the account icon, 25 pixels lower.
        popupWindow.showAsDropDown(parent, 0, 25);
    }

    /** 处理日程时间轴数据 */
    Handler gettime_zhou = new Handler()
    {
        // Only a message with what 2 and a non-empty body is parsed; a reply whose code is not
        // "200", or that lacks data or timershaDayNum, leaves listDate and the cards unchanged.
        public void handleMessage(android.os.Message msg)
        {

            if (msg.what == 2)
            {
                if (!msg.obj.toString().equals(""))
                {
                    try
                    {
                        JSONObject jsobj = null;
                        jsobj = new JSONObject(msg.obj.toString());
                        // 返回信息代码
                        String code = "";
                        code = jsobj.has("code") ? jsobj.getString("code") : "";

                        if (code.equals("200"))
                        {
                            if (jsobj.has("data"))
                            {
                                String data = jsobj.getString("data");
                                JSONObject jsdata = new JSONObject(data);

                                if (jsdata.has("timershaDayNum"))
                                {

                                    String timershaDayNum = jsdata.getString("timershaDayNum");
                                    // timershaDayNum is itself a JSON string whose datas object
                                    // maps each date key to a status name.
                                    JSONObject jsons = new JSONObject(timershaDayNum);
                                    timershaDayNum = jsons.getJSONObject("datas").toString();

                                    // The list is cleared only after datas has been read, so a
                                    // JSONException thrown earlier keeps the old marks.
                                    listDate.clear();

                                    LinkedHashMap<String, Object> parse_data = JsonParseUtil
                                            .json2Map(timershaDayNum);
                                    // json2Map returns a LinkedHashMap, so the dates are added in
                                    // the map's insertion order.
                                    Set<String> keys = parse_data.keySet();
                                    for (String key : keys)
                                    {

                                        HashMap<String, Object> map222 = new HashMap<String, Object>();
                                        map222.put("time", key);

                                        // Status to level: schedule-warn gives 3, schedule-notice
                                        // gives 2 and schedule-undone gives 4; any other status
                                        // leaves the entry with only its time.
                                        if (parse_data.get(key).equals("schedule-warn"))
                                            map222.put("emergency", 3);
                                        else if (parse_data.get(key).equals("schedule-notice"))
                                            map222.put("emergency", 2);
                                        else if (parse_data.get(key).equals("schedule-undone"))
                                            map222.put("emergency", 4);
                                        listDate.add(map222);
                                    }

                                    // All three cards get the new list, so whichever card is shown
                                    // next already has the marks; Integer.valueOf throws
                                    // NumberFormatException if month is not numeric.
                                    for (int k = 0; k < 3; k++)
                                    {
                                        views[k].updateUI(listDate, Integer.valueOf(month));
                                    }
                                }

                            }

                        }

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                }
            }
        }
    };

    /**
     * Builds a sys_timershaft request from the stored user id, the given module type, day and
     * owner, and sends it with gettime_zhou as the reply handler.
     */
    public void GetTimeData(boolean show, String to_where, String day, String owner_id)
    {

        /** 获取名字和id */
        JSONObject object = new JSONObject();
        try
        {
            SharedPreferences mySharedPreferences = getSharedPreferences("baihui_tempdata",
                    Activity.MODE_PRIVATE);

            String userid = mySharedPreferences.getString("userid", "");
            String name = mySharedPreferences.getString("name", "");

            // With no stored user id only a toast is shown: no request is sent and no dialog
            // timeout is scheduled.
            if (userid.equals(""))
            {
                Toast.makeText(this, "未能获取当前用户信息", Toast.LENGTH_SHORT).show();
            } else
            {
                object.put("requestcommand", "sys_timershaft");
                object.put("requesttime", new BaihuiTimeChange().GetTimeBySP(this));
                object.put("userId", userid);
                object.put("moduleType", to_where);
                object.put("day", day);
                object.put("ownerId", owner_id);

                new XUtilsPost(getResources().getString(R.string.apiurllink), object, this,
                        gettime_zhou,
                        "加载数据...");
                // Ten seconds after the request is sent, runnable cancels MyProgressDialog whether
                // or not the reply has arrived.
                handler2.postDelayed(runnable, 10000);
            }

        } catch (JSONException e1)
        {
            e1.printStackTrace();
            Toast.makeText(this, "错误信息：" + e1.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Direction of the last page change; NO_SILDE means no slide is pending.
     */
    enum SildeDirection
    {
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * Required by XListView.IXListViewListener; left empty.
     */
    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoadMore()
    {

    }
}
