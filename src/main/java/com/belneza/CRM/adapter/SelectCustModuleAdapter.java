/*
 * Shows a list of module beans as rows with an icon, a name and a checkbox, and lets the user
 * toggle each bean's cust flag. The list is held by reference, so toggles change the caller's
 * beans directly and the caller reads the choices back from its own list. isChart switches the
 * icon backgrounds between circle and rounded drawables of the same colour.
 */
package com.belneza.CRM.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.CRM.bean.ModuleBean;

import java.util.ArrayList;

public class SelectCustModuleAdapter extends BaseAdapter {
	private final ArrayList<ModuleBean> moduleList;
	private final BitmapUtils bitmapUtils;
	Context context;
	private final boolean isChart;

	public SelectCustModuleAdapter(Context context, ArrayList<ModuleBean> moduleList, boolean isChart) {
		this.context = context;
		this.moduleList = moduleList;
		this.isChart = isChart;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return moduleList.size();
	}

	@Override
	public Object getItem(int position) {
		return moduleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_select_cust_module, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ModuleBean bean = moduleList.get(position);
		// The icon URL is the image base string resource plus the bean's module URL.
		bitmapUtils.display(holder.pic, context.getResources().getString(R.string.imgurllink) + bean.getModuleUrl());

		// num 0 to 4 picks the colour. For example, num 2 with isChart true gives the green
		// circle. Other values leave the recycled background unchanged.
		switch (bean.getNum()) {
			case 0:
				holder.pic.setBackgroundResource(isChart ? R.drawable.module_circle_red : R.drawable.module_rount_red);
				break;
			case 1:
				holder.pic.setBackgroundResource(isChart ? R.drawable.module_circle_bule : R.drawable.module_rount_bule);
				break;
			case 2:
				holder.pic.setBackgroundResource(isChart ? R.drawable.module_circle_green : R.drawable.module_rount_green);
				break;
			case 3:
				holder.pic.setBackgroundResource(isChart ? R.drawable.module_circle_yellow : R.drawable.module_rount_yellow);
				break;
			case 4:
				holder.pic.setBackgroundResource(isChart ? R.drawable.module_circle_purple : R.drawable.module_rount_purple);
				break;
		}
		holder.name.setText(bean.getModuleName());
		// The checkbox is set from the bean on each bind, because a recycled row still shows
		// another bean's state.
		holder.check.setChecked(bean.isCust());
		holder.all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap anywhere on the row toggles both the box and the bean. For example, if
				// isCust is false, the box becomes checked and then the flag is set to true.
				holder.check.setChecked(!bean.isCust());
				bean.setCust(!bean.isCust());
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.all)
		LinearLayout all;
		@BindView(R.id.pic)
		ImageView pic;
		@BindView(R.id.name)
		TextView name;
		@BindView(R.id.check)
		CheckBox check;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
