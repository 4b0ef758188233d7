/*
 * Renders a sectioned list of records as a ListView adapter, giving each letter group a header row
 * and building each row from JSON layout settings: title keys, lines of text keys, and operation
 * buttons. The constructor stores all settings, and getView reads them on every row to rebuild the
 * text and button areas from scratch. Buttons lead to ButtonAction (phone call, SMS or a POST
 * request), to PrimissionValidate (row tap, start/end), or to the option picker in showListView. A
 * POST reply comes back through getifresult, which closes the shared progress dialog, cancels its
 * 10-second timeout and sends what 5 to the owner's handler.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.Wlist.ListTitleTextView;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CallActionTool;
import com.belneza.tools.L;
import com.belneza.tools.PermissionUtils;
import com.belneza.uitools.CircularImageView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.SpinnerArrayAdapter;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortAdapter_Visit extends BaseAdapter implements SectionIndexer {

    /**
     * Selects per-row behaviour: "visit"/"roomservice" get status buttons, "report_custom" gets
     * the report strip, and "custpool"/"cluepool" change how a 认领 button is labelled.
     */
    String from = "";
    private Context context;
    /**
     * Each row is a key-to-value map; getView, the section methods and the button actions all read
     * it by key, including "SortLetters", "status", "canview" and the keys named by primarykey and
     * get_mobilephone.
     */
    private ArrayList<HashMap<String, Object>> list;
    private SpinnerArrayAdapter spinneradapter;
    private LayoutInflater mInflater;
    private String imgurl = "";
    /**
     * Row-map keys whose values are joined to form the row title.
     */
    private String[] TitleName;
    /**
     * Array of objects, each holding a "defaultKey" array of row-map keys; each object becomes one
     * line of text cells.
     */
    private JSONArray TextFrame;
    /**
     * Operation settings. A null array, an empty array and a filled array each take a different
     * branch in getView.
     */
    private JSONArray operations;
    /**
     * Layout choice: 0 and 1 both inflate cmlist_item_visit_room, and any other value inflates
     * cmlist_item_phone_message. Both layouts must contain every id the view holder looks up.
     */
    private int rows = 0;
    /**
     * Holds one holder for the whole adapter and reassigns it on every getView call, so it is only
     * valid for the row currently being built. Listeners capture position, not this field.
     */
    private ViewHolder1 holder;
    /**
     * textsize1 sizes the title, textsize2 the text cells and the selected option, and textsize3
     * the text on Button-style buttons.
     */
    private float textsize1, textsize2, textsize3;
    /**
     * primarykey and get_mobilephone are names of row-map keys, not values. moduleId and
     * moduletype are passed on to permission checks, calls and requests.
     */
    private String primarykey, moduleId = "", get_mobilephone = "", moduletype = "";
    /**
     * Owner's handler. It receives what 5 with obj "yes" after each POST reply that is not empty;
     * when it is null, replies are only toasted.
     */
    Handler handler;
    Message message;
    private Typeface tf;
    private Activity act;
    /**
     * Bound to the looper of the thread that builds the adapter. It carries the progress-dialog
     * timeout that ButtonAction posts and getifresult removes.
     */
    private Handler handler2 = new Handler();
    /**
     * Timeout task, posted 10 seconds after a request starts, so the dialog closes even when no
     * reply arrives.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 超时后关闭进度框
            MyProgressDialog.cancel();
        }
    };
    /**
     * Receives the XUtilsPost result for requests started in ButtonAction and acts only on what 2.
     */
    Handler getifresult = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Closes the dialog before removing the timeout, so a reply that arrives late or
                // early leaves no spinner open.
                case 2:
                    try {
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Without this, the pending timeout would run later and could cancel a dialog
                    // that a newer request had opened.
                    handler2.removeCallbacks(runnable);

                    // Whatever value "code" holds, the "message" text is toasted; a reply without
                    // "message" shows an empty toast.
                    if (!msg.obj.toString().equals("")) {
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());

                            String errco = "";
                            String msgText = "";

                            if (json.has("code")) {
                                errco = json.getString("code");
                            }

                            if (json.has("message")) {
                                msgText = json.getString("message");
                            }
                            Toast.makeText(context, msgText, Toast.LENGTH_SHORT).show();

                            // Takes a fresh Message for each reply, because a sent Message cannot
                            // be sent again.
                            if (handler != null) {
                                message = handler.obtainMessage();
                                message.obj = "yes";
                                message.what = 5;
                                handler.sendMessage(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context,
                                "服务器返回NULL! ");
                    }
                    break;
            }
        }
    };


    /**
     * Only stores settings. The list is kept by reference, so changes the caller makes to it show
     * up after notifyDataSetChanged.
     */
    public SortAdapter_Visit(Activity activity, String moduletypevis, Handler handlervis, String from_which, String primarykeys, String mobilephonename,
                             Context mContext, ArrayList<HashMap<String, Object>> list, String IMGURL, String[] TNAME, JSONArray TEXTFRA, JSONArray operationsvis,
                             int ROWS, float textSize1, float textSize2, float textSize3, String moduleIds) {
        from = from_which;
        this.context = mContext;
        this.list = list;
        TitleName = TNAME;
        TextFrame = TEXTFRA;
        operations = operationsvis;
        imgurl = IMGURL;
        textsize1 = textSize1;
        textsize2 = textSize2;
        textsize3 = textSize3;
        primarykey = primarykeys;
        get_mobilephone = mobilephonename;
        handler = handlervis;
        if (handler != null) {
            // This Message is replaced by the one obtained in getifresult before anything is sent.
            message = handler.obtainMessage();
        }
        act = activity;
        rows = ROWS;
        moduleId = moduleIds;
        moduletype = moduletypevis;
        // The inflater is tied to mContext, not to activity, so row layouts take mContext's theme.
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(ArrayList<HashMap<String, Object>> list) {
        // Swaps in the caller's list by reference and redraws; getCount and every position lookup
        // use the new list from then on.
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

    /**
     * Reuses the tagged holder when it can, then rebuilds the dynamic parts of the row. Order:
     * header, image area, title, text frames, buttons, row click.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        // A recycled view without a holder tag is treated like a new one, so findViewById never
        // runs on a stranger layout.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder1();

            // rows 0 and 1 inflate the same layout, so only values of 2 or more change the item
            // look.
            if (rows == 0) {
                // 根据自定义的Item布局加载布局
                convertView = mInflater.inflate(R.layout.cmlist_item_visit_room, parent, false);

            } else if (rows == 1) {
                convertView = mInflater.inflate(R.layout.cmlist_item_visit_room, parent, false);

            } else {
                convertView = mInflater.inflate(R.layout.cmlist_item_phone_message, parent, false);
            }

            //分类标头(A,B,C,D ...)
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);

            holder.item_cust_img = (CircularImageView) convertView.findViewById(R.id.item_cust_img);//图片
            holder.item_cust_img_ll = (LinearLayout) convertView.findViewById(R.id.item_cust_img_ll);
            holder.item_cust_title = (ListTitleTextView) convertView.findViewById(R.id.item_cust_title);
            holder.item_cust_txframe = (LinearLayout) convertView.findViewById(R.id.item_cust_txframe);
            holder.item_cust_btframe = (LinearLayout) convertView.findViewById(R.id.item_cust_btframe);
            holder.item_iline = (LinearLayout) convertView.findViewById(R.id.item_iline);

            // Storing the holder as the tag lets later calls skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder1) convertView.getTag();
        }

        // 该分类的第一项显示分类字母
        int section = getSectionForPosition(position);

        // getPositionForSection returns -1 when no row's upper-cased first letter equals section,
        // and then no row of that group shows the header.
        if (position == getPositionForSection(section)) {

            holder.catalog.setVisibility(View.VISIBLE);
            // Clearing the listener keeps a tap on the header from being caught by a listener left
            // over from a recycled view.
            holder.catalog.setText(list.get(position).get("SortLetters") + "");
            holder.catalog.setOnClickListener(null);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        // An empty imgurl hides the image block; a non-empty one leaves the block visibility
        // unchanged.
        if (imgurl.equals("")) {
            holder.item_cust_img_ll.setVisibility(View.GONE);
            holder.item_cust_img.setVisibility(View.INVISIBLE);
        }

        //显示标题
        String titlecontent = "";
        String TITLENM;

        //标题
        if (TitleName != null) {
            // With no keys the title is empty. With one key the raw value is used with no 暂无
            // substitution, so a missing value shows as "null".
            if (TitleName.length == 0) {
                TITLENM = "";
                titlecontent = TITLENM;
            }

            if (TitleName.length == 1) {
                TITLENM = "" + this.list.get(position).get(this.TitleName[0]);
                titlecontent = TITLENM;
            }

            // Joins the keys with "——" and puts 暂无 in place of blank parts. Example: keys {name,
            // phone} with name "Li" and phone "" give "Li——暂无".
            if (TitleName.length > 1) {
                for (int i = 0; i < TitleName.length; i++) {
                    if (i == 0) {
                        TITLENM = "" + this.list.get(position).get(this.TitleName[i]);
                        titlecontent += TITLENM;

                        // Only the first part is tested after concatenation, so a value that is
                        // only spaces also becomes 暂无.
                        if (titlecontent.trim().length() == 0) {
                            titlecontent = "暂无";
                        }
                    } else {
                        TITLENM = "" + this.list.get(position).get(this.TitleName[i]);
                        // For the second and later keys the value is dereferenced, so those keys
                        // must exist in every row map.
                        if (this.list.get(position).get(this.TitleName[i]).toString().trim().length() == 0) {
                            titlecontent += "——暂无";
                        } else {
                            titlecontent += "——" + this.list.get(position).get(this.TitleName[i]);
                        }
                    }
                }
            }
        }

        // The title is set on every call, so a recycled view never keeps the title of an earlier
        // row.
        holder.item_cust_title.setText(titlecontent);
        holder.item_cust_title.setTextSize(textsize1);

        LayoutInflater mm = LayoutInflater.from(holder.item_cust_txframe.getContext());
        LayoutInflater nn = LayoutInflater.from(holder.item_cust_btframe.getContext());

        // Recycled rows still hold the cells and buttons from their last use. Without these
        // clears, each scroll would add more.
        holder.item_cust_txframe.removeAllViews();        //移除所有的VIEW
        holder.item_cust_btframe.removeAllViews();        //移除所有的VIEW

        //内容（多行）
        if (TextFrame != null) {
            // A frame entry that fails to parse is logged and skipped; the other entries are still
            // drawn.
            for (int i = 0; i < TextFrame.length(); i++) {
                try {

                    JSONObject json = TextFrame.getJSONObject(i);

                    // All keys of one entry share a single horizontal line. Example:
                    // ["area","status"] gives two cells of equal width.
                    JSONArray textframes = json.getJSONArray("defaultKey");

                    View ll = mm.inflate(R.layout.cm_textview1, null);
                    LinearLayout ll2 = (LinearLayout) ll.findViewById(R.id.cm_textview_ll1);
                    for (int j = 0; j < textframes.length(); j++) {

                        String key = textframes.getString(j);                //取得 defaultKey
                        String thevalue = "" + list.get(position).get(key);  //将 default key 进行实例化
                        thevalue = thevalue.trim();

                        // A missing key is read as the text "null", so absent, null and blank
                        // values all show 暂无.
                        if (thevalue.equals("null") || thevalue.equals("")) {
                            SetTextView(ll2.getContext(), ll2, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, Gravity.LEFT, "暂无", textsize2, Color.rgb(0x50, 0x50, 0x50));

                        } else {
                            SetTextView(ll2.getContext(), ll2, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, Gravity.LEFT, thevalue, textsize2, Color.rgb(0x50, 0x50, 0x50));
                        }
                    }
                    holder.item_cust_txframe.addView(ll);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //按钮
        if (operations != null) {
            // An empty array does not mean "no buttons": it leads to the from-based fallback in
            // the else branch.
            if (operations.length() > 0) {
                for (int i = 0; i < operations.length(); i++) {
                    try {
                        JSONObject json = operations.getJSONObject(i);
                        String MMM = json.toString();
                        // An entry counts only if it has both operationType and isInvokPort; any
                        // other entry is ignored silently.
                        if (json.has("operationType") && json.has("isInvokPort")) {

                            String operationType = "";
                            String operationName = "";
                            operationType = json.getString("operationType");

                            /**
                             * none：不显示按钮 system：显示系统按钮
                             * service：显示有服务按钮 select：显示可选择按钮
                             */

                            if (json.getString("operationType").equals("none")) {
                                // "none" only hides the button strip and its divider line. Other
                                // entries in the same array can still add buttons to the hidden
                                // strip.
                                holder.item_cust_btframe.setVisibility(View.INVISIBLE);
                                holder.item_iline.setVisibility(View.INVISIBLE);
                            }

                            // Adds a call button and an SMS button. isInvokPort is false and
                            // method is "call" or "message", so ButtonAction handles them on the
                            // device without a request.
                            if (json.getString("operationType").equals("system")) {
                                View v = nn.inflate(R.layout.cm_textview1, null);
                                LinearLayout ll2 = (LinearLayout) v
                                        .findViewById(R.id.cm_textview_ll1);

                                ll2.setGravity(Gravity.CENTER);

                                SetButton("system", ll2.getContext(), ll2,
                                        "ImageButton", R.drawable.ib_call, "打电话", false,
                                        "call", null, list.get(position));

                                SetButton("system", ll2.getContext(), ll2,
                                        "ImageButton", R.drawable.ib_message, "发短信", false,
                                        "message", null, list.get(position));

                                holder.item_cust_btframe.setGravity(Gravity.CENTER);
                                holder.item_cust_btframe.addView(v);
                            }

                            // A service button sends a POST when isInvokPort is true; method comes
                            // from invokPort.method and stays "none" when that is absent.
                            if (operationType.equals("service")) {//动作
                                operationName = JsonHasValue(json, "operationName", "");
                                boolean isInvokPort;
                                if (json.has("isInvokPort")) {
                                    isInvokPort = json.getBoolean("isInvokPort");
                                } else {
                                    isInvokPort = false;
                                }
                                String method = "none";

                                JSONObject JSOOO = null;
                                if (json.has("invokPort")) {
                                    JSOOO = json.getJSONObject("invokPort");
                                    if (JSOOO.has("method")) {
                                        method = JSOOO.getString("method");
                                    }
                                }

                                View v = nn.inflate(R.layout.cm_textview1, null);
                                v.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                LinearLayout ll2 = (LinearLayout) v
                                        .findViewById(R.id.cm_textview_ll1);

                                ll2.setGravity(Gravity.RIGHT);

                                // Passes the whole invokPort object and the row map, so
                                // ButtonAction can build the request from this row's values.
                                SetButton("system", ll2.getContext(), ll2,
                                        "Button", R.drawable.logo2, operationName,
                                        isInvokPort, method, JSOOO, list.get(position));

                                holder.item_cust_btframe.addView(v);
                            }

                            // Shows a drop-down of the selList values. An empty selList adds
                            // nothing.
                            if (json.getString("operationType").equals("select")) {
                                L.s("是select");

                                JSONArray selectlist = json.getJSONArray("selList");

                                if (selectlist.length() > 0) {
                                    final ArrayList<String> sellist = new ArrayList<String>();
                                    for (int j = 0; j < selectlist.length(); j++) {
                                        sellist.add(selectlist.getString(j));
                                    }

                                    // The first option is the initial choice. A pick only changes
                                    // the label's text; it is not written back to the row map.
                                    final String value = selectlist.getString(0);
                                    View v = nn.inflate(R.layout.cm_textview1, null);
                                    v.setLayoutParams(new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                                    LinearLayout ll2 = (LinearLayout) v
                                            .findViewById(R.id.cm_textview_ll1);
                                    ll2.setGravity(Gravity.RIGHT
                                            | Gravity.CENTER_VERTICAL);


                                    final TextView returntextview = new TextView(context);
                                    ImageView imageview = new ImageView(context);
                                    TextView textview = new TextView(context);
                                    ll2.addView(returntextview);
                                    ll2.addView(imageview);
                                    ll2.addView(textview);
                                    returntextview.setGravity(Gravity.CENTER);
                                    returntextview.setText(value);
                                    returntextview.setTextSize(textsize2);
                                    returntextview
                                            .setTextColor(Color.BLUE);
                                    returntextview.setSingleLine(true);
                                    returntextview
                                            .setEllipsize(TextUtils.TruncateAt.END);
                                    returntextview.setBackgroundColor(Color.WHITE);
                                    returntextview.setLayoutParams(new LinearLayout.LayoutParams(
                                            0, ViewGroup.LayoutParams.WRAP_CONTENT,
                                            1));
                                    imageview
                                            .setImageResource(R.drawable.down_icon);
                                    imageview
                                            .setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                                            0, ViewGroup.LayoutParams.WRAP_CONTENT,
                                            1));
                                    textview.setLayoutParams(new LinearLayout.LayoutParams(
                                            0, ViewGroup.LayoutParams.WRAP_CONTENT,
                                            3));
                                    // The current label text is passed as the TextView itself, so
                                    // the dialog can tick the option that is shown right now.
                                    returntextview.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            showListView(sellist, value, returntextview);
                                        }
                                    });

                                    holder.item_cust_btframe.addView(v);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Only visit and roomservice rows with a "status" key get a button, chosen by the
                // exact status text.
                if (from.equals("visit") || from.equals("roomservice")) {
                    if (list.get(position).containsKey("status")) {
                        // 计划中 or 预约中 gives an active 开始 (start) button.
                        if (list.get(position).get("status").equals("计划中")
                                || list.get(position).get("status")
                                .equals("预约中")) {
                            View v = nn.inflate(R.layout.cm_textview1, null);
                            v.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            LinearLayout ll2 = (LinearLayout) v
                                    .findViewById(R.id.cm_textview_ll1);

                            ll2.setGravity(Gravity.CENTER);

                            SetButton("system", ll2.getContext(), ll2,
                                    "ImageLinear", R.drawable.ib_call, "开始",
                                    false, "拜访", null, list.get(position));

                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(v);
                        }

                        // 进行中 or 处理中 gives an active 结束 (end) button.
                        if (list.get(position).get("status").equals("进行中")
                                || list.get(position).get("status").equals("处理中")) {
                            View v = nn.inflate(R.layout.cm_textview1, null);
                            v.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            LinearLayout ll2 = (LinearLayout) v
                                    .findViewById(R.id.cm_textview_ll1);

                            ll2.setGravity(Gravity.CENTER);

                            SetButton("system", ll2.getContext(), ll2,
                                    "ImageLinear", R.drawable.ib_call, "结束",
                                    false, "拜访", null, list.get(position));

                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(v);
                        }

                        // 已完成 gives a greyed 已完结 label with no click effect, because SetButton
                        // acts only on 开始 and 结束.
                        if (list.get(position).get("status").equals("已完成")) {
                            View v = nn.inflate(R.layout.cm_textview1, null);
                            v.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            LinearLayout ll2 = (LinearLayout) v
                                    .findViewById(R.id.cm_textview_ll1);

                            ll2.setGravity(Gravity.CENTER);

                            SetButton("system", ll2.getContext(), ll2,
                                    "ImageLinear", R.drawable.ib_call, "已完结",
                                    false, "拜访", null, list.get(position));

                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(v);
                        }

                        // 取消 gives a greyed 已取消 label, like the completed case.
                        if (list.get(position).get("status").equals("取消")) {
                            View v = nn.inflate(R.layout.cm_textview1, null);
                            v.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            LinearLayout ll2 = (LinearLayout) v
                                    .findViewById(R.id.cm_textview_ll1);

                            ll2.setGravity(Gravity.CENTER);

                            SetButton("system", ll2.getContext(), ll2,
                                    "ImageLinear", R.drawable.ib_call, "已取消",
                                    false, "拜访", null, list.get(position));

                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(v);
                        }
                    }
                }

                // report_custom rows get the read/comment/like strip even when operations is
                // empty.
                if (from.equals("report_custom")) {
                    View v = nn.inflate(R.layout.cm_textview1, null);
                    LinearLayout ll2 = (LinearLayout) v
                            .findViewById(R.id.cm_textview_ll1);

                    ll2.setGravity(Gravity.CENTER);

                    SetButton("system", ll2.getContext(), ll2,
                            "ImageLinear", R.drawable.ib_call, "", false, "",
                            null, list.get(position));

                    holder.item_cust_btframe.setGravity(Gravity.CENTER);
                    holder.item_cust_btframe.addView(v);
                }

                // Any other source hides the strip and divider, so the row has no buttons.
                if (!from.equals("visit") && !from.equals("roomservice") && !from.equals("report_custom")) {
                    holder.item_cust_btframe.setVisibility(View.INVISIBLE);
                    holder.item_iline.setVisibility(View.INVISIBLE);
                }
            }
        } else {//operations为空
            // With no operations array at all, only report_custom rows get a strip.
            if (from.equals("report_custom")) {
                View v = nn.inflate(R.layout.cm_textview1, null);
                LinearLayout ll2 = (LinearLayout) v
                        .findViewById(R.id.cm_textview_ll1);

                ll2.setGravity(Gravity.CENTER);

                SetButton("system", ll2.getContext(), ll2,
                        "ImageLinear", R.drawable.ib_call, "", false, "",
                        null, list.get(position));

                holder.item_cust_btframe.setGravity(Gravity.CENTER);
                holder.item_cust_btframe.addView(v);
            }

            // Unlike the empty-array case, visit and roomservice rows get no status buttons here.
            if (!from.equals("report_custom")) {
                holder.item_cust_btframe.setVisibility(View.INVISIBLE);
                holder.item_iline.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is set on every call so the captured position matches the row now being
        // shown.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                L.s("==============数据权限是===============" + list.get(position).get("permission"));
                // Only the exact text "true" allows viewing; a missing key reads as "null" and is
                // refused.
                String permission = "" + list.get(position).get("canview");
                if (permission.equals("true")) {
                    new PrimissionValidate(context, "" + list.get(position).get(primarykey), "", moduleId, "", "", "");
                } else {
                    Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }


    /**
     * Returns the first SortLetters character as an int char code. An empty SortLetters value
     * makes charAt(0) throw.
     */
    public int getSectionForPosition(int position) {
        return ("" + list.get(position).get("SortLetters")).charAt(0);
    }

    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置
     */

    public int getPositionForSection(int section) {
        // Linear scan that returns the first match, so each lookup costs O(n). getView calls it
        // once per row it draws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = ("" + list.get(i).get("SortLetters")).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no row's upper-cased first letter equals section.
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Upper-cases the first non-blank character and keeps it only if it is A–Z. Example: "
        // apple" gives "A", "3d" gives "#". A blank string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();

        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Caches the fixed child views of one row layout; the text and button frames are emptied and
     * refilled on each getView.
     */
    class ViewHolder1 {
        public TextView catalog;
        public CircularImageView item_cust_img;
        public LinearLayout item_iline, item_cust_img_ll, item_cust_txframe, item_cust_btframe;
        public ListTitleTextView item_cust_title;
    }

    /**
     * Returns defvalue when the key is absent or getString throws, so callers always get a String.
     */
    public String JsonHasValue(JSONObject json, String key, String defvalue) {
        String returntext = defvalue;
        if (json.has(key)) {
            try {
                returntext = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            returntext = defvalue;
        }
        return returntext;
    }


    /**
     * Adds the TextView to LL1 first and sets its params afterwards, which works because
     * LayoutParams are applied when set. With w 0 and equal weights the cells share the width
     * equally.
     */
    public void SetTextView(Context ccc, LinearLayout LL1, int w, int h, int wei, int gl,
                            String TX, float textsize, int color) {
        TextView tt = new TextView(ccc);
        LL1.addView(tt);

        // Example: three cells of weight 1 in one frame each take a third of the line.
        LinearLayout.LayoutParams accountItem = new LinearLayout.LayoutParams(w, h, wei);

        tt.setGravity(gl);
        tt.setText(TX);
        tt.setTextSize(textsize);
        tt.setTextColor(color);
        tt.setSingleLine(true);
        tt.setEllipsize(TextUtils.TruncateAt.END);
        tt.setLayoutParams(accountItem);
    }

    /**
     * name picks the widget: "ImageButton" is an icon that calls ButtonAction, "Button" is a text
     * button, and "ImageLinear" is an inflated status or report strip. Any other name adds
     * nothing.
     */
    public void SetButton(String level,
                          final Context ccc, LinearLayout LL, String name, int resourceImg, final String Text,
                          final boolean isInvokPort, final String method, final JSONObject jsooo, final HashMap<String, Object> map) {
        if (name.equals("ImageButton")) {
            final ImageButton img = new ImageButton(ccc);
            LL.addView(img);

            // A resource of 0 falls back to logo2, so the button is never blank.
            if (resourceImg != 0) {
                img.setImageResource(resourceImg);
            } else {
                img.setImageResource(R.drawable.logo2);
            }

            img.setBackgroundColor(Color.WHITE);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Weight 2 makes the call and SMS icons each take an equal share of their line.
            img.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 2));

            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonAction(isInvokPort, method, jsooo, map);
                }
            });
        }

        if (name.equals("Button")) {
            Button v = new Button(ccc);
            LL.addView(v);

            // In custpool and cluepool, a 认领 button on a row whose isLock reads "1" shows 已锁定 in
            // grey; every other case shows Text in blue.
            if (from.equals("custpool")) {
                if (Text.equals("认领")) {
                    if (map.containsKey("isLock")) {
                        if (("" + map.get("isLock")).equals("1")) {
                            v.setText("已锁定");
                            v.setTextSize(textsize3);
                            v.setTextColor(Color.GRAY);
                        } else {
                            v.setText(Text);
                            v.setTextSize(textsize3);
                            v.setTextColor(Color.BLUE);
                        }
                    } else {
                        v.setText(Text);
                        v.setTextSize(textsize3);
                        v.setTextColor(Color.BLUE);
                    }
                } else {
                    v.setText(Text);
                    v.setTextSize(textsize3);
                    v.setTextColor(Color.BLUE);
                }
            } else if (from.equals("cluepool")) {
                if (Text.equals("认领")) {
                    if (map.containsKey("isLock")) {
                        if (("" + map.get("isLock")).equals("1")) {
                            v.setText("已锁定");
                            v.setTextSize(textsize3);
                            v.setTextColor(Color.GRAY);
                        } else {
                            v.setText(Text);
                            v.setTextSize(textsize3);
                            v.setTextColor(Color.BLUE);
                        }
                    } else {
                        v.setText(Text);
                        v.setTextSize(textsize3);
                        v.setTextColor(Color.BLUE);
                    }
                } else {
                    v.setText(Text);
                    v.setTextSize(textsize3);
                    v.setTextColor(Color.BLUE);
                }
            } else {
                v.setText(Text);
                v.setTextSize(textsize3);
                v.setTextColor(Color.BLUE);
            }

            v.setBackgroundColor(Color.WHITE);
            v.setGravity(Gravity.CENTER);

            v.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));

            // Only the 认领 label leads to ButtonAction, and only after the user confirms in the
            // dialog; other labels do nothing on click.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Text.equals("认领")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ccc);
                        builder.setMessage("确认认领该客户吗？");
                        builder.setTitle("注意");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ButtonAction(isInvokPort, method, jsooo, map);
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                    if (Text.equals("开始")) {
                    }

                    if (Text.equals("结束")) {
                    }
                }
            });
        }

        // "ImageLinear" draws something only for visit, roomservice or report_custom; from any
        // other source it adds nothing.
        if (name.equals("ImageLinear")) {
            if (from.equals("visit") || from.equals("roomservice")) {
                View ll1 = LayoutInflater.from(LL.getContext()).inflate(R.layout.cm_button_visit, null);
                LinearLayout ll2 = (LinearLayout) ll1.findViewById(R.id.cm_visit_ll2);
                TextView tt = (TextView) ll1.findViewById(R.id.cm_visit_tx2);
                ImageView iv = (ImageView) ll1.findViewById(R.id.location_icon);
                // 开始 and 结束 show the location icon and dark text; every other label is grey with
                // no icon.
                if (!Text.equals("开始") && !Text.equals("结束")) {
                    iv.setVisibility(View.GONE);
                    tt.setTextColor(Color.parseColor("#cccccc"));
                } else {
                    iv.setVisibility(View.VISIBLE);
                    tt.setTextColor(Color.parseColor("#333333"));
                }
                tt.setText(Text);

                ll1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2));
                LL.addView(ll1);

                // The tap goes to the inner ll2 area, not the whole strip. It opens
                // PrimissionValidate with the row key and "start" or "end".
                ll2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Text.equals("开始")) {
                            new PrimissionValidate(ccc, "" + map.get(primarykey), "", moduleId, "", "", "start");
                        }

                        if (Text.equals("结束")) {
                            new PrimissionValidate(ccc, "" + map.get(primarykey), "", moduleId, "", "", "end");
                        }
                    }
                });
            }

            // Read, comment and like areas, each of which only shows a toast when tapped.
            if (from.equals("report_custom")) {
                View ll1 = LayoutInflater.from(LL.getContext()).inflate(R.layout.cm_textview_report, null);
                LinearLayout ll2 = (LinearLayout) ll1.findViewById(R.id.cm_report_ll1);//是否已读
                LinearLayout ll3 = (LinearLayout) ll1.findViewById(R.id.cm_report_ll2);//评论数
                LinearLayout ll4 = (LinearLayout) ll1.findViewById(R.id.cm_report_ll3);//点赞数
                TextView colle = (TextView) ll1.findViewById(R.id.cm_report_tx2);
                TextView love = (TextView) ll1.findViewById(R.id.cm_report_tx3);
                // FILL_PARENT on both axes stretches the strip across the whole button frame.
                ll1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                LL.addView(ll1);


                ll2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ccc, "是否已读", Toast.LENGTH_SHORT).show();
                    }
                });

                ll3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ccc, "点击了评论数，跳转评论", Toast.LENGTH_SHORT).show();
                    }
                });

                ll4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(ccc, "点击了点赞数，跳转点赞", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }

    }

    /**
     * Three independent checks: on-device call, on-device SMS, and a POST when isInvokPort is
     * true. Calls and SMS need isInvokPort false.
     */
    public void ButtonAction(boolean isInvokPort, String method, JSONObject jsooo, HashMap<String, Object> map) {
        //非系统级的按钮-打电话，发短信
        if (isInvokPort == false && method.equals("call")) {
            // A call needs, in order, a configured phone key name, that key present in the row,
            // and a value that passes isGlobalPhoneNumber; each failure shows its own toast.
            if (!get_mobilephone.equals("")) {
                if (map.containsKey(get_mobilephone)) {
                    if (PhoneNumberUtils.isGlobalPhoneNumber(map.get(get_mobilephone) + "")) {
                        // context must be an Activity here, or the cast throws. When the
                        // permission is not granted the method returns without calling.
                        PermissionUtils permissionUtils = new PermissionUtils((Activity) context);
                        boolean permissionGranted = permissionUtils.needPermission(3);
                        if (!permissionGranted) {
                            //请求运行时权限
                            return;
                        }
                        // The row must contain primarykey, because its value is dereferenced and
                        // passed with moduletype and the number.
                        String name = map.get(primarykey).toString();
                        String phoneNum = map.get(get_mobilephone) + "";
                        CallActionTool.getInstance().call(moduletype, name, phoneNum);

                    } else {
                        Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
            }
        }

        // Same three checks as the call path, then opens an SMS compose screen for the number with
        // an empty body.
        if (isInvokPort == false && method.equals("message")) {
            if (!get_mobilephone.equals("")) {
                if (map.containsKey(get_mobilephone)) {
                    if (PhoneNumberUtils.isGlobalPhoneNumber(map.get(get_mobilephone) + "")) {
                        Intent intent = new Intent(
                                Intent.ACTION_SENDTO, Uri.parse("smsto:"
                                + map.get(get_mobilephone)));
                        intent.putExtra("sms_body", "");
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
            }
        }

        // method "none" or a missing invokPort object means the service button has no usable
        // endpoint.
        if (isInvokPort) {
            if (method.equals("none") || jsooo == null) {
                Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // 请求条件
                if (jsooo.has("paras") && jsooo.has("resParas")) {
                    // Both "paras" and "resParas" must be present, and paras must be non-empty,
                    // before a request is sent.
                    try {
                        JSONArray jsonArray = jsooo.getJSONArray("paras");
                        if (jsonArray.length() > 0) {
                            ArrayList<HashMap<String, String>> needsendmap_paras = new ArrayList<HashMap<String, String>>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HashMap<String, String> map2 = new HashMap<String, String>();
                                // Each paras entry must have "paraProperty", the name of a row-map
                                // key to send; an entry without it stops the whole request.
                                map2.put("needsend", jsonArray.getJSONObject(i).getString("paraProperty"));
                                needsendmap_paras.add(map2);
                            }
                            JSONObject databo = new JSONObject();
                            try {
                                databo.put("requestcommand", method);
                                // Every request carries the command, the request time, moduleType,
                                // and userId when one is saved.
                                databo.put("requesttime", new BaihuiTimeChange().GetTimeBySP(context));
                                databo.put("moduleType", moduletype);  //添加 moduletype
                                // userId is added only when the stored value is not empty.
                                SharedPreferences settings = context.getSharedPreferences("baihui_tempdata", Context.MODE_PRIVATE);
                                String UserIds = settings.getString("userid", "");
                                if (!UserIds.equals("")) {
                                    databo.put("userId", UserIds);
                                }
                                if (needsendmap_paras.size() > 0) {
                                    for (int i = 0; i < needsendmap_paras.size(); i++) {
                                        // Missing fields are sent as "". Example: paraProperty
                                        // "custId" with row custId 42 gives "custId":42; if the
                                        // row has no custId, "custId":"" is sent.
                                        if (map.containsKey(needsendmap_paras.get(i).get("needsend") + "")) {
                                            databo.put(needsendmap_paras.get(i).get("needsend") + "",
                                                    map.get(needsendmap_paras.get(i).get("needsend") + ""));
                                        } else {
                                            databo.put(needsendmap_paras.get(i).get("needsend") + "", "");
                                        }
                                    }
                                }
                                // The reply goes to getifresult. The progress dialog opens after
                                // the post starts, and the timeout is armed last.
                                new XUtilsPost(context.getResources().getString(R.string.apiurllink), databo,
                                        context, getifresult, "获取会话标识中...");
                                MyProgressDialog.getInstance().creatDialog(
                                        context, "数据获取中...", false, false);
                                // If no reply has come after 10000 ms, runnable closes the dialog.
                                handler2.postDelayed(runnable, 10000); // 10秒后超时关闭进度框

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // 没有请求条件
                            Toast.makeText(context, "接口没有提供传递参数",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Returns a random value from 0 to 254, except when nextInt gives Integer.MIN_VALUE: its
     * absolute value stays negative, and the result is -128.
     */
    public int Color() {
        Random r = new Random();
        int c = r.nextInt();
        c = Math.abs(c) % 255;
        return c;
    }


    // 显示选择列表
    private void showListView(final ArrayList<String> optionParasIdentityMap2, String default_value, final TextView tv) {
        // Opens a single-choice dialog over the options. Picking one writes it into tv and closes;
        // the delete button closes without a change.
        final MyDialog.Builder builder = new MyDialog.Builder(context);
        final MyDialog myDialog = builder.create(1);
        builder.getDelete().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                myDialog.dismiss();

            }
        });

        builder.setAdpter(new BaseAdapter() {

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return optionParasIdentityMap2.get(position);
            }

            @Override
            public int getCount() {
                return optionParasIdentityMap2.size();
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);

                }

                TextView title = (TextView) convertView.findViewById(R.id.title);
                title.setText(optionParasIdentityMap2.get(position));

                ImageView isChoice = (ImageView) convertView.findViewById(R.id.is_choice);
                // Compares trimmed text, so the tick matches the option now shown in tv even if
                // spacing differs.
                if (tv.getText().toString().trim().equals(optionParasIdentityMap2.get(position).toString().trim())) {
                    isChoice.setVisibility(View.VISIBLE);
                } else {
                    isChoice.setVisibility(View.GONE);
                }
                // Only a tap on the title text selects; a tap elsewhere in the item does nothing.
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setText(optionParasIdentityMap2.get(position));
                        myDialog.dismiss();
                    }
                });

                return convertView;
            }
        });

        myDialog.show();
    }
}
