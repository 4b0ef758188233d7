/*
 * Shows a selectable contact list where each row has a name, phone number, avatar and check box,
 * with a letter header above the first contact of each initial. Selection is kept in two maps that
 * must stay in step. isSelected maps row position to checked state and drives the check boxes.
 * telId maps contact id to the chosen contact, and callers read it through getTelId. Check box
 * taps, select-all and clear-all update both maps, then call notifyDataSetChanged so getView
 * redraws the boxes.
 */
package com.belneza.sort_list_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.tools.L;
import com.belneza.uitools.RoundImageView;

import java.util.HashMap;
import java.util.List;

public class SortAdapter_GetNum extends BaseAdapter implements SectionIndexer {
    private List<SortModelNum> list = null;
    private Context mContext;

    private BitmapUtils bitmapUtils;
    private HashMap<Long, SortModelNum> telId;
    /**
     * Static, so all instances share one map, and each new adapter's init replaces it.
     */
    public static HashMap<Integer, Boolean> isSelected;

    public HashMap<Long, SortModelNum> getTelId() {
        return telId;
    }

    public SortAdapter_GetNum() {
        init();
    }

    public SortAdapter_GetNum(Context mContext, List<SortModelNum> list) {
        this.mContext = mContext;
        this.list = list;
        init();
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<SortModelNum> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 在构造方法中将数据进行初始化
     */
    public void init() {
        // Needs list set before it runs, since isSelected is sized from list.size(); every
        // position starts unchecked.
        bitmapUtils = new BitmapUtils(mContext);
        telId = new HashMap<Long, SortModelNum>();
        isSelected = new HashMap<Integer, Boolean>();

        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    /**
     * 全选
     */
    public void initTrue() {
        if (null == isSelected) {
            isSelected = new HashMap<Integer, Boolean>();
        }

        // telId is cleared and then refilled from the whole list, so it ends with one entry per
        // distinct contact id.
        telId.clear();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, true);
            addChioce(list.get(i).getContactId(), list.get(i));
        }
        notifyDataSetChanged();

    }

    /**
     * 取消全选
     */
    public void initFalse() {
        if (null == isSelected) {
            isSelected = new HashMap<Integer, Boolean>();
        }

        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
            telId.clear();
        }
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
        ViewHolder viewHolder = null;
        final SortModelNum mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.public_pool_get_num_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tel_user_head = (RoundImageView) view.findViewById(R.id.tel_user_head);
            viewHolder.tel_phone_text = (TextView) view.findViewById(R.id.tel_phone_text);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.get_num_check_img = (CheckBox) view.findViewById(R.id.get_num_check_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // The header shows only on the first row with this initial. For example, sort letters
            // "A", "A", "B" give sections 65, 65 and 66. Rows 0 and 2 match the first occurrence
            // of their section and show a header; row 1 hides it.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());

        viewHolder.tel_phone_text.setText(this.list.get(position).getTelPhoneNumber());

        L.s("----通讯录联系人电话-----" + this.list.get(position).getTelPhoneNumber());

        // Falls back to a bundled logo when the contact has no photo bitmap.
        if (this.list.get(position).getTelPhoneBit() != null) {
            viewHolder.tel_user_head.setImageBitmap(this.list.get(position).getTelPhoneBit());
        } else {
            viewHolder.tel_user_head.setImageResource(R.drawable.logo2);
        }

        // Unboxes the stored Boolean, so every bound position needs an entry in isSelected.
        viewHolder.get_num_check_img.setChecked(isSelected.get(position));
        viewHolder.get_num_check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Toggles by contact id: a selected id is removed and the row unchecked, otherwise
                // it is added and checked; notifyDataSetChanged then rebinds the box from
                // isSelected.
                if (telId.containsKey(list.get(position).getContactId())) {
                    deleteChioce(list.get(position).getContactId(), mContent);
                    isSelected.put(position, false);
                } else {
                    addChioce(list.get(position).getContactId(), mContent);
                    isSelected.put(position, true);
                }

                notifyDataSetChanged();
            }
        });

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        RoundImageView tel_user_head;
        TextView tel_phone_text;

        public CheckBox get_num_check_img;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Not upper-cased, unlike getPositionForSection, so the two agree only when sort letters
        // already start with an upper-case character.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first letter equals section; returns -1
        // when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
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
        // e.g. "alice" gives "A" and "9am" gives "#"; an empty or blank string makes substring
        // throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * 点击chioce按钮 在HashMap中添加值
     */
    private void addChioce(Long key, SortModelNum contact) {
        // Keyed by contact id, so adding the same contact twice keeps a single entry.
        telId.put(key, contact);
    }

    /**
     * 点击chioce按钮 在HashMap中删除值
     */
    private void deleteChioce(Long key, SortModelNum contact) {
        if (telId.containsKey(key)) {
            telId.remove(key);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
