package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.ButtonModel;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.listadapter.XListView;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.MultiDirectionSlidingDrawer;
import com.belneza.tools.ShowTeachPage;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.MyHorizontalScrollView;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener,
        GestureDetector.OnGestureListener, RelationAddressView.OnRelationAddressListener, AdapterView.OnItemClickListener {
    /** 详情页改动后的数据 */
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    /** 这里多个多选是否联动规则 */
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    public HashMap<String, ButtonModel> buttonModelItempMap;
    public Bundle bundle;
    /** 详情界面获得的json数据 */
    public String detailJsonData;
    public String primarykey;
    public String moduleId, apply;
    public String moduleType;
    public TextView edit_save;
    public LinearLayout praise_and_comment;

    /** 分页组件 */
    public NoScrollViewPager nsvp_personal_details;
    public ListScrollView listScrollView;
    public TimerTask task;
    public Timer timer;
    public TextView rb1_personal_details, rb2_personal_details, rb3_personal_details;
    /** 隐藏和展开的内容界面 */
    public LinearLayout ll_more_personal_details, ll_activity_personal_details;
    protected int scrollViewHeightTemp, scrollAllWidth;
    public int screenWidth, screenHeight, screenMoreHeight;
    /** 下拉菜单的内容部分--下拉按钮Layout */
    private LinearLayout personal_details_ll_group_bottom;
    /** 下拉菜单的内容部分--滑动LinearLayout */
    private LinearLayout personal_details_hsv_group_bottom_sv;
    public Context myContext;
    private boolean isOpen;
    public boolean haveTimeAxis;
    protected boolean canScrollMore;
    private boolean TurnOffAnimation;
    public SharedPreferences mySharedPreferences;
    private Handler handler_more;
    private Handler scrollhandler;
    private MultiDirectionSlidingDrawer mDrawer1;
    private LinearLayout content1;
    private ImageView calendars_remind;

    private GestureDetector detector;
    private ImageView topview1_back_de;
    private boolean isLeftBottomScroll;
    private TextView correlation_title_guanlian, correlation_title_new;
    private ArrayList<View> views;
    private RelativeLayout all_ll;
    protected RelativeLayout group_bottom_rl;
    private MyHorizontalScrollView group_bottom_sv;
    private PinnedHeaderExpandableListView expandablelist;
    /** 批准信息list */
    private XListView xlv_fragment_personal_details_page_2;
    private MyBaseAdapter_3 myBaseAdapter_2;
    private ArrayList<ApprovalBean> approvalList;
    /** 活动效果*/
    private ArrayList<PersonalDetailsModelItem> activityEffectList;
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    /** 存放下载的图片string */
    private ArrayList<String> photoList;
    /** 操作记录list */
    private  XListView changeHistoryList;
    protected ArrayList<ChangeHistoryBean> changeHistoryDataList;

    private ChangeHistoryAdapter changeHistoryAdapter;

    /** 下拉菜单的内容部分--GridView */
    private CustomGridView drawer_content_1;
    private TextView drawer_notification;
    private BitmapUtils bitmapUtils;
    /** 顶部各种view的内容 */
    private TextView personal_details_name, praise_num, comment_num;
    public ImageView like;
    private ImageView iv_praise, iv_comment, mhsv_ll, mhsv_rr;
    public View iv_more;
    /** 分页组件 */
    private ViewPager mPager;
    public int firstVisibleItem1;
    private String tempMainTask;
    boolean isUp, isDown;
    private Handler timehandler;
    private int switchTimer;
    private long startTime;
   /** 活动效果控件 */
    public TextView bt_activity_effect;
    public static String mainTask;
    /** 动画 */
    private AlphaAnimation in;
    private AlphaAnimation out;
    /** 传递过来的view类型 */
    private String viewType;
    Runnable myTimer;
    Handler getRelativeresult;

    /**
     * moduleType, haveTimeAxis, canScrollMore, bundle, myContext and the handlers are read here
     * and must be set before this runs.
     */
    public void initView() {
        startTime = System.currentTimeMillis();
        switchTimer = 2;
        // myTimer runs once after 3000 ms unless it posts itself again.
        timehandler.postDelayed(myTimer, 3000);
        mySharedPreferences = this.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
        detailJsonData = bundle.getString("jsonData");
        // When a viewType is passed, apply is set to "112" and single edit mode is switched off
        // for the whole application.
        if (bundle != null && bundle.containsKey("viewType")) {
            BaseApplication.isSingleEdit = false;
            apply = "112";
            viewType = bundle.getString("viewType");
        } else {
            apply = "";
        }
        allDetailsModelItempMap = new LinkedHashMap<String, PersonalDetailsModelItem>();
        multiselectModelsMap = new LinkedHashMap<String, MultiselectModel>();
        buttonModelItempMap = new HashMap<String, ButtonModel>();

        calendars_remind = (ImageView) this.findViewById(R.id.calendars_remind);
        // 日程的提醒点击事件
        calendars_remind.setOnClickListener(this);
        // mainTask is static and shared across instances. An empty value becomes "0", and
        // tempMainTask is only copied when a value was already present.
        if (mainTask == null || mainTask.length() == 0) {
            mainTask = "0";
        } else
            tempMainTask = mainTask;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Integer division runs before the multiply, so the fraction is dropped first. For 1917
        // px, 1917 / 8 = 239, and 239 * 3.5 = 836.5, which becomes 836. This height is also the
        // scroll distance used to open and close the panel.
        screenMoreHeight = (int) (screenHeight / 8 * 3.5);
        bitmapUtils = new BitmapUtils(myContext);
        changeHistoryDataList = new ArrayList<ChangeHistoryBean>();
        approvalList = new ArrayList<ApprovalBean>();
        upLoadFileMoudles = new ArrayList<UpLoadFileMoudle>();
        detector = new GestureDetector(this, this);
        photoList = new ArrayList<String>();
        all_ll = (RelativeLayout) findViewById(R.id.all_ll);
        personal_details_name = (TextView) findViewById(R.id.personal_details_name);
        topview1_back_de = (ImageView) findViewById(R.id.topview1_back_de);
        edit_save = (TextView) findViewById(R.id.edit_save);
        edit_save.setOnClickListener(this);
        praise_num = (TextView) findViewById(R.id.praise_num);
        comment_num = (TextView) findViewById(R.id.comment_num);
        comment_num.setOnClickListener(this);
        praise_num.setOnClickListener(this);
        iv_praise = (ImageView) findViewById(R.id.iv_praise);
        iv_praise.setOnClickListener(this);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
        iv_more = findViewById(R.id.topview1_forward_de);
        iv_more.setOnClickListener(this);
        like = (ImageView) findViewById(R.id.like);
        like.setOnClickListener(this);
        if (findViewById(R.id.ll_more_personal_details) != null) {
            ll_more_personal_details = (LinearLayout) findViewById(R.id.ll_more_personal_details);
        }
        // The panel height must equal screenMoreHeight, because open and close scroll by exactly
        // that distance.
        ll_more_personal_details.getLayoutParams().height = screenMoreHeight;
        praise_and_comment = (LinearLayout) findViewById(R.id.praise_and_comment);

        praise_and_comment.setVisibility(View.VISIBLE);
        group_bottom_rl = (RelativeLayout) findViewById(R.id.group_bottom_rl);

        if (findViewById(R.id.nsvp_personal_details) != null) {
            nsvp_personal_details = (NoScrollViewPager) findViewById(R.id.nsvp_personal_details);
        }
        if (findViewById(R.id.rb1_personal_details) != null) {
            rb1_personal_details = (TextView) findViewById(R.id.rb1_personal_details);
        }
        rb1_personal_details.setOnClickListener(this);

        if (findViewById(R.id.rb2_personal_details) != null) {
            rb2_personal_details = (TextView) findViewById(R.id.rb2_personal_details);
        }
        rb2_personal_details.setOnClickListener(this);
        if (findViewById(R.id.rb3_personal_details) != null) {
            rb3_personal_details = (TextView) findViewById(R.id.rb3_personal_details);
        }
        rb3_personal_details.setOnClickListener(this);
        if (findViewById(R.id.bt_activity_effect) != null) {
            bt_activity_effect = (TextView) findViewById(R.id.bt_activity_effect);
        }

        View personalDetailsPage1, personalDetailsPage2, personalDetailsPage3, view_activity_effect;
        LinearLayout ll_activity_effect;
        personalDetailsPage1 = LayoutInflater.from(this).inflate(R.layout.fragment_personal_details_page_1, null);
        personalDetailsPage2 = LayoutInflater.from(this).inflate(R.layout.fragment_personal_details_page_2, null);
        // Page 3 reuses the page 2 layout, so both lists are looked up with the same id, each in
        // its own inflated tree.
        personalDetailsPage3 = LayoutInflater.from(this).inflate(R.layout.fragment_personal_details_page_2, null);
        view_activity_effect = LayoutInflater.from(this).inflate(R.layout.activity_effect, null);
        ll_activity_effect = (LinearLayout) view_activity_effect.findViewById(R.id.ll_activity_effect);
        views = new ArrayList<View>();
        // The order of views fixes the pager indexes. For the activity module, page 0 is the
        // effect page. For other modules, page 0 is the time axis page when haveTimeAxis is set,
        // else the approval page.
        if (moduleType.equals(getResources().getString(R.string.app_activity1))) {
            bt_activity_effect.setOnClickListener(this);
            views.add(view_activity_effect);
            bt_activity_effect.setVisibility(View.VISIBLE);
            activityEffectList = new ArrayList<PersonalDetailsModelItem>();
            // Five empty items are created up front and filled in later by index from
            // activityEffectList.
            for(int i=0;i<5;i++){
                PersonalDetailsModelItem personalDetailsModelItem=new PersonalDetailsModelItem(myContext);
                activityEffectList.add(personalDetailsModelItem);
                ll_activity_effect.addView(personalDetailsModelItem);
            }
        }
        // When the time axis page is left out, rb1 is hidden so the remaining tabs line up with
        // the pages actually added.
        if (haveTimeAxis && !moduleType.equals(getResources().getString(R.string.app_activity1)))
            views.add(personalDetailsPage1);
        else {
            rb1_personal_details.setVisibility(View.GONE);
        }
        views.add(personalDetailsPage2);
        views.add(personalDetailsPage3);
        expandablelist = (PinnedHeaderExpandableListView) personalDetailsPage1.findViewById(R.id.expandablelist);
        xlv_fragment_personal_details_page_2 = (XListView) personalDetailsPage2.findViewById(R.id.xlv_fragment_personal_details_page_22);
        myBaseAdapter_2 = new MyBaseAdapter_3();
        xlv_fragment_personal_details_page_2.setAdapter(myBaseAdapter_2);
        xlv_fragment_personal_details_page_2.setPullLoadEnable(false);
        xlv_fragment_personal_details_page_2.setPullRefreshEnable(false);
        changeHistoryList =(XListView) personalDetailsPage3.findViewById(R.id.xlv_fragment_personal_details_page_22);
        changeHistoryAdapter = new ChangeHistoryAdapter();
        changeHistoryList.setAdapter(changeHistoryAdapter);
        changeHistoryList.setPullLoadEnable(false);
        changeHistoryList.setPullRefreshEnable(false);

        if ((ListScrollView) findViewById(R.id.listScrollView) != null) {
            listScrollView = (ListScrollView) findViewById(R.id.listScrollView);
        }
        setListScrollView();

        personal_details_ll_group_bottom = (LinearLayout) findViewById(R.id.personal_details_ll_group_bottom);
        personal_details_hsv_group_bottom_sv = (LinearLayout) findViewById(R.id.personal_details_hsv_group_bottom_sv);

        if (findViewById(R.id.ll_activity_personal_details) != null) {
            ll_activity_personal_details = (LinearLayout) findViewById(R.id.ll_activity_personal_details);
        }
        ll_activity_personal_details.setMinimumHeight(screenHeight * 10 / 10);

        group_bottom_sv = (MyHorizontalScrollView) findViewById(R.id.group_bottom_sv);

        topview1_back_de.setOnClickListener(this);
        group_bottom_sv.setScrollBottomListener(new MyHorizontalScrollView.ScrollBottomListener() {
            @Override
            public void scrollBottom(int svScroll_x, int svScroll_allWidth, int svScroll_Width, boolean isHSVTouch, boolean isLeftScroll) {
                scrollAllWidth = svScroll_allWidth;
                Activity_Details.this.isLeftBottomScroll = isLeftScroll;

                // The left arrow hides at the start of the strip, and the right arrow hides when
                // the visible edge reaches the total width exactly.
                if (svScroll_x == 0) {
                    mhsv_ll.setVisibility(View.GONE);
                } else {
                    mhsv_ll.setVisibility(View.VISIBLE);
                }
                if (svScroll_x + svScroll_Width == svScroll_allWidth) {
                    mhsv_rr.setVisibility(View.GONE);
                } else {
                    mhsv_rr.setVisibility(View.VISIBLE);
                }
            }
        });
        group_bottom_sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves scrolling to the view itself.
                return false;
            }
        });

        mhsv_ll = (ImageView) findViewById(R.id.mhsv_ll);
        mhsv_rr = (ImageView) findViewById(R.id.mhsv_rr);

        mhsv_rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollAllWidth stays 0 until the first scrollBottom callback, so before that
                // this click scrolls nowhere.
                group_bottom_sv.smoothScrollTo(scrollAllWidth, 0);
            }
        });
        mhsv_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group_bottom_sv.smoothScrollTo(0, 0);
            }
        });

        mDrawer1 = (MultiDirectionSlidingDrawer) findViewById(R.id.main_drawer1);
        content1 = (LinearLayout) findViewById(R.id.content1);
        drawer_content_1 = (CustomGridView) content1.findViewById(R.id.drawer_content_details);
        drawer_notification = (TextView) content1.findViewById(R.id.drawer_notification);
        correlation_title_guanlian = (TextView) content1.findViewById(R.id.correlation_title_guanlian);
        correlation_title_new = (TextView) content1.findViewById(R.id.correlation_title_new);
        correlation_title_guanlian.setOnClickListener(this);
        correlation_title_new.setOnClickListener(this);

        content1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer1.animateClose();

            }
        });
        drawer_content_1.setOnItemClickListener(this);
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is added on demand and removed on destroy. views must not change
                // after the adapter is set unless the adapter is notified.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Pages are matched by identity, because instantiateItem returns the view itself
                // as the key.
                return arg0 == arg1;
            }
        };

        nsvp_personal_details.setAdapter(pagerAdapter);
        nsvp_personal_details.setCurrentItem(0);


        listScrollView.setListView(expandablelist);

        listScrollView.setScrollRelationListener(new ListScrollView.ScrollRelationListener() {
            // Neither flag changes in this listener, so opendrawer always receives true for both.
            private boolean openornot = true;
            private boolean isshow = true;

            @Override
            public void scrollRelation() {
                opendrawer(isshow, openornot);
            }
        });
        // The open and close gestures exist only when canScrollMore is already true at this point.
        if (canScrollMore)
            listScrollView.setScrollMoreListener(new ListScrollView.ScrollMoreListener() {

                @Override
                public boolean scrollMoreOPen() {
                    // 首先判断是否在滑动中；如果没有，将ListView设置为第一页，
                    // 打开ll_more_personal_details，将ScrollView拉到底部，防止拉出
                    if (scrollViewHeightTemp == 0 && !isOpen && !TurnOffAnimation) {
                        // The panel always opens on the first page, with the expandable list bound
                        // as the list that scrolls.
                        nsvp_personal_details.setCurrentItem(0);
                        listScrollView.setListView(expandablelist);
                        ll_more_personal_details.setVisibility(View.VISIBLE);
                        // Jumps down by the panel height first, so making the panel visible does
                        // not shift the content. The smooth scroll back to 0 then animates the
                        // panel into view.
                        listScrollView.scrollTo(0, screenMoreHeight);
                        listScrollView.smoothScrollTo(0, 0);
                        // Uses the same condition as the page list in initView. The data loaded
                        // here therefore matches whatever page 0 holds for this module type.
                        if (haveTimeAxis && !moduleType.equals(getResources().getString(R.string.app_activity1))) {
                            SetData(primarykey);
                        } else if(moduleType.equals(getResources().getString(R.string.app_activity1))){
                            getActivityEffect();
                        }else{
                            getApprovalData();
                        }
                        isOpen = true;
                        return true;
                    }

                    return false;
                }

                @Override
                public boolean scrollMoreColse() {
                    if (isOpen && !TurnOffAnimation) {
                        // Stays true until cleared outside this method. While it is true,
                        // listScrollView swallows all touches and scrollMoreOPen refuses to open.
                        TurnOffAnimation = true;
                        listScrollView.smoothScrollTo(0, screenMoreHeight);
                        // While closed, no inner list is bound to the scroll view.
                        listScrollView.setListView(null);
                        isOpen = false;
                        return true;
                    }
                    return false;
                }
            });

        drawer_content_1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    // Same debounce as scrollTop: only the last idle state within 50 ms posts
                    // message 1 to scrollhandler.
                    if (task != null) {
                        task.cancel();
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            scrollhandler.sendMessage(message);
                        }

                    };
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(task, 50);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisibleItem1 = firstVisibleItem;
            }
        });
        drawer_content_1.setOnTouchListener(new View.OnTouchListener() {
            private int mLastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getY();
                        // A growing Y means the finger moves down the screen. mLastY starts at 0,
                        // so the first move counts as downward unless Y is 0.
                        if (y > mLastY) // 向下滚动
                        {
                            isUp = false;
                            isDown = true;
                        } else // 向上滚动
                        {
                            isUp = true;
                            isDown = false;
                        }
                        mLastY = y;
                        break;
                    default:
                        break;
                }
                // Returning false lets the grid keep handling its own scroll; this listener only
                // records direction.
                return false;
            }
        });
        mPager = (ViewPager) findViewById(R.id.pager);
        in.setDuration(200);
        out.setDuration(300);
        otherInitView();
        ShowTeachPage showTeachPage = new ShowTeachPage();
        com.belneza.tools.ShowTeachPage(this, "detail");
        initRelative();
        getRelative();
    }

    public void setListScrollView() {
        listScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // All touches are consumed while a close animation runs, so a drag cannot
                // interrupt it.
                if (TurnOffAnimation)
                    return true;
                return false;
            }
        });
        listScrollView.setScrollTopListener(new ListScrollView.ScrollTopListener() {
            @Override
            public void scrollTop(int scrollViewHeight, int sl, int st) {
                scrollViewHeightTemp = scrollViewHeight;
                // 判断信息屏幕是否全部隐藏
                if (TurnOffAnimation && screenMoreHeight / 1 == scrollViewHeight) {
                    // Cancelling the pending task means that when several events arrive within 50
                    // ms, only the last one sends a message. The Timer is created once and reused.
                    if (task != null) {
                        task.cancel();
                    }
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so the work is handed to
                            // handler_more instead of touching views here.
                            Message message = new Message();
                            message.what = 1;
                            handler_more.sendMessage(message);
                        }

                    };
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(task, 50);
                }
            }
        });
    }

    private void getRelative(){
        JSONObject dataAsSend=new JSONObject();
        try {
            String userid = mySharedPreferences.getString("userid", "");
            // The request is sent only with a stored user id. Otherwise the user sees a toast and
            // nothing is loaded. The response goes to getRelativeresult.
            if(!userid.equals("") ) {
                dataAsSend.put("requestcommand", "sys_modulesreldata");// 上传参数
                dataAsSend.put("requesttime", new BaihuiTimeChange().GetTimeBySP(myContext));
                dataAsSend.put("id", primarykey);
                dataAsSend.put("userId", userid);
                dataAsSend.put("moduleId", moduleId);
                dataAsSend.put("moduleType", moduleType);
                new XUtilsPost(getResources().getString(R.string.apiurllink), dataAsSend, myContext, getRelativeresult, "加载数据...");
            }else{
                ToastUtil.showToast(myContext, "未能获取当前用户信息");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(myContext,"错误信息："+e.toString());
        }
    }
}
