/*
 * Shows a paged list of new requirements tied to one record, and lets the user open the creation
 * screen. onCreate reads the record's ids from the intent extras, wires up the views and requests
 * page 1 with 50 rows. getrequirementList posts a sys_requirementlist request, and the reply
 * arrives in the requirementListResult handler, which appends rows to requirementItemList and
 * rebuilds the adapter. Pull-to-refresh and onResume clear the list and reload from page 1, while
 * load-more asks for the next page. The counters allLimit, allCurrentPage and loadMoreCount are
 * shared by the request method, the handler and onLoadMore, and must move together.
 */
package com.belneza.Requirement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Requirement.adapter.RequirementAdapter;
import com.belneza.application.BaseApplication;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.listadapter.XListView;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.ReturnLogin;
import com.belneza.uitools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：新需求列表的展示
 * 类名：Activity_RequirementList
 */
public class Activity_RequirementList extends AutoLayoutActivity implements View.OnClickListener, XListView.IXListViewListener {
    private Context mContext = Activity_RequirementList.this;

    private PopupWindow checkPopupWindow;
    private TextView requirement_title;
    private SharedPreferences mySharedPreferences;
    private ImageView check_add;
    /**
     * Row total reported by the server; the handler stores it, but paging decisions use allLimit
     * instead.
     */
    private int total;
    /**
     * Number of pages requested in the current load cycle; onLoadMore compares allLimit with
     * loadMoreCount * 50 to tell whether the last page was full.
     */
    private int loadMoreCount = 1;
    /**
     * The handler turns this on when the server's operations list contains create; nothing sets it
     * back to false, and it gates the add button in onClick.
     */
    protected boolean isCreate;
    private String dataId;
    private String dataName;
    private String moduleId;
    private String oldModule;
    private String toModuleId;
    private ArrayList<HashMap<String, Object>> requirementItemList;
    protected ArrayList<HashMap<String, String>> tableInfoList;

    private XListView requirement_xListView;
    /**
     * Running count of rows appended since the last full reload; the handler also uses its
     * previous value as the scroll position of the first newly loaded row.
     */
    private int allLimit;
    /**
     * Page number sent with the next load-more request; every full reload resets it to 1.
     */
    private int allCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉系统标题

        setContentView(R.layout.activity_check_list);
        // The extras must be read before the first request because dataId is sent in it, and the
        // request also needs the list and preferences that initView creates.
        intent();
        initView();
        // First load: isAll is true, so the counters are cleared and the page argument is replaced
        // by 1 anyway.
        getrequirementList(1, allCurrentPage, 50, true);
    }


    /**
     * Copies five keys from the launching intent; it assumes extras are present, because a null
     * bundle would make the first getString throw.
     */
    private void intent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        dataId = bundle.getString("primarykey");
        dataName = bundle.getString("dataName");
        moduleId = bundle.getString("moduleId");
        oldModule = bundle.getString("oldModule");
        toModuleId = bundle.getString("toModuleId");
    }

    private void initView() {
        requirementItemList = new ArrayList<HashMap<String, Object>>();
        tableInfoList = new ArrayList<HashMap<String, String>>();
        mySharedPreferences = getSharedPreferences("baihui_tempdata",
                Context.MODE_PRIVATE);

        requirement_xListView = (XListView) findViewById(R.id.check_xListView);
        requirement_title = (TextView) findViewById(R.id.check_title);
        requirement_title.setText("新需求--全部");
        check_add = (ImageView) findViewById(R.id.check_add);
        check_add.setVisibility(View.VISIBLE);
        ImageView check_chioce = (ImageView) findViewById(R.id.check_chioce);
        check_chioce.setVisibility(View.GONE);
        Button check_back = (Button) findViewById(R.id.check_back);
        check_back.setOnClickListener(this);
        requirement_title.setOnClickListener(this);
        check_chioce.setOnClickListener(this);
        check_add.setOnClickListener(this);

        requirement_xListView.setPullRefreshEnable(true);
        requirement_xListView.setPullLoadEnable(true);
        // 设置监听器
        requirement_xListView.setXListViewListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.check_back) {
            onBackPressed();
        } else if (id == R.id.check_add) {
            // Only enabled when the server listed create; the new screen gets the same record ids
            // this screen received, except toModuleId.
            if (isCreate) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, Activity_RequirementNew.class);

                bundle.putString("dataName", dataName);
                bundle.putString("primarykey", dataId);
                bundle.putString("moduleId", moduleId);
                bundle.putString("oldModule", oldModule);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                ToastUtil.showToast(mContext, "对不起,暂无新建权限!");
            }
        }
    }


    /**
     * Receives the network reply and handles only what == 2. For that case the footer and header
     * spinners and the progress dialog are released at the end, even when the reply is empty or
     * fails to parse.
     */
    Handler requirementListResult = new Handler() {
        private String method;
        private int formsSize;
        private ArrayList<Boolean> isOptionParasList;
        private boolean isInvokPort;
        private ArrayList<Boolean> isInvokPortList;

        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    BaihuiTimeChange btc = new BaihuiTimeChange();
                    // The refresh time shown in the list header comes from the stored timestamp
                    // read through BaihuiTimeChange, not from the reply.
                    long time = Long.valueOf(btc
                            .GetTimeBySP(Activity_RequirementList.this.mContext));
                    requirement_xListView.setRefreshTime(btc.formatDateTime_YT(time));//刷新时更新时间
                    try {
                        JSONObject requirement_object = new JSONObject(msg.obj.toString());
                        if (requirement_object.getInt("code") == 200) {
                            JSONObject backdata = requirement_object.getJSONObject("data");
                            JSONArray operations = backdata.getJSONArray("operations");
                            for (int i = 0; i < operations.length(); i++) {
                                if ("create".equals(operations.get
                                        (i))) {
                                    isCreate = true;
                                }
                            }
                            JSONObject listdata = backdata.getJSONObject("listdata");
                            total = listdata.getInt("total");
                            JSONArray requirement_array = listdata.getJSONArray("list");
                            if (requirement_array.length() != 0) {
                                // lastCount keeps the row count from before this page. For
                                // example, after a first page of 50 rows and a second of 30,
                                // lastCount is 50, allLimit becomes 80, and the list scrolls to
                                // row 50 so the user stays at the start of the new rows.
                                int lastCount = 0;
                                if (allLimit != 0) {
                                    lastCount = allLimit;
                                }
                                allLimit += requirement_array.length();
                                for (int i = 0; i < requirement_array.length(); i++) {
                                    JSONObject items = requirement_array.getJSONObject(i);
                                    requirementItemList.add(JsonParseUtil.json2Map(items
                                            .toString()));
                                }

                                // A new adapter over the whole accumulated list is set for every
                                // page, which resets the scroll position; setSelection below
                                // restores it.
                                RequirementAdapter requirementAdapter = new RequirementAdapter(
                                        mContext, requirementItemList);
                                requirementAdapter.setDataId(dataId);
                                requirementAdapter.setDataName(dataName);
                                requirementAdapter.setToModuleId(toModuleId);
                                requirement_xListView.setAdapter(requirementAdapter);//设置适配器
                                // On a full reload lastCount is 0, so the list stays at the top.
                                if (lastCount != 0) {//保存原有位置
                                    requirement_xListView.setSelection(lastCount);
                                }

                            }

                        } else {
                            // A non-200 code shows the server's message and passes the code,
                            // together with this activity, to ReturnLogin.
                            ToastUtil.showToast(mContext,
                                    requirement_object.getString("message"));
                            new ReturnLogin(
                                    requirement_object.getString("code"),
                                    (Activity) mContext);
                        }

                    } catch (JSONException e) {
                        // Any missing key in the reply ends up here, including a missing
                        // operations or listdata object.
                        ToastUtil.showToast(mContext,"没有打回或认领数据!");
                        e.printStackTrace();
                    }

                }
                requirement_xListView.stopLoadMore();//恢复Footview
                requirement_xListView.stopRefresh();//恢复HeaderView
                MyProgressDialog.cancel();
            }
        }
    };

    /**
     * Starts one page request. When isAll is true (a full reload), it resets all three paging
     * counters and empties the accumulated rows before sending, so the reply starts a fresh list.
     */
    private void getrequirementList(int i, int currentPage, int limit,
                                    boolean isAll) {
        if (isAll) {//是否刷新
            allLimit = 0;
            allCurrentPage = 1;
            loadMoreCount = 1;
            // Overrides the caller's page so that a reload always asks for page 1.
            currentPage = allCurrentPage;
            requirementItemList.clear();
        }

        MyProgressDialog.getInstance().creatDialog(mContext, "正在查询,请稍后..", false,
                false);
        try {
            String userId = mySharedPreferences.getString("userid", "");
            String userName = mySharedPreferences.getString("name", "");
            // Without a stored user id nothing is sent; only a toast is shown.
            if (!userId.equals("")) {
                JSONObject data = new JSONObject();
                data.put("requestcommand", "sys_requirementlist");
                data.put("requesttime",
                        (new BaihuiTimeChange()).GetTimeBySP(mContext));
                data.put("userId", userId);
                data.put("currentPage", currentPage);
                data.put("limit", limit);
                data.put("dataId", dataId);
                // The reply is delivered to requirementListResult; it is not returned here.
                XUtilsPost send = new XUtilsPost(getResources().getString(
                        R.string.apiurllink), data, mContext,
                        requirementListResult, "");
            } else {
                ToastUtil.showToast(mContext, "未能上传成功信息");
            }
        } catch (JSONException e) {
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
            ToastUtil.showToast(mContext, "错误信息：" +
                    e.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared application flag is set, the list is fully reloaded from page 1.
        if (BaseApplication.isNewOrchanged) {
            onRefresh();//有更改执行刷新
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does a full reload of 50 rows; the page argument is ignored because
        // isAll is true.
        getrequirementList(0, allCurrentPage, 50, true);
    }

    @Override
    public void onLoadMore() {
        // A count below the expected total means the last page was not full, so there are no more
        // rows. For example, 50 rows after one page gives 50 < 50, which is false, so page 2 is
        // requested; 80 rows after two pages gives 80 < 100, so loading stops.
        if (allLimit < loadMoreCount * 50) {
            requirement_xListView.stopLoadMore();
            ToastUtil.showToast(mContext,"没有更多重复数据");
            return;
        }
        // Both counters advance before the request is sent and are not rolled back if it fails.
        loadMoreCount++;
        allCurrentPage += 1;
        getrequirementList(0, allCurrentPage, 50, false);

    }
}
