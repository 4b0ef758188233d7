/*
 * Feeds a list of classification beans to a list view with one ProductClassificationItemView per
 * row. Every row gets the same RxAndroidTools subject before its data is set, so row clicks and
 * selection messages between rows all pass through that one shared subject.
 */
package com.belneza.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belneza.product.bean.ProductClassificationBean;
import com.belneza.product.view.ProductClassificationItemView;
import com.belneza.tools.RxAndroidTools;

import java.util.ArrayList;

public class ProductClassificationAdapter extends BaseAdapter {

	ArrayList<ProductClassificationBean> dataList;
	Context context;

	private RxAndroidTools subject;

	public ProductClassificationAdapter(Context context, ArrayList<ProductClassificationBean> dataList, RxAndroidTools subject) {
		this.context = context;
		this.dataList = dataList;
		this.subject = subject;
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
		// Every row reports id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and setData below overwrites its text, icons and
		// check state.
		if(convertView==null){
			convertView = new ProductClassificationItemView(context);

		}
		ProductClassificationItemView view = (ProductClassificationItemView) convertView;
		// addSubject returns early once a row already holds a subject, so a recycled row is not
		// registered as an observer a second time.
		view.addSubject(subject);
		view.setData(dataList.get(position));

		return convertView;
	}
}
