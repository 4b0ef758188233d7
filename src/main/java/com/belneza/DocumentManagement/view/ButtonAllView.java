/*
 * Bottom button bar built from a two-page ViewPager of ButtonPageView: page 0 holds the local
 * navigation buttons and page 1 the action buttons, with the buttons on each page chosen by the
 * type passed to initButton. The pageSelect indicator sits under the page-0 buttons, and its
 * position is worked out from buttonWidth, interval and buttonLeftWidth. After subscribing to the
 * RxAndroidTools subject, onNext switches pages and moves or hides the indicator according to the
 * MsgBean type. initButton must run before addSubject, which uses the two pages it creates.
 */
package com.belneza.DocumentManagement.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.NoScrollViewPager;

import java.util.ArrayList;

public class ButtonAllView extends LinearLayout implements RxAndroidTools.OnObserverToolListener {

    @BindView(R.id.page_select)
    ImageView pageSelect;
    @BindView(R.id.button_view_pager)
    NoScrollViewPager buttonViewPager;
    @BindView(R.id.view)
    View view;
    private ButtonPageView baseButtonPage;
    private ButtonPageView recentBrowsingPage;
    private Context context;
    /**
     * Pages in ViewPager order, used by the adapter; index 0 is the local page and index 1 the
     * action page.
     */
    ArrayList<ButtonPageView> buttonPageViews;
    private ArrayList<ButtonPageView> netButtonPageViews;
    /**
     * Width of one page-0 button slot in pixels, 0 when that page has no buttons.
     */
    private int buttonWidth = 0;
    /**
     * Left margin of the button row; nothing in this class assigns it, so it stays 0 in these
     * sums.
     */
    private int buttonLeftWidth;
    /**
     * Offset that centres the indicator within a button slot: half of the slot width minus the
     * indicator width.
     */
    private int interval;
    private int type;
    private int screenWidth;

    public ButtonAllView(Context context) {
        super(context);
        this.context = context;
        onCreate();
    }

    public ButtonAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreate();
    }

    public ButtonAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreate();
    }

    private void onCreate() {
        LayoutInflater.from(context).inflate(R.layout.document_all_button, this);
        ButterKnife.bind(this);
        buttonPageViews = new ArrayList<>();
        netButtonPageViews = new ArrayList<>();
    }


    /**
     * 按类型初始化本地按钮页和编辑按钮页
     */
    public void initButton(int type) {
        this.type = type;
        // Each call creates new pages and appends them to the lists, which are not cleared, so
        // this is meant to run once per view.
        baseButtonPage = new ButtonPageView(context);
        recentBrowsingPage = new ButtonPageView(context);
        recentBrowsingPage.setType(type);
        if (type == 0) {
            baseButtonPage.addLocalButton("最近", "我的文档", "共享文档", "回收站");
            recentBrowsingPage.addNetButton("重命名", "恢复", "移动", "复制", "下载", "共享", "删除", "永久删除");
            recentBrowsingPage.setAllVisibility(false);
        } else if (type == 1) {
            // Type 1 gets no local buttons, so buttonWidth becomes 0 below.
            recentBrowsingPage.addNetButton("重命名", "恢复", "移动", "复制", "下载", "共享", "删除", "永久删除");
            recentBrowsingPage.setAllVisibility(false);
        } else if (type == 2) {
            baseButtonPage.addLocalButton("我的文档", "共享文档");
            recentBrowsingPage.addNetButton("取消", "移动到");
        } else if (type == 3) {
            baseButtonPage.addLocalButton("我的文档", "共享文档");
            recentBrowsingPage.addNetButton("取消", "复制到");
        } else if (type == 4) {
            baseButtonPage.addLocalButton("我的文档", "共享文档");
            recentBrowsingPage.addNetButton("取消", "上传到");
        }
        // The action page is also kept in netButtonPageViews.
        netButtonPageViews.add(recentBrowsingPage);
        buttonPageViews.add(baseButtonPage);
        buttonPageViews.add(recentBrowsingPage);
        buttonViewPager.setAdapter(adapter);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) pageSelect.getLayoutParams();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The zero check avoids dividing by zero when the local page is empty.
        if (baseButtonPage.getButtonCount() == 0) {
            buttonWidth = 0;
        } else {
            // Example: a 1080-pixel screen with four local buttons and buttonLeftWidth 0 gives
            // (1080 - 0) / 4 = 270.
            buttonWidth = (screenWidth - buttonLeftWidth * 2) / baseButtonPage.getButtonCount();
        }
        // Example: with a slot of 270 and an indicator 60 wide, interval is (270 - 60) / 2 = 105.
        interval = (buttonWidth - p.width) / 2;
    }

    /**
     * Pages are the views themselves, so instantiateItem returns the view and isViewFromObject
     * compares by identity.
     */
    PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return buttonPageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(buttonPageViews.get(position));
            return buttonPageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(buttonPageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    };

    /**
     * 切换到编辑状态或普通状态
     */
    public void changeToEditStatus(boolean isSelecter) {
        // true shows the action page (1), false the navigation page (0).
        if (isSelecter) {
            buttonViewPager.setCurrentItem(1);
        } else {
            buttonViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onNext(Object object) {
        if (object instanceof MsgBean) {
            MsgBean msgBean = (MsgBean) object;
            /*底部功能按钮*/
            if (msgBean.getType() == 603) {
                // Shows the bar and hides the indicator; the action page appears only when the
                // ListDataBean in msg is selected.
                this.setVisibility(VISIBLE);
                if (((ListDataBean) msgBean.getMsg()).isSelected()) {
                    buttonViewPager.setCurrentItem(1);
                }
                pageSelect.setVisibility(GONE);
            } else if (msgBean.getType() == 602) {
                buttonViewPager.setCurrentItem(0);
                int from = (int) msgBean.getMsg();
                float to = (float) msgBean.getMsg2();
                // msg gives the slot index and msg2 the fraction scrolled toward the next slot.
                // Example: slot 1, fraction 0.5, slot 270, interval 105 gives 0 + 270 + 105 + 135
                // = 510 pixels.
                pageSelect.setTranslationX(buttonLeftWidth + from * buttonWidth + interval + buttonWidth * (to));
                pageSelect.setVisibility(VISIBLE);
            } else if (msgBean.getType() == 607) {
                // Only false changes anything, returning to the navigation page; true keeps the
                // current page.
                boolean b = (boolean) msgBean.getMsg();
                if (!b) {
                    buttonViewPager.setCurrentItem(0);
                }
            } else if (msgBean.getType() == 609) {
                buttonViewPager.setCurrentItem(0);
                pageSelect.setVisibility(VISIBLE);
            } else if (msgBean.getType() == 706) {
                // Both 609 and 706 return to the navigation page and show the indicator again.
                buttonViewPager.setCurrentItem(0);
                pageSelect.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Needs initButton to have run, because both pages are created there and are null before it.
     */
    public void addSubject(RxAndroidTools subject) {
        subject.addObserver(this);
        baseButtonPage.addSubject(subject);
        recentBrowsingPage.addSubject(subject);
    }

    /**
     * @param nextSite 要移动到 postion 位置
     */
    private void slideAnim(int nextSite) {
        // Animates the indicator over 250 ms from 0 to slot nextSite + 1 (its offset plus one full
        // buttonWidth), centred by interval.
        PropertyValuesHolder transValues = PropertyValuesHolder.ofFloat("translationX", 0, buttonLeftWidth + nextSite * buttonWidth + interval + buttonWidth);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(pageSelect, transValues);
        animator.setDuration(250);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }
}
