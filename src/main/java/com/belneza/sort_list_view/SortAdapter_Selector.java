/*
 * Binds contact-like rows, each a HashMap, to one selectable list layout with letter group
 * headers, and returns a tapped row to the calling activity. getView builds a title by joining the
 * fields named in TitleName. It then fills the text frame with one inflated line per TextFrame
 * entry, adding a cell through SetTextView for each key in that entry's defaultKey array. A click
 * acts only when from equals the contact marker: it wraps the row map in a SerializableMap and
 * finishes the activity with result code SelectSort.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Visit.activity.Activity_VisitManualNew;
import com.belneza.Wlist.ListTitleTextView;
import com.belneza.tools.SerializableMap;
import com.belneza.uitools.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SortAdapter_Selector extends BaseAdapter implements SectionIndexer {
    private LayoutInflater mInflater;
    private ArrayList<HashMap<String, Object>> list;
    private Context context;
    private float textsize1;
    private float textsize2;
    private float textsize3;
    private String primarykey;
    /**
     * Caller tag checked on click; only the contact marker enables selection.
     */
    String from = "";
    /**
     * Keys whose values form the row title, joined with "——".
     */
    private String[] TitleName;
    /**
     * Array of objects, each with a defaultKey array; each object becomes one line of the text
     * frame and each key one cell.
     */
    private JSONArray TextFrame;
    private String imgurl = "";
    /**
     * Handed back unchanged in the result bundle.
     */
    private String location;

    /**
     * act receives the result and is finished when a row is chosen.
     */
    public SortAdapter_Selector(Activity act, String context_from, String primarykey, Context context, ArrayList<HashMap<String, Object>> list, String imgurl, String[] TitleName, JSONArray TextFrame,
                                float textsize1, float textsize2, float textsize3, String location) {
        this.from = context_from;
        this.context = context;
        this.list = list;
        this.TitleName = TitleName;
        this.TextFrame = TextFrame;
        this.imgurl = imgurl;
        this.textsize1 = textsize1;
        this.textsize2 = textsize2;
        this.textsize3 = textsize3;
        this.primarykey = primarykey;
        this.activity = act;
        this.location = location;
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the backing list by reference and redraws; a click then reads the new list.
     */
    public void updateListView(ArrayList<HashMap<String, Object>> list) {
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
     * Reuses convertView only when it carries a holder tag, and otherwise inflates and tags a new
     * row.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder1();
            convertView = mInflater.inflate(R.layout.cmlist_item_phone_message, parent, false);
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.item_cust_img = (CircularImageView) convertView.findViewById(R.id.item_cust_img); // 头像
            holder.item_cust_title = (ListTitleTextView) convertView.findViewById(R.id.item_cust_title);
            holder.item_cust_txframe = (LinearLayout) convertView.findViewById(R.id.item_cust_txframe);
            holder.item_cust_btframe = (LinearLayout) convertView.findViewById(R.id.item_cust_btframe);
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

        // With TitleName {name, phone} and values "Li" and "", the title is "Li——暂无". A blank
        // first value becomes 暂无, and each later blank appends ——暂无. A single key gives its value
        // ("null" if absent), and no keys or a null array give an empty title. A missing later key
        // throws NullPointerException.
        String showtxt = ""; // 显示标题
        if (TitleName != null) {
            if (TitleName.length == 0) {
                showtxt = "";
            }
            if (TitleName.length == 1) { // 单字段
                showtxt = list.get(position).get(TitleName[0]) + "";
            }
            if (TitleName.length > 1) {
                for (int p = 0; p < TitleName.length; p++) {
                    if (p == 0) {
                        showtxt += list.get(position).get(TitleName[p]);
                        if (showtxt.trim().length() == 0) {
                            showtxt = "暂无";
                        }
                    } else {
                        if (list.get(position).get(TitleName[p]).toString().trim().length() == 0) {
                            showtxt = showtxt + "——暂无";
                        } else {
                            showtxt = showtxt + "——" + list.get(position).get(TitleName[p]);
                        }
                    }
                }
            }
        }
        holder.item_cust_title.setText(showtxt);
        holder.item_cust_title.setTextSize(textsize1);

        LayoutInflater mInflater = LayoutInflater.from(holder.item_cust_txframe.getContext());
        LayoutInflater mInflaterbt = LayoutInflater.from(holder.item_cust_btframe.getContext());

        // Both frames are emptied first because a recycled row still holds the previous row's
        // cells, which would otherwise pile up on each bind.
        holder.item_cust_txframe.removeAllViews();
        holder.item_cust_btframe.removeAllViews();
        JSONArray jsonarr = null;
        if (TextFrame != null) { // 每项的 defaultKey 为一行中显示的字段
            for (int o = 0; o < TextFrame.length(); o++) {
                try {
                    // Any JSONException drops the whole line, because the line's view is added
                    // only after all its cells are built.
                    JSONObject jo = TextFrame.getJSONObject(o);
                    jsonarr = jo.getJSONArray("defaultKey");
                    View view = mInflater.inflate(R.layout.cm_textview1, null);
                    LinearLayout llrow = (LinearLayout) view.findViewById(R.id.cm_textview_ll1);
                    for (int i = 0; i < jsonarr.length(); i++) {
                        String colname = jsonarr.getString(i);
                        String colvalue = list.get(position).get(colname) + "";
                        colvalue = colvalue.trim();
                        // Width 0 with weight 1 makes the cells of a line share its width equally;
                        // a missing value shows as "null".
                        SetTextView(llrow.getContext(), llrow, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT, colvalue, textsize2, 0xff000000, 0xffffffff);
                    }
                    holder.item_cust_txframe.addView(view);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Copied to a final local so the click handler returns the title shown on this row.
        final String localtitle = showtxt;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows shown with any other from value do nothing when tapped.
                if (from.equals("联系人")) {
                    Intent in = new Intent(context, Activity_VisitManualNew.class);
                    SerializableMap myMap = new SerializableMap();
                    // Wraps the row's own map, so every field of the row goes back to the caller.
                    myMap.setMap(list.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("map", myMap);//在Bundle对象中添加map数据
                    bundle.putString("primarykey", primarykey);

                    bundle.putString("location", location);
                    bundle.putString("title", localtitle);
                    in.putExtras(bundle);
                    // The result goes to the activity that started this one with result code
                    // SelectSort, and finish then closes the selector.
                    activity.setResult(SelectSort, in);
                    activity.finish();
                }
            }
        });
        return convertView;
    }

    class ViewHolder1 {
        public TextView catalog; // 首字母栏

        public CircularImageView item_cust_img; // 头像
        public LinearLayout item_cust_btframe; // bottom panel
        public LinearLayout item_cust_txframe;
        public ListTitleTextView item_cust_title;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Same character-code section as in the report adapter; an empty SortLetters throws.
        return ("" + list.get(position).get("SortLetters")).charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // First row whose uppercased first character matches section, or -1 when none matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = "" + list.get(i).get("SortLetters");
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) { // 找到首字母 对其订位
                return i;
            }
        }
        return -1;
    }

    private String getAlpha(String str) {
        // Gives the uppercased first letter, or "#" for any other character; for example, "ann"
        // gives "A".
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Shared holder, reassigned on every getView call.
     */
    private ViewHolder1 holder;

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
     * Appends the TextView before configuring it, as a single line ended with an ellipsis. A
     * backgroundcolor of 0 leaves the background as is. The weight 1 in the layout params lets
     * width 0 stretch.
     */
    public void SetTextView(Context context, LinearLayout linearlayout, int width, int height, int tvgravity, String text, float textsize, int fontcolor, int backgroundcolor) { // 动态生成TextView
        TextView textview = new TextView(context);
        linearlayout.addView(textview);
        textview.setGravity(tvgravity);
        textview.setText(text);
        textview.setTextSize(textsize);
        textview.setTextColor(0xff000000); // 统一颜色
        textview.setSingleLine(true);
        textview.setEllipsize(TextUtils.TruncateAt.END);
        if (backgroundcolor != 0) {
            textview.setBackgroundColor(backgroundcolor);
        }
        LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(width, height, 1);
        textview.setLayoutParams(layoutp);
    }

    /**
     * Result code the caller receives with the selected row.
     */
    private static final int SelectSort = 1509; // 外层返回
    Activity activity;

}
