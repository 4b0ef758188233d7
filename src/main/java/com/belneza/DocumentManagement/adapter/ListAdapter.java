/*
 * Binds ListDataBean records to DocumentFileItemView rows, followed by two invisible padding rows.
 * Each bound row gets the shared RxAndroidTools subject once, its bean, the real item count, and
 * this adapter as its selection listener, so a selection in any row refreshes the whole list.
 * removeAllObservers disposes the observer of every row view the adapter has handed out, then
 * forgets those views.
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

public class ListAdapter extends BaseAdapter implements DocumentFileItemView.SelectedListener {
    private final RxAndroidTools listSubject;
    Context context;
    /**
     * Every distinct row view returned by getView, kept so removeAllObservers can also reach views
     * that have scrolled off screen.
     */
    private final ArrayList<DocumentFileItemView> documentFileItemViews;
    private final ArrayList<ListDataBean> listDataBean;

    public class Holder {
        public Holder(View view){
        }
    }

    public ListAdapter(Context context, ArrayList<ListDataBean> listDataBean,
                       RxAndroidTools listSubject) {
        this.context = context;
        this.listSubject=listSubject;
        documentFileItemViews = new ArrayList<>();
        this.listDataBean = listDataBean;

    }

    @Override
    public int getCount() {
        // Two extra positions follow the data: with 3 beans the count is 5, and positions 3 and 4
        // are bound as invisible rows.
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
            view =(DocumentFileItemView) convertView;
            holder=(Holder) view.getTag();
        }
        // Recycled views come back many times, and the contains check keeps each view listed only
        // once.
        if(!documentFileItemViews.contains(view)) documentFileItemViews.add(view);
        if (position >= listDataBean.size()) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            ListDataBean bean = listDataBean.get(position);
            // A recycled view keeps the subject it was given, so the subject is attached only on
            // the view's first binding.
            if(!view.isHasSubject())view.addSubject(listSubject);
            view.setDataBean(bean);
            view.setDataCount(listDataBean.size());
            view.setSelectedListener(this);
        }
        return view;
    }

    @Override
    public void onSelected() {
        notifyDataSetChanged();
    }

    public void removeAllObservers(){
        for(int i=0;i<documentFileItemViews.size();i++){
            documentFileItemViews.get(i).disposeObserver();
        }
        documentFileItemViews.clear();
    }

}
