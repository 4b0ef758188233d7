/*
 * Feeds a list of selectable product rows from ProductListBean items, each row showing up to two
 * entries from each of the bean's three string lists, plus a checkbox. getView reuses recycled
 * rows through a ViewHolder kept in the row's tag and fills their texts through setProductText. It
 * also rebinds the checkbox so each change is reported, with the bean now at that position, to the
 * listener given to the constructor.
 */
package com.belneza.Contract.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.Contract.bean.ProductListBean;

import java.util.ArrayList;

public class ChoiceProductsAdapter extends BaseAdapter {
    Context context;
    private ArrayList<ProductListBean> productsList;

    public ChoiceProductsAdapter(Context context, ArrayList<ProductListBean> productsList, OnCheckBoxSelectedListener mListener) {
        this.context = context;
        this.mListener = mListener;
        this.productsList=productsList;
    }

    @Override
    public int getCount() {
        return productsList.size();
    }

    @Override
    public Object getItem(int position) {
        return productsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoder;
        // A fresh row is inflated and bound once; later calls get it back as convertView with its
        // holder already in the tag, which avoids repeated view lookups.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.choice_products_item,null);
            viewHoder=new ViewHolder(convertView);
            convertView.setTag(viewHoder);
        }else{
            viewHoder=(ViewHolder)convertView.getTag();
        }
        final ProductListBean productListBean= productsList.get(position);
        // The first two calls both target productText1: entry 1 sets its text and entry 2 appends
        // to it, so a list of ["A","B"] shows "A--B". With only ["A"], the second call does
        // nothing.
        setProductText(productListBean.getValueList_1(),1,viewHoder.productText1,viewHoder.productLl1,true);
        setProductText(productListBean.getValueList_1(),2,viewHoder.productText1,viewHoder.productLl1,true);
        setProductText(productListBean.getValueList_2(),1,viewHoder.productText3,viewHoder.productLl2,false);
        setProductText(productListBean.getValueList_2(),2,viewHoder.productText4,viewHoder.productLl3,false);
        setProductText(productListBean.getValueList_3(),1,viewHoder.productText5,viewHoder.productLl3,false);
        setProductText(productListBean.getValueList_3(),2,viewHoder.productText6,viewHoder.productLl3,false);
        // Replacing the listener on every bind keeps a recycled checkbox from reporting the
        // product it showed before; the callback fires on both checking and unchecking.
        viewHoder.chioce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListener.onCheckBoxSelected(productListBean);
            }
        });
        return convertView;
    }


    /**
     * Shows entry datePosition (1-based) of the list when the list has at least that many entries,
     * making both the text and its container visible; with fewer entries it changes nothing.
     * isLine together with position 2 appends after a "--" separator instead of replacing the
     * text.
     */
    private void setProductText(ArrayList<String> valueList_1,int datePosition,TextView productText,LinearLayout ll, boolean isLine) {
        if (valueList_1.size()>=datePosition){
            productText.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            if (datePosition==2&&isLine)
                productText.append("--"+valueList_1.get(datePosition-1));
            else
                productText.setText(valueList_1.get(datePosition-1));
        }
    }

    public interface OnCheckBoxSelectedListener {
        void onCheckBoxSelected(ProductListBean productListBean);

    }
    private OnCheckBoxSelectedListener mListener;

    class ViewHolder{
        @BindView(R.id.product_text_1)
        TextView productText1;
        @BindView(R.id.product_text_3)
        TextView productText3;
        @BindView(R.id.product_text_4)
        TextView productText4;
        @BindView(R.id.product_text_5)
        TextView productText5;
        @BindView(R.id.product_text_6)
        TextView productText6;
        @BindView(R.id.chioce)
        CheckBox chioce;
        @BindView(R.id.product_ll_1)
        LinearLayout productLl1;
        @BindView(R.id.product_ll_2)
        LinearLayout productLl2;
        @BindView(R.id.product_ll_3)
        LinearLayout productLl3;
         ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
