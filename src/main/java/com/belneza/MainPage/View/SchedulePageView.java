/*
 * Shows a user's schedule as a list under a swipeable calendar strip, and reloads it when the
 * calendar mode, page or date changes. Every reload goes through getTimeData, which trims the day
 * to the granularity in timeType, posts a request and hands the reply to analysisTimeData. That
 * method rebuilds the list only when asked, and refreshes the calendar marks whenever the reply
 * carries them. The calendar mode lives in the static DataUtil.NOW_CALENDAR_TYPE and the picked
 * date in CalendarSingleView.CLICK_DATA_BEAN, both shared with other classes. choiceType maps the
 * mode to timeType, so it must run after the mode is set.
 */
package com.belneza.MainPage.View;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.MainPage.Bean.ScheduleBean;
import com.belneza.MainPage.adapter.ScheduleAdapter;
import com.belneza.SingleCalendar.CalendarSingleView;
import com.belneza.SingleCalendar.DataBean;
import com.belneza.SingleCalendar.DataUtil;
import com.belneza.SingleCalendar.LoopPageAdapter;
import com.belneza.TimeSelector.ScheduleSelector;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.NetTool;
import com.belneza.tools.AvoidOnResult.AvoidOnResult;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchedulePageView extends LinearLayout implements LoopPageAdapter.OnSingleRowDateListener, ChoiceTypeView.OnChoiceTypeListener, ChoiceDateView.OnChoiceDateListener, ScheduleSelector.ResultHandler {
    private ScheduleAdapter scheduleAdapter;
    private ArrayList<ScheduleBean> scheduleBeans;
    private LoopPageAdapter loopPageAdapter;
    private Context context;
    private ScheduleSelector scheduleSelector;
    private ArrayList<String> selectedModules;
    /**
     * Distinct module types seen in the last full reload, in response order; it is cleared and
     * refilled together with scheduleBeans.
     */
    private ArrayList<String> modules;
    private int timeType = 3; //默认周
    private PopupWindow popType;
    private ChoiceDateView choiceDateView;
    private PopupWindow popDate;
    /**
     * The hosting window's attribute object, reused both to dim the window and to restore it while
     * a popup is shown.
     */
    private WindowManager.LayoutParams lp;
    private Activity activity;
    private SharedPreferences mySharedPreferences;
    private AvoidOnResult avoidOnResult;

    public SchedulePageView(Context context) {
        super(context);
        onCreate(context);
    }

    public SchedulePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public SchedulePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.remind)
    ImageView remind;
    @BindView(R.id.chioce_type_tv)
    TextView chioceTypeTv;
    @BindView(R.id.chioce_date_tv)
    TextView chioceDateTv;
    @BindView(R.id.ll_week)
    LinearLayout llWeek;
    @BindView(R.id.chioce_date_iv)
    ImageView chioceDateIv;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;

    /**
     * Requires context to be an Activity, because the cast and the window attributes come from it.
     * The layout must be inflated into this view before ButterKnife.bind, or the bound fields
     * would be missing. The pager starts at page 1 so the left and right buttons, which jump to
     * pages 0 and 2, both have somewhere to go. The final call loads today's schedule with the
     * list shown.
     */
    private void onCreate(Context context) {
        this.context = context;
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.view_schedule_page, this);
        ButterKnife.bind(this);
        mySharedPreferences = context.getSharedPreferences("baihui_tempdata", 0);
        lp = activity.getWindow().getAttributes();
        scheduleBeans = new ArrayList<>();
        modules = new ArrayList<>();
        scheduleAdapter = new ScheduleAdapter(context, scheduleBeans);
        scheduleSelector = new ScheduleSelector(context, this);
        list.setAdapter(scheduleAdapter);
        loopPageAdapter = new LoopPageAdapter(context, viewPager);
        loopPageAdapter.setOnSingleRowDateListener(this);
        viewPager.setAdapter(loopPageAdapter);
        viewPager.setCurrentItem(1, false);
        avoidOnResult = new AvoidOnResult(activity);
        ChoiceTypeView choiceTypeView = new ChoiceTypeView(context);
        choiceTypeView.setOnChoiceTypeListener(this);
        choiceDateView = new ChoiceDateView(context);
        choiceDateView.setOnChoiceDateListener(this);
        popType = new PopupWindow(choiceTypeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popDate = new PopupWindow(choiceDateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getTimeData(null, "", true);
    }

    /**
     * A tapped day in the calendar strip reloads both the list and the marks for that day.
     */
    @Override
    public void onSingleRowClick(String day) {
        getTimeData(day, "", true);
    }

    /**
     * Called when the pager shows a new period. It reloads only when the label no longer matches
     * the page's year (mode 2) or its year-and-month prefix (mode 5), so swiping within the shown
     * period fetches nothing; other modes do nothing here.
     */
    @Override
    public void onSingleRowDateChange(DataBean dataBean) {
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case 2: {
                if (!chioceDateTv.getText().toString().equals(dataBean.getYear() + "年"))
                    setChoiceData(dataBean);
                break;
            }
            case 5: {
                if (!chioceDateTv.getText().toString().startsWith(dataBean.getYear() + "年" + dataBean.getMonth()))
                    setChoiceData(dataBean);
                break;
            }
        }
    }

    /**
     * Rewrites the period label and fetches marks for the new period without replacing the list,
     * since isShowList is false.
     */
    private void setChoiceData(DataBean dataBean) {
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case 2: {
                chioceDateTv.setText(dataBean.getYear() + "年");
                break;
            }
            case 5: {
                chioceDateTv.setText(dataBean.getYear() + "年" + dataBean.getMonth() + "月");
                break;
            }
        }
        getTimeData(dataBean.getFormatData(), "", false);
    }

    /**
     * A null day means the current day. The day is cut to the granularity in timeType before it is
     * sent: for a value shaped Y-M-D, timeType 1 keeps Y, timeType 2 keeps Y-M, and 3 sends it
     * whole. timeType 2 requires at least one dash, since lastIndexOf would give -1 and substring
     * would throw. The progress dialog opened here is closed by analysisTimeData.
     */
    public void getTimeData(String day, String moduleType, boolean isShowList) {
        if (day == null) {
            day = BaihuiTimeChange.GetCurrentDay();
        }
        switch (timeType) {
            case 1: {
                String[] dates = day.split("-");
                day = dates[0];
                break;
            }
            case 2: {
                day = day.substring(0, day.lastIndexOf("-"));
                break;
            }
        }
        //获取日程
        MyProgressDialog.getInstance().creatDialog(context, "加载数据...", false, false);
        // Copied to a final local because day is reassigned above, and the listener runs later and
        // needs the trimmed day to build mark keys.
        final String finalDay = day;
        // An absent userid is sent as an empty string.
        String userid = mySharedPreferences.getString("userid", "");
        new NetTool(new NetTool.OnResultListener() {
            @Override
            public void onResult(JSONObject object) throws JSONException {
                analysisTimeData(finalDay, object, isShowList);
            }
        }, "sys_timershaft", "day", day, "moduleType", moduleType, "timeType", timeType, "ownerId", userid);
    }

    /**
     * isMust decides whether the list is rebuilt; marks are refreshed whenever the reply has
     * timershaDayNum, regardless of isMust.
     */
    private void analysisTimeData(String day, JSONObject object, boolean isMust) throws JSONException {
        JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
        JSONObject data = object.getJSONObject("data");
        JSONArray datas = data.getJSONArray("datas");
        // The list is cleared in place because the adapter was built on this same list, so
        // refilling it keeps adapter and data in step. The remind image appears only when the
        // reply has no entries.
        if (isMust) {
            scheduleBeans.clear();
            modules.clear();
            for (int i = 0; i < datas.length(); i++) {
                JSONObject jsonObject = datas.getJSONObject(i);
                ScheduleBean bean = new ScheduleBean();
                bean.setContent(jsonParseUtil.getString("content", jsonObject));
                bean.setDay(jsonParseUtil.getString("day", jsonObject));
                bean.setId(jsonParseUtil.getString("id", jsonObject));
                bean.setModuleType(jsonParseUtil.getString("moduleType", jsonObject));
                bean.setRemind(jsonParseUtil.getString("remind", jsonObject));
                bean.setStatus(jsonParseUtil.getString("status", jsonObject));
                bean.setSubject(jsonParseUtil.getString("subject", jsonObject));
                bean.setTime(jsonParseUtil.getString("time", jsonObject));
                scheduleBeans.add(bean);
                // modules keeps each module type once, in first-seen order.
                if (!modules.contains(jsonParseUtil.getString("moduleType", jsonObject))) {
                    modules.add(jsonParseUtil.getString("moduleType", jsonObject));
                }
            }
            remind.setVisibility(scheduleBeans.size() == 0 ? VISIBLE : GONE);
            scheduleAdapter.refreshData(scheduleBeans);
        }
        // Each entry maps a day key to a tag string. The three known tags become mark codes (warn
        // 3, notice 2, undone 4), and any other tag is skipped.
        if (data.has("timershaDayNum")) {
            // 标记的数据
            if (day.contains("-")) {
                day = day.substring(0, day.lastIndexOf("-"));
            }
            day = day.trim();
            // timershaDayNum holds JSON text, so it is parsed a second time to reach its datas
            // object.
            JSONObject object2 = new JSONObject(data.getString("timershaDayNum"));
            JSONObject data2 = object2.getJSONObject("datas");
            HashMap<String, Integer> signDays = new HashMap<>();
            LinkedHashMap markMaps = JsonParseUtil.json2Map(data2.toString());
            for (String key : (Set<String>) markMaps.keySet()) {
                if (markMaps.get(key).equals("schedule-warn")) {
                    putData(signDays, day, key, 3);
                } else if (markMaps.get(key).equals("schedule-notice")) {
                    putData(signDays, day, key, 2);
                } else if (markMaps.get(key).equals("schedule-undone")) {
                    putData(signDays, day, key, 4);
                }
            }
            loopPageAdapter.refreshSign(signDays);
        }
        MyProgressDialog.cancel();
    }

    /**
     * In mode 1 a non-blank key is used as it is. Otherwise, including a blank key in mode 1, the
     * key is appended to the day prefix with a dash: prefix Y-M and key K give Y-M-K.
     */
    private void putData(HashMap<String, Integer> signDays, String day, String key, int warn) {
        if (DataUtil.NOW_CALENDAR_TYPE == 1 && key.trim().length() != 0) {
            signDays.put(key, warn);
        } else {
            signDays.put(day + "-" + key, warn);
        }
    }

    /**
     * left and right move the pager to the neighbour pages 0 and 2. The date picker opens at the
     * last date picked through it, or at today when none is set.
     */
    @OnClick({R.id.left, R.id.right, R.id.chioce_type_iv, R.id.chioce_type_tv, R.id.chioce_date_iv, R.id.chioce_date_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left: {
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.right: {
                viewPager.setCurrentItem(2);
                break;
            }
            case R.id.chioce_type_iv:
            case R.id.chioce_type_tv: {
                scheduleSelector.showType();
                break;
            }
            case R.id.chioce_date_iv:
            case R.id.chioce_date_tv: {
                scheduleSelector.showDate();
                scheduleSelector.initTime(CalendarSingleView.CLICK_DATA_BEAN == null ? BaihuiTimeChange.GetCurrentDay() : CalendarSingleView.CLICK_DATA_BEAN.getFormatData());
                break;
            }
        }
    }

    /**
     * Dims the activity window to 0.7 alpha while the popup is open and restores full alpha on
     * dismiss; because lp is shared, both steps change the same attributes object. The empty
     * bitmap background gives the popup a non-null background, so touches outside it can close it.
     */
    private void showPopWindow(View view, PopupWindow pop, int xOffset) {
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
        pop.setTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        pop.showAsDropDown(view, xOffset, -10);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Closes the type popup before applying the choice.
     */
    @Override
    public void onChoiceType(String type) {
        popType.dismiss();
        choiceType(type);
    }

    /**
     * Reads the mode from DataUtil.NOW_CALENDAR_TYPE rather than from type, which only sets the
     * label, so the caller must already have updated the mode. Mode 5 shows the week row and maps
     * to timeType 3. Mode 2 maps to timeType 2. Mode 1 maps to timeType 1, shows the arrows and
     * hides the date label.
     */
    private void choiceType(String type) {
        chioceTypeTv.setText(type);
        llWeek.setVisibility(DataUtil.NOW_CALENDAR_TYPE == 5 ? VISIBLE : GONE);
        choiceDateView.changeType(DataUtil.NOW_CALENDAR_TYPE == 5 ? 5 : 2);
        chioceDateTv.setVisibility(DataUtil.NOW_CALENDAR_TYPE == 1 ? GONE : VISIBLE);
        chioceDateIv.setVisibility(DataUtil.NOW_CALENDAR_TYPE == 1 ? GONE : VISIBLE);
        left.setVisibility(DataUtil.NOW_CALENDAR_TYPE == 1 ? VISIBLE : GONE);
        right.setVisibility(DataUtil.NOW_CALENDAR_TYPE == 1 ? VISIBLE : GONE);
        // Clearing the picked date makes the next date picker open at today, and the reload below
        // uses today's date in the new mode.
        CalendarSingleView.CLICK_DATA_BEAN = null;
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case 5: {
                timeType = 3;
                loopPageAdapter.getTodayWeek();
                break;
            }
            case 2: {
                timeType = 2;
                loopPageAdapter.getHalfMonths(null);
                break;
            }
            case 1: {
                timeType = 1;
                loopPageAdapter.getYears();
                break;
            }
        }
        getTimeData(null, "", true);
    }

    /**
     * Moves the pager to the chosen date, updates the label, and reloads both the list and the
     * marks; in mode 1 only the reload happens.
     */
    @Override
    public void onChoiceDate(DataBean dataBean) {
        //时间点击
        popDate.dismiss();
        CalendarSingleView.CLICK_DATA_BEAN = null;
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case 5: {
                loopPageAdapter.getTheDayWeek(dataBean);
                chioceDateTv.setText(dataBean.getYear() + "年" + dataBean.getMonth() + "月");
                break;
            }
            case 2: {
                loopPageAdapter.getHalfMonths(dataBean);
                chioceDateTv.setText(dataBean.getYear() + "年");
                break;
            }
        }
        getTimeData(dataBean.getFormatData(), "", true);
    }

    /**
     * Result from ScheduleSelector. A type choice goes through choiceType. A date is wrapped in a
     * DataBean and kept as CLICK_DATA_BEAN so the picker reopens there; this branch reloads only
     * the marks, so the list keeps its previous rows.
     */
    @Override
    public void scheduleHandle(boolean isType, String type, Calendar day) {
        if (isType) {
            choiceType(type);
        } else {
            DataBean dataBean = new DataBean();
            dataBean.setFormatDataAll(day);
            CalendarSingleView.CLICK_DATA_BEAN = dataBean;
            switch (DataUtil.NOW_CALENDAR_TYPE) {
                case 5: {
                    loopPageAdapter.getTheDayWeek(dataBean);
                    chioceDateTv.setText(dataBean.getYear() + "年" + dataBean.getMonth() + "月");
                    break;
                }
                case 2: {
                    loopPageAdapter.getHalfMonths(dataBean);
                    chioceDateTv.setText(dataBean.getYear() + "年");
                    break;
                }
            }
            getTimeData(dataBean.getFormatData(), "", false);
        }
    }
}
