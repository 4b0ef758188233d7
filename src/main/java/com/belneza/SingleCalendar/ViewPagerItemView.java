/*
 * A LinearLayout page in a three-page pager that hosts one of three shared CalendarSingleView
 * instances and fills it with a range of dates. setDateView stores the page's role ("l", "r" or
 * "c") and the shared list, and changeView attaches the view chosen from the centre index cp.
 * LEFT_DATA and RIGHT_DATA are static, so all pages share the first and last DataBean of the
 * centre range. The centre page sets them, and the side pages read them to load the range just
 * before or just after through getRefreshData. Calls therefore run setDateView, then changeView,
 * then the refresh methods, with the centre page updating the bounds before the sides use them.
 */
package com.belneza.SingleCalendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrovio.legacy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewPagerItemView extends LinearLayout {

    private Context context;

    /**
     * Called without a null check in the "c" branches of refreshData, getHalfMonths and getYears,
     * so the centre page needs a listener before any of them runs.
     */
    private OnDateChangeListener mListener;

    public interface OnDateChangeListener {

        void onDateChange(DataBean dataBean);
    }

    public ViewPagerItemView(Context context) {
        super(context);
        this.context = context;
        intiView();
    }

    public ViewPagerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intiView();
    }

    public ViewPagerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        intiView();
        refreshData();
    }

    private LinearLayout content;

    private void intiView() {
        // Passing this as root attaches the inflated layout to this page; content is the container
        // that changeView fills and removeV empties.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_viewpager, this);
        content = (LinearLayout) view.findViewById(R.id.content);
    }

    private String type;
    private ArrayList<CalendarSingleView> views;
    /**
     * Static, so the first day of the centre range is shared by every page; RIGHT_DATA below
     * likewise holds its last day.
     */
    private static DataBean LEFT_DATA;
    public static DataBean RIGHT_DATA;

    /**
     * type and views must be set here before changeView or any refresh, since every switch reads
     * them.
     */
    public void setDateView(String type, ArrayList<CalendarSingleView> views) {
        this.type = type;
        this.views = views;
        initData();
    }

    public void initData() {
        switch (type) {
            case "l":
                break;
            case "r":
                break;
            case "c":
                getTodayWeek();
                break;
        }
    }

    /**
     * 获取当前周的数据
     */
    private void getTodayWeek() {
        List<DataBean> weekDays = DataUtil.getCurrentWeekDays();
        // Fills slot 0, the centre before any changeView has set cp, and records the week's bounds
        // for the side pages.
        views.get(0).refreshData(weekDays);
        //获取当前周第一天和最后一天
        LEFT_DATA = weekDays.get(0);
        RIGHT_DATA = weekDays.get(weekDays.size() - 1);
    }

    /** 根据指定的日期，获取这个周的数据 */
    public void getTheDayWeek(DataBean bean) {
        List<DataBean> theWeekDays = DataUtil.getTheWeekDays(bean);
        // Unlike getTodayWeek, this writes to the slot at the current centre index cp.
        views.get(cp).refreshData(theWeekDays);
        //获取当前周第一天和最后一天
        LEFT_DATA = theWeekDays.get(0);
        RIGHT_DATA = theWeekDays.get(theWeekDays.size() - 1);
    }

    private int cp;

    /**
     * The three slots wrap around. With cp 0, left shows slot 2, centre slot 0 and right slot 1.
     * With cp 2, right wraps to slot 0. An Android view can have only one parent, so removeV must
     * clear the page that held a slot before that slot is added here.
     */
    public void changeView(int cp) {
        this.cp = cp;
        switch (type) {
            case "l":
                CalendarSingleView leftView;
                if (cp == 0) leftView = views.get(2);
                else leftView = views.get(cp - 1);
                content.addView(leftView);
                break;
            case "r":
                CalendarSingleView rightView;
                if (cp == 2) rightView = views.get(0);
                else rightView = views.get(cp + 1);
                content.addView(rightView);
                break;
            case "c":
                CalendarSingleView currentView = views.get(cp);
                content.addView(currentView);
                break;
        }
    }

    public void removeV() {
        content.removeAllViews();
    }

    /** 刷新数据 */
    public void refreshData() {
        // Side pages load the range before LEFT_DATA or after RIGHT_DATA, so the centre page's
        // refresh must run first. The centre page reloads both bounds from the first and last
        // beans its view already holds and reports the last one.
        switch (type) {
            case "l":
                CalendarSingleView leftView;
                if (cp == 0) leftView = views.get(2);
                else leftView = views.get(cp - 1);
                leftView.refreshData(getRefreshData(LEFT_DATA, true));
                break;
            case "r":
                CalendarSingleView rightView;
                if (cp == 2) rightView = views.get(0);
                else rightView = views.get(cp + 1);
                rightView.refreshData(getRefreshData(RIGHT_DATA, false));
                break;
            case "c":
                LEFT_DATA = views.get(cp).getDataBeans().get(0);
                RIGHT_DATA = views.get(cp).getDataBeans().get(views.get
                        (cp).getDataBeans().size() - 1);
                mListener.onDateChange(RIGHT_DATA);
                break;
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener lis) {
        mListener = lis;
    }

    /** 刷新数据 */
    public void refreshData(HashMap<String, Integer> timeSha) {
        // Same flow as refreshData(), but each branch first hands timeSha to the view it targets.
        // Side views get it before their range is reloaded.
        switch (type) {
            case "l":
                CalendarSingleView leftView;
                if (cp == 0) leftView = views.get(2);
                else leftView = views.get(cp - 1);
                leftView.setTimershaDayNum(timeSha);
                leftView.refreshData(getRefreshData(LEFT_DATA, true));
                break;
            case "r":
                CalendarSingleView rightView;
                if (cp == 2) rightView = views.get(0);
                else rightView = views.get(cp + 1);
                rightView.setTimershaDayNum(timeSha);
                rightView.refreshData(getRefreshData(RIGHT_DATA, false));
                break;
            case "c":
                LEFT_DATA = views.get(cp).getDataBeans().get(0);
                views.get(cp).setTimershaDayNum(timeSha);
                RIGHT_DATA = views.get(cp).getDataBeans().get(views.get
                        (cp).getDataBeans().size() - 1);
                mListener.onDateChange(RIGHT_DATA);
                break;
        }
    }

    /** 按当前日历类型取相邻区间的数据，其他类型返回 null */
    private List<DataBean> getRefreshData(DataBean bean, boolean left) {
        List<DataBean> range = null;
        // The range method is picked by the calendar type; with left true it returns the range
        // before bean, otherwise the one after. Any type other than 5, 2 or 1 returns null, which
        // is passed unchanged to the side view's refreshData.
        switch (DataUtil.NOW_CALENDAR_TYPE) {
            case 5:
                range = DataUtil.getOtherWeekDays(bean, left);
                break;
            case 2:
                range = DataUtil.getOtherMonths(bean, left);
                break;
            case 1:
                range = DataUtil.getOtherYears(bean, left);
                break;
        }
        return range;
    }

    /** 半月视图公用 */
    public void getHalfMonths(DataBean dataBean) {
        // Every role first fills the slot at cp and resets the shared bounds from it. Then a side
        // page loads its neighbouring range, or the centre page reports the new last day.
        List<DataBean> halfMonths = DataUtil.getCurrentMonths(dataBean);
        views.get(cp).refreshData(halfMonths);

        LEFT_DATA = halfMonths.get(0);
        RIGHT_DATA = halfMonths.get(halfMonths.size() - 1);

        switch (type) {
            case "l":
                CalendarSingleView leftView;
                if (cp == 0) leftView = views.get(2);
                else leftView = views.get(cp - 1);
                leftView.refreshData(getRefreshData(LEFT_DATA, true));
                break;
            case "r":
                CalendarSingleView rightView;
                if (cp == 2) rightView = views.get(0);
                else rightView = views.get(cp + 1);
                rightView.refreshData(getRefreshData(RIGHT_DATA, false));
                break;
            case "c":
                mListener.onDateChange(RIGHT_DATA);
                break;
        }
    }

    /** 获取当前年份的数据 */
    public void getYears() {
        // Same sequence as getHalfMonths: fill slot cp with the current years, reset both bounds,
        // then update the side view for this role or notify the listener.
        List<DataBean> currentYears = DataUtil.getCurrentYears();
        views.get(cp).refreshData(currentYears);

        LEFT_DATA = currentYears.get(0);
        RIGHT_DATA = currentYears.get(currentYears.size() - 1);

        switch (type) {
            case "l":
                CalendarSingleView leftView;
                if (cp == 0) leftView = views.get(2);
                else leftView = views.get(cp - 1);
                leftView.refreshData(getRefreshData(LEFT_DATA, true));
                break;
            case "r":
                CalendarSingleView rightView;
                if (cp == 2) rightView = views.get(0);
                else rightView = views.get(cp + 1);
                rightView.refreshData(getRefreshData(RIGHT_DATA, false));
                break;
            case "c":
                mListener.onDateChange(RIGHT_DATA);
                break;
        }
    }

}
