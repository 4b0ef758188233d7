/*
 * Shows a two-page ViewPager: a PageFragment at index 0 and a WebViewFragment at index 1, switched
 * by the tobe and chat header texts, with a bottom radio bar that opens other activities. onCreate
 * binds views, then initView sets up the adapter, the one-time notification prompt and the timer,
 * and then initData fills the fragment list and hands it to the adapter once
 * MyTimer.doTimeEnd(200) fires. onResume raises isClearActivity, which makes intentPage ignore
 * taps, until an 800 timer clears it and calls AppStackUtil.finishAllActivity with this class. The
 * back key exits only when MyTimer.doInTime(1500) accepts the press.
 */
package com.belneza.MainPage.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.CRM.activity.CRMPageActivity;
import com.belneza.MainPage.Fragment.PageFragment;
import com.belneza.MainPage.Fragment.WebViewFragment;
import com.belneza.MainPage.adapter.PageAdapter;
import com.belneza.PersonalCenter.activity.Activity_PersonalCenter;
import com.belneza.SingleCalendar.CalendarSingleView;
import com.belneza.SingleCalendar.DataUtil;
import com.belneza.application.BaseActivity;
import com.belneza.auto_layout.BaseFragment;
import com.belneza.tools.AppStackUtil;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.MyTimer;
import com.belneza.tools.NotificationsUtils;
import com.belneza.tools.SPManager;
import com.belneza.uitools.MyDialog;

import java.util.ArrayList;

public class MainPageActivty extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager    viewPager;
    @BindView(R.id.tobe)
    TextView     tobe;
    @BindView(R.id.chat)
    TextView     chat;
    @BindView(R.id.rb_main_page)
    RadioButton  rbMainPage;
    @BindView(R.id.rb_crm)
    RadioButton  rbCrm;
    @BindView(R.id.rb_my)
    RadioButton  rbMy;
    @BindView(R.id.line_tobe)
    View         lineTobe;
    @BindView(R.id.line_chat)
    View         lineChat;
    @BindView(R.id.more)
    ImageView    more;
    @BindView(R.id.bottom_all)
    LinearLayout bottom_all;

    /**
     * Gets the fragment list only in the delayed callback in initData, so the pager has no pages
     * until then.
     */
    private PageAdapter      pageAdapter;
    /**
     * The insertion order sets page indices: 0 is PageFragment and 1 is WebViewFragment. This must
     * match setCurrentItem in onViewClicked.
     */
    private ArrayList<BaseFragment> fragments;
    private JsonParseUtil    parseUtil;
    /**
     * True from each onResume until the 800 timer fires. While it is true, intentPage returns
     * without starting anything.
     */
    boolean isClearActivity;
    /**
     * Kept so that taps on the more icon can be forwarded to popChart.
     */
    private WebViewFragment webViewFragment;
    /**
     * Shared by the delay in onResume and the double-press check in onKeyDown.
     */
    private MyTimer          myTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage2);
        // Must run before initView, which uses viewPager and rbMainPage right away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        fragments = new ArrayList<>();
        parseUtil = JsonParseUtil.getInstance(context);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments attached while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pageAdapter);
        rbMainPage.setChecked(true);
        //检测通知权限弹出提示框
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            // The flag is stored right after the dialog opens, whichever button is pressed. Later
            // launches therefore skip the prompt even if notifications stay off.
            if (!SPManager.getBoolean(context, "isNotificationRemind", false)) {
                showRemind();
                SPManager.putBoolean(context, "isNotificationRemind", true);
            }
        }
        myTimer = new MyTimer();
    }

    protected void initData() {
        PageFragment pageFragment = new PageFragment();
        fragments.add(pageFragment);
        webViewFragment = new WebViewFragment();
        fragments.add(webViewFragment);
        // Uses a fresh MyTimer, not the field, so this delay cannot clash with the one started in
        // onResume.
        new MyTimer().doTimeEnd(200, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                pageAdapter.setFragments(fragments);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Resets static calendar state shared with other screens. The value 5 is the case
        // ScheduleAdapter treats as time-of-day display.
        CalendarSingleView.CLICK_DATA_BEAN = null;
        DataUtil.NOW_CALENDAR_TYPE = 5;
        super.onDestroy();
    }

    /**
     * 权限提醒 AlertDialog
     */
    private void showRemind() {
        MyDialog.Builder builder = new MyDialog.Builder(this);
        final MyDialog dialog = builder.create(10);
        builder.setNoticeRemindListenner(new View.OnClickListener() { // 确定按钮的点击
            @Override
            public void onClick(View v) {
                //跳转到应用设置界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The explicit component targets the system settings details screen, and the
                // package: URI selects this app on it.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {     // 取消按钮的点击
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.more, R.id.tobe, R.id.chat, R.id.rb_main_page, R.id.rb_crm, R.id.rb_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tobe:
            case R.id.chat:
                // Trace: tapping tobe gives tobe #333333 and chat #888888, shows lineTobe, hides
                // lineChat and more, and selects page 0. Tapping chat mirrors each of these, shows
                // more and selects page 1.
                tobe.setTextColor(Color.parseColor(view.getId() == R.id.tobe ? "#333333" : "#888888"));
                chat.setTextColor(Color.parseColor(view.getId() == R.id.chat ? "#333333" : "#888888"));
                lineTobe.setVisibility(view.getId() == R.id.chat ? View.GONE : View.VISIBLE);
                lineChat.setVisibility(view.getId() == R.id.tobe ? View.GONE : View.VISIBLE);
                more.setVisibility(view.getId() == R.id.tobe ? View.GONE : View.VISIBLE);
                viewPager.setCurrentItem(view.getId() != R.id.tobe ? 1 : 0);
                break;
            case R.id.more:
                webViewFragment.popChart(more);
                break;
            // Nothing to do, since this activity is already the main page.
            case R.id.rb_main_page:
                break;
            case R.id.rb_crm:
                intentPage(CRMPageActivity.class);
                break;
            case R.id.rb_my:
                intentPage(Activity_PersonalCenter.class);
                break;
        }
    }

    /**
     * 跳转界面
     */
    private void intentPage(Class intentClass) {
        // Drops taps made inside the onResume window, so a tap right after returning here does
        // nothing.
        if (isClearActivity) {
            return;
        }
        Intent intent = new Intent(context, intentClass);
        intent.putExtra("from", "mainpage");
        // On API 21 and above, bottom_all is passed as a shared element named share for the scene
        // transition.
        if (Build.VERSION.SDK_INT >= 21) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) context, bottom_all, "share").toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //android5.0的处理方法
            View decorView = window.getDecorView();
            // Together with the transparent status bar, this lets the content draw behind the
            // status bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the home tab on return, because tapping rb_crm or rb_my left that button
        // checked when it opened the other activity.
        rbMainPage.setChecked(true);
        isClearActivity = true;
        myTimer.doTimeEnd(800, new MyTimer.OnTimeEndListener() {
            @Override
            public void onTimeEnd() {
                isClearActivity = false;
                AppStackUtil.getInstance().finishAllActivity(MainPageActivty.class);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only when doInTime returns true is the key passed to the default handling. Otherwise
            // returning true consumes the press and the activity stays open.
            if (myTimer.doInTime(1500, "再按一次退出", context)) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
