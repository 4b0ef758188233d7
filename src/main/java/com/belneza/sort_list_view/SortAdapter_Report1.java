/*
 * Binds a list of report rows, each a HashMap keyed by strings such as name, time, isRead,
 * canview, id and SortLetters, to one of three row layouts chosen by showtype. It shows a letter
 * header above the first row of each SortLetters group, found through getSectionForPosition and
 * getPositionForSection. A row click either passes the row id to PrimissionValidate or opens
 * Activity_ReportManualNew, and only when canview is "true". The caller swaps data with
 * updateListView. The getifresult handler turns a what 2 server reply into a toast and forwards a
 * what 5 notice to the handler passed in the constructor.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovio.legacy.R;
import com.belneza.common.activity.PrimissionValidate;
import com.belneza.network.MyProgressDialog;
import com.belneza.report.activity.Activity_ReportManualNew;
import com.belneza.uitools.CircularImageView;
import com.belneza.uitools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SortAdapter_Report1 extends BaseAdapter implements SectionIndexer {

    /**
     * Caller's handler; when it is non-null, getifresult forwards a what 5 message to it, reusing
     * the one Message obtained in the constructor.
     */
    Handler handler;
    Message message;

    private Typeface tf;
    private Context context;
    private ArrayList<HashMap<String, Object>> list;
    private LayoutInflater mInflater;
    private float textsize1;
    private float textsize2;
    private float textsize3;
    private String primarykey;
    /**
     * Selects the row layout in getView: 1 and 4 each have their own branch, and any other value
     * uses the layout with a sender line. The constructor always overwrites the default of 1.
     */
    private int showtype = 1;
    private Activity act;

    /**
     * Notified when an unread row is opened in the sender layout; set through setOnReadListener.
     */
    private OnReadListener mListener;

    /**
     * Sent along with every opened report, either to PrimissionValidate or in the bundle for
     * Activity_ReportManualNew.
     */
    private String moduleId;

    /**
     * The list is stored by reference, so later edits to it by the caller appear on the next
     * redraw. textsize1 sizes titles and textsize2 sizes content and sender lines.
     */
    public SortAdapter_Report1(Activity act, Handler h, String primarykey, Context context, ArrayList<HashMap<String, Object>> list, int showtype,
                               float textsize1, float textsize2, float textsize3, String moduleId) {
        this.context = context;
        this.list = list;
        this.textsize1 = textsize1;
        this.textsize2 = textsize2;
        this.textsize3 = textsize3;
        this.primarykey = primarykey;

        handler = h;
        // obtainMessage needs a live handler, so with a null handler message stays null and
        // getifresult skips the forward.
        if (handler != null) {
            message = handler.obtainMessage();
        }

        this.act = act;
        this.showtype = showtype;
        this.moduleId = moduleId;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the backing list and asks attached views to redraw; getCount and every lookup then
     * read the new list.
     */
    public void updateListView(ArrayList<HashMap<String, Object>> _list) {
        this.list = _list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list is replaced.
        return position;
    }

    /**
     * Each branch reuses convertView only if it carries a holder tag, and otherwise inflates a
     * fresh row and tags it. Every row field is then set again, because a recycled view keeps
     * whatever the previous row showed.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (showtype == 1) {
            // holder is an instance field shared across calls, so it is reset and reassigned on
            // every call rather than kept per row.
            holder = null;
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder1();
                convertView = mInflater.inflate(R.layout.cmlist_item_report1, parent, false);
                holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
                holder.item_cust_title = (TextView) convertView.findViewById(R.id.item_cust_title);
                holder.item_cust_content = (TextView) convertView.findViewById(R.id.item_cust_content);
                holder.item_readed = (ImageView) convertView.findViewById(R.id.item_readed);
                holder.item_readnum = (TextView) convertView.findViewById(R.id.item_readnum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            // 根据position获取分类的首字母的Char类型
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {
                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(list.get(position).get("SortLetters") + ""); // 设置标题

                holder.catalog.setOnClickListener(null);
            } else {
                // Must be hidden explicitly, since a recycled row may still show a header from its
                // previous position.
                holder.catalog.setVisibility(View.GONE);
            }
            holder.item_cust_title.setText(list.get(position).get("name") + "");
            holder.item_cust_title.setTextSize(textsize1);

            holder.item_cust_content.setText(list.get(position).get("time") + ""); // 显示简要
            holder.item_cust_content.setTextSize(textsize2);

            // Blanked on every bind so a recycled row never keeps an earlier count.
            holder.item_readnum.setText("");

            // isRead is parsed as an integer here, so a non-numeric value throws
            // NumberFormatException. A missing key is one such case, because it becomes the text
            // "null". Zero means unread.
            if (Integer.valueOf(list.get(position).get("isRead") + "") == 0) { // 未读
                holder.item_readed.setImageResource(R.drawable.report_read_on); // 新消息
            } else {
                holder.item_readed.setImageResource(R.drawable.report_read_off); // 已读
            }

            // A new listener is attached on each bind and captures only position, so a click reads
            // the row at that index in whatever list is current when it is tapped.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // canview is compared as text, so only the string or Boolean true passes; any
                    // other value, including a missing key, shows the no-permission toast.
                    if ((list.get(position).get("canview") + "").equals("true")) {
                        // The row id and moduleId go to PrimissionValidate; the created object is
                        // not stored.
                        new PrimissionValidate(context, list.get(position).get("id") + "", "", moduleId, "", "");
                    } else {
                        Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (showtype == 4) {
            holder = null;
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder1();
                // Same flow as showtype 1 but with the report3 layout, no read-count view, and
                // modtime instead of time.
                convertView = mInflater.inflate(R.layout.cmlist_item_report3, parent, false);
                holder.catalog = (TextView) convertView.findViewById(R.id.catalog);

                holder.item_cust_title = (TextView) convertView.findViewById(R.id.item_cust_title);
                holder.item_cust_content = (TextView) convertView.findViewById(R.id.item_cust_content);
                holder.item_readed = (ImageView) convertView.findViewById(R.id.item_readed);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            // 根据position获取分类的首字母的Char类型
            int section = getSectionForPosition(position);

            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {

                holder.catalog.setVisibility(View.VISIBLE);
                holder.catalog.setText(list.get(position).get("SortLetters") + ""); // 设置标题

                holder.catalog.setOnClickListener(null);
            } else {
                holder.catalog.setVisibility(View.GONE);
            }

            holder.item_cust_title.setText(list.get(position).get("name") + "");
            holder.item_cust_title.setTextSize(textsize1);
            holder.item_cust_content.setText(list.get(position).get("modtime") + "");
            holder.item_cust_content.setTextSize(textsize2);

            // Compared as text here, so any value other than "0" counts as read and nothing
            // throws.
            if ((list.get(position).get("isRead") + "").equals("0")) { // 未读
                holder.item_readed.setImageResource(R.drawable.report_read_on); // 新消息
            } else {
                holder.item_readed.setImageResource(R.drawable.report_read_off); // 已读
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ((list.get(position).get("canview") + "").equals("true")) {
                        // Opens the report screen directly instead of going through
                        // PrimissionValidate; from is a single space and primarykey is the row id.
                        Intent intent = new Intent(context, Activity_ReportManualNew.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("from", " ");
                        bundle.putString("moduleId", moduleId);

                        bundle.putString("primarykey", list.get(position).get("id") + "");
                        intent.putExtras(bundle);

                        // Started from the adapter's context with no new-task flag, so that
                        // context needs to be an Activity.
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            holder2 = null;
            if (convertView == null || convertView.getTag() == null) {
                holder2 = new ViewHolder2();
                // Used for every showtype other than 1 and 4; it adds a sender line, and the
                // avatar views are looked up but left unset here.
                convertView = mInflater.inflate(R.layout.cmlist_item_report2, parent, false);
                holder2.catalog = (TextView) convertView.findViewById(R.id.catalog);
                holder2.item_cust_img = (CircularImageView) convertView.findViewById(R.id.item_cust_img); // 头像
                holder2.item_cust_img_ll = (LinearLayout) convertView.findViewById(R.id.item_cust_img_ll); // 背景

                holder2.item_cust_title = (TextView) convertView.findViewById(R.id.item_cust_title);
                holder2.item_cust_content = (TextView) convertView.findViewById(R.id.item_cust_content);
                holder2.item_readed = (ImageView) convertView.findViewById(R.id.item_readed);
                holder2.item_cust_sender = (TextView) convertView.findViewById(R.id.item_cust_sender);

                convertView.setTag(holder2);
            } else {
                holder2 = (ViewHolder2) convertView.getTag();
            }

            // 根据position获取分类的首字母的Char类型
            int section = getSectionForPosition(position);
            // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            if (position == getPositionForSection(section)) {

                holder2.catalog.setVisibility(View.VISIBLE);
                holder2.catalog.setText(list.get(position).get("SortLetters") + ""); // 设置标题

                holder2.catalog.setOnClickListener(null);
            } else {
                holder2.catalog.setVisibility(View.GONE);
            }

            holder2.item_cust_title.setText(list.get(position).get("name") + "");
            holder2.item_cust_title.setTextSize(textsize1);

            holder2.item_cust_content.setText(list.get(position).get("time") + ""); // 显示简要
            holder2.item_cust_content.setTextSize(textsize2);

            // username fills the sender line at the content text size.
            holder2.item_cust_sender.setText(list.get(position).get("username") + ""); // 发件人
            holder2.item_cust_sender.setTextSize(textsize2);

            if ((list.get(position).get("isRead") + "").equals("0")) { // 未读
                holder2.item_readed.setImageResource(R.drawable.report_read_on); // 新消息
            } else {
                holder2.item_readed.setImageResource(R.drawable.report_read_off); // 已读
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (showtype == 4) {
                        if ((list.get(position).get("canview") + "").equals("true")) {
                            Intent intent = new Intent(context, Activity_ReportManualNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("primarykey", list.get(position).get("id") + "");
                            bundle.putString("from", "123456789");

                            bundle.putString("moduleId", moduleId);

                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if ((list.get(position).get("canview") + "").equals("true")) {

                            // Marks the row read in the shared map before opening it, so the next
                            // bind shows the read icon. mListener is called without a null check,
                            // so setOnReadListener must be called before an unread row in this
                            // layout is tapped.
                            if ((list.get(position).get("isRead") + "").equals("0")) {
                                list.get(position).put("isRead", "1");
                                mListener.onReadListener();// 回调刷新数据
                            }

                            new PrimissionValidate(context, list.get(position).get("id") + "", "", moduleId, "", "");
                        } else {
                            Toast.makeText(context, "您没有查看权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * One holder of each kind shared by all getView calls; each stays valid only while a single
     * call runs.
     */
    private ViewHolder1 holder;
    private ViewHolder2 holder2;

    /**
     * Views of the showtype 1 and 4 layouts; item_readnum stays null for showtype 4, which never
     * looks it up.
     */
    class ViewHolder1 {
        public ImageView item_readed; // 是否已读
        public TextView item_cust_title; // 标题
        public TextView item_cust_content; // 时间
        public TextView item_readnum; // 阅读次数
        public TextView catalog; // 首字母栏
    }

    /**
     * Views of the sender layout used for every other showtype value.
     */
    class ViewHolder2 {
        public ImageView item_readed; // 是否已读
        public TextView item_cust_title; // 标题
        public TextView item_cust_content; // 时间
        public TextView item_cust_sender; // 发件人
        public TextView catalog; // 首字母栏

        public CircularImageView item_cust_img; // 头像

        public LinearLayout item_cust_img_ll; // 背景

    }

    @Override
    public Object[] getSections() {
        // No section array is provided; the section number is a character code instead.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the UTF-16 code of the first character of SortLetters, not uppercased. A
        // missing value becomes the text "null", and an empty string throws
        // StringIndexOutOfBoundsException.
        return ("" + list.get(position).get("SortLetters")).charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan returning the first row whose uppercased first SortLetters character equals
        // section, or -1 when none matches. It costs O(n) per call, and getView calls it for every
        // bound row.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = "" + list.get(i).get("SortLetters");
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String str) {
        // Trims the text, takes its first character and uppercases it. For example, " bob" gives
        // "B" and "7up" gives "#". An empty or blank string throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Returns the value as text, or defval when the key is absent or getString throws.
     */
    public String JsonHasValue(JSONObject jj, String key, String defval) { // 如果解析包含key则返回值，否则返回defval
        if (jj.has(key)) {
            try {
                return jj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defval;
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the adapter.
     */
    private Handler handler2 = new Handler();

    /**
     * Cancels the progress dialog; getifresult removes any pending post of it from handler2 once a
     * reply arrives.
     */
    Runnable runnable = new Runnable() { // 取消加载

        @Override
        public void run() {
            MyProgressDialog.cancel();
        }
    };

    /**
     * Only what 2 is handled; other codes fall through the switch and are ignored.
     */
    Handler getifresult = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    try {
                        // The cancel is wrapped so a failure there does not stop the reply from
                        // being processed.
                        MyProgressDialog.cancel();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    handler2.removeCallbacks(runnable);

                    // msg.obj must be non-null because its text is read; an empty reply shows a
                    // toast and stops.
                    if (msg.obj.toString().equals("")) {
                        Utils.showToast(context, "服务器返回NULL! ");
                        return;
                    } else {
                        try {
                            JSONObject obj = new JSONObject(msg.obj.toString());
                            if (obj.has("code")) {
                                obj.getString("code");
                            }
                            String msgText = "";
                            if (obj.has("message")) {
                                msgText = obj.getString("message");
                            }

                            // Shows the reply's message, or an empty toast when the reply has no
                            // message field.
                            Toast.makeText(context, msgText, Toast.LENGTH_SHORT).show();

                            // Tells the caller's handler that data changed (what 5, obj "yes"). A
                            // reply that is not valid JSON skips this and only prints the stack
                            // trace.
                            if (handler != null) {
                                message.obj = "yes"; // 已更新
                                message.what = 5;
                                handler.sendMessage(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Must be set before any unread row in the sender layout is clicked.
     */
    public void setOnReadListener(OnReadListener listener) {
        this.mListener = listener;
    }

    /**
     * 读消息回调
     */
    public interface OnReadListener {

        void onReadListener();
    }

    /**
     * Takes the absolute value of a random int and reduces it modulo 255; for example, 1000 gives
     * 1000 % 255 = 235.
     */
    public int Color() {
        Random random = new Random();
        return Math.abs(random.nextInt()) % 255;
    }

}
