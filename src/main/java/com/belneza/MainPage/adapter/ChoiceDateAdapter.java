/*
 * Lists the entries of the date picker, one DataBean per row, as a month row or a year row. The
 * list can be swapped with refresh, and getView picks the label from whether the bean has a month.
 */
package com.belneza.MainPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.SingleCalendar.DataBean;

import java.util.List;

/**
 * The months (or years) of the date picker: a month row reads "yyyy年M月", a year row, which has no
 * month, "yyyy年".
 */
public class ChoiceDateAdapter extends BaseAdapter {
    Context context;
    /**
     * Replaced as a whole by refresh, never changed in place here.
     */
    private List<DataBean> datas;

    public ChoiceDateAdapter(Context context, List<DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Shows another list; the caller redraws.
     */
    public void refresh(List<DataBean> datas) {
        // Only the reference changes; notifyDataSetChanged is not called, so the rows stay stale
        // until the caller asks for a redraw.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused; only its text is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_date, viewGroup, false);
        }
        TextView date = (TextView) convertView.findViewById(R.id.choice_date_text);
        DataBean bean = datas.get(i);
        // A null or empty month marks a year row, read as the year followed by 年; any other month
        // gives year, 年, month, 月.
        if (bean.getMonth() == null || bean.getMonth().length() == 0) {
            date.setText(bean.getYear() + "年");
        } else {
            date.setText(bean.getYear() + "年" + bean.getMonth() + "月");
        }
        return convertView;
    }
}
