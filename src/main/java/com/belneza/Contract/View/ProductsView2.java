/*
 * Holds a contract's products as a tree of parent lines with child lines, and shows that tree as
 * one flat list with serial numbers and totals below. setJsonData reads the tree from the
 * contract's form and getJsonData writes it back. setAddProducts and the DELETE_PRODUCT and
 * RETURN_ADD_PRODUCT messages change the tree. After each change, createParentProductView rebuilds
 * showBeans from productBeans in depth-first order and hands productBeans to ProductsTotalView.
 * The add button and the messages only work after addSubject, and the add button shows only when
 * status is 1 and editable is true.
 */
package com.belneza.Contract.View;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.legacy.R;
import com.belneza.Contract.activity.ActivityProductChoiceList;
import com.belneza.Contract.adapter.ParentProductListAdapter;
import com.belneza.Contract.bean.MsgBean;
import com.belneza.Contract.bean.ProductBean;
import com.belneza.Contract.bean.ProductListBean;
import com.belneza.tools.RxAndroidTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The product page of a contract: the contract's products as a tree of lines (parents with their
 * children, numbered "1", "1-1", ...) shown flat in one list, an add button, and the totals below.
 * The products travel with the contract as "productlist": one object per product with its form
 * fields, "productId", "productName" and its "children" in the same form. status 0 views, 1 edits.
 */
public class ProductsView2 extends LinearLayout implements RxAndroidTools.OnObserverToolListener2 {

    private final Context context;
    private int status;
    private boolean editable = true;
    /**
     * Top-level lines only; children hang off each bean's child list, so this is the tree that is
     * saved and totalled.
     */
    private final ArrayList<ProductBean> productBeans = new ArrayList<ProductBean>();// 父产品
    /**
     * Derived from productBeans by flatten and cleared on every rebuild, so edits made here are
     * lost. It is the list given to the adapter at construction, so it is refilled in place, never
     * replaced.
     */
    private final ArrayList<ProductBean> showBeans = new ArrayList<ProductBean>();// 列表显示的全部产品
    private final ParentProductListAdapter adapter;
    private final ProductsTotalView productsTotalView;
    private final TextView add_products;
    /**
     * Null until addSubject; until then the add button does nothing.
     */
    private RxAndroidTools subject;

    public ProductsView2(Context context, int status) {
        super(context);
        this.context = context;
        this.status = status;
        // Inflating with this as root attaches the layout to this view, so the findViewById calls
        // below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_products2, this);
        add_products = (TextView) findViewById(R.id.add_products);
        ListView products_list = (ListView) findViewById(R.id.products_list);
        adapter = new ParentProductListAdapter(context, showBeans, status, editable);
        products_list.setAdapter(adapter);
        productsTotalView = new ProductsTotalView(context);
        ((LinearLayout) findViewById(R.id.products_total_frame)).addView(productsTotalView);
        productsTotalView.setStatus(status);
        // editable is still true here, so only status decides; setEditStutas and setEditable check
        // both later.
        add_products.setVisibility(status == 1 ? VISIBLE : GONE);
        add_products.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subject != null) {
                    Intent intent = new Intent(ProductsView2.this.context, ActivityProductChoiceList.class);
                    intent.putExtra("isParent", true);
                    // The view does not start the picker itself; it sends the intent, marked for
                    // parent products, on the subject for whoever handles ADD_PARENT_PRODUCT.
                    subject.setMsg(MsgBean.ADD_PARENT_PRODUCT, intent);
                }
            }
        });
    }

    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
        adapter.addSubject(subject);
        productsTotalView.setRx(subject);
        // Registers this view as observer, so delete and add-child messages reach onNext.
        subject.addObserver(this);
    }

    public void setEditStutas(int status) {
        this.status = status;
        adapter.setEditStutas(status);
        productsTotalView.setStatus(status);
        add_products.setVisibility(status == 1 && editable ? VISIBLE : GONE);
        adapter.notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        adapter.setEditable(editable);
        add_products.setVisibility(status == 1 && editable ? VISIBLE : GONE);
    }

    /**
     * Adds the chosen products as parents. The picker may hand back its own list entries
     * (ProductListBean) or products.
     */
    public void setAddProducts(ArrayList<? extends Parcelable> products) {
        if (products == null) {
            return;
        }
        for (Parcelable product : products) {
            // Chosen items are appended after the existing parents, so numbering continues: two
            // existing parents plus one chosen gives "3".
            productBeans.add(toProductBean(product, true));
        }
        createParentProductView();
    }

    private ProductBean toProductBean(Parcelable product, boolean isParent) {
        ProductBean bean;
        if (product instanceof ProductListBean) {
            ProductListBean listBean = (ProductListBean) product;
            bean = new ProductBean();
            bean.setProductId(listBean.getId());
            if (listBean.getValueList_1() != null && listBean.getValueList_1().size() > 0) {
                bean.setProductName(String.valueOf(listBean.getValueList_1().get(0)));
            }
        } else {
            // A ProductBean is used as it is, not copied, so the flag and child list set below
            // change the caller's object.
            bean = (ProductBean) product;
        }
        bean.setParent(isParent);
        // Every bean in the tree gets a non-null child list, which the add-child branch of onNext
        // relies on.
        if (bean.getChildrenProducts() == null) {
            bean.setChildrenProducts(new ArrayList<ProductBean>());
        }
        return bean;
    }

    /**
     * Shows the products again: numbers them, lists parents and children in order and sums the
     * totals.
     */
    public void createParentProductView() {
        // Must follow any change to productBeans, or the list, the serial numbers and the totals
        // go stale.
        showBeans.clear();
        flatten(productBeans, "");
        adapter.notifyDataSetChanged();
        productsTotalView.refreshData(productBeans);
    }

    private void flatten(ArrayList<ProductBean> beans, String serial) {
        for (int i = 0; i < beans.size(); i++) {
            ProductBean bean = beans.get(i);
            // Numbers are recomputed on every rebuild. Removing line "1" turns the old "2" into
            // "1" and its child "2-1" into "1-1"; a third-level line gets a number such as
            // "2-1-3".
            bean.setProductSerialNumber(serial.length() == 0 ? String.valueOf(i + 1) : serial + "-" + (i + 1));
            // The parent is added before its children, giving the order the list displays.
            showBeans.add(bean);
            if (bean.getChildrenProducts() != null) {
                flatten(bean.getChildrenProducts(), bean.getProductSerialNumber());
            }
        }
    }

    /**
     * Reads the contract's products and totals from its form data.
     */
    public void setJsonData(JSONObject formInfo) {
        if (formInfo == null) {
            return;
        }
        // A null formInfo keeps the current products; otherwise the old tree is dropped before
        // reading.
        productBeans.clear();
        JSONArray list = formInfo.optJSONArray("productlist");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    productBeans.add(fromJson(item, true));
                }
            }
        }
        // Each total is overwritten only when its key is present; an absent key keeps what the
        // totals view already holds.
        if (formInfo.has("singleDiscount")) {
            productsTotalView.setDiscount(formInfo.optString("singleDiscount"));
        }
        if (formInfo.has("singleAdjustment")) {
            productsTotalView.setAdjust(formInfo.optString("singleAdjustment"));
        }
        if (formInfo.has("singleAdjustRate")) {
            productsTotalView.setSingleAdjustRate(formInfo.optString("singleAdjustRate"));
        }
        createParentProductView();
    }

    private ProductBean fromJson(JSONObject item, boolean isParent) {
        ProductBean bean = new ProductBean();
        bean.setParent(isParent);
        // optString gives an empty string for an absent key, so lines read from JSON never have a
        // null productId.
        bean.setProductId(item.optString("productId"));
        bean.setProductName(item.optString("productName"));
        ArrayList<ProductBean> children = new ArrayList<ProductBean>();
        JSONArray array = item.optJSONArray("children");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject child = array.optJSONObject(i);
                if (child != null) {
                    children.add(fromJson(child, false));
                }
            }
        }
        bean.setChildrenProducts(children);
        JSONObject form = new JSONObject();
        try {
            JSONArray names = item.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.getString(i);
                // Every other key is kept in the form, productId and productName included, so
                // toJson writes the fields back unchanged; children are rebuilt from the beans
                // instead.
                if (!name.equals("children")) {
                    form.put(name, item.get(name));
                }
            }
            // A line saved before its form was filled carries only its product: like a product
            // just chosen, it has no form (mapJson stays null) until its details are entered.
            if (form.length() > (form.has("productName") ? 2 : 1)) {
                bean.setMapJson(form.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    private JSONObject toJson(ProductBean bean) throws JSONException {
        // Starts from the stored form fields, then overwrites productId and productName with the
        // bean's own values.
        JSONObject item = bean.getMapJson() == null ? new JSONObject() : new JSONObject(bean.getMapJson());
        item.put("productId", bean.getProductId());
        if (bean.getProductName() != null) {
            item.put("productName", bean.getProductName());
        }
        JSONArray children = new JSONArray();
        if (bean.getChildrenProducts() != null) {
            for (ProductBean child : bean.getChildrenProducts()) {
                children.put(toJson(child));
            }
        }
        // Always written, as an empty array for a line without children, which fromJson reads back
        // as an empty list.
        item.put("children", children);
        return item;
    }

    /**
     * Puts the products into the parameters sent with the contract.
     */
    public JSONObject getJsonData(JSONObject jsonObject) {
        JSONArray list = new JSONArray();
        try {
            for (ProductBean bean : productBeans) {
                list.put(toJson(bean));
            }
            // If any line throws, the exception is caught and "productlist" is not put, so any
            // earlier value stays. The object passed in is returned itself.
            jsonObject.put("productlist", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Adds the totals to the contract's form content.
     */
    public JSONArray getTotalData(JSONArray contents) {
        return productsTotalView.getData(contents);
    }

    @Override
    public void onNext(int type, Object... objects) {
        switch (type) {
            // 删除产品: the line and its children go.
            case MsgBean.DELETE_PRODUCT:
                // A removed parent takes its whole subtree with it.
                remove(productBeans, (ProductBean) objects[0]);
                createParentProductView();
                break;
            // 添加子产品: objects are the products and the id of their parent.
            case MsgBean.RETURN_ADD_PRODUCT: {
                ArrayList<? extends Parcelable> products = (ArrayList<? extends Parcelable>) objects[0];
                String parentId = (String) objects[1];
                // The search runs over the flat list, so the parent can be a line at any depth.
                // The first line in display order with that id gets the children. If none matches,
                // nothing is added, but the view is still rebuilt.
                for (ProductBean bean : showBeans) {
                    if (bean.getProductId() != null && bean.getProductId().equals(parentId)) {
                        for (Parcelable product : products) {
                            bean.getChildrenProducts().add(toProductBean(product, false));
                        }
                        break;
                    }
                }
                createParentProductView();
                break;
            }
        }
    }

    /**
     * Tries this level first, then each child list in turn, depth-first. Matches by
     * ArrayList.remove, that is by equals, and returns true once the target is gone from beans or
     * from any descendant list.
     */
    private boolean remove(ArrayList<ProductBean> beans, ProductBean target) {
        if (beans.remove(target)) {
            return true;
        }
        for (ProductBean bean : beans) {
            if (bean.getChildrenProducts() != null && remove(bean.getChildrenProducts(), target)) {
                return true;
            }
        }
        return false;
    }
}
