/*
 * Binds ChangeHistoryBean records to rows that show an optional date header, a time, and one
 * sentence saying who changed a field from an old value to a new one. getView reuses rows through
 * a Holder tag and writes a fixed placeholder into the bean when the old or new value is blank. It
 * then builds the sentence and colors three parts of it with ForegroundColorSpan ranges. Each
 * range is computed from the lengths of the string pieces that come before it.
 */
package com.belneza.common.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.common.bean.ChangeHistoryBean;

import java.util.ArrayList;

public class DetailChangeHistoryAdapter extends BaseAdapter {
    /**
     * Only the reference is stored, and getView writes placeholder values back into these beans.
     */
    ArrayList<ChangeHistoryBean> changeHistoryDataList;
    Context context;
    public DetailChangeHistoryAdapter(ArrayList<ChangeHistoryBean> changeHistoryDataList,Context context){
        this.changeHistoryDataList=changeHistoryDataList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return changeHistoryDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return changeHistoryDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.change_history_item, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ChangeHistoryBean changeHistoryBean=changeHistoryDataList.get(position);
        // The date header shows only when the bean's history number equals this row's position and
        // its isSeeDate flag is set. Visibility is set on every bind, so a recycled row never
        // keeps the header state of its previous item.
        if(changeHistoryBean.getHistoryNum()==position&&changeHistoryBean.isSeeDate()){
            holder.history_date.setText(changeHistoryBean.getDate());
            holder.history_date.setVisibility(View.VISIBLE);
        }else{
            holder.history_date.setVisibility(View.GONE);
        }
        holder.history_time.setText(changeHistoryBean.getTime());
        // The blank test trims first, so a value of only spaces also counts as empty. The
        // placeholder is stored in the bean, so later binds see it as a normal value.
        if(changeHistoryBean.getFieldVal().trim().length()==0){//判断字段内容是否为空值
            changeHistoryBean.setFieldVal("空值");
        }
        if(changeHistoryBean.getNfieldVal().trim().length()==0){//判断变更后的字段内容是否为空值
            changeHistoryBean.setNfieldVal("空值");
        }
        //创建一个SpannableString字符串
        String str=changeHistoryBean.getHandler()+"将 "+changeHistoryBean.getFieldShowName()+" 由 "
                +changeHistoryBean.getFieldVal()+" 变更为 "+changeHistoryBean.getNfieldVal();
        // Span ranges are end-exclusive offsets into str. Example: handler "ab", field "A", old
        // "x", new "y" gives "ab将 A 由 x 变更为 y" (15 chars). The handler span covers 0 to 2, the old
        // value 8 to 9, and the new value 14 to 15.
        SpannableString style = new SpannableString(str);

        //调用setSpan方法指定CharacterStyle或ParcelableSpan派生类来指定Spannable样式
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#8ec6f0")),
                0,
                changeHistoryBean.getHandler().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These offsets rebuild the same pieces used for str, so they stay correct only while the
        // literal separators here match the ones in the sentence exactly.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f27676")),
                (changeHistoryBean.getHandler()+"将 "+changeHistoryBean.getFieldShowName()+" 由 ").length(),
                (changeHistoryBean.getHandler()+"将 "+changeHistoryBean.getFieldShowName()+" 由 "+changeHistoryBean.getFieldVal()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The new-value span starts after the old value plus the " 变更为 " separator and runs to the
        // end of the string, in the same color as the old value.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#f27676")),
                (changeHistoryBean.getHandler()+"将 "+changeHistoryBean.getFieldShowName()+" 由 "
                        +changeHistoryBean.getFieldVal()+" 变更为 ").length(),
                (changeHistoryBean.getHandler()+"将 "+changeHistoryBean.getFieldShowName()+" 由 "
                        +changeHistoryBean.getFieldVal()+" 变更为 "+changeHistoryBean.getNfieldVal()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Setting a SpannableString keeps the colored ranges when the TextView displays it.
        holder.history_content.setText(style);

        return convertView;
    }
    /**
     * Holds the three text views of one history row so they are found only when the row is
     * inflated.
     */
    public class Holder {
        public TextView history_date;
        public TextView history_time;
        public TextView history_content;
        public Holder(View view) {
            history_date = (TextView) view.findViewById(R.id.history_date);
            history_time = (TextView) view.findViewById(R.id.history_time);
            history_content = (TextView) view.findViewById(R.id.history_content);
        }
    }
}
