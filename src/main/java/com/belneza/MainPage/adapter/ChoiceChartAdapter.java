/*
 * Lists the charts of the home page's chart picker as one text row per ListBean, showing only its
 * name.
 */
package com.belneza.MainPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.ReportForm.bean.ListBean;

import java.util.ArrayList;

/**
 * The charts of the home page's chart picker, one row per chart name.
 */
public class ChoiceChartAdapter extends BaseAdapter {
    /**
     * Context used to inflate the rows.
     */
    Context context;
    /**
     * The list is kept as given, so any change the caller makes to it shows after the adapter is
     * told to redraw.
     */
    private ArrayList<ListBean> datas;

    public ChoiceChartAdapter(Context context, ArrayList<ListBean> datas) {
        this.context = context;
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

    /**
     * Reuses a recycled row when there is one and only resets its name text, so each row's whole
     * state comes from datas.get(i).
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false gives the row the list's layout
            // params without adding it twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_chart, viewGroup, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.choice_chart_name);
        name.setText(datas.get(i).getName());
        return convertView;
    }
}
