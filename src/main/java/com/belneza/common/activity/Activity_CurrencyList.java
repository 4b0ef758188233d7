/*
 * Shows a list of options fetched from the server for one field, chosen by the "identification"
 * extra: currencies, settlement methods, unit groups, or the units of one group. It then returns
 * the user's pick to the caller. onCreate reads the extras, wires the views and asks for the first
 * load. getClaimBackList builds a JSON request and hands it to XUtilsPost with the
 * claimBackListResult handler, which parses the reply, appends rows to claimBackItemList and
 * rebuilds the adapter. Pull-to-refresh restarts from an empty list, load-more appends only after
 * a full page of 50 came back, and the selected button sends the pick back with result code 10081.
 */
package com.belneza.common.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.auto_layout.AutoLayoutActivity;
import com.belneza.common.adpater.CurrencyAdapter;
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

public class Activity_CurrencyList extends AutoLayoutActivity implements View.OnClickListener,
        com.belneza.listadapter.XListView.IXListViewListener{

    @BindView(R.id.selected)
    Button selected;

    private XListView claimBack_xListView;
    /**
     * Rows parsed from the replies, one map per JSON item; it grows across load-more calls and is
     * cleared only when a load is marked first.
     */
    private ArrayList<HashMap<String, Object>> claimBackItemList;
    private CurrencyAdapter checkAdapter;

    private SharedPreferences mySharedPreferences;

    protected ArrayList<HashMap<String, String>> tableInfoList;
    private String dataId;
    private String key, id_2;

    private TextView claimBack_title;

    private PopupWindow checkPopupWindow;
    private Context mContext = this;

    /**
     * Number of 50-row pages the list is expected to hold; onLoadMore compares allLimit against it
     * to decide whether another page can exist.
     */
    private int loadMoreCount = 1;
    /**
     * allLimit counts rows received since the last first load; total is the size of the most
     * recent reply's array.
     */
    private int total, allLimit, allCurrentPage = 1;


    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_list);
        ButterKnife.bind(this);
        // The extras must be read before initView and the first request, since both branch on key.
        intent();
        initView();
        getClaimBackList(1, allCurrentPage, 50, true);
    }

    private void intent() {
        Intent intent = getIntent();
        dataId = intent.getStringExtra("dataId");
        key = intent.getStringExtra("identification");
        // id_2 is set only when the caller supplied an "id" extra; otherwise it stays null.
        if(intent.hasExtra("id")){
            id_2=intent.getStringExtra("id");
        }
    }

    private void initView() {
        claimBackItemList = new ArrayList<>();
        tableInfoList = new ArrayList<>();
        mySharedPreferences = getSharedPreferences("baihui_tempdata",
                Context.MODE_PRIVATE);

        claimBack_xListView = (XListView) findViewById(R.id.check_xListView);
        claimBack_title = (TextView) findViewById(R.id.check_title);
        ImageView screen = (ImageView) findViewById(R.id.check_chioce);
        screen.setVisibility(View.GONE);

        Button left = (Button) findViewById(R.id.check_back);
        left.setOnClickListener(this);
        claimBack_title.setOnClickListener(this);
        screen.setOnClickListener(this);

        claimBack_xListView.setPullRefreshEnable(true);
        claimBack_xListView.setPullLoadEnable(true);
        claimBack_xListView.setXListViewListener(this);

        // Only the currency and settlement keys get a title here; for every other key the title
        // from the layout stays.
        if(key.equals("currencyName"))
            claimBack_title.setText("币种");
        else if(key.equals("settlementName"))
            claimBack_title.setText("结算方式");
        selected.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_back:
                onBackPressed();
                break;
        }
    }

    /**
     * When first is true the row count, page and list are reset, so the reply replaces the list;
     * with false the reply is appended to what is already shown.
     */
    private void getClaimBackList(int mode, int allCurrentPage, int count, boolean first) {
        if (first) {
            allLimit = 0;
            this.allCurrentPage = 1;
            claimBackItemList.clear();
        }

        // The handler cancels this dialog once a reply arrives; the JSON error path and the
        // missing unit group check cancel it here instead.
        MyProgressDialog.getInstance().creatDialog(mContext, "正在查询,请稍后..",
                false, false);
        try {
            String userId = mySharedPreferences.getString("userid", "");
            String userName = mySharedPreferences.getString("name", "");
            // A request is made only when a user id is stored under "userid"; otherwise just a
            // toast is shown.
            if (!userId.equals("")) {
                JSONObject js = new JSONObject();
                // The key picks the server command; all unit keys share one command that lists the
                // units of the group given by id_2.
                if(key.equals("currencyName"))
                    js.put("requestcommand", "cust_currency");
                else if(key.equals("settlementName"))
                    js.put("requestcommand", "cust_settlement");
                else if(key.equals("unitGroupName")){
                    js.put("requestcommand", "product_basicgroups");
                }else if(key.equals("unitGroupType") || key.equals("mainUnitName") ||
                        key.equals("purchaseUnitName") || key.equals("saleUnitName") || key.equals("stockUnitName"))
                {
                    js.put("requestcommand", "product_basicbygroupid");
                    js.put("id",id_2);
                    // An empty group id aborts before sending, with a toast asking to choose a
                    // unit group first.
                    if(id_2.equals("")){
                        ToastUtil.showToast(context, "请选择计量单位组");
                        MyProgressDialog.cancel();
                        return;
                    }
                }

                js.put("requesttime",
                        new BaihuiTimeChange().GetTimeBySP(mContext));
                js.put("userId", userId);

                String searchVal = "";
                js.put("searchVallist", searchVal);

                // The handler is passed along so the server reply can reach claimBackListResult
                // below.
                XUtilsPost xutilspost = new XUtilsPost(getResources().getString(R.string.apiurllink),
                        js, mContext, claimBackListResult, searchVal);
            } else {
                ToastUtil.showToast(mContext, "未能上传成功信息");
            }
        } catch (JSONException e) {
            MyProgressDialog.getInstance().cancel();
            e.printStackTrace();
            ToastUtil.showToast(mContext, "错误信息：" + e.toString());
        }


    }

    /**
     * 请求列表的结果
     */
    Handler claimBackListResult = new Handler() {
        public void handleMessage(Message msg) {
            // Only messages whose what is 2 are handled; an empty body skips parsing but still
            // stops refresh and load-more and closes the dialog at the bottom.
            if (msg.what == 2) {
                if (!msg.obj.toString().equals("")) {
                    BaihuiTimeChange sysTime = new BaihuiTimeChange();
                    long longss = Long.valueOf(sysTime.GetTimeBySP(mContext));
                    claimBack_xListView.setRefreshTime(BaihuiTimeChange
                            .formatDateTime_YT(longss));
                    try {
                        JSONObject js = new JSONObject(msg.obj.toString());
                        if (js.getInt("code") == 200) {

                            JSONArray items;
                            // Unit group replies nest the array under data.listdata.list; all
                            // other keys get it directly as data.
                            if(key.equals("unitGroupName"))
                                items = js.getJSONObject("data").getJSONObject("listdata").
                                        getJSONArray("list");
                            else
                            items = js.getJSONArray("data");
                            total = items.length();

							// An empty array leaves the list and adapter as they were.
							if(total != 0) {
                                // exLimit remembers how many rows were already shown: after a
                                // first load of 50 rows, a second reply of 30 gives exLimit 50 and
                                // allLimit 80.
                                int exLimit = 0;
                                if (allLimit != 0) {
                                    exLimit = allLimit;
                                }
                                allLimit += items.length();
                                for (int i = 0; i < items.length(); i++) {
                                    JSONObject js_item = items.getJSONObject(i);

                                    claimBackItemList.add(JsonParseUtil
                                            .json2Map(js_item.toString()));
                                }
                                // The adapter is recreated over the whole accumulated list on
                                // every non-empty reply.
                                checkAdapter = new CurrencyAdapter(mContext, claimBackItemList, key);
                                claimBack_xListView.setAdapter(checkAdapter);

                                // Scrolls to the first newly appended row, index 50 in the example
                                // above; first loads stay at the top.
                                if (exLimit != 0) {
                                    claimBack_xListView.setSelection(exLimit);
                                }
                            }
                        } else {
                            ToastUtil.showToast(mContext,
                                    js.getString("message"));
                            // Any non-200 code is passed to ReturnLogin with this activity after
                            // its message is shown.
                            new ReturnLogin(js.getString("code"), (Activity) mContext);
                        }
                    }catch (JSONException e) {
						// A malformed or differently shaped reply lands here and shows the
						// no-currency-data toast whatever the key is.
						ToastUtil.showToast(mContext, "没有币种数据");
                        e.printStackTrace();
                    }
                }
                claimBack_xListView.stopLoadMore();
                claimBack_xListView.stopRefresh();
                MyProgressDialog.cancel();
            }
        }
    };


    /**
     * 下拉刷新后执行的动作
     */
    public void onRefresh() {
        int mode = 0;// 下拉刷新
        getClaimBackList(mode, allCurrentPage, 50, true);
    }

    /**
     * 上拉加载更后执行的动作
     */
    public void onLoadMore() {
        int mode = 0;// 加载更多
        // A short page means no more rows: 37 rows after one page gives 37 < 50, so loading stops;
        // exactly 50 raises the page count to 2 and the next reply is appended.
        if (allLimit < (loadMoreCount * 50)) {
            claimBack_xListView.stopLoadMore();
            ToastUtil.showToast(mContext, "没有更多数据");

            return;
        }

        this.loadMoreCount++;
        this.allCurrentPage++;
        getClaimBackList(mode, allCurrentPage, 50, false);
    }

    /**
     * Bound through Activity_CurrencyList_ViewBinding; with no adapter yet, or no selected id, it
     * only shows a not-selected toast.
     */
    @OnClick(R.id.selected)
    public void onClick() {
        if(checkAdapter!=null){
            if (checkAdapter.getSelectId().length() == 0) {
                ToastUtil.showToast(context, "您还没有选择");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("name", checkAdapter.getSelectName());
            intent.putExtra("id", checkAdapter.getSelectId());
            intent.putExtra("parm1", checkAdapter.getSelectParm1());
            intent.putExtra("key", key);
            // The caller receives result code 10081, with key echoed next to the selected name, id
            // and parm1.
            setResult(10081, intent);
            finish();
        }else{
            ToastUtil.showToast(context, "您还没有选择");
        }
    }
}
