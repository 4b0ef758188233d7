/*
 * Binds contract payment rows into a list in one of two modes, chosen by the type string. In
 * "plan" mode a row shows planned against actual amounts, a settlement badge and an add-payment
 * button. In "actual" mode a row shows a recorded payment and whether an invoice was issued. Every
 * field is read from the row's HashMap through MapHasValue, and tapping a row opens a details
 * screen with the contract key, contract name, module id and the row's id and name. A separate
 * handler turns a JSON server reply into a toast and passes a what=5 message on to the caller's
 * handler.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Contract.activity.Activity_AddActualPayment;
import com.belneza.Contract.activity.Activity_PaymentActualDetails;
import com.belneza.Contract.activity.Activity_PaymentDetails;
import com.belneza.network.MyProgressDialog;
import com.belneza.tools.L;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SortAdapter_ContractPayment extends BaseAdapter {
    /**
     * Rows as key/value maps; the keys read are name, id, paymentDate, paymentMoney,
     * actualPaymentMoney, actualPaymentDate and isBill.
     */
    private ArrayList<HashMap<String, Object>> list = null;
    private Context context;// 上下文
    /**
     * Shared by every getView call and reset at its start, so it only holds the holder of the row
     * currently being bound.
     */
    private ViewHolder1 holder;
    private Activity act;
    /**
     * textsize1 sizes the title, textsize2 the two detail lines, and textsize3 the status badge
     * and buttons.
     */
    private float textsize1;// 字体大小
    private float textsize2;// 字体大小
    private float textsize3;// 字体大小

    Handler handler;
    /**
     * Obtained once from the caller's handler in the constructor and later filled and sent by
     * getifresult; it stays null when no handler is given.
     */
    Message message;
    private LayoutInflater mInflater;// 加载layout到对应的View中
    /**
     * Only "plan" and "actual" produce content or click behaviour; any other value leaves a row
     * with whatever text the layout or a recycled view already holds.
     */
    private String type = ""; // 类型
    /**
     * Contract key, passed on as "primarykey" to the details screens and as "contractId" to the
     * add-payment screen.
     */
    private String primarykey = "";
    private String contractName = "";
    private String moduleId = "";

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public SortAdapter_ContractPayment(
            Activity act,
            Handler handler,
            Context context,
            ArrayList<HashMap<String, Object>> list,
            String type, float textsize1,
            float textsize2, float textsize3,
            String primarykey, String contractName, String moduleId) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.textsize1 = textsize1;
        this.textsize2 = textsize2;
        this.textsize3 = textsize3;
        this.handler = handler;
        if (this.handler != null) {
            // A message is taken up front only when a handler exists, so later code checks handler
            // before it touches message.
            this.message = handler.obtainMessage();
        }
        this.act = act;
        this.primarykey = primarykey;
        this.contractName = contractName;
        this.moduleId = moduleId;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(ArrayList<HashMap<String, Object>> list) {
        // Keeps the caller's list reference, so later changes made to that list show up on the
        // next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        holder = null;
        // A recycled view that has no holder tag is treated like a fresh one and re-inflated.
        if (view == null || view.getTag() == null) {
            holder = new ViewHolder1();
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params without adding it to the parent here.
            view = mInflater.inflate(R.layout.cmlist_item_contract_payment, arg2, false);
            holder.item_cust_title = (TextView) view.findViewById(R.id.item_cust_title);
            holder.item_cust_tx1 = (TextView) view.findViewById(R.id.item_cust_tx1);
            holder.item_cust_tx2 = (TextView) view.findViewById(R.id.item_cust_tx2);
            holder.item_cust_btframe = (LinearLayout) view.findViewById(R.id.item_cust_btframe);
            holder.item_iline = (LinearLayout) view.findViewById(R.id.item_iline);

            view.setTag(holder);
        }

        // The holder is read back from the tag in both cases, so fresh and recycled views take the
        // same path below.
        holder = (ViewHolder1) view.getTag();

        if (type.equals("plan")) {
            // Title is name and date joined by a colon; a missing key adds an empty string, e.g.
            // name "Phase 1" with no paymentDate gives "Phase 1:".
            holder.item_cust_title.setText(MapHasValue(list.get(position), "name", "") + ":" + MapHasValue(list.get(position), "paymentDate", ""));
            holder.item_cust_title.setTextSize(textsize1);
            holder.item_cust_tx1.setText("计划回款:" + MapHasValue(list.get(position), "paymentMoney", ""));
            holder.item_cust_tx1.setTextSize(textsize2);
            holder.item_cust_tx2.setText("实际回款:" + MapHasValue(list.get(position), "actualPaymentMoney", ""));
            holder.item_cust_tx2.setTextSize(textsize2);

            LayoutInflater inflater = LayoutInflater.from(holder.item_cust_btframe.getContext());

            // A recycled row keeps the badge and button from its previous binding, so the frame is
            // emptied before new ones are added.
            holder.item_cust_btframe.removeAllViews();

            // Inflated without a parent; the badge and button are built inside this detached
            // layout, which is added to the frame at the end.
            View view_tx = inflater.inflate(R.layout.cm_textview3, null);
            LinearLayout ll = (LinearLayout) view_tx.findViewById(R.id.cm_textview_ll3);
            ll.setGravity(Gravity.CENTER);


            L.s("paymentMoney is " + MapHasValue(list.get(position), "paymentMoney", "") + " and actualPaymentMoney is " + MapHasValue(list.get(position), "actualPaymentMoney", ""));
            // If either amount is missing the badge shows 不知道 in red. Otherwise both amounts are
            // parsed as doubles. For example, paymentMoney "1000" and actualPaymentMoney "600"
            // give 1000 > 600, so the badge shows 未结清. "600" and "600" fall to the else branch and
            // show 已结清. A non-numeric value, including "null" from a key mapped to null, makes
            // parseDouble throw.
            if (MapHasValue(list.get(position), "paymentMoney", "").equals("") || MapHasValue(list.get(position), "actualPaymentMoney", "").equals("")) {
                SetTextView(ll.getContext(), ll, Gravity.CENTER, "不知道", textsize3, Color.rgb(255, 0, 0), Color.WHITE);
            } else if (Double.parseDouble(MapHasValue(list.get(position), "paymentMoney", "")) > Double.parseDouble(MapHasValue(list.get(position), "actualPaymentMoney", ""))) {
                SetTextView(ll.getContext(), ll, Gravity.CENTER, "未结清", textsize3, Color.rgb(194, 69, 37), Color.WHITE);
            } else {
                SetTextView(ll.getContext(), ll, Gravity.CENTER, "已结清", textsize3, Color.rgb(38, 130, 40), Color.WHITE);
            }
            // Adds the add-payment button below the badge; the button's listener receives this
            // row's map so it can send the row's id and name.
            SetButton1("system", ll.getContext(), ll, "Button", 0, "添加回款", false, "", null, list.get(position));

            holder.item_cust_btframe.setGravity(Gravity.CENTER);
            holder.item_cust_btframe.addView(view_tx);

        }
        // The two type checks exclude each other because one string cannot equal both values.
        if (type.equals("actual")) {
            holder.item_cust_title.setText(MapHasValue(list.get(position), "name", "") + ":" + MapHasValue(list.get(position), "actualPaymentDate", ""));
            holder.item_cust_title.setTextSize(textsize1);

            holder.item_cust_tx1.setText("回款金额:" + MapHasValue(list.get(position), "actualPaymentMoney", ""));
            holder.item_cust_tx1.setTextSize(textsize2);

            holder.item_cust_tx2.setText("是否开发票:" + MapHasValue(list.get(position), "isBill", ""));
            holder.item_cust_tx2.setTextSize(textsize2);
            // Actual-payment rows hide the divider line but keep its space, since an INVISIBLE
            // view still takes part in layout.
            holder.item_iline.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind so a recycled view opens the row it now shows;
        // position is captured, and list is read at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("plan")) {
                    Intent intent = new Intent(context, Activity_PaymentDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("primarykey", primarykey);
                    bundle.putString("contractName", contractName);
                    bundle.putString("id", MapHasValue(list.get(position), "id", ""));
                    bundle.putString("name", MapHasValue(list.get(position), "name", ""));
                    bundle.putString("moduleId", moduleId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                if (type.equals("actual")) {
                    Intent intent = new Intent(context, Activity_PaymentActualDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("primarykey", primarykey);
                    bundle.putString("contractName", contractName);
                    bundle.putString("id", MapHasValue(list.get(position), "id", ""));
                    bundle.putString("name", MapHasValue(list.get(position), "name", ""));
                    bundle.putString("moduleId", moduleId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Returns rtn only when the key is absent; a present key is turned into text by concatenation,
     * so a key mapped to null gives "null", not rtn.
     */
    public String MapHasValue(HashMap<String, Object> cust_map, String value, String rtn) {
        String result = rtn;
        if (cust_map.containsKey(value)) {
            result = "" + cust_map.get(value);
        }
        return result;
    }

    // 动态设置文本内容
    public void SetTextView(Context context, LinearLayout layout, int gravity, String text, float a, int color, int color_bk) {
        // Added to the layout before its params are set; the fixed params set at the end replace
        // the ones addView assigned.
        TextView value = new TextView(context);
        layout.addView(value);
        value.setGravity(gravity);
        value.setText(text);
        value.setTextSize(a);
        value.setTextColor(color);
        value.setSingleLine(true);
        // Long text stays on a single line and is cut with an ellipsis at the end.
        value.setEllipsize(TextUtils.TruncateAt.END);

        // Zero means no background, so a transparent color, whose int value is 0, also leaves the
        // background as it is.
        if (color_bk != 0) {
            value.setBackgroundColor(color_bk);
        }

        // Full width, 60 pixels high, weight 1, with a 20-pixel gap above the badge.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60, 1);
        ll.setMargins(0, 20, 0, 0);
        value.setLayoutParams(ll);
    }

    /**
     * Only the name "Button" produces a view; the button is built like SetButton1's, except for a
     * 15-pixel bottom margin.
     */
    public void SetButton(String style, Context context, LinearLayout layout, String name, int id, String value, boolean hasurl, String url, JSONObject value_res, final HashMap<String, Object> bt_map) {
        if (name.equals("Button")) {
            Button value1 = new Button(context);
            layout.addView(value1);
            // Copied into final locals so the anonymous click listener can capture them.
            final Context athis = context;

            final String Text = value;
            value1.setText(value);
            value1.setTextSize(textsize3);
            value1.setTextColor(Color.BLUE);
            value1.setBackgroundColor(Color.WHITE);
            value1.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams ll;
            // Zero height with weight 2 lets a vertical parent size the button by weight, giving
            // it twice the share of a weight-1 view.
            ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2);
            ll.setMargins(0, 0, 0, 15);
            value1.setLayoutParams(ll);

            value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a button labelled 添加回款 starts anything; any other label gives a button
                    // that does nothing when tapped.
                    if (Text.equals("添加回款")) {
                        Intent intent = new Intent(athis, Activity_AddActualPayment.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", MapHasValue(bt_map, "id", ""));
                        // The contract key travels as contractId here, while the details screens
                        // receive it as primarykey.
                        bundle.putString("contractId", primarykey);
                        bundle.putString("contractName", contractName);
                        bundle.putString("name", MapHasValue(bt_map, "name", ""));
                        intent.putExtras(bundle);
                        athis.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Same as SetButton except for a zero bottom margin; this is the variant getView calls.
     */
    public void SetButton1(String style, Context context, LinearLayout layout, String name, int id, String value, boolean hasurl, String url, JSONObject value_res, final HashMap<String, Object> bt_map) {
        if (name.equals("Button")) {
            Button value1 = new Button(context);
            layout.addView(value1);
            final Context athis = context;

            final String Text = value;
            value1.setText(value);
            value1.setTextSize(textsize3);
            value1.setTextColor(Color.BLUE);
            value1.setBackgroundColor(Color.WHITE);
            value1.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams ll;
            ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2);
            ll.setMargins(0, 0, 0, 0);
            value1.setLayoutParams(ll);

            value1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Text.equals("添加回款")) {
                        Intent intent = new Intent(athis, Activity_AddActualPayment.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", MapHasValue(bt_map, "id", ""));
                        bundle.putString("contractId", primarykey);
                        bundle.putString("contractName", contractName);
                        bundle.putString("name", MapHasValue(bt_map, "name", ""));
                        intent.putExtras(bundle);
                        athis.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Holds the runnable that closes the progress dialog, so getifresult can cancel that pending
     * close once a reply arrives.
     */
    private Handler handler2 = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 关闭进度对话框
            MyProgressDialog.cancel();
        }
    };

    /**
     * Acts only on what == 2: it closes the progress dialog, cancels the pending close runnable,
     * and then expects msg.obj to be JSON with optional code and message fields.
     */
    Handler getifresult = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                try {
                    MyProgressDialog.cancel();
                } catch (Exception ec) {
                    ec.printStackTrace();
                }
                // 查询结束，关闭定时器
                handler2.removeCallbacks(runnable);

                // An empty reply shows a "server returned NULL" toast instead; msg.obj must not be
                // null, since toString is called on it.
                if (!msg.obj.toString().equals("")) {
                    String code = "",
                            text = "";

                    try {
                        JSONObject al = new JSONObject(msg.obj.toString());

                        if (al.has("code")) {
                            code = al.getString("code");
                        }
                        if (al.has("message")) {
                            text = al.getString("message");
                        }
                        // Shows the server's message text whatever the code is; a reply without a
                        // message field gives an empty toast.
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();

                        // Tells the owning screen with what=5 and obj "yes"; a JSON parse failure
                        // skips this and only prints the stack trace.
                        if (handler != null) {
                            message.obj = "yes";
                            message.what = 5;
                            handler.sendMessage(message);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showToast(context, "服务器返回NULL! ");
                }
            }
        }
    };

    /**
     * Caches the row's views so findViewById runs only once per inflated row.
     */
    class ViewHolder1 {
        public LinearLayout item_cust_btframe;
        public TextView item_cust_title;
        public TextView item_cust_tx1;
        public TextView item_cust_tx2;
        public LinearLayout item_iline;
    }

    public int Color() {
        Random r = new Random();
        int color = Math.abs(r.nextInt()) % 255;
        return color;
    }
}
