/*
 * Lists owners from HashMap rows, showing each owner's name and a letter header above the first
 * row of each initial, taken from the row's SortLetters value. Tapping a row sends a what=5
 * message to the caller's handler with a two-item String array of ownerId and ownerName, so the
 * adapter's creator handles the chosen owner.
 */
package com.belneza.sort_list_view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.network.MyProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SortAdapter_Owner extends BaseAdapter implements SectionIndexer {
    /**
     * Each row map is read for SortLetters, ownerName and ownerId.
     */
    private ArrayList<HashMap<String, Object>> list = null;
    private Context context;// 上下文
    private ViewHolder1 holder;
    private Activity act;
    private float textsize1;// 字体大小

    Handler handler;
    /**
     * Obtained in the constructor when a handler is given; row taps build their own Message
     * instead.
     */
    Message message;
    private LayoutInflater mInflater;// 加载layout到对应的View中

    /**
     * 构造函数
     *
     * @param context
     * @param list
     */
    public SortAdapter_Owner(
            Activity act,
            Handler handler,
            Context context,
            ArrayList<HashMap<String, Object>> list,
            float textsize1) {
        this.context = context;
        this.list = list;
        this.textsize1 = textsize1;
        this.handler = handler;
        if (this.handler != null) {
            this.message = handler.obtainMessage();
        }
        this.act = act;

        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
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

    public View getView(final int position, View view, ViewGroup arg2) {
        holder = null;
        // A recycled view without a holder tag is re-inflated like a new one.
        if (view == null || view.getTag() == null) {
            holder = new ViewHolder1();
            view = mInflater.inflate(R.layout.cmlist_item_owner, arg2, false);
            holder.catalog = (TextView) view.findViewById(R.id.catalog);
            holder.item_cust_title = (TextView) view.findViewById(R.id.item_cust_title);

            view.setTag(holder);
        } else {
            holder = (ViewHolder1) view.getTag();
        }
        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // The header appears only on the first row with this initial, e.g. SortLetters "L",
            // "L", "M" show "L" on row 0, nothing on row 1 and "M" on row 2.
            holder.catalog.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a missing SortLetters value into the text "null".
            holder.catalog.setText("" + list.get(position).get("SortLetters"));

            holder.catalog.setOnClickListener(null);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }

        holder.item_cust_title.setText(MapHasValue(list.get(position), "ownerName", ""));
        holder.item_cust_title.setTextSize(textsize1);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Message for each tap, whose obj is a String array of ownerId then
                // ownerName, each converted to text so a missing key gives "null"; nothing is sent
                // without a handler.
                Message message = new Message();
                if (handler != null) {
                    message.obj = new String[]{
                            "" + list.get(position).get("ownerId"),
                            "" + list.get(position).get("ownerName")
                    };
                    message.what = 5;
                    handler.sendMessage(message);
                }
            }
        });

        return view;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // The section is the first character of SortLetters as an int, e.g. "M" gives 77; it is
        // not upper-cased, while getPositionForSection compares upper-cased letters.
        return ("" + list.get(position).get("SortLetters")).charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Returns the first row whose upper-cased initial equals section, or -1 if no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = "" + list.get(i).get("SortLetters");
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // Trims, takes the first character and keeps it if it falls in A to Z after upper-casing,
        // otherwise returns "#"; an empty or blank string makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Returns rtn only when the key is absent; a key mapped to null gives the text "null".
     */
    public String MapHasValue(HashMap<String, Object> cust_map, String value, String rtn) {
        String result = rtn;
        if (cust_map.containsKey(value)) {
            result = "" + cust_map.get(value);
        }
        return result;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    class ViewHolder1 {
        public TextView catalog;
        public TextView item_cust_title;
    }

    /**
     * Holds the runnable that closes the shared progress dialog when it is run.
     */
    private Handler handler2 = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 关闭进度对话框
            MyProgressDialog.cancel();
        }
    };

}
