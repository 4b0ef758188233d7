/*
 * Hosts a set of DocumentListItemView pages in a NoScrollViewPager and connects the pager to the
 * shared RxAndroidTools subject. setShowType builds the pages and attaches the adapter, and it
 * must run before addSubject or setOnlyShowFolder, which iterate over listItemViews. Once a
 * subject is added, scrolling publishes 602 and selecting a page publishes 613, which each page
 * uses to learn which page is shown. Incoming messages move the pager (601), lock swiping (603),
 * or unlock it (607 with false, 609, 706).
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 文档列表页面
 */

public class DocumentListView extends LinearLayout implements ViewPager.OnPageChangeListener, RxAndroidTools.OnObserverToolListener {
    @BindView(R.id.document_view_pager)
    NoScrollViewPager documentViewPager;
    private Context context;
    /**
     * Null until setShowType runs; the adapter counts and serves views from this list.
     */
    ArrayList<DocumentListItemView> listItemViews;
    private MsgBean msgBean;
    private RxAndroidTools listSubject;
    private boolean isOnlyShowFolder;   //只显示文件夹

    /**
     * Pages are prebuilt views: instantiateItem adds the stored view and returns it as its own
     * key, so isViewFromObject is an identity check and destroyItem only detaches the view.
     */
    PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return listItemViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(listItemViews.get(position));
            return listItemViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(listItemViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    public DocumentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public DocumentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        onCreate();
    }

    public DocumentListView(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.document_list, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
    }

    /**
     * Type 0 builds four pages signed 501 to 504, and type 1 builds two pages signed 502 and 503.
     * Type 2 builds two pages without calling setPageSign, so their pageSign stays 0. Any other
     * type leaves the list empty and the pager with zero pages. Each call replaces the list and
     * adds this view as a page-change listener again.
     */
    public void setShowType(int type) {
        listItemViews = new ArrayList<>();
        switch (type) {
            case 0:
                DocumentListItemView myList = new DocumentListItemView(context, 0);
                DocumentListItemView tmpList = new DocumentListItemView(context, 1);
                DocumentListItemView collectedList = new DocumentListItemView(context, 2);
                DocumentListItemView sharelList = new DocumentListItemView(context, 3);
                listItemViews.add(myList);
                listItemViews.add(tmpList);
                listItemViews.add(collectedList);
                listItemViews.add(sharelList);
                myList.setPageSign(501);
                tmpList.setPageSign(502);
                collectedList.setPageSign(503);
                sharelList.setPageSign(504);
                break;
            case 1:
                DocumentListItemView myLibs = new DocumentListItemView(context, 0);
                DocumentListItemView departmentLibs = new DocumentListItemView(context, 1);
                listItemViews.add(myLibs);
                listItemViews.add(departmentLibs);
                myLibs.setPageSign(502);
                departmentLibs.setPageSign(503);
                break;
            case 2:
                DocumentListItemView offlineList = new DocumentListItemView(context, 0);
                DocumentListItemView myLibList = new DocumentListItemView(context, 1);
                listItemViews.add(offlineList);
                listItemViews.add(myLibList);
                break;
            default:
                break;
        }
        documentViewPager.setAdapter(adapter);
        documentViewPager.addOnPageChangeListener(this);
        // Keeps one page on each side of the current one attached to the pager.
        documentViewPager.setOffscreenPageLimit(1);
        documentViewPager.setScroll(true);
    }

    /**
     * 改变列表
     *
     * @param page 要切换到的页面
     */
    public void changeSelectedPage(int page) {
        documentViewPager.setCurrentItem(page);
    }

    //viewPage滚动监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pager events that come before addSubject are dropped, because there is nothing to
        // publish to yet.
        if (listSubject == null) {
            return;
        }
        // 602 carries the left page position and the scroll fraction between it and the next page,
        // from 0 up to below 1.
        msgBean.setType(602);
        msgBean.setMsg(position);
        msgBean.setMsg2(positionOffset);
        listSubject.setMsg(msgBean);
    }

    //viewPage选中监听
    @Override
    public void onPageSelected(int position) {
        if (listSubject == null) {
            return;
        }
        // 613 carries the position, that page's sign and the page view; DocumentListItemView reads
        // the first two into nowPage and nowPageSign.
        msgBean.setType(613);
        msgBean.setMsg(position);
        msgBean.setMsg2(listItemViews.get(position).getPageSign());
        msgBean.setMsg3(listItemViews.get(position));
        listSubject.setMsg(msgBean);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNext(Object o) {
        if (o instanceof MsgBean) {
            MsgBean bean = (MsgBean) o;
            if (bean.getType() == 601) {
                //改变页面
                int position = (int) bean.getMsg();
                //只显示文件夹时，页面下标减一
                if (isOnlyShowFolder) {
                    // Example: a request for position 2 moves the pager to page 1 when only
                    // folders are shown.
                    position = position - 1;
                }
                documentViewPager.setCurrentItem(position);
            } else if (bean.getType() == 607) {
                boolean check = (boolean) bean.getMsg();
                // Only clearing the selection unlocks swiping; a 607 with true leaves the pager as
                // it is.
                if (!check) { //取消全选释放vp
                    documentViewPager.setScroll(true);
                }
            } else if (bean.getType() == 603) {
                // 603 locks swiping, and 609 and 706 unlock it.
                documentViewPager.setScroll(false);
            } else if (bean.getType() == 609) {
                documentViewPager.setScroll(true);
            } else if(bean.getType() == 706){
                documentViewPager.setScroll(true);
            }
        }
    }

    /**
     * Registers this view and every page on the same subject, so the pages hear the 613 messages
     * this view publishes.
     */
    public void addSubject(RxAndroidTools subject) {
        listSubject = subject;
        listSubject.addObserver(this);
        for (int i = 0; i < listItemViews.size(); i++) {
            listItemViews.get(i).addSubject(subject);
        }
    }

    /**
     * Pages read the flag only while parsing a reply, so items already shown stay until the next
     * refresh or load.
     */
    public void setOnlyShowFolder(boolean onlyShowFolder) {
        isOnlyShowFolder = onlyShowFolder;
        for (int i = 0; i < listItemViews.size(); i++) {
            listItemViews.get(i).setOnlyShowFolder(onlyShowFolder);
        }
        adapter.notifyDataSetChanged();
    }
}
