package com.belneza.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.cyrovio.legacy.R;
import com.belneza.Address.view.RelationAddressView;
import com.belneza.Attachment.activity.AttachmentActivity;
import com.belneza.BaiduMap.BaiduGeoCoder;
import com.belneza.ClientPublicPool.activity.ShowHeadImageActivity;
import com.belneza.Wlist.MultiselectModel;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.application.BaseApplication;
import com.belneza.common.adpater.DrawerRelationGridView;
import com.belneza.common.bean.ApprovalBean;
import com.belneza.common.bean.ChangeHistoryBean;
import com.belneza.common.bean.DetailParseBean;
import com.belneza.common.bean.RelevanceBean;
import com.belneza.common.model.UpLoadFileMoudle;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.CalendarTool;
import com.belneza.tools.CustomGridView;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.L;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ListScrollView;
import com.belneza.uitools.MyHorizontalScrollView;
import com.belneza.uitools.ToastUtil;
import com.belneza.widget.PinnedHeaderExpandableListView;
import com.belneza.widget.StickyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one record. Each server call reports to its own Handler. In these, what == 2
 * means a response body arrived in msg.obj, and an empty body is ignored.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Details extends ShowHeadImageActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, StickyLayout.OnGiveUpTouchEventListener, GestureDetector.OnGestureListener, RelationAddressView.OnRelationAddressListener, AdapterView.OnItemClickListener {
    public Context myContext;
    public SharedPreferences mySharedPreferences;
    public DetailParseBean parseBean;
    public HashMap<String, Object> mapInfo;
    // 存放模块字段
    public LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;
    // 存放下拉单选的信息
    public LinkedHashMap<String, MultiselectModel> multiselectModelsMap;
    public JSONObject uploadfile;
    public View iv_more;
    public String primarykey;
    public TextView edit_save;
    public String formtemplateVerName;
    public LinearLayout ll_more_personal_details;
    public ListScrollView listScrollView;
    public String moduleType;
    public boolean canEdit;
    public String singleSelectCustomerNameId = "";
    public Handler upAddressResult;
    public boolean haveTimeAxis = false;
    public ImageView like;
    public Handler getlistresult_update;
    protected boolean isUpdate;
    public Activity activity;
    protected ArrayList<ChangeHistoryBean> changeHistoryDataList;
    protected DrawerRelationGridView contentGridView;
    protected String latitude = "";
    protected String longitude = "";
    protected boolean ischanged;
    protected RelativeLayout group_bottom_rl;
    private MyHorizontalScrollView group_bottom_sv;
    private boolean isLeftBottomScroll;
    protected DrawerRelationGridView contentGridView_New;
    protected int num = 1;
    protected ArrayList<String> praisesNameList;
    private String hasCustomerName = "";
    private CustomGridView drawer_content_1;
    protected int scrollAllWidth = 2000;
    protected boolean canScrollMore = true;
    private final int DEFAULT_ADDRESS_CODE = 45;
    Handler getRelativeresult;
    private ArrayList<RelevanceBean> relevanceList;
    private ArrayList<RelevanceBean> newRelevanceList;
    private HashMap<String, RelevanceBean> relevanceMap;
    private TextView drawer_notification;
    private int menuPadding = 10;
    private TextView correlation_title_guanlian;
    private TextView correlation_title_new;
    Handler getRelevanceresult;
    private boolean isNew = false;// 是否新动态
    Handler getlistresult_uploadfile;
    Handler getUpFileMsg;
    private final String FORMAT_STR = "yyyy-MM-dd";
    private final String FORMAT_STR_2 = "yyyy-MM-dd HH:mm";
    private TextView personal_details_name;
    private boolean isLike = false;
    Handler like_date;
    Handler activityEffectResult;
    Handler praiseResult;
    private boolean ispraise;
    private ImageView iv_praise;
    private TextView praise_num;
    private int praiseNum;
    Handler changeHistoryResult;
    private ChangeHistoryAdapter changeHistoryAdapter;
    Handler approvaResult;
    private ArrayList<ApprovalBean> approvalList;
    private MyBaseAdapter_3 myBaseAdapter_2;
    Handler gettime_zhou;
    private CalendarTool calendarTool;
    boolean first;
    private final int REQUEST = 100;
    boolean isUp;
    boolean isDown;
    private ArrayList<PersonalDetailsModelItem> activityEffectList;
    private boolean TurnOffAnimation = false;
    private RelationAddressView relationAddressView;
    Handler checkUserResult;
    Handler matchingFieldResult;
    private Handler handler_more = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Collapses the extra details panel. It scrolls to the top before hiding, then
            // detaches the list view from the scroll view.
            if (msg.what == 1) {
                TurnOffAnimation = false;
                listScrollView.scrollTo(0, 0);
                ll_more_personal_details.setVisibility(View.GONE);
                listScrollView.setListView(null);
            } else if (msg.what == 2) {
            }
            super.handleMessage(msg);
        }
    };
    // 上传文件的个数
    private int upLoadCount = 0;
    //获取修改地址成功
    Handler getLocaltion = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 得到经纬度
            if (msg.what == 1) {
                // Geocodes the edited address text and reports to getLocaltion_2. addressKey must
                // name an entry in allDetailsModelItempMap at this point.
                new BaiduGeoCoder(myContext, msg.obj.toString(), allDetailsModelItempMap.get(addressKey).getTv_content_DetailsModelItem().getText().toString(), moduleType, false, getLocaltion_2);
            }
        }
    };
    Handler getLocaltion_2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Index 1 of the geocoder result is latitude and index 2 is longitude, so the
                // array needs at least three entries.
                String s[] = (String[]) msg.obj;
                latitude = s[1];
                longitude = s[2];
                // The update starts only once the coordinates are stored, so the saved address
                // carries them.
                upBefore();
            }
        }
    };
    private ArrayList<UpLoadFileMoudle> upLoadFileMoudles;
    private boolean isRelevanceContentChange = false;// 关联动态有变化
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                listScrollView.fullScroll(ScrollView.FOCUS_DOWN); // 有滚动条的时候滚动至底部
            } else if (msg.what == 2) {
                // Scrolls the bottom button strip to its start or end. scrollAllWidth only has to
                // exceed the strip's scroll range, because the scroll is clamped to the end.
                if (isLeftBottomScroll) {
                    group_bottom_sv.smoothScrollTo(0, 0);
                } else {
                    group_bottom_sv.smoothScrollTo(scrollAllWidth, 0);
                }
            }
            super.handleMessage(msg);
        }
    };
    public int firstVisibleItem1 = -1;
    private Handler scrollhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (isUp) {
                    // Scrolling up moves the grid four rows past the remembered first visible row,
                    // and scrolling down returns to it. Each flag is cleared so one message
                    // scrolls only once.
                    drawer_content_1.smoothScrollToPositionFromTop(firstVisibleItem1 + 4, 0, 200);
                    isUp = false;
                }
                if (isDown) {
                    drawer_content_1.smoothScrollToPositionFromTop(firstVisibleItem1, 0, 200);
                    isDown = false;
                }
            }
            super.handleMessage(msg);
        }
    };
    private Handler timehandler = new Handler();
    private int switchTimer = 0;
    Runnable myTimer = new Runnable() {
        @Override
        public void run() {
            // Only value 2 has an effect; any other value leaves the run with nothing to do.
            switch (switchTimer) {
                case 2:
                    BaseApplication.isInitialization = true;
                    break;
            }
        }
    };
    private String addressKey = "";
    /**
     * Fade-in and fade-out for showing and hiding views.
     */
    private AlphaAnimation in = new AlphaAnimation(0.0f, 1.0f);
    private AlphaAnimation out = new AlphaAnimation(1.0f, 0.0f);

    /**
     * All handlers are built here, so with the no-argument Handler constructor they post to the
     * thread that creates the activity. That thread is the main thread, so they may touch views.
     */
    public Activity_Details() {
        super();

        canEdit = true;
        isUpdate = false;
        getRelativeresult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // 解析模板详情
                    if (!msg.obj.toString().equals("")) {
                        // 获取的详细信息json
                        String s = msg.obj.toString();
                        DetailParse detailParse = new DetailParse();
                        parseBean = detailParse.parse(s, formtemplateVerName, myContext);
                        // 获取的关联信息
                        relevanceList = parseBean.getRelevanceList();
                        // A missing list becomes empty, so the size checks and adapters below
                        // never see null.
                        if (relevanceList == null) {
                            relevanceList = new ArrayList<RelevanceBean>();
                        }
                        // 特殊关联数据处理
                        specialRelevance();
                        newRelevanceList = parseBean.getNewRelevanceList();
                        if (newRelevanceList == null) {
                            newRelevanceList = new ArrayList<RelevanceBean>();
                        }
                        relevanceMap = new HashMap<String, RelevanceBean>();
                        for (int i = 0; i < relevanceList.size(); i++) {
                            RelevanceBean bean = relevanceList.get(i);
                            // Entries are keyed by module port. With a duplicate port, the later
                            // bean wins.
                            relevanceMap.put(bean.getModulePort(), bean);
                        }
                        // Every fresh parse switches back to the linked-modules tab. Only the
                        // linked adapter is attached, and the new-activity adapter is kept for the
                        // other tab.
                        isNew = false;
                        correlation_title_guanlian.setBackgroundResource(R.drawable.correlation_title_1);
                        correlation_title_new.setBackgroundResource(R.drawable.correlation_title_2);
                        // An empty relation list shows the notice text in place of the grid.
                        if (relevanceList.size() == 0) {
                            drawer_content_1.setVisibility(View.GONE);
                            drawer_notification.setVisibility(View.VISIBLE);
                            drawer_notification.setText("暂无关联模块!");
                        } else {
                            drawer_content_1.setVisibility(View.VISIBLE);
                            drawer_notification.setVisibility(View.GONE);
                        }
                        contentGridView = new DrawerRelationGridView(myContext, relevanceList, 0);
                        contentGridView_New = new DrawerRelationGridView(myContext, newRelevanceList, 1);
                        drawer_content_1.setAdapter(contentGridView);
                    }
                }
            }
        };
        getRelevanceresult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    // 解析模板详情
                    if (!msg.obj.toString().equals("")) {
                        // 获取的详细信息json
                        String s = msg.obj.toString();
                        DetailParse detailParse = new DetailParse();
                        parseBean = detailParse.parse(s, formtemplateVerName, myContext);
                        // This only refreshes mapInfo. The relation views are left as they are.
                        mapInfo = parseBean.getMapInfo();
                    }
                }
            }
        };
        getlistresult_update = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        // 解析数据
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            // Code 200 is success. ischanged records that the record was saved
                            // while this screen was open.
                            if (js.getInt("code") == 200) {
                                ischanged = true;
                                if (BaseApplication.isEdit) {
                                    if (calendarTool != null) {
                                        calendarTool.insetRemind();
                                    }
                                    // Pending address adds or deletes are sent after the record
                                    // itself is saved. The early return skips upDateEnd, the name
                                    // refresh and the dialog cancel below. upAddressResult then
                                    // shows the toast, leaves the screen and cancels the dialog.
                                    if (addressKey.length() != 0 && (relationAddressView.getAddressList().size() != 0 || relationAddressView.getDeleteAddressList().size() != 0)) {
                                        // 添加的地址信息
                                        if (relationAddressView.getAddressList().size() != 0) {
                                            // 保存后地址的上传
                                            cudAddress("add", relationAddressView.getAddressList());
                                        }
                                        // 删除的地址信息
                                        if (relationAddressView != null && relationAddressView.getDeleteAddressList().size() != 0) {
                                            // 保存后地址的上传
                                            cudAddress("delete", relationAddressView.getDeleteAddressList());
                                        }
                                        return;
                                    } else {
                                        edit_save.setVisibility(View.GONE);
                                        group_bottom_rl.setVisibility(View.VISIBLE);
                                        iv_more.setVisibility(View.VISIBLE);
                                        like.setVisibility(View.VISIBLE);
                                        ToastUtil.showToast(myContext, "保存成功!");
                                        BaseApplication.isEdit = false;
                                        // Code after onBackPressed still runs, so upDateEnd and
                                        // the name refresh happen on this path too.
                                        onBackPressed();
                                    }
                                }
                                upDateEnd();
                                // The header name is re-read from the payload that was just saved,
                                // not from a fresh fetch.
                                mapInfo = JsonParseUtil.json2Map(uploadfile.toString());
                                if (mapInfo.containsKey("name")) {
                                    personal_details_name.setText(mapInfo.get("name") + "");
                                }
                            } else {
                                ToastUtil.showToast(myContext, "保存失败!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // This is reached on every path except the early return for address uploads.
                    MyProgressDialog.cancel();
                }
            }
        };
        like_date = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The dialog is closed for every message, before the result is checked. The follow
                // state only flips when the server answers 200.
                MyProgressDialog.cancel();
                // 关注/取消关注结果
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                if (isLike) {
                                    like.setImageResource(R.drawable.like_no);
                                    ToastUtil.showToast(myContext, "取消关注");
                                    isLike = false;
                                } else {
                                    like.setImageResource(R.drawable.like);
                                    ToastUtil.showToast(myContext, "已关注");
                                    isLike = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        activityEffectResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                JSONObject js2 = js.getJSONObject("data");
                                String convertRate = JsonParseUtil.getInstance(myContext).getString("convertRate", js2);
                                String dealRate = JsonParseUtil.getInstance(myContext).getString("dealRate", js2);
                                String opportunityCount = JsonParseUtil.getInstance(myContext).getString("opportunityCount", js2);
                                String dealAmount = JsonParseUtil.getInstance(myContext).getString("dealAmount", js2);
                                String inputOutputRatio = JsonParseUtil.getInstance(myContext).getString("inputOutputRatio", js2);
                                // activityEffectList must hold at least five items. Slots 0 to 4
                                // have a fixed meaning: conversion rate, deal rate, opportunity
                                // count, deal amount, input/output ratio.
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
                                ToastUtil.showToast(myContext, "暂无更改记录信息");
                            }
                        } catch (JSONException e) {
                            L.s("-----解析活动效果 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        praiseResult = new Handler() {
            private String method;
            private boolean isInvokPort;
            private ArrayList<Boolean> isOptionParasList;
            private ArrayList<Boolean> isInvokPortList;
            private int formsSize;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                if (!ispraise) {
                                    iv_praise.setImageResource(R.drawable.dianzan_blue);
                                    ToastUtil.showToast(myContext, "赞 +1");
                                    praiseNum = praiseNum + 1;
                                    praise_num.setText(praiseNum + "");
                                    ispraise = true;
                                    String name = mySharedPreferences.getString("name", "");
                                    // Praise is reflected locally, without a reload. The current
                                    // user's name is appended here, and un-praising removes the
                                    // last entry. This relies on that name still being last.
                                    praisesNameList.add(name);
                                } else {
                                    iv_praise.setImageResource(R.drawable.praise);
                                    ToastUtil.showToast(myContext, "赞 -1");
                                    praiseNum = praiseNum - 1;
                                    praise_num.setText(praiseNum + "");
                                    ispraise = false;
                                    praisesNameList.remove(praisesNameList.size() - 1);
                                }
                            } else {
                                ToastUtil.showToast(myContext, js.getString("message"));
                                // 是否需要重新登录
                                new ReturnLogin(js.getString("code"), activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    MyProgressDialog.cancel();

                }
            }
        };
        changeHistoryResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                // 获取数据
                                changeHistoryDataList.clear();
                                JSONObject js2 = js.getJSONObject("data");
                                if (js2.length() == 0) {
                                    ToastUtil.showToast(myContext, "暂无更改记录");
                                }
                                // 获取hashmap
                                HashMap<String, Object> dateMap = JsonParseUtil.json2Map(js2 + "");
                                Iterator<String> keys = dateMap.keySet().iterator();
                                int historyNum = 0;
                                String handler = "";
                                String time = "";
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // Each date's value is converted back to text and parsed again
                                    // as an array.
                                    JSONArray ja = new JSONArray(dateMap.get(key) + "");
                                    int num = 0;
                                    for (int i = 0; i < ja.length(); i++) {
                                        ChangeHistoryBean changeHistoryBean = new ChangeHistoryBean();
                                        JSONObject jo = ja.getJSONObject(i);
                                        String oldValue = "";
                                        String newValue = "";
                                        if (jo.has("fieldVal")) {
                                            oldValue = jo.getString("fieldVal");
                                        }
                                        if (jo.has("nfieldVal")) {
                                            newValue = jo.getString("nfieldVal");
                                            // A blank new value becomes the placeholder before the
                                            // comparison below. So an empty old value with a blank
                                            // new value is still listed. A change with neither
                                            // fieldVal nor nfieldVal leaves both as "" and is
                                            // skipped.
                                            if (newValue.trim().length() == 0) {
                                                newValue = "空值";
                                            }
                                        }
                                        // fieldVal 与 nfieldVal一样就排除不显示
                                        if (!oldValue.equals(newValue)) {
                                            if (jo.has("fieldName")) {
                                                changeHistoryBean.setFieldName(jo.getString("fieldName"));
                                            }
                                            if (jo.has("fieldPojoName")) {
                                                changeHistoryBean.setFieldPojoName(jo.getString("fieldPojoName"));
                                            }
                                            if (jo.has("fieldShowName")) {
                                                changeHistoryBean.setFieldShowName(jo.getString("fieldShowName"));
                                            }
                                            // The first listed change of a date carries the date,
                                            // handler and time. Later changes blank the handler or
                                            // time when it matches the previous change, so a run
                                            // reads once. Example: changes A(X, 10:00), B(X,
                                            // 10:00), C(Y, 10:05) show as A with date, X and
                                            // 10:00; B with all blank; C with Y and 10:05.
                                            if (num == 0) {
                                                if (jo.has("handler")) {
                                                    changeHistoryBean.setHandler(jo.getString("handler"));
                                                    handler = jo.getString("handler");
                                                }
                                                if (jo.has("time")) {
                                                    changeHistoryBean.setTime(jo.getString("time"));
                                                    time = jo.getString("time");
                                                }
                                                changeHistoryBean.setDate(key);
                                                changeHistoryBean.setSeeDate(true);
                                            } else {
                                                // 设置handler 没有就为""
                                                if (jo.has("handler")) {
                                                    if (jo.getString("handler").equals(handler)) {
                                                        changeHistoryBean.setHandler("");
                                                    } else {
                                                        changeHistoryBean.setHandler(jo.getString("handler"));
                                                    }
                                                    handler = jo.getString("handler");
                                                }
                                                if (jo.has("time")) {
                                                    if (jo.getString("time").equals(time)) {
                                                        changeHistoryBean.setTime("");
                                                    } else {
                                                        changeHistoryBean.setTime(jo.getString("time"));
                                                    }
                                                    time = jo.getString("time");
                                                }
                                                changeHistoryBean.setDate("");
                                                changeHistoryBean.setSeeDate(false);
                                            }
                                            changeHistoryBean.setFieldVal(oldValue);
                                            changeHistoryBean.setNfieldVal(newValue);
                                            changeHistoryBean.setHistoryNum(historyNum);
                                            changeHistoryDataList.add(changeHistoryBean);
                                            num = num + 1;
                                            historyNum = historyNum + 1;
                                        }

                                    }
                                }
                                changeHistoryAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(myContext, "暂无更改记录信息");
                            }
                        } catch (JSONException e) {
                            L.s("-----解析审批进度 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        approvaResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                // 获取数据
                                approvalList.clear();
                                JSONArray ja = js.getJSONArray("data");
                                if (ja.length() == 0) {
                                    ToastUtil.showToast(myContext, "暂无审批数据");
                                }
                                // Every object in the data array is merged into one ordered map. A
                                // key that appears in several objects keeps its first position but
                                // takes the last value. Each value is an array of approval steps,
                                // flattened into approvalList in map order.
                                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
                                for (int i = 0; i < ja.length(); i++) {
                                    JSONObject jb = ja.getJSONObject(i);
                                    HashMap<String, Object> dataMap = JsonParseUtil.json2Map(jb.toString());
                                    linkedHashMap.putAll(dataMap);
                                }
                                Iterator<Object> jbs = linkedHashMap.values().iterator();
                                while (jbs.hasNext()) {
                                    Object o = jbs.next();
                                    JSONArray jc = new JSONArray(o.toString());
                                    for (int i = 0; i < jc.length(); i++) {
                                        JSONObject jd = jc.getJSONObject(i);
                                        ApprovalBean approvalBean = new ApprovalBean();
                                        if (jd.has("approvalTime")) {
                                            approvalBean.setApprovalTime(jd.getString("approvalTime"));
                                        }
                                        if (jd.has("approvalDesc")) {
                                            approvalBean.setApprovalDesc(jd.getString("approvalDesc"));
                                        }
                                        if (jd.has("approvalStatus")) {
                                            approvalBean.setApprovalStatus(jd.getString("approvalStatus"));
                                        }
                                        if (jd.has("approverPhoto")) {
                                            approvalBean.setApproverPhoto(jd.getString("approverPhoto"));
                                        }
                                        if (jd.has("approverName")) {
                                            approvalBean.setApproverName(jd.getString("approverName"));
                                        }
                                        if (jd.has("operation")) {
                                            approvalBean.setOperation(jd.getString("operation"));
                                        }
                                        approvalList.add(approvalBean);
                                    }
                                }
                                myBaseAdapter_2.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(myContext, "暂无审批进度信息");
                            }
                        } catch (JSONException e) {
                            L.s("-----解析审批进度 抛异常-----");
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        gettime_zhou = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.has("data")) {
                                // 获取数据
                                JSONObject jo = js.getJSONObject("data");
                                if (jo != null && jo.length() != 0) {
                                    jsonToMap(jo.toString());
                                }
                            } else {
                                ToastUtil.showToast(myContext, "暂无跟进轨迹信息");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        getlistresult_uploadfile = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                // 获取文件上传返回信息
                                JSONObject data = js.getJSONObject("data");
                                JSONObject message = data.getJSONObject("message");
                                String fileUrl = message.getString("url");
                                String fileSize = message.getString("fileSize");
                                String fileName = message.getString("fileName");
                                // 填充附件数据到存储实体
                                upLoadFileMoudles.get(upLoadCount).setFileUrl(fileUrl);
                                upLoadFileMoudles.get(upLoadCount).setFileSize(fileSize);
                                upLoadFileMoudles.get(upLoadCount).setFileName(fileName);
                                // 上传的文件个数累加
                                upLoadCount++;
                                // 是否上传完毕
                                if (upLoadFileMoudles.size() > upLoadCount) {
                                    switchTimer = 3;
                                    timehandler.postDelayed(myTimer, 100);
                                } else {
                                    upFileMsg();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        getUpFileMsg = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    MyProgressDialog.cancel();
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                ToastUtil.showToast(myContext, "上传附件成功");
                                // The attachment count goes up by the number of files just
                                // uploaded. This needs relevanceMap to already hold the
                                // "bh_attachment" entry from getRelativeresult.
                                RelevanceBean rb = relevanceMap.get("bh_attachment");
                                rb.setModuleRelNum(rb.getModuleRelNum() + upLoadCount);
                                contentGridView.notifyDataSetChanged();
                                Intent intent = new Intent();
                                intent.setClass(myContext, AttachmentActivity.class);
                                intent.putExtra("moduleType", moduleType);
                                intent.putExtra("dataId", primarykey);
                                // Result code 1215 identifies the return from the attachment list.
                                startActivityForResult(intent, 1215);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The list and counter are reset whatever the result, so the next batch starts
                    // again at index 0.
                    upLoadFileMoudles.clear();
                    // 恢复初始值
                    upLoadCount = 0;
                }
            }
        };
        first = true;
        checkUserResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2 && !msg.obj.toString().equals("")) {
                    try {
                        JSONObject js = new JSONObject(msg.obj.toString());
                        String code = "";
                        // The code is read as a string. A missing code stays "" and is handled
                        // like a disabled account.
                        if (js.has("code")) {
                            code = js.getString("code");
                        }
                        if (code.equals("200")) {
                            // On success the dialog stays open, because the save continues in
                            // upDataIng.
                            upDataIng();
                        } else {
                            MyProgressDialog.cancel();
                            ToastUtil.showToast(myContext, "抱歉，该账号已禁用。");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        matchingFieldResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            if (js.getInt("code") == 200) {
                                // 解析数据
                                parseBean = maching(msg, formtemplateVerName, allDetailsModelItempMap, multiselectModelsMap);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //单独编辑声明周期数据获取成功后修改数据
                    if (BaseApplication.isSingleEdit && !BaseApplication.isEdit) {
                        upData();
                    }
                    MyProgressDialog.cancel();
                }
            }
        };
        upAddressResult = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is closed for every message, whether or not the save
                // succeeded.
                if (msg.what == 2 && !msg.obj.toString().equals("")) {
                    try {
                        JSONObject js = new JSONObject(msg.obj.toString());
                        if (js.getInt("code") == 200) {
                            ToastUtil.showToast(myContext, "保存成功!");
                            BaseApplication.isEdit = false;
                            onBackPressed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MyProgressDialog.cancel();
            }
        };
    }
}
