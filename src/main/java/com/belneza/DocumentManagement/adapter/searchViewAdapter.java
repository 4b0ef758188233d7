/*
 * Binds search results the same way as the list adapter: each ListDataBean becomes a
 * DocumentFileItemView row, and two invisible rows pad the end. Every bind hands the row the
 * shared RxAndroidTools subject, its bean, the real result count and this adapter as selection
 * listener. A selection in any row calls onSelected, which refreshes the whole list. Unlike the
 * list adapter, this one keeps no record of the views it creates for later disposal.
 */
package com.belneza.DocumentManagement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belneza.DocumentManagement.mvp.bean.ListDataBean;
import com.belneza.DocumentManagement.view.DocumentFileItemView;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

public class searchViewAdapter extends BaseAdapter implements DocumentFileItemView.SelectedListener {
    private final RxAndroidTools listSubject;
    Context context;
    private final ArrayList<ListDataBean> listDataBean;

    public class Holder {
        public Holder(View view){
        }
    }

    public searchViewAdapter(Context context, ArrayList<ListDataBean> listDataBean,
                             RxAndroidTools listSubject) {
        this.context = context;
        this.listSubject=listSubject;
        this.listDataBean = listDataBean;

    }

    @Override
    public int getCount() {
        // With 4 results the count is 6, and positions 4 and 5 are bound as invisible rows.
        return listDataBean.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        return listDataBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        DocumentFileItemView  view;
        if(convertView==null){
            view=new DocumentFileItemView(context);
            holder=new Holder(view);
            view.setTag(holder);
        }else{
            // Recycled views are always DocumentFileItemView, because getView returns nothing
            // else.
            view =(DocumentFileItemView) convertView;
            holder=(Holder) view.getTag();
        }
        if (position >= listDataBean.size()) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            ListDataBean bean = listDataBean.get(position);
            view.addSubject(listSubject);
            view.setDataBean(bean);
            // Passes the real result count, which excludes the two padding rows.
            view.setDataCount(listDataBean.size());
            view.setSelectedListener(this);
        }
        return view;
    }

    @Override
    public void onSelected() {
        notifyDataSetChanged();
    }


}
