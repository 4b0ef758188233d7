/*
 * Shows a sharing-target picker with three tab headers (department, user group, employee) over a
 * ViewPager of three inflated list pages. A header click and a page swipe both go through
 * changeChioceStatus, which resets every header, highlights one and moves the pager, so headers
 * and pages stay in step. The pages are organize 0, group 1 and member 2. The activity subscribes
 * to an RxAndroidTools subject shared with the title view, and a message of type 604 closes the
 * screen.
 */
package com.belneza.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.view.TitleView;
import com.belneza.Wlist.MaterialButtonView;
import com.belneza.application.BaseActivity;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.AutoNextLineLinearlayout;

import java.util.ArrayList;

public class ActivityShareChoice_2 extends BaseActivity implements ViewPager.OnPageChangeListener, RxAndroidTools.OnObserverToolListener {


    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.group_text)
    TextView groupText;
    @BindView(R.id.group_chioce)
    View groupChioce;
    @BindView(R.id.group)
    RelativeLayout group;
    @BindView(R.id.organize_text)
    TextView organizeText;
    @BindView(R.id.organize_chioce)
    View organizeChioce;
    @BindView(R.id.organize)
    RelativeLayout organize;
    @BindView(R.id.member_text)
    TextView memberText;
    @BindView(R.id.member_chioce)
    View memberChioce;
    @BindView(R.id.member)
    RelativeLayout member;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.selected)
    AutoNextLineLinearlayout selected;
    @BindView(R.id.sure)
    MaterialButtonView sure;

    /**
     * Page roots in adapter order; the list index equals the page position and the status passed
     * to changeChioceStatus.
     */
    private ArrayList<View>views;
    private MsgBean msgBean;
    private RxAndroidTools subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_choice_2);
        ButterKnife.bind(this);
        initView();
        initData();
        getOrggroupusers();
    }

    private void initView() {
        // Highlights the department header before the adapter exists; once the adapter is set the
        // pager starts at page 0, so header and page agree.
        changeChioceStatus(0);
        msgBean = new MsgBean();
        subject = new RxAndroidTools();
        subject.addObserver(this);
        // With only three pages, a limit of 3 keeps every page attached, so swiping does not
        // destroy and re-add them.
        viewPager.setOffscreenPageLimit(3);
        views = new ArrayList<View>();
        LayoutInflater mLi =LayoutInflater.from(this);
        // Each call appends one page root, so these three calls create positions 0, 1 and 2 in
        // that order.
        getListView(mLi);
        getListView(mLi);
        getListView(mLi);
        // The adapter is set only after views is filled, because getCount reads views.size().
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        title.addSubject(subject);
        title.setShowStatus(3);
    }

    private ListView getListView(LayoutInflater mLi) {
        // Inflated with no parent; the pager attaches the view later in instantiateItem.
        View view = mLi.inflate(R.layout.listview_view,null);
        ListView mList = (ListView) view.findViewById(R.id.xListView_list);
        views.add(view);
        return mList;
    }
    @OnClick({R.id.group, R.id.organize, R.id.member, R.id.sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.group) {
            changeChioceStatus(1);
        } else if (id == R.id.organize) {
            changeChioceStatus(0);
        } else if (id == R.id.member) {
            changeChioceStatus(2);
        } else if (id == R.id.sure) {
            // confirm button: no action
        }
    }
    /**
     * Example: tapping the group header passes status 1, which whitens all three headers,
     * highlights groupText, shows groupChioce and moves the pager to page 1. That move fires
     * onPageSelected(1), which calls this method again. The loop ends there, because the second
     * setCurrentItem asks for the page already shown and the pager dispatches no new selection.
     */
    private void changeChioceStatus(int status){

        groupText.setBackgroundColor(Color.WHITE);
        groupChioce.setVisibility(View.GONE);
        organizeText.setBackgroundColor(Color.WHITE);
        organizeChioce.setVisibility(View.GONE);
        memberText.setBackgroundColor(Color.WHITE);
        memberChioce.setVisibility(View.GONE);

        switch (status){
            //部门
            case 0:
                organizeText.setBackgroundResource(R.drawable.bian_kuang_share);
                organizeChioce.setVisibility(View.VISIBLE);
                break;
            //用户组
            case 1:
                groupText.setBackgroundResource(R.drawable.bian_kuang_share);
                groupChioce.setVisibility(View.VISIBLE);
                break;
                //员工
            case 2:
                memberText.setBackgroundResource(R.drawable.bian_kuang_share);
                memberChioce.setVisibility(View.VISIBLE);
                break;
            // Any other status leaves every header white; setCurrentItem still runs, and ViewPager
            // clamps the index into 0..2.
            default:

                break;
        }
        viewPager.setCurrentItem(status);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        changeChioceStatus(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    /**
     * The stored view itself serves as the page key: instantiateItem returns it, and
     * isViewFromObject compares by identity. This field is initialized before onCreate, but views
     * is read only when the pager calls back, after initView.
     */
    PagerAdapter adapter= new PagerAdapter() {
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
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }
    };

    @Override
    public void onNext(Object msg) {
        // The cast assumes every message on the subject is a MsgBean; any other type throws
        // ClassCastException.
        MsgBean msgbn = (MsgBean) msg;
        if (msgbn.getType()==604){
                onBackPressed();
        }
    }
    private void initData() {

    }

    private void getOrggroupusers() {
    }
}
