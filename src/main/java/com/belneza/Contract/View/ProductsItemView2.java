/*
 * Shows one product row and reports taps to its owner through an RxAndroidTools subject instead of
 * starting activities itself. The constructor inflates the row and wires both clicks, but nothing
 * is sent until addData has set productBean and addSubject has set the subject. isQuotationTax
 * only changes the shown price if setIsQuotationTax runs before addData, because the price text is
 * written only inside addData.
 */
package com.belneza.Contract.View;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Contract.activity.ProductDetailActivity;
import com.belneza.Contract.adapter.ParentProductListAdapter;
import com.belneza.Contract.bean.MsgBean;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.tools.E_NumberTool;
import com.belneza.tools.RxAndroidTools;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One product line of a contract's product list: its serial number ("1", "1-2" for a child), name,
 * quantity, price and amount from the product's form (mapJson). A tap opens the product's details
 * (message 708 with the product and the intent); in edit status a delete button removes it
 * (message 709). A child's quantity is multiplied by its mother part's quantity (childMotherTimes).
 */
public class ProductsItemView2 extends LinearLayout {

    private TextView product_serial;
    private TextView product_name;
    private TextView product_quantity;
    private TextView product_price;
    private TextView product_money;
    private ImageView product_delete;
    private RxAndroidTools subject;
    private ProductBean productBean;
    private int status;
    private boolean editable;
    /**
     * Starts as true, so rows show quotationPrice unless told otherwise. The value is also passed
     * on to the detail screen.
     */
    private boolean isQuotationTax = true;

    public ProductsItemView2(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_products_view2, this);
        product_serial = (TextView) findViewById(R.id.product_serial);
        product_name = (TextView) findViewById(R.id.product_name);
        product_quantity = (TextView) findViewById(R.id.product_quantity);
        product_price = (TextView) findViewById(R.id.product_price);
        product_money = (TextView) findViewById(R.id.product_money);
        product_delete = (ImageView) findViewById(R.id.product_delete);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intoDetail();
            }
        });
        product_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject != null) {
                    subject.setMsg(MsgBean.DELETE_PRODUCT, productBean);
                }
            }
        });
    }

    /**
     * Shows one product. dataList is the list the adapter shows; status 0 views, 1 edits.
     */
    public void addData(ProductBean productBean, ParentProductListAdapter adapter, ArrayList<ProductBean> dataList,
                        int status, boolean editable, BigDecimal childMotherTimes) {
        this.productBean = productBean;
        this.status = status;
        this.editable = editable;
        // A null serial is treated as "", which gives a depth of 0 below.
        String serial = productBean.getProductSerialNumber() == null ? "" : productBean.getProductSerialNumber();
        product_serial.setText(serial);
        // Children are indented by their depth.
        int depth = serial.split("-").length - 1;
        // Depth is the number of dash-separated parts minus one. "1" gives 0 and no indent, "1-2"
        // gives 1 and 24 px, and "1-2-3" gives 48 px. An empty serial splits into one part, so it
        // also gets 0.
        setPadding(depth * 24, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        product_name.setText(productBean.getProductName());
        // The three texts are cleared first, so numbers from an earlier product do not remain when
        // mapJson is null or cannot be parsed.
        product_quantity.setText("");
        product_price.setText("");
        product_money.setText("");
        if (productBean.getMapJson() != null) {
            try {
                JSONObject form = new JSONObject(productBean.getMapJson());
                // The name from the form replaces the bean's name only when it is non-empty.
                if (form.optString("productName").length() != 0) {
                    product_name.setText(form.optString("productName"));
                }
                String quantity = form.optString("quantity");
                if (quantity.length() != 0) {
                    // A quantity that is not a number throws NumberFormatException, which is
                    // caught below. The price and amount lines after it are then skipped and stay
                    // empty.
                    BigDecimal amount = new BigDecimal(quantity);
                    if (depth > 0) {
                        // Only child rows are multiplied. For example, quantity "2" with a
                        // childMotherTimes of 3 shows 数量 6. Whenever depth is above 0,
                        // childMotherTimes must not be null.
                        amount = amount.multiply(childMotherTimes);
                    }
                    // stripTrailingZeros followed by toPlainString turns 6.00 into "6". It also
                    // shows 10 as "10" rather than the exponent form 1E+1.
                    product_quantity.setText("数量 " + amount.stripTrailingZeros().toPlainString());
                }
                // With tax the quotation price is shown, otherwise the price before tax.
                String price = isQuotationTax ? form.optString("quotationPrice") : form.optString("price");
                if (price.length() != 0) {
                    product_price.setText("单价 " + E_NumberTool.getString(price));
                }
                // The amount always comes from moneyTax, whatever isQuotationTax is.
                String money = form.optString("moneyTax");
                if (money.length() != 0) {
                    product_money.setText("金额 " + E_NumberTool.getString(money));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The delete button shows only when status is 1 and editable is true.
        product_delete.setVisibility(status == 1 && editable ? VISIBLE : GONE);
    }

    private void intoDetail() {
        if (subject == null || productBean == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        // The intent is not started here. It travels in the message, and the owner decides whether
        // to start it.
        intent.putExtra("productBean", productBean);
        intent.putExtra("productId", productBean.getProductId());
        intent.putExtra("status", status);
        intent.putExtra("editable", editable);
        intent.putExtra("isQuotationTax", isQuotationTax);
        ArrayList<ProductBean> children = productBean.getChildrenProducts();
        // An empty list stands in for null children, so the detail screen always gets a list.
        intent.putParcelableArrayListExtra("productBeans", children == null ? new ArrayList<ProductBean>() : children);
        subject.setMsg(MsgBean.INTO_PRODUCT_DETAIL, productBean, intent);
    }

    public void setIsQuotationTax(boolean isQuotationTax) {
        this.isQuotationTax = isQuotationTax;
    }

    public RxAndroidTools getSubject() {
        return subject;
    }

    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
    }
}
