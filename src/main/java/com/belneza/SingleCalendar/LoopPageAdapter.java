/*
 * Feeds a ViewPager three fixed pages and turns them into an endless carousel. After each swipe
 * settles, it shifts currentPage cyclically, has every page rebuild and refresh, then snaps the
 * pager back to the middle page without animation. Taps from the calendar rows and date changes
 * from the pages are passed on to one OnSingleRowDateListener. The public jump methods apply a
 * request to the page at currentPage and refresh the other two.
 */
package com.belneza.SingleCalendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

public class LoopPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, CalendarSingleView.OnClickItemListener, ViewPagerItemView.OnDateChangeListener {

    private ViewPager viewPager;
    private ArrayList<ViewPagerItemView> pagerItemViews;
    private ArrayList<CalendarSingleView> views;
    public Context context;
    /**
     * Set by onPageSelected and cleared after one settle, so the carousel shifts only once per
     * swipe.
     */
    boolean isSelected = true;
    private OnSingleRowDateListener mListener;
    /**
     * Cyclic index, 0 to 2, of the page treated as current.
     */
    int currentPage = 0;
    /**
     * Raised while the adapter itself calls setCurrentItem, so the scroll callback that call
     * triggers does not shift the carousel a second time.
     */
    private boolean isHanldSelected;

    public LoopPageAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
        pagerItemViews = new ArrayList<ViewPagerItemView>();
        views = new ArrayList<CalendarSingleView>();
        addView("l");        // 循环外侧需要加入的布局
        addView("c");
        addView("r");
        viewPager.addOnPageChangeListener(this);
    }


    /**
     * Each page receives the same views list, which holds one, two and then three rows when the
     * pages "l", "c" and "r" are created.
     */
    private void addView(String position) {
        ViewPagerItemView view = new ViewPagerItemView(context);
        view.setOnDateChangeListener(this);
        CalendarSingleView view1 = new CalendarSingleView(context);
        view1.setOnClickItemListener(this);
        views.add(view1);
        view.setDateView(position, views);
        pagerItemViews.add(view);
    }

    @Override
    public int getCount() {
        return pagerItemViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
        container.addView(pagerItemViews.get(position));
        return pagerItemViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pagerItemViews.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A zero pixel offset means the pager has come to rest. Landing on index 2 advances
        // currentPage and index 0 steps it back, e.g. 2 advances to 0.
        if (positionOffsetPixels == 0 && isSelected && !isHanldSelected) {
            // 滑到右页前进一页，滑到左页后退一页，三页循环
            if (position > 1) currentPage = currentPage == 2 ? 0 : currentPage + 1;
            else if (position < 1) currentPage = (currentPage == 0 ? 2 : currentPage - 1);
            for (int i = 0; i < pagerItemViews.size(); i++) pagerItemViews.get(i).removeV();   // 清空只剩下三个
            for (int i = 0; i < pagerItemViews.size(); i++) pagerItemViews.get(i).changeView(currentPage);
            pagerItemViews.get(1).refreshData();
            pagerItemViews.get(0).refreshData();
            pagerItemViews.get(2).refreshData();
            isSelected = false;
            isHanldSelected = true;
            // Jumping back to the middle without animation keeps a neighbour page available on
            // both sides for the next swipe.
            viewPager.setCurrentItem(1, false);
            isHanldSelected = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        isSelected = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnSingleRowDateListener {
        void onSingleRowClick(String data);

        void onSingleRowDateChange(DataBean data);
    }

    /**
     * 设置日期点击和日期变化的监听
     */
    public void setOnSingleRowDateListener(OnSingleRowDateListener listener) {
        mListener = listener;
    }

    /**
     * @param dates 请求传回并保存好的，就可以不用重复请求了
     */
    public void refreshSign(HashMap<String, Integer> dates) {
        pagerItemViews.get(1).refreshData(dates);
        pagerItemViews.get(0).refreshData(dates);
        pagerItemViews.get(2).refreshData(dates);
    }

    @Override
    public void onClickItem(String data) {
        if (mListener != null) mListener.onSingleRowClick(data);
    }

    @Override
    public void onDateChange(DataBean data) {
        if (mListener != null) mListener.onSingleRowDateChange(data);
    }

    public void getTodayWeek() {
        // Resets all pages, sets the cycle back to 0 and rebuilds, then reports the new range.
        for (int i = 0; i < pagerItemViews.size(); i++) pagerItemViews.get(i).initData();
        currentPage = 0;
        for (int i = 0; i < pagerItemViews.size(); i++) pagerItemViews.get(i).removeV();   // 清空只剩下三个
        for (int i = 0; i < pagerItemViews.size(); i++) pagerItemViews.get(i).changeView(currentPage);
        pagerItemViews.get(1).refreshData();
        pagerItemViews.get(0).refreshData();
        pagerItemViews.get(2).refreshData();
        mListener.onSingleRowDateChange(ViewPagerItemView.RIGHT_DATA);
    }

    public void getTheDayWeek(DataBean bean) {
        // The neighbour indices wrap around the three pages. For currentPage 0, l is 1 and r is 2.
        int l  = currentPage+1==3 ? 0 : currentPage+1;
        int r =  currentPage-1==-1 ? 2 : currentPage-1;
        pagerItemViews.get(currentPage).getTheDayWeek(bean);
        pagerItemViews.get(r).refreshData();
        pagerItemViews.get(l).refreshData();
        mListener.onSingleRowDateChange(ViewPagerItemView.RIGHT_DATA);
    }

    public void getHalfMonths(DataBean data) {
        int l  = currentPage+1==3 ? 0 : currentPage+1;
        int r =  currentPage-1==-1 ? 2 : currentPage-1;
        pagerItemViews.get(currentPage).getHalfMonths(data);
        pagerItemViews.get(r).refreshData();
        pagerItemViews.get(l).refreshData();
        mListener.onSingleRowDateChange(ViewPagerItemView.RIGHT_DATA);
    }

    /**
     * Unlike the week and month jumps, this one does not notify the listener.
     */
    public void getYears() {
        int l  = currentPage+1==3 ? 0 : currentPage+1;
        int r =  currentPage-1==-1 ? 2 : currentPage-1;
        pagerItemViews.get(currentPage).getYears();
        pagerItemViews.get(r).refreshData();
        pagerItemViews.get(l).refreshData();
    }
}
