/*
 * A row layout with two label and edit pairs, inflated into itself from products_field_item. Every
 * constructor goes through onCreate, which inflates and then binds the views, and setData puts the
 * product name into the first label.
 */
package com.belneza.Contract.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.legacy.R;
import com.belneza.Contract.bean.ProductBean;

public class ProductsFieldItemView extends LinearLayout {

    @BindView(R.id.field_1)
    TextView field1;
    @BindView(R.id.field_edit_1)
    EditText fieldEdit1;
    @BindView(R.id.field_2)
    TextView field2;
    @BindView(R.id.field_edit_2)
    EditText fieldEdit2;

    private Context context;

    public ProductsFieldItemView(Context context) {
        super(context);
        onCreate(context);
    }

    public ProductsFieldItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ProductsFieldItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    /**
     * Inflation has to come before ButterKnife.bind, because binding looks up the views inside the
     * layout just inflated. Passing this as the root attaches the layout's views as children of
     * this LinearLayout.
     */
    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.products_field_item, this);
        ButterKnife.bind(this);
    }

    public void setData(ProductBean productBean){
        field1.setText(productBean.getProductName());
    }
}
