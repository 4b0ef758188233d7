/*
 * Shows a list of ProductBean rows, each drawn by a ProductsItemView2 that receives the item, the
 * whole list, the edit status and flag, and a BigDecimal multiplier. Once addSubject is called it
 * observes an RxAndroidTools subject: one message redraws the list and another records the
 * tax-inclusive flag. It hands that subject to every row that has none yet.
 */
package com.belneza.Contract.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belneza.Contract.View.ProductsItemView2;
import com.belneza.Contract.bean.MsgBean;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.tools.RxAndroidTools;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ParentProductListAdapter extends BaseAdapter implements RxAndroidTools.OnObserverToolListener2 {
    ArrayList<ProductBean> dataList;
    private RxAndroidTools subject;
    private int status;
    private boolean editable;
    private boolean is_quotation_tax = true;
    private BigDecimal childMotherTimes = BigDecimal.valueOf(1);
    Context context;

    public ParentProductListAdapter(Context context, ArrayList<ProductBean> productBeans, int status, boolean editable) {
        this.context = context;
        dataList = productBeans;
        this.status = status;
        this.editable = editable;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductsItemView2 productsItemView;
        if (view == null) {
            productsItemView = new ProductsItemView2(context);
        } else {

            productsItemView = (ProductsItemView2) view;
        }

        // A recycled row gets addData and the tax flag again on each call, so it follows the
        // adapter's current state rather than its previous position.
        productsItemView.addData(dataList.get(position), this, dataList, status, editable, childMotherTimes);
        productsItemView.setIsQuotationTax(is_quotation_tax);
        if (productsItemView.getSubject() == null)
            productsItemView.addSubject(subject);
        int i = position + 1;
        // A multiplier set through setChildMotherTimes lasts only until the last position is
        // drawn, then returns to 1; e.g. with 3 items, drawing position 2 gives i == 3 and resets
        // it.
        if (i == dataList.size()) {
            childMotherTimes = BigDecimal.valueOf(1);
        }

        return productsItemView;
    }

    public void addSubject(RxAndroidTools rxAndroidTools) {
        this.subject = rxAndroidTools;
        // addSubject must run before the subject's messages can reach onNext, and before rows can
        // be given the subject.
        rxAndroidTools.addObserver(this);
    }

    public void setEditStutas(int mEdit_text) {
        this.status = mEdit_text;
    }

    public void setEditable(boolean is_show) {
        this.editable = is_show;
        notifyDataSetChanged();
    }


    public void setChildMotherTimes(BigDecimal mother_time) {
        this.childMotherTimes = mother_time;
    }

    @Override
    public void onNext(int integer, Object... str) {
        switch (integer) {
            case 2001:
                notifyDataSetChanged();
                break;
            case MsgBean.IS_QUOTATION_TAX:
                // The first extra argument must be a Boolean; rows see the new value only on their
                // next getView.
                is_quotation_tax = (boolean) str[0];
                break;
        }
    }
}
