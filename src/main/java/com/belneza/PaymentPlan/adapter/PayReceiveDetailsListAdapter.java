/*
 * Feeds a list of payment or receipt detail beans to a list widget, building one
 * PayReceiveDetailsItemView per row and passing each row its bean, the shared list, the edit
 * status, the message subject and the model value held here.
 */
package com.belneza.PaymentPlan.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belneza.PaymentPlan.Bean.PayReceiveDetailsBean;
import com.belneza.PaymentPlan.view.PayReceiveDetailsItemView;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

public class PayReceiveDetailsListAdapter extends BaseAdapter {
    Context context;
    ArrayList<PayReceiveDetailsBean> dataList;
    private RxAndroidTools subject;
    private int status;
    private int model;

    public PayReceiveDetailsListAdapter(Context context, ArrayList<PayReceiveDetailsBean> dataList, int statutas) {
        this.context = context;
        this.dataList = dataList;
        this.status = statutas;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PayReceiveDetailsItemView myView;
        // Recycled rows are cast back, so the list must only hand back views this adapter created;
        // each row is refilled on every call because a recycled view still shows an older bean.
        if (view == null) {
            myView = new PayReceiveDetailsItemView(context);
        } else {
            myView = (PayReceiveDetailsItemView) view;
        }
        myView.addData(dataList.get(i), dataList, status);
        myView.addSubject(subject);
        myView.setModel(model);
        return myView;
    }

    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
    }

    /**
     * Does not redraw the rows by itself; callers follow it with notifyDataSetChanged so the rows
     * pick up the new status.
     */
    public void setEditStutas(int status) {
        this.status = status;

    }

    public void setModel(int model) {
        this.model = model;
        notifyDataSetChanged();
    }
}
