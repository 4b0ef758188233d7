/*
 * Holds the detail rows of a payment or receipt plan, keeps them in a list shared with the
 * adapter, shows their total, and saves and loads them as one JSON string. Interaction runs
 * through an RxAndroidTools subject: the add buttons send message 706 with an Intent, rows send
 * 708 and 709, and onNext handles 709 by removing that row. The model value picks captions and
 * JSON keys, the status switches between view and edit layouts, and the refund flag sets the sign
 * of every amount.
 */
package com.belneza.PaymentPlan.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.Contract.View.ProductsTotalView;
import com.belneza.PaymentPlan.Bean.PayReceiveDetailsBean;
import com.belneza.PaymentPlan.activity.DetailedActivity;
import com.belneza.PaymentPlan.adapter.PayReceiveDetailsListAdapter;
import com.belneza.Wlist.PersonalDetailsModelItem;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.JsonParseUtil;
import com.belneza.tools.RxAndroidTools;
import com.belneza.uitools.RefreshListView;
import com.belneza.uitools.SnackbarTools;
import com.belneza.uitools.SwipeRefreshView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailedView extends LinearLayout implements RxAndroidTools.OnObserverToolListener2, SwipeRefreshLayout.OnRefreshListener, SwipeRefreshView.OnLoadListener {
    @BindView(R.id.refresh_list)
    RefreshListView refreshList;
    @BindView(R.id.total)
    ProductsTotalView total;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.add_products)
    RelativeLayout addProducts;
    @BindView(R.id.add_icon)
    AddItemView addIcon;
    private LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap;//用户列表
    private Context context;
    /**
     * This is the same list instance the adapter reads, so adding, clearing or removing here
     * changes the rows once notifyDataSetChanged runs.
     */
    private ArrayList<PayReceiveDetailsBean> beans;
    private PayReceiveDetailsListAdapter adapter;
    private RxAndroidTools subject;
    private int model;
    private int status;
    private boolean refundFlag;


    public DetailedView(Context context) {
        super(context);
        onCreate(context);
    }

    public DetailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public DetailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.activity_contract_detail_products_2, this);
        ButterKnife.bind(this);
        total.setOpen(false);
        beans = new ArrayList<>();
        // status still holds its default of 0 here, so the adapter starts in view mode until
        // setEditStutas is called.
        adapter = new PayReceiveDetailsListAdapter(context, beans, status);
        refreshList.setAdapter(adapter);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnRefreshListener(this);

    }

    /**
     * Call this before setJsonData, which picks its JSON keys from model; values outside 0 to 3
     * keep the old caption but still reach the icon and the adapter.
     */
    public void setModel(int model) {
        this.model = model;
        switch (model) {
            case 0:
                addText.setText("添加付款计划");
                break;
            case 1:
                addText.setText("添加收款计划");
                break;
            case 2:
                addText.setText("添加实际付款");
                break;
            case 3:
                addText.setText("添加实际收款");
                break;
        }
        addIcon.setType(model);
        adapter.setModel(this.model);
    }

    /**
     * 添加通知接口
     *
     * @param subject
     */
    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        // Registers this view for onNext messages and gives the same subject to the rows, so their
        // delete and open messages reach it.
        this.subject.addObserver(this);
        adapter.addSubject(subject);
    }

    /**
     * 添加一项数据
     *
     * @param bean
     */
    public void addData(PayReceiveDetailsBean bean) {
        beans.add(bean);
        adapter.notifyDataSetChanged();
        calculateTotal();
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        adapter.notifyDataSetChanged();
        calculateTotal();
    }

    /**
     * 刷新产品列表
     */
    @Override
    public void onRefresh() {
        // Only stops the refresh indicator; no data is reloaded.
        refreshList.setRefreshing(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoad() {
        refreshList.setLoading(false);
    }

    public String getTotalMoney() {
        return total.getTotalMoney().getText().toString();
    }

    /**
     * Sums every row's amount into the total label, first making each amount's sign match
     * refundFlag in both the bean and its stored JSON.
     */
    private void calculateTotal() {
        setRemidIcon();
        BigDecimal totalMoney = new BigDecimal(0);


        try {
            for (int i = 0; i < beans.size(); i++) {
                JSONObject jsonObject = new JSONObject(beans.get(i).getDetailsJsonMap().toString());
                // With refundFlag set, 150.5 becomes -150.5 and planMoney is rewritten; with it
                // cleared, minus signs are stripped. Amounts that already match are left alone, so
                // repeated calls change nothing, and rows of -150.5 and -49.5 total -200.0.
                if (refundFlag && !beans.get(i).getMoney().startsWith("-")) {
                    beans.get(i).setMoney("-" + beans.get(i).getMoney());
                    jsonObject.put("planMoney", beans.get(i).getMoney());
                } else if (!refundFlag && beans.get(i).getMoney().startsWith("-")) {
                    beans.get(i).setMoney(beans.get(i).getMoney().replace("-", ""));
                    jsonObject.put("planMoney", beans.get(i).getMoney());
                }
                beans.get(i).setDetailsJsonMap(jsonObject.toString());
                // An empty amount counts as zero; any other text must parse as a BigDecimal, or a
                // NumberFormatException escapes, since only JSONException is caught.
                totalMoney = totalMoney.add(getTextDigBecimal(beans.get(i).getMoney()));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException stops the loop, the label shows the sum of the rows handled before
        // it.
        total.getTotalMoney().setText(totalMoney.toString());


    }

    /**
     * Status 0 hides the add icon and shows the list's empty reminder only when there are no rows;
     * status 1 with rows shows the add bar and the total, and with no rows shows only the large
     * add icon.
     */
    private void setRemidIcon() {
        if (status == 0) {
            if (beans.size() > 0) {
                refreshList.setRemindShow(false);

            } else {
                refreshList.setRemindShow(true);
            }
            addIcon.setVisibility(View.GONE);
        } else if (status == 1) {
            if (beans.size() > 0) {
                addProducts.setVisibility(VISIBLE);
                total.setVisibility(VISIBLE);
                addIcon.setVisibility(View.GONE);
            } else {
                addProducts.setVisibility(GONE);
                total.setVisibility(GONE);
                addIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    private BigDecimal getTextDigBecimal(String number) {
        return number.length() != 0 ? new BigDecimal(number) : new BigDecimal(0);
    }

    @Override
    public void onNext(int i, Object... objects) {
        switch (i) {
            case 709://item delete
                PayReceiveDetailsBean bean = (PayReceiveDetailsBean) objects[0];
                beans.remove(bean);
                adapter.notifyDataSetChanged();
                calculateTotal();
                break;
        }

    }

    /**
     * When there are no rows it shows an error, closes the progress dialog and returns null, so
     * callers must check for null; otherwise it fills and returns the same object it was given.
     */
    public JSONObject getJsonData(JSONObject jsonObject) {
        if (beans.size() == 0) {
            SnackbarTools.showErrorMsg("请添加明细!");
            MyProgressDialog.cancel();
            return null;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getDetailsJsonMap() == null) continue;
                JSONObject detailsJson = new JSONObject(beans.get(i).getDetailsJsonMap());
                if (detailsJson.has("planMoney")) {
                    // Thousands separators are removed, so 1,200.00 is sent as 1200.00.
                    detailsJson.put("planMoney", detailsJson.getString("planMoney").replace(",", ""));
                }
                jsonArray.put(detailsJson);
            }
            // The array is stored as one string with every double quote turned into a single
            // quote; setJsonData reverses this.
            jsonObject.put("payreceivedetails", jsonArray.toString().replace("\"", "'"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Expects total to sit in a RelativeLayout; with the platform's rule values, -1 pins it to the
     * parent's bottom and 0 clears that rule.
     */
    private void setTotalPlace(int placeid) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) total.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, placeid);
        total.setLayoutParams(layoutParams);
    }


    public JSONArray getTotalData(JSONArray products) {
        return total.getData(products);
    }

    public void setEditStutas(int statutas) {
        this.status = statutas;
        // Status has to be stored before setRemidIcon runs, because that method reads it; view
        // mode hides the add bar and pins the total to the bottom.
        if (status == 0) {
            addProducts.setVisibility(GONE);
            setTotalPlace(-1);
        } else {
            addProducts.setVisibility(VISIBLE);
            setTotalPlace(0);
        }
        setRemidIcon();
        adapter.setEditStutas(statutas);
        adapter.notifyDataSetChanged();

    }

    public void setJsonData(JSONObject jsonObject) {
        // Without the key the current rows are kept; with it they are cleared even if parsing then
        // fails partway.
        if (!jsonObject.has("payreceivedetails")) {
            return;
        }
        beans.clear();
        try {
            JsonParseUtil jsonParseUtil = JsonParseUtil.getInstance(context);
            String payreceivedetails = jsonObject.getString("payreceivedetails");
            JSONArray productsjsa = new JSONArray(payreceivedetails.replace("'", "\""));
            LinkedHashMap<String, JSONArray> productsjsamap = new LinkedHashMap<>();
            for (int i = 0; i < productsjsa.length(); i++) {
                JSONObject object = productsjsa.getJSONObject(i);
                PayReceiveDetailsBean bean = new PayReceiveDetailsBean();
                bean.setDetailsJsonMap(object.toString());
                // Models 0 and 1 read planDate and planMoney, while models 2 and 3 put
                // customerName into the date field and read money; any other model leaves only the
                // stored JSON on the bean.
                switch (model){
                    case 0:
                    case 1:
                        bean.setPeriodTimes(jsonParseUtil.getString("periodTimes", object));
                        bean.setDate(jsonParseUtil.getString("planDate", object));
                        bean.setMoney(jsonParseUtil.getString("planMoney", object));
                        break;
                    case 2:
                    case 3:
                        bean.setPeriodTimes(jsonParseUtil.getString("periodTimes", object));
                        bean.setDate(jsonParseUtil.getString("customerName", object));
                        bean.setMoney(jsonParseUtil.getString("money", object));

                        break;
                }
                beans.add(bean);


            }
            adapter.notifyDataSetChanged();
            calculateTotal();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public void setAllDetailsModelItempMap(LinkedHashMap<String, PersonalDetailsModelItem> allDetailsModelItempMap) {
        this.allDetailsModelItempMap = allDetailsModelItempMap;
    }

    public void setRefundFlag(boolean refundFlag) {
        this.refundFlag = refundFlag;
        calculateTotal();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.add_products, R.id.add_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_products:
            case R.id.add_icon:
                Intent intent = new Intent(context, DetailedActivity.class);
                intent.putExtra("model", model);
                // The next period number is one past the row count, so with 3 rows the new entry
                // is period 4; addSubject must have run first, or subject is null.
                intent.putExtra("periodTimes", beans.size() + 1);
                subject.setMsg(706, intent);
                break;
        }
    }

}
