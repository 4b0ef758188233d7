/*
 * A collapsible detail panel inflates a tab bar and a non-swiping pager, then shows up to four
 * kinds of record detail: a follow-up timeline grouped by year, five activity-effect figures,
 * approval progress and change history. Callers must call setDetailsSlideDownListener before
 * setParameter, because setParameter builds the pages and immediately asks the listener for data
 * by type code. The host answers through upData with the same code, which routes the JSON to one
 * parser per page. All pages share the notice TextView for loading and empty messages. tempList
 * tracks which list the outer ListScrollView should scroll, and it is handed over on every tab
 * click and layout pass.
 */
package com.belneza.common.model;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.ClientPublicPool.bean.CommunicationVisit;
import com.belneza.Wlist.MaterialTextView;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.common.adpater.DetailApproveAdapter;
import com.belneza.common.adpater.DetailChangeHistoryAdapter;
import com.belneza.common.adpater.DetailExpandableListAdapter;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.listadapter.XListView;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.NoScrollViewPager;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详细信息页面下拉 模型
 *
 */
public class DetailsSlideDownModel extends LinearLayout implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnChildClickListener, StickyLayout.OnGiveUpTouchEventListener, ExpandableListView.OnGroupClickListener, ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Only the Activity constructor assigns this, and getPinnedHeader inflates the pinned year
     * header through it.
     */
    private Activity activity;
    private Context context;

    /**
     * These bound views stay null until onCreat runs ButterKnife.bind, which every constructor
     * does.
     */
    @BindView(R.id.bt_activity_effect)
    MaterialTextView btActivityEffect;
    @BindView(R.id.rb1_personal_details)
    MaterialTextView rb1PersonalDetails;
    @BindView(R.id.rb2_personal_details)
    MaterialTextView rb2PersonalDetails;
    @BindView(R.id.rb3_personal_details)
    MaterialTextView rb3PersonalDetails;

    @BindView(R.id.personal_details_radio_group)
    LinearLayout personalDetailsRadioGroup;
    //判断是否有时间轴 默认没有
    boolean haveTimeAxis = false;

    /**
     * Pages change only through setCurrentItem in initView and onClick, so the page index must
     * match the order in which initView fills views.
     */
    @BindView(R.id.nsvp_personal_details)
    NoScrollViewPager nsvpPersonalDetails;


    /**
     * Compared with R.string.app_activity1 to decide whether the activity-effect page and tab
     * exist and whether the timeline page is skipped.
     */
    private String moduleType;// 模型的名字
    @BindView(R.id.ll_more_personal_details)
    LinearLayout llMorePersonalDetails;
    @BindView(R.id.notice)
    TextView notice;
    /**
     * Outer scroll container supplied by setParameter, and onClick and onGlobalLayout dereference
     * it, so setParameter must run first.
     */
    private ListScrollView listScrollView;
    /**
     * The list currently handed to listScrollView. It stays null on the activity-effect page and
     * when no initial list is chosen.
     */
    private ListView tempList;

    //活动效果 属性
    private ArrayList<PersonalDetailsModelItem> activityEffectList;

    //审批进度 属性
    private ArrayList<ApprovalBean> approvalList;
    /**
     * Found in page21 by the same id that page22 uses; the two inflations give each page its own
     * list instance.
     */
    private XListView approveListView;
    private DetailApproveAdapter approveAdapter;

    //变更历史 属性
    private ArrayList<ChangeHistoryBean> changeHistoryDataList;
    private XListView changeHistoryList;
    private DetailChangeHistoryAdapter changeHistoryAdapter;



    /**
     * Only this constructor keeps the Activity, which getPinnedHeader needs.
     */
    public DetailsSlideDownModel(Activity context) {
        super(context);
        this.context = context;
        activity = context;
        onCreat();
    }

    public DetailsSlideDownModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        onCreat();

    }

    public DetailsSlideDownModel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        onCreat();

    }

    @TargetApi(21)
    public DetailsSlideDownModel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        onCreat();
    }

    private void onCreat() {
        LayoutInflater.from(this.context).inflate(R.layout.details_slide_down, this);
        ButterKnife.bind(this);
    }

    //初始化布局
    private void initView() {

        // page21 and page22 are separate inflations of one layout, so approval progress and change
        // history get independent lists.
        View page1 = LayoutInflater.from(context).inflate(R.layout.fragment_personal_details_page_1, null);
        View page21 = LayoutInflater.from(context).inflate(R.layout.fragment_personal_details_page_2, null);
        View page22 = LayoutInflater.from(context).inflate(R.layout.fragment_personal_details_page_2, null);
        View pageActivityEffect = LayoutInflater.from(context).inflate(R.layout.activity_effect, null);

        LinearLayout llActivityEffect = (LinearLayout) pageActivityEffect.findViewById(R.id.ll_activity_effect);


        //时间轴初始化
        expandablelist = (PinnedHeaderExpandableListView) page1.findViewById(R.id.expandablelist);
        //审批列表初始化
        approveListView = (XListView) page21.findViewById(R.id.xlv_fragment_personal_details_page_22);
        // The page order fixes the indices: optional activity effect, optional timeline, then
        // approval and change history. For an activity module views is [effect, page21, page22].
        // With a timeline it is [page1, page21, page22]. Otherwise it is [page21, page22], so page
        // 0 is approval.
        views = new ArrayList<View>();

        //判断是否添加 活动效果 调用活动效果
        if (moduleType.equals(getResources().getString(R.string.app_activity1))) {

            views.add(pageActivityEffect);
            // Requests type 2 during setup, so mListener must already be set.
            mListener.getSlideDownData(2);
            btActivityEffect.setVisibility(View.VISIBLE);

            //初始化活动效果条目
            activityEffectList = new ArrayList<PersonalDetailsModelItem>();
            // Exactly five rows, matching indices 0 to 4 that upDataActivityEffect fills.
            for (int i = 0; i < 5; i++) {
                PersonalDetailsModelItem myTwoTextView = new PersonalDetailsModelItem(context);
                activityEffectList.add(myTwoTextView);
                llActivityEffect.addView(myTwoTextView);
            }
        }

        //添加 时间轴的视图
        if (haveTimeAxis && !moduleType.equals(getResources().getString(R.string.app_activity1))) {

            // The timeline becomes page 0, so its data is requested first and it becomes the
            // initial scroll target.
            views.add(page1);
            mListener.getSlideDownData(1);
            tempList = expandablelist;

        } else {

            // The follow-up tab is hidden whenever the timeline page is absent, including activity
            // modules that pass haveTimeAxis true.
            rb1PersonalDetails.setVisibility(View.GONE);

            if (!moduleType.equals(getResources().getString(R.string.app_activity1))) {
                // Without an effect or timeline page, approval sits at index 0, so its data is
                // requested and its list becomes the scroll target.
                mListener.getSlideDownData(3);
                tempList = approveListView;
            }
        }

        //审批列表和变更历史使用相同布局
        views.add(page21);
        views.add(page22);

        //审批历史列表
        approvalList = new ArrayList<>();
        // The adapter wraps approvalList itself, so upDataApproval can clear and refill that list
        // and only needs notifyDataSetChanged.
        approveAdapter = new DetailApproveAdapter(approvalList, context);
        approveListView.setAdapter(approveAdapter);
        approveListView.setPullLoadEnable(false);
        approveListView.setPullRefreshEnable(false);

        //变更历史列表
        changeHistoryDataList = new ArrayList<>();
        changeHistoryList = (XListView) page22.findViewById(R.id.xlv_fragment_personal_details_page_22);
        changeHistoryAdapter = new DetailChangeHistoryAdapter(changeHistoryDataList, context);
        changeHistoryList.setAdapter(changeHistoryAdapter);
        changeHistoryList.setPullLoadEnable(false);
        changeHistoryList.setPullRefreshEnable(false);

        // Set after views is complete, because the adapter's getCount reads views.size().
        nsvpPersonalDetails.setAdapter(adapter);
        nsvpPersonalDetails.setCurrentItem(0);
        // Re-registers the layout listener, so every layout pass re-syncs listScrollView with
        // tempList and the panel's visibility.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * @param moduleType    模块名称
     * @param haveTimeAxis  是否有时间轴 true代表有时间轴
     * @param listScrollView 外层滚动控件
     */
    public void setParameter(String moduleType, boolean haveTimeAxis, ListScrollView listScrollView) {

        this.moduleType = moduleType;
        this.haveTimeAxis = haveTimeAxis;
        this.listScrollView = listScrollView;

        // Builds all pages from the values just stored, so moduleType must be non-null here.
        initView();
    }


    @OnClick({R.id.bt_activity_effect, R.id.rb1_personal_details, R.id.rb2_personal_details, R.id.rb3_personal_details})
    public void onClick(View view) {
        // The loading text stays until the matching parser hides it or replaces it with an
        // empty-data message.
        notice.setText("请稍后...");
        notice.setVisibility(View.VISIBLE);
        int viewId = view.getId();
        // Each branch follows the same steps: switch the page, request that type's data, then
        // point the outer scroll container at the page's list.
        if (viewId == R.id.bt_activity_effect) {
            //活动效果
            nsvpPersonalDetails.setCurrentItem(0);
            mListener.getSlideDownData(2);

            listScrollView.setListView(null);
            tempList = null;
        } else if (viewId == R.id.rb1_personal_details) {
            //跟进轨迹
            nsvpPersonalDetails.setCurrentItem(0);
            mListener.getSlideDownData(1);

            listScrollView.setListView(expandablelist);
            tempList = expandablelist;
        } else if (viewId == R.id.rb2_personal_details) {
            //审批进度
            nsvpPersonalDetails.setCurrentItem(views.size() - 2);
            mListener.getSlideDownData(3);

            listScrollView.setListView(approveListView);
            tempList = approveListView;
        } else if (viewId == R.id.rb3_personal_details) {
            //变更历史
            nsvpPersonalDetails.setCurrentItem(views.size() - 1);
            mListener.getSlideDownData(4);

            listScrollView.setListView(changeHistoryList);
            tempList = changeHistoryList;
        }
    }


    /**
     * 对应 类型和json 数据
     * type 类型 1.时间轴或者跟进轨迹
     * 2.活动效果
     * 3.审批进度
     * 4.变更历史
     * json
     *
     */
    public void upData(int type, String json) {
        // Type codes match DetailsSlideDownListener. An unknown code is ignored.
        switch (type) {
            case 1:
                //跟进轨迹
                upDataTimeAxis(json);
                break;
            case 2:
                //活动效果
                upDataActivityEffect(json);
                break;
            case 3:
                //审批进度
                upDataApproval(json);
                break;
            case 4:
                //变更历史
                upDataChangeHistory(json);
                break;
            default:
                break;
        }
    }

    /**
     * 解析变更历史
     */
    private void upDataChangeHistory(String json) {
        // An empty string is ignored, which leaves the loading notice showing.
        if (!json.equals("")) {
            try {
                JSONObject result = new JSONObject(json);

                if (result.has("data")) {
                    //有数据

                    changeHistoryDataList.clear();
                    // The list is cleared before parsing, so repeated loads replace rows instead
                    // of appending. data maps a date key to an array of field changes.
                    JSONObject data = result.getJSONObject("data");

                    // An empty object still goes through the loop with no rows, so
                    // notifyDataSetChanged empties the list under the notice.
                    if (data.length() == 0) {
                        notice.setText("暂无更改记录");
                        notice.setVisibility(View.VISIBLE);
                    } else {
                        notice.setVisibility(View.GONE);
                    }

                    //从未解析Object 到map
                    HashMap<String, Object> objectMap = JsonParseUtil.json2Map("" + data);

                    // These values carry across date keys. Only the first kept row of each key
                    // always shows handler and time.
                    String lastHandler = "";
                    String lastTime = "";
                    // num is a running index over every kept row across all keys, stored as
                    // historyNum.
                    int num = 0;
                    for (String key : objectMap.keySet()) {
                        //遍历所有字段
                        String arrStr = "" + objectMap.get(key);
                        JSONArray arr = new JSONArray(arrStr);
                        // a counts kept rows within this key. Skipped rows do not advance it, so
                        // the first kept row becomes the date header row.
                        int a = 0;
                        //遍历每个字段的更改历史
                        for (int i = 0; i < arr.length(); i++) {

                            ChangeHistoryBean changeHistoryBean = new ChangeHistoryBean();
                            JSONObject one = arr.getJSONObject(i);

                            String fieldVal = "";
                            String nfildVal = "";
                            // A missing old value stays empty. A missing new value stays empty
                            // too, but a present blank one is shown as 空值.
                            if (one.has("fieldVal")) {
                                fieldVal = one.getString("fieldVal");
                            }
                            if (one.has("nfieldVal")) {
                                nfildVal = one.getString("nfieldVal");
                                if (nfildVal.trim().length() == 0) {
                                    nfildVal = "空值";
                                }
                            }
                            //新旧值相等时不显示
                            if (!fieldVal.equals(nfildVal)) {

                                if (one.has("fieldName")) {
                                    changeHistoryBean.setFieldName(one.getString("fieldName"));
                                }
                                if (one.has("fieldPojoName")) {
                                    changeHistoryBean.setFieldPojoName(one.getString("fieldPojoName"));
                                }
                                if (one.has("fieldShowName")) {
                                    changeHistoryBean.setFieldShowName(one.getString("fieldShowName"));
                                }
                                if (a == 0) {
                                    if (one.has("handler")) {
                                        changeHistoryBean.setHandler(one.getString("handler"));
                                        lastHandler = one.getString("handler");
                                    }
                                    if (one.has("time")) {
                                        changeHistoryBean.setTime(one.getString("time"));
                                        lastTime = one.getString("time");
                                    }
                                    changeHistoryBean.setDate(key);
                                    changeHistoryBean.setSeeDate(true);
                                } else {
                                    if (one.has("handler")) {
                                        //如果这个和上一个相等 就设为空；
                                        if (one.getString("handler").equals(lastHandler)) {
                                            changeHistoryBean.setHandler("");
                                        } else {
                                            changeHistoryBean.setHandler(one.getString("handler"));
                                        }
                                        lastHandler = one.getString("handler");
                                    }
                                    if (one.has("time")) {
                                        //如果这个和上一个相等 就设为空；
                                        if (one.getString("time").equals(lastTime)) {
                                            changeHistoryBean.setTime("");
                                        } else {
                                            changeHistoryBean.setTime(one.getString("time"));
                                        }
                                        lastTime = one.getString("time");
                                    }
                                    changeHistoryBean.setDate("");
                                    changeHistoryBean.setSeeDate(false);
                                }
                                changeHistoryBean.setFieldVal(fieldVal);
                                changeHistoryBean.setNfieldVal(nfildVal);
                                changeHistoryBean.setHistoryNum(num);
                                changeHistoryDataList.add(changeHistoryBean);
                                a++;
                                num++;
                            }
                        }
                    }
                    //刷新列表
                    changeHistoryAdapter.notifyDataSetChanged();


                } else {
                    //无数据
                    notice.setText("暂无更改记录信息");
                    notice.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                L.s("-----解析审批进度 抛异常-----");
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析审批进度
     */
    private void upDataApproval(String json) {
        // Empty input is skipped, as in the change-history parser. Here data must be an array of
        // objects.
        if (!json.equals("")) {
            try {
                JSONObject result = new JSONObject(json);

                if (result.has("data")) {
                    //有数据
                    approvalList.clear();
                    JSONArray data = result.getJSONArray("data");

                    if (data.length() == 0) {
                        notice.setText("暂无审批数据");
                        notice.setVisibility(View.VISIBLE);
                    } else {
                        notice.setVisibility(View.GONE);
                    }


                    // All entries are merged into one map. A key repeated in a later object
                    // replaces the earlier array but keeps its first position. For example,
                    // [{"x":[r1]},{"x":[r2]}] yields only r2.
                    Map<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
                    for (int a = 0; a < data.length(); a++) {
                        linkedHashMap.putAll(JsonParseUtil.json2Map(data.getJSONObject(a).toString()));
                    }

                    for (Object value : linkedHashMap.values()) {
                        // Each merged value's text is re-parsed, so it must be JSON array text.
                        // Otherwise JSONException ends parsing and the adapter is not notified.
                        JSONArray arr = new JSONArray(value.toString());
                        //遍历
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject one = arr.getJSONObject(i);
                            ApprovalBean approvalBean = new ApprovalBean();
                            if (one.has("approvalTime")) {
                                approvalBean.setApprovalTime(one.getString("approvalTime"));
                            }
                            if (one.has("approvalDesc")) {
                                approvalBean.setApprovalDesc(one.getString("approvalDesc"));
                            }
                            if (one.has("approvalStatus")) {
                                approvalBean.setApprovalStatus(one.getString("approvalStatus"));
                            }
                            if (one.has("approverPhoto")) {
                                approvalBean.setApproverPhoto(one.getString("approverPhoto"));
                            }
                            if (one.has("approverName")) {
                                approvalBean.setApproverName(one.getString("approverName"));
                            }
                            if (one.has("operation")) {
                                approvalBean.setOperation(one.getString("operation"));
                            }

                            // Missing keys leave the matching bean field unset instead of failing
                            // the row.
                            approvalList.add(approvalBean);
                        }
                    }

                    //刷新列表
                    approveAdapter.notifyDataSetChanged();


                } else {
                    //无数据
                    notice.setText("暂无审批数据");
                    notice.setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                L.s("-----解析审批进度 抛异常-----");
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析跟进轨迹
     */
    private void upDataTimeAxis(String json) {

        // There is no empty-string guard here. new JSONObject("") throws JSONException, which is
        // printed, and the loading notice stays.
        try {
            JSONObject result = new JSONObject(json);

            if (result.has("data")) {
                //有数据
                JSONObject data = result.getJSONObject("data");
                // An empty object shows the notice and leaves the previous timeline adapter in
                // place.
                if (data == null || data.length() == 0) {
                    notice.setText("暂无跟进轨迹信息");
                    notice.setVisibility(View.VISIBLE);
                } else {
                    notice.setVisibility(View.GONE);
                    // Re-parses the object's text. Any JSONException thrown from it is caught
                    // below.
                    TimeAxisJsonToMap(data.toString());
                }

            } else {
                //无数据
                notice.setText("暂无跟进轨迹信息");
                notice.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析活动效果
     */
    private void upDataActivityEffect(String json) {
        // Writes into activityEffectList, which initView creates only for the activity module.
        try {
            JSONObject result = new JSONObject(json);
            if (result.has("data")) {//如果有数据
                notice.setVisibility(View.GONE);

                JSONObject data = result.getJSONObject("data");

                String convertRate = JsonParseUtil.getInstance(context).getString("convertRate", data);
                String dealRate = JsonParseUtil.getInstance(context).getString("dealRate", data);
                String opportunityCount = JsonParseUtil.getInstance(context).getString("opportunityCount", data);
                String dealAmount = JsonParseUtil.getInstance(context).getString("dealAmount", data);
                String inputOutputRatio = JsonParseUtil.getInstance(context).getString("inputOutputRatio", data);

                // Row labels are fixed and paired by index with the five values read above.
                activityEffectList.get(0).setMyTextTitle("线索转换率 :", "");
                activityEffectList.get(0).setMyTextContent(convertRate);
                activityEffectList.get(1).setMyTextTitle("线索成交率 :", "");
                activityEffectList.get(1).setMyTextContent(dealRate);
                activityEffectList.get(2).setMyTextTitle("销售机会数 :", "");
                activityEffectList.get(2).setMyTextContent(opportunityCount);
                activityEffectList.get(3).setMyTextTitle("成交额 :", "");
                activityEffectList.get(3).setMyTextContent(dealAmount);
                activityEffectList.get(4).setMyTextTitle("投入产出比 :", "");
                activityEffectList.get(4).setMyTextContent(inputOutputRatio);

            } else {
                // When there is no data key, the rows keep whatever text they had before.
                notice.setVisibility(View.VISIBLE);
                notice.setText("暂无更改记录信息");

            }
        } catch (JSONException e) {
            L.s("-----解析活动效果 抛异常-----");
            e.printStackTrace();
        }
    }

    /**
     * Receives data requests from initView and onClick. It must be set before setParameter.
     */
    private DetailsSlideDownListener mListener;

    public void setDetailsSlideDownListener(DetailsSlideDownListener listener) {
        this.mListener = listener;
    }


    //请求下拉数据的回调
    public interface DetailsSlideDownListener {
        /**
         * The host should answer each request by calling upData with the same type and the
         * response JSON.
         */
        void getSlideDownData(int type);//type 1.时间轴或者跟进轨迹 2.活动效果 3.审批进度 4.变更历史
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

    }

    @Override
    public void onGlobalLayout() {
        // A hidden panel releases the outer scroll container, and a visible one hands it the
        // current list. INVISIBLE changes nothing.
        if (this.getVisibility() == View.GONE) {
            listScrollView.setListView(null);
        } else if (this.getVisibility() == View.VISIBLE) {
            listScrollView.setListView(tempList);
        }
    }


    /*********************************************************************/
    //以下内容为时间轴内容
    private PinnedHeaderExpandableListView expandablelist;
    /**
     * groupList and childList are parallel: index i holds a year and that year's follow-up
     * records. Both are rebuilt by TimeAxisJsonToMap.
     */
    private ArrayList<String> groupList; // 组列表
    private ArrayList<List<CommunicationVisit>> childList;//子列表

    /**
     * 添加头布局
     */
    @Override
    public View getPinnedHeader() {
        // A new header view is inflated through the Activity on each call.
        View headerView = activity.getLayoutInflater().inflate(R.layout.time_zhou_year, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * 绘制悬浮头布局
     */
    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // The group index comes from the list's first visible group. A year of 0000 hides the
        // header strip instead of showing that text.
        if (groupList.size() != 0) {
            String groupData = groupList.get(firstVisibleGroupPos);
            TextView tvTitle = (TextView) headerView.findViewById(R.id.time_zhou_year_year);
            LinearLayout timeZhouYear_ll = (LinearLayout) headerView.findViewById(R.id.time_zhou_year);
            //判断年份是否为0000，是则不显示
            if (groupData.toString().equals("0000")) {
                timeZhouYear_ll.setVisibility(GONE);
            } else {
                timeZhouYear_ll.setVisibility(VISIBLE);
                tvTitle.setText(groupData);
            }
        }
    }

    /**
     * 跟进记录的点击事件
     */
    @Override
    public boolean onChildClick(ExpandableListView listView, View view, int groupPosition, int childPosition, long id) {
        // Shows the clicked record's id from the parallel lists. Returning false leaves the click
        // to the list's default handling.
        ToastUtil.showToast(context, childList.get(groupPosition).get(childPosition).getId());
        return false;
    }

    /**
     * 解决滑动冲突
     * false：表示滑动事件交给子控件处理，true表示自己处理
     */
    @Override
    public boolean giveUpTouchEvent(MotionEvent event) {

        //获得第一个可见的父条目的一个位置
        if (expandablelist.getFirstVisiblePosition() == 0) {
            //获取第一个可见的父条目的位置的view对象
            View view = expandablelist.getChildAt(0);
            if (view != null && view.getTop() >= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // Returning false keeps the default expand and collapse on group taps.
        return false;
    }

    //下拉页面的适配器
    PagerAdapter adapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return views.size();
        }

        //初始化position位置的界面
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(views.get(position));
            return views.get(position);
        }

        //销毁position位置的界面
        public void destroyItem(ViewGroup view, int position, Object obj) {
            view.removeView(views.get(position));
        }

        //是否有view对象来代表当前的view
        public boolean isViewFromObject(View source, Object obj) {
            return source == obj;
        }
    };
    /**
     * Created in initView. The pager adapter's methods dereference it, so the adapter must not be
     * attached before setParameter.
     */
    private ArrayList<View> views;


    /**
     * 时间轴JSON转MAP
     *
     */
    @SuppressLint("NewApi")
    public void TimeAxisJsonToMap(String json) throws JSONException {
        // The keys are treated as years and each value is an array of follow-up records.
        JSONObject obj = new JSONObject(json);
        TreeMap<String, List<CommunicationVisit>> map = new TreeMap<>();
        List<String> name = new ArrayList<>();
        for (int i = 0; i < obj.names().length(); i++) {
            name.add(obj.names().get(i).toString());
        }
        try {
            // Keys sort numerically in descending order. For example, 2019, 2021, 2020 becomes
            // 2021, 2020, 2019. A non-numeric key throws NumberFormatException, which is caught,
            // and the method returns without touching the list.
            Collections.sort(name, new Comparator() {//年份排序
                @Override
                public int compare(Object o, Object t1) {
                    if (Integer.parseInt(o.toString()) > Integer.parseInt(t1.toString())) {
                        return Integer.parseInt(o.toString()) == Integer.parseInt(t1.toString()) ? 0 : -1;
                    } else {
                        return 1;
                    }

                }
            });
        } catch (Exception e) {
            return;
        }
        Iterator<String> iter = name.iterator();
        Map<String, List<CommunicationVisit>> map2 = new LinkedHashMap<>();
        while (iter.hasNext()) {
            String key = iter.next();
            L.s("年份是" + key);
            List<CommunicationVisit> list = new LinkedList<CommunicationVisit>();
            // Each year's value must be a JSON array. Otherwise the cast fails.
            JSONArray value = (JSONArray) obj.get(key);
            for (int i = 0; i < value.length(); i++) {
                CommunicationVisit bean = new CommunicationVisit();
                JSONObject object1 = value.getJSONObject(i);
                // Every field is read with getString, so a record missing any of these keys throws
                // JSONException to upDataTimeAxis and the whole timeline is left as it was.
                bean.setComTime(object1.getString("comTime"));
                bean.setCreatedTime(object1.getString("createdTime"));
                bean.setEntityName(object1.getString("entityName"));
                bean.setId(object1.getString("id"));
                bean.setMdhm(object1.getString("mdhm"));
                bean.setPlanTime(object1.getString("planTime"));
                bean.setResult(object1.getString("result"));
                bean.setStatus(object1.getString("status"));
                bean.setTheme(object1.getString("theme"));
                bean.setYear(object1.getString("year"));
                bean.setTableName(object1.getString("tableName"));
                list.add(bean);
            }
            // LinkedHashMap keeps the sorted year order when building groups.
            map2.put(key, list);
        }

        if (map2.size() == 0) {
            return;
        }
        // The lists are replaced rather than cleared, so the new adapter and pinned header see
        // only this response.
        groupList = new ArrayList<>();
        // 组列表
        childList = new ArrayList<>();
        for (Iterator<String> it = map2.keySet().iterator(); it.hasNext(); ) {

            // 获得每个key
            String key = it.next();
            // 向组列表中添加组名
            groupList.add(key);
            // 向子列表中添加该年份的跟进记录列表
            List<CommunicationVisit> value = map2.get(key);
            childList.add(value);
        }

        // 生成适配器的Item和动态组数据
        DetailExpandableListAdapter adapter = new DetailExpandableListAdapter(context, groupList, childList);
        expandablelist.setAdapter(adapter);
        // Group默认展开
        int groupCount = expandablelist.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandablelist.expandGroup(i);
        }
        // Listeners are attached after the adapter and the parallel lists exist, because the
        // header and click callbacks index into them.
        expandablelist.setOnHeaderUpdateListener(this);
        expandablelist.setOnChildClickListener(this);
        expandablelist.setOnGroupClickListener(this);
    }

}
