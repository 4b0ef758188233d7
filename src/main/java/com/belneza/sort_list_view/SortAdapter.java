/*
 * Binds rows of record maps to list items, each with an optional letter header, a title, text
 * columns and action controls, and opens a record's detail view when its row is tapped. getView
 * decides each part from the constructor settings: TitleName supplies the title keys, TextFrame
 * the text columns, and operations (or, when that is empty or null, the from mode and the row's
 * status) the action area. Actions go through SetButton to ButtonAction. ButtonAction either dials
 * or texts the row's phone value, or builds a JSON request from the row's fields and posts it. The
 * getifresult handler takes the reply, closes the progress dialog, cancels the timeout, and sends
 * what 5 with obj "yes" to the caller's handler. updateListView swaps the data set, and the
 * section methods use each row's SortLetters value for the letter headers.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belneza.Clue.activity.Activity_ClueConvertDetails;
import com.belneza.TimeSelector.Utils.TextUtil;
import com.belneza.Wlist.CallMessageModel;
import com.belneza.Wlist.ListTitleTextView;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.network.MyProgressDialog;
import com.belneza.network.XUtilsPost;
import com.belneza.tools.BaihuiTimeChange;
import com.belneza.tools.CheckMoudleIdType;
import com.belneza.tools.L;
import com.belneza.uitools.CircularImageView;
import com.belneza.uitools.MyDialog;
import com.belneza.uitools.SpinnerArrayAdapter;
import com.belneza.uitools.ToastUtil;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter that also answers SectionIndexer position queries from the SortLetters value of
 * each row. getSections returns null, so only the position-to-section lookups carry data.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Rows shown by the adapter, each a map from field key to value. Replaced by updateListView,
     * and must be non-null whenever getCount runs.
     */
    private ArrayList<HashMap<String, Object>> list = null;
    private Context context;
    /**
     * Reassigned on every getView call and read only within that same call, so the value left
     * between calls has no meaning.
     */
    private ViewHolder1 holder;
    /**
     * Field keys whose values getView joins into the row title. The first key gives the lead text
     * and each later key adds " | value".
     */
    private String[] TitleName;
    /**
     * Only emptiness is checked: an empty string hides the avatar container of every row bound
     * while it is empty.
     */
    private String imgurl = "";
    /**
     * Array of objects that each carry a "defaultKey" array of field keys. getView turns each
     * object into one line of single-line text cells.
     */
    private JSONArray TextFrame;
    private String moduleId = "";
    /**
     * Action definitions, one JSON object per control. A non-empty array drives the action area,
     * while an empty array or null falls back to the from mode.
     */
    private JSONArray operations;
    /**
     * Screen mode that changes the fallback action area and button labels. The values compared
     * here are "visit", "roomservice", "report_custom", "custpool" and "cluepool".
     */
    String from = "";
    /**
     * Item layout choice: 0 picks the _l2 item layout, 1 picks the _l1 one, and any other value
     * picks the plain layout.
     */
    private int rows = 0;
    /**
     * Key under which each row stores its mobile number, not the number itself. An empty string
     * disables texting and the first half of the call check.
     */
    private String get_mobilephone = "";
    /**
     * Key of the row's identifier field, read when opening detail, starting or ending a visit, or
     * placing a call.
     */
    private String primarykey;
    /**
     * Sizes for the title, the text cells and the Button labels, in that order.
     */
    private float textsize1, textsize2, textsize3;
    private String moduletype = "";
    private SpinnerArrayAdapter spinneradapter;
    private LayoutInflater mInflater;
    /**
     * Carries the 10-second timeout that closes the progress dialog if no reply reaches
     * getifresult first.
     */
    private Handler handler2 = new Handler();
    /**
     * Caller's handler, told with what 5 after a system action's reply is parsed. It may be null,
     * in which case nobody is notified.
     */
    Handler handler;
    /**
     * Obtained once in the constructor and filled in again by getifresult for each reply before
     * being sent.
     */
    Message message;
    private Activity act;
    private String lastviewid;
    private Typeface tf;

    public SortAdapter(Activity act, String moduletype, Handler handler, String from, String primarykey,
                       String get_mobilephone, Context mContext, ArrayList<HashMap<String, Object>> list, String imgurl, String[] tiString, JSONArray TextFrame, JSONArray operations
            , int rows, float textsize1, float textsize2, float textsize3, String moduleId, String lastviewid
    ) {
        this.from = from;
        this.context = mContext;
        this.list = list;
        this.TitleName = tiString;
        this.TextFrame = TextFrame;
        this.operations = operations;
        this.imgurl = imgurl;
        this.textsize1 = textsize1;
        this.textsize2 = textsize2;
        this.textsize3 = textsize3;
        this.primarykey = primarykey;
        this.get_mobilephone = get_mobilephone;
        this.handler = handler;
        // No message is obtained without a handler, and getifresult checks handler for null before
        // it touches message.
        if (this.handler != null) {
            this.message = handler.obtainMessage();
        }
        this.act = act;
        this.rows = rows;
        this.moduleId = moduleId;
        this.moduletype = moduletype;
        this.lastviewid = lastviewid;
        // Inflater for item layouts. The frames inside each item use inflaters made from their own
        // contexts in getView.
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(ArrayList<HashMap<String, Object>> list) {
        // Stores the reference it is given, so later changes to that list show up on the next
        // redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Row count straight from the backing list, which must not be null.
     */
    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The id is the position itself, so ids change when rows are inserted or reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds one row: the header letter, the title, the text frame lines, the action area and the
     * row click handler. The two frames are emptied and refilled on every call, so a recycled view
     * never keeps controls from an earlier row.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        holder = null;
        // A view without a tag did not come from this adapter's holder setup, so it is inflated
        // fresh even when one is passed in for reuse.
        if (view == null || view.getTag() == null) {
            holder = new ViewHolder1();
            // The layout is chosen once per new view from rows, which stays fixed for the
            // adapter's lifetime.
            if (rows == 0) {
                view = mInflater.inflate(R.layout.cmlist_item_phone_message_l2, arg2, false);
            } else if (rows == 1) {
                view = mInflater.inflate(R.layout.cmlist_item_phone_message_l1, arg2, false);
            } else {
                view = mInflater.inflate(R.layout.cmlist_item_phone_message, arg2, false);
            }

            holder.catalog = (TextView) view.findViewById(R.id.catalog);
            holder.item_cust_img = (CircularImageView) view.findViewById(R.id.item_cust_img);
            holder.item_cust_img_ll = (LinearLayout) view.findViewById(R.id.item_cust_img_ll);
            holder.item_cust_title = (ListTitleTextView) view.findViewById(R.id.item_cust_title);
            holder.item_cust_txframe = (LinearLayout) view.findViewById(R.id.item_cust_txframe);
            holder.item_cust_btframe = (LinearLayout) view.findViewById(R.id.item_cust_btframe);
            holder.item_iline = (LinearLayout) view.findViewById(R.id.item_iline);
            // The holder is stored in the view so recycled views skip the findViewById lookups.
            view.setTag(holder);
        }
        holder = (ViewHolder1) view.getTag();
        // The header shows only on the first row of its letter group. Example: with SortLetters
        // "A","A","B", position 1 has section 65 but getPositionForSection(65) returns 0, so its
        // header is hidden, while position 2 maps back to 2 and shows "B". Each row needs a
        // non-empty SortLetters value, since charAt(0) throws on an empty string.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.catalog.setText(list.get(position).get("SortLetters") + "");
            holder.catalog.setVisibility(View.VISIBLE);
            // The header is cleared of any click listener so taps on it do nothing of their own.
            holder.catalog.setOnClickListener(null);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        if (imgurl.equals("")) {
            holder.item_cust_img_ll.setVisibility(View.GONE);
        }

        // The same row map that the title loop reads through list.get(position).
        HashMap<String, Object> map = list.get(position);

        String name = "";
        String titles = "";

        // Title assembly: with one key the value is appended as text, so a missing key shows as
        // "null". With several keys a blank first value becomes "暂无" ("none yet") and each later
        // value is cast to String, so those fields must hold strings or null. Example: keys
        // {"name","city"} with city empty give "Li | 暂无".
        if (TitleName != null && TextUtil.isEmpty(titles)) {

            if (TitleName.length == 0) {
                name = "";
            }

            if (TitleName.length == 1) {
                name = name + list.get(position).get(TitleName[0]) + "";
            }

            if (TitleName.length > 1) {
                for (int i = 0; i < TitleName.length; i++) {
                    if (i == 0) {
                        name = name + list.get(position).get(TitleName[i]);
                        // Only an all-whitespace first value is replaced; a missing one has
                        // already become the text "null" and stays.
                        if (name.trim().length() == 0) {
                            name = "暂无";
                        }
                    } else {
                        String ksy = TitleName[i];
                        // A non-String value here throws ClassCastException, which nothing in
                        // getView catches.
                        String value = (String) map.get(ksy);

                        if (TextUtil.isEmpty(value)) {
                            value = "暂无";
                        } else {
                            // Timestamps are stored as JSON text with a "time" member. The member
                            // is converted to a date string, and text that does not parse falls
                            // back to "暂无" instead of breaking the row.
                            if ("createdTime".equals(ksy) || "modifiedTime".equals(ksy)) {

                                JSONObject timejson;
                                try {
                                    //创建一个包含原始json串的json对象
                                    timejson = new JSONObject(value);
                                    //找到时间，并修改
                                    if (timejson.has("time")) {
                                        BaihuiTimeChange gettime = new BaihuiTimeChange();
                                        value = gettime.StampToDateString(timejson.getString("time"));
                                    }
                                } catch (JSONException e) {
                                    value = "暂无";
                                }
                            }
                        }

                        // Each value after the first is added with " | " as the separator, so
                        // three keys give "a | b | c".
                        name = name + " | " + value;
                    }
                }
            }
        }
        holder.item_cust_title.setText(name);
        holder.item_cust_title.setTextSize(textsize1);
        // Separate inflaters are made from each frame's own context for the text lines and the
        // action controls.
        LayoutInflater inflate1 = LayoutInflater.from(holder.item_cust_txframe.getContext());
        LayoutInflater inflate2 = LayoutInflater.from(holder.item_cust_btframe.getContext());

        // Both frames are cleared before refilling; without this, controls from the row this view
        // last showed would pile up.
        holder.item_cust_txframe.removeAllViews();
        holder.item_cust_btframe.removeAllViews();

        if (this.TextFrame != null) {
            for (int i = 0; i < this.TextFrame.length(); i++) {
                try {
                    // Each TextFrame entry must have a "defaultKey" array. If it lacks one, the
                    // JSONException skips just that entry and the following entries still run.
                    JSONArray defaultKey = TextFrame.getJSONObject(i).getJSONArray("defaultKey");
                    View contentView1 = inflate1.inflate(R.layout.cm_textview1, null);
                    LinearLayout ll1 = (LinearLayout) contentView1.findViewById(R.id.cm_textview_ll1);

                    for (int j = 0; j < defaultKey.length(); j++) {
                        String key = defaultKey.getString(j);

                        // Missing keys become the text "null" here and are turned into "暂无"
                        // further down.
                        String value = ("" + list.get(position).get(key)).trim();

                        // Unlike the title code, a time value that is not JSON text throws here.
                        // The catch below then drops this whole frame line, even the cells already
                        // built for it.
                        if (key.equals("createdTime")) {

                            JSONObject timejson;
                            //创建一个包含原始json串的json对象
                            timejson = new JSONObject(value);
                            //找到时间，并修改
                            if (timejson.has("time")) {
                                BaihuiTimeChange gettime = new BaihuiTimeChange();
                                value = gettime.StampToDateString(timejson.getString("time"));
                            }
                        }

                        if (key.equals("modifiedTime")) {

                            JSONObject timejson;
                            //创建一个包含原始json串的json对象
                            timejson = new JSONObject(value);
                            //找到时间，并修改
                            if (timejson.has("time")) {
                                BaihuiTimeChange gettime = new BaihuiTimeChange();
                                value = gettime.StampToDateString(timejson.getString("time"));
                            }
                        }

                        // Both the missing-key text "null" and an empty string display as "暂无".
                        if (value.equals("null") || value.equals("")) {
                            value = "暂无";
                        }
                        // Width 0 with weight 1 gives every cell in a line an equal share. The
                        // background Color.argb(0,0,0,0) equals 0, so SetTextView skips setting a
                        // background.
                        SetTextView(ll1.getContext(), ll1, 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1, 3, value, textsize2, Color.rgb(80, 80, 80), Color.argb(0, 0, 0, 0));

                    }

                    // The line is attached only after all its keys succeed, so a failed key leaves
                    // the frame without that line.
                    holder.item_cust_txframe.addView(contentView1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // A non-empty operations array drives the action area. An empty array switches to the from
        // and status rules in the else branch below.
        if (this.operations != null) {
            if (this.operations.length() > 0) {
                for (int j = 0; j < this.operations.length(); j++) {
                    try {
                        JSONObject abutton = operations.getJSONObject(j);
                        String SimpleJSON = abutton.toString();
                        // An operation is handled only when it has both operationType and
                        // isInvokPort. One missing either key adds nothing for that entry.
                        if (abutton.has("operationType") && abutton.has("isInvokPort")) {
                            // INVISIBLE rather than GONE keeps the space of the action area and
                            // divider line, so row heights stay the same.
                            if (abutton.getString("operationType").equals("none")) {
                                holder.item_cust_btframe.setVisibility(View.INVISIBLE);
                                holder.item_iline.setVisibility(View.INVISIBLE);
                            }

                            if (abutton.getString("operationType").equals("system")) {
                                View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                                LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);

                                ll1.setGravity(Gravity.CENTER);

                                // The row must hold a non-null value under the get_mobilephone
                                // key, since toString is called on it directly. The flag tells the
                                // widget whether that value contains "*".
                                final CallMessageModel CallMessgaeModel = new CallMessageModel(context, list.get(position).get(get_mobilephone).toString().contains("*"));
                                CallMessgaeModel.setCallMsgOnClickLitener(
                                        new View.OnClickListener() {     // 拨打电话回调函数
                                            @Override
                                            public void onClick(View view) {
                                                ButtonAction(false, "call", null, list.get(position));
                                            }
                                        },
                                        new View.OnClickListener() {    // 发信息回调函数
                                            @Override
                                            public void onClick(View view) {
                                                ButtonAction(false, "message", null, list.get(position));
                                            }
                                        }
                                );
                                ll1.addView(CallMessgaeModel);

                                // Both callbacks pass isSystem false, so ButtonAction takes its
                                // dial or text path rather than building a server request.
                                holder.item_cust_btframe.setGravity(Gravity.CENTER);
                                holder.item_cust_btframe.addView(contentView2);
                            }

                            // Server-backed button: the label comes from operationName, isSystem
                            // from isInvokPort, the action from invokPort.method, and the request
                            // template is the invokPort object itself. If invokPort is absent,
                            // invoke stays null and the action stays "none".
                            if (abutton.getString("operationType").equals("service")) {
                                // The label falls back to an empty string when operationName is
                                // absent.
                                String a = JsonHasValue(abutton, "operationName", "");
                                boolean b = false;
                                String c = "none";
                                JSONObject invoke = null;
                                if (abutton.has("isInvokPort")) {
                                    b = abutton.getBoolean("isInvokPort");
                                }
                                if (abutton.has("invokPort")) {
                                    invoke = abutton.getJSONObject("invokPort");
                                    if (invoke.has("method")) {
                                        c = (invoke.getString("method"));
                                    }
                                }

                                // Weight 1 lets several service buttons share the action area
                                // evenly.
                                View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                                contentView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                                ll1.setGravity(Gravity.RIGHT);

                                // The "Button" view type makes SetButton build a text Button whose
                                // click path depends on the label.
                                SetButton("system", ll1.getContext(), ll1, "Button", R.drawable.logo2, a, b, c, invoke, list.get(position));

                                holder.item_cust_btframe.addView(contentView2);

                            }
                            //下拉功能
                            if (abutton.getString("operationType").equals("select")) {
                                L.s("是select");
                                // The selList array gives the options in order, and its first
                                // entry is the initial display. An empty array adds no control at
                                // all.
                                JSONArray variable = abutton.getJSONArray("selList");
                                if (variable.length() > 0) {
                                    final ArrayList<String> sellist = new ArrayList<String>();
                                    for (int k = 0; k < variable.length(); k++) {
                                        String getvaluable = variable.getString(k);
                                        sellist.add(getvaluable);
                                    }
                                    // The chosen value lives only in returntextview. Since the
                                    // frame is rebuilt on each bind, the row shows the first
                                    // option again when it is rebound.
                                    final String value = variable.getString(0);

                                    View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);

                                    contentView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                                    LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                                    // Gravity is combined with a bitwise OR so the controls sit at
                                    // the right and are vertically centered.
                                    ll1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                                    TextView returntextview = new TextView(context);
                                    ImageView returniamgeview = new ImageView(context);
                                    TextView fillview = new TextView(context);

                                    ll1.addView(returntextview);
                                    ll1.addView(returniamgeview);
                                    ll1.addView(fillview);

                                    returntextview.setGravity(Gravity.CENTER);
                                    returntextview.setText(value);
                                    returntextview.setTextSize(textsize2);
                                    returntextview.setTextColor(Color.BLUE);
                                    returntextview.setSingleLine(true);
                                    returntextview.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                                    returntextview.setBackgroundColor(Color.argb(0, 0, 0, 0));
                                    returntextview.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                                    returniamgeview.setImageResource(R.drawable.down_icon);
                                    returniamgeview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    returniamgeview.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                                    // Weights 1, 1 and 3 give the text and the arrow one fifth of
                                    // the width each and leave three fifths empty as filler.
                                    fillview.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));

                                    // Tapping the text opens the option dialog. Picking an option
                                    // writes it back into this same TextView.
                                    returntextview.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showListView(sellist, value, returntextview);
                                        }
                                    });

                                    holder.item_cust_btframe.addView(contentView2);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // With no operations defined, visit-style screens choose one control from the
                // row's status. Rows without a "status" key lose their divider line instead.
                if (from.equals("visit") || from.equals("roomservice")) {  //判断是不是拜会
                    if (list.get(position).containsKey("status")) {
                        // Statuses "计划中" or "预约中" get a "开始" (start) control. SetButton's
                        // ImageLinear branch turns that label into a start request on click.
                        if (list.get(position).get("status").equals("计划中") || list.get(position).get("status").equals("预约中")) {
                            View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                            contentView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                            ll1.setGravity(Gravity.CENTER);
                            SetButton("system", ll1.getContext(), ll1, "ImageLinear", R.drawable.ib_call, "开始", false, "拜访", null, list.get(position));
                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(contentView2);
                        }
                        // Statuses "进行中" or "处理中" get a "结束" (end) control, which sends an end
                        // request on click.
                        if (list.get(position).get("status").equals("进行中") || list.get(position).get("status").equals("处理中")) {
                            View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                            contentView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                            ll1.setGravity(Gravity.CENTER);
                            SetButton("system", ll1.getContext(), ll1, "ImageLinear", R.drawable.ib_call, "结束", false, "拜访", null, list.get(position));
                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(contentView2);
                        }
                        // Finished and cancelled rows get display-only labels. SetButton shows the
                        // finished icon for any label other than start or end and attaches no
                        // action to it.
                        if (list.get(position).get("status").equals("已完成")) {
                            View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                            contentView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                            ll1.setGravity(Gravity.CENTER);
                            SetButton("system", ll1.getContext(), ll1, "ImageLinear", R.drawable.ib_call, "已完结", false, "拜访", null, list.get(position));
                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(contentView2);
                        }
                        if (list.get(position).get("status").equals("取消")) {
                            View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                            contentView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                            ll1.setGravity(Gravity.CENTER);
                            SetButton("system", ll1.getContext(), ll1, "ImageLinear", R.drawable.ib_call, "已取消", false, "拜访", null, list.get(position));
                            holder.item_cust_btframe.setGravity(Gravity.CENTER);
                            holder.item_cust_btframe.addView(contentView2);
                        }
                    } else {
                        // GONE removes the divider line's space entirely, unlike the INVISIBLE
                        // used for other screens.
                        holder.item_iline.setVisibility(View.GONE);
                    }

                } else {
                    //舆情的被阅读后字段，点赞、评论
                    if (from.equals("report_custom")) {
                        // Report screens get the read, comment and like counter widget. The empty
                        // label and action are ignored by that branch of SetButton.
                        View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                        LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                        ll1.setGravity(Gravity.CENTER);
                        SetButton("system", ll1.getContext(), ll1, "ImageLinear", R.drawable.ib_call, "", false, "", null, list.get(position));
                        holder.item_cust_btframe.setGravity(Gravity.CENTER);
                        holder.item_cust_btframe.addView(contentView2);
                    } else {
                        // Any other mode hides both the action area and the divider line but keeps
                        // their space.
                        holder.item_cust_btframe.setVisibility(View.INVISIBLE);
                        holder.item_iline.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            //舆情的被阅读后字段，点赞、评论
            if (from.equals("report_custom")) {
                View contentView2 = inflate2.inflate(R.layout.cm_textview1, null);
                LinearLayout ll1 = (LinearLayout) contentView2.findViewById(R.id.cm_textview_ll1);
                ll1.setGravity(Gravity.CENTER);
                SetButton("system", ll1.getContext(), ll1, "ImageLinear", R.drawable.ib_call, "", false, "", null, list.get(position));
                holder.item_cust_btframe.setGravity(Gravity.CENTER);
                holder.item_cust_btframe.addView(contentView2);
            } else {
                holder.item_cust_btframe.setVisibility(View.INVISIBLE);
                holder.item_iline.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is set on every bind so it always captures the current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.s("==============数据权限是===============" + list.get(position).get("permission"));
                // Access depends on the row's "canview" value converted to text. Only the exact
                // text "true" opens the record; anything else, missing included, shows a
                // no-permission toast.
                if (("" + list.get(position).get("canview")).equals("true")) {
                    // lastviewid must be non-null here. The value "view_clue_con" opens the clue
                    // conversion detail screen directly, passing the row's identifier under the
                    // "primarykey" extra.
                    if (lastviewid.equals("view_clue_con")) {
                        Intent intent = new Intent(context, Activity_ClueConvertDetails.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("primarykey", "" + list.get(position).get(primarykey));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        // Other screens pass the identifier and moduleId to PrimissionValidate;
                        // the activity context is its first argument.
                        new PrimissionValidate(context, "" + list.get(position).get(primarykey), "", moduleId, "", "");
                    }
                } else {
                    Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return view;
    }

    /**
     * Holds the lookups of one item view, filled when the view is inflated and stored as its tag.
     */
    class ViewHolder1 {
        public LinearLayout item_iline;
        public LinearLayout item_cust_img_ll;
        public CircularImageView item_cust_img;
        public TextView catalog;
        public ListTitleTextView item_cust_title;
        public LinearLayout item_cust_btframe;
        public LinearLayout item_cust_txframe;
    }

    /**
     * Returns the character code of the first SortLetters character, for example 65 for "A". The
     * row must have a non-empty SortLetters value.
     */
    public int getSectionForPosition(int position) {
        return (list.get(position).get("SortLetters") + "").charAt(0);
    }

    /**
     * Linear scan for the first row whose SortLetters starts with the given code after
     * upper-casing, so lookups cost O(n). Returns -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            char sortStr = (list.get(i).get("SortLetters") + "").toUpperCase().charAt(0);
            if (sortStr == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the first non-space character in upper case. Letters A to Z are returned as they are
     * and anything else gives "#": " bob" gives "B" and "3x" gives "#". A blank or empty string
     * throws from substring.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * No section array is supplied, so fast-scroll section labels get null.
     */
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the key's value as text, or defaultvalue when the key is absent or getString throws.
     */
    public String JsonHasValue(JSONObject jo, String key, String defaultvalue) {
        if (jo.has(key)) {
            try {
                return jo.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultvalue;
    }

    /**
     * Builds one single-line TextView ending in an ellipsis and appends it to ll. The layout
     * params are set after addView and replace those the parent assigned, and a bg of 0 leaves the
     * default background.
     */
    public void SetTextView(Context context, LinearLayout ll, int width, int height, int ww, int gravity, String text, float textsize, int color, int bg) {
        TextView aa = new TextView(context);
        ll.addView(aa);
        aa.setGravity(gravity);
        aa.setText(text);
        aa.setTextSize(textsize);

        aa.setTextColor(color);
        aa.setSingleLine(true);//单行
        aa.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        if (bg != 0) {
            aa.setBackgroundColor(bg);
        }
        aa.setLayoutParams(new LinearLayout.LayoutParams(width, height, ww));
    }

    /**
     * Adds one action control to ll based on viewtype: "ImageButton", "Button" or "ImageLinear".
     * Other values add nothing. Text, isSystem, action, jsooo and map are captured by the click
     * listeners, which decide what a tap does.
     */
    public void SetButton(String ButtonType, Context context, LinearLayout ll, String viewtype, int resid, String Text, final boolean isSystem, final String action, final JSONObject jsooo, final HashMap<String, Object> map) {
        if (viewtype.equals("ImageButton")) {
            ImageButton aa = new ImageButton(context);
            ll.addView(aa);
            // A resid of 0 falls back to the logo2 drawable.
            if (resid != 0) {
                aa.setImageResource(resid);
            } else {
                aa.setImageResource(R.drawable.logo2);
            }
            aa.setBackgroundColor(Color.WHITE);
            aa.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Weight 2 gives an image button twice the share of a weight-1 Button in the same
            // line.
            aa.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
            // Image buttons pass their settings straight to ButtonAction, with no confirmation
            // step.
            aa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ButtonAction(isSystem, action, jsooo, map);
                }
            });
        }
        if (viewtype.equals("Button")) {
            Button aa = new Button(context);
            ll.addView(aa);
            // The customer pool and clue pool screens label a claim button "已锁定" (locked) in gray
            // when the row's isLock value reads "1". Every other case shows Text in blue at
            // textsize3.
            if (from.equals("custpool")) {
                if (Text.equals("认领")) {
                    if (map.containsKey("isLock")) {
                        if (("" + map.get("isLock")).equals("1")) {
                            aa.setText("已锁定");
                            aa.setTextSize(textsize3);
                            aa.setTextColor(Color.GRAY);
                        } else {
                            aa.setText(Text);
                            aa.setTextSize(textsize3);
                            aa.setTextColor(Color.BLUE);
                        }

                    } else {
                        aa.setText(Text);
                        aa.setTextSize(textsize3);
                        aa.setTextColor(Color.BLUE);
                    }
                } else {
                    aa.setText(Text);
                    aa.setTextSize(textsize3);
                    aa.setTextColor(Color.BLUE);
                }
            } else {
                if (from.equals("cluepool")) {
                    if (Text.equals("认领")) {
                        if (map.containsKey("isLock")) {
                            if (("" + map.get("isLock")).equals("1")) {
                                aa.setText("已锁定");
                                aa.setTextSize(textsize3);
                                aa.setTextColor(Color.GRAY);
                            } else {
                                aa.setText(Text);
                                aa.setTextSize(textsize3);
                                aa.setTextColor(Color.BLUE);
                            }

                        } else {
                            aa.setText(Text);
                            aa.setTextSize(textsize3);
                            aa.setTextColor(Color.BLUE);
                        }
                    } else {
                        aa.setText(Text);
                        aa.setTextSize(textsize3);
                        aa.setTextColor(Color.BLUE);
                    }
                } else {

                    aa.setText(Text);
                    aa.setTextSize(textsize3);
                    aa.setTextColor(Color.BLUE);
                }
            }

            aa.setBackgroundColor(Color.WHITE);
            aa.setGravity(Gravity.CENTER);
            aa.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // The tap is routed by the Text argument, not the shown label. Only "认领" (claim) does
            // anything, opening a confirmation dialog before ButtonAction runs.
            aa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Text.equals("认领")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("确认认领该客户吗？");
                        builder.setTitle("注意");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // The dialog is dismissed before ButtonAction runs, so the
                                        // progress dialog that ButtonAction may open is not
                                        // covered by it.
                                        ButtonAction(isSystem, action, jsooo, map);
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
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
        // Status and report widgets. Only the visit, roomservice and report_custom modes build
        // anything here, and other modes add no view.
        if (viewtype.equals("ImageLinear")) {
            if (from.equals("visit") || from.equals("roomservice")) {
                LayoutInflater inflate = LayoutInflater.from(ll.getContext());
                View btnview = inflate.inflate(R.layout.cm_button_visit, null);
                LinearLayout ll2 = (LinearLayout) btnview.findViewById(R.id.cm_visit_ll2);
                TextView aa = (TextView) btnview.findViewById(R.id.cm_visit_tx2);
                ImageView add_img = (ImageView) btnview.findViewById(R.id.location_icon);
                // Start and end show their label next to a location icon. Any other label hides
                // the text and shows only the finished icon.
                aa.setTextColor(Color.parseColor("#000000"));


                if (Text.equals("开始")) {
                    add_img.setImageResource(R.drawable.my_local);
                    aa.setVisibility(View.VISIBLE);
                } else {
                    if (Text.equals("结束")) {
                        add_img.setImageResource(R.drawable.ic_end_local);
                        aa.setVisibility(View.VISIBLE);
                    } else {
                        aa.setVisibility(View.GONE);
                        add_img.setImageResource(R.drawable.ic_finished);
                    }
                }

                aa.setText(Text);


                // Weight 2 with MATCH_PARENT lets the widget fill the centered action area.
                btnview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
                ll.addView(btnview);
                // Clicks go to ll2 inside the inflated layout, not the whole widget. Start and end
                // pass "start" or "end" as the extra argument of PrimissionValidate, and other
                // labels do nothing.
                ll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Text.equals("开始")) {
                            new PrimissionValidate(context, "" + map.get(primarykey), "", moduleId, "", "", "start");
                        }
                        if (Text.equals("结束")) {
                            new PrimissionValidate(context, "" + map.get(primarykey), "", moduleId, "", "", "end");
                        }
                    }
                });
            }
            if (from.equals("report_custom")) { //舆情字段是否被阅读_无其他字符匹配
                LayoutInflater inflate = LayoutInflater.from(ll.getContext());
                // Counter widget with three clickable zones: read state, comments and likes. Each
                // zone only shows a toast.
                View btnview = inflate.inflate(R.layout.cm_textview_report, null);

                LinearLayout ll1 = (LinearLayout) btnview.findViewById(R.id.cm_report_ll1);
                LinearLayout ll2 = (LinearLayout) btnview.findViewById(R.id.cm_report_ll2);
                LinearLayout ll3 = (LinearLayout) btnview.findViewById(R.id.cm_report_ll3);

                TextView aa1 = (TextView) btnview.findViewById(R.id.cm_report_tx2);
                TextView aa2 = (TextView) btnview.findViewById(R.id.cm_report_tx3);

                btnview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                ll.addView(btnview);

                ll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "是否已读", Toast.LENGTH_SHORT).show();
                    }
                });

                ll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "点击了评论数，跳转评论", Toast.LENGTH_SHORT).show();
                    }
                });

                ll3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "点击了点赞数，跳转点赞", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        }
    }

    /**
     * Runs a row action. With isSystem false, "call" and "message" use the row's phone fields.
     * With isSystem true, a request is built from jsooo and the row, then posted. The two parts
     * are not exclusive, but the callers here pass a fixed flag.
     */
    public void ButtonAction(boolean isSystem, final String action, final JSONObject jsooo, HashMap<String, Object> map) {

        if (!isSystem) {
            if (action.equals("call")) {
                // With Java precedence this reads (phone key set and present in the row) or (a
                // module-specific landline is non-empty). Failing both shows the empty-number
                // toast.
                if (!get_mobilephone.equals("") && map.containsKey(get_mobilephone) || getSpecialValue(map).length() != 0) {
                    //拨打电话 跳转界面
                    MyDialog.Builder builder1 = new MyDialog.Builder(context);
                    final MyDialog callDialog = builder1.create(9);
                    // The call dialog needs a non-null mobile value. Either it or the special
                    // landline value must be non-empty.
                    if (map.get(get_mobilephone) != null && (map.get(get_mobilephone).toString().length() != 0 || getSpecialValue(map).length() != 0)) {
                        // A "*" in the mobile value counts as masked, and no dialog opens.
                        if (map.get(get_mobilephone).toString().contains("*")) {
                            ToastUtil.showToast(context, "加密字段无法获取号码!");
                        } else {
                            // The row must hold a non-null value under primarykey, since toString
                            // is called on it. Both numbers go to the dialog builder before it is
                            // shown.
                            builder1.setCallNumber(moduletype, "" + map.get(primarykey).toString(), map.get(get_mobilephone).toString(), getSpecialValue(map));
                            callDialog.show();
                        }
                    } else {
                        ToastUtil.showToast(context, "暂无可拨打的电话信息!");
                    }

                } else {
                    Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
                }
            }
            if (action.equals("message")) {
                // 拿该条客户的手机号码
                //判断是否有号码，无就提示，有就打开发短信界面
                //如果返回的号码是加密的 就提示不能发短信
                if (!get_mobilephone.equals("")) {
                    // Needs a non-null value under the phone key, since toString is called on it
                    // before the presence check below.
                    if (map.get(get_mobilephone).toString().contains("*")) {
                        ToastUtil.showToast(context, "加密字段无法获取号码!");
                    } else {
                        if (!map.containsKey(get_mobilephone)) {
                            Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // The value must pass the platform's global phone number format check
                            // before the SMS screen opens.
                            if (PhoneNumberUtils.isGlobalPhoneNumber(map.get(get_mobilephone)+"")) {
                                // ACTION_SENDTO with an smsto: URI opens a messaging app addressed
                                // to the number, with an empty body.
                                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + map
                                        .get
                                                (get_mobilephone)));
                                sendIntent.putExtra("sms_body", ""); // 短信内容
                                context.startActivity(sendIntent);
                            } else {
                                Toast.makeText(context, "不是有效的手机号", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {

                    Toast.makeText(context, "此电话号码为空", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (isSystem) {
            // A system action needs a real action name and a template. "none" comes from SetButton
            // callers when invokPort has no method.
            if (!action.equals("none") && jsooo != null) {
                // The template must have both "paras" and "resParas"; only "paras" is read below.
                if (jsooo.has("paras") && jsooo.has("resParas")) {
                    try {

                        // Each "paras" entry must have "paraProperty". A missing one throws, the
                        // outer catch takes it, and nothing is sent.
                        JSONArray paras = jsooo.getJSONArray("paras");
                        // An empty "paras" array sends nothing and shows a toast instead.
                        if (paras.length() > 0) {
                            ArrayList<HashMap<String, Object>> paramap = new ArrayList<HashMap<String, Object>>();
                            for (int i = 0; i < paras.length(); i++) {
                                HashMap<String, Object> map2 = new HashMap<String, Object>();
                                // paraProperty names the row field whose value goes into the
                                // request under the same name.
                                map2.put("needsend", paras.getJSONObject(i).getString("paraProperty"));
                                paramap.add(map2);
                            }

                            // Request body: requestcommand is the action, plus requesttime,
                            // moduleType, an optional userId and one entry per parameter. Example:
                            // paras [{"paraProperty":"custId"}] with the row's custId "42" adds
                            // "custId":"42". A field missing from the row is sent as "".
                            JSONObject paramjson = new JSONObject();
                            try {
                                paramjson.put("requestcommand", action);
                                BaihuiTimeChange gettime = new BaihuiTimeChange();
                                paramjson.put("requesttime", gettime.GetTimeBySP(context));
                                paramjson.put("moduleType", moduletype);

                                // The user id is read from the "baihui_tempdata" preferences.
                                // userId is left out when that value is empty.
                                SharedPreferences cache_save = context.getSharedPreferences(
                                        "baihui_tempdata", Context.MODE_PRIVATE);
                                String getuserid = cache_save.getString("userid", "");

                                if (!getuserid.equals("")) {
                                    paramjson.put("userId", getuserid);
                                }

                                if (paramap.size() > 0) {
                                    for (int i = 0; i < paramap.size(); i++) {
                                        if (map.containsKey("" + paramap.get(i).get("needsend"))) {
                                            paramjson.put("" + paramap.get(i).get("needsend"), map.get("" + paramap.get(i).get("needsend")));
                                        } else {
                                            paramjson.put("" + paramap.get(i).get("needsend"), "");
                                        }
                                    }
                                }

                                //联网
                                new XUtilsPost(
                                        context.getResources().getString(R.string.apiurllink), paramjson, context, getifresult, "获取会话标识中...");
                                // The progress dialog opens right after the post is started.
                                // getifresult closes it when the reply arrives.
                                MyProgressDialog.getInstance().creatDialog(context, "数据获取中...", false, false);
                                // Closes the progress dialog after 10 seconds if no reply arrives
                                // first. getifresult removes this callback when it handles a
                                // reply.
                                handler2.postDelayed(runnable, 10000);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // The template has a "paras" array but it is empty.
                            Toast.makeText(context, "接口没有提供传递参数", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Template lacks "paras" or "resParas".
                    Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when the action is "none" or the template is null.
                Toast.makeText(context, "接口参数有误", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Takes Math.abs of a random int and then the remainder by 255.
     */
    public int Color() {
        return Math.abs(new Random().nextInt()) % 255;
    }

    /**
     * Opens a single-choice dialog over the options in optionParasIdentityMap2 and marks the entry
     * equal to tv's current text, compared after trimming. Picking an entry writes it into tv and
     * closes the dialog.
     */
    private void showListView(final ArrayList<String> optionParasIdentityMap2, String seclect, final TextView tv) {
        MyDialog.Builder newbuilder = new MyDialog.Builder(context);
        final MyDialog myDialog = newbuilder.create(1);
        // The dialog's delete control only dismisses it, leaving tv unchanged.
        newbuilder.getDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        newbuilder.setAdpter(new BaseAdapter() {
            @Override
            public int getCount() {
                return optionParasIdentityMap2.size();
            }

            @Override
            public Object getItem(int position) {
                return optionParasIdentityMap2.get(position);
            }

            @Override
            public long getItemId(int position) {
                // All ids are 0, so selection relies on the per-item click listener, not on item
                // ids.
                return 0;
            }

            @Override
            public View getView(final int i, View convertView, ViewGroup parent) {
                // Recycled rows keep their inflated layout, and the title, check mark and listener
                // are reset below on every call.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.public_select_item, null);
                }
                TextView title = (TextView) convertView.findViewById(R.id.title);
                title.setText((CharSequence) optionParasIdentityMap2.get(i));

                ImageView is_select = (ImageView) convertView.findViewById(R.id.is_choice);
                if (tv.getText().toString().trim().equals(optionParasIdentityMap2.get(i).toString().trim())) {
                    is_select.setVisibility(View.VISIBLE);
                } else {
                    is_select.setVisibility(View.GONE);
                }

                // Each title click captures its own index i, so the value written to tv matches
                // the tapped row.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setText(optionParasIdentityMap2.get(i));
                        myDialog.dismiss();
                    }
                });
                return convertView;
            }
        });

        myDialog.show();

    }

    /**
     * Timeout fallback posted on handler2: it only closes the progress dialog and leaves the
     * request as it is.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            MyProgressDialog.cancel();
        }
    };

    /**
     * Handles the reply of a system action. Only what 2 is acted on and any other what is ignored.
     * The progress dialog closing is wrapped in try so a failure there does not stop the rest.
     */
    Handler getifresult = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        MyProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removing the timeout stops it from firing later against a dialog that
                    // belongs to another request.
                    handler2.removeCallbacks(runnable);
                    // msg.obj must be non-null, since toString is called on it. An empty reply
                    // shows a toast, and the caller is not notified.
                    if (!msg.obj.toString().equals("")) {
                        JSONObject providejson;
                        try {
                            // The reply must be a JSON object. Its "message" text is shown, or an
                            // empty toast when the key is absent.
                            providejson = new JSONObject(msg.obj.toString());

                            String code = "", message = "";
                            if (providejson.has("code")) {
                                code = (String) providejson.getString("code");
                            }
                            if (providejson.has("message")) {
                                message = (String) providejson.getString("message");

                            }
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            // Tells the caller with what 5 and obj "yes" that an action finished,
                            // reusing the Message obtained in the constructor.
                            if (handler != null) {
                                SortAdapter.this.message.obj = "yes";
                                SortAdapter.this.message.what = 5;
                                handler.sendMessage(SortAdapter.this.message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context, "服务器返回NULL! ");
                    }
                    break;
            }
        }
    };

    /**
     * Picks the module's landline field by comparing the module type of moduleId with three string
     * resources: companyTel for clues, landline for contacts and phone for customers. If none
     * match or the value is missing, it returns "". A non-String value under those keys would
     * throw ClassCastException.
     */
    private String getSpecialValue(HashMap<String, Object> map) {
        String value = "";
        // The comparisons are independent ifs, so if more than one resource matched, the last
        // match would win.
        if (CheckMoudleIdType.GetModuleTypeByModuleID(context, moduleId).equals(context.getResources().getString(R.string.app_clue1))) {
            value = (String) map.get("companyTel");
        }
        if (CheckMoudleIdType.GetModuleTypeByModuleID(context, moduleId).equals(context.getResources().getString(R.string.app_contact1))) {
            value = (String) map.get("landline");
        }
        if (CheckMoudleIdType.GetModuleTypeByModuleID(context, moduleId).equals(context.getResources().getString(R.string.app_customer1))) {
            value = (String) map.get("phone");
        }
        // Null becomes "" so callers can call length() on the result without a null check.
        if(value == null){
            value = "";
        }
        return value;
    }
}
