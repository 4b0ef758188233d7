/*
 * Shows a list of module beans as grid cells, each with a name, an icon loaded from a URL and a
 * coloured background, and opens a screen when a cell is tapped. setData must supply the list
 * before the grid asks for a count, because the field starts null. getView reuses recycled cells
 * through a holder kept in the view tag. A bean whose port is "setting" becomes an add cell that
 * opens the module-selection screen. Any other port opens the list screen that MethodName resolves
 * from the port, and passes the port, id and name as extras.
 */
package com.belneza.CRM.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.BitmapUtils;
import com.cyrovio.legacy.R;
import com.belneza.CRM.activity.SelectCustModuleActivity;
import com.belneza.CRM.bean.ModuleBean;
import com.belneza.common.Constant.MethodName;

import java.util.ArrayList;

public class ItemGridAdapter extends BaseAdapter {


	Context context;
    /**
     * One loader per adapter, built from the constructor's context, fetches each cell's icon into
     * its ImageView.
     */
    private final BitmapUtils bitmapUtils;
	private ArrayList<ModuleBean> data;

	public ItemGridAdapter(Context context) {
        this.context = context;
        bitmapUtils = new BitmapUtils(context);
    }

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout_ attributes on the root of the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_grid, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled cell already carries its holder in the tag, so the view lookups are not
			// repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		final ModuleBean moduleBean = data.get(position);
		holder.nameModule.setText(moduleBean.getModuleName());
		// The "setting" port marks the add-module cell, which hides the icon and uses the
		// add-photo background instead of a colour.
		if (moduleBean.getModulePort().equals("setting")) {
			//设置添加客户模块的界面
            holder.picModule.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.drawable.btn_add_photo);
        } else {
            holder.picModule.setVisibility(View.VISIBLE);
            // The icon URL is the image base string resource with the bean's module URL appended.
            bitmapUtils.display(holder.picModule, context.getResources().getString(R.string.imgurllink) + moduleBean.getModuleUrl());

			// num picks the colour: 0 red, 1 blue, 2 green, 3 yellow, 4 purple. Any other value
			// sets no background, so a recycled cell keeps the one it showed before.
			switch (moduleBean.getNum()) {
				case 0:
                    holder.background.setBackgroundResource(R.drawable.module_rount_red);
                    break;
				case 1:
                    holder.background.setBackgroundResource(R.drawable.module_rount_bule);
                    break;
				case 2:
                    holder.background.setBackgroundResource(R.drawable.module_rount_green);
                    break;
				case 3:
                    holder.background.setBackgroundResource(R.drawable.module_rount_yellow);
                    break;
				case 4:
                    holder.background.setBackgroundResource(R.drawable.module_rount_purple);
                    break;
			}
		}
		// A fresh listener is set on every bind. It replaces the one from the cell's previous
		// position and captures this position's bean.
		holder.background.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (moduleBean.getModulePort().equals("setting")) {
					//设置添加客户模块的界面
                    Intent intent = new Intent(context, SelectCustModuleActivity.class);
                    context.startActivity(intent);
                } else {
					Intent intent = new Intent(context, MethodName.GET_LIST_CLASS(moduleBean.getModulePort()));
                    intent.putExtra("function", moduleBean.getModulePort());
                    intent.putExtra("comefrom", "");
                    intent.putExtra("id", moduleBean.getModuleId());
                    intent.putExtra("functionname", moduleBean.getModuleName());
                    context.startActivity(intent);
                }
            }
        });
		return convertView;
	}
	static class ViewHolder {
		@BindView(R.id.name_module)
		TextView nameModule;
		@BindView(R.id.pic_module)
		ImageView picModule;
		@BindView(R.id.background)
		RelativeLayout background;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
        }
    }

	/**
	 * Keeps the caller's list by reference and tells the grid to redraw.
	 */
	public void setData(ArrayList<ModuleBean> data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
