/*
 * Shows eight consecutive years as stacked grids of twelve month calendars and hands the month the
 * user taps back to the calling activity. onCreate inflates the layout, labels the header with
 * toyear and calls SetData to fill sl_calendar_year. SetData builds one MyAdapter per year, and
 * MyAdapter.getView places a CalendarCardCustom in each month cell. On a tap, getView's listener
 * packs that month's first day into an Intent, passes it to setResult with SelectDate and
 * finishes; plus0 and getWeek format the month and weekday for those extras. The three header
 * buttons only close the screen.
 */
package com.belneza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.calendar.CalendarCardCustom;
import com.belneza.calendar.CalendarViewAdapter;
import com.belneza.tools.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Activity_YearView extends AutoLayoutActivity {

    /**
     * Year-paging adapter read by updateCalendarView; SetData uses its own local MyAdapter of the
     * same name instead.
     */
    private CalendarViewAdapter<View> adapter;

    private LinearLayout sl_calendar_year;
    private TextView id_mainpage_tv12;
    private LinearLayout id_mainpage_ll12;
    private LinearLayout id_mainpage_ll22;
    private LinearLayout id_mainpage_ll32;
    /**
     * Result code handed to setResult together with the chosen month, so the caller can tell this
     * result apart from others.
     */
    private static final int SelectDate = 1553;
    /**
     * Year shown in the header and in the second grid; SetData(toyear) puts toyear - 1 in the
     * first grid, and updateCalendarView moves it by one per swipe.
     */
    int toyear = 2016;

    private View[] mShowViews;
    /**
     * Index of the page on screen, starting at 1 because index 0 holds the previous year;
     * measureDirection compares each new index against it.
     */
    private int mCurrentIndex = 1;
    /**
     * Set by measureDirection and consumed by updateCalendarView, which resets it to NO_SILDE.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yearview);

        id_mainpage_tv12 = (TextView) findViewById(R.id.id_mainpage_tv12);
        id_mainpage_tv12.setText(toyear + "年");
        sl_calendar_year = (LinearLayout) findViewById(R.id.sl_calendar_year);
        id_mainpage_ll12 = (LinearLayout) findViewById(R.id.id_mainpage_ll12);
        id_mainpage_ll22 = (LinearLayout) findViewById(R.id.id_mainpage_ll22);
        id_mainpage_ll32 = (LinearLayout) findViewById(R.id.id_mainpage_ll32);

        // SetData must run after sl_calendar_year is found, since it clears and fills that
        // container.
        SetData(toyear);

        // All three header buttons just finish without setting a result.
        id_mainpage_ll12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        id_mainpage_ll22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        id_mainpage_ll32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Replaces the contents of sl_calendar_year with eight year grids, from year - 1 up to year +
     * 6, each with its own MyAdapter over twelve month items. For year 2016 the grids read 2015
     * through 2022, and the item at list index i is month i + 1.
     */
    public void SetData(int year) {

        List<View> views = new ArrayList<View>();
        LayoutInflater li = LayoutInflater.from(Activity_YearView.this);
        // Each year needs its own inflated copy of the grid layout, because one View can be added
        // to a parent only once.
        View[] v = new View[8];

        v[0] = li.inflate(R.layout.yearview_grid, null, false);
        v[1] = li.inflate(R.layout.yearview_grid, null, false);
        v[2] = li.inflate(R.layout.yearview_grid, null, false);
        v[3] = li.inflate(R.layout.yearview_grid, null, false);
        v[4] = li.inflate(R.layout.yearview_grid, null, false);
        v[5] = li.inflate(R.layout.yearview_grid, null, false);
        v[6] = li.inflate(R.layout.yearview_grid, null, false);
        v[7] = li.inflate(R.layout.yearview_grid, null, false);

        // Clearing first keeps a repeated call from stacking a second set of grids under the
        // first.
        sl_calendar_year.removeAllViews();

        int i = 0, mum = 0;

        // This local shadows the adapter field and is replaced for each year.
        MyAdapter adapter;
        int realyear = 0;
        final int y = year;

        int lastyear = year - 1;
        int nextyear = year + 1;
        int nextyear2 = year + 2;
        int nextyear3 = year + 3;
        int nextyear4 = year + 4;
        int nextyear5 = year + 5;
        int nextyear6 = year + 6;

        // one grid per year, starting with the previous year
        for (mum = 0; mum < 8; mum++) {
            // The chain amounts to realyear = year - 1 + mum, e.g. mum 3 with year 2016 gives
            // 2018.
            if (mum == 0) realyear = lastyear;
            if (mum == 1) realyear = y;
            if (mum == 2) realyear = nextyear;
            if (mum == 3) realyear = nextyear2;
            if (mum == 4) realyear = nextyear3;
            if (mum == 5) realyear = nextyear4;
            if (mum == 6) realyear = nextyear5;
            if (mum == 7) realyear = nextyear6;

            GridView gridView_year_calendar = null;
            List<HashMap<String, GridViewItem>> data_list = new ArrayList<>();
            HashMap<String, GridViewItem> map = null;
            for (i = 0; i < 12; i++) {
                int realmonth = i + 1;
                map = new HashMap<String, GridViewItem>();
                // Every item starts on day 1; the list index i is stored as position and later
                // used as the zero-based month in the click handler.
                map.put("item", getGridViewItem(realyear, realmonth, 1, i));
                data_list.add(map);
            }
            adapter = new MyAdapter(Activity_YearView.this, data_list);

            gridView_year_calendar = (GridView) v[mum].findViewById(R.id.vp_calendar_year);
            TextView text_year = (TextView) v[mum].findViewById(R.id.text_year);


            text_year.setText(realyear + "年");
            gridView_year_calendar.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Grids are appended in loop order, so the previous year sits at the top.
            sl_calendar_year.addView(v[mum]);

        }
    }

    /**
     * Labels the header with a fixed year per page index, 0 giving 2015 through 7 giving 2022,
     * which matches the grid order from SetData only while toyear is 2016; indexes outside 0..7
     * leave the header unchanged.
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {

            L.s("now page is " + position);

            if (position == 0) id_mainpage_tv12.setText("2015年");
            if (position == 1) id_mainpage_tv12.setText("2016年");
            if (position == 2) id_mainpage_tv12.setText("2017年");
            if (position == 3) id_mainpage_tv12.setText("2018年");
            if (position == 4) id_mainpage_tv12.setText("2019年");
            if (position == 5) id_mainpage_tv12.setText("2020年");
            if (position == 6) id_mainpage_tv12.setText("2021年");
            if (position == 7) id_mainpage_tv12.setText("2022年");
        }

    }

    /**
     * Records which way the page moved: a higher index means RIGHT, a lower one LEFT, and an equal
     * index keeps whatever direction was stored before. It must run before updateCalendarView for
     * that call to act on the swipe.
     */
    private void measureDirection(int arg0) {

        if (arg0 > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (arg0 < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = arg0;
    }

    /**
     * Shifts toyear by one in the stored direction and relabels the header, e.g. 2016 becomes 2017
     * after a RIGHT move; because the direction is reset to NO_SILDE, a second call without a new
     * measureDirection changes nothing.
     */
    private void updateCalendarView(int arg0) {
        mShowViews = adapter.getAllItems();

        if (mDirection == SildeDirection.RIGHT) {
            toyear++;
            id_mainpage_tv12.setText(toyear + "年");
        } else if (mDirection == SildeDirection.LEFT) {
            toyear--;
            id_mainpage_tv12.setText(toyear + "年");
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * Holds the month container and the month label of one inflated cell inside getView.
     */
    class ViewsHolder_Calendar {
        public LinearLayout month_item;
        public TextView vp_calendar_month;
    }

    /**
     * SetData calls this with day 1 and the zero-based month index as position.
     */
    public GridViewItem getGridViewItem(int year, int month, int day, int position) {
        GridViewItem item = new GridViewItem(year, month, day, position);
        return item;
    }

    /**
     * Value for one month cell: year, month (1 to 12 as SetData fills it), day, and the cell's
     * index in its grid.
     */
    public class GridViewItem {
        public int year;
        public int month;
        public int day;
        public int position;

        public GridViewItem(int year, int month, int day, int position) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.position = position;
        }

        /**
         * Leaves every field at 0.
         */
        public GridViewItem() {

        }
    }

    /**
     * Serves one year's twelve month maps to a GridView; each map holds its GridViewItem under the
     * key "item".
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private List<HashMap<String, GridViewItem>> list;

        public MyAdapter(Context context, List<HashMap<String, GridViewItem>> list) {
            this.list = list;
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewsHolder_Calendar viewsHolder = null;
            if (null != layoutInflater) {
                viewsHolder = new ViewsHolder_Calendar();
                convertView = layoutInflater.inflate(R.layout.calendar_month_grid, null);
                viewsHolder.month_item = (LinearLayout) convertView.findViewById(R.id.month_item);
                viewsHolder.vp_calendar_month = (TextView) convertView.findViewById(R.id.vp_calendar_month);
            }

            final GridViewItem tempGridViewItem = list.get(position).get("item");

            viewsHolder.vp_calendar_month.setText(tempGridViewItem.month + "月");
            L.s("=============================time is " + tempGridViewItem.year + "-" + tempGridViewItem.month + "-" + tempGridViewItem.day);
            CalendarCardCustom calendarcardview = new CalendarCardCustom(Activity_YearView.this, tempGridViewItem.year, tempGridViewItem.month, tempGridViewItem.day, null);
            viewsHolder.month_item.addView(calendarcardview);

            // The extras take the month from position + 1, which equals the item's month for lists
            // built by SetData. For position 2 in 2016 that gives click_month "03",
            // display_year_month "2016年3月", and getWeek("2016-03-01"), a Tuesday, so "二". Year and
            // month also go out unpadded under "year" and "month", and "day" as the int 1.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent_year = new Intent(Activity_YearView.this, Activity_MainPageDetail.class);
                    intent_year.putExtra("click_year", "" + tempGridViewItem.year);
                    intent_year.putExtra("click_month", plus0(position + 1) + "");
                    intent_year.putExtra("click_day", "01");
                    intent_year.putExtra("display_year_month", tempGridViewItem.year + "年" + (position + 1) + "月");
                    intent_year.putExtra("display_day_week", "1日 星期" + getWeek(tempGridViewItem.year + "-" + plus0(position + 1) + "-" + "01"));
                    intent_year.putExtra("year", "" + tempGridViewItem.year);
                    intent_year.putExtra("month", "" + (position + 1));
                    intent_year.putExtra("day", 1);

                    // setResult has to come before finish so that the caller receives SelectDate
                    // with this intent.
                    Activity_YearView.this.setResult(SelectDate, intent_year);
                    Activity_YearView.this.finish();


                }
            });

            return convertView;
        }
    }

    // pads a number below 10 with a leading zero
    public String plus0(int m) {
        // Produces the two-digit month that the "yyyy-MM-dd" pattern in getWeek and the
        // click_month extra expect, e.g. 3 gives "03" and 11 gives "11".
        if (m < 10) {
            return "0" + m;
        } else return "" + m;
    }

    /**
     * Parses a "yyyy-MM-dd" string and returns one Chinese weekday character. Calendar.DAY_OF_WEEK
     * 1 (Sunday) maps to "日", and 2 to 7 (Monday to Saturday) map to "一" through "六".
     */
    private String getWeek(String sdate) {
        String str = "";
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd = Calendar.getInstance();
        // If parsing fails, the stack trace is printed and cd keeps the current time from
        // Calendar.getInstance, so today's weekday is returned.
        try {
            cd.setTime(sdformat.parse(sdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (cd.get(Calendar.DAY_OF_WEEK) == 1) {
            str += "日";
        }

        if (cd.get(Calendar.DAY_OF_WEEK) == 2) {
            str += "一";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 3) {
            str += "二";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 4) {
            str += "三";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 5) {
            str += "四";
        }
        if (cd.get(Calendar.DAY_OF_WEEK) == 6) {
            str += "五";
        }

        if (cd.get(Calendar.DAY_OF_WEEK) == 7) {
            str += "六";
        }

        return str;
    }
}
